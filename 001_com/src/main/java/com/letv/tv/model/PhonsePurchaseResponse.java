package com.letv.tv.model;

import java.io.Serializable;

/** The answer to a purchase paid by phone (ConsumeDAO). */
public class PhonsePurchaseResponse implements Serializable {

    private static final long serialVersionUID = 1L;
}
