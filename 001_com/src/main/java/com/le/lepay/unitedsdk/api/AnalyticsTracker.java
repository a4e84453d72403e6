/*
 * Reports app start, widget events and quit events to the Agnes tracker through a lazily created
 * singleton. getInstance builds the tracker, and its constructor runs init, which binds the
 * context, picks the hardware and operator profile, sets the version and reports the app once.
 * track and reportQuit then build events. Each event carries the package name, the user id (null
 * sent as empty) and the configured channel id. reportQuit also exits the app record, and shutdown
 * exits Agnes itself. Every reporting path returns silently until init has succeeded.
 */
package com.le.lepay.unitedsdk.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.le.lepay.libs.ui.AppContextProvider;
import com.le.lepay.unitedsdk.config.LePay;
import com.le.lepay.unitedsdk.util.DeviceInfo;
import com.letv.tracker2.agnes.Agnes;
import com.letv.tracker2.agnes.App;
import com.letv.tracker2.agnes.Event;
import com.letv.tracker2.enums.CrOpr;
import com.letv.tracker2.enums.EventType;
import com.letv.tracker2.enums.HwType;
import com.letv.tracker2.enums.Key;

import java.util.HashMap;
import java.util.Map;

/**
 * Agnes 数据采集追踪工具类
 */
public class AnalyticsTracker {

    /**
     * Set together with app by init; while either is null, init may run again and the reporting
     * methods do nothing.
     */
    private Agnes agnes;
    private App app;
    /**
     * Read once in init and sent as device_id in the quit event.
     */
    private String deviceId;
    /**
     * Set by init and used for the package_name property of each event.
     */
    private Context context;
    private static AnalyticsTracker instance;

    /**
     * The constructor initializes from the global AppContextProvider; init returns early when that
     * context is null, leaving the tracker inert.
     */
    private AnalyticsTracker() {
        // On a fresh instance both fields are null, so this check passes and init runs.
        if (agnes == null || app == null) {
            init(AppContextProvider.getApplicationContext());
        }
    }

    /**
     * 获取单例实例
     *
     * @return AnalyticsTracker 实例
     */
    public static synchronized AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    /**
     * Creates an event under widget "0.1" with a string event type and copies the map, dropping
     * any entry whose key or value is null; reportQuit adds the shared properties afterwards.
     */
    private Event buildEvent(String eventType, Map<String, String> map) {
        Event event = this.app.createWidget("0.1").createEvent(eventType);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            System.out.println("key=" + key + " value=" + value);
            if (key != null && value != null) {
                event.addProp(key, value);
            }
        }
        return event;
    }

    /**
     * Same mapping as safeValue; used here for letv_uid.
     */
    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * Drops the event when the tracker is uninitialized or the map is null; entries with a null
     * key or value are skipped.
     */
    private void sendEvent(EventType eventType, String widget_id, String uid, Map<String, String> map) {
        if(this.app == null || agnes == null || this.context == null || map == null)
            return;

        Event event = this.app.createWidget(widget_id).createEvent(eventType);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            System.out.println("key=" + key + " value=" + value);
            if (key != null && value != null) {
                // The "from" key is sent as the Agnes Key.From property rather than as a plain
                // string key.
                if (key.equals("from")) {
                    event.addProp(Key.From, value);
                } else {
                    event.addProp(key, value);
                }
            }
        }
        event.addProp("package_name", context.getPackageName());  // 包名
        event.addProp("letv_uid", nullToEmpty(uid));
        // The channel id is read from LePay's current config at send time, so it reflects config
        // changes made after init.
        event.addProp("channelId", LePay.getInstance().getConfig().channelId);

        Log.i("LePayAgnes", "widget_id: " + widget_id);
        agnes.report(event);
    }

    public void init(Context context) {
        // Returns when there is no context, or when Agnes and the app are both already set, so
        // repeated calls after success do nothing.
        if(context == null || (agnes != null && app != null)){
            return;
        }
        this.context = context;
        // Mobile platforms report under the MangGuo operator and others under GuoGuang; both use
        // the TV_COMMON hardware type.
        agnes = Agnes.getInstance(HwType.TV_COMMON, DeviceInfo.isMobilePlatform() ? CrOpr.MangGuo : CrOpr.GuoGuang);

        this.app = agnes.getApp("YOUR_AGNES_APP_ID");

        deviceId = DeviceInfo.getDeviceId(context);
        agnes.setContext(context.getApplicationContext());
        // The version comes from the SDK version and is set before the app is started and reported
        // below.
        app.getVersion().setVersion(DeviceInfo.getSdkVersion(context));   // 应用版本

        // 初始化APP
        app.run();
        // 上报APP
        agnes.report(app);
    }

    /**
     * Rejects an empty widget id or a null map before delegating; uid may be null and is then sent
     * as an empty letv_uid.
     */
    public void track(EventType type, String widgetId, String uid, Map<String, String> map) {
        if(TextUtils.isEmpty(widgetId) || map == null)
            return;

        Log.i("LePayAgnes", "widget_id: " + widgetId);
        sendEvent(type, widgetId, uid, map);
    }

    /**
     * 上报退出事件并结束 App 运行
     */
    public void reportQuit(String uid, String channelId, String cpsNo) {
        if(app == null || agnes == null || this.context == null)
            return;

        Map<String, String> map = new HashMap<>();
        map.put("quitTime", "" + System.currentTimeMillis());
        // A null uid or deviceId leaves its entry out, because buildEvent skips null values, yet
        // letv_uid is still sent as "".
        map.put("device_id", deviceId);
        map.put("uid", uid);
        if(!TextUtils.isEmpty(cpsNo)) {
            map.put("CPS_no", cpsNo);
        }

        Event event = buildEvent("quit", map);
        event.addProp("package_name", context.getPackageName());  // 包名
        event.addProp("letv_uid", nullToEmpty(uid));
        event.addProp("channelId", LePay.getInstance().getConfig().channelId);

        Log.i("LePayAgnes", "setUid: " + uid);
        agnes.report(event);

        // The app record is exited after the quit event is reported; agnes and app stay set, so
        // init will not run again.
        app.exit();
    }

    /**
     * 结束运行
     */
    public void shutdown() {
        // Uses the no-argument Agnes accessor and does not check this tracker's fields.
        Agnes.getInstance().exit();
    }

    /**
     * Report values may not be null: a null value is sent as "".
     */
    public static String safeValue(String value) {
        return value == null ? "" : value;
    }
}
