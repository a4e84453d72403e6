/*
 * Collects tracking records such as app starts, events, playback and widget messages, and sends
 * each one either to a proxy service or to a local MessageProcessor. The getInstance overloads
 * create one shared instance on first use. The constructor fixes the hardware type and the area or
 * operator, then starts a background HandlerThread. Each public report overload posts its record
 * to that thread's Handler. There, once the Environment is initialised, sequence numbers are
 * stamped on the record and doReport checks its size before sending it. setContext must run before
 * any work happens: it sets storage paths, initialises the environment and registers activity
 * lifecycle callbacks, which emit acStart/acEnd events and roll the session id. exit undoes the
 * registration and releases the processor.
 */
package com.letv.tracker2.agnes;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

import com.google.a.dx;
import com.letv.core.util.ContextHolder;
import com.letv.core.util.SystemUtil;
import com.letv.core.util.TickTimer;
import com.letv.tracker2.enums.AppType;
import com.letv.tracker2.enums.Area;
import com.letv.tracker2.enums.CrOpr;
import com.letv.tracker2.enums.EventType;
import com.letv.tracker2.enums.HwType;
import com.letv.tracker2.enums.LeUIApp;
import com.letv.tracker2.enums.MsgOpr;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.enums.RunningMode;
import com.letv.tracker2.msg.MessageProcessor;
import com.letv.tracker2.util.AppDataUtil;
import com.letv.tracker2.util.CleanUpThread;
import com.letv.tracker2.util.MessageUtil;
import com.letv.tracker2.util.TrackerLog;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Every constructor is private, so the getInstance overloads are the only way to obtain an
 * instance.
 */
public final class Agnes {

    private static final String TAG = "Agnes";

    /**
     * Shared instance, assigned inside a lock on Agnes.class. Whichever getInstance call creates
     * it first fixes its hardware type, area and operator.
     */
    private static Agnes sAgnes;
    /**
     * Stays empty until setAppInfo accepts a name. While it is empty, reportStartorEnd and onkill
     * return without emitting anything.
     */
    private static String sAppName = "";
    /**
     * Keyed by app id or app name, depending on which getApp overload created the entry. A TreeMap
     * iterates in sorted key order, and getPlaySDK relies on that to pick its app.
     */
    private final Map<String, App> mAppList = new TreeMap<String, App>();

    /**
     * Wall-clock launch time taken from TickTimer in init. mElapsedTime below holds the matching
     * SystemClock.elapsedRealtime reading.
     */
    private long mLaunchTime = 0;
    private long mElapsedTime = 0;

    private HwType mHwtype;
    private String mSessionId = "";

    private PlaySDK mPlaySDK;

    private CrOpr mCopr;
    private Area mArea;

    private boolean mInit = false;
    private Context mContext;
    /**
     * Elapsed-realtime readings from the last resume and the last pause. An end time of 0 means no
     * pause has happened yet, so checkSession keeps the id created in init.
     */
    private long mAcStartTime = 0;
    private long mAcEndTime = 0;
    /**
     * Entries are added on acStart and removed on acEnd. An acEnd with no stored entry therefore
     * reports a null pageid.
     */
    private Map<String, String> mPageId;// 已resume没有pause的activity对应的pageId, key
    // = startId + "_" + String.valueOf(activity.hashCode()), value = pageId
    private Application.ActivityLifecycleCallbacks mActivityLifeCallback = null;
    private static final long SESSION_ITV = 30 * 1000; // 离开超过30s后返回时重新生成sessionid

    private Configuration mConfiguration;
    Environment mEnvironment;
    private MessageProcessor mMessageProcessor;
    /**
     * Bound to mHandlerThread's looper. Every typed report overload posts here, so sequence
     * stamping and sending run one message at a time on that thread.
     */
    private Handler mHandler;
    private HandlerThread mHandlerThread;
    private final static String ROPORT_THREAD = "report_thread";
    private Heartbeat mHeartBeat;
    private CleanUpThread mCleanUpThread;
    private EuiAgnesProxy mEuiProxy = null;
    /**
     * Send interval in seconds; -1 means it was never set. Only the getInstance overloads that
     * take itv set it, and only when they create the instance. setContext queues SENDITVMSG only
     * when the value is above zero.
     */
    private static long sSendItv = -1;

    private String mRegion;

    public final static String PRIVATE_KEY_REQUEST_SERIALIZED_CONTENT = "__agnes_private_serialized_content";

    private long cmpsthreshhold = 5 * 1024; // 默认5k

    /**
     * Becomes true only when getTvAdress obtains a non-empty domain.
     */
    private boolean isGetAdress = false;

    /**
     * Defaults to PHONE_COMMON and Area.CN. The area URLs are built before init reads the area.
     */
    private Agnes() {
        Area.buildUrls();
        init(HwType.PHONE_COMMON, Area.CN, true);
    }

    private Agnes(final HwType phw, final Area par) {
        Area.buildUrls();
        init(phw, par, true);
    }

    /**
     * Operator form: the operator's URLs are built and the area is taken from the operator, so
     * both mCopr and mArea are set before init.
     */
    private Agnes(final HwType phw, final CrOpr opr) {
        CrOpr.buildUrls();
        mCopr = opr;
        mArea = opr.getArea();
        init(phw, mArea, true);
    }

    /**
     * @return the isGetAdress
     */
    public final boolean getIsGetAdress() {
        return isGetAdress;
    }

    /**
     * Example: pause at 100000 ms and resume at 131000 ms gives a gap of 31000, which is over
     * 30000, so a new id is made. Resuming at 130000 gives exactly 30000, which is not greater, so
     * the id is kept.
     */
    final void checkSession() { // 根据启动的间隔确认是否需要生成新的session
        mAcStartTime = SystemClock.elapsedRealtime();
        if (mAcEndTime > 0) {
            if (mAcStartTime - mAcEndTime > SESSION_ITV) { // 超过30s返回运行，重新生成session id
                mSessionId = UUID.randomUUID().toString().replace("-", "");
            }
        }
    }

    /**
     * Returns false in three cases: neither area nor operator is set, the message is null, or its
     * serialized length exceeds RptMsg's maximum. A rejected message is logged and not sent
     * anywhere.
     */
    private boolean checkValid(final RptMsg pmsg) {
        if ((this.mArea == null)
                && (this.mCopr == null)) {
            TrackerLog
                    .log(TAG,
                            "error,report“+pmsg.getClass()+”:not pass area/operator when create agnes exit");
            return false;
        }
        if (pmsg == null) {
            return false;
        }
        final int ll = pmsg.getMsglen();
        final int max = RptMsg.getMAXLEN();
        // Only strictly longer messages are rejected. With a maximum of 1000, a length of 1000
        // passes and 1001 is rejected.
        if (ll > max) {
            TrackerLog.log(TAG, "report:" + pmsg.getClass() + " err slz_size:"
                    + ll + ",over maxlen:" + max);
            return false;
        }
        return true;
    }

    /**
     * Exact string match against three fixed domains. Any other value, including null or empty,
     * yields null, and getTvAdress then leaves mCopr as it was.
     */
    private CrOpr getCrOprByUrl(final String url) {
        if ((null == url) || url.isEmpty()) {
            return null;
        }
        CrOpr crOpr = null;
        if (url.equals("agnes.operator-a.example")) {
            crOpr = CrOpr.GuoGuang;
        } else if (url.equals("agnes.operator-b.example")) {
            crOpr = CrOpr.YiDao;
        } else if (url.equals("agnes-operator-c.example")) {
            crOpr = CrOpr.MangGuo;
        }

        return crOpr;
    }

    /**
     * Double-checked creation. Once an instance exists, every overload returns it and ignores its
     * own arguments.
     */
    public static Agnes getInstance() {

        if (sAgnes == null) {
            synchronized (Agnes.class) {
                if (sAgnes == null) {
                    sAgnes = new Agnes();
                }
            }
        }

        return sAgnes;
    }

    /**
     * A null argument returns null even when the shared instance already exists, because the
     * checks run before the instance is looked at.
     */
    public static Agnes getInstance(final HwType phw, final Area par) {
        if (phw == null) {
            TrackerLog.log(TAG,
                    "getInstance_phw_par_pname_pver error,hwtype null");
            return null;
        }

        if (par == null) {
            TrackerLog.log(TAG, "getInstance_phw_par_pname_pver error,area null");
            return null;
        }

        if (sAgnes == null) {
            synchronized (Agnes.class) {
                if (sAgnes == null) {
                    sAgnes = new Agnes(phw, par);
                }
            }
        }

        return sAgnes;
    }

    /**
     * The interval is stored only when this call creates the instance. It is stored before
     * construction so that a later setContext sees it.
     */
    public static Agnes getInstance(final HwType phw, final Area par,
            final long itv) {
        if (phw == null) {
            TrackerLog.log(TAG, "getInstance_phw_par_pitv error,hwtype null");
            return null;
        }

        if (par == null) {
            TrackerLog.log(TAG, "getInstance_phw_par_pitv error,area null");
            return null;
        }

        if (sAgnes == null) {
            synchronized (Agnes.class) {
                if (sAgnes == null) {
                    setSendItv(itv);
                    sAgnes = new Agnes(phw, par);
                }
            }
        }

        return sAgnes;
    }

    /**
     * Same flow as the area overloads, but builds the instance through the operator constructor.
     */
    public static Agnes getInstance(final HwType phw, final CrOpr opr) {
        if (phw == null) {
            TrackerLog.log(TAG,
                    "getInstance_phw_opr_pname_pver error,hwtype null");
            return null;
        }

        if (opr == null) {
            TrackerLog.log(TAG, "getInstance_phw_opr_pname_pver error,opr null");
            return null;
        }

        if (sAgnes == null) {
            synchronized (Agnes.class) {
                if (sAgnes == null) {
                    sAgnes = new Agnes(phw, opr);
                }
            }
        }

        return sAgnes;
    }

    public static Agnes getInstance(final HwType phw, final CrOpr opr,
            final long itv) {
        if (phw == null) {
            TrackerLog.log(TAG, "getInstance_phw_opr_pitv error,hwtype null");
            return null;
        }

        if (opr == null) {
            TrackerLog.log(TAG, "getInstance_phw_opr_pitv error,opr null");
            return null;
        }

        if (sAgnes == null) {
            synchronized (Agnes.class) {
                if (sAgnes == null) {
                    setSendItv(itv);
                    sAgnes = new Agnes(phw, opr);
                }
            }
        }

        return sAgnes;
    }

    /**
     * Converts the stored seconds to milliseconds, so the unset value -1 comes back as -1000.
     */
    public static long getSendItv() {
        return sSendItv * 1000;
    }

    /**
     * Calls a static getDomain(Context, String) found by reflection; the null receiver in invoke
     * marks it as static. A non-empty domain sets the area, and the operator too when it matches a
     * known domain. An empty result falls back to an operator chosen by certification level, but
     * only if none is set yet. Any failure, such as the class being absent, is logged and leaves
     * every field unchanged.
     */
    private void getTvAdress() {
        try {
            final String cls_name = "com.android.letvmanager.LetvManager";
            final String method_name = "getDomain";

            final Class<?> clz = Class.forName(cls_name);
            final Method method = clz.getDeclaredMethod(method_name,
                    Context.class, String.class);
            final Object object = method.invoke(null, mContext,
                    "agnes_service_url");
            final String dns = (String) object;
            if ((dns != null) && !dns.isEmpty()) {
                mArea = Area.getAreaByUrl(dns);
                final CrOpr crOpr = getCrOprByUrl(dns);

                if ((crOpr != null)) {
                    mCopr = crOpr;
                    CrOpr.buildUrls();
                }

                isGetAdress = true;
                TrackerLog.log(TAG, "sendMessage get domain:" + dns);
                TrackerLog.log(TAG, "Area is:" + mArea.getAreaId());

            } else {
                TrackerLog.log(TAG, "getDomain sdk dns null");
                // 做个保护，万一接口用不正常，给个默认值

                if (mCopr == null) {
                    // Level 0, level 1 and every other level each map to a different operator.
                    // This branch runs only when neither the constructor nor the domain supplied
                    // an operator.
                    final int level = SystemUtil.getCertificationLevel();
                    if (0 == level) {
                        mCopr = CrOpr.YiDao;
                    } else if (1 == level) {
                        mCopr = CrOpr.GuoGuang;
                    } else {
                        mCopr = CrOpr.MangGuo;
                    }
                }
            }

            // Rebuilds operator URLs after mCopr may have changed, on both the found and the
            // fallback path.
            CrOpr.buildUrls();

        } catch (final Exception e) {
            TrackerLog.error(TAG, "letv manager get domain error", e);
        }

    }

    /**
     * All three constructors pass useEuiProxy as true. The area is replaced from the build version
     * only for a PHONE_LETV device created with Area.NONE. Heartbeat and the cleanup thread exist
     * only for TV_LETV, so reportHeartbeat does nothing on other hardware.
     */
    private void init(final HwType phw, final Area par, final boolean useEuiProxy) {
        if (phw == HwType.TV_LETV) {
            TrackerLog.sBaseTag = "EuiAgnes_";
        }

        this.mHwtype = phw;
        this.mArea = par;

        mLaunchTime = TickTimer.getCurrentTime();
        mElapsedTime = SystemClock.elapsedRealtime();
        mConfiguration = new Configuration();
        // A random UUID with its dashes removed gives a 32-character hex session id.
        mSessionId = UUID.randomUUID().toString().replace("-", "");

        TrackerLog.log(TAG,
                "agnes ctor,hwtype:" + phw.gethwname() + ",area:" + par.getAreaId());
        mEnvironment = new Environment();
        mMessageProcessor = new MessageProcessor();
        if ((mArea == Area.NONE)
                && (mHwtype == HwType.PHONE_LETV)) {
            mArea = Area.getAreabyBldVer();
            TrackerLog.log(TAG, "agnes ctor area:" + mArea.getAreaId());
        }

        mPageId = new HashMap<String, String>();

        if (this.mHwtype == HwType.TV_LETV) {
            mHeartBeat = new Heartbeat();
            mCleanUpThread = new CleanUpThread();
        }

        if (useEuiProxy) {
            mEuiProxy = new EuiAgnesProxy();
            TrackerLog.sdkLog(TAG, "init, euiAgnesServerAvailable:"
                    + mEuiProxy.euiAgnesServerAvailable());
        }

        // initHandler
        mHandlerThread = new HandlerThread(ROPORT_THREAD);
        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive.
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper()) {

            @Override
            public void handleMessage(final Message msg) {
                // Messages that arrive before the Environment reports init are discarded rather
                // than held for later.
                if (mEnvironment.isInit())
                    report(msg);
            }

        };
    }

    /**
     * msg.what carries the MsgType ordinal set by the report overloads, so values()[what] recovers
     * the type. App records get only the global sequence. Event, batch events, EvtMsg, VideoPlay
     * and PlayMsg also get a per-type sequence. MusicPlay, Widget and ItvEvent get neither.
     */
    private void report(final Message msg) {
        final MsgType mt = MsgType.values()[msg.what];
        switch (mt) {
            case App:
                final App app = (App) msg.obj;
                app.addProp(AppDataUtil.APP_SEQ_GL,
                        AppDataUtil.getAppSeqGl(app.getId()));
                doReport(MsgOpr.SENDMSG, MsgType.App, app);
                break;
            case Batch:
                Batch batch = (Batch) msg.obj;
                // A null batch skips the stamping but still reaches doReport, where checkValid
                // returns false for it once an area or operator is set.
                if (batch != null) {
                    List<Event> events = batch.getEvents();
                    if ((events != null) && !events.isEmpty()) {
                        for (int i = 0; i < events.size(); i++) {
                            if (events.get(i) != null) {
                                events.get(i).addProp(
                                        AppDataUtil.APP_SEQ_GL,
                                        AppDataUtil.getAppSeqGl(events.get(i)
                                                .getAppId()));
                                events.get(i).addProp(
                                        AppDataUtil.APP_SEQ_MT,
                                        AppDataUtil.getNumber(events.get(i)
                                                .getAppId(),
                                                AppDataUtil.DATA_TYPE_EVENT));
                            }
                        }
                        batch.setEvents(events);
                    }
                }
                doReport(MsgOpr.SENDMSG, MsgType.Batch, batch);
                break;
            case Event:
                final Event evt = (Event) msg.obj;
                evt.addProp(AppDataUtil.APP_SEQ_GL,
                        AppDataUtil.getAppSeqGl(evt.getAppId()));
                evt.addProp(AppDataUtil.APP_SEQ_MT,
                        AppDataUtil.getNumber(evt.getAppId(),
                                AppDataUtil.DATA_TYPE_EVENT));
                doReport(MsgOpr.SENDMSG, MsgType.Event, evt);
                break;
            case EvtMsg:
                final EvtMsg evtMsg = (EvtMsg) msg.obj;
                evtMsg.addProp(AppDataUtil.APP_SEQ_GL,
                        AppDataUtil.getAppSeqGl(evtMsg.getAppId()));
                evtMsg.addProp(AppDataUtil.APP_SEQ_MT,
                        AppDataUtil.getNumber(evtMsg.getAppId(),
                                AppDataUtil.DATA_TYPE_EVT_MSG));
                doReport(MsgOpr.SENDMSG, MsgType.EvtMsg, evtMsg);
                break;
            case VideoPlay:
                final VideoPlay videoPlay = (VideoPlay) msg.obj;
                videoPlay.addProp(AppDataUtil.APP_SEQ_GL,
                        AppDataUtil.getAppSeqGl(videoPlay.getAppId()));
                videoPlay.addProp(AppDataUtil.APP_SEQ_MT,
                        AppDataUtil.getNumber(videoPlay.getAppId(),
                                AppDataUtil.DATA_TYPE_VIDEO_PLAY));
                doReport(MsgOpr.SENDMSG, MsgType.VideoPlay, videoPlay);
                break;
            case PlayMsg:
                final PlayMsg playMsg = (PlayMsg) msg.obj;
                playMsg.addProp(AppDataUtil.APP_SEQ_GL,
                        AppDataUtil.getAppSeqGl(playMsg.getAppId()));
                playMsg.addProp(AppDataUtil.APP_SEQ_MT,
                        AppDataUtil.getNumber(playMsg.getAppId(),
                                AppDataUtil.DATA_TYPE_PLAY_MSG));
                doReport(MsgOpr.SENDMSG, MsgType.PlayMsg, playMsg);

                break;
            case MusicPlay:
                final MusicPlay musicPlay = (MusicPlay) msg.obj;
                doReport(MsgOpr.SENDMSG, MsgType.MusicPlay, musicPlay);
                break;
            case Widget:
                final Widget widget = (Widget) msg.obj;
                doReport(MsgOpr.SENDMSG, MsgType.Widget, widget);
                break;
            case ItvEvent:
                final ItvEvent itvEvent = (ItvEvent) msg.obj;
                doReport(MsgOpr.SENDMSG, MsgType.ItvEvent, itvEvent);

                break;
            default:
                break;
        }// switch
    }

    /**
     * The proxy is tried first; on success the method returns. If the proxy throws, the error is
     * logged and the message falls through to the local processor, so it still gets sent. Every
     * caller in this class passes SENDMSG.
     */
    private void doReport(final MsgOpr mopr, final MsgType mtype, final    RptMsg pmsg) {
        TrackerLog.sdkLog(TAG, "deReport type : " + mtype);


        if (!checkValid(pmsg)) {
            return;
        }

        if (mEuiProxy != null) {

            try {
                mEuiProxy.send(mtype, pmsg);
                return;
            } catch (final Exception e) {
                TrackerLog.error(TAG, e.toString());
            }

        }

        mMessageProcessor.procMsg(mopr, mtype.ordinal(), (dx) pmsg.bldMsg());
    }

    /**
     * Page ids are keyed by startId + "_" + activity.hashCode(). Example: startId "s1", hashCode
     * 12345 and time 5000 give key "s1_12345" and pageid "12345_5000". acStart stores the pageid;
     * any other type reads it and removes it.
     */
    final void reportStartorEnd(final EventType etype, final Activity activity) {
        if ((sAppName == null) || sAppName.isEmpty())
            return;
        final String classname = activity.getComponentName().getClassName();
        final String timestamp = Long.toString(System
                .currentTimeMillis());
        final App appobj = getApp(sAppName);
        final Event evt = appobj.createEvent(etype);
        evt.addProp("classname", classname);
        evt.addProp("agnes_sdk_msg", "1");
        final String startid = getStartId();
        final String tactname = String.valueOf(activity.hashCode());
        final String hashname = startid + "_" + tactname;
        if (etype == EventType.acStart) {
            final String seq = tactname + "_" + timestamp;
            mPageId.put(hashname, seq);
            evt.addProp("pageid", seq);
            TrackerLog.log(TAG, "appname" + sAppName + " activity:"
                    + activity.getLocalClassName() + " resumed@" + timestamp);
        } else {
            String seq = mPageId.get(hashname);
            mPageId.remove(hashname);
            evt.addProp("pageid", seq);
            TrackerLog.log(TAG, "appname" + sAppName + " activity:"
                    + activity.getLocalClassName() + " pause@" + timestamp);
        }
        // Posts through the Handler, so the event is stamped and sent later on the report thread.
        report(evt);
    }

    /**
     * Paired with checkSession: the pause time stored here is what the next resume compares
     * against.
     */
    final void setAcEndts() {
        mAcEndTime = SystemClock.elapsedRealtime();
    }

    /**
     * Only the first non-empty name is kept, and only once the instance exists; later calls change
     * nothing. The version is applied only in that same accepting call.
     */
    public static void setAppInfo(final String appname, final String appver) {
        if ((appname != null) && !appname.isEmpty() && sAppName.isEmpty()
                && (sAgnes != null)) {
            sAppName = appname;
            final App app = sAgnes.getApp(appname);
            if ((appver != null) && !appver.isEmpty()) {
                app.getVersion().setVersion(appver);
            }
        }
    }

    private static void setSendItv(final long itv) {
        sSendItv = itv;
    }

    /**
     * Any connected network allows high-priority sending.
     */
    public final boolean canSendHigh() {
        return mEnvironment.getNetwork().isNetworkAvaiable();
    }

    /**
     * Send condition 0 follows canSendHigh. Condition 1 needs wifi or ethernet. Any other value
     * returns false.
     */
    public final boolean canSendLow() {
        final int sendcond = mEnvironment.getSendCond();
        if (sendcond == 0) { // any
            return canSendHigh();
        } else if (sendcond == 1) { // wifi
            if (mEnvironment.getNetwork().isWifiConnected()
                    || mEnvironment.getNetwork().isEthernetConnected()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Applies the same condition rules as canSendLow.
     */
    public final boolean canSendMedium() {
        final int sendcond = mEnvironment.getSendCond();
        if (sendcond == 0) { // any
            return canSendHigh();
        } else if (sendcond == 1) { // wifi
            if (mEnvironment.getNetwork().isWifiConnected()
                    || mEnvironment.getNetwork().isEthernetConnected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Callbacks are unregistered only when both the callback and an application context exist.
     * mInit is cleared so that a later setContext runs the full setup again.
     */
    public final void exit() {
        TrackerLog.log(TAG, "activitylifeCallback : " + mActivityLifeCallback
                + "; mContext : " + mContext);

        if ((mActivityLifeCallback != null) && (mContext != null)
                && (mContext.getApplicationContext() != null)) {
            ((Application) mContext.getApplicationContext())
                    .unregisterActivityLifecycleCallbacks(mActivityLifeCallback);
        }

        mMessageProcessor.releaseThread();

        // Since the instance already exists, getInstance returns this same object, so env is
        // mEnvironment.
        final Environment env = getInstance().getEnv();
        if (env != null) {
            env.cleanup();
        }
        mInit = false;
    }

    /**
     * Synchronized find-or-create keyed by the AppType's id. A new app also records its id in the
     * Environment and AppDataUtil, so the Environment holds the most recently created id.
     */
    public final synchronized App getApp(final AppType app) {
        final String appid = app.getAppId();

        App obj;
        if (mAppList.containsKey(appid)) {
            TrackerLog.log(TAG, "getApp containsKey");
            obj = mAppList.get(appid);
        } else {
            TrackerLog.log(TAG, "getApp new app");
            final App newapp = new App(app);
            mAppList.put(appid, newapp);
            obj = newapp;
            mEnvironment.setAppId(appid);
            AppDataUtil.initApp(appid);
        }

        return obj;
    }

    /**
     * Same find-or-create as the AppType overload, keyed by the LeUIApp id.
     */
    public final synchronized App getApp(final LeUIApp leuiapp) {
        final String appid = leuiapp.getId();

        App app;
        if (mAppList.containsKey(appid)) {
            app = mAppList.get(appid);
        } else {
            final App newapp = new App(leuiapp);
            mAppList.put(appid, newapp);
            app = newapp;
            mEnvironment.setAppId(appid);
            AppDataUtil.initApp(appid);
        }

        return app;
    }

    /**
     * Keyed by the raw name, which is the form setAppInfo and the lifecycle events use.
     */
    public final synchronized App getApp(final String appname) {
        App obj;
        if (mAppList.containsKey(appname)) {
            TrackerLog.log(TAG, "getApp containsKey:" + appname);
            obj = mAppList.get(appname);
        } else {
            TrackerLog.log(TAG, "getApp new app:" + appname);
            final App newapp = new App(appname);
            mAppList.put(appname, newapp);
            obj = newapp;
            mEnvironment.setAppId(appname);
            AppDataUtil.initApp(appname);
        }

        return obj;
    }

    public final synchronized Area getArea() {
        return mArea;
    }

    public final long getCmpsThreshhold() {
        return cmpsthreshhold;
    }

    public final Configuration getConfig() {
        return mConfiguration;
    }

    public final Context getContext() {
        return mContext;
    }

    public final CrOpr getCopr() {
        return mCopr;
    }

    public final long getElps_ts() {
        return mElapsedTime;
    }

    public final Environment getEnv() {
        return mEnvironment;
    }

    /**
     * Predicates are checked in order and the first match wins. When none match, the result is an
     * empty string.
     */
    public final String getHardwareType() {
        String hardwareType = "";
        if (mHwtype.isPhone()) {
            hardwareType = "phone";
        } else if (mHwtype.isTV()) {
            hardwareType = "TV";
        } else if (mHwtype.isCar()) {
            hardwareType = "car";
        } else if (mHwtype.isVR()) {
            hardwareType = "VR";
        } else if (mHwtype.isIOT()) {
            hardwareType = "IOT";
        }
        return hardwareType;
    }

    public final HwType getHwtype() {
        return mHwtype;
    }

    public final long getLaunch_ts() {
        return mLaunchTime;
    }

    /**
     * Built lazily from the first app in sorted key order, and null while no app exists. Once
     * built it is not rebuilt when more apps are added.
     */
    public final synchronized PlaySDK getPlaySDK() {
        if ((mPlaySDK == null) && !mAppList.isEmpty()) {
            final Set<Map.Entry<String, App>> s = mAppList.entrySet();
            final Iterator<Map.Entry<String, App>> iter = s.iterator();
            if (iter.hasNext()) {
                final App cand = iter.next().getValue();
                mPlaySDK = new PlaySDK(cand.getId(), cand.getRunId(),
                        cand.getVersion());
            }
        }

        return mPlaySDK;
    }

    /**
     * Replaces a null region with an empty string, which is also cached, so callers never get
     * null.
     */
    public final String getRegion() {
        if (mRegion == null) {
            mRegion = "";
        }
        return mRegion;
    }

    public final synchronized String getSessionId() {
        return mSessionId;
    }

    public final String getStartId() {
        return mEnvironment.getStartId();
    }

    public final String getVersion() {
        return mConfiguration.getAgnesVersion();
    }

    /**
     * Emits acEnd like reportStartorEnd but skips setAcEndts and the agnes_sdk_msg property. The
     * stored pageid is still consumed.
     */
    public final void onkill(final Activity activity) {
        if ((sAppName == null) || sAppName.isEmpty())
            return;
        final String classname = activity.getComponentName().getClassName();
        final String timestamp = Long.toString(System.currentTimeMillis());
        TrackerLog.log(TAG, "activity:" + timestamp + " paused@" + timestamp);

        final App appobj = getApp(sAppName);
        final Event evt = appobj.createEvent(EventType.acEnd);
        evt.addProp("classname", classname);
        final String startid = getStartId();
        final String tactname = String.valueOf(activity.hashCode());
        final String hashname = startid + "_" + tactname;
        final String acID = mPageId.get(hashname);
        mPageId.remove(hashname);
        evt.addProp("pageid", acID);
        report(evt);
    }

    /**
     * Each typed report overload only posts to the Handler and returns at once; the work happens
     * on the report thread.
     */
    public final void report(final App app) {
        mHandler.sendMessage(mHandler.obtainMessage(MsgType.App.ordinal(), app));
    }

    public final void report(final Batch batch) {
        mHandler.sendMessage(mHandler.obtainMessage(MsgType.Batch.ordinal(),
                batch));
    }

    public final void report(final Event evt) {
        mHandler.sendMessage(mHandler.obtainMessage(MsgType.Event.ordinal(),
                evt));
    }

    public final void report(final EvtMsg evtMsg) {
        mHandler.sendMessage(mHandler.obtainMessage(MsgType.EvtMsg.ordinal(),
                evtMsg));
    }

    public final void report(final ItvEvent itvEvent) {
        mHandler.sendMessage(mHandler.obtainMessage(MsgType.ItvEvent.ordinal(),
                itvEvent));
    }

    /**
     * Posts the result of clone() rather than the instance passed in.
     */
    public final void report(final MusicPlay musicPlay) {
        mHandler.sendMessage(mHandler.obtainMessage(MsgType.MusicPlay.ordinal(),
                musicPlay.clone()));
    }

    public final void report(final PlayMsg playMsg) {
        mHandler.sendMessage(mHandler.obtainMessage(MsgType.PlayMsg.ordinal(),
                playMsg));
    }

    /**
     * Like MusicPlay, posts the clone() result.
     */
    public final void report(final VideoPlay videoPlay) {
        mHandler.sendMessage(mHandler.obtainMessage(MsgType.VideoPlay.ordinal(),
                videoPlay.clone()));
    }

    public final void report(final Widget widget) {
        mHandler.sendMessage(mHandler.obtainMessage(MsgType.Widget.ordinal(),
                widget));
    }

    /**
     * forward to message processor, no exception and return value
     *
     * @param mt
     * @param sermsg
     */
    public final void report(final MsgType mt, final dx sermsg) {
        // Goes straight to the processor on the caller's thread, skipping the Handler, checkValid
        // and the proxy. It uses mt.getCode() where the other paths use the ordinal.
        TrackerLog.log(TAG, "sending request");
        mMessageProcessor.procMsg(MsgOpr.SENDMSG, mt.getCode(), sermsg);
    }

    /**
     * Runs synchronously on the caller's thread. It does nothing unless the hardware type created
     * a Heartbeat.
     */
    public final void reportHeartbeat() {
        if (mHeartBeat != null)
            mMessageProcessor.procMsg(MsgOpr.SENDMSG,
                    MsgType.Heartbeat.ordinal(), (dx) mHeartBeat.bldMsg());
    }

    /**
     * Asks the processor to run its interval send; no type or payload is needed.
     */
    public final void sendItvMsg() {
        mMessageProcessor.procMsg(MsgOpr.SENDITVMSG, 0, null);
    }

    /**
     * Asks the processor to flush its cached messages.
     */
    public final void sendMessage() {
        TrackerLog.log(Agnes.class.getName(), "sendMessage SENDCACHE");
        mMessageProcessor.procMsg(MsgOpr.SENDCACHE, 0, null);
    }

    public final synchronized void setArea(final Area area) {
        mArea = area;
    }

    public final void setCmpsThreshhold(final long threshhold) {
        cmpsthreshhold = threshhold;
    }

    /**
     * After the main setup, the application context is stored in ContextHolder and TickTimer is
     * started. These two steps run even when the inner setContext returned early.
     */
    public final void setContext(final Context context) {
        setContext(context, false);
        if (null != context) {
            ContextHolder.setContext(context.getApplicationContext());
            TickTimer.getInstance().start2();
        }
    }

    /**
     * Order matters: the proxy is probed first and dropped if its server is unavailable. Next come
     * the area/operator check and the mInit guard, then paths, extra info, environment, debug info
     * and INITENV. TV-only cleanup and domain lookup follow, then the interval send and finally a
     * one-time lifecycle registration.
     */
    protected final void setContext(final Context context,
            final boolean forUnitTest) {

        // setting a context is important
        // not set, no IO
        // set means agnes already ready for work
        if (mEuiProxy != null) {
            mEuiProxy.setContext(context);
            if (!mEuiProxy.euiAgnesServerAvailable()) {
                mEuiProxy = null;
            }
        }

        if ((mArea == null)
                && (mCopr == null)) {
            TrackerLog
                    .log(TAG,
                            "error,setContext:not pass area/operator when create agnes exit");
            return;
        }

        // A second call returns without redoing any setup until exit clears mInit.
        if (mInit) {
            return;
        }

        try {
            mContext = context;

            if (forUnitTest) {
                mConfiguration.setForUnitTest();
            }
            MessageUtil
                    .setMsgPath(mContext.getFilesDir().getCanonicalPath());
            if (mHwtype == HwType.TV_LETV) {
                final String cacheSrc = mContext.getCacheDir()
                        .getCanonicalPath();
                // Puts the cache beside the app cache directory: "/a/b/cache" becomes
                // "/a/b/agnes_cache".
                final String cacheDst = cacheSrc.substring(0,
                        cacheSrc.lastIndexOf(File.separator))
                        + File.separator + "agnes_cache";
                MessageUtil.setCachePath(cacheSrc, cacheDst);
            } else {
                MessageUtil.setCachePath(mContext.getCacheDir()
                        .getCanonicalPath());
            }
            mConfiguration.getExtraInfo(mContext);
            mEnvironment.setContext(mContext);
            // Debug info is queued before INITENV, so the processor handles them in that order.
            mMessageProcessor.procMsg(MsgOpr.ADDDEBUGINFO, 0, null);
            mMessageProcessor.procMsg(MsgOpr.INITENV, 0, null);

            // The isAlive check stops a running cleanup thread from being started again when setup
            // is repeated.
            if (mHwtype == HwType.TV_LETV && !mCleanUpThread.isAlive()) {
                mCleanUpThread.start();
            }

            if (mHwtype == HwType.TV_LETV) {
                getTvAdress();
            }

            // Runs only when getInstance was given an interval above zero.
            if (sSendItv > 0) {
                mMessageProcessor.procMsg(MsgOpr.SENDITVMSG, 0, null);
            }

            TrackerLog.log(TAG,
                    "setContext:" + mContext.getFilesDir().getCanonicalPath());
            final Application app = (Application) mContext
                    .getApplicationContext();
            // The null check on the callback keeps a repeated setup from registering a second set
            // of callbacks.
            if ((app != null) && (mActivityLifeCallback == null)) {
                mActivityLifeCallback = new Application.ActivityLifecycleCallbacks() {

                    @Override
                    public void onActivityCreated(final Activity activity,
                            final Bundle savedInstanceState) {
                        TrackerLog
                                .log(TAG,
                                        "activity:"
                                                + activity
                                                        .getLocalClassName()
                                                + " create@"
                                                + System.currentTimeMillis());
                    }

                    @Override
                    public void onActivityDestroyed(
                            final Activity activity) {
                        TrackerLog.log(
                                TAG,
                                "activity:" + activity.getLocalClassName()
                                        + " destroy@"
                                        + System.currentTimeMillis());
                    }

                    @Override
                    public void onActivityPaused(final Activity activity) {

                        // The pause time is stored before the acEnd event, so the next resume
                        // measures from this pause.
                        setAcEndts();
                        reportStartorEnd(EventType.acEnd, activity);
                    }

                    @Override
                    public void onActivityResumed(final Activity activity) {
                        // The session decision is made before the acStart event is built and
                        // posted.
                        checkSession();
                        reportStartorEnd(EventType.acStart, activity);
                    }

                    @Override
                    public void onActivitySaveInstanceState(
                            final Activity activity,
                            final Bundle outState) {
                        TrackerLog.log(
                                TAG,
                                "activity:" + activity.getLocalClassName()
                                        + " saveInstance@"
                                        + System.currentTimeMillis());
                    }

                    @Override
                    public void onActivityStarted(final Activity activity) {
                        TrackerLog
                                .log(TAG,
                                        "activity:"
                                                + activity
                                                        .getLocalClassName()
                                                + " started@"
                                                + System.currentTimeMillis());
                    }

                    @Override
                    public void onActivityStopped(final Activity activity) {
                        TrackerLog
                                .log(TAG,
                                        "activity:"
                                                + activity
                                                        .getLocalClassName()
                                                + " stopped@"
                                                + System.currentTimeMillis());
                    }
                };
                app.registerActivityLifecycleCallbacks(mActivityLifeCallback);
            }

        } catch (final Exception e) {
            TrackerLog.error(TAG, "setContext error", e);
        }
        // Set even when the try block failed, so a failed setup is not retried until exit resets
        // the flag.
        mInit = true;
    }

    public final void setRegion(final String region) {
        mRegion = region;
    }

    /**
     * 设置SDK的工作模式：STANDARD_MODE 不使用EUI代理，其他模式在EUI服务可用时通过EUI代理上报
     */
    public final void setRuningMode(final RunningMode mode) {
        // Creates a new proxy from the current mContext, which is null if setContext has not run
        // yet. If the server turns out unavailable, the proxy is dropped and doReport uses the
        // local processor.
        TrackerLog.log("Agnes", "setRuningMode mode = " + mode);
        if (mode == RunningMode.STANDARD_MODE) {
            mEuiProxy = null;
        } else {
            mEuiProxy = new EuiAgnesProxy();
            mEuiProxy.setContext(mContext);
            if (!mEuiProxy.euiAgnesServerAvailable()) {
                mEuiProxy = null;
            }
        }
    }

    /**
     * Stored in the Environment; canSendLow and canSendMedium read 0 as any network and 1 as wifi
     * or ethernet.
     */
    public final void setSendCond(final int sendcond) {
        TrackerLog.log(TAG, "setSendCond:" + sendcond);
        mEnvironment.setSendCond(sendcond);
    }

}
