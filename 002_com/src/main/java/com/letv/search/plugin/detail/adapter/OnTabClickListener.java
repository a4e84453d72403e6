/*
 * Notified of tab clicks, and of default tabs when they are bound.
 */
package com.letv.search.plugin.detail.adapter;

import android.view.View;

public interface OnTabClickListener {
    void onTabClick(View view);
}
