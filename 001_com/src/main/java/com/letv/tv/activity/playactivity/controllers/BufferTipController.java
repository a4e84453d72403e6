/*
 * Shows a tip while the main video buffers and routes the tip's actions back into playback. Buffer
 * start, buffer end and seek events from the player reach a PlayBufferTipManager only while the
 * master video plays, and the manager decides when to show its view. The manager reaches the
 * screen through mHost, which gives it this controller's view and shows, dismisses or queries it
 * through the view manager. It calls back into mListener to pick a lower stream, switch stream,
 * open the pay page, or pause and resume. onInit must run first, because it creates the manager
 * and looks up the play view and settings services.
 */
package com.letv.tv.activity.playactivity.controllers;

import android.view.KeyEvent;
import android.view.ViewGroup;

import com.letv.core.http.bean.BaseStreamInfo;
import com.letv.core.log.Logger;
import com.letv.core.login.utils.LeLoginUtils;
import com.letv.core.utils.StringUtils;
import com.letv.sdk.component.model.VideoPlayResponse;
import com.letv.tv.R;
import com.letv.tv.activity.CashierDeskActivity;
import com.letv.tv.activity.playactivity.controllers.core.BaseController;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.tv.activity.playactivity.controllers.core.IControllerView;
import com.letv.tv.activity.playactivity.controllers.settings.ISettingsManager;
import com.letv.tv.activity.playactivity.controllers.settings.SettingKey;
import com.letv.tv.activity.playactivity.controllers.settings.StreamCodeSettings;
import com.letv.tv.constants.StreamCodes;
import com.letv.tv.http.model.PayInfo;
import com.letv.tv.playPayGuide.GuideInfo;
import com.letv.tv.playPayGuide.PlayPayGuideFactory;
import com.letv.tv.utils.PageSwitchUtils;
import com.letv.tv.utils.PlayBufferTipManager;

import java.util.ArrayList;
import java.util.List;

public class BufferTipController extends BaseController {

    public interface IBufferTipView extends IControllerView {
    }

    /**
     * Cached tip view, filled lazily by getControllerView; onViewDismissed compares against it to
     * tell when this tip was the view that closed.
     */
    private IBufferTipView mView = null;
    private PlayBufferTipManager mTipManager = null;
    private IPlayView mPlayView = null;
    private ISettingsManager mSettings = null;
    /**
     * Adapter the tip manager uses to place and toggle its UI; each method goes through the view
     * manager, keyed by this controller and IBufferTipView.
     */
    private final PlayBufferTipManager.IBufferTipManagerHost mHost = new PlayBufferTipManager.IBufferTipManagerHost() {
        @Override
        public ViewGroup getContentView() {
            IControllerView view = getControllerView();
            // Assumes the controller view's root is a ViewGroup that the tip manager fills with
            // its content; any other view type throws ClassCastException here.
            return (ViewGroup) view.getView();
        }

        @Override
        public void showView() {
            getViewManager().showView(BufferTipController.this, IBufferTipView.class, getControllerView());
        }

        @Override
        public void dismissView() {
            getViewManager().dismissView(BufferTipController.this, IBufferTipView.class);
        }

        @Override
        public boolean viewShowing() {
            return getViewManager().isViewShown(BufferTipController.this, IBufferTipView.class);
        }
    };

    @Override
    protected String getName() {
        return "BufferTipController";
    }

    @Override
    public void onInit(ControllerManager controllerManager) {
        super.onInit(controllerManager);
        // The manager and both services are only set up here, so every later callback relies on
        // onInit having run.
        mTipManager = new PlayBufferTipManager(getContext(), mHost);
        mTipManager.setListener(mListener);
        mPlayView = getControllerManager().getLocalService(IPlayView.class);
        mSettings = getControllerManager().getLocalService(ISettingsManager.class);
    }

    @Override
    public void onRelease() {
        mTipManager.hide();
    }

    @Override
    public void onViewDismissed(Class clz, IControllerView view) {
        // Hides only when the dismissed view is this controller's tip view; dismissals of other
        // views leave the tip manager alone.
        if (view == mView) {
            mTipManager.hide();
        }
    }

    @Override
    public void onPrePared(boolean initialPrepare) {
        super.onPrePared(initialPrepare);
        // Only the first prepare of a playback clears the buffer count and re-enables the tip;
        // later prepares keep the current count and enabled state.
        if (initialPrepare) {
            mTipManager.clearBufferCount();
            mTipManager.setEnabled(true);
        }
    }

    @Override
    public boolean onKeyEvent(KeyEvent keyEvent) {
        // Keys go to the tip manager only while the tip is visible; otherwise false is returned
        // and the key counts as unhandled.
        if (getViewManager().isViewShown(this, IBufferTipView.class)) {
            return mTipManager.handleKeyEvent(keyEvent.getKeyCode(), keyEvent);
        }
        return false;
    }

    @Override
    public void onNeedBuffer(int bufferPercentage) {
        // Buffering is tracked only for the master video, so other content never starts or ends a
        // tip cycle.
        if (getPlayingContext().isPlayingMasterVideo()) {
            mTipManager.onBufferStart();
        }
    }

    @Override
    public void onBufferOver() {
        if (getPlayingContext().isPlayingMasterVideo()) {
            mTipManager.onBufferEnd();
        }
    }

    @Override
    public void onSeekTo(int progress) {
        // A seek on the master video clears the buffer count, so buffering before the seek is not
        // counted together with buffering after it.
        if (getPlayingContext().isPlayingMasterVideo()) {
            mTipManager.clearBufferCount();
        }
    }

    private IBufferTipView getControllerView() {
        if (mView == null) {
            mView = getViewManager().getView(this, IBufferTipView.class);
        }
        return mView;
    }

    private final PlayBufferTipManager.PlayBufferTipManagerInterface mListener
            = new PlayBufferTipManager.PlayBufferTipManagerInterface() {
        @Override
        public BaseStreamInfo getRecommendedLowerStream() {
            // The next lower stream is searched among the streams the settings currently allow,
            // starting from the stream that is playing now.
            return StreamCodes.findNextLowerStreamInfo(getAvailableStreams(),
                    getPlayingContext().getPlayInfo().getStream());
        }

        @Override
        public void switchStream(BaseStreamInfo stream) {
            if (stream != null) {
                // Only a stream in the available list is applied, through the STREAM_CODE setting;
                // any other stream is logged and dropped, and a null stream does nothing.
                if (getAvailableStreams().contains(stream)) {
                    mSettings.set(SettingKey.STREAM_CODE,
                            StreamCodeSettings.fromStreamCode(stream, getControllerManager()));
                } else {
                    Logger.print("BufferTipController", stream + " is not in available stream list");
                }
            }
        }

        @Override
        public void buyVip() {
            String payItemId;
            // The pay item id depends only on whether the signed-in user is already VIP.
            if (LeLoginUtils.isVIPLogin()) {
                payItemId = "1000698";
            } else {
                payItemId = "1000688";
            }
            GuideInfo guideInfo = PlayPayGuideFactory.getInstance().getGuideInfo(
                    PlayPayGuideFactory.PayGuideType.TYPE_BLOCK, false);
            // With a block-type guide that has pay info, the target URL is built from its jump
            // value plus the block type key, then the current play model is added; without one,
            // the cashier desk opens directly with the same item id.
            if (guideInfo != null && guideInfo.getPayInfo() != null) {
                PayInfo payInfo = guideInfo.getPayInfo();
                String sceneType = PlayPayGuideFactory.combineSceneType(payInfo.getJump(),
                        PlayPayGuideFactory.PayGuideType.TYPE_BLOCK.getKey());
                String url = PlayPayGuideFactory.combinePlayModel(sceneType,
                        getPlayingContext().getPlayInfo().getPlayModel());
                PageSwitchUtils.handleInternalJump(getContext(), url, payItemId);
            } else {
                CashierDeskActivity.open(getContext(), payItemId, "");
            }
        }

        @Override
        public boolean isFullScreen() {
            return getViewManager().isPlayerWindowFullscreen();
        }

        @Override
        public void prepareForShow() {
        }

        @Override
        public String getButtonText() {
            GuideInfo guideInfo = PlayPayGuideFactory.getInstance().getGuideInfo(
                    PlayPayGuideFactory.PayGuideType.TYPE_BLOCK, false);
            // Button text is the guide's key description, or the localized open-VIP string when
            // there is no guide or no pay info.
            PayInfo payInfo = guideInfo != null ? guideInfo.getPayInfo() : null;
            if (payInfo != null) {
                return payInfo.getKeyDesc();
            } else {
                return getContext().getString(R.string.payguide_open_vip);
            }
        }

        @Override
        public String getBlockImgUrl() {
            // Image URL fallback chain: the guide's pay image, then the play response's pause
            // image, then its default pause image; the result stays empty when there is no guide
            // image and no play response.
            String playBlockImgUrl = "";
            GuideInfo guideInfo = PlayPayGuideFactory.getInstance().getGuideInfo(
                    PlayPayGuideFactory.PayGuideType.TYPE_BLOCK, false);
            if (guideInfo != null && guideInfo.getPayInfo() != null) {
                playBlockImgUrl = guideInfo.getPayInfo().getImgUrl();
            }
            VideoPlayResponse playResponse = getPlayingContext().getPlayInfo().getPlayResponse();
            if (playResponse != null) {
                if (StringUtils.equalsNull(playBlockImgUrl)) {
                    playBlockImgUrl = playResponse.getPauseImg();
                }

                if (StringUtils.equalsNull(playBlockImgUrl)) {
                    playBlockImgUrl = playResponse.getPauseDefaultImg();
                }
            }
            return playBlockImgUrl;
        }

        @Override
        public void pausePlay(boolean pause) {
            // Pauses or resumes playback and keeps the pause overlay in step with it; if the play
            // view lookup returned null, only playback changes.
            if (pause == true) {
                getPlayingContext().pause();
            } else {
                getPlayingContext().resume();
            }
            if (mPlayView != null) {
                mPlayView.setPauseViewVisibility(pause);
            }
        }
    };

    private List<BaseStreamInfo> getAvailableStreams() {
        // The cast assumes STREAM_CODE yields StreamCodeSettings values; a new list is built on
        // each call, in the same order as those values.
        StreamCodeSettings[] values = (StreamCodeSettings[]) mSettings.getAvailableValues(SettingKey.STREAM_CODE);
        List<BaseStreamInfo> streams = new ArrayList<>();
        for (StreamCodeSettings s : values) {
            streams.add(s.getStreamCode());
        }
        return streams;
    }
}
