/*
 * External-link object that adds a default stream string to the base fields. Its toString wraps
 * the base text in "ChildPo [...]".
 */
package com.letv.tv.statistic.model.external;

/**
 * 说明: 儿童 外链PO defaultStream 高清 标清 超清
 */
public class ChildPo extends BaseExternalPo {
    private static final long serialVersionUID = 3407163692118384561L;

    private String defaultStream;

    public String getDefaultStream() {
        return defaultStream;
    }

    public void setDefaultStream(String defaultStream) {
        this.defaultStream = defaultStream;
    }

    @Override
    public String toString() {
        return "ChildPo [" + super.toString() + "]";
    }
}
