package com.letv.sdk.upgrade.httpentity;

import com.letv.httpcoresdk.http.bean.LetvHttpBaseBean;

/**
 * The upgrade server's answer: the HTTP engine's envelope with the answer's data.
 */
public class CommonResponse<T> extends LetvHttpBaseBean {
    /**
     * Fixed, so copies serialized before a change to the class still read.
     */
    private static final long serialVersionUID = 1L;

    /**
     * T is the data type of the answer, e.g. UpgradeModel.
     */
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
