/*
 * Abstract serializable base for external-link objects. It defines shared string keys and int
 * resource codes, and stores an id and a resource enum value.
 */
package com.letv.core.model;

import java.io.Serializable;

/**
 * 外链对象基类
 */

public abstract class BaseExternalPo implements Serializable {
    /**
     * Fixed at 1 so that serialized instances stay compatible while the field layout is unchanged.
     */
    private static final long serialVersionUID = 1L;

    public static final String sTYPE = "type";
    public static final String sID = "id";
    public static final String sFROM = "from";
    public static final String sVALUE = "value";

    // 来自那个区域
    public static final String sRESOURCE = "resource";

    /**
     * 扩展对象
     */
    public static final int iRESOURCE_EXTOTHER = 0;

    /**
     * 内部通用外链
     */
    public static final int iRESOURCE_TV = -1;

    public static final String sPAYID = "payid";

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** Where the jump comes from (the older topic pages report it as ct): the app's own pages unless set. */
    private com.letv.tv.detail.statistic.model.external.BaseExternalPo.ResourceEnum resource =
            com.letv.tv.detail.statistic.model.external.BaseExternalPo.ResourceEnum.RESOURCE_TV;

    public com.letv.tv.detail.statistic.model.external.BaseExternalPo.ResourceEnum getResource() {
        return resource;
    }

    /**
     * A null argument is ignored, so a null never replaces the current resource value.
     */
    public void setResource(com.letv.tv.detail.statistic.model.external.BaseExternalPo.ResourceEnum resource) {
        if (resource != null) {
            this.resource = resource;
        }
    }
}
