/*
 * Fetches the holiday list from a static endpoint and parses it into a list response of
 * HolidayInfoModel. It extends LetvHttpStaticRequest and uses StaticUrlBuilder, unlike the user
 * requests that go through LetvHttpCommonRequest and CommonUrlBuilder.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.http.request.LetvHttpStaticRequest;
import com.letv.tv.http.builder.StaticUrlBuilder;
import com.letv.tv.http.model.HolidayInfoModel;

public class HolidayRequest extends LetvHttpStaticRequest<HolidayInfoModel> {

    public HolidayRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }


    @Override
    public HttpRequest getRequestUrl(RequestParams2 requestParameter) {
        return new StaticUrlBuilder("/api/page/holiday/holidays.json", requestParameter);
    }

    @Override
    protected LetvBaseBean<HolidayInfoModel> parse(String sourceData) {
        // parse declares no checked exception here, so a fastjson parse failure surfaces as an
        // unchecked exception.
        return JSON.parseObject(sourceData,new TypeReference<CommonListResponse<HolidayInfoModel>>() { });
    }

}
