/*
 * Declares an empty class with no fields or methods.
 */
package com.zalvevo.e_startup.module.payment;

public class MakePaymentPresenter1 {
}
