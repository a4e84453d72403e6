/*
 * Holds the fields of one playback report event: an action code, a play position, identifier and
 * type strings, payment state and a seek range. Instances come from the nested builder returned by
 * getBuilder(). Its build() passes every builder field by position into the long constructor.
 * After construction, most values can still be changed with setters. The two exceptions are the
 * final extension strings, which keep their constructed value. The error code, the four payment
 * ints and the seek pair are not builder inputs, so they start at 0 until their setters run. Seek
 * values live in a holder created on first use.
 */
package com.letv.core.report.model;

import com.letv.core.report.Builder;

public class PlayDataModel {

    /**
     * Action code strings for report events. Nothing in this class checks that ac holds one of
     * them, because setAc and the builder's acode accept any string.
     */
    public static final String PLAY_ACT_INIT = "init";// 点播请求init&当直播列表停止&
    public static final String PLAY_ACT_TIME = "time";
    public static final String PLAY_ACT_PLAY = "play";
    public static final String PLAY_ACT_PAUSE = "pa";
    public static final String PLAY_ACT_RESUME = "resume";
    public static final String PLAY_ACT_FINISH = "finish";
    public static final String PLAY_ACT_END = "end";// 切屏|按【左侧|右侧】按钮|按【返回】按钮&
    public static final String PLAY_ACT_DRAG = "drag";// 拖动&
    public static final String PLAY_ACT_BLOCK = "block";// 卡
    public static final String PLAY_ACT_EBLOCK = "eblock";// 扩展卡 继触发完缓冲后触发finish属于比较严重的卡
    public static final String PLAY_ACT_AD_START = "ac_start";
    public static final String PLAY_ACT_AD_END = "ac_end";
    public static final String PLAY_ACT_TG = "tg";// 点击合作厂商应用宝[tuanggou]的iconout|play

    /**
     * Event action code. The builder sets it through its acode method; the builder has no method
     * named ac.
     */
    private String ac;
    private int pt;// 发生事件的时间点默认为0 [直播为当前时间|用毫秒表示]
    /**
     * This is the only field here with an explicit initializer. It is not a constructor or builder
     * parameter, so a built model reports 0 until setErr is called.
     */
    private int err = 0;// 错误码 发生的错误码code [直播错误为直播当前频道]
    private String uuid;// 播放唯一标识码
    private String cid;// 栏目id [直播为当前频道] 默认为0
    private String pid;// (页面id)[直播为电视直播login|start|success
                       // 的id]请求的pid [直播为当前频道]默认为0
    private String vid;// 视频id [直播为当前频道]
    /**
     * The constructor fills this from its parameter named coutvid, and build() supplies that
     * parameter from the builder's vlen field.
     */
    private String vlen;// 视频长度
    private String ref;// 代表该播放事件(页面uu_uuid|页面id|外部h5)
    private String zid;
    private String vt;// 视频类型
    private int ry;// 0|1|是否直播
    private String name;
    private int ut;// 用户类型默认为0
                   //// 0：普通用户|1：白金vip|2：钻石vip|3：有效普通点播会员|4：无效普通点播会员|5：3D点播与4K限免
                   //// [黑金vip归类到白金中]
    private String st;// 终端 当前视频startid
    private String url;// 请求url
    private String ch;
    private int ty;// 终端 客户端播放则为0，浏览器播放则为1，第三方应用块拉起则为2
    private String lid;
    private String mlid;
    private int repeat;
    private int bt;
    private String ctime;
    private String prl;// 区域id
    private String cdev;// 分组id(主设备型号_盒子型号)编号对应设备积分里面分组id
    private String caid;
    private String pay;// 收费类型
    private String joint;// y代表来自外部拉起|n代表本应用播放器[注意：直接说明是否是外部拉起]
    private String ipt;// web_common_pdtime001|全局页面统一用此标识|对《web_common_pdtime》的补充|只能由标准盒子端进行产生
    private String stc;// 播出类型s/p/l
    private String from;
    private String containerId;
    /**
     * Final and without a setter, so the value passed at construction holds for the object's
     * lifetime. It is null if the builder never set it.
     */
    private final String mExtensionVidioReport;
    /**
     * Final like the field above: only the builder's pv method can give it a value, and getPv is
     * its only reader.
     */
    private final String pv;
    /**
     * Set either by the builder's gonelist method or later by setGonelist.
     */
    private String gonelist;
    private String source;//专属扩展参数 视频播放源/来源 推荐页面进入播放的模块名称（自荐位、网状推荐1、网状推荐2、顶部热梯）
    private String cur_url;//专属扩展参数 视频播放页面来源uu 推荐模块所在的导航页id GR_JR_01_01
    private int owner;//专属扩展参数 视频所属子集_主集 0主集 1子集
    private String cur_pos;//专属扩展参数 视频播放在专辑列表(主集实则为栏目)中的位置

    /**
     * Stores each argument in its field. build() passes arguments by position, so this parameter
     * order and the argument order there must change together. Swapping two String or two int
     * positions still compiles but puts values into the wrong fields.
     */
    public PlayDataModel(String ac, int pt, String uuid, String cid, String pid, String vid, String coutvid,
            String ref, String zid, String vt, int ry, String name, int ut, String st, String url, String ch, int ty,
            String lid, String mlid, int repeat, int bt, String ctime, String prl, String cdev, String caid,
            String pay, String joint, String ipt, String stc, String from, String containerId,String mExtensionVidioReport,
            String pv, String gonelist,String source,String cur_url,int owner,String cur_pos) {
        this.ac = ac;
        this.pt = pt;
        this.uuid = uuid;
        this.cid = cid;
        this.pid = pid;
        this.vid = vid;
        // The parameter named coutvid is what ends up in vlen.
        this.vlen = coutvid;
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
        this.mExtensionVidioReport = mExtensionVidioReport;
        this.pv = pv;
        this.gonelist = gonelist;
        this.source = source;
        this.cur_url = cur_url;
        this.owner = owner;
        this.cur_pos = cur_pos;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMlid() {
        return mlid;
    }

    public void setMlid(String mlid) {
        this.mlid = mlid;
    }

    public int getRepeat() {
        return repeat;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public String getCh() {
        return ch;
    }

    public void setCh(String str) {
        this.ch = str;
    }

    public String getAc() {
        return ac;
    }

    /**
     * Replaces only the action code. Every other field keeps the value it had, so a model given a
     * new ac still carries its earlier identifiers and positions.
     */
    public void setAc(String ac) {
        this.ac = ac;
    }

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public int getRy() {
        return ry;
    }

    public void setRy(int ry) {
        this.ry = ry;
    }

    /**
     * 默认为0. 代表发生事件的时间点。
     * 直播为当前时间，用毫秒表示 0 int
     * 
     * @return
     */
    public int getPt() {
        return pt;
    }

    public void setPt(int pt) {
        this.pt = pt;
    }

    /**
     * 用户类型默认为0. 0：普通用户|1：白金vip|2：钻石vip|3：有效普通点播会员|4：无效普通点播会员|5：3D点播与4K限免
     * [黑金vip归类到白金中] 0 int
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
     * 播放ID（播放时每次请求的唯一ID标识）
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
     * 默认为0. 栏目id ----直播的频道id 0 string
     * 
     * @return
     */
    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 默认为0. 区域日志种类标识 0 pid String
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
     * 视频 id 0 String
     * 
     * @return
     */
    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getVlen() {
        return vlen;
    }

    public void setVlen(String vlen) {
        this.vlen = vlen;
    }

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    /**
     * 0 客户端播放则为0，浏览器播放则为1，第三方应用块拉起则为2
     * 
     * @return
     */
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

    public int getBt() {
        return bt;
    }

    public void setBt(int bt) {
        this.bt = bt;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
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

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getContainerId() {
        return containerId;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    /**
     * Returns a new builder whose fields are all null or 0. The builder's constructor is
     * protected, so code outside this package and its subclasses gets one here.
     */
    public static PlayDataModelBuilder getBuilder() {
        return new PlayDataModelBuilder();
    }

    /**
     * The four payment ints below are not constructor or builder parameters. A freshly built model
     * has them at 0 until their setters are called.
     */
    private int pypay;// 三方付费状态

    private int vip;// 破冰收费状态

    private int ispay;// 破冰收费的付费类型

    private int chargeType;// 破冰后针对某一资源有两种价格-包月和按次

    /**
     * 三方付费状态：二进制编码，占28位，按位表示包月和按次业务是否已支付（若不区分业务，则包月和按次都置1）
     * bit1~bit14表示爱奇艺或PPTV业务是否已支付 bit15~bit27表示点播总包月业务是否已支付
     * bit28表示点播总包按次业务是否已支付
     */
    public int getPypay() {
        return pypay;
    }

    /**
     * Stores the bit field as given; no bit is checked or masked here.
     */
    public void setPypay(int pypay) {
        this.pypay = pypay;
    }

    /**
     * 破冰收费状态：二进制编码，占4位，按位表示是否为VIP或SVIP（包含点播会员），和是否为非会员
     * bit1表示非会员业务是否已支付 bit2表示VIP业务是否已支付 bit3表示SVIP业务是否已支付
     * bit4表示点播会员就支付
     */
    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }
    /**
     * 破冰收费的付费类型：1表示为VIP会员，2表示SVIP会员，3表示普通会员
     *
     */
    public int getIspay() {
        return ispay;
    }

    public void setIspay(int ispay) {
        this.ispay = ispay;
    }

   /*
    * 破冰后针对某一资源有两种价格-包月和按次
    * 购买方式:值为0或1或2，1表示包月，2表示按次(购买按次后付款前会出提示框，点击购买进入支付页面，可能放弃也可能点击支付)
    */
    public int getChargeType() {
        return chargeType;
    }

    /**
     * Accepts any int. The 0, 1 and 2 values described above are not enforced.
     */
    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    /**
     * 扩展视频报表参数
     */
    public String getmExtensionVidioReport() {
        return mExtensionVidioReport;
    }

    /**
     * 本地参数
     */
    public String getPv() {
        return pv;
    }

    /**
     * Collects values through chained methods that each store one field and return this, so calls
     * can be strung together before build(). Fields never set reach the model as null or 0. The
     * builder keeps its values after build(), so a reused builder gives each new model all earlier
     * settings unless they are overwritten.
     */
    public static class PlayDataModelBuilder implements Builder<PlayDataModel> {

        private String ac;
        private int pt;// 默认为0
                       // 代表发生事件的时间点。直播为当前时间，用毫秒表示 0 int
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
        private int ut;// 用户类型默认为0 0：普通用户|1：白金vip|2：钻石vip|3：有效普通点播会员|4：无效普通点播会员|5：3D点播与4K限免
                       // [黑金vip归类到白金中] 0 int
        private String st;
        private String url;// 请求url
        private String ch;
        private int ty;// 客户端播放则为0，浏览器播放则为1，第三方应用块拉起则为2
        private String lid;
        private String mlid;
        private int repeat;
        private int bt;
        private String ctime;
        private String prl;// 区域id
        private String cdev;// 分组id(主设备型号_盒子型号)编号对应设备积分里面分组id
        private String caid;
        private String pay;// 收费类型
        private String joint;// y代表来自外部拉起|n代表本应用播放器
        private String ipt;
        private String stc;// 播出类型s/p/l
        private String from;
        private String containerId;// mediaplayer 对象标识(iphone特有)
        private String mExtensionVidioReport;// 扩展参数
        private String pv;// 扩展参数/pv来源
        private String gonelist;// 扩展参数
        private String source;// 专属扩展参数 视频播放源/来源
        private String cur_url;// 专属扩展参数 视频播放页面来源uu GR_JR_01_01
        private int owner;// 专属扩展参数 视频所属子集_主集 0主集 1子集
        /**
         * Becomes the model's cur_pos. Its setter is spelled curposition, in lower case.
         */
        private String curPosition;// 专属扩展参数 视频播放在专辑列表(主集实则为栏目)中的位置

        protected PlayDataModelBuilder() {
        }

        /**
         * Each call creates a separate model from the current field values and does not reset the
         * builder. For example, after vlen("90") and curposition("3"), the new model returns "90"
         * from getVlen() and "3" from getCur_pos(), since vlen fills the constructor's coutvid
         * slot.
         */
        public PlayDataModel build() {
            PlayDataModel mbean = new PlayDataModel(ac, pt, uuid, cid, pid, vid,vlen, ref, zid, vt, ry, name, ut, st, url,
                    ch, ty, lid, mlid, repeat, bt, ctime, prl, cdev, caid, pay, joint, ipt, stc, from, containerId,
                    mExtensionVidioReport, pv, gonelist,source,cur_url,owner,curPosition);
            return mbean;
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
         * Sets the ac field. The method name differs from the field name, unlike most setters
         * here.
         */
        public PlayDataModelBuilder acode(String acode) {
            this.ac = acode;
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

        public PlayDataModelBuilder source(String source) {
            this.source = source;
            return this;
        }

        public PlayDataModelBuilder cur_url(String cur_url) {
            this.cur_url = cur_url;
            return this;
        }

        public PlayDataModelBuilder owner(int owner) {
            this.owner = owner;
            return this;
        }

        public PlayDataModelBuilder curposition(String curPosition) {
            this.curPosition = curPosition;
            return this;
        }
    }

    /**
     * Returns null until setSeekFrom or setSeekTo has run once, because only those two setters
     * create the holder.
     */
    public ExternalParas getExternalParas() {
        return mExternalParas;
    }

    /**
     * Of the extension values passed at construction, only mExtensionVidioReport and pv lack a
     * setter. gonelist can be replaced here after build.
     */
    public void setGonelist(final String gonelist) {
        this.gonelist = gonelist;
    }

    public String getGonelist() {
        return gonelist;
    }

    /**
     * Created on demand by the seek setters. It stays null for a model that never records a seek.
     */
    private ExternalParas mExternalParas = null;

    /**
     * Pairs the two seek positions. Both start at 0 when the holder is created, whichever setter
     * triggers it.
     */
    static class ExternalParas {

        private int seekFrom;
        private int seekTo;

        public int getSeekFrom() {
            return seekFrom;
        }

        public void setSeekFrom(final int seekFrom) {
            this.seekFrom = seekFrom;
        }

        public int getSeekTo() {
            return seekTo;
        }

        public void setSeekTo(final int seekTo) {
            this.seekTo = seekTo;
        }
    }

    /**
     * Creates the holder on first use, so calling only this setter leaves seekTo at 0. For
     * example, setSeekFrom(30) on a new model makes getSeekFrom() return 30 and getSeekTo() return
     * 0.
     */
    public void setSeekFrom(final int seekFrom) {
        if (mExternalParas == null) mExternalParas = new ExternalParas();
        mExternalParas.setSeekFrom(seekFrom);
    }

    public void setSeekTo(final int seekTo) {
        if (mExternalParas == null) mExternalParas = new ExternalParas();
        mExternalParas.setSeekTo(seekTo);
    }

    /**
     * Returns 0 when no holder exists. A caller therefore cannot tell "no seek recorded" from an
     * explicit 0.
     */
    public int getSeekFrom() {
        return mExternalParas == null ? 0 : mExternalParas.getSeekFrom();
    }

    /**
     * Same fallback as getSeekFrom: 0 both when no holder exists and when only seekFrom was set.
     */
    public int getSeekTo() {
        return mExternalParas == null ? 0 : mExternalParas.getSeekTo();
    }

    /**
     * source, cur_url, owner and cur_pos are first filled by the builder's source, cur_url, owner
     * and curposition methods, and can be replaced afterwards with these setters.
     */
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
