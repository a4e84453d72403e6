package com.letv.tv.player;

import android.os.Handler;
import android.os.Looper;

/**
 * The live ticket page's handler on the main thread: its refresh passes and the answers of its
 * tasks run through it.
 */
class RefreshHandler extends Handler {
    RefreshHandler(LivePurchaseFrag frag) {
        // The main looper is used; the screen passed in is not kept.
        super(Looper.getMainLooper());
    }
}
