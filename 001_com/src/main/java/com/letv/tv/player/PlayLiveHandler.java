package com.letv.tv.player;

import android.os.Message;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.letv.tv.model.LiveTVChannelInfo;
import com.letv.tv.player.report.PlayerStatsReporter;
import com.letv.tv.player.widget.WatermarkPosition;

import java.lang.ref.WeakReference;

/**
 * The live channel screen's messages: 5/7 a left-top/right-top watermark shown again, 6/8 hidden,
 * 9 the program's end (the next one's watermarks), 10 the picture's size, 11 the time played before a
 * pause, 12 the play's first reports, 20 the typed number's channel, 100 the title, 500 the coming-up
 * banner, 700 no address (the error dialog), 800 the program timers of a new channel, 801 a channel
 * chosen, 803/806 a corner mark shown/hidden (arg1 its type), 804 the next program, 805 the corner
 * marks begin, 807 the channel key (the program list), 808 the corner mark placed, 809 the date and
 * the description take turns, 900 the rate asked, 1001 the info bar, 1002 the next-program tip and
 * 1005 the banner hidden, 1003 the program list, 1007 a typed 9, 99 (a channel after all), 2000 the
 * channel previewed by a held key.
 */
class PlayLiveHandler extends Handler {
    /**
     * A weak reference, so queued messages don't keep a closed screen alive.
     */
    private final WeakReference<PlayLiveFrag> ref;

    PlayLiveHandler(PlayLiveFrag frag) {
        ref = new WeakReference<PlayLiveFrag>(frag);
    }

    @Override
    public void handleMessage(Message msg) {
        PlayLiveFrag frag = ref.get();
        // rootView is also required, so messages arriving before the view exists or after it is
        // gone are dropped.
        if (frag == null || frag.getActivity() == null || frag.rootView == null) {
            return;
        }
        switch (msg.what) {
        // 5 and 7 share one path. msg.obj must be the WatermarkPosition of the corner.
        case 5:
        case 7:
            frag.scheduleWatermarkCycle((WatermarkPosition) msg.obj);
            break;
        case 6:
        case 8:
            frag.hideWatermark((WatermarkPosition) msg.obj);
            break;
        case 9:
            frag.applyCurrentProgram();
            break;
        case 10:
            frag.onVideoSizeChanged(msg.arg1, msg.arg2);
            break;
        case 11:
            // The paused time comes from the data Bundle under "pt". A missing key reads as 0.
            PlayerStatsReporter.reportTime(frag.pausedModel, "time", frag.playRecordIdB, frag.playView,
                    msg.getData().getLong("pt"));
            break;
        case 12:
            frag.addSecondMenuData();
            break;
        case 20:
            frag.handleNumberSwitch(msg);
            break;
        case 100:
            frag.updateProgramTitle();
            break;
        case 500:
            // Only Boolean.TRUE counts as true; null or any other obj gives false.
            frag.showProgramParade(Boolean.TRUE.equals(msg.obj));
            break;
        case 700:
            frag.createDialog(10);
            break;
        case 800:
            // The parade list is built before the start index is looked up.
            frag.initProgramParadeList();
            frag.initStartIndexOfProgram();
            break;
        case 801:
            frag.loadChannelDetail((LiveTVChannelInfo) msg.obj);
            break;
        case 803:
            frag.showCornerMarkByType(msg.arg1);
            break;
        case 804:
            frag.switchProgram();
            break;
        case 805:
            frag.showChannelWatermark();
            break;
        case 806:
            frag.hideCornerMarkByType(msg.arg1);
            break;
        case 807:
            // 807 and 1003 differ only in the key code passed: up here, down there.
            frag.applyStreamSelection(KeyEvent.KEYCODE_DPAD_UP);
            break;
        case 808:
            // defaultAlbums must exist when 808 arrives, since no null check guards it.
            frag.defaultAlbums.setX(frag.cornerMarkOffset);
            break;
        case 809:
            frag.toggleScrollingText(msg);
            break;
        case 900:
            frag.addThirdMenuData();
            break;
        case 1001:
            if (frag.bottomBarView != null) {
                frag.bottomBarView.setVisibility(View.GONE);
            }
            break;
        case 1002:
            if (frag.nextButton != null) {
                frag.nextButton.setVisibility(View.GONE);
            }
            frag.hideArrowAnimation();
            break;
        case 1003:
            frag.applyStreamSelection(KeyEvent.KEYCODE_DPAD_DOWN);
            break;
        case 1005:
            // paradeLayout must exist when 1005 arrives, since no null check guards it.
            frag.paradeLayout.setVisibility(View.INVISIBLE);
            break;
        case 1007:
            // msg.obj must be the typed digits as a String.
            frag.switchChannelByNumber((String) msg.obj);
            break;
        case 2000:
            frag.handleDelayedSwitch(msg);
            break;
        default:
            break;
        }
    }
}
