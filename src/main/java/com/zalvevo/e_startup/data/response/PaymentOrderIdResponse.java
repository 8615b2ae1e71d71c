package com.zalvevo.e_startup.data.response;

/**
 * Reply type of the unused payment-gateway order call; nothing reads its content.
 */
public class PaymentOrderIdResponse {
}
