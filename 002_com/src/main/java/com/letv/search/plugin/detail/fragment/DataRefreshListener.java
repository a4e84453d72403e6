/*
 * Single-method callback that asks an implementer to reload its data.
 */
package com.letv.search.plugin.detail.fragment;

public interface DataRefreshListener {
    public void refreshData();
}
