/*
 * Single constant holding the key string serverExt, shared so callers spell it one way.
 */
package com.letv.search.report.consts;

public class ServerExtConst {

    public static final String KEY_SERVER_EXT = "serverExt";
}
