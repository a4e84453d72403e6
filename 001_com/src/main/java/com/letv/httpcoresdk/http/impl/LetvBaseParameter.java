package com.letv.httpcoresdk.http.impl;

import java.util.HashMap;

/**
 * Request parameters, name to value; values may be strings or numbers.
 */
@SuppressWarnings("rawtypes")
public class LetvBaseParameter extends HashMap {

    /**
     * Raw map, so nothing checks key or value types on put.
     */
    private static final long serialVersionUID = 1L;
}
