/*
 * Builds album request parameters by adding the int aid and type and the websiteId string, all
 * fixed at construction, on top of the base parameters.
 */
package com.letv.search.plugin.detail.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.search.plugin.http.parameter.LesoBaseParameter;

/**
 * <b>专辑视频</b></br> </b> </br>
 *
 */
public class DetailParameter extends LesoBaseParameter {

    private static final long serialVersionUID = -5634844965364632935L;
    private final int aid;
    private final int type;
    private final String websiteId;
    private static final String AID = "aid";
    private static final String TYPE = "type";
    private static final String WEBSITE_ID = "websiteId";

    public DetailParameter(int aid, int type, String websiteId) {
        this.aid = aid;
        this.type = type;
        this.websiteId = websiteId;
    }

    private RequestParams2 mParameter = null;

    /**
     * Each call reassigns mParameter from super.combineParams() and puts the three values onto
     * that result. websiteId is passed to put without a null check.
     */
    @Override
    public RequestParams2 combineParams() {
        mParameter = super.combineParams();
        mParameter.put(AID, aid);
        mParameter.put(TYPE, type);
        mParameter.put(WEBSITE_ID, websiteId);
        return mParameter;
    }
}
