/*
 * Holds the data part of a config fetch reply: a version string, the configuration as a raw
 * string, and a map of condition values. Its setters let fastjson populate it from JSON fields of
 * the same names.
 */
package com.letv.dynamicconfig.http;

import com.letv.dynamicconfig.httplib.http.model.LetvHttpBaseModel;

import java.util.Map;

public class GetConfigResponse extends LetvHttpBaseModel {
    private String version;
    private String configInfo;
    private Map<String, Object> conditionInfo;

    public Map<String, Object> getConditionInfo() {
        return conditionInfo;
    }

    public String getConfigInfo() {
        return configInfo;
    }

    public String getVersion() {
        return version;
    }

    public void setConditionInfo(Map<String, Object> conditionInfo) {
        this.conditionInfo = conditionInfo;
    }

    public void setConfigInfo(String configInfo) {
        this.configInfo = configInfo;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
