/*
 * Fills a player's bottom function panel with a list of related videos and turns a pick from that
 * list into playback. initResources reads the PlayModel from the fragment arguments and takes one
 * of three paths: a topic package list, a short-video list for certain categories, or an album or
 * may-like list chosen by the positive flag. Each path builds a PlayBottomAdapter, tags it with a
 * video type number, hands it to setupFunctionViews and marks the current video as selected.
 * onItemClick later checks the same model lists in a fixed order and either asks the PlayFrag or
 * PlayFragForVideoTopics found by tag to play the entry, or launches a new player for a may-like
 * album. In the album and short-video paths, when neither list is present, the empty background
 * and panelView are shown instead of the content.
 */
package com.letv.tv.player;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.letv.tv.LetvApp;
import com.letv.tv.model.AlbumListForSingleVideo;
import com.letv.tv.model.AlbumListForTerminalInfo;
import com.letv.tv.model.AlbumSeries;
import com.letv.tv.model.PlayModel;
import com.letv.tv.model.VideoTopicsPackageContentModel;
import com.letv.core.utils.ParseUtil;
import com.letv.tv.player.adapter.PlayBottomAdapter;
import com.letv.tv.player.launch.PlayerLauncher;
import com.letv.tv.player.util.FragmentNavigator;

import java.util.ArrayList;
import java.util.List;

public class FunctionFrag extends BaseFunctionFrag implements AdapterView.OnItemClickListener {

	/**
	 * Item size for the may-like list, read once when the class loads from dimension resources
	 * through the application context; getDimension returns pixels as a float and the cast drops
	 * the fraction, so 120.6 becomes 120.
	 */
	public static final int listItemWidth = (int) (LetvApp.appContext.getResources().getDimension(
			PlayListEmptyDelay.listItemWidth));
	public static final int listItemHeight = (int) (LetvApp.appContext.getResources().getDimension(
			PlayListEmptyDelay.listItemHeight));

	/**
	 * Adapter built by whichever init path runs; each run replaces the previous one.
	 */
	private PlayBottomAdapter adapter;

	/**
	 * Used when positive is neither null nor 1. Prefers the album series list, falls back to the
	 * may-like album list, and otherwise shows the empty panel; the series list is tagged video
	 * type 5 and the may-like list type 4, and the same number is passed to setupFunctionViews.
	 */
	private void initPlayList(PlayModel model) {
		ArrayList<AlbumSeries> dataSource = model.getAlbumSeries();
		ArrayList<AlbumListForTerminalInfo> playListDataSource = model.getMayLikelists();
		TextView leftTv = (TextView) rootView.findViewById(ViewIds.functionTitle);
		// Both galleries report clicks to this fragment, so whichever one ends up in use routes to
		// onItemClick.
		galleryFlow.setOnItemClickListener(this);
		lessGalleryFlow.setOnItemClickListener((AdapterView.OnItemClickListener) this);
		if (dataSource != null) {
			panelView.setVisibility(View.GONE);
			adapter = new PlayBottomAdapter(this.getActivity(), PlayBottomAdapter.GALLERYFLOW_WIDTH, PlayBottomAdapter.GALLERYFLOW_HEIGHT,
					PlayBottomAdapter.BOTTOM_HEIGHT, PlayBottomAdapter.TEXTSIZE,ParseUtil.parseInt(model.getCategoryId(), 0));
			adapter.setVideoType(5);
			int index = 0;
			// Linear search for the playing video, comparing the model's id string with each
			// entry's id as a string; if nothing matches, the loop ends with index equal to the
			// list size, and setCurPos and the selection receive that value.
			for (index = 0; index < dataSource.size(); index++) {
				AlbumSeries item = dataSource.get(index);
				if (model.getVrsVideoInfoId().equals(item.getVrsVideoinfoId().toString())) {
					break;
				}
			}
			adapter.setCurPos(index);
			adapter.setAlbumSeries(dataSource);
			gallerySize = dataSource.size();
			setupFunctionViews(adapter, 5);

			// Only the TV series and cartoon categories get the episode suffix; every other id,
			// including the 0 default passed to parseInt, gets the video suffix.
			switch (ParseUtil.parseInt(model.getCategoryId(), 0)) {
			case PlayBottomAdapter.CATEGORY_ID_TVSERIES:
			case PlayBottomAdapter.CATEGORY_ID_CARTOON:
				leftTv.setText(model.getAlbumName() + resources.getString(ResString.episodeSuffix));
				break;
			default:
				leftTv.setText(model.getAlbumName() + resources.getString(ResString.videoSuffix));
			}

			// More than five rows means the scrolling galleryFlow is used; five or fewer go to
			// lessGalleryFlow.
			if (gallerySize > 5) {
				galleryFlow.setSelection(index);
			} else {
				lessGalleryFlow.setSelectedPosition(index);
			}
		} else if (playListDataSource != null) {
			panelView.setVisibility(View.GONE);
			adapter = new PlayBottomAdapter(getActivity(), listItemWidth, listItemHeight,
					PlayBottomAdapter.BOTTOM_HEIGHT, PlayBottomAdapter.TEXTSIZE, ParseUtil.parseInt(model.getCategoryId(), 0));
			adapter.setVideoType(4);
			adapter.setMayLikelists(playListDataSource);
			gallerySize = playListDataSource.size();
			setupFunctionViews(adapter, 4);
			leftTv.setText(getResources().getString(ResString.mayLikeTitle));
		} else {
			rootLayout.setBackgroundResource(ResDrawable.emptyListBackground);
			panelView.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Same flow as initPlayList, chosen when positive is null or 1; it differs only in using video
	 * type 3 for the series list, logging galleryFlow's slid-not-rotate number, and reading the
	 * may-like title through the resources field.
	 */
	private void initPlayListAlt(PlayModel model) {
		ArrayList<AlbumSeries> dataSource = model.getAlbumSeries();
		ArrayList<AlbumListForTerminalInfo> playListDataSource = model.getMayLikelists();
		TextView leftTv = (TextView) rootView.findViewById(ViewIds.functionTitle);
		galleryFlow.setOnItemClickListener(this);
		lessGalleryFlow.setOnItemClickListener((AdapterView.OnItemClickListener) this);
		if (dataSource != null) {
			panelView.setVisibility(View.GONE);
			adapter = new PlayBottomAdapter(this.getActivity(), PlayBottomAdapter.GALLERYFLOW_WIDTH, PlayBottomAdapter.GALLERYFLOW_HEIGHT,
					PlayBottomAdapter.BOTTOM_HEIGHT, PlayBottomAdapter.TEXTSIZE,ParseUtil.parseInt(model.getCategoryId(), 0));
			adapter.setVideoType(3);
			int index = 0;
			for (index = 0; index < dataSource.size(); index++) {
				AlbumSeries item = dataSource.get(index);
				if (model.getVrsVideoInfoId().equals(item.getVrsVideoinfoId().toString())) {
					break;
				}
			}
			adapter.setCurPos(index);
			adapter.setAlbumSeries(dataSource);
			logger.debug("SlidNotRotateNumber = " + galleryFlow.getSlidNotRotateNumber());
			gallerySize = dataSource.size();
			setupFunctionViews(adapter, 3);

			switch (ParseUtil.parseInt(model.getCategoryId(), 0)) {
			case PlayBottomAdapter.CATEGORY_ID_TVSERIES:
			case PlayBottomAdapter.CATEGORY_ID_CARTOON:
				leftTv.setText(model.getAlbumName() + resources.getString(ResString.episodeSuffix));
				break;
			default:
				leftTv.setText(model.getAlbumName() + resources.getString(ResString.videoSuffix));
			}

			if (gallerySize > 5) {
				galleryFlow.setSelection(index);
			} else {
				lessGalleryFlow.setSelectedPosition(index);
			}
		} else if (playListDataSource != null) {
			panelView.setVisibility(View.GONE);
			adapter = new PlayBottomAdapter(getActivity(), listItemWidth, listItemHeight,
					PlayBottomAdapter.BOTTOM_HEIGHT, PlayBottomAdapter.TEXTSIZE, ParseUtil.parseInt(model.getCategoryId(), 0));
			adapter.setVideoType(4);
			adapter.setMayLikelists(playListDataSource);
			gallerySize = playListDataSource.size();
			setupFunctionViews(adapter, 4);
			leftTv.setText(resources.getString(ResString.mayLikeTitle));
		} else {
			rootLayout.setBackgroundResource(ResDrawable.emptyListBackground);
			panelView.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Runs super.initResources first, then loads the model and fills the panel along one of three
	 * paths: special topic type 7, short-video categories, or the default album path.
	 */
	@Override
	protected final void initResources() {
		super.initResources();
		// The model arrives as the Serializable "play_model" argument; playModel holds a
		// PlayModel despite its name.
		playModel = (PlayModel) getArguments().getSerializable("play_model");
		// Topic packages take their own path and return early, so the category switch below never
		// runs for them; when the topic list is null, nothing in the panel is changed.
		if (null != playModel && playModel.getSpecialTopicType() == 7) {
			logger.debug("PlayFragForVideoTopic:init FunctionFrag Data");
			PlayModel model = playModel;
			logger.debug("PlayFragForVideoTopic:initDataForVideoTopics");

			List<VideoTopicsPackageContentModel> datalist = model.getVideoTopicsList();
			TextView leftTv = (TextView) rootView.findViewById(ViewIds.functionTitle);
			galleryFlow.setOnItemClickListener(this);
			lessGalleryFlow.setOnItemClickListener((AdapterView.OnItemClickListener) this);
			if (datalist != null) {
				panelView.setVisibility(View.GONE);
				adapter = new PlayBottomAdapter(this.getActivity(), PlayBottomAdapter.GALLERYFLOW_WIDTH,
						PlayBottomAdapter.GALLERYFLOW_HEIGHT, PlayBottomAdapter.BOTTOM_HEIGHT, PlayBottomAdapter.TEXTSIZE,ParseUtil.parseInt(model.getCategoryId(), 0));
				adapter.setVideoType(7);
				int index = 0;
				for (index = 0; index < datalist.size(); index++) {
					VideoTopicsPackageContentModel item = datalist.get(index);
					// Topic entries are matched by getId, not by a video info id.
					if (model.getVrsVideoInfoId().equals(item.getId().toString())) {
						break;
					}
				}
				adapter.setCurPos(index);
				adapter.setVideoTopics(datalist);
				gallerySize = datalist.size();
				setupFunctionViews(adapter, 7);
				// Topic titles use the album name alone, with no suffix or count.
				leftTv.setText(model.getAlbumName());
				if(gallerySize>5){
					galleryFlow.setSelection(index);
				}else{
					lessGalleryFlow.setSelectedPosition(index);
				}
			}
			return;
		}

		// Entertainment, music, sport and category 34 are flagged as short video; any other
		// category is flagged as not short and goes through the positive check.
		int categoryId = ParseUtil.parseInt(playModel.getCategoryId(), 0);
		switch (categoryId) {
		case PlayBottomAdapter.CATEGORY_ID_ENTERTAINMENT:
		case PlayBottomAdapter.CATEGORY_ID_MUSIC:
		case PlayBottomAdapter.CATEGORY_ID_SPORT:
		case 34: {
			playModel.setShortVideo(true);
			PlayModel model = playModel;
			ArrayList<AlbumSeries> dataSource = model.getAlbumSeries();
			// The short-video fallback uses the single-video may-like list, not the album may-like
			// list used by the other paths.
			ArrayList<AlbumListForSingleVideo> playListDataSource = model.getSingleVideoMayLikelists();
			TextView leftTv = (TextView) rootView.findViewById(ViewIds.functionTitle);
			galleryFlow.setOnItemClickListener(this);
			lessGalleryFlow.setOnItemClickListener((AdapterView.OnItemClickListener) this);
			if (dataSource != null) {
				panelView.setVisibility(View.GONE);
				adapter = new PlayBottomAdapter(this.getActivity(), PlayBottomAdapter.GALLERYFLOW_WIDTH,
						PlayBottomAdapter.GALLERYFLOW_HEIGHT, PlayBottomAdapter.BOTTOM_HEIGHT, PlayBottomAdapter.TEXTSIZE,ParseUtil.parseInt(model.getCategoryId(), 0));
				adapter.setVideoType(1);

				int index = 0;
				for (index = 0; index < dataSource.size(); index++) {
					AlbumSeries item = dataSource.get(index);
					if (model.getVrsVideoInfoId().equals(item.getVrsVideoinfoId().toString())) {
						break;
					}
				}
				adapter.setCurPos(index);

				adapter.setAlbumSeries(dataSource);
				gallerySize = dataSource.size();
				setupFunctionViews(adapter, 1);
				switch (ParseUtil.parseInt(model.getCategoryId(), 0)) {
				case PlayBottomAdapter.CATEGORY_ID_TVSERIES:
				case PlayBottomAdapter.CATEGORY_ID_CARTOON:
					// Short-video titles append the entry count, so 12 entries give album name +
					// suffix + "(12)".
					leftTv.setText(model.getAlbumName() + resources.getString(ResString.episodeSuffix) + "("
							+ gallerySize + ")");
					break;
				default:
					leftTv.setText(model.getAlbumName() + resources.getString(ResString.videoSuffix) + "("
							+ gallerySize + ")");
				}
				// Short-video lists switch to the scrolling galleryFlow above three rows, not five
				// as in the other paths.
				if (gallerySize > 3) {
					galleryFlow.setSelection(index);
				} else {
					lessGalleryFlow.setSelectedPosition(index);
				}
			} else if (playListDataSource != null) {
				panelView.setVisibility(View.GONE);
				adapter = new PlayBottomAdapter(this.getActivity(), PlayBottomAdapter.GALLERYFLOW_WIDTH,
						PlayBottomAdapter.GALLERYFLOW_HEIGHT, PlayBottomAdapter.BOTTOM_HEIGHT, PlayBottomAdapter.TEXTSIZE,ParseUtil.parseInt(model.getCategoryId(), 0));
				// Type 2 marks the single-video may-like list; unlike the album may-like path,
				// this path searches for the current video and selects it.
				adapter.setVideoType(2);

				int index = 0;
				for (index = 0; index < playListDataSource.size(); index++) {
					AlbumListForSingleVideo item = playListDataSource.get(index);
					if (model.getVrsVideoInfoId().equals(item.getVrsVideoinfoId().toString())) {
						break;
					}
				}
				// setCurPos receives the index before the reset, so on a miss the adapter's
				// current position is the list size while the gallery selection falls back to 0.
				adapter.setCurPos(index);
				// current video not found: select the first item
				if (index == playListDataSource.size()) {
					index = 0;
				}
				adapter.setSingleVideoMayLikelists(playListDataSource);
				gallerySize = playListDataSource.size();
				setupFunctionViews(adapter, 2);
				leftTv.setText(resources.getString(ResString.mayLikeTitle));

				if (gallerySize > 3) {
					galleryFlow.setSelection(index);
				} else {
					lessGalleryFlow.setSelectedPosition(index);
				}
			} else {
				rootLayout.setBackgroundResource(ResDrawable.emptyListBackground);
				panelView.setVisibility(View.VISIBLE);
				contentLayout.setVisibility(View.GONE);
			}
			break;
		}
		default: {
			logger.debug("initData_positive:" + playModel.getPositive());
			playModel.setShortVideo(false);
			// A null positive is treated like 1, so both go to initPlayListAlt; any other value
			// goes to initPlayList.
			if (playModel.getPositive() == null || playModel.getPositive() == 1) {
				initPlayListAlt(playModel);
			} else {
				initPlayList(playModel);
			}
			break;
		}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (null != playModel && playModel.getSpecialTopicType() == 7) {
			logger.info("SpecialTopic:onItemClick");
			logger.info("SpecialTopic:playForVideoTopics");
			FragmentNavigator.clearFragments(getActivity());
			String TAG = PlayFragForVideoTopics.class.getName();
			FragmentManager fm = getFragmentManager();
			Fragment fragment = fm.findFragmentByTag(TAG);
			VideoTopicsPackageContentModel videoTopicsPackageContentModel = null;
			// Only a found player that is not a IsPlayLiveFrag receives the choice; otherwise
			// the click does nothing more.
			if (fragment != null && !(fragment instanceof IsPlayLiveFrag)) {
				// Out-of-range positions on a non-empty list clamp to 0: with 3 topics and
				// position 5, the first topic is chosen. An empty list ends the click.
				if (playModel.getVideoTopicsList().size() <= position
						&& playModel.getVideoTopicsList().size() > 0) {
					position = 0;
					videoTopicsPackageContentModel = playModel.getVideoTopicsList().get(
							position);
				} else if (playModel.getVideoTopicsList().size() == 0) {
					return;
				} else {
					videoTopicsPackageContentModel = playModel.getVideoTopicsList().get(
							position);
				}
				// Ids are compared as strings. A match means the entry is already playing;
				// otherwise isSeekBeyondTryLook is called with the possibly clamped position.
				if (playModel.getVrsVideoInfoId().equals(
						videoTopicsPackageContentModel.getId().toString())) {
					showToast(resources.getString(ResString.alreadyPlaying));
				} else {
					((PlayFragForVideoTopics) fragment).isSeekBeyondTryLook(position);
				}
			}
			return;
		}

		// The album series is checked before the may-like lists, as in the init paths, so a model
		// that has both plays from the series.
		if (playModel.getAlbumSeries() != null) {
			FragmentNavigator.clearFragments(getActivity());
			String TAG = PlayFrag.class.getName();
			FragmentManager fm = getFragmentManager();
			Fragment fragment = fm.findFragmentByTag(TAG);

			AlbumSeries result = null;
			if (fragment != null && !(fragment instanceof IsPlayLiveFrag)) {
				if (playModel.getAlbumSeries().size() <= position
						&& playModel.getAlbumSeries().size() > 0) {
					position = 0;
					result = playModel.getAlbumSeries().get(position);
				} else if (playModel.getAlbumSeries().size() == 0) {
					return;
				} else {
					result = playModel.getAlbumSeries().get(position);
				}

				// For TV series or cartoons with positive == 1, the chosen entry is renamed album name +
				// formatted series number. This changes the shared AlbumSeries object inside the
				// model, not a copy.
				int categoryId = ParseUtil.parseInt(playModel.getCategoryId(), 0);
				// 设置视频剧集列表item显示集数
				if ((categoryId == PlayBottomAdapter.CATEGORY_ID_CARTOON || categoryId == PlayBottomAdapter.CATEGORY_ID_TVSERIES)
						&& playModel.getPositive() != null
						&& playModel.getPositive() == 1) {
					String seriesFormat = String.format(resources.getString(ResString.series_num_format),
							result.getSeriesNum());
					result.setVideoName(playModel.getAlbumName() + seriesFormat);
				}

				// The comparison runs after any rename above, which only touches the video name,
				// so the id check is unaffected.
				if (playModel.getVrsVideoInfoId().equals(
						result.getVrsVideoinfoId().toString())) {
					showToast(resources.getString(ResString.alreadyPlaying));
				} else {
					((PlayFrag) fragment).playSeries(result);
				}
			}
		} else if (playModel.getMayLikelists() != null) {
			FragmentNavigator.clearFragments(getActivity());
			// No bounds check and no PlayFrag lookup here: the position indexes the album may-like
			// list directly, and its iptv album id goes to a new launch.
			long iptvAlbumId = playModel.getMayLikelists().get(position).getIptvAlbumId();
			Bundle bundle = new Bundle();
			// Inside an embedded player, the bundle is marked as coming from the player and the
			// current playback is exited first; a standalone PlayActivity skips both.
			if (!PlayActivity.isStandalone) {
				bundle.putBoolean("isfromplayer", true);
				if (getActivity() != null) {
					FragmentNavigator.exitPlay(getActivity());
				}
			}
			// These three keys, plus the optional isfromplayer flag, make up the whole request
			// passed to PlayerLauncher.launch.
			bundle.putInt("JUMP_FRAGMENT", 3);
			bundle.putLong("iptvalbumid", iptvAlbumId);
			bundle.putBoolean("isfrommaylike", true);
			PlayerLauncher.launch(getActivity(), bundle);
		} else if (playModel.getSingleVideoMayLikelists() != null) {
			FragmentNavigator.clearFragments(getActivity());
			String TAG = PlayFrag.class.getName();
			FragmentManager fm = getFragmentManager();
			Fragment fragment = fm.findFragmentByTag(TAG);
			AlbumListForSingleVideo result = null;
			if (fragment != null && !(fragment instanceof IsPlayLiveFrag)) {
				// Same clamp as the other branches; then PlayFrag.playSingleVideo receives the
				// entry unless its id matches the playing video.
				if (playModel.getSingleVideoMayLikelists().size() <= position
						&& playModel.getSingleVideoMayLikelists().size() > 0) {
					position = 0;
					result = playModel.getSingleVideoMayLikelists().get(position);
				} else if (playModel.getSingleVideoMayLikelists().size() == 0) {
					return;
				} else
					result = playModel.getSingleVideoMayLikelists().get(position);

				if (playModel.getVrsVideoInfoId().equals(
						result.getVrsVideoinfoId().toString())) {
					showToast(resources.getString(ResString.alreadyPlaying));
				} else {
					((PlayFrag) fragment).playSingleVideo(result);
				}
			}
		}
	}

	@Override
	public final boolean handleKeyUp(final KeyEvent keyEvent) {
		resetAutoHide();
		return super.handleKeyUp(keyEvent);
	}
}
