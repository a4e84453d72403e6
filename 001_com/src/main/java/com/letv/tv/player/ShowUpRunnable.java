package com.letv.tv.player;

/**
 * The player menu's top row shown: the shared focus frame moves onto its focused tab.
 */
class ShowUpRunnable implements Runnable {
    private final BaseFrag frag;

    ShowUpRunnable(BaseFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        // There is no move without the static shared player or while the screen is detached.
        if (frag.getActivity() != null && BaseFrag.sharedPlayer != null) {
            BaseFrag.sharedPlayer.moveFocus();
        }
    }
}
