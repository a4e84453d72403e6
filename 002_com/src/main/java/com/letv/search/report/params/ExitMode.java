/*
 * Key exit_mode with its two values, initiative and completed.
 */
package com.letv.search.report.params;

public class ExitMode {

    /* 退出方式 */
    public static final String EXIT_MODE = "exit_mode";
    public static final String INITIATIVE = "initiative";
    public static final String COMPLETED = "completed";
}
