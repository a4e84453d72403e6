/*
 * Read-only name, code and charge flag shared by stream types.
 */
package com.letv.tv.model;

public interface BaseStreamInfo {

    String getName();

    String getCode();

    //是否收费
    String getIfCharge();

}
