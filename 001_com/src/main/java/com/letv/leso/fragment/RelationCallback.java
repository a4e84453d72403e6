package com.letv.leso.fragment;

import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.leso.model.RelationModel;

/**
 * Shows the related albums once they are loaded; a failed load leaves the grid empty.
 */
final class RelationCallback implements TaskCallBack {

    private final DetailRelatedFragment fragment;

    RelationCallback(DetailRelatedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void callback(int status, String message, String tag, Object result) {
        // Only status 0 with a CommonResponse counts. A detached or released fragment ignores a
        // late answer.
        if (status == 0 && result instanceof CommonResponse && !fragment.isDetached() && !fragment.released) {
            DetailRelatedFragment.updateRelations(fragment, ((CommonResponse<RelationModel>) result).getData());
        }
    }
}
