/*
 * Holds one page-view statistics record: mostly String fields plus the int ct, each with a plain
 * getter and setter. Instances come only from PvDataModelBuilder. getBuilder returns a fresh
 * builder, each chained method stores one value and returns the same builder, and build hands
 * every collected value to the private constructor in a single positional call. The builder's tid
 * and cur_url values land in the model's pgType and url fields. cashierId, order, top_try and
 * playing have no builder method and are not constructor parameters, so they stay null until their
 * setters are called after build. Nothing validates input, so any String field may be null.
 */
package com.letv.tv.lib.statistic.model;

import com.letv.tv.lib.statistic.utils.Builder;

/**
 * 这个数据模型是对统计跳转中字段的封装。
 */

public class PvDataModel {
    /**
     * Candidate values for pgType, which is set through the builder's tid method or setPgType;
     * nothing in this class checks that pgType holds one of them.
     */
    public static final String PG_TYPE_M = "m";
    public static final String PG_TYPE_P = "p";
    public static final String PG_TYPE_C = "c";
    public static final String PG_TYPE_A = "a";
    public static final String PG_TYPE_L = "l";
    public static final String PG_TYPE_F = "f";
    public static final String PG_TYPE_Z = "z";
    public static final String PG_TYPE_UNKNOW = "-";

    /**
     * Integer codes, while ref itself is stored as a String; no member of this class converts
     * between the two.
     */
    public static final int   REF_TV = 2;
    public static final int   REF_OTHER = 4;

    private String cid;
    private String pid;
    private String vid;

    private String url;
    private String ref;
    private String kw;
    private String name;
    private String zid;
    // 详见常量定义
    private String pgType;
    private String ch;
    private String mid;
    private String route;
    private String gid;
    /**
     * The only primitive field: it is 0 when the builder's ct method is never called, never null.
     */
    private int ct;
    private String messageid;
    private String goodsid;
    private String containerId;
    private String touchId;
    private String campaignId;
    private String touchPosition;
    private String tcur_url;

    /**
     * Filled from the builder's stargazerData method; its getter and setter drop the m prefix.
     */
    private String mStargazerReportData;

    private String paypath;

    private String productId;

    private String externalBurrowReportData;

    private String from;

    private String picid;

    private String source;

    private String top_try;

    private String playing;

    public String getPicid() {
        return picid;
    }

    public void setPicid(String picid) {
        this.picid = picid;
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

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Reads a field declared further down; Java fields are visible to all methods regardless of
     * declaration order.
     */
    public String getCashierId() {
        return cashierId;
    }

    public void setCashierId(String cashierId) {
        this.cashierId = cashierId;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    /**
     * Neither this field nor order is a constructor parameter or has a builder method, so both
     * start null on every built instance.
     */
    private String cashierId;

    private String order;


    /**
     * Takes 28 positional arguments, and their order must match the call in
     * PvDataModelBuilder.build exactly. Since all but ct are Strings, two swapped arguments still
     * compile and silently store values in the wrong fields. top_try, playing, cashierId and order
     * are not assigned here.
     */
    private PvDataModel(String cid, String pid, String vid, int ct, String url, String ref, String kw, String name,
                        String zid, String pgType, String ch, String mid, String route, String gid,
                        String messageid, String goodsid, String containerId, String touchId, String campaignId,
                        String touchPos, String tcur_url, String stargazerReportData, String paypath, String productId
            , String externalBurrowReportData, String from, String picid, String source) {
        super();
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
        // The touchPos parameter is stored in touchPosition; the builder's touchPos method feeds
        // it.
        this.touchPosition = touchPos;
        this.tcur_url = tcur_url;
        // No this prefix is needed because the parameter name differs from the m-prefixed field.
        mStargazerReportData = stargazerReportData;
        this.paypath = paypath;
        this.productId = productId;
        this.externalBurrowReportData = externalBurrowReportData;
        this.from = from;
        this.picid = picid;
        this.source = source;
    }


    /**
     * Each call returns a new, independent builder, so values set on one never leak into another.
     */
    public static PvDataModelBuilder getBuilder() {
        return new PvDataModelBuilder();
    }

    /**
     * Collects values until build; unset Strings stay null and ct stays 0. build reads the current
     * fields without clearing them, so calling it again returns a new model with the same values
     * plus any set in between.
     */
    public static class PvDataModelBuilder implements Builder<PvDataModel> {

        private String cid;
        private String pid;
        private String vid;
        private int ct;
        private String ref;
        private String kw;
        private String name;
        private String zid;
        /**
         * Holds the page type; build passes it into the model's pgType, not into a field named
         * tid.
         */
        private String tid;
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
         * Passed to the model's url field by build, separate from tcur_url below.
         */
        private String cur_url;
        private String stargazerReportData;
        private String paypath;

        private String productId;

        private String externalBurrowReportData;

        private String from;

        private String picid;

        private String source;

        /**
         * Private, so getBuilder is the only way to obtain a builder from outside this class.
         */
        private PvDataModelBuilder() {
        }

        public PvDataModelBuilder mid(String mid) {
            this.mid = mid;
            return this;
        }

        public PvDataModelBuilder ch(String ch) {
            this.ch = ch;
            return this;
        }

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
         * Writes cur_url, which build maps to the model's url; calling it twice keeps the last
         * value.
         */
        public PvDataModelBuilder cur_url(String url) {
            this.cur_url = url;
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

        public PvDataModelBuilder touchPos(String touchPosition) {
            this.touchPosition = touchPosition;
            return this;
        }

        /**
         * Kept apart from cur_url; it becomes the model's tcur_url while cur_url becomes url.
         */
        public PvDataModelBuilder tcur_url(String tcurl) {
            tcur_url = tcurl;
            return this;
        }

        /**
         * Its value ends up in the model's mStargazerReportData.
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

        public PvDataModelBuilder externalBurrowReportData(String s) {
            this.externalBurrowReportData = s;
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

        // cur_url 作为 url，tid 作为 pgType 传入
        @Override
        public PvDataModel build() {
            // Example: getBuilder().tid(PG_TYPE_P).cur_url("x").build() yields a model whose
            // getPgType() is "p", getUrl() is "x", getCt() is 0, and other String fields null.
            return new PvDataModel(cid, pid, vid, ct, cur_url, ref, kw, name, zid, tid, ch, mid, route, gid,
                    messageid, goodsid, containerId, touchId, campaignId, touchPosition, tcur_url,
                    stargazerReportData, paypath, productId, externalBurrowReportData, from, picid, source);
        }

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
        return vid;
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

    public String getPgType() {
        return this.pgType;
    }

    /**
     * The parameter named tid is stored in pgType, matching how build maps the builder's tid.
     */
    public void setPgType(String tid) {
        this.pgType = tid;
    }

    public String getCh() {
        return this.ch;
    }

    /**
     * Whatever is passed is written to ch only; the mid field is left unchanged.
     */
    public void setCh(String mid) {
        this.ch = mid;
    }

    public String getMid() {
        return this.mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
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

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getContainerId() {
        return containerId;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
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

    /**
     * Writes the touchPosition field, the same one the constructor fills from its touchPos
     * argument.
     */
    public void setTouchPosition(String touchPos) {
        this.touchPosition = touchPos;
    }

    public String getTcur_url() {
        return tcur_url;
    }

    public void setTcur_url(String tcur_url) {
        this.tcur_url = tcur_url;
    }

    /**
     * Reads mStargazerReportData, which the constructor fills from the builder's stargazerData
     * value.
     */
    public String getStargazerReportData() {
        return mStargazerReportData;
    }

    public void setStargazerReportData(String stargazerReportData) {
        this.mStargazerReportData = stargazerReportData;
    }

    public String getPaypath() {
        return paypath;
    }

    public void setPaypath(String paypath) {
        this.paypath = paypath;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * top_try and playing can only be reached through these accessors, since neither the builder
     * nor the constructor sets them.
     */
    public String getTop_try() {
        return top_try;
    }

    public void setTop_try(String top_try) {
        this.top_try = top_try;
    }

    public String getPlaying() {
        return playing;
    }

    public void setPlaying(String playing) {
        this.playing = playing;
    }
}
