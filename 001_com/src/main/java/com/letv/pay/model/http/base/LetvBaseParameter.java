/*
 * Request parameters are kept as a plain string-to-object map.
 */
package com.letv.pay.model.http.base;

import java.util.HashMap;

public abstract class LetvBaseParameter extends HashMap<String, Object> {
    private static final long serialVersionUID = 1L;
}
