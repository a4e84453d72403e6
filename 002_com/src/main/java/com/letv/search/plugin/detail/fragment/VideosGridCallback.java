/*
 * Receives a videos grid's page count and its currently selected page.
 */
package com.letv.search.plugin.detail.fragment;

public interface VideosGridCallback {
    public void onGridSized(int pageCount);

    public void onPageSelected(int position);
}
