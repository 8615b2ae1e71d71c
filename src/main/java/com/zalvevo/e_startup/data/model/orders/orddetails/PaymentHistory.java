package com.zalvevo.e_startup.data.model.orders.orddetails;

/**
 * An entry of the order's payment history; the app only holds the list, it reads no field.
 */
public class PaymentHistory {
}
