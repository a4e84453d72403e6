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
import com.letv.tv.player.adapter.AlbumListAdapter;
import com.letv.tv.player.adapter.AlbumListStyle;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv.player.util.PlayActivityHelper;
import com.letv.tv.player.util.PlayerLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * Function panel listing the episodes, recommendations or topic videos that belong to the current
 * PlayModel; a click plays the chosen entry in the running player fragment.
 */
public class FunctionFrag extends BaseFunctionFrag implements AdapterView.OnItemClickListener {

	/**
	 * Read from LetvApp.appContext when the class loads, so that context must be set before
	 * anything touches FunctionFrag.
	 */
	public static final int listItemWidth = (int) (LetvApp.appContext.getResources().getDimension(
			PlayListEmptyDelay.listItemWidth));
	public static final int listItemHeight = (int) (LetvApp.appContext.getResources().getDimension(
			PlayListEmptyDelay.listItemHeight));

	private AlbumListAdapter adapter;

	/**
	 * Used when getPositive() is neither null nor 1. It builds list type 5, while initPlayListAlt
	 * builds type 3; everything else is the same.
	 */
	private void initPlayList(PlayModel model) {
		ArrayList<AlbumSeries> dataSource = model.getAlbumSeries();
		ArrayList<AlbumListForTerminalInfo> playListDataSource = model.getMayLikelists();
		TextView leftTv = (TextView) rootView.findViewById(ViewIds.functionTitle);
		albumList.setOnItemClickListener(this);
		switchEnabled.setOnItemClickListener((AdapterView.OnItemClickListener) this);
		if (dataSource != null) {
			panelView.setVisibility(View.GONE);
			adapter = new AlbumListAdapter(this.getActivity(), AlbumListStyle.itemWidth, AlbumListStyle.itemHeight,
					AlbumListStyle.itemSpacing, AlbumListStyle.itemPadding,model.getCategoryId());
			adapter.setListType(5);
			// If no entry matches the current video, the loop ends with index ==
			// dataSource.size(), so no row is marked and the selection call gets an index one past
			// the last row.
			int index = 0;
			for (index = 0; index < dataSource.size(); index++) {
				AlbumSeries item = dataSource.get(index);
				if (model.getVrsVideoInfoId().equals(item.getVrsVideoinfoId().toString())) {
					break;
				}
			}
			adapter.setSelectedIndex(index);
			adapter.setAlbumSeries(dataSource);
			itemCount = dataSource.size();
			setListAdapter(adapter, 5);

			switch (model.getCategoryId()) {
			case 5:
			case 6:
				leftTv.setText(model.getAlbumName() + context.getString(ResString.episodeSuffix));
				break;
			default:
				leftTv.setText(model.getAlbumName() + context.getString(ResString.videoSuffix));
			}

			// More than five rows means the scrolling albumList is used; five or fewer go to
			// switchEnabled.
			if (itemCount > 5) {
				albumList.setSelection(index);
			} else {
				switchEnabled.setSelectedIndex(index);
			}
		} else if (playListDataSource != null) {
			panelView.setVisibility(View.GONE);
			adapter = new AlbumListAdapter(getActivity(), listItemWidth, listItemHeight,
					AlbumListStyle.itemSpacing, AlbumListStyle.itemPadding, model.getCategoryId());
			adapter.setListType(4);
			adapter.setMayLikeList(playListDataSource);
			itemCount = playListDataSource.size();
			setListAdapter(adapter, 4);
			leftTv.setText(getResources().getString(ResString.mayLikeTitle));
		} else {
			rootLayout.setBackgroundResource(ResDrawable.emptyListBackground);
			panelView.setVisibility(View.VISIBLE);
			placeholderView.setVisibility(View.GONE);
		}
	}

	/**
	 * Chosen when getPositive() is null or 1, so a missing flag is handled as 1.
	 */
	private void initPlayListAlt(PlayModel model) {
		ArrayList<AlbumSeries> dataSource = model.getAlbumSeries();
		ArrayList<AlbumListForTerminalInfo> playListDataSource = model.getMayLikelists();
		TextView leftTv = (TextView) rootView.findViewById(ViewIds.functionTitle);
		albumList.setOnItemClickListener(this);
		switchEnabled.setOnItemClickListener((AdapterView.OnItemClickListener) this);
		if (dataSource != null) {
			panelView.setVisibility(View.GONE);
			adapter = new AlbumListAdapter(this.getActivity(), AlbumListStyle.itemWidth, AlbumListStyle.itemHeight,
					AlbumListStyle.itemSpacing, AlbumListStyle.itemPadding,model.getCategoryId());
			adapter.setListType(3);
			int index = 0;
			for (index = 0; index < dataSource.size(); index++) {
				AlbumSeries item = dataSource.get(index);
				if (model.getVrsVideoInfoId().equals(item.getVrsVideoinfoId().toString())) {
					break;
				}
			}
			adapter.setSelectedIndex(index);
			adapter.setAlbumSeries(dataSource);
			TAB_HOME.debug("SlidNotRotateNumber = " + albumList.getSlidNotRotateNumber());
			itemCount = dataSource.size();
			setListAdapter(adapter, 3);

			switch (model.getCategoryId()) {
			case 5:
			case 6:
				leftTv.setText(model.getAlbumName() + context.getString(ResString.episodeSuffix));
				break;
			default:
				leftTv.setText(model.getAlbumName() + context.getString(ResString.videoSuffix));
			}

			if (itemCount > 5) {
				albumList.setSelection(index);
			} else {
				switchEnabled.setSelectedIndex(index);
			}
		} else if (playListDataSource != null) {
			panelView.setVisibility(View.GONE);
			adapter = new AlbumListAdapter(getActivity(), listItemWidth, listItemHeight,
					AlbumListStyle.itemSpacing, AlbumListStyle.itemPadding, model.getCategoryId());
			adapter.setListType(4);
			adapter.setMayLikeList(playListDataSource);
			itemCount = playListDataSource.size();
			setListAdapter(adapter, 4);
			leftTv.setText(context.getString(ResString.mayLikeTitle));
		} else {
			rootLayout.setBackgroundResource(ResDrawable.emptyListBackground);
			panelView.setVisibility(View.VISIBLE);
			placeholderView.setVisibility(View.GONE);
		}
	}

	/**
	 * Order of checks: topic type 7 first, then the short-video categories, then the getPositive()
	 * split for all other categories.
	 */
	@Override
	protected final void initData() {
		super.initData();
		// The model arrives as the Serializable "play_model" argument; selectedPosition holds a
		// PlayModel despite its name.
		selectedPosition = (PlayModel) getArguments().getSerializable("play_model");
		if (null != selectedPosition && selectedPosition.getSpecialTopicType() == 7) {
			TAB_HOME.debug("PlayFragForVideoTopic:init FunctionFrag Data");
			PlayModel model = selectedPosition;
			TAB_HOME.debug("PlayFragForVideoTopic:initDataForVideoTopics");

			List<VideoTopicsPackageContentModel> datalist = model.getVideoTopicsList();
			TextView leftTv = (TextView) rootView.findViewById(ViewIds.functionTitle);
			albumList.setOnItemClickListener(this);
			switchEnabled.setOnItemClickListener((AdapterView.OnItemClickListener) this);
			if (datalist != null) {
				panelView.setVisibility(View.GONE);
				adapter = new AlbumListAdapter(this.getActivity(), AlbumListStyle.itemWidth,
						AlbumListStyle.itemHeight, AlbumListStyle.itemSpacing, AlbumListStyle.itemPadding,model.getCategoryId());
				adapter.setListType(7);
				int index = 0;
				for (index = 0; index < datalist.size(); index++) {
					VideoTopicsPackageContentModel item = datalist.get(index);
					if (model.getVrsVideoInfoId().equals(item.getId().toString())) {
						break;
					}
				}
				adapter.setSelectedIndex(index);
				adapter.setVideoTopics(datalist);
				itemCount = datalist.size();
				setListAdapter(adapter, 7);
				leftTv.setText(model.getAlbumName());
				if(itemCount>5){
					albumList.setSelection(index);
				}else{
					switchEnabled.setSelectedIndex(index);
				}
			}
			// Topic type 7 always returns here, even when getVideoTopicsList() is null, so the
			// category handling below never runs for topics.
			return;
		}

		int categoryId = selectedPosition.getCategoryId();
		switch (categoryId) {
		// These category ids are handled as short video: the model is flagged and the title gets
		// the item count, e.g. a 12-item list shows name + suffix + "(12)".
		case 86:
		case 66:
		case 221:
		case 34: {
			selectedPosition.setShortVideo(true);
			PlayModel model = selectedPosition;
			ArrayList<AlbumSeries> dataSource = model.getAlbumSeries();
			ArrayList<AlbumListForSingleVideo> playListDataSource = model.getSingleVideoMayLikelists();
			TextView leftTv = (TextView) rootView.findViewById(ViewIds.functionTitle);
			albumList.setOnItemClickListener(this);
			switchEnabled.setOnItemClickListener((AdapterView.OnItemClickListener) this);
			if (dataSource != null) {
				panelView.setVisibility(View.GONE);
				adapter = new AlbumListAdapter(this.getActivity(), AlbumListStyle.itemWidth,
						AlbumListStyle.itemHeight, AlbumListStyle.itemSpacing, AlbumListStyle.itemPadding,model.getCategoryId());
				adapter.setListType(1);

				int index = 0;
				for (index = 0; index < dataSource.size(); index++) {
					AlbumSeries item = dataSource.get(index);
					if (model.getVrsVideoInfoId().equals(item.getVrsVideoinfoId().toString())) {
						break;
					}
				}
				adapter.setSelectedIndex(index);

				adapter.setAlbumSeries(dataSource);
				itemCount = dataSource.size();
				setListAdapter(adapter, 1);
				switch (model.getCategoryId()) {
				case 5:
				case 6:
					leftTv.setText(model.getAlbumName() + context.getString(ResString.episodeSuffix) + "("
							+ itemCount + ")");
					break;
				default:
					leftTv.setText(model.getAlbumName() + context.getString(ResString.videoSuffix) + "("
							+ itemCount + ")");
				}
				// Short-video lists switch to the scrolling albumList above three rows, not five
				// as in the other paths.
				if (itemCount > 3) {
					albumList.setSelection(index);
				} else {
					switchEnabled.setSelectedIndex(index);
				}
			} else if (playListDataSource != null) {
				panelView.setVisibility(View.GONE);
				adapter = new AlbumListAdapter(this.getActivity(), AlbumListStyle.itemWidth,
						AlbumListStyle.itemHeight, AlbumListStyle.itemSpacing, AlbumListStyle.itemPadding,model.getCategoryId());
				adapter.setListType(2);

				int index = 0;
				for (index = 0; index < playListDataSource.size(); index++) {
					AlbumListForSingleVideo item = playListDataSource.get(index);
					if (model.getVrsVideoInfoId().equals(item.getVrsVideoinfoId().toString())) {
						break;
					}
				}
				// The adapter receives the unadjusted index, so when nothing matched no row is
				// highlighted, while the list selection below falls back to row 0.
				adapter.setSelectedIndex(index);
				// current video not found: select the first item
				if (index == playListDataSource.size()) {
					index = 0;
				}
				adapter.setSingleVideos(playListDataSource);
				itemCount = playListDataSource.size();
				setListAdapter(adapter, 2);
				leftTv.setText(context.getString(ResString.mayLikeTitle));

				if (itemCount > 3) {
					albumList.setSelection(index);
				} else {
					switchEnabled.setSelectedIndex(index);
				}
			} else {
				rootLayout.setBackgroundResource(ResDrawable.emptyListBackground);
				panelView.setVisibility(View.VISIBLE);
				placeholderView.setVisibility(View.GONE);
			}
			break;
		}
		default: {
			TAB_HOME.debug("initData_positive:" + selectedPosition.getPositive());
			// Cleared here because the same PlayModel may earlier have been flagged as short
			// video.
			selectedPosition.setShortVideo(false);
			if (selectedPosition.getPositive() == null || selectedPosition.getPositive() == 1) {
				initPlayListAlt(selectedPosition);
			} else {
				initPlayList(selectedPosition);
			}
			break;
		}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Click handling follows the same priority as initData: topics, then album series, then
		// recommendations, then single-video recommendations.
		if (null != selectedPosition && selectedPosition.getSpecialTopicType() == 7) {
			TAB_HOME.info("SpecialTopic:onItemClick");
			TAB_HOME.info("SpecialTopic:playForVideoTopics");
			// The player is brought forward before any check, so it is shown even when the list
			// turns out empty and nothing plays.
			FragmentNavigator.showPlayer(getActivity());
			String TAG = PlayFragForVideoTopics.class.getName();
			FragmentManager fm = getFragmentManager();
			Fragment fragment = fm.findFragmentByTag(TAG);
			VideoTopicsPackageContentModel videoTopicsPackageContentModel = null;
			// Only a found player that is not a IsPlayLiveFrag receives the choice; otherwise
			// the click does nothing more.
			if (fragment != null && !(fragment instanceof IsPlayLiveFrag)) {
				// A position at or past the end wraps to the first entry; an empty list returns
				// without playing.
				if (selectedPosition.getVideoTopicsList().size() <= position
						&& selectedPosition.getVideoTopicsList().size() > 0) {
					position = 0;
					videoTopicsPackageContentModel = selectedPosition.getVideoTopicsList().get(
							position);
				} else if (selectedPosition.getVideoTopicsList().size() == 0) {
					return;
				} else {
					videoTopicsPackageContentModel = selectedPosition.getVideoTopicsList().get(
							position);
				}
				// Choosing the video that is already playing shows a toast instead of restarting
				// it.
				if (selectedPosition.getVrsVideoInfoId().equals(
						videoTopicsPackageContentModel.getId().toString())) {
					showToast(context.getString(ResString.alreadyPlaying));
				} else {
					((PlayFragForVideoTopics) fragment).isSeekBeyondTryLook(position);
				}
			}
			return;
		}

		if (selectedPosition.getAlbumSeries() != null) {
			FragmentNavigator.showPlayer(getActivity());
			String TAG = PlayFrag.class.getName();
			FragmentManager fm = getFragmentManager();
			Fragment fragment = fm.findFragmentByTag(TAG);

			AlbumSeries result = null;
			if (fragment != null && !(fragment instanceof IsPlayLiveFrag)) {
				if (selectedPosition.getAlbumSeries().size() <= position
						&& selectedPosition.getAlbumSeries().size() > 0) {
					position = 0;
					result = selectedPosition.getAlbumSeries().get(position);
				} else if (selectedPosition.getAlbumSeries().size() == 0) {
					return;
				} else {
					result = selectedPosition.getAlbumSeries().get(position);
				}

				// For category 5 or 6 with positive == 1, the chosen entry is renamed album name +
				// formatted series number. This changes the shared AlbumSeries object inside the
				// model, not a copy.
				int categoryId = selectedPosition.getCategoryId();
				// 设置视频剧集列表item显示集数
				if ((categoryId == 6 || categoryId == 5)
						&& selectedPosition.getPositive() != null
						&& selectedPosition.getPositive() == 1) {
					String seriesFormat = String.format(context.getString(ResString.seriesNameFormat),
							result.getSeriesNum());
					result.setVideoName(selectedPosition.getAlbumName() + seriesFormat);
				}

				if (selectedPosition.getVrsVideoInfoId().equals(
						result.getVrsVideoinfoId().toString())) {
					showToast(context.getString(ResString.alreadyPlaying));
				} else {
					((PlayFrag) fragment).playSeries(result);
				}
			}
		} else if (selectedPosition.getMayLikelists() != null) {
			FragmentNavigator.showPlayer(getActivity());
			// No bounds check or wrap in this branch: position indexes getMayLikelists() directly.
			long iptvAlbumId = selectedPosition.getMayLikelists().get(position).getIptvAlbumId();
			Bundle bundle = new Bundle();
			// When PlayActivity is not standalone, the new screen is marked as opened from the
			// player and the current player is left before launching.
			if (!PlayActivity.isStandalone) {
				bundle.putBoolean("isfromplayer", true);
				if (getActivity() != null) {
					PlayActivityHelper.onLeavePlayer(getActivity());
				}
			}
			// Opens the album screen (fragment 3) for the chosen album, marked as reached from the
			// recommendation list.
			bundle.putInt("JUMP_FRAGMENT", 3);
			bundle.putLong("iptvalbumid", iptvAlbumId);
			bundle.putBoolean("isfrommaylike", true);
			PlayerLauncher.launch(getActivity(), bundle);
		} else if (selectedPosition.getSingleVideoMayLikelists() != null) {
			FragmentNavigator.showPlayer(getActivity());
			String TAG = PlayFrag.class.getName();
			FragmentManager fm = getFragmentManager();
			Fragment fragment = fm.findFragmentByTag(TAG);
			AlbumListForSingleVideo result = null;
			if (fragment != null && !(fragment instanceof IsPlayLiveFrag)) {
				if (selectedPosition.getSingleVideoMayLikelists().size() <= position
						&& selectedPosition.getSingleVideoMayLikelists().size() > 0) {
					position = 0;
					result = selectedPosition.getSingleVideoMayLikelists().get(position);
				} else if (selectedPosition.getSingleVideoMayLikelists().size() == 0) {
					return;
				} else
					result = selectedPosition.getSingleVideoMayLikelists().get(position);

				if (selectedPosition.getVrsVideoInfoId().equals(
						result.getVrsVideoinfoId().toString())) {
					showToast(context.getString(ResString.alreadyPlaying));
				} else {
					((PlayFrag) fragment).playSingleVideo(result);
				}
			}
		}
	}

	@Override
	public final boolean handleKeyUp(final KeyEvent keyEvent) {
		// Each key release restarts the auto-hide timer so the panel stays open while the user is
		// navigating it.
		resetHideDelay();
		return super.handleKeyUp(keyEvent);
	}
}
