/*
 * On a what 0 response, takes the RelationModel out of the CommonResponse, passes it to the
 * fragment's onRelationLoaded and logs success; other codes are ignored.
 */
package com.letv.search.plugin.detail.fragment;

import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.request.ResponseCallback;
import com.letv.search.plugin.detail.model.RelationModel;

final class RelatedDataCallback implements ResponseCallback {
    final DetailRelatedFragment fragment;

    RelatedDataCallback(DetailRelatedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void callback(int what, String url, String message, Object data) {
        if (what == 0) {
            // data must be a non-null CommonResponse here, or the cast or getData call throws.
            CommonResponse res = (CommonResponse) data;
            RelationModel model = (RelationModel) res.getData();
            DetailRelatedFragment.onRelationLoaded(fragment, model);
            fragment.logger.debug("load data success");
        }
    }
}
