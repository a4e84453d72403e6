/*
 * Central entry for push messages: it parses JSON into BasicOperationModel, may pop the message up
 * in PushFloatActivity, saves it through PushMsgDBManager and tells PushMsgObservable observers
 * about changes. Every method that writes to the database is synchronized on the class, so adds,
 * deletes and read marks run one at a time; the list queries are not synchronized. A popup needs
 * all of the following: the foreground task belongs to an accepted package, its top activity opts
 * in through flag bit 0x8, no pop window or device bind dialog is showing, and more than 30
 * minutes have passed since the last popup. Adds and deletes notify observers only when the
 * database reports a change.
 */
package com.letv.tv.push.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.letv.core.activity.BaseActivity;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.SharedPreferencesManager;
import com.letv.core.utils.StringUtils;
import com.letv.tv.activity.LetvBackActvity;
import com.letv.tv.push.LetvPushConfig;
import com.letv.tv.push.activity.PushFloatActivity;
import com.letv.tv.push.model.BasicOperationModel;
import com.letv.tv.utils.DeviceBindUtils;
import com.letv.tv.utils.PopWindowManager;

import java.sql.SQLException;
import java.util.List;

public class PushMsgManager {

    /**
     * showMsg sets this to true before launching the popup; only setIsShowingMsg changes it.
     */
    private static boolean isShowingMsg = false;
    /**
     * Minimum gap between popups, compared in shouldShowMsg.
     */
    private static final long SHOW_MSG_INTERVAL = 1000 * 60 * 30; // 1800000毫秒=30分钟
    private static final String UITYPE_30 = "3.0";
    private static final String UITYPE_50 = "5.0";

    public static synchronized boolean addMsg(String msgStr) {
        PushLogger.d("PushMsgManager addMsg:" + msgStr);
        boolean result = false;
        if (StringUtils.equalsNull(msgStr)) {
            PushLogger.d("PushMsgManager addMsg msg is null");
            return result;
        }

        try {
            // A parse failure is caught below and returns false, so the message is neither shown
            // nor saved.
            BasicOperationModel model = JSON.parseObject(msgStr, BasicOperationModel.class);
            if (model == null) {
                PushLogger.d("PushMsgManager model is null");
                return result;
            }
            result = addMsgModel(model);
        } catch (Exception e) {
            PushLogger.e("PushMsgManager addMsg parse error");
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Parses without showing or saving anything; returns null for empty input or bad JSON.
     */
    public static synchronized BasicOperationModel parseToOperationModel(String msgStr) {
        PushLogger.d("PushMsgManager parseToOperationModel:" + msgStr);
        if (StringUtils.equalsNull(msgStr)) {
            PushLogger.d("PushMsgManager parseToOperationModel msg is null");
            return null;
        }

        try {
            BasicOperationModel model = JSON.parseObject(msgStr, BasicOperationModel.class);
            return model;
        } catch (Exception e) {
            PushLogger.e("PushMsgManager addMsg parse error");
            e.printStackTrace();
        }

        return null;
    }

    public static synchronized boolean addMsgModel(BasicOperationModel model) {
        PushLogger.d("PushMsgManager addMsg");
        if (model == null) {
            PushLogger.d("PushMsgManager addMsg model is null");
            return false;
        }

        boolean result = false;
        // shouldShowMsg records the current time when it returns true. Because of the &&, it runs
        // only after the place check has passed, so a message that arrives on an unsuitable screen
        // does not use up the 30-minute window.
        if (isRightPlaceToShowMsg() && shouldShowMsg()) {
            // The popup is launched before the save, so it appears even if the save below then
            // fails.
            showMsg(model);
        }

        // Saving happens whether or not a popup was shown. A count above zero means a row was
        // inserted or updated.
        int count = PushMsgDBManager.getInstance().updateToLocalDB(model);
        if (count > 0) {
            PushLogger.d("add success");
            // The saved model is passed to observers as the notification argument.
            PushMsgObservable.getInstance().update(model);
            PushLogger.d("PushMsgObservable update success");
            result = true;
        }

        return result;
    }

    public static synchronized boolean delMsg(BasicOperationModel model) {
        // Observers are notified only when a row was actually deleted.
        if (model != null && PushMsgDBManager.getInstance().deleteOneHistoryFromDB(model)) {
            PushMsgObservable.getInstance().update();
            return true;
        } else {
            return false;
        }
    }

    public static synchronized boolean clearAllMsg() {
        // Returns false, with no notification, when the table was already empty.
        if (PushMsgDBManager.getInstance().deleteAllHistoryFromDB()) {
            PushMsgObservable.getInstance().update();
            return true;
        } else {
            return false;
        }
    }

    public static synchronized boolean clearAllUnreadMsg() {
        if (PushMsgDBManager.getInstance().deleteAllUnreadMsgFromDB()) {
            PushMsgObservable.getInstance().update();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Not synchronized. Returns null when the query throws, and otherwise the rows newest first.
     */
    public static List<BasicOperationModel> getAllMsg() {
        PushLogger.d("getAllMsg");
        List<BasicOperationModel> result = null;
        try {
            result = PushMsgDBManager.getInstance().queryAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static List<BasicOperationModel> getUnReadMsg() {
        PushLogger.d("getUnReadMsg");
        List<BasicOperationModel> result = null;
        try {
            result = PushMsgDBManager.getInstance().queryAllUnRead();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static synchronized boolean markAllRead() {
        PushLogger.d("markall read");
        // Observers are not notified of this change.
        return PushMsgDBManager.getInstance().markAllRead();
    }

    public static synchronized boolean markRead(BasicOperationModel model) {
        boolean result = true;
        PushLogger.d("mark model read");
        // A null or already-read model returns false without a database write. Otherwise the flag
        // is set on the caller's object first and then saved through updateToLocalDB, which
        // inserts the model if its id has no row yet. Observers are not notified.
        if (model != null && !model.getIsRead()) {
            model.setIsRead(true);
            int count = PushMsgDBManager.getInstance().updateToLocalDB(model);
            if (count <= 0) {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    private static void showMsg(BasicOperationModel model) {
        PushLogger.d("PushMsgManager showMsg");
        setIsShowingMsg(true);
        showFloatActivity(model);
    }

    private static void showFloatActivity(BasicOperationModel model) {
        PushLogger.d("PushMsgManager show float activity");
        // The application context is not an Activity, so the start below needs
        // FLAG_ACTIVITY_NEW_TASK.
        Context context = ContextProvider.getApplicationContext();
        if (context == null) {
            PushLogger.d("context is null");
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, PushFloatActivity.class);
        intent.putExtra("OperationModel", model);
        // Tells the popup whether the foreground task belongs to an accepted package (0) or not
        // (1).
        int from = msgFrom(context);
        intent.putExtra("PageFrom", from);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isShowingMsg() {
        return isShowingMsg;
    }

    public static synchronized void setIsShowingMsg(boolean isShowingMsg) {
        PushMsgManager.isShowingMsg = isShowingMsg;
    }

    private static boolean shouldShowMsg() {
        // Zero means no popup has been recorded yet, which always allows one.
        long lastTime = SharedPreferencesManager.getLong("LastMsgShowTime", 0);
        long currentTime = System.currentTimeMillis();
        long interval = currentTime - lastTime;
        PushLogger.i("current show time:" + currentTime + "last show time:" +
                lastTime + " interval:" + interval);
        // Example: with the last popup at 1,000,000 ms and now 2,500,000 ms, the interval is
        // 1,500,000, which is within 1,800,000, so no popup is shown. At 2,800,001 ms the check
        // passes.
        if (lastTime != 0 && interval <= SHOW_MSG_INTERVAL ) {
            PushLogger.i("should not show");
            return false;
        }
        // Recording the time here, inside the check, starts the next 30-minute window.
        SharedPreferencesManager.putLong("LastMsgShowTime", System.currentTimeMillis());
        PushLogger.d("should show");
        return true;
    }

    private static boolean isRightPlaceToShowMsg() {
        Context context = ContextProvider.getApplicationContext();
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the single most recent task is inspected.
        List<RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
        if (!runningTaskInfos.isEmpty()) {
            ComponentName cn = runningTaskInfos.get(0).topActivity;
            PushLogger.d("package name:" + cn.getPackageName());
            if (LetvPushConfig.isRightPackageName(cn.getPackageName())) {
                Activity topActivity = BaseActivity.getTopActivity();
                if (isRightActivity(topActivity)) {
                    // Even a screen that supports popups refuses while a pop window or the device
                    // bind dialog is showing.
                    if (PopWindowManager.isShowing() || DeviceBindUtils.isShowDeviceBindDialog()) {
                        return false;
                    }
                    PushLogger.i("top activity support showing push msg");
                    return true;
                }
                PushLogger.i("top activity doesn't support showing push msg");
            }
        }
        PushLogger.i("invalid place");
        return false;
    }

    private static int msgFrom(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
        if (!runningTaskInfos.isEmpty()) {
            ComponentName cn = runningTaskInfos.get(0).topActivity;
            PushLogger.d("msgFrom package name:" + cn.getPackageName());
            if (LetvPushConfig.isRightPackageName(cn.getPackageName())) {
                PushLogger.d("msgFrom is letv internal");
                // Returns 0 for a foreground task from an accepted package, and 1 for anything
                // else, including when no task is running.
                return 0;
            }
        }
        PushLogger.d("msgFrom is letv external");
        return 1;
    }

    private static boolean isRightActivity(Activity activity) {
        if (activity != null && activity instanceof LetvBackActvity) {
            int popWindowFlag = ((LetvBackActvity) activity).getPopWindowFlag();
            // 0x8 标记该页面支持弹出推送消息
            if ((popWindowFlag & 8) == 8) {
                return true;
            }
        }
        return false;
    }
}
