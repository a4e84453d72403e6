/*
 * Base for the star detail fragments. It holds the profile, the category data, a trans layout
 * view, focus hints and flags set by the host, and it turns clicks on video or album tags into
 * navigation. onCreate removes the fragment when no trans layout was set, so setTransLayout must
 * be called before the fragment is created. Subclasses supply findAndFocusView and getWidth. Page
 * start and page end are reported to MobclickAgent on resume and pause.
 */
package com.letv.leso.common.detail.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.letv.search.plugin.detail.model.StarAlbumInfoModel;
import com.letv.search.plugin.detail.model.StarCategoryInfoModel;
import com.letv.search.plugin.detail.model.StarProfileModel;
import com.letv.search.plugin.detail.model.StarVideoInfoModel;
import com.letv.leso.common.jump.LesoCommonJumpUtils;
import com.letv.leso.common.search.model.VideoPlayModel;
import com.letv.leso.common.utils.PlatformCombineUtils;
import com.letv.leso.common.voice.SceneVoiceFragment;
import com.umeng.analytics.MobclickAgent;

public abstract class StarDetailsBaseFragment extends SceneVoiceFragment
		implements View.OnClickListener, View.OnKeyListener {

	protected boolean defaultFocus = false;
	/**
	 * Starts true and changes only through setInitialLaunch.
	 */
	protected boolean initialLaunch = true;
	protected StarCategoryInfoModel categoryInfo;
	protected StarProfileModel starProfile;
	/**
	 * A null value makes hasTransLayout false, which removes the fragment in onCreate and makes
	 * the subclasses return no view.
	 */
	protected View transLayout;
	protected View focusUpView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!hasTransLayout()) {
			// commit only schedules the removal, so it does not take effect while onCreate is
			// still running.
			getActivity().getFragmentManager().beginTransaction().remove(this).commit();
		}
	}

	protected boolean hasTransLayout() {
		return transLayout != null;
	}

	public void setStarInfo(StarProfileModel profile, StarCategoryInfoModel catInfo) {
		starProfile = profile;
		categoryInfo = catInfo;
	}

	public void setFocusUpView(View view) {
		focusUpView = view;
	}

	public void setTransLayout(View layout) {
		transLayout = layout;
	}

	public View getTransLayout() {
		return transLayout;
	}

	public void setDefaultFocus(boolean focus) {
		defaultFocus = focus;
	}

	@Override
	public void onClick(View v) {
		// The tag set by an item view picks the target: a video tag opens single-video playback
		// and an album tag opens the album detail page; any other tag, or no tag, does nothing.
		Object tag = v.getTag();
		if (tag instanceof StarVideoInfoModel) {
			StarVideoInfoModel model = (StarVideoInfoModel) tag;
			VideoPlayModel videoModel = new VideoPlayModel();
			videoModel.src = "1";
			videoModel.playUrl = model.getUrl();
			videoModel.setPushFlags(model.getPushFlag());
			videoModel.setPayFlags(model.getPayPlatform());
			videoModel.videoId = model.getVid();
			videoModel.videoName = model.getName();
			videoModel.categoryId = model.getCategory();
			videoModel.mid = model.getMid();
			LesoCommonJumpUtils.jumpToPlaySingleVideo(videoModel);
		} else if (tag instanceof StarAlbumInfoModel) {
			StarAlbumInfoModel model = (StarAlbumInfoModel)tag;
			// The album's push flag map is turned into a string before the jump.
			LesoCommonJumpUtils.jumpToNormalDetailPage(model.getAid(),model.getSrc(), PlatformCombineUtils.getPushFlagStringFromMap(model.getPushFlag()));
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The class name serves as the page name, so each subclass is reported separately.
		MobclickAgent.onPageStart(getClass().getName());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getName());
	}

	public abstract void findAndFocusView();

	public abstract int getWidth(Context context);

	@Override
	public boolean onTurnPage(Direction direction) {
		return false;
	}
	
	public boolean isDefaultFocus(){
		return defaultFocus;
	}

	public boolean isInitialLaunch() {
		return initialLaunch;
	}

	public void setInitialLaunch(boolean initialLaunch) {
		this.initialLaunch = initialLaunch;
	}

	public View getFocusUpView() {
		return focusUpView;
	}
}
