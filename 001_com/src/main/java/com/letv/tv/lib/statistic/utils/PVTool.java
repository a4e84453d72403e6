/*
 * Turns statistics models into request paths with query strings and hands each one to
 * StatisticHttpUtils.sendPVHttpRequest. Each public excute method creates a buffer and has the
 * matching private builder fill it. The builder appends an endpoint prefix such as pgv/?, then
 * key=value pairs in a fixed order, and the resulting text is sent. The builders read the model's
 * getters, URL-encode only some fields as UTF-8, and take pcode from AppConfigUtils for most event
 * kinds. Every builder except the error one prints a NullPointerException instead of rethrowing
 * it, so a partly built URL is still sent. Instances come from a lazily created, synchronized
 * singleton.
 */
package com.letv.tv.lib.statistic.utils;

import com.letv.lib.core.utils.AppConfigUtils;
import com.letv.tv.lib.statistic.dao.StatisticHttpUtils;
import com.letv.core.report.model.ActionPlayer;
import com.letv.tv.lib.statistic.model.AdPlayer;
import com.letv.core.report.model.EnvPlayer;
import com.letv.core.report.model.ErrorPlayModel;
import com.letv.core.report.model.LoginPlayer;
import com.letv.tv.lib.statistic.model.PlayPlayer;
import com.letv.core.report.model.PvPlayer;
import com.letv.tv.lib.statistic.model.QueryPlayer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PVTool {
    /**
     * Set lazily by getInstance and then shared by all callers. Every other field is a static
     * final constant, so this is the only state that changes.
     */
    private static PVTool pvtool;

    /**
     * Endpoint prefixes, one per event kind. Each ends with ?, so the builder can append its first
     * key directly after it.
     */
    private static final String ENV_PLAY_URL = "env/?";
    private static final String PLAY_PLAY_URL = "pl/?";
    private static final String LOGIN_PLAY_URL = "lg/?";
    private static final String PV_PLAY_URL = "pgv/?";
    private static final String QUERY_PLAY_URL = "qy/?";
    private static final String AD_PLAY_URL = "pad/?";
    private static final String ACTION_PLAY_URL = "op/?";
    private static final String ERR_PLAY_URL = "er/?";

    /**
     * Synchronized so that concurrent first calls cannot create two instances. Every later call
     * takes the same lock and returns the stored instance.
     */
    public static synchronized PVTool getInstance() {
        if (pvtool == null) {
            pvtool = new PVTool();
        }
        return pvtool;
    }

    /**
     * 发送PV统计请求.
     */

    public void excutePvPlayer(PvPlayer playPlayer) {

        // The builder appends into this empty buffer and returns its text, which is copied into a
        // new buffer. The text sent is exactly what the builder returned.
        StringBuffer url = new StringBuffer();
        url = new StringBuffer(Get_SendPvPlayerUrl(url, playPlayer));

        // This runs even when the builder stopped early, because the builder returns whatever it
        // had appended before the exception.
        SendUrl(url.toString());
    }

    /**
     * 发送播放统计请求.
     */

    public void excutePlayPlayer(PlayPlayer playPlayer) {

        StringBuffer url = new StringBuffer();
        url = new StringBuffer(Get_SendPlayPlayerUrl(url, playPlayer));

        SendUrl(url.toString());
    }

    /**
     * 发送登录统计请求.
     */

    public void excuteLoginPlayer(LoginPlayer playPlayer) {

        StringBuffer url = new StringBuffer();
        url = new StringBuffer(Get_SendLogPlayer(url, playPlayer));

        SendUrl(url.toString());
    }

    /**
     * 发送环境参数统计请求.
     */

    public void excuteEnvPlayer(EnvPlayer envPlayer) {

        StringBuffer url = new StringBuffer();
        url = new StringBuffer(Get_SendEnvLogPlayer(url, envPlayer));

        SendUrl(url.toString());
    }

    /**
     * 发送查询统计请求.
     */

    public void excuteQueryPlayer(QueryPlayer queryPlayer) {

        StringBuffer url = new StringBuffer();
        url = new StringBuffer(Get_SendQueryPlayer(url, queryPlayer));

        SendUrl(url.toString());
    }

    /**
     * 发送广告统计请求.
     */

    public void excuteAdPlayer(AdPlayer adPlayer) {

        StringBuffer url = new StringBuffer();
        url = new StringBuffer(Get_SendAdPlayer(url, adPlayer));

        SendUrl(url.toString());
    }

    /**
     * 发送行为统计请求.
     */

    public void excuteActionPlayer(ActionPlayer actionPlayer) {

        StringBuffer url = new StringBuffer();
        url = new StringBuffer(Get_SendActionPlayer(url, actionPlayer));

        SendUrl(url.toString());
    }

    /**
     * 错误统计请求.
     */

    public void excuteErrorPlayer(ErrorPlayModel playModel) {

        StringBuffer url = new StringBuffer();
        url = new StringBuffer(Get_SendErrorPlayer(url, playModel));

        // The error builder does not catch NullPointerException. A null model therefore throws out
        // of this method before SendUrl is reached, and nothing is sent.
        SendUrl(url.toString());
    }

    /**
     * Builds the op/? URL. ap, vid and cur_url are URL-encoded. Every other value is appended in
     * its string form, so a null object from a getter appears as the text null.
     */
    private String Get_SendActionPlayer(StringBuffer url, ActionPlayer actionPlayer) {
        try {
            url.append(ACTION_PLAY_URL);
            // Java evaluates url.append("p1=") before calling getP1(). A null actionPlayer
            // therefore fails here with the buffer holding op/?p1=, and that text is returned and
            // sent.
            url.append("p1=").append(actionPlayer.getP1()).append("&");
            url.append("p2=").append(actionPlayer.getP2()).append("&");
            url.append("acode=").append(actionPlayer.getAcode()).append("&");
            // URLEncoder.encode throws NullPointerException for a null string. With a null ap, the
            // catch below returns a URL that ends in &ap=.
            url.append("ap=").append(URLEncoder.encode(actionPlayer.getAp(), "UTF-8")).append("&");
            url.append("cid=").append(actionPlayer.getCid()).append("&");
            url.append("pid=").append(actionPlayer.getPid()).append("&");
            url.append("vid=").append(URLEncoder.encode(actionPlayer.getVid(), "UTF-8")).append("&");
            url.append("uid=").append(actionPlayer.getUid()).append("&");
            url.append("cur_url=").append(URLEncoder.encode(actionPlayer.getCur_url(), "UTF-8")).append("&");
            url.append("auid=").append(actionPlayer.getAuid()).append("&");
            url.append("reid=").append(actionPlayer.getReid()).append("&");
            url.append("area=").append(actionPlayer.getArea()).append("&");
            url.append("bucket=").append(actionPlayer.getBucket()).append("&");
            url.append("rank=").append(actionPlayer.getRank()).append("&");
            // pcode comes from the app configuration, not from actionPlayer.
            url.append("pcode=").append(AppConfigUtils.getPcode()).append("&");
            url.append("zid=").append(actionPlayer.getZid()).append("&");
            url.append("app=").append(actionPlayer.getApp()).append("&");
            url.append("apprunid=").append(actionPlayer.getAppRunId()).append("&");
            url.append("android_id=").append(actionPlayer.getAndroidId()).append("&");
            url.append("mac=").append(actionPlayer.getMac()).append("&");
            // wmac reuses getMac(), so it always carries the same value as mac.
            url.append("wmac=").append(actionPlayer.getMac()).append("&");
            url.append("nt=").append(actionPlayer.getNt()).append("&");
            // The + joins the & to the number before it is appended; a clock value of 1234 becomes
            // 1234&. ctime and stime read the clock separately, so they can differ.
            url.append("ctime=").append(System.currentTimeMillis() + "&");
            url.append("stime=").append(System.currentTimeMillis() + "&");
            url.append("install_id=").append(actionPlayer.getInstallId()).append("&");
            url.append("serialno=").append(actionPlayer.getSerialno()).append("&");
            // r is the last parameter, so no & follows it.
            url.append("r=").append(actionPlayer.getR());
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url.toString();
    }

    /**
     * Builds the pgv/? URL. cid, pid and uid are trimmed of surrounding whitespace, and vid, ref,
     * cur_url and py are URL-encoded.
     */
    private String Get_SendPvPlayerUrl(StringBuffer url, PvPlayer playPlayer) {
        try {
            url.append(PV_PLAY_URL);
            url.append("p1=").append(playPlayer.getP1()).append("&");
            url.append("p2=").append(playPlayer.getP2()).append("&");
            // Calling trim() on a null cid throws NullPointerException. The catch below then
            // returns a URL that ends in cid=, because cid= was appended before the call.
            url.append("cid=").append(playPlayer.getCid().trim()).append("&");
            url.append("pid=").append(playPlayer.getPid().trim()).append("&");
            url.append("vid=").append(URLEncoder.encode(playPlayer.getVid(), "UTF-8")).append("&");
            url.append("uid=").append(playPlayer.getUid().trim()).append("&");
            url.append("ref=").append(URLEncoder.encode(playPlayer.getRef(), "UTF-8")).append("&");
            url.append("ct=").append(playPlayer.getCt()).append("&");
            url.append("cur_url=").append(URLEncoder.encode(playPlayer.getCur_url(), "UTF-8")).append("&");
            url.append("auid=").append(playPlayer.getAuid()).append("&");
            url.append("app=").append(playPlayer.getApp()).append("&");
            url.append("apprunid=").append(playPlayer.getAppRunId()).append("&");
            url.append("android_id=").append(playPlayer.getAndroidId()).append("&");
            url.append("install_id=").append(playPlayer.getInstallId()).append("&");
            url.append("serialno=").append(playPlayer.getSerialno()).append("&");
            url.append("mac=").append(playPlayer.getMac()).append("&");
            url.append("wmac=").append(playPlayer.getMac()).append("&");
            url.append("nt=").append(playPlayer.getNt()).append("&");
            // Both times are read from the device clock while the URL is built, not taken from the
            // model.
            url.append("ctime=").append(System.currentTimeMillis() + "&");
            url.append("stime=").append(System.currentTimeMillis() + "&");
            url.append("py=").append(URLEncoder.encode(playPlayer.getPy(), "UTF-8")).append("&");
            url.append("zid=").append(playPlayer.getZid()).append("&");
            // pcode comes from the app configuration, not from the model.
            url.append("pcode=").append(AppConfigUtils.getPcode()).append("&");
            url.append("r=").append(playPlayer.getR());

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url.toString();
    }

    /**
     * Builds the pl/? URL. Unlike the PV and action builders, ctime here is taken from the model,
     * while stime is read from the clock. The query ends with ch.
     */
    private String Get_SendPlayPlayerUrl(StringBuffer url, PlayPlayer playPlayer) {
        try {
            url.append(PLAY_PLAY_URL);
            url.append("p1=").append(playPlayer.getP1()).append("&");
            url.append("p2=").append(playPlayer.getP2()).append("&");
            url.append("ac=").append(playPlayer.getAc()).append("&");
            url.append("pt=").append(playPlayer.getPt()).append("&");
            url.append("uid=").append(playPlayer.getUid()).append("&");
            url.append("auid=").append(playPlayer.getAuid()).append("&");
            url.append("uuid=").append(playPlayer.getUuid()).append("&");
            url.append("cid=").append(playPlayer.getCid()).append("&");
            url.append("pid=").append(playPlayer.getPid()).append("&");
            // vid, ref and py are the only URL-encoded values in this builder. A null in any of
            // them ends the URL at that key.
            url.append("vid=").append(URLEncoder.encode(playPlayer.getVid(), "UTF-8")).append("&");
            url.append("ty=").append(playPlayer.getTy()).append("&");
            url.append("vt=").append(playPlayer.getVt()).append("&");
            url.append("ref=").append(URLEncoder.encode(playPlayer.getRef(), "UTF-8")).append("&");
            url.append("pv=").append(playPlayer.getPv()).append("&");
            url.append("py=").append(URLEncoder.encode(playPlayer.getPy(), "UTF-8")).append("&");
            url.append("zid=").append(playPlayer.getZid()).append("&");
            // This value is whatever the caller stored in the model, so it can differ from the
            // stime appended below.
            url.append("ctime=").append(playPlayer.getCtime()).append("&");
            url.append("prl=").append(playPlayer.getPrl()).append("&");
            url.append("cdev=").append(playPlayer.getCdev()).append("&");
            url.append("caid=").append(playPlayer.getCaid()).append("&");
            url.append("ipt=").append(playPlayer.getIpt()).append("&");
            url.append("pcode=").append(AppConfigUtils.getPcode()).append("&");
            url.append("stime=").append(System.currentTimeMillis() + "&");
            url.append("app=").append(playPlayer.getApp()).append("&");
            url.append("android_id=").append(playPlayer.getAndroidId()).append("&");
            url.append("install_id=").append(playPlayer.getInstallId()).append("&");
            url.append("serialno=").append(playPlayer.getSerialno()).append("&");
            url.append("mac=").append(playPlayer.getMac()).append("&");
            // wmac reuses getMac(), so it always equals mac.
            url.append("wmac=").append(playPlayer.getMac()).append("&");
            url.append("apprunid=").append(playPlayer.getApprunid()).append("&");
            url.append("nt=").append(playPlayer.getNt()).append("&");
            // Unlike the other builders, r is not last here; pay, joint and ch follow it.
            url.append("r=").append(playPlayer.getR()).append("&");
            url.append("pay=").append(playPlayer.getPay()).append("&");
            url.append("joint=").append(playPlayer.getJoint()).append("&");
            url.append("ch=").append(playPlayer.getCh());

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url.toString();
    }

    /**
     * Builds the lg/? URL. Only lp is URL-encoded and only auid is trimmed, so a null auid or lp
     * cuts the URL at that key. ver and pcode are taken from the model.
     */
    private String Get_SendLogPlayer(StringBuffer url, LoginPlayer loginPlayer) {
        try {
            url.append(LOGIN_PLAY_URL);
            url.append("ver=").append(loginPlayer.getVer()).append("&");
            url.append("p1=").append(loginPlayer.getP1()).append("&");
            url.append("p2=").append(loginPlayer.getP2()).append("&");
            url.append("p3=").append(loginPlayer.getP3()).append("&");
            url.append("uid=").append(loginPlayer.getUid()).append("&");
            url.append("lc=").append(loginPlayer.getLc()).append("&");
            // trim() throws NullPointerException on a null auid. The URL is then returned ending
            // in auid= and is still sent.
            url.append("auid=").append(loginPlayer.getAuid().trim()).append("&");
            url.append("uuid=").append(loginPlayer.getUuid()).append("&");
            url.append("lp=").append(URLEncoder.encode(loginPlayer.getLp(), "UTF-8")).append("&");
            url.append("ch=").append(loginPlayer.getCh()).append("&");
            // ref is not URL-encoded here, unlike in the PV and play builders. It must already be
            // text that can be placed in a query string.
            url.append("ref=").append(loginPlayer.getRef()).append("&");
            url.append("ts=").append(loginPlayer.getTs()).append("&");
            url.append("pcode=").append(loginPlayer.getPcode()).append("&");
            url.append("st=").append(loginPlayer.getSt()).append("&");
            url.append("zid=").append(loginPlayer.getZid()).append("&");
            url.append("r=").append(loginPlayer.getR()).append("&");
            // This builder leaves a trailing & after the last pair.
            url.append("app=").append(loginPlayer.getApp()).append("&");
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url.toString();
    }

    /**
     * Builds the env/? URL. bd, xh, ep and ssid are URL-encoded. ctime and stime are both read
     * from the clock, and pcode comes from the app configuration.
     */
    private String Get_SendEnvLogPlayer(StringBuffer url, EnvPlayer loginPlayer) {
        try {
            url.append(ENV_PLAY_URL);
            url.append("p1=").append(loginPlayer.getP1()).append("&");
            url.append("p2=").append(loginPlayer.getP2()).append("&");
            url.append("p3=").append(loginPlayer.getP3()).append("&");
            url.append("lc=").append(loginPlayer.getLc()).append("&");
            url.append("uuid=").append(loginPlayer.getUuid()).append("&");
            url.append("mac=").append(loginPlayer.getMac()).append("&");
            url.append("nt=").append(loginPlayer.getNt()).append("&");
            url.append("os=").append(loginPlayer.getOs()).append("&");
            url.append("osv=").append(loginPlayer.getOsv()).append("&");
            url.append("app=").append(loginPlayer.getApp()).append("&");
            url.append("bd=").append(URLEncoder.encode(loginPlayer.getBd(), "UTF-8")).append("&");
            url.append("xh=").append(URLEncoder.encode(loginPlayer.getXh(), "UTF-8")).append("&");
            url.append("ro=").append(loginPlayer.getRo()).append("&");
            url.append("br=").append(loginPlayer.getBr()).append("&");
            url.append("src=").append(loginPlayer.getSrc()).append("&");
            // A null ep throws inside encode, so everything from zid onward is missing from the
            // URL that is sent.
            url.append("ep=").append(URLEncoder.encode(loginPlayer.getEp(), "UTF-8")).append("&");
            url.append("zid=").append(loginPlayer.getZid()).append("&");
            url.append("ctime=").append(System.currentTimeMillis() + "&");
            url.append("pcode=").append(AppConfigUtils.getPcode()).append("&");
            url.append("apprunid=").append(loginPlayer.getAppRunId()).append("&");
            url.append("android_id=").append(loginPlayer.getAndroidId()).append("&");
            url.append("install_id=").append(loginPlayer.getInstallId()).append("&");
            url.append("serialno=").append(loginPlayer.getSerialno()).append("&");
            url.append("auid=").append(loginPlayer.getAuid()).append("&");
            url.append("model=").append(loginPlayer.getModel()).append("&");
            url.append("uid=").append(loginPlayer.getUid()).append("&");
            url.append("stime=").append(System.currentTimeMillis() + "&");
            url.append("r=").append(loginPlayer.getR()).append("&");
            // ssid is the last parameter and is encoded. A null ssid leaves the URL ending in
            // ssid=, with all earlier keys present.
            url.append("ssid=").append(URLEncoder.encode(loginPlayer.getSsid(), "UTF-8"));
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url.toString();
    }

    /**
     * Builds the qy/? URL. Only q is URL-encoded, and this builder adds no pcode, ctime or stime.
     */
    private String Get_SendQueryPlayer(StringBuffer url, QueryPlayer queryPlayer) {
        try {
            url.append(QUERY_PLAY_URL);
            url.append("ver=").append(queryPlayer.getVer()).append("&");
            url.append("p1=").append(queryPlayer.getP1()).append("&");
            url.append("p2=").append(queryPlayer.getP2()).append("&");
            url.append("p3=").append(queryPlayer.getP3()).append("&");
            url.append("sid=").append(queryPlayer.getSid()).append("&");
            url.append("ty=").append(queryPlayer.getTy()).append("&");
            url.append("pos=").append(queryPlayer.getPos()).append("&");
            url.append("clk=").append(queryPlayer.getClk()).append("&");
            url.append("uid=").append(queryPlayer.getUid()).append("&");
            url.append("uuid=").append(queryPlayer.getUuid()).append("&");
            url.append("lc=").append(queryPlayer.getLc()).append("&");
            url.append("auid=").append(queryPlayer.getAuid()).append("&");
            url.append("ch=").append(queryPlayer.getCh()).append("&");
            url.append("ilu=").append(queryPlayer.getIlu()).append("&");
            // A null q throws inside encode, so the URL is sent without p, app and rt.
            url.append("q=").append(URLEncoder.encode(queryPlayer.getQ(), "UTF-8")).append("&");
            url.append("p=").append(queryPlayer.getP()).append("&");
            url.append("app=").append(queryPlayer.getApp()).append("&");
            // rt is the last parameter, so no & follows it.
            url.append("rt=").append(queryPlayer.getRt());
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url.toString();
    }

    /**
     * 广告
     */
    private String Get_SendAdPlayer(StringBuffer url, AdPlayer loginPlayer) {
        // Builds the pad/? URL. url and murl go through String.valueOf before encoding, so a null
        // becomes the text null instead of an exception. The remaining values are appended
        // unencoded, and pcode is read from the model.
        try {
            url.append(AD_PLAY_URL);
            url.append("ver=").append(loginPlayer.getVer()).append("&");
            url.append("p1=").append(loginPlayer.getP1()).append("&");
            url.append("p2=").append(loginPlayer.getP2()).append("&");
            url.append("p3=").append(loginPlayer.getP3()).append("&");
            url.append("ac=").append(loginPlayer.getAc()).append("&");
            url.append("pp=").append(loginPlayer.getPp()).append("&");
            url.append("cid=").append(loginPlayer.getCid()).append("&");
            url.append("url=").append(URLEncoder.encode(String.valueOf(loginPlayer.getUrl()), "UTF-8")).append("&");
            url.append("slotid=").append(loginPlayer.getSlotid()).append("&");
            url.append("adid=").append(loginPlayer.getAdid()).append("&");
            url.append("murl=").append(URLEncoder.encode(String.valueOf(loginPlayer.getMurl()), "UTF-8")).append("&");
            url.append("uid=").append(loginPlayer.getUid()).append("&");
            url.append("uuid=").append(loginPlayer.getUuid()).append("&");
            url.append("lc=").append(loginPlayer.getLc()).append("&");
            url.append("ref=").append(loginPlayer.getRef()).append("&");
            url.append("rcid=").append(loginPlayer.getRcid()).append("&");
            url.append("ch=").append(loginPlayer.getCh()).append("&");
            url.append("pcode=").append(loginPlayer.getPcode()).append("&");
            url.append("auid=").append(loginPlayer.getAuid()).append("&");
            url.append("ilu=").append(loginPlayer.getIlu()).append("&");
            url.append("r=").append(loginPlayer.getR());
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url.toString();
    }

    /**
     * Only UnsupportedEncodingException is caught; a null vid is sent as the text "null", like
     * the other unset values.
     */
    private String Get_SendErrorPlayer(StringBuffer url, ErrorPlayModel loginPlayer) {
        try {
            url.append(ERR_PLAY_URL);
            url.append("ver=").append(loginPlayer.getVer()).append("&");
            url.append("p1=").append(loginPlayer.getP1()).append("&");
            url.append("p2=").append(loginPlayer.getP2()).append("&");
            url.append("p3=").append(loginPlayer.getP3()).append("&");
            url.append("et=").append(loginPlayer.getEt()).append("&");
            url.append("err=").append(loginPlayer.getErr()).append("&");
            url.append("lc=").append(loginPlayer.getLc()).append("&");
            url.append("auid=").append(loginPlayer.getAuid()).append("&");
            url.append("cid=").append(loginPlayer.getCid()).append("&");
            url.append("pid=").append(loginPlayer.getPid()).append("&");
            url.append("vid=").append(URLEncoder.encode(String.valueOf(loginPlayer.getVid()), "UTF-8")).append("&");
            url.append("zid=").append(loginPlayer.getZid()).append("&");
            url.append("ep=").append(loginPlayer.getEp()).append("&");
            url.append("uuid=").append(loginPlayer.getUuid()).append("&");
            // pcode comes from the app configuration rather than from the model.
            url.append("pcode=").append(AppConfigUtils.getPcode()).append("&");
            url.append("r=").append(loginPlayer.getR()).append("&");
            // This builder leaves a trailing & after the last pair.
            url.append("app=").append(loginPlayer.getApp()).append("&");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url.toString();
    }

    /**
     * Private, so the only instance is the one created by getInstance.
     */
    private PVTool() {}

    /**
     * Every excute method sends its URL through here. The path and query are passed on exactly as
     * built, and no host is added in this class.
     */
    private void SendUrl(String url) {
        StatisticHttpUtils.sendPVHttpRequest(url);
    }
}
