/*
 * Extends the list response with one extra typed object, plus, which fastjson fills from the JSON
 * key of that name.
 */
package com.letv.tv.home.data.model;

import com.letv.core.http.simple.CommonListResponse;

public class CommonListWithPlusResult<T, T1> extends CommonListResponse<T>{

    private static final long serialVersionUID = -3718546950070654562L;
    private T1 plus;

    public T1 getPlus() {
        return plus;
    }

    public void setPlus(T1 plus) {
        this.plus = plus;
    }
}
