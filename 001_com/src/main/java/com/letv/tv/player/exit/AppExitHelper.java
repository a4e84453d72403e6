package com.letv.tv.player.exit;

import com.letv.tv.player.BaseFrag;

/**
 * What the oldest player does before its process ends.
 */
public class AppExitHelper {

    /** The shared player view is let go. */
    public static void prepareExit() {
        // A static call, so no fragment instance is needed here.
        BaseFrag.releasePlayer();
    }
}
