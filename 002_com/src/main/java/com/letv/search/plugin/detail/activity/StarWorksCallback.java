/*
 * Response callback for a star's works. With a zero code and a non-null body and list, it converts
 * the raw list through StarDetailPresenter.parseResults and hands the results and count to the
 * view. Any other outcome calls onWorksLoadFailed.
 */
package com.letv.search.plugin.detail.activity;

import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.request.ResponseCallback;
import com.letv.search.plugin.detail.model.StarWorksData;
import com.letv.search.plugin.http.model.search.BaseResult;

import java.util.ArrayList;

final class StarWorksCallback implements ResponseCallback {

    final StarDetailPresenter owner;

    StarWorksCallback(final StarDetailPresenter presenter) {
        this.owner = presenter;
    }

    @Override
    public final void callback(final int resultCode, final String errorMessage, final String url,
            final Object data) {

        if (0 != resultCode || null == data) {
            this.owner.view.onWorksLoadFailed();
        } else {
            @SuppressWarnings("unchecked")
            final StarWorksData response = ((CommonResponse<StarWorksData>) data).getData();
            if (null == response || null == response.getList()) {
                this.owner.view.onWorksLoadFailed();
            } else {
                final ArrayList<BaseResult> moduleList = StarDetailPresenter.parseResults(
                        response.getList());
                // The count comes from the response itself, not from the size of moduleList.
                this.owner.view.onWorksLoaded(moduleList, response.getCount());
            }
        }
    }
}
