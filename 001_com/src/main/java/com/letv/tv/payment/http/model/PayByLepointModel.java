package com.letv.tv.payment.http.model;

/**
 * Payment result holding only a status code (1 paid) that defaults to 0.
 */
public class PayByLepointModel {

    private int status;

    public int getStatus() {
        return status;
    }
}
