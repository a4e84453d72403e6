/*
 * Supplies parameters for the recommended-movies request; combineParams adds nothing of its own
 * and returns the common set from CommonHttpParameter, keeping it in mParameter.
 */
package com.letv.tv.pay.model.parameter;

import com.letv.pay.model.http.base.LetvBaseParameter;
import com.letv.pay.model.http.parameter.CommonHttpParameter;

/**
 * @Todo 推荐影片
 */
public class RecommendMoviesParameter extends CommonHttpParameter {


    private LetvBaseParameter mParameter;

    public RecommendMoviesParameter(String orderNo) {
        super();
    }

    @Override
    public LetvBaseParameter combineParams() {
        mParameter = super.combineParams();
        return mParameter;
    }

}
