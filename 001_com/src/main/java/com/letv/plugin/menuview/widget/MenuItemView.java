package com.letv.plugin.menuview.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.plugin.menuview.widget.adapter.ItemViewHolder;
import com.letv.plugin.menuview.widget.adapter.WheelAdapter;
import com.letv.tv.wheelsearch.callback.SearchCallback;

import java.util.ArrayList;

/**
 * One wheel (column) of a MenuView: the entries of its adapter in rows, the current one in the
 * middle. UP and DOWN (through the MenuView) slide it one entry; a cyclic wheel wraps round, the
 * others stop at their ends. Each entry it comes to is told to its search callback and listeners.
 */
public class MenuItemView extends LinearLayout {

    /**
     * The colour of every row except the middle row of a selected wheel.
     */
    private static final int NORMAL_COLOR = 0xFF969696;

    private final SearchCallback searchCallback;
    private final ArrayList<ItemClickHandler> itemListeners = new ArrayList<ItemClickHandler>();
    private ItemViewHolder viewHolder;
    private WheelAdapter adapter;
    private int currentIndex;
    private int defaultItem;
    private int offset;
    private boolean cyclic;
    private boolean inputEnabled;
    private boolean scrolling;

    public MenuItemView(Context context, SearchCallback searchCallback) {
        super(context);
        this.searchCallback = searchCallback;
        setOrientation(VERTICAL);
    }

    /** Makes the text rows, once. */
    public final void prepare() {
        if (viewHolder == null) {
            viewHolder = new ItemViewHolder(getContext(), this);
        }
    }

    /** Shows the current entry in the middle row and its neighbours around it. */
    public final void refresh() {
        prepare();
        // With 5 rows the middle is 2, so the rows show entries currentIndex-2 through
        // currentIndex+2.
        int middle = ItemViewHolder.ROWS / 2;
        for (int i = 0; i < ItemViewHolder.ROWS; i++) {
            TextView row = viewHolder.rows[i];
            int index = currentIndex + i - middle;
            int count = getItemsCount();
            if (cyclic && count > 0) {
                // Java's % keeps the sign, so count is added before the second %: index -1 with 5
                // entries gives (-1 % 5 + 5) % 5 = 4.
                index = (index % count + count) % count;
            }
            // On a non-cyclic wheel, indices past either end are passed on unchanged;
            // ItemDataAdapter answers null for them, so those rows stay blank.
            row.setText(adapter == null ? null : adapter.getItem(index));
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == middle ? 26 : 20);
            row.setTextColor(i == middle && isSelected() ? Color.WHITE : NORMAL_COLOR);
            // During a slide every row moves by the same offset.
            row.setTranslationY(offset);
        }
    }

    /** A null holder drops the rows; the next {@link #prepare} makes new ones. */
    public final void setViewHolder(ItemViewHolder holder) {
        if (holder == null) {
            removeAllViews();
        }
        viewHolder = holder;
    }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // A new adapter always starts at its first entry, and listeners are not told.
        currentIndex = 0;
        refresh();
    }

    public final void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public final boolean isCyclic() {
        return cyclic;
    }

    /** Moves the rows by this many pixels (0 puts them back in place). */
    public final void setOffset(int offset) {
        this.offset = offset;
        refresh();
    }

    public final void setInputEnabled(boolean enabled) {
        inputEnabled = enabled;
    }

    /** An open column, or one whose wheel left its first (empty) entry. */
    public final boolean hasInput() {
        return inputEnabled || currentIndex != 0;
    }

    public final void setFixedItem(int index) {
        // Unlike setCurrentItem, this tells no listener.
        currentIndex = normalize(index);
        refresh();
    }

    public final void setDefaultItem(int index) {
        // Also becomes the current entry, with no notification.
        defaultItem = normalize(index);
        currentIndex = defaultItem;
        refresh();
    }

    public final void setCurrentItem(int index) {
        currentIndex = normalize(index);
        refresh();
        // Listeners are told on every call, even when the index is unchanged.
        notifyItemChanged();
    }

    public final int getCurrentIndex() {
        return currentIndex;
    }

    public final boolean isScrolling() {
        return scrolling;
    }

    public final void addItemListener(ItemClickHandler listener) {
        // Adding the same listener twice keeps one copy, so it hears each change once.
        if (!itemListeners.contains(listener)) {
            itemListeners.add(listener);
        }
    }

    public final void removeItemListener(ItemClickHandler listener) {
        itemListeners.remove(listener);
    }

    public final void setFocusListener(ItemFocusListener listener) {
        setOnFocusChangeListener(listener);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Redraws so the middle row's colour follows the selection.
        refresh();
    }

    /** Slides {@code steps} entries down (up for a negative count) in {@code duration} ms. */
    public final void moveBy(final int steps, int duration) {
        // A cyclic target may fall outside the entries; setCurrentItem wraps it at the end. A
        // non-cyclic target is clamped, so a step past either end gives target == currentIndex and
        // nothing moves.
        final int target = cyclic ? currentIndex + steps : normalize(currentIndex + steps);
        // Only one slide runs at a time; a move asked for during a slide is ignored.
        if (scrolling || getItemsCount() == 0 || target == currentIndex) {
            return;
        }
        scrolling = true;
        // The rows must exist here; setAdapter makes them through refresh.
        int rowHeight = viewHolder.rows[0].getHeight();
        // A forward step moves the rows up: 2 steps with 40 px rows animate the offset from 0 to
        // -80.
        ValueAnimator slide = ValueAnimator.ofInt(0, -(target - currentIndex) * rowHeight);
        slide.setDuration(duration);
        slide.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        slide.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared before setCurrentItem, so a listener it calls can start the next slide.
                scrolling = false;
                // Reset without a refresh, so setCurrentItem draws the new entry once, in place.
                offset = 0;
                setCurrentItem(target);
            }
        });
        slide.start();
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /** Wraps an index round a cyclic wheel, keeps it within the entries of the others. */
    private int normalize(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        // Non-cyclic wheels clamp: with 5 entries, -3 gives 0 and 9 gives 4.
        return cyclic ? (index % count + count) % count : Math.max(0, Math.min(index, count - 1));
    }

    private void notifyItemChanged() {
        String content = adapter == null ? null : adapter.getItem(currentIndex);
        if (searchCallback != null) {
            searchCallback.onItemSelected(this, getId(), content);
        }
        // Iterates over a copy, so a listener may add or remove listeners while being told.
        for (ItemClickHandler listener : new ArrayList<ItemClickHandler>(itemListeners)) {
            listener.onItemChanged(this, content);
        }
    }
}
