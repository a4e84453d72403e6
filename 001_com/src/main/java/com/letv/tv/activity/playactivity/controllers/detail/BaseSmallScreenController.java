/*
 * Drives a detail page's video player as either a small embedded window or full screen, and keeps
 * focus, titles and ads in step with that mode. enterSmallScreen and enterFullScreen resize the
 * player root view, set the playback window bounds, toggle the placeholder and layer, and move
 * focus. The window-bounds listener then sets inSmallPlayMode and reports the switch to the
 * outside listener. A handler runs delayed work: resuming playback, clearing the transition and
 * ad-setting flags, and retrying a deferred full-screen switch. onInit must run first, because it
 * wires up the services, views and listeners that the other methods use and that onRelease later
 * removes.
 */
package com.letv.tv.activity.playactivity.controllers.detail;

import android.content.Context;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.letv.core.log.Logger;
import com.letv.core.login.utils.LoginUtils;
import com.letv.core.utils.ScreenUtils;
import com.letv.core.utils.LeStringUtils;
import com.letv.core.utils.StringUtils;
import com.letv.tv.R;
import com.letv.tv.activity.DetailActivity;
import com.letv.tv.activity.playactivity.controllers.IADViewDisplay;
import com.letv.tv.activity.playactivity.controllers.IPlayList;
import com.letv.tv.activity.playactivity.controllers.IVideoTimeLine;
import com.letv.tv.activity.playactivity.controllers.PlayListController;
import com.letv.tv.activity.playactivity.controllers.PlayingManager;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.tv.activity.playactivity.controllers.core.IController;
import com.letv.tv.activity.playactivity.controllers.core.IControllerView;
import com.letv.tv.activity.playactivity.controllers.core.IPlayInfoRetriever;
import com.letv.tv.activity.playactivity.controllers.core.IPlayingContext;
import com.letv.tv.activity.playactivity.controllers.core.IViewManager;
import com.letv.tv.activity.playactivity.controllers.core.PlayingContextListener;
import com.letv.tv.activity.playactivity.controllers.settings.ISettingsManager;
import com.letv.tv.activity.playactivity.controllers.settings.SettingsManager;
import com.letv.tv.activity.playactivity.controllers.topics.IPlayWindowPlaceHolder;
import com.letv.tv.activity.playactivity.controllers.topics.SmallScreenController;
import com.letv.tv.activity.playactivity.controllers.view.BaseControllerViewLayer;
import com.letv.tv.activity.playactivity.controllers.view.BasicViewController;
import com.letv.tv.activity.playactivity.controllers.view.detail.IDetailListView;
import com.letv.tv.activity.playactivity.controllers.view.detail.IDetailMainPageView;
import com.letv.tv.activity.playactivity.controllers.view.detail.IDetailPageRootView;
import com.letv.tv.activity.playactivity.controllers.view.small.SmallTitleControllerView;
import com.letv.tv.ad.display.prevideo.PreVideoAdDisplayImpl;
import com.letv.tv.control.letv.controller.exception.AlreadyExistedException;
import com.letv.tv.verticaldetail.player.VerticalDetailControllerCallBack;
import com.letv.tv.verticaldetail.player.VerticalDetailControllerObservable;

import java.util.List;

/**
 * Registered in onInit as the local ISmallerPlayer service, so other controllers can ask it
 * whether the player is in the small window.
 */
public class BaseSmallScreenController extends SmallScreenController implements ISmallerPlayer {

    public static final int ENTRY_TYPE_BUTTON = 2;
    public static final int ENTRY_TYPE_PLAYER = 1;
    /**
     * Message codes for mHandler; each code selects one case in handleMessage, and onRelease
     * removes all five so nothing fires after release.
     */
    private static final int MSG_DELAY_FULL = 5;
    private static final int MSG_FULL_DONE = 2;
    private static final int MSG_PLAY = 1;
    private static final int MSG_SET_AD_PLAYED = 4;
    private static final int MSG_SET_PLAYER_SMALL = 3;
    /**
     * Looked up in onInit; onPlayingInfoReady registers triggerStartTrailer on it.
     */
    private IVideoTimeLine mVideoTimeLine = null;
    /**
     * Focus policy view fetched in onInit; handleFocusMovement dereferences it, so D-pad handling
     * in small mode needs onInit to have run.
     */
    private IFocusMovementPolicy fPolicy = null;
    /**
     * Cache filled by getPreAdView, which returns this earlier value when a later scan finds no
     * matching ad controller.
     */
    private PreVideoAdDisplayImpl mPre = null;
    private final BasicViewController mViewController;
    /**
     * True from the start of enterFullScreen until enterSmallScreen runs or MSG_FULL_DONE arrives
     * one second after the bounds turn full screen.
     */
    private boolean isOnFullChanging = false;
    /**
     * onVideoSizeChanged posts MSG_SET_PLAYER_SMALL only while this is false, and sets it true
     * when it does, so it posts at most once per false period.
     */
    private boolean inited = true;
    /**
     * Set by mOnAdSet in small mode and cleared one second after the ad is shown or on release;
     * while it is true, enterFullScreen keeps postponing itself by 600 ms.
     */
    private boolean isOnAdSetting = false;
    /**
     * These trial and charge values come from mControllerCallBack and feed showSmallTitle and
     * notifyTitleTextChange; onRelease resets all of them.
     */
    private boolean mIsAlbumCharge = false;
    private boolean mIsAlbumTvod = false;
    private String mEpisode = "";
    private String mTryMsg = "";
    private boolean mIsTv = false;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the controller, so
     * every case below runs on that thread.
     */
    private final Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PLAY:
                    // Skipping when already playing makes repeated MSG_PLAY posts harmless.
                    if (getPlayingContext() == null || getPlayingContext().isPlaying()) {
                        break;
                    }
                    if (mViewController.getisPausingAD()) {
                        break;//广告正在准备,不要启动播放
                    }
                    getPlayingContext().resume();
                    break;
                case MSG_FULL_DONE:
                    isOnFullChanging = false;
                    break;
                case MSG_SET_PLAYER_SMALL:
                    enterSmallScreen();
                    break;
                case MSG_SET_AD_PLAYED:
                    isOnAdSetting = false;
                    break;
                case MSG_DELAY_FULL:
                    enterFullScreen();
                    break;
            }
            // Still passes the message to the base Handler after the switch, as for an unknown
            // code.
            super.handleMessage(msg);
        }
    };
    /**
     * Registered at the last play position in onPlayingInfoReady; when it fires, it refreshes the
     * small title and stops a pre-roll ad that is still displaying.
     */
    private final IVideoTimeLine.VideoTimeLineCallback triggerStartTrailer = new IVideoTimeLine.VideoTimeLineCallback() {
        @Override
        public void onTriggered(int lastPos, int pos, IVideoTimeLine.TriggerType t) {
            showSmallTitle();
            if (getPreAdView() != null && getPreAdView().isDisplaying()) {
                getPreAdView().onStop();
            }
        }
    };
    private final BaseControllerViewLayer mLayer;
    /**
     * Added to the shared observable in onInit and deleted in onRelease; it caches the episode,
     * trial message and charge flags before the title is redrawn.
     */
    private final VerticalDetailControllerCallBack mControllerCallBack = new VerticalDetailControllerCallBack() {

        @Override
        public void updateSmallTitleControllerTitle(boolean isCharge,
                                                    boolean isTrial, String tryMsg, String episode, int videoType, long pid, int grayId) {
            Logger.e("bench", "BaseSmallScreenController updateSmallTitleControllerTitle");
            mEpisode = episode;
            mTryMsg = tryMsg;
            // mIsTv only ever changes to true here, and onRelease is the only place that clears
            // it.
            if (videoType == 2 && grayId == 180001) {
                mIsTv = true;
            }
            notifyTitleTextChange(isCharge, isTrial, tryMsg, episode, videoType, pid, grayId);
        }

        @Override
        public void notifyAlbumChargeType(boolean isCharge) {
            Logger.e("bench", "BaseSmallScreenController notifyAlbumChargeType");
            mIsAlbumCharge = isCharge;
        }

        @Override
        public void notifySmallInterceptType(boolean isTvod) {
            Logger.e("bench", "BaseSmallScreenController notifySmallInterceptType");
            mIsAlbumTvod = isTvod;
        }
    };
    /**
     * Starts true, so the controller assumes the small window until the bounds listener reports
     * otherwise; key, focus and ad handling all branch on it.
     */
    private volatile boolean inSmallPlayMode = true;
    /**
     * Read by requestPlayerFocus: 1 focuses the player placeholder, 2 the main page, and any other
     * value requests no focus but still schedules a resume.
     */
    private int currentFocus = 2;
    /**
     * Null bounds mean full screen: the flag drops to false at once and MSG_FULL_DONE clears
     * isOnFullChanging one second later. Non-null bounds switch back to small unless a pausing ad
     * is showing.
     */
    protected IViewManager.PlayerWindowBoundsChangeListener playerWindowBoundsListener = new IViewManager.PlayerWindowBoundsChangeListener() {
        @Override
        public void onPlayerWindowBoundsChanged(Rect bounds) {
            if (bounds == null) {//全屏
                mHandler.sendEmptyMessageDelayed(MSG_FULL_DONE, 1000);
                inSmallPlayMode = false;
                if (LoginUtils.isVIPLogin()) {
                }
            } else if (pausingAd == null || !pausingAd.getPausingAd()) {//小窗,广告正在播放时,不切换小窗
                inSmallPlayMode = true;
            } else {
                // Returning here skips the outside notification, so listeners are told only when
                // the mode flag was actually updated.
                return;
            }
            if (mFullPlayerChangeListener != null) {
                // Passes true for full screen and false for the small window.
                mFullPlayerChangeListener.onFullPlayerChanged(!inSmallPlayMode);
            }
        }
    };
    private PlayListController mPlaylist;
    private SettingsManager mSettingsManager;
    private IPlayWindowPlaceHolder mPlaceHolder;
    private List<IController> mControllers;
    private IDetailPageRootView mPageRootView;
    private IDetailMainPageView mainPageView;
    private IDetailListView mListView;
    private IPlayInfoRetriever mInfo;
    private SmallTitleControllerView titleControllerView;
    /**
     * A click on the placeholder does nothing when its show type is 1. Otherwise it reports action
     * "6" unless the intercept page is shown, and then either starts the VIP purchase flow or goes
     * full screen.
     */
    private final View.OnClickListener mFocusHolderClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getPlaceHolder().getShowViewType() != 1) {
                DetailActivity detailActivity = null;
                String srcType = null;
                if (getActivity() instanceof DetailActivity) {
                    detailActivity = (DetailActivity) getActivity();
                    if (detailActivity != null) {
                        srcType = detailActivity.getSrcType();
                        if (!mSmallScreenIntercept.isShowInterceptPage()) {
                            detailActivity.reportNewAction("6", detailActivity.getAlbumId(), detailActivity.getVideoId(), "", srcType, null, null, null);
                        }
                    }
                }
                // Setting focus target 1 first means that a later return to the small window puts
                // focus back on the player placeholder.
                setCurrentFocus(1);
                if (mSmallScreenIntercept.isShowInterceptPage()) {
                    mSmallScreenIntercept.shoppingVip(srcType);
                } else {
                    enterFullScreen();
                }
            }
        }
    };
    /**
     * When an ad appears, it is positioned for the current mode, and the ad-setting guard is
     * released one second later so a postponed full-screen switch can go ahead.
     */
    private final IADViewDisplay.OnAdDisplayListener mOnAdDisplay = new IADViewDisplay.OnAdDisplayListener() {
        @Override
        public void onShown() {
            if (getPreAdView() != null) {
                getPreAdView().adjustPosition(inSmallPlayMode);
                mHandler.sendEmptyMessageDelayed(MSG_SET_AD_PLAYED, 1000L);
            }
        }

        @Override
        public void onHidden() {

        }
    };
    /**
     * Only arms the guard in small mode, since a full-screen switch is the only thing it delays.
     */
    private final IADViewDisplay.OnAdSetListener mOnAdSet = () -> {
        if (inSmallPlayMode) {
            isOnAdSetting = true;
        }
    };
    private IADViewDisplay mADViewDisplay;
    private ISmallScreenIntercept mSmallScreenIntercept;
    private OnFullPlayerChangeListener mFullPlayerChangeListener;

    /**
     * Leaves mLayer and mViewController null; the paths that use them (MSG_PLAY, both screen
     * switches, onPlayingInfoReady) need the three-argument constructor.
     */
    public BaseSmallScreenController() {
        this.mLayer = null;
        mViewController = null;
    }

    public BaseSmallScreenController(BaseControllerViewLayer layer, BasicViewController viewController, OnFullPlayerChangeListener listener) {
        this.mLayer = layer;
        this.mViewController = viewController;
        this.mFullPlayerChangeListener = listener;
    }

    /**
     * Only acts while the window is not full screen and no pausing ad is active, then posts a
     * small-screen layout pass 500 ms later.
     */
    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (!getViewManager().isPlayerWindowFullscreen()) {
            if (pausingAd == null || !pausingAd.getPausingAd()) {
                if (!inited) {
                    inited = true;
                    mHandler.sendEmptyMessageDelayed(MSG_SET_PLAYER_SMALL, 500);
                }
            }
        }
    }

    @Override
    protected String getLogTag() {
        return getClass().getSimpleName();
    }

    public boolean isOnFullChanging() {
        return isOnFullChanging;
    }

    /**
     * Fetched on first use and cached, so the click listener is attached only once per controller.
     */
    @Override
    protected IPlayWindowPlaceHolder getPlaceHolder() {
        if (mPlaceHolder == null) {
            mPlaceHolder = getViewManager().getView(this, IPlayWindowPlaceHolder.class);
            mPlaceHolder.setOnClickListener(mFocusHolderClicked);
        }
        return mPlaceHolder;
    }

    /**
     * Registers this controller as a service before looking up the others. Because
     * enterSmallScreen runs before titleControllerView and the page views are created, its
     * onInSmall call shows no title. With the default focus value 2 and mainPageView still null,
     * requestPlayerFocus only schedules a 60 ms resume.
     */
    @Override
    public void onInit(ControllerManager ctrlManager) {
        super.onInit(ctrlManager);
        getControllerManager().registerLocalService(ISmallerPlayer.class, this);
        mVideoTimeLine = getControllerManager().getLocalService(IVideoTimeLine.class);
        mADViewDisplay = getControllerManager().getLocalService(IADViewDisplay.class);
        mSmallScreenIntercept = getControllerManager().getLocalService((ISmallScreenIntercept.class));
        mADViewDisplay.addAdDisplayListener(mOnAdDisplay);
        mADViewDisplay.addAdSetListener(mOnAdSet);
        fPolicy = getViewManager().getView(this, IFocusMovementPolicy.class);
        enterSmallScreen();
        titleControllerView = new SmallTitleControllerView(getActivity(), (ViewGroup) ctrlManager.getViewManager().getRootView());
        mPageRootView = getViewManager().getView(this, IDetailPageRootView.class);
        mainPageView = getViewManager().getView(this, IDetailMainPageView.class);
        mListView = getViewManager().getView(this, IDetailListView.class);
        getViewManager().addPlayerWindowBoundsListener(playerWindowBoundsListener);
        //监听窗口获取焦点状态
        getViewManager().getRootView().getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                boolean inWindow = ((getViewManager().getRootView().hasFocus()) && inSmallPlayMode) ? true : false;
                if (!inWindow || !(getActivity() instanceof DetailActivity) || mPageRootView == null) {
                    return;
                }
                mPageRootView.scrollToTop();
                resetPlayerLayout();
            }
        });
        VerticalDetailControllerObservable.get().addObserver(mControllerCallBack);
    }

    @Override
    public void onRelease() {
        // Unregisters first so no controller can reach this one after release; then clears every
        // pending message and detaches listeners and observers.
        getControllerManager().unregisterLocalService(ISmallerPlayer.class, this);
        mHandler.removeMessages(MSG_PLAY);
        mHandler.removeMessages(MSG_FULL_DONE);
        mHandler.removeMessages(MSG_SET_PLAYER_SMALL);
        mHandler.removeMessages(MSG_SET_AD_PLAYED);
        mHandler.removeMessages(MSG_DELAY_FULL);
        VerticalDetailControllerObservable.get().deleteObserver(mControllerCallBack);
        getViewManager().removePlayerWindowBoundsListener(playerWindowBoundsListener);
        mADViewDisplay.removeAdDisplayListener(mOnAdDisplay);
        mADViewDisplay.removeAdSetListener(mOnAdSet);
        mIsAlbumCharge = false;
        isOnAdSetting = false;
        mIsTv = false;
        mIsAlbumTvod = false;
        mEpisode = "";
        mTryMsg = "";
    }

    /**
     * Back or Escape on key-up in full screen goes first to an open settings view, then to an open
     * play list, and otherwise returns to the small window. In the small window these keys fall
     * through to the base class.
     */
    @Override
    public boolean onKeyEvent(KeyEvent event) {
        boolean consume = true;
        Logger.e("bench", "BaseSmallScreenController onKeyEvent");
        if (event.getAction() == KeyEvent.ACTION_UP && (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                || event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE) && !inSmallPlayMode) {
            if (getSettingsManager() != null && getViewManager().isViewShown(getSettingsManager(), ISettingsManager.ISettingsView.class)) {
                consume = getSettingsManager().onKeyEvent(event);
            } else if (getPlayList() != null && getViewManager().isViewShown(getPlayList(), IPlayList.class)) {
                consume = getPlayList().onKeyEvent(event);
            } else {
                enterSmallScreen();
            }
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && handleFocusMovement(event.getKeyCode())) {

        } else {
            consume = super.onKeyEvent(event);
        }
        return consume;
    }

    /**
     * Only a move that lands on VIDEO is handled here. Any other result, a non-D-pad key (target
     * stays null) or full-screen mode returns false, so normal focus search takes over.
     */
    private boolean handleFocusMovement(int keyCode) {
        if (inSmallPlayMode) {
            IFocusMovementPolicy.FocusableElement target = null;
            IFocusMovementPolicy.FocusableElement original = getCurrentElement();
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    target = fPolicy.moveFocus(original, IFocusMovementPolicy.Direction.RIGHT);
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    target = fPolicy.moveFocus(original, IFocusMovementPolicy.Direction.LEFT);
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    target = fPolicy.moveFocus(original, IFocusMovementPolicy.Direction.DOWN);
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    target = fPolicy.moveFocus(original, IFocusMovementPolicy.Direction.UP);
                    break;
            }
            if (target == IFocusMovementPolicy.FocusableElement.VIDEO) {// 焦点移到播放窗口
                setCurrentFocus(1);
                requestPlayerFocus(true);
                return true;
            }
        }
        return false;
    }

    /**
     * Checked in priority order: player root, then header page, then list. KEEP_CURRENT means none
     * of them holds focus.
     */
    private IFocusMovementPolicy.FocusableElement getCurrentElement() {
        if (getViewManager().getRootView().hasFocus()) {
            return IFocusMovementPolicy.FocusableElement.VIDEO;
        } else if (mainPageView.hasFocus()) {
            return IFocusMovementPolicy.FocusableElement.HEADER_WIDGET;
        } else if (mListView.hasFocus()) {
            return IFocusMovementPolicy.FocusableElement.COMMON_LIST;
        }
        return IFocusMovementPolicy.FocusableElement.KEEP_CURRENT;
    }

    /**
     * Cached once found; if the service is missing or of another type, it stays null and the
     * lookup repeats on the next call.
     */
    private SettingsManager getSettingsManager() {
        if (mSettingsManager == null) {
            Object service = getControllerManager().getLocalService(ISettingsManager.class);
            if (service instanceof SettingsManager) {
                mSettingsManager = (SettingsManager) service;
            }
        }
        return mSettingsManager;
    }

    /**
     * Same lazy lookup as getSettingsManager, for the play list controller.
     */
    private PlayListController getPlayList() {
        if (mPlaylist == null) {
            Object service = getControllerManager().getLocalService(IPlayList.class);
            if (service instanceof PlayListController) {
                mPlaylist = (PlayListController) service;
            }
        }
        return mPlaylist;
    }

    /**
     * Scans every registered controller on each call; when several DetailPreAdController instances
     * hold a PreVideoAdDisplayImpl, the last one in the list wins.
     */
    private PreVideoAdDisplayImpl getPreAdView() {
        mControllers = getControllerManager().getmControllers();
        if (mControllers != null && mControllers.size() > 0) {
            for (int i = 0; i < mControllers.size(); i++) {
                if (mControllers.get(i) != null && (mControllers.get(i) instanceof DetailPreAdController)) {
                    DetailPreAdController mController = (DetailPreAdController) mControllers.get(i);
                    if (mController.getDisplayApi() != null && (mController.getDisplayApi() instanceof PreVideoAdDisplayImpl)) {
                        mPre = (PreVideoAdDisplayImpl) mController.getDisplayApi();
                    }
                }
            }
        }
        return mPre;
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        Logger.e("bench", "BaseSmallScreenController onKeyEvent");
        // Drops a pending resume so playback does not restart while the activity is paused.
        mHandler.removeMessages(MSG_PLAY);
        mHandler.removeMessages(MSG_FULL_DONE);
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();
        // Unless the playing context carries flag 100, focus goes back to the player; in full
        // screen only the focus target is updated.
        if (!getPlayingContext().hasFlags(100)) {
            setCurrentFocus(1);
            if (inSmallPlayMode) {
                requestPlayerFocus(true);
            }
        }
    }

    @Override
    public void onActivityStop() {
        super.onActivityStop();
        // Leaving the activity from full screen while the intercept page is shown returns the
        // player to the small window first.
        if (!inSmallPlayMode && mSmallScreenIntercept.isShowInterceptPage()) {
            Logger.e("bench", "BaseSmallScreenController onActivityStop");
            enterSmallScreen();
        }
    }

    /**
     * Clears pending transitions first so a stale small-screen or retry message cannot undo this
     * switch. If an ad is being set, it reposts itself after 600 ms and keeps doing so until
     * MSG_SET_AD_PLAYED clears the guard.
     */
    protected void enterFullScreen() {
        mHandler.removeMessages(MSG_FULL_DONE);
        mHandler.removeMessages(MSG_SET_PLAYER_SMALL);
        mHandler.removeMessages(MSG_DELAY_FULL);
        isOnFullChanging = true;
        if (getViewManager() != null) {
            if (isOnAdSetting) {
                mHandler.sendEmptyMessageDelayed(MSG_DELAY_FULL, 600);
            } else {
                // Focus is released before the bounds change, so the detail page cannot keep or
                // regain focus behind the full-screen player.
                requestPlayerFocus(false);
                if (getPlayingContext() instanceof PlayingManager) {
                    ((PlayingManager) getPlayingContext()).setScreenSize(0, 0);
                }
                // Null bounds signal full screen to playerWindowBoundsListener, which sets
                // inSmallPlayMode to false; hideOnFull only dismisses views once that flag is
                // false.
                getViewManager().setPlayerWindowBounds(null);
                getPlaceHolder().onFullscreen(true);
                hideOnFull();
                ViewGroup rootView = (ViewGroup) getViewManager().getRootView();
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
                // The root view fills the whole screen with zero margins, and the layer and any
                // visible ad are then switched to full-screen layout.
                int screenWidth = ScreenUtils.getInstance().getScreenWidth();
                int screenHeight = ScreenUtils.getInstance().getScreenHeight();
                final int left = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_0dp);
                final int top = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_0dp);
                layoutParams.height = screenHeight;
                layoutParams.width = screenWidth;
                layoutParams.setMargins(left, top, 0, 0);
                rootView.setLayoutParams(layoutParams);
                mLayer.setSmallScreen(false);
                adjustADPostion();
            }
        }
    }

    @Override
    protected void enterSmallScreen() {
        mHandler.removeMessages(MSG_FULL_DONE);
        mHandler.removeMessages(MSG_DELAY_FULL);
        isOnFullChanging = false;
        if (pausingAd == null || !pausingAd.getPausingAd()) {//正在播放的广告不要切换到小窗
            if (getViewManager() != null) {
                Logger.print("BaseSmallScreenController", "onLeaveFullscreen--------");
                getPlaceHolder().onFullscreen(false);
                // The window bounds start at the origin at 580 by 326.66dp, while the root view
                // itself is moved on screen by the 80dp left and 40dp top margins below.
                Rect toRect = getSmallScreenBounds(getContext());
                if (getPlayingContext() instanceof PlayingManager) {
                    ((PlayingManager) getPlayingContext()).setScreenSize(toRect.width(), toRect.height());
                }
                getViewManager().setPlayerWindowBounds(toRect);
                ViewGroup rootView = (ViewGroup) getViewManager().getRootView();
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
                // getDimension returns a float that the cast truncates, so a fractional size such
                // as 326.66dp loses its fraction in pixels.
                final int height = (int) getContext().getResources().getDimension(R.dimen.dimen_326_66dp);
                final int width = (int) getContext().getResources().getDimension(R.dimen.dimen_580dp);
                final int left = (int) getContext().getResources().getDimension(R.dimen.dimen_80dp);
                final int top = (int) getContext().getResources().getDimension(R.dimen.dimen_40dp);
                layoutParams.height = height;
                layoutParams.width = width;
                layoutParams.setMargins(left, top, 0, 0);
                rootView.setLayoutParams(layoutParams);
                onInSmall();
                mLayer.setSmallScreen(true);
                // Puts focus back according to currentFocus and also schedules a resume 60 ms
                // later.
                requestPlayerFocus(true);
            }

        }
    }

    private void showAndPlay() {
        getPlayingContext().start();
    }

    /**
     * Works only once inSmallPlayMode is false; it removes the placeholder and the small title
     * overlay.
     */
    private void hideOnFull() {
        if (!inSmallPlayMode) {
            getViewManager().dismissView(this, IPlayWindowPlaceHolder.class);
            getViewManager().dismissView(this, SmallTitleControllerView.class);
        }
    }

    private void onInSmall() {
        showSmallTitle();
    }

    /**
     * Does nothing outside small mode or before onInit and onPlayingInfoReady have set
     * titleControllerView and mInfo. A displaying pre-roll ad hides the title and moves the ad
     * into the small layout.
     */
    private void showSmallTitle() {
        if (inSmallPlayMode) {
            if (titleControllerView != null && mInfo != null) {
                if (getPreAdView() != null && getPreAdView().isDisplaying()) {
                    getViewManager().dismissView(this, SmallTitleControllerView.class);
                    PreVideoAdDisplayImpl adView = getPreAdView();
                    adView.adjustPosition(true);
                } else {
                    // Shows the title for a TVOD item that is either not bought or watched without
                    // a VIP login.
                    if ((isTvod() && !isTvodBuy()) || (isTvod() && !mInfo.isLoginAsVip())) {
                        getViewManager().showView(this, SmallTitleControllerView.class, titleControllerView);
                    }
                    // With mIsTv set, an unbought TVOD album and no trial message, the episode
                    // number goes into the trial template; episode "3" gives 正在试看第3集.
                    if (mIsTv && isAlbumTvod() && !isAlbumBuy() && TextUtils.isEmpty(mTryMsg)) {
                        titleControllerView.updateTitle(String.format("正在试看第%s集", mEpisode));
                        getViewManager().showView(this, SmallTitleControllerView.class, titleControllerView);
                    }
                }
            }
        }
    }

    private void notifyTitleTextChange(boolean isCharge, boolean isTrial, String tryMsg,
                                       String episode, int videoType, long pid, int grayId) {
        // A non-empty trial message always wins. The episode trial text needs a free video in a
        // charged, non-TVOD album with no trial, videoType 2 and grayId 180001. Any other case
        // clears the title.
        if (!TextUtils.isEmpty(tryMsg)) {
            titleControllerView.updateTitle(tryMsg);
        } else if (!isCharge && !mIsAlbumTvod && mIsAlbumCharge
                && !isTrial && videoType == 2 && grayId == 180001) {
            titleControllerView.updateTitle(String.format("正在试看第%s集", episode));
        } else {
            titleControllerView.updateTitle("", true);
            Logger.e("bench", "BaseSmallScreenController notifyTitleTextChange error");
        }

    }

    /**
     * Moves a displaying pre-roll ad to match the current mode; it does nothing when no ad is
     * showing.
     */
    private void adjustADPostion() {
        PreVideoAdDisplayImpl adView = getPreAdView();
        if (adView != null && adView.isDisplaying()) {
            adView.adjustPosition(inSmallPlayMode);
        }
    }

    private void resetPlayerLayout() {
        adjustPlayerTop((int) getContext().getResources().getDimension(R.dimen.dimen_40dp));
    }

    /**
     * Changes only the top margin of the player root and keeps its size and left margin.
     */
    public void adjustPlayerTop(int top) {
        ViewGroup rootView = (ViewGroup) getViewManager().getRootView();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        layoutParams.topMargin = top;
        rootView.setLayoutParams(layoutParams);
    }

    /**
     * With zero offsets this returns Rect(0, 0, width, height), so for example 580 by 326 pixels
     * gives right 580 and bottom 326.
     */
    protected Rect getSmallScreenBounds(Context context) {
        final int width = (int) context.getResources().getDimension(R.dimen.dimen_580dp);
        final int height = (int) context.getResources().getDimension(R.dimen.dimen_326_66dp);
        final int left = (int) context.getResources().getDimension(R.dimen.dimen_0dp);
        final int top = (int) context.getResources().getDimension(R.dimen.dimen_0dp);
        return new Rect(left, top, width + left, height + top);
    }

    @Override
    public void onBufferOver() {
        super.onBufferOver();
        Logger.print("BaseSmallScreenController", "onBufferOver --- resume");
        delayPlayerResume(1000);
    }

    @Override
    public void onSeekComplete() {
        super.onSeekComplete();

        // Flag 100 suppresses the resume for exactly one seek and is removed here; any other seek
        // resumes playback after one second.
        if (getPlayingContext().hasFlags(100)) {
            getPlayingContext().removeFlags(100);
        }else{// MSG_PLAY 1 sec delay
            delayPlayerResume(1000);
        }
    }

    @Override
    public void onStartingNewPlayback(IPlayingContext.IPlayingResource resource) {
        // The resource is stored before the base class handles the new playback, so the base class
        // sees the new resource.
        getPlayingContext().setPlayingResource(resource);
        super.onStartingNewPlayback(resource);
    }

    @Override
    public boolean onPlayingInfoReady(IPlayInfoRetriever info, PlayingContextListener.InfoUpdateReason reason) {
        // Kept for showSmallTitle. A second registration at the same position throws
        // AlreadyExistedException, which is ignored, so repeated info updates go on to refresh the
        // title and loading view and start playback.
        this.mInfo = info;
        try {
            mVideoTimeLine.addCallback(info.getPlayModel().getLastPositionInteger(), triggerStartTrailer);
        } catch (AlreadyExistedException e) {
        }
        mLayer.setPlayTitle(info.getShowName());
        mLayer.setLoadingView(true, getLoadingText());
        showAndPlay();
        return super.onPlayingInfoReady(info, reason);
    }

    public void setCurrentFocus(int focus) {
        currentFocus = focus;
    }

    /**
     * Sets the focus target that will be restored when the player later returns to the small
     * window, then goes full screen.
     */
    public void switchFullScreen(int focus) {
        setCurrentFocus(focus);
        enterFullScreen();
    }

    @Override
    public boolean getInSmallerView() {
        return inSmallPlayMode;
    }

    /**
     * These setters do nothing until onInit has fetched the matching detail views.
     */
    public void initPageRootView(ViewGroup root) {
        if (mPageRootView != null) {
            mPageRootView.setRoot(root);
        }
    }

    public void initMainPageRootView(ViewGroup root) {
        if (mainPageView != null) {
            mainPageView.setRoot(root);
        }
    }

    public void initListView(ViewGroup root) {
        if (mListView != null) {
            mListView.setRoot(root);
        }
    }

    /**
     * Adds the show name, passed through handlerStr with a limit of 15, to the loading string.
     */
    protected String getLoadingText() {

        String show = getPlayingContext().getPlayInfo().getShowName();
        return new StringBuilder(getContext().getResources().getString(R.string.play_loaing_toast))
                .append(LeStringUtils.handlerStr(show, 15)).toString();
    }

    /**
     * Removes any pending resume first, so only the latest delay counts: a 1000 ms resume followed
     * by a 60 ms request resumes after 60 ms.
     */
    private void delayPlayerResume(int ms) {
        mHandler.removeMessages(MSG_PLAY);
        mHandler.sendEmptyMessageDelayed(MSG_PLAY, ms);
    }

    /**
     * A true request focuses the target chosen by currentFocus and makes the main page focusable.
     * A false request makes the main page unfocusable, clears focus from the player root and lets
     * its children take focus before the root.
     */
    public void requestPlayerFocus(boolean request) {
        if (request) {
            switch (currentFocus) {
                case 1: // 焦点在播放窗口
                    if (!getViewManager().isViewShown(this, IPlayWindowPlaceHolder.class)) {
                        getViewManager().showView(this, IPlayWindowPlaceHolder.class, getPlaceHolder());
                    }
                    getPlaceHolder().getView().requestFocus();
                    break;
                case 2: // 焦点在详情页
                    if (mainPageView != null) {
                        mainPageView.requestFocus();
                    }
                    break;
            }
            // Every focus request also schedules a resume after 60 ms, which MSG_PLAY skips while
            // a pausing ad is being prepared.
            delayPlayerResume(60);
            if (mainPageView != null) {
                mainPageView.setFocusable(true);
            }

        } else {
            if (mainPageView != null) {
                mainPageView.setFocusable(false);
            }
            getViewManager().getRootView().setFocusable(false);
            getViewManager().getRootView().clearFocus();
            ((ViewGroup) getViewManager().getRootView()).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }
    }

    /**
     * Provided as a view through the view manager; moveFocus maps the focused element and a D-pad
     * direction to the next element.
     */
    public interface IFocusMovementPolicy extends IControllerView {

        FocusableElement moveFocus(FocusableElement current, Direction d);

        enum FocusableElement {
            /**
             * KEEP_CURRENT is what getCurrentElement reports when none of the tracked views holds
             * focus.
             */
            HEADER_WIDGET, COMMON_LIST, VIDEO, KEEP_CURRENT
        }

        enum Direction {
            UP, DOWN, LEFT, RIGHT;
        }

    }

}
