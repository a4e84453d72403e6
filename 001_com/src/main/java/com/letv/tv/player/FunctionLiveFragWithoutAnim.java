/*
 * Shows a live channel's program schedule in a gallery and turns a click into a play action.
 * Selecting an item updates the title, the item marks and a status icon. Clicking compares the
 * current time with the program's begin and end times, then either plays a timeshifted replay,
 * returns to the live stream, opens the program on demand or shows a hint. Each play action also
 * sends statistics. onItemSelected stores selectedIndex for onItemClick, and the "isClickHuiKan"
 * preference carries the replay flag from a past-program click to a later click on the airing
 * program.
 */
package com.letv.tv.player;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.log.Logger;
import com.letv.core.utils.PrefsUtils;
import com.letv.core.widget.ToastUtils;
import com.letv.tv.LetvApp;
import com.letv.tv.model.AlbumInfo;
import com.letv.tv.model.PlayLiveModel;
import com.letv.tv.model.TVChannelProgram;
import com.letv.core.utils.ResourceReleaser;
import com.letv.tv.player.adapter.GalleryFlowAdapter;
import com.letv.tv.player.report.StatReporter;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv.player.utils.DataUtils;
import com.letv.tv.player.utils.PlayUtils;
import com.letv.tv.plugin.ViewInfo;
import com.letv.tv.utils.TvPlayUtils;
import com.letv.tv2.plugin.widget.GalleryFlow;
import com.letv.tv2.plugin.widget.LessGalleryFlow;

import java.util.ArrayList;

/**
 * FunctionLiveFragWithoutAnim 直播Fragment
 */
public class FunctionLiveFragWithoutAnim extends BaseFunctionFragWithoutAnim implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
	private final Logger logger = new Logger(this.getClass().getSimpleName());

	private Animation slideInAnim;
	private Animation fadeInAnim;
	private Animation pulseAnim;
	private ImageView cardImage;
	private ImageView statusImage;
	private TextView titleView;
	private Context context;
	private String programName;
	private PlayLiveModel liveModel;
	/**
	 * Written by onItemSelected and read by onItemClick to choose the program, so a click acts on
	 * the last selected item; it is 0 until the first selection.
	 */
	private int selectedIndex; // UI选中项的索引
	/**页面名称*/
	private String pageName;
	
	/**
	 * Index of the program now airing, from DataUtils; -1 means none, and then the gallery
	 * selection is not moved.
	 */
	private int	focusIndex	= 0;					//焦点的index

	/**
	 * Item view selected before the current one; its mark is made visible again when the selection
	 * moves away.
	 */
	private View lastFocusedView = null;


	/**
	 * Builds statistic fields that default to "-" when a value is null, then sends a menu action
	 * tagged "tmenu=epg". The slot named isH265 carries the program's live URL.
	 */
	private static void reportEpgClick(PlayLiveModel liveModel, TVChannelProgram videoInfo) {
		String isH265 = "-";	
		String tvCid = "-";
		String videoId = "-";
		String relatedId = "-";

		if (liveModel.getCategoryId() != null) {
			tvCid = liveModel.getCategoryId().toString();
		}

		if (videoInfo.getIptvAlbumId() != null) {
			relatedId = videoInfo.getIptvAlbumId().toString();
		}

		if (videoInfo.getVideoInfoId() != null) {
			videoId = videoInfo.getVideoInfoId().toString();
		}

		if (videoInfo.getLiveUrl() != null) {
			isH265 = videoInfo.getLiveUrl();
		}

		String liveId = "-1";
		if (liveModel.getCh() != null) {
			liveId = liveModel.getCh();
		}
		
		StatReporter.reportMenuAction(LetvApp.appContext, "0", "tmenu=epg", tvCid, relatedId, videoId, isH265, "-");
		
	}

	/**
	 * The first branch runs when the program is not a short video and has an album id, has no
	 * video id, or is not TV. It then acts only if the album id is set and isTV is 1, returning to
	 * the album page with back play turned off. For example, an album id with isTV 0 enters the
	 * branch and does nothing. Otherwise, a program with a video id is played as a single video.
	 */
	private void openProgram(TVChannelProgram programInfo) {
		if (!programInfo.getIsShortVideo() && (programInfo.getIptvAlbumId() != null || programInfo.getVideoInfoId() == null || programInfo.getIsTV() != 1)) {
			if (programInfo.getIptvAlbumId() != null && programInfo.getIsTV() == 1 && programInfo != null) {
				liveModel.setCanBackPlay(false);
				Integer iptvAlbumId = programInfo.getIptvAlbumId();
				Bundle args = new Bundle();
				args.putInt("JUMP_FRAGMENT", 3);
				args.putBoolean("isbacktoletv", true);
				args.putBoolean("isfromplayer", true);
				if (iptvAlbumId != null) {
					// The int album id is widened to long for the "iptvalbumid" key.
					args.putLong("iptvalbumid", iptvAlbumId.intValue());
					if (programInfo.getAorder() != null) {
						args.putInt("liveSeriesNum", programInfo.getAorder());
					}
				}
				PlayUtils.backToLetv(getActivity(), args);
			}
		} else if (programInfo != null && programInfo.getVideoInfoId() != null) {
			AlbumInfo info = new AlbumInfo();
			info.setCategoryId(programInfo.getProgramCategory());
			info.setNewCategoryId(programInfo.getCid());
			info.setVrsVideoinfoId(Long.valueOf("" + programInfo.getVideoInfoId()));
			info.setViewpic_400x300(programInfo.getViewPic());
			info.setVideoName(programInfo.getTitle());
			if (programInfo.getIptvAlbumId() != null) {
				info.setIsAlbum(true);
			}
			TvPlayUtils opener = TvPlayUtils.getInstance();
			if (getActivity() != null) {
				opener.playSingleVideo(info, getActivity(), null);
			}
		}

	}

	/**
	 * Sends play info and a play action. tvCid and tvcid both come from the category id but
	 * default to "-" and "-1"; e.g. category 5 and live id 7 give bip
	 * "tid=l&mcid=1&tvcid=5&refcid=7".
	 */
	private void reportPlay(TVChannelProgram videoInfo, PlayLiveModel model) {
		String tvCid = "-";
		String tvcid = "-1";
		String videoId = "-";
		String relatedId = "-";
		String isH265 = "-";
		String title = "-";
		String refcid = "-1";
		if (model.getCategoryId() != null) {
			tvCid = model.getCategoryId().toString();
			tvcid = model.getCategoryId().toString();
		}

		if (model.getLiveId() != null) {
			refcid = model.getLiveId().toString();
		}
		// 视频id
		if (videoInfo.getVideoInfoId() != null) {
			videoId = videoInfo.getVideoInfoId().toString();
		}

		if (videoInfo.getIptvAlbumId() != null) {
			relatedId = videoInfo.getIptvAlbumId().toString();
		}

		if (videoInfo.getLiveUrl() != null) {
			isH265 = videoInfo.getLiveUrl();
		}

		if (videoInfo.getTitle() != null) {
			title = videoInfo.getTitle();
		}
		String bip = "tid=l&mcid=1&tvcid="+tvcid+"&refcid="+refcid;
		// Uses the context field, which onItemClick sets before any call here.
		StatReporter.reportPlayInfo(context, tvCid, relatedId, videoId, tvCid, 2, isH265, isH265, title, pageName, bip, "-");
		StatReporter.reportPlayAction(context, liveModel, "play", StatReporter.getNetType(LetvApp.appContext), StatReporter.getTimestamp(), pageName);
	}

	@Override
	protected final void initResources() {
		super.initResources();
		// The model comes from the "play_live_model" argument.
		liveModel = (PlayLiveModel) getArguments().getSerializable("play_live_model");
		cardImage = (ImageView) rootView.findViewById(ViewIds.programCard);
		statusImage = (ImageView) rootView.findViewById(ViewIds.programStatus);
		titleView = (TextView) rootView.findViewById(ViewIds.programTitle);
		gallery.setOnItemSelectedListener(this);
		gallery.setOnItemClickListener(this);

		// 动画
		slideInAnim = AnimationUtils.loadAnimation(getActivity(), PlayListLoadCallback.slideIn);
		fadeInAnim = AnimationUtils.loadAnimation(getActivity(), PlayListLoadCallback.fadeIn);
		pulseAnim = AnimationUtils.loadAnimation(getActivity(), PlayListLoadCallback.pulse);
		
		// Without a model or program list, setup stops here and channelPrograms stays null, so
		// onStart shows the empty hint.
		if (liveModel == null  || liveModel.getTvChannelPrograms() == null) {
			return;
		} else {
			channelPrograms = liveModel.getTvChannelPrograms();
		}
		if (channelPrograms != null) {
			focusIndex = DataUtils.getCurPlayTVChannelProgram(channelPrograms);
			if (getActivity() != null) {
				pluginAdapter = new GalleryFlowAdapter(getActivity(), channelPrograms);
			}
			// focusPosition holds the program count; nonzero means the list has items.
			focusPosition = channelPrograms.size();
		}
		if (focusIndex != -1 && focusPosition != 0) {
			pluginAdapter.setCurrentProgramPos(focusIndex);
		}
		// The override below runs after the adapter is attached and moves the selection to the
		// airing program.
		initGalleryPlugins(pluginAdapter, channelPrograms);
	}

	@Override
	protected final void initGalleryPlugins(GalleryFlowAdapter pluginAdapter, ArrayList<TVChannelProgram> channelsList) {
		super.initGalleryPlugins(pluginAdapter, channelsList);
		if (focusPosition != 0 && focusIndex != -1) {
			// Selection is set only after super attaches the adapter, and the current program
			// position is set again on the adapter passed in.
			gallery.setSelection(focusIndex);
			pluginAdapter.setCurrentProgramPos(focusIndex);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		logger.debug("onStop");
		if (getActivity() != null) {
			FragmentNavigator.clearFragments(getActivity());
		}
	}

	@Override
	public final boolean handleKeyUp(KeyEvent event) {
		// Every key release restarts the auto-hide timer before normal handling.
		resetAutoHideTimer();
		return super.handleKeyUp(event);
	}

	@Override
	public final boolean onRestart() {
		super.onRestart();
		logger.debug("onRestart");
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
		logger.debug("onPause");
	}

	@Override
	public final ViewInfo getFocusRect(final View focusView) {
		ViewInfo focusRect;
		if (focusView instanceof GalleryFlow) {
			GalleryFlow galleryFlow = (GalleryFlow) focusView;
			View selectedView = galleryFlow.getChildAt(galleryFlow.getRealSelectedPostion() - galleryFlow.getFirstVisiblePosition());
			Rect rect = new Rect();
			if (selectedView != null) {
				selectedView.getGlobalVisibleRect(rect);
			}

			int left = rect.left;
			int top = rect.top;
			int width = rect.width();
			int height = rect.height();
			focusRect = new ViewInfo(new Integer[] { left, top, width, height });
		} else if (focusView instanceof LessGalleryFlow) {
			LessGalleryFlow galleryFlow = (LessGalleryFlow) focusView;
			View selectedView = galleryFlow.getChildAt(galleryFlow.getRealSelectedPostion());
			Rect rect = new Rect();
			if (selectedView != null) {
				selectedView.getGlobalVisibleRect(rect);
			}

			int left = rect.left;
			int top = rect.top;
			int width = rect.width();
			int height = rect.height();
			focusRect = new ViewInfo(new Integer[] { left, top, width, height });
		} else {
			Rect rect = new Rect();
			focusView.getGlobalVisibleRect(rect);
			focusRect = new ViewInfo(new Integer[] { rect.left, rect.top + loader.scale(33), rect.width(), rect.height() - loader.scale(33) - loader.scale(33) });
		}
		return focusRect;
	}

	@Override
	public final void onFocusMoved(final View focusView, final int id, final int position, final int left, final int top, final int width, final int height) {
		if (sharedPlayer != null) {
			// The focus box is forwarded only when a shared player exists.
			sharedPlayer.moveFocusBySelf(left, top, width, height);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// An absent or empty list shows the empty hint and hides emptyView.
		if (channelPrograms == null || channelPrograms.size() == 0) {
			getView().findViewById(ViewIds.emptyHint).setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Set here because reportPlay reads this field.
		context = LetvApp.appContext;
		if (channelPrograms != null) {
			// Uses selectedIndex from onItemSelected, not the clicked position.
			TVChannelProgram programInfo = channelPrograms.get(selectedIndex);
			if(programInfo==null || programInfo.getProgramType()==null){
				return;
			}
			// The menu is hidden before any branch runs, even when no branch matches.
			isFocusMoved = true;
			hideDown();
			long totalCurrentTime = ResourceReleaser.getCurrentTime();
			long beginTime = programInfo.getLiveBeginTime();
			long endTime = programInfo.getLiveEndTime();

			// The time windows use strict comparisons. With begin 1000 and end 2000, a time of
			// exactly 1000 or 2000 matches no branch, so the click only hides the menu.
			if (totalCurrentTime > endTime) { //在点播
				long currentTime = ResourceReleaser.getCurrentTime();
				long programBeginTime = programInfo.getLiveBeginTime();
				if (DataUtils.isCanBackPlay(programInfo)) { //显示回看
					// Records that a replay was chosen and when its program began; the
					// airing-program branch reads this flag.
					SharedPreferences preferences = PrefsUtils.getPreferences("isClickHuiKan");
					SharedPreferences.Editor editor = preferences.edit();
					editor.putBoolean("isClickHuiKan", true);
					editor.putLong("programBeginTime", programBeginTime);

					String url = liveModel.getLiveUrl();
					// Offset in milliseconds since the program began. The URL gets it in seconds,
					// so 90,000 ms becomes "&timeshift=-90".
					long dRTime = currentTime - programBeginTime;
					String formatedTime = dRTime + "";
					editor.commit();
					//点播时，拼接上时移的url时间
					url += "&timeshift=-" + Integer.parseInt(formatedTime) / 1000;
					
					// Copy of the current model with the timeshift URL, back play on and a fresh
					// current time, handed to playLive.
					PlayLiveModel liveModel2 = new PlayLiveModel();
					liveModel2.setVideoName(liveModel.getVideoName());
					liveModel2.setPlayingId(liveModel.getPlayingId());
					liveModel2.setFirstPlay(liveModel.isFirstPlay());
					liveModel2.setFromLiveTVFrag(liveModel.isFromLiveTVFrag());
					liveModel2.setFromLetvFunctionActivity(liveModel.isFromLetvFunctionActivity());
					liveModel2.setLiveId(liveModel.getLiveId());
					liveModel2.setCurrentTime(ResourceReleaser.getCurrentTime());
					liveModel2.setChannelPos(liveModel.getChannelPos());
					liveModel2.setCh(liveModel.getCh());
					liveModel2.setNumericKeys(liveModel.getNumericKeys());
					liveModel2.setStreamCode(liveModel.getStreamCode());
					liveModel2.setStreamName(liveModel.getStreamName());
					liveModel2.setTvChannelList(liveModel.getTvChannelList());
					liveModel2.setTvChannelPrograms(liveModel.getTvChannelPrograms());
					liveModel2.setLiveUrl(url);
					liveModel2.setCanBackPlay(true);
					reportPlay(programInfo, liveModel2);
					reportEpgClick(liveModel2, programInfo);
					PlayUtils.playLive(getActivity(), liveModel2);
				} else { // 没直播，只能点播
					reportPlay(programInfo, liveModel);
					reportEpgClick(liveModel, programInfo);
					openProgram(programInfo);
				}
			} else if (totalCurrentTime < endTime && totalCurrentTime > beginTime) { //  在直播
				reportPlay(programInfo, liveModel);
				reportEpgClick(liveModel, programInfo);
				SharedPreferences selectHuiKan = PrefsUtils.getPreferences("isClickHuiKan");
				if (DataUtils.isCanBackPlay(programInfo)) { //回看
					// If no replay was chosen, the program is already playing live, so only a hint
					// is shown. Otherwise the flag is cleared and the live stream restarts with
					// back play off.
					if (!selectHuiKan.getBoolean("isClickHuiKan", false)) { //没点击回看
						ToastUtils.makeText(getActivity(), ResString.alreadyLiveHint, 0).show();
					} else { //点击回看
						SharedPreferences preferences = PrefsUtils.getPreferences("isClickHuiKan");
						SharedPreferences.Editor editor = preferences.edit();
						editor.putBoolean("isClickHuiKan", false);

						editor.commit();
						PlayLiveModel liveModel2 = new PlayLiveModel();
						liveModel2.setVideoName(liveModel.getVideoName());
						liveModel2.setPlayingId(liveModel.getPlayingId());
						liveModel2.setFirstPlay(false);
						liveModel2.setLiveId(liveModel.getLiveId());
						liveModel2.setCurrentTime(ResourceReleaser.getCurrentTime());
						liveModel2.setChannelPos(liveModel.getChannelPos());
						liveModel2.setFromLetvFunctionActivity(true);
						liveModel2.setCh(liveModel.getCh());
						liveModel2.setNumericKeys(liveModel.getNumericKeys());
						liveModel2.setStreamCode(liveModel.getStreamCode());
						liveModel2.setStreamName(liveModel.getStreamName());
						liveModel2.setTvChannelList(liveModel.getTvChannelList());
						liveModel2.setTvChannelPrograms(liveModel.getTvChannelPrograms());
						// The live URL is rebuilt from the program list and stream code rather
						// than copied from liveModel.
						String url = DataUtils.getPlayLiveStreamUrl(getActivity(), liveModel.getTvChannelPrograms(), liveModel.getStreamCode());
						liveModel2.setLiveUrl(url);
						liveModel2.setCanBackPlay(false);
						PlayUtils.playLive(getActivity(), liveModel2);
					}
				} else {
					openProgram(programInfo);
				}

			} else if (totalCurrentTime < beginTime) {//未开播
				String is0ccupied = programInfo.getIsOccupied();
				logger.debug("onItemClick, Is0ccupied:" + is0ccupied);
				reportPlay(programInfo, liveModel);
				reportEpgClick(liveModel, programInfo);
				if (DataUtils.isCanBackPlay(programInfo)) { //显示预约
					ToastUtils.makeText(getActivity(), ResString.notStartedHint, 0).show();
				} else {
					if (is0ccupied != null) {
						if (is0ccupied.equals("1")) {
							ToastUtils.makeText(getActivity(), ResString.notStartedHint, 0).show();
						} else if (is0ccupied.equals("0")) {
							openProgram(programInfo);
						}
					}
				}
			}
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
		// Stored before the null check, so a later click still uses this position when no view is
		// given.
		selectedIndex = position;
		if (v == null) return;
		if (lastFocusedView != null) {
			View tvRead=lastFocusedView.findViewById(ViewIds.itemMark);
			tvRead.setVisibility(View.VISIBLE);
		}
		if (v != null) {
			View tvRead=v.findViewById(ViewIds.itemMark);
			tvRead.setVisibility(View.INVISIBLE);
		}
		// The plain title set here may be replaced by a prefixed one in changFocusImg, which reads
		// programName.
		programName = channelPrograms.get(position).getTitle();
		logger.info("onItemSelected,programName:" + programName);
		titleView.setText(programName);
		cardImage.startAnimation(slideInAnim);
		titleView.startAnimation(fadeInAnim);
		changFocusImg(channelPrograms, position);
		lastFocusedView = v;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	/**
	 * Picks the status icon from timeType and pulses it. For -1, album id, video id and isTV
	 * decide between the video and default icons. 4 and 0 also prefix the title, 1 and 2 show
	 * reserve, 3 shows default and 5 shows upcoming. Any other value leaves the previous icon.
	 */
	private void changFocusImg(ArrayList<TVChannelProgram> programs, int position) {
		
		int timeType = programs.get(position).timeType;
		logger.info("changFocusImg,timeType:"+timeType);
		if (timeType == -1) {
			if (programs.get(position).getIptvAlbumId() == null) {
				if (programs.get(position).getVideoInfoId() == null) {
					statusImage.setImageResource(ResDrawable.statusDefault);
					statusImage.startAnimation(pulseAnim);
				} else {
					statusImage.setImageResource(ResDrawable.statusVideo);
					statusImage.startAnimation(pulseAnim);
				}
			} else {
				if (programs.get(position).getIsTV() == 1) {
					statusImage.setImageResource(ResDrawable.statusVideo);
					statusImage.startAnimation(pulseAnim);
				} else {
					statusImage.setImageResource(ResDrawable.statusDefault);
					statusImage.startAnimation(pulseAnim);
				}
			}
		} else if (timeType == 3) {
			statusImage.setImageResource(ResDrawable.statusDefault);
			statusImage.startAnimation(pulseAnim);
		} else if (timeType == 4) {
			titleView.setText("回看中：" + programName);
			statusImage.setImageResource(ResDrawable.statusReplay);
			statusImage.startAnimation(pulseAnim);
		} else if (timeType == 0) {
			titleView.setText("正在播：" + programName);
			statusImage.setImageResource(ResDrawable.statusLive);
			statusImage.startAnimation(pulseAnim);
		} else if (timeType == 2 || timeType == 1) {
			statusImage.setImageResource(ResDrawable.statusReserve);
			statusImage.startAnimation(pulseAnim);
		} else if (timeType == 5) {
			statusImage.setImageResource(ResDrawable.statusUpcoming);
			statusImage.startAnimation(pulseAnim);
		}
	}

}
