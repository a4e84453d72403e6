package com.letv.plugin.menuview.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.plugin.menuview.widget.adapter.ItemDataAdapter;
import com.letv.plugin.menuview.widget.adapter.ItemViewHolder;
import com.letv.plugin.menuview.widget.listener.MenuSelectListener;
import com.letv.plugin.menuview.widget.model.MenuItemData;
import com.letv.tv.R;
import com.letv.tv.wheelsearch.callback.SearchCallback;

import java.util.ArrayList;

/**
 * HorizontalScrollView accepts only a single child, so contentLayout is the only direct child and
 * every column lives inside it. Code throughout this class finds a column's header and wheel by
 * position, as child 0 and child 1 of its row.
 */
public class MenuView extends HorizontalScrollView {
    /**
     * Dimension fields are read in initializers, which run after the superclass constructor, so
     * getResources() already works here. Each value is a dp or sp resource converted to pixels and
     * truncated to int.
     */
    private final int textPadding = (int) getResources().getDimension(
            R.dimen.dimen_26_7dp);
    private final int topPadding = (int) getResources().getDimension(
            R.dimen.dimen_26_7dp);
    /**
     * Padding for the preview icon, in setPadding order: left, top, right, bottom.
     */
    private final int[] imagePadding = new int[] {
            (int) getResources().getDimension(R.dimen.dimen_33_4dp),
            (int) getResources().getDimension(R.dimen.dimen_73_4dp),
            (int) getResources().getDimension(R.dimen.dimen_20dp),
            (int) getResources().getDimension(R.dimen.dimen_160dp) };
    private final int imageWidth = (int) getResources().getDimension(
            R.dimen.dimen_100dp);
    /**
     * Available width for the columns; each setter overwrites it with its contentWidth argument
     * before computing slotWidth.
     */
    private int contentWidth = (int) getResources().getDimension(
            R.dimen.dimen_1280dp);
    private final int itemWidth = (int) getResources().getDimension(
            R.dimen.dimen_126_7dp);
    private final int itemHeight = (int) getResources().getDimension(
            R.dimen.dimen_293_4dp);
    /**
     * Width of one column slot. It starts from a resource value and computeSlotWidth recalculates
     * it for each data set; every x position used for drawing, scrolling and notifyPositionChanged
     * is a multiple of it plus startOffset.
     */
    int slotWidth = (int) getResources().getDimension(R.dimen.dimen_250_7dp);
    private int rowHeight = (int) getResources().getDimension(
            R.dimen.dimen_306_7dp);
    private final int spareWidth = (int) getResources().getDimension(
            R.dimen.dimen_100dp);
    /**
     * Left inset of the first column. onMeasure rewrites it on every measure pass, so positions
     * computed before the first layout use this resource default.
     */
    private int startOffset = (int) getResources().getDimension(
            R.dimen.dimen_13_4dp);
    private final int endPadding = (int) getResources().getDimension(
            R.dimen.dimen_13_4dp);
    /**
     * Right inset used when the list has more columns than fit in a page; it is also the extra x
     * shift of the highlight once the last column has been reached.
     */
    private final int edgeMargin = (int) getResources().getDimension(
            R.dimen.dimen_66_7dp);
    private int textSize = (int) getResources().getDimension(
            R.dimen.dimen_25_4sp);

    private Context context = null;
    /**
     * Pools of prebuilt rows, titles and wheels. setPrimaryItems and setSecondaryItems take the
     * entry at each column's index from these pools instead of creating new views.
     */
    private final ArrayList<LinearLayout> primaryRows = new ArrayList<LinearLayout>();
    private final ArrayList<TextView> primaryTitles = new ArrayList<TextView>();
    private final ArrayList<MenuItemView> primaryItems = new ArrayList<MenuItemView>();
    private final ArrayList<LinearLayout> secondaryRows = new ArrayList<LinearLayout>();
    private final ArrayList<TextView> secondaryTitles = new ArrayList<TextView>();
    private final ArrayList<MenuItemView> secondaryItems = new ArrayList<MenuItemView>();
    private final ArrayList<MenuItemView> addedItems = new ArrayList<MenuItemView>();
    /**
     * A single listener object shared by every pooled wheel. The recycle methods remove it before
     * a wheel is reused, so that adding it again does not leave a wheel holding it twice.
     */
    private final ItemClickHandler itemListener = new ItemClickHandler(this);

    /**
     * notifyPositionChanged latches this when the last column is reached by moving right. While it
     * is set, columns beyond the first page are reported with the extra edgeMargin shift; it
     * clears only when the selection returns to the first page.
     */
    private boolean atEdge = false;
    /**
     * Set to 0 by setPreviewItems and setPrimaryItems, and to 1 by setSecondaryItems.
     */
    int layoutMode = 0;
    private int scrollStep = 1;
    /**
     * Animation time in ms for wheel moves. It resets to 400 on a change of vertical direction or
     * in resetSelection, and drops by one per key event during a long hold, down to a floor of
     * 100.
     */
    private int scrollDuration = 400;
    private int defaultColor = Color.WHITE;
    private int textColor = (0x55969696);

    public LinearLayout contentLayout = null;
    private LayoutParams contentParams = null;
    private LayoutParams itemParams = null;

    /**
     * pageSize, PAGE_SIZE and visibleSlots all hold 5, the number of column slots shown at once.
     */
    private final int pageSize = PAGE_SIZE;
    private int itemCount = 7;
    private final static int PAGE_SIZE = 5;
    /**
     * Holds min(itemCount, PAGE_SIZE), recomputed by each setter.
     */
    private int visibleItemCount = PAGE_SIZE;
    private final int visibleSlots = MenuView.PAGE_SIZE;
    private MenuSelectListener selectListener;
    /**
     * selectedIndex is the highlighted column's position in contentLayout, previousIndex is the
     * column left on the last left or right move, and scrollIndex is the selected column's slot
     * within the visible page, from 0 to PAGE_SIZE - 1.
     */
    int selectedIndex = 0;
    int previousIndex = 0;
    int scrollIndex = 0;
    private int selectedBgResId;
    private int bannerResId;
    /**
     * lastKeyTime and holdTime drive the long-hold acceleration in onKeyDown. lastLeftKeyTime and
     * lastRightKeyTime debounce horizontal moves, each direction separately.
     */
    private long lastKeyTime = 0;
    private long holdTime = 0;
    private int lastKeyCode = 0;
    private int initialIndex = 0;
    private int focusIndex = 0;
    private long lastLeftKeyTime;
    private long lastRightKeyTime;
    /**
     * Scaled bitmaps built in onDraw. clearAll recycles them, and a null bannerBitmap makes onDraw
     * build the banner again.
     */
    private Bitmap backgroundBitmap = null;
    private Bitmap bannerBitmap = null;
    /**
     * Assigned by each setter. The pools are built in the constructor while this is still null, so
     * the pooled wheels are created with a null callback.
     */
    SearchCallback searchCallback;
    /**
     * Position in contentLayout to which a row tagged NO_CONTENT is moved when the selection
     * leaves it.
     */
    int insertIndex;

    public MenuView(final Context context) {
        this(context, null);
    }

    /**
     * Builds the content container before the pools. The pooled views are created once per view
     * and are attached to contentLayout only when a setter runs.
     */
    public MenuView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Seeds the reference time from which onKeyDown measures key-repeat intervals.
        this.lastKeyTime = System.currentTimeMillis();
        initContentLayout();
        initPrimaryViews();
        initSecondaryViews();

    }

    /**
     * Divides the width left after the two insets evenly among the slots, truncating. For example,
     * width 1200 with left 10, right 40 and 5 slots gives (1200 - 50) / 5 = 230. If the insets
     * exceed the width, or slots is 0 or negative, slotWidth keeps its previous value.
     */
    private void computeSlotWidth(final int width, final int slots,
            final int left, final int right) {
        if (width >= (left + right) && slots > 0) {
            this.slotWidth = (width - (left + right)) / slots;
        }
    }

    /**
     * Draws itemCount - 1 vertical lines on the slot boundaries, from half the top padding down to
     * rowHeight. With itemCount 3, slotWidth 200 and startOffset 20, the lines sit at x 220 and
     * 420. Nothing is drawn when itemCount is 0 or 1.
     */
    private void drawSeparators(final Canvas canvas) {
        final Paint paint = new Paint();
        paint.setAlpha(100);
        paint.setColor(Color.rgb(44, 43, 42));
        canvas.save();
        for (int i = 0; i < itemCount - 1; i++) {
            canvas.drawLine((i + 1) * slotWidth + startOffset, topPadding / 2,
                    (i + 1) * slotWidth + startOffset, rowHeight, paint);
        }
        canvas.restore();
    }

    /**
     * Creates a new container sized to five slots at the current slotWidth and adds it as this
     * view's child. HorizontalScrollView throws IllegalStateException if it already has a child,
     * so any old child must be removed first.
     */
    private void initContentLayout() {
        this.contentLayout = new LinearLayout(context);
        this.contentParams = new LayoutParams(slotWidth * PAGE_SIZE, rowHeight);
        this.contentLayout.setLayoutParams(contentParams);
        this.contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(contentLayout);
    }

    private void initPrimaryViews() {
        // The pool size of 11 caps setPrimaryItems and setSecondaryItems at 11 columns; a longer
        // list makes the pool's get throw IndexOutOfBoundsException.
        for (int i = 0; i < 11; i++) {
            final LinearLayout row = new LinearLayout(context);
            primaryRows.add(row);
            final TextView title = new TextView(context);
            primaryTitles.add(title);
            final MenuItemView item = new MenuItemView(context, searchCallback);
            item.prepare();
            item.refresh();
            primaryItems.add(item);
        }
    }

    private void initSecondaryViews() {
        for (int i = 0; i < 11; i++) {
            final LinearLayout row = new LinearLayout(context);
            secondaryRows.add(row);
            final TextView title = new TextView(context);
            secondaryTitles.add(title);
            final MenuItemView item = new MenuItemView(context, searchCallback);
            item.prepare();
            item.refresh();
            secondaryItems.add(item);
        }
    }

    /**
     * Detaches each pooled wheel from its row. A filled row holds its wheel at child 1, while a
     * row never filled has no child there, which the null check covers. Clearing the holder and
     * removing itemListener first lets the next setter bind the same wheel and add the listener
     * again.
     */
    private void recycleSecondaryViews() {
        for (final LinearLayout row : secondaryRows) {
            final MenuItemView item = (MenuItemView) row.getChildAt(1);
            if (item != null) {
                item.setViewHolder((ItemViewHolder) null);
                item.removeItemListener(itemListener);
            }
            row.removeAllViewsInLayout();
        }

    }

    /**
     * Performs the same detach step as recycleSecondaryViews, for the primary pool. Both setters
     * call both methods, because rows from the previous data set may still hold their title and
     * wheel, whichever pool they came from.
     */
    private void recyclePrimaryViews() {
        for (final LinearLayout row : MenuView.this.primaryRows) {
            final MenuItemView item = (MenuItemView) row.getChildAt(1);
            if (item != null) {
                item.setViewHolder((ItemViewHolder) null);
                item.removeItemListener(itemListener);
            }
            row.removeAllViewsInLayout();
        }
    }

    /**
     * Tears the view down: it detaches contentLayout, recycles the cached bitmaps and empties all
     * six pools. Afterwards setPrimaryItems and setSecondaryItems fail on the pool get for any
     * non-empty list, while setPreviewItems still works because it creates its own views.
     */
    public final void clearAll() {
        clearFocus();
        clearAnimation();
        removeAllViews();
        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
        if (bannerBitmap != null) {
            bannerBitmap.recycle();
            bannerBitmap = null;
        }
        if (secondaryItems != null && secondaryItems.size() > 0) {
            secondaryItems.clear();
        }
        if (primaryTitles != null && primaryTitles.size() > 0) {
            primaryTitles.clear();
        }
        if (primaryRows != null && primaryRows.size() > 0) {
            primaryRows.clear();
        }
        if (primaryItems != null && primaryItems.size() > 0) {
            primaryItems.clear();
        }
        if (secondaryTitles != null && secondaryTitles.size() > 0) {
            secondaryTitles.clear();
        }
        if (secondaryRows != null && secondaryRows.size() > 0) {
            secondaryRows.clear();
        }

    }

    /**
     * Only stores the index; onDraw and notifyPositionChanged pick it up the next time they run.
     */
    public final void setSelectedIndex(final int currIndex) {
        this.selectedIndex = currIndex;
    }

    public final void setSelectListener(final MenuSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * Builds preview columns from scratch. Each row gets the item's icon and a new wheel, with no
     * itemListener and no use of the pools. Resetting initialIndex and focusIndex to 0 makes
     * column 0 the candidate for preselection.
     */
    public final void setPreviewItems(final ArrayList<MenuItemData> itemDatas,
            final SearchCallback searchCallback, final int contentWidth) {
        this.initialIndex = 0;
        this.focusIndex = 0;
        this.contentWidth = contentWidth;
        layoutMode = 0;
        this.searchCallback = searchCallback;
        // Both removals are needed. contentLayout drops its old rows, and this view drops
        // contentLayout so that initContentLayout can add a new container as its only child.
        contentLayout.removeAllViews();
        removeAllViews();
        // visibleItemCount is min(itemCount, pageSize). An empty list makes it 0, and no column
        // is then preselected.
        itemCount = itemDatas.size();
        if (itemCount > pageSize) {
            visibleItemCount = pageSize;
        } else {
            visibleItemCount = itemCount;
        }
        final int slotStartOffset = startOffset;
        // Uses the wider right inset when the list overflows a page. For example, 7 items with 5
        // visible use edgeMargin, while 3 items use startOffset on both sides.
        final int slotEndPadding = itemDatas.size() > visibleItemCount ? edgeMargin
                : slotStartOffset;
        // Slots are sized for the visible count, so 3 items share the whole width, while 7 items
        // are sized as if there were 5.
        computeSlotWidth(contentWidth, visibleItemCount, startOffset,
                slotEndPadding);
        initContentLayout();
        // Each preview wheel takes two thirds of a slot.
        itemParams = new LayoutParams((slotWidth * 2) / 3, itemHeight);
        for (int i = 0; i < itemCount; i++) {
            final LinearLayout row = new LinearLayout(context);
            row.setLayoutParams(new LinearLayout.LayoutParams(slotWidth, rowHeight));
            row.setPadding(0, topPadding, 0, 0);
            final ImageView image = new ImageView(context);
            image.setImageBitmap(itemDatas.get(i).getIcon());
            image.setPadding(imagePadding[0], imagePadding[1], imagePadding[2],
                    imagePadding[3]);
            image.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, rowHeight));
            final MenuItemView item = new MenuItemView(context, searchCallback);
            item.setFocusListener(new ItemFocusListener(this, searchCallback));
            item.setLayoutParams(itemParams);
            item.setAdapter(new ItemDataAdapter(itemDatas.get(i).getItems()));
            item.setCyclic(true);
            if (itemDatas.get(i).getItems().size() < 4) {
                item.setCyclic(false);
            }
            row.addView(image);
            row.addView(item);
            contentLayout.addView(row);
        }
        // Preselection needs the focus column to lie within the first page, to exist, and to have
        // at least one entry; an empty list skips it because itemCount is 0.
        if (focusIndex < PAGE_SIZE && focusIndex < itemCount
                && itemDatas.get(focusIndex).getItems().size() > 0) {
            selectedIndex = focusIndex;
            final MenuItemView item = (MenuItemView) ((LinearLayout) contentLayout
                    .getChildAt(selectedIndex)).getChildAt(1);
            item.setCurrentItem(0);
            if (!item.isCyclic()) {
                item.setOffset(0);
            }
            // A focus column in the last visible slot, or the only column, takes the else branch.
            // With visibleItemCount 1 and focus 0, the test 0 < 0 fails, so scrollIndex becomes 0
            // and FirstItemRunnable is posted to run after the current call returns.
            if (selectedIndex < visibleItemCount - 1) {
                scrollIndex = selectedIndex;
            } else {
                scrollIndex = visibleItemCount - 1;
                post(new FirstItemRunnable(this));
            }
        }
    }

    /**
     * Fills contentLayout from the primary pool. Columns 0 and 1 get an empty title and accept
     * input; later columns show the prompt string and do not accept input. When focusIndex is
     * below PAGE_SIZE it must index the list, because the final check calls
     * itemDatas.get(focusIndex).
     */
    public final void setPrimaryItems(final ArrayList<MenuItemData> itemDatas,
            final SearchCallback searchCallback, final int initialIndex,
            final int focusIndex, final int contentWidth) {
        this.initialIndex = initialIndex;
        this.focusIndex = focusIndex;
        this.contentWidth = contentWidth;
        layoutMode = 0;
        final int slotStartOffset = startOffset;
        // visibleItemCount is recalculated only further down, so this comparison uses the value
        // left by the previous setter call.
        final int slotEndPadding = itemDatas.size() > visibleItemCount ? edgeMargin
                : slotStartOffset;
        LinearLayout row;
        TextView title;
        MenuItemView item;
        // Unlike setPreviewItems, this always sizes slots for five columns, so a shorter list
        // leaves the right part of the page empty.
        computeSlotWidth(contentWidth, PAGE_SIZE, slotStartOffset,
                slotEndPadding);
        if (contentLayout.getChildCount() > 0) {
            contentLayout.removeAllViews();
        }
        this.searchCallback = searchCallback;
        itemCount = itemDatas.size();
        if (itemCount > PAGE_SIZE) {
            visibleItemCount = PAGE_SIZE;
        } else {
            visibleItemCount = itemCount;
        }
        // Wheel width is two thirds of a slot minus textPadding.
        itemParams = new LayoutParams(
                (slotWidth * 2) / 3 - textPadding, rowHeight);
        // Recycling runs after contentLayout is emptied and before any row is reused, so every
        // pooled wheel loses itemListener before the loop adds it again.
        recyclePrimaryViews();
        recycleSecondaryViews();
        for (int i = 0; i < itemDatas.size(); i++) {
            row = primaryRows.get(i);
            row.removeAllViews();
            // Row and wheel ids equal the column index.
            row.setId(i);
            row.setLayoutParams(new LinearLayout.LayoutParams(slotWidth, rowHeight));
            row.setPadding(textPadding, topPadding, 0, 0);
            title = primaryTitles.get(i);
            title.setSingleLine(true);
            if (i == 0 || i == 1) {
                title.setText("");
            } else {
                title.setText(getResources().getString(
                        R.string.wheel_search_input_text));
            }
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
                    .getDimension(R.dimen.dimen_25sp));
            title.setTextColor(Color.WHITE);
            title.setLayoutParams(new LinearLayout.LayoutParams(slotWidth / 3, rowHeight));
            title.setPadding(0, rowHeight / 4 + topPadding / 2, 0, 0);
            item = primaryItems.get(i);
            item.setId(i);
            if (i == 0 || i == 1) {
                item.setInputEnabled(true);
            } else {
                item.setInputEnabled(false);
            }
            item.setLayoutParams(itemParams);
            item.setPadding(slotWidth / 3 + textPadding, 0, 0, 0);
            final MenuItemData mMenuItemData = itemDatas.get(i);
            item.setAdapter(new ItemDataAdapter(mMenuItemData.getItems()));
            item.addItemListener(itemListener);
            item.setCyclic(true);
            // Wheels with fewer than 4 entries are made non-cyclic and also receive the data's
            // default entry through setFixedItem.
            if (itemDatas.get(i).getItems().size() < 4) {
                item.setCyclic(false);
                item.setFixedItem(mMenuItemData.getDefaultItem());
            }
            item.setDefaultItem(mMenuItemData.getDefaultItem());
            item.refresh();
            row.addView(title);
            row.addView(item);
            addedItems.add(item);
            contentLayout.addView(row);
        }
        // Preselects the focus column only if it lies within the first page and has more entries
        // than initialIndex. Otherwise selectedIndex and scrollIndex keep their previous values.
        if (focusIndex < PAGE_SIZE
                && initialIndex < itemDatas.get(focusIndex).getItems()
                        .size()) {
            selectedIndex = focusIndex;
            item = (MenuItemView) ((LinearLayout) contentLayout
                    .getChildAt(selectedIndex)).getChildAt(1);
            item.setSelected(true);
            // scrollIndex follows the focus column's slot; when that slot is the last visible one,
            // SecondItemRunnable is posted instead.
            if (selectedIndex < visibleItemCount - 1) {
                scrollIndex = selectedIndex;
            } else {
                scrollIndex = visibleItemCount - 1;
                post(new SecondItemRunnable(this));
            }
        }
    }

    /**
     * Sets the first column's wheel back to entry 0; does nothing when no columns are loaded.
     */
    public final void focusFirstItem() {
        MenuItemView item;
        if (contentLayout.getChildCount() > 0) {
            item = (MenuItemView) ((LinearLayout) contentLayout.getChildAt(0))
                    .getChildAt(1);
            item.setCurrentItem(0);
        }
    }

    /**
     * Fills contentLayout from the secondary pool. Every wheel accepts input, every title is
     * empty, and layoutMode becomes 1. The order of steps matches setPrimaryItems, but
     * computeSlotWidth gets endPadding as the left inset, and each wheel is four fifths of a slot
     * wide and half topPadding shorter than its row.
     */
    public final void setSecondaryItems(
            final ArrayList<MenuItemData> itemDatas,
            final SearchCallback searchCallback, final int initialIndex,
            final int focusIndex, final int contentWidth) {
        // The guard rejects a new focusIndex that lies outside the list.
        if (focusIndex >= itemDatas.size()) {
            return;
        }
        // State changes only after the guard, so a rejected call leaves the current columns and
        // indices untouched.
        this.initialIndex = initialIndex;
        this.focusIndex = focusIndex;
        this.contentWidth = contentWidth;
        layoutMode = 1;
        final int slotStartOffset = startOffset;
        final int slotEndPadding = itemDatas.size() > visibleItemCount ? edgeMargin
                : slotStartOffset;
        LinearLayout row;
        TextView title;
        MenuItemView item;
        computeSlotWidth(contentWidth, PAGE_SIZE, endPadding, slotEndPadding);
        if (contentLayout.getChildCount() > 0) {
            contentLayout.removeAllViews();
        }
        this.searchCallback = searchCallback;
        itemCount = itemDatas.size();
        if (itemCount > PAGE_SIZE) {
            visibleItemCount = PAGE_SIZE;
        } else {
            visibleItemCount = itemCount;
        }
        itemParams = new LayoutParams(
                (slotWidth * 4) / 5, rowHeight - topPadding / 2);
        recyclePrimaryViews();
        recycleSecondaryViews();
        for (int i = 0; i < itemDatas.size(); i++) {
            row = secondaryRows.get(i);
            row.removeAllViews();
            row.setId(i);
            row.setLayoutParams(new LinearLayout.LayoutParams(slotWidth, rowHeight));
            row.setPadding(0, topPadding, endPadding, 0);
            title = secondaryTitles.get(i);
            title.setSingleLine();
            title.setText("");
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
                    .getDimension(R.dimen.dimen_25sp));
            title.setTextColor(Color.WHITE);
            // The title reserves two fifths of the slot.
            title.setLayoutParams(new LinearLayout.LayoutParams((slotWidth * 2) / 5,
                    rowHeight));
            title.setPadding(textPadding / 2, rowHeight / 4 + topPadding / 2,
                    0, 0);
            item = secondaryItems.get(i);
            item.setId(i);
            item.setInputEnabled(true);
            item.setLayoutParams(itemParams);
            item.getPaddingLeft();
            final MenuItemData mMenuItemData = itemDatas.get(i);
            item.setAdapter(new ItemDataAdapter(mMenuItemData.getItems()));
            item.setDefaultItem(mMenuItemData.getDefaultItem());
            item.addItemListener(itemListener);
            item.setCyclic(true);
            if (itemDatas.get(i).getItems().size() < 4) {
                item.setCyclic(false);
                item.setFixedItem(mMenuItemData.getDefaultItem());
            }
            item.setDefaultItem(mMenuItemData.getDefaultItem());
            item.refresh();
            row.addView(title);
            row.addView(item);
            addedItems.add(item);
            contentLayout.addView(row);
        }
        // Uses the same preselection rule as setPrimaryItems; ThirdItemRunnable is posted when the
        // focus column falls in the last visible slot.
        if (focusIndex < PAGE_SIZE
                && initialIndex < itemDatas.get(focusIndex).getItems()
                        .size()) {
            selectedIndex = focusIndex;
            item = (MenuItemView) ((LinearLayout) contentLayout
                    .getChildAt(selectedIndex)).getChildAt(1);
            item.setSelected(true);
            if (selectedIndex < visibleItemCount - 1) {
                scrollIndex = selectedIndex;
            } else {
                scrollIndex = visibleItemCount - 1;
                post(new ThirdItemRunnable(this));
            }

        }
    }

    /**
     * Computes the on-screen bounds of the selected column and reports them
     * to the select listener.
     */
    public final void notifyPositionChanged() {
        // All outputs start at 0. The listener is called only when both the selected row and the
        // previous row exist and each has a wheel at child 1.
        int width = 0;
        int left = 0;
        int top = 0;
        int scale = 0;
        int scrollX = 0;
        if (contentLayout.getChildCount() > 0) {
            final LinearLayout row = (LinearLayout) contentLayout
                    .getChildAt(selectedIndex);
            if (row != null) {
                width = row.getWidth();
                // scale is the pixel height of the drawable in bannerResId, the banner chosen by
                // setBannerBackground.
                Bitmap image = BitmapFactory.decodeResource(getResources(),
                        bannerResId);
                scale = image.getHeight();
                int[] outLocation = new int[2];
                // Only the y of the row's screen location is used, for top; x comes from slot
                // arithmetic instead.
                row.getLocationOnScreen(outLocation);
                // Column 0 is always reported at startOffset, and reaching it clears atEdge.
                if (selectedIndex == 0) {
                    left = startOffset;
                    top = outLocation[1] + rowHeight / 4 + topPadding;
                    atEdge = false;
                } else if (selectedIndex > 0 && selectedIndex <= PAGE_SIZE - 1) {
                    // Columns on the first page sit at their own slot; for example, with slotWidth
                    // 200 and startOffset 20, column 3 reports left 620.
                    left = selectedIndex * slotWidth + startOffset;
                    top = outLocation[1] + rowHeight / 4 + topPadding;
                    atEdge = false;
                } else if (selectedIndex > PAGE_SIZE - 1
                        && selectedIndex < itemCount) {
                    Log.e("MenuView", "location[0] = " + outLocation[0]);
                    // Past the first page the reported left stays at the last slot, 4 * slotWidth
                    // + startOffset. Moving right onto the last column adds edgeMargin, trims
                    // width by half of startOffset and latches atEdge; later columns beyond the
                    // first page keep that shifted position until the selection re-enters the
                    // first page. For example, moving from 6 to 7 with itemCount 8 gives 820 +
                    // edgeMargin when slotWidth is 200 and startOffset is 20.
                    if (selectedIndex > previousIndex) {
                        if (selectedIndex == itemCount - 1) {
                            left = (PAGE_SIZE - 1) * slotWidth + startOffset
                                    + edgeMargin;
                            width -= startOffset / 2;
                            atEdge = true;
                        } else {
                            if (atEdge) {
                                left = (PAGE_SIZE - 1) * slotWidth + startOffset
                                        + edgeMargin;
                                width -= startOffset / 2;
                            } else {
                                left = (PAGE_SIZE - 1) * slotWidth + startOffset;
                                atEdge = false;
                            }
                        }
                    } else {
                        if (atEdge) {
                            left = (PAGE_SIZE - 1) * slotWidth + startOffset
                                    + edgeMargin;
                            width -= startOffset / 2;
                        } else {
                            left = (PAGE_SIZE - 1) * slotWidth + startOffset;
                        }
                    }
                    top = outLocation[1] + rowHeight / 4 + topPadding;
                }
                MenuItemView item;
                item = (MenuItemView) row.getChildAt(1);
                if (item != null) {
                    // scrollX carries the selected wheel's current entry index, not a pixel scroll
                    // offset.
                    scrollX = item.getCurrentIndex();
                    final LinearLayout previousRow = (LinearLayout) contentLayout
                            .getChildAt(previousIndex);
                    if (previousRow != null) {
                        item = (MenuItemView) previousRow.getChildAt(1);
                        if (item != null) {
                            item.getCurrentIndex();
                            // selectListener must be set before this runs, because it is called
                            // without a null check.
                            selectListener.onPositionChanged(left, top, width, scale, scrollX, selectedIndex);
                        }
                    }
                }
            }
        }
    }

    /**
     * Posts ScrollRunnable to the message queue so that it runs after the current call returns.
     */
    public final void postRefresh() {
        post(new ScrollRunnable(this));
    }

    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        // Every key-down is routed to onKeyDown and its result returned, so keys it does not
        // handle return false without reaching super. Key-up and other actions take the default
        // path.
        final int keyCode = event.getKeyCode();
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            return this.onKeyDown(keyCode, event);
        }
        return super.dispatchKeyEvent(event);
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public final int getPageSize() {
        return pageSize;
    }

    public final LinearLayout getContentLayout() {
        return contentLayout;
    }

    public final int getSlotWidth() {
        return slotWidth;
    }

    public final void resetDefaultColor() {
        this.defaultColor = Color.WHITE;
    }

    public final void setDefaultTextColor() {
        this.textColor = (0xFF969696);
    }

    /**
     * onDraw decodes selectedBgResId on every draw, so this must be called before the view is
     * first drawn.
     */
    public final void setSelectedBackground() {
        this.selectedBgResId = R.drawable.menu_selected_wheelview_bg;
    }

    public final void setBannerBackground() {
        this.bannerResId = R.drawable.menu_banner;
    }

    /**
     * Returns every column toward its initial state. Each wheel is deselected and moved by minus
     * its current index, non-cyclic wheels also get offset 0, and the view scrolls back
     * scrollIndex slots. Selection, scrollIndex and scrollDuration return to their defaults.
     */
    public final void resetSelection() {
        if (contentLayout != null) {
            for (int i = 0; i < contentLayout.getChildCount(); i++) {
                final MenuItemView item = (MenuItemView) ((LinearLayout) contentLayout
                        .getChildAt(i)).getChildAt(1);
                item.setSelected(false);
                item.moveBy(-item.getCurrentIndex(), scrollDuration);
                if (!item.isCyclic()) {
                    item.setOffset(0);
                }
            }
            this.smoothScrollBy(-scrollIndex * slotWidth, 0);
            selectedIndex = 0;
            scrollIndex = 0;
            scrollDuration = 400;
            invalidate();
        }
    }

    /**
     * Decodes and rescales the selection background on every draw and places it at the selected
     * column's slot. The banner is scaled once and then cached. Separators are drawn last, so they
     * lie over both.
     */
    @Override
    protected void onDraw(final Canvas canvas) {
        canvas.save();
        Matrix matrix = null;
        float scale = 0;
        Bitmap bmp = BitmapFactory.decodeResource(getResources(),
                selectedBgResId);
        matrix = new Matrix();
        // Scale the selection background to one slot
        scale = (float) slotWidth / (float) bmp.getWidth();
        float scaleH = (float) (rowHeight - topPadding / 2)
                / (float) bmp.getHeight();
        matrix.postScale(scale, scaleH);
        backgroundBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
                bmp.getHeight(), matrix, true);
        // x follows selectedIndex, not scrollIndex; for column 2 with slotWidth 200 and
        // startOffset 20 it lands at 420 in the scrolled content.
        canvas.drawBitmap(backgroundBitmap, selectedIndex * slotWidth
                + startOffset, topPadding / 2, null);
        canvas.restore();

        // The banner is drawn only after setBannerBackground has set a resource id.
        if (bannerResId != 0) {
            canvas.save();
            if (bannerBitmap == null) {
                bmp = BitmapFactory.decodeResource(getResources(), bannerResId);
                matrix = new Matrix();
                if (contentLayout != null) {
                    // The banner is stretched horizontally only, to the wider of the content plus
                    // twice the left padding and this view. Because the result is cached, later
                    // size changes keep the first width until clearAll nulls bannerBitmap.
                    scale = (float) Math.max(
                            contentLayout.getWidth() + getPaddingLeft() * 2,
                            getWidth())
                            / (float) bmp.getWidth();
                    matrix.postScale(scale, 1);
                    bannerBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
                            bmp.getHeight(), matrix, true);
                    // Banner y is rowHeight / 4 + topPadding, the same offset
                    // notifyPositionChanged adds to the row's screen y.
                    canvas.drawBitmap(bannerBitmap, 0, rowHeight / 4 + topPadding,
                            null);
                    canvas.restore();
                }
            } else {
                canvas.drawBitmap(bannerBitmap, 0, rowHeight / 4 + topPadding,
                        null);
                canvas.restore();
            }
        }
        drawSeparators(canvas);
    }

    /**
     * Handles D-pad navigation. It returns true for every key in the switch, even when a move is
     * debounced or blocked, and false for any other key.
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        MenuItemView item = null;
        // A fresh press resets holdTime, and it resets the wheel speed when the vertical direction
        // changes. Repeat events add the time since the previous event to holdTime, but only for
        // up and down.
        if (event.getRepeatCount() == 0) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                if (lastKeyCode != KeyEvent.KEYCODE_DPAD_UP) {
                    scrollDuration = 400;
                }
                lastKeyCode = KeyEvent.KEYCODE_DPAD_UP;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (lastKeyCode != KeyEvent.KEYCODE_DPAD_DOWN) {
                    scrollDuration = 400;
                }
                lastKeyCode = KeyEvent.KEYCODE_DPAD_DOWN;
            }
            holdTime = 0;
            event.startTracking();
        } else {
            final long now = System.currentTimeMillis();
            final long thisInterval = now - lastKeyTime;
            lastKeyTime = now;
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP
                    || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                holdTime = holdTime + thisInterval;
            }
        }
        // Holding up/down for two seconds gradually speeds up the wheel
        if (holdTime >= 2 * 1000) {
            // After the threshold, each event shortens the animation by 1 ms; starting from 400,
            // it takes 300 more events to reach the 100 ms floor.
            scrollDuration = scrollDuration - 1;
            if (scrollDuration < 100) {
                scrollDuration = 100;
            }
        }
        switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_LEFT: {
            long currentTime = System.currentTimeMillis();
            // Left presses closer than 200 ms apart are dropped but still consumed, since break
            // leads to return true.
            if ((currentTime - lastLeftKeyTime) < 200) {
                break;
            }
            lastLeftKeyTime = currentTime;
            // Lists of five columns or fewer fit on one page and take this branch.
            if (itemCount <= PAGE_SIZE) {
                if (contentLayout != null && contentLayout.getChildCount() > 0) {
                    item = (MenuItemView) ((LinearLayout) contentLayout
                            .getChildAt(selectedIndex)).getChildAt(1);
                    // A column change is ignored while the current wheel is still animating.
                    if (!item.isScrolling()) {
                        // Clamps a selectedIndex that lies past the last column, for example after
                        // a shorter list was loaded.
                        if (selectedIndex >= itemCount - 1) {
                            selectedIndex = itemCount - 1;
                        }
                        previousIndex = selectedIndex;
                        item.setSelected(false);
                        // Moving left from column 0 keeps column 0 selected and resets
                        // scrollIndex.
                        if (--selectedIndex < 0) {
                            selectedIndex = 0;
                            this.smoothScrollBy(0, 0);
                            scrollIndex = 0;
                            item = (MenuItemView) ((LinearLayout) contentLayout
                                    .getChildAt(selectedIndex)).getChildAt(1);
                            item.setSelected(true);
                        } else {
                            item = (MenuItemView) ((LinearLayout) contentLayout
                                    .getChildAt(selectedIndex)).getChildAt(1);
                            item.setSelected(true);
                            invalidate();
                            // scrollIndex below 0 means the new column is left of the visible
                            // page, so the view scrolls one slot left.
                            if (--scrollIndex < 0) {
                                this.smoothScrollBy(-slotWidth, 0);
                                scrollIndex = 0;
                            }
                            notifyPositionChanged();
                            item = (MenuItemView) ((LinearLayout) contentLayout
                                    .getChildAt(selectedIndex)).getChildAt(1);
                            item.getCurrentIndex();
                            // The callback receives the column just left and the entry index its
                            // wheel ended on.
                            MenuItemView preItem = (MenuItemView) ((LinearLayout) contentLayout
                                    .getChildAt(previousIndex)).getChildAt(1);
                            int scrollX = preItem.getCurrentIndex();
                            if (searchCallback != null) {
                                searchCallback.onColumnChanged(previousIndex, scrollX);
                            }
                        }
                    }
                }
            } else {
                // On this long-list path searchCallback is used without a null check, so it must
                // be set.
                if (itemCount > PAGE_SIZE && contentLayout != null
                        && contentLayout.getChildCount() > 0) {
                    item = (MenuItemView) ((LinearLayout) contentLayout
                            .getChildAt(selectedIndex)).getChildAt(1);
                    if (!item.isScrolling()) {
                        previousIndex = selectedIndex;
                        // Clamps selectedIndex into the range 0 to itemCount - 1 before the column
                        // is read.
                        if (selectedIndex >= itemCount - 1) {
                            selectedIndex = itemCount - 1;
                        } else if (selectedIndex <= 0) {
                            selectedIndex = 0;
                        }
                        item = (MenuItemView) ((LinearLayout) contentLayout
                                .getChildAt(selectedIndex)).getChildAt(1);
                        item.setSelected(false);
                        // A column without content is closed and moved back to its insert position
                        if ("NO_CONTENT".equals(item.getTag())) {
                            item.setInputEnabled(false);
                            LinearLayout closeLayout = ((LinearLayout) contentLayout
                                    .getChildAt(previousIndex));
                            item = (MenuItemView) closeLayout.getChildAt(1);
                            // Removing the row and adding it back at insertIndex reorders
                            // contentLayout's children; the callback is told the index that was
                            // closed.
                            contentLayout.removeView(closeLayout);
                            contentLayout.addView(closeLayout, insertIndex);
                            searchCallback.onColumnClosed(previousIndex);
                        }
                        // Reaching column 0 resets scrollIndex without scrolling the view.
                        if (--selectedIndex <= 0) {
                            selectedIndex = 0;
                            scrollIndex = 0;
                            item = (MenuItemView) ((LinearLayout) contentLayout
                                    .getChildAt(0)).getChildAt(1);
                            item.setSelected(true);
                        } else {
                            // Only columns from the last slot of the first page onward are
                            // reselected and scroll the view one slot left. For example, with
                            // PAGE_SIZE 5 and itemCount 8, moving from 6 to 5 sets scrollIndex to
                            // 4, while moving from 5 to 4 decrements it.
                            if (selectedIndex >= PAGE_SIZE - 1
                                    && selectedIndex <= itemCount - 1) {
                                item = (MenuItemView) ((LinearLayout) contentLayout
                                        .getChildAt(selectedIndex))
                                        .getChildAt(1);
                                item.setSelected(true);
                                if (selectedIndex > PAGE_SIZE - 1
                                        && selectedIndex < itemCount - 1) {
                                    scrollIndex = PAGE_SIZE - 1;
                                } else if (selectedIndex <= PAGE_SIZE - 1
                                        && selectedIndex > 0) {
                                    scrollIndex = scrollIndex - 1;
                                }
                                if (scrollIndex < 0) {
                                    scrollIndex = 0;
                                }
                                this.smoothScrollBy(-slotWidth, 0);
                            }
                        }
                        invalidate();
                        notifyPositionChanged();

                        item = (MenuItemView) ((LinearLayout) contentLayout
                                .getChildAt(selectedIndex)).getChildAt(1);
                        item.getCurrentIndex();
                        MenuItemView preItem = (MenuItemView) ((LinearLayout) contentLayout
                                .getChildAt(previousIndex)).getChildAt(1);
                        int scrollX = preItem.getCurrentIndex();
                        searchCallback.onColumnChanged(previousIndex, scrollX);
                    }
                }
            }
            break;
        }
        // Right presses use their own 200 ms timestamp, so a right press straight after a left one
        // is not dropped.
        case KeyEvent.KEYCODE_DPAD_RIGHT: {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - lastRightKeyTime) < 200) {
                break;
            }
            lastRightKeyTime = currentTime;
            MenuItemView mMenuItemView;
            if (itemCount <= PAGE_SIZE) {
                if (contentLayout != null && contentLayout.getChildCount() > 0) {
                    mMenuItemView = (MenuItemView) ((LinearLayout) contentLayout
                            .getChildAt(selectedIndex)).getChildAt(1);
                    if (!mMenuItemView.isScrolling()) {
                        if (selectedIndex >= itemCount - 1) {
                            selectedIndex = itemCount - 1;
                        }
                        previousIndex = selectedIndex;
                        mMenuItemView.setSelected(false);
                        // Moving past the last column keeps it selected, sets scrollIndex to
                        // itemCount - 1 and scrolls by itemCount - 1 slots. With 3 columns and
                        // slotWidth 200 that request is 400 px, which HorizontalScrollView limits
                        // to its scroll range.
                        if (++selectedIndex > itemCount - 1) {
                            selectedIndex = itemCount - 1;
                            scrollIndex = itemCount - 1;
                            this.smoothScrollBy((itemCount - 1) * slotWidth, 0);
                            mMenuItemView = (MenuItemView) ((LinearLayout) contentLayout
                                    .getChildAt(selectedIndex)).getChildAt(1);
                            mMenuItemView.setSelected(true);
                        } else {
                            if (selectedIndex <= itemCount - 1) {
                                mMenuItemView = (MenuItemView) ((LinearLayout) contentLayout
                                        .getChildAt(selectedIndex)).getChildAt(1);
                                mMenuItemView.setSelected(true);
                                invalidate();
                                // Advances the slot; once it passes the last visible slot, the
                                // view scrolls one slot right and scrollIndex stays at
                                // visibleItemCount - 1.
                                if (++scrollIndex > visibleItemCount - 1) {
                                    this.smoothScrollBy(slotWidth, 0);
                                    scrollIndex = visibleItemCount - 1;
                                }
                            }
                            notifyPositionChanged();
                            MenuItemView nextItem = (MenuItemView) ((LinearLayout) contentLayout
                                    .getChildAt(selectedIndex)).getChildAt(1);
                            nextItem.getCurrentIndex();
                            MenuItemView preItem = (MenuItemView) ((LinearLayout) contentLayout
                                    .getChildAt(previousIndex)).getChildAt(1);
                            int scrollX = preItem.getCurrentIndex();
                            if (searchCallback != null) {
                                searchCallback.onColumnChanged(previousIndex, scrollX);
                            }
                        }
                    }
                }
            } else {
                if (itemCount > PAGE_SIZE && contentLayout != null
                        && contentLayout.getChildCount() > 0) {
                    mMenuItemView = (MenuItemView) ((LinearLayout) contentLayout
                            .getChildAt(selectedIndex)).getChildAt(1);
                    if (!mMenuItemView.isScrolling()) {
                        previousIndex = selectedIndex;
                        item = (MenuItemView) ((LinearLayout) contentLayout
                                .getChildAt(previousIndex)).getChildAt(1);
                        // The column being left must report input before the selection can move
                        // right; otherwise a toast is shown and nothing moves.
                        if (!item.hasInput()) {
                            searchCallback
                                    .showToast(context
                                            .getResources()
                                            .getString(
                                                    R.string.wheel_search_show_ueser_should_input));
                        } else {
                            if ("NO_CONTENT".equals(item.getTag())) {
                                item.setInputEnabled(false);
                                LinearLayout openLayout = ((LinearLayout) contentLayout
                                        .getChildAt(previousIndex));
                                item = (MenuItemView) openLayout.getChildAt(1);
                                contentLayout.removeView(openLayout);
                                contentLayout.addView(openLayout, insertIndex);
                                searchCallback.onColumnClosed(previousIndex);
                            }
                            // At the last column an end-of-list toast is shown and the method
                            // returns early, skipping invalidate and notifyPositionChanged.
                            if (selectedIndex >= itemCount - 1) {
                                selectedIndex = itemCount - 1;
                                searchCallback
                                        .showToast(context
                                                .getResources()
                                                .getString(
                                                        R.string.wheel_find_end_toast));
                                return true;
                            } else {
                                if (selectedIndex <= 0) {
                                    selectedIndex = 0;
                                }
                                ++selectedIndex;
                                mMenuItemView = (MenuItemView) ((LinearLayout) contentLayout
                                        .getChildAt(selectedIndex))
                                        .getChildAt(1);
                                mMenuItemView.setSelected(false);
                                if ("NO_CONTENT".equals(mMenuItemView.getTag())) {
                                    mMenuItemView.setInputEnabled(false);
                                }
                                // Inside the first page only scrollIndex advances. From column
                                // PAGE_SIZE on, the view scrolls one slot right and scrollIndex is
                                // held at PAGE_SIZE - 1; for example, moving from 4 to 5 scrolls
                                // by slotWidth.
                                if (selectedIndex <= PAGE_SIZE - 1) {
                                    mMenuItemView.setSelected(true);
                                    scrollIndex = scrollIndex + 1;
                                } else {
                                    mMenuItemView.setSelected(true);
                                    if (selectedIndex < itemCount - 1) {
                                        if (scrollIndex >= PAGE_SIZE - 1) {
                                            scrollIndex = PAGE_SIZE - 1;
                                        }
                                    } else if (selectedIndex >= itemCount - 1) {
                                        mMenuItemView = ((MenuItemView) ((LinearLayout) contentLayout
                                                .getChildAt(itemCount - 1))
                                                .getChildAt(1));
                                        mMenuItemView.setSelected(true);
                                        mMenuItemView.setNextFocusDownId(mMenuItemView.getId());
                                        scrollIndex = PAGE_SIZE - 1;
                                    }
                                    this.smoothScrollBy(slotWidth, 0);
                                }

                                invalidate();
                                notifyPositionChanged();
                                int preX = previousIndex;

                                // item still holds the wheel of the column just left, so scrollX
                                // is that column's entry index.
                                int scrollX = item.getCurrentIndex();
                                MenuItemView nexttItem = ((MenuItemView) ((LinearLayout) contentLayout
                                        .getChildAt(selectedIndex))
                                        .getChildAt(1));
                                nexttItem.getCurrentIndex();
                                searchCallback.onColumnChanged(preX, scrollX);
                            }
                        }
                    }
                }
            }
            break;
        }
        // Up turns the selected wheel back one entry and down turns it forward one, animated over
        // scrollDuration ms. Both index contentLayout directly, so at least one column must be
        // loaded.
        case KeyEvent.KEYCODE_DPAD_UP: {
            ((MenuItemView) ((LinearLayout) contentLayout
                    .getChildAt(selectedIndex)).getChildAt(1)).moveBy(-1, scrollDuration);
            break;
        }
        case KeyEvent.KEYCODE_DPAD_DOWN: {
            ((MenuItemView) ((LinearLayout) contentLayout
                    .getChildAt(selectedIndex)).getChildAt(1)).moveBy(1, scrollDuration);
            break;
        }
        // Center and Enter report the selected wheel's entry index and column to selectListener,
        // which must be set.
        case KeyEvent.KEYCODE_DPAD_CENTER:
        case KeyEvent.KEYCODE_ENTER: {
            selectListener.onItemClick(((MenuItemView) ((LinearLayout) contentLayout
                    .getChildAt(selectedIndex)).getChildAt(1)).getCurrentIndex(), selectedIndex);
            break;
        }
        default: {
            return false;
        }
        }
        return true;
    }

    /**
     * After the normal measure, content narrower than the parent is centered by making the left
     * padding half the spare width. For example, parent 1280 and content 1000 give startOffset
     * 140; wider content uses endPadding. startOffset also positions the highlight, the separators
     * and the reported left, so these follow this padding.
     */
    @Override
    protected void onMeasure(final int widthMeasureSpec,
            final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        final View childView = this.getChildAt(0);
        if (childView != null) {
            final int childWidth = childView.getMeasuredWidth();
            if (childWidth < parentWidth) {
                startOffset = (parentWidth - childWidth) / 2;
            } else {
                startOffset = endPadding;
            }
            // Only the left padding is set; top, right and bottom become 0.
            setPadding(startOffset, 0, 0, 0);
        }
    }

    @Override
    protected void onScrollChanged(final int l, final int t,
            final int oldl, final int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * The value holds until the next change of vertical direction, the long-hold reduction, or
     * resetSelection.
     */
    public void setScrollDuration(final int duration) {
        this.scrollDuration = duration;
    }
}
