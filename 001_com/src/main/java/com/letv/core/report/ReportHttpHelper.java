/*
 * Builds reporting URLs from six kinds of model objects and sends each one as an HTTP GET. Each
 * public excute method passes a fresh StringBuffer and its model to a private builder. The builder
 * appends the report domain from AppConfigUtils, a fixed path, and key=value pairs joined by "&".
 * Any exception while building makes the builder return null, and the excute method then skips
 * sending. sendReport opens the connection, logs the response code and disconnects, all on the
 * calling thread. The only state kept between calls is the single shared instance.
 */
package com.letv.core.report;

import com.alibaba.android.arouter.utils.TextUtils;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.letv.core.log.Logger;
import com.letv.core.report.model.ActionPlayer;
import com.letv.core.report.model.EnvPlayer;
import com.letv.core.report.model.ErrorPlayModel;
import com.letv.core.report.model.LoginPlayer;
import com.letv.core.report.model.PlayPlayer;
import com.letv.core.report.model.PvPlayer;
import com.letv.core.utils.AppConfigUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Holds no per-report state: the path fields are fixed and every builder gets its own new
 * StringBuffer. Calls from several threads therefore do not share partial URLs.
 */
public class ReportHttpHelper {
    /**
     * Created lazily by getInstance and never cleared, so once set it lives as long as the class
     * stays loaded.
     */
    private static ReportHttpHelper reportToolUrl;


    /**
     * pgv  视频页访问
     */
    private final String PV_PLAY_URL = "pgv/?";

    /**
     * play  播放访问
     */
    private final String PLAY_PLAY_URL = "pl/?";

    /**
     * login 登录后访问
     */
    private final String LOGIN_PLAY_URL = "lg/?";

    /**
     * 终端开机访问环境校验
     */
    private final String ENV_PLAY_URL = "env/?";

    /**
     * 监测非播放操作
     */
    private final String ACTION_PLAY_URL = "op/?";

    /**
     * 非正常操作
     */
    private final String ERR_PLAY_URL = "er/?";

    /**
     * synchronized so that two threads calling at once cannot both see null and each create an
     * instance. Every later call returns the same object.
     */
    public static synchronized ReportHttpHelper getInstance() {
        if (reportToolUrl == null) {
            reportToolUrl = new ReportHttpHelper();
        }
        return reportToolUrl;
    }

    /**
     * A null pvPlayer, or a builder failure such as a null field that is trimmed or encoded, ends
     * in a caught exception and a null URL. The isEmpty check then drops the report and nothing is
     * sent.
     */
    public void excutePvPlayer(PvPlayer pvPlayer) {
        String params = Get_SendPvPlayerUrl(new StringBuffer(), pvPlayer);
        if (!TextUtils.isEmpty(params)) {
            sendReport(params);
        }
    }

    /**
     * Same flow as the page-view report. A failed build yields null and no request goes out.
     */
    public void excutePlayPlayer(PlayPlayer playPlayer) {
        String params = Get_SendPlayPlayerUrl(new StringBuffer(), playPlayer);
        if (!TextUtils.isEmpty(params)) {
            sendReport(params);
        }
    }

    /**
     * Same flow. The builder's null return on any exception is what stops a half-built URL from
     * being sent.
     */
    public void excuteLoginPlayer(LoginPlayer loginPlayer) {
        String params = Get_SendLogPlayer(new StringBuffer(), loginPlayer);
        if (!TextUtils.isEmpty(params)) {
            sendReport(params);
        }
    }

    /**
     * Same flow. Only a fully built "env/?" URL reaches sendReport.
     */
    public void excuteEnvPlayer(EnvPlayer envPlayer) {
        String params = Get_SendEnvLogPlayer(new StringBuffer(), envPlayer);
        if (!TextUtils.isEmpty(params)) {
            sendReport(params);
        }
    }

    /**
     * Same flow. A null actionPlayer throws inside the builder's try block, so it is dropped
     * rather than crashing the caller.
     */
    public void excuteActionPlayer(ActionPlayer actionPlayer) {
        String params = Get_SendActionPlayer(new StringBuffer(), actionPlayer);
        if (!TextUtils.isEmpty(params)) {
            sendReport(params);
        }
    }

    /**
     * Same flow. The error builder is the only one that turns a null vid into the text "null"
     * instead of failing.
     */
    public void excuteErrorPlayer(ErrorPlayModel errorPlayer) {
        String params = Get_SendErrorPlayer(new StringBuffer(), errorPlayer);
        if (!TextUtils.isEmpty(params)) {
            sendReport(params);
        }
    }

    /**
     * ap, vid and cur_url go through URLEncoder with UTF-8. URLEncoder.encode throws on a null
     * string, so a null in any of these three aborts the whole report. All other values are
     * appended unencoded, so a null reference shows up as the text null. Any "&" or "=" inside
     * such a value would split or shift the query parameters.
     */
    private String Get_SendActionPlayer(StringBuffer stringBuffer, ActionPlayer actionPlayer) {
        try {
            // With domain D, p1 "1" and p2 "2", the result starts "Dop/?p1=1&p2=2&acode=". ctime
            // and stime each read System.currentTimeMillis() separately, so they can differ by a
            // few milliseconds. pcode and app_name come from AppConfigUtils, not from the model.
            stringBuffer.append(AppConfigUtils.getHttpConfig().getCommonReportDomain()).append(ACTION_PLAY_URL).append("p1=").append(actionPlayer.getP1()).append("&").append(
                    "p2=").append(actionPlayer.getP2()).append("&").append("acode=").append(actionPlayer.getAcode()).append("&").append("ap=").append(URLEncoder.encode(actionPlayer.getAp(), "UTF-8")).append
                    ("&").append("cid=").append(actionPlayer.getCid()).append("&").append("pid=").append(actionPlayer.getPid()).append("&").append("vid=").append(URLEncoder.encode(actionPlayer.getVid(),
                    "UTF-8")).append("&").append("uid=").append(actionPlayer.getUid()).append("&").append("cur_url=").append(URLEncoder.encode(actionPlayer.getCur_url(), "UTF-8")).append("&").append("auid="
            ).append(actionPlayer.getAuid()).append("&").append("reid=").append(actionPlayer.getReid()).append("&").append("area=").append(actionPlayer.getArea()).append("&").append("bucket=").append
                    (actionPlayer.getBucket()).append("&").append("rank=").append(actionPlayer.getRank()).append("&").append("pcode=").append(AppConfigUtils.getPcode()).append("&").append("zid=").append
                    (actionPlayer.getZid()).append("&").append("app=").append(actionPlayer.getApp()).append("&").append("apprunid=").append(actionPlayer.getAppRunId()).append("&").append("android_id=").append
                    (actionPlayer.getAndroidId()).append("&").append("mac=").append(actionPlayer.getMac()).append("&").append("wmac=").append(actionPlayer.getMac()).append("&").append("nt=").append
                    (actionPlayer.getNt()).append("&").append("ctime=").append(System.currentTimeMillis()).append("&").append("stime=").append(System.currentTimeMillis()).append("&").append("install_id=")
                    .append(actionPlayer.getInstallId()).append("&").append("serialno=").append(actionPlayer.getSerialno()).append("&").append("r=").append(actionPlayer.getR()).append("&").append("app_name=")
                    .append(AppConfigUtils.getTerminalApplication());
            // The buffer held nothing before this call, so the returned string is exactly the
            // domain, the path and the parameters.
            return stringBuffer.toString();
        } catch (Exception e) {
            // The failure is only printed. The null returned next is the signal the caller checks.
            ThrowableExtension.printStackTrace(e);
            return null;
        }
    }

    /**
     * cid, pid and uid are trimmed with trim(), so a null in any of them throws and the report is
     * dropped. vid, ref, cur_url and py are URL-encoded and also abort on null. The remaining
     * values are appended as they are.
     */
    private String Get_SendPvPlayerUrl(StringBuffer sb, PvPlayer pvPlayer) {
        try {
            // Both ctime and stime are filled from the clock here, not from the model. zid, pcode,
            // r and app_name come last, after py.
            sb.append(AppConfigUtils.getHttpConfig().getCommonReportDomain()).append(PV_PLAY_URL).append("p1=").append(pvPlayer.getP1()).append("&").append("p2=").append(pvPlayer
                    .getP2()).append("&").append("cid=").append(pvPlayer.getCid().trim()).append("&").append("pid=").append(pvPlayer.getPid().trim()).append("&").append("vid=").append(URLEncoder
                    .encode(pvPlayer.getVid(), "UTF-8")).append("&").append("uid=").append(pvPlayer.getUid().trim()).append("&").append("ref=").append(URLEncoder.encode(pvPlayer.getRef(), "UTF-8"))
                    .append("&").append("ct=").append(pvPlayer.getCt()).append("&").append("cur_url=").append(URLEncoder.encode(pvPlayer.getCur_url(), "UTF-8")).append("&").append("auid=").append
                            (pvPlayer.getAuid()).append("&").append("app=").append(pvPlayer.getApp()).append("&").append("apprunid=").append(pvPlayer.getAppRunId()).append("&").append("android_id=")
                    .append(pvPlayer.getAndroidId()).append("&").append("install_id=").append(pvPlayer.getInstallId()).append("&").append("serialno=").append(pvPlayer.getSerialno()).append("&").append("mac=")
                    .append(pvPlayer.getMac()).append("&").append("wmac=").append(pvPlayer.getMac()).append("&").append("nt=").append(pvPlayer.getNt()).append("&").append("ctime=").append(System
                    .currentTimeMillis()).append("&").append("stime=").append(System.currentTimeMillis()).append("&").append("py=").append(URLEncoder.encode(pvPlayer.getPy(), "UTF-8")).append("&").append
                    ("zid=").append(pvPlayer.getZid()).append("&").append("pcode=").append(AppConfigUtils.getPcode()).append("&").append("r=").append(pvPlayer.getR()).append("&").append("app_name=").append
                    (AppConfigUtils.getTerminalApplication());
            // Returns the full GET URL on "pgv/?". It is only reached when every getter, trim and
            // encode call succeeded.
            return sb.toString();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return null;
        }

    }


    /**
     * Only vid, ref and py are URL-encoded, and each of them aborts the report when null. ctime is
     * taken from playPlayer.getCtime(), while stime is the current clock. So ctime reflects the
     * time kept in the model and stime the moment the URL was built.
     */
    private String Get_SendPlayPlayerUrl(StringBuffer sb, PlayPlayer playPlayer) {
        try {
            // For example, a vid of "a b" is encoded as "a+b" because URLEncoder uses form
            // encoding. A vid of "x&y" becomes "x%26y" and so stays one parameter.
            sb.append(AppConfigUtils.getHttpConfig().getCommonReportDomain()).append(PLAY_PLAY_URL).append("p1=").append(playPlayer.getP1()).append("&").append("p2=").append(playPlayer.getP2())
                    .append("&").append("ac=").append(playPlayer.getAc()).append("&").append("pt=").append(playPlayer.getPt()).append("&").append("uid=").append(playPlayer.getUid()).append("&").append
                    ("auid=").append(playPlayer.getAuid()).append("&").append("uuid=").append(playPlayer.getUuid()).append("&").append("cid=").append(playPlayer.getCid()).append("&").append("pid=").append
                    (playPlayer.getPid()).append("&").append("vid=").append(URLEncoder.encode(playPlayer.getVid(), "UTF-8")).append("&").append("ty=").append(playPlayer.getTy()).append("&").append("vt=")
                    .append(playPlayer.getVt()).append("&").append("ref=").append(URLEncoder.encode(playPlayer.getRef(), "UTF-8")).append("&").append("pv=").append(playPlayer.getPv()).append("&")
                    .append("py=").append(URLEncoder.encode(playPlayer.getPy(), "UTF-8")).append("&").append("zid=").append(playPlayer.getZid()).append("&").append("ctime=").append(playPlayer
                    .getCtime()).append("&").append("prl=").append(playPlayer.getPrl()).append("&").append("cdev=").append(playPlayer.getCdev()).append("&").append("caid=").append(playPlayer.getCaid())
                    .append("&").append("ipt=").append(playPlayer.getIpt()).append("&").append("pcode=").append(AppConfigUtils.getPcode()).append("&").append("stime=").append(System
                    .currentTimeMillis()).append("&").append("app=").append(playPlayer.getApp()).append("&").append("android_id=").append(playPlayer.getAndroidId()).append("&").append("install_id=").append
                    (playPlayer.getInstallId()).append("&").append("serialno=").append(playPlayer.getSerialno()).append("&").append("mac=").append(playPlayer.getMac()).append("&").append("wmac=").append
                    (playPlayer.getMac()).append("&").append("apprunid=").append(playPlayer.getApprunid()).append("&").append("nt=").append(playPlayer.getNt()).append("&").append("r=").append(playPlayer
                    .getR()).append("&").append("pay=").append(playPlayer.getPay()).append("&").append("joint=").append(playPlayer.getJoint()).append("&").append("ch=").append(playPlayer.getCh())
                    .append("&").append("owner=").append(playPlayer.getOwner()).append("&").append("app_name=").append(AppConfigUtils.getTerminalApplication());
            // Returns the "pl/?" URL. It is null only if an exception was thrown while building.
            return sb.toString();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return null;
        }
    }


    /**
     * Starts with ver before p1, unlike the page-view, play, action and env builders. auid is
     * trimmed, so a null auid drops the report. bd, xh and ssid are URL-encoded, while ref is
     * appended unencoded here. pcode comes from loginPlayer.getPcode(), not from AppConfigUtils.
     */
    private String Get_SendLogPlayer(StringBuffer sb, LoginPlayer loginPlayer) {
        try {
            // ctime and stime are both read from the clock at build time, in two separate calls.
            sb.append(AppConfigUtils.getHttpConfig().getCommonReportDomain()).append(LOGIN_PLAY_URL).append("ver=").append(loginPlayer.getVer()).append("&").append("p1=").append(loginPlayer.getP1())
                    .append("&").append("p2=").append(loginPlayer.getP2()).append("&").append("p3=").append(loginPlayer.getP3()).append("&").append("uid=").append(loginPlayer.getUid()).append("&").append
                    ("ctime=").append(System.currentTimeMillis()).append("&").append("lc=").append(loginPlayer.getLc()).append("&").append("auid=").append(loginPlayer.getAuid().trim()).append("&").append
                    ("uuid=").append(loginPlayer.getUuid()).append("&").append("os=").append(loginPlayer.getOs()).append("&").append("nt=").append(loginPlayer.getNt()).append("&").append("bd=").append
                    (URLEncoder.encode(loginPlayer.getBd(), "UTF-8")).append("&").append("xh=").append(URLEncoder.encode(loginPlayer.getXh(), "UTF-8")).append("&").append("ch=").append(loginPlayer.getCh()
            ).append("&").append("ref=").append(loginPlayer.getRef()).append("&").append("ts=").append(loginPlayer.getTs()).append("&").append("pcode=").append(loginPlayer.getPcode()).append("&").append
                    ("st=").append(loginPlayer.getSt()).append("&").append("zid=").append(loginPlayer.getZid()).append("&").append("apprunid=").append(loginPlayer.getApprunid()).append("&").append("stime="
            ).append(System.currentTimeMillis()).append("&").append("r=").append(loginPlayer.getR()).append("&").append("app=").append(loginPlayer.getApp()).append("&").append("install_id=").append
                    (loginPlayer.getInstallId()).append("&").append("android_id=").append(loginPlayer.getAndroidId()).append("&").append("model=").append(loginPlayer.getModel()).append("&").append("ssid=")
                    .append(URLEncoder.encode(loginPlayer.getSsid(), "UTF-8")).append("&").append("serialno=").append(loginPlayer.getSerialno()).append("&").append("mac=").append(loginPlayer.getMac())
                    .append("&").append("app_name=").append(AppConfigUtils.getTerminalApplication());
            // Returns the "lg/?" URL for excuteLoginPlayer to send.
            return sb.toString();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return null;
        }
    }

    /**
     * bd, xh, ep and ssid are URL-encoded, and a null in any of them aborts the report. Everything
     * else, including mac, src and uid, is appended unencoded. pcode and app_name come from
     * AppConfigUtils.
     */
    private String Get_SendEnvLogPlayer(StringBuffer sb, EnvPlayer envPlayer) {
        try {
            // ctime is taken near the start and stime near the end, each from its own clock call.
            sb.append(AppConfigUtils.getHttpConfig().getCommonReportDomain()).append(ENV_PLAY_URL).append("p1=").append(envPlayer.getP1()).append("&").append("p2=").append(envPlayer.getP2())
                    .append("&").append("p3=").append(envPlayer.getP3()).append("&").append("lc=").append(envPlayer.getLc()).append("&").append("uuid=").append(envPlayer.getUuid()).append("&").append
                    ("mac=").append(envPlayer.getMac()).append("&").append("nt=").append(envPlayer.getNt()).append("&").append("os=").append(envPlayer.getOs()).append("&").append("osv=").append(envPlayer
                    .getOsv()).append("&").append("app=").append(envPlayer.getApp()).append("&").append("bd=").append(URLEncoder.encode(envPlayer.getBd(), "UTF-8")).append("&").append("xh=").append
                    (URLEncoder.encode(envPlayer.getXh(), "UTF-8")).append("&").append("ro=").append(envPlayer.getRo()).append("&").append("br=").append(envPlayer.getBr()).append("&").append("src=")
                    .append(envPlayer.getSrc()).append("&").append("ep=").append(URLEncoder.encode(envPlayer.getEp(), "UTF-8")).append("&").append("zid=").append(envPlayer.getZid()).append("&").append
                    ("ctime=").append(System.currentTimeMillis()).append("&").append("pcode=").append(AppConfigUtils.getPcode()).append("&").append("apprunid=").append(envPlayer.getAppRunId()).append("&")
                    .append("android_id=").append(envPlayer.getAndroidId()).append("&").append("install_id=").append(envPlayer.getInstallId()).append("&").append("serialno=").append(envPlayer
                    .getSerialno()).append("&").append("auid=").append(envPlayer.getAuid()).append("&").append("model=").append(envPlayer.getModel()).append("&").append("uid=").append(envPlayer.getUid
            ()).append("&").append("stime=").append(System.currentTimeMillis()).append("&").append("r=").append(envPlayer.getR()).append("&").append("ssid=").append(URLEncoder.encode(envPlayer.getSsid
            (), "UTF-8")).append("&").append("app_name=").append(AppConfigUtils.getTerminalApplication());
            // Returns the "env/?" URL.
            return sb.toString();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return null;
        }
    }

    /**
     * Builds the error report URL on "er/?". Only vid is URL-encoded; a null vid is sent as the
     * text "null". err and ep are appended raw. The "model" parameter is filled from getSmodel().
     */
    private String Get_SendErrorPlayer(StringBuffer sb, ErrorPlayModel errorPlayModel) {
        try {
            // Because vid passes through String.valueOf first, a null vid does not reach
            // URLEncoder, so it alone cannot abort this report. Other getters still throw if
            // errorPlayModel itself is null. pcode comes from AppConfigUtils, and only stime
            // carries a timestamp.
            sb.append(AppConfigUtils.getHttpConfig().getCommonReportDomain()).append(ERR_PLAY_URL).append("ver=").append(errorPlayModel.getVer()).append("&").append("p1=").append(errorPlayModel
                    .getP1()).append("&").append("p2=").append(errorPlayModel.getP2()).append("&").append("p3=").append(errorPlayModel.getP3()).append("&").append("et=").append(errorPlayModel.getEt())
                    .append("&").append("err=").append(errorPlayModel.getErr()).append("&").append("lc=").append(errorPlayModel.getLc()).append("&").append("auid=").append(errorPlayModel.getAuid())
                    .append("&").append("cid=").append(errorPlayModel.getCid()).append("&").append("pid=").append(errorPlayModel.getPid()).append("&").append("vid=").append(URLEncoder.encode
                    (String.valueOf(errorPlayModel.getVid()), "UTF-8")).append("&").append("zid=").append(errorPlayModel.getZid()).append("&").append("ep=").append(errorPlayModel.getEp()).append("&").append("uuid=")
                    .append(errorPlayModel.getUuid()).append("&").append("install_id=").append(errorPlayModel.getInstallId()).append("&").append("serialno=").append(errorPlayModel.getSerialno())
                    .append("&").append("stime=").append(System.currentTimeMillis()).append("&").append("pcode=").append(AppConfigUtils.getPcode()).append("&").append("model=").append(errorPlayModel
                    .getSmodel()).append("&").append("r=").append(errorPlayModel.getR()).append("&").append("app=").append(errorPlayModel.getApp()).append("&").append("app_name=").append(AppConfigUtils
                    .getTerminalApplication());
            // Returns the "er/?" URL for excuteErrorPlayer.
            return sb.toString();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return null;
        }
    }

    /**
     * Public, so it can also be called directly with any URL string. Every failure is caught and
     * printed, and nothing is returned to the caller. The request, including waiting for the
     * response code, runs on the calling thread.
     */
    public void sendReport(String urlString) {
        // 首先做一个URL的连接类的对象，需要一个地址
        // 在URL的类中，提供多个打开连接的方法。
        // 因为，我们现在是基于http协议来获取数据。所以应该获得http的连接。
        // 调用URL的方法openConnection()方法，这个方法返回值是URLConnection
        // 想要返回是HttpURLConnection你应该进行强转

        HttpURLConnection urlConnection = null;
        try {
            // A null or malformed string throws here, and the catch block takes it, so no
            // connection is opened.
            URL url = new URL(urlString);
            // The cast holds for http and https URLs. Any other scheme makes the cast fail, and
            // that failure is also caught below.
            urlConnection = (HttpURLConnection) url.openConnection();
            // 设置请求方式，默认是GET
            urlConnection.setRequestMethod("GET");
            // This opens the link, but the response code read on the next line is what waits for
            // the server's reply.
            urlConnection.connect(); // 连接
            // The response body is never read. Only the status code is logged, so a non-200 reply
            // is not treated as an error.
            Logger.d("ReportHttpHelper", "ResponseCode[" + urlConnection.getResponseCode() + "] ");
        } catch (Exception e) {
            // There is no retry and nothing is queued, so a report that fails here is lost.
            ThrowableExtension.printStackTrace(e);
        } finally {
            // Runs on success and on failure alike, so the connection is released even when
            // getResponseCode throws. The null check covers failures that happen before
            // openConnection returned.
            if (urlConnection != null) {
                // 断开连接，释放资源
                urlConnection.disconnect();
            }
        }
    }
}
