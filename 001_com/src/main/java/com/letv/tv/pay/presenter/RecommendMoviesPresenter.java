/*
 * Holds an IRecommendMoviesView for recommended-movie results and follows the IPresenter teardown
 * contract. Its callback and getRecommendMovies only log, so nothing here calls the view.
 */
package com.letv.tv.pay.presenter;

import android.content.Context;

import com.letv.core.log.Logger;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.tv.pay.view.IRecommendMoviesView;

public class RecommendMoviesPresenter implements IPresenter {
    private static final String TAG = "RecommendMoviesPresenter";

    private Context mContext;

    private class RecommendMoviesCallBack implements TaskCallBack {

        @Override
        public void callback(int code, String msg, String errorCode, Object obj) {

            Logger.print(TAG, "callback, code: " + code + ", msg: " + msg + ", errorCode: " + errorCode);
        }
    }

    IRecommendMoviesView recommendMoviesView;

    public RecommendMoviesPresenter(Context context, IRecommendMoviesView recommendMoviesView) {

        mContext = context;

        this.recommendMoviesView = recommendMoviesView;
    }

    public void getRecommendMovies() {
        Logger.print(TAG, "checkPayStatus");
    }

    /**
     * Empty: the context and view references stay set after teardown.
     */
    @Override
    public void destroyLogic() {}
}
