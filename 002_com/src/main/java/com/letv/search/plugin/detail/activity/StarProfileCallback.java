/*
 * Response handler for the star profile request: status 0 with a LetvBaseBean response is read as
 * a CommonResponse whose data, as a StarProfileModel, goes to onProfileLoaded. A null model, any
 * other status or a null or other response type goes to the view's onWorksLoadFailed.
 */
package com.letv.search.plugin.detail.activity;

import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.request.ResponseCallback;
import com.letv.search.plugin.detail.model.StarProfileModel;

final class StarProfileCallback implements ResponseCallback {
    final StarDetailPresenter presenter;

    StarProfileCallback(StarDetailPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void callback(int httpStatus, String httpStatusText, String classNameId, Object responseData) {
        presenter.logger.debug("code is " + httpStatus + ", msg is " + httpStatusText);
        if (httpStatus == 0 && responseData != null && responseData instanceof LetvBaseBean) {
            StarProfileModel model = (StarProfileModel) ((CommonResponse) responseData).getData();
            if (model == null) {
                presenter.view.onWorksLoadFailed();
            } else {
                presenter.view.onProfileLoaded(model);
            }
            return;
        }
        presenter.view.onWorksLoadFailed();
    }
}
