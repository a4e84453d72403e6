package com.letv.core.http.simple;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Server answer whose payload is one object in "data".
 */
public class CommonResponse<T> extends BaseBean<T> {

    private static final long serialVersionUID = 1L;

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Not written when a response is turned into JSON.
     */
    @JSONField(serialize = false)
    @Override
    public boolean isDataValid() {
        // Any non-null object counts, even one whose fields are all empty.
        return data != null;
    }
}
