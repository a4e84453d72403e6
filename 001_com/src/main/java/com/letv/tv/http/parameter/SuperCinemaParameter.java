/*
 * Builds parameters for a cinema request: cinemaId and subjecttype from the constructor, the user
 * id read from LoginUtils on each combine, and a support3D flag of "1" or "0".
 */
package com.letv.tv.http.parameter;

import com.letv.core.http.impl.HttpCommonParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;
import com.letv.core.login.utils.LoginUtils;
import com.letv.core.utils.DevicesUtils;

public class SuperCinemaParameter extends HttpCommonParameter {
    private static final long serialVersionUID = 6959497894941746165L;
    private static final String SUPER_CINEMA_ID_KEY = "cinemaId";
    private static final String SUPER_CINEMA_TYPE_KEY = "subjecttype";
    private static final String SUPER_CINEMA_UID_KEY = "userid";
    private static final String SUPPORT3D = "support3D";
    private static final String SUPPORT_3D_TRUE = "1";
    private static final String SUPPORT_3D_FALSE = "0";

    private final String mSpecialTopicId;
    private final String mSpecialTopicType;
    /**
     * The constructor replaces this default in every case, so the value sent depends only on the
     * device check.
     */
    private String mSupport3D = SUPPORT_3D_TRUE;//是否支持3D，值：1支持0不支持，默认支持

    public SuperCinemaParameter(String specialTopicId, String specialTopicType){
        mSpecialTopicId = specialTopicId;
        mSpecialTopicType = specialTopicType;
        // The 3D check runs once, at construction. combineParams then reuses the stored flag on
        // every call without checking again.
        if (DevicesUtils.isSupport3D()) {
            mSupport3D = SUPPORT_3D_TRUE;
        } else {
            mSupport3D = SUPPORT_3D_FALSE;
        }
    }

    @Override
    public LetvBaseCommonParameter combineParams() {
        LetvBaseCommonParameter param = super.combineParams();
        param.put(SUPER_CINEMA_ID_KEY, mSpecialTopicId);
        param.put(SUPER_CINEMA_TYPE_KEY, mSpecialTopicType);
        // Unlike the 3D flag, the user id is read on every combineParams call, so it reflects the
        // login state at that moment.
        param.put(SUPER_CINEMA_UID_KEY, LoginUtils.getUid());
        param.put(SUPPORT3D, mSupport3D);
        return param;
    }
}
