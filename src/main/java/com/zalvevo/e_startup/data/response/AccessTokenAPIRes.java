package com.zalvevo.e_startup.data.response;

/**
 * Reply type of the unused payment-gateway token call; nothing reads its content.
 */
public class AccessTokenAPIRes {
}
