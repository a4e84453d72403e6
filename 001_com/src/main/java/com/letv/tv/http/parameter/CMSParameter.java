/*
 * Requests one CMS data type, chosen by the constructor argument and sent as dataType alongside
 * the common parameters.
 */
package com.letv.tv.http.parameter;

import com.letv.core.http.impl.HttpCommonParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;

public class CMSParameter extends HttpCommonParameter {

    private static final long serialVersionUID = -837993992833804268L;


    public static final int DATATYPE_WECHAT = 63;
    public static final int DATATYPE_ABOUT_ME = 65;

    public static final String DATA_TYPE = "dataType";

    public CMSParameter(int dataType) {
        this.dataType = dataType;
    }

    /**
     * The initializer 63 runs before the constructor body, so the constructor argument replaces
     * it.
     */
    private int dataType = 63;

    @Override
    public LetvBaseCommonParameter combineParams() {
        LetvBaseCommonParameter params = super.combineParams();
        params.put(DATA_TYPE, dataType);
        return params;
    }
}
