/*
 * Parameters for a star's works list call. combineParams adds lc and splatid from ParameterUtils
 * and the name, category and dataType given to the constructor. It also adds an empty session, num
 * fixed at 1 and ps fixed at 200.
 */
package com.letv.leso.common.detail.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.leso.common.http.parameter.LesoBaseParameter;
import com.letv.leso.common.utils.ParameterUtils;

/**
 * 明星代表作列表接口参数
 */
public class StarWorksListParameter extends LesoBaseParameter {

    private static final long serialVersionUID = 8097708323814296725L;

    private static final String KEY_LC = "lc";
    
    private static final String KEY_NAME = "name";
    
    private static final String KEY_SESSION = "session";
    
    private static final String KEY_NUM = "num";
    
    private static final String KEY_PS = "ps";
    
    private static final String KEY_CATEGORY = "category";
    
    private static final String KEY_DATA_TYPE = "dataType";

    private final String mName;
    
    private final String mSession;
    
    private final int mNum;
    
    private final int mPs;
    
    private final String mCategory;
    
    private final String mDataType;

    private RequestParams2 mParameter;

    /**
     * Only name, category and dataType vary between instances, and they are passed through as
     * strings without checks.
     */
    public StarWorksListParameter(String name, String category, String dataType){
        mName = name;
        mSession = "";
        mNum = 1;
        // Sent under the key ps with the value 200 for every instance.
        mPs = 200;
        mCategory = category;
        mDataType = dataType;
    }

    @Override
    public RequestParams2 combineParams() {
        mParameter = super.combineParams();

        mParameter.put(KEY_LC, ParameterUtils.getLc());
        mParameter.put(KEY_NAME, mName);
        mParameter.put(KEY_SESSION, mSession);
        mParameter.put(KEY_NUM, mNum);
        mParameter.put(KEY_PS, mPs);
        mParameter.put(KEY_CATEGORY, mCategory);
        mParameter.put(KEY_DATA_TYPE, mDataType);
        // splatid uses a literal key rather than a constant, and like lc it is read from
        // ParameterUtils on each call.
        mParameter.put("splatid", ParameterUtils.getSplatid());
        return mParameter;
    }
}
