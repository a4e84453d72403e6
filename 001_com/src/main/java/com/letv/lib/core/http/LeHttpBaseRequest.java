/*
 * Request base that wires IP polling and response parsing into LetvHttpBaseRequest. Polling
 * follows the LeHttpTools switch, and the domain selector combines the builder's source domain
 * with the IPs a subclass returns from getDomainIps. parseData is a template: subclasses override
 * parse to turn response text into a bean and may override checkBean to tighten validation.
 */
package com.letv.lib.core.http;

import android.content.Context;
import android.text.TextUtils;

import com.letv.core.http.request.LetvHttpBaseRequest;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.domain.DomainManager;
import com.letv.coresdk.domain.DomainSelector;
import com.letv.lib.core.utils.LeHttpTools;

/**
 * 描述：请求基类;Ip 轮询，统一添加集成DomainManager,解析数据
 */
public abstract class LeHttpBaseRequest<T> extends LetvHttpBaseRequest {

    public LeHttpBaseRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    protected boolean isNeedStethoDebug() {
        return false;
    }

    @Override
    protected boolean isNeedIpPolling() {
        return LeHttpTools.isIpLoopOpen();
    }

    @Override
    protected DomainSelector getHttpDomainManager(HttpRequest builder) {
        // Null is returned when the builder or its domain is empty, or when getDomainIps yields no
        // IPs; this class's own getDomainIps returns null, so only subclasses that supply IPs get
        // a selector.
        DomainSelector domainManager = null;
        String builderDomain = getBuilderDomain(builder);
        if (!TextUtils.isEmpty(builderDomain)) {
            String[] builderIps = getDomainIps();
            if (builderIps == null || builderIps.length == 0) {
                return null;
            }
            domainManager = DomainManager.getInstance().getOrCreateDomain(builderDomain, builderIps);
        }
        return domainManager;
    }

    @Override
    protected String getUserAgent() {
        return LeHttpTools.getUserAgent();
    }

    /**
     * 通过builder 获取到域名
     */
    protected String getBuilderDomain(HttpRequest builder) {
        if (builder == null) {
            return null;
        }
        return builder.getSourceDomain();
    }

    /**
     * 添加域名IP 用于自定义域名寻找相关的IPS
     */
    protected String[] getDomainIps() {
        return null;
    }

    @Override
    public LetvBaseBean<T> parseData(String content) throws Exception {
        LetvBaseBean<T> bean = null;
        try {
            // An exception from parse is only printed; bean stays null, so checkBean fails and the
            // caller sees the generic exception below instead of the original cause.
            bean = parse(content);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!checkBean(bean)) {
            throw new Exception("check data and data is invalid");
        }
        return bean;
    }

    /**
     * 解析数据 需要子类进一步的实现
     */
    protected LetvBaseBean<T> parse(String content) throws Exception {
        // The default yields null, so a subclass that does not override parse always fails
        // parseData.
        return null;
    }

    /**
     * 检查bean 是否是有效的
     * 父类实现 判断Bean 非空
     */
    protected boolean checkBean(LetvBaseBean<T> bean) {
        if (bean == null) {
            return false;
        }
        return true;
    }

}
