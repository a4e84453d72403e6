/*
 * Flag key is_default_query, with "1" for yes and "0" for no.
 */
package com.letv.search.report.params;

public class IsDefaultQuery {
    public static final String IS_DEFAULT_QUERY = "is_default_query";
    public static final String YES = "1";
    public static final String NO = "0";
}
