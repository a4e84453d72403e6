/*
 * Ordered log priorities; Logger prints a message only when its priority is at least the
 * configured threshold.
 */
package com.letv.chat.log;

public class Level {
    public static final int ALL  = 1;
    public static final int VERBOSE  = 2;
    public static final int DEBUG  = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;
    public static final int OFF = 7;
}
