package com.letv.tv.player;

/** The help column's entry, chosen a second ago: the bug report page opens. */
class StreamSelectTask implements Runnable {
    private final BasePlayFrag frag;

    StreamSelectTask(BasePlayFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        // This runs a second later; it is skipped if the screen has closed meanwhile.
        if (frag.getActivity() != null) {
            BasePlayFrag.showBugSubmitOf(frag);
        }
    }
}
