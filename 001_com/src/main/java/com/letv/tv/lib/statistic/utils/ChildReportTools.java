/*
 * Forwards statistics events for the kids app to the send helpers inherited from ReportBaseUtils,
 * adding a fixed p2 code and a base version string. Each report method logs and drops a null
 * model, except reportPlayTime, which passes its argument on unchecked. The base version comes
 * from the app's version name, which is read once when the class is initialized and cut at the
 * first hyphen.
 */
package com.letv.tv.lib.statistic.utils;

import com.letv.core.utils.SystemUtil;
import com.letv.tv.lib.statistic.model.ActionDataModel;
import com.letv.tv.lib.statistic.model.EnvDataModel;
import com.letv.core.report.model.ErrorPlayModel;
import com.letv.core.report.model.LoginDataModel;
import com.letv.tv.lib.statistic.model.PlayDataModel;
import com.letv.tv.lib.statistic.model.PlayTimeDataModel;
import com.letv.tv.lib.statistic.model.PvDataModel;
import com.letv.tv.lib.statistic.model.QueryDataModel;

public class ChildReportTools extends ReportBaseUtils {

    public static final String APP_NAME = "kidsapp";
    private static final String PCODE = "-";
    private static final String APP_P2 = "2cc";

    /**
     * Read from appContext during static initialization, so this value stays the same for the life
     * of the class.
     */
    private static final String APP = SystemUtil.getVersionName(appContext);

    public static void reportPv(PvDataModel pvDataModel) {
        if (pvDataModel == null) {
            logException("PvDataModel is NULL");
            return;
        }
        sendPv(pvDataModel, APP_P2, getBaseVersion(), "-");
    }

    public static void reportEnv(EnvDataModel envDataModel) {
        if (envDataModel == null) {
            logException("EnvDataModel is NULL");
            return;
        }

        sendEnv(envDataModel, APP_P2, getBaseVersion());
    }

    public static void reportErr(ErrorPlayModel errorPlayModel) {
        if (errorPlayModel == null) {
            logException("ErrorPlayModel is NULL");
            return;
        }
        sendErr(errorPlayModel, APP_NAME);
    }

    public static void reportPlay(PlayDataModel playDataModel) {
        if (playDataModel == null) {
            logException("PlayDataModel is NULL");
            return;
        }
        sendPlay(playDataModel, APP_P2, getBaseVersion());
    }

    public static void reportLogin(LoginDataModel loginDataModel) {
        if (loginDataModel == null) {
            logException("LoginDataModel is NULL");
            return;
        }
        sendLogin(loginDataModel, APP_P2, getBaseVersion(), "-");
    }

    public static void reportAction(ActionDataModel actionDataModel) {
        if (actionDataModel == null) {
            logException("ActionDataModel is NULL");
            return;
        }
        // PCODE is passed as the pcode argument here, while reportPv and reportLogin pass the same
        // hyphen as a literal.
        sendAction(actionDataModel, APP_P2, getBaseVersion(), PCODE);
    }

    public static void reportQuery(QueryDataModel queryDataModel) {
        if (queryDataModel == null) {
            logException("QueryDataModel is NULL");
            return;
        }
        sendQuery(queryDataModel, APP_P2, getBaseVersion());
    }

    public static void reportPlayTime(PlayTimeDataModel playTimeModel) {
        sendPlayTime(playTimeModel, getBaseVersion());
    }

    /**
     * Keeps the text before the first hyphen. A version name of 3.1.2-beta gives 3.1.2, and a name
     * with no hyphen is returned whole.
     */
    static String getBaseVersion() {
        return APP.contains(PCODE) ? APP.substring(0, APP.indexOf(PCODE)) : APP;
    }

}
