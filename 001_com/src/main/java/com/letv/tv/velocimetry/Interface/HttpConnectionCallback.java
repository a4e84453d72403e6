/*
 * Hook that receives a request's raw response text for parsing.
 */
package com.letv.tv.velocimetry.Interface;

public interface HttpConnectionCallback {
    void execute(String response);
}
