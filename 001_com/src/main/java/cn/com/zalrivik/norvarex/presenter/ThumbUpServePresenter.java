/*
 * Sends a vote for one option of a flow node to the vote endpoint as a signed POST and shows the
 * returned count in a TextView. The flow, node, option ids and the server-adjusted time are
 * serialized in a fixed order, signed into a token header, and the same map is sent as the POST
 * parameters. On success only the chosen option's count is stored in preferences and shown. On a
 * network error the view shows the stored count plus one.
 */
package cn.com.zalrivik.norvarex.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.norvarex.common.http.HttpRequest;
import cn.com.norvarex.common.http.base.IRequestHandler;
import cn.com.norvarex.common.http.base.IResponse;
import cn.com.norvarex.common.http.base.Request;
import cn.com.norvarex.common.utils.NorvarexMD5Util;
import cn.com.norvarex.common.utils.NorvarexMapUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import cn.com.zalrivik.norvarex.model.ILocationModel;
import cn.com.zalrivik.norvarex.url.UrlConfig;
import cn.com.zalrivik.norvarex.utils.PreferenceUtils;
import cn.com.zalrivik.norvarex.utils.UnixUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ThumbUpServePresenter extends NetworkPresenter {
    public ThumbUpServePresenter(Context context, ILocationModel locationModel) {
        super(context, locationModel);
    }

    /**
     * Only defers to the parent; voting goes through the five-argument overload.
     */
    @Override
    public void connect() {
        super.connect();
    }

    /**
     * index must be a valid position in optionIds, because optionIds[index] is read at once. In
     * requestError, view is cast to TextView whenever it is not null.
     */
    public void connect(final View view, final String flowId, final String nodeId, final String optionIds[], final int index) {
        LinkedHashMap<String,String> postParamsMap=new LinkedHashMap<>();
        postParamsMap.put("flowId",flowId);
        postParamsMap.put("nodeId",nodeId);
        postParamsMap.put("optionId",optionIds[index]);
        String utcTime = String.valueOf(UnixUtil.getUnix(context));
        postParamsMap.put("utctime", utcTime);
        String token = NorvarexMD5Util.vvcommontokenencryption(locationModel.getKey(), NorvarexMapUtil.mapToJson(postParamsMap), locationModel.getPackageName());

        // The URL carries no query string; every parameter travels in the POST body instead.
        StringBuilder sb = new StringBuilder(UrlConfig.NDK_URL_VOTE);
        final String url = sb.toString();
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);
        headers.put("identity", locationModel.getIdentity());
        // The body is the same map the token was computed from, so the signed values and the sent
        // values match.
        HttpRequest request = HttpRequest.post(url,headers,postParamsMap);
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
                // Time headers are saved before the success check, so they are kept from failed
                // responses too.
                UnixUtil.saveUnix(context,response.getHeaders());
                if (response.isSuccess()) {
                    final String string = response.getString();
                    if (!TextUtils.isEmpty(string)) {
                        NorvarexUIUtil.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                netSuccess(view, flowId, optionIds, string, index);
                            }
                        });
                    }
                }
            }

            @Override
            public void requestError(Request request, Exception e) {
                if (view != null) {
                    // Example: a stored count of 9 for this flow and option shows 10; with nothing
                    // stored the default 0 shows 1.
                    long lastCount = PreferenceUtils.getVoteLong(context,"VideoOsVote"+flowId+optionIds[index],0);
                    final long shownCount = lastCount+1;
                    NorvarexUIUtil.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            ((TextView) view).setText(String.valueOf(shownCount));
                        }
                    });
                }
            }
        });
    }
    /**
     * Unlike the GET vote, only the chosen option's count is read and stored, and no net-state
     * flag is written.
     */
    private void netSuccess(View view, String flowId, String[] optionIds, String result, int index) {
        if (view instanceof TextView) {
            try {
                JSONObject object = new JSONObject(result);
                JSONObject dataObject = object.optJSONObject("data");
                if (dataObject != null) {
                        String optionCount = dataObject.optString(optionIds[index]);
                        if (!TextUtils.isEmpty(optionCount)) {
                            // The count is stored and then shown only when data holds a non-empty
                            // value for the chosen option; otherwise the view is left as it is.
                            PreferenceUtils.putVote(context,"VideoOsVote"+flowId+optionIds[index],Long.valueOf(optionCount));
                        ((TextView) view).setText(optionCount); }
                }
            } catch (JSONException e) {
                // Malformed JSON is printed, and nothing is stored or shown.
                e.printStackTrace();
            }

        }
    }
}
