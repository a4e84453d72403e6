/*
 * Callbacks for home-screen changes, implemented by listeners and by the dispatcher that relays
 * them.
 */
package com.letv.core.home;

public interface HomeEventListener {
    void notifyHistoryChanged();

    void notifyCollectChanged();

    void notifyGuessYouLikeChange();

    void onHomeBgChanged(String url);

    void onNetworkChanged(boolean isNetAvailable);

    void onLoginChanged();

}
