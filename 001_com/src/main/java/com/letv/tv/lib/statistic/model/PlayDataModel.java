/*
 * Holds the values of one playback report in a mutable object, filled either by the long
 * positional constructor or by the nested builder returned by getBuilder(). The builder gathers
 * values through chained setters, and build() passes them all by position into the constructor. A
 * few fields (err, pypay, vip, ispay, chargeType) are not constructor arguments and can only be
 * changed afterwards through setters. Seek start and end values live in an inner ExternalParas
 * object that setSeekFrom or setSeekTo creates on first use, and the matching getters read it with
 * a fallback of 0. No field is validated, so each keeps whatever the caller stored, including
 * null.
 */
package com.letv.tv.lib.statistic.model;

import com.letv.tv.lib.statistic.utils.Builder;

public class PlayDataModel {

	public static final int PLAY_TYPE_0 = 0;
    public static final int PLAY_TYPE_1 = 1;
    public static final int PLAY_TYPE_2 = 2;
    /**
     * These are plain String constants; neither setAc nor the builder's acode checks that ac holds
     * one of them, so any string, including null, is accepted.
     */
    public static final String PLAY_ACT_PLAY = "play";
    public static final String PLAY_ACT_INIT = "init";
    public static final String PLAY_ACT_FINISH = "finish";
    public static final String PLAY_ACT_AD_START = "ac_start";
    public static final String PLAY_ACT_AD_END = "ac_end";
    public static final String PLAY_ACT_BLOCK = "block";
    public static final String PLAY_ACT_PAUSE = "pa";
    public static final String PLAY_ACT_RESUME = "resume";
    public static final String PLAY_ACT_END = "end";
    public static final String PLAY_ACT_GSLB = "gslb";
    public static final String PLAY_ACT_CLOAD = "cload";
    public static final String PLAY_ACT_DRAG = "drag";
    public static final String PLAY_ACT_JUMP = "jump";
    public static final String PLAY_ACT_TG = "tg";
    public static final String PLAY_ACT_EBLOCK = "eblock";
    public static final String PLAY_ACT_TIME = "time";
	private String ac; // ac value
	/**
	 * The constructor never assigns err, so every new instance, including each one made by
	 * build(), starts at 0 until setErr is called.
	 */
	private int err = 0; // error code, 0: no error
	private int ry; // round times of this playing
	private int pt; // play time
	private int ut; // user type
	private String uuid; // uuid
	private String cid; // card id
	private String st; // start time -- UNIX timestamp
	private String url; // play url
	private String pid;
	private String vid;
	private String vlen;
	private String ref;
	private int ty;
	private String vt;
	private String lid;
	private String zid; //取得广告视频的id
	private int bt; // block time
	private String ctime; //current playing time
	private String prl; //播放器操作系统+版本号的拼接
	private String cdev; // 播放器硬件架构
	private String caid; // 设备唯一标识
	private String pay; //是否付费标识(0-免费视频，1-付费视频)
	private String joint; //唯一标识
	private String ipt; //文件下载大小
	private String stc; // 用于上报，标识视频播放方式
	private String from; //从那里来
	private String containerId; //竞价容器ID
	private String mExtensionVidioReport; //扩展视频上报字段（保留字段）
	private String pv;
	/**
	 * Stays null until setSeekFrom or setSeekTo runs; getSeekFrom and getSeekTo turn that null
	 * into 0, while getExternalParas returns the null as it is.
	 */
	private ExternalParas mExternalParas = null;
    private int pypay;//参与竞价
    private int vip;//vip
    private int ispay;//是否要付费（付费标识ispay=1 vip=0时上报是否参与竞价字段pypay，其他付费标识参与竞价字段为pypay=-1）
    private String gonelist; //取上次统计的播放次数后每个视频的播放次数
    private String source;
    private String cur_url;
    private int chargeType; //用于展示标签区别

	/**
	 * Assigns each argument to the field of the same name, except ssa, which goes to
	 * mExtensionVidioReport. Many neighbouring parameters are Strings, so the compiler cannot
	 * catch two swapped arguments; build() must list its values in exactly this order, and a new
	 * parameter has to be added at the same position in both places.
	 */
	public PlayDataModel(String ac, int pt, String uuid, String cid,
			String pid, String vid, String vlen, String ref, String zid,
			String vt, int ry, String name, int ut, String st, String url,
			String ch, int ty, String lid, String mlid, int repeat, int bt,
			String ctime, String prl, String cdev, String caid, String pay,
            String joint, String ipt, String stc, String from,
            String containerId, String ssa, String pv, String gonelist,
            String source, String cur_url) {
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
        this.mExtensionVidioReport = ssa;
		this.pv = pv;
        this.gonelist = gonelist;
        this.source = source;
        this.cur_url = cur_url;
	}
	 /**
	  * ch, repeat, name and mlid are declared after the constructor; Java allows that, and the
	  * constructor still assigns them like any other field.
	  */
	 private String ch;
	//单片播放次数
	 private int repeat;
	 //单片名称
	 private String name;
	//集合ID
	 private String mlid;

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

	public void setCh(String ch) {
		this.ch = ch;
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

	public int getRy() {
		return ry;
	}

	public void setRy(int ry) {
		this.ry = ry;
	}

	public int getPt() {
		return pt;
	}

	public void setPt(int pt) {
		this.pt = pt;
	}

	public int getUt() {
		return ut;
	}

	public void setUt(int ut) {
		this.ut = ut;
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
	 * Returns a new builder on each call, with every String field null and every int field 0;
	 * nothing is shared between builders.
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
	 * Returns the value the builder collects under the name mExtensionVidioReport, which reaches
	 * the constructor as ssa; there is no setter, so it is fixed once the object is built.
	 */
	public String getmExtensionVidioReport() {
		return mExtensionVidioReport;
	}
    
	/**
	 * Like mExtensionVidioReport, pv has no setter here and only gets its value at construction.
	 */
	public String getPv() {
		return pv;
	}

	/**
	 * Collects constructor arguments; each setter stores one value and returns this for chaining,
	 * and calling a setter twice keeps the last value. Example:
	 * getBuilder().acode(PLAY_ACT_PLAY).vid("v1").pt(30).build() gives a model whose ac is "play",
	 * vid "v1" and pt 30, with every other String null and every other int 0.
	 */
	public static class PlayDataModelBuilder implements
			Builder<PlayDataModel> {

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
		private String source;
        private String cur_url;

		/**
		 * Protected, so only code in this package or a subclass can create a builder directly;
		 * other callers go through getBuilder().
		 */
		protected PlayDataModelBuilder() {
		}

		/**
		 * Builds the play data model.
		 * 
		 * @return PlayDataModel
		 */
		@Override
		public PlayDataModel build() {
			// Makes a new model on each call from the builder's current values without clearing
			// them, so one builder can produce several models that all carry the values set before
			// each build.
			return new PlayDataModel(ac, pt, uuid, cid, pid, vid, vlen, ref,
					zid, vt, ry, name, ut, st, url, ch, ty, lid, mlid, repeat,
					bt, ctime, prl, cdev, caid, pay, joint, ipt, stc, from,
                    containerId, mExtensionVidioReport, pv, gonelist, source, cur_url);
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
		 * Fills ac; this is the only builder setter whose name differs from the field it sets.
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

		public PlayDataModelBuilder mExtensionVidioReport(String mExtensionVidioReport) {
			this.mExtensionVidioReport = mExtensionVidioReport;
			return this;
		}

		public PlayDataModelBuilder pv(String pv) {
			this.pv = pv;
			return this;
		}

        public PlayDataModelBuilder gonelist(String gonelist){
            this.gonelist = gonelist ;
            return this ;
        }

        public PlayDataModelBuilder source(String source){
            this.source = source ;
            return this ;
        }

        public PlayDataModelBuilder cur_url(String cur_url){
            this.cur_url = cur_url ;
            return this ;
        }
	}

	/**
	 * A non-static inner class, so every instance is tied to one PlayDataModel; the constructor
	 * and builder leave it unset, and only setSeekFrom and setSeekTo create it.
	 */
	class ExternalParas{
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

    public ExternalParas getExternalParas(){
        return mExternalParas;
    }
    
    public void setGonelist(String gonelist){
        this.gonelist = gonelist ;
    }
    
    public String getGonelist(){
        return gonelist ;
    }
    
    /**
     * Creates the holder on first use; a later setSeekTo reuses it, so both values share one
     * object. Example: setSeekFrom(120) on a fresh model makes getSeekFrom() return 120 while
     * getSeekTo() still returns 0.
     */
    public void setSeekFrom(int seekFrom){
        if (mExternalParas == null) {
            mExternalParas = new ExternalParas();
        }
        mExternalParas.setSeekFrom(seekFrom);
    }

    /**
     * Mirrors setSeekFrom: creates the holder if needed, then changes only the end value and
     * leaves any stored start value as it was.
     */
    public void setSeekTo(int seekTo){
        if (mExternalParas == null) {
            mExternalParas = new ExternalParas();
        }
        mExternalParas.setSeekTo(seekTo);
    }
    
    /**
     * Returns 0 both when no seek was recorded and when 0 was stored; the two cases can only be
     * told apart by checking getExternalParas() for null.
     */
    public int getSeekFrom(){
    	return mExternalParas == null ? 0 : mExternalParas.getSeekFrom();
    }
    
    /**
     * Falls back to 0 in the same way when the holder was never created.
     */
    public int getSeekTo(){
    	return mExternalParas == null ? 0 : mExternalParas.getSeekTo();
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
}
