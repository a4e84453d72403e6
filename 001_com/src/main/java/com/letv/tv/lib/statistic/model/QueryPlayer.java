package com.letv.tv.lib.statistic.model;

/**
 * Search or query report as sent on "qy/?": filled by PvInterfaceUtils.SendQueryPlayer, read by PVTool.
 */
public class QueryPlayer {

    private String ver;
    /**
     * p1 and ilu are ints, so an unset one goes out as 0, while unset String fields stay null.
     */
    private int p1;
    private String p2;
    private String p3;
    private String sid;
    private String ty;
    private String pos;
    private String clk;
    private String uid;
    private String uuid;
    private String lc;
    private String auid;
    private String ch;
    private int ilu;
    private String q;
    private String p;
    private String rt;
    private String zid;
    private String app;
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

    public void setP2(String p2) {
        this.p2 = p2;
    }

    public String getP3() {
        return p3;
    }

    public void setP3(String p3) {
        this.p3 = p3;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getTy() {
        return ty;
    }

    public void setTy(String ty) {
        this.ty = ty;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public String getClk() {
        return clk;
    }

    public void setClk(String clk) {
        this.clk = clk;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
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

    public String getCh() {
        return ch;
    }

    public void setCh(String ch) {
        this.ch = ch;
    }

    public int getIlu() {
        return ilu;
    }

    public void setIlu(int ilu) {
        this.ilu = ilu;
    }

    public String getQ() {
        return q;
    }

    public void setQ(String q) {
        this.q = q;
    }

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public String getRt() {
        return rt;
    }

    public void setRt(String rt) {
        this.rt = rt;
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

    public void setR(String r) {
        this.r = r;
    }

    // The oldest report sender (tv.player.statics.PvToolUtils) passes numbers.
    public void setP2(int p2) { setP2(String.valueOf(p2)); }
    /**
     * Each of these overloads stores the number's decimal text through the String setter. For
     * example, setP3(7) keeps "7" and setSid(-1) keeps "-1". A subclass that overrides a String
     * setter sees these calls too.
     */
    public void setP3(int p3) { setP3(String.valueOf(p3)); }
    /**
     * A long keeps every digit, past the int range: setR(123456789012L) stores "123456789012".
     */
    public void setR(long r) { setR(String.valueOf(r)); }
    /**
     * setSid(null) picks the String setter, because an int can't be null.
     */
    public void setSid(int sid) { setSid(String.valueOf(sid)); }
    public void setTy(int ty) { setTy(String.valueOf(ty)); }
    public void setP(int p) { setP(String.valueOf(p)); }
}
