package com.letv.leso.data.request;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.leso.common.detail.http.parameter.PlayerProfileParameter;

/**
 * The parameters of a player's profile: the player's id.
 */
public class DetailRequestByStar extends PlayerProfileParameter {

    /**
     * Kept fixed so serialized instances stay readable.
     */
    private static final long serialVersionUID = 1L;

    public DetailRequestByStar(String id) {
        super(id);
    }

    /**
     * Exposes the inherited parameters: the player's id.
     */
    public RequestParams2 build() {
        return combineParams();
    }
}
