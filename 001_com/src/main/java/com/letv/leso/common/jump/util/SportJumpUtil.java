/*
 * Opens a special topic in the sport app. It builds the subject JSON through JumpDataCreater and
 * starts the app's burrow action with that JSON as an extra. Failures to start are only printed.
 */
package com.letv.leso.common.jump.util;

import android.content.Intent;

import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;

public class SportJumpUtil {
    public static final String SPORT_PARAM_BORROW_CONTENT = "burrowContent";
    public static final String ACTION_LETV_SPORT = "com.lesports.tv.ACTION.BURROW";
    public static final String LETV_SPORT_PACKAGE_NAME = "com.lesports.tv";

    public static void jumpToSpecialTopic(String sid) {
        Logger.print("SportJumpUtil", "perform jumpToSpecialTopic()");
        String data = JumpDataCreater.getSportSubjectData(sid);
        Intent intent = new Intent();
        // The intent is implicit, with an action and no package. It reaches whatever activity
        // handles the burrow action, normally the sport app checked for by callers.
        intent.setAction(ACTION_LETV_SPORT);
        intent.putExtra(SPORT_PARAM_BORROW_CONTENT, data);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no activity handles the action, the exception is swallowed and nothing opens.
        try {
            ContextProvider.getApplicationContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
