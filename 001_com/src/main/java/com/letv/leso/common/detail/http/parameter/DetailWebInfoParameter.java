/*
 * Builds request parameters from the base set plus a string aid and a site, both fixed when the
 * object is constructed.
 */
package com.letv.leso.common.detail.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.leso.common.http.parameter.LesoBaseParameter;

public class DetailWebInfoParameter extends LesoBaseParameter {

    private static final long serialVersionUID = -5634844965364632935L;

    private final String AID = "aid";
    private final String SITE = "site";

    private final String AID_VALUE;

    private final String SITE_VALUE;

    private RequestParams2 mParameter;

    public DetailWebInfoParameter(String oid, String site){
        // The constructor's oid argument is sent under the key aid.
        AID_VALUE = oid;
        SITE_VALUE = site;
    }

    @Override
    public RequestParams2 combineParams() {
        // Both values are added on each call, and neither is checked for null before it is passed
        // to put.
        mParameter = super.combineParams();
        mParameter.put(AID, AID_VALUE);
        mParameter.put(SITE, SITE_VALUE);
        return mParameter;
    }
}
