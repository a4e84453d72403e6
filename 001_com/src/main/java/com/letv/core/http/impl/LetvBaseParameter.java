package com.letv.core.http.impl;

import java.util.HashMap;

/**
 * A plain HashMap of parameter names to values, so later puts replace earlier values for the same
 * key.
 */
public class LetvBaseParameter extends HashMap<String, Object> {
    private static final long serialVersionUID = 1;
}
