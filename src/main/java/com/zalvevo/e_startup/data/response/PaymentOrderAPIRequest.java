package com.zalvevo.e_startup.data.response;

/**
 * Body type of the unused payment-gateway order call; nothing fills it.
 */
public class PaymentOrderAPIRequest {
}
