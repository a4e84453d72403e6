package com.letv.tv.player;

/**
 * The player menu's bottom bar shown: the shared focus frame moves onto its focused item.
 */
class MoveFocusRunnable implements Runnable {
    private final BaseFrag frag;

    MoveFocusRunnable(BaseFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        // sharedPlayer is static and may be null, so both checks run on every call.
        if (frag.getActivity() != null && BaseFrag.sharedPlayer != null) {
            BaseFrag.sharedPlayer.moveFocus();
        }
    }
}
