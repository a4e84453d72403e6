package com.letv.tv.control.letv.controller.tip;

import com.letv.core.player.LePlaySettingManager;
import com.letv.tv.control.letv.controller.BasePlayerController;
import com.letv.tv.control.letv.model.VideoAuthInfo;

/**
 * Skips the opening titles: when the skip setting is on, a video that starts before the end of its
 * titles (the play auth's head time, in milliseconds) is moved past them, once a video.
 */
public class SkipHeaderTailController extends BasePlayerController implements ISkipControl {
    /**
     * True once this video's skip was tried, whether or not a seek happened; cleared at the next
     * auth.
     */
    private boolean hasSkipped = false;

    @Override
    public void onControllerRegisterService() {
        super.onControllerRegisterService();
        getControllerManager().registerLocalService(ISkipControl.class, this);
    }

    @Override
    public void onStartVideoAuth() {
        super.onStartVideoAuth();
        reSetSeek();
    }

    @Override
    public void onMediaPlayerStartPlay(boolean isResume) {
        super.onMediaPlayerStartPlay(isResume);
        // Runs on every start, resumes included, until the first attempt.
        if (!hasSkipped) {
            checkSkip();
        }
    }

    @Override
    public void setSkipHeadTime() {
        int headTime = getHeadTimeMillis();
        // Seeks only forward: with the head time at 90000 and the position at 120000, no seek
        // happens.
        if (headTime > getPlayerControl2().getCurPosition()) {
            log("setSkipHeadTime :" + headTime);
            getPlayerControl2().seekTo(headTime, false);
        }
        hasSkipped = true;
    }

    @Override
    public void reSetSeek() {
        hasSkipped = false;
    }

    @Override
    public void checkSkip() {
        if (LePlaySettingManager.isSkipHeadAndTail()) {
            setSkipHeadTime();
        }
    }

    private int getHeadTimeMillis() {
        VideoAuthInfo authInfo = getPlayerInfoHelper().getVideoAuthInfo();
        Integer headTime = authInfo == null ? null : authInfo.getVideoHeadTime();
        // A missing auth, or a missing or non-positive head time, gives 0, which no position at or
        // past 0 exceeds.
        return headTime == null || headTime <= 0 ? 0 : headTime;
    }
}
