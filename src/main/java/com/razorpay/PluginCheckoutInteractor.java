/*
 * Declares the contract a checkout host must implement. It restates the methods inherited from h
 * and adds five of its own, for SMS and OTP permission checks, payment processing, relaying data
 * and verifying a GPay response. Most payloads cross this interface as strings, so parsing them is
 * left to the implementer.
 */
package com.razorpay;

public interface PluginCheckoutInteractor extends h {
    @Override
    void callNativeIntent(String data, String packageName);

    void checkSmsPermission();

    @Override
    void invokePopup(String data);

    @Override
    boolean isUserRegisteredOnUPI(String packageName);

    @Override
    void isWebViewSafe(int requestCode, g.v callback);

    /**
     * A second variant of isWebViewSafe with the same request code and g.v callback parameters.
     */
    @Override
    void isWebViewSafeOnUI(int requestCode, g.v callback);

    @Override
    void onCheckoutBackPress();

    @Override
    void onComplete(String result);

    @Override
    void onDismiss();

    /**
     * Overloads the no-argument onDismiss with a string payload, so implementers must handle both
     * forms.
     */
    @Override
    void onDismiss(String data);

    @Override
    void onError(String error);

    @Override
    void onFault(String fault);

    @Override
    void onLoad();

    @Override
    void onSubmit(String data);

    void processPayment(String data);

    void relay(String data);

    @Override
    void requestExtraAnalyticsData();

    void requestOtpPermission();

    @Override
    void sendDataToWebView(int requestCode, String data);

    @Override
    void setAppToken(String token);

    @Override
    void setDeviceToken(String token);

    @Override
    void setDimensions(int width, int height);

    @Override
    void setMerchantOptions(String options);

    @Override
    void setPaymentID(String paymentId);

    @Override
    void showAlertDialog(String message, String positiveText, String negativeText);

    @Override
    void toast(String message, int duration);

    void verifyGPayResponse(String response);
}
