/*
 * Connects the search pages to the rest of the TV app by implementing the four search listener
 * interfaces and routing each callback to navigation, player launch, a broadcast, a toast or URL
 * opening on the Activity given to the constructor. Back from a search-type fragment removes it,
 * and when at most one back-stack entry remains it also switches to the main fragment. A chosen
 * result goes through onSkipMessage, which either broadcasts a singer channel launch, shows a
 * toast for live TV, or calls playSearchResult. playSearchResult jumps through JumpManager for
 * short videos, or pushes a detail fragment over the current one for regular videos. Sports live
 * lookups run on a background task that calls back into playSportsLive, and click reports are also
 * sent off the calling thread.
 */
package com.letv.tv.wheelsearch.Impl;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.letv.core.task.TaskRunner;
import com.letv.core.utils.StringUtils;
import com.letv.letvsearch.BaseFragment;
import com.letv.letvsearch.SearchFragment;
import com.letv.letvsearch.SuperStarAlbumFragment;
import com.letv.letvsearch.WordCupFragment;
import com.letv.letvsearch.utils.CountReportUtils;
import com.letv.letvsearch.listener.SearchLiveListener;
import com.letv.letvsearch.listener.SearchPageListener;
import com.letv.letvsearch.listener.SearchPlayListener;
import com.letv.letvsearch.listener.SearchSkipListener;
import com.letv.letvsearch.model.ShortVideoModel;
import com.letv.letvsearch.model.SkipMessModel;
import com.letv.letvsearch.model.VideoModel;
import com.letv.tv.R;
import com.letv.tv.activity.BaseActivity;
import com.letv.tv.activity.MainActivity;
import com.letv.tv.activity.TVDetailActivity;
import com.letv.tv.activity.TVDetailJumpActivity;
import com.letv.tv.jump.JumpManager;
import com.letv.tv.model.AlbumInfo;
import com.letv.tv.model.SportsLiveProgram;
import com.letv.tv.player.data.SportsLiveSource;
import com.letv.tv.player.launch.PlayerLauncher;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv.player.live.SportsLivePlayer;
import com.letv.tv.plugin.PluginManager;

public class LesoFragmentListenerImpl extends BaseActivity implements SearchPageListener, SearchPlayListener,
		SearchSkipListener, SearchLiveListener {

	/**
	 * The host Activity that every navigation, broadcast, toast and URL call here goes through; it
	 * is a separate object from this one, even though this class extends BaseActivity.
	 */
	Activity activity;

	public LesoFragmentListenerImpl(Activity mActivity) {
		super();
		this.activity = mActivity;
	}

	@Override
	public final View getContentView() {
		return null;
	}

	@Override
	public final void onFragmentBack(Fragment backFragment) {
		// Only these three fragment types are handled; a back from any other fragment does nothing
		// here.
		if (backFragment instanceof SearchFragment || backFragment instanceof SuperStarAlbumFragment
				|| backFragment instanceof WordCupFragment) {
			// With one back-stack entry or none, removing the search fragment is followed by
			// switching in a new MainActivity fragment; otherwise only the fragment is removed.
			if (activity.getFragmentManager().getBackStackEntryCount() <= 1) {
				notifyFragmentShown(backFragment);
				MainActivity fragment = new MainActivity();
				FragmentNavigator.switchFragment(activity, null, fragment, null);
			} else {
				notifyFragmentShown(backFragment);
			}

		}
	}

	@Override
	public final void startPlayer(Context context, String videoId, int position, int category,
			String values, String vid, String picUrl, int source, String videoName) {
		PlayerLauncher.launch(context, videoId, position, category, values, vid, picUrl, source, videoName);
	}

	@Override
	public final void onSkipMessage(SkipMessModel skipMessModel, boolean isAlbum, VideoModel videoModel,
			ShortVideoModel shortVideoModel, Fragment currentFragment) {
		// The singer flag is checked before the TV live flag; a null model skips both and goes
		// straight to playSearchResult.
		if (skipMessModel != null && skipMessModel.isSingerFlag()) {
			// The singer channel opens as IAmSingerActivity opens it: by the channel code, no album.
			Intent intent = new Intent("com.letv.external.launch.channeldetail");
			intent.putExtra("iptvalbumid", -1L);
			intent.putExtra("vrsalbumid", -1L);
			intent.putExtra("channelcode", "singer");
			activity.sendBroadcast(intent);
		} else if (skipMessModel != null && skipMessModel.getIsTVLiveFlag()) {
			// The toast text is the model's getTvLiveEName value.
			postToast(activity, skipMessModel.getTvLiveEName());
		} else {
			// isAlbum arrives as playSearchResult's isShortVideo parameter, so true selects the
			// short-video branch and false the regular-video branch.
			playSearchResult(currentFragment, isAlbum, videoModel, shortVideoModel);
		}
	}

	@Override
	public final void onTvItemClick(String iptvWebUrl) {
		logger.debug("onTVItemClick");
		openUrl(activity, iptvWebUrl);
	}

	@Override
	public final void startSportsLive(String sportsLiveId, String vrsVodUrl) {
		// An empty sports id falls back to opening vrsVodUrl instead.
		if (!StringUtils.isEmpty(sportsLiveId)) {
			logger.debug("start sports live");

			// The task is given this listener and the id and runs through TaskRunner, not on the
			// caller's thread.
			SportsLiveTask liveTask = new SportsLiveTask(this, sportsLiveId);
			TaskRunner.execute(liveTask);
		} else {
			openUrl(activity, vrsVodUrl);
		}
	}

	// Starts the live player once the program for the given id is available.
	void playSportsLive(SportsLiveSource source, String sportsLiveId) {
		// A null program means nothing is played.
		SportsLiveProgram program = source.getProgram(sportsLiveId);
		if (program != null) {
			SportsLivePlayer.play(activity, program);
		}
	}

	private void playSearchResult(Fragment currentFragment, boolean isShortVideo,
			VideoModel videoModel, ShortVideoModel shortVideoModel) {
		// Each branch returns silently when its model is null or its push flag is empty.
		if (isShortVideo) {
			if (shortVideoModel != null) {
				String pushFlag = shortVideoModel.getPushFlag();
				if (!TextUtils.isEmpty(pushFlag)) {
					// A push flag containing the character "5" marks an album, e.g. "15" is an
					// album and "12" is not.
					boolean isAlbum = pushFlag.indexOf("5") != -1;
					AlbumInfo info = new AlbumInfo();
					info.setVideoName(shortVideoModel.getVideoName());
					info.setImg_vertical_300x400(shortVideoModel.getPic());
					String videoId = shortVideoModel.getVid();
					// Any non-numeric id, category or order field ends the method here, before any
					// jump is made.
					try {
					if (!TextUtils.isEmpty(videoId)) {
						// Long.valueOf and Integer.valueOf below throw NumberFormatException on
						// non-numeric text; the result is then not opened.
						info.setVrsVideoinfoId(Long.valueOf(videoId));
					}
					String categoryId = shortVideoModel.getCategoryId();
					String newCategoryId = shortVideoModel.getNewCategoryId();
					if (!TextUtils.isEmpty(categoryId)) {
						info.setCategoryId(Integer.valueOf(categoryId));
					}
					if (!TextUtils.isEmpty(newCategoryId)) {
						info.setNewCategoryId(Integer.valueOf(newCategoryId));
					}
					if (!TextUtils.isEmpty(shortVideoModel.getAlbumId())) {
						info.setIptvAlbumId(Long.parseLong(shortVideoModel.getAlbumId()));
					}

					String orderAlbum = shortVideoModel.getAorder();
					if (!TextUtils.isEmpty(orderAlbum)) {
						info.setSeriesNum(Integer.parseInt(orderAlbum));
					}
					} catch (NumberFormatException e) {
						return;
					}
					// Only a video type of exactly "2" sets the superstar flag; a null type leaves
					// it false.
					boolean isSuperStar = false;// 超级明星单独处理

					if (shortVideoModel.getVideoType() != null) {
						if (shortVideoModel.getVideoType().equals("2")) {
							isSuperStar = true;
						} else {
							isSuperStar = false;
						}
					}
					if (JumpManager.getInstance() != null) {
						if (isAlbum) {
							// An album that has an album id opens as an album; without one it
							// opens as a single video with isAlbum set false.
							if (shortVideoModel.isHaveAlbumId()) {
								info.setIsAlbum(true);
								JumpManager.getInstance().jumpToAlbum(info, activity, null, true, isSuperStar);
							} else {
								info.setIsAlbum(false);
								JumpManager.getInstance().jumpToVideo(info, activity, isSuperStar);
							}
						} else if (!shortVideoModel.getPushFlag().contains("5")
								&& StringUtils.isBlank(videoId)) {
							// This branch is reached only with a blank videoId, because isAlbum is
							// already false so the flag lacks "5"; the play URL is used when it is
							// not blank, otherwise jumpByVid is called.
							String playUrl = shortVideoModel.getPlayUrl();
							if (!StringUtils.isBlank(playUrl)) {
								JumpManager.getInstance().jumpByUrl(activity, playUrl);
							} else {
								JumpManager.getInstance().jumpByVid(activity, videoId);
							}

						} else {
							// A non-blank videoId on a non-album opens by video id.
							JumpManager.getInstance().jumpByVid(activity, videoId);
						}
					}
				}
			}
		} else {
			if (videoModel != null) {
				String pushFlag = videoModel.getPushFlag();
				if (!TextUtils.isEmpty(pushFlag)) {
					boolean isAlbum = pushFlag.indexOf("5") != -1;
					String src = videoModel.getSrc();
					String albumId = videoModel.getAid();
					// Both src and aid must be non-empty and not the literal text "null";
					// otherwise nothing opens.
					if (!TextUtils.isEmpty(src) && !TextUtils.isEmpty(albumId) && !"null".equals(src) && !"null".equals(albumId)) {
						Bundle bundle = new Bundle();
						try {
							// If either value fails to parse, the method returns before any
							// fragment is created.
							bundle.putLong("iptvalbumid", Long.valueOf(albumId));
							bundle.putInt("src", Integer.valueOf(src));
						} catch (NumberFormatException e) {
							return;
						}
						Fragment tvDetailFragment;
						// Non-albums open TVDetailJumpActivity and albums open TVDetailActivity
						// with isiptv false; both receive the album id and src arguments.
						if (!isAlbum) {
							tvDetailFragment = new TVDetailJumpActivity();

						} else {
							bundle.putBoolean("isiptv", false);
							tvDetailFragment = new TVDetailActivity();
						}
						tvDetailFragment.setArguments(bundle);
						pushFragment(activity, currentFragment, tvDetailFragment);
					}
				}
			}
		}
	}

	/**
	 * Saves the focused child of hideFragment, hides it, and adds pushedFragment into
	 * R.id.content_details with its class name as both tag and back-stack name, so popping the
	 * entry reverses the hide and add. hideFragment must be a BaseFragment with a view.
	 * commitAllowingStateLoss lets the commit go through even after the Activity has saved its
	 * state.
	 */
	private static void pushFragment(Activity activity, Fragment hideFragment,
			Fragment pushedFragment) {
		if (activity != null) {

			FragmentTransaction hideTransaction = activity.getFragmentManager().beginTransaction();
			((BaseFragment) hideFragment).setFocusView(((BaseFragment) hideFragment).getView()
					.findFocus());
			hideTransaction.hide(hideFragment);
			hideTransaction.add(R.id.content_details, pushedFragment, pushedFragment.getClass()
					.getName());
			hideTransaction.addToBackStack(pushedFragment.getClass().getName());
			hideTransaction.commitAllowingStateLoss();
		}
	}

	@Override
	public final void openAlbumById(String albumId) {
		if (!TextUtils.isEmpty(albumId)) {
			// The album id goes between a fixed page prefix and ".html", e.g. id 42 gives the
			// prefix followed by 42.html.
			String urlPrefix = "http://www.videoportal.example/ptv/vplay/", urlSuffix = ".html";
			String url = urlPrefix + albumId + urlSuffix;
			openUrl(activity, url);
		}
	}

	/**
	 * Removes the fragments tagged with this fragment's class name through FragmentNavigator and
	 * fetches the PluginManager instance into the field the first time; a null fragment does
	 * nothing.
	 */
	private void notifyFragmentShown(Fragment fragment) {
		if (fragment != null) {
			FragmentNavigator.removeFragments(activity, new String[]{fragment.getClass().getName()});
			if (pluginManager == null) {
				pluginManager = PluginManager.getInstance();
			}
		}
	}

	private PluginManager pluginManager;

	/** A search page left (its BackHandler). */
	@Override
	public final void onBack(Fragment fragment) {
		onFragmentBack(fragment);
	}

	/** The TV page's programme by its address (its SearchStateCallback). */
	@Override
	public final void play(String url) {
		onTvItemClick(url);
	}

	/** A chosen result reported as the search's query report, off the main thread. */
	@Override
	public final void reportClick(final Context context, final String userId, final int requestId,
			final int position, final String itemId, final String itemName, final String time, final int type,
			final String albumIds) {
		// The report runs through TaskRunner; position is sent as a string, together with type,
		// albumIds and the fixed value 1.
		TaskRunner.execute(new Runnable() {
			@Override
			public void run() {
				CountReportUtils.getInstance().sendQueryReport(context, userId, requestId, type,
						String.valueOf(position), itemId, itemName, 1, albumIds);
			}
		});
	}
}
