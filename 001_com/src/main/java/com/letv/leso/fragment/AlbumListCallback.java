package com.letv.leso.fragment;

import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.leso.model.AlbumNewDataBean;

/**
 * Shows the clips of the related album once they are loaded; a failed load leaves the grid empty.
 */
final class AlbumListCallback implements TaskCallBack {

    private final DetailPartFragment fragment;

    AlbumListCallback(DetailPartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void callback(int status, String message, String tag, Object result) {
        // Status 0 is success. Results that arrive after the fragment is detached or released are
        // dropped, and a null result fails the instanceof check.
        if (status == 0 && result instanceof CommonResponse && !fragment.isDetached() && !fragment.released) {
            fragment.albumData = ((CommonResponse<AlbumNewDataBean>) result).getData();
            // Only a good result triggers a redraw of the parts.
            DetailPartFragment.updateParts(fragment);
        }
    }
}
