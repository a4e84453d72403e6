/*
 * Holds the fields of one page-view report as a mutable bean that can only be created through its
 * nested builder. getBuilder returns a fresh PvDataModelBuilder, chained calls fill it, and build
 * passes every collected value positionally to the private constructor; after that, plain getters
 * and setters read and change the model. Four fields (cashierId, order, playing, top_try) have no
 * builder method and stay null until their setters are called. Several builder names differ from
 * the model fields they fill: tid fills pgType, cur_url fills url, touchPos fills touchPosition
 * and stargazerData fills mStargazerReportData.
 */
package com.letv.core.report.model;

import com.letv.core.report.Builder;

public class PvDataModel {
    /**
     * Candidate values for pgType, which the builder fills through its tid method; nothing in this
     * class checks pgType against them.
     */
    public static final String PG_TYPE_A = "a";
    public static final String PG_TYPE_F = "f";
    public static final String PG_TYPE_M = "m";
    public static final String PG_TYPE_P = "p";
    public static final String PG_TYPE_Z = "z";
    /**
     * Int constants, while ref itself is held as a String; this class never reads them.
     */
    public static final int REF_OTHER = 4;
    public static final int REF_TV = 2;
    /**
     * cashierId, order, playing and top_try are set only through their setters; the builder and
     * constructor never touch them, so a freshly built model has them null.
     */
    private String cashierId;
    private String order;
    private String playing;
    private String top_try;
    private String cid;
    private String pid;
    private String vid;
    /**
     * Primitive, so it is 0 rather than null when the builder's ct was never called.
     */
    private int ct;
    /**
     * Filled from the builder's cur_url value.
     */
    private String url;
    private String ref;
    private String kw;
    private String name;
    private String zid;
    /**
     * Filled from the builder's tid value, not from a builder method of its own name.
     */
    private String pgType;
    private String ch;
    private String mid;
    private String route;
    private String gid;
    private String messageid;
    private String goodsid;
    private String containerId;
    private String touchId;
    private String campaignId;
    private String touchPosition;
    private String tcur_url;
    /**
     * Filled from the builder's stargazerData and read or written through
     * get/setStargazerReportData, without the m prefix.
     */
    private String mStargazerReportData;
    private String paypath;
    private String productId;
    private String externalBurrowReportData;
    private String from;
    private String picid;
    private String source;
    private String pay_type;

    /**
     * Collects values one call at a time; each setter stores its argument and returns this so
     * calls chain. Unset String fields stay null and ct stays 0. build resets nothing, so calling
     * it again yields another model with the same values plus any set since.
     */
    public static class PvDataModelBuilder implements Builder<PvDataModel> {
        private String campaignId;
        private String ch;
        private String cid;
        private String containerId;
        private int ct;
        /**
         * Holds what becomes the model's url field.
         */
        private String cur_url;
        private String externalBurrowReportData;
        private String from;
        private String gid;
        private String goodsid;
        private String kw;
        private String messageid;
        private String mid;
        private String name;
        private String pay_type;
        private String paypath;
        private String picid;
        private String pid;
        private String productId;
        private String ref;
        private String route;
        private String source;
        private String stargazerReportData;
        private String tcur_url;
        /**
         * Holds what becomes the model's pgType field.
         */
        private String tid;
        private String touchId;
        private String touchPosition;
        private String vid;
        private String zid;

        /**
         * Private, so getBuilder is the only way to obtain a builder from outside.
         */
        private PvDataModelBuilder() {
        }

        @Override
        public PvDataModel build() {
            // Arguments are positional and almost all Strings, so swapping two here would still
            // compile and silently put values into the wrong fields; the order must match the
            // private constructor's parameter list exactly.
            return new PvDataModel(this.cid, this.pid, this.vid, this.ct, this.cur_url, this.ref, this.kw, this.name, this.zid, this.tid, this.ch, this.mid, this.route, this.gid, this.messageid, this.goodsid, this.containerId, this.touchId, this.campaignId, this.touchPosition, this.tcur_url, this.stargazerReportData, this.paypath, this.productId, this.externalBurrowReportData, this.from, this.picid, this.source, this.pay_type);
        }

        public PvDataModelBuilder mid(String mid) {
            this.mid = mid;
            return this;
        }

        public PvDataModelBuilder ch(String ch) {
            this.ch = ch;
            return this;
        }

        /**
         * Sets the value that build hands to the model's pgType.
         */
        public PvDataModelBuilder tid(String tid) {
            this.tid = tid;
            return this;
        }

        public PvDataModelBuilder zid(String zid) {
            this.zid = zid;
            return this;
        }

        public PvDataModelBuilder name(String name) {
            this.name = name;
            return this;
        }

        public PvDataModelBuilder kw(String kw) {
            this.kw = kw;
            return this;
        }

        public PvDataModelBuilder ref(String ref) {
            this.ref = ref;
            return this;
        }

        /**
         * Sets the value stored in the model's url field.
         */
        public PvDataModelBuilder cur_url(String cur_url) {
            this.cur_url = cur_url;
            return this;
        }

        public PvDataModelBuilder ct(int ct) {
            this.ct = ct;
            return this;
        }

        public PvDataModelBuilder vid(String vid) {
            this.vid = vid;
            return this;
        }

        public PvDataModelBuilder pid(String pid) {
            this.pid = pid;
            return this;
        }

        public PvDataModelBuilder cid(String cid) {
            this.cid = cid;
            return this;
        }

        public PvDataModelBuilder route(String route) {
            this.route = route;
            return this;
        }

        public PvDataModelBuilder gid(String gid) {
            this.gid = gid;
            return this;
        }

        public PvDataModelBuilder messageid(String messageid) {
            this.messageid = messageid;
            return this;
        }

        public PvDataModelBuilder goodsid(String goodsid) {
            this.goodsid = goodsid;
            return this;
        }

        public PvDataModelBuilder containerId(String containerId) {
            this.containerId = containerId;
            return this;
        }

        public PvDataModelBuilder touchId(String touchId) {
            this.touchId = touchId;
            return this;
        }

        public PvDataModelBuilder campaignId(String campaignId) {
            this.campaignId = campaignId;
            return this;
        }

        /**
         * Stored as the model's touchPosition; the method name is shorter than the field.
         */
        public PvDataModelBuilder touchPos(String touchPosition) {
            this.touchPosition = touchPosition;
            return this;
        }

        public PvDataModelBuilder tcur_url(String tcur_url) {
            this.tcur_url = tcur_url;
            return this;
        }

        /**
         * Stored in the model's mStargazerReportData.
         */
        public PvDataModelBuilder stargazerData(String stargazerReportData) {
            this.stargazerReportData = stargazerReportData;
            return this;
        }

        public PvDataModelBuilder paypath(String paypath) {
            this.paypath = paypath;
            return this;
        }

        public PvDataModelBuilder productId(String productId) {
            this.productId = productId;
            return this;
        }

        public PvDataModelBuilder externalBurrowReportData(String externalBurrowReportData) {
            this.externalBurrowReportData = externalBurrowReportData;
            return this;
        }

        public PvDataModelBuilder from(String from) {
            this.from = from;
            return this;
        }

        public PvDataModelBuilder picid(String picid) {
            this.picid = picid;
            return this;
        }

        public PvDataModelBuilder source(String source) {
            this.source = source;
            return this;
        }

        /**
         * Stored as pay_type; the method name drops the underscore.
         */
        public PvDataModelBuilder paytype(String pay_type) {
            this.pay_type = pay_type;
            return this;
        }
    }

    public String getPicid() {
        return this.picid;
    }

    public void setPicid(String picid) {
        this.picid = picid;
    }

    public String getFrom() {
        return this.from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getExternalBurrowReportData() {
        return this.externalBurrowReportData;
    }

    public void setExternalBurrowReportData(String externalBurrowReportData) {
        this.externalBurrowReportData = externalBurrowReportData;
    }

    public String getProductId() {
        return this.productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getCashierId() {
        return this.cashierId;
    }

    public void setCashierId(String cashierId) {
        this.cashierId = cashierId;
    }

    public String getOrder() {
        return this.order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    /**
     * Private and reached only through PvDataModelBuilder.build, which fixes the parameter order.
     * The pgType parameter receives the builder's tid and url receives its cur_url.
     */
    private PvDataModel(String cid, String pid, String vid, int ct, String url, String ref, String kw, String name, String zid, String pgType, String ch, String mid, String route, String gid, String messageid, String goodsid, String containerId, String touchId, String campaignId, String touchPosition, String tcur_url, String stargazerReportData, String paypath, String productId, String externalBurrowReportData, String from, String picid, String source, String pay_type) {
        this.cid = cid;
        this.pid = pid;
        this.vid = vid;
        this.ct = ct;
        this.url = url;
        this.ref = ref;
        this.kw = kw;
        this.name = name;
        this.zid = zid;
        this.pgType = pgType;
        this.ch = ch;
        this.mid = mid;
        this.route = route;
        this.gid = gid;
        this.messageid = messageid;
        this.goodsid = goodsid;
        this.containerId = containerId;
        this.touchId = touchId;
        this.campaignId = campaignId;
        this.touchPosition = touchPosition;
        this.tcur_url = tcur_url;
        this.mStargazerReportData = stargazerReportData;
        this.paypath = paypath;
        this.productId = productId;
        this.externalBurrowReportData = externalBurrowReportData;
        this.from = from;
        this.picid = picid;
        this.source = source;
        this.pay_type = pay_type;
    }

    /**
     * Returns a new builder on every call, so no two callers share one.
     */
    public static PvDataModelBuilder getBuilder() {
        return new PvDataModelBuilder();
    }

    public String getCid() {
        return this.cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getPid() {
        return this.pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getVid() {
        return this.vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public int getCt() {
        return this.ct;
    }

    public void setCt(int ct) {
        this.ct = ct;
    }

    /**
     * Returns what the builder set through cur_url, unless setUrl replaced it.
     */
    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRef() {
        return this.ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public String getKw() {
        return this.kw;
    }

    public void setKw(String kw) {
        this.kw = kw;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZid() {
        return this.zid;
    }

    public void setZid(String zid) {
        this.zid = zid;
    }

    /**
     * Returns what the builder set through tid, unless setPgType replaced it.
     */
    public String getPgType() {
        return this.pgType;
    }

    public void setPgType(String pgType) {
        this.pgType = pgType;
    }

    public String getCh() {
        return this.ch;
    }

    public void setCh(String ch) {
        this.ch = ch;
    }

    public String getMid() {
        return this.mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getRoute() {
        return this.route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public String getGid() {
        return this.gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getMessageid() {
        return this.messageid;
    }

    public void setMessageid(String messageid) {
        this.messageid = messageid;
    }

    public String getGoodsid() {
        return this.goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getContainerId() {
        return this.containerId;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    public String getTouchId() {
        return this.touchId;
    }

    public void setTouchId(String touchId) {
        this.touchId = touchId;
    }

    public String getCampaignId() {
        return this.campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public String getTouchPosition() {
        return this.touchPosition;
    }

    public String getTcur_url() {
        return this.tcur_url;
    }

    public void setTcur_url(String tcur_url) {
        this.tcur_url = tcur_url;
    }

    public void setTouchPosition(String touchPosition) {
        this.touchPosition = touchPosition;
    }

    /**
     * Backed by mStargazerReportData, which the builder fills through stargazerData.
     */
    public String getStargazerReportData() {
        return this.mStargazerReportData;
    }

    public void setStargazerReportData(String stargazerReportData) {
        this.mStargazerReportData = stargazerReportData;
    }

    public String getPaypath() {
        return this.paypath;
    }

    public void setPaypath(String paypath) {
        this.paypath = paypath;
    }

    public String getSource() {
        return this.source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * top_try, like playing, order and cashierId, has no builder method and is null until its
     * setter runs.
     */
    public String getTop_try() {
        return this.top_try;
    }

    public void setTop_try(String top_try) {
        this.top_try = top_try;
    }

    public String getPlaying() {
        return this.playing;
    }

    public void setPlaying(String playing) {
        this.playing = playing;
    }

    public String getPay_type() {
        return this.pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }
}
