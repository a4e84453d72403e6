/*
 * Read-only view of a stream's name, code and charge flag; StreamCode implements it.
 */
package com.letv.core.http.bean;

public interface BaseStreamInfo {
    public String getName();

    public String getCode();

    public String getIfCharge();
}
