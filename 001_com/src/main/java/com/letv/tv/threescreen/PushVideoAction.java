/*
 * Turns a pushed video message into a launch of the floating push player. handlePushVideo reads
 * the video id, title, play time and numeric device type from the JSON text and stores them in
 * fields. playVideo then packs those fields into a Bundle for PushFragActivity. Because the fields
 * are the only link between the two steps, they must be set before playVideo runs. iptvAblumId is
 * assigned only by the by-vid lookup, so on the direct path it goes out as null.
 */
package com.letv.tv.threescreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.letv.core.activity.LetvActivity;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.tv.activity.floating.PushFragActivity;
import com.letv.tv.http.model.ThreeScreenResponse;
import com.letv.tv.http.parameter.GetVideoInfoByVidParameter;
import com.letv.tv.http.request.GetVideoInfoByVidRequest;
import com.letv.tv.threescreen.utils.ThreeScreenSocketUtils;

public class PushVideoAction {

	private Context mContext;
	private static final String DEVICE_TYPE = "deviceType";
	private static final String VIDEO_ID = "videoId";
	private static final String VIDEO_TITLE = "title";
	private static final String VIDEO_TIME = "time";
	private static final String PC_TYPE = "PC";
	private static final String TV_TYPE = "TV";
	private static final String PHONE_TYPE = "手机";
	private String title = null;
	private String time = null;
	private String fromDevice = null;
	private String videoInfoId = null;
	private String iptvAblumId = null;

	public void handlePushVideo(Context context, String data) {
		mContext = context;
		String videoId = ThreeScreenSocketUtils.getMessageFromJson(data,
				VIDEO_ID);
		title = ThreeScreenSocketUtils.getMessageFromJson(data, VIDEO_TITLE);
		time = ThreeScreenSocketUtils.getMessageFromJson(data, VIDEO_TIME);
		// getMessageFromJson returns the text of an integer value, so a deviceType of 2 becomes
		// "2" and maps to the phone label; a missing or non-numeric value makes parseInt throw
		// NumberFormatException.
		int type = Integer.parseInt(ThreeScreenSocketUtils.getMessageFromJson(
				data, DEVICE_TYPE));
		switch (type) {
		case 0:
			fromDevice = PC_TYPE;
			break;
		case 1:
			fromDevice = TV_TYPE;
			break;
		case 2:
			fromDevice = PHONE_TYPE;
			break;
		// An unknown code leaves fromDevice as it was: null on a new instance, or the label from
		// an earlier push on a reused one.
		default:
			break;
		}
		videoInfoId = videoId;
		playVideo();
	}

	private void playVideo() {
		Bundle bundle = new Bundle();
		bundle.putString("fromDevice", fromDevice);
		bundle.putString("videoName", title);
		bundle.putString("videoId", videoInfoId);
		bundle.putString("iptvAlbumID", iptvAblumId);
		bundle.putString("playTime", time);

		final Intent intent = new Intent();
		intent.setClass(mContext, PushFragActivity.class);
		// Starting an activity from a Context that is not an Activity requires NEW_TASK.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtras(bundle);
		// Close an already open push window before opening the new one
		Activity activity = LetvActivity.getTopActivity();
		if (activity != null && activity instanceof PushFragActivity) {
			activity.finish();
		}
		mContext.startActivity(intent);
	}

	@SuppressWarnings("unused")
	private void getVideoInfoFromVid(String vid) {

		GetVideoInfoByVidRequest getVideoInfoByVidRequest = new GetVideoInfoByVidRequest(
				mContext, new TaskCallBack() {
					@Override
					public void callback(int type, String statusCode,
							String message, Object response) {
						// Type 0 with a non-null response is taken as success; the ids are copied
						// only when present, so null fields keep their earlier values.
						if (type == 0 && response != null) {
							ThreeScreenResponse ThreeScreenResponse = (ThreeScreenResponse) ((CommonResponse) response)
									.getData();
							if (ThreeScreenResponse != null) {
								if (ThreeScreenResponse.getVrsVideoinfoId() != null) {
									videoInfoId = ThreeScreenResponse
											.getVrsVideoinfoId().toString();
								}
								if (ThreeScreenResponse.getIptvAlbumId() != null) {
									iptvAblumId = ThreeScreenResponse
											.getIptvAlbumId().toString();
								}
							}

						}
						// This runs on every callback, success or not, so a failed lookup still
						// opens the player with whatever ids the fields already hold.
						playVideo();
					}
				});
		getVideoInfoByVidRequest.execute(
				new GetVideoInfoByVidParameter(vid).combineParams(), false);

	}
}
