package com.letv.dynamicconfig.httplib.http.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Answer that carries one data object.
 */
public class CommonResponse<T> extends LetvBaseBean<T> {
    private static final long serialVersionUID = 1L;

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @JSONField(serialize = false)
    @Override
    public boolean isDataValid() {
        return data != null;
    }
}
