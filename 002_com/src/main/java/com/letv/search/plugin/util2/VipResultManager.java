/*
 * A lazy singleton that fetches the VIP result on a low-priority background thread and rebuilds
 * the last stored result from preferences. The callback of the fetch started by doTask writes the
 * keys that loadLocalVipResult reads. A local load before the first successful fetch therefore
 * yields a bean of empty strings.
 */
package com.letv.search.plugin.util2;

import com.letv.core.log.Logger2;
import com.letv.core.util.PreferenceHelper;
import com.letv.search.plugin.detail.leanback.model.VipResultBean;

public final class VipResultManager {
	static final Logger2 logger = new Logger2("VipResultUtils");
	private static VipResultManager instance = null;

	private VipResultManager() {
	}

	public static VipResultManager getInstance() {
		if (instance == null) {
			instance = new VipResultManager();
			logger.info("new VipResultUtils >>>>");
		}
		return instance;
	}

	public static void clearState() {
	}

	public void doTask() {
		Thread thread = new Thread(new VipResultFetchTask(this));
		// Priority 1 equals Thread.MIN_PRIORITY, the lowest Java thread priority.
		thread.setPriority(1);
		thread.start();
	}

	/**
	 * Always returns a bean with non-null Stargazer and User objects. Each field is an empty
	 * string when its key was never stored.
	 */
	public static VipResultBean loadLocalVipResult() {
		// init bean
		VipResultBean vipResultBean = new VipResultBean();
		VipResultBean.Stargazer stargazer = new VipResultBean.Stargazer();
		vipResultBean.setStargazer(stargazer);
		VipResultBean.User user = new VipResultBean.User();
		vipResultBean.setUser(user);
		// load local data
		stargazer.setImg(PreferenceHelper.getString("img", ""));
		stargazer.setJump(PreferenceHelper.getString("jump", ""));
		stargazer.setTitle(PreferenceHelper.getString("title", ""));
		stargazer.setHasImg(PreferenceHelper.getString("hasImg", ""));
		user.setHomeTime(PreferenceHelper.getString("homeTime", ""));
		logger.info(" vipResultBean  from local is " + vipResultBean);
		return vipResultBean;
	}
}
