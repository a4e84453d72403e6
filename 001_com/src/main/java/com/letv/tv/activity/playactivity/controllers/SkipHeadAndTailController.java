package com.letv.tv.activity.playactivity.controllers;

import com.letv.core.log.Logger;
import com.letv.tv.activity.playactivity.controllers.core.BaseController;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.tv.activity.playactivity.controllers.core.IPlayInfoRetriever;
import com.letv.tv.activity.playactivity.controllers.core.IPlayingContext;
import com.letv.tv.activity.playactivity.controllers.core.PlayingContextListener;
import com.letv.tv.activity.playactivity.controllers.settings.ISettingsManager;
import com.letv.tv.activity.playactivity.controllers.settings.ISettingsValue;
import com.letv.tv.activity.playactivity.controllers.settings.SettingKey;
import com.letv.tv.activity.playactivity.controllers.settings.SkipHeadAndTailSettings;
import com.letv.tv.control.letv.controller.exception.AlreadyExistedException;

/**
 * Skips the opening titles while the menu's skip setting is on: each play is started with the
 * playing context's skip-head flag, so it starts at the play answer's head time. Made with
 * {@code true} it also ends the video at its tail time (the detail page's player); without, the
 * tail is left to the tail trailer controller.
 */
public class SkipHeadAndTailController extends BaseController {
    private static final String TAG = "SkipHeadAndTailController";
    private final boolean mSkipTail;
    private IVideoTimeLine mTimeLine;
    private int mTailTime;

    public SkipHeadAndTailController() {
        this(false);
    }

    public SkipHeadAndTailController(boolean skipTail) {
        mSkipTail = skipTail;
    }

    @Override
    protected String getControllerName() {
        return TAG;
    }

    private boolean isOn() {
        ISettingsManager settings = getControllerManager().getLocalService(ISettingsManager.class);
        return settings != null && settings.isAvailable(SettingKey.SKIP_HEAD_AND_TAIL)
                && settings.get(SettingKey.SKIP_HEAD_AND_TAIL) == SkipHeadAndTailSettings.ON;
    }

    private final ISettingsManager.OnSettingsChangedListener mSettingsListener = new ISettingsManager.OnSettingsChangedListener() {
        @Override
        public void onValueIsSetting(ISettingsManager manager, ISettingsValue value) {
        }

        @Override
        public boolean onValueIsChanging(ISettingsManager manager, ISettingsValue value, ISettingsValue oldValue) {
            return true;
        }

        @Override
        public void onValueChanged(ISettingsManager manager, ISettingsValue value, ISettingsValue oldValue) {
            if (value.getKey() == SettingKey.SKIP_HEAD_AND_TAIL) {
                applyHeadFlag();
            }
        }
    };

    private final IVideoTimeLine.VideoTimeLineCallback mSkipTailCallback = new IVideoTimeLine.VideoTimeLineCallback() {
        @Override
        public void onTriggered(int position, int duration, IVideoTimeLine.TriggerType triggerType) {
            if (isOn()) {
                Logger.print(TAG, "tail reached at " + position + ", ending the video");
                getPlayingContext().forceComplete();
            }
        }
    };

    @Override
    public void onInit(ControllerManager manager) {
        super.onInit(manager);
        mTimeLine = manager.getLocalService(IVideoTimeLine.class);
        ISettingsManager settings = manager.getLocalService(ISettingsManager.class);
        if (settings != null) {
            settings.addOnChangedListener(mSettingsListener);
        }
    }

    @Override
    public void onRelease() {
        removeTailCallback();
        ISettingsManager settings = getControllerManager().getLocalService(ISettingsManager.class);
        if (settings != null) {
            settings.removeOnChangedListener(mSettingsListener);
        }
        super.onRelease();
    }

    private void applyHeadFlag() {
        if (isOn()) {
            getPlayingContext().addFlags(IPlayingContext.FLAG_BUFFERING_SKIP_HEAD);
        } else {
            getPlayingContext().removeFlags(IPlayingContext.FLAG_BUFFERING_SKIP_HEAD);
        }
    }

    @Override
    public void onStartingNewPlayback(IPlayingContext.IPlayingResource resource) {
        removeTailCallback();
        applyHeadFlag();
    }

    @Override
    public boolean onPlayingInfoReady(IPlayInfoRetriever info, PlayingContextListener.InfoUpdateReason reason) {
        if (mSkipTail && mTimeLine != null && info != null && info.getPlayResponse() != null) {
            removeTailCallback();
            int tail = info.getPlayResponse().getVideoTailTime();
            if (tail > 0) {
                try {
                    mTimeLine.addCallback(tail, mSkipTailCallback);
                    mTailTime = tail;
                } catch (AlreadyExistedException e) {
                    Logger.print(TAG, "tail callback already set at " + tail);
                }
            }
        }
        return true;
    }

    private void removeTailCallback() {
        if (mTimeLine != null && mTailTime > 0) {
            mTimeLine.removeCallback(mTailTime, mSkipTailCallback);
            mTailTime = 0;
        }
    }
}
