package com.letv.search.plugin.http.constant;

import java.util.Arrays;
import java.util.List;

/**
 * Values for the live results of a search.
 */
public final class LiveConstant {

    /**
     * Source ids of carousel channels (source "2" is a satellite channel).
     */
    public static final List<String> CAROUSEL_SOURCEID = Arrays.asList("1");

    /**
     * Arrays.asList gives a fixed-size list, so adding to or removing from CAROUSEL_SOURCEID
     * throws.
     */
    private LiveConstant() {
    }
}
