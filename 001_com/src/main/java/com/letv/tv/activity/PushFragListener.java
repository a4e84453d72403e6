package com.letv.tv.activity;

/**
 * Told when a menu page shown over the home page closes, and whether the menu key closed it.
 */
public interface PushFragListener {
    void onFragmentDestroyed(boolean menuPressed);
}
