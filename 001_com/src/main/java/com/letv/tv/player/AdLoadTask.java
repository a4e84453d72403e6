package com.letv.tv.player;

/**
 * The adverts are ready: the first one shows, and the upgrade check starts.
 */
class AdLoadTask implements Runnable {
    private final WelcomeActivity fragment;

    AdLoadTask(WelcomeActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The work is posted to the main thread. A screen destroyed in the meantime gets neither
        // the ad nor the upgrade check.
        fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                if (!fragment.destroyed) {
                    WelcomeActivity.showNextAd(fragment);
                    WelcomeActivity.requestUpgrade(fragment, fragment.isExternal);
                }
            }
        });
    }
}
