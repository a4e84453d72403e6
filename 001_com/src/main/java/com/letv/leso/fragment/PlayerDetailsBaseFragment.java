/*
 * Base class for the player-detail panels. Before the fragment is created, the caller hands in a
 * prebuilt content view and the profile and videos models. Subclasses report their width through
 * getItemWidth and take focus through requestInitialFocus. A click on a view tagged with a
 * StarVideoInfoModel starts playback of that single video.
 */
package com.letv.leso.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.letv.core.activity.BaseFragment;
import com.letv.leso.helper.PlaybackLauncher;
import com.letv.leso.model.PlayerProfileModel;
import com.letv.leso.model.PlayerVideosModel;
import com.letv.leso.model.StarVideoInfoModel;
import com.letv.leso.model.VideoPlayModel;

public abstract class PlayerDetailsBaseFragment extends BaseFragment implements View.OnClickListener {

	protected View view;
	protected PlayerProfileModel profileModel;
	protected PlayerVideosModel videosModel;

	public abstract int getItemWidth(Context context);

	public final void setContentView(View view) {
		this.view = view;
	}

	public final void setModels(PlayerProfileModel profileModel, PlayerVideosModel videosModel) {
		this.profileModel = profileModel;
		this.videosModel = videosModel;
	}

	protected final boolean hasContentView() {
		return view != null;
	}

	public final View getContentView() {
		return view;
	}

	public abstract void requestInitialFocus();

	@Override
	public void onClick(View v) {
		// Only views tagged with a StarVideoInfoModel react; other tags, or a missing tag, do
		// nothing.
		Object tag = v.getTag();
		if (tag instanceof StarVideoInfoModel) {
			StarVideoInfoModel videoInfoModel = (StarVideoInfoModel) tag;
			VideoPlayModel model = new VideoPlayModel();
			// The source is fixed to "1", while url, push flags, id, name and category are copied
			// from the tagged model.
			model.src = "1";
			model.playUrl = videoInfoModel.getUrl();
			model.setPushFlags(videoInfoModel.getPushFlag());
			model.videoId = videoInfoModel.getVid();
			model.videoName = videoInfoModel.getName();
			model.categoryId = videoInfoModel.getCategory();
			PlaybackLauncher.play(model);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must be called before creation. Without it, the fragment commits a
		// transaction that removes itself from the activity.
		if (!hasContentView()) {
			this.getActivity().getFragmentManager().beginTransaction().remove(this).commit();
		}
	}
}
