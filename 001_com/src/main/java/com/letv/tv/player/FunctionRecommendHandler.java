package com.letv.tv.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The recommendation menu's handler on the main thread: 1 ticks the remaining time (a minute),
 * 2 the album's collect state is in, 3 the viewer is signed out, 4 the album was collected,
 * 5 it was uncollected, 6 loading (arg1 1) or not.
 */
class FunctionRecommendHandler extends Handler {
    private final FunctionRecommendFrag frag;

    FunctionRecommendHandler(FunctionRecommendFrag frag) {
        super(Looper.getMainLooper());
        this.frag = frag;
    }

    @Override
    public void handleMessage(Message msg) {
        // Every case touches the menu's views, so messages that arrive after detach or view
        // teardown are dropped.
        if (frag.getActivity() == null || frag.getView() == null) {
            return;
        }
        switch (msg.what) {
        case 1:
            FunctionRecommendFrag.updateRemainingTime(frag, msg);
            break;
        case 2:
            FunctionRecommendFrag.onCollectStatusLoaded(frag);
            break;
        case 3:
            FunctionRecommendFrag.showLoggedOutState(frag);
            break;
        case 4:
            FunctionRecommendFrag.markCollected(frag);
            break;
        case 5:
            FunctionRecommendFrag.markUncollected(frag);
            break;
        case 6:
            // Only arg1 1 shows loading; any other value hides it.
            FunctionRecommendFrag.showLoading(frag, msg.arg1 == 1);
            break;
        // Unknown codes are ignored.
        default:
            break;
        }
    }
}
