/*
 * Receives the part list response for DetailPartFragment: on what 0 with a CommonResponse payload,
 * it stores the data as albumData and shows the part list if the fragment is still attached.
 */
package com.letv.search.plugin.detail.fragment;

import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.request.ResponseCallback;
import com.letv.search.plugin.detail.model.AlbumNewDataBean;

final class PartDataCallback implements ResponseCallback {
    final DetailPartFragment fragment;

    PartDataCallback(DetailPartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void callback(int what, String url, String message, Object data) {
        if (what == 0) {
            if (data != null && data instanceof CommonResponse) {
                CommonResponse res = (CommonResponse) data;
                fragment.albumData = (AlbumNewDataBean) res.getData();
                // albumData is stored even when the fragment is detached; only the display is
                // skipped.
                if (!fragment.isDetached()) {
                    fragment.showPartList();
                }
            }
        }

    }
}
