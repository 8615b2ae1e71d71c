package com.zalvevo.e_startup.data.response;

/**
 * Reply type of the unused payment-request call; nothing reads its content.
 */
public class PaymentRequestResponse {
}
