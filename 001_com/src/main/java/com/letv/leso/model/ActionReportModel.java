/*
 * Mutable data holder for one report entry: each private field has a getter that returns it as
 * stored and a setter that overwrites it, with no checks, defaults or logic between them. Nothing
 * here sends or builds anything; a caller fills the object with setters and reads it back through
 * getters, so each field is only as valid as what was set.
 */
package com.letv.leso.model;

public class ActionReportModel {
    private String acode;
    private String ap;
    /**
     * ar is an int, so an object never given a value reports 0, which cannot be told apart from an
     * explicit 0.
     */
    private int ar;
    private String auid;
    private String ch;
    private String cid;
    private String cur_url;
    /**
     * Here ilu is an int, while PvReportModel keeps a field of the same name as a String, so
     * moving the value between the two models needs an explicit conversion.
     */
    private int ilu; //登录状态
    private String p1;
    private String p2;
    private String p3;
    private String pid;
    private String r;
    private String targeturl;
    private String uid;
    private String uuid;
    private String ver;
    private String vid;


    public String getAcode() { return this.acode; }

    public String getAp() { return this.ap; }

    public int getAr() { return this.ar; }

    public String getAuid() { return this.auid; }

    public String getCh() { return this.ch; }

    public String getCid() { return this.cid; }

    public String getCur_url() { return this.cur_url; }

    public int getIlu() { return this.ilu; }

    public String getP1() { return this.p1; }

    public String getP2() { return this.p2; }

    public String getP3() { return this.p3; }

    public String getPid() { return this.pid; }

    public String getR() { return this.r; }

    public String getTargeturl() { return this.targeturl; }

    public String getUid() { return this.uid; }

    public String getUuid() { return this.uuid; }

    public String getVer() { return this.ver; }

    public String getVid() { return this.vid; }

    public void setAcode(String acode) { this.acode = acode; }

    public void setAp(String ap) { this.ap = ap; }

    public void setAr(int ar) { this.ar = ar; }

    public void setAuid(String auid) { this.auid = auid; }

    public void setCh(String ch) { this.ch = ch; }

    public void setCid(String cid) { this.cid = cid; }

    public void setCur_url(String cur_url) { this.cur_url = cur_url; }

    public void setIlu(int ilu) { this.ilu = ilu; }

    public void setP1(String p1) { this.p1 = p1; }

    public void setP2(String p2) { this.p2 = p2; }

    public void setP3(String p3) { this.p3 = p3; }

    public void setPid(String pid) { this.pid = pid; }

    public void setR(String r) { this.r = r; }

    public void setTargeturl(String targeturl) { this.targeturl = targeturl; }

    public void setUid(String uid) { this.uid = uid; }

    public void setUuid(String uuid) { this.uuid = uuid; }

    public void setVer(String ver) { this.ver = ver; }

    public void setVid(String vid) { this.vid = vid; }

    /**
     * area, pcode and gid are declared after the accessors but work like the other fields: each is
     * null until its setter runs.
     */
    private String area;

    public String getArea() { return this.area; }

    public void setArea(String area) { this.area = area; }

    private String pcode;

    public String getPcode() { return this.pcode; }

    public void setPcode(String pcode) { this.pcode = pcode; }

    private String gid;

    public String getGid() { return this.gid; }

    public void setGid(String gid) { this.gid = gid; }
}
