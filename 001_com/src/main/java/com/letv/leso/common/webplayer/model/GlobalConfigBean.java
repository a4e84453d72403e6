/*
 * Wraps the whole global configuration, holding its single GlobalConfigListBean under the leso
 * property.
 */
package com.letv.leso.common.webplayer.model;

public class GlobalConfigBean {
    private GlobalConfigListBean leso;

    public GlobalConfigListBean getLeso() {
        return leso;
    }

    public void setLeso(GlobalConfigListBean leso) {
        this.leso = leso;
    }
}
