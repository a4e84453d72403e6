/*
 * Carries a single int enable flag, read and written through plain accessors.
 */
package com.letv.tv.http.model.config;

public class HolidayConfigInfo {
    int enable;

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }
}
