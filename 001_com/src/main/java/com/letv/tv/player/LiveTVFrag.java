/*
 * Shows the live-TV picker: up to three side-by-side lists (carousel channels, sports programmes
 * and general programmes) inside a ScrollListViews, plus a hint panel with the current and next
 * programme of the highlighted channel. Each data source reports its first load through an
 * initDataOver overload, which sets a ready flag. Once all three flags are set, initListsIfReady
 * builds the adapters and picks the focused list. Later, the onDataChanged overloads and the
 * Observer update patch the lists in place. Synthetic "Live" and "999" rows are inserted at the
 * top of the channel list, and insertIndex counts them so that saved positions and hint logic skip
 * them. uiHandler carries a one-second progress loop (message 101) and a delayed message 103 with
 * a channel row position, and onDestroy clears both.
 */
package com.letv.tv.player;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.task.TaskRunner;
import com.letv.core.utils.KeyCodeUtils;
import com.letv.core.utils.LetvTypefaceUtils;
import com.letv.core.utils.ResourceReleaser;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.TimeUtils;
import com.letv.tv.LetvApp;
import com.letv.tv.model.GeneralLiveProgram;
import com.letv.tv.model.GeneralLiveProgramList;
import com.letv.tv.model.LetvLiveModel;
import com.letv.tv.model.SportsLiveProgram;
import com.letv.tv.model.SportsLiveProgramList;
import com.letv.tv.player.live.listener.OnGeneralDataChangedListener;
import com.letv.tv.player.live.listener.OnGeneralInitOverListener;
import com.letv.tv.player.live.listener.OnLetvDataChangedListener;
import com.letv.tv.player.live.listener.OnLetvDataInitOverListener;
import com.letv.tv.player.live.listener.OnSportsDataChangedListener;
import com.letv.tv.player.live.listener.OnSportsDataInitOverListener;
import com.letv.tv.player.observable.GeneralLiveDataObservable;
import com.letv.tv.player.observable.LetvLiveDataObservable;
import com.letv.tv.player.observable.SportsLiveDataObservable;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv.player.utils.PlayUtils;
import com.letv.tv.player.widget.ScrollListViews;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Implements the view listeners and all six data callbacks itself, so one instance receives focus,
 * click and selection events, first loads and refreshes from the three managers, and Observer
 * updates of single channels.
 */
public class LiveTVFrag extends BaseFrag implements View.OnFocusChangeListener, AdapterView.OnItemClickListener,
		AdapterView.OnItemSelectedListener,
		OnGeneralDataChangedListener, OnGeneralInitOverListener, OnLetvDataChangedListener, OnLetvDataInitOverListener, OnSportsDataChangedListener,
		OnSportsDataInitOverListener, Observer {

	Activity activity;
	private Application application;
	private Resources resources;
	// =============================listview===============================
	private View rootView;
	private RelativeLayout contentLayout;
	private ScrollListViews scrollListViews;
	private ListView channelListView;
	private ListView sportsListView;
	private ListView generalListView;
	private TextView titleView;
	private View leftArrow;
	private View rightArrow;
	/**
	 * Only non-empty lists are added, always in the order channels, sports, general, so a list's
	 * position here and in scrollListViews depends on which sources had data.
	 */
	private final List<ListView> listViews = new ArrayList<ListView>();

	// watching tip
	private RelativeLayout hintLayout;
	private ProgressBar progressBar;
	private TextView currentTimeView;
	private TextView currentNameView;
	private TextView nextTimeView;
	private TextView nextNameView;
	// empty
	private TextView emptyView;
	// ============================data================================
	private final ArrayList<LetvLiveModel> channels = new ArrayList<LetvLiveModel>();
	private com.letv.tv.player.adapter.LetvAdapter channelAdapter;

	/**
	 * Channel whose programme the hint panel and progress bar describe; initListsIfReady and
	 * showProgramInfo set it, and it must be non-null before updateProgress runs.
	 */
	private LetvLiveModel currentChannel;
	private com.letv.tv.player.adapter.SportsAdapter sportsAdapter;

	private SportsLiveProgramList sportsProgramList;
	private ArrayList<SportsLiveProgram> sportsProgramItems;
	private com.letv.tv.player.adapter.GeneralAdapter generalAdapter;
	private GeneralLiveProgramList generalProgramList;
	private ArrayList<GeneralLiveProgram> generalProgramItems;
	private String sportsTitle;
	private String channelTitle;
	private String generalTitle;

	// текущая позиция для каждой из вкладок
	private int channelSelectIndex;
	private int sportsSelectIndex;
	private int generalSelectIndex;
	/**
	 * Package-visible and not assigned within this class; onDestroy null-checks each one before
	 * unregistering.
	 */
	LetvLiveDataObservable channelManager;
	SportsLiveDataObservable sportsManager;
	GeneralLiveDataObservable generalManager;

	private LayoutInflater inflater;
	/**
	 * Messages used here are 101, which re-runs updateProgress every second, and 103, which
	 * carries a channel row position; onDestroy removes all of them.
	 */
	protected final Handler uiHandler = new LiveTVHandler(this);
	private long currentTime;
	private int progressPercent;
	private long programDuration;
	private String sportsLockedTip;
	private String generalLockedTip;
	private String emptyPlayTime;
	private String emptyNextPlayTime;
	private String emptyProgramName;
	private Typeface typeface;
	/**
	 * Each flag is set by its initDataOver overload, and initListsIfReady does nothing until all
	 * three are true.
	 */
	private boolean channelsReady;
	private boolean sportsReady;
	private boolean generalReady;
	/**
	 * Indexes of the three lists inside scrollListViews; they stay -1 until initListsIfReady
	 * computes them, and also when a list was empty and so was never added.
	 */
	private int channelFocusIndex = -1;
	private int sportsFocusIndex = -1;
	private int generalFocusIndex = -1;
	/**
	 * Index within scrollListViews of the list given initial focus, used to place the arrows.
	 */
	private int focusPosition;
	// "Live", "999"
	private int insertIndex;
	/**
	 * insertIndex counts the synthetic rows at the top of channels, so real channel rows start at
	 * it; these two hold the rows of the Live and 999 entries and stay 0 until the first
	 * insertion.
	 */
	private int liveChannelIndex;
	private int channel999Index;
	/**
	 * A single Toast is reused, so repeated taps on locked items replace its text instead of
	 * queueing new toasts.
	 */
	private Toast toast;

	/**
	 * Sets the bar to the elapsed share of currentChannel's current programme. Example: start
	 * 1000, end 2000 and now 1500 give 500*100/1000 = 50. A zero-length programme shows 0 rather
	 * than dividing by zero, and no clamp is applied here to times outside the programme. Any
	 * pending 101 is removed before a new one is sent, so one tick stays queued.
	 */
	final void updateProgress() {
		// 获取当前时间戳
		currentTime = ResourceReleaser.getCurrentTime();
		programDuration = (currentChannel.getCurProgramEndTime() - currentChannel
				.getCurProgramStartTime());
		if (programDuration != 0) {
			progressPercent = (int) ((currentTime - currentChannel
					.getCurProgramStartTime()) * 100 / programDuration);
		} else {
			progressPercent = 0;
		}
		progressBar.setProgress(progressPercent);
		uiHandler.removeMessages(101);
		uiHandler.sendEmptyMessageDelayed(101, 1000);
	}

	/**
	 * 控制左右箭头指示， 显示或隐藏
	 */
	private void updateArrows(int count, int index) {
		// count is the number of lists shown and index is the focused one. The left arrow shows
		// unless index is the first list and the right arrow unless it is the last, e.g. count 3
		// with index 1 shows both. Counts other than 1 to 3, or indexes outside the count, leave
		// both arrows as they were.
		switch (count) {
		case 1:
			leftArrow.setVisibility(View.INVISIBLE);
			rightArrow.setVisibility(View.INVISIBLE);
			break;
		case 2:
			switch (index) {
			case 0:
				leftArrow.setVisibility(View.INVISIBLE);
				rightArrow.setVisibility(View.VISIBLE);
				break;
			case 1:
				leftArrow.setVisibility(View.VISIBLE);
				rightArrow.setVisibility(View.INVISIBLE);
				break;
			}
			break;
		case 3:
			switch (index) {
			case 0:
				leftArrow.setVisibility(View.INVISIBLE);
				rightArrow.setVisibility(View.VISIBLE);
				break;
			case 1:
				leftArrow.setVisibility(View.VISIBLE);
				rightArrow.setVisibility(View.VISIBLE);
				break;
			case 2:
				leftArrow.setVisibility(View.VISIBLE);
				rightArrow.setVisibility(View.INVISIBLE);
				break;
			}
			break;
		}
	}

	/**
	 * Null models are ignored; otherwise refreshProgress runs first and playback is handed to
	 * PlayChannelTask through TaskRunner.
	 */
	private void playChannel(LetvLiveModel model) {
		if (model != null) {
			refreshProgress();
			TaskRunner.execute(new PlayChannelTask(this, model));
		}
	}

	private void showToast2(String text) {
		if (toast == null) {
			toast = Toast.makeText(activity, text, Toast.LENGTH_SHORT);
		} else {
			toast.setText(text);
		}

		toast.show();
	}

	/**
	 * Linear scan comparing getChannelId with ==, returning the first matching row (synthetic rows
	 * included) or -1; update uses it to find the row to replace.
	 */
	private int indexOfChannel(LetvLiveModel model) {
		for (int i = 0; i < channels.size(); i++) {
			if (model.getChannelId() == channels.get(i).getChannelId()) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * null counts as empty, so a source whose items never arrived is treated like one with no
	 * items.
	 */
	private static <T> boolean isListEmpty(List<T> list) {
		return list == null || list.size() == 0;
	}

	/** 默认选中的频道 */
	private void selectChannel(int index) {
		// Only when channelManager reports that this fragment is playing the carousel does the
		// adapter mark index as current and the list scroll to it, 2 px from the top; an index at
		// or past the end only sets the mark. Otherwise row 0, the first synthetic row when
		// present, is selected.
		boolean isNewList = false;
		if (channelManager.isPlayingLetv(this)) {
			isNewList = true;
			if (isNewList) {
				channelAdapter.setCurPos(index);
			}
			if (index < channels.size()) {
				channelListView.setSelection(index);
				channelListView.setSelectionFromTop(index, 2);
			}
		} else {
			channelListView.setSelection(0);
		}
	}

	/** 默认选中的体育 */
	private void selectSportsItem(int index) {
		// 判断是不是新的sportslist
		boolean isNewList = false;
		// The adapter's current mark follows index only while sportsManager reports sports
		// playing, but scrolling happens for any index in range; -1 skips the scroll.
		if (sportsManager.isPlayingSports(this)) {
			isNewList = true;
		}

		if (isNewList) {
			sportsAdapter.setCurPos(index);
		}

		if (index != -1 && index < sportsProgramItems.size()) {
			sportsListView.setSelection(index);
			sportsListView.setSelectionFromTop(index, 2);
		}
	}

	/** 默认选中的综艺 */
	private void selectGeneralItem(int index) {
		// Same rule as selectSportsItem, applied to the general list and generalManager.
		boolean isNewList = false;
		if (generalManager.isPlayingGeneral(this)) {
			isNewList = true;
		}

		if (isNewList) {
			generalAdapter.setCurPos(index);
		}

		if (index != -1 && index < generalProgramItems.size()) {
			generalListView.setSelection(index);
			generalListView.setSelectionFromTop(index, 2);
		}
	}

	/**
	 * popBackStack is asynchronous, so the root view is hidden first and disappears before the
	 * transaction runs.
	 */
	final void closeFragment() {
		if (rootView != null) {
			rootView.setVisibility(View.INVISIBLE);
		}
		activity.getFragmentManager().popBackStack();
	}

	/**
	 * Inserts the synthetic Live row at insertIndex unless that slot already holds one, then
	 * advances insertIndex. Requires channels to have an element at insertIndex. The row is named
	 * after the sports subject when sportsProgramList exists, else the default live title, and
	 * shows sportsManager's programme name.
	 */
	private void addLiveChannel() {
		// Live Channel
		liveChannelIndex = insertIndex;
		if (!"Live".equals(channels.get(liveChannelIndex).getNumericKeys())) {
			LetvLiveModel liveChannelModel = new LetvLiveModel();
			String channelName;
			if (sportsProgramList != null) {
				channelName = sportsProgramList.getSubjectName();
			} else {
				channelName = resources.getString(ResString.live_title);
			}
			String programName = sportsManager.getSportsLiveProgramName();
			liveChannelModel.setChannelName(channelName);
			liveChannelModel.setNumericKeys("Live");
			liveChannelModel.setCurProgramName(programName);
			channels.add(insertIndex, liveChannelModel);
			insertIndex++;
		}
	}

	/**
	 * Same pattern for the 999 row, placed right after Live. Worked example: 5 real channels with
	 * insertIndex 0 become Live at 0, 999 at 1 and real channels at 2 to 6, with insertIndex 2,
	 * liveChannelIndex 0 and channel999Index 1.
	 */
	private void add999Channel() {
		// 999
		channel999Index = insertIndex;
		if (!"999".equals(channels.get(channel999Index).getNumericKeys())) {
			LetvLiveModel liveChannelModel2 = new LetvLiveModel();
			String channelName2 = resources.getString(ResString.channel_999_name);
			String programName2 = resources.getString(ResString.channel_999_program);
			liveChannelModel2.setChannelName(channelName2);
			liveChannelModel2.setNumericKeys("999");
			liveChannelModel2.setCurProgramName(programName2);
			channels.add(insertIndex, liveChannelModel2);
			insertIndex++;
		}
	}

	/**
	 * Synchronized because each of the three initDataOver callbacks calls it. When all sources are
	 * empty or null, only the empty message is shown. Otherwise each non-empty source gets its
	 * adapter and selection and joins listViews. Focus then goes to the general list if it is
	 * playing, else to sports if it is playing, else to the channel list.
	 */
	private synchronized void initListsIfReady() {
		if (channelsReady && sportsReady && generalReady) {
			logger.d("judgeIsInitDataOver");
			stopProgressUpdates();

			if (isListEmpty(channels) && isListEmpty(sportsProgramItems)
					&& isListEmpty(generalProgramItems)) {// 频道,体育,综艺
				emptyView.setText(ResString.live_list_empty);
				emptyView.setVisibility(View.VISIBLE);
			} else {
				logger.d("initListLayout");
				// One Roboto typeface is applied to the two time views and passed to every
				// adapter.
				typeface = LetvTypefaceUtils.getFontsTypeface(activity, LetvTypefaceUtils.FONT_ROBOTO_REGULAR);
				currentTimeView.setTypeface(typeface);
				nextTimeView.setTypeface(typeface);

				// 频道
				if (!isListEmpty(channels)) {
					/** 得到频道名称 */
					channelTitle = channels.get(0).getStyleName();
					// A null or empty style name on the first channel falls back to the default
					// channel title.
					if (channelTitle == null || "".equals(channelTitle))
						channelTitle = resources.getString(ResString.live_channel_title);

					// Must run before the index maths below, because these insertions change
					// insertIndex.
					addLiveChannel();
					add999Channel();

					// The saved position counts real channels only, so insertIndex is added to
					// skip the synthetic rows. Example: saved 3 with insertIndex 2 gives 5; with 7
					// rows that is valid, and with 5 rows it falls back to 2.
					channelSelectIndex = LetvApp.getChannelPos(activity) + insertIndex;
					if (channelSelectIndex >= channels.size()) {
						channelSelectIndex = insertIndex < channels.size() ? insertIndex : 0;
					}
					// set listview adapter
					channelAdapter = new com.letv.tv.player.adapter.LetvAdapter(activity, channels, inflater, typeface);
					channelListView.setAdapter(channelAdapter);
					// set listview selection
					selectChannel(channelSelectIndex);
					// A stale saved position past the end falls back to the first real channel
					// above.
					currentChannel = channels.get(channelSelectIndex);

					listViews.add(channelListView);

				}

				// 体育
				if (!isListEmpty(sportsProgramItems)) {
					// An empty subject name falls back to "Live" followed by the default live
					// title.
					sportsTitle = sportsProgramList.getSubjectName();
					if (StringUtils.isEmpty(sportsTitle)) {
						sportsTitle = "Live" + " "
								+ resources.getString(ResString.live_title);
					}

					// The playing item's position as reported by the manager; selectSportsItem
					// skips scrolling when it is -1.
					sportsSelectIndex = sportsManager.getCurrentPostionForSports(this);
					sportsAdapter = new com.letv.tv.player.adapter.SportsAdapter(activity, sportsProgramItems, inflater, typeface);
					sportsListView.setAdapter(sportsAdapter);
					selectSportsItem(sportsSelectIndex);
					listViews.add(sportsListView);
				}

				// 综艺
				if (!isListEmpty(generalProgramItems)) {
					generalTitle = generalProgramList.getSubjectName();
					if (StringUtils.isEmpty(generalTitle)) {
						generalTitle = "Live" + " "+ resources.getString(ResString.live_title);
					}
					// generalManager exposes a method with the same name as the sports one; the
					// result is the playing general item's position.
					generalSelectIndex = generalManager.getCurrentPostionForSports(this);
					generalAdapter = new com.letv.tv.player.adapter.GeneralAdapter(activity, generalProgramItems, inflater, typeface);
					generalListView.setAdapter(generalAdapter);
					selectGeneralItem(generalSelectIndex);
					listViews.add(generalListView);
				}
				// 添加进去
				scrollListViews.setListViews(listViews);
				scrollListViews.setSmoothScrollingEnabled(false);
				// 设置默认焦点listview的index
				generalFocusIndex = scrollListViews.indexOfListView(generalListView);
				sportsFocusIndex = scrollListViews.indexOfListView(sportsListView);
				channelFocusIndex = scrollListViews.indexOfListView(channelListView);
				// The hint panel belongs to the channel list only, so it is hidden whenever a
				// programme list takes focus.
				if (generalManager.isPlayingGeneral(this) && generalFocusIndex != -1) {
					focusPosition = generalFocusIndex;
					scrollListViews.setCurrentIndex(generalFocusIndex);
					hideHint();
					generalListView.requestFocus();
				} else if (sportsManager.isPlayingSports(this) && sportsFocusIndex != -1) {
					focusPosition = sportsFocusIndex;
					scrollListViews.setCurrentIndex(sportsFocusIndex);
					hideHint();
					sportsListView.requestFocus();
				} else if (channelFocusIndex != -1) {
					focusPosition = channelFocusIndex;
					scrollListViews.setCurrentIndex(channelFocusIndex);
					showHint();
					channelListView.requestFocus();
				}

				// 有焦点之后再控制左右指示
				updateArrows(listViews.size(), focusPosition);

				contentLayout.setVisibility(View.VISIBLE);

			}

		}

	}

	/**
	 * Only switches INVISIBLE to VISIBLE, so a panel set to GONE stays GONE.
	 */
	private void showHint() {
		if (hintLayout.getVisibility() == View.INVISIBLE)
			hintLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Uses INVISIBLE rather than GONE, so the panel keeps its layout space while hidden.
	 */
	private void hideHint() {
		if (hintLayout.getVisibility() == View.VISIBLE)
			hintLayout.setVisibility(View.INVISIBLE);
	}

	/**
	 * Cancelling the loading dialog is routed to a LoadingCancelListener bound to this fragment.
	 */
	public final void onDialogCreated(android.app.Dialog dialog) {
		if (dialog != null) {
			dialog.setOnCancelListener(new LoadingCancelListener(this));
		}
	}

	/**
	 * Unregisters first so the first-load callback is not handled again, and keeps the items when
	 * the list is non-null. A null list leaves generalProgramItems as it was, which counts as
	 * empty. The ready flag is then set and the build attempted.
	 */
	@Override
	public final void initDataOver(GeneralLiveProgramList gp) {
		generalManager.removeGeneralDataInitOverListener(this);
		generalProgramList = gp;
		if (generalProgramList != null) {
			generalProgramItems = (ArrayList<GeneralLiveProgram>) generalProgramList.getProgram();
		}

		if (!generalReady) {
			generalReady = true;
			initListsIfReady();
		}

	}

	/**
	 * Same as the general overload, but for the sports source, its items and sportsReady.
	 */
	@Override
	public final void initDataOver(SportsLiveProgramList sp) {
		sportsManager.removeSportsDataInitOverListener(this);
		sportsProgramList = sp;
		if (sportsProgramList != null) {
			sportsProgramItems = (ArrayList<SportsLiveProgram>) sportsProgramList.getItems();
		}

		if (!sportsReady) {
			sportsReady = true;
			initListsIfReady();
		}
	}

	/**
	 * Appends the first channel batch rather than replacing it; the synthetic rows are added later
	 * by initListsIfReady.
	 */
	@Override
	public final void initDataOver(ArrayList<LetvLiveModel> lms) {
		logger.d("onInitOver");
		channelManager.removeLetvDataInitOverListener(this);

		channels.addAll(lms);
		if (!channelsReady) {
			channelsReady = true;
			initListsIfReady();
		}
	}

	/**
	 * Replaces the channels with a refreshed set and re-inserts the synthetic rows from position
	 * 0. Null or empty input is ignored, so the old rows stay. Before the adapter exists only the
	 * data changes. Afterwards the previous channelSelectIndex is reapplied, which may now point
	 * to a different channel.
	 */
	@Override
	public final void onDataChanged(List<LetvLiveModel> models) {
		logger.d("Acme轮播列表刷新");
		if (models != null && models.size() > 0) {
			channels.clear();
			channels.addAll(models);
			insertIndex = 0;
			addLiveChannel();
			add999Channel();
			if (channelAdapter != null) {
				selectChannel(channelSelectIndex);
				channelAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Back and Escape are consumed here with no action, and closing happens in handleKeyLong;
	 * other keys go to the base class.
	 */
	@Override
	public final boolean handleKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_ESCAPE:
			return true;
		}
		return super.handleKeyDown(keyCode, event);
	}

	/**
	 * The adapter is refreshed and the playing item reselected only when items exist and the
	 * adapter was already built; otherwise only the fields change.
	 */
	@Override
	public final void onDataChanged(GeneralLiveProgramList gp) {
		if (gp != null) {
			generalProgramList = gp;
			generalProgramItems = (ArrayList<GeneralLiveProgram>) generalProgramList.getProgram();
			if (generalProgramItems != null && generalProgramItems.size() > 0 && generalAdapter != null) {
				generalSelectIndex = generalManager.getCurrentPostionForSports(this);
				generalAdapter.setGeneralLivePrograms(generalProgramItems);
				generalAdapter.notifyDataSetChanged();
				selectGeneralItem(generalSelectIndex);
			}
		}

	}

	/**
	 * Same flow as the general overload, using the sports items, sportsAdapter and sportsManager's
	 * position.
	 */
	@Override
	public final void onDataChanged(SportsLiveProgramList sp) {
		if (sp != null) {
			sportsProgramList = sp;
			sportsProgramItems = (ArrayList<SportsLiveProgram>) sportsProgramList.getItems();
			if (sportsProgramItems != null && sportsProgramItems.size() > 0 && sportsAdapter != null) {
				sportsSelectIndex = sportsManager.getCurrentPostionForSports(this);
				sportsAdapter.setSportsLivePrograms(sportsProgramItems);
				sportsAdapter.notifyDataSetChanged();
				selectSportsItem(sportsSelectIndex);
			}
		}
	}

	/**
	 * Back, Escape and any key that KeyCodeUtils treats as a dismiss key close this fragment and
	 * are consumed; other keys go to the base class.
	 */
	@Override
	public final boolean handleKeyLong(int keyCode, KeyEvent event) {
		boolean ret = KeyCodeUtils.isDismissKey(keyCode);
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_ESCAPE:
			closeFragment();
			return true;
		default:
			if (ret) {
				closeFragment();
				return true;
			} else {
				return super.handleKeyLong(keyCode, event);
			}
		}
	}

	/**
	 * Makes the row at channelIndex the currentChannel, fills the hint panel and restarts the
	 * progress loop; an index at or past the end changes nothing. Missing times or names fall back
	 * to the defaults loaded in onAttach.
	 */
	protected final void showProgramInfo(int channelIndex) {
		if (channelIndex < channels.size()) {
			currentChannel = channels.get(channelIndex);
			String programTime = currentChannel.getCurProgramPlayTime();
			if (!StringUtils.isEmpty(programTime)) {
				currentTimeView.setText(TimeUtils.switchTime(programTime));
			} else {
				currentTimeView.setText(emptyPlayTime);
			}

			String programName = currentChannel.getCurProgramName();
			if (!StringUtils.isEmpty(programName)) {
				currentNameView.setText(programName);
			} else {
				currentNameView.setText(emptyProgramName);
			}
			updateProgress();

			String upProgramTime = currentChannel.getNextProgramPlayTime();
			if (!StringUtils.isEmpty(upProgramTime)) {
				nextTimeView.setText(TimeUtils.switchTime(upProgramTime));
			} else {
				// Unlike the current-time default, the default next time is also passed through
				// TimeUtils.switchTime.
				nextTimeView
						.setText(TimeUtils.switchTime(emptyNextPlayTime));
			}

			String nextProgrmName = currentChannel.getNextProgramName();
			if (!StringUtils.isEmpty(nextProgrmName)) {
				nextNameView.setText(nextProgrmName);
			} else {
				nextNameView.setText(emptyProgramName);
			}
		}

	}

	/**
	 * Caches the activity, the application resources and the fallback strings used by
	 * showProgramInfo and the locked-item toasts; if getResources returns null, these strings stay
	 * null.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		logger.d("onAttach");
		this.activity = activity;
		application = this.activity.getApplication();
		resources = application.getResources();
		if (resources != null) {
			sportsLockedTip = resources.getString(ResString.sports_program_unavailable);
			generalLockedTip = resources.getString(ResString.general_program_unavailable);
			emptyPlayTime = resources.getString(ResString.default_play_time);
			emptyNextPlayTime = resources.getString(ResString.default_next_play_time);
			emptyProgramName = resources.getString(ResString.default_program_name);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		logger.d("onCreate");
	}

	/**
	 * The three lists are inflated without a parent and only join scrollListViews in
	 * initListsIfReady. Only the channel list gets an item-selected listener, so selection-driven
	 * hints follow that list alone.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		logger.d("onCreateView");
		this.inflater = inflater;
		rootView = inflater.inflate(
				LayoutIds.live_tv_frag, null);

		scrollListViews = (ScrollListViews) rootView
				.findViewById(ViewIds.scroll_list_views);

		/** 左右箭头 */
		leftArrow = rootView.findViewById(ViewIds.left_arrow);
		rightArrow = rootView.findViewById(ViewIds.right_arrow);

		titleView = (TextView) rootView.findViewById(ViewIds.list_title);

		contentLayout = (RelativeLayout) rootView
				.findViewById(ViewIds.content_layout);

		/**
		 * listview
		 */
		channelListView = (ListView) this.inflater.inflate(
				LayoutIds.live_channel_list, null);
		channelListView.setOnItemSelectedListener(this);
		channelListView.setOnItemClickListener(this);
		channelListView.setOnFocusChangeListener(this);

		sportsListView = (ListView) this.inflater.inflate(
				LayoutIds.live_sports_list, null);
		sportsListView.setOnItemClickListener(this);
		sportsListView.setOnFocusChangeListener(this);

		generalListView = (ListView) this.inflater.inflate(
				LayoutIds.live_general_list, null);
		generalListView.setOnItemClickListener(this);
		generalListView.setOnFocusChangeListener(this);

		hintLayout = (RelativeLayout) rootView
				.findViewById(ViewIds.hint_layout);
		progressBar = (ProgressBar) rootView
				.findViewById(ViewIds.program_progress);
		currentTimeView = (TextView) rootView.findViewById(ViewIds.current_program_time);
		currentNameView = (TextView) rootView.findViewById(ViewIds.current_program_name);
		nextTimeView = (TextView) rootView.findViewById(ViewIds.next_program_time);
		nextNameView = (TextView) rootView.findViewById(ViewIds.next_program_name);
		emptyView = (TextView) rootView.findViewById(ViewIds.empty_view);

		logger.d("initData");
		// delayed message 999 carrying this fragment
		handler.removeMessages(999);
		Message message = handler.obtainMessage(999);
		message.obj = this;
		handler.sendMessageDelayed(message, 2000);
		TaskRunner.execute(new LiveTVInitTask(this));

		return rootView;
	}

	/**
	 * Removes every pending uiHandler message, ending the 101 loop and any queued 103. It then
	 * unregisters from each manager that is set, so no data callback reaches the destroyed
	 * fragment.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		logger.d("onDestroy");
		uiHandler.removeCallbacksAndMessages(null);
		if (channelManager != null) {
			channelManager.deleteObserver(this);
			channelManager.removeLetvDataInitOverListener(this);
			channelManager.removeLetvDataChangedListener(this);
		}

		if (sportsManager != null) {
			sportsManager.removeSportsDataInitOverListener(this);
			sportsManager.removeSportsDataChangedListener(this);
		}

		if (generalManager != null) {
			generalManager.removeGeneralDataInitOverListener(this);
			generalManager.removeGeneralDataChangedListener(this);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		logger.d("onDetach");
	}

	/**
	 * Focus loss is ignored. When a list gains focus, the container index, selection, title and
	 * arrows are synced to it. For the channel list, the hint panel is also refilled and shown
	 * when the selected row is a real channel, at or past insertIndex.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (v == null) {
			return;
		}
		int vId = v.getId();
		// channel list
		if (vId == channelListView.getId() && hasFocus) {
			scrollListViews.setCurrentIndex(channelFocusIndex);
			selectChannel(channelSelectIndex);
			titleView.setText(channelTitle);
			showProgramInfo(channelSelectIndex);

			int selectIndex = channelListView.getSelectedItemPosition();
			if (selectIndex >= insertIndex) {
				showHint();
			}
			updateArrows(listViews.size(), channelFocusIndex);
			return;
		}
		// sports list
		if (vId == sportsListView.getId() && hasFocus) {
			scrollListViews.setCurrentIndex(sportsFocusIndex);
			selectSportsItem(sportsSelectIndex);
			titleView.setText(sportsTitle);
			hideHint();
			updateArrows(listViews.size(), sportsFocusIndex);
			return;
		}
		// general list
		if (vId == generalListView.getId() && hasFocus) {
			scrollListViews.setCurrentIndex(generalFocusIndex);
			selectGeneralItem(generalSelectIndex);
			titleView.setText(generalTitle);
			hideHint();
			updateArrows(listViews.size(), generalFocusIndex);
			return;
		}

	}

	/**
	 * Dispatches by the id of the list that was clicked. On the channel list, the Live row scrolls
	 * to the next list and the 999 row calls PlayUtils.backToLetv and closes. The channel already
	 * selected resumes an existing PlayLiveFrag and removes this fragment, or plays if none
	 * exists. Any other row plays its channel.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		int parentId = parent.getId();
		// CHANNEL LIST
		if (parentId == ViewIds.channel_list) {
			if (position < channels.size()) {
				// The synthetic rows are checked before channelSelectIndex, so neither of them
				// starts channel playback.
				if (position == liveChannelIndex) {
					scrollListViews.arrowScroll(View.FOCUS_FORWARD);
				} else if (position == channel999Index) {
					PlayUtils.backToLetv(activity, null);
					closeFragment();
				} else if (position == channelSelectIndex && activity != null) {
					PlayLiveFrag playLiveFrag = (PlayLiveFrag) activity.getFragmentManager()
							.findFragmentByTag(PlayLiveFrag.class.getName());
					if (playLiveFrag != null) {
						playLiveFrag.resumeIfPaused();
						FragmentNavigator.removeFragments(activity, new String[]{LiveTVFrag.class.getName()});
					} else {
						playChannel(channels.get(position));
					}
				} else {
					playChannel(channels.get(position));
				}
			}
			return;
		}
		/**
		 * 跳转至体育点播
		 */
		if (parentId == ViewIds.sports_list) {
			if (position < sportsProgramItems.size()) {
				SportsLiveProgram sportsLiveProgram = sportsProgramItems.get(position);
				// State 1 marks a locked item: only the toast is shown, and the fragment stays
				// open.
				if (sportsLiveProgram.getState() == 1) {
					showToast2(sportsLockedTip);
					return;
				}
				if (activity != null) {
					PlayUtils.playSportsLive(activity, sportsLiveProgram);
					closeFragment();
				}
			}
			return;
		}
		/**
		 * 跳转至综艺点播
		 */
		if (parentId == ViewIds.general_list) {
			if (position < generalProgramItems.size()) {
				GeneralLiveProgram generalLiveProgram = generalProgramItems.get(position);
				if (generalLiveProgram.getState() == 1) {
					showToast2(generalLockedTip);
					return;
				}
				if (activity != null) {
					PlayUtils.playGeneralLive(activity, generalLiveProgram);
					closeFragment();
				}
			}
		}
	}

	/**
	 * Acts only while the channel list is current in scrollListViews. A real channel row posts
	 * message 103 with its position after 1 s, replacing any pending one, so fast scrolling sends
	 * only the row it stops on. Synthetic rows and the other lists hide the hint.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		logger.d("onItemSelected");
		if (parent.getId() == ViewIds.channel_list
				&& scrollListViews.getCurrentIndex() == channelFocusIndex) {
			if (position >= insertIndex) {
				uiHandler.removeMessages(103);
				Message msg = uiHandler.obtainMessage(103);
				msg.obj = position;
				uiHandler.sendMessageDelayed(msg, 1000);
				showHint();
			} else {
				hideHint();
			}
		} else {
			hideHint();
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public void onResume() {
		super.onResume();
		logger.d("onResume");
	}

	/**
	 * Receives a changed LetvLiveModel, replaces the row with the same channel id, and sets only
	 * that row's programme-name view instead of rebinding the list. getChildAt takes the index
	 * minus the first visible position and gives null for off-screen rows. If the changed row is
	 * selected, message 103 is posted after 1 s.
	 */
	@Override
	public void update(Observable observable, Object data) {
		if (data != null && channels != null && channels.size() > 0) {
			LetvLiveModel model = (LetvLiveModel) data;
			logger.d("update mChangeModel = " + model.toString());
			int index = indexOfChannel(model);
			if (index != -1) {
				channels.set(index, model);
				int firstVisiblePosition = channelListView.getFirstVisiblePosition();
				RelativeLayout listItemView = (RelativeLayout) channelListView
						.getChildAt(index - firstVisiblePosition);
				if (listItemView != null) {
					TextView nameView = (TextView) listItemView.findViewById(ViewIds.item_program_name);
					if (nameView != null) {
						nameView.setText(model.getCurProgramName());
					}
				}
				if (channelListView.getSelectedItemPosition() == index) {
					uiHandler.removeMessages(103);
					Message msg = uiHandler.obtainMessage(103);
					msg.obj = index;
					uiHandler.sendMessageDelayed(msg, 1000);
				}
			}
		}
	}
}
