package com.letv.tv.pay.model;

/**
 * The order whose QR code a cashier view shows again.
 */
public class OrderBean {
}
