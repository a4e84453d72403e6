/*
 * Names the three environments a LePayConfig can target; ONLINE is its default.
 */
package com.le.lepay.unitedsdk.config;

public enum EnvEnum {
    DEV,
    PRE,
    ONLINE
}
