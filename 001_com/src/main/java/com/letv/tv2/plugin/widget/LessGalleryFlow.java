/*
 * A single row that builds one child view per adapter item and keeps the selection itself.
 * Children never take focus; instead the row moves selectedPosition on left and right keys and
 * stops at both ends. Each move redraws the focus decorations and reports the new item's screen
 * rect to the focus listener. Moves are ignored while the attached wall is scrolling. The first
 * layout after setAdapter sets item margins, and through IGetFocusRectInterface the row hands its
 * selected child to the wall to frame.
 */
package com.letv.tv2.plugin.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public class LessGalleryFlow extends LinearLayout implements FocusRectProvider,
        IGetFocusRectInterface, IGalleryFlow {

    private final Context context;
    // 不超过1个焦点view,默认selected view.
    private int selectedPosition;
    private BaseAdapter adapter;
    private AdapterView.OnItemClickListener itemClickListener;
    /**
     * Set by setAdapter and cleared by the next onLayout, so margins are applied once per adapter.
     */
    private boolean needsLayout;
    private int spacing = 0;
    private GreatWall wall;
    private FocusMoveListener focusListener;

    /**
     * The space between items<br>
     * default is 0
     * 
     * @param spacing
     */
    public final void setSpacing(int spacing) {
        // Read by onLayout only while needsLayout is set, that is, on the first layout after
        // setAdapter.
        this.spacing = spacing;
        onSizeChanged(0, 0, 0, 0);
    }

    public LessGalleryFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Children never get focus; the row itself is focused and clicked, and selectedPosition
        // stands in for the focused item.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        setFocusable(true);
        setClickable(true);
        setLongClickable(true);
    }

    public LessGalleryFlow(Context context) {
        super(context);
        this.context = context;
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        setFocusable(true);
        setClickable(true);
        setLongClickable(true);
    }

    public final void setOnItemClickListener(
            android.widget.AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public final void setAdapter(BaseAdapter baseadapter) {
        adapter = baseadapter;
        // Every item view is built at once, with no view reuse, after the old children are
        // dropped.
        int count = baseadapter.getCount();
        removeAllViews();
        for (int i = 0; i < count; i++) {
            addView(baseadapter.getView(i, null, this));
        }
        needsLayout = true;
    }

    public final void setWall(GreatWall wall) {
        this.wall = wall;
    }

    public final void setFocusListener(FocusMoveListener focusListener) {
        this.focusListener = focusListener;
    }

    public final void setSelectedPosition(int mSelectedPosition) {
        this.selectedPosition = mSelectedPosition;
    }

    @Override
    protected void onFocusChanged(boolean hasWindowFocus, int direction,
            Rect previouslyFocusedRect) {
        // Gaining focus lights up the selected item's decorations; losing it clears them on every
        // item.
        updateFocusViews(hasWindowFocus);
        super.onFocusChanged(hasWindowFocus, direction, previouslyFocusedRect);
    }

    private void updateFocusViews(boolean hasWindowFocus) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View itemView = getChildAt(i);
            // Each child must be a ViewGroup whose first child contains the view tagged
            // focusedsingle, and that view must be a NoAntiImageView. Only the selected item's one
            // is shown while the row is focused; the others are hidden.
            ViewGroup item = (ViewGroup) itemView;
            // Single
            NoAntiImageView singleView = (NoAntiImageView) item.getChildAt(0)
                    .findViewWithTag("focusedsingle");
            if (singleView != null) {
                if (i == selectedPosition && hasWindowFocus) {
                    singleView.setVisibility(View.VISIBLE);
                    singleView.setSelected(true);
                } else {
                    singleView.setVisibility(View.INVISIBLE);
                }
            }
            // MarqueeText
            View marquee = itemView.findViewWithTag("focusedmarquee");
            MarqueeTextView marqueeView = null;
            if (marquee != null && marquee instanceof MarqueeTextView) {
                marqueeView = (MarqueeTextView) marquee;
            }
            if (marqueeView != null) {
                if (i == selectedPosition && hasWindowFocus) {
                    marqueeView.setMarqueeEnabled(true);
                    marqueeView.setSelected(true);
                } else {
                    marqueeView.setSelected(false);
                    marqueeView.setMarqueeEnabled(false);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;
        // swallow keys while the wall reports busy
        if (wall != null && wall.isScrolling()) {
            consumed = true;
        } else {
            switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Already at the first item
                if (selectedPosition == 0 && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    consumed = true;
                    break;
                }

                int count = getChildCount();
                // Already at the last item
                if (selectedPosition == count - 1
                        && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    // Consuming the key at either end keeps focus from leaving the row sideways;
                    // e.g. with 5 items and selectedPosition 4, RIGHT changes nothing.
                    consumed = true;
                    break;
                }

                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    selectedPosition--;
                } else {
                    selectedPosition++;
                }
                if (focusListener != null) {
                    int girdIndex = 0;
                    // The row's tag, when set, must be an Integer grid index; otherwise 0 is
                    // reported.
                    if (this.getTag() != null) {
                        Integer tmp = (Integer) this.getTag();
                        girdIndex = tmp;
                    }
                    View selectedView = this.getChildAt(selectedPosition);
                    if (selectedView != null) {
                        final Rect rect = new Rect();
                        selectedView.getGlobalVisibleRect(rect);
                        focusListener.onFocusMoved(this, girdIndex, selectedPosition,
                                rect.left, rect.top, rect.width(), rect.height());
                    }
                }
                updateFocusViews(true);
                consumed = true;
                break;
            default:
                consumed = super.onKeyDown(keyCode, event);
                break;
            }
        }
        return consumed;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (needsLayout) {
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                View item = getChildAt(i);
                if (i == 0) {
                    // 控制最左边第一个item的偏移量
                    int left = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight())
                            / 2
                            + getPaddingLeft()
                            - item.getMeasuredWidth()
                            / 2;
                    // left starts by centring the first item in the content width, then steps back
                    // by item width plus spacing while it exceeds one step. For example, width
                    // 1920, no padding, item 300 and spacing 20 give 960 - 150 = 810, then 490,
                    // then 170. The spaceLen > 0 test keeps the loop finite when width plus
                    // spacing is not positive.
                    int spaceLen = item.getMeasuredWidth() + spacing;
                    while (spaceLen > 0 && left > spaceLen * 1) {
                        left -= spaceLen;
                    }
                    LayoutParams flp = (LayoutParams) item.getLayoutParams();
                    // Only the first item gets a left margin; it and the middle items get spacing
                    // on the right, and the last item gets none.
                    flp.setMargins(left, 0, spacing, 0);
                    item.setLayoutParams(flp);
                } else if (i < count - 1) {
                    LayoutParams flp = (LayoutParams) item.getLayoutParams();
                    flp.setMargins(0, 0, spacing, 0);
                    item.setLayoutParams(flp);
                }
            }
            // Cleared so the layout pass requested by setLayoutParams does not apply the margins
            // again.
            needsLayout = false;
        }
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public boolean performClick() {
        if (itemClickListener != null) {
            // Reports the selected child with a null parent and selectedPosition as both position
            // and id; the click counts as handled even with no listener.
            View view = getChildAt(selectedPosition);
            itemClickListener.onItemClick(null, view, selectedPosition,
                    selectedPosition);
        }
        return true;
    }

    @Override
    public int getRealSelectedPostion() {
        return selectedPosition;
    }

    @Override
    public Rect getFocusRect() {
        return null;
    }

    /**
     * Returning false makes the wall call getFocusView, which gives the selected child, so the
     * highlight follows selectedPosition; getFocusRect's null is then never read.
     */
    @Override
    public boolean isGetRectOrView() {
        return false;
    }

    @Override
    public View getFocusView() {
        View selectedView = this.getChildAt(selectedPosition);
        return selectedView;
    }

    /** IGalleryFlow's names for this row's wall, first item and focus listener. */
    @Override
    public void setGreatWall(GreatWall wall) {
        setWall(wall);
    }

    @Override
    public void reset() {
        // Only moves the selection back to the first item; the decorations update on the next
        // focus change or key press.
        setSelectedPosition(0);
    }

    @Override
    public void setOnGalleryItemFocusListener(final OnGalleryFlowItemFocusListener l) {
        // The grid index is dropped, and width and height become bottom and right; e.g. left 170,
        // top 400 and 300x150 give 170, 400, 550, 470, followed by this row's horizontal scroll.
        setFocusListener((view, id, pos, left, top, width, height) -> l.onGalleryFlowItemFocus(view, pos, left, top,
                top + height, left + width, getScrollX()));
    }
}
