/*
 * Asks the cloud play endpoint for a playable address and builds a CommonResponse around a
 * VideoPlayResponse by walking the JSON reply with org.json instead of fastjson. The status fields
 * are copied from the top level. The name, duration and four addresses are then read from
 * data.video_list and its video object.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.tv.component.model.VideoPlayResponse;

import org.json.JSONObject;

public class CloudPlayRequest extends LetvHttpCommonRequest<VideoPlayResponse> {
    public CloudPlayRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }


    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        return new CommonUrlBuilder("/iptv/api/v2/cloud/getPlayURL.json", parameter);
    }

    // Reads the play and backup addresses from data.video_list.video by hand
    @Override
    protected LetvBaseBean<VideoPlayResponse> parse(String data) throws Exception{
        // The VideoPlayResponse is attached before it is filled; the setters below act on that
        // same object, so the response sees the values without being set again.
        CommonResponse<VideoPlayResponse> response = new CommonResponse<>();
        VideoPlayResponse videos = new VideoPlayResponse();
        response.setData(videos);
        JSONObject jsonObject = new JSONObject(data);

        // getInt, getJSONObject and getString throw a JSONException when a key is missing. A reply
        // without resultStatus, data, video_list, video_name, duration or any of the four address
        // keys therefore aborts parse with no partial result. Only errorCode and message fall back
        // to an empty string.
        int resultStatus = jsonObject.getInt("resultStatus");
        String errorCode = jsonObject.optString("errorCode","");
        String message = jsonObject.optString("message", "");
        response.setResultStatus(resultStatus);
        response.setErrorCode(errorCode);
        response.setMessage(message);

        JSONObject jo = jsonObject.getJSONObject("data");
        JSONObject jo1 = jo.getJSONObject("video_list");
        String video_name = jo1.getString("video_name");
        String duration = jo1.getString("duration");
        String playUrl = jo1.getJSONObject("video").getString("playUrl");
        String backUrl0 = jo1.getJSONObject("video").getString("backUrl0");
        String backUrl1 = jo1.getJSONObject("video").getString("backUrl1");
        String backUrl2 = jo1.getJSONObject("video").getString("backUrl2");
        videos.setPlayUrl(playUrl);
        videos.setBackUrl0(backUrl0);
        videos.setBackUrl1(backUrl1);
        videos.setBackUrl2(backUrl2);
        videos.setDuration(duration);
        // The one video_name value fills both the album name and the show name.
        videos.setAlbumName(video_name);
        videos.setShowName(video_name);

        return response;
    }

}
