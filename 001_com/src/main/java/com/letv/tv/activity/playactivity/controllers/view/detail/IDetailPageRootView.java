/*
 * Detail view contract that can also scroll its root back to the top.
 */
package com.letv.tv.activity.playactivity.controllers.view.detail;

public interface IDetailPageRootView extends IDetailMainPageView{

    void scrollToTop();
}
