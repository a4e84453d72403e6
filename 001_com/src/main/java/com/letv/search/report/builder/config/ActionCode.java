/*
 * String constants used as action codes in search reports.
 */
package com.letv.search.report.builder.config;

public interface ActionCode {

    /**
     * 访问综搜
     */
    public static final String CODE_FIVE = "5";

}
