package com.letv.pay.view.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.pay.PayUtils;
import com.letv.pay.model.listener.OnErrorCodeListener;
import com.letv.pay.model.utils.ErrorCodeUtils;
import com.letv.pay.model.utils.ErrorCodeUtils.ErrorCodeEnum;
import com.letv.pay.utils.PathTrack;
import com.letv.pay.utils.PathTrack.Path;
import com.letv.tv.common.view.DataErrorView;

/**
 * @description Base pay fragment.
 */
public class BasePayFragment extends Fragment {
    // The path of current page
    protected String mCurUrl = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The path is added on every view creation, and onDestroyView removes it again, so adds
        // and removes stay paired per view.
        PathTrack.getInstance(Path.PAY).onAdd(mCurUrl);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // When the activity is finishing the path is removed here already, and onDestroyView
        // removes it once more, so the tracker receives two removes for one add.
        if (null != getActivity() && getActivity().isFinishing()) {
            // While the activity is finishing, remove the path of current page from tracker.
            PathTrack.getInstance(Path.PAY).onRemove(mCurUrl);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handlePathTrackRemove();
    }

    /**
     * Remove the path of current page from tracker.
     */
    protected void handlePathTrackRemove() {
        // Subclasses may override this to skip the removal, as ProductDisplayFragment does when it
        // manages its own path entries.
        PathTrack.getInstance(Path.PAY).onRemove(mCurUrl);
    }

    /**
     * Report the page view of current page.
     */
    public void reportPv() {
        // Nothing is reported until a subclass has set mCurUrl, and nothing is reported when no
        // report interface is registered.
        if (mCurUrl != null) {
            if (PayUtils.getPayReportInterface() != null) {
                String path = PathTrack.getInstance(Path.PAY).getPath();
                PayUtils.getPayReportInterface().reportPv(mCurUrl, path);
            }
        }
    }

    /**
     * Handler the error view.
     *
     * @param activity        Activity,deal the kick off error
     * @param errorView       DataErrorView, show the request error.
     * @param errorCode       The error code
     * @param message         The error message
     * @param requestUrl      The request url
     * @param isShowDataError Flag to show data error or not
     */
    public void handleErrorView(final Activity activity, final DataErrorView errorView,
                                int errorCode, final String message, final String requestUrl,
                                final boolean isShowDataError) {
        // A null activity or null errorView ignores the error entirely, so the kick-out dialog is
        // not shown either.
        if (errorView != null && activity != null) {
            ErrorCodeUtils.handlerErrorCode(activity, errorCode, requestUrl, message,
                    new OnErrorCodeListener() {

                        @Override
                        public void onErrorCode(String errorCode, String desc) {
                            // SUC009 means the user was kicked out; the dialog then finishes the
                            // activity instead of showing the error view.
                            if (ErrorCodeEnum.SUC009.getResource().equals(errorCode)) {
                                // user kick out
                                ErrorCodeUtils.handleUserKickOut(activity, desc,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                activity.finish();
                                            }
                                        });
                            } else if (isShowDataError && errorView != null) {
                                errorView.setErrorCode(errorCode, message);
                                errorView.show();
                            }
                        }
                    });
        }
    }
}
