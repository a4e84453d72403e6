/*
 * Adds a single teamId, fixed at construction, to the base request parameters each time
 * combineParams runs.
 */
package com.letv.leso.common.detail.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.leso.common.http.parameter.LesoBaseParameter;

public class SportTeamParameter extends LesoBaseParameter {

    private static final long serialVersionUID = -5634844965364632935L;

    private final String TEAM_ID = "teamId";

    private final String TEAM_ID_VALUE;

    private RequestParams2 mParameter;

    public SportTeamParameter(String teamId) {
        TEAM_ID_VALUE = teamId;
    }

    @Override
    public RequestParams2 combineParams() {
        // mParameter keeps the most recently built set between calls.
        mParameter = super.combineParams();
        mParameter.put(TEAM_ID, TEAM_ID_VALUE);
        return mParameter;
    }
}
