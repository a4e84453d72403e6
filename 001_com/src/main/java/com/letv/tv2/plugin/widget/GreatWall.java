/*
 * A vertically scrolling wall that stacks header views, one view per adapter item and footer views
 * inside a single vertical GreatWallLinearLayout. setAdapter registers the observer and calls
 * populate. populate rebuilds only the item views between the headers and the footers, while
 * addHeaderView and addFooterView keep their views at the two ends. After limitItems, populate
 * builds at most two item views, and each onScrollEnd appends one more until the adapter is used
 * up, which sets loadFinished. getFocusedRect turns the focused row, or the part it names through
 * IGetFocusRectInterface, into a screen rectangle.
 */
package com.letv.tv2.plugin.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.letv.tv2.plugin.PluginResources;

public class GreatWall extends FocuseVerticalScrollView implements
        View.OnClickListener {
    private Context context;
    private BaseAdapter adapter;
    /**
     * Registered on the adapter in setAdapter and removed from the previous adapter there, so only
     * the current adapter reports changes to this wall.
     */
    private final DataSetObserver adapterObserver = new WallDataObserver(this);
    /**
     * Read from resources while fields are initialised, which happens before initView runs, so the
     * container's bottom padding can use it.
     */
    public final int bottomPadding = (int) getResources().getDimension(
            PluginResources.greatWallBottomPadding);
    private LayoutInflater inflater;
    /**
     * Holds the headers at indices [0, headerCount), the item views after them and the footers in
     * the last footerCount slots; every index computed in this class relies on that order.
     */
    private GreatWallLinearLayout container;
    /**
     * Set by onClick and returned by isBlocking; volatile so a read on another thread sees the
     * latest write.
     */
    private volatile boolean clicking;
    private int headerCount;
    private int footerCount;
    private int defaultHeight = 800;
    private boolean autoLoad = true;
    /**
     * Set by limitItems; it makes populate stop at two item views and lets onScrollEnd add the
     * rest one at a time.
     */
    private boolean limitToTwo = false;
    private boolean loadFinished;

    public GreatWall(Context context) {
        super(context);
        initView(context);
    }

    public GreatWall(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GreatWall(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The scroll view gets this one direct child, and every header, item and footer goes into
        // it.
        container = new GreatWallLinearLayout(this.context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        container.setPadding(0, 0, 0, bottomPadding);
        addView(container);
    }

    /**
     * With 1 header, 1 footer and 5 children, the removeViews call drops the 3 views from index 1.
     * Each new view is taken from the adapter without a convertView and inserted at childCount -
     * footerCount, so items keep adapter order ahead of the footers. The adapter must already be
     * set.
     */
    final void populate() {
        // remove the item views between headers and footers
        container.removeViews(headerCount, container.getChildCount()
                - headerCount - footerCount);
        int numItems = this.adapter.getCount();
        if (limitToTwo && numItems > 2) {
            numItems = 2;
        }
        for (int i = 0; i < numItems; i++) {
            View child = this.adapter.getView(i, null, this);
            // insert before the footer views
            container.addView(child, container.getChildCount() - footerCount);
        }
    }

    @Override
    protected final void onScrollEnd() {
        // Each call adds at most one item view. For example, with 1 header, no footers, 2 item
        // views built and 5 adapter items, childViewSum is 2, so adapter position 2 is appended.
        // Once 5 item views exist, or the adapter has two or fewer items, loadFinished is set
        // instead.
        if (limitToTwo) {
            int numItems = this.adapter.getCount();
            // The count of real child view
            int childViewSum = container.getChildCount() - headerCount;
            // If the count of item is greater the child view's count, then add
            // child view
            if (childViewSum < numItems && numItems > 2) {
                View child = this.adapter.getView(childViewSum, null, this);
                // insert before the footer views
                container.addView(child, container.getChildCount()
                        - footerCount);
            } else {
                loadFinished = true;
            }
        } else {
            // Without the limit, populate has already built every item view, so loading counts as
            // finished at the first call.
            loadFinished = true;
        }
    }

    public final void addHeaderView(View view) {
        if (view != null && view.getParent() == null) {
            // Inserting at headerCount keeps headers in the order they were added and above any
            // items already built. A null view, or one that already has a parent, is ignored, so
            // the counts match the views held.
            container.addView(view, headerCount);
            headerCount++;
        }
    }

    public final void addFooterView(View view) {
        if (view != null && view.getParent() == null) {
            // Appended last; populate and onScrollEnd insert items before the last footerCount
            // views, so footers stay at the bottom.
            container.addView(view);
            footerCount++;
        }
    }

    public final void enableAutoLoad() {
        autoLoad = true;
    }

    public final void setAdapter(BaseAdapter baseAdapter) {
        // The old adapter is detached first so it no longer reaches this wall; baseAdapter must be
        // non-null, because it is registered and read at once.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(adapterObserver);
        }
        adapter = baseAdapter;
        adapter.registerDataSetObserver(adapterObserver);
        populate();
    }

    public final BaseAdapter getAdapter() {
        return adapter;
    }

    /**
     * limit items to 2
     */
    public final void limitItems() {
        limitToTwo = true;
    }

    @Override
    public final Rect getFocusedRect(View focusedView,
            boolean childHasFocus) {
        // Returns the highlight rectangle in screen coordinates. It is null when there is no
        // focused view, or when its IGetFocusRectInterface gives no rect or view. When
        // childHasFocus, the target's drawing rect is moved into this view's coordinates and then
        // shifted by this view's global top-left. For example, this view at (0,100) on screen and
        // a 200x150 row at (40,300) inside it give (40,400,240,550).
        Rect aimRect = null;
        if (childHasFocus) {
            Rect r1 = new Rect();
            this.getGlobalVisibleRect(r1);// current view's rect
            if (focusedView == null) {
                aimRect = null;
            } else if (focusedView instanceof IGetFocusRectInterface) {
                IGetFocusRectInterface fh = (IGetFocusRectInterface) focusedView;
                // isGetRectOrView chooses between a rect given relative to the focused view and a
                // separate view to frame; LessGalleryFlow takes the view path and returns its
                // selected item.
                if (fh.isGetRectOrView()) {
                    Rect fhRect = fh.getFocusRect();
                    if (fhRect == null) {
                        aimRect = null;
                    } else {
                        Rect r2 = new Rect();
                        focusedView.getDrawingRect(r2);// bounds
                        offsetDescendantRectToMyCoords(focusedView, r2);
                        // offset left of the fh rect
                        int left = r2.left + fhRect.left + r1.left;
                        // offset top of the fh rect
                        int top = r2.top + fhRect.top + r1.top;
                        // fhRect is relative to the focused view, so its corner is added to that
                        // view's offset and then to the screen offset, and its width and height
                        // are kept.
                        aimRect = new Rect(left, top, left + fhRect.width(),
                                top + fhRect.height());
                    }
                } else {
                    View focusView = fh.getFocusView();
                    if (focusView == null) {
                        aimRect = null;
                    } else {
                        Rect r2 = new Rect();
                        focusView.getDrawingRect(r2);
                        offsetDescendantRectToMyCoords(focusView, r2);
                        aimRect = new Rect(r2.left + r1.left, r2.top + r1.top,
                                r2.left + r2.width() + r1.left, r2.top
                                        + r2.height() + r1.top);
                    }
                }

            } else {
                Rect r2 = new Rect();
                focusedView.getDrawingRect(r2);
                offsetDescendantRectToMyCoords(focusedView, r2);
                aimRect = new Rect(r2.left + r1.left, r2.top + r1.top, r2.left + r2.width()
                                + r1.left, r2.top + r2.height() + r1.top);
            }
        } else {
            // Without child focus, each branch uses global visible rects, which cover only the
            // on-screen part of a view, so a partly scrolled-off view gives a smaller rect.
            if (focusedView == null) {
                aimRect = null;
            } else if (focusedView instanceof IGetFocusRectInterface) {
                IGetFocusRectInterface fh = (IGetFocusRectInterface) focusedView;
                if (fh.isGetRectOrView()) {
                    Rect fhRect = fh.getFocusRect();
                    if (fhRect == null) {
                        aimRect = null;
                    } else {
                        Rect r1 = new Rect();
                        focusedView.getGlobalVisibleRect(r1);
                        aimRect = new Rect(r1.left + fhRect.left, r1.top
                                + fhRect.top, r1.left + fhRect.left
                                + fhRect.width(), r1.top + fhRect.top
                                + fhRect.height());
                    }
                } else {
                    View focusView = fh.getFocusView();
                    if (focusView == null) {
                        aimRect = null;
                    } else {
                        Rect r1 = new Rect();
                        focusView.getGlobalVisibleRect(r1);
                        aimRect = new Rect(r1.left, r1.top, r1.left
                                + r1.width(), r1.top + r1.height());
                    }
                }

            } else {
                Rect r1 = new Rect();
                focusedView.getGlobalVisibleRect(r1);
                aimRect = new Rect(r1.left, r1.top, r1.left + r1.width(),
                        r1.top + r1.height());
            }
        }
        return aimRect;
    }

    /**
     * Only the first click is handled.
     */
    @Override
    public void onClick(View v) {
        if (!this.clicking) {
            this.clicking = true;
            // The clicked view's tag must be an Integer. The index skips the headers and counts
            // two container children per tag step, e.g. headerCount 1 and tag 2 give child 1 + 4 +
            // 1 = 6.
            int VisibilityChangingChildIndex = headerCount
                    + ((Integer) v.getTag()).intValue() * 2 + 1;
            container.getChildAt(VisibilityChangingChildIndex).getVisibility();
        }
    }

    /** True until the last item view is built; the rows keep their left and right keys until then. */
    public final boolean initView() {
        return !loadFinished;
    }

    /** True once a click is being handled; the rows then take no left or right keys. */
    public final boolean isBlocking() {
        return clicking;
    }
}
