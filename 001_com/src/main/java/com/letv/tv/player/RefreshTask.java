package com.letv.tv.player;

/**
 * A refresh pass of the live ticket page: the shared focus frame moves onto the focused view.
 */
class RefreshTask implements Runnable {
    private final LivePurchaseFrag frag;

    RefreshTask(LivePurchaseFrag frag) {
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
