/*
 * Defines the view side of a subject collection page: it shows loading, the first page of items, a
 * request error or an empty state. It also acts as a content page, a retry listener for the error
 * view and a java.util.Observer.
 */
package com.letv.tv.mvp.view;

import com.letv.core.activity.ContentPageInterface;
import com.letv.core.model.PageCommonResponse;
import com.letv.core.model.SubjectCollectItem;
import com.letv.tv.uidesign.view.DataErrorView;

import java.util.Observer;

public interface ISubjectCollectView extends ContentPageInterface, DataErrorView.DataErrorListener, Observer {

    void showLoading();

    void showFirstResponse(PageCommonResponse<SubjectCollectItem> response);

    void onRequestError(int statusCode, String code, String message);

    void showEmpty();

}
