/*
 * Extends the list response with one extra payload of a separate type, which HomeTaskPlusCallBack
 * reads next to the list.
 */
package com.letv.core.http.simple;

public class CommonListWithPlusResult<T,T1> extends CommonListResponse<T>{

    private static final long serialVersionUID = -3718546950070654562L;
    private T1 plus;

    public T1 getPlus() {
        return plus;
    }

    public void setPlus(T1 plus) {
        this.plus = plus;
    }
}
