/*
 * Mutable data holder for one environment report, made only of private fields with paired getters
 * and setters that store and return values unchanged. Numeric fields start at 0 and String fields
 * at null, so a caller must set each value it needs before reading the object back.
 */
package com.letv.leso.model;

public class EnvReportModel {
    private String app;
    private String bd;
    private String ch;
    private String ip;
    private String lc;
    private String mac;
    private String nt;
    /**
     * p1 and p2 are ints here, unlike the String p1 and p2 in ActionReportModel and PvReportModel,
     * so values copied across need parsing or formatting.
     */
    private int p1;
    private int p2;
    private String p3;
    /**
     * r is a long here, while the other report models store r as a String.
     */
    private long r;
    private String uuid;
    private String xh;

    public String getApp() { return this.app; }

    public String getBd() { return this.bd; }

    public String getCh() { return this.ch; }

    public String getIp() { return this.ip; }

    public String getLc() { return this.lc; }

    public String getMac() { return this.mac; }

    public String getNt() { return this.nt; }

    public int getP1() { return this.p1; }

    public int getP2() { return this.p2; }

    public String getP3() { return this.p3; }

    public long getR() { return this.r; }

    public String getUuid() { return this.uuid; }

    public String getXh() { return this.xh; }

    public void setApp(String app) { this.app = app; }

    public void setBd(String bd) { this.bd = bd; }

    public void setCh(String ch) { this.ch = ch; }

    public void setIp(String ip) { this.ip = ip; }

    public void setLc(String lc) { this.lc = lc; }

    public void setMac(String mac) { this.mac = mac; }

    public void setNt(String nt) { this.nt = nt; }

    public void setP1(int p1) { this.p1 = p1; }

    public void setP2(int p2) { this.p2 = p2; }

    public void setP3(String p3) { this.p3 = p3; }

    public void setR(long r) { this.r = r; }

    public void setUuid(String uuid) { this.uuid = uuid; }

    public void setXh(String xh) { this.xh = xh; }

    private String ver;

    public String getVer() { return this.ver; }

    public void setVer(String ver) { this.ver = ver; }

    private String uid;

    public String getUid() { return this.uid; }

    public void setUid(String uid) { this.uid = uid; }

    private String zid;

    public String getZid() { return this.zid; }

    public void setZid(String zid) { this.zid = zid; }

    private String pcode;

    public String getPcode() { return this.pcode; }

    public void setPcode(String pcode) { this.pcode = pcode; }

    /**
     * ctime is a long with no unit fixed by this code; the setter stores whatever number the
     * caller gives.
     */
    private long ctime;

    public long getCtime() { return this.ctime; }

    public void setCtime(long ctime) { this.ctime = ctime; }
}
