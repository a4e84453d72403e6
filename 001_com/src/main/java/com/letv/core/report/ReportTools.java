/*
 * Builds page-view and action report models from page and spm ids, and hands each report to
 * ThreadUtils' cached thread pool so the public method returns before the inherited
 * ReportBaseUtils sender runs. The reportHttp* helpers compose a cur_url string and pass it to
 * reportPv, reportPgvPage or reportAction. Most typed report* methods log and drop a null model;
 * otherwise they pass it, with the fixed constants below, to the matching inherited sender inside
 * a pool task. The task reads the model later, so callers should finish setting fields before
 * calling.
 */
package com.letv.core.report;

import android.text.TextUtils;

import com.letv.core.log.Logger;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.report.model.EnvDataModel;
import com.letv.core.report.model.ErrorPlayModel;
import com.letv.core.report.model.LoginDataModel;
import com.letv.core.report.model.PlayDataModel;
import com.letv.core.report.model.PlayTimeDataModel;
import com.letv.core.report.model.PvDataModel;
import com.letv.core.thread.ThreadUtils;
import com.letv.core.utils.AppConfigUtils;

public class ReportTools extends ReportBaseUtils {
    /**
     * Passed as the p2 argument to every inherited sender except reportPlayError and
     * reportPlayTime2.
     */
    private static final String APP_P2 = "21";
    /**
     * Read once, when the class initializes, so every report carries the version name from that
     * moment.
     */
    private static final String APP_NAME = AppConfigUtils.getVersionName();
    /**
     * Sent as the pcode argument only on the page-view, brief page-view, login and action paths.
     */
    private static final String PCODE = "-";

    /**
     * Integer.valueOf throws NumberFormatException when page is null or not a decimal integer, so
     * nothing is reported. Example: if buildPageExposeSpmId(3) yields X, then page "3" and spm 5
     * give cur_url "X_5".
     */
    public static void reportHttpPgv(String page, int spm) {
        String spm2Tag = buildPageExposeSpmId(Integer.valueOf(page)) + "_" + spm;
        PvDataModel pvDataModel = PvDataModel.getBuilder()
                .cur_url(spm2Tag)
                .build();
        reportPv(pvDataModel);
    }

    /**
     * Adds a third segment to the two-argument form. Page "3", spm 5 and extend 2 give "X_5_2",
     * where X is what buildPageExposeSpmId(3) yields.
     */
    public static void reportHttpPgv(String page, int spm, int extend) {
        String spm2Tag = buildPageExposeSpmId(Integer.valueOf(page)) + "_" + spm + "_" + extend;
        Logger.d("ReportTools", "reportHttpPgv cur_url:" + spm2Tag);
        PvDataModel pvDataModel = PvDataModel.getBuilder()
                .cur_url(spm2Tag)
                .build();
        reportPv(pvDataModel);
    }

    /**
     * As in reportHttpPgv, cur must parse as an integer. targetUrl is set to an empty string
     * rather than left null, and acode is ACTION_SUC.
     */
    public static void reportHttpAction(String cur, int spm) {
        String spm2Tag = buildPageExposeSpmId(Integer.valueOf(cur)) + "_" + spm;
        ActionDataModel actionDataModel = ActionDataModel.getBuilder()
                .acode(ActionDataModel.ACTION_SUC)
                .cur_url(spm2Tag)
                .targetUrl("")
                .build();
        Logger.i("ReportTool", "reportHttpAction:cur=" + cur + ",spm2=" + spm);
        reportAction(actionDataModel);
    }

    /**
     * Unlike the other overloads, this one uses cur verbatim as cur_url with no spm conversion, so
     * cur need not be numeric.
     */
    public static void reportHttpAction(String cur, int rank, String pid, String vid) {
        ActionDataModel actionDataModel = ActionDataModel.getBuilder()
                .acode(ActionDataModel.ACTION_SUC)
                .cur_url(cur)
                .targetUrl("")
                .build();
        // Rank is set on the already-built model as its String form, so 7 becomes "7".
        actionDataModel.setRank(String.valueOf(rank));
        // When pid or vid is null or empty it stays null in the model, because the builder never
        // set it.
        if (!TextUtils.isEmpty(pid)) {
            actionDataModel.setPid(pid);
        }
        if (!TextUtils.isEmpty(vid)) {
            actionDataModel.setVid(vid);
        }
        Logger.i("ReportTool", "reportHttpAction:cur=" + cur + ",rank=" + rank + ",pid=" + pid + ",vid=" + vid);
        reportAction(actionDataModel);
    }

    /**
     * Builds the same cur_url as reportHttpAction(String, int) and adds rank as text.
     */
    public static void reportHttpAction(String cur, int spm, int rank) {
        String spm2Tag = buildPageExposeSpmId(Integer.valueOf(cur)) + "_" + spm;
        ActionDataModel actionDataModel = ActionDataModel.getBuilder()
                .acode(ActionDataModel.ACTION_SUC)
                .cur_url(spm2Tag)
                .targetUrl("")
                .build();
        actionDataModel.setRank(String.valueOf(rank));
        Logger.i("ReportTool", "reportHttpAction:cur=" + cur + ",spm2=" + spm);
        reportAction(actionDataModel);
    }

    /**
     * Here pid goes through the builder unconditionally, so a null or empty pid is stored as
     * given. The overload that takes vid does not do this.
     */
    public static void reportHttpAction(String cur, int spm, int rank, String pid) {
        String spm2Tag = buildPageExposeSpmId(Integer.valueOf(cur)) + "_" + spm;
        ActionDataModel actionDataModel = ActionDataModel.getBuilder()
                .acode(ActionDataModel.ACTION_SUC)
                .pid(pid)
                .cur_url(spm2Tag)
                .targetUrl("")
                .build();
        actionDataModel.setRank(String.valueOf(rank));
        reportAction(actionDataModel);
    }

    /**
     * tabId becomes cur_url directly. The model goes through reportPgvPage, which calls the brief
     * sender reportPvBrief instead of reportPv2.
     */
    public static void reportHttpPgvPage(String tabId) {
        Logger.d("HomeBaseFragment", "mChannelTabId:" + tabId);
        PvDataModel pvDataModel = PvDataModel.getBuilder()
                .cur_url(tabId)
                .build();
        reportPgvPage(pvDataModel);
    }

    /**
     * The null check runs on the caller's thread; reportPv2 runs later on a pool thread.
     */
    public static void reportPv(final PvDataModel model) {
        if (model == null) {
            logException("PvDataModel is NULL");
            return;
        }
        // The anonymous Runnable captures model, so the sender reads its fields whenever the pool
        // runs the task.
        ThreadUtils.executeRunnableInCachedThreadPool(new Runnable() {
            @Override
            public void run() {
                reportPv2(model, APP_P2, APP_NAME, PCODE);
            }
        });
    }

    public static void reportPgvPage(final PvDataModel model) {
        if (model == null) {
            logException("PvDataModel is NULL");
            return;
        }
        ThreadUtils.executeRunnableInCachedThreadPool(new Runnable() {
            @Override
            public void run() {
                reportPvBrief(model, APP_P2, APP_NAME, PCODE);
            }
        });
    }

    /**
     * Env reports pass APP_P2 and APP_NAME but no PCODE.
     */
    public static void reportEnv(final EnvDataModel model) {
        if (model == null) {
            logException("EnvDataModel is NULL");
            return;
        }
        ThreadUtils.executeRunnableInCachedThreadPool(new Runnable() {
            @Override
            public void run() {
                reportEnv2(model, APP_P2, APP_NAME);
            }
        });
    }

    /**
     * Error reports pass only APP_NAME.
     */
    public static void reportErr(final ErrorPlayModel model) {
        if (model == null) {
            logException("ErrorPlayModel is NULL");
            return;
        }
        ThreadUtils.executeRunnableInCachedThreadPool(new Runnable() {
            @Override
            public void run() {
                reportPlayError(model, APP_NAME);
            }
        });
    }

    public static void reportPlay(final PlayDataModel model) {
        if (model == null) {
            logException("PlayDataModel is NULL");
            return;
        }
        ThreadUtils.executeRunnableInCachedThreadPool(new Runnable() {
            @Override
            public void run() {
                reportPlay2(model, APP_P2, APP_NAME);
            }
        });
    }

    public static void reportLogin(final LoginDataModel model) {
        if (model == null) {
            logException("LoginDataModel is NULL");
            return;
        }
        ThreadUtils.executeRunnableInCachedThreadPool(new Runnable() {
            @Override
            public void run() {
                reportLogin2(model, APP_P2, APP_NAME, PCODE);
            }
        });
    }

    public static void reportAction(final ActionDataModel model) {
        if (model == null) {
            logException("ActionDataModel is NULL");
            return;
        }
        ThreadUtils.executeRunnableInCachedThreadPool(new Runnable() {
            @Override
            public void run() {
                reportAction2(model, APP_P2, APP_NAME, PCODE);
            }
        });
    }

    /**
     * Passes model to reportPlayTime2, with only APP_NAME, on a pool thread.
     */
    public static void reportPlayTime(final PlayTimeDataModel model) {
        ThreadUtils.executeRunnableInCachedThreadPool(new Runnable() {
            @Override
            public void run() {
                reportPlayTime2(model, APP_NAME);
            }
        });
    }
}
