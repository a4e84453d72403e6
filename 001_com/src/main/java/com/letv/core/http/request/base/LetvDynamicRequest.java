/*
 * Base for requests whose host comes from the dynamic domain list. It picks a domain manager for
 * the builder's source domain and wraps subclass parsing in a validity check. Subclasses supply
 * parse; parseData calls it, swallows its exceptions, and throws one generic exception whenever
 * the result fails isBeanValid.
 */
package com.letv.core.http.request.base;

import android.content.Context;

import com.letv.core.http.DomainManagerController;
import com.letv.core.http.HttpDomainManager;
import com.letv.core.http.builder.BaseUrlBuilder;
import com.letv.core.http.core.LetvTeleHttpAsyncRequest;
import com.letv.core.http.simple.BaseBean;
import com.letv.core.http.task.TaskCallBack;
import com.letv.core.utils.AppConfigUtils;

/**
 * 使用动态域名的请求
 */
public abstract class LetvDynamicRequest<T> extends LetvTeleHttpAsyncRequest{


    public LetvDynamicRequest(Context context, TaskCallBack taskCallBack) {
        super(context, taskCallBack);
    }

    @Override
    protected HttpDomainManager getDomainManager(BaseUrlBuilder builder) {
        // A null builder yields no manager; otherwise the controller supplies the manager for the
        // builder's source domain together with the dynamic IP list.
        return builder == null ? null : DomainManagerController.getInstance().getOrCreatManager(builder.getSourceDomain(), AppConfigUtils.getDynamicDomainIps());
    }

    @SuppressWarnings("RedundantThrows")
    @Override
    public BaseBean<T> parseData(String dataJson) throws Exception{
        BaseBean<T> temp = null;
        try {
            // An exception here is only printed; temp stays null and the check below turns it into
            // the generic exception.
            temp = parse(dataJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!isBeanValid(temp)) {
            throw new Exception("check data and data is invalid");
        }
        return temp;
    }

    /**
     * 子类需重写该方法处理
     */
    protected BaseBean<T> parse(String dataJson) throws Exception {
        // The default yields null, which isBeanValid rejects, so a subclass that overrides neither
        // parse nor parseData always fails.
        return null;
    }

    /**
     * 由子类对处理结果做出判断，是否是有效数据
     */
    protected boolean isBeanValid(BaseBean<T> bean) {
        // Accepts a non-null bean that either reports failure or carries valid data: isSuccess
        // true with isDataValid false gives false, so parseData throws, while isSuccess false
        // gives true, so a server error bean is returned.
        return bean != null && (!bean.isSuccess() || bean.isDataValid());
    }

}
