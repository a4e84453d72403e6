/*
 * Shared base for requests that resolve their host through DomainManager and parse replies in two
 * steps. getHttpDomainManager pairs the builder's source domain with the IP list from
 * getDomainIps, which subclasses override. parseData calls the overridable parse and then
 * isBeanValid. IP polling and the user agent are taken from LeHttpTools.
 */
package com.letv.core.http.request;

import android.content.Context;
import android.text.TextUtils;

import com.letv.core.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.domain.DomainManager;
import com.letv.coresdk.domain.DomainSelector;
import com.letv.core.utils.LeHttpTools;

public abstract class LeHttpBaseRequest<T> extends LetvHttpBaseRequest {

    public LeHttpBaseRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    protected DomainSelector getHttpDomainManager(HttpRequest urlBuilder) {
        DomainSelector httpDomainManager = null;
        String builderDomain = getBuilderDomain(urlBuilder);

        // With no source domain, or a null or empty IP list, no selector is created and null is
        // returned; the base getDomainIps returns null, so only overriding subclasses get a
        // selector.
        if (!TextUtils.isEmpty(builderDomain)) {
            String[] domainIps = getDomainIps();
            if (domainIps != null && domainIps.length != 0) {
                httpDomainManager = DomainManager.getInstance().getOrCreateDomain(builderDomain, domainIps);
            }
        }

        return httpDomainManager;
    }

    @Override
    public LetvBaseBean<T> parseData(String result) throws Exception {
        LetvBaseBean<T> bean = null;
        try {
            // Parse exceptions are printed and swallowed, leaving bean null; with the default
            // validity check this surfaces as the generic invalid-data exception instead.
            bean = parse(result);                    //如果该方法引起解析不正确会抛异常
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!isBeanValid(bean)) {
            throw new Exception("check data and data is invalid");    //如果解析正常而数据错误则统一抛此异常
        }

        return bean;
    }

    /**
     * 传入result将其解析成对象后抛出
     */
    protected LetvBaseBean<T> parse(String result) throws Exception{
        // The default yields null, which the default isBeanValid rejects.
        return null;
    }

    /**
     * 数据是否合法
     */
    protected boolean isBeanValid(LetvBaseBean<T> bean) {
        return bean != null;
    }

    protected String getBuilderDomain(HttpRequest urlBuilder) {
        String builderDomain = null;
        if (urlBuilder != null) builderDomain = urlBuilder.getSourceDomain();
        return builderDomain;
    }

    protected String[] getDomainIps() {
        return null;
    }

    @Override
    protected boolean isNeedIpPolling() {
        return LeHttpTools.isIpLoopOpen();
    }

    protected boolean isNeedStethoDebug() {
        return false;
    }

    @Override
    protected String getUserAgent() {
        return LeHttpTools.getUserAgent();
    }
}
