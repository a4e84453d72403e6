/*
 * Adds a single videoId parameter, taken unchanged from the constructor, to the parent's common
 * parameters. No null or empty check is made here.
 */
package com.letv.tv.http.parameter;

import com.letv.core.http.impl.HttpCommonParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;

public class PlayPayParameter extends HttpCommonParameter {
    private static final String VID = "videoId";

    private static final long serialVersionUID = -4778050306840204186L;

    private final String mVid;

    public PlayPayParameter(String vid){
        this.mVid = vid;
    }

    @Override
    public LetvBaseCommonParameter combineParams() {
        LetvBaseCommonParameter param = super.combineParams();
        param.put(VID, mVid);
        return param;
    }
}
