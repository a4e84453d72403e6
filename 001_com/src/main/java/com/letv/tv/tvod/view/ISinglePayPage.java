/*
 * View contract that the pay presenter reads price, video and page data from, and through which it
 * triggers the regular-price, VIP-price and login actions.
 */
package com.letv.tv.tvod.view;

import com.letv.tv.model.SinglePayInfo;

public interface ISinglePayPage {

    // 价格接口
    SinglePayInfo getPayInfo();

    String getVideoMsg();

    String getPrePageId();

    String getVideoTitle();

    String getRegularPrice();

    String getVipPrice();

    void onClickPayRegularPrice();

    void onClickPayVIPPrice();

    void onClickLogin();

}
