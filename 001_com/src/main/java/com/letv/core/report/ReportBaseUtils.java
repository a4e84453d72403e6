/*
 * Turns report data models into calls on ReportInterfaceUtils, with one static method per event
 * kind: page view, brief page view, environment, play error, play, login and action. Each method
 * logs and returns when its model is null, replaces missing fields with the "-" placeholder or a
 * config default, and joins optional extras into an ampersand-separated string. The static
 * appRunId is written by reportEnv2 and read by the page-view, play, login and action reports, so
 * until an environment report runs those carry null, and login makes a fresh id on each call. Play
 * time is sent instead as a full URL through ReportHttpHelper.
 */
package com.letv.core.report;

import android.text.TextUtils;

import com.letv.core.home.ResourceProvider;
import com.letv.core.log.Logger;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.report.model.EnvDataModel;
import com.letv.core.report.model.ErrorPlayModel;
import com.letv.core.report.model.LoginDataModel;
import com.letv.core.report.model.PlayDataModel;
import com.letv.core.report.model.PlayTimeDataModel;
import com.letv.core.report.model.PvDataModel;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.StringUtils;

import java.util.Locale;

public class ReportBaseUtils {

    /**
     * Shared run id for the reports; it is null until reportEnv2 runs and is replaced on every
     * environment report, with "-" stored when the model has none.
     */
    static String appRunId = null;

    /**
     * Builds a page-view report: id fields default to "-", ct defaults to TV_P1 when it is 0, ch
     * defaults to the terminal brand, and ts is the current time in milliseconds. The extras go
     * into py, which is logged and then sent together with the caller's referrer ids.
     */
    static void reportPv2(PvDataModel pdm, String refPagesId, String refModuleId, String refPosId) {
        if (pdm == null) {
            logException("PvDataModel is NULL");
            return;
        }

        // 处理字段
        String cid = pdm.getCid() != null ? pdm.getCid() : ReportConfig.PV_NULL;
        String pid = pdm.getPid() != null ? pdm.getPid() : ReportConfig.PV_NULL;
        String vid = pdm.getVid() != null ? pdm.getVid() : ReportConfig.PV_NULL;
        // A ct of 0 counts as unset and becomes TV_P1 (2).
        int ct = pdm.getCt() != 0 ? pdm.getCt() : ReportConfig.TV_P1;
        String url = pdm.getUrl() != null ? pdm.getUrl() : ReportConfig.PV_NULL;
        String ref = pdm.getRef() != null ? pdm.getRef() : ReportConfig.PV_NULL;
        String kw = pdm.getKw() != null ? pdm.getKw() : ReportConfig.PV_NULL;
        String ts = String.valueOf(System.currentTimeMillis());
        String name = pdm.getName() != null ? pdm.getName() : ReportConfig.PV_NULL;
        String zid = pdm.getZid() != null ? pdm.getZid() : ReportConfig.PV_NULL;
        String ch = pdm.getCh() != null ? pdm.getCh() : AppConfigUtils.getTerminalBrand();
        String containerId = pdm.getContainerId() != null ? pdm.getContainerId() : ReportConfig.PV_NULL;
        String szg = "-";
        if (!TextUtils.isEmpty(pdm.getStargazerReportData())) {
            szg = pdm.getStargazerReportData();
        }
        String pay_path = "-";
        if (!TextUtils.isEmpty(pdm.getPaypath())) {
            pay_path = pdm.getPaypath();
        }
        // py begins with "&": for example, name "Home" with no container id gives
        // "&name=Home&container_id=-", and the later parts are appended in a fixed order.
        String py = "";
        py += "&name=" + name + "&container_id=" + containerId;
        // The model's source becomes sid, which is sent both inside py and as its own argument,
        // whereas the source key in py comes from ResourceProvider.
        String sid = ReportConfig.PV_NULL;
        if (!TextUtils.isEmpty(pdm.getSource())){
            sid = pdm.getSource();
        }
        py +="&source=" + ResourceProvider.getInstance().getResource();
        // The optional parts below are added only when present; cashier id is tested for null, and
        // the rest use TextUtils.isEmpty, so empty strings are skipped too.
        if (pdm.getCashierId() != null) {
            // add cashier_id
            py += "&cashierid=" + pdm.getCashierId();
        }
        if (!TextUtils.isEmpty(szg)) {
            py += "&" + szg;
        }
        py += "&paypath=" + pay_path;
        if (!TextUtils.isEmpty(pdm.getOrder())) {
            py += "&order=" + pdm.getOrder();
        }

        if (!TextUtils.isEmpty(pdm.getTcur_url())) {
            py += "&tcur_url=" + pdm.getTcur_url();
        }
        if (!TextUtils.isEmpty(pdm.getExternalBurrowReportData())) {
            py += "&" + pdm.getExternalBurrowReportData();
        }
        if (!TextUtils.isEmpty(pdm.getFrom())) {
            py += "&from=" + pdm.getFrom();
        }
        if (!TextUtils.isEmpty(pdm.getPicid())) {
            py += "&picid=" + pdm.getPicid();
        }
        // These four keys are always present and use "-" when the model value is empty.
        py += "&sid=" + sid;
        py += "&top_try=" + (!TextUtils.isEmpty(pdm.getTop_try()) ? pdm.getTop_try() : ReportConfig.PV_NULL);
        py += "&playing=" + (!TextUtils.isEmpty(pdm.getPlaying()) ? pdm.getPlaying() : ReportConfig.PV_NULL);
        py += "&pay_type=" + (!TextUtils.isEmpty(pdm.getPay_type()) ? pdm.getPay_type() : ReportConfig.PV_NULL);

        Logger.print("ReportBaseUtils", "reportPv   py:" + py);
        // The slot after zid always gets "-", and appRunId may be null if no environment report
        // has run yet.
        ReportInterfaceUtils.SendPvPlay(ContextProvider.getApplication(), cid, pid, vid, ref, zid, ReportConfig.PV_NULL, ct, url, kw, ts,
                ch, py, appRunId, refPagesId, refModuleId, refPosId,sid);
    }


    /**
     * Sends a reduced page view: only ct, url, ref, ch and sid come from the model, and the id,
     * keyword, time and extras slots are sent as empty strings. The caller's page, module and
     * position ids go in the slots that reportPv2 fills with its referrer ids.
     */
    static void reportPvBrief(PvDataModel pdm,String pagesId,String moduleId,String posId) {
        if (pdm == null) {
            logException("PvDataModel is NULL");
            return;
        }
        // 处理字段
        int ct = pdm.getCt() != 0 ? pdm.getCt() : ReportConfig.TV_P1;
        // A non-null url must be numeric because it is turned into a page spm id: "12" is sent as
        // "300012", and non-numeric text throws NumberFormatException out of this method.
        String url = pdm.getUrl() != null ? buildPageExposeSpmId(pdm.getUrl()) : ReportConfig.PV_NULL;
        String ref = pdm.getRef() != null ? pdm.getRef() : ReportConfig.PV_NULL;
        String kw = pdm.getKw() != null ? pdm.getKw() : ReportConfig.PV_NULL;
        String ch = pdm.getCh() != null ? pdm.getCh() : AppConfigUtils.getTerminalBrand();

        String sid = ReportConfig.PV_NULL;
        if (!TextUtils.isEmpty(pdm.getSource())){
            sid = pdm.getSource();
        }
        ReportInterfaceUtils.SendPvPlay(ContextProvider.getApplication(), "", "", "", ref,
                    "", ReportConfig.PV_NULL, ct, url, "", "",
                    ch, "", appRunId,pagesId,moduleId,posId,sid);
    }

    /**
     * env数据统计，同时记录本次的appRunId。
     */
    static void reportEnv2(EnvDataModel envDataModel, String refPagesId, String refModuleId) {
        if (envDataModel == null) {
            logException("EnvDataModel is NULL");
            return;
        }

        String uuid = envDataModel.getUuid() != null ? envDataModel.getUuid() : ReportConfig.PV_NULL;

        String src = envDataModel.getSrc() != null ? envDataModel.getSrc() : ReportConfig.PV_NULL;
        String zid = envDataModel.getZid() != null ? envDataModel.getZid() : ReportConfig.PV_NULL;
        // Sets the shared run id for the later reports; a missing id is stored as "-", which makes
        // reportLogin2 use "-" instead of generating one.
        appRunId = envDataModel.getAppRunId() != null ? envDataModel.getAppRunId() : ReportConfig.PV_NULL;
        Logger.d("ReportBaseUtils", "reportEnv---apprunid:" + appRunId);
        // Fixed version string sent as the sportver argument on every environment report.
        String sportver = "mcid=1&lv=2.0.1";
        ReportInterfaceUtils.SendEnvPlayer(ContextProvider.getApplication(), uuid, src, sportver, zid, appRunId, refPagesId, refModuleId);

    }

    /**
     * Only checks for null; the error model and the referrer page id are passed to
     * ReportInterfaceUtils unchanged.
     */
    static void reportPlayError(ErrorPlayModel epm, String refPagesId) {
        if (epm == null) {
            logException("ErrorPlayModel is NULL");
            return;
        }
        ReportInterfaceUtils.SendPlayErrLog(epm,refPagesId);

    }

    /**
     *  发送播放日志
     * @param playDataModel
     * @param refPagesId
     * @param refModuleId
     */
    static void reportPlay2(PlayDataModel playDataModel, String refPagesId, String refModuleId) {
        // Builds a play report: text fields default to "-", ch to the terminal brand, pv to the
        // app version name and ry to is_ilu. err, pt, ut and owner pass through as ints, and the
        // extras are collected in mcid.
        if (playDataModel == null) {
            logException("PlayDataModel is NULL");
            return;
        }

        // 处理字段
        String ac = playDataModel.getAc() != null ? playDataModel.getAc() : ReportConfig.PV_NULL;
        int err = playDataModel.getErr();
        int pt = playDataModel.getPt();
        int ut = playDataModel.getUt();
        String uuid = playDataModel.getUuid() != null ? playDataModel.getUuid() : ReportConfig.PV_NULL;
        String cid = playDataModel.getCid() != null ? playDataModel.getCid() : ReportConfig.PV_NULL;
        String pid = playDataModel.getPid() != null ? playDataModel.getPid() : ReportConfig.PV_NULL;
        String vid = playDataModel.getVid() != null ? playDataModel.getVid() : ReportConfig.PV_NULL;
        String vlen = playDataModel.getVlen() != null ? playDataModel.getVlen() : ReportConfig.PV_NULL;
        String ref = playDataModel.getRef() != null ? playDataModel.getRef() : ReportConfig.PV_NULL;
        String extension = playDataModel.getmExtensionVidioReport() != null ? playDataModel.getmExtensionVidioReport() : "";
        // A ty of 4 is reported as 0; any other value passes through unchanged.
        int ty = 0;
        if (playDataModel.getTy() != 4) {
            ty = playDataModel.getTy();
        }
        // For ty 1 or 2, a missing vlen becomes "6000"; other ty values keep "-".
        if (ty == 1 || ty == 2) {
            if (ReportConfig.PV_NULL.equals(vlen)) {
                vlen = "6000";
            }
        }
        String vt = playDataModel.getVt() != null ? playDataModel.getVt() : ReportConfig.PV_NULL;
        String st = playDataModel.getSt() != null ? playDataModel.getSt() : ReportConfig.PV_NULL;
        String ch = playDataModel.getCh() != null ? playDataModel.getCh() : AppConfigUtils.getTerminalBrand();
        String ts = String.valueOf(System.currentTimeMillis());
        String lid = playDataModel.getLid() != null ? playDataModel.getLid() : ReportConfig.PV_NULL;
        String zid = playDataModel.getZid() != null ? playDataModel.getZid() : ReportConfig.PV_NULL;
        // mcid begins with "&mcid=1&cur_pos=" followed by the raw position, so the position is
        // also carried inside mcid.
        String mcid = "&mcid=1&cur_pos=" + playDataModel.getCur_pos();
        String sid = ReportConfig.PV_NULL;
        if (!TextUtils.isEmpty(playDataModel.getSource())){
            sid = playDataModel.getSource();
        }
        // cur_url is checked with isEmpty, so an empty string also becomes "-", while cur_pos is
        // replaced only when it is null.
        String cur_url = !TextUtils.isEmpty(playDataModel.getCur_url()) ? playDataModel.getCur_url() : ReportConfig.PV_NULL;
        String cur_pos = playDataModel.getCur_pos() != null ? playDataModel.getCur_pos() : ReportConfig.PV_NULL;
        // 添加参数name
        if (playDataModel.getName() != null && (!"-".equals(playDataModel.getName()))) {
            mcid += "&name=" + playDataModel.getName();
        }
        // 添加参数mlid
        if (playDataModel.getMlid() != null && (!"-".equals(playDataModel.getMlid()))) {
            mcid += "&mlid=" + playDataModel.getMlid();
        }
        // 添加重播标识
        if (playDataModel.getRepeat() > 0) {
            mcid += "&repeat=" + playDataModel.getRepeat();
        }
        if (!StringUtils.isStringEmpty(playDataModel.getFrom())) {
            mcid += "&from=" + playDataModel.getFrom();
        }
        if (!StringUtils.isStringEmpty(playDataModel.getContainerId())) {
            mcid += "&containerId=" + playDataModel.getContainerId();
        }
        if (!StringUtils.isStringEmpty(playDataModel.getGonelist())) {
            mcid += "&gonelist=" + playDataModel.getGonelist();
        }
        mcid += "&cur_url=" +cur_url;
        mcid += "&sid=" +sid;
        // 处理而外参数
        if ("play".equals(ac)) {
            String playExtra = "&source=" + ResourceProvider.getInstance().getResource();
            playExtra += "&pay=" + playDataModel.getPypay();
            playExtra += extension;
            mcid += playExtra;
            cur_pos = ReportConfig.PV_NULL;
            Logger.print("ReportBaseUtils", "PLAY_ACT_PLAY :" + playExtra);
        }

        // A ry of -1 marks the value as unset and maps to is_ilu (0); any other value, including
        // 1, is sent as given.
        int ry = playDataModel.getRy() != -1 ? playDataModel.getRy() : ReportConfig.is_ilu;
        String pv = playDataModel.getPv() != null ? playDataModel.getPv() : AppConfigUtils.getVersionName();

        // url is replaced by "-" for the "init" action even when the model has one: ac "init" with
        // url "abc" sends "-".
        String url = (playDataModel.getUrl() != null) && !"init".equals(ac) ? playDataModel.getUrl() : ReportConfig.PV_NULL;

        String ctime = playDataModel.getCtime() != null ? playDataModel.getCtime() : ReportConfig.PV_NULL;
        String prl = playDataModel.getPrl() != null ? playDataModel.getPrl() : ReportConfig.PV_NULL;
        String cdev = playDataModel.getCdev() != null ? playDataModel.getCdev() : ReportConfig.PV_NULL;
        String caid = playDataModel.getCaid() != null ? playDataModel.getCaid() : ReportConfig.PV_NULL;
        String pay = playDataModel.getPay() != null ? playDataModel.getPay() : ReportConfig.PV_NULL;
        String joint = playDataModel.getJoint() != null ? playDataModel.getJoint() : ReportConfig.PV_NULL;
        String ipt = playDataModel.getIpt() != null ? playDataModel.getIpt() : ReportConfig.PV_NULL;
        String stc = playDataModel.getStc() != null ? playDataModel.getStc() : ReportConfig.PV_NULL;

        int owner = playDataModel.getOwner();

        // The literal 0 fills one fixed slot on every call, and appRunId may still be null before
        // any environment report.
        ReportInterfaceUtils.sendPlayPlayer(ContextProvider.getApplication(), cid, pid, vid, ac, err, ut, uuid, vlen, ry,
                ty, vt, pv, url, pt, ts, mcid, st, zid, lid, ref, ch, 0,
                ctime, prl, cdev, caid, pay, joint, ipt, stc,refPagesId,refModuleId, sid,cur_pos,appRunId,owner);
    }



    /**
     * 会员登录的相关统计
     */
    static void reportLogin2(LoginDataModel loginDataModel, String refPagesId, String refModuleId, String refPosId) {
        // Sends a login report: st passes through as an int, lt, ref and ts default to "-", and lt
        // is sent as the text "lcode=<lt>", so a null lt gives "lcode=-".
        if (loginDataModel == null) {
            logException("LoginDataModel is NULL");
            return;
        }
        int st = loginDataModel.getSt();
        String lt = loginDataModel.getLt() != null ? loginDataModel.getLt() : ReportConfig.PV_NULL;
        String ref = loginDataModel.getRef() != null ? loginDataModel.getRef() : ReportConfig.PV_NULL;
        String ts = loginDataModel.getTs() != null ? loginDataModel.getTs() : ReportConfig.PV_NULL;
        String lcode = "lcode=" + lt;
        // The stored run id is used when it is set; otherwise a new id is generated for this call
        // only and is not saved, so separate logins before an environment report carry different
        // ids.
        String externalDeviceCode = appRunId != null ? appRunId : ReportPlayUtil.generateAppRunId();
        Logger.d("PlayReportUtil", "reportLogin--mAppRunId:" + appRunId);

        ReportInterfaceUtils.SendLoginPlayer(ContextProvider.getApplication(), ts, st, lcode, ref, externalDeviceCode,
                refPagesId, refModuleId, refPosId);
    }

    /**
     * Sends an action report: ids and targets default to "-", and every extra goes into py, which
     * starts with "mcid=1" without a leading "&", unlike the py built in reportPv2.
     */
    static void reportAction2(ActionDataModel actionDataModel, String refPagesId, String refModuleId, String refPosId) {
        if (actionDataModel == null) {
            logException("ActionDataModel is NULL");
            return;
        }
        String cid = actionDataModel.getCid() != null ? actionDataModel.getCid() : ReportConfig.PV_NULL;
        String pid = actionDataModel.getPid() != null ? actionDataModel.getPid() : ReportConfig.PV_NULL;
        String vid = actionDataModel.getVid() != null ? actionDataModel.getVid() : ReportConfig.PV_NULL;
        String ar = actionDataModel.getAr() != null ? actionDataModel.getAr() : ReportConfig.PV_NULL;
        String acode = actionDataModel.getAcode() != null ? actionDataModel.getAcode() : ReportConfig.PV_NULL;
        String cur_url = actionDataModel.getCur_url() != null ? actionDataModel.getCur_url() : ReportConfig.PV_NULL;

        String szg = actionDataModel.getStargazerReportData();
        String pay_path = "-";
        if (!TextUtils.isEmpty(actionDataModel.getPayPath())) {
            pay_path = actionDataModel.getPayPath();
        }
        String sid = ReportConfig.PV_NULL;
        if (!TextUtils.isEmpty(actionDataModel.getSource())){
            sid = actionDataModel.getSource();
        }

        // The source key here comes from ResourceProvider, while the model's source becomes sid.
        String py = "mcid=1&source=" + ResourceProvider.getInstance().getResource();
        py += "&paypath=" + pay_path;
        // This group of keys is added only for non-null values, so an empty string still produces
        // a key with an empty value.
        if (actionDataModel.getCashierId() != null) {
            // add cashier_id
            py += "&cashierid=" + actionDataModel.getCashierId();
        }
        if (actionDataModel.getzType() != null) {
            py += "&zt=" + actionDataModel.getzType();
        }
        if (actionDataModel.getPage() != null) {
            py += "&page=" + actionDataModel.getPage();
        }
        if (actionDataModel.getType() != null) {
            py += "&type=" + actionDataModel.getType();
        }

        if (actionDataModel.getName() != null) {
            py += "&name=" + actionDataModel.getName();
        }

        if (actionDataModel.getGid() != null) {
            py += "&gid=" + actionDataModel.getGid();
        }
        if (actionDataModel.getMessageid() != null) {
            py += "&messageid=" + actionDataModel.getMessageid();
        }
        if (actionDataModel.getGoodsid() != null) {
            py += "&goodsid=" + actionDataModel.getGoodsid();
        }
        if (actionDataModel.getContainerId() != null) {
            py += "&containerId=" + actionDataModel.getContainerId();
        }
        if (actionDataModel.getTouchPosition() != null) {
            py += "&touch_spot_id=" + actionDataModel.getTouchPosition();
        }
        if (actionDataModel.getCampaignId() != null) {
            py += "&campaign_id=" + actionDataModel.getCampaignId();
        }
        if (actionDataModel.getTouchId() != null) {
            py += "&touch_message_id=" + actionDataModel.getTouchId();
        }
        if (actionDataModel.gettCur_url() != null) {
            py += "&tcur_url=" + actionDataModel.gettCur_url();
        }
        if (actionDataModel.getUseVoucher() != null) {
            py += "&use_voucher=" + actionDataModel.getUseVoucher();
        }
        if (actionDataModel.getProductId() != null) {
            py += "&productid=" + actionDataModel.getProductId();
        }
        // From here on, optional parts are tested with TextUtils.isEmpty, so both null and empty
        // values are skipped; the stargazer and burrow data are appended as they are after a bare
        // "&".
        if (!TextUtils.isEmpty(szg)) {
            py += "&" + szg;
        }
        if (!TextUtils.isEmpty(actionDataModel.getExternalBurrowReportData())) {
            py += "&" + actionDataModel.getExternalBurrowReportData();
        }

        if (!TextUtils.isEmpty(actionDataModel.getFrom())) {
            py += "&from=" + actionDataModel.getFrom();
        }
        if (!TextUtils.isEmpty(actionDataModel.getModuleid())) {
            py += "&moduleid=" + actionDataModel.getModuleid();
        }
        if (!TextUtils.isEmpty(actionDataModel.getPicid())) {
            py += "&picid=" + actionDataModel.getPicid();
        }
        // These keys are always present, with "-" for missing values; the pay_type key carries the
        // model's pid_pay value.
        py += "&sid=" + sid;
        String cpsid = !TextUtils.isEmpty(actionDataModel.getCpsid()) ? actionDataModel.getCpsid() : ReportConfig.PV_NULL;
        String top_try = !TextUtils.isEmpty(actionDataModel.getTop_try()) ? actionDataModel.getTop_try() : ReportConfig.PV_NULL;
        String stop = !TextUtils.isEmpty(actionDataModel.getStop()) ? actionDataModel.getStop() : ReportConfig.PV_NULL;
        String pid_pay = !TextUtils.isEmpty(actionDataModel.getPid_pay()) ? actionDataModel.getPid_pay() : ReportConfig.PV_NULL;
        String p_type = !TextUtils.isEmpty(actionDataModel.getP_type()) ? actionDataModel.getP_type() : ReportConfig.PV_NULL;

        py += "&cpsid=" + cpsid;
        py += "&top_try=" + top_try;
        py += "&stop=" + stop;
        py += "&pay_type=" + pid_pay;
        py += "&p_type=" + p_type;

        String zid = actionDataModel.getZid() != null ? actionDataModel.getZid() : ReportConfig.PV_NULL;
        String area = actionDataModel.getArea() != null ? actionDataModel.getArea() : ReportConfig.PV_NULL;
        String reid = actionDataModel.getReid() != null ? actionDataModel.getReid() : ReportConfig.PV_NULL;
        String bucket = actionDataModel.getBucket() != null ? actionDataModel.getBucket() : ReportConfig.PV_NULL;
        String rank = actionDataModel.getRank() != null ? actionDataModel.getRank() : ReportConfig.PV_NULL;
        String targeturl = actionDataModel.getTargeturl() != null ? actionDataModel.getTargeturl() : ReportConfig.PV_NULL;
        // The local copy reads the shared run id at send time, so it may be null before an
        // environment report.
        String appRunId = ReportBaseUtils.appRunId;
        String ref = actionDataModel.getRef() != null ? actionDataModel.getRef() : ReportConfig.PV_NULL;

        ReportInterfaceUtils.SendActionPlayer(ContextProvider.getApplication(), acode, py, ar, cid, pid, vid, cur_url, zid, reid, area, bucket,
                rank, targeturl, ref,refPagesId,refModuleId,refPosId,sid,appRunId);
    }

    /**
     * Only logs; each caller returns right after it, so a null model sends nothing.
     */
    static void logException(String description) {
        Logger.print("ReportBaseUtils",
                "TVStaticsticsInterface Exception:" + description);
    }


    /**
     * Builds the play-time report as one URL and sends it through ReportHttpHelper rather than
     * ReportInterfaceUtils. Empty text fields become "-" through StringUtils.isStringEmpty, while
     * lp, ap, stage and currentTime are appended as numbers and app is appended as given.
     */
    static void reportPlayTime2(PlayTimeDataModel playTimeDataModel, String app) {
        if (playTimeDataModel == null) {
            logException("PlayTimeDataModel is NULL");
            return;
        }

        StringBuilder url = new StringBuilder();
        String mac = playTimeDataModel.getMac();
        if (StringUtils.isStringEmpty(mac)) {
            mac = "-";
        }
        String uuid = playTimeDataModel.getUuid();
        if (StringUtils.isStringEmpty(uuid)) {
            uuid = "-";
        }

        String vid = playTimeDataModel.getVid();
        if (StringUtils.isStringEmpty(vid)) {
            vid = "-";
        }

        String dt = playTimeDataModel.getDt();
        if (StringUtils.isStringEmpty(dt)) {
            dt = "-";
        }

        String uid = playTimeDataModel.getUid();
        if (StringUtils.isStringEmpty(uid)) {
            uid = "-";
        }

        String zid = playTimeDataModel.getZid();
        if (StringUtils.isStringEmpty(zid)) {
            zid = "-";
        }

        String from = playTimeDataModel.getFrom();
        if (StringUtils.isStringEmpty(from)) {
            from = "-";
        }

        int lp = playTimeDataModel.getLp();
        int ap = playTimeDataModel.getAp();
        int stage = playTimeDataModel.getStage();
        long currentTime = playTimeDataModel.getCurrentTime();
        // Any exception while building or sending, for example from reading the HTTP config, is
        // caught and printed, so the caller never sees a failure.
        try {
            // The URL is the report domain, then the play-time path ending in "?", then pairs in a
            // fixed order: an empty mac gives "mac=-&", and the list ends with app_name without a
            // trailing "&".
            url.append(AppConfigUtils.getHttpConfig().getCommonReportDomain())
                    .append(ReportConfig.STATISTIC_PLAY_TIME_URL)
                    .append("mac=").append(mac).append("&")
                    .append("uuid=").append(uuid).append("&")
                    .append("vid=").append(vid).append("&")
                    .append("dt=").append(dt).append("&")
                    .append("uid=").append(uid).append("&")
                    .append("lp=").append(lp).append("&")
                    .append("zid=").append(zid).append("&")
                    .append("ap=").append(ap).append("&")
                    .append("stage=").append(stage).append("&")
                    .append("app=").append(app).append("&")
                    .append("from=").append(from).append("&")
                    .append("currentTime=").append(currentTime).append("&")
                    .append("app_name=").append(AppConfigUtils.getTerminalApplication());

            String reportUrl = url.toString();
            Logger.print("ReportBaseUtils", "reportPlayTime_url:" + reportUrl);
            ReportHttpHelper.getInstance().sendReport(reportUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取spmId
     */
    public static String buildPageExposeSpmId(String pageTabId) {
        // Integer.parseInt throws NumberFormatException for a non-numeric id, and the exception
        // reaches the caller.
        return buildPageExposeSpmId(Integer.parseInt(pageTabId));
    }
    /**
     * 获取spmId
     */
    public static String buildPageExposeSpmId(int pageTabId){

        String spmId = "";
        // Unlike the HomeReportTools version, there is no leading dot: page 12 gives "300012", and
        // ids longer than five digits are not cut, so 123456 gives "3123456".
        spmId += String.format(Locale.getDefault(),"3%05d", pageTabId);
        // Every id built here is logged at debug level.
        Logger.d("TAG","spmId:"+spmId);
        return spmId;
    }

}
