/*
 * Declares a Retrofit client with three POST endpoints: one gets an OAuth access token, one
 * creates a payment request, and one creates a gateway order for a payment request. The two
 * payment calls take the Authorization header as a caller-supplied string, so the caller must get
 * the token first and pass it in.
 */
package com.zalvevo.e_startup.module.newpayment;

import com.zalvevo.e_startup.data.response.AccessTokenAPIRes;
import com.zalvevo.e_startup.data.response.PaymentOrderAPIRequest;
import com.zalvevo.e_startup.data.response.PaymentOrderIdResponse;
import com.zalvevo.e_startup.data.response.PaymentRequestAPIReq;
import com.zalvevo.e_startup.data.response.PaymentRequestResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * class used for payment request
 * */

public interface MyBackendService {

    /**
     * The grant type and client credentials go in the URL query string, not a form body.
     */
    @POST("/oauth2/token/")
    Call<AccessTokenAPIRes> callAccessToken(
            @Query("grant_type") String grantType, @Query("client_id") String clientId, @Query("client_secret") String clientSecret);

    /**
     * The header string is sent exactly as given, so any scheme prefix must already be in it.
     */
    @POST("/v2/payment_requests/")
    Call<PaymentRequestResponse> callPaymentAPIRequest(
            @Header("Authorization") String header, @Body PaymentRequestAPIReq paymentRequestAPIReq);

    @POST("/v2/gateway/orders/payment-request/")
    Call<PaymentOrderIdResponse> callPaymentOrder(
            @Header("Authorization") String authorization, @Body PaymentOrderAPIRequest paymentOrderAPIRequest);

}
