package com.letv.tv.http.parameter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.bean.CommonResponse;
import com.letv.core.http.bean.LetvBaseBean;
import com.letv.core.http.builder.HttpDynamicUrlBuilder;
import com.letv.core.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.core.http.impl.LetvBaseParameter;
import com.letv.core.http.request.LetvHttpCommonRequest;
import com.letv.tv.http.model.MonthlyPaymentStatusModel;

/**
 * Queries monthly payment status and yields a MonthlyPaymentStatusModel.
 */
public class QueryMonthlyPaymentStatusRequst extends LetvHttpCommonRequest<MonthlyPaymentStatusModel> {

    public QueryMonthlyPaymentStatusRequst(Context context, TaskCallBack callback) {
        super(context, callback);
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter applicationParameter) {
        // A relative path that HttpDynamicUrlBuilder combines with the given parameters.
        return new HttpDynamicUrlBuilder("iptv/api/new/vip/v2/queryMonthlyPaymentStatus.json", applicationParameter);
    }

    @Override
    protected LetvBaseBean<MonthlyPaymentStatusModel> parse(String input) throws Exception {
        // The anonymous TypeReference subclass keeps the generic type at runtime, so the body is
        // parsed as CommonResponse<MonthlyPaymentStatusModel>. Malformed input throws to the
        // caller.
        return JSON.parseObject(input, new TypeReference<CommonResponse<MonthlyPaymentStatusModel>>() {
        });
    }
}
