/*
 * Asynchronous report dispatcher. Public report methods wrap their arguments in small holder
 * objects tagged with an int flag and push them onto a queue bounded at 100. A worker thread,
 * started once by the singleton's constructor, looks up the report service, takes each message and
 * forwards it to the matching remote method. When the queue is full, the oldest message is evicted
 * before the new one is added. The worker retries the lookup every 200 ms until it succeeds and
 * only then takes from the queue. A message whose remote call fails is logged and discarded, not
 * requeued.
 */
package eui.tv.third;

import android.content.Context;
import android.os.ServiceManager;

import com.letv.baseservice.aidl.IThirdReportManager;

import eui.tv.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class ThirdReportManager {

    private static LogUtils sLogUtils = LogUtils.getInstance("proxy","ThirdReportManager");
    /**
     * Created once, under the class lock, in getInstance.
     */
    private static ThirdReportManager sInstance;
    /**
     * Both the queue's capacity and the size at which offerMsg evicts the head.
     */
    private static final int MAX_QUEUE_SIZE = 100;
    /**
     * These flags pick the branch in report and fix which holder class the queued object must be;
     * a flag paired with the wrong holder fails the cast and is only logged.
     */
    private static final int REPORT_TO_THIRD = 1;
    private static final int REPORT_TO_STARGAZER = 2;
    private static final int REPORT_TO_KUYUN = 3;
    private static final int REPORT_TO_AGNES = 4;
    private static final int REPORT_TO_AGNES_BY_BATCH = 5;
    private static final int REPORT_TO_HTTP = 6;
    /**
     * Set from the first getInstance call that supplies a context; contexts passed later are
     * ignored.
     */
    private static Context mContext = null;

    /**
     * Reassigned on every worker pass by isServiceConnected and read only by the worker thread,
     * through report.
     */
    private IThirdReportManager mIReportLogService;

    /**
     * LinkedBlockingQueue is thread-safe, so app threads can offer while the worker takes.
     */
    private BlockingQueue<SavedMsg> msgQueue = new LinkedBlockingQueue<>(MAX_QUEUE_SIZE);

    /**
     * The worker loop never returns. Because getInstance constructs only once, one worker thread
     * serves the whole queue.
     */
    private ThirdReportManager() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                proccessMsgInQueue();
            }
        }).start();
    }

    /**
     * Synchronized so that two threads calling for the first time still create one instance. The
     * application context is stored in preference to the given one, so the static field does not
     * keep a short-lived component reachable.
     */
    public synchronized static ThirdReportManager getInstance(Context context) {
        if (sInstance == null) {
            if (null != context) {
                if (null != context.getApplicationContext()) {
                    mContext = context.getApplicationContext();
                } else {
                    mContext = context;
                }
            }
            sInstance = new ThirdReportManager();
        }
        return sInstance;
    }

    /**
     * Flags that match no branch are ignored. Remote exceptions and cast failures are logged by
     * message only, and the message is lost.
     */
    private void report(int msgFlag, Object obj) {
        try {
            if (msgFlag == REPORT_TO_THIRD) {
                ThirdMsg msg = (ThirdMsg) obj;
                String appId = msg.getAppId();
                String type = msg.getType();
                Map<String, String> data = msg.getData();

                mIReportLogService.reportToThird(appId, type, data);
            } else if (msgFlag == REPORT_TO_STARGAZER) {
                StargazerMsg msg = (StargazerMsg) obj;
                String type = msg.getMsgType();
                String postMsg = msg.getPostMsg();

                mIReportLogService.reportToStargazer(type, postMsg);
            } else if (msgFlag == REPORT_TO_KUYUN) {
                KuyunMsg msg = (KuyunMsg) obj;
                String action = msg.getAction();
                String pkgName = msg.getPkgName();
                Map<String, String> data = msg.getData();

                mIReportLogService.reportToKuyun(action, pkgName, data);
            } else if (msgFlag == REPORT_TO_AGNES) {
                AgnesMsg msg = (AgnesMsg) obj;
                String appName = msg.getAppName();
                String widgetId = msg.getWidgetId();
                String eventType = msg.getEventType();
                Map<String, String> data = msg.getData();

                mIReportLogService.reportToAgnes(appName, widgetId, eventType, data);
            } else if (msgFlag == REPORT_TO_AGNES_BY_BATCH) {
                AgnesBatchMsg msg = (AgnesBatchMsg) obj;
                String appName = msg.getAppName();
                List<String> widgetIdList = msg.getWidgetIdList();
                List<String> eventTypeList = msg.getEventTypeList();
                List<HashMap<String, String>> dataList = msg.getDataList();

                mIReportLogService.reportBatchToAgnes(appName, widgetIdList, eventTypeList, dataList);
            } else if (msgFlag == REPORT_TO_HTTP) {
                HttpMsg msg = (HttpMsg) obj;
                String type = msg.getMsgType();
                String postMsg = msg.getPostMsg();

                mIReportLogService.reportToHttp(type, postMsg);
            }
        } catch (Exception ex) {
            if (null != ex) {
                sLogUtils.e("" + ex.getMessage());
            }
        }
    }

    /**
     * Replaces the proxy on every call, even when the old one is still valid, and reports success
     * whenever the lookup returns non-null; binder liveness is not checked.
     */
    private boolean isServiceConnected() {
        mIReportLogService = IThirdReportManager.Stub.asInterface(ServiceManager.getService("smarttv.system.reportmanager.service"));
        if (null != mIReportLogService) {
            return true;
        }
        return false;
    }

    public void reportToThird(String appId, String type, Map<String, String> data) {
        offerMsg(REPORT_TO_THIRD, new ThirdMsg(appId, type, data));
    }

    public void reportToStargazer(String type, String postMsg) {
        offerMsg(REPORT_TO_STARGAZER, new StargazerMsg(type, postMsg));
    }

    /**
     * A null context drops the report silently. The package name comes from the caller's
     * application context.
     */
    public void reportToKuyun(Context context, String action, Map<String, String> data) {
        if (null != context) {
            String pkgName = context.getApplicationContext().getPackageName();
            offerMsg(REPORT_TO_KUYUN, new KuyunMsg(action, pkgName, data));
        }
    }

    public void reportToAgnes(String appName, String widgetId, String eventType, HashMap<String, String> data) {
        offerMsg(REPORT_TO_AGNES, new AgnesMsg(appName, widgetId, eventType, data));
    }

    public void reportBatchToAgnes(String appName, List<String> widgetIdList, List<String> eventTypeList, List<HashMap<String, String>> dataList) {
        offerMsg(REPORT_TO_AGNES_BY_BATCH, new AgnesBatchMsg(appName, widgetIdList, eventTypeList, dataList));
    }

    /**
     * True when the message was queued; the other report methods discard this result.
     */
    public boolean reportToHttp(String type, String postMsg) {
        return offerMsg(REPORT_TO_HTTP, new HttpMsg(type, postMsg));
    }

    /**
     * Example: with 100 messages queued, the head is removed, leaving 99, and the new message goes
     * to the tail to restore 100. offer returns false only if the queue has filled again between
     * those steps.
     */
    private boolean offerMsg(int msgFlag, Object obj) {
        SavedMsg msg = new SavedMsg(msgFlag, obj);
        // drop the oldest message when the queue is full
        if (MAX_QUEUE_SIZE == msgQueue.size()) {
            msgQueue.remove();
        }

        return msgQueue.offer(msg);
    }

    /**
     * Each pass looks up the service first. If found, take blocks until a message arrives, so an
     * idle worker parks there. The 200 ms sleep after every pass caps sending at about five
     * messages per second. While the service is missing, messages pile up and the oldest are
     * evicted past 100.
     */
    public void proccessMsgInQueue() {
        while (true) {
            if (isServiceConnected()) {
                SavedMsg msg = null;
                try {
                    msg = msgQueue.take();
                } catch (InterruptedException e) {
                    // The interrupt is consumed here; msg stays null and the loop carries on.
                    sLogUtils.e("Failed to get message from cached queue!");
                }
                if (msg != null) {
                    report(msg.getMsgFlag(), msg.getMsg());
                }
            }

            try {
                Thread.sleep(200);
            } catch (Exception ex) {
                if (null != ex) {
                    sLogUtils.e("" + ex.getMessage());
                }
            }
        }
    }

    /**
     * Pairs a flag with its holder; report casts the holder according to the flag.
     */
    static class SavedMsg {
        private int msgFlag;
        private Object msg;

        SavedMsg(int msgFlag, Object msg) {
            this.msgFlag = msgFlag;
            this.msg = msg;
        }

        int getMsgFlag() {
            return msgFlag;
        }

        Object getMsg() {
            return msg;
        }
    }

    /**
     * Like every holder here, it keeps the caller's references. A map changed by the caller before
     * the worker sends it goes out in its changed form.
     */
    static class ThirdMsg {
        private String appId;
        private String type;
        private Map<String, String> data;

        ThirdMsg(String appId, String type, Map<String, String> data) {
            this.appId = appId;
            this.type = type;
            this.data = data;
        }

        String getAppId() {
            return appId;
        }

        String getType() {
            return type;
        }

        Map<String, String> getData() {
            return data;
        }
    }

    static class StargazerMsg {
        private String msgType;
        private String postMsg;

        StargazerMsg(String msgType, String postMsg) {
            this.msgType = msgType;
            this.postMsg = postMsg;
        }

        String getMsgType() {
            return msgType;
        }

        String getPostMsg() {
            return postMsg;
        }
    }

    /**
     * pkgName is filled in by reportToKuyun, not by the caller.
     */
    static class KuyunMsg {
        private String action;
        private String pkgName;
        private Map<String, String> data;

        KuyunMsg(String action, String pkgName, Map<String, String> data) {
            this.action = action;
            this.pkgName = pkgName;
            this.data = data;
        }

        String getAction() {
            return action;
        }

        Map<String, String> getData() {
            return data;
        }

        String getPkgName() {
            return pkgName;
        }
    }

    /**
     * data is typed as Map here, although reportToAgnes only accepts a HashMap.
     */
    static class AgnesMsg {
        private String appName;
        private String widgetId;
        private String eventType;
        private Map<String, String> data;

        AgnesMsg(String appName, String widgetId, String eventType, Map<String, String> data) {
            this.appName = appName;
            this.widgetId = widgetId;
            this.eventType = eventType;
            this.data = data;
        }

        String getAppName() {
            return appName;
        }

        String getWidgetId() {
            return widgetId;
        }

        String getEventType() {
            return eventType;
        }

        Map<String, String> getData() {
            return data;
        }
    }

    /**
     * The three lists go to reportBatchToAgnes side by side; nothing here checks that their
     * lengths agree.
     */
    static class AgnesBatchMsg {
        private String appName;
        private List<String> widgetIdList;
        private List<String> eventTypeList;
        private List<HashMap<String, String>> dataList;

        AgnesBatchMsg(String appName, List<String> widgetIdList, List<String> eventTypeList, List<HashMap<String, String>> dataList) {
            this.appName = appName;
            this.widgetIdList = widgetIdList;
            this.eventTypeList = eventTypeList;
            this.dataList = dataList;
        }

        String getAppName() {
            return appName;
        }

        List<String> getWidgetIdList() {
            return widgetIdList;
        }

        List<String> getEventTypeList() {
            return eventTypeList;
        }

        List<HashMap<String, String>> getDataList() {
            return dataList;
        }
    }

    /**
     * Same shape as StargazerMsg, but its own flag routes it to reportToHttp.
     */
    static class HttpMsg {
        private String msgType;
        private String postMsg;

        HttpMsg(String msgType, String postMsg) {
            this.msgType = msgType;
            this.postMsg = postMsg;
        }

        String getMsgType() {
            return msgType;
        }

        String getPostMsg() {
            return postMsg;
        }
    }
}
