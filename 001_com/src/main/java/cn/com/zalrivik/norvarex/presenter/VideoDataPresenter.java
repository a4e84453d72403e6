/*
 * Loads video data from a URL supplied by the location model and passes the response body to the
 * inherited success listener on the UI thread. The request carries no token or identity headers.
 * It is sent at high priority with encryption turned on and two retries, and time headers from
 * every response are saved through UnixUtil. Loading starts when connect is called, after the
 * parent's connect.
 */
package cn.com.zalrivik.norvarex.presenter;

import android.content.Context;

import cn.com.norvarex.common.http.HttpRequest;
import cn.com.norvarex.common.http.base.IRequestHandler;
import cn.com.norvarex.common.http.base.IResponse;
import cn.com.norvarex.common.http.base.Request;
import cn.com.norvarex.common.priority.Priority;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import cn.com.zalrivik.norvarex.model.ILocationModel;
import cn.com.zalrivik.norvarex.utils.UnixUtil;

public class VideoDataPresenter extends NetworkPresenter {
    public VideoDataPresenter(Context context, ILocationModel locationModel) {
        super(context, locationModel);
    }

    @Override
    public void connect() {
        super.connect();
        loadData();
    }

    private void loadData() {
        // The full URL, query included, comes from the model. Nothing is signed here, unlike the
        // summary and vote requests.
        HttpRequest request = HttpRequest.get(locationModel.getVideoDataUrl());
        request.setPriority(Priority.HIGH);
        request.needEncrypted(true);
        request.setRetryCount(2);
        if (LocationPresenter.mPlatFrom != null) {
            request.needReport(LocationPresenter.mPlatFrom.getReport());
        }
        pendingRequest = request;
        requestConnect.connect(request, new IRequestHandler() {
            @Override
            public void startRequest(Request request) {

            }

            @Override
            public void requestProgress(Request request, int progress) {

            }

            @Override
            public void requestFinish(Request request, IResponse response) {
                UnixUtil.saveUnix(context, response.getHeaders());
                // When there is no listener or the response failed, the body is not read at all.
                if (successListener != null && response.isSuccess()) {
                    final String result = response.getString();
                    NorvarexUIUtil.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // The listener is checked again because it may have been cleared
                            // before the posted runnable runs.
                            if (successListener != null) {
                                successListener.loadSuccess(result);
                            }
                        }
                    });

                }
            }

            // Failures are dropped without any callback, so the listener only ever hears about
            // successes.
            @Override
            public void requestError(Request request, Exception e) {

            }
        });
    }




}
