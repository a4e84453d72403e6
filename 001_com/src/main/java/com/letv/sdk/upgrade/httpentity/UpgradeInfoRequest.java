/*
 * Asks the upgrade server's upgrade.json for upgrade information and parses the reply as a
 * CommonResponse holding an UpgradeModel. The host, the IP list and the polling choice come from
 * the UpgradeDomain, whose IP list is read once in the constructor.
 */
package com.letv.sdk.upgrade.httpentity;

import android.content.Context;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.httpcoresdk.async.TaskCallBack;
import com.letv.httpcoresdk.http.impl.LetvBaseParameter;
import com.letv.httpcoresdk.http.impl.LetvHttpBaseUrlBuilder;

public class UpgradeInfoRequest extends LetvHttpBaseRequest {
    private static final TypeReference<CommonResponse<UpgradeModel>> type = new TypeReference<CommonResponse<UpgradeModel>>() {
    };

    private UpgradeDomain mUpgradeDomain;

    public UpgradeInfoRequest(@NonNull Context context, UpgradeDomain upgradeDomain, TaskCallBack taskCallBack) {
        super(context, taskCallBack, upgradeDomain.getUpgradeDomainIps());
        mUpgradeDomain = upgradeDomain;
    }

    @NonNull
    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter param) {
        // Type 8193 keeps the parameters out of the URL, so only the host plus this path is built
        // here.
        return new HttpUrlBuilder(mUpgradeDomain.getUpgradeDomain(), "mobile/app/upgrade.json", param, 8193);
    }

    @Override
    public CommonResponse<UpgradeModel> parseData(String response) throws Exception {
        // The static TypeReference keeps the nested UpgradeModel type, so fastjson can fill it
        // instead of returning a plain map.
        return JSON.parseObject(response, type);
    }

    @Override
    protected boolean isNeedIpPolling() {
        return mUpgradeDomain.isNeedIpPolling();
    }
}
