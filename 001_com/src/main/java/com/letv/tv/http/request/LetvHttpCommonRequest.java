/*
 * Base for requests served from the common domain list. It picks a DomainSelector from the
 * request's source domain and AppConfig's common IPs. Parsing is split into parse, which
 * subclasses override, and checkData, which decides whether parseData returns the bean or throws.
 * IP polling follows AppConfig.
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

public abstract class LetvHttpCommonRequest<T> extends LetvHttpBaseRequest {

    public LetvHttpCommonRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    protected DomainSelector getHttpDomainManager(HttpRequest builder) {
        // A null builder yields no selector.
        if (builder != null)
            return DomainManager.getInstance().getOrCreateDomain(builder.getSourceDomain(), AppConfig.getCommonIps());
        return null;
    }

    @Override
    public LetvBaseBean<T> parseData(String sourceData) throws Exception {
        LetvBaseBean<T> data = parse(sourceData);
        if (checkData(data))
            return data;
        // Callers of parseData never receive a bean that failed checkData; they get this exception
        // instead.
        throw new Exception("check data and data is invalid");
    }

    protected LetvBaseBean<T> parse(String data) throws Exception {
        // A subclass that overrides neither this nor parseData gets null, which the default check
        // rejects, so parseData throws for it.
        return null;
    }

    protected boolean checkData(LetvBaseBean<T> data) {
        return checkDataDefault(data);
    }

    private boolean checkDataDefault(LetvBaseBean<T> data) {
        // A null bean gives false. A failed response (isSuccess false) gives true whatever its
        // data. A successful one gives isDataValid, so an error reply is passed on while a success
        // without valid data is refused.
        return data != null && (!data.isSuccess() || data.isDataValid());
    }

    @Override
    protected boolean isNeedIpPolling() {
        return AppConfig.isNeedIpLooping();
    }
}
