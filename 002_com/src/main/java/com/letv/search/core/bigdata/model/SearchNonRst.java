/*
 * Int codes 0, 1 and 2; SearchNoRstShowModel holds matching string constants.
 */
package com.letv.search.core.bigdata.model;

/**
 * @desc:无结果的位置
 */
public class SearchNonRst {
    public static final int NON_ALL = 0;
    public static final int NON_LOCAL = 1;
    public static final int NON_ONLINE = 2;
}
