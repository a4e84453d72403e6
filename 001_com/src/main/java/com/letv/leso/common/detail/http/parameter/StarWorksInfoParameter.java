/*
 * Parameters for a star's representative works call: combineParams adds lc and splatid from
 * ParameterUtils, the star name, an empty session and num fixed at 1.
 */
package com.letv.leso.common.detail.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.leso.common.http.parameter.LesoBaseParameter;
import com.letv.leso.common.utils.ParameterUtils;

/**
 * 明星代表作接口参数
 */
public class StarWorksInfoParameter extends LesoBaseParameter {

    private static final long serialVersionUID = -448239124182130427L;

    private static final String KEY_LC = "lc";
    
    private static final String KEY_NAME = "name";
    
    private static final String KEY_SESSION = "session";
    
    private static final String KEY_NUM = "num";

    private final String mName;
    
    private final String mSession;
    
    private final int mNum;

    private RequestParams2 mParameter;

    public StarWorksInfoParameter(String name){
        // Only the name differs between instances; session is always empty and num is always 1 for
        // this request.
        mName = name;
        mSession = "";
        mNum = 1;
    }

    @Override
    public RequestParams2 combineParams() {
        mParameter = super.combineParams();

        // The lc and splatid values are not stored in the object; each build asks ParameterUtils
        // for them again.
        mParameter.put(KEY_LC, ParameterUtils.getLc());
        mParameter.put(KEY_NAME, mName);
        mParameter.put(KEY_SESSION, mSession);
        mParameter.put(KEY_NUM, mNum);
        mParameter.put("splatid", ParameterUtils.getSplatid());

        return mParameter;
    }
}
