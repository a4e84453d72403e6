package com.letv.leso.activity;

import android.widget.Toast;

import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.leso.R;
import com.letv.leso.fragment.DetailBaseFragment;
import com.letv.leso.model.AlbumWebSiteBean;
import com.letv.leso.util.LoadingDialogs;
import com.letv.search.core.view.LetvToast;

/**
 * The album's videos on the site chosen in the source picker: every tab switches to them;
 * otherwise a toast tells the load failed.
 */
final class AnotherSourceCallback implements TaskCallBack {

    private final DetailActivity activity;

    AnotherSourceCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(int status, String message, String tag, Object result) {
        if (activity.destroyed) {
            return;
        }
        // Closed on success and failure alike, before the answer is read.
        LoadingDialogs.dismiss();
        Object data = (status == 0 || status == 1000) && result instanceof CommonResponse
                ? ((CommonResponse<?>) result).getData() : null;
        if (data instanceof AlbumWebSiteBean) {
            activity.albumData.setAnotherSouce((AlbumWebSiteBean) data);
            // Every tab switches, so no tab is left showing the old source.
            for (DetailBaseFragment fragment : activity.fragments) {
                fragment.setAnotherSource(true);
            }
        } else {
            LetvToast.makeText(activity, R.string.load_source_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
