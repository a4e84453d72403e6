package com.letv.core.report.model;

import com.letv.core.report.ReportConfig;
import com.letv.core.report.ReportInterfaceUtils;

/**
 * Play error report as sent on "er/?". build fills the video ids, the error code, the playback
 * uuid and the extra parameters; ReportInterfaceUtils.SendPlayErrLog adds the device fields.
 */
public class ErrorPlayModel {

    /**
     * Fields without setters (ver, p1 to p3, et, err, cid, pid, vid, zid, ep, uuid) are assigned
     * only in build and are fixed afterwards. new ErrorPlayModel() outside build leaves them null
     * and p1 at 0. lc, auid, installId, serialno, smodel, r and app stay null after build until
     * the sender fills them.
     */
    private String ver;
    private int p1;
    private String p2;
    private String p3;
    private String et;
    private String err;
    private String lc;
    private String auid;
    private String cid;
    private String pid;
    private String vid;
    private String zid;
    private String ep;
    private String uuid;
    private String installId;
    private String serialno;
    private String smodel;
    private String r;
    private String app;

    /**
     * zid is the topic id of the album list the video was played from; et has no source and
     * stays the report's empty placeholder.
     */
    public static ErrorPlayModel build(String cid, String pid, String vid, String zid, String err,
                                       String uuid, String ep) {
        // Each call returns a new model. Arguments are stored as passed, null included; nothing is
        // checked here.
        ErrorPlayModel model = new ErrorPlayModel();
        // ver, p1 and p2 come from ReportConfig constants. p3 is read from ReportInterfaceUtils at
        // build time, so a later change to it does not reach this model.
        model.ver = ReportConfig.PV_VERSION;
        model.p1 = ReportConfig.TV_P1;
        model.p2 = ReportConfig.TV_P2;
        model.p3 = ReportInterfaceUtils.getP3();
        model.et = ReportConfig.PV_NULL;
        model.cid = cid;
        model.pid = pid;
        model.vid = vid;
        model.zid = zid;
        model.err = err;
        model.uuid = uuid;
        model.ep = ep;
        return model;
    }

    public String getVer() {
        return ver;
    }

    public int getP1() {
        return p1;
    }

    public String getP2() {
        return p2;
    }

    public String getP3() {
        return p3;
    }

    public String getEt() {
        return et;
    }

    public String getErr() {
        return err;
    }

    public String getLc() {
        return lc;
    }

    public void setLc(String lc) {
        this.lc = lc;
    }

    public String getAuid() {
        return auid;
    }

    public void setAuid(String auid) {
        this.auid = auid;
    }

    public String getCid() {
        return cid;
    }

    public String getPid() {
        return pid;
    }

    public String getVid() {
        return vid;
    }

    public String getZid() {
        return zid;
    }

    public String getEp() {
        return ep;
    }

    public String getUuid() {
        return uuid;
    }

    public String getInstallId() {
        return installId;
    }

    public void setInstallId(String installId) {
        this.installId = installId;
    }

    public String getSerialno() {
        return serialno;
    }

    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }

    public String getSmodel() {
        return smodel;
    }

    public void setSmodel(String smodel) {
        this.smodel = smodel;
    }

    public String getR() {
        return r;
    }

    public void setR(String r) {
        this.r = r;
    }

    /**
     * Gives the same result as setR(String.valueOf(r)): setR(42L) stores "42".
     */
    public void setR(long r) {
        this.r = String.valueOf(r);
    }

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }
}
