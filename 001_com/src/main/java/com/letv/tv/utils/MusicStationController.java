/*
 * Drives the bottom overlay of the music station player. It shows and hides the overlay, hides it
 * after 20 s without key input, and refreshes the time labels and disk rotation every 100 ms while
 * visible. It also routes remote-control keys and chooses which music label is current. setLabels
 * takes a two-level label list (parents with sub-navs), picks a child label, reports it through
 * onLabelSelected and feeds that parent's children to the pop list. A handler coordinates hiding,
 * initial focus and the progress loop, the listener supplies playback state, and the host attaches
 * or detaches the view.
 */
package com.letv.tv.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.log.Logger;
import com.letv.core.utils.FocusViewUtil;
import com.letv.core.utils.SharedPreferencesManager;
import com.letv.core.utils.StringUtils;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.MusicStationControllerActivity;
import com.letv.tv.activity.playactivity.controllers.music.MusicStationPlayController;
import com.letv.tv.http.model.MusicNavListModel;
import com.letv.tv.model.MusicStationSongModel;
import com.letv.tv.view.LetvToast;
import com.letv.tv.view.MusicStationPopList;
import com.letv.tv.view.RotatingImageView;

import java.lang.ref.WeakReference;
import java.util.List;

public class MusicStationController implements View.OnClickListener , View.OnFocusChangeListener {
    /**
     * What codes handled by MusicStationHandler: close the overlay, put focus on the next button,
     * and run one progress refresh.
     */
    private static final int MSG_HIDE = 0;
    private static final int MSG_INIT_FOCUS = 1;
    private static final int MSG_UPDATE_PROGRESS = 2;
    /**
     * Idle time in milliseconds (20 s) before the MSG_HIDE posted by delayHide closes the overlay;
     * each delayHide call restarts the count.
     */
    private static final int TIME_SHOW_DURATION = 20000;
    /**
     * Preference key under which the id of the last chosen child label is kept.
     */
    private static final String PREF_CURRENT_LABEL_ID = "music_station_lable_id";

    private final Context mActivity;
    private final MusicStationContollerListener mListener;
    private MusicStationHandler mHandler;
    private RelativeLayout mParentView;
    private View mContentView;

    private View mLayoutNext;
    private View mMusicList;
    private View mIvRecycle;
    private TextView mTvCurrentProgress;
    private TextView mTvMaxProgress;
    private RotatingImageView mDiskIcon;
    private TextView mTvLabelName;
    private TextView mTvShowName;
    private ImageView mIvArrow;
    private View mLayoutLabel;
    private View mLayoutLabels;
    private MusicStationPopList mPopList;

    /**
     * Track duration in ms shown on the right; while it is zero or below, updateProgress asks the
     * listener again on each tick, so a duration that becomes known late is still displayed.
     */
    private long mMaxProgress;
    /**
     * mCurrentLabel is a child entry, mLabels holds the parents, and mParentLabel and mChildLabels
     * are the parent containing the current label and its sub-nav list.
     */
    private MusicNavListModel mCurrentLabel;
    private List<MusicNavListModel> mLabels;
    private MusicNavListModel mParentLabel;
    private List<MusicNavListModel> mChildLabels;
    /**
     * Read from preferences once, when the class is initialised, and shared by every instance, so
     * a new controller starts from the label chosen last; setCurrentLabelId keeps it and the
     * preference in step.
     */
    private static String sCurrrentLabelId = SharedPreferencesManager.getString(PREF_CURRENT_LABEL_ID, null);
    /**
     * Only stored and returned here, for callers that need the song total.
     */
    private int mTotalSongCount;

    private final IMusicStationControllerHost mHost;
    /**
     * Label row backgrounds: the focused colour comes from resources in initView, and the normal
     * value 0 is a fully transparent ARGB colour.
     */
    private int mLabelBgColorNormal;
    private int mLabelBgColorFocused;
    // set whenever the current label changes, reset after setLabels
    private  boolean mHasChangedLabel;
    /**
     * Only the first 200 child labels of each parent label are searched.
     * */
    private final int MAX_CHAILD_LABEL_SIZE = 200;

    /**
     * The handler is created before init because initView ends in hide(), which removes MSG_HIDE
     * through mHandler; init gets a null parent view, so with a host the view comes from
     * mHost.getContentView().
     */
    public MusicStationController(Context activity, MusicStationContollerListener listener, @NonNull IMusicStationControllerHost host) {
        mActivity = activity;
        mListener = listener;
        mHost = host;
        mHandler = new MusicStationHandler(this);

        init(activity, null);
    }

    /**
     * Contract with the player: it reports playback state (position, duration, playing, looping,
     * loading, songs) and receives user actions (next, loop toggle, label change, more labels).
     */
    public interface MusicStationContollerListener {
        public void onShow();

        public void onHide();

        public void onLabelSelected(MusicNavListModel mLastLabel, MusicNavListModel mCurrentLabel);

        public void playSong(int position);

        public void onClickNext();

        public void setLooping(boolean isLooping);

        public boolean isShowingLoading();

        public boolean isLooping();

        public long getCurrentPosition();

        public long getMaxPosition();

        public boolean isPlaying();

        public List<MusicStationSongModel> getSongList();

        public MusicStationSongModel getCurrentSong();

        public void onMoreLabelClicked();

        public boolean canShowNow();
    }

    /**
     * Bound to the looper of the thread that builds the controller; the weak reference lets the
     * controller be collected while messages are still queued, in which case they are dropped.
     */
    private static class MusicStationHandler extends Handler {
        private WeakReference<MusicStationController> mController;

        public MusicStationHandler(MusicStationController controller) {
            mController = new WeakReference<MusicStationController>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mController.get() == null) return;
            switch (msg.what) {
                case MSG_UPDATE_PROGRESS:
                    mController.get().updateProgress();
                    break;
                case MSG_HIDE:
                    mController.get().hide();
                    break;

                case MSG_INIT_FOCUS:
                    // Sent from show, so focus lands on the next button after the overlay has been
                    // made visible.
                    mController.get().mLayoutNext.requestFocus();
                    break;

                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }

    /**
     * Self-rescheduling loop. It clears any queued tick and stops if the overlay is not visible.
     * Otherwise it refreshes the time text, matches the disk rotation to isPlaying and posts the
     * next tick 100 ms later. Removing first keeps at most one tick queued even when show sends
     * another.
     */
    private void updateProgress() {
        mHandler.removeMessages(MSG_UPDATE_PROGRESS);
        if (!isVisible()) return;

        setCurrentProgress(mListener.getCurrentPosition());
        if (mMaxProgress <= 0) {
            setMaxProgress(mListener.getMaxPosition());
        }

        if (mListener.isPlaying()) {
            if(!mDiskIcon.isRorating()) {
                startDiskAnimation();
            }
        } else {
            if(mDiskIcon.isRorating()) {
                pauseDiskAnimation();
            }
        }
        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 100);
    }

    /**
     * Attaches the view if it is detached (to mParentView without a host, through the host
     * otherwise), makes it visible and refreshes the duration. It then queues focus and progress
     * and restarts the idle timer. The progress message is sent after setVisibility, since
     * updateProgress stops at once while the view is not VISIBLE.
     */
    public void show() {
        mListener.onShow();
        if (mContentView.getParent() == null) {
            if(mHost == null) {
                mParentView.addView(mContentView);
            } else {
                mHost.showView();
            }
        }
        mContentView.setVisibility(View.VISIBLE);
        setMaxProgress(mListener.getMaxPosition());
        mHandler.sendEmptyMessage(MSG_INIT_FOCUS);
        mHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
        delayHide();
    }

    /**
     * False only while a music list helper exists and reports its list as showing.
     */
    public boolean canShow() {
        return mMusicListHelper == null || !mMusicListHelper.isMusicListShowing();
    }

    /**
     * Reverses show: stops the disk, informs the listener, cancels the pending auto-hide, detaches
     * the view and marks it GONE, closes the pop list and clears the label highlight. The GONE
     * state also ends the progress loop at its next tick.
     */
    public void hide() {
        pauseDiskAnimation();
        mListener.onHide();
        mHandler.removeMessages(MSG_HIDE);
        if (mContentView.getParent() != null) {
            if(mHost == null) {
                mParentView.removeView(mContentView);
            } else {
                mHost.dismissView();
            }
        }
        mContentView.setVisibility(View.GONE);
        mPopList.hide();
        mLayoutLabel.setBackgroundColor(mLabelBgColorNormal);
    }

    /**
     * Returns true when the key is consumed, and the music list helper sees each key first. While
     * the overlay is visible, direction, back and OK keys act on ACTION_UP only. While it is
     * hidden, only a DPAD_DOWN release opens it, and only if labels exist and the music list is
     * not showing.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if(mMusicListHelper != null && mMusicListHelper.handleKeyEvent(keyCode, event)){
            return true;
        }

        boolean result = true;

        if (isVisible()) {
            if (isDirectionKey(keyCode)) {
                // Both the press and the release of a direction key restart the 20 s idle timer.
                delayHide();
                if(event.getAction() ==  KeyEvent.ACTION_UP) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            // Up with no focus target closes the overlay, unless the pop list is
                            // open; focus on the next or recycle button counts as no target, so up
                            // there closes the overlay.
                            if (!focusMove(View.FOCUS_UP) && !mPopList.isVisble()) {
                                hide();
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            // Down does nothing while the label row holds focus; elsewhere a down
                            // with no target, for example from the next button, hides the overlay.
                            if (!mLayoutLabel.isFocused()) {
                                if (!focusMove(View.FOCUS_DOWN)) {
                                    hide();
                                }
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            focusMove(View.FOCUS_LEFT);
                            break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            focusMove(View.FOCUS_RIGHT);
                            break;
                    }
                }
                return true;
            } else if (isBackKey(keyCode)) {
                if(event.getAction() == KeyEvent.ACTION_UP) {
                    hide();
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                delayHide();
                if (event.getAction() ==  KeyEvent.ACTION_UP) {
                    // OK is passed to onClick with the focused view; views not listed in onClick's
                    // switch fall to its default and do nothing.
                    View view = mContentView.findFocus();
                    if (view != null) {
                        onClick(view);
                    }
                }
                // While the pop list is visible, the OK key is reported as not consumed, so it is
                // still passed on to other handlers.
                if(mPopList != null && mPopList.isVisble()) {
                    return false;
                }
                return true;
            }
        } else {
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                if( event.getAction() ==  KeyEvent.ACTION_UP) {
                    // With no labels loaded the overlay stays closed and the key is returned
                    // unconsumed.
                    if(mLabels != null && mLabels.size() > 0) {
                        if(mMusicListHelper != null && mMusicListHelper.isMusicListShowing()) {
                            return false;
                        }
                        if(mPopList != null) {
                            // Closes the pop list before show, so the overlay opens without it.
                            mPopList.hide(false);
                        }

                        show();
                        return result;
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Stores the duration and shows it as mm:ss, e.g. 215000 ms gives "03:35".
     */
    public void setMaxProgress(long maxProgress) {
        Logger.print("MusicStationController", "setMaxProgress: maxProgress = "+maxProgress);
        mMaxProgress = maxProgress;
        mTvMaxProgress.setText(formatTime(mMaxProgress));
    }

    public void setCurrentProgress(long currentProgress) {
        mTvCurrentProgress.setText(formatTime(currentProgress));
    }

    /**
     * Visibility of the content view is the state that the progress loop, the disk animation and
     * key routing all read.
     */
    public boolean isVisible() {
        return mContentView.getVisibility() == View.VISIBLE;
    }

    /**
     * The spin starts only while the overlay is visible, so updateProgress restarts it on the next
     * tick after show.
     */
    public void startDiskAnimation() {
        if (isVisible()) {
            mDiskIcon.start();
        }
    }
    public void pauseDiskAnimation() {
        mDiskIcon.pause();
    }

    /**
     * The music list helper is built only when the context is a MusicStationControllerActivity;
     * otherwise mMusicListHelper stays null, and the list button, canShow and key routing skip it.
     */
    private void init(Context context, RelativeLayout parentView) {
        mParentView = parentView;
        if (context instanceof MusicStationControllerActivity) {
            mMusicListHelper = new MusicDisplayListHelper((MusicStationControllerActivity) context,mHost,this,mListener);
        }
        initView(context);
    }

    /**
     * Either inflates the layout into mParentView or takes the host's content view; both are
     * pinned to the parent's bottom. The view's layout params must be RelativeLayout.LayoutParams,
     * or the casts throw ClassCastException.
     */
    private void initView(Context context) {
        if (mHost == null) {
            mContentView = LayoutInflater.from(mActivity).inflate(R.layout.layout_play_music_station, mParentView, false);
            RelativeLayout.LayoutParams lp0 = (RelativeLayout.LayoutParams) mContentView.getLayoutParams();
            lp0.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            mParentView.addView(mContentView);
        } else {
            mContentView = mHost.getContentView();
            RelativeLayout.LayoutParams lp0 = (RelativeLayout.LayoutParams) mContentView.getLayoutParams();
            lp0.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            mHost.showView();
        }
        FocusViewUtil.bindFocusView(mActivity, (RelativeLayout) mContentView);

        mLayoutNext = mContentView.findViewById(R.id.layout_next);
        mMusicList = mContentView.findViewById(R.id.btn_music_list);
        mLayoutLabel = mContentView.findViewById(R.id.layout_label);
        mLayoutLabels = mContentView.findViewById(R.id.layout_labels);
        mTvCurrentProgress = (TextView) mContentView.findViewById(R.id.tv_current_progress);
        mTvMaxProgress = (TextView) mContentView.findViewById(R.id.tv_max_progress);
        mDiskIcon = (RotatingImageView) mContentView.findViewById(R.id.iv_disk_middle);
        mTvLabelName = (TextView) mContentView.findViewById(R.id.tv_label_name);
        mTvShowName = (TextView) mContentView.findViewById(R.id.tv_show_name);
        mPopList = (MusicStationPopList) mContentView.findViewById(R.id.poplist);
        mIvRecycle = mContentView.findViewById(R.id.iv_recycle);
        mIvArrow = (ImageView) mContentView.findViewById(R.id.iv_arrow);

        mContentView.findViewById(R.id.layout_recycle).setOnClickListener(this);
        mContentView.findViewById(R.id.layout_next).setOnClickListener(this);
        mMusicList.setOnClickListener(this);
        mContentView.findViewById(R.id.layout_label).setOnFocusChangeListener(this);
        mPopList.setListener(mMusicStationPopListener);

        mLabelBgColorFocused = context.getResources().getColor(R.color.color_595959);
        mLabelBgColorNormal = 0;

        mTvShowName.setSelected(true);
        // Setup ends with hide(), so the overlay starts GONE and detached until show is called.
        hide();
    }


    /**
     * Restarts the 20 s auto-hide; while the listener reports loading, the pending hide is only
     * cancelled, so the overlay stays up until a later call.
     */
    public void delayHide() {
        mHandler.removeMessages(MSG_HIDE);
        if (!mListener.isShowingLoading()) {
            mHandler.sendEmptyMessageDelayed(MSG_HIDE, TIME_SHOW_DURATION);
        }
    }

    /**
     * Cancels the pending auto-hide without scheduling a new one.
     */
    public void disableDelayHide() {
        mHandler.removeMessages(MSG_HIDE);
    }

    private boolean isDirectionKey(int keyCode) {
        if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                || keyCode == KeyEvent.KEYCODE_DPAD_UP
                || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            return true;
        }
        return false;
    }

    private boolean isBackKey(int keyCode) {
        if(keyCode == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            return true;
        }
        return false;
    }

    /**
     * Returns true only when focus actually moved; it returns false when nothing in the overlay
     * has focus, or for an up or down move from the recycle or next buttons. Callers treat false
     * as leaving the overlay. In other cases the platform focus search picks the neighbour.
     */
    private boolean focusMove(int dir) {
        View v;
        boolean result = false;
        if ((v = mContentView.findFocus()) != null) {
            if((dir == View.FOCUS_UP || dir == View.FOCUS_DOWN) && (v.getId() == R.id.layout_recycle || v.getId() == R.id.layout_next)) {
                return result;
            }
            View vup = v.focusSearch(dir);
            if (vup != null) {
                vup.requestFocus();
                return true;
            } else {
                return false;
            }
        }
        return result;
    }

    /**
     * Converts milliseconds to mm:ss, dropping any leftover fraction of a second; minutes do not
     * wrap into hours, so 3725000 ms gives "62:05".
     */
    private String formatTime(long time) {
        int seconds = (int) (time / 1000);
        int m = seconds / 60;
        int s = seconds % 60;
        return String.format("%1$02d:%2$02d", m, s);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_next:
                mListener.onClickNext();
                break;

            // Asks the listener to flip looping, then reads isLooping again; the toast and icon
            // change only if the switch took effect.
            case R.id.layout_recycle:
                if (mListener.isLooping()) {
                    mListener.setLooping(false);
                    if(!mListener.isLooping()) {
                        showToast(R.string.cancel_single_song_recyle_success);
                        setRecycleIconState(false);
                    }
                } else {
                    mListener.setLooping(true);
                    if(mListener.isLooping()) {
                        showToast(R.string.set_single_song_recycle_success);
                        setRecycleIconState(true);
                    }
                }
                break;

            case R.id.btn_music_list:
                if (mMusicListHelper != null) {
                    mMusicListHelper.openMusicPlayList();
                }
                break;
            default:
                break;
        }
    }

    public void setRecycleIconState(boolean isLooping) {
        mIvRecycle.setSelected(isLooping);
    }

    /**
     * Chooses the current label from a new two-level list. The persisted id is looked up among the
     * children of each parent (first 200 of each). If that fails, the first child of the first
     * parent with children is used. For parents [A: a1,a2; B: b1] with stored id b1, B becomes
     * mParentLabel and b1 current; with an unknown id, A and a1 are chosen.
     */
    public void setLabels(List<MusicNavListModel> labels) {
        mLabels = labels;
        if(mLabels == null || mLabels.size() == 0) {
            setCurrentLabel(null);
        } else {
            MusicNavListModel requestLabel= null;

            // Starts true and is cleared on a match, which ends both loops with mParentLabel and
            // mChildLabels left on the matching parent.
            boolean isFound = true;
            if(sCurrrentLabelId != null) {
                //查找用户设置的label
                for (int i = 0; i < labels.size() && isFound; i++) {
                    mParentLabel = labels.get(i);
                    if(mParentLabel != null) {
                        mChildLabels = mParentLabel.getSubNav();
                    }
                    if(mChildLabels != null) {
                        for (int j = 0; j < mChildLabels.size() && j < MAX_CHAILD_LABEL_SIZE && isFound; j++) {
                            if(mChildLabels.get(j) != null && sCurrrentLabelId.equals(mChildLabels.get(j)
                                    .getId())) {
                                requestLabel = mChildLabels.get(j);
                                isFound = false;
                            }
                        }
                    }
                }
            }

            //没找到，查找第一个有子label的label设置为当前label
            if (requestLabel == null) {
                for (int i = 0; i < labels.size(); i++) {
                    if (labels.get(i) != null && labels.get(i).getSubNav() != null && labels.get(i).getSubNav().size() > 0) {
                        mParentLabel = labels.get(i);
                        mChildLabels = mParentLabel.getSubNav();
                        requestLabel = mChildLabels.get(0);
                        break;
                    }
                }
            }

            setCurrentLabel(requestLabel);
        }

        //初始化标记变量
        mHasChangedLabel = false;
        // Gives the pop list the siblings of the current label.
        mPopList.setLabels(mParentLabel != null ? mParentLabel.getSubNav() : null);
    }

    /**
     * Song empty by StringUtils.equalsNull shows the ellipsis string, a song without singer shows
     * the song alone, and both together give "song - singer" with the singer in the lighter
     * colour.
     */
    public void setShowName(String song, String singer) {
        Logger.print("MusicStationController", "setShowNam: songName = "+song+", singer = "+singer);
        if (StringUtils.equalsNull(song)) {
            mTvShowName.setText(R.string.symbol_ellipsis);
        } else if (StringUtils.equalsNull(singer)) {
            if (!StringUtils.equalsNull(song)) {
                mTvShowName.setText(song);
            }
        } else {
            int singerColor = mActivity.getResources().getColor(R.color.color_ccffffff);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(song).append(" - ");
            int singerStart = builder.length();
            builder.append(singer);
            ForegroundColorSpan color = new ForegroundColorSpan(singerColor);
            // The span covers only the singer text, starting after the " - " separator.
            builder.setSpan(color, singerStart, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            mTvShowName.setText(builder);
        }
    }

    public MusicNavListModel getCurrentLabel(){
        return mCurrentLabel;
    }

    /**
     * Updates the name text and stores the id (null when the label is null), then tells the
     * listener the old and new labels. This runs even when the same label is set again, so the
     * listener is called again.
     */
    private void setCurrentLabel(MusicNavListModel label) {
        MusicNavListModel mLastLabel = mCurrentLabel;
        mCurrentLabel = label;
        String id = null;
        if(mCurrentLabel != null) {
            Logger.print("MusicStationController", "setCurrrentLabel: "+label.getName());
            mTvLabelName.setText(mCurrentLabel.getName());
            id = mCurrentLabel.getId();
        }else {
            Logger.print("MusicStationController", "setCurrrentLabel: "+mCurrentLabel);
            mTvLabelName.setText(null);
        }
        setCurrentLabelId(id);

        //当前设置了label就表明label变化过了
        mHasChangedLabel = true;

        mListener.onLabelSelected(mLastLabel, mCurrentLabel);
        mPopList.setLabels(mParentLabel != null ? mParentLabel.getSubNav() : null);
    }

    /**
     * Writes the preference when the stored id is null or differs from id; equal non-null ids skip
     * the write.
     */
    public void setCurrentLabelId(String id) {
        if (sCurrrentLabelId == null || !sCurrrentLabelId.equals(id)) {
            sCurrrentLabelId = id;
            SharedPreferencesManager.putString(PREF_CURRENT_LABEL_ID, sCurrrentLabelId);
        }
    }

    public void setTotalSongCount(int totalCount) {
        mTotalSongCount = totalCount;
    }

    public int getTotalSongCount() {
        return mTotalSongCount;
    }

    /**
     * Selecting a label closes the pop list, applies the label and shows the overlay again, which
     * restarts the idle timer; the more-labels entry hides the overlay before handing over to the
     * listener.
     */
    private final MusicStationPopList.MusicStationPopListListener mMusicStationPopListener = new MusicStationPopList.MusicStationPopListListener() {

        @Override
        public void onLabelSelected(MusicNavListModel label) {
            mPopList.hide();
            setCurrentLabel(label);
            show();
            mLayoutLabel.setBackgroundColor(mLabelBgColorNormal);
        }

        @Override
        public void onLoseFocus() {
            checkLableListFocus();
        }

        @Override
        public MusicNavListModel getCurrentLabel() {
            return mCurrentLabel;
        }

        @Override
        public void onHide() {
            // Arrow points up while the pop list is closed and down while it is open.
            setArrowState(false);
        }

        @Override
        public void onShow() {
            setArrowState(true);
        }

        @Override
        public void onMoreLabelClicked() {
            hide();
            mListener.onMoreLabelClicked();
        }
    };

    /**
     * Index-based selection; a null mLabels or parent, or a child list that is empty, too short or
     * holds null at childLabelIndex, leaves state unchanged. parentLabelIndex must lie within
     * mLabels, since mLabels.get is called before any range check.
     */
    public void setCurrentLabel(int parentLabelIndex, int childLabelIndex) {

        if (mLabels == null || mLabels.get(parentLabelIndex) == null) {
            return;
        }
        // Locals shadow the fields and are copied into them only after every check passes.
        MusicNavListModel mParentLabel = mLabels.get(parentLabelIndex);
        List<MusicNavListModel> mChildLabels = mParentLabel.getSubNav();
        if (mChildLabels == null || mChildLabels.size() <= 0
                || mChildLabels.size() <= childLabelIndex
                || mChildLabels.get(childLabelIndex) == null) {
            return;
        }
        this.mParentLabel = mParentLabel;
        this.mChildLabels = mChildLabels;
        setCurrentLabel(mChildLabels.get(childLabelIndex));
    }

    /**
     * Moves to the next sibling within the current parent and returns false at the last one: with
     * children [a1,a2,a3] and a2 current, index 1 becomes 2 and a3 is chosen. If the current label
     * is not among the children, indexOf gives -1 and the first child is chosen. mChildLabels and
     * mLabels must already be set, normally by setLabels.
     */
    public boolean selectNextLabel() {
        boolean selected = false;
        int childIndex = mChildLabels.indexOf(mCurrentLabel);
        int parentIndex = mLabels.indexOf(mParentLabel);

        if (childIndex != mChildLabels.size()-1) {
            selected = true;
            childIndex += 1;
            setCurrentLabel(parentIndex, childIndex);
        }
        return selected;
    }

    private void setArrowState(boolean isListShow) {
        mIvArrow.setImageResource(isListShow ? R.drawable.ic_triangle_down : R.drawable.ic_triangle_up);
    }

    /**
     * Deferred to the next handler turn, after the current focus change has finished dispatching;
     * if nothing in the label area then holds focus, the highlight is cleared and the pop list is
     * closed.
     */
    private void checkLableListFocus() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mLayoutLabels.hasFocus()) {
                    mLayoutLabel.setBackgroundColor(mLabelBgColorNormal);
                    mPopList.hide(true);
                }
            }
        });
    }

    /**
     * Only the label row is registered here. Gaining focus highlights it and opens the pop list.
     * Losing focus while the list is open defers the check, because focus may have moved into the
     * list itself.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.layout_label:
                if (hasFocus) {
                    mLayoutLabel.setBackgroundColor(mLabelBgColorFocused);
                    if (!mPopList.isVisble()) {
                        mPopList.show();
                    }
                } else {
                    if (mPopList.isVisble()) {
                        checkLableListFocus();
                    }
                }
                break;

            default:
                break;
        }

    }

    public View getContentView() {
        return mContentView;
    }

    /**
     * Stays null unless the context passed to the constructor is a MusicStationControllerActivity.
     */
    private MusicDisplayListHelper mMusicListHelper;

    private void showToast(int resourceId) {
        showToast(mActivity.getString(resourceId));
    }

    /**
     * Places the toast at the bottom centre, raised by dimen_180dp.
     */
    private void showToast(String string) {
        Toast toast = LetvToast.makeText(mContentView.getContext(),string, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                0, mActivity.getResources().getDimensionPixelSize(R.dimen.dimen_180dp));
        toast.show();
    }

    public List<MusicNavListModel> getLabels() {
        return mLabels;
    }

    /**
     * True once setCurrentLabel has run after the last setLabels call.
     */
    public boolean isHasChangedLabel() {
        return mHasChangedLabel;
    }

    /**
     * Supplies the overlay's view and attaches or detaches it in place of mParentView.
     */
    public interface IMusicStationControllerHost{
        void showView();
        void dismissView();
        MusicStationPlayController getViewController();
        ViewGroup getContentView();
    }
}
