/*
 * Base for requests that send common parameters: hosts resolve from the builder's source domain
 * with AppConfig's common IPs, and parseData runs parse and then checkData, throwing when the
 * check fails. Unlike LeHttpBaseRequest, exceptions from parse are not caught and reach the
 * caller.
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
 * 需要传递通用参数的请求基类
 */
public abstract class LetvHttpCommonRequest<T> extends LetvHttpBaseRequest {

    public LetvHttpCommonRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    protected DomainSelector getHttpDomainManager(HttpRequest urlBuilder) {
        // A null builder gives no selector; otherwise one is fetched or created for its source
        // domain.
        return urlBuilder == null ? null : DomainManager.getInstance().getOrCreateDomain(urlBuilder.getSourceDomain(), AppConfig.getCommonIps());
    }

    @Override
    public LetvBaseBean parseData(String result) throws Exception { //TODO: 这里最好做成泛型
        LetvBaseBean<T> bean;
        bean = parse(result);                    //如果该方法引起解析不正确会抛异常

        if (!checkData(bean)) {
            throw new Exception("check data and data is invalid");    //如果解析正常而数据错误则统一抛此异常
        }

        return bean;
    }

    /**
     * 传入result将其解析成对象后抛出
     */
    protected LetvBaseBean<T> parse(String result) throws Exception{
        return null;
    }

    /**
     * 将解析出来的对象统一处理（不覆盖则default）
     */
    protected boolean checkData(LetvBaseBean<T> bean) {
        return checkDataDefault(bean);
    }

    private boolean checkDataDefault(LetvBaseBean<T> bean) {
        // Passes non-null beans that either report failure or succeed with valid data; a null
        // bean, as the default parse returns, is rejected.
        return bean != null && (!bean.isSuccess() || bean.isDataValid());
    }

    @Override
    protected boolean isNeedIpPolling() {
        return AppConfig.isNeedIpLooping();
    }
}
