package com.zalvevo.e_startup.data.response;

/**
 * Reply type of the unused payment-token call; nothing reads its content.
 */
public class PaymentTokenKeyRes {
}
