/*
 * Mutable data holder for one report entry in which every field, including ilu and r, is a String
 * with a plain getter and setter. Values pass through unchanged and start null, so a caller sets
 * what it needs before reading the object back.
 */
package com.letv.leso.model;

public class PvReportModel {
    private String auid;
    private String ch;
    private String ct;
    private String cur_url;
    /**
     * ilu is a String here but an int in ActionReportModel, so moving the value between the two
     * needs parsing or formatting, and an unset value is null rather than 0.
     */
    private String ilu;
    private String kw;
    private String lc;
    private String p1;
    private String p2;
    private String p3;
    private String r;
    private String ref;
    private String uid;
    private String uuid;
    private String ver;
    private String weid;

    public String getAuid() { return this.auid; }

    public String getCh() { return this.ch; }

    public String getCt() { return this.ct; }

    public String getCur_url() { return this.cur_url; }

    public String getIlu() { return this.ilu; }

    public String getKw() { return this.kw; }

    public String getLc() { return this.lc; }

    public String getP1() { return this.p1; }

    public String getP2() { return this.p2; }

    public String getP3() { return this.p3; }

    public String getR() { return this.r; }

    public String getRef() { return this.ref; }

    public String getUid() { return this.uid; }

    public String getUuid() { return this.uuid; }

    public String getVer() { return this.ver; }

    public String getWeid() { return this.weid; }

    public void setAuid(String auid) { this.auid = auid; }

    public void setCh(String ch) { this.ch = ch; }

    public void setCt(String ct) { this.ct = ct; }

    public void setCur_url(String cur_url) { this.cur_url = cur_url; }

    public void setIlu(String ilu) { this.ilu = ilu; }

    public void setKw(String kw) { this.kw = kw; }

    public void setLc(String lc) { this.lc = lc; }

    public void setP1(String p1) { this.p1 = p1; }

    public void setP2(String p2) { this.p2 = p2; }

    public void setP3(String p3) { this.p3 = p3; }

    public void setR(String r) { this.r = r; }

    public void setRef(String ref) { this.ref = ref; }

    public void setUid(String uid) { this.uid = uid; }

    public void setUuid(String uuid) { this.uuid = uuid; }

    public void setVer(String ver) { this.ver = ver; }

    public void setWeid(String weid) { this.weid = weid; }

    /**
     * pcode is declared after the accessors yet behaves like every other field, null until
     * setPcode runs; ActionReportModel and EnvReportModel carry a pcode String too.
     */
    private String pcode;

    public String getPcode() { return this.pcode; }

    public void setPcode(String pcode) { this.pcode = pcode; }
}
