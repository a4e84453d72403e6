package com.letv.httpcoresdk.http;

/**
 * Settings of the HTTP SDK: whether it logs.
 */
public class LetvHttpConstant {
    /**
     * Public and mutable, and logging stays on until it is set false.
     */
    public static boolean isDebug = true;
}
