/*
 * Builds one report model per event type (page view, playback, environment, login, user action,
 * playback error), fills it with caller data plus device and login fields read at send time, and
 * hands it to the shared ReportHttpHelper. The private helpers supply those common fields: most
 * are derived from the MAC address, with ReportConfig.VV_NULL used when SystemUtil has none, and
 * the user fields come from LoginUtils. Each public sender fetches the helper lazily on first use,
 * so callers need no setup, and every report gets a fresh 12-digit random value.
 */
package com.letv.core.report;

import android.content.Context;

import com.letv.core.login.LoginUtils;
import com.letv.core.report.model.ActionPlayer;
import com.letv.core.report.model.EnvPlayer;
import com.letv.core.report.model.ErrorPlayModel;
import com.letv.core.report.model.LoginPlayer;
import com.letv.core.report.model.PlayPlayer;
import com.letv.core.report.model.PvPlayer;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.SystemUtil;

public class ReportInterfaceUtils {

    /**
     * Cached ReportHttpHelper; null until the first send, then reused by every sender.
     */
    private static ReportHttpHelper reportTool;

    /**
     * Page-view report. The p3 argument is stored as pcode while the p3 field itself comes from
     * getP3(), and uid, ilu, uuid and lc come from the login state and device, not from the
     * caller.
     */
    public static void SendPvPlay(Context context, String cid, String pid, String vid, String ref, String zid, String area, int ct, String cur_url, String kw, String weid, String ch, String py, String appRunId, String p2, String app, String p3, String source) {
        PvPlayer pvPlayer = new PvPlayer();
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
        pvPlayer.setRcid("-");
        pvPlayer.setKw(kw);
        pvPlayer.setCur_url(cur_url);
        pvPlayer.setCh(ch);
        pvPlayer.setArea(area);
        pvPlayer.setPcode(p3);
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
        // Lazy fetch shared by all senders; without it the first report would dereference a null
        // reportTool.
        if (reportTool == null) {
            reportTool = ReportHttpHelper.getInstance();
        }

        reportTool.excutePvPlayer(pvPlayer);

    }

    /**
     * Playback report. Unlike the page-view and login senders, the uuid is the caller's play
     * session id, isPreparedLoad goes into ut, ibt into bt and cur_url into pv.
     */
    public static void sendPlayPlayer(Context context, String cid, String pid, String vid, String ac, int err, int isPreparedLoad, String uuid, String vlen,
            int ry, int ty, String vt, String cur_url, String url, long pt, String weid, String py, String st, String zid, String lid, String ref, String ch,
            int ibt, String ctime, String prl, String cdev, String caid, String pay, String joint, String ipt, String stc, String p2, String app,
            String source, String cur_pos, String apprunuid, int owner) {
        PlayPlayer playPlayer = new PlayPlayer();
        playPlayer.setVer("2.0");
        playPlayer.setP1(2);
        playPlayer.setP2(p2);
        playPlayer.setP3(getP3());
        playPlayer.setAc(ac);
        playPlayer.setErr(err);
        playPlayer.setPt(pt);
        playPlayer.setUt(isPreparedLoad);
        playPlayer.setUid(getuid(context));
        playPlayer.setLc(getLc());
        playPlayer.setAuid(getAuid());
        playPlayer.setUuid(uuid);
        playPlayer.setWeid(weid);
        playPlayer.setCid(cid);
        playPlayer.setPid(pid);
        playPlayer.setVid(vid);
        playPlayer.setvLen(vlen);
        playPlayer.setCh(ch);
        playPlayer.setRy(ry);
        playPlayer.setTy(ty);
        playPlayer.setVt(vt);
        playPlayer.setPv(cur_url);
        playPlayer.setUrl(url);
        playPlayer.setIlu(getilu(context));
        playPlayer.setSt(st);
        playPlayer.setPy(py);
        playPlayer.setLid(lid);
        playPlayer.setZid(zid);
        playPlayer.setRef(ref);
        playPlayer.setBt(ibt);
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
        playPlayer.setApprunuid(apprunuid);
        playPlayer.setNt(SystemUtil.getNetType(context));
        playPlayer.setSource(source);
        playPlayer.setOwner(owner);
        playPlayer.setCur_pos(cur_pos);
        playPlayer.setR(getRandom());
        if (reportTool == null) {
            reportTool = ReportHttpHelper.getInstance();
        }

        reportTool.excutePlayPlayer(playPlayer);

    }

    /**
     * Environment report describing device and network; it carries no version field, the caller
     * supplies uuid, and installId is the MAC value, as in the login and error senders.
     */
    public static void SendEnvPlayer(Context context, String uuid, String src, String ep, String zid, String appRunId, String p2, String app) {
        EnvPlayer envPlayer = new EnvPlayer();
        envPlayer.setP1(2);
        envPlayer.setP2(p2);
        envPlayer.setP3(getP3());
        envPlayer.setLc(getLc());
        envPlayer.setUuid(uuid);
        // Falls back to "-" when no local IP is found, so the field is never null.
        envPlayer.setIp(SystemUtil.getLocalIpAddress() != null ? SystemUtil.getLocalIpAddress() : "-");
        envPlayer.setMac(getMac());
        envPlayer.setNt(SystemUtil.getNetType(context));
        envPlayer.setOs("Android");
        envPlayer.setOsv(SystemUtil.getOSVersion());
        envPlayer.setApp(app);
        envPlayer.setBd(AppConfigUtils.getTerminalBrand());
        envPlayer.setXh("17");
        envPlayer.setRo("-");
        envPlayer.setBr("-");
        envPlayer.setSrc(src);
        envPlayer.setEp(ep);
        envPlayer.setZid(zid);
        envPlayer.setAppRunId(appRunId);
        envPlayer.setAndroidId(SystemUtil.getAndroidId());
        envPlayer.setInstallId(getMac());
        envPlayer.setSerialno(getSerialNo());
        envPlayer.setAuid(getAuid());
        // Spaces are stripped from the model name, e.g. "X 100 Pro" becomes "X100Pro".
        envPlayer.setModel(DevicesUtils.getDeviceModel().replaceAll(" ",""));
        envPlayer.setUid(getuid(context));
        envPlayer.setR(getRandom());
        envPlayer.setSsid(SystemUtil.getWifiState());
        if (reportTool == null) {
            reportTool = ReportHttpHelper.getInstance();
        }
        reportTool.excuteEnvPlayer(envPlayer);

    }

    /**
     * Login or logout report: the pt timestamp goes to ts, operation to st, errcode to lp and
     * repeat to ref, while ch and zid are fixed to "-".
     */
    public static void SendLoginPlayer(Context context, String pt, int operation, String errcode, String repeat, String appRunId, String p2, String app, String pcode) {
        LoginPlayer loginPlayer = new LoginPlayer();
        loginPlayer.setVer("2.0");
        loginPlayer.setP1(2);
        loginPlayer.setP2(p2);
        loginPlayer.setP3(getP3());
        loginPlayer.setUid(getuid(context));
        loginPlayer.setLc(getLc());
        loginPlayer.setAuid(getAuid());
        loginPlayer.setUuid(getUuid());
        loginPlayer.setApprunid(appRunId);
        loginPlayer.setNt(SystemUtil.getNetType(context));
        loginPlayer.setOs("Android");
        loginPlayer.setLp(errcode);
        loginPlayer.setMac(getMac());
        loginPlayer.setXh("17");
        loginPlayer.setCh("-");
        loginPlayer.setRef(repeat);
        loginPlayer.setTs(pt);
        loginPlayer.setPcode(pcode);
        loginPlayer.setSt(operation);
        loginPlayer.setZid("-");
        loginPlayer.setApp(app);
        loginPlayer.setBd(AppConfigUtils.getTerminalBrand());
        loginPlayer.setInstallId(getMac());
        loginPlayer.setModel(DevicesUtils.getDeviceModel().replaceAll(" ",""));
        loginPlayer.setAndroidId(SystemUtil.getAndroidId());
        loginPlayer.setSerialno(getSerialNo());
        loginPlayer.setSsid(SystemUtil.getWifiState());
        loginPlayer.setR(getRandom());
        if (reportTool == null) {
            reportTool = ReportHttpHelper.getInstance();
        }
        reportTool.excuteLoginPlayer(loginPlayer);
    }

    /**
     * User-action report; uuid is built inline the same way as getUuid(), so two calls in the same
     * millisecond share a uuid, and ch is the terminal brand instead of a caller channel.
     */
    public static void SendActionPlayer(Context context, String acode, String ap, String ar, String cid, String pid, String vid, String cur_url, String zid, String reid, String area, String bucket, String rank, String targeturl, String ref, String p2, String app, String p3, String source,
            String appRunId) {
        ActionPlayer actionPlayer = new ActionPlayer();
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
        actionPlayer.setUuid(getMac()+"_"+String.valueOf(System.currentTimeMillis()));
        actionPlayer.setPcode(p3);
        actionPlayer.setLc(getLc());
        actionPlayer.setCur_url(cur_url);
        actionPlayer.setCh(AppConfigUtils.getTerminalBrand());
        actionPlayer.setAuid(getAuid());
        actionPlayer.setZid(zid);
        actionPlayer.setIlu(getilu(context));
        actionPlayer.setReid(reid);

        actionPlayer.setArea(area);
        actionPlayer.setBucket(bucket);

        actionPlayer.setRank(rank);
        actionPlayer.setTargeturl(targeturl);
        actionPlayer.setMac(getMac());
        actionPlayer.setNt(SystemUtil.getNetType(context));
        actionPlayer.setApp(app);
        actionPlayer.setAppRunId(appRunId);
        actionPlayer.setAndroidId(SystemUtil.getAndroidId());
        actionPlayer.setInstallId(SystemUtil.getInstallId());
        actionPlayer.setSerialno(getSerialNo());
        actionPlayer.setRef(ref);
        actionPlayer.setSource(source);
        actionPlayer.setR(getRandom());
        if (reportTool == null) {
            reportTool = ReportHttpHelper.getInstance();
        }
        reportTool.excuteActionPlayer(actionPlayer);
    }

    /**
     * Completes a caller-built ErrorPlayModel with device and login fields and sends it; the model
     * is changed in place, and a null model throws NullPointerException at the first setter.
     */
    public static void SendPlayErrLog(ErrorPlayModel errorPlayModel, String app) {
        if (reportTool == null) {
            reportTool = ReportHttpHelper.getInstance();
        }
        errorPlayModel.setLc(getLc());
        errorPlayModel.setAuid(getAuid());
        errorPlayModel.setApp(app);
        errorPlayModel.setInstallId(getMac());
        errorPlayModel.setSerialno(getSerialNo());
        errorPlayModel.setSmodel(DevicesUtils.getDeviceModel().replaceAll(" ",""));
        errorPlayModel.setR(getRandom());
        reportTool.excuteErrorPlayer(errorPlayModel);
    }

    /**
     * Returns "-" when context is null, no user is logged in, or LoginUtils gives a null uid, so
     * the field never carries null.
     */
    private static String getuid(Context context) {
        String uid;
        if (context == null || !LoginUtils.getInstance().isLogin()) {
            uid = "-";
        } else {
            uid = LoginUtils.getInstance().getUid();
        }
        if (uid == null) {
            uid = "-";
        }
        return uid;
    }

    /**
     * MAC value plus "_" plus current milliseconds; distinct only across different milliseconds.
     */
    private static String getUuid() {
        return getMac()+"_"+String.valueOf(System.currentTimeMillis());
    }
    /**
     * Login flag read the opposite way: 1 when no user is logged in or context is null, 0 when
     * logged in; it uses the same test as getuid, so a "-" uid always pairs with 1 when the
     * logged-out path is taken.
     */
    private static int getilu(Context context) {
        if (context == null || !LoginUtils.getInstance().isLogin()) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * The auid is simply the value returned by getMac().
     */
    private static String getAuid() {
        return getMac();
    }

    /**
     * getMacAddress is called twice; VV_NULL is returned when it gives null.
     */
    private static String getMac() {
        return SystemUtil.getMacAddress() != null ? SystemUtil.getMacAddress() : ReportConfig.VV_NULL;
    }

    /**
     * Uses the MAC value when the serial is empty or the literal "unknown", so devices without a
     * readable serial still report an id.
     */
    private static String getSerialNo() {
        String SerialNo = SystemUtil.getSerialNumber();
        if (StringUtils.isStringEmpty(SerialNo) || SerialNo.equals("unknown")) {
            SerialNo = getMac();
        }
        return SerialNo;
    }

    /**
     * Public so other report code can read the same p3 value; it is the BS channel from
     * AppConfigUtils.
     */
    public static String getP3() {
        String terminalBrand = AppConfigUtils.getBsChannel();
        return terminalBrand;
    }

    /**
     * Joins the MAC value and the uid found with the application context, so a logged-out device
     * gives "<mac>_-".
     */
    private static String getLc() {
        return getMac()+"_"+getuid(ContextProvider.getApplication());
    }

    /**
     * Twelve decimal digits, each (int)(Math.random()*10) and so 0 to 9; kept as a String so
     * leading zeros survive, e.g. "047715920386".
     */
    private static String getRandom() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < 12; i++) {
            sb.append((int)(Math.random()*10));
        }
        return sb.toString();
    }

}
