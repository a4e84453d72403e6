/*
 * Supplies the user id for a desk recommendation request, adding it under "userid" to the
 * superclass's common parameters.
 */
package com.letv.tv.http.parameter;

import com.letv.core.http.impl.HttpCommonParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;

public class DeskRecommendParameter extends HttpCommonParameter {
    private static final long serialVersionUID = -8078642001966989275L;
    private static final String USERID = "userid";
    private String mUid;

    public DeskRecommendParameter(String uid) {
        this.mUid = uid;
    }

    @Override
    public LetvBaseCommonParameter combineParams() {
        LetvBaseCommonParameter commonParameter = super.combineParams();
        commonParameter.put(USERID, mUid);
        return commonParameter;
    }

    /**
     * Replaces the id given to the constructor; the value is read when combineParams builds the
     * map, so only later calls see it.
     */
    public void setUserid(String userid) {
        this.mUid = userid;
    }
}
