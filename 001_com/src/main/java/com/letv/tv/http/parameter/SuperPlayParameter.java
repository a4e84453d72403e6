/*
 * Adds containerId and viptype, both taken unchanged from the constructor, to the common
 * parameters.
 */
package com.letv.tv.http.parameter;

import com.letv.core.http.impl.HttpCommonParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;

public class SuperPlayParameter extends HttpCommonParameter {

    private static final long serialVersionUID = -8952515109488497508L;

    /**
     * Public values for the vipType argument. The class sends whatever string it receives and does
     * not check it against these.
     */
    public static final String NO_VIP = "0";
    public static final String VIP = "1";

    private static final String CONTAINERID = "containerId";
    private static final String VIP_TYPE = "viptype";

    private final String mContainerId;
    private final String mVipType;

    public SuperPlayParameter(String containerId, String vipType){
        this.mContainerId = containerId;
        this.mVipType = vipType;
    }

    @Override
    public LetvBaseCommonParameter combineParams() {
        LetvBaseCommonParameter param = super.combineParams();
        param.put(CONTAINERID, mContainerId);
        param.put(VIP_TYPE, mVipType);
        return param;
    }
}
