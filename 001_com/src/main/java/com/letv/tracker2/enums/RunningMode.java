package com.letv.tracker2.enums;

/**
 * How Agnes sends: STANDARD_MODE sends by itself and keeps no EUI system proxy.
 */
public enum RunningMode {
    /**
     * This is the only constant, so every switch over RunningMode has one case.
     */
    STANDARD_MODE
}
