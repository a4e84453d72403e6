package com.letv.search.core.tools;

import com.letv.core.util.DeviceUtils;

public class EUIUtils {

    /**
     * True on a device whose UI version is 5.5 or later; an unknown version counts as older.
     */
    public static boolean isUI55OrHigher() {
        try {
            // 5.5 and 6.0 pass, 5.0 fails; a null or non-numeric version gives false.
            return Double.parseDouble(DeviceUtils.getUiVersionString()) >= 5.5;
        } catch (Exception e) {
            return false;
        }
    }
}
