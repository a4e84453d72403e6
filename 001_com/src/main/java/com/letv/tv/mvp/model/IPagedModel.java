/*
 * Adds a first-page request to the request model, and a getter for that page's typed response.
 */
package com.letv.tv.mvp.model;

public interface IPagedModel<T> extends IHttpModel<T> {

    void doFirstRequest();

    T getFirstResponse();
}
