/*
 * Single-method callback that hands a loaded result of type T to its caller.
 */
package com.letv.leso.common.listener;

public interface DataCallback<T> {

    public void callback(T data);
}
