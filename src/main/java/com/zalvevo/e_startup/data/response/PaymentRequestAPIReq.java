package com.zalvevo.e_startup.data.response;

/**
 * Body type of the unused payment-request call; nothing fills it.
 */
public class PaymentRequestAPIReq {
}
