package com.letv.leso.common.config.model;

/**
 * Top-level container joining the HTTP, parameter and feature configs. Unlike the nested classes,
 * it creates none of its three parts, so each getter returns null until its setter runs. toString
 * nests each part's own toString.
 */
public class SearchConfig {
    private HttpConfig httpConfig;
    private ParamConfig paramConfig;
    private FeatureConfig featureConfig;

    public HttpConfig getHttpConfig() {
        return httpConfig;
    }

    public void setHttpConfig(HttpConfig httpConfig) {
        this.httpConfig = httpConfig;
    }

    public ParamConfig getParamConfig() {
        return paramConfig;
    }

    public void setParamConfig(ParamConfig paramConfig) {
        this.paramConfig = paramConfig;
    }

    public FeatureConfig getFeatureConfig() {
        return featureConfig;
    }

    public void setFeatureConfig(FeatureConfig featureConfig) {
        this.featureConfig = featureConfig;
    }

    @Override
    public String toString() {
        return "SearchConfig{" +
                "httpConfig=" + httpConfig +
                ", paramConfig=" + paramConfig +
                ", featureConfig=" + featureConfig +
                '}';
    }
}
