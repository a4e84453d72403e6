/*
 * Extends the shared list response with a plus map from string keys to single LeguideItem entries,
 * alongside whatever the parent response carries.
 */
package com.letv.tv.http.model;

import com.letv.core.http.simple.CommonListResponse;

import java.util.Map;

public class LeguideContainer<T> extends CommonListResponse<T> {
    private Map<String, LeguideItem> plus;

    public Map<String, LeguideItem> getPlus() {
        return plus;
    }

    public void setPlus(Map<String, LeguideItem> plus) {
        this.plus = plus;
    }
}
