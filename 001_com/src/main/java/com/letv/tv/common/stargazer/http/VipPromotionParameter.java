/*
 * Builds the query parameters for the member promotion floor request by taking the common
 * parameters from the base class and adding posIds, pid and vid to them.
 */
package com.letv.tv.common.stargazer.http;

import android.text.TextUtils;

import com.letv.core.http.impl.LetvBaseCommonParameter;
import com.letv.core.http.parameter.HttpDynamicParameter;

/**
 * 会员推广楼层 接口请求参数
 */
public class VipPromotionParameter extends HttpDynamicParameter {
    private static final long serialVersionUID = -1071809218457263954L;
    private final String mPosIds;
    private final String mPid;
    private final String mVid;
    public VipPromotionParameter(String posIds, String pid, String vid) {
        mPosIds = posIds;
        this.mPid = pid;
        this.mVid = vid;
    }
    @Override
    public LetvBaseCommonParameter combineParams() {
        // Each key is added only when its value is neither null nor empty, so a missing argument
        // leaves that key out of the request instead of sending it blank.
        LetvBaseCommonParameter params = super.combineParams();
        if (!TextUtils.isEmpty(mPosIds)) {
            params.put("posIds", mPosIds);
        }
        if (!TextUtils.isEmpty(mPid)) {
            params.put("pid", mPid);
        }
        if (!TextUtils.isEmpty(mVid)) {
            params.put("vid", mVid);
        }
        return params;
    }
}
