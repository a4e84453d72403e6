/*
 * Detail page for one play-history record, opened by PlayHistoryActivity with the record in the
 * "playhistory" argument. onCreateView fills in the title, play time and source-device icon, picks
 * the labels for resume and restart, and shows the album-detail button only for a positive album
 * id. It then wraps the layout in a GreatWall that reports focus moves to the plugin frame. A
 * click plays the record from its saved point or from the start, opens an album detail page, or
 * deletes the record. A deletion posts 108, which marks LetvApp and navigates back, so the history
 * page drops the row on resume.
 */
package com.letv.tv.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.task.TaskRunner;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.StringUtils;
import com.letv.history.HistoryPlayer;
import com.letv.tv.LetvApp;
import com.letv.tv.R;
import com.letv.tv.AppState;
import com.letv.tv.model.AlbumSeries;
import com.letv.tv.model.UserPlayLog;
import com.letv.tv.dao.PlayRecordDao;
import com.letv.tv.player.db.HistoryDBManager;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv.utils.LoginUtils;
import com.letv.tv2.plugin.widget.FocusRectListener;
import com.letv.tv2.plugin.widget.GreatWall;

import java.sql.SQLException;
import java.util.List;

public class PlayHistoryNextActivity extends BaseActivity implements
        View.OnClickListener, FocusRectListener {

    private final String playTimeKey = "playtime";
    private final String videoNameKey = "videoname";
    /**
     * Read once from the application context when the class loads, so ContextProvider must be set
     * up before then. setProviderIcon compares the record's source against these labels.
     */
    static final String fromPcLabel = ContextProvider.getApplicationContext().getString(R.string.FROM_PC);
    static final String fromWebLabel = ContextProvider.getApplicationContext().getString(R.string.FROM_WEB);
    static final String fromIpadLabel = ContextProvider.getApplicationContext().getString(R.string.FROM_IPAD);
    static final String fromPhoneLabel = ContextProvider.getApplicationContext().getString(R.string.FROM_PHONE);
    static final String fromTvLabel = ContextProvider.getApplicationContext().getString(R.string.FROM_TV);

    Activity activity;
    private ImageView iconView;
    private TextView titleView;
    private TextView playTimeView;
    private TextView goOnView;
    private TextView beginView;
    private GreatWall wall;
    UserPlayLog playLog;
    private RelativeLayout beginLayout;
    List<AlbumSeries> seriesList;
    /**
     * From the "isLetvWebExternal" argument. It is passed unchanged to every HistoryPlayer.play
     * call.
     */
    private boolean isExternal = false;
    /**
     * Prefix of the page title, loaded in onCreate.
     */
    private String historyLabel;

    @Override
    public final View getContentView() {
        return null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.playfrom_begin:
                sendUpdateMessage();
                if(beginView.getVisibility()==View.VISIBLE){                	
                	HistoryPlayer.play(activity, handler, this,
                			playLog, isExternal, 1);
                }
                break;
            case R.id.playhistory_goon:
                sendUpdateMessage();
                HistoryPlayer.play(activity, handler, this, playLog,
                        isExternal, 0);
                break;

            case R.id.playhistory_detail:
                // Unboxed to long. The detail button is visible only for a positive album id, set
                // in onCreateView, so the id is not null when this click arrives.
                long albumid = playLog.getIptvAlbumId();
                Long pid = playLog.getPid();
                String url = playLog.getImg_400X300();
                Bundle bundle = new Bundle();
                if (playLog.getIsCopyright()!=null&&playLog.getIsCopyright()) {
                    TVDetailActivity next = new TVDetailActivity();
                    bundle.putLong("iptvalbumid", albumid);
                    bundle.putString("url", url);
                    next.setArguments(bundle);
                    logger.debug("ready to jump fragment = " + System.currentTimeMillis());
                    FragmentNavigator.switchFragment(getActivity(),this, next, bundle);
                } else {
                    TVDetailJumpActivity next = new TVDetailJumpActivity();
                    if (pid != null) {
                        bundle.putLong("iptvalbumid", pid);
                    }
                    bundle.putInt("src", 1);
                    next.setArguments(bundle);
                    logger.debug("ready to jump fragment = " + System.currentTimeMillis());
                    FragmentNavigator.switchFragment(getActivity(),this, next, bundle);
                }
                break;
            case R.id.playhistory_del:
                if (LoginUtils.isLogin(getActivity())) {
                    TaskRunner.execute(new DeleteRecordTask(this));
                } else {
                    try {
                        HistoryDBManager.deleteRecord(playLog);
                        // 108 makes NextHandler mark the deletion and go back to the history page.
                        handler.sendEmptyMessage(108);
                    } catch (SQLException e) {
                        logger.error(e.toString());
                    }
                }
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Cleared before super.onCreate so PlayHistoryActivity, when it resumes after this page,
        // skips the full reload and can take the deleted-record or refocus branch instead.
        AppState.needReloadHistory = false;
        super.onCreate(savedInstanceState);
        historyLabel = getString(R.string.playhistory_jilu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Wraps the inflated layout and reports focus moves to onFocusRectChanged.
        wall = new GreatWall(activity);
        View currentView = inflater
                .inflate(R.layout.playhistory_next_main, null);
    	iconView = (ImageView) currentView.findViewById(R.id.imageicon);
        playTimeView = (TextView) currentView.findViewById(R.id.playtimetext);
        titleView = (TextView) currentView.findViewById(R.id.playhistory_next_main_title);

        currentView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        Bundle bundle = getArguments();
        // The record comes from the "playhistory" argument put there by PlayHistoryActivity. The
        // play time and video name keys are read but never set by that caller, so the play time
        // can be null and the name falls back to the record's.
        playLog = (UserPlayLog) bundle
                .get("playhistory");
        String playTime = bundle.getString(playTimeKey);
        // Without a "videoname" argument, the record's own name is used, or null when there is no
        // record.
        String videoName = bundle.getString(videoNameKey, playLog != null ? playLog.getVideoName() : null);
        playTimeView.setText(playTime);
        // With label X and name Y the title is "X Y"; with no name it is just X.
        titleView.setText(videoName == null ? historyLabel : historyLabel + " " + videoName);
        if (playLog != null) {
            setProviderIcon(iconView, playLog.getFrom());
        }

        isExternal = getArguments().getBoolean("isLetvWebExternal", false);
        goOnView = ((TextView) currentView.findViewById(R.id.playhistory_goon_tv));
        beginView = ((TextView) currentView.findViewById(R.id.playfrom_begintext));
        beginLayout = (RelativeLayout) currentView.findViewById(R.id.playfrom_begin);
        currentView.findViewById(R.id.playhistory_goon).requestFocus();
		if (pluginHelper != null) {
			pluginHelper.showFocus();
		}
        
        // An ended record turns the resume button into a begin label and hides the restart row.
        // Otherwise the restart label depends on whether the category id is "5" or "6".
        if(playLog.getIsEnd()!=null&&playLog.getIsEnd()){
			goOnView.setText(R.string.playhistory_begin);
			beginLayout.setVisibility(View.GONE);
		}else{			
        	if(playLog!=null&&("5".equals(playLog.getCategoryId())
        			||"6".equals(playLog.getCategoryId()))){
        		beginView.setText(R.string.playhistory_thisbegin);
        	}else{                        
        		beginView.setText(R.string.playhistory_begin);
        	}
		}
        Long albumid = playLog.getIptvAlbumId();
        // A null or non-positive album id hides the detail button, so it cannot be clicked.
        if (albumid != null && albumid > 0) {
            currentView.findViewById(R.id.playhistory_detail).setVisibility(
                    View.VISIBLE);
        } else {
            currentView.findViewById(R.id.playhistory_detail).setVisibility(
                    View.GONE);
        }
        currentView.findViewById(R.id.playfrom_begin).setOnClickListener(this);
        currentView.findViewById(R.id.playhistory_goon).setOnClickListener(this);
        currentView.findViewById(R.id.playhistory_detail).setOnClickListener(
                this);
        currentView.findViewById(R.id.playhistory_del).setOnClickListener(this);
        wall.addView(currentView);
        wall.setFocusListener(this);
        wall.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        return wall;
    }

    // 根据记录来源设置设备图标，来源为空时按电视处理
    private void setProviderIcon(View iconView, String from) {
        // Web and PC share one icon. A non-empty source that matches none of the labels leaves the
        // background as it was.
        if (!StringUtils.isEmpty(from)) {
            if (from.equals(fromWebLabel) || from.equals(fromPcLabel)) {
                iconView.setBackgroundResource(R.drawable.smallpc);
            } else if (from.equals(fromIpadLabel)) {
                iconView.setBackgroundResource(R.drawable.smallpad);
            } else if (from.equals(fromPhoneLabel)) {
                iconView.setBackgroundResource(R.drawable.smallphone);
            } else if (from.equals(fromTvLabel)) {
                iconView.setBackgroundResource(R.drawable.smalltv);
            }
        } else {
            iconView.setBackgroundResource(R.drawable.smalltv);
        }
    }

    /**
     * Created with the fragment, so onClick and DeleteRecordTask can post to it at any time.
     */
    final Handler handler = new NextHandler(this);

    @Override
    public final void onFocusRectChanged(View mOldView, int mOldPosition,
            int mNewPostion, int mOffSet, int viewWidth) {
		if (pluginHelper != null) {
			// Hands GreatWall's focus-change values to moveFocusBySelf unchanged and in the same
			// order.
			pluginHelper.moveFocusBySelf(mOldPosition, mNewPostion, mOffSet, viewWidth);
		}
    }

    @Override
    public void onResume() {
        super.onResume();
        // After 100 ms ResumeTask shows and moves the frame, but only if the fragment is still
        // visible then.
        handler.postDelayed(new ResumeTask(this), 100);
    }

    /** The record is deleted (108): the history page is told, and the user goes back to it. */
    static final class NextHandler extends Handler {
        private final PlayHistoryNextActivity fragment;

        NextHandler(PlayHistoryNextActivity fragment) {
            this.fragment = fragment;
        }

        @Override
        public void handleMessage(Message msg) {
            // A 108 that arrives after onAttach has set no activity is ignored.
            if (msg.what == 108 && fragment.activity != null) {
                // PlayHistoryActivity.onResume reads this flag, removes its row at
                // selectedPosition and clears it.
                LetvApp.setHistoryRecordDeleted(fragment.activity, true);
                FragmentNavigator.navigateBack(fragment.activity);
            }
        }
    }

    /** Back on the page: the frame shows on the focused button. */
    static final class ResumeTask implements Runnable {
        private final PlayHistoryNextActivity fragment;

        ResumeTask(PlayHistoryNextActivity fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            if (pluginHelper != null && fragment.isVisible()) {
                pluginHelper.showFocus();
                pluginHelper.moveFocus();
            }
        }
    }

    /** Logged in, the record is deleted on the server and here, off the main thread. */
    static final class DeleteRecordTask implements Runnable {
        private final PlayHistoryNextActivity fragment;

        DeleteRecordTask(PlayHistoryNextActivity fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            UserPlayLog log = fragment.playLog;
            try {
                // The server delete runs first. The local record is removed and 108 posted only if
                // that call does not throw. Any exception goes to reportError, and the page stays
                // open.
                new PlayRecordDao(fragment.activity).deletePlayRecords(log.getIptvAlbumId(), log.getVideoInfoId(),
                        LoginUtils.getUsername(fragment.activity), LoginUtils.getLoginTime(fragment.activity));
                HistoryDBManager.deleteRecord(log);
                fragment.handler.sendEmptyMessage(108);
            } catch (Exception e) {
                reportError(fragment.activity, fragment.handler, e);
            }
        }
    }
}
