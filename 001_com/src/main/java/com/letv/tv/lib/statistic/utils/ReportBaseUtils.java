/*
 * Turns each statistics model into a report and hands it to PvInterfaceUtils, or for play time to
 * StatisticHttpUtils as a ready-built request path. Each send method first logs and drops a null
 * model through logException. Absent fields become "-" or a fixed default. Optional fields are
 * folded into one '&'-joined extra string, in a fixed order. The methods share only the
 * application context captured at class load and the log tag. Callers supply the stat, platkey and
 * origin values, which pass through unchanged; ReportTools is the caller shown.
 */
package com.letv.tv.lib.statistic.utils;

import android.content.Context;
import android.text.TextUtils;

import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.lib.core.utils.AppConfigUtils;
import com.letv.tv.lib.data.provider.ResourceProvider;
import com.letv.tv.lib.statistic.dao.StatisticHttpUtils;
import com.letv.tv.lib.statistic.model.ActionDataModel;
import com.letv.tv.lib.statistic.model.EnvDataModel;
import com.letv.core.report.model.ErrorPlayModel;
import com.letv.core.report.model.LoginDataModel;
import com.letv.tv.lib.statistic.model.PlayDataModel;
import com.letv.tv.lib.statistic.model.PlayTimeDataModel;
import com.letv.tv.lib.statistic.model.PvDataModel;
import com.letv.tv.lib.statistic.model.QueryDataModel;

/**
 * 描述:
 * <p/>
 * 基类
 * <p/>
 * PlayDataModel,EnvDataModel以及底层android为已B,C,的接口解析做的对应关系
 */
public class ReportBaseUtils {
    private static final String TAG = "ReportBaseUtils";
    /**
     * Captured once when the class is initialised, so ContextProvider must already hold the
     * application context before anything touches this class. Every send method passes this same
     * context on.
     */
    final static Context appContext = ContextProvider.getApplicationContext();

    /**
     * Builds a PV report. The core identifiers go as separate arguments, while name, container id,
     * source, payment and other optional fields are joined into statCode. The source value
     * (sidStat) is sent twice: inside statCode as sid and as the last argument.
     */
    static void sendPv(PvDataModel model, String stat, String appPv, String platkey) {
        String cid;//栏目ID
        String pid;//频道ID
        String vid;//视频ID
        int ct;// 仅做PV统计用的从哪种内容type观看的
        String url;//URL
        String ref;//REF
        //optional
        String kw;//关键词
        String ts;//当前时间
        String pgType;//页面类型
        String name;//影视剧的名称
        String zid;//专辑ID
        String mid;//混播ID
        String ch;//渠道ID
        String route;//频道类型
        String gid;//游戏ID
        String messageid;//消息ID
        String goodsid;//商品ID
        String containerId;

        String from;

        String externalBurrowReportData;

        String touchId; // touch message id

        String campaignId;

        String touchPosition; // touch spot id

        String stargazerReportData;

        String paypath;
        String order; // 支付id
        String tcur_url;//外链来源地址
        String picid;
        String sid;
        String top_try;
        String playing;//试看后的视频id
        String productId;
        // A null model is logged and dropped, and nothing is sent.
        if (model == null) {
            logException("PvDataModel is NULL");
            return;
        }
        cid = model.getCid() != null ? model.getCid() : "-";
        pid = model.getPid() != null ? model.getPid() : "-";
        vid = model.getVid() != null ? model.getVid() : "-";
        // A zero content type counts as unset and becomes 2, so ct 0 is never reported.
        ct = model.getCt() != 0 ? model.getCt() : 2;
        url = model.getUrl() != null ? model.getUrl() : "-";
        ref = model.getRef() != null ? model.getRef() : "-";
        kw = model.getKw() != null ? model.getKw() : "-";
        // The timestamp is taken here at send time, not from the model.
        ts = String.valueOf(System.currentTimeMillis());
        pgType = model.getPgType() != null ? model.getPgType() : null;
        name = model.getName() != null ? model.getName() : "-";
        zid = model.getZid() != null ? model.getZid() : "-";
        mid = model.getMid() != null ? model.getMid() : null;
        // With no channel on the model, the terminal brand from the app config is used instead.
        ch = model.getCh() != null ? model.getCh() : AppConfigUtils
                .getTerminalBrand(); // 渠道号
        route = model.getRoute() != null ? model.getRoute() : null;
        gid = model.getGid() != null ? model.getGid() : null;
        messageid = model.getMessageid() != null ? model.getMessageid() : null;
        goodsid = model.getGoodsid() != null ? model.getGoodsid() : null;
        containerId = model.getContainerId() != null ? model.getContainerId() : "-";
        if (!TextUtils.isEmpty(model.getTouchId())){
            touchId = model.getTouchId();
        }
        if (!TextUtils.isEmpty(model.getCampaignId())) {
            campaignId = model.getCampaignId();
        }
        if (!TextUtils.isEmpty(model.getTouchPosition())){
            touchPosition = model.getTouchPosition();
        }
        // When absent this becomes "-". That value is non-empty, so the later isEmpty check passes
        // and a bare "&-" segment is appended to statCode.
        if (!TextUtils.isEmpty(model.getStargazerReportData())) {
            stargazerReportData = model.getStargazerReportData().toString();
        } else {
            stargazerReportData = "-";
        }
        paypath = !TextUtils.isEmpty(model.getPaypath()) ? model.getPaypath() : "-";
        if (!TextUtils.isEmpty(model.getProductId())){
            productId = model.getProductId();
        }

        // statCode starts with name and container id. With neither set it begins
        // "&name=-&container_id=-".
        StringBuilder builder = new StringBuilder()
                .append("&name=")
                .append(name)
                .append("&container_id=")
                .append(containerId);
        String sidStat = !TextUtils.isEmpty(model.getSource()) ? model.getSource() : "-";
        // Later segments follow in a fixed order. Those guarded by a null or isEmpty check are
        // left out entirely rather than filled with "-".
        String statCode = builder.toString() + "&source=" + ResourceProvider.getInstance().getResource();
        if (model.getCashierId() != null) statCode += "&cashierid=" + model.getCashierId();
        // Stargazer data is appended as-is after an '&', so it must already be in key=value form;
        // the same holds for the external report data below.
        if (!TextUtils.isEmpty(stargazerReportData)) statCode = statCode + "&" + stargazerReportData;
        statCode = statCode + "&paypath=" + paypath;
        if (!TextUtils.isEmpty(model.getOrder())) {
            order = model.getOrder();
            statCode = statCode + "&order=" + order;
        }
        if (!TextUtils.isEmpty(model.getTcur_url())) {
            tcur_url = model.getTcur_url();
            statCode = statCode + "&tcur_url=" + tcur_url;
        }
        if (!TextUtils.isEmpty(model.getExternalBurrowReportData())) {
            externalBurrowReportData = model.getExternalBurrowReportData();
            statCode = statCode + "&" + externalBurrowReportData;
        }
        if (!TextUtils.isEmpty(model.getFrom())) {
            from = model.getFrom();
            statCode = statCode + "&from=" + from;
        }
        if (!TextUtils.isEmpty(model.getPicid())) {
            picid = model.getPicid();
            statCode = statCode + "&picid=" + picid;
        }

        // sid, top_try and playing always close the string, each defaulting to "-". Example: name
        // "Foo" with nothing else set gives
        // "&name=Foo&container_id=-&source=<resource>&-&paypath=-&sid=-&top_try=-&playing=-".
        sid = "&sid=" + sidStat;
        statCode = statCode + sid;

        top_try = !TextUtils.isEmpty(model.getTop_try()) ? model.getTop_try() : "-";
        statCode = statCode + "&top_try=" + top_try;


        playing = !TextUtils.isEmpty(model.getPlaying()) ? model.getPlaying() : "-";
        statCode = statCode + "&playing=" + playing;

        Logger.print(TAG, "reportPv   py:" + statCode);


        // The two literal "-" arguments fill positions this method never takes from the model.
        PvInterfaceUtils
                .SendPvPlay(appContext, cid, pid, vid, ref, zid, "-", ct, url, kw, ts,
                        ch, statCode, "-", stat, appPv, platkey, sidStat);
    }

    /**
     * Sends an environment report. Every string falls back to "-", and pl is always the fixed
     * "mcid=1&lv=2.0.1".
     */
    static void sendEnv(EnvDataModel model, String stat, String platkey) {
        String src;//   视频来源
        String uuid;//   设备唯一标识
        String zid;//   1级页面ID
        String appRunId;//   启动ID
        String pl;
        if (model == null) {
            logException("EnvDataModel is NULL");
            return;
        }
        uuid = model.getUuid() != null ? model.getUuid() : "-";
        src = model.getSrc() != null ? model.getSrc() : "-";
        zid = model.getZid() != null ? model.getZid() : "-";
        appRunId = model.getAppRunId() != null ? model.getAppRunId() : "-";
        pl = "mcid=1&lv=2.0.1";
        PvInterfaceUtils.SendEnvPlayer(appContext, uuid, src, pl, zid, appRunId, stat,
                platkey);
    }

    /**
     * The whole model is passed through; no field is defaulted here.
     */
    static void sendErr(ErrorPlayModel model, String platkey) {
        if (model == null) {
            logException("ErrorPlayModel is NULL");
            return;
        }
        PvInterfaceUtils.SendPlayErrLog(appContext, model, platkey);
    }

    /**
     * Builds a playback report. Most fields go as separate arguments, with "-" for null. Name,
     * mlid, repeat, from, container id, gonelist, cur_url and sid are folded into mlidSid. For the
     * "play" action the resource source, pay type and extension string are added as well.
     */
    static void sendPlay(PlayDataModel model, String stat, String platkey) {
        String ac;//动作
        int err;
        int pt;
        int ut;
        String uuid;//   设备唯一标识
        String cid;//   栏目ID
        String pid;//   频道ID
        String vid;//   视频ID
        String vlen;//   视频时长
        String ref;
        //optional
        int ty;
        String vt;
        String st;
        String ch;//   渠道编码
        int sty;
        String ts;//   时间戳
        int ry;
        String pv;
        String url;//   视频地址
        String ctime;
        String prl;
        String cdev;
        String caid;
        String pay;//   付费类型
        String joint;
        String ipt;
        String stc;
        String lid;
        String zid;//专辑ID
        //optional
        String mlid;//附加参数
        String source;
        String repeat;
        String from;
        String containerId;//容器ID
        String gonelist;

        if (model == null) {
            logException("PlayDataModel is NULL");
            return;
        }
        ac = model.getAc() != null ? model.getAc() : "-";
        err = model.getErr();
        pt = model.getPt();
        ut = model.getUt();
        uuid = model.getUuid() != null ? model.getUuid() : "-";
        cid = model.getCid() != null ? model.getCid() : "-";
        pid = model.getPid() != null ? model.getPid() : "-";
        vid = model.getVid() != null ? model.getVid() : "-";
        vlen = model.getVlen() != null ? model.getVlen() : "-";
        ref = model.getRef() != null ? model.getRef() : "-";
        String mExtension = model.getmExtensionVidioReport() != null ? model.getmExtensionVidioReport() : "";
        ty = model.getTy() == 4 ? 0 : model.getTy();//为过滤ty==4
        // Runs after the ty mapping, so a model ty of 4 never triggers this. Example: ty 2 with no
        // vlen sends "6000", while ty 3 keeps "-".
        if (ty == 1 || ty == 2) {// vlen为空时固定填6000
            if ("-".equals(vlen)) {
                vlen = "6000";
            }
        }
        vt = model.getVt() != null ? model.getVt() : "-";
        st = model.getSt() != null ? model.getSt() : "-";
        ch = model.getCh() != null ? model.getCh() : AppConfigUtils
                .getTerminalBrand();
        // sty is always sent as 0, whatever the model holds.
        sty = 0;
        ts = String.valueOf(System.currentTimeMillis());
        lid = model.getLid() != null ? model.getLid() : "-";
        zid = model.getZid() != null ? model.getZid() : "-";
        // mlid always starts with mcid=1; each later segment is appended only when present.
        mlid = "mcid=1";
        String from0 = "-";
        if (!TextUtils.isEmpty(model.getSource())) {
            source = model.getSource();
        } else {
            source = "-";
        }
        if (!TextUtils.isEmpty(model.getCur_url())) {
            from0 = model.getCur_url();
        }
        // A name or mlid equal to "-" counts as absent and is left out.
        if (model.getName() != null && !"-".equals(model.getName())) {
            mlid = mlid + "&name=" + model.getName();
        }

        if (model.getMlid() != null && !"-".equals(model.getMlid())) {
            mlid = mlid + "&mlid=" + model.getMlid();
        }

        // repeat is added only when positive, so 0 and negative counts are omitted.
        if (model.getRepeat() > 0) {
            repeat = "&repeat=" + model.getRepeat();
            mlid += repeat;
        }
        if (!StringUtils.equalsNull(model.getFrom())) {
            from = "&from=" + model.getFrom();
            mlid += from;
        }
        if (!StringUtils.equalsNull(model.getContainerId())) {
            containerId = "&containerId=" + model.getContainerId();
            mlid += containerId;
        }
        if (!StringUtils.equalsNull(model.getGonelist())) {
            gonelist = "&gonelist=" + model.getGonelist();
            mlid += gonelist;
        }
        // cur_url and sid are always appended, defaulting to "-". Example: name "A", repeat 2 and
        // nothing else set gives "mcid=1&name=A&repeat=2&cur_url=-&sid=-".
        String mlidSid = mlid + "&cur_url=" + from0;
        mlidSid += "&sid=" + source;

        // Only the "play" action gets the source, pay and extension segments, in that order, after
        // sid.
        if ("play".equals(ac)) {
            String stat2 = "&source=" + ResourceProvider.getInstance().getResource();
            String stat3 = stat2 + "&pay=" + model.getPypay();
            // mExtension is appended with no '&' of its own, so it must start with one; an absent
            // value appends nothing.
            stat3 = stat3 + mExtension;
            Logger.print(TAG, "PLAY_ACT_PLAY :" + stat3);
            mlidSid += stat3;
        }

        // An ry of -1 counts as unset and is sent as 0; any other value, including 0, passes
        // through.
        ry = model.getRy() != -1 ? model.getRy() : 0;
        // Without a version on the model, the app's version name is used.
        pv = model.getPv() != null ? model.getPv() : SystemUtil.getVersionName(appContext);
        // For the "init" action the url is always "-", even when the model has one.
        url = model.getUrl() != null && !"init".equals(ac) ? model.getUrl() : "-";
        ctime = model.getCtime() != null ? model.getCtime() : "-";
        prl = model.getPrl() != null ? model.getPrl() : "-";
        cdev = model.getCdev() != null ? model.getCdev() : "-";
        caid = model.getCaid() != null ? model.getCaid() : "-";
        pay = model.getPay() != null ? model.getPay() : "-";
        joint = model.getJoint() != null ? model.getJoint() : "-";
        ipt = model.getIpt() != null ? model.getIpt() : "-";
        stc = model.getStc() != null ? model.getStc() : "-";

        PvInterfaceUtils
                .sendPlayPlayer(appContext, cid, pid, vid, ac, err, ut, uuid, vlen, ry,
                        ty, vt, pv, url, pt, ts, mlidSid, st, zid, lid, ref, ch, sty,
                        ctime, prl, cdev, caid, pay, joint, ipt, stc, stat, platkey, source
                );
    }

    /**
     * Sends a login report. The login type becomes the lcode parameter, so a missing type gives
     * "lcode=-". Unlike the PV and play reports, ts comes from the model, not the clock.
     */
    static void sendLogin(LoginDataModel model, String stat, String platkey, String origin) {
        int st;//状态
        String lt;
        String ref;
        String ts;
        String lcode;
        if (model == null) {
            logException("LoginDataModel is NULL");
            return;
        }
        st = model.getSt();
        lt = model.getLt() != null ? model.getLt() : "-";
        ref = model.getRef() != null ? model.getRef() : "-";
        ts = model.getTs() != null ? model.getTs() : "-";
        lcode = "lcode=" + lt;
        PvInterfaceUtils
                .SendLoginPlayer(appContext, ts, st, lcode, ref, stat, platkey, origin);
    }

    /**
     * Builds an action report. Its extra string s starts with mcid, source and paypath, then adds
     * each optional model field that is present. It ends with sid, cpsid, top_try, stop and
     * pid_pay, each defaulting to "-". The remaining identifiers are passed separately, with "-"
     * for null.
     */
    static void sendAction(ActionDataModel model, String stat, String platkey, String origin) {
        String ar;//   行为
        String cid;//   栏目ID
        String pid;//频道ID
        String vid;//视频ID
        String acode;//   操作code
        String cur_url;//当前URL
        String zid;//   专辑ID
        String reid;//   推荐Id
        String rank;//   排序
        String bucket;//   用户分组
        String targeturl;//目标URL
        String area;//   活动区域
        String ref;
        String source;
        String payPath;
        String productId;
        String s;

        if (model == null) {
            logException("ActionDataModel is NULL");
            return;
        }
        cid = model.getCid() != null ? model.getCid() : "-";
        pid = model.getPid() != null ? model.getPid() : "-";
        vid = model.getVid() != null ? model.getVid() : "-";
        ar = model.getAr() != null ? model.getAr() : "-";
        acode = model.getAcode() != null ? model.getAcode() : "-";
        cur_url = model.getCur_url() != null ? model.getCur_url() : "-";
        String stargazerReportData = model.getStargazerReportData();
        payPath = !TextUtils.isEmpty(model.getPayPath()) ? model.getPayPath() : "-";
        if (!TextUtils.isEmpty(model.getProductId())){
            productId = model.getPayPath();
        }

        if (!TextUtils.isEmpty(model.getSource())) {
            source = model.getSource();
        } else {
            source = "-";
        }
        s = "mcid=1";
        s = s + "&source=" + ResourceProvider.getInstance().getResource();
        s = s + "&paypath=" + payPath;
        if (model.getCashierId() != null) {
            s = s + "&cashierid=" + model.getCashierId();
        }
        // These checks are null-only, so an empty string still adds the key with no value, for
        // example "&page=".
        if (model.getzType() != null) {
            s = s + "&zt=" + model.getzType();
        }
        if (model.getPage() != null) {
            s = s + "&page=" + model.getPage();
        }
        if (model.getType() != null) {
            s = s + "&type=" + model.getType();
        }
        if (model.getName() != null) {
            s = s + "&name=" + model.getName();
        }

        if (model.getGid() != null) {
            s = s + "&gid=" + model.getGid();
        }
        if (model.getMessageid() != null) {
            s = s + "&messageid=" + model.getMessageid();
        }
        if (model.getGoodsid() != null) {
            s = s + "&goodsid=" + model.getGoodsid();
        }
        if (model.getContainerId() != null) {
            s = s + "&containerId=" + model.getContainerId();
        }
        if (model.getTouchPosition() != null) {
            s = s + "&touch_spot_id=" + model.getTouchPosition();
        }
        if (model.getCampaignId() != null) {
            s = s + "&campaign_id=" + model.getCampaignId();
        }
        if (model.getTouchId() != null) {
            s = s + "&touch_message_id=" + model.getTouchId();
        }
        if (model.gettCur_url() != null) {
            s = s + "&tcur_url=" + model.gettCur_url();
        }

        if (model.getUseVoucher() != null) {
            s = s + "&use_voucher=" + model.getUseVoucher();
        }
        if (model.getProductId() != null) {
            s = s + "&productid=" + model.getProductId();
        }

        // Stargazer and external report data are appended raw after '&', so they must already be
        // key=value pairs.
        if (!TextUtils.isEmpty(stargazerReportData)) {
            s = s + "&" + stargazerReportData;
        }
        if (!TextUtils.isEmpty(model.getExternalBurrowReportData())) {
            s = s + "&" + model.getExternalBurrowReportData();
        }
        if (!TextUtils.isEmpty(model.getFrom())) {
            s = s + "&from=" + model.getFrom();
        }
        if (!TextUtils.isEmpty(model.getModuleid())) {
            s = s + "&moduleid=" + model.getModuleid();
        }
        if (!TextUtils.isEmpty(model.getPicid())) {
            s = s + "&picid=" + model.getPicid();
        }

        // Example: with every optional field unset, s is
        // "mcid=1&source=<resource>&paypath=-&sid=-&cpsid=-&top_try=-&stop=-&pid_pay=-".
        s = s + "&sid=" + source;

        String cpsid = !TextUtils.isEmpty(model.getCpsid()) ? model.getCpsid() : "-";
        String top_try = !TextUtils.isEmpty(model.getTop_try()) ? model.getTop_try() : "-";
        String stop = !TextUtils.isEmpty(model.getStop()) ? model.getStop() : "-";
        String pid_pay = !TextUtils.isEmpty(model.getPid_pay()) ? model.getPid_pay() : "-";

        s = s + "&cpsid=" + cpsid;
        s = s + "&top_try=" + top_try;
        s = s + "&stop=" + stop;
        s = s + "&pid_pay=" + pid_pay;

        zid = model.getZid() != null ? model.getZid() : "-";
        area = model.getArea() != null ? model.getArea() : "-";
        reid = model.getReid() != null ? model.getReid() : "-";
        bucket = model.getBucket() != null ? model.getBucket() : "-";
        rank = model.getRank() != null ? model.getRank() : "-";
        targeturl = model.getTargeturl() != null ? model.getTargeturl() : "-";
        ref = model.getRef() != null ? model.getRef() : "-";

        // source is sent both inside s as sid and as the last argument.
        PvInterfaceUtils
                .SendActionPlayer(appContext, acode, s, ar, cid, pid, vid, cur_url, zid,
                        reid, area, bucket, rank, targeturl, ref, stat, platkey, origin,
                        source);
    }

    /**
     * Sends a search query report, passing each field separately with "-" for null.
     */
    static void sendQuery(QueryDataModel model, String stat, String platkey) {
        String sid;
        String ty;
        String pos;
        String clk;
        String uuid;
        String q;
        String p;
        String rt;
        String zid;

        if (model == null) {
            logException("QueryDataModel is NULL");
            return;
        }
        sid = model.getSid() != null ? model.getSid() : "-";
        ty = model.getTy() != null ? model.getTy() : "-";
        pos = model.getPos() != null ? model.getPos() : "-";
        clk = model.getClk() != null ? model.getClk() : "-";
        uuid = model.getUuid() != null ? model.getUuid() : "-";
        q = model.getQ() != null ? model.getQ() : "-";
        p = model.getP() != null ? model.getP() : "-";
        rt = model.getRt() != null ? model.getRt() : "-";
        zid = model.getZid() != null ? model.getZid() : "-";
        PvInterfaceUtils
                .SendQueryPlayer(appContext, sid, ty, pos, clk, q, p, rt, zid, uuid,
                        stat, platkey);
    }

    /**
     * Used by every send and report method to record a dropped report; it only logs.
     */
    static void logException(String msg) {
        Logger.print(TAG, "TVStaticsticsInterface Exception:" + msg);
    }

    /**
     * Unlike the other senders, this builds a complete request path itself and hands it to
     * StatisticHttpUtils. platkey becomes the app parameter, and a null model is logged with
     * nothing sent.
     */
    static void sendPlayTime(PlayTimeDataModel model, String platkey) {
        if (model == null) {
            logException("PlayTimeDataModel is NULL");
        } else {
            StringBuilder sb = new StringBuilder();
            // Each string field falls back to "-" when StringUtils.equalsNull says so. The int and
            // long fields are sent as stored.
            String mac = !StringUtils.equalsNull(model.getMac()) ? model.getMac() : "-";
            String uuid = !StringUtils.equalsNull(model.getUuid()) ? model.getUuid() : "-";
            String vid = !StringUtils.equalsNull(model.getVid()) ? model.getVid() : "-";
            String dt = !StringUtils.equalsNull(model.getDt()) ? model.getDt() : "-";
            String uid = !StringUtils.equalsNull(model.getUid()) ? model.getUid() : "-";
            String zid = !StringUtils.equalsNull(model.getZid()) ? model.getZid() : "-";
            String from = !StringUtils.equalsNull(model.getFrom()) ? model.getFrom() : "-";
            int lp = model.getLp();
            int ap = model.getAp();
            int stage = model.getStage();
            long currentTime = model.getCurrentTime();
            try {
                // Parameters are joined in a fixed order, with no '&' after currentTime. Example:
                // vid "v1", lp 0, ap 0, stage 1, currentTime 500 and platkey "2.0" give
                // "...?mac=-&uuid=-&vid=v1&dt=-&uid=-&lp=0&zid=-&ap=0&stage=1&app=2.0&from=-&currentTime=500".
                sb.append("logger/client/play/relation.action?");
                sb.append("mac=").append(mac).append("&");
                sb.append("uuid=").append(uuid).append("&");
                sb.append("vid=").append(vid).append("&");
                sb.append("dt=").append(dt).append("&");
                sb.append("uid=").append(uid).append("&");
                sb.append("lp=").append(lp).append("&");
                sb.append("zid=").append(zid).append("&");
                sb.append("ap=").append(ap).append("&");
                sb.append("stage=").append(stage).append("&");
                sb.append("app=").append(platkey).append("&");
                sb.append("from=").append(from).append("&");
                sb.append("currentTime=").append(currentTime);
                String url = sb.toString();
                Logger.print(TAG, "reportPlayTime_url:" + url);
                StatisticHttpUtils.sendPlayTimeRequest(url);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }
}
