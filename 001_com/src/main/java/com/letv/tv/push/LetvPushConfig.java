/*
 * Checks whether a package name is on a fixed allow list, which holds only the TV package name; a
 * name that StringUtils.equalsNull flags is rejected without scanning the list.
 */
package com.letv.tv.push;

import com.letv.core.utils.StringUtils;

public class LetvPushConfig {
    private static final String TV_PACKAGE_NAME = "com.letv.tv";

    private static String[] ALLOW_SHOW_PUSHMSG_PACKAGE_NAMES = new String[] { TV_PACKAGE_NAME };

    /**
     * Returns true on the first exact, case-sensitive match and false otherwise.
     */
    public static boolean isRightPackageName(String currentPackageName) {
        boolean flag = false;
        if (!StringUtils.equalsNull(currentPackageName)) {
            for (int i = 0; i < ALLOW_SHOW_PUSHMSG_PACKAGE_NAMES.length; i++) {
                if (ALLOW_SHOW_PUSHMSG_PACKAGE_NAMES[i].equals(currentPackageName)) {
                    flag = true;
                    return flag;
                }
            }
        }
        return flag;
    }
}
