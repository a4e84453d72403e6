/*
 * Single-method callback that asks an implementer to redraw its view.
 */
package com.letv.search.plugin.detail.fragment;

public interface ViewRefreshListener {
    public void refreshView();
}
