/*
 * Fixed set of payment methods a payment flow can choose between.
 */
package com.letv.tv.payment.model;

public enum PaymentMode {
    ALI_PAY, WEIXIN_PAY, LAKALA_PAY, LETV_POINT_PAY, PHONE_PAY
}
