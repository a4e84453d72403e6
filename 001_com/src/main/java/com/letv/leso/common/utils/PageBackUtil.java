/*
 * Handles back on a detail page: exits the app when it was opened from another app and only one
 * activity remains.
 */
package com.letv.leso.common.utils;

import com.letv.core.activity.BaseActivity;
import com.letv.leso.common.jump.LesoCommonJumpUtils;
import com.letv.leso.common.tools.ResourceManager;

/**
 * 详情页返回处理
 */
public class PageBackUtil {

    /**
     * 由外部应用打开且只剩当前一个页面时，返回即退出应用
     */
    public static void dealDeskDetailBack() {
        if (ResourceManager.isFromExternalApp() && BaseActivity.getActivities().size() == 1) {
            LesoCommonJumpUtils.exitApp();
        }
    }

}
