/*
 * List view of the detail page, adding no members to IDetailMainPageView.
 */
package com.letv.tv.activity.playactivity.controllers.view.detail;

public interface IDetailListView extends IDetailMainPageView {

}
