package com.letv.leso.data.request;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.leso.common.detail.http.parameter.PlayerVideosParameter;

/**
 * The parameters of a player's videos: the player's id (with the device and user key).
 */
public class DetailVideoRequest extends PlayerVideosParameter {

    /**
     * Kept fixed so serialized instances stay readable.
     */
    private static final long serialVersionUID = 1L;

    public DetailVideoRequest(String id) {
        super(id);
    }

    /**
     * Exposes the inherited parameters: the player's id, with the device and user key.
     */
    public RequestParams2 build() {
        return combineParams();
    }
}
