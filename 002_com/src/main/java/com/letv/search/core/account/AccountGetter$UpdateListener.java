package com.letv.search.core.account;

/**
 * Called after each account read attempt, whether or not it succeeded.
 */
public interface AccountGetter$UpdateListener {
    void onAccountUpdated();
}
