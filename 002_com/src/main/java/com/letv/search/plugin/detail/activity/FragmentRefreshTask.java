/*
 * A Runnable that calls onPageChanged on the fragment it was built with, so whoever runs it
 * decides when that refresh happens.
 */
package com.letv.search.plugin.detail.activity;

import com.letv.search.plugin.detail.fragment.DetailBaseFragment;

final class FragmentRefreshTask implements Runnable {

    final DetailActivity activity;
    final DetailBaseFragment fragment;

    FragmentRefreshTask(final DetailActivity activity, final DetailBaseFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.onPageChanged();
    }
}
