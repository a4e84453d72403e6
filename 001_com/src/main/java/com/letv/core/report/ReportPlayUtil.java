/*
 * Drives playback reporting: keeps one play session id, a MAC-or-dash plus millisecond prefix with
 * an _n suffix after stream switches, builds PlayDataModel, PvDataModel, EnvDataModel and
 * ErrorPlayModel from player data, and sends them through ReportTools. All state is static, so
 * every caller shares a single session at a time. The uuid methods depend on call order: get the
 * uuid for the stream URL, then reportInit fixes the prefix and also sends an env report, then
 * reportPlay for each playback action, with addSwitchStreamCount on a stream change and clearUuid
 * to start a new session.
 */
package com.letv.core.report;

import android.text.TextUtils;

import com.letv.core.log.Logger;
import com.letv.core.report.model.EnvDataModel;
import com.letv.core.report.model.ErrorPlayModel;
import com.letv.core.report.model.PlayDataModel;
import com.letv.core.report.model.PvDataModel;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.SystemUtil;

public class ReportPlayUtil {
    public final static int PLAY_TYPE = 2;
    public static long sPlayingTime = 0;

    /**
     * Current session prefix; null until clearUuid or getUuidWhenInit sets it.
     */
    private static String sUuidPre = null;
    /**
     * Stream switches since the prefix was set; 0 means no suffix on the uuid.
     */
    private static int sIndexForSwitchStream = 0;
    private static PlayDataModel sPlayDataModel = null;
    /**
     * Set by getUuidWhenConstructUrl so that getUuidWhenInit adopts sPreBufferUuidPre instead of
     * making a new prefix.
     */
    private static boolean sIsPreBuffer = false;

    private static String sPreBufferUuidPre = null;

    /**
     * mAppRunId records the id last attached by reportEnv and is only logged; sAppRunId is the
     * cached id that generateAppRunId reuses.
     */
    private static String mAppRunId;
    private static String sAppRunId;

    /**
     * Lazily creates the instance under the class lock; every other member is static and works
     * without it.
     */
    public static synchronized ReportPlayUtil getInstance() {
        if (mInstance == null) {
            mInstance = new ReportPlayUtil();
        }
        return mInstance;
    }

    private static ReportPlayUtil mInstance = null;

    /**
     * Starts a fresh session: new prefix, no switch suffix, and the pre-buffer flag off so the
     * next init makes its own prefix.
     */
    public static void clearUuid() {
        sUuidPre = initUuidPre();
        sIndexForSwitchStream = 0;
        sIsPreBuffer = false;
    }

    public static void addSwitchStreamCount() {
        sIndexForSwitchStream++;
    }

    /**
     * With false it returns the current session uuid; with true it creates a separate prefix and
     * remembers it so the next getUuidWhenInit reuses it, letting the pre-buffered URL and its
     * init report share one uuid. The flag stays as set until the next call here or clearUuid.
     */
    public static String getUuidWhenConstructUrl(boolean isPreBuffer) {
        String result;
        sIsPreBuffer = isPreBuffer;
        if (!isPreBuffer) {
            result = getUuid();
        } else {
            sPreBufferUuidPre = initUuidPre();
            result = sPreBufferUuidPre;
        }
        return result;
    }

    /**
     * Resets the switch count so the init uuid is the bare prefix.
     */
    public static String getUuidWhenInit() {
        if (!sIsPreBuffer) {
            sUuidPre = initUuidPre();
        } else {
            sUuidPre = sPreBufferUuidPre;
        }
        sIndexForSwitchStream = 0;
        return getUuid();
    }

    /**
     * The MAC gets the current milliseconds appended with no separator, or "-" is used in its
     * place when the MAC is empty.
     */
    private static String initUuidPre() {
        String macAddr = SystemUtil.getMacAddress();
        String uuidSeed;
        if (StringUtils.isStringEmpty(macAddr)) {
            uuidSeed = "-" + System.currentTimeMillis();
        } else {
            uuidSeed = macAddr + System.currentTimeMillis();
        }

        return uuidSeed;
    }

    /**
     * Example: prefix P after two addSwitchStreamCount calls gives "P_2"; with none it gives "P".
     */
    private static String getUuid() {
        String result;
        if (sIndexForSwitchStream == 0) {
            result = sUuidPre;
        } else {
            result = sUuidPre + "_" + sIndexForSwitchStream;
        }
        return result;
    }

    /**
     * Bare prefix without the switch suffix; reportEnv uses it so env reports keep the same id
     * across stream switches.
     */
    public static String getAdUuid() {
        return sUuidPre;
    }

    /**
     * Short form passing null ch and mlid and repeat 0.
     */
    public static void reportInit(String cid, String pid, String vid, String vlen,
                                  String ref, String vt, String videoName, String zid, String ipt,
                                  String containerId, int owner) {
        reportInit(cid, pid, vid, vlen, ref, vt, videoName, zid, null, null, 0, ipt,
                containerId, owner);
    }

    /**
     * Fixes the prefix first, so when pre-buffering it must run after
     * getUuidWhenConstructUrl(true); it caches the model in sPlayDataModel, sends it, then sends
     * an env report for the same zid.
     */
    public static void reportInit(String cid, String pid, String vid, String vlen,
                                  String ref, String vt, String videoName, String zid, String ch, String mlid,
                                  int repeat, String ipt, String containerId,
                                  int owner) {
        String suuid = ReportPlayUtil.getUuidWhenInit();
        Logger.print("PlayReportUtil", "reportInit cid = " + cid
                + "  pid = " + pid + "  vid = " + vid + "  vlen = " + vlen
                + "  ref = " + ref + "  vt = " + vt + "  videoName = "
                + videoName + "  suuid = " + suuid + " ch = " + ch + " mlid = " + mlid + " repeat = " + repeat);
        // vt goes through getvt, so it must not be null; cur_url is the fixed page id
        // PG_ID_1000102 and the container id is sent as source.
        sPlayDataModel = PlayDataModel.getBuilder().acode("init").pt(0).ut(0).uuid(suuid)
                .cid(cid).pid(pid).vid(vid).vlen(vlen).ref(ref).zid(zid)
                .vt(getvt(vt)).name(videoName).ry(0).ch(ch).mlid(mlid)
                .repeat(repeat).ctime("" + System.currentTimeMillis())
                .cdev("1.1.80").caid("2204").ipt(ipt)
                .from(ContextProvider.getApplication().getPackageName())
                .source(containerId)
                .cur_url(ReportPageIdConstants.PG_ID_1000102)

                .owner(owner)
                .build();

        ReportTools.reportPlay(sPlayDataModel);
        ReportPlayUtil.reportEnv(zid);
    }

    public static void reportMidInit(String cid, String pid, String vid, String vlen,
                                     String ref, String vt, String videoName, String zid, String newCid,
                                     String ipt, String containerId) {
        reportMidInit(cid, pid, vid, vlen, ref, vt, videoName, zid, null, null, 0, newCid,
                ipt, containerId);
    }

    public static void reportMidInit(String cid, String pid, String vid, String vlen,
                                     String ref, String vt, String videoName, String zid, String ch, String mlid,
                                     int repeat, String newCid, String ipt,
                                     String containerId) {
        Logger.print("PlayReportUtil", "reportInit cid = " + cid
                + "  pid = " + pid + "  vid = " + vid + "  vlen = " + vlen
                + "  ref = " + ref + "  vt = " + vt + "  videoName = "
                + videoName + "  suuid = " + " ch = " + ch + " mlid = " + mlid + " repeat = " + repeat);
        sPlayDataModel = PlayDataModel.getBuilder().acode("init").pt(0).ut(0)
                .cid(cid).pid(pid).vid(vid).vlen(vlen).ref(ref).zid(zid)
                .vt(vt).name(videoName).ry(0).ch(ch).mlid(mlid)
                .repeat(repeat).cid(newCid).ctime("" + System.currentTimeMillis())
                .cdev("1.1.80").caid("2204").ipt(ipt)
                .from(ContextProvider.getApplication().getPackageName())
                .containerId(containerId).build();

    }

    /**
     * Overload without ch, mlid, repeat or seek positions; passes null, null, 0 and seek 0, 0.
     */
    public static void reportPlay(String acode, String cid,
                                  String pid, String vid, String vlen,
                                  String ref, String vt, String videoName,
                                  String zid, String ipt, String prl,
                                  String pay, String joint, String stc, int pypay, int vip,
                                  int ispay, int chargeType, String mExtensionVidioReport,
                                  int owner, int pt, int curPosition) {
        reportPlay(acode, cid, pid, vid, vlen, ref, vt, videoName, zid, null, null, 0,
                ipt, prl, pay, joint, stc, pypay, vip, ispay, chargeType, mExtensionVidioReport,
                0, 0, owner, pt, curPosition);
    }

    /**
     * Same as above but forwards the seek positions.
     */
    public static void reportPlay(String acode, String cid,
                                  String pid, String vid, String vlen,
                                  String ref, String vt, String videoName,
                                  String zid, String ipt, String prl,
                                  String pay, String joint, String stc, int pypay, int vip,
                                  int ispay, int chargeType, String mExtensionVidioReport,
                                  int seekFrom, int seekTo,
                                  int owner, int pt, int curPosition) {
        reportPlay(acode, cid, pid, vid, vlen, ref, vt, videoName, zid, null, null, 0,
                ipt, prl, pay, joint, stc, pypay, vip, ispay, chargeType, mExtensionVidioReport,
                seekFrom, seekTo, owner, pt, curPosition);
    }

    /**
     * Reads the current uuid, switch suffix included, without changing it; pt and curPosition come
     * from the caller, while ut and ry are fixed at 0.
     */
    public static void reportPlay(String acode, String cid,
                                  String pid, String vid, String vlen,
                                  String ref, String vt, String videoName,
                                  String zid, String ch, String mlid, int repeat,
                                  String ipt, String prl,
                                  String pay, String joint, String stc, int pypay, int vip,
                                  int ispay, int chargeType, String mExtensionVidioReport,
                                  int seekFrom, int seekTo,
                                  int owner, int pt,int curPosition) {
        String suuid = ReportPlayUtil.getUuid();
        String gonelist = ReportPlayUtil.getGoneList();
        Logger.print("PlayReportUtil", "reportPlay ac = " + acode
                + " cid = " + cid + "  pid = " + pid + "  vid = " + vid
                + "  vlen = " + vlen + "  ref = " + ref + "  vt = " + vt
                + " owner = " + owner + "  videoName = " + videoName
                + "  uuid = " + suuid + " ch =  mlid = " + mlid
                + " repeat = " + repeat + " mExtensionVidioReport=" + mExtensionVidioReport
                + " gonelist = " + gonelist + " curPosition = " + curPosition);
        // An empty or null ch falls back to the BS channel from AppConfigUtils.
        sPlayDataModel = PlayDataModel.getBuilder().acode(acode).pt(pt).ut(0)
                .uuid(suuid).cid(cid).pid(pid).vid(vid).vlen(vlen).ref(ref).zid(zid)
                .vt(getvt(vt)).name(videoName)
                .ry(0).mlid(mlid).repeat(repeat)
                .ctime("" + System.currentTimeMillis())
                .ipt(ipt).prl(prl)
                .pay(pay).joint(joint).stc(stc)
                .mExtensionVidioReport(mExtensionVidioReport)
                .ch(TextUtils.isEmpty(ch)?AppConfigUtils.getBsChannel():ch)
                .gonelist(gonelist)
                .owner(1)
                .curposition(curPosition+"")
                .build();
        Logger.d("ReportPlayUtil", "mAppRunId:"+mAppRunId +"---owner:"+owner+" ---curPosition:"+curPosition);

        sPlayDataModel.setPypay(pypay);
        sPlayDataModel.setVip(vip);
        sPlayDataModel.setIspay(ispay);
        sPlayDataModel.setCur_pos(String.valueOf(curPosition));
        sPlayDataModel.setChargeType(chargeType);
        // Seek fields are set only when either position is positive, so ordinary actions leave
        // them at the model's defaults.
        if (seekFrom > 0 || seekTo > 0) {
            sPlayDataModel.setSeekFrom(seekFrom);
            sPlayDataModel.setSeekTo(seekTo);
        }

        ReportTools.reportPlay(sPlayDataModel);
    }

    /**
     * Short form with an empty container id.
     */
    public static void reportPv(String cid, String pid, String vid, int pagetype,
                                String ref, String videoName, String zid, String curUrl) {
        reportPv(cid, pid, vid, pagetype, ref, videoName, zid, curUrl, "");
    }

    public static void reportPv(String cid, String pid, String albumId, int pagetype,
                                String ref, String videoName, String zid, String curUrl,
                                String containerId) {
        // Any page type other than 4 is reported as 2, e.g. 3 becomes 2.
        int pageType = 2;
        if (pagetype == 4) {
            pageType = 4;
        }
        Logger.print("PlayReportUtil", "reportPv cid = " + cid + "  pid = "
                + pid + "  vid = " + albumId + "  ref = " + ref + "  name = "
                + videoName);
        // tid is "z" when a zid is given, otherwise "p".
        PvDataModel pvDataModel = PvDataModel.getBuilder()
                .tid(!TextUtils.isEmpty(zid) ? "z" : "p").cid(cid)
                .ct(pageType).pid(pid)
                .from(ContextProvider.getApplication().getPackageName())
                .vid(albumId).cur_url(curUrl).ref(ref)
                .name(videoName).zid(zid)
                .containerId(containerId).build();

        ReportTools.reportPv(pvDataModel);
    }

    /**
     * Uses the bare session prefix and the "pl" marker, and tags the report with the process-wide
     * app run id.
     */
    public static void reportEnv(String zid) {
        Logger.print("PlayReportUtil", "reportEnv uuid = " + sUuidPre);
        EnvDataModel env = new EnvDataModel(getAdUuid(), "pl", zid);

        Logger.d("PlayReportUtil", "env--mAppRunId:" + mAppRunId);
        env.setAppRunId(generateAppRunId());
        mAppRunId = env.getAppRunId();
        ReportTools.reportEnv(env);
    }

    public static void reportPlayError(String err, String pageid, String cid,
                                       String pid, String vid, String auth) {
        // Uses the current session uuid; a non-null auth becomes "from=<auth>", and null gives an
        // empty string.
        ErrorPlayModel errorPlayModel = ErrorPlayModel.build(err, pageid, cid,
                pid, vid, ReportPlayUtil.getUuid(), auth != null ? "from=" + auth: "");

        ReportTools.reportErr(errorPlayModel);
    }

    /**
     * Created on first need as MAC plus "_" plus milliseconds, then returned unchanged for the
     * life of the process, since this class never clears sAppRunId.
     */
    public static String generateAppRunId() {
        String appRunId;
        if (!StringUtils.isStringEmpty(sAppRunId)) {
            Logger.print("PlayReportUtil", "old generateAppRunId:" + sAppRunId);
            appRunId = sAppRunId;
        } else {
            sAppRunId = SystemUtil.getMacAddress() + "_"
                    + System.currentTimeMillis();
            Logger.print("PlayReportUtil", "new generateAppRunId:" + sAppRunId);
            appRunId = sAppRunId;
        }
        return appRunId;
    }

    /**
     * Always "-".
     */
    private static String getGoneList() {
        String goneList = "-";
        return goneList;
    }

    /**
     * Maps stream tags to report codes by exact match, "350" to "161" up through "1080p" to "165";
     * any other tag, such as "4K", gives "0", and a null tag throws NullPointerException from the
     * string switch.
     */
    private static String getvt(String tag) {
        String vt = "0";
        switch (tag) {
            case "350":
                vt = "161";
                 break;
            case "800":
                vt = "162";
                break;
            case "1300":
                vt = "163";
                break;
            case "720p":
                vt = "164";
                break;
            case "1080p":
                vt = "165";
                break;
            default:
                break;
        }
        return vt;
    }

}
