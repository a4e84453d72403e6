/*
 * Shows the user's play history as pages of four-column grids inside a vertical list. loadData
 * reads records from the local database. When it finds some, it sends message 1 to HistoryHandler,
 * which sorts them by last play time into today, yesterday and earlier. The groups are padded to
 * whole grid rows and cut into pages of eight in pagedLogs, the map HistoryAdapter reads. When it
 * finds none and the user is logged in, it requests a server sync whose reply reloads once. The
 * menu key opens a PlayHistorySycActivity, and reset hands focus back to the list afterwards.
 */
package com.letv.history;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.core.log.Logger;
import com.letv.tv.LetvApp;
import com.letv.tv.R;
import com.letv.tv.AppState;
import com.letv.tv.activity.BaseActivity;
import com.letv.tv.activity.MainActivity;
import com.letv.tv.activity.PlayHistorySycActivity;
import com.letv.tv.db.PlayHistoryUtils;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv.utils.LoginUtils;
import com.letv.tv.model.UserPlayLog;
import com.letv.tv.player.db.HistoryDBManager;
import com.letv.tv.player.db.HistoryDBManager.QUERY_TIME;
import com.letv.tv.plugin.ScrollFocus;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryAndListFrag extends BaseActivity implements BitmapProcessor {
	/** 此标志用于判断焦点显示逻辑 */

	public static boolean focusable = true;

	@Override
	public final Bitmap process(Bitmap bitmap) {
		return null;
	}

	@Override
	public final View getContentView() {
		return null;
	}

	HistoryListView historyList;
	TextView emptyView;
	HistoryAdapter adapter;
	boolean initialized = false;
	/**
	 * Lets onResume skip removing the menu fragment on the first resume.
	 */
	private boolean firstResume = true;
	/**
	 * Read from the arguments in onCreate; when set and nothing is playing, back leaves to
	 * MainActivity.
	 */
	private boolean launchedExternally = false; // 指示本界面是否由外部启动
	/**
	 * Set after a delete in the grid; the next onResume reloads and selects the first page.
	 */
	public boolean needReload = false;
	/**
	 * True only while loadData runs for a server-sync reply, so an empty result then shows the
	 * empty view instead of asking the server again.
	 */
	private boolean reloadPending = false;

	List<UserPlayLog> playedToday = new ArrayList<UserPlayLog>();
	List<UserPlayLog> playedYesterday = new ArrayList<UserPlayLog>();
	List<UserPlayLog> playedEarlier = new ArrayList<UserPlayLog>();

	List<UserPlayLog> playLogs = new ArrayList<UserPlayLog>();

	/** 分页后的数据，key是页码（从0开始），value是分页以后的子列表 */
	final HashMap<Integer, List<UserPlayLog>> pagedLogs = new HashMap<Integer, List<UserPlayLog>>();
	List<UserPlayLog> sortedLogs = new ArrayList<UserPlayLog>();
	View rootView;
	private TextView titleView;
	final Logger historyLogger = new Logger(getClass().getSimpleName());
	/**
	 * Created with the object, so messages can arrive before onCreateView; HistoryHandler drops
	 * them while rootView is null.
	 */
	public final Handler handler = new HistoryHandler(this);

	/**
	 * 播放历史数据分页，每8条分一页。 小于8条的按一页处理
	 * 
	 */
	private void paginate(List<UserPlayLog> origin) {
		pagedLogs.clear();
		// Example: 19 records give pageNum 2 and remain 3, so pages 0 and 1 hold items 0–7 and
		// 8–15, and page 2 holds items 16–18. 16 records give exactly two pages, and an empty list
		// leaves the map empty.
		int pageNum = origin.size() / 8;
		int remain = origin.size() % 8;
		if (remain == 0 && pageNum > 0) {// 整数页
			for (int i = 0; i < pageNum; i++) {
				// subList pages are views sharing storage with origin, so origin must not change
				// size while these pages are in use.
				List<UserPlayLog> logs = origin.subList((i * 8), ((i + 1) * 8));
				pagedLogs.put(i, logs);
			}
		} else if (remain != 0 && pageNum > 0) {
			for (int i = 0; i < pageNum; i++) {
				List<UserPlayLog> logs = origin.subList((i * 8), ((i + 1) * 8));
				pagedLogs.put(i, logs);
			}
			// The copy plus the last element holds items pageNum*8 through size-1, in a list
			// separate from origin.
			List<UserPlayLog> remained = new ArrayList<UserPlayLog>(origin.subList(pageNum * 8, origin.size() - 1));
			remained.add(origin.get(origin.size() - 1));
			pagedLogs.put(pageNum, remained);
		} else if (remain != 0 && pageNum == 0) {
			List<UserPlayLog> remained = new ArrayList<UserPlayLog>(origin.subList(pageNum * 8, origin.size() - 1));
			remained.add(origin.get(origin.size() - 1));
			pagedLogs.put(pageNum, remained);
		}
	}

	// 空对象补位！，不是Visible的数据对象会代表footer
	private static List<UserPlayLog> padWithHidden(List<UserPlayLog> logs) {
		if (null == logs || logs.size() <= 0) { return logs; }
		// Example: six records with COLUMN_NUM 4 leave remainder 2, so two hidden entries are
		// added to make eight. Each group then ends on a full row, and a page is two rows, so
		// every group starts in the left column.
		int remainder = logs.size() % NoScrollGridView.COLUMN_NUM;
		if (remainder != 0) { // 补位
			for (int i = 0; i < (NoScrollGridView.COLUMN_NUM - remainder); i++) {
				UserPlayLog padding = new UserPlayLog();
				padding.setVisible(false); // 补位产生的多余对象不显示
				// The padding copies the first record's type so it stays with its group.
				padding.setType(logs.get(0).getType());
				logs.add(padding);
			}
		}
		return logs;
	}

	/** 按最后播放时间把播放历史分为今天、昨天和更早，分页后显示 */
	void showHistoryList() {
		emptyView.setVisibility(View.GONE);
		historyList.setVisibility(View.VISIBLE);
		playedToday.clear();
		playedYesterday.clear();
		playedEarlier.clear();
		if (playLogs != null && !playLogs.isEmpty()) {
			for (int i = 0; i < playLogs.size(); i++) {
				UserPlayLog log = playLogs.get(i);
				String lastTime = log.getLastTime();
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				// A record with a null or empty time, or one that does not parse, is skipped and
				// lands in no group.
				if (lastTime != null && !"".equals(lastTime)) {
					Date date = null;
					try {
						date = format.parse(lastTime);
					} catch (ParseException e) {
						e.printStackTrace();
						continue;
					}
					// playTime still holds the current time here; the day boundaries are built
					// from it before it is set to the record's time.
					Calendar playTime = Calendar.getInstance();
					Calendar todayStart = Calendar.getInstance();
					todayStart.set(Calendar.YEAR, playTime.get(Calendar.YEAR));
					todayStart.set(Calendar.MONTH, playTime.get(Calendar.MONTH));
					todayStart.set(Calendar.DAY_OF_MONTH, playTime.get(Calendar.DAY_OF_MONTH));
					todayStart.set(Calendar.HOUR_OF_DAY, 0);
					todayStart.set(Calendar.MINUTE, 0);
					todayStart.set(Calendar.SECOND, 0);
					Calendar yesterdayStart = Calendar.getInstance();
					yesterdayStart.set(Calendar.YEAR, playTime.get(Calendar.YEAR));
					yesterdayStart.set(Calendar.MONTH, playTime.get(Calendar.MONTH));
					// Day of month minus one relies on the lenient Calendar: on the 1st it rolls
					// back to the last day of the previous month.
					yesterdayStart.set(Calendar.DAY_OF_MONTH, playTime.get(Calendar.DAY_OF_MONTH) - 1);
					yesterdayStart.set(Calendar.HOUR_OF_DAY, 0);
					yesterdayStart.set(Calendar.MINUTE, 0);
					yesterdayStart.set(Calendar.SECOND, 0);
					// Parsing succeeded here, so date is not null.
					playTime.setTime(date);
					// Example: it is the 10th at 15:00 and a record is from the 9th at 20:00. It
					// falls before today's midnight and after the 9th's midnight, so it gets type
					// 1.
					if (playTime.after(todayStart)) {
						log.setType(0);
						log.setVisible(true);
						playedToday.add(log);
					} else if (playTime.before(todayStart) && playTime.after(yesterdayStart)) {
						log.setType(1);
						log.setVisible(true);
						playedYesterday.add(log);
					} else {
						log.setType(2);
						log.setVisible(true);
						playedEarlier.add(log);
					}
				}
			}
			List<UserPlayLog> list = new ArrayList<UserPlayLog>();
			padWithHidden(playedToday);
			padWithHidden(playedYesterday);
			padWithHidden(playedEarlier);
			list.addAll(playedToday);
			list.addAll(playedYesterday);
			list.addAll(playedEarlier);
			// The groups are joined in order today, yesterday, earlier, each already padded to
			// whole rows, before pagination.
			sortedLogs = list;
			paginate(sortedLogs);
		}
		// The adapter is built once over pagedLogs; later calls only notify it, since it reads the
		// same map.
		if (adapter == null) {
			adapter = new HistoryAdapter(getActivity(), this, pagedLogs, handler, this);
			historyList.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	void showDeleteMode() {
		rootView.setBackgroundColor(getResources().getColor(R.color.history_delete_flowbg));
		// Toggles the adapter's mode, so the page grids rebuild with their delete marks shown or
		// hidden.
		adapter.updateDeleteMode();
	}

	// 加载数据
	private void loadData() {
		historyLogger.debug("initData");
		playLogs.clear();

		// A failed query leaves playLogs empty as cleared above, so it reads as no history.
		queryTodayHistory();

		// 在这个地方判断播放历史是否为空
		if (playLogs != null && !playLogs.isEmpty()) {// 播放历史不为空
			// The list is drawn when HistoryHandler handles message 1, not during this call.
			handler.sendEmptyMessage(1);
		} else {
			if (LoginUtils.isLogin(hostActivity)) {
				if (!reloadPending) {
					getActivity();
					showLoading();
					showEmpty();
					// The sync reply, GET_PLAY_HISTORY, comes back to handler, which sets
					// reloadPending and calls loadData again.
					PlayHistoryUtils.getPlayHistoryFromServerUpdateDB(hostActivity, handler);

				} else {
					showEmpty();
				}
			} else {
				showEmpty();
			}
		}
		// Cleared on every path, so only the load right after a sync reply skips the server
		// request.
		reloadPending = false;

	}

	final void showEmpty() {

		emptyView.setVisibility(View.VISIBLE);
		historyList.setVisibility(View.GONE);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		hostActivity = activity;
		// Makes the next onResume load the data.
		AppState.needReloadHistory = true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		historyLogger.debug("onCreate");
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			launchedExternally = getArguments().getBoolean("ExternalPlayHistoryReceiver");
			// The arguments are cleared after reading, so the flag is taken from them only once.
			getArguments().clear();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		historyLogger.debug("onCreateView");
		rootView = inflater.inflate(R.layout.playhistorylist_layout, null);
		historyList = (HistoryListView) rootView.findViewById(R.id.historylistview);
		emptyView = (TextView) rootView.findViewById(R.id.playhistory_nohistory);
		historyList.setItemsCanFocus(true);
		// 显示播放数量的文字视图
		titleView = (TextView) rootView.findViewById(R.id.playhistoryid);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		historyLogger.debug("onDestroyView");
		if (pluginHelper == null) {
			// Gives pluginHelper a ScrollFocus while the view is gone; onResume clears it again
			// through a posted runnable.
			pluginHelper = new ScrollFocus(hostActivity);
		}
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		historyLogger.debug("onResume");
		super.onResume();
		// Posted, so pluginHelper is cleared only after the messages already queued on handler
		// have run.
		handler.post(new Runnable() {
			@Override
			public void run() {
				historyLogger.debug("getFragmentManager"+getFragmentManager().getBackStackEntryCount());
				pluginHelper = null;
			}
		});

		if (!firstResume) {
			// Each later resume removes any PlayHistorySycActivity fragment left from the menu.
			FragmentNavigator.removeFragments(getActivity(), new String[] { PlayHistorySycActivity.class.getName() });
		} else {
			firstResume = false;
		}
		// 重载页面
		if (!isHidden()) {
			historyLogger.debug("isneeed>>" + AppState.needReloadHistory);
			// Only the first true flag among needReloadHistory, needReload and historyUpdated
			// triggers a reload; the last two also select the first page and clear historyUpdated.
			if (AppState.needReloadHistory) {
				loadData();
			} else if (needReload) {
				needReload = false;
				loadData();
				historyList.setSelection(0);// 选中第一条
				AppState.historyUpdated = false;
			} else if (AppState.historyUpdated) {
				loadData();
				historyList.setSelection(0);
				AppState.historyUpdated = false;
			}

		}
	}

	/** 查询数据库，获取当天的播放历史 **/
	final void queryTodayHistory() {
		try {
			List<UserPlayLog> logs = new HistoryDBManager(hostActivity).queryHistoryByDate(QUERY_TIME.Today);
			// A null result becomes an empty list, so the isEmpty checks work.
			playLogs = logs != null ? logs : new ArrayList<UserPlayLog>();
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/** 重置 **/
	public final void reset() {
		historyLogger.debug("reset");
		Handler myHandler = handler;
		Runnable r = new ResetRunnable(this);
		// Posted, so focus is restored after the messages already queued on handler, such as the
		// closing fragment's own work.
		myHandler.post(r);
	}

	@Override
	public final boolean handleKey(int keyCode, KeyEvent event) {
		boolean flag = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_ESCAPE:
			// While something plays, back is left to the base class.
			if (!LetvApp.isCurrentPlay(hostActivity)) {
				if (launchedExternally) { // 如果是外部启动的视图，则自己退出并且拉出主界面
					FragmentNavigator.removeFragments(getActivity(), new String[] { getClass().getName() });
					FragmentNavigator.switchFragment(getActivity(), null, new MainActivity(), null);
					return true;
				}
				// When this page is the only back-stack entry, back replaces it with MainActivity.
				if (getActivity().getFragmentManager().getBackStackEntryCount() == 1) {
					FragmentNavigator.removeFragments(getActivity(), new String[] { getClass().getName() });
					FragmentNavigator.switchFragment(getActivity(), null, new MainActivity(), null);
					return true;
				}
			}
			break;

		case KeyEvent.KEYCODE_MENU:
			/* 有播放历史记录时，按菜单键打开PlayHistorySycActivity */
			if (!playLogs.isEmpty()) {
				// The list gives up focus while the menu is open; reset turns it back on.
				historyList.setFocusable(false);
				PlayHistorySycActivity fragment = new PlayHistorySycActivity(handler);
				fragment.setTargetFragment(this, 0);
				FragmentNavigator.addFragment(hostActivity, R.id.content_details, fragment, true);
			}
			// Menu is consumed even when there is no history, so the base class does not see it.
			flag = true;
			break;
		default:
			break;
		}
		return flag == true ? flag : super.handleKey(keyCode, event);
	}

	@Override
	public void onStop() {
		historyLogger.debug("onStop");
		if (pluginHelper == null) {
			pluginHelper = new ScrollFocus(hostActivity);
		}
		super.onStop();
	}

	/** The menu closed without deleting: the list takes the focus back. */
	public final void syncInBackground() {
		reset();
	}

	/** Shows the list (1), the emptied history (200), or the history synced from the server. */
	static final class HistoryHandler extends Handler {
		private final HistoryAndListFrag fragment;

		HistoryHandler(HistoryAndListFrag fragment) {
			this.fragment = fragment;
		}

		@Override
		public void handleMessage(Message msg) {
			// Messages that arrive before the view exists are dropped.
			if (fragment.rootView == null) {
				return;
			}
			if (msg.what == 1) {
				fragment.showHistoryList();
			} else if (msg.what == 200) {
				fragment.playLogs.clear();
				fragment.showEmpty();
			} else if (msg.what == PlayHistoryUtils.GET_PLAY_HISTORY) {
				fragment.hideLoading();
				// Marks the reload as a sync reply, so an empty result does not start another
				// sync.
				fragment.reloadPending = true;
				fragment.loadData();
			}
		}
	}

	/** Gives the list its focus again once the menu or the delete dialog is gone. */
	static final class ResetRunnable implements Runnable {
		private final HistoryAndListFrag fragment;

		ResetRunnable(HistoryAndListFrag fragment) {
			this.fragment = fragment;
		}

		@Override
		public void run() {
			if (fragment.historyList == null) {
				return;
			}
			// Restores the flag that HistoryListView clears on its top row.
			focusable = true;
			fragment.historyList.setFocusable(true);
			fragment.historyList.requestFocus();
			if (pluginHelper != null) {
				pluginHelper.showFocus();
			}
		}
	}

	/** One row a page: a grid of the page's records; OK plays a record, or deletes it in delete mode. */
	static final class HistoryAdapter extends BaseAdapter {
		private final Activity activity;
		private final HistoryAndListFrag fragment;
		private final Map<Integer, List<UserPlayLog>> pages;
		private final Handler handler;
		private final BitmapProcessor processor;
		private boolean deleteMode;

		HistoryAdapter(Activity activity, HistoryAndListFrag fragment, Map<Integer, List<UserPlayLog>> pages,
				Handler handler, BitmapProcessor processor) {
			this.activity = activity;
			this.fragment = fragment;
			this.pages = pages;
			this.handler = handler;
			this.processor = processor;
		}

		void updateDeleteMode() {
			deleteMode = !deleteMode;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// One list row per page, so the row count is the number of pages.
			return pages.size();
		}

		@Override
		public Object getItem(int position) {
			return pages.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			NoScrollGridView grid = (NoScrollGridView) (convertView != null ? convertView
					: LayoutInflater.from(activity).inflate(R.layout.playhistory_page_grid, parent, false));
			final List<UserPlayLog> logs = pages.get(position);
			// The list asks for its rows on every layout pass: a grid that shows this page already
			// keeps its adapter (a new one would ask for another layout, without end).
			Object shown = grid.getTag();
			if (!(shown instanceof PageAdapter) || ((PageAdapter) shown).logs != logs
					|| ((PageAdapter) shown).deleteShown != deleteMode) {
				PageAdapter pageAdapter = new PageAdapter(logs);
				grid.setTag(pageAdapter);
				grid.setAdapter(pageAdapter);
			}
			// The listener is set on every call, so it captures this position's page even when the
			// grid is reused.
			grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> p, View view, int index, long id) {
					UserPlayLog log = logs.get(index);
					// Padding cells ignore clicks.
					if (!log.isVisible()) {
						return;
					}
					if (deleteMode) {
						try {
							HistoryDBManager.deleteRecord(log);
							// needReload makes the next onResume select the first page; loadData
							// redraws now.
							fragment.needReload = true;
							fragment.loadData();
						} catch (SQLException e) {
							e.printStackTrace();
						}
					} else {
						HistoryPlayer.play(activity, handler, fragment, log, false, 0);
					}
				}
			});
			return grid;
		}

		/** The cells of one page: each record's name; a padding cell shows nothing. */
		final class PageAdapter extends BaseAdapter {
			private final List<UserPlayLog> logs;
			/**
			 * The mode this adapter was built for; getView above rebuilds the page when it differs
			 * from the current mode.
			 */
			private final boolean deleteShown = deleteMode;

			PageAdapter(List<UserPlayLog> logs) {
				this.logs = logs;
			}

			@Override
			public int getCount() {
				return logs.size();
			}

			@Override
			public Object getItem(int position) {
				return logs.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = convertView != null ? convertView
						: LayoutInflater.from(activity).inflate(R.layout.playhistory_page_item, parent, false);
				UserPlayLog log = logs.get(position);
				// Padding is INVISIBLE rather than GONE, so it keeps its cell and the columns stay
				// aligned.
				view.setVisibility(log.isVisible() ? View.VISIBLE : View.INVISIBLE);
				((TextView) view.findViewById(R.id.playhistory_item_name)).setText(log.getVideoName());
				view.findViewById(R.id.playhistory_item_delete).setVisibility(deleteMode ? View.VISIBLE : View.GONE);
				return view;
			}
		}
	}
}
