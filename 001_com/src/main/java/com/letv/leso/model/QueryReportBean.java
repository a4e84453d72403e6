/*
 * Flat holder of report parameters: short-named string and number fields, followed by the p3, ch,
 * pcode, src and ref strings. Every member is a private field with a plain getter and setter. The
 * class carries no logic and does no validation: numbers default to 0 and strings to null until
 * set. All numeric fields are ints except r, which is a long.
 */
package com.letv.leso.model;

public class QueryReportBean {
    private String auid;
    private String clk;
    private int ilu;
    private String lc;
    /**
     * p, p1 and p2 are ints, while p3 below is a String, so their values cannot be assigned across
     * without conversion.
     */
    private int p;
    private int p1;
    private int p2;
    private String pos;
    private String q;
    /**
     * The only long field here; narrowing it to an int elsewhere would truncate values above
     * 2147483647.
     */
    private long r;
    private String rt;
    private int sid;
    private int ty;
    private String uid;
    private String uuid;
    private String ver;
    private String zid;

    public String getAuid() {
        return auid;
    }

    public String getClk() {
        return clk;
    }

    public int getIlu() {
        return ilu;
    }   

    public String getLc() {
        return lc;
    }

    public int getP() {
        return p;
    }

    public int getP1() {
        return p1;
    }

    public int getP2() {
        return p2;
    }
    
    

    public String getPos() {
        return pos;
    }

    public String getQ() {
        return q;
    }

    public long getR() {
        return r;
    }

    public String getRt() {
        return rt;
    }

    public int getSid() {
        return sid;
    }

    public int getTy() {
        return ty;
    }

    public String getUid() {
        return uid;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVer() {
        return ver;
    }

    public String getZid() {
        return zid;
    }

    public void setAuid(String auid) {
        this.auid = auid;
    }

    public void setClk(String clk) {
        this.clk = clk;
    }

    public void setIlu(int ilu) {
        this.ilu = ilu;
    }

    public void setLc(String lc) {
        this.lc = lc;
    }

    public void setP(int p) {
        this.p = p;
    }

    public void setP1(int p1) {
        this.p1 = p1;
    }

    public void setP2(int p2) {
        this.p2 = p2;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public void setQ(String q) {
        this.q = q;
    }

    public void setR(long r) {
        this.r = r;
    }

    public void setRt(String rt) {
        this.rt = rt;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public void setTy(int ty) {
        this.ty = ty;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public void setZid(String zid) {
        this.zid = zid;
    }
    
    
    

    /**
     * Unlike p, p1 and p2, this field is a String and defaults to null instead of 0.
     */
    private String p3;

    public String getP3() { return this.p3; }

    public void setP3(String p3) { this.p3 = p3; }

    private String ch;

    public String getCh() { return this.ch; }

    public void setCh(String ch) { this.ch = ch; }

    /**
     * QueryReportModel has pcode, src and ref fields with the same names and types; nothing here
     * copies values between the two classes.
     */
    private String pcode;

    public String getPcode() { return this.pcode; }

    public void setPcode(String pcode) { this.pcode = pcode; }

    private String src;

    public String getSrc() { return this.src; }

    public void setSrc(String src) { this.src = src; }

    private String ref;

    public String getRef() { return this.ref; }

    public void setRef(String ref) { this.ref = ref; }
}
