package com.letv.core.http.simple;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Server answer whose payload is a list in "data".
 */
public class CommonListResponse<T> extends BaseBean<T> {

    private static final long serialVersionUID = 1L;

    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    /**
     * Not written when a response is turned into JSON.
     */
    @JSONField(serialize = false)
    @Override
    public boolean isDataValid() {
        // An empty list still counts as valid. Only a missing "data" fails.
        return data != null;
    }
}
