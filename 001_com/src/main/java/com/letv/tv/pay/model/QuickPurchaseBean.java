package com.letv.tv.pay.model;

/**
 * The answer of the quick-purchase request, handed on to its view as it came.
 */
public class QuickPurchaseBean {
}
