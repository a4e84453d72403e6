/*
 * Plain mutable bean holding one player report's values as separate fields, each with a getter and
 * setter that store and return it without any check or conversion. Every field starts as null or 0
 * until it is set. The only logic is in three extra overloads, setP2(int), setP3(int) and
 * setR(long), which turn a number into its decimal text and pass it on to the String setter. A
 * value therefore always ends up in the same String form, whichever overload the caller used.
 */
package com.letv.tv.lib.statistic.model;

public class PlayPlayer {
	private String mac;
	private String app;
	private String androidId;
	private String installId;
	private String serialno;
	private String prl;
	private String cdev;
	private String caid;
	private String pay;
	private String joint;
	private String ipt;
	private String stc;
	private String ctime;
	private int bt;
	private String ver;
	/**
	 * p1 is stored as an int, while p2 and p3 are Strings that can also take numbers through the
	 * overloads at the end of the class.
	 */
	private int p1;
	private String p2;
	private String p3;
	private String ac;
	/**
	 * Has no initializer, unlike err in PlayDataModel, but it still starts at 0 by Java's default
	 * for int fields.
	 */
	private int err;
	private int ut;
	private String uid;
	private String lc;
	private String auid;
	private String uuid;
	private String cid;
	private String pid;
	private String vid;
	private String vLen;
	private int ry;
	private int ty;
	private String vt;
	private String url;
	private String ref;
	private String pv;
	private String py;// 编码格式
	private String ch;// 分辨率
	private String pcode;// 省份编码码
	private int ilu;// 是否是忠诚用户,1表示是忠诚用户
	/**
	 * Kept as text even when a number is given: setR(long) converts it first, so getR always
	 * returns a String or null.
	 */
	private String r;
	private String cur_url;
	private String st;
	/**
	 * Declared long, unlike the int pt in PlayDataModel, so passing an int to setPt widens it
	 * without any loss.
	 */
	private long pt;
	private String weid;
	private String lid;
	private String zid;
	//页面运行id
	private String apprunid;
	//noticeTraceId
	private String nt;
	//来源
	private String source;

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getApp() {
		return app;
	}

	public void setApp(String app) {
		this.app = app;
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

	public String getPrl() {
		return prl;
	}

	public void setPrl(String prl) {
		this.prl = prl;
	}

	public String getCdev() {
		return cdev;
	}

	public void setCdev(String cdev) {
		this.cdev = cdev;
	}

	public String getCaid() {
		return caid;
	}

	public void setCaid(String caid) {
		this.caid = caid;
	}

	public String getPay() {
		return pay;
	}

	public void setPay(String pay) {
		this.pay = pay;
	}

	public String getJoint() {
		return joint;
	}

	public void setJoint(String joint) {
		this.joint = joint;
	}

	public String getIpt() {
		return ipt;
	}

	public void setIpt(String ipt) {
		this.ipt = ipt;
	}

	public String getStc() {
		return stc;
	}

	public void setStc(String stc) {
		this.stc = stc;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public int getBt() {
		return bt;
	}

	public void setBt(int bt) {
		this.bt = bt;
	}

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

	public String getAc() {
		return ac;
	}

	public void setAc(String ac) {
		this.ac = ac;
	}

	public int getErr() {
		return err;
	}

	public void setErr(int err) {
		this.err = err;
	}

	public int getUt() {
		return ut;
	}

	public void setUt(int ut) {
		this.ut = ut;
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

	public String getvLen() {
		return vLen;
	}

	public void setvLen(String vLen) {
		this.vLen = vLen;
	}

	public int getRy() {
		return ry;
	}

	public void setRy(int ry) {
		this.ry = ry;
	}

	public int getTy() {
		return ty;
	}

	public void setTy(int ty) {
		this.ty = ty;
	}

	public String getVt() {
		return vt;
	}

	public void setVt(String vt) {
		this.vt = vt;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getRef() {
		return ref;
	}

	public void setRef(String ref) {
		this.ref = ref;
	}

	public String getPv() {
		return pv;
	}

	public void setPv(String pv) {
		this.pv = pv;
	}

	public String getPy() {
		return py;
	}

	public void setPy(String py) {
		this.py = py;
	}

	public String getCh() {
		return ch;
	}

	public void setCh(String ch) {
		this.ch = ch;
	}

	public String getPcode() {
		return pcode;
	}

	public void setPcode(String pcode) {
		this.pcode = pcode;
	}

	public int getIlu() {
		return ilu;
	}

	public void setIlu(int ilu) {
		this.ilu = ilu;
	}

	public String getR() {
		return r;
	}

	public void setR(String r) {
		this.r = r;
	}

	public String getSt() {
		return st;
	}

	public void setSt(String st) {
		this.st = st;
	}

	public long getPt() {
		return pt;
	}

	public void setPt(long pt) {
		this.pt = pt;
	}

	public String getWeid() {
		return weid;
	}

	public void setWeid(String weid) {
		this.weid = weid;
	}

	public String getLid() {
		return lid;
	}

	public void setLid(String lid) {
		this.lid = lid;
	}

	public String getZid() {
		return zid;
	}

	public void setZid(String zid) {
		this.zid = zid;
	}

	public String getApprunid() {
		return apprunid;
	}

	/**
	 * Writes the field that getApprunid reads; callers have to use this method name, since there
	 * is no setter spelled like the getter.
	 */
	public void setApprunuid(String apprunid) {
		this.apprunid = apprunid;
	}

    public String getNt() {
        return nt;
    }

    public void setNt(String nt) {
        this.nt = nt;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCur_url() {
        return cur_url;
    }

    public void setCur_url(String cur_url) {
        this.cur_url = cur_url;
    }

	// The oldest report sender (tv.player.statics.PvToolUtils) passes numbers.
	public void setP2(int p2) { setP2(String.valueOf(p2)); }
	/**
	 * Example: setP3(7) stores "7", exactly as setP3("7") would, and getP3() then returns "7".
	 */
	public void setP3(int p3) { setP3(String.valueOf(p3)); }
	/**
	 * A long is converted the same way, so setR(-1L) stores "-1".
	 */
	public void setR(long r) { setR(String.valueOf(r)); }
}
