/*
 * Handles the reply to the request started by VipResultFetchTask. It saves the user's home time
 * and the stargazer entry's image, jump, title and hasImg through PreferenceHelper, where
 * VipResultManager.loadLocalVipResult reads them back. It then posts EmptyHolderP on the EventBus.
 * A non-zero status, a null response or null data writes nothing and posts nothing.
 */
package com.letv.search.plugin.util2;

import com.letv.core.http.simple.CommonResponse;
import com.letv.core.util.PreferenceHelper;
import com.letv.core.util.StringUtils2;
import com.letv.coresdk.request.ResponseCallback;
import com.letv.search.plugin.detail.leanback.data.EmptyHolderP;
import com.letv.search.plugin.detail.leanback.model.VipResultBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

final class VipResultCallback implements ResponseCallback {
	final VipResultManager manager;

	VipResultCallback(VipResultManager vipResultManager) {
		manager = vipResultManager;
	}

	@Override
	public final void callback(int statusCode, String msg, String errorCode, Object response) {
		manager.logger.info("result information:code=" + statusCode + ",msg:" + msg + ",errorCode:" + errorCode);
		if (response != null && statusCode == 0) {
			VipResultBean vipResultBean = (VipResultBean) ((CommonResponse) response).getData();
			if (vipResultBean != null) {
				// With no user object, the stored homeTime keeps its previous value.
				if (vipResultBean.getUser() != null) {
					PreferenceHelper.putString("homeTime",
							vipResultBean.getUser().getHomeTime());
				}
				// The jump string must be JSON with an extend object, into which minVersionCode
				// 205003 is inserted before the entry is saved. Example: {"extend":{}} is saved as
				// {"extend":{"minVersionCode":205003}}. If parsing fails or extend is missing,
				// none of the four keys is written and the stored values stay as they were.
				if (vipResultBean.getStargazer() != null && !(StringUtils2.isEmpty(vipResultBean.getStargazer().getJump()))) {
					try {
						JSONObject object = new JSONObject(vipResultBean.getStargazer().getJump());
						JSONObject object1 = object.getJSONObject("extend");
						object1.put("minVersionCode", 205003);
						vipResultBean.getStargazer().setJump(object.toString());
						PreferenceHelper.putString("img",
								vipResultBean.getStargazer().getImg());
						PreferenceHelper.putString("jump",
								vipResultBean.getStargazer().getJump());
						PreferenceHelper.putString("title",
								vipResultBean.getStargazer().getTitle());
						PreferenceHelper.putString("hasImg",
								vipResultBean.getStargazer().getHasImg());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					// A missing stargazer or an empty jump clears all four keys to empty strings,
					// so later local loads see an empty entry.
					manager.logger.warn("vipResult is not correct  >>>>  not send right msg ");
					PreferenceHelper.putString("img", "");
					PreferenceHelper.putString("jump", "");
					PreferenceHelper.putString("title", "");
					PreferenceHelper.putString("hasImg", "");
				}
				// EmptyHolderP is posted to the EventBus after any non-null result, including when the
				// JSON edit failed.
				EventBus.getDefault().post(new EmptyHolderP());
			}
		}
	}
}
