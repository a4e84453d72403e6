/*
 * Contract for a wall driven by a BaseAdapter, with header and footer views, a show and hide
 * animation duration, and item expand animation.
 */
package com.letv.tv2.plugin.widget;

import android.view.View;
import android.widget.BaseAdapter;

public interface IGreatWallManager {

    BaseAdapter getAdapter();

    void setAdapter(BaseAdapter adapter);

    void addHeaderView(View headerView);

    void removeHeaderView(View headerView);

    void addFooterView(View footerView);

    void removeFooterView(View footerView);

    void setShowAndHideAnimationDuration(int duration);

    void setItemExpandableAnimation(boolean displayContent);

    /**
     * Title and content visibility are set per item position.
     */
    void setItemTitleVisible(int position, boolean displayContent);

    void setItemContentVisible(int position, boolean displayContent);

}
