/*
 * Sends an activation scene string and a type number, both fixed at construction, on top of the
 * common parameters.
 */
package com.letv.tv.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;

public class IOUActivatedParameter extends HttpCommonParameter {

    private static final String ACTIVE_SCENE = "activeScene";
    private static final String ACTIVE_TYPE = "activeType";
    
    private final String mActiveScene;
    private final int mActiveType;

    public IOUActivatedParameter(String activeScene, int activeType) {
        mActiveScene = activeScene;
        mActiveType = activeType;
    }

    @Override
    public RequestParams2 combineParams() {
        RequestParams2 params = super.combineParams();
        params.put(ACTIVE_SCENE, mActiveScene);
        // The type is put as an int, and the scene string is passed unchanged.
        params.put(ACTIVE_TYPE, mActiveType);
        return params;
    }
}
