package com.letv.tv.player;

/** Hides or shows the menu (posted, so it opens once the menu view is laid out) of a playing screen. */
class ShowMenuTask implements Runnable {
    private final BasePlayFrag frag;

    ShowMenuTask(BasePlayFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        // There is no attachment check here; showMenu decides.
        frag.showMenu();
    }
}
