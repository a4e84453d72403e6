package com.letv.core.report.model;

/**
 * Non-playback action report as sent on "op/?": filled by ReportInterfaceUtils.SendActionPlayer,
 * read by ReportHttpHelper.
 */
public class ActionPlayer {

    private String ver;
    /**
     * p1 is an int and goes out as 0 if never set, while p2 and p3 are text.
     */
    private int p1;
    private String p2;
    private String p3;
    private String acode;
    private String ap;
    private String ar;
    private String cid;
    private String pid;
    private String vid;
    private String uid;
    private String uuid;
    private String pcode;
    private String lc;
    private String cur_url;
    private String ch;
    private String auid;
    private String zid;
    /**
     * 0 until set, like p1.
     */
    private int ilu;
    private String reid;
    private String area;
    private String bucket;
    private String rank;
    private String targeturl;
    private String mac;
    private String nt;
    private String app;
    private String appRunId;
    private String androidId;
    private String installId;
    private String serialno;
    private String ref;
    private String source;
    /**
     * Set either as text or through setR(long) below; both end up in this same String field.
     */
    private String r;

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

    public void setP3(String p3) {
        this.p3 = p3;
    }

    public String getAcode() {
        return acode;
    }

    public void setAcode(String acode) {
        this.acode = acode;
    }

    public String getAp() {
        return ap;
    }

    public void setAp(String ap) {
        this.ap = ap;
    }

    public void setAr(String ar) {
        this.ar = ar;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    public void setLc(String lc) {
        this.lc = lc;
    }

    public String getCur_url() {
        return cur_url;
    }

    public void setCur_url(String cur_url) {
        this.cur_url = cur_url;
    }

    public void setCh(String ch) {
        this.ch = ch;
    }

    public String getAuid() {
        return auid;
    }

    public void setAuid(String auid) {
        this.auid = auid;
    }

    public String getZid() {
        return zid;
    }

    public void setZid(String zid) {
        this.zid = zid;
    }

    public void setIlu(int ilu) {
        this.ilu = ilu;
    }

    public String getReid() {
        return reid;
    }

    public void setReid(String reid) {
        this.reid = reid;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setTargeturl(String targeturl) {
        this.targeturl = targeturl;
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

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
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

    public void setRef(String ref) {
        this.ref = ref;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getR() {
        return r;
    }

    public void setR(String r) {
        this.r = r;
    }

    public String getVer() {
        return ver;
    }

    public String getP3() {
        return p3;
    }

    public String getAr() {
        return ar;
    }

    public String getUuid() {
        return uuid;
    }

    public String getLc() {
        return lc;
    }

    public String getCh() {
        return ch;
    }

    public int getIlu() {
        return ilu;
    }

    // The oldest report sender (tv.player.statics.PvToolUtils) passes numbers.
    public void setP2(int p2) { setP2(String.valueOf(p2)); }
    /**
     * Each number overload turns its argument into decimal text and goes through the String
     * setter, so both paths fill one field: setP3(5) stores "5", setAr(-1) stores "-1".
     */
    public void setP3(int p3) { setP3(String.valueOf(p3)); }
    /**
     * Takes any long unchanged: setR(3000000000L) stores "3000000000", beyond int range.
     */
    public void setR(long r) { setR(String.valueOf(r)); }
    /**
     * A boxed Integer picks this int overload by unboxing, so a null Integer throws
     * NullPointerException. A null String goes to setAr(String) instead and stores null.
     */
    public void setAr(int ar) { setAr(String.valueOf(ar)); }
}
