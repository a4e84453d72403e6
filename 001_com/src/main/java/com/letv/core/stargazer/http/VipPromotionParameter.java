/*
 * Request parameters for a VIP promotion lookup. The position ids, album id (pid) and video id
 * (vid) are each added to the base parameters only when non-empty. An absent or empty value
 * therefore leaves its key out of the request entirely.
 */
package com.letv.core.stargazer.http;

import android.text.TextUtils;

import com.letv.core.http.parameter.base.LetvBaseParameter;

public class VipPromotionParameter extends LetvBaseParameter {

	private static final long serialVersionUID = -1071809218457263954L;
	private final String mPosIds;
	private final String mPid;
	private final String mVid;

	public VipPromotionParameter(String mPosIds, String mPid, String mVid) {
		this.mPosIds = mPosIds;
		this.mPid = mPid;
		this.mVid = mVid;
	}

	@Override
	public LetvBaseParameter combineParams() {

		LetvBaseParameter basePar = super.combineParams();

		if (!TextUtils.isEmpty(mPosIds)) {
			basePar.put("posIds", mPosIds); //位置ID
		}

		if (!TextUtils.isEmpty(mPid)) {
			basePar.put("pid", mPid);  //专辑ID
		}

		if (!TextUtils.isEmpty(mVid)) {
			basePar.put("vid", mVid); //视频ID
		}

		return basePar;
	}

}
