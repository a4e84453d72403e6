package com.letv.tv.player.core.base;

/**
 * @describe 型号
 * @name Devices.java
 */
public enum Devices
{
    /**
     * @describe "乐VX1[正式版X60]"
     */
    X60,


    /**
     * @describe "乐V S50"
     */
    s50,

    /**
     * @describe "乐视电视Box[输出为X60]"
     */
    C1
}
