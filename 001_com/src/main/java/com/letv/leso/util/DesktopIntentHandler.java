package com.letv.leso.util;

import android.content.Intent;

import com.letv.leso.common.jump.LesoCommonJumpUtils;

/**
 * Hands the desktop's intent, with its extras, on to the search board.
 */
public final class DesktopIntentHandler {

    private static final DesktopIntentHandler INSTANCE = new DesktopIntentHandler();

    private DesktopIntentHandler() {
    }

    public static DesktopIntentHandler getInstance() {
        return INSTANCE;
    }

    public void handleIntent(Intent intent) {
        // The intent is passed on whole, extras included; nothing is read or changed here.
        LesoCommonJumpUtils.jumpToSearchActivity(intent);
    }
}
