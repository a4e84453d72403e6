package com.letv.core.report.model;

/**
 * Start-up environment report as sent on "env/?": filled by ReportInterfaceUtils.SendEnvPlayer,
 * read by ReportHttpHelper.
 */
public class EnvPlayer {

    /**
     * p1 is an int and reads 0 if never set. Every String field here is null until set.
     */
    private int p1;
    private String p2;
    private String p3;
    private String lc;
    private String uuid;
    private String ip;
    private String mac;
    private String nt;
    private String os;
    private String osv;
    private String app;
    private String bd;
    private String xh;
    private String ro;
    private String br;
    private String src;
    private String ep;
    private String zid;
    private String appRunId;
    private String androidId;
    private String installId;
    private String serialno;
    private String auid;
    private String model;
    private String uid;
    /**
     * Set as text or through setR(long) below; both fill this one String field.
     */
    private String r;
    private String ssid;

    public int getP1() {
        return p1;
    }

    public void setP1(int p1) {
        this.p1 = p1;
    }

    public String getP2() {
        return p2;
    }

    public void setP2(String p2) {
        this.p2 = p2;
    }

    public String getP3() {
        return p3;
    }

    public void setP3(String p3) {
        this.p3 = p3;
    }

    public String getLc() {
        return lc;
    }

    public void setLc(String lc) {
        this.lc = lc;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getNt() {
        return nt;
    }

    public void setNt(String nt) {
        this.nt = nt;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getOsv() {
        return osv;
    }

    public void setOsv(String osv) {
        this.osv = osv;
    }

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public String getBd() {
        return bd;
    }

    public void setBd(String bd) {
        this.bd = bd;
    }

    public String getXh() {
        return xh;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public String getRo() {
        return ro;
    }

    public void setRo(String ro) {
        this.ro = ro;
    }

    public String getBr() {
        return br;
    }

    public void setBr(String br) {
        this.br = br;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getEp() {
        return ep;
    }

    public void setEp(String ep) {
        this.ep = ep;
    }

    public String getZid() {
        return zid;
    }

    public void setZid(String zid) {
        this.zid = zid;
    }

    public String getAppRunId() {
        return appRunId;
    }

    public void setAppRunId(String appRunId) {
        this.appRunId = appRunId;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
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

    public String getAuid() {
        return auid;
    }

    public void setAuid(String auid) {
        this.auid = auid;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getR() {
        return r;
    }

    public void setR(String r) {
        this.r = r;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getIp() {
        return ip;
    }

    // The oldest report sender (tv.player.statics.PvToolUtils) passes numbers.
    public void setP2(int p2) { setP2(String.valueOf(p2)); }
    /**
     * Converts to decimal text through setP3(String). setP3(0) stores "0", so a zero is kept
     * rather than left null, and setP3(-2) stores "-2".
     */
    public void setP3(int p3) { setP3(String.valueOf(p3)); }
    /**
     * Accepts any long: setR(3000000000L) stores "3000000000". A null Long argument throws
     * NullPointerException on unboxing, while a null String goes to setR(String) and stores null.
     */
    public void setR(long r) { setR(String.valueOf(r)); }
}
