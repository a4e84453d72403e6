/*
 * Builds the signed parameters for the feedback service: the current time, the access key, the
 * login token and a signature computed from these and the secret key. The base class is not
 * called, so no common static parameters are included.
 */
package com.letv.tv.home.data.http;

import com.letv.core.http.impl.LetvBaseCommonParameter;
import com.letv.core.http.parameter.HttpStaticParameter;
import com.letv.core.login.utils.LoginUtils;
import com.letv.core.home.LeSignature;

public class ProblemFeedbackParameter extends HttpStaticParameter {
    private static final long serialVersionUID = 716226293904895754L;

    @Override
    public LetvBaseCommonParameter combineParams() {
        String access_key = "YOUR_ACCESS_KEY";
        String secrect_key = "YOUR_SECRET_KEY";

        // One time value feeds both the signature and _time, so the signed time and the sent time
        // always match.
        long time = System.currentTimeMillis();
        String sign = LeSignature.getSignature(access_key, secrect_key, LoginUtils.getToken(),time);

        LetvBaseCommonParameter parameter = new LetvBaseCommonParameter();
        parameter.put("_time", time);
        parameter.put("_ak", access_key);
        parameter.put("sso_tk", LoginUtils.getToken());
        parameter.put("_sign", sign);

        return parameter;
    }
}
