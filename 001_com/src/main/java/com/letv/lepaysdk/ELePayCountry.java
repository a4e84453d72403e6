/*
 * Service regions; chooseHost gives HK, US and GUOGUANG separate hosts.
 */
package com.letv.lepaysdk;

/**
 * 支付服务地区
 */
public enum ELePayCountry {
    CN, US, HK,TW,UK ,GUOGUANG
}
