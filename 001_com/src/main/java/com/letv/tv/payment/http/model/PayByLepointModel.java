package com.letv.tv.payment.http.model;

/**
 * Payment result holding only a status code that defaults to 0 and has no accessors.
 */
public class PayByLepointModel {

    private int status;

}
