package com.letv.leso.request.params;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.leso.common.detail.http.parameter.SportTeamParameter;

/**
 * The parameters of one team's match list: the team's id.
 */
public class TeamScheduleParams extends SportTeamParameter {

    private static final long serialVersionUID = 1L;

    public TeamScheduleParams(String teamId) {
        super(teamId);
    }

    /**
     * Only the parent's parameters, team id included; nothing is added here.
     */
    public RequestParams2 build() {
        return combineParams();
    }
}
