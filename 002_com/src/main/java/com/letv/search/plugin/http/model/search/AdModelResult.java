/*
 * Wraps a single AdModelData under data, on top of whatever LetvBaseBean carries.
 */
package com.letv.search.plugin.http.model.search;

import com.letv.coresdk.http.bean.LetvBaseBean;

public class AdModelResult extends LetvBaseBean {

    private AdModelData data;

    public AdModelData getData() {
        return data;
    }

    public void setData(AdModelData data) {
        this.data = data;
    }
}
