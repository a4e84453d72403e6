/*
 * Response callback for a star's category list. It passes the loaded list to the presenter's view.
 * A non-zero code, null data, a null body or a null category list reports a category load failure
 * instead.
 */
package com.letv.search.plugin.detail.activity;

import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.request.ResponseCallback;
import com.letv.search.plugin.detail.model.StarCategoryListModel;

final class StarCategoryCallback implements ResponseCallback {

    final StarDetailPresenter owner;

    StarCategoryCallback(final StarDetailPresenter presenter) {
        this.owner = presenter;
    }

    @Override
    public final void callback(final int resultCode, final String errorMessage, final String url,
            final Object data) {

        if (0 != resultCode || null == data) {

            this.owner.view.onCategoryLoadFailed();
        } else {
            @SuppressWarnings("unchecked")
            final StarCategoryListModel response = ((CommonResponse<StarCategoryListModel>) data)
                    .getData();
            // Only a null list fails here; an empty but non-null list is still passed on as
            // loaded.
            if (null == response || null == response.getCategoryList()) {
                this.owner.view.onCategoryLoadFailed();
            } else {
                this.owner.view.onCategoryLoaded(response);
            }
        }
    }
}
