/*
 * Shows today's play history as a focusable TV list, with a delete-all panel and a detail page for
 * each record. loadHistory reads records from the local database into historyLogs, which the
 * adapter, the key and selection listeners and the handler all share. When the list comes back
 * empty and the user is logged in, loadHistory starts a server sync. The handler's
 * GET_PLAY_HISTORY case then reloads with forceRefresh set, so a second empty result shows the
 * empty view instead of syncing again. onResume uses flags in AppState, LetvApp and needsRefresh
 * to choose between a full reload, dropping a record deleted on the detail page, or just restoring
 * focus. Clicking a row opens PlayHistoryNextActivity with that record, the menu key adds a sync
 * fragment, and back closes the delete panel or returns to the main page.
 */
package com.letv.tv.activity;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.task.TaskRunner;
import com.letv.core.utils.BitmapUtils;
import com.letv.tv.LetvApp;
import com.letv.tv.R;
import com.letv.tv.AppState;
import com.letv.history.ConfirmDeleteHistoryActivity;
import com.letv.tv.db.PlayHistoryUtils;
import com.letv.tv.utils.LoginUtils;
import com.letv.tv.model.UserPlayLog;
import com.letv.tv.player.db.HistoryDBManager;
import com.letv.tv.player.util.FragmentNavigator;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class PlayHistoryActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, BitmapProcessor {
    /**
     * Decoded again on each loadHistory call and recycled, with highlightBitmap, in onDestroyView.
     */
    Bitmap normalBitmap;

    Activity activity;
    ListView historyList;
    private LinearLayout historyLayout;
    private RelativeLayout delLayout;
    private ListView delList;
    
    /**
     * The rows on screen. queryHistory replaces this list rather than filling it, so every reader
     * goes through this field and never through a saved reference to an older list.
     */
    List<UserPlayLog> historyLogs = new ArrayList<UserPlayLog>();
    HistoryAdapter2 adapter;
    LayoutInflater inflater;
    /**
     * Set to the login state on each onResume.
     */
    boolean tvMode = false;
    View rootView;
    /**
     * 10dp in pixels, read in onAttach and subtracted from the height of the focus frame drawn
     * around a history row.
     */
    int itemPadding = 0;
    /**
     * Handed to BitmapUtils.process for each image and null after onDestroyView until loadHistory
     * decodes it again.
     */
    private Bitmap highlightBitmap = null;
    /**
     * The row last clicked in onItemClick. onResume removes this index when the detail page
     * reports that it deleted the record.
     */
    private int selectedPosition = -1;
    /**
     * Lets the first onResume skip removing the sync fragment; later resumes remove it.
     */
    private boolean firstResume = true;
    /**
     * Read once from the arguments in onCreate. When true, back from this page goes to
     * MainActivity instead of default handling.
     */
    private boolean fromReceiver = false;
    /**
     * Set before the reload that follows a server sync or a delete-all. An empty result then shows
     * the empty view without starting another server fetch, and loadHistory clears the flag at its
     * end.
     */
    private boolean forceRefresh = false;

    // 刷新数据
    final Handler handler = new ErrorRetryTask(this);

    /**
     * Set elsewhere. onResume reloads, selects the first row and clears it.
     */
    public boolean needsRefresh = false;

    public static boolean historyActive;

    boolean active = true;

    /**
     * Decodes both frame bitmaps and re-reads today's records. A non-empty list is shown through
     * handler message 1. An empty list shows the no-history view, and when the user is logged in
     * and the load was not forced, a server fetch also starts.
     */
    private void loadHistory() {
        normalBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.galleryflow_horizonal);
        highlightBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.galleryflow_horizonal_highlight);
        // Cleared first so that a failed query in queryHistory, which leaves the field alone,
        // shows an empty list rather than stale rows.
        historyLogs.clear();
        queryHistory();
        // The null check is only a guard, since queryHistory keeps an empty list when the database
        // query returns null.
        if ((historyLogs != null) && (!historyLogs.isEmpty())) {
            // ErrorRetryTask handles message 1 later: it hides the empty view, refreshes the
            // adapter and gives the list focus.
            handler.sendEmptyMessage(1);
        } else {
            if (LoginUtils.isLogin(activity)&&!forceRefresh) {
                sendUpdateMessage();
                showNoHistory();
                // When this fetch reports GET_PLAY_HISTORY, the handler reloads with forceRefresh
                // set, so at most one fetch runs per empty load.
                PlayHistoryUtils.getPlayHistoryFromServerUpdateDB(activity,
                        handler);
            } else {
                showNoHistory();
            }
        }
        // Reset so the next ordinary load may sync with the server again.
        forceRefresh = false;
    }

    /**
     * Hides the focus frame through a posted NoHistoryTask, which runs after the current message,
     * then swaps the list for the empty view.
     */
    final void showNoHistory() {
        handler.postDelayed(new NoHistoryTask(this), 0);
        rootView.findViewById(R.id.playhistory_nohistory)
                .setVisibility(View.VISIBLE);
        historyList.setVisibility(View.GONE);
    }

    /**
     * Replaces historyLogs with today's records from HistoryDBManager, turning a null result into
     * an empty list. On SQLException the field keeps its previous contents.
     */
    final void queryHistory() {
        try {
            List<UserPlayLog> logs = new HistoryDBManager(activity)
                    .queryHistoryByDate(HistoryDBManager.QUERY_TIME.Today);
            historyLogs = logs != null ? logs : new ArrayList<UserPlayLog>();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final Bitmap process(Bitmap decodeBitmap) {
        return BitmapUtils.process(decodeBitmap, 255, 195, false, 0, 0, 1,
                5, 1, highlightBitmap);
    }

    @Override
    public final View getContentView() {
        return null;
    }

    @Override
    public final boolean consumeKey(int keyCode, KeyEvent key) {
        return super.consumeKey(keyCode, key);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        AppState.needReloadHistory = true;
        itemPadding = (int) this.activity.getResources().getDimension(R.dimen.dimen_10dp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        	// The arguments are cleared right after this read, so the flag is taken only once from
        	// this bundle.
        	fromReceiver = getArguments().getBoolean("ExternalPlayHistoryReceiver");
        	getArguments().clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.playhistory_main, null);
        historyList = (ListView) rootView.findViewById(R.id.playhistory_list);
        historyLayout = (LinearLayout) rootView.findViewById(R.id.history_layout);
        delLayout = (RelativeLayout) rootView.findViewById(R.id.del_layout);
        ((TextView) delLayout.findViewById(R.id.my_letv_header_title))
                .setText(getString(R.string.playhistory_del_all));

        // The adapter reads historyLogs through this fragment, so a list replaced by queryHistory
        // shows up on the next notifyDataSetChanged.
        adapter = new HistoryAdapter2(this);

        historyList.setAdapter(adapter);
        historyList.setOnItemSelectedListener(this);
        historyList.setOnScrollListener(scrollListener);
        historyList.setOnItemClickListener(this);
        // Keeps up on the first row and down on the last row inside the list.
        historyList.setOnKeyListener(new ListKeyListener(this));

        ((TextView) rootView.findViewById(R.id.my_letv_header_title))
                .setText(getString(R.string.playhistory_title));
        // Rows of the delete panel. onItemClick and onItemSelected handle them under id
        // my_letv_list: row 0 deletes everything and row 1 closes the panel.
        delList = (ListView) rootView.findViewById(R.id.my_letv_list);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both bitmaps are recycled with the view. loadHistory decodes them again for the next
        // view.
        if (normalBitmap != null) {
            normalBitmap.recycle();
            normalBitmap = null;
        }
        if (highlightBitmap != null) {
        	highlightBitmap.recycle();
        	highlightBitmap = null;
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View view,
            final int position, long id) {
        switch (parent.getId()) {
            case R.id.playhistory_list:
                selectedPosition = position;
                final UserPlayLog playLog = historyLogs.get(position);
                if (playLog != null) {
                    if (!LoginUtils.isLogin(getActivity())) {
                        final Bundle b = new Bundle();
                        b.putSerializable("playhistory", playLog);
                        Fragment next = new PlayHistoryNextActivity();
                        next.setTargetFragment(this, 0);
                        FragmentNavigator.switchFragment(activity,this, next, b);

                    } else {
                        final Bundle b = new Bundle();
                        b.putSerializable("playhistory", playLog);
                        if (playLog.getIsCopyright()==null||!playLog.getIsCopyright()) {
                            b.putBoolean("isLetvWebExternal", true);
                        }
                        Fragment next = new PlayHistoryNextActivity();
                        next.setTargetFragment(this, 0);
                        FragmentNavigator.switchFragment(activity,this, next, b);
                    }
                }
                break;
            case R.id.my_letv_list:
                switch (position) {
                    case 0:
                        // Set before deleting so the reload that follows an emptied list does not
                        // fetch from the server again.
                        forceRefresh = true;
                        if (LoginUtils.isLogin(getActivity())) {
                            TaskRunner.execute(new StreamSwitchTask(this));
                        } else {
                            try {
                                HistoryDBManager.clearRecords();
                                // Message 200 empties historyLogs, refreshes the adapter and
                                // closes the panel through hideDelPanel.
                                handler.sendEmptyMessage(200);
                            } catch (SQLException e) {
                                logger.error(e.toString());
                            }
                        }
                        break;
                    case 1:
                        hideDelPanel();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }
    
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {
        switch (parent.getId()) {
            case R.id.playhistory_list:
                if (!isHidden()) {
                    Rect rect = new Rect();
                    view.getGlobalVisibleRect(rect);
                    if (pluginHelper != null) {
                        pluginHelper.moveFocusBySelf(rect.left, rect.top, rect.width(), rect.height() - itemPadding);
                    }
                }
                // A selection counts as the end of a fling, whatever the scroll listener last
                // reported.
                adapter.setScrolling(false);
                logger.debug("onitemselected");
                int childCount = parent.getChildCount();
                // Skips the child loop when the selected position is past the end of historyLogs.
                if (position < historyLogs.size()) {
                    for (int i = 0; i < childCount; i++) {
                        View child = parent.getChildAt(i);
                        UserPlayLog item = historyLogs.get(position);
                        ViewHolder tag = (ViewHolder) child.getTag();
                        if (item != null) {
                            if (child == view) {
                                if (LoginUtils.isLogin(activity)) {
                                    if (item.getIsCopyright() != null
                                            && item.getIsCopyright()) {
                                        if (tag.progress < 100) {
                                            tag.progressView.setVisibility(View.VISIBLE);
                                        } else {
                                            tag.progressView
                                                    .setVisibility(View.INVISIBLE);
                                        }
                                    }
                                } else {
                                    if (tag.progress < 100) {
                                        tag.progressView.setVisibility(View.VISIBLE);
                                    } else {
                                        tag.progressView.setVisibility(View.INVISIBLE);
                                    }
                                }
                            } else {
                                tag.progressView.setVisibility(View.INVISIBLE);
                            }
                            if (item.getIsCopyright() != null) {
                                if (child == view
                                        && item.getIsCopyright()
                                        || child != view
                                        || item.getIsCopyright()) {
                                    tag.hintView.setVisibility(View.INVISIBLE);
                                } else {
                                    tag.hintView.setVisibility(View.VISIBLE);
                                    tag.hintView.setText("支持调用浏览器播放");
                                }
                            }

                        }
                    }
                }
                break;
            case R.id.my_letv_list:
                // Rows of the delete panel get a frame of their full height, with no padding taken
                // off.
                if (!isHidden()) {
                    Rect rect = new Rect();
                    view.getGlobalVisibleRect(rect);
                    if (pluginHelper != null) {
                        pluginHelper.moveFocusBySelf(rect.left, rect.top, rect.width(), rect.height());
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        tvMode = LoginUtils.isLogin(activity);
        if (firstResume) {
            firstResume = false;
        } else {
            FragmentNavigator.removeFragments(getActivity(), new String[]{PlayHistorySycActivity.class.getName()});
        }
        if (delLayout.getVisibility() != View.VISIBLE && !isHidden()) {
            if (AppState.needReloadHistory) {
                if (pluginHelper != null) {
                    pluginHelper.hideFocus();
                }
                // The list stays unfocusable, with the frame hidden, until message 1 or
                // syncInBackground gives it focus again.
                historyList.setFocusable(false);
                loadHistory();
            } else if (needsRefresh) {
                needsRefresh = false;
                loadHistory();
                historyList.setSelection(0);
                AppState.historyUpdated = false;
            } else if (AppState.historyUpdated) {
                loadHistory();
                historyList.setSelection(0);
                AppState.historyUpdated = false;
            } else if (LetvApp.isHistoryRecordDeleted(getActivity())) {
                // 在剧集列表页删除单个记录
                historyLogs.remove(selectedPosition);
                // selectedPosition is the row clicked in onItemClick, so the row removed above is
                // the one whose detail page deleted its record.
                adapter.notifyDataSetChanged();
                if (historyLogs.size() == 0) {
                    if (pluginHelper != null) {
                        pluginHelper.hideFocus();
                    }
                    rootView.findViewById(R.id.playhistory_nohistory)
                            .setVisibility(View.VISIBLE);
                    historyList.setVisibility(View.GONE);
                }
                // Clearing the flag keeps a later resume from removing another row.
                LetvApp.clearHistoryRecordDeleted(getActivity());
            } else {
                // Nothing changed: after 200 ms ResumeResetTask gives the list focus and moves the
                // frame, unless the list is empty.
                handler.postDelayed(new ResumeResetTask(this), 200);
            }
        } else if (delLayout.getVisibility() == View.VISIBLE) {
            // With the delete panel open, focus and the frame return to its list.
            delList.requestFocus();
            if (pluginHelper != null) {
                pluginHelper.showFocus();
            }
        }
    }

    /**
     * Does nothing without pluginHelper. Otherwise it focuses the open delete panel, or shows the
     * empty view and hides the frame after 200 ms, or focuses the list and moves the frame through
     * a posted WatermarkType.
     */
    public final void syncInBackground() {
        if (pluginHelper != null) {
            if (delLayout.getVisibility() == View.VISIBLE) {
                delList.requestFocus();
                pluginHelper.showFocus();
            } else if (historyLogs.size() == 0) {
                handler.postDelayed(new ProgramLoadTask(this), 200L);
                rootView.findViewById(R.id.playhistory_nohistory).setVisibility(View.VISIBLE);
                historyList.setVisibility(View.GONE);
            } else {
                historyList.setFocusable(true);
                historyList.requestFocus();
                pluginHelper.showFocus();
                historyList.setVisibility(View.VISIBLE);
                handler.post(new WatermarkType(this));
            }
        }
    }

    /**
     * Closes the delete panel. An empty history shows the empty view and hides the frame after 200
     * ms. Otherwise the list takes focus and the frame moves onto it.
     */
    public final void hideDelPanel() {
        historyLayout.setVisibility(View.VISIBLE);
        delLayout.clearFocus();
        delLayout.setVisibility(View.GONE);

        if (historyLogs.size() == 0) {
            handler.postDelayed(new WatermarkLoadTask(this), 200);
            rootView.findViewById(R.id.playhistory_nohistory)
                    .setVisibility(View.VISIBLE);
            historyList.setVisibility(View.GONE);

        } else {
            historyList.setVisibility(View.VISIBLE);
            historyList.requestFocus();
            if (pluginHelper != null) {
                pluginHelper.moveFocus();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public final boolean handleKey(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                if ((delLayout.getVisibility() == View.VISIBLE && !isHidden())
                        || historyLogs.isEmpty()) {
                    break;
                }
                PlayHistorySycActivity activity = new PlayHistorySycActivity(handler);
                activity.setTargetFragment(this, 0);
                FragmentNavigator.addFragment(this.activity, R.id.content_details, activity, true);
                break;
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                if (delLayout.getVisibility() == View.VISIBLE) {
                    hideDelPanel();
                } else if (!LetvApp.isMainLaunched(this.activity)) {
                    return super.handleKey(keyCode, event);
                } else if (fromReceiver) {
                	FragmentNavigator.removeFragments(getActivity(), new String[]{getClass().getName()});
                	FragmentNavigator.switchFragment(getActivity(), null, new MainActivity(), null);
                } else {
                	int count = getActivity().getFragmentManager().getBackStackEntryCount();
                	// With exactly one back-stack entry, this page is replaced by MainActivity
                	// instead of being left to super.
                	if (count == 1) {
                		FragmentNavigator.removeFragments(getActivity(), new String[]{getClass().getName()});
                    	FragmentNavigator.switchFragment(getActivity(), null, new MainActivity(), null);
                	} else {
                		return super.handleKey(keyCode, event);
                	}
                }
                break;
            default:
                return super.handleKey(keyCode, event);
        }
        return true;
    }
    
    /**
     * Created with the fragment, so it already exists when onCreateView registers it.
     */
    AbsListView.OnScrollListener scrollListener = new HistoryScrollListener(this);

    /** Shows the loaded list (1), the emptied history (200), or reloads after the server sync. */
    static final class ErrorRetryTask extends Handler {
        private final PlayHistoryActivity fragment;

        ErrorRetryTask(PlayHistoryActivity fragment) {
            this.fragment = fragment;
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive before onCreateView has built the views are dropped.
            if (fragment.rootView == null) {
                return;
            }
            if (msg.what == 1) {
                fragment.rootView.findViewById(R.id.playhistory_nohistory).setVisibility(View.GONE);
                fragment.historyList.setVisibility(View.VISIBLE);
                fragment.adapter.notifyDataSetChanged();
                fragment.historyList.setFocusable(true);
                fragment.historyList.requestFocus();
                if (pluginHelper != null) {
                    pluginHelper.showFocus();
                }
            } else if (msg.what == 200) {
                fragment.historyLogs.clear();
                fragment.adapter.notifyDataSetChanged();
                fragment.hideDelPanel();
            } else if (msg.what == PlayHistoryUtils.GET_PLAY_HISTORY) {
                fragment.forceRefresh = true;
                fragment.loadHistory();
            }
        }
    }

    /** The history is empty: the focus frame is hidden. */
    static class NoHistoryTask implements Runnable {
        final PlayHistoryActivity fragment;

        NoHistoryTask(PlayHistoryActivity fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            if (pluginHelper != null) {
                pluginHelper.hideFocus();
            }
        }
    }

    /**
     * Same run as NoHistoryTask: it hides the frame.
     */
    static final class ProgramLoadTask extends NoHistoryTask {
        ProgramLoadTask(PlayHistoryActivity fragment) {
            super(fragment);
        }
    }

    /**
     * Same run as NoHistoryTask: it hides the frame.
     */
    static final class WatermarkLoadTask extends NoHistoryTask {
        WatermarkLoadTask(PlayHistoryActivity fragment) {
            super(fragment);
        }
    }

    /** Back on the page: the list takes the focus again and the frame follows it. */
    static class ResumeResetTask implements Runnable {
        final PlayHistoryActivity fragment;

        ResumeResetTask(PlayHistoryActivity fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            // Leaves the frame alone when the view has not been built or there are no rows to
            // focus.
            if (fragment.historyList == null || fragment.historyLogs.isEmpty()) {
                return;
            }
            fragment.historyList.setFocusable(true);
            fragment.historyList.requestFocus();
            if (pluginHelper != null) {
                pluginHelper.showFocus();
                pluginHelper.moveFocus();
            }
        }
    }

    /**
     * Same run as ResumeResetTask: it refocuses the list and moves the frame.
     */
    static final class WatermarkType extends ResumeResetTask {
        WatermarkType(PlayHistoryActivity fragment) {
            super(fragment);
        }
    }

    /** Logged in, "delete all" deletes on the server too, off the main thread. */
    static final class StreamSwitchTask implements Runnable {
        private final PlayHistoryActivity fragment;

        StreamSwitchTask(PlayHistoryActivity fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            // Runs on a thread chosen by TaskRunner. fragment.handler is handed over for reporting
            // back.
            ConfirmDeleteHistoryActivity.deleteAll(fragment.activity, fragment.handler);
        }
    }

    /** Up on the first row and down on the last stay in the list. */
    static final class ListKeyListener implements View.OnKeyListener {
        private final PlayHistoryActivity fragment;

        ListKeyListener(PlayHistoryActivity fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            int position = fragment.historyList.getSelectedItemPosition();
            // Only key-down events are consumed. With 5 records, up at position 0 or down at
            // position 4 returns true and stays in the list, while every other key falls through
            // to the list's own handling.
            return event.getAction() == KeyEvent.ACTION_DOWN
                    && ((keyCode == KeyEvent.KEYCODE_DPAD_UP && position == 0)
                    || (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && position == fragment.historyLogs.size() - 1));
        }
    }

    /** Tells the rows whether the list flings; a selection ends it. */
    static final class HistoryScrollListener implements AbsListView.OnScrollListener {
        private final PlayHistoryActivity fragment;

        HistoryScrollListener(PlayHistoryActivity fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Only a fling counts as scrolling. Touch scrolling and idle both set it to false.
            fragment.adapter.setScrolling(scrollState == SCROLL_STATE_FLING);
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    }

    /** A row's views and the record's progress in percent. */
    static final class ViewHolder {
        TextView nameView;
        TextView timeView;
        View progressView;
        TextView hintView;
        /**
         * playTime * 100 / duration, worked out in getView. 100 or more counts as watched to the
         * end in onItemSelected.
         */
        int progress;
    }

    /** One row a record: its name, when it was played, its device and how far it went. */
    static final class HistoryAdapter2 extends BaseAdapter {
        private final PlayHistoryActivity fragment;
        private boolean scrolling;

        HistoryAdapter2(PlayHistoryActivity fragment) {
            this.fragment = fragment;
        }

        void setScrolling(boolean scrolling) {
            this.scrolling = scrolling;
        }

        @Override
        public int getCount() {
            // A null list reads as zero rows.
            return fragment.historyLogs == null ? 0 : fragment.historyLogs.size();
        }

        @Override
        public Object getItem(int position) {
            return fragment.historyLogs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = fragment.inflater.inflate(R.layout.playhistory_item, parent, false);
                holder = new ViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.playhistory_item_name);
                holder.timeView = (TextView) convertView.findViewById(R.id.playhistory_item_time);
                holder.progressView = convertView.findViewById(R.id.playhistory_item_progress);
                holder.hintView = (TextView) convertView.findViewById(R.id.playhistory_item_hint);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            UserPlayLog log = fragment.historyLogs.get(position);
            holder.nameView.setText(log.getVideoName());
            holder.timeView.setText(log.getLastTime());
            // For example, playTime 900 and duration 3600 give 900 * 100 / 3600 = 25. A zero or
            // negative duration gives 0 instead of dividing by it.
            holder.progress = log.getDuration() > 0 ? (int) (log.getPlayTime() * 100 / log.getDuration()) : 0;
            holder.progressView.setVisibility(View.INVISIBLE);
            holder.hintView.setVisibility(View.INVISIBLE);
            return convertView;
        }
    }
}
