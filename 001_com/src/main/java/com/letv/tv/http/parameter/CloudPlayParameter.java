/*
 * Builds a cloud playback request from a PlayModel, sending its video id together with the current
 * login token.
 */
package com.letv.tv.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.login.utils.LoginUtils;
import com.letv.tv.model.PlayModel;

public class CloudPlayParameter extends HttpCommonParameter {

    private static final long serialVersionUID = 8223233790013415456L;
    private static final String VIDEO_ID = "vid";
    private static final String SSO_TOKEN = "sso_tk";

    private final PlayModel mPlayModel;

    public CloudPlayParameter(PlayModel plateModel) {
        mPlayModel = plateModel;
    }

    @Override
    public RequestParams2 combineParams() {
        RequestParams2 params = super.combineParams();
        // The model is dereferenced here and not in the constructor, so a null model fails only
        // when the parameters are built.
        params.put(VIDEO_ID, mPlayModel.getVrsVideoInfoId());
        params.put(SSO_TOKEN, LoginUtils.getToken());
        return params;
    }
}
