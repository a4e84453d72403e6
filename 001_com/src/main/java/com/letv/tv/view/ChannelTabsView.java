/*
 * Builds a horizontal row of TabView tabs, one per ChannelTagModel, tracks which tab is selected,
 * and reports selection changes to an OnTabSelectedListener. setTagList and setTagListAndSelection
 * rebuild the tab views through initTabListWithData and then select a tab. Clicks pass through
 * TabOnClickListener, which reads each tab's position from its view tag. mSelected indexes both
 * mTagTabs and mMenuList, which are kept parallel.
 */
package com.letv.tv.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.letv.core.scaleview.ScaleLinearLayout;
import com.letv.tv.R;
import com.letv.tv.detail.util.LetvKeyEventUtils;
import com.letv.tv.http.model.ChannelTagModel;

import java.util.ArrayList;
import java.util.List;

public class ChannelTabsView extends ScaleLinearLayout {

    public interface OnTabSelectedListener {

        void onTabSelected(int index, ChannelTagModel tag);
    }

    private final Context mContext;

    private OnTabSelectedListener mTabSelectedListener;

    private String mChannelId;

    private List<ChannelTagModel> mMenuList;

    /**
     * Rebuilding the list does not reset this; only setSelection changes it.
     */
    private int mSelected = 0;

    private final TabOnClickListener mTabClickListener;

    private ArrayList<TabView> mTagTabs;

    /**
     * Pixel gap placed to the right of each tab except the last.
     */
    private final int mNavItemMargin;

    /**
     * Pixel margin on the outer side of the first and last tabs.
     */
    private final int mNavFirstOrLastMargin;

    public ChannelTabsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setFocusable(true);
        setOrientation(LinearLayout.HORIZONTAL);
        mNavItemMargin = getResources().getDimensionPixelSize(R.dimen.dimen_47dp);
        mNavFirstOrLastMargin = getResources().getDimensionPixelSize(R.dimen.dimen_64dp);
        mTabClickListener = new TabOnClickListener();
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // Focus entering this view always goes to the selected tab, whatever the direction or
        // previous rect. It returns false when no tab exists at that index.
        return (getTabView(mSelected) != null) ? getTabView(mSelected).requestFocus() : false;
    }

    public String getChannelId() {
        return mChannelId;
    }

    public void setTabSelectedListener(OnTabSelectedListener listener) {
        mTabSelectedListener = listener;
    }

    /**
     * Selects the first tab without notifying the listener.
     */
    public void setTagList(String id, List<ChannelTagModel> menuList) {
        initTabListWithData(id, menuList);
        setSelection(0, false);
    }

    /**
     * Selects the tab whose tag id matches and notifies the OnTabSelectedListener
     *
     * @param menuList menu data
     * @param text     tag id of the tab to be selected
     */
    public void setTagListAndSelection(String id, String text, List<ChannelTagModel> menuList) {
        initTabListWithData(id, menuList);
        // menuList must be non-null and every tag id non-null here. If no id equals text, no
        // selection is made and mSelected keeps its old value.
        int len = menuList.size();
        for (int i = 0; i < len; i++) {
            if (menuList.get(i).getTagId().equals(text)) {
                setSelection(i, true);
                break;
            }
        }
    }

    public void setSelection(int position) {
        setSelection(position, true);
    }

    public void setSelectionInitial() {
        setSelection(0, false);
    }

    private void setSelection(int position, boolean needNotify) {
        // An empty list or an index past the end leaves the selection unchanged.
        if (mTagTabs == null || mTagTabs.size() <= 0 || position >= mTagTabs.size()) {
            return;
        }
        // Order matters: the old tab is deselected, the new one is selected and focused, and only
        // then is the listener called, so getCurrentMenu already returns the new tag.
        TabView lastTabView = getTabView(mSelected);
        if (lastTabView != null) {
            lastTabView.setSelected(false);
        }

        mSelected = position;
        TabView tabView = mTagTabs.get(position);
        if (tabView != null) {
            tabView.setSelected(true);
            tabView.requestFocus();
        }
        if (mTabSelectedListener != null && needNotify) {
            mTabSelectedListener.onTabSelected(position, getCurrentMenu());
        }
    }

    public int getSelection() {
        return mSelected;
    }

    public TabView getTabView(int index) {
        // Returns null for an index past the end or before any list is built.
        return mTagTabs != null && mTagTabs.size() > index ? mTagTabs.get(index) : null;
    }

    public ChannelTagModel getCurrentMenu() {
        return mMenuList != null ? mMenuList.get(mSelected) : null;
    }

    public boolean onBackPressed() {
        boolean consumed = false;

        // Back jumps to the first tab and notifies the listener. It returns false when the first
        // tab is already selected, so the caller can handle back itself.
        if (mSelected > 0) {
            setSelection(0);
            consumed = true;
        }

        return consumed;
    }

    public boolean isLabelNeedLoadNextPage() {
        ChannelTagModel tag = getCurrentMenu();
        // Returns false when no menu list is set.
        return tag != null
                && (tag.getTitleDataType() == 10 || tag
                .getTitleDataType() == 13);
    }

    private void initTabListWithData(String channelId, List<ChannelTagModel> menuList) {
        mChannelId = channelId;
        mMenuList = menuList;
        // Clearing the views here is what removes old tabs for an empty list, because showTabList
        // returns early in that case.
        removeAllViews();
        generateTabList();
        showTabList();
    }

    /**
     * An empty or null list leaves mTagTabs empty, so no tab is shown.
     */
    private void generateTabList() {

        mTagTabs = new ArrayList<>();
        if (mMenuList != null && mMenuList.size() > 0) {
            int size = mMenuList.size();
            for (int i = 0; i < size; i++) {
                ChannelTagModel tag = mMenuList.get(i);
                TabView tabView = new TabView(mContext);
                tabView.getName().setText(tag.getTagName());
                // The position is stored on the view so the single shared click listener can tell
                // which tab was clicked.
                tabView.setTag(R.id.tag_view_holder_object, Integer.valueOf(i));
                // With a single tab, only the i == 0 branch runs, so it blocks the left key but
                // not the right.
                if (i == 0) {// 两端不能移动，成为焦点监听
                    tabView.setOnKeyListener(LetvKeyEventUtils.stopKeyLeftListener);
                } else if (i == (size - 1)) {
                    tabView.setOnKeyListener(LetvKeyEventUtils.stopKeyRightListener);
                } else {
                    tabView.setOnKeyListener(null);
                }
                tabView.setOnClickListener(mTabClickListener);
                mTagTabs.add(tabView);
            }
        }
    }

    private void showTabList() {
        if (mTagTabs == null || mTagTabs.size() <= 0) {
            return;
        }
        removeAllViews();
        int size = mTagTabs.size();
        for (int i = 0; i < size; i++) {
            LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // With three tabs the spacing is 64dp, tab, 47dp, tab, 47dp, tab, 64dp (as pixel
            // sizes). A single tab takes only the first branch, so it gets no outer right margin.
            if (i == 0) {
                layoutParams.setMargins(mNavFirstOrLastMargin, 0, mNavItemMargin, 0);
            } else if (i == (size - 1)) {
                layoutParams.setMargins(0, 0, mNavFirstOrLastMargin, 0);
            } else {
                layoutParams.setMargins(0, 0, mNavItemMargin, 0);
            }
            mTagTabs.get(i).setLayoutParams(layoutParams);
            addView(mTagTabs.get(i));
        }
    }

    private class TabOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            int index = (Integer) view.getTag(R.id.tag_view_holder_object);
            // Clicking the tab that is already selected does nothing, so the listener is not
            // notified again.
            if (index != mSelected) {
                setSelection(index);
            }
        }
    }

}
