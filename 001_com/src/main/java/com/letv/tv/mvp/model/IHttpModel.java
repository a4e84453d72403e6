/*
 * Declares a model, typed by T, whose doRequest starts loading data.
 */
package com.letv.tv.mvp.model;

public interface IHttpModel<T> {

    /**
     * 加载数据
     */
    void doRequest();
}
