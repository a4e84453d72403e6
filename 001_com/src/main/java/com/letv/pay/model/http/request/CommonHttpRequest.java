package com.letv.pay.model.http.request;

import android.content.Context;

import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.pay.model.PayConfig;
import com.letv.pay.model.http.base.LetvHttpBaseUrlBuilder;
import com.letv.pay.model.http.base.async.TaskCallBack;
import com.letv.pay.model.http.base.request.LetvHttpBaseRequest;
import com.letv.pay.utils.DomainManagerController;
import com.letv.pay.utils.HttpDomainManager;

/**
 * A pay request whose body is a CommonResponse of T; subclasses give the URL and parse.
 * A null parse result, or a success without valid data, fails the request.
 */
public abstract class CommonHttpRequest<T> extends LetvHttpBaseRequest {

    public CommonHttpRequest(Context context, TaskCallBack back) {
        super(context, back);
    }

    @Override
    public LetvBaseBean parseData(String result) throws Exception {
        CommonResponse<T> data = parse(result);
        // A failure response is returned as it is, with or without data. Only a missing parse
        // result, or a success whose data is not valid, throws.
        if (data == null || (data.isSuccess() && !data.isDataValid())) {
            throw new Exception("check data and data is invalid");
        }
        return data;
    }

    public abstract CommonResponse<T> parse(String result) throws Exception;

    @Override
    protected HttpDomainManager getHttpDomainManager(LetvHttpBaseUrlBuilder urlBuilder) {
        // Without a URL builder there is no domain manager.
        if (urlBuilder == null) {
            return null;
        }
        // The manager is chosen by the builder's source domain, so requests to one domain share
        // it.
        return DomainManagerController.getInstance().getManager(urlBuilder.getSourceDomain());
    }

    @Override
    protected boolean isNeedIpPolling() {
        // Read from the common params on every request, not cached.
        return PayConfig.getCommonParams().isNeedIpLooping();
    }
}
