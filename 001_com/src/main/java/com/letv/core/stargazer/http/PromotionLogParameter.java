/*
 * Request parameters for a promotion log upload: the base parameters plus type 1, model 0 and the
 * given log text under logs.
 */
package com.letv.core.stargazer.http;

import com.letv.core.http.parameter.base.LetvBaseParameter;

/**
 * 观星数据日志上传接口
 */

public class PromotionLogParameter extends LetvBaseParameter {

    private static final long serialVersionUID = 1L;

    private static final String TYPE  = "type";
    private static final String MODEL = "model";
    private static final String LOG   = "logs";

    // 日志类型：观星log日志
    private static final int LOG_TYPE_PROMOTION = 1;

    private final String log;

    public PromotionLogParameter(String log) {
        this.log = log;
    }

    @Override
    public LetvBaseParameter combineParams() {
        LetvBaseParameter params = super.combineParams();
        // LOG_TYPE_PROMOTION is 1, which marks the log as a promotion log.
        params.put(TYPE, LOG_TYPE_PROMOTION);
        params.put(MODEL, 0);
        params.put(LOG, log);
        return params;
    }
}
