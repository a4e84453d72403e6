package com.letv.tv.player;

/** A player's message, shown to the user as a long toast. */
class ShowMessageTask implements Runnable {
    private final BasePlayFrag frag;
    private final String message;

    ShowMessageTask(BasePlayFrag frag, String message) {
        this.frag = frag;
        this.message = message;
    }

    @Override
    public void run() {
        // The static helper shows the text against this screen.
        BasePlayFrag.showLongToast(frag, message);
    }
}
