/*
 * Wraps the tracker SDK for event reporting. String ids for the app, event and property keys are
 * matched against the SDK's enums where a match exists and passed on as plain strings otherwise.
 * Each built event is reported on its own or added to a batch. A props map carrying the
 * serialized-content key skips event building entirely. Every method goes through
 * Agnes.getInstance(); initSdk passes the hardware type and area to it and sets the running mode
 * and context.
 */
package eui.agnes;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.google.protobuf.GeneratedMessage;
import com.letv.tracker2.agnes.Agnes;
import com.letv.tracker2.agnes.App;
import com.letv.tracker2.agnes.Batch;
import com.letv.tracker2.agnes.Event;
import com.letv.tracker2.agnes.Widget;
import com.letv.tracker2.enums.AppType;
import com.letv.tracker2.enums.Area;
import com.letv.tracker2.enums.EventType;
import com.letv.tracker2.enums.HwType;
import com.letv.tracker2.enums.Key;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.enums.RunningMode;
import com.letv.tracker2.util.Base64SerializerUtil;
import com.letv.tracker2.util.BootupDataUtil;
import com.letv.tracker2.util.TrackerLog;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EuiAgnes {

    private static final String TAG = "EuiAgnes";

    /**
     * Any Exception from building or reporting is logged rather than thrown, and a null event from
     * createEvent is dropped without a report.
     */
    public static void reportEvent(String appId, String widgetId, String eventId, HashMap<String, String> props) {
        try {
            // A serialized payload takes priority. If decoding fails, this returns false and an
            // ordinary event is built instead, with the serialized-content entry handled like any
            // other property.
            if (trySendSerializedContent(props)) {
                return;
            }
            Event event = createEvent(appId, widgetId, eventId, props);
            Agnes agnes = Agnes.getInstance();
            if (event != null)
                agnes.report(event);
        } catch (Exception e) {
            Log.e(TAG, "Report event error: " + e.getMessage());
        }
    }

    /**
     * If props contains the private serialized content key, the decoded
     * prebuilt message is reported instead of building a new event.
     *
     * @return true if the serialized content was reported, false otherwise
     */
    private static boolean trySendSerializedContent(HashMap<String, String> props) {
        if (props != null && props.containsKey("__agnes_private_serialized_content")) {
            Pair<MsgType, GeneratedMessage> pair;
            try {
                pair = Base64SerializerUtil.decode(props.get("__agnes_private_serialized_content"));

            } catch (IOException e) {
                TrackerLog.error(TAG, "failed decode serialized content", e);
                return false;
            }
            // The decoded message type and body are reported as they are, with no app, widget or
            // event lookup.
            Agnes.getInstance().report(pair.first, pair.second);
            return true;
        }
        return false;
    }

    /**
     * Returns null when the app cannot be resolved or the widget or event cannot be created; each
     * case is logged.
     */
    private static Event createEvent(String appId, String widgetId, String eventId, HashMap<String, String> props) {
        Event event = null;
        Agnes agnes = Agnes.getInstance();
        App app = null;
        // A known app id is swapped for its AppType, and an unknown id goes through as a string.
        // If isExsited is true but no getAppId matches, app stays null and the error below is
        // logged.
        if (AppType.isExsited(appId)) {
            for (AppType type : AppType.values()) {
                if (type.getAppId().equals(appId)) {
                    app = agnes.getApp(type);
                    break;
                }
            }
        } else {
            app = agnes.getApp(appId);
        }
        if (app != null) {

            EventType eventType = null;
            // eventType stays null for an unknown id, which makes the branches below fall back to
            // the string overload of createEvent.
            if (EventType.isExsited(eventId)) {
                for (EventType tmp : EventType.values()) {
                    if (tmp.getEventId().equals(eventId)) {
                        eventType = tmp;
                        break;
                    }
                }
            }
            // A null widgetId attaches the event to the app itself; otherwise a widget is created
            // first and the event is made on it. Example: widgetId null and an eventId matching an
            // EventType leads to app.createEvent(eventType).
            if (widgetId == null) {
                if (eventType != null) {
                    event = app.createEvent(eventType);
                } else {
                    event = app.createEvent(eventId);
                }
            } else {
                Widget widget = app.createWidget(widgetId);
                if (widget == null) {
                    Log.e(TAG, "App crate widget error!");
                    // event is still null at this point, so the caller gets no event.
                    return event;
                }
                if (eventType != null) {
                    event = widget.createEvent(eventType);
                } else {

                    event = widget.createEvent(eventId);
                }
            }
            if (event == null) {
                Log.e(TAG, "Crate event error!");
                return event;
            }
            // Keys matching a Key id are added as that enum, and all other keys as raw strings.
            // Null props adds nothing.
            if (props != null) {
                for (Map.Entry<String, String> entry : props.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (Key.isExsited(key)) {
                        for (Key keyType : Key.values()) {
                            if (keyType.getKeyId().equals(key)) {
                                event.addProp(keyType, value);
                                break;
                            }
                        }
                    } else {
                        event.addProp(key, value);
                    }
                }
            }
        } else {
            Log.e(TAG, "Get app error!");
        }
        return event;
    }

    public static void reportBatch(String appId, List<String> widgetIds, List<String> eventIds, List<HashMap<String, String>> propsList) {
        // Index i of each list describes one event. Null lists, or lists of different lengths,
        // drop the whole batch without logging.
        if (widgetIds == null || eventIds == null || propsList == null)
            return;
        try {
            int size = widgetIds.size();
            if (size != eventIds.size() || size != propsList.size())
                return;
            Agnes agnes = Agnes.getInstance();
            Batch batch = new Batch();
            // Events that fail to build are skipped, so the batch may hold fewer than size events,
            // or none, and is still reported. The serialized-content shortcut is not checked here.
            for (int i = 0; i < size; i++) {
                Event event = createEvent(appId, widgetIds.get(i), eventIds.get(i), propsList.get(i));
                if (event != null)
                    batch.addEvent(event);
            }
            agnes.report(batch);
        } catch (Exception e) {
            Log.e(TAG, "Report batch error: " + e.getMessage());
        }
    }

    public static void reportHeartbeat() {
        Agnes.getInstance().reportHeartbeat();
    }

    public static void initSdk(Context context, HwType hwType, Area area) {
        // The two-argument call receives the hardware type and area. The settings that follow go
        // through the no-argument getInstance.
        Agnes.getInstance(hwType, area);
        Agnes.getInstance().setRuningMode(RunningMode.STANDARD_MODE);
        Agnes.getInstance().setContext(context);
        BootupDataUtil.setGlobalCounterValid(true);
        TrackerLog.log(TAG, "eui agnes server started");
    }

    public static void enableLog() {
        Agnes.getInstance().getConfig().enableLog();
    }
}
