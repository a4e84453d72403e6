/*
 * Gathers the static helpers the player screens use to get playable addresses and live-TV
 * schedules. On-demand playback runs through getPlayUrl. It stops the previous stream, then on a
 * worker thread loads the playable stream list into LetvApp and picks a stream from the selected
 * one or the saved clarity preference. It then asks PlayDAO for the address and hands the response
 * to PlayActivity. Live playback joins yesterday's, today's and tomorrow's program lists, sets
 * each program's timeType against the TimerUtils clock, and maps a stream code to the matching URL
 * field of the chosen program. State is shared through LetvApp, SharedPreferences and static
 * fields such as playUrl, playActivity, frag3d and the cached display strings.
 */
package com.letv.tv.player.utils;

import com.letv.tv.player.util.FragmentNavigator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.Toast;

import com.letv.core.error.NoCopyRightException;
import com.letv.core.log.Logger;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.SharedPreferenceUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.ThreadUtils;
import com.letv.core.utils.TimeUtils;
import com.letv.tv.LetvApp;
import com.letv.tv.LetvSetting;
import com.letv.tv.dao.LiveDAO;
import com.letv.tv.dao.PlayDAO;
import com.letv.tv.dao.UtilsDao;
import com.letv.tv.model.CodeInfo.HaveStream;
import com.letv.tv.model.GeneralLiveProgram;
import com.letv.tv.model.LetvLiveModel;
import com.letv.tv.model.LiveScreenDisplayModel;
import com.letv.tv.model.LiveTVChannelInfo;
import com.letv.core.model.PageCommonResponse;
import com.letv.tv.model.PlayLiveModel;
import com.letv.tv.model.PlayModel;
import com.letv.tv.model.PlayerSettings;
import com.letv.tv.model.SportsLiveProgram;
import com.letv.tv.model.SportsLiveProgramList;
import com.letv.tv.model.StreamCode;
import com.letv.tv.model.TVChannelProgram;
import com.letv.tv.model.TVChannelProgramList;
import com.letv.tv.component.model.VideoPlayResponse;
import com.letv.tv.player.BasePlayFrag;
import com.letv.tv.player.For3DFrag;
import com.letv.tv.player.PlayActivity;
import com.letv.tv.player.PlayFrag;
import com.letv.tv.player.PlayFragFor350;
import com.letv.tv.player.PlayLetvGlobalData;
import com.letv.tv.player.R;
import com.letv.tv.player.core.mediaplayer.BaseLetvPlayView;
import com.letv.tv.player.observable.LetvLiveDataObservable;
import com.letv.tv.utils.BackPlayTimerUtils;
import com.letv.tv.utils.LoginUtils;
import com.letv.tv.utils.TimerUtils;
import com.letv.tv.utils.TvWebPlayUtils;
import com.letv.tv.velocimetry.activity.Velocimetry;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import letv.desktop.DesktopManager;

/**
 * 播放模块独有的数据工具类
 */
public class DataUtils implements LetvSetting {
	private static Logger logger = new Logger("DataUtils");
	/**
	 * Mode strings are kept as text, not ints.
	 */
	public static final String FRC_3DMODE_2D = "0"; //非3D
	public static final String FRC_3DMODE_2D_TO_3D = "1";
	public static final String FRC_3DMODE_3D_SIDE_BY_SIDE = "2"; // L->R
	public static final String FRC_3DMODE_3D_TOP_N_BOTTOM = "3"; // top-bottom
	/**
	 * Placeholder text that getLetvLiveModel writes when no program is airing or upcoming.
	 */
	public static final String NO_DATA = "暂无数据";
	public static int SHOW_PLAYING = 1;
	public static int SHOW_SOON_PLAYING = 2;
	public static int SHOW_END = 0;
	public static int SHOW_PRE = 3;
	private static int curPlayingPos = 0;
	public static boolean isFindCurPos = true;
	/**
	 * Cached on first use by getLiveScreenDisplayModel so the resource is read only once.
	 */
	private static String noLiveProgram;
	/**
	 * Cached on first use like noLiveProgram; it stays null until a call with a non-null context
	 * has read it.
	 */
	private static String loadingProgram;
	/**
	 * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000, used to move a server timestamp
	 * to the previous or next day.
	 */
	private static final long  ONE_DAY_DELAYED = 24 * 60 * 60 * 1000;
	/**
	 * Address reported by the one-argument stopPlayUrl; only setPlayUrl assigns it here.
	 */
	private static String playUrl = null;
	/**
	 * Cleared each time getPlayUrl starts a new request.
	 */
	public static boolean isfirstka = false;
	/**
	 * Created on first need and reused for every later 3D stream, so later calls only replace its
	 * callback instead of building a new fragment.
	 */
	private static For3DFrag frag3d = null;

	public static String getPlayUrl() {
		return playUrl;
	}

	public static void setPlayUrl(String playUrl) {
		DataUtils.playUrl = playUrl;
	}

	/**
	 * Set only by the five-argument getPlayUrl overload and read by showStream350Frag; null until
	 * that overload has run.
	 */
	private static Activity playActivity;

	/**
	 * Throws RuntimeException before doing anything when activity is not a PlayActivity. On the
	 * calling thread it only records the switch flag on PlayFrag and stops the current player. The
	 * address lookup and every later step run inside the Runnable given to
	 * ThreadUtils.startRunInThreadForClearQueueForPlay. The result reaches the activity through
	 * startToFragFor350 or playAfterGetUrl from that worker, and toasts are posted back through
	 * handler.
	 */
	public static void getPlayUrl(final Activity activity, final PlayModel playModel, final Handler handler, boolean isSwitchStream, final boolean isnew,
								  final BaseLetvPlayView playview) {
		if (isSwitchStream) {
			PlayFrag.setIsswitchstream(true);
		} else {
			PlayFrag.setIsswitchstream(false);
		}
		logger.debug("jdan-test:getPlayUrl=" + activity);
		if (!(activity instanceof PlayActivity))
			throw new RuntimeException("activity is not PlayActivity  !");

		//先停止当前播放
		logger.debug("jdan-test:stopPlayUrl");
		// The media player is stopped at once, before the new address is fetched; the old path is
		// then reported as stopped on its own worker by stopPlayUrl.
		if (playview != null && playview.getMediaPlayer() != null && playview.getMediaPlayer().isPlaying()) {
			playview.getMediaPlayer().stop();
		}
		if (playview != null) {
			stopPlayUrl(activity, playview.getPath());
		}
		isfirstka = false;
		ThreadUtils.startRunInThreadForClearQueueForPlay(new Runnable() {

			@Override
			public void run() {

				BasePlayFrag frag = null;
				try {
					long time = System.currentTimeMillis();
					BaseLetvPlayView.setDebug_playtimes(time);
					// Refreshes LetvApp's list of playable stream codes and its stream index for
					// this video; getStreamNameByStream further down reads that list.
					getPlayStreams(activity, playModel);
					logger.debug("jdan-test:play1:1.请求码流时间:" + (System.currentTimeMillis() - time) + "ms");
					StreamCode streamCode = null;
					final String defaultStreamCode;
					// A user-chosen stream (isSetStream) takes LetvApp's selected code; otherwise
					// the stored clarity preference decides, with 720p used when none is stored.
					if (playModel.isSetStream()) {
						defaultStreamCode = LetvApp.getSelectedStream();
					} else {
						streamCode = getDefaultPlayStreamCode(activity);
						defaultStreamCode = streamCode.getCode();
					}
					// getDefaultPlayStream keeps this code unless StringUtils.equalsNull treats it
					// as missing, in which case it reads the saved clarity again.
					final String stream = getDefaultPlayStream(activity, defaultStreamCode);
					PlayDAO dao = new PlayDAO(activity);
					time = System.currentTimeMillis();
					VideoPlayResponse videoPlayResponse = dao.getPlayUrl(activity, playModel.getVrsVideoInfoId(),
							stream, LoginUtils.getUsername(activity),
							LoginUtils.getLoginTime(activity), playModel.isExpectDispatcherUrl(),
							playModel.isExpectTS(), playModel.getChannelCode(), playModel.getPricePackageType(),
							playModel.getBroadcastId(), playModel.getPlayType());
					logger.debug("jdan-test:play1:2.获取网络视频地址时间:" + (System.currentTimeMillis() - time));
					logger.debug("DataUtils_model.getStreamName:" + playModel.getStreamCode());
					logger.debug("DataUtils_videoPlayResponse.getCurrentStream():" + videoPlayResponse.getCurrentStream());
					logger.debug("DataUtils_videoPlayResponse.getPlayType():" + videoPlayResponse.getPlayType());
					String selectedStream = videoPlayResponse.getCurrentStream();
					// The server may play a different stream from the one requested. Its non-empty
					// current stream wins when it differs: requesting 720p and getting back 1300
					// gives realStream 1300. Otherwise the requested stream is kept.
					final String realStream = videoPlayResponse != null && selectedStream != null
							&& !selectedStream.equals("") && (stream == null || !stream.equals(selectedStream)) ? selectedStream : stream ;
					// The model is updated so later screens show the stream actually played. The
					// name comes from the list loaded by getPlayStreams and is empty when the code
					// is not in it.
					if (playModel != null) {
						playModel.setStreamCode(realStream);
						playModel.setStreamName(getStreamNameByStream(realStream));
					}
					timetest = System.currentTimeMillis();
					boolean is3d = false;
					boolean isdb = false;
					String content;
					if (realStream != null && !realStream.equals("")) {
						final String mContent;
						if (handler != null) {
							// Toasts are chosen on the lower-cased code. A code with both 1080p
							// and _db (such as 1080p6m_db) takes the first branch, 1080p alone the
							// second, and _db alone (such as 720p_db) the third. isdb is set only
							// inside these branches, so with a null handler it stays false.
							if (realStream.toLowerCase().contains("1080p") && realStream.toLowerCase().contains("_db")) {
								isdb = true;
								if (activity != null) {
									content = activity.getResources().getString(R.string.s1080db_message_toast);
								} else {
									content = "";
								}
								mContent = content;
								// Posted through handler because this code is running on the
								// worker thread.
								handler.post(new Runnable() {

									@Override
									public void run() {
										Velocimetry.showToast(activity, mContent, Toast.LENGTH_LONG);
									}
								});
							} else if (realStream.toLowerCase().contains("1080p")) {
								if (activity != null) {
									content = activity.getResources().getString(R.string.s1080_message_toast);
								} else {
									content = "";
								}
								mContent = content;
								handler.post(new Runnable() {

									@Override
									public void run() {
										Velocimetry.showToast(activity, mContent, Toast.LENGTH_LONG);
									}
								});
							} else if (realStream.toLowerCase().contains("_db")) {
								isdb = true;
								if (activity != null) {
									content = activity.getResources().getString(R.string.db_message_toast);
								} else {
									content = "";
								}
								mContent = content;
								handler.post(new Runnable() {

									@Override
									public void run() {
										Velocimetry.showToast(activity, mContent, Toast.LENGTH_LONG);
									}
								});
							}
						}
						// Looked up before the 3D test so that both the 3D branches and the
						// exception path can reset the fragment's 3D flags.
						frag = (BasePlayFrag) ((PlayActivity) activity).getPlayFrag(PlayFrag.class.getName());
						// Any code containing 3d (such as 3d720p) marks the fragment and its play
						// view as 3D. Every other non-empty code clears the mark, so switching
						// from a 3D stream back to 2D undoes it.
						if (realStream.toLowerCase().contains("3d")) {
							is3d = true;
							if (activity != null && activity instanceof PlayActivity
									&& frag != null) {
								frag.setIs3dflag(true);
								if (frag.getPlayView() != null) {
									frag.getPlayView().setIs3Dflag(true);
								}
							}
							// The 3D fragment is added only while PlayActivity.isShow3D is set,
							// and the flag is cleared at once, so the fragment appears a single
							// time until something sets the flag again.
							if (PlayActivity.isShow3D) {
								if (frag3d == null)
									frag3d = new For3DFrag();
								if (frag != null && frag instanceof PlayFrag) {
									frag3d.setCallback(((PlayFrag) frag).createViewListener());
								}
								PlayActivity.isShow3D = false;
								FragmentNavigator.addFragment(activity, R.id.play_layout, frag3d,
										true);
								// Removal is scheduled 30 × 1000 = 30,000 ms later and happens
								// only if the fragment is still visible and not already being
								// removed; with a null handler nothing here removes it.
								if (handler != null)
									handler.postDelayed(new Runnable() {

										@Override
										public void run() {
											if (activity != null && frag3d != null && frag3d.isVisible()
													&& !frag3d.isRemoving()) {
												FragmentNavigator.removeFragment(activity, frag3d);
											}
										}
									}, 30 * 1000);
							}
						} else {
							if (frag != null) {
								frag.setIs3dflag(false);
								if (frag.getPlayView() != null)
									frag.getPlayView().setIs3Dflag(false);
							}
						}
					}
					// A response playType of 3 takes the separate 350 fragment path; any other
					// value plays directly and passes isnew through.
					if (videoPlayResponse.getPlayType() == 3) {
						((PlayActivity) activity).startToFragFor350(playModel,
								videoPlayResponse, is3d, isdb);
					} else {
						((PlayActivity) activity).playAfterGetUrl(
								videoPlayResponse, playModel, is3d, isdb, isnew);
					}
				} catch (NoCopyRightException e) {
					TvWebPlayUtils.getInstance().playWebVideo(activity, playModel.getVrsVideoInfoId());
				} catch (Exception e) {
					// Any other exception thrown above is handed to the activity, and the 3D flags
					// set earlier are cleared so a failed 3D attempt leaves no 3D state behind.
					logger.debug("play1:getPlayUrl=" + e);
					((PlayActivity) activity).handleException(e);
					logger.error(e.getMessage());
					e.printStackTrace();
					if (frag != null) {
						frag.setIs3dflag(false);
						if (frag.getPlayView() != null) {
							frag.getPlayView().setIs3Dflag(false);
						}
					}
				}
			}
		});
	}

	/**
	 * Each argument is stored only when non-null, so passing null for one keeps LetvApp's earlier
	 * value for it.
	 */
	public static void setSelectedStreamInfo(String stream, String name) {
		if (null != stream) {
			LetvApp.setSelectedStream(stream);
		}
		if(null != name) {
			LetvApp.setSelectedStreamName(name);
		}
	}


	/**
	 * Returns null when playActivity was never set or no fragment is attached under the 350
	 * fragment's class-name tag; showStream350 is called only on a fragment that was found.
	 */
	public static PlayFragFor350 showStream350Frag() {
		PlayFragFor350 frag350 = null;
		if(playActivity != null){
			frag350 = (PlayFragFor350) playActivity.getFragmentManager().findFragmentByTag(PlayFragFor350.class.getName());
			if (frag350 != null) {
				frag350.showStream350();
			}
		}
		return frag350;
	}

	/**
	 * Stops the current player like getPlayUrl, but fetches the address on the calling thread and
	 * returns it directly. Returns null after handing any exception to
	 * PlayActivity.handleException.
	 */
	public static String getPlayRecommendUrl(final Activity activity, final PlayModel playModel,
											 final BaseLetvPlayView playview) {

		if (!(activity instanceof PlayActivity))
			throw new RuntimeException("activity is not PlayActivity  !");

		// 先停止当前播放
		if (playview != null && playview.getMediaPlayer() != null && playview.getMediaPlayer().isPlaying()) {
			playview.getMediaPlayer().stop();
		}
		if (playview != null) {
			stopPlayUrl(activity, playview.getPath());
		}
		String url = null;
		String defaultStreamCode = "";
		// An empty code is passed, which leaves the stream choice to getDefaultPlayStream and the
		// stored clarity preference.
		String stream = getDefaultPlayStream(activity, defaultStreamCode);

		try {
			PlayDAO dao = new PlayDAO(activity);
				VideoPlayResponse videoPlayResponse = dao.getPlayRecommendUrl(activity, playModel.getVrsVideoInfoId(), stream,
						LoginUtils.getUsername(activity), LoginUtils.getLoginTime(activity),
						playModel.isExpectDispatcherUrl(), playModel.isExpectTS(), playModel.getChannelCode(),
						playModel.getPricePackageType(), playModel.getBroadcastId(), playModel.getPlayType());
				logger.debug("videoPlayResponse.getPlayUrl()="+videoPlayResponse.getPlayUrl());

			url = videoPlayResponse.getPlayUrl();

		} catch (Exception e) {
			((PlayActivity) activity).handleException(e);
		}
		return url;
	}

	/**
	 * 获取点播/直播视频地址
	 */
	public static void getPlayUrl(final Activity activity, final PlayModel playModel, final Handler handler,
								  final boolean isnew, BaseLetvPlayView playview) {
		// Remembered so that showStream350Frag can later find the 350 fragment in this activity.
		playActivity = activity;
		getPlayUrl(activity, playModel, handler, false, isnew, playview);
	}

	/**
	 * 获取点播/直播视频地址
	 */
	public static void getPlayUrl(final Activity activity, final PlayModel playModel, final Handler handler,
								  final boolean isnew) {
		// Unlike the overload above, this one leaves playActivity unchanged.
		getPlayUrl(activity, playModel, handler, false, isnew, null);
	}

	/**
	 * Reports the address held in playUrl as stopped. Does nothing when that address or activity
	 * is null, and throws for an activity that is not a PlayActivity.
	 */
	public static void stopPlayUrl(final Activity activity) {
		logger.debug("play3:getPlayUrl=" + getPlayUrl() + "=" + activity);
		if (getPlayUrl() == null)
			return;
		if (activity == null)
			return;
		if (!(activity instanceof PlayActivity))
			throw new RuntimeException("activity is not PlayActivity  !");

		// getPlayUrl() is read again inside the worker, so the address reported is the one current
		// when the task runs, not when it was queued.
		ThreadUtils.startRunInThread(new Runnable() {

			@Override
			public void run() {
				try {
					PlayDAO dao = new PlayDAO(activity);
					logger.debug("play3:stopPlayUrl=" + getPlayUrl());
					dao.stopPlayUrl(activity, getPlayUrl());
				} catch (Exception e) {
					logger.debug("play1:getPlayUrl=" + e);
					logger.error(e.getMessage());
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * 停止播放上个视频
	 */
	public static void stopPlayUrl(final Activity activity, final String path) {
		// A null or empty path means there is nothing to report, so no request is made.
		if (activity == null || path == null || path.length() == 0) {
			return;
		}

		if (!(activity instanceof PlayActivity)) {
			throw new RuntimeException("activity is not PlayActivity  !");
		}

		// The stop request runs on a worker thread and its failures are only logged, so callers
		// never wait for it or see its outcome.
		ThreadUtils.startRunInThread(new Runnable() {

			@Override
			public void run() {
				try {
					logger.debug("playstop:" + path);
					PlayDAO dao = new PlayDAO(activity);
					dao.stopPlayUrl(activity, path);
				} catch (Exception e) {
					logger.error(e.getMessage());
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 获取默认码流（上次最后播放的码流）
	 */
	private static String getDefaultPlayStream(Activity activity, String defaultStreamCode) {
		// A code of 1300 is returned unchanged. With a missing code and no saved clarity, the
		// built 720p default is parsed and 720p is returned.
		String s1 = defaultStreamCode;
		if (StringUtils.equalsNull(s1)) {
			// The fallback is built as a full StreamCode and turned into a string so it has the
			// same serialized form as a stored clarity value, which StreamCode.parse turns back
			// into an object.
			StreamCode tempcode = new StreamCode();
			tempcode.setName("超清");
			tempcode.setCode("720p");
			tempcode.setEnabled("1");
			tempcode.setCanDown("1");
			tempcode.setCanPlay("1");
			tempcode.setIfCharge("1");
			String temp = tempcode.toString();
			// SharedPreferenceUtils is initialized with the activity before the default
			// preferences are read.
			SharedPreferenceUtils.init(activity);
			String clarity = SharedPreferenceUtils.getDefaultPreference(null)
					.getString("clarity", temp);
			if (clarity != null) {
				StreamCode clarityStreamCode = StreamCode.parse(clarity);
				s1 = clarityStreamCode.getCode();
			}
		}
		return s1;
	}

	/**
	 * 获取默认码流（上次最后播放的码流）
	 */
	public static StreamCode getDefaultPlayStreamCode(Activity activity) {
		// Uses the same fallback as getDefaultPlayStream but returns the whole parsed StreamCode.
		// getPlayUrl calls getCode on the result directly, so a null result would reach its
		// exception handler.
		StreamCode tempcode = new StreamCode();
		tempcode.setName("超清");
		tempcode.setCode("720p");
		tempcode.setEnabled("1");
		tempcode.setCanDown("1");
		tempcode.setCanPlay("1");
		tempcode.setIfCharge("1");
		String temp = tempcode.toString();
		SharedPreferenceUtils.init(activity);
		String clarity = SharedPreferenceUtils.getDefaultPreference(null)
				.getString("clarity", temp);
		StreamCode clarityStreamCode = null;
		if (clarity != null) {
			clarityStreamCode = StreamCode.parse(clarity);
		}
		return clarityStreamCode;
	}

	/**
	 * Scans LetvApp's stream code list in order; the first exact, case-sensitive code match wins,
	 * and an empty name is returned when none matches. The list must be non-null because size() is
	 * called on it directly.
	 */
	public static String getStreamNameByStream(String stream) {
		ArrayList<StreamCode> streamCodes = LetvApp.getStreamCodes();
		String streamName = "";
		int satreamCodeSize = streamCodes.size();
		for (int i = 0; i < satreamCodeSize; i++) {
			StreamCode streamCode = streamCodes.get(i);
			if (streamCode.getCode().equals(stream)) {
				streamName = streamCode.getName();
				break;
			}
		}
		return streamName;
	}

	/**
	 * Only codes whose enabled and canPlay are both 1 are kept. Example: a server list of 350,
	 * 720p (disabled) and 1300, with model code 1300, saves [350, 1300] and stream index 1. That
	 * index points into the filtered list.
	 */
	public static void getPlayStreams(Activity activity, PlayModel playModel) throws Exception {
		PlayDAO playDAO = new PlayDAO(activity);
		List<StreamCode> codes = playDAO.getPlayStreamCodes(playModel.getVrsVideoInfoId(), "");
		ArrayList<StreamCode> avaliablePlayStreamCodes = new ArrayList<StreamCode>();
		int size = codes.size();

		// An empty answer clears LetvApp's list instead of leaving the previous video's codes in
		// place.
		if (codes == null || size <= 0) {
			LetvApp.setStreamCodes(null);
			return;
		}
		for (int i = 0; i < size; i++) {
			StreamCode code = codes.get(i);
			if (code.getEnabled().equals("1") && code.getCanPlay().equals("1")) {
				avaliablePlayStreamCodes.add(code);
			}
		}
		int availSize = avaliablePlayStreamCodes.size();
		// There is no break: when several codes match the model's stream case-insensitively, the
		// last one sets the index. When none matches, the stream index keeps its previous value.
		for (int i = 0; i < availSize; i++) {
			if (avaliablePlayStreamCodes.get(i).getCode().equalsIgnoreCase(playModel.getStreamCode())) {
				LetvApp.setStreamIndex(i);
			}
		}
		//保存可用的播放码流
		LetvApp.setStreamCodes(avaliablePlayStreamCodes);
	}
	
	/**
	 * 在直播播放视频时，获取可用码流
	 */
	public static void getPlayLiveStreams(Activity activity, PlayLiveModel playLiveModel) {
		// Live counterpart of getPlayStreams. It copies all of the current channel's streams
		// without filtering, and the stream whose code matches the model's sets LetvApp's stream
		// index and the model's rate, the last match winning. LetvApp's list is cleared when the
		// channel has no streams.
		LiveTVChannelInfo liveTVChannelInfo = LetvApp.getCurrentChannel(activity);
		if (liveTVChannelInfo != null && liveTVChannelInfo.getHaveStream() != null && liveTVChannelInfo.getHaveStream().size() > 0) {
			List<HaveStream> streams = liveTVChannelInfo.getHaveStream();
			ArrayList<HaveStream> avaliablePlayLiveStreamCodes = new ArrayList<HaveStream>();
			avaliablePlayLiveStreamCodes.addAll(streams);
			int size = avaliablePlayLiveStreamCodes.size();
			for (int i = 0; i < size; i++) {
				if (avaliablePlayLiveStreamCodes.get(i).getCode().equalsIgnoreCase(playLiveModel.getStreamCode())) {
					LetvApp.setStreamIndex(i);
					playLiveModel.setStreamRate(avaliablePlayLiveStreamCodes.get(i).getRate());
				}
			}
			LetvApp.setHaveStreams(avaliablePlayLiveStreamCodes);
		} else {
			LetvApp.setHaveStreams(null);
		}
	}
	
	/**
	 * 在直播播放视频时，获取各个码流对应的URl地址
	 */
	public static ArrayList<String> getPlayLiveStreamsUrl(Activity activity, ArrayList<TVChannelProgram> tvChannelPrograms) throws Exception {
		// Returns one URL per entry of LetvApp's live stream list, in the same order, so a stream
		// index set by getPlayLiveStreams also points into this list.
		ArrayList<String> urls = new ArrayList<String>();
		if (tvChannelPrograms == null || tvChannelPrograms.size() <= 0) {
			LetvApp.setHaveStreams(null);
			return urls;
		}
		// refreshLiveProgramState also rewrites every program's timeType as a side effect.
		int curPlayPos = refreshLiveProgramState(tvChannelPrograms);
		TVChannelProgram tvChannelProgram = tvChannelPrograms.get(curPlayPos);
		ArrayList<HaveStream> avaliablePlayLiveStreamCodes = LetvApp.getHaveStreams();
		String liveUrl = null;
		// LetvApp.getHaveStreams() must be non-null here, because size() is called on it directly.
		int haveStreamSize = avaliablePlayLiveStreamCodes.size();
		for (int i = 0; i < haveStreamSize; i++) {
			HaveStream huanStream = avaliablePlayLiveStreamCodes.get(i);
			String code = huanStream.getCode();
			// Names are first turned into the integers the switch uses. 720p becomes 720, 1080p
			// becomes 1080, 3d720p becomes 3720 and 3d1080p becomes 31080. The _db codes
			// 1080p6m_db, 800_db, 1300_db and 720p_db become 10806, 8006, 13006 and 7206. Numeric
			// codes such as 350 pass through unchanged; any other text makes Integer.parseInt
			// throw NumberFormatException, which this method passes on.
			if (code.equalsIgnoreCase("720p")) {
				code = "720";
			}else if (code.equalsIgnoreCase("1080p")) {
				code = "1080";
			}else if (code.equalsIgnoreCase("3d720p")) {
				code = "3720";
			}else if (code.equalsIgnoreCase("3d1080p")) {
				code = "31080";
			}else if (code.equalsIgnoreCase("1080p6m_db")) {
				code = "10806";
			}else if (code.equalsIgnoreCase("800_db")) {
				code = "8006";
			}else if (code.equalsIgnoreCase("1300_db")) {
				code = "13006";
			}else if (code.equalsIgnoreCase("720p_db")) {
				code = "7206";
			}
			// Each mapped integer selects one live URL getter of the program that
			// refreshLiveProgramState chose.
			switch (Integer.parseInt(code)) {
			case 350:
				liveUrl = tvChannelProgram.getLive_url_350();
				break;
			case 800:
				liveUrl = tvChannelProgram.getLive_url_800();
				break;
			case 1300:
				liveUrl = tvChannelProgram.getLive_url_1300();
				break;
			case 720:
				liveUrl = tvChannelProgram.getLive_url_720p();
				break;
			case 1080:
				liveUrl = tvChannelProgram.getLive_url_1080p();
				break;
			case 3720:
				liveUrl = tvChannelProgram.getLive_url_3d720p();
				break;
			case 31080:
				liveUrl = tvChannelProgram.getLive_url_3d1080p();
				break;
			case 10806:
				liveUrl = tvChannelProgram.getLive_url_1080p6m_db();
				break;
			case 7206:
				liveUrl = tvChannelProgram.getLive_url_720p_db();
				break;
			case 8006:
				liveUrl = tvChannelProgram.getLive_url_800_db();
				break;
			case 13006:
				liveUrl = tvChannelProgram.getLive_url_1300_db();
				break;
			}
			urls.add(liveUrl);
		}
		return urls;
	}
	
	/**
	 * Returns null when the DAO throws; the error is only printed.
	 */
	public static TVChannelProgramList getTvChannelProgramListByDate(Activity activity, String url, long serverTime) {
		TVChannelProgramList indexLiveChannelInfoByDate = null;
		try {
			LiveDAO liveDAO = new LiveDAO(activity);
			indexLiveChannelInfoByDate = liveDAO.getIndexLiveChannelInfoByDate(url, serverTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return indexLiveChannelInfoByDate;
	}

	/**
	 * Asks the server for its time; on any failure the device clock is returned instead.
	 */
	public static long getSystemTime(Context context) {
		long systemTime = 0;
		try {
			UtilsDao utilsDAO = new UtilsDao(context);
			systemTime = utilsDAO.getSystemTime();
		} catch (Exception e) {
			e.printStackTrace();
			systemTime  = new Date().getTime();
		}
		return systemTime;
	}

	/**
	 * A TimerUtils value of 0 is taken to mean no server time is running, so the device clock is
	 * used.
	 */
	public static long getCurrentTime(){
		long currentTime = TimerUtils.getCurrentTimer();
		if (currentTime == 0) {
			currentTime = new Date().getTime();
		}
		return currentTime;
	}

	/**
	 * 获取今天
	 */
	public static String getToday(long serverTime) {
		// A serverTime of 0 selects the device calendar; any other value is formatted directly as
		// yyyy-MM-dd in the device time zone.
		Calendar cal = Calendar.getInstance();
		if (serverTime == 0) {
			return new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
		}else {
			return new SimpleDateFormat("yyyy-MM-dd").format(new Date(serverTime));
		}
	}
	
	/**
	 * 获取昨天
	 */
	public static String getYesterday(long serverTime) {
		Calendar cal = Calendar.getInstance();
		// The calendar is moved back one day for the device-clock case; the server case subtracts
		// ONE_DAY_DELAYED, 86,400,000 ms, from serverTime.
		cal.add(Calendar.DATE, -1);
		if (serverTime == 0) {
			return new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
		}else {
			return new SimpleDateFormat("yyyy-MM-dd").format(new Date(serverTime - ONE_DAY_DELAYED));
		}
	}
	
	/**
	 * 获取明天
	 */
	public static String getTomorrow(long serverTime) {
		Calendar cal = Calendar.getInstance();
		// Mirrors getYesterday: one day forward on the calendar, or serverTime plus 86,400,000 ms.
		cal.add(Calendar.DATE, 1);
		if (serverTime == 0) {
			return new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
		}
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ONE_DAY_DELAYED  + serverTime));
	}
	
	/**
	 * 播放直播时调用
	 */
	public static ArrayList<TVChannelProgram> spiceLiveProgramList(TVChannelProgramList tvYesterdayChannelProgramList, TVChannelProgramList tvTodayChannelProgramList,
			TVChannelProgramList tvTomorrowChannelProgramList) {

		// Joins the three days in the order yesterday, today, tomorrow, skipping any null list or
		// null item list. Each TVChannelProgram gets its date, its day label, and its begin, end
		// and duration in milliseconds. The program objects are changed in place, and the same
		// instances go into the result.
		ArrayList<TVChannelProgram> mDatas = new ArrayList<TVChannelProgram>();

		if (tvYesterdayChannelProgramList != null) {
			if (tvYesterdayChannelProgramList.getIteams() != null) {
				for (int i = 0; i < tvYesterdayChannelProgramList.getIteams().size(); i++) {
					TVChannelProgram tvChannelProgram = tvYesterdayChannelProgramList.getIteams().get(i);
					tvChannelProgram.setDate(tvYesterdayChannelProgramList.getProgramDate());
					tvChannelProgram.setDateName("昨天");
					// Every item except the last is timed from programDate plus its seekTime and
					// endTime on that same date.
					if (i < tvYesterdayChannelProgramList.getIteams().size() - 1) {
						long start = TimeUtils
								.strToLong(tvYesterdayChannelProgramList.getProgramDate() + " " + tvChannelProgram.getSeekTime());
						long end = TimeUtils.strToLong(tvYesterdayChannelProgramList.getProgramDate() + " " + tvChannelProgram.getEndTime());
						tvChannelProgram.setLiveBeginTime(start);
						tvChannelProgram.setLiveEndTime(end);
						tvChannelProgram.setDuration(end - start);
					} else {
						// The last item of a day may run past midnight. Its begin and end from the
						// program are only compared: when end is before start, the end is parsed
						// on the next date. Example: seekTime 23:30 and endTime 00:30 give an end
						// one day later and a duration of one hour instead of a negative one.
						long start = tvChannelProgram.getLiveBeginTime(tvYesterdayChannelProgramList);
						long end = tvChannelProgram.getLiveEndTime(tvYesterdayChannelProgramList);
						if (end < start) {
							start = TimeUtils
									.strToLong(tvYesterdayChannelProgramList.getProgramDate() + " " + tvChannelProgram.getSeekTime());
							end = TimeUtils.strToLong(
									TimeUtils.nextTime(tvYesterdayChannelProgramList.getProgramDate(), 1) + " " + tvChannelProgram.getEndTime());
						} else {
							start = TimeUtils
									.strToLong(tvYesterdayChannelProgramList.getProgramDate() + " " + tvChannelProgram.getSeekTime());
							end = TimeUtils.strToLong(tvYesterdayChannelProgramList.getProgramDate() + " " + tvChannelProgram.getEndTime());
						}
						tvChannelProgram.setLiveBeginTime(start);
						tvChannelProgram.setLiveEndTime(end);
						tvChannelProgram.setDuration(end - start);
					}
					mDatas.add(tvChannelProgram);
				}
			}
		}

		if (tvTodayChannelProgramList != null) {
			if (tvTodayChannelProgramList.getIteams() != null) {
				for (int i = 0; i < tvTodayChannelProgramList.getIteams().size(); i++) {
					TVChannelProgram tvChannelProgram = tvTodayChannelProgramList.getIteams().get(i);
					tvChannelProgram.setDate(tvTodayChannelProgramList.getProgramDate());
					// This label is what getTodayTVChannelPrograms filters on.
					tvChannelProgram.setDateName("今天");
					if (i < tvTodayChannelProgramList.getIteams().size() - 1) {
						long start = TimeUtils.strToLong(tvTodayChannelProgramList.getProgramDate() + " " + tvChannelProgram.getSeekTime());
						long end = TimeUtils.strToLong(tvTodayChannelProgramList.getProgramDate() + " " + tvChannelProgram.getEndTime());
						tvChannelProgram.setLiveBeginTime(start);
						tvChannelProgram.setLiveEndTime(end);
						tvChannelProgram.setDuration(end - start);
					} else {
						long start = tvChannelProgram.getLiveBeginTime(tvTodayChannelProgramList);
						long end = tvChannelProgram.getLiveEndTime(tvTodayChannelProgramList);
						if (end < start) {
							start = TimeUtils.strToLong(tvTodayChannelProgramList.getProgramDate() + " " + tvChannelProgram.getSeekTime());
							end = TimeUtils.strToLong(
									TimeUtils.nextTime(tvTodayChannelProgramList.getProgramDate(), 1) + " " + tvChannelProgram.getEndTime());
						} else {
							start = TimeUtils.strToLong(tvTodayChannelProgramList.getProgramDate() + " " + tvChannelProgram.getSeekTime());
							end = TimeUtils.strToLong(tvTodayChannelProgramList.getProgramDate() + " " + tvChannelProgram.getEndTime());
						}
						tvChannelProgram.setLiveBeginTime(start);
						tvChannelProgram.setLiveEndTime(end);
						tvChannelProgram.setDuration(end - start);
					}
					mDatas.add(tvChannelProgram);
				}
			}
		}

		// Tomorrow's items follow the same timing rules and are appended last.
		if (tvTomorrowChannelProgramList != null) {
			if (tvTomorrowChannelProgramList.getIteams() != null) {
				for (int i = 0; i < tvTomorrowChannelProgramList.getIteams().size(); i++) {
					TVChannelProgram tvChannelProgram = tvTomorrowChannelProgramList.getIteams().get(i);
					tvChannelProgram.setDate(tvTomorrowChannelProgramList.getProgramDate());
					tvChannelProgram.setDateName("明天");

					if (i < tvTomorrowChannelProgramList.getIteams().size() - 1) {
						long start = TimeUtils
								.strToLong(tvTomorrowChannelProgramList.getProgramDate() + " " + tvChannelProgram.getSeekTime());
						long end = TimeUtils.strToLong(tvTomorrowChannelProgramList.getProgramDate() + " " + tvChannelProgram.getEndTime());
						tvChannelProgram.setLiveBeginTime(start);
						tvChannelProgram.setLiveEndTime(end);
						tvChannelProgram.setDuration(end - start);
					} else {

						long start = tvChannelProgram.getLiveBeginTime(tvTomorrowChannelProgramList);
						long end = tvChannelProgram.getLiveEndTime(tvTomorrowChannelProgramList);

						if (end < start) {
							start = TimeUtils
									.strToLong(tvTomorrowChannelProgramList.getProgramDate() + " " + tvChannelProgram.getSeekTime());
							end = TimeUtils.strToLong(
									TimeUtils.nextTime(tvTomorrowChannelProgramList.getProgramDate(), 1) + " " + tvChannelProgram.getEndTime());
						} else {
							start = TimeUtils
									.strToLong(tvTomorrowChannelProgramList.getProgramDate() + " " + tvChannelProgram.getSeekTime());
							end = TimeUtils.strToLong(tvTomorrowChannelProgramList.getProgramDate() + " " + tvChannelProgram.getEndTime());
						}
						tvChannelProgram.setLiveBeginTime(start);
						tvChannelProgram.setLiveEndTime(end);
						tvChannelProgram.setDuration(end - start);
					}
					mDatas.add(tvChannelProgram);
				}
			}
		}
		return mDatas;
	}

	/**
	 * Sets a timeType on every program from the TimerUtils clock and returns the index playback
	 * should start at, 0 when no rule picks one. Later programs overwrite earlier choices, so the
	 * last qualifying index wins. The isClickHuiKan preference selects the mode: entered through
	 * the replay key, the program containing BackPlayTimerUtils' time is chosen; entered normally,
	 * the program airing now is chosen.
	 */
	public static int refreshLiveProgramState(ArrayList<TVChannelProgram> tvChannelPrograms) {
		int index = 0;
		int canHuikan = TVChannelProgram.CAN_HUIKAN;
		long currentTime = TimerUtils.getCurrentTimer();
		boolean isClickFromHuiKanKey = SharedPreferenceUtils.getDefaultPreference("isClickHuiKan").getBoolean("isClickHuiKan", false);
		if (tvChannelPrograms != null && tvChannelPrograms.size() > 0) {
			int size = tvChannelPrograms.size();
			for (int i = 0; i < size; i++) {
				TVChannelProgram tvChannelProgram = tvChannelPrograms.get(i);
				String videoType = tvChannelProgram.getProgramType();
				String isOccupied = tvChannelProgram.getIsOccupied();
				// Ended programs with a null program type always get OVER; otherwise isCanBackPlay
				// decides between a replayable value and OVER.
				if (currentTime > tvChannelProgram.getLiveEndTime()) {
					if (videoType != null) {
						// 点击“回看”按键进入
						if (isClickFromHuiKanKey) {
							if (isCanBackPlay(tvChannelProgram)) {
								tvChannelProgram.timeType = canHuikan;
							} else {
								tvChannelProgram.timeType = TVChannelProgram.OVER;
							}
							// In replay-key mode the ended program containing the replay timer's
							// time gets 4 and is chosen. fixError then clears a 4 left on the
							// previous program, because two adjacent programs can both contain a
							// boundary instant.
							if (BackPlayTimerUtils.getCurrentTimer() >= tvChannelProgram.getLiveBeginTime()
									&& BackPlayTimerUtils.getCurrentTimer() <= tvChannelProgram.getLiveEndTime()) {
								tvChannelProgram.timeType = 4;
								index = i;
								fixError(tvChannelPrograms, tvChannelProgram, i);
							}
						} else {
							// 点击“直播”进入
							if (isCanBackPlay(tvChannelProgram)) {
								// In live mode a replayable ended program gets the literal 3, not
								// the CAN_HUIKAN constant used in replay-key mode.
								tvChannelProgram.timeType = 3;
							} else {
								tvChannelProgram.timeType = TVChannelProgram.OVER;
							}
						}
					} else {
						tvChannelProgram.timeType = TVChannelProgram.OVER;
					}
				} else if (currentTime >= tvChannelProgram.getLiveBeginTime() && currentTime <= tvChannelProgram.getLiveEndTime()) {
					// The airing program gets 0. A previous program that also got 0, because their
					// ranges both contain now, is demoted to OVER so that only one stays at 0.
					tvChannelProgram.timeType = 0;
					if (i - 1 >= 0) {
						TVChannelProgram tvChannelProgram1 = tvChannelPrograms.get(i - 1);
						if (tvChannelProgram1.timeType == 0) {
							tvChannelProgram1.timeType = TVChannelProgram.OVER;
						}
					}
					// In replay-key mode the airing program is marked but not chosen, so the
					// replay position found above is kept.
					if (!isClickFromHuiKanKey) {
						index = i;
					}
				} else if (currentTime < tvChannelProgram.getLiveBeginTime()) {
					// An upcoming program right after a gap, where the previous one ended before
					// now, gets 1 and is chosen. Any other upcoming program, including a first
					// one, gets 2.
					if (i - 1 >= 0) {
						TVChannelProgram tvChannelProgram1 = tvChannelPrograms.get(i - 1);
						if (currentTime > tvChannelProgram1.getLiveEndTime()) {
							tvChannelProgram.timeType = 1;
							index = i;
						} else {
							tvChannelProgram.timeType = 2;
						}
					} else {
						tvChannelProgram.timeType = 2;
					}
					// Program type 1, or type 0 with isOccupied 1, replaces the upcoming value
					// with 5, but any index chosen above stays.
					if (videoType != null && videoType.equals("1")) {
						tvChannelProgram.timeType = 5;
					} else {
						if (videoType != null && videoType.equals("0") && isOccupied != null && isOccupied.equals("1")) {
							tvChannelProgram.timeType = 5;
						}
					}
				}
			}
		}
		return index;
	}

	/**
	 * Returns the index of the first program in list order that has not yet ended by the
	 * TimerUtils clock: either the one airing now or the first upcoming one. Returns -1 for a null
	 * list or when every program has ended.
	 */
	public static int getCurPlayTVChannelProgram(ArrayList<TVChannelProgram> tvChannelPrograms) {
		long currentTime = TimerUtils.getCurrentTimer();
		if (tvChannelPrograms != null) {
			int size = tvChannelPrograms.size();
			int index = -1;
			for (int i = 0; i < size; i++) {
				TVChannelProgram tvChannelProgram = tvChannelPrograms.get(i);
				if (currentTime >= tvChannelProgram.getLiveBeginTime() && currentTime <= tvChannelProgram.getLiveEndTime()) {
					index = i;
					return index;
				} else if (currentTime < tvChannelProgram.getLiveBeginTime()) {
					if (index == -1) {
						index = i;
						return index;
					}
				}
			}
		}
		return -1;
	}

	/**
	 * Only the program just before i is checked; a 4 on it is replaced by the value isCanBackPlay
	 * would give it in replay-key mode.
	 */
	private static void fixError(ArrayList<TVChannelProgram> tvChannelPrograms, TVChannelProgram tvChannelProgram, int i) {
		// 将错误的标记还原
		if (i - 1 >= 0) {
			TVChannelProgram tvChannelProgram1 = tvChannelPrograms.get(i - 1);
			if (tvChannelProgram1.timeType == 4) {
				if (isCanBackPlay(tvChannelPrograms.get(i - 1))) {
					logger.info("fixError, TVChannelProgram.CAN_HUIKAN");
					tvChannelPrograms.get(i - 1).timeType = TVChannelProgram.CAN_HUIKAN;
				} else {
					logger.info("fixError, TVChannelProgram.OVER");
					tvChannelPrograms.get(i - 1).timeType = TVChannelProgram.OVER;
				}
			}
		}
	}

	/**
	 * Returns true for program type 1, when both album and video ids are null, or when isTV is 0.
	 * It is false only when isTV is non-zero and at least one id is set. The program type must be
	 * non-null, since equals is called on it directly.
	 */
	public static boolean isCanBackPlay(TVChannelProgram tvChannelProgram) {
		boolean canPlayBack = false;
		if (tvChannelProgram.getProgramType().equals("1")) {
			canPlayBack = true;
		} else if (tvChannelProgram.getIptvAlbumId() == null && tvChannelProgram.getVideoInfoId() == null) {
			canPlayBack = true;
		} else if (tvChannelProgram.getIptvAlbumId() == null && tvChannelProgram.getVideoInfoId() != null && tvChannelProgram.getIsTV() == 0) {
			canPlayBack = true;
		} else if (tvChannelProgram.getIptvAlbumId() != null && tvChannelProgram.getIsTV() == 0) {
			canPlayBack = true;
		}
		return canPlayBack;
	}

	/**
	 * Picks the live stream to start with. With no saved livestream preference it is the channel's
	 * default stream; otherwise it is the first stream whose name equals the saved one's, or the
	 * first stream when none does. Returns null when the channel has no streams; liveTVChannelInfo
	 * itself must be non-null.
	 */
	public static HaveStream initStreamCode(LiveTVChannelInfo liveTVChannelInfo) {
		HaveStream curHaveStream = null;
		List<HaveStream> haveStreams = liveTVChannelInfo.getHaveStream();
		if (haveStreams == null || haveStreams.size() <= 0) {
			return null;
		}
		String clarity = SharedPreferenceUtils.getDefaultPreference(null).getString("livestream", null);

		if (clarity == null) {
			curHaveStream = liveTVChannelInfo.getDefaultStream();
		} else {
			int j;

			StreamCode code = StreamCode.parse(clarity);
			for (j = 0; j < haveStreams.size(); j++) {
				HaveStream hs = haveStreams.get(j);
				if (hs.getName().equals(code.getName())) {
					curHaveStream = hs;
					break;
				}
			}
			// j reaches the list size only when the loop finished without a break, meaning no name
			// matched.
			if (j == haveStreams.size()) {
				curHaveStream = liveTVChannelInfo.getHaveStream().get(0);
			}
		}
		return curHaveStream;
	}


	/**
	 * 获取直播播放所需要的地址：推荐码流地址或选择码流地址或记忆码流地址
	 */
	public static String getPlayLiveStreamUrl(Context context, ArrayList<TVChannelProgram> tvChannelPrograms, String currentStreamCode) {
		// Maps currentStreamCode to a URL field of the program that refreshLiveProgramState
		// selects, which also rewrites all timeTypes. Uses the same code mapping as
		// getPlayLiveStreamsUrl. currentStreamCode must be non-null and either numeric or one of
		// the mapped names, or an unchecked exception escapes. Returns null for an empty list or
		// for an integer with no case.
		if (tvChannelPrograms == null || tvChannelPrograms.size() <= 0) {
			return null;
		}
		int curPlayPos = refreshLiveProgramState(tvChannelPrograms);
		TVChannelProgram tvChannelProgram = tvChannelPrograms.get(curPlayPos);
		String liveUrl = null;
		if (currentStreamCode.equalsIgnoreCase("720p")) {
			currentStreamCode = "720";
		}else if (currentStreamCode.equalsIgnoreCase("1080p")) {
			currentStreamCode = "1080";
		}else if (currentStreamCode.equalsIgnoreCase("3d720p")) {
			currentStreamCode = "3720";
		}else if (currentStreamCode.equalsIgnoreCase("3d1080p")) {
			currentStreamCode = "31080";
		}else if (currentStreamCode.equalsIgnoreCase("1080p6m_db")) {
			currentStreamCode = "10806";
		}else if (currentStreamCode.equalsIgnoreCase("800_db")) {
			currentStreamCode = "8006";
		}else if (currentStreamCode.equalsIgnoreCase("1300_db")) {
			currentStreamCode = "13006";
		}else if (currentStreamCode.equalsIgnoreCase("720p_db")) {
			currentStreamCode = "7206";
		}
		switch (Integer.parseInt(currentStreamCode)) {
		case 350:
			liveUrl = tvChannelProgram.getLive_url_350();
			break;
		case 800:
			liveUrl = tvChannelProgram.getLive_url_800();
			break;
		case 1300:
			liveUrl = tvChannelProgram.getLive_url_1300();
			break;
		case 720:
			liveUrl = tvChannelProgram.getLive_url_720p();
			break;
		case 1080:
			liveUrl = tvChannelProgram.getLive_url_1080p();
			break;
		case 3720:
			liveUrl = tvChannelProgram.getLive_url_3d720p();
			break;
		case 31080:
			liveUrl = tvChannelProgram.getLive_url_3d1080p();
			break;
		case 10806:
			liveUrl = tvChannelProgram.getLive_url_1080p6m_db();
			break;
		case 7206:
			liveUrl = tvChannelProgram.getLive_url_720p_db();
			break;
		case 8006:
			liveUrl = tvChannelProgram.getLive_url_800_db();
			break;
		case 13006:
			liveUrl = tvChannelProgram.getLive_url_1300_db();
			break;
		}

		return liveUrl;
	}

	/**
	 * Cache first: LetvApp.loadPrograms is keyed by channel id and today's date string. On a miss,
	 * getTvChannelProgramsByServer fetches and caches the three-day list. The result can still be
	 * null if that fetch fails.
	 */
	public static ArrayList<TVChannelProgram> getTvChannelPrograms(Context context, LiveTVChannelInfo liveTVChannelInfo) {
		if (liveTVChannelInfo == null) {
			return null;
		}
		long serverTime = TimerUtils.getCurrentTimer();
		ArrayList<TVChannelProgram> tvChannelPrograms = LetvApp.loadPrograms(context, liveTVChannelInfo.getId(), getToday(serverTime));
		if (tvChannelPrograms == null) {
			tvChannelPrograms = getTvChannelProgramsByServer(context, liveTVChannelInfo, serverTime);
		}
		return tvChannelPrograms;
	}

	/**
	 * Cache only, with no server fallback; null when nothing is cached for today.
	 */
	public static ArrayList<TVChannelProgram> getTvChannelProgramsByChannelId(Context context, int channeld) {
		long serverTime = TimerUtils.getCurrentTimer();
		ArrayList<TVChannelProgram> tvChannelPrograms = LetvApp.loadPrograms(context, channeld, getToday(serverTime));
		return tvChannelPrograms;
	}

	/**
	 * Keeps only programs labelled as today, in list order, using the cache or the server like
	 * getTvChannelPrograms.
	 */
	public static ArrayList<TVChannelProgram> getTodayTVChannelPrograms(Context context, LiveTVChannelInfo liveTVChannelInfo) {
		if (liveTVChannelInfo == null) {
			return null;
		}
		long serverTime = TimerUtils.getCurrentTimer();
		ArrayList<TVChannelProgram> tvChannelPrograms = LetvApp.loadPrograms(context, liveTVChannelInfo.getId(), getToday(serverTime));
		if (tvChannelPrograms == null) {
			tvChannelPrograms = getTvChannelProgramsByServer(context, liveTVChannelInfo, serverTime);
		}
		boolean isFind = false;
		ArrayList<TVChannelProgram> todayTvChannelPrograms = new ArrayList<TVChannelProgram>();
		// The server fallback returns null when the channel has no program URL or the fetch fails
		// outright. An empty list is returned in that case.
		if (tvChannelPrograms == null) {
			return todayTvChannelPrograms;
		}
		// Until one has been added, a today program found at index 2 or later also brings the
		// program just before it, appended right after it.
		for (int i = 0; i < tvChannelPrograms.size(); i++) {
			TVChannelProgram tvChannelProgram = tvChannelPrograms.get(i);
			if ("今天".equals(tvChannelProgram.getDateName())) {
				todayTvChannelPrograms.add(tvChannelProgram);
				if (!isFind && i - 1 > 0) {
					todayTvChannelPrograms.add(tvChannelPrograms.get(i - 1));
					isFind = true;
				}
			} 
		}

		return todayTvChannelPrograms;
	}

	/**
	 * Fetches the three days from the channel's program URL, replacing its {date} placeholder with
	 * each yyyy-MM-dd string. A failed day is logged and left null, which spiceLiveProgramList
	 * skips. The joined list is cached under today's date before it is returned.
	 */
	public static ArrayList<TVChannelProgram> getTvChannelProgramsByServer(Context context, LiveTVChannelInfo liveTVChannelInfo, long serverTime) {
		TVChannelProgramList yesterdayList = null;

		try {
			TVChannelProgramList todayList = null;
			TVChannelProgramList tomorrowList = null;
			LiveDAO liveDAO = new LiveDAO(context);
			String url = liveTVChannelInfo.getProgramUrl();
			if (!StringUtils.equalsNull(url)) {
				try {
					String urlYesterday = url.replace("{date}", getYesterday(serverTime));
					yesterdayList = liveDAO.getLiveChannelInfoByDate(urlYesterday);
				} catch (Exception e) {
					logger.error("获取昨天节目单失败");
				}
				try {
					String urlTomorrow = url.replace("{date}", getTomorrow(serverTime));
					tomorrowList = liveDAO.getLiveChannelInfoByDate(urlTomorrow);
				} catch (Exception e) {
					e.printStackTrace();
					logger.error("获取明天节目单失败");
				}
				try {
					String urlToday = url.replace("{date}", getToday(serverTime));
					todayList = liveDAO.getLiveChannelInfoByDate(urlToday);
				} catch (Exception e) {
					e.printStackTrace();
					logger.error("获取今天节目单失败");
				}
				ArrayList<TVChannelProgram> tvChannelPrograms = DataUtils.spiceLiveProgramList(yesterdayList, todayList, tomorrowList);
				LetvApp.saveProgramList(context, liveTVChannelInfo.getId(), getToday(serverTime), tvChannelPrograms);
				return tvChannelPrograms;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static HaveStream getDefaultStream(LiveTVChannelInfo tvChannelInfo) {
		HaveStream curHaveStream = null;
		if (tvChannelInfo == null || tvChannelInfo.getHaveStream() == null) {
			return null;
		}
		List<HaveStream> haveStreams = tvChannelInfo.getHaveStream();
		if (haveStreams == null || haveStreams.size() <= 0) {
			return null;
		}
		String clarity = SharedPreferenceUtils.getDefaultPreference(null).getString("livestream", null);
		logger.debug("clarity = " + clarity);	

		if (clarity == null) {
			curHaveStream = tvChannelInfo.getDefaultStream();
		} else {
			int j;
			StreamCode code = StreamCode.parse(clarity);

			for (j = 0; j < haveStreams.size(); j++) {
				HaveStream hs = haveStreams.get(j);
				if (hs.getName().equals(code.getName())) {
					curHaveStream = hs;
					break;
				}
			}
			if (j == haveStreams.size()) {
				curHaveStream = tvChannelInfo.getHaveStream().get(0);

			}
		}
		return curHaveStream;
	}
	
	/**
	 * 获取当前直播频道在频道列表中的位置
	 */
	public static int getChannelPos(PlayLiveModel playLiveModel) {
		// Returns 0 both for a null model and when no channel id matches, so a miss looks the same
		// as the first channel.
		if (playLiveModel == null) {
			return 0;
		}
		int liveId = playLiveModel.getLiveId();
		ArrayList<LiveTVChannelInfo> liveTVChannelInfos = playLiveModel.getTvChannelList();
		int channelPos = 0;
		if (liveTVChannelInfos != null && liveTVChannelInfos.size() > 0) {
			int length = liveTVChannelInfos.size();
			for (int i = 0; i < length; i++) {
				LiveTVChannelInfo tvChannelInfo = liveTVChannelInfos.get(i);
				// getId() is unboxed for the int comparison, so a channel with a null id throws
				// NullPointerException here.
				if (liveId == tvChannelInfo.getId()) {
					channelPos = i;
					break;
				}
			}
		}
		return channelPos;
	}

	/**
	 * Returns the first non-null URL in a fixed order: 350, 800, 1300, 720p, 1080p, 3D 720p, 3D
	 * 1080p, then the _db variants. Null when the program is null or has no URL.
	 */
	public static String getLowestLiveUrl(TVChannelProgram tvChannelProgram) {
		String liveUrl = null;
		if (tvChannelProgram == null) {
			return liveUrl;
		}
		if (tvChannelProgram.getLive_url_350() != null) {
			liveUrl = tvChannelProgram.getLive_url_350();
		} else if (tvChannelProgram.getLive_url_800() != null) {
			liveUrl = tvChannelProgram.getLive_url_800();
		} else if (tvChannelProgram.getLive_url_1300() != null) {
			liveUrl = tvChannelProgram.getLive_url_1300();
		} else if (tvChannelProgram.getLive_url_720p() != null) {
			liveUrl = tvChannelProgram.getLive_url_720p();
		} else if (tvChannelProgram.getLive_url_1080p() != null) {
			liveUrl = tvChannelProgram.getLive_url_1080p();
		} else if (tvChannelProgram.getLive_url_3d720p() != null) {
			liveUrl = tvChannelProgram.getLive_url_3d720p();
		} else if (tvChannelProgram.getLive_url_3d1080p() != null) {
			liveUrl = tvChannelProgram.getLive_url_3d1080p();
		} else if (tvChannelProgram.getLive_url_1080p6m_db() != null) {
			liveUrl = tvChannelProgram.getLive_url_1080p6m_db();
		} else if (tvChannelProgram.getLive_url_800_db() != null) {
			liveUrl = tvChannelProgram.getLive_url_800_db();
		} else if (tvChannelProgram.getLive_url_1300_db() != null) {
			liveUrl = tvChannelProgram.getLive_url_1300_db();
		} else if (tvChannelProgram.getLive_url_720p_db() != null) {
			liveUrl = tvChannelProgram.getLive_url_720p_db();
		}
		return liveUrl;
	}
	
	/**
	 * 获取直播频道信息列表
	 */
	public static ArrayList<LiveTVChannelInfo> getLiveChannel(Context context) throws Exception {
		// Fetches page 1 with a page size of 100 and caches the result through LetvApp. The cast
		// needs getItems to return an ArrayList, or ClassCastException is thrown.
		PageCommonResponse<LiveTVChannelInfo> tvChannelInfoIndex = new LiveDAO(context).getLiveChannel(1, 100);
		ArrayList<LiveTVChannelInfo> tvChannelInfos = (ArrayList<LiveTVChannelInfo>) tvChannelInfoIndex.getItems();
		LetvApp.saveLiveChannels(context, tvChannelInfos);
		return tvChannelInfos;
	}
	
	public static ArrayList<LiveTVChannelInfo> getLiveTVChannelInfos(Context context) throws Exception {
		// The cached list is used unless it is null or empty, in which case the server is asked.
		ArrayList<LiveTVChannelInfo> tvChannelInfos = LetvApp.getLiveChannels(context);
		if (tvChannelInfos == null || tvChannelInfos.size() <= 0) {
			tvChannelInfos = getLiveChannel(context);
		}
		return tvChannelInfos;
	}
	
	
	public static LiveTVChannelInfo getLiveTVChannelInfo(PlayLiveModel playLiveModel) {
		if (playLiveModel == null) {
			return null;
		}
		ArrayList<LiveTVChannelInfo> liveTVChannelInfos = playLiveModel.getTvChannelList();
		// The position falls back to 0, so an unknown live id still returns the first channel.
		int channelPos = getChannelPos(playLiveModel);
		if (liveTVChannelInfos == null || liveTVChannelInfos.size() <= 0) {
			return null;
		}
		return liveTVChannelInfos.get(channelPos);
	}
	
	/**
	 * A null channelId becomes -1 so that it matches no real id. The loop has no break, so with
	 * duplicate ids the last match is returned.
	 */
	public static LiveTVChannelInfo getLiveTVChannelInfoByChannelId(ArrayList<LiveTVChannelInfo> liveTVChannelInfos, Integer channelId) {
		LiveTVChannelInfo channelInfo = null;
		int cid = -1;
		if (channelId != null) {
			cid = channelId;
		}
		if (liveTVChannelInfos != null && liveTVChannelInfos.size() > 0) {
			for (LiveTVChannelInfo liveTVChannelInfo : liveTVChannelInfos) {
				if (liveTVChannelInfo.getId() != null && cid == liveTVChannelInfo.getId()) {
					channelInfo = liveTVChannelInfo;
				}
			}
			return channelInfo;
		}
		return channelInfo;
	}
	
	/**
	 * Fills the shared LiveScreenDisplayModel singleton, so every caller sees and overwrites the
	 * same object. Program name and start time come from LetvLiveDataObservable's model for the
	 * channel, or the loading text when there is none or its current name is blank. A channel with
	 * a null id leaves the program fields as the last call set them.
	 */
	public static LiveScreenDisplayModel getLiveScreenDisplayModel(Context context, LiveTVChannelInfo tvChannelInfo) {
		if (tvChannelInfo == null) {
			return null;
		}
		LiveScreenDisplayModel liveScreenDisplayModel = LiveScreenDisplayModel.getInstance();
		liveScreenDisplayModel.setNumericKeys(tvChannelInfo.getNumericKeys());
		liveScreenDisplayModel.setChannelName(tvChannelInfo.getName());
		long serverTime = TimerUtils.getCurrentTimer();
		liveScreenDisplayModel.setCurTime(TimeUtils.getCurrentTime(serverTime));

		Integer channelID = tvChannelInfo.getId();
		if (channelID != null) {
			LetvLiveDataObservable liveDataObservable = LetvLiveDataObservable.getInstance(context);
			LetvLiveModel letvLiveModel = liveDataObservable.getLetvLiveModel(channelID);
			if (letvLiveModel != null && !StringUtils.isBlank(letvLiveModel.getCurProgramName())) {
				getLiveScreenDisplayModel(context, liveScreenDisplayModel, letvLiveModel);
			} else {
				logger.debug("letvLiveModel为null");
				// If context is null before the loading text was cached, the program name is set
				// to null.
				if (context != null && loadingProgram == null) {
					loadingProgram = context.getResources().getString(R.string.screen_loading_program);
				}
				liveScreenDisplayModel.setProgramName(loadingProgram);
				liveScreenDisplayModel.setBeginTime("");
			}
		}
		return liveScreenDisplayModel;
	}
	
	public static LiveScreenDisplayModel getLiveScreenDisplayModel(Context context, LiveScreenDisplayModel liveScreenDisplayModel, LetvLiveModel letvLiveModel) {
		// Only timeType 0 shows the current program's name and start time; any other value shows
		// the no-program text.
		if (letvLiveModel.getTimeType() == 0) {
			liveScreenDisplayModel.setProgramName(letvLiveModel.getCurProgramName());
			liveScreenDisplayModel.setBeginTime(TimeUtils.switchTime(letvLiveModel.getCurProgramPlayTime()));
		} else {
			if (context != null && noLiveProgram == null) {
				noLiveProgram = context.getResources().getString(R.string.screen_no_program);
			}
			liveScreenDisplayModel.setProgramName(noLiveProgram);
			liveScreenDisplayModel.setBeginTime("");
		}
		return liveScreenDisplayModel;
	}
	
	/**
	 * Fills the same singleton from a schedule entry. Channel fields change only when the channel
	 * is non-null, and the program appears only when its timeType is 0.
	 */
	public static LiveScreenDisplayModel getLiveScreenDisplayModel(Context context, LiveTVChannelInfo tvChannelInfo, TVChannelProgram tvChannelProgram) {
		LiveScreenDisplayModel liveScreenDisplayModel = LiveScreenDisplayModel.getInstance();
		if (tvChannelInfo != null) {
			liveScreenDisplayModel.setNumericKeys(tvChannelInfo.getNumericKeys());
			liveScreenDisplayModel.setChannelName(tvChannelInfo.getName());
			
			long serverTime = TimerUtils.getCurrentTimer();
			liveScreenDisplayModel.setCurTime(TimeUtils.getCurrentTime(serverTime));
		}

		if (tvChannelProgram != null && tvChannelProgram.timeType == 0) {
			logger.debug("tvChannelPrograms不为null");
			liveScreenDisplayModel.setProgramName(tvChannelProgram.getTitle());
			liveScreenDisplayModel.setBeginTime(TimeUtils.switchTime(tvChannelProgram.getSeekTime()));
		} else {
			if (context != null && noLiveProgram == null) {
				noLiveProgram = context.getResources().getString(R.string.screen_no_program);
			}
			liveScreenDisplayModel.setProgramName(noLiveProgram);
			liveScreenDisplayModel.setBeginTime("");
		}

		return liveScreenDisplayModel;
	}

	/**
	 * @param liveTVChannelInfos 缓存的直播架构数据源
	 * @return 当前直播台的LiveTVChannelInfo
	 */
	public static LiveTVChannelInfo getCurrentPlayChannelFromDesktopTV(ArrayList<LiveTVChannelInfo> liveTVChannelInfos) {
		LiveTVChannelInfo liveTVChannelInfo = null;
		try {
			// The two linkage errors caught below are thrown when DesktopManager or this method is
			// not available at runtime; the method then returns null.
			String channel_ename = DesktopManager.get().getCurrentPlayChannel();
			logger.info("channel_ename = " + channel_ename);
			liveTVChannelInfo = getLiveTVChannelInfoByChannelEname(liveTVChannelInfos, channel_ename);
		} catch (NoSuchMethodError e) {
			logger.error("由于rom版本过低，无法找到获取桌面直播台的方法");
		} catch (NoClassDefFoundError e) {
			logger.error("第三方适配,不能使用DesktopManager");
		}
		return liveTVChannelInfo;
	}

	/**
	 * 根据channel_ename获取LiveTVChannelInfo
	 */
	public static LiveTVChannelInfo getLiveTVChannelInfoByChannelEname(ArrayList<LiveTVChannelInfo> liveTVChannelInfos, String channel_ename) {
		LiveTVChannelInfo liveTVChannelInfo = null;
		if (channel_ename == null || liveTVChannelInfos == null || liveTVChannelInfos.size() <= 0) {
			return liveTVChannelInfo;
		}
		// There is no break, so the last channel with the given English name wins.
		for (LiveTVChannelInfo tvChannelInfo : liveTVChannelInfos) {
			if (channel_ename.equals(tvChannelInfo.getEnName())) {
				liveTVChannelInfo = tvChannelInfo;
			}
		}
		return liveTVChannelInfo;
	}
	
	/**
	 * 设置当前的播放频道给桌面livetv设置
	 * @param tvChannelInfo 当前的播放频道信息
	 */
	public static void setCurrentPlayChannelToDesktopTV(LiveTVChannelInfo tvChannelInfo) {
		// Skipped when DevicesUtils.isOtherDevice() is true. The channel's display name is
		// written, and only for a channel with an id.
		if (!DevicesUtils.isOtherDevice()) {
			DesktopManager dm = DesktopManager.get();
			if (tvChannelInfo != null && tvChannelInfo.getId() != null) {
				dm.setCurrentPlayChannel(tvChannelInfo.getName());
			}
		}
	}
	
	/**
	 * 根据直播频道号获取在直播频道列表中的位置
	 * @param liveTVChannelInfos 直播频道列表
	 * @return 在直播频道列表中的位置
	 */
	public static int getChannelPos(ArrayList<LiveTVChannelInfo> liveTVChannelInfos, int channelId) {
		// Integer.equals compares by value because channelId is boxed. A null id in the list
		// throws NullPointerException, and no match returns 0.
		int length = liveTVChannelInfos.size();
		int channelPos = 0;
		for (int i = 0; i < length; i++) {
			LiveTVChannelInfo tvChannelInfo = liveTVChannelInfos.get(i);
			if (tvChannelInfo.getId().equals(channelId)) {
				channelPos = i;
				logger.debug("channelPos=" + channelPos);
				break;
			}
		}
		return channelPos;
	}
	
	/**
	 * 根据直播频道的ename获取在直播频道列表中的位置
	 * @param liveTVChannelInfos 直播频道列表
	 * @return 在直播频道列表中的位置
	 */
	public static int getChannelPos(ArrayList<LiveTVChannelInfo> liveTVChannelInfos, String ename) {
		// Same search by English name; a channel with a null English name throws
		// NullPointerException, and no match returns 0.
		int length = liveTVChannelInfos.size();
		int channelPos = 0;
		for (int i = 0; i < length; i++) {
			LiveTVChannelInfo tvChannelInfo = liveTVChannelInfos.get(i);
			if (tvChannelInfo.getEnName().equals(ename)) {
				channelPos = i;
				logger.debug("channelPos=" + channelPos);
				break;
			}
		}
		return channelPos;
	}

	/**
	 * Reads each player setting with its default: clarity 720p, live stream 1300, autoplay,
	 * autoskip and memory play on, and ratio 0.
	 */
	public static PlayerSettings getPlayerSetting() {
		PlayerSettings model = new PlayerSettings();
		SharedPreferences sp = SharedPreferenceUtils.getDefaultPreference(null);
		StreamCode tempcode = new StreamCode();
		tempcode.setName("超清");
		tempcode.setCode("720p");
		tempcode.setEnabled("1");
		tempcode.setCanDown("1");
		tempcode.setCanPlay("1");
		tempcode.setIfCharge("1");
		String temp = tempcode.toString();
		model.setClarity(sp.getString("clarity", temp));
		// The same StreamCode object is rewritten for the live default. The clarity default was
		// already captured as a string, so this does not change it.
		tempcode.setCode("1300");
		tempcode.setName("高清");
		tempcode.setEnabled("1");
		tempcode.setCanPlay("1");
		tempcode.setIfCharge("0");
		tempcode.setCanDown("1");
		temp = tempcode.toString();
		model.setLiveStream(sp.getString("livestream", temp));
		model.setAutoPlay(sp.getBoolean("autoplay", true));
		model.setAutoSkip(sp.getBoolean("autoskip", true));
		model.setMemoryPlay(sp.getBoolean("memoryplay", true));
		model.setRatio(sp.getInt("ratio", 0));
		return model;
	}
	
	
	/**
	 * 处理url获得水印bitmap
	 */
	public static Bitmap getMarkBitmap(String path) {
		// Downloads an image with GET and a 5000 ms connect timeout, decoding the body only for a
		// 200 response. Any exception, or a body BitmapFactory cannot decode, gives null.
		Bitmap bmp = null;
		InputStream is = null;
		try {
			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5000);
			conn.setRequestMethod("GET");
			if (conn.getResponseCode() == 200) {
				is = conn.getInputStream();
				bmp = BitmapFactory.decodeStream(is);
			}
		} catch (Exception e) {

		}

		return bmp;
	}
	
	public static String getPlayTime(String str) {
		if (!(StringUtils.equalsNull(str))) {
			// An eight-character time such as 20:15:30 is cut to 20:15. Other lengths pass through
			// unchanged, and input that StringUtils.equalsNull treats as missing gives an empty
			// string.
			if(str.length() == 8) {//去掉秒
				str = str.substring(0, 5);
			}
		} else {
			str = "";
		}
		return str;
	}
	
	/**
	 * Chooses the channel the desktop reports, or else the server's index channel. It records that
	 * channel's info, id and list position in LetvApp and builds a model from it. Any exception,
	 * including one from a null channel, returns null.
	 */
	public static PlayLiveModel getDefaultPlayLiveModel(Context context) {
		ArrayList<LiveTVChannelInfo> tvChannelInfos = LetvApp.getLiveChannels(context);
		PlayLiveModel playLiveModel = null;
		try {

			LiveTVChannelInfo mTvChannelInfoIndex = DataUtils.getCurrentPlayChannelFromDesktopTV(tvChannelInfos);
			if (mTvChannelInfoIndex == null) {
				LiveDAO liveDAO = new LiveDAO(context);
				mTvChannelInfoIndex = liveDAO.getIndexLiveChannelInfo();
			}
			LetvApp.saveChannelInfo(context, mTvChannelInfoIndex);
			int mIndexChannelId = mTvChannelInfoIndex.getId();
			LetvApp.saveIndexChannelId(mIndexChannelId, context);
			if (tvChannelInfos != null) {
				// The position is saved only when a cached channel list exists.
				int mChannelPos = getChannelPos(tvChannelInfos, mIndexChannelId);
				LetvApp.saveChannelPos(mChannelPos, context);
			}
			playLiveModel = createPlayLiveModel(context, mTvChannelInfoIndex, false, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return playLiveModel;
	}
	
	/**
	 * Chooses the channel the same way as getDefaultPlayLiveModel but saves nothing; returns null
	 * on failure.
	 */
	public static LiveTVChannelInfo getDefaultLiveTVChannelInfo(Context context) {
		ArrayList<LiveTVChannelInfo> tvChannelInfos = LetvApp.getLiveChannels(context);
		LiveTVChannelInfo mTvChannelInfoIndex = null;
		try {
			mTvChannelInfoIndex = DataUtils.getCurrentPlayChannelFromDesktopTV(tvChannelInfos);
			if (mTvChannelInfoIndex == null) {
				LiveDAO liveDAO = new LiveDAO(context);
				mTvChannelInfoIndex = liveDAO.getIndexLiveChannelInfo();
			}
		} catch (Exception e) {
			logger.error("获取默认直播台信息失败！");
		}
		return mTvChannelInfoIndex;
	}
	
	/**
	 * Builds a live model for the given channel: its schedule from getTvChannelPrograms, its
	 * position in the cached list, and the default stream's URL, code and name. The channel must
	 * be non-null, because its stream list and info are stored in LetvApp at the end in every
	 * case.
	 */
	public static PlayLiveModel createPlayLiveModel(Context context, LiveTVChannelInfo mTvChannelInfoIndex, boolean isFromLiveChannelPreviewFrag, boolean isFromLetvFunctionActivity) {
		ArrayList<LiveTVChannelInfo> liveTVChannelInfos = LetvApp.getLiveChannels(context);
		ArrayList<TVChannelProgram> tvChannelPrograms = getTvChannelPrograms(context, mTvChannelInfoIndex);
		PlayLiveModel playLiveModel = new PlayLiveModel();
		playLiveModel.setFirstPlay(false);
		if (isFromLiveChannelPreviewFrag) {
			playLiveModel.setFromLiveTVFrag(true);
		}
		if (isFromLetvFunctionActivity) {
			playLiveModel.setFromLetvFunctionActivity(true);
		}
		playLiveModel.setCurrentTime(TimerUtils.getCurrentTimer());
		playLiveModel.setTvChannelPrograms(tvChannelPrograms);
		if (mTvChannelInfoIndex != null) {

			String numericKeys = mTvChannelInfoIndex.getNumericKeys();
			if (numericKeys != null) {
				playLiveModel.setCh(mTvChannelInfoIndex.getCh());
				playLiveModel.setNumericKeys(numericKeys);
			}

			int channelId = mTvChannelInfoIndex.getId();
			playLiveModel.setLiveId(channelId);
			if (liveTVChannelInfos != null) {
				int channelPos = getChannelPos(liveTVChannelInfos, channelId);
				playLiveModel.setChannelPos(channelPos);
				LetvApp.saveChannelPos(channelPos, context);
			}
			HaveStream defaultStream = DataUtils.getDefaultStream(mTvChannelInfoIndex);
			if (defaultStream != null) {
				// getPlayLiveStreamUrl also rewrites the schedule's timeTypes and picks the
				// program whose URL is used.
				String liveUrl = DataUtils.getPlayLiveStreamUrl(context, tvChannelPrograms, defaultStream.getCode());
				playLiveModel.setLiveUrl(liveUrl);
				playLiveModel.setStreamCode(defaultStream.getCode());
				playLiveModel.setStreamName(defaultStream.getName());
			
			}
		}
		playLiveModel.setTvChannelList(liveTVChannelInfos);
		LetvApp.setHaveStreams((ArrayList<HaveStream>) mTvChannelInfoIndex.getHaveStream());
		LetvApp.saveChannelInfo(context, mTvChannelInfoIndex);
		return playLiveModel;
	}
	
	/**
	 * Returns three slots: [0] the program airing now, [1] the first upcoming one, [2] the last
	 * finished one, each null when none. Example: ended, ended, airing, upcoming, upcoming gives
	 * [2, 3, 1]. A later airing match overwrites [0].
	 */
	public static Integer[] getSportsProgramIndexs(List<SportsLiveProgram> sportsLivePrograms) {
		if (sportsLivePrograms == null) {
			return null;
		}
		Integer[] sportsIndexs = new Integer[3];
		long currentTime = TimerUtils.getCurrentTimer();
		for (int i = 0; i < sportsLivePrograms.size(); i++) {
			SportsLiveProgram tvChannelProgram = sportsLivePrograms.get(i);
			if (currentTime > tvChannelProgram.getEndTime()) {
				sportsIndexs[2] = i;
			}else if (currentTime >= tvChannelProgram.getStartTime() && currentTime <= tvChannelProgram.getEndTime()) {
				sportsIndexs[0] = i;
			}else if (currentTime < tvChannelProgram.getStartTime()) {
				if (sportsIndexs[1] == null) {
					sportsIndexs[1] = i;
				}
			}
		}
		return sportsIndexs;
	}
	
	
	/**
	 * Same slot rules as getSportsProgramIndexs, applied to general programs.
	 */
	public static Integer[] getGeneralProgramIndexs(List<GeneralLiveProgram> sportsLivePrograms) {
		if (sportsLivePrograms == null) {
			return null;
		}
		Integer[] sportsIndexs = new Integer[3];
		long currentTime = TimerUtils.getCurrentTimer();
		for (int i = 0; i < sportsLivePrograms.size(); i++) {
			GeneralLiveProgram tvChannelProgram = sportsLivePrograms.get(i);
			if (currentTime > tvChannelProgram.getEndTime()) {
				sportsIndexs[2] = i;
			}else if (currentTime >= tvChannelProgram.getStartTime() && currentTime <= tvChannelProgram.getEndTime()) {
				sportsIndexs[0] = i;
			}else if (currentTime < tvChannelProgram.getStartTime()) {
				if (sportsIndexs[1] == null) {
					sportsIndexs[1] = i;
				}
			}
		}
		return sportsIndexs;
	}
	
	/**
	 * Fetches page 1 with up to 1000 items; returns null on failure.
	 */
	public static SportsLiveProgramList getSportsLiveProgramList(Context context) {
		SportsLiveProgramList sportsLiveProgramList  = null;
		try {
			sportsLiveProgramList = new LiveDAO(context).getSportLivePrograms(1, 1000);
		} catch (Exception e) {
			logger.error("初始化体育赛事列表失败！");
		}
		return sportsLiveProgramList;
	}
	
	/**
	 * Builds a display summary of a channel, taking the current and next program from
	 * getCurPlayTVChannelProgram. tvChannelInfo must be non-null.
	 */
	public static LetvLiveModel getLetvLiveModel(Context context, LiveTVChannelInfo tvChannelInfo, ArrayList<TVChannelProgram> tvChannelPrograms, int channelPos) {
		LetvLiveModel letvLiveModel = new LetvLiveModel();
		
		letvLiveModel.setChannelId(tvChannelInfo.getId());
		letvLiveModel.setChannelPos(channelPos);
		letvLiveModel.setChannelName(tvChannelInfo.getName());
		letvLiveModel.setNumericKeys(tvChannelInfo.getNumericKeys());
		letvLiveModel.setStyleName(tvChannelInfo.getLiveTitle());
		if (tvChannelPrograms != null && tvChannelPrograms.size() > 0) {
			int size = tvChannelPrograms.size();
			letvLiveModel.setProgramSize(size);
			int index = getCurPlayTVChannelProgram(tvChannelPrograms);
			// When every program has ended, index 0, NO_DATA placeholders and Long.MAX_VALUE times
			// are set. A null or empty list instead gets empty strings and leaves programSize
			// unset.
			if (index == -1 && size > 0) {
				letvLiveModel.setCurProgramIndex(0);
				letvLiveModel.setCurProgramName(DataUtils.NO_DATA);
				letvLiveModel.setCurProgramPlayTime(DataUtils.NO_DATA);
				letvLiveModel.setCurProgramStartTime(Long.MAX_VALUE);
				letvLiveModel.setCurProgramEndTime(Long.MAX_VALUE);
				letvLiveModel.setNextProgramName(DataUtils.NO_DATA);
				letvLiveModel.setNextProgramPlayTime(DataUtils.NO_DATA);
				letvLiveModel.setNextProgramStartTime(Long.MAX_VALUE);
				letvLiveModel.setNextProgramEndTime(Long.MAX_VALUE);
			}else{
				if (index < size) {
					letvLiveModel.setCurProgramIndex(index);
					letvLiveModel.setCurProgramName(tvChannelPrograms.get(index).getTitle());
					letvLiveModel.setCurProgramPlayTime(tvChannelPrograms.get(index).getPlayTime());
					letvLiveModel.setCurProgramStartTime(tvChannelPrograms.get(index).getLiveBeginTime());
					letvLiveModel.setCurProgramEndTime(tvChannelPrograms.get(index).getLiveEndTime());
				}
				// The next-program fields are filled only when a program follows; after the last
				// program they keep the model's defaults.
				if (index + 1 < size) {
					letvLiveModel.setNextProgramName(tvChannelPrograms.get(index + 1).getTitle());
					letvLiveModel.setNextProgramPlayTime(tvChannelPrograms.get(index + 1).getPlayTime());
					letvLiveModel.setNextProgramStartTime(tvChannelPrograms.get(index + 1).getLiveBeginTime());
					letvLiveModel.setNextProgramEndTime(tvChannelPrograms.get(index + 1).getLiveEndTime());
				}
			}
		}else{
			letvLiveModel.setCurProgramName("");
			letvLiveModel.setCurProgramPlayTime("");
			letvLiveModel.setCurProgramStartTime(Long.MAX_VALUE);
			letvLiveModel.setCurProgramEndTime(Long.MAX_VALUE);
			letvLiveModel.setNextProgramName("");
			letvLiveModel.setNextProgramPlayTime("");
			letvLiveModel.setNextProgramStartTime(Long.MAX_VALUE);
			letvLiveModel.setNextProgramEndTime(Long.MAX_VALUE);
		}
		return letvLiveModel;
	}
	
	/**
	 * Tick interval that getServerTime hands to TimerUtils.startTimer.
	 */
	public static int TIMER_DELAYER = 1000;

	/**
	 * Public timestamp that getPlayUrl writes once the stream has been chosen.
	 */
	public static long timetest = 0;
	/**
	 * Unlike getSystemTime, a failed server call is passed on here and the timer is not started.
	 */
	public static void getServerTime(Context context) throws Exception{ 
		UtilsDao dao = new UtilsDao(context);
		long currentTime = dao.getSystemTime();
		TimerUtils timer = TimerUtils.getInstance();
		timer.startTimer(currentTime, TIMER_DELAYER, "DataUtils");
	}
	
	
	/**
	 * Runs only when LetvApp.isNextPlay is true. A worker thread builds the default live model,
	 * marks it as background, stores it in PlayLetvGlobalData and sends message 12 to handler. If
	 * the model is null the exception is caught and no message is sent; handler must be non-null.
	 */
	public static void getloadLiveData(final Context context, final Handler handler) {
		if (context != null) {
			boolean isShowLive = LetvApp.isNextPlay(context);
			if (isShowLive) {
				ThreadUtils.startRunInThread(new Runnable() {

					@Override
					public void run() {
						try {
							PlayLiveModel liveModel = getDefaultPlayLiveModel(context);
							liveModel.setBackgroundLive(true);
							PlayLetvGlobalData.setLiveModel(liveModel);
							handler.sendEmptyMessage(12);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
		}
	}
}
