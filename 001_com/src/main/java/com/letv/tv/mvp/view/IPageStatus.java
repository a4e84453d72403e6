/*
 * Pairs three page-state message codes, 1 to 3, with the methods that enter each of those states.
 */
package com.letv.tv.mvp.view;

public interface IPageStatus {

    int SHOW_LOADING = 1;

    int GET_DATA = 2;

    int SHOW_NORMAL = 3;

    void showLoading();

    void getData();

    void showNormal();
}
