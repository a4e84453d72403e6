package com.letv.coresdk.request;

import android.os.AsyncTask;

import com.letv.coresdk.http.bean.LetvDataHull;
import com.letv.coresdk.http.request.RequestParams2;

/**
 * Runs a {@link BaseHttpRequest} in the background and hands the result to
 * {@link BaseHttpRequest#onDataResponse(LetvDataHull)} on the main thread.
 */
public final class RequestTask extends AsyncTask<RequestParams2, Void, LetvDataHull> {
    final BaseHttpRequest baseRequest;

    public RequestTask(BaseHttpRequest baseRequest) {
        this.baseRequest = baseRequest;
    }

    /**
     * Runs on the pool thread chosen by BaseHttpRequest.execute. Only the first parameter is used,
     * so exactly one RequestParams2 is expected.
     */
    @Override
    protected final LetvDataHull doInBackground(RequestParams2... params) {
        RequestParams2 requestParams = params[0];

        LetvDataHull hull = null;
        hull = BaseHttpRequest.performRequest(baseRequest, requestParams);
        return hull;
    }

    /**
     * Runs on the main thread, so the callback fires there. It is skipped when the task is
     * cancelled.
     */
    @Override
    protected final void onPostExecute(LetvDataHull result) {
        super.onPostExecute(result);
        baseRequest.onDataResponse(result);
    }

}
