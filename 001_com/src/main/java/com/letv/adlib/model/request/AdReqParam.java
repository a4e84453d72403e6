/*
 * Collects the parameters of an ad request and, in toString, turns them into the full request URL:
 * each field that is set becomes a query parameter appended to apiEndpoint. toString also rewrites
 * cuid and apiEndpoint in place, so after a call those fields hold the normalized values.
 */
package com.letv.adlib.model.request;

import android.content.Context;
import android.text.TextUtils;

import com.letv.adlib.model.ad.types.CuePointType;
import com.letv.adlib.model.ad.types.PolicyType;
import com.letv.adlib.model.ad.types.ResourceType;
import com.letv.adlib.model.utils.AdReqUrlUtil;

//构建广告请求参数

public class AdReqParam {
    public Context appContext;
    public SimpleAdReqParams simpreReqParmas; //简单请求参数
    public ResourceType res;
    public String cis;
    public CuePointType ct;
    public String ark;
    public String v;
    public String cuid;
    public String vid;
    public PolicyType n;

    public String apiEndpoint = "http://ark.letv.com/s?";//加了问号

    public boolean isSaveData = false; // 是否保存广告请求数据

    public boolean needMultiPreroll = true;

    /**
     * 根据请求参数构造真正的请求URL
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        if (ark != null)
            sb.append("ark=" + ark);

        // cis takes precedence: ct is sent only when cis is null or empty.
        if (!TextUtils.isEmpty(cis)) {
            sb.append("&cis=" + cis);
        } else {
            if (ct != null)
                sb.append("&ct=" + ct.value());
        }

        if (n != null)
            sb.append("&n=" + String.valueOf(n.value()));

        if (res != null)
            sb.append("&res=" + res.value());

        if (v != null)
            sb.append("&v=" + v);

        if (cuid != null) {
            int length = cuid.length();
            // 不足32位时补0，超过时截断为32位
            if (length < 32) {
                // A 3-character cuid gets 29 zeros appended; a 40-character one keeps only its
                // first 32 characters.
                cuid = cuid + "00000000000000000000000000000000".substring(0, 32 - length);
            } else {
                cuid = cuid.substring(0, 32);
            }

            sb.append("&cuid=" + cuid);
        }

        if (vid != null)
            sb.append("&vid=" + vid);

        // simpreReqParmas and its clientInfo must be set before toString runs; a stream URL adds
        // both sid and b=2.
        if(simpreReqParmas.clientInfo.streamURL != null){
            sb.append("&sid=" + AdReqUrlUtil.getStreamId(simpreReqParmas.clientInfo));
            sb.append("&b=2");
        }

        if (apiEndpoint.indexOf("?") < 0)
            apiEndpoint = apiEndpoint + "?";

        // With ark null the string starts with '&', e.g. "&v=1", which becomes "v=1".
        if (sb.indexOf("&") == 0) {
            sb.deleteCharAt(0);
        }

        return apiEndpoint + sb.toString();
    }


}
