/*
 * Service for showing and hiding the small-screen intercept page, querying its state and trial
 * availability, and starting the VIP purchase flow.
 */
package com.letv.tv.activity.playactivity.controllers.detail;

public interface ISmallScreenIntercept {
    /**
     * @param hasTry   视频能不能试看
     * @param infoText 拦截页显示的文字
     */
    public void displayInterceptView(boolean hasTry, String infoText);

    public boolean hasTryLook();

    public void hiddenInterceptView();

    public boolean isShowInterceptPage();

    /**
     * 开通VIP会员
     */
    public void shoppingVip(String infoText);
}
