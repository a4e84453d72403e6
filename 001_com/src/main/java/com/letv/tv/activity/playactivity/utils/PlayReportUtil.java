/*
 * Builds playback statistics records and hands them to ReportTools: init, play, block, periodic
 * time, end, page-view, action, environment and error reports for the player and its pay pages.
 * Most playback reports share one static PlayDataModel. Init and play build a new one, while block
 * and time reports overwrite only some fields of the stored model, so identity fields set earlier
 * carry over. A session uuid is a prefix made from the MAC address and the clock, with an _n
 * suffix after each stream switch; a pre-buffered item gets its own prefix, which the next init
 * adopts. Watch time is counted in whole seconds from a reference time, reported in stages of 15,
 * 60 and then every 180 seconds, and flushed and reset by reportTimeOnEnd.
 */
package com.letv.tv.activity.playactivity.utils;

import android.text.TextUtils;

import com.letv.core.log.Logger;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.report.model.EnvDataModel;
import com.letv.core.report.model.ErrorPlayModel;
import com.letv.core.report.model.PlayDataModel;
import com.letv.core.report.model.PvDataModel;
import com.letv.core.utils.AppConfig;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.sdk.component.cde.LeSdkCdeUtil;
import com.letv.tv.activity.playactivity.controllers.PlaybackStateReporter;
import com.letv.tv.externalBurrow.ExternalParametersUtils;
import com.letv.tv.http.model.StargazerReportData;

/**
 * 播放上报工具类
 *
 */
public class PlayReportUtil {
    private final static String TAG = "PlayReportUtil";
    public final static int END_TYPE = 1;
    public final static int PLAY_TYPE = 2;
    /**
     * Thresholds in seconds for the staged time reports in reportTimeOnPlaying. The first report
     * fires once 15 seconds have accrued, the second after 60 more, and every later one after 180
     * more.
     */
    public static final int FIRST_REPORT_TIME = 15;
    public static final int SECONED_REPORT_TIME = 60;
    public static final int THIRD_REPORT_TIME = 180;
    public static long sPlayingTime = 0;
    /**
     * Epoch time in whole seconds from which the current watch interval is measured. A value of 0
     * means timing has not started, and reportTimeOnEnd then treats the watched time as 0.
     */
    private static int sReportTimeRefTime = 0;
    /**
     * Seconds accrued since sReportTimeRefTime. It is refreshed by pauseTimeReportInterval and
     * reportTimeOnPlaying, and set back to 0 whenever a staged or heartbeat time report is sent.
     */
    private static int sReportTimeInterval = 0;
    /**
     * Session uuid prefix; getUuid appends the stream-switch count to it.
     */
    private static String sUuidPre = null;
    private static int sIndexForSwitchStream = 0;
    /**
     * Prefix made while building a pre-buffer URL, kept until getUuidWhenInit adopts it as
     * sUuidPre.
     */
    private static String sPreBufferUuidPre;
    /**
     * Whether the last URL was built for pre-buffering. getUuidWhenInit uses it to decide whether
     * to adopt sPreBufferUuidPre; clearUuid and reportEnd set it back to false.
     */
    private static boolean sIsPreBuffer = false;
    /**
     * Shared model reused by the init, play, block, time and end reports. Block and time reports
     * overwrite only some fields, so the rest (uuid, cid, vid, name) stay as they were last built.
     */
    private static PlayDataModel sPlayDataModel;
    /**
     * Per-run id cached by generateAppRunId until resetAppRunId clears it.
     */
    private static String sAppRunId;

    /**
     * Starts a new interval. The time is later subtracted from currentTimeMillis()/1000, so it has
     * to be given in epoch seconds.
     */
    public static void initStartPlayTime(int time) {
        sReportTimeInterval = 0;
        sReportTimeRefTime = time;
    }

    /**
     * 暂停计时
     */
    public static void pauseTimeReportInterval() {
        // Freezes the elapsed seconds while playback is paused. For example, ref 1000 and now 1040
        // gives 40; a later reportTimeOnPlaying with isSeek true moves the reference to now - 40,
        // so counting continues from there.
        sReportTimeInterval = (int) (System.currentTimeMillis() / 1000) - sReportTimeRefTime;
    }

    /**
     * Which staged report was sent last. It is null before the first report and stays at
     * TYPE_SECOND once reached, so every later report uses the 180-second step.
     */
    private static ReportTimeType refReportType;

    private static enum ReportTimeType {
        TYPE_FIRST, TYPE_SECOND
    }

    /**
     * Clears all timing state, including the stage, so the next session starts again with the
     * 15-second report.
     */
    public static void resetStartPlayTime() {
        sReportTimeRefTime = 0;
        sReportTimeInterval = 0;
        refReportType = null;
    }

    /**
     * Starts a fresh session uuid with no switch suffix and drops any pending pre-buffer state.
     */
    public static void clearUuid() {
        sUuidPre = initUuidPre();
        sIndexForSwitchStream = 0;
        sIsPreBuffer = false;
    }

    public static void addSwitchStreamCount() {
        // After each stream switch, later reports use prefix_n. For example, after the second
        // switch, prefix P becomes P_2.
        sIndexForSwitchStream++;
    }

    /**
     * Returns the uuid to embed in a stream URL. A pre-buffer URL gets a brand-new prefix, saved
     * in sPreBufferUuidPre, with no switch suffix; a normal URL gets the current uuid.
     */
    public static String getUuidWhenConstructUrl(boolean isPreBuffer) {
        sIsPreBuffer = isPreBuffer;
        String realUuidPre = null;
        if (!isPreBuffer) {
            realUuidPre = getUuid();
        } else {
            sPreBufferUuidPre = initUuidPre();
            realUuidPre = sPreBufferUuidPre;
        }
        return realUuidPre;
    }

    public static String getUuidWhenInit() {
        // When the last URL was built for pre-buffering, the init report adopts the prefix already
        // placed in that URL; otherwise a new prefix is made. Either way the switch count
        // restarts, so the value returned is the bare prefix.
        if (!sIsPreBuffer) {
            sUuidPre = initUuidPre();
        } else {
            sUuidPre = sPreBufferUuidPre;
        }
        sIndexForSwitchStream = 0;
        return getUuid();
    }

    private static String initUuidPre() {
        String uuidTemp = null;
        String macAddress = SystemUtil.getMacAddress();
        // The prefix is the MAC followed by the epoch milliseconds, or a dash followed by the
        // milliseconds when StringUtils.equalsNull finds no MAC.
        uuidTemp = !StringUtils.equalsNull(macAddress) ? macAddress + System.currentTimeMillis()
                : ("-" + System.currentTimeMillis());
        return uuidTemp;
    }

    private static String getUuid() {
        // Index 0 means no switch yet, so the bare prefix is returned; otherwise the result is
        // prefix, underscore, index.
        return sIndexForSwitchStream == 0 ? sUuidPre : (sUuidPre + "_" + sIndexForSwitchStream);
    }

    public static String getAdUuid() {
        // Returns the prefix without the switch suffix, so the value stays the same across stream
        // switches.
        return sUuidPre;
    }

    /**
     * 上报初始化
     *
     * @param cid cid
     * @param pid 专辑id
     * @param vid video id
     * @param vlen video length
     * @param ref ref
     * @param vt 播放模型
     * @param videoName videoname
     * @param ipt ipt
     * @param cIdAlt 上级昆仑栏目id
     */
    public static void reportInit(String cid, String pid, String vid, String vlen, String ref, String vt,
                                  String videoName, String zid, String cIdAlt, String ipt, String containerId, String source) {
        // Short form that passes no ch or mlid and a repeat of 0.
        reportInit(cid, pid, vid, vlen, ref, vt, videoName, zid, null ,null ,0, cIdAlt, ipt, containerId, source);
    }

    public static void reportInit(String cid, String pid, String vid, String vlen, String ref, String vt,
                                  String videoName, String zid, String ch, String mlid, int repeat, String cIdAlt, String ipt, String containerId, String source) {
        // getUuidWhenInit resets the switch count, so the init report and every report up to the
        // next switch share the bare prefix.
        String suuid = getUuidWhenInit();
        Logger.print(TAG, "reportInit" + " cid = " + cid + "  pid = " + pid + "  vid = " + vid + "  vlen = " + vlen + "  ref = "
                + ref + "  vt = " + vt + "  videoName = " + videoName + "  suuid = " + suuid + " ch = " + ch + " mlid = " + mlid + " repeat = " + repeat);
        // Replaces the shared model, so later block and time reports inherit this item's ids, name
        // and uuid.
        sPlayDataModel = PlayDataModel.getBuilder().//
                acode("init").//
                pt(0).//
                ut(0).//
                uuid(suuid).//
                cid(cid).//
                pid(pid).//
                vid(vid).//
                vlen(vlen).//
                ref(ref).//
                zid(zid).//
                vt(vt).//
                name(videoName).//
                ry(0).//
                ch(ch).//
                mlid(mlid).//
                repeat(repeat).//
                cid(cIdAlt). //
                ctime(System.currentTimeMillis() + "").//
                cdev(LeSdkCdeUtil.getInstance().getCdeVersion()).
                caid(LeSdkCdeUtil.getInstance().getAppId() + "").
                ipt(ipt).//
                from(ExternalParametersUtils.getInstance().getFrom()).//
                source(source).
                cur_url("1000102").
                containerId(containerId).
                build();
        ReportTools.reportPlay(sPlayDataModel);
        // The environment report follows init and carries the same bare prefix together with the
        // cached run id.
        reportEnv(zid);
    }

    public static void reportMidInit(String cid, String pid, String vid, String vlen, String ref, String vt,
                                     String videoName, String zid, String cIdAlt, String ipt, String containerId) {
        // Short form that passes no ch or mlid and a repeat of 0.
        reportMidInit(cid, pid, vid, vlen, ref, vt, videoName, zid, null, null, 0, cIdAlt, ipt, containerId);
    }
    public static void reportMidInit(String cid, String pid, String vid, String vlen, String ref, String vt,
                                  String videoName, String zid, String ch, String mlid, int repeat, String cIdAlt, String ipt, String containerId) {
        Logger.print(TAG, "reportInit" + " cid = " + cid + "  pid = " + pid + "  vid = " + vid + "  vlen = " + vlen + "  ref = "
                + ref + "  vt = " + vt + "  videoName = " + videoName + "  suuid = " + " ch = " + ch + " mlid = " + mlid + " repeat = " + repeat);
        // Only rebuilds the shared model with action mid_start_init and sends nothing. Later
        // block, time and end reports change this model in place and so carry its ids.
        sPlayDataModel = PlayDataModel.getBuilder().//
                acode("mid_start_init").//
                pt(0).//
                ut(0).//
                cid(cid).//
                pid(pid).//
                vid(vid).//
                vlen(vlen).//
                ref(ref).//
                zid(zid).//
                vt(vt).//
                name(videoName).//
                ry(0).//
                ch(ch). //
                mlid(mlid). //
                repeat(repeat).//
                cid(cIdAlt). //
                ctime(System.currentTimeMillis() + "").//
                cdev(LeSdkCdeUtil.getInstance().getCdeVersion()).
                caid(LeSdkCdeUtil.getInstance().getAppId() + "").
                ipt(ipt).//
                from(ExternalParametersUtils.getInstance().getFrom()).
                containerId(containerId).
                build();
    }
    /**
     * 上报播放
     *
     * @param cid cid
     * @param pid 专辑id
     * @param vid video id
     * @param vlen video length
     * @param ref ref
     * @param videoName videoname
     * @param pay pay状态，是付费内容还是非付费内容
     */
    public static void reportPlay(String action, String cid, String pid, String vid, String vlen, String ref, String vt,
                                  String videoName, String zid, String ipt, String prl, String pay, String joint, String stc, String from, String containerId, int pypay, int isvip, int ispay, int chargeType, String extensionReport) {
        // Delegates with ch and mlid null, repeat 0 and both seek positions 0, so no seek fields
        // are set.
        reportPlay(action, cid, pid, vid, vlen, ref, vt, videoName, zid, null, null, 0, ipt, prl, pay, joint, stc, from, containerId, pypay, isvip, ispay, chargeType, extensionReport, 0, 0);
    }
    public static void reportPlay(String action, String cid, String pid, String vid, String vlen, String ref, String vt,
                                  String videoName, String zid, String ch, String ipt, String prl, String pay, String joint, String stc, String from, String containerId, int pypay, int isvip, int ispay, int chargeType, String extensionReport) {
        // Same as above, but keeps the caller's ch.
        reportPlay(action, cid, pid, vid, vlen, ref, vt, videoName, zid, ch, null, 0, ipt, prl, pay, joint, stc, from, containerId, pypay, isvip, ispay, chargeType, extensionReport, 0, 0);
    }

    public static void reportPlay(String action, String cid, String pid, String vid, String vlen, String ref, String vt,
                                  String videoName, String zid, String ipt, String prl, String pay, String joint, String stc, String from, String containerId, int pypay, int isvip, int ispay, int chargeType, String extensionReport,
                                  int seekFrom, int seekTo) {
        // Carries seek positions; ch, mlid and repeat are left empty.
        reportPlay(action, cid, pid, vid, vlen, ref, vt, videoName, zid, null, null, 0, ipt, prl, pay, joint, stc, from, containerId, pypay, isvip, ispay, chargeType, extensionReport, seekFrom, seekTo);
    }

    public static void reportPlay(String action, String cid, String pid, String vid, String vlen, String ref, String vt,
                                  String videoName, String zid,String ch, String mlid, int repeat, String ipt, String prl, String pay, String joint, String stc, String from, String containerId, int pypay, int isvip, int ispay, int chargeType, String extensionReport,
                                  int seekFrom, int seekTo) {
        // Uses the current uuid including any switch suffix, whereas init resets the suffix.
        String suuid = getUuid();
        // An empty from falls back to the value held by ExternalParametersUtils.
        if (TextUtils.isEmpty(from)) {
            from = ExternalParametersUtils.getInstance().getFrom();
        }
        // The real gone list is attached only for play, time, block and eblock actions; any other
        // action gets a dash.
        String gonelist = getGoneList(action);
        Logger.print(TAG, "reportPlay" + " ac = " + action + " cid = " + cid + "  pid = " + pid + "  vid = " + vid + "  vlen = " + vlen + "  ref = "
                + ref + "  vt = " + vt + "  videoName = " + videoName + "  uuid = " + suuid + " ch =  mlid = " + mlid + " repeat = " + repeat + " from = " + from
                + " mExtensionVidioReport=" + extensionReport + " gonelist = " + gonelist);
        // Always builds a new shared model, so fields such as bt left by an earlier block report
        // are discarded.
        sPlayDataModel = PlayDataModel.getBuilder().//
                acode(action).//
                pt(0).//
                ut(0).//
                uuid(suuid).//
                cid(cid).//
                pid(pid).//
                vid(vid).//
                vlen(vlen).//
                ref(ref).//
                zid(zid).//
                vt(vt).//
                name(videoName).//
                ry(0).//
                mlid(mlid). //
                repeat(repeat). //
                ctime(System.currentTimeMillis() + "").//
                ipt(ipt).//
                prl(prl).//
                pay(pay).//
                joint(joint).//
                stc(stc).//
                from(from).//
                containerId(containerId).
                mExtensionVidioReport(extensionReport).
                ch(TextUtils.isEmpty(ch) ? AppConfig.getBsChannel() : ch). //
                gonelist(gonelist).
                build();
        // Pay and membership flags are applied through setters after the build.
        sPlayDataModel.setPypay(pypay);
        sPlayDataModel.setVip(isvip);
        sPlayDataModel.setIspay(ispay);
        sPlayDataModel.setChargeType(chargeType);
        // 有拖动起止位置时才上报
        if (seekFrom > 0 || seekTo > 0) {
            sPlayDataModel.setSeekFrom(seekFrom);
            sPlayDataModel.setSeekTo(seekTo);
        }
        ReportTools.reportPlay(sPlayDataModel);
    }

    /**
     * 上报缓冲
     *
     * @param cid cid
     * @param pid 专辑id
     * @param vid video id
     * @param vlen video length
     * @param ref ref
     * @param vt 播放模型
     * @param videoName videoname
     * @param ut ut
     * @param bt bt
     * @param ctime ctime
     * @param ac ac
     */
    public static void reportBlock(String cid, String pid, String vid, String vlen, String ref, String vt,
                                   String videoName, int ut, int bt, String ctime, String ac) {
        reportBlock(cid, pid, vid, vlen, ref, vt, videoName, ut, null, null, 0, bt, ctime, ac);
    }

    public static void reportBlock(String cid, String pid, String vid, String vlen, String ref, String vt,
                                   String videoName, int ut, String ch, String mlid, int repeat, int bt, String ctime, String ac) {
        // The uuid is used only when no shared model exists; otherwise the stored model keeps its
        // own uuid.
        String suuid = getUuid();
        Logger.print(TAG, "reportBlock" + " cid = " + cid + "  pid = " + pid + "  vid = " + vid + "  vlen = " + vlen + "  ref = "
                + ref + "  vt = " + vt + " videoName = " + videoName + "  ut = " + ut + "  uuid = " + suuid + " ch = " + ch + " mlid = " + mlid + " repeat = " + repeat + "bt=" + bt + "ctime=" + ctime + "ac=" + ac);
        // Reuses the shared model so the ids from init or play stay. Pay-related fields left by a
        // play report are set to null so they are not sent with the block record.
        if (sPlayDataModel != null) {
            sPlayDataModel.setAc(ac);
            sPlayDataModel.setPt(0);
            sPlayDataModel.setUt(ut);
            sPlayDataModel.setCh(ch);
            sPlayDataModel.setMlid(mlid);
            sPlayDataModel.setRepeat(repeat);
            sPlayDataModel.setBt(bt);
            sPlayDataModel.setCtime(ctime);
            sPlayDataModel.setPrl(null);
            sPlayDataModel.setPay(null);
            sPlayDataModel.setJoint(null);
            sPlayDataModel.setStc(null);
        } else {
            // Used when nothing was reported earlier: builds a model from the arguments alone.
            sPlayDataModel = PlayDataModel.getBuilder().//
                    acode(ac).// ac
                    pt(0).//
                    ut(ut).//
                    uuid(suuid).//
                    cid(cid).//
                    pid(pid).//
                    vid(vid).//
                    vlen(vlen).//
                    ref(ref).//
                    vt(vt).//
                    name(videoName).//
                    ry(0).//
                    ch(ch). //
                    mlid(mlid). //
                    repeat(repeat).//
                    bt(bt).//
                    ctime(ctime).
                    build();
        }
        // The gone list and from are refreshed on both paths before sending.
        sPlayDataModel.setGonelist(getGoneList(ac));
        sPlayDataModel.setFrom(ExternalParametersUtils.getInstance().getFrom());
        ReportTools.reportPlay(sPlayDataModel);
    }

    /**
     * 播放过程中的计时数据统计上报
     *
     * @param cid cid
     * @param pid 专辑id
     * @param vid video id
     * @param vlen video length
     * @param ref ref
     * @param videoName videoname
     */
    public static void reportTimeOnPlaying(boolean isSeek, String cid, String pid, String vid, String vlen, String ref,
                                           String vt, String videoName, String zid, String ipt, String containerId) {
        reportTimeOnPlaying(isSeek, cid, pid, vid, vlen, ref, vt, videoName, null, null, 0, zid, ipt, containerId);
    }

    public static void reportTimeOnPlaying(boolean isSeek, String cid, String pid, String vid, String vlen, String ref,
                                           String vt, String videoName, String ch, String mlid, int repeat, String ipt, String containerId) {
        reportTimeOnPlaying(isSeek, cid, pid, vid, vlen, ref, vt, videoName, ch, mlid, repeat, null, ipt, containerId);
    }

    public static void reportTimeOnPlaying(boolean isSeek, String cid, String pid, String vid, String vlen, String ref,
                                           String vt, String videoName, String ch, String mlid, int repeat, String zid, String ipt, String containerId) {
        // Works in whole epoch seconds to match sReportTimeRefTime.
        int nowTime = (int) (System.currentTimeMillis() / 1000);
        // After a seek or resume, the frozen interval is kept and the reference is moved so that
        // now - ref equals it; otherwise the interval is measured afresh from the reference.
        if (isSeek) {
            sReportTimeRefTime = nowTime - sReportTimeInterval;
        } else {
            sReportTimeInterval = nowTime - sReportTimeRefTime;
        }
        // Stage 1. For example, ref 1000 and now 1016 gives 16, which is at least 15, so pt 15 is
        // sent (the threshold, not 16). The stage moves to TYPE_FIRST and counting restarts from
        // 1016.
        if (refReportType == null && sReportTimeInterval >= FIRST_REPORT_TIME) {
            refReportType = ReportTimeType.TYPE_FIRST;
            sReportTimeInterval = 0;
            sReportTimeRefTime = nowTime;
            reportTime(FIRST_REPORT_TIME, cid, pid, vid, vlen, ref, vt, videoName, ch, mlid, repeat, zid, ipt, containerId);
        } else if (refReportType == ReportTimeType.TYPE_FIRST && sReportTimeInterval >= SECONED_REPORT_TIME) {
            refReportType = ReportTimeType.TYPE_SECOND;
            sReportTimeInterval = 0;
            sReportTimeRefTime = nowTime;
            reportTime(SECONED_REPORT_TIME, cid, pid, vid, vlen, ref, vt, videoName, ch, mlid, repeat, zid, ipt, containerId);
        } else if (refReportType == ReportTimeType.TYPE_SECOND && sReportTimeInterval >= THIRD_REPORT_TIME) {
            sReportTimeInterval = 0;
            sReportTimeRefTime = nowTime;
            reportTime(THIRD_REPORT_TIME, cid, pid, vid, vlen, ref, vt, videoName, ch, mlid, repeat, zid, ipt, containerId);
        }
    }

    /**
     * 播放结束的计时数据统计上报
     *
     * @param cid cid
     * @param pid 专辑id
     * @param vid video id
     * @param vlen video length
     * @param ref ref
     * @param videoName videoname
     * @param zid zid
     * @param ipt ipt
     */
    public static void reportTimeOnEnd(boolean isCounter, String cid, String pid, String vid, String vlen, String ref,
                                       String vt, String videoName, String zid, String ipt) {
        reportTimeOnEnd(isCounter, cid, pid, vid, vlen, ref, vt, videoName, null, null, 0, zid, ipt);
    }

    public static void reportTimeOnEnd(boolean isCounter, String cid, String pid, String vid, String vlen, String ref,
                                       String vt, String videoName, String ch, String mlid, int repeat, String ipt, String containerId) {
        reportTimeOnEnd(isCounter, cid, pid, vid, vlen, ref, vt, videoName, ch, mlid, repeat, null, ipt, containerId);
    }

    public static void reportTimeOnEnd(boolean isCounter, String cid, String pid, String vid, String vlen, String ref,
                                       String vt, String videoName, String ch, String mlid, int repeat, String zid, String ipt, String containerId) {
        // Without isCounter, the interval is measured up to now. A reference of 0 means timing
        // never started, so the interval becomes 0 and nothing is reported.
        if (!isCounter) {
            if (sReportTimeRefTime > 0) {
                int nowTime = (int) (System.currentTimeMillis() / 1000);
                sReportTimeInterval = nowTime - sReportTimeRefTime;
            } else {
                sReportTimeInterval = 0;
            }
        } else {
            // With isCounter, the interval already stored (for example by pauseTimeReportInterval)
            // is sent through reportTimeForHttp and timing is reset. The reset leaves the interval
            // at 0, so the report below is skipped.
            if (sReportTimeInterval > 1) {
                reportTimeForHttp(sReportTimeInterval, cid, pid, vid, vlen, ref, vt, videoName, ch, mlid, repeat, zid, ipt, containerId);
                resetStartPlayTime();
            }
            Logger.e(TAG, "reportTime4" + "  pt = " + sReportTimeInterval + "  heartbeat is less than 2 sec!");
        }
        // Sends the leftover time only when more than one second remains. For example, ref 1000
        // and now 1005 gives pt 5.
        if (sReportTimeInterval > 1) {
            reportTime(sReportTimeInterval, cid, pid, vid, vlen, ref, vt, videoName, ch, mlid, repeat, zid, ipt, containerId);
        } else {
            Logger.e(TAG, "reportTime1" + "  pt = " + sReportTimeInterval + "  heartbeat is less than 2 sec!");
        }
        // Always clears timing so the next item starts again at the 15-second stage.
        resetStartPlayTime();
    }

    /**
     * reportTime 计时上报
     *
     * @param pt pt(播放的时长）
     * @param cid cid
     * @param pid 专辑id
     * @param vid video
     * @param vlen video length
     * @param ref ref
     * @param videoName videoname
     */
    private static void reportTime(int pt, String cid, String pid, String vid, String vlen, String ref, String vt,
                                   String videoName, String ch, String mlid, int repeat, String zid, String ipt, String containerId) {
        // 只有播放时长大于1秒时才有上报数据
        if (pt <= 1) {
            Logger.e(TAG, "reportTime2" + "  pt = " + pt + "  heartbeat is less than 2 sec!");
            return;
        }
        // Turns the shared model into a time record with this pt and sends it.
        sPlayDataModel = buildPlayDataModel(pt, cid, pid, vid, vlen, ref, vt, videoName, ch, mlid, repeat, zid, ipt, containerId);
        ReportTools.reportPlay(sPlayDataModel);
    }

    /**
     * 上报播放停止后的播放时长
     *
     * @param pt pt(播放的时长）
     * @param cid cid
     * @param pid 专辑id
     * @param vid video
     * @param vlen video length
     * @param ref ref
     * @param videoName videoname
     */
    private static void reportTimeForHttp(int pt, String cid, String pid, String vid, String vlen, String ref, String vt,
                                          String videoName, String ch, String mlid, int repeat, String zid, String ipt, String containerId) {
        // 只有播放时长大于1秒时才有上报数据
        if (pt <= 1) {
            Logger.e(TAG, "reportTime3" + "  pt = " + pt + "  heartbeat is less than 2 sec!");
            return;
        }
        // Same path as reportTime; used by the isCounter branch of reportTimeOnEnd.
        sPlayDataModel = buildPlayDataModel(pt, cid, pid, vid, vlen, ref, vt, videoName, ch, mlid, repeat, zid, ipt, containerId);
        ReportTools.reportPlay(sPlayDataModel);
    }

    private static PlayDataModel buildPlayDataModel(int pt, String cid, String pid, String vid, String vlen, String ref,
                                                    String vt, String videoName, String ch, String mlid, int repeat, String zid, String ipt, String containerId) {
        // The uuid is used only when a fresh model is built; an existing model keeps its uuid and
        // ids.
        String suuid = getUuid();
        Logger.print(TAG, "reportTime1" + " pt = " + pt + "  cid = " + cid + "  pid = " + pid + "  vid = " + vid + "  vlen = " + vlen + "  ref = "
                + ref + "  vt = " + vt + "  videoName = " + videoName + "  uuid = " + suuid + " ch = " + ch + " mlid = " + mlid + " repeat = " + repeat);
        // With an existing model, the record becomes a time record with this pt, ut 0 and
        // pay-related play fields set to null, while cid, pid, vid and name are kept.
        if (sPlayDataModel != null) {
            sPlayDataModel.setAc("time");
            sPlayDataModel.setPt(pt);
            sPlayDataModel.setUt(0);
            sPlayDataModel.setCh(ch);
            sPlayDataModel.setMlid(mlid);
            sPlayDataModel.setRepeat(repeat);
            sPlayDataModel.setZid(zid);
            sPlayDataModel.setIpt(ipt);
            sPlayDataModel.setPrl(null);
            sPlayDataModel.setPay(null);
            sPlayDataModel.setJoint(null);
            sPlayDataModel.setStc(null);
            sPlayDataModel.setVt(vt);
            sPlayDataModel.setContainerId(containerId);
        } else {
            // With no earlier model, one is built from the arguments.
            sPlayDataModel = PlayDataModel.getBuilder().//
                    acode("time").//
                    pt(pt).// for time
                    ut(0).//
                    uuid(suuid).//
                    cid(cid).// for time
                    pid(pid).//
                    vid(vid).//
                    vlen(vlen).//
                    ref(ref).//
                    vt(vt).//
                    name(videoName).//
                    ry(0).//
                    ch(ch).//
                    mlid(mlid).//
                    repeat(repeat). //
                    zid(zid).// for time
                    ipt(ipt).// for time
                    containerId(containerId).
                    build();
        }
        sPlayDataModel.setGonelist(getGoneList("time"));
        sPlayDataModel.setCtime(System.currentTimeMillis() + "");
        sPlayDataModel.setFrom(ExternalParametersUtils.getInstance().getFrom());
        // Returns the shared instance itself, so assigning the result to sPlayDataModel keeps the
        // same object.
        return sPlayDataModel;
    }

    /**
     * 上报播放结束
     *
     * @param cid cid
     * @param pid 专辑id
     * @param vid video id
     * @param vlen video length
     * @param ref ref
     * @param videoName videoname
     */
    public static PlayDataModel reportEnd(String cid, String pid, String vid, String vlen, String ref, String vt,
                                          String videoName, String zid) {
        return reportEnd(cid, pid, vid, vlen, ref, vt, videoName, null, null, 0 ,zid);
    }

    public static PlayDataModel reportEnd(String cid, String pid, String vid, String vlen, String ref, String vt,
                                          String videoName, String ch, String mlid, int repeat) {
        return reportEnd(cid, pid, vid, vlen, ref, vt, videoName, ch, mlid, repeat, null);
    }

    public static PlayDataModel reportEnd(String cid, String pid, String vid, String vlen, String ref, String vt,
                                          String videoName, String ch, String mlid, int repeat, String zid) {
        String suuid = getUuid();
        // Clears the pre-buffer flag so the next init makes a new prefix rather than adopting a
        // stale one.
        sIsPreBuffer = false;
        Logger.print(TAG, "reportEnd" + " cid = " + cid + "  pid = " + pid + "  vid = " + vid + "  vlen = " + vlen + "  ref = "
                + ref + "  vt = " + vt + "  videoName = " + videoName + "  uuid = " + suuid);
        PlayDataModel playDataModel = null;
        // Hands the shared model to the caller as an end record and drops the static reference.
        // The next block or time report therefore builds a new model unless an init or play report
        // comes first.
        if (sPlayDataModel != null) {
            playDataModel = sPlayDataModel;
            playDataModel.setAc("end");
            playDataModel.setPt(0);
            playDataModel.setUt(0);
            playDataModel.setCh(ch);
            playDataModel.setMlid(mlid);
            playDataModel.setRepeat(repeat);
            playDataModel.setZid(zid);
            playDataModel.setPrl(null);
            playDataModel.setPay(null);
            playDataModel.setJoint(null);
            playDataModel.setStc(null);
            playDataModel.setVt(vt);
            sPlayDataModel = null;
        } else {
            playDataModel = PlayDataModel.getBuilder().//
                    acode("end"). //
                    pt(0).//
                    ut(0).//
                    uuid(suuid).//
                    cid(cid).//
                    pid(pid).//
                    vid(vid).//
                    vlen(vlen).//
                    ref(ref).//
                    vt(vt).//
                    name(videoName).//
                    ry(0).//
                    ch(ch). //
                    mlid(mlid). //
                    repeat(repeat).//
                    ctime(System.currentTimeMillis() + "").
                    build();

        }
        playDataModel.setCtime(System.currentTimeMillis() + "");
        playDataModel.setFrom(ExternalParametersUtils.getInstance().getFrom());
        // The end record is returned, not sent; the caller chooses when to report it.
        return playDataModel;
    }

    /**
     * reportPv 数据上报
     *
     * @param cid cid
     * @param pid 专辑id
     * @param vid video
     * @param ct ct(为 4 时上报 4，否则上报 2)
     * @param ref ref
     * @param name name
     * @param zid zid
     */
    public static void reportPv(String cid, String pid, String vid, int ct, String ref, String name, String zid, String curUrl) {
        reportPv(cid, pid, vid, ct, ref, name, zid, curUrl, "");
    }

    /**
     * reportPv 数据上报
     *
     * @param cid
     * @param pid
     * @param vid
     * @param ct 为 4 时上报 4，否则上报 2
     * @param ref
     * @param name
     */
    public static void reportPv(String cid, String pid, String vid, int ct, String ref, String name, String zid, String curUrl, String containerId) {
        // Any ct other than 4 is reported as 2; for example, ct 1 gives 2.
        int type = ct != 4 ? 2 : 4;
        Logger.print(TAG, "reportPv cid = " + cid + "  pid = " + pid + "  vid = " + vid + "  ref = " + ref + "  name = " + name);
        // tid is z when a zid is given and p otherwise.
        ReportTools.reportPv(PvDataModel.getBuilder().//
                tid(TextUtils.isEmpty(zid) ? "p" : "z").//
                cid(cid).//
                ct(type).//
                pid(pid).//
                from(ExternalParametersUtils.getInstance().getFrom()).//
                vid(vid).//
                cur_url(curUrl).//
                ref(ref).//
                name(name).//
                zid(zid).//
                containerId(containerId).
                build());
    }

    private static void reportEnv(String zid) {
        Logger.print(TAG, "reportEnv uuid = " + sUuidPre);
        // Environment record tagged pl with the bare prefix, so it matches the init report even
        // after stream switches.
        EnvDataModel envDataModel = new EnvDataModel(sUuidPre, "pl", zid);
        envDataModel.setAppRunId(generateAppRunId());
        ReportTools.reportEnv(envDataModel);
    }

    /**-----------上报精细化运营 一次性付费页面 start-----------**/
    public static void reportPvForTVodPayTip(String cid, String pid, String vid, String ref, String curUrl, StargazerReportData reportData, String top_try) {
        // Page-view record with a fixed tid of p and ct of 2.
        PvDataModel payTipPvModel = PvDataModel.getBuilder().// 一次付费页面的pv上报
                tid("p").//
                ct(2).//
                cur_url(curUrl).//
                cid(cid).// 剧集所属视频栏目的cid
                pid(pid).//
                vid(vid).//
                ref(ref).//
                build();
        // Stargazer data is attached as its toString text only when it is given.
        if (reportData != null) {
            payTipPvModel.setStargazerReportData(reportData.toString());
        }
        payTipPvModel.setTop_try(top_try);
        payTipPvModel.setFrom(ExternalParametersUtils.getInstance().getFrom());
        ReportTools.reportPv(payTipPvModel);
    }

    public static void reportPvForNativeTvPayPageActivity(String cid, String pid, String vid, String ref, String curUrl,
            StargazerReportData reportData, String payFlag, String sPartnerFlag, String shiguang, String from) {
        // Page-view record for the payment page, carrying the payment path and the external
        // parameter data.
        PvDataModel paySchemePayTipPvModel = PvDataModel.getBuilder().// 三方自动续费页
        tid("p").//
                ct(2).//
                cid(cid).//
                pid(pid).//
                vid(vid).//
                ref(ref).//
                cur_url(curUrl).//
                paypath(payFlag).//
                externalBurrowReportData(shiguang).//
                from(from).//
                build();
        if (reportData != null) {
            paySchemePayTipPvModel.setStargazerReportData(reportData.toString());
        }
        // The partner flag is stored as the cashier id.
        paySchemePayTipPvModel.setCashierId(sPartnerFlag);
        ReportTools.reportPv(paySchemePayTipPvModel);
    }

    public static void reportClickEventReportForTVodPayTip(String cid, String pid, String vid, String curUrl, String targetUrl, int rank, String stargazerData, String cpsid, String top_try) {
        // Click action record with a fixed action, area and page; rank is sent as text.
        ActionDataModel payTipActionModel = ActionDataModel.getBuilder().// 一次性付费页面的action上报
                acode("0").//
                ar("0").//
                cur_url(curUrl).//
                page("1").//
                cid(cid).// 剧集所属视频栏目的cid
                pid(pid).//
                vid(vid).//
                targetUrl(targetUrl).//
                rank(rank + "").//
                stargazerData(stargazerData).//
                from(ExternalParametersUtils.getInstance().getFrom()).
                build();
        payTipActionModel.setCpsid(cpsid);
        payTipActionModel.setTop_try(top_try);
        ReportTools.reportAction(payTipActionModel);
    }

    public static void reportPvForSinglePayTip(String cid, String pid, String vid, String ref) {
        // Page-view record with a fixed page id.
        PvDataModel payTipPvModel = PvDataModel.getBuilder().// 一次付费页面的pv上报
                tid("p").//
                ct(2).//
                cur_url("1000626").//
                cid(cid).// 剧集所属视频栏目的cid
                pid(pid).//
                vid(vid).//
                ref(ref).//
                build();
        ReportTools.reportPv(payTipPvModel);
    }

    public static void reportClickEventReportForSinglePayTip() {
        // Click record with fixed source and target page ids and a rank of 1.
        ActionDataModel payTipActionModel = ActionDataModel.getBuilder().// 一次性付费页面的action上报
                acode("0").//
                ar("0").//
                cur_url("1000626").//
                page("1").//
                targetUrl("1000612").//
                rank("1"). //
                build();
        ReportTools.reportAction(payTipActionModel);
    }

    /**-----------上报精细化运营 一次性付费页面 end-----------**/

    public static void reportPlayTimeData(String cid, String pid, int duration, int isRemind, String from, String ref) {

    }

    public static void reportPlayTimeData(String cid, String pid, int duration, int isRemind, String from) {

    }

    public static void reportPlayTimeData(String cid, String pid, int duration, int isRemind) {

    }

    public static void reportPlayError(String cid, String pid, String vid, String vlen, String ref, String from){
        // Carries the current uuid with its switch suffix; the extra field is from=value, or an
        // empty string when from is null.
        ReportTools.reportErr(ErrorPlayModel.build(cid, pid, vid, vlen, ref, getUuid(), (from != null ? ("from="+from) : "")));
    }
    public static String generateAppRunId(){
        String str;
        // The id is created once per run from the MAC and the clock, then reused until
        // resetAppRunId clears it.
        if (!StringUtils.equalsNull(sAppRunId)) {
            Logger.print(TAG, "old generateAppRunId:" + sAppRunId);
        } else {
            sAppRunId = SystemUtil.getMacAddress() + "_" + System.currentTimeMillis();
            Logger.print(TAG, "new generateAppRunId:" + sAppRunId);
        }
        str = sAppRunId;
        return str;
    }

    public static void resetAppRunId(){
        Logger.print(TAG, "resetAppRunId");
        // Clears the cached id; the next generateAppRunId call checks it with
        // StringUtils.equalsNull.
        sAppRunId = "";
    }

    public static void reportHeartBeatForPlayAction(boolean isSeek, String cid, String pid, String vid, String vlen,
                                                    String ref, String vt, String videoName, String ch, String mlid, int repeat, String zid, String ipt, String containerId) {
        int nowTime = (int) (System.currentTimeMillis() / 1000);
        // Uses the interval already stored rather than the current clock, so the interval has to
        // have been refreshed by pauseTimeReportInterval or reportTimeOnPlaying; values under 2
        // seconds are skipped.
        if (sReportTimeInterval < 2) {
            Logger.print(TAG, "sReportTimeInterval is less than one second, skip report heartbeat!!");
            return;
        }
        // Every stage here sends the measured interval and needs no threshold. The stage only
        // moves from null to TYPE_FIRST to TYPE_SECOND, where it stays.
        if (refReportType == null) {
            refReportType = ReportTimeType.TYPE_FIRST;
            sPlayDataModel = buildPlayDataModel(sReportTimeInterval, cid, pid, vid, vlen, ref, vt, videoName, ch, mlid, repeat, zid, ipt, containerId);
            // reportTime fills the same shared model again and sends it.
            reportTime(sReportTimeInterval, cid, pid, vid, vlen, ref, vt, videoName, ch, mlid, repeat, zid, ipt, containerId);
            // Restarts counting from now, so the next heartbeat reports only new seconds.
            sReportTimeInterval = 0;
            sReportTimeRefTime = nowTime;
        } else if (refReportType == ReportTimeType.TYPE_FIRST) {
            refReportType = ReportTimeType.TYPE_SECOND;
            sPlayDataModel = buildPlayDataModel(sReportTimeInterval, cid, pid, vid, vlen, ref, vt, videoName, ch, mlid, repeat, zid, ipt, containerId);
            reportTime(sReportTimeInterval, cid, pid, vid, vlen, ref, vt, videoName, ch, mlid, repeat, zid, ipt, containerId);
            sReportTimeInterval = 0;
            sReportTimeRefTime = nowTime;
        } else if (refReportType == ReportTimeType.TYPE_SECOND) {
            sPlayDataModel = buildPlayDataModel(sReportTimeInterval, cid, pid, vid, vlen, ref, vt, videoName, ch, mlid, repeat, zid, ipt, containerId);
            reportTime(sReportTimeInterval, cid, pid, vid, vlen, ref, vt, videoName, ch, mlid, repeat, zid, ipt, containerId);
            sReportTimeInterval = 0;
            sReportTimeRefTime = nowTime;
        }
    }

    private static String getGoneList(String ac) {
        // Only play, time, block and eblock records carry the gone list.
        if (!("play".equals(ac) || "time".equals(ac) || "block".equals(ac) || "eblock".equals(ac))) {
            return "-";
        }
        // Reads the static gone list held on PlaybackStateReporter; null or empty gives a dash.
        return TextUtils.isEmpty(PlaybackStateReporter.mGoneList) ? "-" : PlaybackStateReporter.mGoneList;
    }
}
