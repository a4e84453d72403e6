/*
 * Builds a horizontal strip of text tabs from category data and reports where a focus frame should
 * go as tabs gain focus. setData must run first: it creates the Handler, reads sizes and colors,
 * builds one TextView per name and links their focus order. Tabs stay unfocusable until
 * enableTabFocus runs. selectTab colors the chosen tab and, when no tab is focused, stores it in
 * pendingFocusView; focusTab then focuses that view before anything else.
 */
package com.letv.letvsearch.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.core.utils.AsyncRunner;
import com.letv.letvsearch.SearchColors;
import com.letv.letvsearch.SearchDimens;
import com.letv.letvsearch.SearchStrings;
import com.letv.letvsearch.listener.FocusMoveListener;
import com.letv.letvsearch.model.SearchTypeData;

import java.util.ArrayList;

public class HorizontalNavigationView extends HorizontalScrollView implements View.OnKeyListener {
    /**
     * Same order as categoryNames; each tab's id equals its index and its tag holds its name.
     */
    ArrayList<TextView> tabViews;
    private Context context;
    private LinearLayout tabContainer;
    private ArrayList<String> categoryNames;
    FocusMoveListener focusListener;
    int selectedColor;
    private int unselectedColor;
    private int tabTextSize;
    private int tabPadding;
    int leftOffset;
    int topOffset;
    int bottomOffset;
    int firstLeftOffset;
    int firstWidthOffset;
    Handler handler;
    /**
     * Once set, focusTab focuses this view whatever type it is given.
     */
    TextView pendingFocusView;
    /** 切换间隔100ms */
    private final int switchDelay = 100;
    /** 频繁切换间隔事件 */
    private final int debounceInterval = 1000;
    Long lastKeyTime = null;
    private boolean keyBlocked = true;

    public HorizontalNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Trims each name and appends one extra label only when at least one name was added; for
     * example " Film" and "TV " give ["Film", "TV", extra label]. Null input gives null, which
     * stops setData early.
     */
    private ArrayList<String> buildCategoryNames(ArrayList<SearchTypeData> typeDataList) {
        if (typeDataList == null) {
            return null;
        }

        ArrayList<String> categoryNames = new ArrayList<String>();
        for (SearchTypeData typeData : typeDataList) {
            categoryNames.add(typeData.categoryName.trim());
        }

        if (categoryNames.size() != 0) {
            categoryNames.add(context.getString(SearchStrings.navExtraTab));
        }

        return categoryNames;
    }

    // Reports the focus frame bounds for a tab; the first tab uses its own offsets.
    void moveFocusTo(View tab) {
        int[] location = new int[2];
        tab.getLocationOnScreen(location);
        int width = tab.getWidth();
        // For example, a tab at screen x 200, width 100, with leftOffset 10 gives x 210 and width
        // 100. As the first tab, with firstLeftOffset 5 and firstWidthOffset 20, it gives x 195
        // and width 120.
        int x = location[0] + leftOffset;
        if (tab.equals(tabViews.get(0))) {
            width = firstWidthOffset + tab.getWidth();
            x = location[0] - firstLeftOffset;
        }
        focusListener.onFocusMove(width, tab.getHeight() + bottomOffset, x, location[1] - topOffset);
    }

    /**
     * Uses the Handler created in setData, so setData must have run first; the task runs two
     * seconds later.
     */
    void postTabSwitch(String type) {
        handler.postDelayed(new TabSwitchTask(this, type), 2000L);
    }

    /**
     * A null time, or one only 500 ms old, gives false; the result is true once at least 1000 ms
     * have passed.
     */
    boolean isDebounceElapsed(Long time) {
        return time != null && System.currentTimeMillis() - time >= debounceInterval;
    }

    /**
     * Because tab ids equal indexes, the first tab's left target (id 0) and the last tab's right
     * target are the tab itself. Middle tabs point to their neighbours, and the remaining
     * directions use the default focus search.
     */
    private void linkFocusOrder() {
        if (tabViews == null || tabViews.size() == 0) {
            return;
        }

        for (int i = 0; i < tabViews.size(); ++i) {
            TextView tabView = tabViews.get(i);
            if (i == 0) {
                tabView.setNextFocusLeftId(0);
            } else if (i == tabViews.size() - 1) {
                tabView.setNextFocusRightId(i);
            } else {
                tabView.setNextFocusLeftId(i - 1);
                tabView.setNextFocusRightId(i + 1);
            }
        }
    }

    /**
     * The container and every tab share one layout params object, wrap-content wide and
     * match-parent high. Tabs after the first get left padding of tabPadding.
     */
    private void createTabs() {
        tabViews = new ArrayList<TextView>();
        android.widget.FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
                android.widget.FrameLayout.LayoutParams.MATCH_PARENT);

        tabContainer = new LinearLayout(context);
        tabContainer.setLayoutParams(lp);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < categoryNames.size(); ++i) {
            TextView tabView = new TextView(context);
            tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
            tabView.setText(categoryNames.get(i));
            tabView.setTextColor(Color.WHITE);
            tabView.setFocusable(false);
            tabView.setLayoutParams(lp);
            tabView.setTag(categoryNames.get(i));
            tabView.setOnKeyListener(this);
            tabView.setId(i);
            if (i != 0) {
                tabView.setPadding(tabPadding, 0, 0, 0);
            }
            tabView.setOnFocusChangeListener(new TabFocusChangeListener(this));
            tabViews.add(tabView);
            tabContainer.addView(tabView);
        }

        addView(tabContainer);
    }

    final void resetTabColors() {
        if (tabViews != null) {
            for (TextView view : tabViews) {
                view.setTextColor(unselectedColor);
            }
        }
    }

    void disableTabFocus() {
        if (tabViews != null) {
            for (TextView textView : tabViews) {
                textView.setFocusable(false);
            }
        }
    }

    /**
     * An empty type does nothing. Otherwise each tab whose tag equals the type requests focus, and
     * a type with no match changes nothing.
     */
    public final void focusTab(String type) {
        if (TextUtils.isEmpty(type)) {
            return;
        }

        if (pendingFocusView != null) {
            pendingFocusView.requestFocus();
            return;
        }

        if (tabViews == null || tabViews.size() == 0) {
            return;
        }

        for (TextView view : tabViews) {
            if (type.equals(view.getTag().toString())) {
                view.requestFocus();
            }
        }
    }

    /**
     * The context, Handler and listener are stored before the early return. Run it only once per
     * view, because createTabs adds a child each time and a HorizontalScrollView accepts only one
     * direct child.
     */
    public final void setData(ArrayList<SearchTypeData> typeDataList, Context context, FocusMoveListener focusListener) {
        this.context = context;
        this.handler = new Handler();
        this.categoryNames = buildCategoryNames(typeDataList);
        this.focusListener = focusListener;

        if (categoryNames == null || categoryNames.size() == 0 || this.context == null) {
            return;
        }

        leftOffset = (int) this.context.getResources().getDimension(SearchDimens.navFocusLeftOffset);
        firstLeftOffset = (int) this.context.getResources().getDimension(SearchDimens.navFirstFocusLeftOffset);
        topOffset = (int) this.context.getResources().getDimension(SearchDimens.navFocusTopOffset);
        bottomOffset = (int) this.context.getResources().getDimension(SearchDimens.navFocusHeightOffset);
        firstWidthOffset = (int) this.context.getResources().getDimension(SearchDimens.navFirstFocusWidthOffset);
        tabTextSize = (int) this.context.getResources().getDimension(SearchDimens.navTabTextSize);
        tabPadding = (int) this.context.getResources().getDimension(SearchDimens.navTabPadding);
        selectedColor = this.context.getResources().getColor(SearchColors.navTabSelected);
        unselectedColor = this.context.getResources().getColor(SearchColors.navTabNormal);

        createTabs();

        linkFocusOrder();
    }

    public final void setKeyBlocked(boolean block) {
        keyBlocked = block;
    }

    public final boolean hasFocusedTab() {
        if (tabViews != null) {
            for (TextView textView : tabViews) {
                if (textView.isFocused()) {
                    return true;
                }
            }
        }

        return false;
    }

    public final void enableTabFocus() {
        if (tabViews != null) {
            for (TextView textView : tabViews) {
                textView.setFocusable(true);
            }
        }
    }

    /**
     * If any tab is focused, TabFocusTask is posted, and the method returns before recolouring
     * unless the matched tab is the focused one. Otherwise the match becomes pendingFocusView and
     * gets focus after switchDelay. Recolouring sets every tab to unselectedColor and the match to
     * selectedColor.
     */
    public final void selectTab(String type) {
        if (TextUtils.isEmpty(type)) {
            return;
        }

        if (tabViews == null) {
            return;
        }

        for (int i = 0; i < tabViews.size(); ++i) {
            final TextView view = tabViews.get(i);
            if (type.equals(view.getTag().toString())) {
                // 如果有标签获取焦点则不设置焦点.
                if (hasFocusedTab()) {
                    AsyncRunner.post(new TabFocusTask(this));

                    if (!view.isFocused()) {
                        return;
                    }
                } else {
                    pendingFocusView = view;
                    new Handler().postDelayed(new RequestTabFocusTask(this, view), switchDelay);
                }

                resetTabColors();
                view.setTextColor(selectedColor);
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Consumes the key only while keyBlocked is false; with the default true, keys pass on.
        return !keyBlocked;
    }
}
