/*
 * Serializable settings for the SDK: a channel id and an environment that starts as ONLINE. Each
 * setter returns this, so calls can be chained.
 */
package com.le.lepay.unitedsdk.config;

import java.io.Serializable;

/*
 * sdk配置
*/
public class LePayConfig implements Serializable {

    public String channelId = "";
    public EnvEnum envEnum = EnvEnum.ONLINE;


    public String getChannelId() {
        return channelId;
    }

    public EnvEnum getEnvEnum() {
        return envEnum;
    }

    public LePayConfig setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public LePayConfig setEnvEnum(EnvEnum envEnum) {
        this.envEnum = envEnum;
        return this;
    }
}
