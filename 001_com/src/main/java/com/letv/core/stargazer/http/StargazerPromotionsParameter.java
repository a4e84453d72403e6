/*
 * Request parameters for a promotion query. posIds is added only when non-empty, while vet, the
 * VIP expiry time in milliseconds from LoginUtils, is always sent.
 */
package com.letv.core.stargazer.http;

import android.text.TextUtils;

import com.letv.core.http.parameter.base.LetvBaseParameter;
import com.letv.core.login.LoginUtils;

public class StargazerPromotionsParameter extends LetvBaseParameter {

    private static final long serialVersionUID = -4899608613948700703L;
    private static final String POSIDS ="posIds";
    private static final String VET ="vet";
    private String mPosIds;
    
	public StargazerPromotionsParameter(String posIds) {
		this.mPosIds=posIds;
	}

	@Override
	public LetvBaseParameter combineParams() {
		
        LetvBaseParameter basePar=super.combineParams();

        if(!TextUtils.isEmpty(mPosIds)){
        	basePar.put(POSIDS, mPosIds);
        }
        //vet 	会员过期时间，传入毫秒数
        basePar.put(VET, LoginUtils.getInstance().getVipTimeInMillis());

        return basePar;
	}

}
