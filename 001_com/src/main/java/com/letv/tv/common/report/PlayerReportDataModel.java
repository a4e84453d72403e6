/*
 * Stores the values of one playback report, mostly strings covering the play state code, user,
 * video, album, channel, payment and player, with no logic beyond storage and lazy seek tracking.
 * Callers get a fresh PlayDataModelBuilder from getBuilder, chain its setters in any order and
 * call build(), which passes every collected value positionally to the long constructor.
 * Afterwards most fields can still be changed through setters, while pv, gonelist, appmode and the
 * extension string stay fixed. err, vip, ispay, pypay and chargeType never pass through the
 * builder and start at 0, and the seek positions live in an ExternalParas holder created on first
 * use.
 */
package com.letv.tv.common.report;

/**
 * Apart from the four final fields, every field has a setter or, for the seek holder, is changed
 * through setSeekFrom/setSeekTo, so a built instance stays fully adjustable after build().
 */
public class PlayerReportDataModel {


    /**
     * The model never reads these codes itself; acode and setAc store whatever string they are
     * given, with no check against this set.
     */
    public static final String PLAY_ACT_PLAY = "play";
    public static final String PLAY_ACT_PAUSE = "pa";
    public static final String PLAY_ACT_INIT = "init";
    public static final String PLAY_ACT_BLOCK = "block";
    public static final String PLAY_ACT_EBLOCK = "eblock";
    public static final String PLAY_ACT_TIME = "time";
    public static final String PLAY_ACT_RESUME = "resume";
    public static final String PLAY_ACT_DRAG = "drag";
    public static final String PLAY_ACT_FINISH = "finish";
    public static final String PLAY_ACT_AD_START = "ac_start";
    public static final String PLAY_ACT_AD_END = "ac_end";
    public static final String PLAY_ACT_END = "end";
    public static final String PLAY_ACT_JUMP = "jump";
    public static final String PLAY_ACT_GSLB = "gslb";
    public static final String PLAY_ACT_TG = "tg";
    public static final String PLAY_ACT_CLOAD = "cload";


    /**
     * The class never compares any field against these values, so nothing here enforces them.
     */
    public static final int PLAY_TYPE_0 = 0;    // 普通点播使用
    public static final int PLAY_TYPE_1 = 1;    // 在线或离线直播使用
    public static final int PLAY_TYPE_2 = 2;    // 快速绕过MP4

    /**
     * Not a constructor or builder argument, so it stays 0 until setErr is called.
     */
    private int err = 0;// 错误码

    private String ac;    //播放状态编码
    private int pt;  //来源类型，1-播放器主动上报，2-输出外部统计代码上报
    private String uuid;    //用户标识
    private String cid;    //平台id +
    private String pid;    //产品id +
    private String vid;    //视频id +
    private String vlen;    //视频时长
    private String ref;    //播放端模块类型标识(1-系统后台,2-直播)
    private String zid;    //专辑id +
    private String vt;    //集编号id
    private int ry;    //是否需要复审，1-是，0-否
    private String name;    //视频名称
    private int ut;    //用户会话状态，1-正常，2-游客
    private String st;    //会话状态
    private String url;
    private String ch;    //渠道信息 +
    private int ty;    //流媒体类型，0-云端，1-本地
    private String lid;    //排片id
    private String mlid;    //外部统计代码，对应外部统计代码
    private int repeat;    //是否重复播放，0-非重复播放，1-重复播放
    private int bt;    //延时拉长，首帧播放成功后赋值（拉流失败次数）
    private String ctime;    //客户端毫秒级时间戳，当前客户端的毫秒级时间戳
    private String prl;    //片源信息，详细信息
    private String cdev;    //播放设备型号
    private String caid;    //播放区域信息
    private String pay;    //播放模式，0-免费，1-单点，2-包月
    private String joint;    //联合登入类型，0-无联合信息，
    // 1-为终端跳转，2-为客户端直接去掉已授权认证
    private String ipt;    //播放器类型，0，ploay1.0播放器；1，图片播放器；2，ploay2.0播放器；3，OTT播放器；4，直播sdk
    private String stc;    //和utime时间一块是点播的特有的使用
    private String from;    //请求播放气象id
    private String containerId;    //专题id，根据专题id做不同的节目统计

    //外部统计参数标识字段
    private final String pv;  //pv／uv标识
    //过滤标识字段
    private final String gonelist;
    /**
     * appmode, like pv, gonelist and mExtensionVidioReport, is final and has only a getter, so the
     * value passed through the builder is fixed for the object's life.
     */
    private final String appmode;

    //扩展参数
    private final String mExtensionVidioReport;

    private String playertype;

    private String owner;
    private String source;

    /**
     * None of these four is a constructor or builder argument; each stays 0 until its own setter
     * runs.
     */
    private int vip;
    private int ispay;
    private int pypay;
    private int chargeType;

    /**
     * Holder for the two seek positions. It is static, so it keeps no link to an outer model, and
     * the model creates one only inside setSeekFrom or setSeekTo.
     */
    static class ExternalParas {
        private int seekFrom;
        private int seekTo;

        public int getSeekFrom() {
            return seekFrom;
        }

        public void setSeekFrom(int seekFrom) {
            this.seekFrom = seekFrom;
        }

        public int getSeekTo() {
            return seekTo;
        }

        public void setSeekTo(int seekTo) {
            this.seekTo = seekTo;
        }
    }

    /**
     * Stays null until the first seek setter runs. getSeekFrom and getSeekTo turn null into 0, but
     * getExternalParas returns it as is, so its caller can receive null.
     */
    private ExternalParas mExternalParas = null;

    /**
     * Copies each argument into the field of the same role; extension goes to
     * mExtensionVidioReport. The constructor is public, so callers may bypass the builder, but
     * then all forty positional arguments must line up, ending with subjectId before subjectName.
     */
    public PlayerReportDataModel(String ac, int pt, String uuid, String cid,
                                 String pid, String vid, String vlen, String ref, String zid, String vt, int ry, String name, int ut,
                                 String st, String url, String ch, int ty, String lid, String mlid,
                                 int repeat, int bt, String ctime, String prl, String cdev, String caid,
                                 String pay, String joint, String ipt, String stc, String from, String containerId, String extension,
                                 String pv, String gonelist, String appmode, String playertype,
                                 String owner, String source, String subjectId, String subjectName) {
        super();
        this.ac = ac;
        this.pt = pt;
        this.uuid = uuid;
        this.cid = cid;
        this.pid = pid;
        this.vid = vid;
        this.vlen = vlen;
        this.ref = ref;
        this.zid = zid;
        this.vt = vt;
        this.ry = ry;
        this.name = name;
        this.ut = ut;
        this.st = st;
        this.url = url;
        this.ch = ch;
        this.ty = ty;
        this.lid = lid;
        this.mlid = mlid;
        this.repeat = repeat;
        this.bt = bt;
        this.ctime = ctime;
        this.prl = prl;
        this.cdev = cdev;
        this.caid = caid;
        this.pay = pay;
        this.joint = joint;
        this.ipt = ipt;
        this.stc = stc;
        this.from = from;
        this.containerId = containerId;
        this.mExtensionVidioReport = extension;
        this.pv = pv;
        this.gonelist = gonelist;
        this.appmode = appmode;
        this.playertype = playertype;
        this.owner = owner;
        this.source = source;
        this.subjectId = subjectId;
        this.subjectName = subjectName;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }


    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name
     *            the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the mlid
     */
    public String getMlid() {
        return mlid;
    }

    /**
     * @param mlid
     *            the mlid to set
     */
    public void setMlid(String mlid) {
        this.mlid = mlid;
    }

    /**
     * @return the repeat
     */
    public int getRepeat() {
        return repeat;
    }

    /**
     * @param repeat
     *            the repeat to set
     */
    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }


    /**
     * @return the ch
     */
    public String getCh() {
        return ch;
    }

    /**
     * @param ch
     *            the ch to set
     */
    public void setCh(String ch) {
        this.ch = ch;
    }

    /**
     * @return the ac
     */
    public String getAc() {
        return ac;
    }

    /**
     * @param ac
     *            the ac to set
     */
    public void setAc(String ac) {
        this.ac = ac;
    }

    /**
     * @return the err
     */
    public int getErr() {
        return err;
    }

    /**
     * @param err
     *            the err to set
     */
    public void setErr(int err) {
        this.err = err;
    }

    /**
     * @return the ry
     */
    public int getRy() {
        return ry;
    }

    /**
     * @param ry
     *            the ry to set
     */
    public void setRy(int ry) {
        this.ry = ry;
    }

    /**
     * @return the pt
     */
    public int getPt() {
        return pt;
    }

    /**
     * @param pt
     *            the pt to set
     */
    public void setPt(int pt) {
        this.pt = pt;
    }

    /**
     * @return the ut
     */
    public int getUt() {
        return ut;
    }

    /**
     * @param ut
     *            the ut to set
     */
    public void setUt(int ut) {
        this.ut = ut;
    }

    /**
     * @return the uuid
     */
    public String getUuid() {
        return uuid;
    }

    /**
     * @param uuid
     *            the uuid to set
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * @return the cid
     */
    public String getCid() {
        return cid;
    }

    /**
     * @param cid
     *            the cid to set
     */
    public void setCid(String cid) {
        this.cid = cid;
    }

    /**
     * @return the st
     */
    public String getSt() {
        return st;
    }

    /**
     * @param st
     *            the st to set
     */
    public void setSt(String st) {
        this.st = st;
    }

    /**
     * @return the url
     */
    public String getUrl() {
        return url;
    }

    /**
     * @param url
     *            the url to set
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * @return the pid
     */
    public String getPid() {
        return pid;
    }

    /**
     * @param pid
     *            the pid to set
     */
    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * @return the vid
     */
    public String getVid() {
        return vid;
    }

    /**
     * @param vid
     *            the vid to set
     */
    public void setVid(String vid) {
        this.vid = vid;
    }

    /**
     * @return the vlen
     */
    public String getVlen() {
        return vlen;
    }

    /**
     * @param vlen
     *            the vlen to set
     */
    public void setVlen(String vlen) {
        this.vlen = vlen;
    }

    /**
     * @return the ref
     */
    public String getRef() {
        return ref;
    }

    /**
     * @param ref
     *            the ref to set
     */
    public void setRef(String ref) {
        this.ref = ref;
    }

    /**
     * @return the ty
     */
    public int getTy() {
        return ty;
    }

    /**
     * @param ty
     *            the ty to set
     */
    public void setTy(int ty) {
        this.ty = ty;
    }

    /**
     * @return the vt
     */
    public String getVt() {
        return vt;
    }

    /**
     * @param vt
     *            the vt to set
     */
    public void setVt(String vt) {
        this.vt = vt;
    }

    /**
     * @return the lid
     */
    public String getLid() {
        return lid;
    }

    /**
     * @param lid
     *            the lid to set
     */
    public void setLid(String lid) {
        this.lid = lid;
    }

    /**
     * @return the zid
     */
    public String getZid() {
        return zid;
    }

    /**
     * @param zid
     *            the zid to set
     */
    public void setZid(String zid) {
        this.zid = zid;
    }

    /**
     * @return the bt
     */
    public int getBt() {
        return bt;
    }

    /**
     * @param bt
     *            the bt to set
     */
    public void setBt(int bt) {
        this.bt = bt;
    }

    /**
     * @return the ctime
     */
    public String getCtime() {
        return ctime;
    }

    /**
     * @param ctime
     *            the ctime to set
     */
    public void setCtime(String ctime) {
        this.ctime = ctime;
    }


    /**
     * @return the prl
     */
    public String getPrl() {
        return prl;
    }

    /**
     * @param prl
     *            the prl to set
     */
    public void setPrl(String prl) {
        this.prl = prl;
    }

    /**
     * @return the cdev
     */
    public String getCdev() {
        return cdev;
    }

    /**
     * @param cdev
     *            the cdev to set
     */
    public void setCdev(String cdev) {
        this.cdev = cdev;
    }

    /**
     * @return the caid
     */
    public String getCaid() {
        return caid;
    }

    /**
     * @param caid
     *            the caid to set
     */
    public void setCaid(String caid) {
        this.caid = caid;
    }

    /**
     * @return the pay
     */
    public String getPay() {
        return pay;
    }

    /**
     * @param pay
     *            the pay to set
     */
    public void setPay(String pay) {
        this.pay = pay;
    }

    /**
     * @return the joint
     */
    public String getJoint() {
        return joint;
    }

    /**
     * @param joint
     *            the joint to set
     */
    public void setJoint(String joint) {
        this.joint = joint;
    }

    /**
     * @return the ipt
     */
    public String getIpt() {
        return ipt;
    }

    /**
     * @param ipt
     *            the ipt to set
     */
    public void setIpt(String ipt) {
        this.ipt = ipt;
    }

    /**
     * @return the stc
     */
    public String getStc() {
        return stc;
    }

    /**
     * @param stc
     *            the stc to set
     */
    public void setStc(String stc) {
        this.stc = stc;
    }

    /**
     * @return the from
     */
    public String getFrom() {
        return from;
    }

    /**
     * @param from
     *            the from to set
     */
    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * @return the containerId
     */
    public String getContainerId() {
        return containerId;
    }

    /**
     * @param containerId the containerId to set
     */
    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }


    /**
     * Each call returns a new builder with every field at null or 0, so nothing carries over from
     * an earlier report. The builder's constructor is protected, so outside this package and its
     * subclasses this is the way to obtain one.
     */
    public static PlayDataModelBuilder getBuilder() {
        return new PlayDataModelBuilder();
    }

    public int getPypay() {
        return pypay;
    }

    public void setPypay(int pypay) {
        this.pypay = pypay;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getIspay() {
        return ispay;
    }

    public void setIspay(int ispay) {
        this.ispay = ispay;
    }

    public int getChargeType() {
        return chargeType;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }
    /**
     * There is no matching setter, and none could assign this field, since it is final.
     */
    public String getmExtensionVidioReport() {
        return mExtensionVidioReport;
    }

    public String getPv() {
        return pv;
    }

    /**
     * Returns null when neither seek setter has been called. Because ExternalParas is
     * package-private, code outside this package cannot name the returned type.
     */
    public ExternalParas getExternalParas() {
        return mExternalParas;
    }

    public String getGonelist() {
        return gonelist;
    }

    public String getPlayertype() {
        return playertype;
    }

    public void setPlayertype(String playertype) {
        this.playertype = playertype;
    }

    public String getAppmode() {
        return appmode;
    }

    /**
     * Each setter stores one field and returns the same builder, so calls can come in any order
     * and a repeated call to one setter overwrites the earlier value. Unset fields reach the model
     * as null or 0. build() does not reset the builder, so calling it twice yields two separate
     * models with identical values.
     */
    public static class PlayDataModelBuilder {
        private String ac;
        private int pt;
        private String uuid;
        private String cid;
        private String pid;
        private String vid;
        private String vlen;
        private String ref;
        private String zid;
        private String vt;
        private int ry;
        private String name;
        private int ut;
        private String st;
        private String url;
        private String ch;
        private int ty;
        private String lid;
        private String mlid;
        private int repeat;
        private int bt;
        private String ctime;
        private String prl;
        private String cdev;
        private String caid;
        private String pay;
        private String joint;
        private String ipt;
        private String stc;
        private String from;
        private String containerId;
        private String mExtensionVidioReport;
        private String pv;
        private String gonelist;
        private String appmode;
        private String playertype;
        private String owner;
        private String source;
        private String subjectId;
        private String subjectName;

        protected PlayDataModelBuilder() {

        }

        /**
         * Arguments are matched by position only. Many neighbours share the String type, so
         * swapping two would still compile but store values in the wrong fields; for example,
         * exchanging vid and vlen here would put the duration into vid. Keep this list in step
         * with the constructor's parameter order.
         */
        public PlayerReportDataModel build() {
            return new PlayerReportDataModel(ac, pt, uuid, cid, pid, vid,
                    vlen, ref, zid, vt, ry, name, ut, st, url, ch, ty, lid,
                    mlid, repeat, bt, ctime,
                    prl, cdev, caid, pay, joint, ipt, stc, from, containerId,
                    mExtensionVidioReport, pv, gonelist, appmode, playertype, owner, source,
                    subjectId, subjectName);
        }

        public PlayDataModelBuilder mlid(String mlid) {
            this.mlid = mlid;
            return this;
        }

        public PlayDataModelBuilder repeat(int repeat) {
            this.repeat = repeat;
            return this;
        }

        public PlayDataModelBuilder name(String name) {
            this.name = name;
            return this;
        }

        public PlayDataModelBuilder zid(String zid) {
            this.zid = zid;
            return this;
        }

        public PlayDataModelBuilder lid(String lid) {
            this.lid = lid;
            return this;
        }

        public PlayDataModelBuilder vt(String vt) {
            this.vt = vt;
            return this;
        }

        public PlayDataModelBuilder ty(int ty) {
            this.ty = ty;
            return this;
        }

        public PlayDataModelBuilder ref(String ref) {
            this.ref = ref;
            return this;
        }

        public PlayDataModelBuilder vlen(String vlen) {
            this.vlen = vlen;
            return this;
        }

        public PlayDataModelBuilder vid(String vid) {
            this.vid = vid;
            return this;
        }

        public PlayDataModelBuilder pid(String pid) {
            this.pid = pid;
            return this;
        }

        public PlayDataModelBuilder url(String url) {
            this.url = url;
            return this;
        }

        public PlayDataModelBuilder ch(String ch) {
            this.ch = ch;
            return this;
        }

        public PlayDataModelBuilder st(String st) {
            this.st = st;
            return this;
        }

        public PlayDataModelBuilder cid(String cid) {
            this.cid = cid;
            return this;
        }

        public PlayDataModelBuilder uuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public PlayDataModelBuilder ut(int ut) {
            this.ut = ut;
            return this;
        }

        public PlayDataModelBuilder pt(int pt) {
            this.pt = pt;
            return this;
        }

        public PlayDataModelBuilder ry(int ry) {
            this.ry = ry;
            return this;
        }

        /**
         * Unlike the other builder setters, this one is named acode instead of after its field,
         * yet it fills the same ac field that setAc changes.
         */
        public PlayDataModelBuilder acode(String ac) {
            this.ac = ac;
            return this;
        }

        public PlayDataModelBuilder bt(int bt) {
            this.bt = bt;
            return this;
        }

        public PlayDataModelBuilder ctime(String ctime) {
            this.ctime = ctime;
            return this;
        }

        public PlayDataModelBuilder prl(String prl) {
            this.prl = prl;
            return this;
        }

        public PlayDataModelBuilder cdev(String cdev) {
            this.cdev = cdev;
            return this;
        }

        public PlayDataModelBuilder caid(String caid) {
            this.caid = caid;
            return this;
        }

        public PlayDataModelBuilder pay(String pay) {
            this.pay = pay;
            return this;
        }

        public PlayDataModelBuilder joint(String joint) {
            this.joint = joint;
            return this;
        }

        public PlayDataModelBuilder ipt(String ipt) {
            this.ipt = ipt;
            return this;
        }

        public PlayDataModelBuilder stc(String stc) {
            this.stc = stc;
            return this;
        }

        public PlayDataModelBuilder from(String from) {
            this.from = from;
            return this;
        }

        public PlayDataModelBuilder containerId(String containerId) {
            this.containerId = containerId;
            return this;
        }

        /**
         * The value given here becomes the constructor's extension argument and ends up in the
         * final field of the same name.
         */
        public PlayDataModelBuilder mExtensionVidioReport(String mExtensionVidioReport) {
            this.mExtensionVidioReport = mExtensionVidioReport;
            return this;
        }


        public PlayDataModelBuilder pv(String pv) {
            this.pv = pv;
            return this;
        }

        public PlayDataModelBuilder gonelist(String gonelist) {
            this.gonelist = gonelist;
            return this;
        }

        public PlayDataModelBuilder appmode(String value) {
            this.appmode = value;
            return this;
        }

        public PlayDataModelBuilder playertype(String value) {
            this.playertype = value;
            return this;
        }

        public PlayDataModelBuilder owner(String value) {
            this.owner = value;
            return this;
        }

        public PlayDataModelBuilder source(String value) {
            this.source = value;
            return this;
        }

        /**
         * build() passes subjectId before subjectName, which matches the constructor's last two
         * parameters.
         */
        public PlayDataModelBuilder subjectId(String subjectId) {
            this.subjectId = subjectId;
            return this;
        }

        public PlayDataModelBuilder subjectName(String subjectName) {
            this.subjectName = subjectName;
            return this;
        }
    }


    /**
     * Creates the holder on first use, so setSeekFrom and setSeekTo can be called in either order,
     * and later calls reuse the same holder without losing the other position. Example:
     * setSeekTo(30) then setSeekFrom(10) leaves from at 10 and to at 30.
     */
    public void setSeekFrom(int from) {
        if (null == mExternalParas) {
            mExternalParas = new ExternalParas();
        }
        mExternalParas.setSeekFrom(from);
    }

    /**
     * Shares the lazy holder with setSeekFrom, so a seek-from value already stored is kept.
     */
    public void setSeekTo(int to) {
        if (null == mExternalParas) {
            mExternalParas = new ExternalParas();
        }
        mExternalParas.setSeekTo(to);
    }

    /**
     * Gives 0 when no seek setter has run, so a result of 0 cannot be told apart from an explicit
     * seek to position 0.
     */
    public int getSeekFrom() {
        return null == mExternalParas ? 0 : mExternalParas.getSeekFrom();
    }

    public int getSeekTo() {
        return null == mExternalParas ? 0 : mExternalParas.getSeekTo();
    }

    /**
     * Declared after the methods, but the constructor still fills it. These two fields have no
     * initialiser, so nothing overwrites the constructor's assignment whatever their position in
     * the class.
     */
    private String subjectName;
    private String subjectId;

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

}
