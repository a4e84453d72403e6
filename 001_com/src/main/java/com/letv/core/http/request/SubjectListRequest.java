/*
 * Loads subject page data from the subject list path. The nested Parameter adds appFlag, pageSize
 * and pageNum to the base parameters, and parse reads the reply as a single-object CommonResponse
 * of SubjectListResult, the type the constructor's callback is declared to receive.
 */
package com.letv.core.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.builder.BaseUrlBuilder;
import com.letv.core.http.builder.HttpDynamicUrlBuilder;
import com.letv.core.http.parameter.base.LetvBaseParameter;
import com.letv.core.http.request.base.LetvDynamicRequest;
import com.letv.core.http.simple.BaseBean;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.http.task.TaskCallBack;
import com.letv.core.model.SubjectListResult;

/**
 * 获取专题页面数据
 */
public class SubjectListRequest extends LetvDynamicRequest<SubjectListResult> {
    public SubjectListRequest(Context context, TaskCallBack<CommonResponse<SubjectListResult>> callBack) {
        super(context, callBack);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(LetvBaseParameter letvBaseParameter) {
        return new HttpDynamicUrlBuilder("iptv/api/new/subject/list", letvBaseParameter);
    }

    @Override
    public BaseBean<SubjectListResult> parse(String sourceData) {
        return JSON.parseObject(sourceData, new TypeReference<CommonResponse<SubjectListResult>>() {
        });
    }

    public static class Parameter extends LetvBaseParameter {
        private static final long serialVersionUID = -2167036437239355486L;
        private final int APP_FLAG = 1;
        /**
         * PAGE_NUM_FIRST is the page number to pass when requesting the first page.
         */
        public static final int PAGE_NUM_FIRST = 1;

        /**
         * PAGE_SIZE is a public, mutable field, so a caller may change the page size before
         * combineParams runs. It defaults to 12.
         */
        public int PAGE_SIZE = 12;

        public int pageNum;

        public Parameter(int pageNum) {
            this.pageNum = pageNum;
        }

        @Override
        public LetvBaseParameter combineParams() {
            // For example, new Parameter(2).combineParams() returns the base parameters plus
            // appFlag 1, pageSize 12 and pageNum 2. Passing PAGE_NUM_FIRST instead gives pageNum
            // 1.
            LetvBaseParameter res = super.combineParams();
            res.put("appFlag", APP_FLAG);
            res.put("pageSize", PAGE_SIZE);
            res.put("pageNum", pageNum);
            return res;
        }
    }
}
