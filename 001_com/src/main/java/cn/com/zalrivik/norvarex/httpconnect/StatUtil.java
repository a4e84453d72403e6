/*
 * Fires tracking GET requests at low priority through one static connector shared by all callers,
 * created by the constructor or by the first request, whichever comes first. The response body is
 * ignored. The only effect of a finished request is optionally marking a loop-content key in
 * preferences. cancel aborts every pending request on that shared connector.
 */
package cn.com.zalrivik.norvarex.httpconnect;

import android.content.Context;
import android.text.TextUtils;

import cn.com.norvarex.common.http.HttpRequest;
import cn.com.norvarex.common.http.RequestFactory;
import cn.com.norvarex.common.http.base.IRequestConnect;
import cn.com.norvarex.common.http.base.IRequestHandler;
import cn.com.norvarex.common.http.base.IResponse;
import cn.com.norvarex.common.http.base.Request;
import cn.com.norvarex.common.priority.Priority;
import cn.com.zalrivik.norvarex.presenter.LocationPresenter;
import cn.com.zalrivik.norvarex.utils.PreferenceUtils;

import java.util.Iterator;
import java.util.List;

public class StatUtil {


    /**
     * Static, so one connector serves every StatUtil call in the process and cancel affects all of
     * them.
     */
    private static IRequestConnect mRequestConnect;

    public StatUtil() {
        if (mRequestConnect == null) {
            mRequestConnect = RequestFactory.initConnect(RequestFactory.HttpPlugin.OK_HTTP, LocationPresenter.mPlatFrom);
        }
    }

    /**
     * urls[0] is the target and an optional urls[1] is a loop-content key. An empty varargs array
     * throws ArrayIndexOutOfBoundsException, and a null or empty first URL sends nothing.
     */
    public static void onStartHttpWithAdmaster(final Context context, final String... urls) {
        if (urls != null) {
            String url = urls[0];
            if (!TextUtils.isEmpty(url)) {
                if (mRequestConnect == null) {
                    mRequestConnect = RequestFactory.initConnect(RequestFactory.HttpPlugin.OK_HTTP, LocationPresenter.mPlatFrom);
                }
                HttpRequest statRequest = HttpRequest.get(url);
                statRequest.setPriority(Priority.LOW);
                mRequestConnect.connect(statRequest, new IRequestHandler() {

                    @Override
                    public void startRequest(Request request) {

                    }

                    @Override
                    public void requestError(Request request, Exception e) {
                    }

                    @Override
                    public void requestProgress(Request request, int progress) {
                    }

                    @Override
                    public void requestFinish(Request request,
                                              IResponse response) {

                        // Runs on any finished response without checking isSuccess. With urls
                        // ("u", "k"), key "k" is marked through putLoopStat; with only ("u"),
                        // nothing is stored.
                        if (urls.length < 2) {
                            return;
                        }
                        String loopContentKey = urls[1];
                        if (TextUtils.isEmpty(loopContentKey)) {
                            return;
                        }
                        PreferenceUtils.putLoopStat(context, loopContentKey, true);
                    }

                });
            }
        }
    }

    /**
     * Each URL is sent alone, so this path never records a loop-content key; a null or empty list
     * sends nothing.
     */
    public static void startHttpWithAdmasters(Context context, List<String> trackUrls) {
        if (trackUrls != null && trackUrls.size() != 0) {
            Iterator<String> it = trackUrls.iterator();
            while (it.hasNext()) {
                onStartHttpWithAdmaster(context, it.next());
            }
        }
    }

    /**
     * Stops pending requests from every caller, since the connector is shared.
     */
    public static void cancel() {
        if (mRequestConnect != null) {
            mRequestConnect.abortAll();
        }
    }

}
