/*
 * Sends a vote for one option of a flow node as a signed GET and shows the resulting count in a
 * TextView. Flow, node and chosen option ids plus the server-adjusted time are signed into a token
 * header, and the same values form the query. On success the per-option counts in the response's
 * data object are stored in preferences under keys built from a prefix, the flow id and the option
 * id, and the chosen option's count is shown. On a network error the view shows the stored count
 * plus one.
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

/**
 * 投票
 */
public class ThumbUpPresenter extends NetworkPresenter {
    public ThumbUpPresenter(Context context, ILocationModel locationModel) {
        super(context, locationModel);
    }

    /**
     * Query fragments appended after the leading utctime parameter, which is why each one starts
     * with an ampersand.
     */
    private static final String HTTP_PARAM_FLOW = "&flowId=";
    private static final String HTTP_PARAM_NODE = "&nodeId=";
    private static final String HTTP_PARAM_OPTION = "&optionId=";


    /**
     * Only defers to the parent; a vote is sent through the five-argument overload.
     */
    @Override
    public void connect() {
        super.connect();
    }



    /**
     * index must lie inside optionIds, because optionIds[index] is read right away for the signed
     * map and the URL. In requestError, view is cast to TextView when it is not null.
     */
    public void connect(final View view, final String flowId, final String nodeId, final String optionIds[], final int index) {

        // Insertion order flowId, nodeId, optionId, utctime fixes the JSON that the token signs.
        LinkedHashMap<String,String> postParamsMap=new LinkedHashMap<>();
        postParamsMap.put("flowId",flowId);
        postParamsMap.put("nodeId",nodeId);
        postParamsMap.put("optionId",optionIds[index]);
        String utc = String.valueOf(UnixUtil.getUnix(context));
        postParamsMap.put("utctime",utc);

        String token = NorvarexMD5Util.vvcommontokenencryption(locationModel.getKey(), NorvarexMapUtil.mapToJson(postParamsMap), locationModel.getPackageName());


        // The utc string is shared with the signed map, so the query and the token carry the same
        // time.
        StringBuilder sb = new StringBuilder(UrlConfig.NDK_URL_VOTE).append("?utctime=").append(utc);
        sb.append(HTTP_PARAM_FLOW).append(flowId);
        sb.append(HTTP_PARAM_NODE).append(nodeId);
        sb.append(HTTP_PARAM_OPTION).append(optionIds[index]);
        final String url = sb.toString();
        Map<String,String> headers = new HashMap<>();
        headers.put("token",token);
        headers.put("identity",locationModel.getIdentity());
        HttpRequest request = HttpRequest.get(url,headers,new HashMap<String, String>());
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
                UnixUtil.saveUnix(context,response.getHeaders());
                // Failed responses and empty bodies change nothing on screen.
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
                // Example: if the stored count for this flow and option is 41, the view shows 42;
                // with nothing stored the default 0 gives 1.
                if (view != null) {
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
     * Nothing happens unless view is a TextView, and a body without a data object is ignored.
     */
    private void netSuccess(View view, String flowId, String[] optionIds, String result, int index) {
        if (view instanceof TextView) {
            try {
                JSONObject object = new JSONObject(result);
                JSONObject dataObject = object.optJSONObject("data");
                if (dataObject != null) {
                    // Every option's count is stored, not just the voted one. Example: optionIds
                    // {"a","b"}, index 1, data {"a":"3","b":"5"} stores 3 and 5 with their
                    // net-state flags set, and the view shows "5".
                    for (String optionId : optionIds) {
                        String optionCount = dataObject.optString(optionId);
                        if (!TextUtils.isEmpty(optionCount)) {
                            PreferenceUtils.putVote(context,"VideoOsVote"+flowId+optionId,Long.valueOf(optionCount));
                            PreferenceUtils.putVoteNetState(context,"VideoOsVote"+flowId+optionId,true);
                        }
                    }
                    // Read again from data so the shown text is the server string as sent.
                    String optionCount = dataObject.optString(optionIds[index]);
                    if (!TextUtils.isEmpty(optionCount)) {
                        ((TextView) view).setText(optionCount);
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON is only printed; the view keeps its current text.
                e.printStackTrace();
            }

        }
    }
}
