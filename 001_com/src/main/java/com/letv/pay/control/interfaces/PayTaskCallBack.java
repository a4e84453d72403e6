/*
 * Single-method callback that receives an integer error code and its description.
 */
package com.letv.pay.control.interfaces;

public interface PayTaskCallBack {
    void callback(int errorCode, String errorDescription);
}
