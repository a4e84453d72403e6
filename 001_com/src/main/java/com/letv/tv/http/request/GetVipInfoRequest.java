/*
 * Fetches the user's VIP info and decodes it with fastjson into a CommonResponse holding a
 * GetVipInfoModel. checkData rejects a missing bean, or one without data, before the inherited
 * check runs. CloudMyVideosRequest uses the same guard.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.tv.http.model.GetVipInfoModel;

public class GetVipInfoRequest extends LetvHttpCommonRequest<GetVipInfoModel> {

    public GetVipInfoRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    protected boolean checkData(LetvBaseBean<GetVipInfoModel> data) {
        // The cast relies on parse below producing a CommonResponse. A null bean, or a reply whose
        // data is null, fails without reaching super.checkData.
        CommonResponse<GetVipInfoModel> response = (CommonResponse<GetVipInfoModel>) data;
        if (response == null) {
            return false;
        }
        if (response.getData() == null) {
            return false;
        }
        return super.checkData(data);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        return new CommonUrlBuilder("iptv/api/v2/user/getVipInfo.json", parameter);
    }

    @Override
    protected LetvBaseBean<GetVipInfoModel> parse(String data) throws Exception {
        return JSON.parseObject(data, new TypeReference<CommonResponse<GetVipInfoModel>>() {});
    }

}
