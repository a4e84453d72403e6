package com.letv.tv.player;

/**
 * The welcome screen's start data, after the upgrade check: the login by its token, the live
 * channels, the menus, the home tags and the price package; then the screen goes on.
 */
class StartupDataThread extends Thread {
    private final WelcomeActivity fragment;

    StartupDataThread(WelcomeActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Read here, before the loads, so the handler's DATA_READY branch can choose what to play
        // from it.
        fragment.extras = fragment.activity.getIntent().getExtras();
        WelcomeActivity.loginByToken(fragment);
        WelcomeActivity.loadLiveChannels(fragment);
        WelcomeActivity.loadMenus(fragment);
        WelcomeActivity.loadHomeTags(fragment);
        WelcomeActivity.loadPackageType(fragment);
        // Sent only after every load above has returned.
        fragment.handler.sendEmptyMessage(WelcomeHandler.DATA_READY);
    }
}
