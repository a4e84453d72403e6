/*
 * Global logging switches read by BaseHttpClient for error bodies and response bodies.
 */
package com.letv.coresdk.http;

final public class HttpConfig2 {
    public static boolean logEnabled         = true;
    public static boolean logResponseBody    = false;
}
