/*
 * Value object for one user-action statistics record, holding content, page and position ids,
 * ad-click and store parameters, and payment details, all as strings. Instances come from
 * getBuilder(): chained builder calls fill fields, and build() passes them by position to the
 * protected constructor. Every field except page has a setter, so a built record can still be
 * changed. ref, cpsid, cashierId, top_try, stop and pid_pay are not covered by the builder and are
 * filled only through their setters.
 */
package com.letv.tv.lib.statistic.model;

import com.letv.tv.lib.statistic.utils.Builder;

public class ActionDataModel {

    /**
     * These ids are null whenever the matching builder call was skipped.
     */
    private String cid;
    private String pid;
    private String vid;

    /**
     * cur_url is filled by the builder's cur_url(), while targeturl is filled by the builder's
     * targetUrl(), whose casing differs.
     */
    private String cur_url;
    private String targeturl;

    private String zid;
    /**
     * zType comes from the builder's ztype() and is read with getzType(), keeping the lower-case z
     * in both accessor names.
     */
    private String zType;
    private String acode;
    private String ar;

    private String reid;
    private String area;
    private String bucket;
    private String rank;
    private String type;
    /**
     * page is final, so builder page() before build() is the only way to set it, and a built model
     * keeps its page.
     */
    private final String page;
    /**
     * ref has no builder method or constructor argument, so it stays null until setRef is called.
     */
    private String ref;
    private String moduleid;
    private String picid;
    private String source;
    private String cpsid;

    /**
     * String constants for callers to pass into the model; no code in this class reads them.
     */
    public static final String ZT_VIDEO = "zt_v";
    public static final String ZT_ALBUM = "zt_a";
    public static final String ZT_MUTIL_ALBUM = "zt_d";
    public static final String ZT_TIME_LINE = "zt_t";
    public static final String ZT_TIME_LINE_AD = "zt_t_ad";
    public static final String H5_PAGE = "1";
    public static final String H5_RANK = "1";
    public static final String ACTION_SUC = "0";
    public static final String ACTION_ERR = "1";

    //AD CLICK PARAM
    private String name;
    /**
     * Ad-click parameters pass through the builder and constructor like the content ids above.
     */
    private String gid;
    private String messageid;
    private String containerId;
    private String goodsid;
    private String touchId;
    private String campaignId;
    private String touchPosition;
    private String tCur_url;

    //乐商城参数
    private String useVoucher;

    /**
     * This is the only field with an m prefix. It is filled by the builder's stargazerData(), and
     * its getter and setter drop the prefix.
     */
    private String mStargazerReportData;

    private String payPath;

    private String productId;

    private String externalBurrowReportData;

    /**
     * from is set by the builder. cashierId, top_try, stop and pid_pay are not, so they stay null
     * unless their setters are called.
     */
    private String from;
    private String cashierId;
    private String top_try;
    private String stop;
    private String pid_pay;
    /**
     * moduleid is set by the builder's moduleid() and can be replaced afterwards with setModuleid.
     */
    public String getModuleid() {
        return moduleid;
    }

    public void setModuleid(String moduleid) {
        this.moduleid = moduleid;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * externalBurrowReportData travels as one opaque string that the model neither parses nor
     * checks.
     */
    public String getExternalBurrowReportData() {
        return externalBurrowReportData;
    }

    public void setExternalBurrowReportData(String externalBurrowReportData) {
        this.externalBurrowReportData = externalBurrowReportData;
    }



    /**
     * No constructor path reaches cashierId, so a built model returns null here until setCashierId
     * is called.
     */
    public String getCashierId() {
        return cashierId;
    }

    public void setCashierId(String cashierId) {
        this.cashierId = cashierId;
    }

    /**
     * Parameter order differs from field order: ar comes before acode, zType before targeturl, and
     * page before type. Arguments match only by position and are all Strings, so swapping two at a
     * call site compiles but stores values under the wrong fields. build() passes them in exactly
     * this order.
     */
    protected ActionDataModel(String cid, String pid, String vid, String ar, String acode, String cur_url, String zid, String zType, String targeturl, String reid, String area, String bucket, String rank, String page, String type, String name, String gid, String messageid, String containerId, String goodsid, String touchId, String campaignId, String touchPosition, String tCur_url, String useVoucher, String mStargazerReportData, String payPath, String productId, String externalBurrowReportData, String from,String moduleid,String picid,String source) {
        this.cid = cid;
        this.pid = pid;
        this.vid = vid;
        this.ar = ar;
        this.acode = acode;
        this.cur_url = cur_url;
        this.zid = zid;
        this.zType = zType;
        this.targeturl = targeturl;
        this.reid = reid;
        this.area = area;
        this.bucket = bucket;
        this.rank = rank;
        this.type = type;
        // This is the only assignment to the final page field, so the value is fixed for the life
        // of the object.
        this.page = page;

        this.name = name;
        this.gid = gid;
        this.messageid = messageid;
        this.containerId = containerId;
        this.goodsid = goodsid;
        this.touchId = touchId;
        this.campaignId = campaignId;
        this.touchPosition = touchPosition;
        this.tCur_url = tCur_url;
        this.useVoucher=useVoucher;
        this.mStargazerReportData=mStargazerReportData;
        this.payPath = payPath;
        this.productId = productId;
        this.externalBurrowReportData = externalBurrowReportData;
        this.from = from;
        this.moduleid = moduleid;
        this.picid = picid;
        // Fields left out of this constructor (ref, cpsid, cashierId, top_try, stop, pid_pay) keep
        // Java's default null.
        this.source = source;
    }

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    /**
     * There is no matching setter, because page is final.
     */
    public String getPage() {
        return page;
    }

    public String getzType() {
        return zType;
    }

    public String getReid() {
        return reid;
    }

    /**
     * Setters like this one overwrite values that came from the builder. The builder keeps its own
     * values, so a later build() is unaffected.
     */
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setzType(String zType) {
        this.zType = zType;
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

    public String getAr() {
        return ar;
    }

    public void setAr(String ar) {
        this.ar = ar;
    }

    public String getAcode() {
        return acode;
    }

    public void setAcode(String acode) {
        this.acode = acode;
    }

    public String getCur_url() {
        return cur_url;
    }

    public void setCur_url(String cur_url) {
        this.cur_url = cur_url;
    }

    public String getZid() {
        return zid;
    }

    public void setZid(String zid) {
        this.zid = zid;
    }

    public String getTargeturl() {
        return targeturl;
    }

    public void setTargeturl(String targeturl) {
        this.targeturl = targeturl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getMessageid() {
        return messageid;
    }

    public void setMessageid(String messageid) {
        this.messageid = messageid;
    }

    public String getContainerId() {
        return containerId;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getTouchId() {
        return touchId;
    }

    public void setTouchId(String touchId) {
        this.touchId = touchId;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public String getTouchPosition() {
        return touchPosition;
    }

    public void setTouchPosition(String touchPosition) {
        this.touchPosition = touchPosition;
    }

    /**
     * gettCur_url and settCur_url keep the field name tCur_url as it stands; this field is
     * separate from cur_url.
     */
    public String gettCur_url() {
        return tCur_url;
    }

    public void settCur_url(String tCur_url) {
        this.tCur_url = tCur_url;
    }

    public String getUseVoucher() {
        return useVoucher;
    }

    public void setUseVoucher(String useVoucher) {
        this.useVoucher = useVoucher;
    }
    /**
     * Each call returns a fresh builder whose fields all start as null.
     */
    public static ActionDataModelBuilder getBuilder() {
        return new ActionDataModelBuilder();
    }

    /**
     * Collects values through chained calls that each return the same builder. Nothing is
     * validated, and any field left unset reaches the model as null.
     */
    public static class ActionDataModelBuilder implements Builder<ActionDataModel> {

        /**
         * These mirror the model fields under builder names: targetUrl and ztype map to targeturl
         * and zType, and stargazerReportData maps to mStargazerReportData.
         */
        private String cid;
        private String pid;
        private String vid;

        private String cur_url;
        private String targetUrl;

        private String zid;
        private String ztype;
        private String acode;
        private String ar;

        private String reid;
        private String area;
        private String bucket;
        private String rank;
        private String type;
        private String page;

        private String name;
        private String gid;
        private String messageid;
        private String containerId;
        private String goodsid;
        private String touchId;
        private String campaignId;
        private String touchPosition;
        private String tCur_url;

        private String useVoucher;

        private String stargazerReportData;

        private String payPath;

        private String productId;

        private String externalBurrowReportData;

        private String from;
        private String moduleid;
        private String picid;
        private String source;

        /**
         * Protected, so code outside this package and its subclasses obtains a builder through
         * ActionDataModel.getBuilder().
         */
        protected ActionDataModelBuilder() {
        }



        /**
         * build() may be called more than once. Each call makes a new model from the builder's
         * current values, so changing one field and building again gives a second record that
         * differs only in that field.
         */
        @Override
        public ActionDataModel build() {
            return new ActionDataModel(cid,
                    pid,
                    vid,
                    ar,
                    acode,
                    cur_url,
                    zid,
                    ztype,
                    targetUrl,
                    reid,
                    area,
                    bucket,
                    rank,
                    page,
                    type,
                    name,
                    gid,
                    messageid,
                    containerId,
                    goodsid,
                    touchId,
                    campaignId,
                    touchPosition,
                    tCur_url,
                    useVoucher,
                    stargazerReportData,
                    payPath,
                    productId,
                    externalBurrowReportData,
                    from,
                    moduleid,
                    picid,
                    source);
        }
        /**
         * The last call wins: page("a").page("b") leaves page as "b".
         */
        public ActionDataModelBuilder page(String page) {
            this.page = page;
            return this;
        }
        public ActionDataModelBuilder ar(String ar) {
            this.ar = ar;
            return this;
        }

        public ActionDataModelBuilder acode(String acode) {
            this.acode = acode;
            return this;
        }

        public ActionDataModelBuilder cid(String cid) {
            this.cid = cid;
            return this;
        }

        public ActionDataModelBuilder pid(String pid) {
            this.pid = pid;
            return this;
        }

        public ActionDataModelBuilder vid(String vid) {
            this.vid = vid;
            return this;
        }

        public ActionDataModelBuilder cur_url(String cur_url) {
            this.cur_url = cur_url;
            return this;
        }

        public ActionDataModelBuilder reid(String reid) {
            this.reid = reid;
            return this;
        }

        public ActionDataModelBuilder area(String area) {
            this.area = area;
            return this;
        }

        public ActionDataModelBuilder bucket(String bucket) {
            this.bucket = bucket;
            return this;
        }

        public ActionDataModelBuilder rank(String rank) {
            this.rank = rank;
            return this;
        }

        public ActionDataModelBuilder zid(String zid) {
            this.zid = zid;
            return this;

        }

        public ActionDataModelBuilder targetUrl(String targetUrl) {
            this.targetUrl = targetUrl;
            return this;
        }



        public ActionDataModelBuilder ztype(String ztype) {
            this.ztype = ztype;
            return this;
        }

        public ActionDataModelBuilder type(String type) {
            this.type = type;
            return this;
        }

        public ActionDataModelBuilder name(String name) {
            this.name = name;
            return this;
        }

        public ActionDataModelBuilder gid(String gid) {
            this.gid = gid;
            return this;
        }

        public ActionDataModelBuilder messageid(String messageid) {
            this.messageid = messageid;
            return this;
        }

        public ActionDataModelBuilder containerId(String containerId) {
            this.containerId = containerId;
            return this;
        }

        public ActionDataModelBuilder goodsid(String goodsid) {
            this.goodsid = goodsid;
            return this;
        }

        public ActionDataModelBuilder touchId(String touchId) {
            this.touchId = touchId;
            return this;
        }

        public ActionDataModelBuilder campaignId(String campaignId) {
            this.campaignId = campaignId;
            return this;
        }

        public ActionDataModelBuilder touchPosition(String touchPosition) {
            this.touchPosition = touchPosition;
            return this;
        }

        public ActionDataModelBuilder tCur_url(String tCur_url) {
            this.tCur_url = tCur_url;
            return this;
        }

        public ActionDataModelBuilder useVoucher(String useVoucher) {
            this.useVoucher = useVoucher;
            return this;
        }

        /**
         * The method name differs from the field it fills. The value ends up in
         * mStargazerReportData and is read with getStargazerReportData().
         */
        public ActionDataModelBuilder stargazerData(String stargazerReportData) {
            this.stargazerReportData = stargazerReportData;
            return this;
        }

        /**
         * payPath and productId pass straight through to the model, and setPayPath and
         * setProductId can replace them later.
         */
        public ActionDataModelBuilder payPath(String payPath) {
            this.payPath = payPath;
            return this;
        }

        public ActionDataModelBuilder productId(String productId) {
            this.productId = productId;
            return this;
        }

        public ActionDataModelBuilder externalBurrowReportData(String externalBurrowReportData) {
            this.externalBurrowReportData = externalBurrowReportData;
            return this;
        }

        public ActionDataModelBuilder from(String from) {
            this.from = from;
            return this;
        }
        public ActionDataModelBuilder moduleid(String moduleid) {
            this.moduleid = moduleid;
            return this;
        }
        public ActionDataModelBuilder picid(String picid) {
            this.picid = picid;
            return this;
        }
        public ActionDataModelBuilder source(String source) {
            this.source = source;
            return this;
        }
    }

    /**
     * Reads the m-prefixed field that the builder's stargazerData() fills.
     */
    public String getStargazerReportData() {
        return mStargazerReportData;
    }

    public void setStargazerReportData(String stargazerReportData) {
        this.mStargazerReportData = stargazerReportData;
    }

    public String getPayPath() {
        return payPath;
    }

    public void setPayPath(String payPath) {
        this.payPath = payPath;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * picid and source come last in the constructor, after moduleid, and have both builder methods
     * and setters.
     */
    public String getPicid() {
        return picid;
    }

    public void setPicid(String picid) {
        this.picid = picid;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * cpsid is outside both the builder and the constructor, so every built model returns null
     * here until setCpsid runs.
     */
    public String getCpsid() {
        return cpsid;
    }

    public void setCpsid(String cpsid) {
        this.cpsid = cpsid;
    }
    /**
     * top_try, stop and pid_pay, like cpsid, are set only through these setters.
     */
    public String getTop_try() {
        return top_try;
    }

    public void setTop_try(String top_try) {
        this.top_try = top_try;
    }
    public String getStop() {
        return stop;
    }

    public void setStop(String stop) {
        this.stop = stop;
    }

    public String getPid_pay() {
        return pid_pay;
    }

    public void setPid_pay(String pid_pay) {
        this.pid_pay = pid_pay;
    }
}
