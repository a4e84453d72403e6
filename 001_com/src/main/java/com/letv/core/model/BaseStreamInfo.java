package com.letv.core.model;

/**
 * Every value, including whether the stream is charged, is returned as a String.
 */
public interface BaseStreamInfo {

    /**
     * 获取码流编码
     *
     * @return
     */
    public String getCode();

    /**
     * 获取码流名称
     *
     * @return
     */
    public String getName();

    /**
     * 是否收费
     *
     * @return 收费与否
     */
    public String getIfCharge();

}
