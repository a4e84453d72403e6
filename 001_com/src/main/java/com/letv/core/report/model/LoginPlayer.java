package com.letv.core.report.model;

/**
 * Login, logout, start and quit report as sent on "lg/?": filled by
 * ReportInterfaceUtils.SendLoginPlayer, read by ReportHttpHelper.
 */
public class LoginPlayer {

    /**
     * Nothing here supplies defaults: an unset text field stays null and an unset int field stays
     * 0.
     */
    private String ver;
    /**
     * p1 is an int, but p2 and p3 are text; numeric callers use the overloads at the end, which
     * store String.valueOf.
     */
    private int p1;
    private String p2;
    private String p3;
    private String uid;
    private String lc;
    private String auid;
    private String uuid;
    private String apprunid;
    private String nt;
    private String os;
    private String lp;
    private String mac;
    private String xh;
    private String ch;
    private String ref;
    /**
     * Kept as text, the same as LoginDataModel.getTs, so the time passes through without
     * conversion.
     */
    private String ts;
    private String pcode;
    /**
     * An int, the same as LoginDataModel.getSt, so the operation code is copied as the same
     * number.
     */
    private int st;
    private String zid;
    private String app;
    private String bd;
    private String installId;
    private String model;
    private String androidId;
    private String serialno;
    private String ssid;
    private String r;

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public int getP1() {
        return p1;
    }

    public void setP1(int p1) {
        this.p1 = p1;
    }

    public String getP2() {
        return p2;
    }

    /**
     * setP2(int) funnels into this method, so a check added here covers both forms.
     */
    public void setP2(String p2) {
        this.p2 = p2;
    }

    public String getP3() {
        return p3;
    }

    /**
     * setP3(int) funnels into this method, so a check added here covers both forms.
     */
    public void setP3(String p3) {
        this.p3 = p3;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getApprunid() {
        return apprunid;
    }

    public void setApprunid(String apprunid) {
        this.apprunid = apprunid;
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

    public String getLp() {
        return lp;
    }

    public void setLp(String lp) {
        this.lp = lp;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getXh() {
        return xh;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public String getCh() {
        return ch;
    }

    public void setCh(String ch) {
        this.ch = ch;
    }

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getPcode() {
        return pcode;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    public int getSt() {
        return st;
    }

    public void setSt(int st) {
        this.st = st;
    }

    public String getZid() {
        return zid;
    }

    public void setZid(String zid) {
        this.zid = zid;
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

    public String getInstallId() {
        return installId;
    }

    public void setInstallId(String installId) {
        this.installId = installId;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getSerialno() {
        return serialno;
    }

    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getR() {
        return r;
    }

    /**
     * setR(long) funnels into this method, so a check added here covers both forms.
     */
    public void setR(String r) {
        this.r = r;
    }

    // The oldest report sender (tv.player.statics.PvToolUtils) passes numbers.
    public void setP2(int p2) { setP2(String.valueOf(p2)); }
    /**
     * Stores the same decimal text that String.valueOf gives: 3 is stored as "3".
     */
    public void setP3(int p3) { setP3(String.valueOf(p3)); }
    /**
     * A long keeps all its decimal digits, with no narrowing to int: 12345678901 is stored as
     * "12345678901".
     */
    public void setR(long r) { setR(String.valueOf(r)); }
}
