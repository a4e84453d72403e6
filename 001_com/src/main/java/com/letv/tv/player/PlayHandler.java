package com.letv.tv.player;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * The playing screen's messages: 1 the menu's 10 s timeout, 4 a status message, 5 danmaku on or
 * off, 7 and 8 the danmaku code bar hidden and shown, 9 the danmaku code of a program, 300 the
 * stall check, -12 a menu value kept for 2 s (applied as if chosen).
 */
class PlayHandler extends Handler {
    /**
     * A weak reference, so pending messages don't keep a removed screen alive.
     */
    private final WeakReference<BasePlayFrag> ref;

    PlayHandler(BasePlayFrag frag) {
        ref = new WeakReference<BasePlayFrag>(frag);
    }

    @Override
    public void handleMessage(Message msg) {
        BasePlayFrag frag = ref.get();
        if (frag == null || frag.getActivity() == null) {
            return;
        }
        switch (msg.what) {
        case 1:
            if (frag.isMenuShown()) {
                frag.hideMenu(true);
            }
            break;
        case 4:
            BasePlayFrag.showLongToast(frag, String.valueOf(msg.obj));
            break;
        case 5:
            if (frag.danmakuEnabled) {
                frag.addDanmakuView();
            } else {
                frag.removeDanmakuView();
            }
            break;
        case 7:
            frag.hideControlBar();
            break;
        case 8:
            frag.showControlBar();
            // Each show re-arms the hide for 10 s later. An earlier pending 7 isn't removed, so it
            // can hide the bar sooner.
            sendEmptyMessageDelayed(7, 10000);
            break;
        case 9:
            // Both values come from the message's Bundle under "ename" and "programId". A missing
            // key gives null.
            frag.showDanmakuQrCode(msg.getData().getString("ename"), msg.getData().getString("programId"));
            break;
        case 300:
            BasePlayFrag.checkPlaybackStall(frag);
            break;
        case -12:
            // msg.obj must be an Integer. It and arg1 are passed to onMenuItemClicked unchanged.
            frag.onMenuItemClicked((Integer) msg.obj, msg.arg1);
            break;
        default:
            break;
        }
    }
}
