/*
 * Shows a pause advertisement when the user presses OK or a play/pause key during playback and the
 * current content requires one. onPlayingInfoReady records whether an ad is needed, and
 * onKeyEventBeforePlayView pauses the player and shows the IPausingADView overlay over a resized
 * player window. Cancelling from the overlay's play icon hides it and resumes playback, and a
 * successful pay-guide result replays the video. onInit must run before any other callback,
 * because it fetches the overlay view, the IPlayView service and the storage image that the other
 * methods use without null checks. Focus moves between the lazily found play icon and the storage
 * image with DPAD right and left.
 */
package com.letv.tv.activity.playactivity.controllers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.letv.core.http.bean.BaseStreamInfo;
import com.letv.core.log.Logger;
import com.letv.core.scaleview.ScaleImageView;
import com.letv.core.utils.HandlerUtils;
import com.letv.core.utils.PathTrack;
import com.letv.sdk.component.model.AudioTrackDto;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.core.BaseController;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.tv.activity.playactivity.controllers.core.IPlayInfoRetriever;
import com.letv.tv.activity.playactivity.controllers.core.PlayingContextListener;
import com.letv.tv.activity.playactivity.controllers.view.BaseControllerViewLayer;
import com.letv.tv.activity.playactivity.controllers.view.BasicViewController;
import com.letv.tv.activity.playactivity.view.RoundFrameLayout;
import com.letv.tv.common.stargazer.LePayJumpUtils;
import com.letv.tv.common.stargazer.StargazerManager;
import com.letv.core.stargazer.model.VipPromotionInfo;
import com.letv.tv.control.letv.controller.exception.NotAvailableException;
import com.letv.core.model.StargazerPromotionModel;
import com.letv.tv.model.PlayModel;
import com.letv.core.view.rounded.RoundedImageView;
import com.letv.tv.utils.StargazerGlobalObservable;
import com.letv.tv.view.PlayPauseLayout;

public class PausingADController extends BaseController {
    /**
     * Delay before the overlay's pausePlayer callback hides its loading indicator and resets the
     * player window's z-order.
     */
    private static final int DELAY_HIDE_LOADING_MS = 1000;
    /**
     * Matched in onActivityResult, where a RESULT_OK hides the overlay and replays the video.
     */
    public static final int REQUEST_CODE_PAYGUIDE = ControllerManager.bumpRequestCode();
    private PlayModel mModelFromIntent;
    private StargazerPromotionModel mPromotion;
    private ImageView pauseStarageImg;
    /**
     * Refreshed from the play info on every onPlayingInfoReady, and read only when deciding
     * whether an OK or play key should open the overlay.
     */
    private boolean mPausingAdRequired = false;
    protected final BaseControllerViewLayer viewLayer;

    @Override
    protected String getControllerName() {
        return "PausingADController";
    }

    public PausingADController(BaseControllerViewLayer viewLayer, BasicViewController viewController) {
        this.viewLayer = viewLayer;
        this.viewController = viewController;
    }

    protected final BasicViewController viewController;

    /**
     * Assigned in onInit; later methods dereference it directly.
     */
    protected IPausingADView pausingAdView = null;

    private IPlayView mPlayView = null;

    /**
     * While true, the play icon's key listener ignores all keys.
     */
    private boolean isActivityPaused = false;

    /**
     * Kept in step with viewController.setisPausingAD, but isPausingAdShown does not read it; that
     * method asks the view manager and the view instead.
     */
    protected boolean pausingAdShown = false;

    private ScaleImageView playPauseIcon;
    private RoundedImageView playPauseIconFocus;

    /**
     * If no promotion exists for the fixed position id, nothing happens and no payment page opens.
     */
    public void getToPay() {
        String promoId = "common_top_hy";
        VipPromotionInfo vipPromotionInfo = StargazerManager.getInstance().getVipPromotionByPosId(promoId);
        if (vipPromotionInfo != null) {
            LePayJumpUtils.promotionJump(vipPromotionInfo, "", "", "letv");
        }
    }

    PlayPauseLayout.PlayPauseAdViewListener pauseAdListener = new PlayPauseLayout.PlayPauseAdViewListener() {

        @Override
        public void onPauseAdCanceled() {
            // The overlay is hidden before playback resumes, so its player window bounds are
            // cleared first.
            hidePauseAdView();
            resumePlaying();
        }

        @Override
        public void pausePlayer() {

            // Repeats the state changes of showPauseAdView without showing the view again, then
            // hides the loading indicator after DELAY_HIDE_LOADING_MS and resets z-order.
            pausePlaying();
            pausingAdShown = true;
            viewController.setisPausingAD(true);
            getViewManager().setPlayerWindowBounds(pausingAdView.getPlayerBounds());
            HandlerUtils.getUiThreadHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    pausingAdView.hideLoading();
                    getViewManager().resetPlayerWindowZOrder(PausingADController.this, IPausingADView.class);
                }
            }, DELAY_HIDE_LOADING_MS);
        }

        @Override
        public void gotoBuyVip() {
            // The buy action is reported and the pay path tracked before getToPay, so both happen
            // even when no promotion is found.
            pausingAdView.reportBuyVipAction();
            PathTrack.getInstance(PathTrack.Path.PAY).onStart("1000113");
            getToPay();
        }

        @Override
        public int getPlayerPosition() {
            return getPlayer().getCurrentPosition();
        }

        @Override
        public void onPlayFocusChange(boolean hasFocus) {
            // Ensures the play icon has been looked up; focus moves to it only when focus is
            // gained and the storage image does not already hold it.
            initPauseView();
            if (viewLayer != null && hasFocus && pauseStarageImg != null && !pauseStarageImg.isFocused()) {
                playPauseIconFocus.requestFocus();
            }
        }

    };

    @Override
    public void onActivityNewIntent(Intent intent) {
        // Gives null when the intent has no "playModel" extra; the value is only logged here.
        mModelFromIntent = (PlayModel) intent.getSerializableExtra("playModel");
        Logger.d("PausingADController", "onActivityNewIntent, mModelFromIntent: " + mModelFromIntent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pay-guide request code is handled, after the base class has seen the result.
        if (requestCode == REQUEST_CODE_PAYGUIDE) {
            if (resultCode == Activity.RESULT_OK) {
                hidePauseAdView();
                // Replays, makes the icon unfocusable, hides the pause view and restores the
                // rounded-corner state and black background, undoing what onKeyEventBeforePlayView
                // set.
                getPlayer().replay();
                if (playPauseIconFocus != null) {
                    playPauseIconFocus.setFocusable(false);
                }
                mPlayView.setPauseViewVisibility(false);
                ((RoundFrameLayout) getViewManager().getVideoView()).updateAngleState(false);
                getViewManager().getVideoView().setBackgroundColor(Color.BLACK);
            }
        }

    }

    @Override
    public void onInit(ControllerManager manager) {
        super.onInit(manager);
        // The overlay view, its listener and the IPlayView service are all set up here, so onInit
        // must precede key and lifecycle callbacks.
        pausingAdView = getViewManager().getView(this, IPausingADView.class);
        // Initial album and video ids; showPauseAdView reads them again before each show.
        pausingAdView.setPlayingInfo(getPlayer().getPlayInfo().getAlbumId(), getPlayer().getPlayInfo().getVrsVideoInfoId());
        pausingAdView.setListener(pauseAdListener);
        mPromotion = StargazerGlobalObservable.getInstance().getPromotion("common_player_pause_hy");
        mPlayView = getControllerManager().getLocalService(IPlayView.class);

        pauseStarageImg = (ImageView) pausingAdView.getView().findViewById(R.id.pause_starage_img);
        pauseStarageImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pauseAdListener.gotoBuyVip();
            }
        });

        // Only the key-up of DPAD left is consumed, moving focus to the play icon; all other keys
        // return false.
        pauseStarageImg.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        playPauseIconFocus.requestFocus();
                        return true;
                    default:
                        break;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        // While the overlay is visible, every key goes to it, and its return value decides whether
        // the key is consumed.
        if (isPausingAdShown()) {
            return pausingAdView.handleKey(event.getKeyCode(), event);
        }
        return super.onKeyEvent(event);
    }

    @Override
    public boolean onKeyEventBeforePlayView(KeyEvent event) {
        // Acts only on key-up of OK and the play/pause media keys; anything else returns false and
        // reaches the play view.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                // Both an ad requirement and active playback are needed; otherwise the switch
                // breaks and the key is not consumed.
                if (mPausingAdRequired && getPlayer().isPlaying()) {
                    // If the view manager refuses the overlay, the key is left to the play view
                    // rather than pausing.
                    if (!getViewManager().canViewBeShown(pausingAdView)) {
                        return false;
                    }
                    Logger.e("RoundFrameLayout", "pause");
                    ((RoundFrameLayout) getViewManager().getVideoView()).updateAngleState(true);
                    getViewManager().getVideoView().setBackgroundColor(Color.TRANSPARENT);
                    pausePlaying();
                    showPauseAdView();
                    getPlayer().startBuffering();
                    return true;
                }
                break;
            default:
                break;
            }
        }
        return false;
    }

    @Override
    public void onSwitchingAudioTrack(AudioTrackDto oldTrackDto, AudioTrackDto newTrackDto, boolean alwaysOriginal) {
        // Audio-track and stream switches, restarts and replays all show loading in the visible
        // overlay and push the player window behind it.
        if (isPausingAdShown()) {
            showLoadingInPausingView();
        }
    }

    @Override
    public void onSwitchingStream(BaseStreamInfo requestedStreamInfo) {
        if (isPausingAdShown()) {
            showLoadingInPausingView();
        }
    }

    @Override
    public void onActivityRestart() {
        if (isPausingAdShown()) {
            showLoadingInPausingView();
        }
    }

    @Override
    public void onPrePared(boolean isSwitchStreamOrAudioTrack) {
        // The overlay is told about preparation before the base class handles it.
        if (isPausingAdShown()) {
            pausingAdView.onPlayerPrepared();
        }
        super.onPrePared(isSwitchStreamOrAudioTrack);
    }

    @Override
    public void onRelease() {
        pausingAdView.destroy();
    }

    @Override
    public boolean onPlayingInfoReady(IPlayInfoRetriever infoRetriever, PlayingContextListener.InfoUpdateReason reason) {
        // Re-read on every info update, so a new video can switch the ad on or off.
        mPausingAdRequired = infoRetriever.isPausingAdRequired();
        return true;
    }

    private boolean isPausingAdShown() {
        // Both must hold. Just after showPauseAdView, for example, the view is registered with the
        // manager, but show() runs only after 200 ms, so during that gap this returns false.
        boolean b = getViewManager().isViewShown(this, IPausingADView.class) && pausingAdView.isShowing();
        Logger.print("PausingADController", "isPausingAdShown: " + b + " mPausingAdView.isShowing():"
                + pausingAdView.isShowing());
        return b;
    }

    @Override
    public void onActivityResume() {
        // The flag is cleared before the overlay resumes, so the play icon accepts keys again.
        isActivityPaused = false;
        if (isPausingAdShown()) {
            pausingAdView.onResume();
        }

    }

    @Override
    public void onReplay() {
        if (isPausingAdShown()) {
            showLoadingInPausingView();
        }
    }

    @Override
    public void onActivityPause() {
        isActivityPaused = true;
        if (isPausingAdShown()) {
            pausingAdView.onPause();
        }
    }

    protected void showPauseAdView() {
        Logger.print("PausingADController", "showPauseAdView");
        // Registering only when not already registered keeps a second press from showing the view
        // twice.
        if (!getViewManager().isViewShown(this, IPausingADView.class)) {
            getViewManager().showView(this, IPausingADView.class, pausingAdView);
        }
        pausingAdShown = true;
        viewController.setisPausingAD(true);
        getViewManager().setPlayerWindowBounds(pausingAdView.getPlayerBounds());
        // After 200 ms the ids are refreshed and show() is called, unless the view is already
        // showing by then.
        HandlerUtils.getUiThreadHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!pausingAdView.isShowing()) {
                    IPlayInfoRetriever infoRetriever = getPlayer().getPlayInfo();
                    pausingAdView.setPlayingInfo(infoRetriever.getAlbumId(), infoRetriever.getVrsVideoInfoId());
                    pausingAdView.show(
                            infoRetriever.getShowName(), infoRetriever.getAdData(),
                            infoRetriever.hasFloatingAdForVip(), getControllerManager().getConfiguration().getReportPageId());
                }
            }
        }, 200);
    }

    protected void hidePauseAdView() {
        Logger.print("PausingADController", "hidePauseAdView");
        // Reverses showPauseAdView: it unregisters the view, clears both flags, resets window
        // bounds to null and dismisses the view if still showing.
        if (getViewManager().isViewShown(this, IPausingADView.class)) {
            getViewManager().dismissView(this, IPausingADView.class);
        }
        pausingAdShown = false;
        viewController.setisPausingAD(false);
        getViewManager().setPlayerWindowBounds(null);
        if (pausingAdView.isShowing()) {
            pausingAdView.dismiss();
        }
    }

    private void showLoadingInPausingView() {
        Logger.print("PausingADController", "showLoadingInPausingView called");
        pausingAdView.showLoading();
        // If the player window cannot be moved, the exception is ignored and the loading indicator
        // stays shown.
        try {
            Logger.print("PausingADController", "making player window behind us");
            getViewManager().makePlayerWindowBehind(this, IPausingADView.class);
        } catch (NotAvailableException ignored) {
        }
    }

    private void pausePlaying() {
        // Pauses the player, makes the play icon focusable, shows the pause view and, on first
        // use, looks the icon up.
        getPlayer().pause();
        if (playPauseIconFocus != null) {
            playPauseIconFocus.setFocusable(true);
        }
        mPlayView.setPauseViewVisibility(true);
        initPauseView();
    }

    private void resumePlaying() {
        // Does nothing when the player is already playing, so a second cancel does not resume
        // twice or reset the view.
        if (!getPlayer().isPlaying()) {
            getPlayer().resume();
            if (playPauseIconFocus != null) {
                playPauseIconFocus.setFocusable(false);
            }
            mPlayView.setPauseViewVisibility(false);
            ((RoundFrameLayout) getViewManager().getVideoView()).updateAngleState(false);
            getViewManager().getVideoView().setBackgroundColor(Color.BLACK);
        }
    }

    private void initPauseView() {
        // Runs once; if viewLayer is null the icon stays null and the null checks elsewhere skip
        // it.
        if (viewLayer != null && playPauseIconFocus == null) {
            // 初始化
            playPauseIconFocus = (RoundedImageView) viewLayer.getPlayPauseLayout().findViewById(
                    R.id.play_pause_pic_focus);
            playPauseIconFocus.setFocusable(true);
            ((ScaleImageView) viewLayer.getPlayPauseLayout().findViewById(R.id.play_pause_pic))
                    .setBackgroundResource(R.drawable.letv_video_icon_golden);

            playPauseIconFocus.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only key-ups, and only while the activity is not paused. OK and play keys
                    // report a replay and cancel the overlay, and DPAD right moves focus to the
                    // storage image.
                    if (event.getAction() == KeyEvent.ACTION_UP && !isActivityPaused) {
                        switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_ENTER:
                        case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                        case KeyEvent.KEYCODE_MEDIA_PLAY:
                        case KeyEvent.KEYCODE_MEDIA_PAUSE:
                            pausingAdView.reportrePlayAction();
                            pauseAdListener.onPauseAdCanceled();
                            return true;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            pauseStarageImg.requestFocus();
                            return true;
                        default:
                            break;
                        }
                    }
                    return false;
                }
            });
        }
    }

}
