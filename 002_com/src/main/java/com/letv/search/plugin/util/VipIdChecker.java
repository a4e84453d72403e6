/*
 * Reports whether a package id equals one of four fixed id strings; null gives false.
 */
package com.letv.search.plugin.util;

public final class VipIdChecker {
    public static boolean isVipId(String packageId) {
        return "181031".equals(packageId) || "181032".equals(packageId) || "181033".equals(packageId) || "180001".equals(packageId);
    }
    
}
