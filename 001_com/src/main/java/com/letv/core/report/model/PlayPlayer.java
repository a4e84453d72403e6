/*
 * A mutable bean for one player report. It holds action and error codes, user type, device and
 * install identifiers, video and channel values, payment and source fields, and the extra slots
 * p1, p2 and p3. It has only a no-argument constructor and one getter and one setter per field.
 * Every value therefore starts as null or 0 and is filled by callers one setter at a time. The 必
 * markers on many fields are not enforced: nothing in the class checks that those fields are set
 * before the object is read.
 */
package com.letv.core.report.model;

public class PlayPlayer {

    private String ac;// 必
    private int err;// 必
    private int ut;// 必
    private int bt;
    /**
     * Its accessors are spelled getvLen and setvLen, following the field's lower-case v.
     */
    private String vLen;
    private String uid;
    private String lc;
    private String uuid;
    private String auid;
    private String cid;// 必
    private String pid;
    private String vid;// 必
    private int ry;// 必
    private int ty;// 必
    private String vt;// 必
    private String ch;// 必
    private String url;// 必
    private String ref;// 必
    private String py;
    private String pcode;// 必
    private int ilu;
    private String r;
    private String st;// 必
    /**
     * Held as a long, unlike the int pt of PlayDataModel, so any int value fits here without loss.
     */
    private long pt;
    private String zid;
    private String lid;

    /**
     * Like every field in this class, the device and install group below is plain storage; the
     * class reads nothing from the system to fill it.
     */
    private String mac;
    private String app;// 必
    private String androidId;// 必
    private String installId;// 必
    private String serialno;// 必
    private String prl;// 必
    private String cdev;// 必
    private String caid;// 必
    private String pay;// 必--
    private String joint;// 必
    private String ipt;// 必
    private String stc;// 必
    private String ctime;// 必
    private String ver;// 必

    private String weid;
    private String pv;// 扩展参数

    /**
     * Written by setApprunuid, whose name has an extra u, and read by getApprunid.
     */
    private String apprunid;

    private String nt;// 网络类型

    /**
     * These four have the same names and types as the matching fields of PlayDataModel. Values can
     * be moved across with the matching getter and setter names.
     */
    private String source;//专属扩展参数 视频播放源/来源
    private String cur_url;//专属扩展参数 视频播放页面来源uu GR_JR_01_01
    private int owner;//专属扩展参数 视频所属子集_主集 0主集 1子集
    private String cur_pos;//专属扩展参数 视频播放在专辑列表(主集实则为栏目)中的位置
    
    /**
     * super() only runs Object's constructor; no field is given a value here.
     */
    public PlayPlayer() {
        super();
    }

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

    /**
     * Plain storage like the other fields: p1 defaults to 0, and p2 and p3 default to null until
     * set.
     */
    private int p1;
    private String p2;
    private String p3;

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

    /**
     * 事件类别 play：player播放器初始化失败；infux：拉流中；stream：拉流完毕；stop：用户停止播放直播；finish：视频播放结束(*点播收集)；
     * get_stime: 取直播时间戳; user_play: 用户点击拉起; user_pause: 用户点击暂停; user_start: 用户点击开始 ;
     * user_end: 上半屏退出 ;user_full: 切横屏 ;user_small: 切竖屏 ;seek: seek完成(*点播收集)；
     * eblock:卡:缓冲播放卡，播放超过3秒;sblock:卡：首播缓冲，超过3秒;pause:暂停播放;duration:调用player的duration成功;resume:恢复播放(*点播收集);
     * countblock:统计卡播放的次数 event：弹出活动条
     * 
     * @return
     */
    public String getAc() {
        return ac;
    }

    /**
     * Any string is accepted; the event names listed in the getter's doc are not checked.
     */
    public void setAc(String ac) {
        this.ac = ac;
    }

    /**
     * 默认为0. 错误码
     * 
     * @return
     */
    public int getErr() {
        return err;
    }

    /**
     * The default of 0 comes from the Java int field default, not from an initializer.
     */
    public void setErr(int err) {
        this.err = err;
    }

    /**
     * 默认为0. 用户类型
     * 
     * @return
     */
    public int getUt() {
        return ut;
    }

    public void setUt(int ut) {
        this.ut = ut;
    }

    /**
     * 默认为空. userid
     * 
     * @return
     */
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * 默认为空. 国家地区串
     * 
     * @return
     */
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

    /**
     * 默认为空. 设备标识
     * 
     * @return
     */
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * 默认为0. 栏目id
     * 
     * @return
     */
    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    /**
     * 默认为0. 区域日志种类标识
     * 
     * @return
     */
    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * 默认为0. 视频id
     * 
     * @return
     */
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

    /**
     * 默认为0. 是否是直播
     * 
     * @return
     */
    public int getRy() {
        return ry;
    }

    public void setRy(int ry) {
        this.ry = ry;
    }

    /**
     * 默认为0. 终端(web, ios, android, stb, mui等)
     * 
     * @return
     */
    public int getTy() {
        return ty;
    }

    /**
     * Stores the int as given; the meanings in the getter's doc are not enforced.
     */
    public void setTy(int ty) {
        this.ty = ty;
    }

    public String getVt() {
        return vt;
    }

    public void setVt(String vt) {
        this.vt = vt;
    }

    /**
     * 默认为空. 当前面板的url
     * 
     * @return
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 默认为空. 直接上层url
     * 
     * @return
     */
    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    /**
     * 默认为空. 本地参数
     */
    public String getPv() {
        // Unlike PlayDataModel, where pv is final and fixed at construction, this pv can be
        // replaced at any time through setPv.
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

    /**
     * 默认为空. 播放渠道号
     * 
     * @return
     */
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

    /**
     * 播放ID（播放时每次请求的唯一ID标识）
     * 
     * @return
     */
    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public long getPt() {
        return pt;
    }

    /**
     * Takes a long, so an int argument widens automatically with no change in value.
     */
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
     * Stores into apprunid even though the method name is spelled differently. Pair it with
     * getApprunid when reading the value back.
     */
    public void setApprunuid(String apprunuid) {
        this.apprunid = apprunuid;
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

    public void setSource(final String source) {
        this.source = source;
    }

    public String getCur_url() {
        return cur_url;
    }

    public void setCur_url(final String cur_url) {
        this.cur_url = cur_url;
    }

    public int getOwner() {
        return owner;
    }

    public void setOwner(final int owner) {
        this.owner = owner;
    }

    public String getCur_pos() {
        return cur_pos;
    }

    public void setCur_pos(final String cur_pos) {
        this.cur_pos = cur_pos;
    }
}
