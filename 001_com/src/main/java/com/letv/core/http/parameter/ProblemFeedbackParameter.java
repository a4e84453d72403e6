/*
 * Builds the signed parameters for the problem feedback interface. combineParams starts from a new
 * LetvBaseParameter instead of super.combineParams(), so the base entries the other classes rely
 * on are not added here.
 */
package com.letv.core.http.parameter;

import com.letv.core.home.LeSignature;
import com.letv.core.http.parameter.base.LetvBaseParameter;
import com.letv.core.login.LoginUtils;

/**
 * 功能: 常见问题反馈接口
 */

public class ProblemFeedbackParameter extends LetvBaseParameter {

    private static final long serialVersionUID = 716226293904895754L;

    @Override
    public LetvBaseParameter combineParams() {
        LetvBaseParameter params = new LetvBaseParameter();
        long _time = System.currentTimeMillis();
        String _ak = "YOUR_FILE_UP_AK";
        String _sk = "YOUR_FILE_UP_SK";
        String _tk = LoginUtils.getInstance().getToken();
        // The signature covers the key pair, the login token and the same timestamp that is sent
        // as "_time". Both must therefore come from the single currentTimeMillis call.
        String _sign = LeSignature.getSignature(_ak, _sk, _tk, _time);
        params.put("_time", _time);
        params.put("_ak", _ak);
        params.put("sso_tk", LoginUtils.getInstance().getToken());
        params.put("_sign", _sign);
        return params;
    }
}
