package com.letv.search.core.jump;

import android.content.Context;
import android.content.Intent;

import com.letv.core.log.Logger2;
import com.letv.core.util.ContextHolder;
import com.letv.search.core.bean.IntentExtras;
import com.letv.search.core.bean.IntentParams;
import com.letv.search.core.bean.JumpBean;
import com.letv.search.core.jump.recode.BaseBuilder;
import com.letv.search.core.tools.AppUtils;

import java.io.Serializable;
import java.util.Map;

/**
 * Sends a burrow (a jump into another app) as its extension describes: a broadcast, or an activity
 * by action or by class.
 */
public class BurrowUtils {
    private static final Logger2 sLogger = new Logger2("BurrowUtils");

    /**
     * The extras go on the intent, with "jumpType" (1 inside this app, 2 across apps). With
     * checkInstall, a target app that is missing or older than minVersionCode goes to
     * BurrowHandler instead.
     */
    public static void sendIntent(JumpBean.Extension extend, IntentExtras extras, boolean checkInstall) {
        Context context = ContextHolder.getContext();
        Intent intent = new Intent();
        // An explicit class is addressed by package and class; every other mode goes by action,
        // limited to the app's package.
        if (extend.getLaunchMode() == IntentParams.MODE_ACTIVITY_EXPLICITLY) {
            intent.setClassName(extend.getPackageName(), extend.getClassName());
        } else {
            intent.setAction(extend.getAction());
            intent.setPackage(extend.getAppPackageName());
        }
        // Made when missing, so jumpType is always put on the intent.
        if (extras == null) {
            extras = new IntentExtras();
        }
        extras.setJumpType(extend.getJumpType());
        for (Map.Entry<String, Serializable> entry : extras.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        // Checked after the intent is complete, so BurrowHandler receives it with all extras.
        if (checkInstall) {
            int installState = AppUtils.getInstallState(extend.getAppPackageName(), extend.getMinVersionCode());
            if (installState != BaseBuilder.INSTALL_STATE_INSTALLED) {
                BurrowHandler.handleNoApp(extend, installState, intent);
                return;
            }
        }
        try {
            if (extend.getLaunchMode() == IntentParams.MODE_BROADCAST) {
                context.sendBroadcast(intent);
            } else {
                // Started from the application context, which has no task of its own, so a new
                // task is needed.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            sLogger.error("sendIntent failed: " + e);
        }
    }
}
