package com.letv.lepaysdk.network;

/**
 * 美国业务网络接口
 */
public class USBusinessManager {
}
