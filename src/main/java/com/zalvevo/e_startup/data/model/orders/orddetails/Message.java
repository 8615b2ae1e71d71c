package com.zalvevo.e_startup.data.model.orders.orddetails;

/**
 * An entry of the order's message list; the app only holds the list, it reads no field.
 */
public class Message {
}
