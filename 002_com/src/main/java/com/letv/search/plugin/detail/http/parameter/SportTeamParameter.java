/*
 * Adds one team id, given at construction, under the key teamId to the base request parameters.
 */
package com.letv.search.plugin.detail.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.search.plugin.http.parameter.LesoBaseParameter;

public class SportTeamParameter extends LesoBaseParameter {

    private static final long serialVersionUID = -5634844965364632935L;
    private final String TEAM_ID;
    private final String TEAM_ID_VALUE;

    /**
     * The key is assigned here as an instance field rather than a static constant, but it is
     * always teamId.
     */
    public SportTeamParameter(String teamIdValue) {
        TEAM_ID = "teamId";
        TEAM_ID_VALUE = teamIdValue;
    }

    private RequestParams2 mParameter = null;

    @Override
    public RequestParams2 combineParams() {
        mParameter = super.combineParams();
        mParameter.put(TEAM_ID, TEAM_ID_VALUE);
        return mParameter;
    }

}
