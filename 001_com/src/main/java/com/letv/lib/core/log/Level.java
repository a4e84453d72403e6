/*
 * Log level constants numbered in ascending order from ALL at 1 to OFF at 7, so levels compare as
 * plain integers.
 */
package com.letv.lib.core.log;

/**
 * 描述：打印信息的等级划分
 */
public class Level {
    public static final int ALL     = 1;
    public static final int VERBOSE = 2;
    public static final int DEBUG   = 3;
    public static final int INFO    = 4;
    public static final int WARN    = 5;
    public static final int ERROR   = 6;
    public static final int OFF     = 7;
}
