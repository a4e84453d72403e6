/*
 * Base for fixed-URL static requests: hosts resolve with AppConfig's common static IPs, replies go
 * through parse and then isBeanValid, and a default cache time is supplied.
 */
package com.letv.core.http.request;

import android.content.Context;

import com.letv.core.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.core.utils.AppConfig;
import com.letv.coresdk.domain.DomainManager;
import com.letv.coresdk.domain.DomainSelector;

/**
 * 无参数的固定URL请求基类，主要用于静态资源等
 */
public abstract class LetvHttpStaticRequest<T> extends LetvHttpBaseRequest{

    public LetvHttpStaticRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    protected DomainSelector getHttpDomainManager(HttpRequest urlBuilder) {
        return urlBuilder == null ? null : DomainManager.getInstance().getOrCreateDomain(urlBuilder.getSourceDomain(), AppConfig.getCommonStaticIps());
    }

    @Override
    public LetvBaseBean parseData(String result) throws Exception { //TODO: 这里最好做成泛型
        LetvBaseBean<T> bean;
        bean = parse(result);                    //如果该方法引起解析不正确会抛异常

        // Parse exceptions are not caught here; only a failed validity check becomes the generic
        // exception.
        if (!isBeanValid(bean)) {
            throw new Exception("check data and data is invalid");    //如果解析正常而数据错误则统一抛此异常
        }

        return bean;
    }

    /**
     * 传入result将其解析成对象后抛出
     */
    protected LetvBaseBean<T> parse(String result) {
        return null;
    }

    /**
     * 数据是否合法
     */
    protected boolean isBeanValid(LetvBaseBean<T> bean) {
        // The default accepts every bean, null included, so with the default parse, parseData
        // returns null without throwing.
        return true;
    }

    @Override
    protected boolean isNeedIpPolling() {
        return AppConfig.isNeedIpLooping();
    }

    @Override
    protected long getDefaultCacheTime() {
        // 1000 * 60 * 5 = 300000, which is five minutes expressed in milliseconds.
        return 1000 * 60 * 5;
    }
}
