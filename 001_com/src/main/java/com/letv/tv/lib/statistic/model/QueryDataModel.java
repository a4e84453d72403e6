/*
 * Holds one query statistics record of nine String fields with getters and setters.
 * QueryDataModelBuilder collects the values: getBuilder(sid) seeds sid, chained methods fill the
 * rest, and build passes them positionally to the private constructor. A main method demonstrates
 * the chain and prints the result.
 */
package com.letv.tv.lib.statistic.model;

import com.letv.tv.lib.statistic.utils.Builder;

public class QueryDataModel {
    private String sid;
    private String ty;
    private String pos;
    private String clk;

    private String uuid;
    private String q;
    private String p;

    private String rt;

    private String zid;

    /**
     * Nine positional String arguments whose order must match the call in
     * QueryDataModelBuilder.build; swapping two still compiles and misplaces the values.
     */
    private QueryDataModel(String sid, String ty, String pos, String clk, String uuid, String q, String p,
                                              String rt, String zid) {
        super();
        this.sid = sid;
        this.ty = ty;
        this.pos = pos;
        this.clk = clk;
        this.uuid = uuid;
        this.q = q;
        this.p = p;
        this.rt = rt;
        this.zid = zid;
    }

    public String getSid() {
        return sid;
    }


    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getTy() {
        return ty;
    }


    public void setTy(String ty) {
        this.ty = ty;
    }


    public void setP(String p) {
        this.p = p;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public String getClk() {
        return clk;
    }

    public void setClk(String clk) {
        this.clk = clk;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getQ() {
        return q;
    }

    public void setQ(String q) {
        this.q = q;
    }

    public String getP() {
        return p;
    }

    public String getRt() {
        return rt;
    }

    public void setRt(String rt) {
        this.rt = rt;
    }

    public String getZid() {
        return zid;
    }

    public void setZid(String zid) {
        this.zid = zid;
    }

    /**
     * Unset fields stay null in the built model; build does not clear them, so the builder can
     * produce several models with the same values.
     */
    public static class QueryDataModelBuilder implements Builder<QueryDataModel> {
        private String sid;
        private String ty;
        private String pos;
        private String clk;

        private String uuid;
        private String q;
        private String p;

        private String rt;

        private String zid;


        /**
         * Private, so getBuilder is the outside entry point and always supplies an initial sid.
         */
        private QueryDataModelBuilder(String sid) {
            this.sid = sid;
        }


        public QueryDataModelBuilder zid(String zid) {
            this.zid = zid;
            return this;
        }

        public QueryDataModelBuilder rt(String rt) {
            this.rt = rt;
            return this;
        }

        public QueryDataModelBuilder p(String p) {
            this.p = p;
            return this;
        }

        public QueryDataModelBuilder q(String q) {
            this.q = q;
            return this;
        }

        public QueryDataModelBuilder uuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public QueryDataModelBuilder clk(String clk) {
            this.clk = clk;
            return this;
        }

        public QueryDataModelBuilder pos(String pos) {
            this.pos = pos;
            return this;
        }

        public QueryDataModelBuilder ty(String ty) {
            this.ty = ty;
            return this;
        }

        /**
         * Replaces the sid given to getBuilder; the last call wins.
         */
        public QueryDataModelBuilder sid(String sid) {
            this.sid = sid;
            return this;
        }

        @Override
        public QueryDataModel build() {
            // Example: getBuilder("001").q("zhz").ty("sdf").build() gives sid "001", q "zhz", ty
            // "sdf", and the other six fields null.
            return new QueryDataModel(sid, ty, pos, clk, uuid, q, p, rt, zid);
        }


    }

    public static QueryDataModelBuilder getBuilder(String sid) {
        return new QueryDataModelBuilder(sid);
    }

    /**
     * QueryDataModel does not override toString, so the println shows Object's default class name
     * and hash code rather than the field values.
     */
    public static void main(String[] args) {
        QueryDataModel dm = getBuilder("001").q("zhz").ty("sdf").build();
        System.out.println(dm);
    }

}
