package com.letv.tv.activity;

/**
 * The home page's watcher of the prompts and menu pages shown over it: told when one closes (and
 * whether the menu key closed it) and whether a prompt still shows.
 */
public interface PushFragListener {
    void onFragmentDestroyed(boolean menuPressed);

    void setShowing(boolean showing);
}
