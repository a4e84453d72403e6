package com.letv.tv.lib.statistic.model;

/**
 * Ad report as sent on "pad/?": read by PVTool.excuteAdPlayer.
 */
public class AdPlayer {

    private String ver;
    /**
     * p1 and ilu are ints, so a report that never fills them sends 0. Every String field stays
     * null instead.
     */
    private int p1;
    private String p2;
    private String p3;
    private String ac;
    private String pp;
    private String cid;
    private String url;
    private String slotid;
    private String adid;
    private String murl;
    private String uid;
    private String uuid;
    private String lc;
    private String ref;
    private String rcid;
    private String ch;
    private String pcode;
    private String auid;
    private int ilu;
    /**
     * r is a String here. QueryPlayer also accepts it as a long, through setR(long).
     */
    private String r;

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

    public String getAc() {
        return ac;
    }

    public String getPp() {
        return pp;
    }

    public String getCid() {
        return cid;
    }

    public String getUrl() {
        return url;
    }

    public String getSlotid() {
        return slotid;
    }

    public String getAdid() {
        return adid;
    }

    public String getMurl() {
        return murl;
    }

    public String getUid() {
        return uid;
    }

    public String getUuid() {
        return uuid;
    }

    public String getLc() {
        return lc;
    }

    public String getRef() {
        return ref;
    }

    public String getRcid() {
        return rcid;
    }

    public String getCh() {
        return ch;
    }

    public String getPcode() {
        return pcode;
    }

    public String getAuid() {
        return auid;
    }

    public int getIlu() {
        return ilu;
    }

    public String getR() {
        return r;
    }
}
