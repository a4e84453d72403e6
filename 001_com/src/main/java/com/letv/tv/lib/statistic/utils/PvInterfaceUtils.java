/*
 * Builds statistics report models for page views, playback, environment, login, search queries,
 * user actions and play errors, and hands each one to PVTool. Each sender fills its model from the
 * caller's arguments plus device and login data read through the private helpers (MAC, uid, lc,
 * serial number, random nonce), then calls the matching excute method. The only state the senders
 * share is the cached pvtool reference. No call order is needed, because every sender fetches the
 * tool itself if it is still null.
 */
package com.letv.tv.lib.statistic.utils;

import android.content.Context;

import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.lib.core.utils.AppConfigUtils;
import com.letv.core.login.utils.LoginUtils;
import com.letv.tv.lib.statistic.dao.StatisticConfig;
import com.letv.core.report.model.ActionPlayer;
import com.letv.core.report.model.EnvPlayer;
import com.letv.core.report.model.ErrorPlayModel;
import com.letv.core.report.model.LoginPlayer;
import com.letv.tv.lib.statistic.model.PlayPlayer;
import com.letv.core.report.model.PvPlayer;
import com.letv.tv.lib.statistic.model.QueryPlayer;

/**
 * 统计地址参数组装与分发类
 */
public class PvInterfaceUtils {

    /**
     * Filled lazily by whichever sender runs first, from PVTool.getInstance(); every later call
     * reuses the cached reference.
     */
    private static PVTool pvtool;

    /**
     * Reports a page view: page ids come from the caller, while uid, uuid, lc, auid, ilu, MAC,
     * network type and device ids are derived on each call, so a login change shows up in the next
     * report.
     */
    public static void SendPvPlay(final Context context, String cid,
                                  String pid, final String vid, final String ref, final String zid,
                                  final String area, final int ct, String curUrl, String kw,
                                  String weid, final String ch, final String py,
                                  final String appRunId, final String p2, final String app,
                                  final String pcode, String source) {

        PvPlayer pvPlayer = new PvPlayer();
        {
            // Most models here are stamped with version "2.0" and p1 = 2; the environment report
            // sets p1 but no version.
            pvPlayer.setVer("2.0");
            pvPlayer.setP1(2);
            pvPlayer.setP2(p2);
            pvPlayer.setP3(getP3());
            pvPlayer.setCid(cid);
            pvPlayer.setPid(pid);
            pvPlayer.setVid(vid);
            pvPlayer.setUid(getuid(context));
            pvPlayer.setUuid(getUuid());
            pvPlayer.setLc(getLc());
            pvPlayer.setRef(ref);
            pvPlayer.setCt(ct);
            // rcid is always sent as the placeholder "-" instead of a caller value.
            pvPlayer.setRcid("-");
            pvPlayer.setKw(kw);
            pvPlayer.setCur_url(curUrl);
            pvPlayer.setCh(ch);
            pvPlayer.setArea(area);
            pvPlayer.setPcode(pcode);
            pvPlayer.setAuid(getAuid());
            pvPlayer.setIlu(getilu(context));
            pvPlayer.setWeid(weid);
            pvPlayer.setPy(py);
            pvPlayer.setZid(zid);
            pvPlayer.setMac(getMac());
            pvPlayer.setNt(SystemUtil.getNetType(context));
            pvPlayer.setApp(app);
            pvPlayer.setAppRunId(appRunId);
            pvPlayer.setAndroidId(SystemUtil.getAndroidId());
            pvPlayer.setInstallId(SystemUtil.getInstallId());
            pvPlayer.setSerialno(getSerialNo());
            pvPlayer.setSource(source);
            pvPlayer.setR(getRandom());
        }

        // The tool is fetched here rather than in a static initializer, so whichever sender runs
        // first fills the shared field.
        if (pvtool == null) {
            pvtool = PVTool.getInstance();
        }
        pvtool.excutePvPlayer(pvPlayer);
    }

    /**
     * Reports one playback event. Unlike the page-view report, uuid comes from the caller rather
     * than being generated, so all events of one playback can share it; getUuid_play is the public
     * helper for building such an id.
     */
    public static void sendPlayPlayer(final Context context, String cid,
                                      final String pid, final String vid, final String ac,
                                      final int err, final int ut, final String uuid, final String vLen,
                                      final int ry, final int ty, final String vt, final String pv,
                                      final String url, final long pt, final String weid,
                                      final String py, final String st, final String zid,
                                      final String lid, final String ref, final String ch,
                                      final int bt, final String ctime, String prl, String cdev,
                                      String caid, String pay, String joint, String ipt,
                                      String stc, final String p2, final String app,
                                      String source) {

        PlayPlayer playPlayer = new PlayPlayer();
        {
            playPlayer.setVer("2.0");
            playPlayer.setP1(2);
            playPlayer.setP2(p2);// 定义统计源
            playPlayer.setP3(getP3());
            playPlayer.setAc(ac);
            playPlayer.setErr(err);
            playPlayer.setPt(pt);
            playPlayer.setUt(ut);
            playPlayer.setUid(getuid(context));
            playPlayer.setLc(getLc());
            playPlayer.setAuid(getAuid());
            playPlayer.setUuid(uuid);
            playPlayer.setWeid(weid);
            playPlayer.setCid(cid);
            playPlayer.setPid(pid);
            playPlayer.setVid(vid);
            playPlayer.setvLen(vLen);
            playPlayer.setCh(ch);
            playPlayer.setRy(ry);
            playPlayer.setTy(ty);
            playPlayer.setVt(vt);
            playPlayer.setPv(pv);
            playPlayer.setUrl(url);
            playPlayer.setIlu(getilu(context));
            playPlayer.setSt(st);
            playPlayer.setPy(py);
            playPlayer.setLid(lid);
            playPlayer.setZid(zid);
            playPlayer.setRef(ref);
            playPlayer.setBt(bt);
            playPlayer.setCtime(ctime);
            playPlayer.setPrl(prl);
            playPlayer.setCdev(cdev);
            playPlayer.setCaid(caid);
            playPlayer.setPay(pay);
            playPlayer.setJoint(joint);
            playPlayer.setIpt(ipt);
            playPlayer.setStc(stc);
            playPlayer.setAndroidId(SystemUtil.getAndroidId());
            playPlayer.setInstallId(SystemUtil.getInstallId());
            playPlayer.setSerialno(getSerialNo());
            playPlayer.setApp(app);
            playPlayer.setMac(getMac());
            // The run id is sent as an empty string here, while other reports take it from a
            // parameter or from StatisticConfig.
            playPlayer.setApprunuid("");
            playPlayer.setNt(SystemUtil.getNetType(context));
            playPlayer.setSource(source);
            playPlayer.setR(getRandom());
        }
        if (pvtool == null) {
            pvtool = PVTool.getInstance();
        }
        pvtool.excutePlayPlayer(playPlayer);
    }

    /**
     * Reports the device environment (IP, OS version, brand, series, model, Wi-Fi state) with the
     * session uuid, source and entry point passed in by the caller.
     */
    public static void SendEnvPlayer(final Context context, final String uuid,
                                     final String src, final String ep, final String zid,
                                     final String appRunId, final String p2, final String app) {

        EnvPlayer envPlayer = new EnvPlayer();
        {
            envPlayer.setP1(2);
            envPlayer.setP2(p2);
            envPlayer.setP3(getP3());
            envPlayer.setLc(getLc());
            envPlayer.setUuid(uuid);
            // When no local IP is found the field falls back to "-"; the address is read twice,
            // once for the null test and once for the value.
            envPlayer.setIp(SystemUtil.getLocalIpAddress() != null ? SystemUtil
                    .getLocalIpAddress() : "-");
            envPlayer.setMac(getMac());
            envPlayer.setNt(SystemUtil.getNetType(context));
            envPlayer.setOs("Android");
            envPlayer.setOsv(SystemUtil.getOSVersion());
            envPlayer.setApp(app);
            envPlayer.setBd(AppConfigUtils.getTerminalBrand());
            envPlayer.setXh(DevicesUtils.getTerminalSeries());
            // Ro and br have no source on this path and are always filled with "-".
            envPlayer.setRo("-");
            envPlayer.setBr("-");
            envPlayer.setSrc(src);
            envPlayer.setEp(ep);
            envPlayer.setZid(zid);
            envPlayer.setAppRunId(appRunId);
            envPlayer.setAndroidId(SystemUtil.getAndroidId());
            envPlayer.setInstallId(SystemUtil.getInstallId());
            envPlayer.setSerialno(getSerialNo());
            envPlayer.setAuid(getAuid());
            envPlayer.setModel(DevicesUtils.getDeviceTypeText());
            envPlayer.setUid(getuid(context));
            envPlayer.setR(getRandom());
            envPlayer.setSsid(getSsid(context));
        }
        if (pvtool == null) {
            pvtool = PVTool.getInstance();
        }
        pvtool.excuteEnvPlayer(envPlayer);
    }

    /**
     * Reports a login attempt: ts, st (status), lp and ref come from the caller; ch and zid are
     * fixed to "-".
     */
    public static void SendLoginPlayer(final Context context, final String ts,
                                       final int st, final String lp, final String ref,
                                       final String p2, final String app, final String pcode) {
        LoginPlayer loginPlayer = new LoginPlayer();
        {
            loginPlayer.setVer("2.0");
            loginPlayer.setP1(2);
            loginPlayer.setP2(p2);// 定义统计源
            loginPlayer.setP3(getP3());

            loginPlayer.setUid(getuid(context));
            loginPlayer.setLc(getLc());
            loginPlayer.setAuid(getAuid());
            loginPlayer.setUuid(getUuid());

            loginPlayer.setLp(lp);
            loginPlayer.setCh("-");
            loginPlayer.setRef(ref);
            loginPlayer.setTs(ts);
            loginPlayer.setPcode(pcode);
            loginPlayer.setSt(st);
            loginPlayer.setZid("-");
            loginPlayer.setApp(app);
            loginPlayer.setR(getRandom());
        }

        if (pvtool == null) {
            pvtool = PVTool.getInstance();
        }
        pvtool.excuteLoginPlayer(loginPlayer);
    }

    /**
     * Reports a search query with its result position and click data; when the caller passes a
     * null uuid, a fresh mac_time id is generated instead.
     */
    public static void SendQueryPlayer(final Context context, final String sid,
                                       final String ty, final String pos, final String clk,
                                       final String q, final String p, final String rt,
                                       final String zid, final String uuid, final String p2,
                                       final String app) {
        QueryPlayer queryPlayer = new QueryPlayer();
        {
            queryPlayer.setVer("2.0");
            queryPlayer.setP1(2);
            queryPlayer.setP2(p2);// 定义统计源
            queryPlayer.setP3(getP3());

            queryPlayer.setSid(sid);
            queryPlayer.setTy(ty);
            queryPlayer.setPos(pos);
            queryPlayer.setClk(clk);

            queryPlayer.setUid(getuid(context));
            // A non-null uuid lets several query reports of one search share an id; only null
            // triggers the fallback, so an empty string is sent as given.
            if (uuid == null) {
                queryPlayer.setUuid(getUuid());
            } else {
                queryPlayer.setUuid(uuid);
            }
            queryPlayer.setLc(getLc());
            queryPlayer.setAuid(getAuid());

            queryPlayer.setCh("-");
            queryPlayer.setIlu(getilu(context));
            queryPlayer.setQ(q);
            queryPlayer.setP(p);
            queryPlayer.setRt(rt);
            queryPlayer.setZid(zid);
            queryPlayer.setApp(app);
            queryPlayer.setR(getRandom());
        }
        if (pvtool == null) {
            pvtool = PVTool.getInstance();
        }
        pvtool.excuteQueryPlayer(queryPlayer);
    }

    /**
     * Reports a user action such as a click on a recommended item, with its position, bucket, rank
     * and target URL.
     */
    public static void SendActionPlayer(Context context, String acode, String ap,
                                        String ar, String cid, String pid, String vid, String curUrl,
                                        String zid, String reid, String area, String bucket, String rank,
                                        String targetUrl, String ref, String p2, String app,
                                        String pcode, String source) {
        ActionPlayer actionPlayer = new ActionPlayer();
        {
            actionPlayer.setVer("2.0");
            actionPlayer.setP1(2);
            actionPlayer.setP2(p2);
            actionPlayer.setP3(getP3());
            actionPlayer.setAcode(acode);
            actionPlayer.setAp(ap);
            actionPlayer.setAr(ar);
            actionPlayer.setCid(cid);
            actionPlayer.setPid(pid);
            actionPlayer.setVid(vid);
            actionPlayer.setUid(getuid(context));
            // Builds the same mac_millis form as getUuid inline, so every action report gets a new
            // id.
            actionPlayer.setUuid(getMac() + "_"
                    + System.currentTimeMillis());
            actionPlayer.setPcode(pcode);
            actionPlayer.setLc(getLc());
            actionPlayer.setCur_url(curUrl);
            // The ch field here carries the terminal brand rather than a caller channel.
            actionPlayer.setCh(AppConfigUtils.getTerminalBrand());
            actionPlayer.setAuid(getAuid());
            actionPlayer.setZid(zid);
            actionPlayer.setIlu(getilu(context));
            actionPlayer.setReid(reid);
            actionPlayer.setArea(area);
            actionPlayer.setBucket(bucket);
            actionPlayer.setRank(rank);
            actionPlayer.setTargeturl(targetUrl);
            actionPlayer.setMac(getMac());
            actionPlayer.setNt(SystemUtil.getNetType(context));
            actionPlayer.setApp(app);
            // The run id comes from the shared StatisticConfig value, not from a parameter as in
            // the page-view and environment reports.
            actionPlayer.setAppRunId(StatisticConfig.APP_RUN_ID);
            actionPlayer.setAndroidId(SystemUtil.getAndroidId());
            actionPlayer.setInstallId(SystemUtil.getInstallId());
            actionPlayer.setSerialno(getSerialNo());
            actionPlayer.setRef(ref);
            actionPlayer.setSource(source);
            actionPlayer.setR(getRandom());
        }
        if (pvtool == null) {
            pvtool = PVTool.getInstance();
        }
        pvtool.excuteActionPlayer(actionPlayer);
    }

    /**
     * Fills the caller's ErrorPlayModel in place with lc, auid, app and a timestamp, then sends
     * it; the model must be non-null, since it is dereferenced.
     */
    public static void SendPlayErrLog(final Context context, ErrorPlayModel errorPlayModel, String app) {

        if (pvtool == null) {
            pvtool = PVTool.getInstance();
        }

        errorPlayModel.setLc(getLc());
        errorPlayModel.setAuid(getAuid());
        // Unlike the other reports, r is set to the current time in milliseconds, not the 12-digit
        // random string.
        errorPlayModel.setR(System.currentTimeMillis());
        errorPlayModel.setApp(app);

        pvtool.excuteErrorPlayer(errorPlayModel);
    }

    /**
     * Returns "-" when the context is null, no user is logged in, or the login store yields a null
     * uid; otherwise the logged-in uid.
     */
    private static String getuid(final Context context) {
        String uid = "-";
        if (context != null && LoginUtils.isLogin()) {
            uid = LoginUtils.getUid();
        }
        return uid == null ? "-" : uid;
    }

    private static String getUuid() {
        return getMac() + "_"
                + String.valueOf(System.currentTimeMillis());
    }

    /**
     * Same as getUuid but without the separator: MAC "ab12" at millis 5000 gives "ab125000", where
     * getUuid gives "ab12_5000".
     */
    public static String getUuid_play() {
        return getMac() + String.valueOf(System.currentTimeMillis());
    }

    /**
     * Flag inverted relative to login: 0 means logged in (with a non-null context), 1 means not
     * logged in or no context.
     */
    private static int getilu(final Context context) {
        if (context != null && LoginUtils.isLogin()) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * auid is currently just the MAC string, including the VV_NULL fallback.
     */
    private static String getAuid() {
        return getMac();
    }

    private static String getMac() {
        // A MAC string of length 0 or 1 is treated as missing and replaced by
        // StatisticConfig.VV_NULL; the address is read twice, for the test and for the value.
        return !(SystemUtil.getMacAddress().length() > 1) ? StatisticConfig.VV_NULL : SystemUtil
                .getMacAddress();
    }

    /**
     * A blank serial number is reported as "-" so the field is never empty.
     */
    private static String getSerialNo() {
        String serialNo = SystemUtil.getSerialNumber();
        return StringUtils.isBlank(serialNo) ? "-" : serialNo;
    }

    /**
     * p3 is the business channel from AppConfigUtils, shared by the page-view, playback,
     * environment, login, query and action reports.
     */
    public static String getP3() {
        return AppConfigUtils.getBsChannel();
    }

    /**
     * lc joins the MAC and the uid with "_", using the application context so that it works
     * without a caller context; a logged-out device gives "ab12_-".
     */
    private static String getLc() {
        return getMac() + "_"
                + getuid(ContextProvider.getApplicationContext());
    }

    public static String getSsid(final Context context) {
        return SystemUtil.getWifiState(context);
    }

    /**
     * Each pass appends one digit from 0 to 9, since Math.random() * 10 lies in [0, 10) and the
     * cast truncates. The result is always 12 characters and keeps leading zeros, for example
     * "004718293650".
     */
    private static String getRandom() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < 12; i++) {
            sb.append((int) (Math.random() * 10));
        }
        return sb.toString();
    }
}
