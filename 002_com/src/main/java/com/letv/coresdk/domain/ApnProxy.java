/*
 * Holds the preferred-APN content URI and a getProxy that returns null; BaseHttpClient opens its
 * connections without a proxy when handed null.
 */
package com.letv.coresdk.domain;

import android.annotation.SuppressLint;
import android.net.Uri;

import java.net.Proxy;

/**
 * 获取当前接入点的代理信息 工具类
 */
@SuppressLint("DefaultLocale")
public class ApnProxy {

    private static final String TAG = ApnProxy.class.getSimpleName();

    private static final Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");

    public static Proxy getProxy() {
         return null;
    }


}
