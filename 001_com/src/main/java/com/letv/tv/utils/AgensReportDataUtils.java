/*
 * Sends analytics events through the Agnes tracker. A lazily created singleton holds the tracker
 * client, one App handle and the current VideoPlay session. init connects the tracker to the
 * stored context, registers the app name and version, and reports a launch event; each
 * Event-building method calls reInit first, so the first report also performs that setup. Widget
 * exposure and click reports build an Event on a widget id, attach the login uid, the package name
 * and any promotion or source ids (empty ones become "-"), and pass it to report. reportPlay does
 * not call reInit, so mApp must already exist, and it needs an "init" action to create the
 * VideoPlay before any other action can be recorded.
 */
package com.letv.tv.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.letv.core.log.Logger;
import com.letv.core.login.utils.LoginUtils;
import com.letv.core.report.model.PlayDataModel;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.ContextProvider;
import com.letv.sdk.component.cde.LeSdkCdeUtil;
import com.letv.tracker2.agnes.Agnes;
import com.letv.tracker2.agnes.App;
import com.letv.tracker2.agnes.Event;
import com.letv.tracker2.agnes.VideoPlay;
import com.letv.tracker2.enums.BufferCause;
import com.letv.tracker2.enums.CrOpr;
import com.letv.tracker2.enums.EventType;
import com.letv.tracker2.enums.HwType;
import com.letv.tracker2.enums.Key;
import com.letv.tracker2.enums.Operation;
import com.letv.tracker2.enums.PlayStart;
import com.letv.tracker2.enums.PlayType;
import com.letv.tv.externalBurrow.ExternalParametersUtils;
import com.letv.tv.http.model.GuideActivityModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AgensReportDataUtils {

    /**
     * Created once by shareInstanced and shared afterwards; it holds all tracker state below.
     */
    private static AgensReportDataUtils mInstance = null;
    /**
     * Context from the first shareInstanced call; it is given to the tracker in init and supplies
     * the package name on every report.
     */
    private Context mContext;
    /**
     * Null until init runs; reInit checks only this field to decide whether setup still has to
     * happen.
     */
    private Agnes mAgnes;
    /**
     * App handle for this app's name; every widget Event and every VideoPlay session is created
     * from it.
     */
    private App mApp;
    /**
     * Current play session; each "init" action replaces it, and every other action in reportPlay
     * appends properties to this same object.
     */
    private VideoPlay mPlay;


    /**
     * Property names that reportPlay and reportEvent place on play sessions and events; they are
     * public so callers can use the same keys.
     */
    public static final String KEY_AP = "ap";
    public static final String KEY_ACT_NAME = "act_name";
    public static final String KEY_APP_NAME = "app_name";
    public static final String KEY_APP_VERSION = "app_version";
    public static final String KEY_VID = "vid";
    public static final String KEY_REF = "ref";
    public static final String KEY_VIP_TYPE = "vip_type";
    public static final String KEY_UT = "ut";
    public static final String KEY_TCUR_URL = "tcur_url";
    public static final String KEY_PROMOID = "promoId";
    public static final String KEY_CID = "cid";
    public static final String KEY_PID = "pid";
    public static final String KEY_LETV_UID = "letv_uid";
    public static final String KEY_DEVICE = "device";
    public static final String KEY_CUR_URL = "cur_url";
    public static final String KEY_CT = "ct";
    public static final String KEY_CDE_VERSION = "cde_version";
    public static final String KEY_CDE_ID = "cde_id";
    public static final String KEY_ACODE = "acode";
    public static final String KEY_PY = "py";
    public static final String KEY_PT = "pt";
    public static final String KEY_RANK = "rank";
    public static final String KEY_NAME = "name";
    public static final String KEY_ZID = "zid";
    public static final String KEY_POSID = "posid";
    public static final String KEY_REQID = "reqid";
    public static final String KEY_STREAM = "stream";
    public static final String KEY_WIDGET_ID = "widget_id";
    public static final String KEY_GONELIST = "gonelist";

    /**
     * Private property keys; REQ_ID, POS_ID, PROMO_ID and LETV_UID hold the same strings as the
     * public KEY_ versions above.
     */
    private static final String SID = "sid";
    private static final String CPSID = "cpsid";
    private static final String STOP = "stop";
    private static final String PLAYING = "playing";
    private final static String REQ_ID = "reqid";
    private final static String POS_ID = "posid";
    private final static String PROMO_ID = "promoId";
    /**
     * Placeholder written instead of a null or empty value; defaultString and the promo/req/pos
     * normalizations use the same "-" literal.
     */
    private final static String PV_NULL = "-";
    private final static String PID_PAY = "pid_pay";
    private final static String TOP_TRY = "top_try";
    private static final String LETV_UID = "letv_uid";

    /**
     * Values written to the act_name property by reportPlay, replacing the raw action code for the
     * branches that set one.
     */
    public static final String PLAY_ACT_INIT_SDK = "start_init";
    public static final String PLAY_ACT_MID_INIT_SDK = "mid_start_init";
    public static final String PLAY_ACT_PLAY_SDK = "start_play";		//播放
    public static final String PLAY_ACT_MID_PLAY_SDK = "mid_play";	//断点播放
    public static final String PLAY_ACT_PAUSE_SDK = "pause";//暂停
    public static final String PLAY_ACT_CANCEL_SDK = "cancel";
    public static final String PLAY_ACT_MOVETO_SDK = "move_to";        //拖动快进播放
    public static final String PLAY_ACT_STARTAD_SDK = "startAD";
    public static final String PLAY_ACT_ENDAD_SDK = "endAD";

    public static final String PLAY_ACT_BEGINBUFFER_SDK = "beginBuffer"; // 开始缓冲
    public static final String PLAY_ACT_HEARTBEAT_SDK = "heartbeat";        //心跳
    public static final String PLAY_ACT_SWITCH_BITSTREAM_SDK = "switch_bitStream";  //码流切换
    public static final String PLAY_ACT_ENDBUFFER_SDK = "startAD";    //结束缓冲

    /**
     * These strings match the "ac_start" and "ac_end" action codes that reportPlay tests for.
     */
    public static final String PLAY_ACT_STARTAD_HTTP = "ac_start";  //HTTP AD
    public static final String PLAY_ACT_ENDAD_HTTP = "ac_end";

    /**
     * Event name of the startup report and the key for the package name that nearly every event
     * carries.
     */
    private static final String LAUNCH = "launch";
    private static final String PACKAGE_NAME = "package_name";

    /**
     * Only stores the context; tracker setup is deferred to init so that construction does no
     * tracker work.
     */
    private AgensReportDataUtils(Context context) {
        setmContext(context);

    }

    /**
     * Synchronized so that concurrent first calls create a single instance; the context argument
     * is used only on the call that creates it and is ignored afterwards.
     */
    public static synchronized AgensReportDataUtils
    shareInstanced(Context context) {
        if (mInstance == null) {
            mInstance = new AgensReportDataUtils(context);
        }
        return mInstance;
    }

    /**
     * Order matters: the context and app info go to the tracker before the App handle is fetched,
     * and mApp must be assigned before reportAgnesInit creates a widget from it. reportAgnesInit
     * calls reInit, which now sees mAgnes set, so it does not re-enter init. Calling init again
     * reports another launch event.
     */
    public void init() {
        mAgnes = Agnes.getInstance(HwType.TV_LETV, CrOpr.GuoGuang);
        mAgnes.setContext(getmContext());
        Agnes.setAppInfo(appName(), appVersion());
        mApp = mAgnes.getApp(appName());
        mInstance.reportAgnesInit();
    }

    /**
     * Lazy setup used by every Event-building report: it runs init only while mAgnes is still
     * null, so later calls cost one null check.
     */
    private void reInit() {
        if (mAgnes == null) {
            init();
        }
    }

    /**
     * Launch event on widget "0.1": the package name goes under both package_name and the
     * tracker's From key, and the uid is "" when no user is logged in.
     */
    public void reportAgnesInit() {
        reInit();
        Event event = mApp.createWidget("0.1").createEvent(LAUNCH);
        event.addProp(PACKAGE_NAME, packageName());
        event.addProp(LETV_UID, getUid());
        event.addProp(Key.From, packageName());
        mAgnes.report(event);
    }

    /**
     * Starts every id at "-" and overwrites the ids only when the model and its report are
     * present; a null getter result is turned back into "-" by reportNavigationBarPgv.
     */
    public static void reportNavigationPv (GuideActivityModel guideActivityModel){
        String promoId = "-", reqId = "-", posId = "-";
        if (guideActivityModel != null && guideActivityModel.getReport() != null) {
            promoId = guideActivityModel.getReport().getPromoId();
            reqId = guideActivityModel.getReport().getReqid();
            posId = guideActivityModel.getReport().getPosid();
        }
        shareInstanced(ContextProvider.getApplicationContext()).reportNavigationBarPgv(promoId, reqId, posId);

    }

    /**
     * 导航栏弹窗上报
     */
    public void reportNavigationBarPgv(String promoId, String reqId, String posId) {
        // Logs the tracker's start id before the exposure is built.
        reInit();
        Logger.print("AgensReportDataUtils",mAgnes.getStartId());
        // Null or empty ids become "-"; for example promoId "" and reqId "r1" are sent as "-" and
        // "r1".
        promoId = TextUtils.isEmpty(promoId) ? "-" : promoId;
        reqId = TextUtils.isEmpty(reqId) ? "-" : reqId;
        posId = TextUtils.isEmpty(posId) ? "-" : posId;
        // Exposure on widget "3.1"; reportNavigationBarClick uses the same widget id with a Click
        // event, so the two reports are told apart only by event type.
        Event event = mApp.createWidget("3.1").createEvent(EventType.Expose);
        event.addProp(PROMO_ID, promoId);
        event.addProp(REQ_ID, reqId);
        event.addProp(POS_ID, posId);
        event.addProp(PACKAGE_NAME, packageName());
        event.addProp(LETV_UID, getUid());
        mAgnes.report(event);
    }

    /**
     * 推送浮层弹窗上报
     */
    public void reportPushFloatPgv(String promoId, String reqId, String posId) {
        // Same normalization and properties as the navigation bar exposure, but on widget "3.2";
        // its open and cancel buttons report clicks on "3.2.1" and "3.2.2".
        reInit();
        promoId = TextUtils.isEmpty(promoId) ? "-" : promoId;
        reqId = TextUtils.isEmpty(reqId) ? "-" : reqId;
        posId = TextUtils.isEmpty(posId) ? "-" : posId;
        Event event = mApp.createWidget("3.2").createEvent(EventType.Expose);
        event.addProp(PROMO_ID, promoId);
        event.addProp(REQ_ID, reqId);
        event.addProp(POS_ID, posId);
        event.addProp(PACKAGE_NAME, packageName());
        event.addProp(LETV_UID, getUid());
        mAgnes.report(event);
    }

    /**
     * 详情页播放组件曝光上报
     */
    public void reportDetailPagePlayComponentPgv() {
        // Detail-page component exposures carry only the uid and package name; this method and the
        // ones below differ only in their fixed widget id (4.1.1 to 4.1.6, then 4.2).
        reInit();
        Event event = mApp.createWidget("4.1.1").createEvent(EventType.Expose);
        event.addProp(PACKAGE_NAME, packageName());
        event.addProp(LETV_UID, getUid());
        mAgnes.report(event);
    }

    /**
     * 详情页选集组件曝光上报
     */
    public void reportDetailPageChooseEpisodeComponentPgv() {
        reInit();
        Event event = mApp.createWidget("4.1.2").createEvent(EventType.Expose);
        event.addProp(PACKAGE_NAME, packageName());
        event.addProp(LETV_UID, getUid());
        mAgnes.report(event);
    }

    /**
     * 详情页演员组件曝光上报
     */
    public void reportDetailPageActorsComponentPgv() {
        reInit();
        Event event = mApp.createWidget("4.1.3").createEvent(EventType.Expose);
        event.addProp(LETV_UID, getUid());
        event.addProp(PACKAGE_NAME, packageName());
        mAgnes.report(event);
    }

    /**
     * 详情页编辑推荐组件
     */
    public void reportDetailPageEditorRecommendComponentPgv() {
        reInit();
        Event event = mApp.createWidget("4.1.4").createEvent(EventType.Expose);
        event.addProp(LETV_UID, getUid());
        event.addProp(PACKAGE_NAME, packageName());
        mAgnes.report(event);
    }

    /**
     * 详情页相关推荐组件曝光上报
     */
    public void reportDetailPageRelativeContentComponentPgv() {
        reInit();
        Event event = mApp.createWidget("4.1.5").createEvent(EventType.Expose);
        event.addProp(LETV_UID, getUid());
        event.addProp(PACKAGE_NAME, packageName());
        mAgnes.report(event);
    }

    /**
     * 详情页周边组件曝光上报
     */
    public void reportDetailPageAroundComponentPgv() {
        reInit();
        Event event = mApp.createWidget("4.1.6").createEvent(EventType.Expose);
        event.addProp(LETV_UID, getUid());
        event.addProp(PACKAGE_NAME, packageName());
        mAgnes.report(event);
    }

    /**
     * 详情页全集组件曝光上报
     */
    public void reportDetailPageAllEpisodeComponentPgv() {
        reInit();
        Event event = mApp.createWidget("4.2").createEvent(EventType.Expose);
        event.addProp(LETV_UID, getUid());
        event.addProp(PACKAGE_NAME, packageName());
        mAgnes.report(event);
    }

    /**
     * Exposure on a caller-given widget id; the playing property is added only when it is
     * non-null, and an empty string is sent as it is because it does not pass through
     * defaultString.
     */
    public void reportDetailPageCommonComponentPgv(String widgetID, String playing) {
        reInit();
        Logger.print("AgensReportDataUtils", "report Expose widgetId  = " + widgetID + ", playing = " + playing);
        Event event = mApp.createWidget(widgetID).createEvent(EventType.Expose);
        event.addProp(LETV_UID, getUid());
        event.addProp(PACKAGE_NAME, packageName());
        if(playing != null) {
            event.addProp(PLAYING, playing);
        }
        mAgnes.report(event);
    }

    /**
     * 导航栏弹窗点击上报
     */
    public void reportNavigationBarClick(String promoId, String reqId, String posId) {
        // Click on widget "3.1", the same widget the navigation bar exposure uses, with the same
        // "-" defaults.
        reInit();
        promoId = TextUtils.isEmpty(promoId) ? "-" : promoId;
        reqId = TextUtils.isEmpty(reqId) ? "-" : reqId;
        posId = TextUtils.isEmpty(posId) ? "-" : posId;
        Event event = mApp.createWidget("3.1").createEvent(EventType.Click);
        event.addProp(LETV_UID, getUid());
        event.addProp(PROMO_ID, promoId);
        event.addProp(REQ_ID, reqId);
        event.addProp(POS_ID, posId);
        event.addProp(PACKAGE_NAME, packageName());
        mAgnes.report(event);
    }

    /**
     * 推送浮层点击的开通按钮上报
     */
    public void reportPushFloatOpenButtonClick(String promoId, String reqId, String posId) {
        reInit();
        promoId = TextUtils.isEmpty(promoId) ? "-" : promoId;
        reqId = TextUtils.isEmpty(reqId) ? "-" : reqId;
        posId = TextUtils.isEmpty(posId) ? "-" : posId;
        // Open button of the push float; it is a child id under the float's "3.2" exposure.
        Event event = mApp.createWidget("3.2.1").createEvent(EventType.Click);
        event.addProp(LETV_UID, getUid());
        event.addProp(PROMO_ID, promoId);
        event.addProp(REQ_ID, reqId);
        event.addProp(POS_ID, posId);
        event.addProp(PACKAGE_NAME, packageName());
        mAgnes.report(event);
    }

    /**
     * 推送浮层点击的取消按钮上报
     */
    public void reportPushFloatCancelButtonClick(String promoId, String reqId, String posId) {
        reInit();
        promoId = TextUtils.isEmpty(promoId) ? "-" : promoId;
        reqId = TextUtils.isEmpty(reqId) ? "-" : reqId;
        posId = TextUtils.isEmpty(posId) ? "-" : posId;
        // Cancel button of the push float; it has the same properties as the open button, under
        // "3.2.2".
        Event event = mApp.createWidget("3.2.2").createEvent(EventType.Click);
        event.addProp(LETV_UID, getUid());
        event.addProp(PROMO_ID, promoId);
        event.addProp(REQ_ID, reqId);
        event.addProp(POS_ID, posId);
        event.addProp(PACKAGE_NAME, packageName());
        mAgnes.report(event);
    }

    /**
     * 详情页播放组件点击播放按钮上报
     */
    public void reportDetailPagePlayComponentPlayButtonClick(String sid) {
        reInit();
        Logger.print("AgensReportDataUtils", "report widgetId  = " + "4.1.1.1" + " sid = " + sid);
        Event event = mApp.createWidget("4.1.1.1").createEvent(EventType.Click);
        event.addProp(LETV_UID, getUid());
        event.addProp(PACKAGE_NAME, packageName());
        event.addProp(SID, defaultString(sid));
        mAgnes.report(event);
    }

    /**
     * 详情页播放会员提醒点击上报
     */
    public void reportDetailPagePlayComponentMemberButtonClick(String promoId, String reqId, String posId, String sid) {
        reInit();
        promoId = TextUtils.isEmpty(promoId) ? "-" : promoId;
        reqId = TextUtils.isEmpty(reqId) ? "-" : reqId;
        posId = TextUtils.isEmpty(posId) ? "-" : posId;
        Logger.print("AgensReportDataUtils", "report widgetId  = " + "4.1.1.2" + " sid = " + sid);
        Event event = mApp.createWidget("4.1.1.2").createEvent(EventType.Click);
        event.addProp(LETV_UID, getUid());
        event.addProp(PACKAGE_NAME, packageName());
        event.addProp(PROMO_ID, promoId);
        event.addProp(REQ_ID, reqId);
        event.addProp(POS_ID, posId);
        event.addProp(SID, defaultString(sid));
        mAgnes.report(event);
    }

    /**
     * 详情页点击简介按钮上报
     */
    public void reportDetailPagePlayComponentBriefButtonClick() {
        reInit();
        Event event = mApp.createWidget("4.1.1.3").createEvent(EventType.Click);
        event.addProp(LETV_UID, getUid());
        event.addProp(PACKAGE_NAME, packageName());
        mAgnes.report(event);
    }

    /**
     * 详情页点击收藏按钮上报
     */
    public void reportDetailPagePlayComponentCollectButtonClick() {
        reInit();
        Event event = mApp.createWidget("4.1.1.4").createEvent(EventType.Click);
        event.addProp(LETV_UID, getUid());
        event.addProp(PACKAGE_NAME, packageName());
        mAgnes.report(event);
    }

    /**
     * 详情页选集组件点击每个选集标签上报
     */
    public void reportDetailPageChooseEpisodeComponentListClick(String widgetID) {
        // The caller supplies the widget id for each episode tag; the other list-click methods
        // below follow the same pattern for their components.
        reInit();
        Event event = mApp.createWidget(widgetID).createEvent(EventType.Click);
        event.addProp(LETV_UID, getUid());
        event.addProp(PACKAGE_NAME, packageName());
        mAgnes.report(event);
    }

    /**
     * 详情页演员组件点击每个剧集演员封面上报
     */
    public void reportDetailPageActorComponentListClick(String widgetID) {
        reInit();
        Event event = mApp.createWidget(widgetID).createEvent(EventType.Click);
        event.addProp(PACKAGE_NAME, packageName());
        event.addProp(LETV_UID, getUid());
        mAgnes.report(event);
    }

    /**
     * 详情页相关推荐组件点击每个推荐专辑封面上报
     */
    public void reportDetailPageRelativeRecommentComponentListClick(String widgetID) {
        reInit();
        Event event = mApp.createWidget(widgetID).createEvent(EventType.Click);
        event.addProp(LETV_UID, getUid());
        event.addProp(PACKAGE_NAME, packageName());
        mAgnes.report(event);
    }

    /**
     * 详情页编辑推荐组件点击上报
     */
    public void reportDetailPageRecommentComponentListClick(String widgetID) {
        reInit();
        Event event = mApp.createWidget(widgetID).createEvent(EventType.Click);
        event.addProp(LETV_UID, getUid());
        event.addProp(PACKAGE_NAME, packageName());
        mAgnes.report(event);
    }

    /**
     * 详情页周边组件点击上报
     */
    public void reportDetailPageAroundComponentListClick(String widgetID) {
        reInit();
        Event event = mApp.createWidget(widgetID).createEvent(EventType.Click);
        event.addProp(LETV_UID, getUid());
        event.addProp(PACKAGE_NAME, packageName());
        mAgnes.report(event);
    }

    /**
     * 详情页全集组件点击上报
     */
    public void reportDetailPageAllEpisodeListClick(String widgetID) {
        reInit();
        Event event = mApp.createWidget(widgetID).createEvent(EventType.Click);
        event.addProp(LETV_UID, getUid());
        event.addProp(PACKAGE_NAME, packageName());
        mAgnes.report(event);
    }

    /**
     * Generic click for any widget id, with only the uid and package name attached.
     */
    public void reportDetailPageCommonClick(String widgetID) {
        reInit();
        Logger.print("AgensReportDataUtils", "report Click widgetId  = " + widgetID);
        Event event = mApp.createWidget(widgetID).createEvent(EventType.Click);
        event.addProp(LETV_UID, getUid());
        event.addProp(PACKAGE_NAME, packageName());
        mAgnes.report(event);
    }

    /**
     * sid and stop are always sent ("-" when empty), while cpsid is added only when it is
     * non-null; for example cpsid "" is sent as "-", and cpsid null leaves the property out and is
     * logged as "null".
     */
    public void reportDetailPageCommonClickWithSID(String widgetID, String sid, String cpsid, String stop) {
        reInit();
        Logger.print("AgensReportDataUtils", "report Click widgetId  = " + widgetID + ", sid = " + defaultString(sid) + ", cpsid = " +
                ((cpsid==null)?cpsid:defaultString(cpsid)) + ", stop = " + defaultString(stop));
        Event event = mApp.createWidget(widgetID).createEvent(EventType.Click);
        event.addProp(LETV_UID, getUid());
        event.addProp(PACKAGE_NAME, packageName());
        event.addProp(SID, defaultString(sid));
        if(cpsid != null) {
            event.addProp(CPSID, defaultString(cpsid));
        }
        event.addProp(STOP, defaultString(stop));
        mAgnes.report(event);
    }

    /**
     * VIP click where every field is always present: the promo, req and pos ids default to
     * PV_NULL, and sid, cpsid and pid_pay default to "-" through defaultString.
     */
    public void reportDetailPageCommonVIPClick(String widgetID, String promoId, String reqId, String posId, String sid, String cpsid, String pid_pay) {
        reInit();
        promoId = TextUtils.isEmpty(promoId) ? PV_NULL : promoId;
        reqId = TextUtils.isEmpty(reqId) ? PV_NULL : reqId;
        posId = TextUtils.isEmpty(posId) ? PV_NULL : posId;
        Logger.print("AgensReportDataUtils", "report Click widgetId  = " + widgetID + ", promoId = " + promoId + ", reqId = " + reqId + ", posId =" + posId + ", sid = " + sid +
                ", cpsid = " + defaultString(cpsid) + ", pid_pay = " + defaultString(pid_pay));
        Event event = mApp.createWidget(widgetID).createEvent(EventType.Click);
        event.addProp(LETV_UID, getUid());
        event.addProp(PACKAGE_NAME, packageName());
        event.addProp(PROMO_ID, promoId);
        event.addProp(REQ_ID, reqId);
        event.addProp(POS_ID, posId);
        event.addProp(SID, defaultString(sid));
        event.addProp(CPSID, defaultString(cpsid));
        event.addProp(PID_PAY, defaultString(pid_pay));
        mAgnes.report(event);
    }

    /**
     * Builds a model from the given code through the builder's acode setter and sends it through
     * reportPlay with no other fields set.
     */
    public void reportPlayByAc(String acode) {
        PlayDataModel model = PlayDataModel.getBuilder().acode(acode).build();
        reportPlay(model);
    }

    /**
     * 播放数据上报
     *
     * @param playmodel
     */
    public void reportPlay(PlayDataModel playmodel) {

        // A null model is only logged; nothing is reported and mPlay stays unchanged.
        if (playmodel == null) {
            catchException("PlayDataModel is NULL");
            return;
        }

        Logger.print("AgensReportDataUtils", "report play act = " + playmodel.getAc() + " sid = " + playmodel.getSource());
        Logger.print("AgensReportDataUtils", "report gonelist = " + playmodel.getGonelist());
        try {
            // "init" creates a new session from mApp and starts it, replacing any earlier session;
            // it then falls through to the shared properties below and is reported.
            if (playmodel.getAc().equals("init")) {
                mPlay = mApp.createVideoPlay();
                mPlay.startInit();
            } else {
                // Any action other than "init" needs an existing session; without one the call is
                // logged and returns without reporting.
                if (mPlay == null) {
                    catchException("PlayDataModel is NULL");
                    return;
                }
                // act_name is first set to the raw action code, and branches that set it again
                // overwrite that value; for example "pa" ends as "pause", while "resume" or
                // "finish" keep their raw code.
                mPlay.addProp(KEY_ACT_NAME, defaultString(playmodel.getAc()));
                if (playmodel.getAc().equals("play")) {
                    mPlay.startPlay(PlayStart.Auto);
                    mPlay.addProp(KEY_ACT_NAME, PLAY_ACT_PLAY_SDK);
                    mPlay.addProp(KEY_GONELIST, defaultString(playmodel.getGonelist()));
                } else if (playmodel.getAc().equals("mid_play")) {
                    mPlay.midPlay(playmodel.getPt(), PlayStart.Auto);
                } else if (playmodel.getAc().equals("init")) {
                    mPlay.startInit();
                    mPlay.addProp(KEY_ACT_NAME, PLAY_ACT_INIT_SDK);
                } else if (playmodel.getAc().equals("mid_start_init")) {
                    mPlay.midstartInit();
                } else if (playmodel.getAc().equals("pa")) {
                    mPlay.pause(playmodel.getPt());
                    mPlay.addProp(KEY_ACT_NAME, PLAY_ACT_PAUSE_SDK);
                } else if (playmodel.getAc().equals("resume")) {
                    mPlay.resume(playmodel.getPt());
                } else if (playmodel.getAc().equals("finish")) {
                    mPlay.finish();
                } else if (playmodel.getAc().equals("end")) {
                    mPlay.cancel(playmodel.getPt());
                    mPlay.addProp(KEY_ACT_NAME, PLAY_ACT_CANCEL_SDK);
                } else if (playmodel.getAc().equals("block")) {
                    mPlay.beginBuffer(playmodel.getPt(),
                            BufferCause.BlockNormalPlay);
                    mPlay.addProp(KEY_ACT_NAME, PLAY_ACT_BEGINBUFFER_SDK);
                    mPlay.addProp(KEY_GONELIST, defaultString(playmodel.getGonelist()));
                } else if (playmodel.getAc().equals("eblock")) {
                    mPlay.endBuffer();
                    mPlay.addProp(KEY_ACT_NAME, PLAY_ACT_STARTAD_SDK);
                    mPlay.addProp(KEY_GONELIST, defaultString(playmodel.getGonelist()));
                } else if (playmodel.getAc().equals("drag")) {
                    // A seek is recorded only when its start and end positions differ; for example
                    // from 120 to 120 gives a difference of 0, so only act_name "move_to" is
                    // written.
                    if (playmodel.getSeekFrom() - playmodel.getSeekTo() != 0) {
                        mPlay.moveTo(playmodel.getSeekFrom(),
                                playmodel.getSeekTo(), Operation.Drag);
                    }
                    mPlay.addProp(KEY_ACT_NAME, PLAY_ACT_MOVETO_SDK);
                } else if (playmodel.getAc().equals("ac_start")) { //HTTP AD start
                    mPlay.addProp(KEY_ACT_NAME, PLAY_ACT_STARTAD_SDK);
                    mPlay.startAD();
                } else if (playmodel.getAc().equals("ac_end")) { //HTTP AD end
                    mPlay.addProp(KEY_ACT_NAME, PLAY_ACT_ENDAD_SDK);
                    mPlay.endAD();
                } else if (playmodel.getAc().equals("time")) {
                    Logger.print("AgensReportDataUtils", "playmodel.getPt() = " + playmodel.getPt());
                    // The heartbeat passes the current play time for both of its arguments.
                    mPlay.sendHeartbeat(playmodel.getPt(), playmodel.getPt());
                    mPlay.addProp(KEY_ACT_NAME, PLAY_ACT_HEARTBEAT_SDK);
                    mPlay.addProp(KEY_GONELIST, defaultString(playmodel.getGonelist()));
                } else if (playmodel.getAc().equals("tg")) {
                    Logger.print("AgensReportDataUtils", "playmodel.getvt() = " + playmodel.getVt());
                    mPlay.switchBitStream(playmodel.getVt());
                    mPlay.addProp(KEY_ACT_NAME, PLAY_ACT_SWITCH_BITSTREAM_SDK);
                }
            }
            // Shared properties are applied after every action, including "init", so each report
            // carries the full current state of the session.
            mPlay.setBitStream(defaultString(playmodel.getVt()));
            mPlay.setType(PlayType.OnDemand);
            // The length is parsed only when it is non-empty; a non-numeric value throws
            // NumberFormatException, the properties after this step are skipped, and the session
            // is still reported after the catch.
            if (!TextUtils.isEmpty(playmodel.getVlen())) {
                Logger.print("AgensReportDataUtils", "getVlen: " + playmodel.getVlen());
                mPlay.setVideoLength(Integer.parseInt(playmodel.getVlen()));
            }
            mPlay.addProp(Key.PackageName, packageName());
            mPlay.addProp(KEY_NAME, defaultString(playmodel.getName()));
            // ref and the video id are first defaulted and then URL-encoded as UTF-8; for example
            // "a b" is sent as "a+b".
            mPlay.addProp(KEY_REF, urlEncode(defaultString(playmodel.getRef())));
            mPlay.addProp(SID, defaultString(playmodel.getSource()));
            // The integer user type and login status are turned into strings, because properties
            // are added as strings.
            mPlay.addProp(KEY_UT, Integer.toString(playmodel.getUt()));
            mPlay.addProp(LETV_UID, getUid());
            mPlay.addProp(KEY_APP_NAME, appName());
            mPlay.addProp(KEY_APP_VERSION, appVersion());
            mPlay.setFrom(defaultString(playmodel.getFrom()));
            mPlay.setInvokePlayType(defaultString(playmodel.getIpt()));
            mPlay.addProp(KEY_STREAM, defaultString(playmodel.getVt()));
            mPlay.addProp(KEY_VIP_TYPE,
                    Integer.toString(LoginUtils.getLoginStatus()));
            mPlay.addProp(KEY_DEVICE, HwType.TV_LETV.gethwname());
            // Fixed widget id and CDE id that every play report carries, next to the CDE version
            // read from the SDK.
            mPlay.addProp(KEY_WIDGET_ID, "2.0");
            mPlay.addProp(KEY_CDE_ID, "2204");
            mPlay.addProp(KEY_CDE_VERSION, LeSdkCdeUtil.getInstance().getCdeVersion());
            mPlay.setChannelId(defaultString(playmodel.getCid()));
            mPlay.setAlbumId(defaultString(playmodel.getPid()));
            mPlay.setVideoId(urlEncode(defaultString(playmodel.getVid())));
            mPlay.setSubjectId(defaultString(playmodel.getZid()));
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        // Reached after "init" and after every action on an existing session, including one that
        // threw; it reports through Agnes.getInstance() rather than mAgnes.
        Agnes.getInstance().report(mPlay);
    }

    /**
     * 	上报点击事件
     * @param widgetId
     */
    public void reportEventClick(String widgetId){
        // Passes "" as the sid, which reportEvent sends as "-".
        reportEvent(widgetId, EventType.Click, "");
    }

    public void reportEventClick(String widgetId,String sid) {
        reportEvent(widgetId,EventType.Click,sid);
    }

    /**
     * 上报曝光
     * @param widgetId
     */
    public void reportEventExpose(String widgetId) {
        // Exposure counterpart of reportEventClick; its empty sid is also sent as "-".
        reportEvent(widgetId, EventType.Expose, "");
    }

    public void reportEventExpose(String widgetId,String sid) {
        reportEvent(widgetId,EventType.Expose,sid);

    }

    /**
     * Logs before reInit, so the log line appears even on the call that triggers init. It adds the
     * caller origin from ExternalParametersUtils plus the app name, version, device name and
     * package name to every click or exposure.
     */
    private void reportEvent(String widgetId, EventType etype,String sid) {
        Logger.print("AgensReportDataUtils", "report " + etype + " widgetId  = " + widgetId + " sid = " + sid);
        reInit();
        Event event = mApp.createWidget(widgetId).createEvent(etype);
        event.addProp(Key.From, ExternalParametersUtils.getInstance().getFrom());
        event.addProp(LETV_UID, getUid());
        event.addProp(KEY_APP_NAME, appName());
        event.addProp(KEY_APP_VERSION, appVersion());
        event.addProp(KEY_DEVICE, HwType.TV_LETV.gethwname());
        event.addProp(PACKAGE_NAME, packageName());
        event.addProp(SID, defaultString(sid));
        mAgnes.report(event);
    }

    /**
     * 上报付费提示点击数据
     * @param widgetId
     * @param cpsid
     * @param topTry
     */
    public void reportPayTipEventClick(String widgetId,String cpsid,String topTry){
        // Pay-tip clicks always send an empty sid, which becomes "-", and pass cpsid on as given.
        reportPayTipEvent(widgetId, EventType.Click, "",cpsid,topTry);
    }

    public void reportPayTipEventExpose(String widgetId,String topTry){
        // Passes a null cpsid, so the exposure leaves out the cpsid property entirely.
        reportPayTipEvent(widgetId, EventType.Expose, "",null,topTry);
    }

    
    private void reportPayTipEvent(String widgetId, EventType etype,String sid,String cpsid,String topTry) {
        Logger.print("AgensReportDataUtils", "report " + etype + " widgetId  = " + widgetId + " sid = " + sid+", cpsid = "+cpsid+", top_try = "+defaultString(topTry));
        reInit();
        Event event = mApp.createWidget(widgetId).createEvent(etype);
        event.addProp(Key.From, ExternalParametersUtils.getInstance().getFrom());
        event.addProp(LETV_UID, getUid());
        event.addProp(KEY_APP_NAME, appName());
        event.addProp(KEY_APP_VERSION, appVersion());
        event.addProp(KEY_DEVICE, HwType.TV_LETV.gethwname());
        event.addProp(PACKAGE_NAME, packageName());
        event.addProp(SID, defaultString(sid));
        // cpsid is added without defaultString, so an empty string is sent as "" rather than "-".
        if(cpsid != null) {
            event.addProp(CPSID, cpsid);
        }
        event.addProp(TOP_TRY, defaultString(topTry));
        mAgnes.report(event);
    }

    private Context getmContext() {
        return mContext;
    }

    private void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    private Agnes getmAgnes() {
        return mAgnes;
    }

    private void setmAgnes(Agnes mAgnes) {
        this.mAgnes = mAgnes;
    }

    private App getmApp() {
        return mApp;
    }

    private void setmApp(App mApp) {
        this.mApp = mApp;
    }

    private String appName() {
        return AppConfigUtils.getAppName();
    }

    private String appVersion() {
        return AppConfigUtils.getAppVersionName();
    }

    /**
     * Read from mContext on every call, so reports depend on the context kept from the first
     * shareInstanced call.
     */
    private String packageName() {
        return mContext.getPackageName();
    }

    private String getUid() {
        // Logged-out users are reported with an empty uid, not "-".
        return LoginUtils.isLogin() ? LoginUtils.getUid() : "";
    }

    private String defaultString(String s) {
        // TextUtils.isEmpty covers both null and "", so either one becomes "-"; any other value,
        // including " ", passes through unchanged.
        return TextUtils.isEmpty(s) ? "-" : s;
    }

    private String urlEncode(String url) throws UnsupportedEncodingException {
        // The value is defaulted before encoding, so a null or empty url is sent as "-"; UTF-8 is
        // a charset every Java platform must support, so the declared exception does not occur for
        // this name.
        return URLEncoder.encode(defaultString(url), "UTF-8");
    }

    private void catchException(String data) {
        // Only writes a log line; despite the name, it throws nothing and does not stop the
        // caller.
        Logger.print("AgensReportDataUtils", "letv AgensReportData Exception:" + data);
    }

}
