/*
 * Presenter contract for a single-title pay page: it receives its view, then creation, login and
 * the two purchase-click events.
 */
package com.letv.tv.tvod.presenter;

import com.letv.tv.tvod.view.ISinglePayPage;

public interface IBaseSinglePayActivityPresenter {

    void setView(ISinglePayPage page);

    // 初始化
    void onCreate();

    void onLogin();

    // 点击原价
    void onPurchaseNormal();

    // 点击点播价
    void onPurchaseVip();

}
