package com.letv.tv.player;

import com.letv.core.exception.DataException;

/**
 * The video a search sent (its id): played in the player.
 */
class LesoPlayTask implements Runnable {
    private final WelcomeActivity fragment;

    LesoPlayTask(WelcomeActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The start is posted to the main handler. A DataException there sends LOAD_ERROR to the
        // same handler instead of escaping.
        fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    WelcomeActivity.startPlayFromBundle(fragment);
                } catch (DataException e) {
                    fragment.handler.sendEmptyMessage(WelcomeHandler.LOAD_ERROR);
                }
            }
        });
    }
}
