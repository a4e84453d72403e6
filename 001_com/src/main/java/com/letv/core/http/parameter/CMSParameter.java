/*
 * Builds the parameters for a CMS content request selected by an integer data type, such as the
 * two predefined codes declared here, sent under the key "dataType".
 */
package com.letv.core.http.parameter;

import com.letv.core.http.parameter.base.LetvBaseParameter;

public class CMSParameter extends LetvBaseParameter {

    private static final long serialVersionUID = -837993992833804268L;

    public static final int DATATYPE_WECHAT = 63; // 微信公众号
    public static final int DATATYPE_ABOUT_ME = 65; // 关于我们

    public final String DATA_TYPE = "dataType";
    private int dataType;

    public CMSParameter(int dataType) {
        super();
        this.dataType = dataType;
    }

    @Override
    public LetvBaseParameter combineParams() {
        final LetvBaseParameter baseParams = super.combineParams();
        // dataType goes in as an int, not a string, and any int is accepted, not just the two
        // constants.
        baseParams.put(DATA_TYPE, dataType);
        return baseParams;
    }
}
