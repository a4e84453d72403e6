/*
 * Base for requests served from the static domain list. It mirrors LetvHttpCommonRequest but takes
 * AppConfig's static IPs and has a checkData that accepts every bean. It also overrides the
 * default cache time. parseData still runs parse and then checkData, so subclasses supply only the
 * path and the parser.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.letv.core.http.request.LetvHttpBaseRequest;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.domain.DomainManager;
import com.letv.coresdk.domain.DomainSelector;
import com.letv.core.utils.AppConfig;

public abstract class LetvHttpStaticRequest<T> extends LetvHttpBaseRequest {
    public LetvHttpStaticRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    protected DomainSelector getHttpDomainManager(HttpRequest builder) {
        if (null != builder) {
            return DomainManager.getInstance().getOrCreateDomain(builder.getSourceDomain(),
                    AppConfig.getCommonStaticIps());
        }
        return null;
    }

    @Override
    public LetvBaseBean<T> parseData(String sourceData) throws Exception {
        LetvBaseBean<T> data = parse(sourceData);
        if (checkData(data)) {
            return data;
        } else {
            throw new Exception("check data and data is invalid");
        }
    }

    /**
     * Declared without throws Exception, so overriding parse methods cannot throw checked
     * exceptions. With this default, parseData returns null because checkData accepts it.
     */
    protected LetvBaseBean<T> parse(String data) {
        return null;
    }

    protected boolean checkData(LetvBaseBean<T> data) {
        // Accepts every bean, null included, so the exception in parseData is reached only if a
        // subclass overrides this.
        return true;
    }

    @Override
    protected boolean isNeedIpPolling() {
        return AppConfig.isNeedIpLooping();
    }

    @Override
    protected long getDefaultCacheTime() {
        // 300 * 1000 = 300000, returned in place of the base class default.
        return 300 * 1000;
    }
}
