/*
 * Holds the string fields of one action report. ReportTools.reportAction hands it to the inherited
 * reportAction2 sender. getBuilder() returns a fresh builder, whose chained methods record values,
 * and build() passes all 34 of them positionally to the protected constructor. Every field except
 * page has a public setter, which is how ReportTools.reportHttpAction changes rank, pid or vid
 * after build() and before reporting. Six fields have no builder method and no constructor slot:
 * ref, cashierId, cpsid, top_try, stop and pid_pay.
 */
package com.letv.core.report.model;

import com.letv.core.report.Builder;

public class ActionDataModel {
    /**
     * Every reportHttpAction overload in ReportTools sets this value as acode. It is a String, so
     * compare it with equals.
     */
    public static final String ACTION_SUC = "0";
    /**
     * Final and assigned only in the constructor, so the builder's page(...) is the only way to
     * set it.
     */
    private final String page;
    private String cid;
    private String pid;
    private String vid;
    private String ar;
    private String acode;
    private String cur_url;
    private String zid;
    private String targeturl;
    /**
     * Has no builder method and no constructor slot, so it stays null until setRef is called.
     */
    private String ref;
    private String reid;
    private String area;
    private String bucket;
    private String rank;
    private String type;
    private String name;
    private String gid;
    private String zType;
    private String messageid;
    private String containerId;
    private String goodsid;
    private String touchId;
    private String campaignId;
    private String touchPosition;
    /**
     * The field keeps the name tCur_url, so its accessors are spelled gettCur_url and settCur_url.
     */
    private String tCur_url;

    private String useVoucher;
    /**
     * Filled from the builder's stargazerData(...) and read through getStargazerReportData. The m
     * prefix appears only on this field.
     */
    private String mStargazerReportData;

    private String payPath;
    private String productId;
    private String externalBurrowReportData;
    private String from;
    private String moduleid;
    private String cashierId;
    private String picid;
    private String source;
    /**
     * Like ref and cashierId, cpsid, top_try, stop and pid_pay exist only on the model, so a model
     * built by the builder has them null until their setters run.
     */
    private String cpsid;
    private String top_try;
    private String stop;
    private String pid_pay;
    private String p_type;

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

    public String getExternalBurrowReportData() {
        return externalBurrowReportData;
    }

    public void setExternalBurrowReportData(String externalBurrowReportData) {
        this.externalBurrowReportData = externalBurrowReportData;
    }

    public String getCashierId() {
        return cashierId;
    }

    public void setCashierId(String cashierId) {
        this.cashierId = cashierId;
    }

    /**
     * Parameter order differs from field declaration order: ar comes before acode, zType and then
     * targeturl follow zid, and page sits after rank. All 34 parameters are String, so swapping
     * two arguments still compiles and silently stores values in the wrong fields. When adding a
     * field, build() must pass it at the same position as this signature.
     */
    protected ActionDataModel(String mcid, String mpid, String mvid, String mar, String macode, String mcur_url, String mzid, String mzType, String mtargeturl, String reid, String area, String bucket, String rank, String page, String type, String name, String gid, String messageid, String mContainerId, String mGoodsid, String touchId, String campaignId, String touchPosition, String tCur_url, String useVoucher, String mStargazerReportData, String payPath, String productId, String mExternalBurrowReportData, String mFrom, String moduleid, String picid, String source, String mP_type) {
        cid = mcid;
        pid = mpid;
        vid = mvid;
        ar = mar;
        acode = macode;
        cur_url = mcur_url;
        zid = mzid;
        zType = mzType;
        targeturl = mtargeturl;
        this.reid = reid;
        this.area = area;
        this.bucket = bucket;
        this.rank = rank;
        this.type = type;
        this.page = page;
        this.name = name;
        this.gid = gid;
        this.messageid = messageid;
        this.containerId = mContainerId;
        this.goodsid = mGoodsid;
        this.touchId = touchId;
        this.campaignId = campaignId;
        this.touchPosition = touchPosition;
        this.tCur_url = tCur_url;
        this.useVoucher = useVoucher;
        this.mStargazerReportData = mStargazerReportData;
        this.payPath = payPath;
        this.productId = productId;
        this.externalBurrowReportData = mExternalBurrowReportData;
        this.from = mFrom;
        this.moduleid = moduleid;
        this.picid = picid;
        this.source = source;
        this.p_type = mP_type;
    }

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    /**
     * The only accessor for page. It returns what the builder held at build(), or null if
     * page(...) was never called.
     */
    public String getPage() {
        return page;
    }

    /**
     * The lowercase z after get matches setzType. The builder spells the same value ztype.
     */
    public String getzType() {
        return zType;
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

    /**
     * ReportTools stores rank here after build() as String.valueOf(int), e.g. "3".
     */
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

    /**
     * ReportTools.reportHttpAction calls this only for a non-empty pid, so an absent pid stays
     * null rather than "".
     */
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

    /**
     * Holds the builder's targetUrl value. ReportTools sets it to an empty string, not null.
     */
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
     * The lowercase t after get keeps the field name tCur_url as it is.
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
     * Each call returns a new builder with every field null, so builders are not shared between
     * reports.
     */
    public static ActionDataModelBuilder getBuilder() {
        return new ActionDataModelBuilder();
    }

    /**
     * Returns mStargazerReportData, which the builder fills through stargazerData(...).
     */
    public String getStargazerReportData() {
        return this.mStargazerReportData;
    }

    public void setStargazerReportData(String mStargazerReportData) {
        this.mStargazerReportData = mStargazerReportData;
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
     * cpsid, top_try, stop and pid_pay are never set by the constructor, so these getters return
     * null until the matching setter has run.
     */
    public String getCpsid() {
        return cpsid;
    }

    public void setCpsid(String cpsid) {
        this.cpsid = cpsid;
    }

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

    public String getP_type() {
        return p_type;
    }

    public void setP_type(String p_type) {
        this.p_type = p_type;
    }

    /**
     * builder实现类
     */
    public static class ActionDataModelBuilder implements Builder<ActionDataModel> {
        /**
         * Mirrors the 34 constructor arguments. The spelling differs from the model for ztype,
         * targetUrl and stargazerReportData.
         */
        private String cid;
        private String pid;
        private String vid;
        private String ztype;
        private String ar;
        private String acode;
        private String cur_url;
        private String zid;
        private String targetUrl;
        private String reid;
        private String area;
        private String bucket;
        private String rank;
        private String page;
        private String type;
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
        private String p_type;

        /**
         * Protected, so code outside this package and its subclasses gets a builder through
         * ActionDataModel.getBuilder().
         */
        protected ActionDataModelBuilder() {
        }

        /**
         * Each call creates a new model from the builder's current values, so one builder can
         * yield several separate models. Any field that was never set arrives as null.
         */
        @Override
        public ActionDataModel build() {
            return new ActionDataModel(cid, pid, vid, ar, acode, cur_url, zid, ztype, targetUrl, reid, area, bucket, rank, page, type, name, gid, messageid, containerId, goodsid, touchId, campaignId, touchPosition, tCur_url, useVoucher, stargazerReportData, payPath, productId, externalBurrowReportData, from, moduleid, picid, source,p_type);
        }

        /**
         * The only way to give a model a page, since the model has no setPage.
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

        /**
         * Stored in the model's targeturl field.
         */
        public ActionDataModelBuilder targetUrl(String targetUrl) {
            this.targetUrl = targetUrl;
            return this;
        }

        /**
         * Becomes the model's zType, which is read through getzType.
         */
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
         * Named differently from the field it fills, stargazerReportData, which the model exposes
         * through getStargazerReportData.
         */
        public ActionDataModelBuilder stargazerData(String stargazerData) {
            this.stargazerReportData = stargazerData;
            return this;
        }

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

        /**
         * Fills the last constructor argument. A new builder field needs a matching slot in both
         * build() and the constructor, at the same position.
         */
        public ActionDataModelBuilder p_type(String p_type) {
            this.p_type = p_type;
            return this;
        }
    }
}
