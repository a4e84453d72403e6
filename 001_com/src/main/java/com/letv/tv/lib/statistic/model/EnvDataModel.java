/*
 * Environment part of a statistics record: uuid and src come from the constructor, zid is
 * optional, and the app run id is filled only by its setter.
 */
package com.letv.tv.lib.statistic.model;

public class EnvDataModel {
    private String uuid;
    private String src;
    private String zid;
    private String apprunid;

    /***app版本标识id*/
    public String getAppRunId() {
        return apprunid;
    }

    public void setAppRunId(String apprunid) {
        this.apprunid = apprunid;
    }

    /**
     * The two-argument form leaves zid null, and apprunid is null after either constructor.
     */
    public EnvDataModel(String uuid, String src) {
        this.uuid = uuid;
        this.src = src;
    }

    public EnvDataModel(String uuid, String src, String zid) {
        this.uuid = uuid;
        this.src = src;
        this.zid = zid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * SRC_LP holds "pl", not "lp", so callers must use the constant rather than spelling out its
     * name.
     */
    public final static String SRC_LP = "pl";
    public final static String SRC_PGV = "pgv";

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }


    public String getZid() {
        return zid;
    }

    public void setZid(String zid) {
        this.zid = zid;
    }
}
