package cn.braletor.terminalsdk.base.utils;

import cn.braletor.terminalsdk.base.config.SystemConfig;

public class DisplayUtils {

    /**
     * Converts a size given for a 1920 pixel wide screen to this screen's width.
     */
    public static int getPxOnHDpi(int px) {
        // For example, 100 px on a 1280 wide screen gives round(66.67) = 67.
        return Math.round(px * SystemConfig.ScreenWidth / 1920f);
    }
}
