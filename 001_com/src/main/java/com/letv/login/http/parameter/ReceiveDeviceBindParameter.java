/*
 * Builds the request that claims a VIP present from a mobile device. It adds the chosen present id
 * and the logged-in user's name, login time and id to the common parameters.
 */
package com.letv.login.http.parameter;

import com.letv.core.utils.SystemUtil;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.lib.core.login.LeLoginUtils;

/**
 * 领取终端赠送VIP的参数接收类(领取乐视移动端赠送的vip)
 */
public class ReceiveDeviceBindParameter extends LoginHttpCommonParameter {

    private static final long serialVersionUID = 1L;

    private final int RECEIVE_TV_TYPE = 1;

    private final int RECEIVE_MOBILE_TYPE = 2;

    private final String PRESENTID = "presentId";
    private final String USERNAME = "username";
    private final String LOGINTIME = "loginTime";
    private final String USERID = "userid";
    private final String MAC = "mac";
    private final String TYPE = "type";

    private int mPosition;

    /**
     * @param position
     *            点击选择好的条目所携带的参数
     */
    public ReceiveDeviceBindParameter(int position) {
        super();
        // Sent unchanged as presentId.
        mPosition = position;
    }

    @Override
    public RequestParams2 combineParams() {

        RequestParams2 params = super.combineParams();
        /*
         * mac地址
         */

        params.put(MAC, SystemUtil.getMacAddress());
        params.put(PRESENTID, mPosition);
        params.put(USERNAME, LeLoginUtils.getUserName());
        params.put(LOGINTIME, LeLoginUtils.getLoginTime());
        params.put(USERID, LeLoginUtils.getUid());

		/* 领取终端赠送的类型 */
        params.put(TYPE, RECEIVE_MOBILE_TYPE);

        return params;
    }
}
