/*
 * Builds the parameters for a main-content query: a fixed parent channel id, a label count, and a
 * mode chosen from the three public constants, all added onto the common set.
 */
package com.letv.tv.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;

public class ChildMainContentParameter extends HttpCommonParameter {

    private static final long serialVersionUID = 5039116666622215061L;

    /**
     * Pass one of these as the choice argument; it is sent unchanged under the mcode key.
     */
    public static final int MALE_MODE = 1;
    public static final int FEMALE_MODE = 2;
    public static final int CHILD_MODE = 3;
    
    private static final String PARENTCHANNELID_KEY = "parentChannelId";
    private static final String MODE_KEY = "mcode";
    private static final String VNUM_KEY = "vnum";
    
    private final String vnumValue;
    private final int modeValue;
    
    /**
     * @param vnum 查询的标签个数
     * @param choice 查询的模式： <br/> 1.男生模式 2.女生模式 3.儿童模式
     */
    public ChildMainContentParameter(String vnum, int choice) {
        this.vnumValue = vnum;
        this.modeValue = choice;
    }
    
    @Override
    public RequestParams2 combineParams() {
        RequestParams2 params = super.combineParams();
        // The parent channel id is a literal, so every instance queries the same channel whatever
        // the constructor arguments.
        params.put(PARENTCHANNELID_KEY, "795");
        params.put(VNUM_KEY, vnumValue);
        params.put(MODE_KEY, modeValue);
        return params;
    }
}
