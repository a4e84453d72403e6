/*
 * Lists sports content chosen by the type string from the intent: types 3 and 4 play matches from
 * worldCupDetails, 7 shows a day of TV programs over four tabs, and 8 shows games. For each type,
 * onCreate shows a loading dialog and first asks for the server time through a ServerTimeTask with
 * a type-specific listener. The static helpers take the activity as an argument, so those
 * listeners can fill the shared fields (program lists, games, match details, selectedTime,
 * isMorning) and bind the grid. bindAdapter creates one SportGridAdapter and afterwards only swaps
 * its data. A click shows an intro dialog, plays a live URL in the embedded video view, or hands a
 * SportPlayModel to PlaybackLauncher.listener.
 */
package com.letv.leso.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.utils.StringUtils;
import com.letv.core.view.OnPageChangeListener;
import com.letv.core.view.PageGridView;
import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;
import com.letv.leso.LesoColorRes;
import com.letv.leso.StringRes;
import com.letv.leso.StyleRes;
import com.letv.leso.adapter.SportGridAdapter;
import com.letv.leso.model.Game;
import com.letv.leso.model.SportPlayModel;
import com.letv.leso.model.SportTeamBean;
import com.letv.leso.model.TVDetailListModel;
import com.letv.leso.model.TVDetailPageBean;
import com.letv.leso.model.WorldCupBean;
import com.letv.leso.model.WorldCupDetailBean;
import com.letv.leso.playback.PlaybackLauncher;
import com.letv.leso.request.params.DefaultParams;
import com.letv.leso.request.params.TeamScheduleParams;
import com.letv.leso.request.params.TvProgramParams;
import com.letv.leso.request.task.ServerTimeTask;
import com.letv.leso.request.task.SportScheduleTask;
import com.letv.leso.request.task.TeamScheduleTask;
import com.letv.leso.request.task.TvProgramTask;
import com.letv.leso.util.LoadingDialogs;
import com.letv.leso.util.PlayUrlBuilder;
import com.letv.leso.common.detail.view.SportPromptDialog;
import com.letv.search.core.view.LetvToast;
import com.letv.tv.leso.MyVideoView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;

public class SportSimilarActivity extends LesoBaseActivity implements View.OnClickListener, View.OnFocusChangeListener,
		View.OnKeyListener, OnPageChangeListener {

	/**
	 * Quality sent with every TV program request.
	 */
	private final String quality = "720p";
	/**
	 * Parsed with Integer.parseInt in onClick and playItem, so it must hold a number there;
	 * onCreate skips all loading while it is empty.
	 */
	private String sportType = "";
	private String playingTip;
	private String noLiveTip;
	private String loadingText;

	private PageGridView gridView;
	private TextView titleView;

	TextView firstTab;
	TextView secondTab;
	private TextView thirdTab;
	private TextView fourthTab;

	/**
	 * Holds the four tabs in screen order; onFocusChange uses it both to recognise tab views and
	 * to reset their colours.
	 */
	private ArrayList<TextView> tabViews;
	/**
	 * Last tab that gained focus; it stops repeated rebuilds and is the target when the user
	 * presses up from the grid's first row.
	 */
	private View focusedTab;
	/**
	 * Built by collectWorldCupDetails and then sorted, so grid positions in onClick and playItem
	 * index this sorted list.
	 */
	ArrayList<WorldCupDetailBean> worldCupDetails;
	/**
	 * List last produced by filterByTime, so type-7 positions in playItem refer to the tab shown
	 * most recently.
	 */
	private ArrayList<TVDetailListModel> filteredList;

	String teamId = "";
	private MyVideoView videoView;
	/**
	 * Grid position of the item whose live video was opened, restored by closeVideo.
	 */
	private int selectedIndex;
	private SportGridAdapter adapter;
	String todayLabel;
	private int normalColor;
	private int focusedColor;
	/**
	 * Chooses the default tab in onProgramsLoaded, and updateMorningFlag sets it from the server
	 * time.
	 */
	boolean isMorning = true;
	private SportPromptDialog dialog;
	private View progressView;

	/**
	 * Tabs one and two show this list split before and after noon, and tabs three and four do the
	 * same with afternoonList.
	 */
	ArrayList<TVDetailListModel> morningList;
	ArrayList<TVDetailListModel> afternoonList;
	/**
	 * Server time in milliseconds as a string, stored by loadTvPrograms and passed to the adapter
	 * and the type-7 play URL.
	 */
	String selectedTime;

	private String chineseName = "";
	String englishName = "";

	/**
	 * End time given to the last program, which has no following program to take one from.
	 */
	String endTimeFallback;
	/**
	 * Holds the state_playing text, which resolveState returns while the current minute lies
	 * inside a program's window.
	 */
	private String stateUnknown;
	String stateUpcoming;
	private String stateFinished;

	/**
	 * Read from the intent in onCreate; updateGameStates rewrites each game's date label and match
	 * state in place.
	 */
	ArrayList<Game> games;
	WorldCupBean worldCupBean;
	SportTeamBean teamBean;

	/**
	 * 根据当前时间计算节目的直播状态
	 * 
	 * @return null表示数据有错误, 直播状态未知; 否则为对应状态的文字
	 */
	final String resolveState(String startDate, String endDate, String currentDate) {
		String state = null;
		// Returns null before any parsing when any of the three inputs is empty.
		if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate) || TextUtils.isEmpty(currentDate)) {
			return state;
		}

		Date currentTime = null;
		Date fromTime = null;
		Date toTime = null;
		try {
			// currentDate is epoch milliseconds. It is cut down to its HH:mm in the default time
			// zone and reparsed, so all three Dates share one base day and compare by clock alone.
			String curTimeStr = new SimpleDateFormat("HH:mm").format(new Date(Long.valueOf(currentDate)));
			currentTime = new SimpleDateFormat("HH:mm").parse(curTimeStr);
			fromTime = new SimpleDateFormat("HH:mm").parse(startDate);
			toTime = new SimpleDateFormat("HH:mm").parse(endDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Example: start "19:30", end "21:00", now "20:15". The end is not before now and the
		// start is not after now, so the final else runs and returns stateUnknown.
		if (toTime.before(currentTime)) {
			state = stateFinished;
		} else if (fromTime.after(currentTime)) {
			state = stateUpcoming;
		} else {
			// A start equal to now counts as running, and an end equal to now counts as finished;
			// the start check comes first.
			if (fromTime.compareTo(currentTime) == 0) {
				state = stateUnknown;
			} else if (toTime.compareTo(currentTime) == 0) {
				state = stateFinished;
			} else {
				state = stateUnknown;
			}
		}
		return state;
	}

	// 把节目单转换为列表数据, 结束时间取下一条节目的开始时间
	static ArrayList toDetailListModels(SportSimilarActivity activity, ArrayList list, String currentTime,
			boolean withState) {
		ArrayList result;
		// A null or empty schedule gives null rather than an empty list, so callers must handle
		// null.
		if (list != null && list.size() != 0) {
			result = new ArrayList<>();
			for (int i = 0; i < list.size(); i++) {
				TVDetailPageBean bean = (TVDetailPageBean) list.get(i);
				TVDetailListModel model = new TVDetailListModel();
				model.mTVListStartTime = bean.getPlayTime();
				model.mTVListContent = bean.getTitle();
				model.mTVListUrl = bean.getLiveUrl();
				// Example: programs at 08:00 and 10:00. The first ends at 10:00 and the second
				// ends at endTimeFallback.
				String endTime = i == list.size() - 1 ? activity.endTimeFallback
						: ((TVDetailPageBean) list.get(i + 1)).getPlayTime();
				// Without state, every item is marked upcoming and no clocks are compared.
				if (withState) {
					model.mTVListState = activity.resolveState(bean.getPlayTime(), endTime, currentTime);
				} else {
					model.mTVListState = activity.stateUpcoming;
				}
				result.add(model);
			}
		} else {
			result = null;
		}
		return result;
	}

	/**
	 * Splits at 12:00. Strictly before goes to the morning list, 12:00 and later to the afternoon
	 * list.
	 */
	private ArrayList<TVDetailListModel> filterByTime(ArrayList<TVDetailListModel> originList, boolean isMorning) {
		ArrayList<TVDetailListModel> targetList = null;
		// A null or empty input returns null and leaves filteredList as it was.
		if (originList != null && originList.size() != 0) {
			targetList = new ArrayList<TVDetailListModel>();
			Date time = null;
			Date morningOrAfternoon = null;
			for (int i = 0; i < originList.size(); i++) {
				TVDetailListModel model = originList.get(i);
				try {
					// Start times are compared by clock only, against a fixed 12:00 on the same
					// base day.
					time = new SimpleDateFormat("HH:mm").parse(model.mTVListStartTime);
					morningOrAfternoon = new SimpleDateFormat("HH:mm").parse("12:00");
				} catch (ParseException e) {
					e.printStackTrace();
				}
				if (isMorning) {
					if (time.before(morningOrAfternoon)) {
						targetList.add(model);
					}
				} else {
					if (!time.before(morningOrAfternoon)) {
						targetList.add(model);
					}
				}
			}
			// Set only after the whole list is filtered, so it always matches what the returned
			// list holds.
			filteredList = targetList;
		}
		return targetList;
	}

	/**
	 * Fills a SportPlayModel by sportType. Types 3 and 4 take the vid from worldCupDetails, 7
	 * takes the program from filteredList with selectedTime, and 8 takes the game's URL and id.
	 * Any other type sends an empty model.
	 */
	private void playItem(int position) {
		SportPlayModel sportPlay = new SportPlayModel();
		switch (Integer.parseInt(sportType)) {
			case 3:
				sportPlay.setSportType(3);
				sportPlay.setUrl(PlayUrlBuilder.forVid(worldCupDetails.get(position).getVid()));
				break;
			case 4:
				sportPlay.setSportType(4);
				sportPlay.setUrl(PlayUrlBuilder.forVid(worldCupDetails.get(position).getVid()));
				break;
			case 7:
				sportPlay.setSportType(7);
				sportPlay.setUrl(PlayUrlBuilder.forProgram(filteredList.get(position), selectedTime));
				break;
			case 8:
				sportPlay.setSportType(8);
				Game game = games.get(position);
				sportPlay.setUrl(game.getPlayUrl());
				sportPlay.setSportId(game.getId());
				break;
			default:
				break;
		}
		// With no registered listener the click has no effect.
		if (PlaybackLauncher.listener != null) {
			PlaybackLauncher.listener.play(sportPlay);
		}
	}

	/**
	 * type here is the adapter layout, not sportType: showTabList passes 3, showGames passes 4,
	 * and showList passes its caller's value. Only the first call sets an initial selection, and
	 * later calls just replace the data.
	 */
	private void bindAdapter(int type, ArrayList<?> list) {
		if (adapter == null) {
			adapter = new SportGridAdapter(SportSimilarActivity.this, list, type, this, selectedTime);
			gridView.setPageAdapter(adapter);
			adapter.setItemKeyListener(this);
			if (list != null && list.size() != 0) {
				// Types 1 and 2 pick the selection from worldCupDetails, whatever list was passed.
				// Example: states 3,3,1,1 select index 1, the match before the first "1"; states
				// 1,1 skip index 0 and select 0; states 3,3 select the last index.
				if (type == 1 || type == 2) {
					int currentIndex = 0;
					if (worldCupDetails != null && worldCupDetails.size() != 0) {
						// 没有进行中或未开始的比赛时, 选中最后一场
						currentIndex = worldCupDetails.size() - 1;
						for (int i = 0; i < worldCupDetails.size(); i++) {
							WorldCupDetailBean activity = worldCupDetails.get(i);
							if (String.valueOf(2).equals(activity.getMatchState())) {
								currentIndex = i;
								break;
							}
							if (String.valueOf(1).equals(activity.getMatchState())) {
								if (i > 0) {
									currentIndex = i - 1;
									break;
								}
							}

						}
					}
					gridView.setSelection(currentIndex);
				} else if (type == 4) {
					int currentIndex = 0;
					if (games != null && games.size() != 0) {
						for (int i = 0; i < games.size(); i++) {
							Game game = games.get(i);
							if ("2".equals(game.getMatchState())) {
								currentIndex = i;
								break;
							}
							if ("1".equals(game.getMatchState())) {
								if (i > 0) {
									currentIndex = i - 1;
									break;
								}
							}

						}
					}
					gridView.setSelection(currentIndex);
				} else {
					gridView.setSelection(0);
				}
			}
		} else {
			adapter.updateData(list);
		}

	}

	/**
	 * Every tab uses adapter layout 3 and differs only in source list and half of the day.
	 */
	private void showTabList(View v) {
		ArrayList<?> list = null;
		int type = 3;
		if (v == firstTab) {
			list = filterByTime(morningList, true);
		} else if (v == secondTab) {
			list = filterByTime(morningList, false);
		} else if (v == thirdTab) {
			list = filterByTime(afternoonList, true);
		} else {
			// Reached by fourthTab and by any other view passed in.
			list = filterByTime(afternoonList, false);
		}
		bindAdapter(type, list);
	}

	static void loadTeamSchedule(SportSimilarActivity activity) {
		new TeamScheduleTask(activity, new TeamScheduleListener(activity))
				.execute(new TeamScheduleParams(activity.teamId).build(), false);
	}

	/**
	 * Static route to the private bindAdapter, whose type picks the layout and the initial
	 * selection rule.
	 */
	static void showList(SportSimilarActivity activity, int type, ArrayList list) {
		activity.bindAdapter(type, list);
	}

	// 根据当前时间决定默认显示上午还是下午
	static void updateMorningFlag(SportSimilarActivity activity, String currentTime) {
		Date noon = null;
		// An empty time leaves isMorning as it was, which is true by default.
		if (!TextUtils.isEmpty(currentTime)) {
			String clock = new SimpleDateFormat("HH:mm").format(new Date(Long.valueOf(currentTime)));
			if (!TextUtils.isEmpty(clock)) {
				Date now = null;
				try {
					now = new SimpleDateFormat("HH:mm").parse(clock);
					noon = new SimpleDateFormat("HH:mm").parse("12:00");
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// Only a time strictly after noon counts as afternoon, so 12:00 still picks the
				// morning tab, while filterByTime puts a 12:00 program in the afternoon half.
				if (now.after(noon)) {
					activity.isMorning = false;
				} else {
					activity.isMorning = true;
				}
			}
		}
	}

	/**
	 * selectedTime is stored before the request so that the adapter and play URLs later use the
	 * same server time.
	 */
	static void loadTvPrograms(SportSimilarActivity activity, String currentTime) {
		activity.selectedTime = currentTime;
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		// currentTime must be a numeric millisecond string; otherwise Long.valueOf throws
		// NumberFormatException.
		long longValue = Long.valueOf(currentTime);
		String day = format.format(new Date(longValue));
		TvProgramListener listener = new TvProgramListener(activity, currentTime);
		TvProgramTask task = new TvProgramTask(activity, listener);
		String name = activity.englishName;
		task.execute(new TvProgramParams(day, name, activity.quality).build(), false);
	}

	// 根据当前时间更新每场比赛的日期显示和比赛状态
	static void updateGameStates(SportSimilarActivity activity, String currentTime) {
		if (activity.games != null && activity.games.size() != 0) {
			Date currentDay;
			Date currentClock;
			try {
				// The server time is reduced once to a day and once to a clock, so each game can
				// be compared by date first and by time second.
				String day = new SimpleDateFormat("yyyyMMdd").format(new Date(Long.valueOf(currentTime)));
				currentDay = new SimpleDateFormat("yyyyMMdd").parse(day);
				String clock = new SimpleDateFormat("HH:mm").format(new Date(Long.valueOf(currentTime)));
				currentClock = new SimpleDateFormat("HH:mm").parse(clock);
			} catch (ParseException e) {
				e.printStackTrace();
				return;
			}
			int size = activity.games.size();
			for (int i = 0; i < size; i++) {
				Game game = activity.games.get(i);
				try {
					Date playDay = new SimpleDateFormat("yyyyMMdd").parse(game.getPlayDate());
					// On the current day the date shows todayLabel and the state comes from the
					// clock. Example: start 19:30, end 21:30, now 21:30 gives "2" because an equal
					// end counts as in progress.
					if (currentDay.equals(playDay)) {
						game.setPlayDate(activity.todayLabel);
						Date startClock = new SimpleDateFormat("HH:mm").parse(game.getDisplayStartTime());
						Date endClock = new SimpleDateFormat("HH:mm").parse(game.getDisplayEndTime());
						if (startClock.before(currentClock) && endClock.after(currentClock)
								|| startClock.equals(currentClock) || endClock.equals(currentClock)) {
							game.setMatchState("2");
						} else if (startClock.after(currentClock)) {
							game.setMatchState("1");
						} else {
							game.setMatchState("3");
						}
					} else {
						// Other days show month and day through a text pattern, which replaces the
						// raw yyyyMMdd value held in playDate.
						game.setPlayDate(new SimpleDateFormat("MM\u6708dd\u65e5").format(playDay));
						// A later day is "1" and an earlier day is "3", with no clock check.
						if (currentDay.before(playDay)) {
							game.setMatchState("1");
						} else {
							game.setMatchState("3");
						}
					}
				} catch (ParseException e) {
					e.printStackTrace();
					return;
				}
			}
		}
	}

	static void loadSportSchedule(SportSimilarActivity activity) {
		new SportScheduleTask(activity, new SportScheduleListener(activity)).execute(new DefaultParams().build(), false);
	}

	// 加载次日节目单
	static void loadNextDayPrograms(SportSimilarActivity activity, String currentTime) {
		String day;
		// An empty time sends a null day in the request.
		if (TextUtils.isEmpty(currentTime)) {
			day = null;
		} else {
			long longValue = Long.valueOf(currentTime);
			Date date = new Date(longValue);
			Calendar calendar = new GregorianCalendar();
			calendar.setTime(date);
			// Calendar.add moves past month and year ends, so the next day is right on the last
			// day of a month.
			calendar.add(Calendar.DATE, 1);
			Date time = calendar.getTime();
			day = new SimpleDateFormat("yyyyMMdd").format(time);
		}
		NextDayProgramListener listener = new NextDayProgramListener(activity, currentTime);
		TvProgramTask task = new TvProgramTask(activity, listener);
		String name = activity.englishName;
		task.execute(new TvProgramParams(day, name, activity.quality).build(), false);
	}

	// 合并各小组的比赛并排序
	static void collectWorldCupDetails(SportSimilarActivity activity) {
		if (activity.worldCupBean != null) {
			// Replaces the list on each call. Null groups are skipped and the others are appended
			// from A to H before sorting.
			activity.worldCupDetails = new ArrayList<>();
			if (activity.worldCupBean.getA() != null) {
				activity.worldCupDetails.addAll(activity.worldCupBean.getA());
			}
			if (activity.worldCupBean.getB() != null) {
				activity.worldCupDetails.addAll(activity.worldCupBean.getB());
			}
			if (activity.worldCupBean.getC() != null) {
				activity.worldCupDetails.addAll(activity.worldCupBean.getC());
			}
			if (activity.worldCupBean.getD() != null) {
				activity.worldCupDetails.addAll(activity.worldCupBean.getD());
			}
			if (activity.worldCupBean.getE() != null) {
				activity.worldCupDetails.addAll(activity.worldCupBean.getE());
			}
			if (activity.worldCupBean.getF() != null) {
				activity.worldCupDetails.addAll(activity.worldCupBean.getF());
			}
			if (activity.worldCupBean.getG() != null) {
				activity.worldCupDetails.addAll(activity.worldCupBean.getG());
			}
			if (activity.worldCupBean.getH() != null) {
				activity.worldCupDetails.addAll(activity.worldCupBean.getH());
			}
			activity.sortDetails();
		}
	}

	/**
	 * Adapter layout 4 uses the games-based selection rule in bindAdapter.
	 */
	static void showGames(SportSimilarActivity activity) {
		activity.bindAdapter(4, activity.games);
	}

	// 节目单加载完成后, 聚焦上午或下午的标签
	static void onProgramsLoaded(SportSimilarActivity activity) {
		LoadingDialogs.dismiss();
		// With no morning list, only the loading dialog is dismissed and no tab is shown.
		if (activity.morningList != null) {
			View tab;
			if (activity.isMorning) {
				tab = activity.firstTab;
			} else {
				tab = activity.secondTab;
			}
			// requestFocus triggers onFocusChange, which shows the list. A tab that already has
			// focus gets no focus event, so its list is shown directly.
			if (!tab.isFocused()) {
				tab.requestFocus();
			} else {
				activity.showTabList(tab);
			}
		}
	}

	/**
	 * Sorted in place, so every later index into worldCupDetails refers to the sorted order.
	 */
	final void sortDetails() {
		if (worldCupDetails != null && worldCupDetails.size() != 0) {
			Collections.sort(worldCupDetails, new MatchTimeComparator(this, (byte) 0));
		}
	}

	/**
	 * Stops and hides the video, then returns focus to the grid item it was opened from.
	 */
	private void closeVideo() {
		videoView.stopPlayback();
		videoView.setVisibility(View.GONE);
		gridView.requestFocus();
		gridView.setSelection(selectedIndex);
	}

	/**
	 * Left empty, since this screen has no page labels.
	 */
	@Override
	public final void onPageChanged(int currentPage, int totalPages) {
	}

	/**
	 * A first back press closes a playing video, and only the next one leaves the screen.
	 */
	@Override
	public void onBackPressed() {
		if (videoView.isShown()) {
			closeVideo();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View view) {
		// Each item view carries its position and kind as tags, parsed back to ints here.
		int position = Integer.parseInt(String.valueOf(view.getTag(IdRes.tag_position)));
		// TV programs (type 7) always play straight away, whatever their kind tag.
		if (Integer.parseInt(sportType) == 7) {
			playItem(position);
		} else {
			int tag = Integer.parseInt(String.valueOf(view.getTag(IdRes.tag_type)));
			switch (tag) {
				case 1:// 直播简介
					TextView nowNameView = (TextView) view.findViewById(IdRes.item_name);
					TextView nowDescView = (TextView) view.findViewById(IdRes.item_desc);
					TextView dateView = (TextView) view.findViewById(IdRes.item_date);
					String title = nowNameView.getText().toString() + nowDescView.getText().toString();
					String date = dateView.getText().toString();
					// Opens the intro dialog only when it is not already showing; beforeShowDialog
					// runs before show.
					if (dialog != null && !dialog.isShowing()) {
						this.beforeShowDialog();
						dialog.show();
						dialog.setContent(title);
						dialog.setTime(date);
					}
					break;

				case 2:
					// For sportType 8 the break inside this if is skipped, so control falls
					// through to case 3 and playItem runs.
					if (Integer.parseInt(sportType) != 8) {
						selectedIndex = position;
						// Plays the match's live URL inside this screen; an empty URL shows the
						// no-live toast instead.
						String playUrl = worldCupDetails.get(position).getLiveUrl();
						if (!StringUtils.isEmpty(playUrl)) {
							LetvToast.makeText(SportSimilarActivity.this, playingTip, Toast.LENGTH_SHORT).show();
							videoView.setVisibility(View.VISIBLE);
							videoView.setVideoURI(Uri.parse(playUrl));
							videoView.setMediaController(new MediaController(this));
							videoView.requestFocus();
							videoView.start();
						} else {
							LetvToast.makeText(SportSimilarActivity.this, noLiveTip, Toast.LENGTH_SHORT).show();
						}
						break;
					}
				case 3:
					playItem(position);
					break;

				default:
					break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.activity_sport_similar);
		afterSetContentView();

		videoView = (MyVideoView) findViewById(IdRes.video_view);
		progressView = findViewById(IdRes.progress_layout);
		gridView = (PageGridView) findViewById(IdRes.page_grid);
		titleView = (TextView) findViewById(IdRes.sport_title);

		firstTab = (TextView) findViewById(IdRes.tab_first);
		secondTab = (TextView) findViewById(IdRes.tab_second);
		thirdTab = (TextView) findViewById(IdRes.tab_third);
		fourthTab = (TextView) findViewById(IdRes.tab_fourth);

		// The add order fixes the tab order that onFocusChange relies on.
		if (tabViews == null) {
			tabViews = new ArrayList<TextView>();
		}
		tabViews.add(firstTab);
		tabViews.add(secondTab);
		tabViews.add(thirdTab);
		tabViews.add(fourthTab);

		for (TextView view : tabViews) {
			view.setOnFocusChangeListener(this);
		}

		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				// The type arrives under the key "isdetail" and defaults to an empty string, which
				// skips all loading below.
				sportType = bundle.getString("isdetail", "");
				chineseName = bundle.getString("cname");
				englishName = bundle.getString("ename");
				teamId = bundle.getString("teamId");
				games = bundle.getParcelableArrayList("game_list");
			}
		}

		titleView.setText(chineseName);

		loadingText = getResources().getString(StringRes.loading_text);

		endTimeFallback = getResources().getString(StringRes.end_time_fallback);
		stateUnknown = getResources().getString(StringRes.state_playing);
		stateUpcoming = getResources().getString(StringRes.state_upcoming);
		stateFinished = getResources().getString(StringRes.state_finished);
		normalColor = getResources().getColor(LesoColorRes.tab_normal);
		focusedColor = getResources().getColor(LesoColorRes.tab_focused);
		todayLabel = getResources().getString(StringRes.today_label);
		playingTip = getResources().getString(StringRes.playing_tip);
		noLiveTip = getResources().getString(StringRes.no_live_tip);

		dialog = new SportPromptDialog(this, StyleRes.intro_dialog);
		dialog.setOnDismissListener(new IntroDialogDismissListener(this));

		// Each type starts with a server time request sent with the device clock as a string, and
		// its own listener continues the loading.
		if (!StringUtils.isEmpty(sportType)) {
			LoadingDialogs.show(this, loadingText);

			switch (Integer.parseInt(sportType)) {
				case 3:
					ServerTimeTask task = new ServerTimeTask(SportSimilarActivity.this, new WorldCupTimeListener(this),
							System.currentTimeMillis() + "");
					task.execute(new DefaultParams().build(), false);
					break;
				case 4:
					// Team data needs a team id, so type 4 without one sends no request.
					if (!StringUtils.isEmpty(teamId)) {
						ServerTimeTask nbaTask = new ServerTimeTask(SportSimilarActivity.this, new NbaTimeListener(this),
								System.currentTimeMillis() + "");
						nbaTask.execute(new DefaultParams().build(), false);
					}
					break;
				case 7:
					// The progress view is shown for the TV program type only.
					progressView.setVisibility(View.VISIBLE);
					ServerTimeTask tvTask = new ServerTimeTask(SportSimilarActivity.this, new TvTimeListener(this),
							System.currentTimeMillis() + "");
					tvTask.execute(new DefaultParams().build(), false);
					break;
				case 8:
					ServerTimeTask cbaTask = new ServerTimeTask(SportSimilarActivity.this, new CbaTimeListener(this),
							System.currentTimeMillis() + "");
					cbaTask.execute(new DefaultParams().build(), false);
					break;
				default:
					break;
			}

		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Only a tab gaining focus is handled; focus changes of grid items are ignored.
		if (hasFocus && tabViews.contains(v)) {
			// Refocusing the tab already shown returns early, so its list is not rebuilt.
			if (v == focusedTab && focusedTab != null) {
				return;
			}
			TextView view = (TextView) v;
			if (view != null) {
				for (TextView tv : tabViews) {
					tv.setTextColor(normalColor);
				}
				view.setTextColor(focusedColor);
			}
			showTabList(v);
			// The grid scrolls back to the start only when switching from another tab, not on the
			// first focus.
			if (v != focusedTab && focusedTab != null) {
				if (gridView.getScrollX() != 0) {
					gridView.scrollTo(0, 0);
				}
			}
			focusedTab = v;
		}
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		// Only key-down events are handled; every other event returns false so default handling
		// goes on.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			int position = Integer.parseInt(String.valueOf(view.getTag(IdRes.tag_position)));
			switch (keyCode) {
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					// Consuming right at the grid's right edge keeps focus from leaving the grid
					// sideways.
					if (gridView.isRightEdge(position)) {
						return true;
					}
					break;

				case KeyEvent.KEYCODE_DPAD_UP:
					// Up from the first row jumps to the last focused tab; with no tab yet,
					// default focus search decides.
					if (gridView.isFirstRow(position)) {
						if (focusedTab != null) {
							focusedTab.requestFocus();
							return true;
						}
					}
					break;

				default:
					break;
			}
		}
		return false;
	}

	@Override
	protected void onStop() {
		// Stops playback when the screen leaves view, so the video does not keep running in the
		// background.
		if (videoView.isShown()) {
			closeVideo();
		}
		super.onStop();
	}
}
