/*
 * Builds promotion request parameters with the same keys and rules as
 * StargazerNewPromotionsParameter: optional posIds, pid and vid, plus vet from LoginUtils. Null
 * constructor arguments leave fields null, and combineParams drops null or empty fields.
 */
package com.letv.tv.http.parameter;

import android.text.TextUtils;

import com.letv.core.http.impl.HttpCommonParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;
import com.letv.core.login.utils.LoginUtils;

public class StargazerPromotionsParameter extends HttpCommonParameter {
    private static final String POSIDS = "posIds";
    private static final String PID = "pid";
    private static final String VID = "vid";

    private static final String VET = "vet";
    private static final long serialVersionUID = -4899608613948700703L;
    private String mPosIds;
    private String mPid;
    private String mVid;

    /**
     * This form leaves pid and vid null, so the request carries at most posIds and vet.
     */
    public StargazerPromotionsParameter(String posIds){
        if (posIds != null) {
            this.mPosIds = posIds;
        }
    }

    public StargazerPromotionsParameter(String posIds, String pid, String vid){
        if (posIds != null) {
            this.mPosIds = posIds;
        }
        if (pid != null) {
            this.mPid = pid;
        }
        if (vid != null) {
            this.mVid = vid;
        }
    }

    @Override
    public LetvBaseCommonParameter combineParams() {
        LetvBaseCommonParameter params = super.combineParams();
        // Example: posIds "a", pid "" and vid "v9" put posIds and vid but not pid.
        if(!TextUtils.isEmpty(mPosIds)) {
            params.put(POSIDS, mPosIds);
        }
        if(!TextUtils.isEmpty(mPid)) {
            params.put(PID, mPid);
        }
        if(!TextUtils.isEmpty(mVid)) {
            params.put(VID, mVid);
        }
        // vet is read at combine time and always included, whatever the optional ids hold.
        params.put(VET, LoginUtils.getVipTimeInMillis());
        return params;
    }
}
