/*
 * Base ViewHolder for detail-page rows that each show a titled horizontal RecyclerView. The
 * constructor turns dimension resources into pixels, writes them into shared static padding
 * fields, and builds the horizontal layout manager and spacing decoration that subclasses attach
 * to their own RecyclerView. Subclasses implement bindHolder and call bindBaseHolder first, which
 * records the row position and stores the model in detailModel or recommendModel by its runtime
 * type. scrollToItem and scrollToItemIfNeeded bring a focused child into view, and release nulls
 * every reference.
 */
package com.letv.tv.adapter.holder;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.letv.core.http.bean.DetailListBaseModel;
import com.letv.core.model.DetailModel;
import com.letv.core.model.SeriesModel;
import com.letv.core.log.Logger;
import com.letv.tv.R;
import com.letv.core.constants.Category;
import com.letv.tv.http.model.DetailRecommendModel;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;
import com.letv.tv.widget.DetailSpacesItemDecoration;
import com.letv.tv.detail.widget.FocusFixedLinearLayoutManager;

public abstract class DetailPageHolder<T> extends RecyclerView.ViewHolder {
    private final String TAG = "DetailPageHolder";
    /**
     * Zero offset, also used as the starting mPosition and as the offset that pins an item to the
     * list start.
     */
    public static final int SLIPPAGE_ITEM_PADDING_ZERO = 0;
    /**
     * These statics are not final: each holder constructor overwrites them with pixel sizes, so
     * the literal values hold only until the first holder is built and the results are shared by
     * all holders.
     */
    public static int SLIPPAGE_ITEM_PADDING_RIGHT = 15;
    public static int SLIPPAGE_ITEM_PADDING_LEFT = 15;
    public static int SLIPPAGE_ITEM_PADDING_BOTTOM = 40;
    public static int SLIPPAGE_ITEM_PADDING_ACTOR = 60;
    public static int SLIPPAGE_ITEM_PADDING_TOP = 40;
    protected int defaultValue = 0;
    /**
     * Index of this row in the outer detail list, set on each bind and passed to the outer
     * listener on focus changes.
     */
    public int mPosition = SLIPPAGE_ITEM_PADDING_ZERO;
    protected IRecyclerStateChangeListener listener;
    protected Context context;
    protected DetailModel detailModel;
    public SeriesModel mSeriesToPlay;
    protected RecyclerView recyclerView;
    protected LinearLayoutManager layoutManager;
    protected Category category;
    protected DetailSpacesItemDecoration spacesItemDecoration;
    protected DetailRecommendModel recommendModel;

    public DetailPageHolder(View itemView, Context context, IRecyclerStateChangeListener listener) {
        super(itemView);
        this.context = context;
        Resources res = this.context.getResources();

        // Top and bottom share one dimension and left and right another, so each pair is always
        // equal.
        SLIPPAGE_ITEM_PADDING_LEFT = res.getDimensionPixelSize(R.dimen.dimen_10dp);
        SLIPPAGE_ITEM_PADDING_RIGHT = res.getDimensionPixelSize(R.dimen.dimen_10dp);
        SLIPPAGE_ITEM_PADDING_TOP = res.getDimensionPixelSize(R.dimen.dimen_26_67dp);
        SLIPPAGE_ITEM_PADDING_BOTTOM = res.getDimensionPixelSize(R.dimen.dimen_26_67dp);
        SLIPPAGE_ITEM_PADDING_ACTOR = res.getDimensionPixelSize(R.dimen.dimen_40dp);

        this.listener = listener;

        // Each holder gets its own layout manager because a LayoutManager can be attached to only
        // one RecyclerView at a time.
        layoutManager = new FocusFixedLinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // The decoration takes top, actor, left and right pixels in that order, so it is built
        // only after the statics above are refreshed.
        spacesItemDecoration = new DetailSpacesItemDecoration(
                SLIPPAGE_ITEM_PADDING_TOP, SLIPPAGE_ITEM_PADDING_ACTOR,
                SLIPPAGE_ITEM_PADDING_LEFT, SLIPPAGE_ITEM_PADDING_RIGHT);
    }

    /**
     * Takes the shared base type so one method serves both model kinds; any other subtype only
     * updates mPosition.
     */
    public void bindBaseHolder(DetailListBaseModel detailModel, int position) {
        this.mPosition = position;
        if (detailModel instanceof DetailModel) {
            this.detailModel = (DetailModel) detailModel;
            if (this.detailModel != null) {
                // The category is looked up from the model's category id and becomes the fallback
                // of getLayoutType.
                category = Category.getCategoryById(this.detailModel.getCategoryId());
            }
        } else if (detailModel instanceof DetailRecommendModel) {
            recommendModel = (DetailRecommendModel) detailModel;
        }

    }

    public abstract void bindHolder(T detailModel, int position);

    /**
     * Requires detailModel to be bound; a variety-show flag of "1" wins over the category.
     */
    public Category getLayoutType() {
        if ("1".equals(detailModel.getVarietyShow())) {
            return Category.VARIETY_SHOW;
        } else {
            return category;
        }
    }

    /**
     * 列表滚动控制
     */
    protected void scrollToItem(int position, final LinearLayoutManager layoutManager,
                                final RecyclerView hRecyclerView, boolean alignBelow) {
        // Stops any fling first so the visible range read next matches what is on screen.
        hRecyclerView.stopScroll();
        scrollToItemIfNeeded(position, layoutManager, hRecyclerView, false, alignBelow);
    }

    protected void scrollToItemIfNeeded(final int position, final LinearLayoutManager layoutManager,
                                        final RecyclerView hRecyclerView, boolean reposition, boolean alignBelow) {
        hRecyclerView.stopScroll();
        // The visible range picks the case: with items 2 to 6 visible, position 1 or 2 scrolls to
        // become first, 4 stays put unless reposition is true, and 8 scrolls into view and, with
        // alignBelow, is pinned at offset 0.
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        int endItemPosition = layoutManager.findLastVisibleItemPosition();
        Logger.i(TAG, "position:" + position + "   fir:" + firstItemPosition + "   end:" + endItemPosition);
        if (position <= firstItemPosition) {
            // if it's before the first view move to it so that it becomes first
            hRecyclerView.scrollToPosition(position);
        } else if (position <= endItemPosition) {
            // already on screen: only move it to the start when asked to
            if (reposition) {
                hRecyclerView.scrollToPosition(position);
                layoutManager.scrollToPositionWithOffset(position, 0);
            }
        } else {
            // scrollToPosition alone only brings the item into view; the offset call then moves it
            // to the start edge.
            hRecyclerView.scrollToPosition(position);
            if (alignBelow) {
                layoutManager.scrollToPositionWithOffset(position, SLIPPAGE_ITEM_PADDING_ZERO);
            }

        }
    }

    /**
     * Nulls every reference and clears child views; any later bind or child event would then meet
     * these null fields.
     */
    public void release() {
        detailModel = null;
        recommendModel = null;
        context = null;
        category = null;
        mSeriesToPlay = null;
        spacesItemDecoration = null;
        listener = null;

        if (recyclerView != null) {
            recyclerView.removeAllViews();
            recyclerView = null;
        }
        if (layoutManager != null) {
            layoutManager.removeAllViews();
            layoutManager = null;
        }
    }

    public static final int TEXT_PADDING_FONT_DX = 0;
    public static final int TEXT_PADDING_FONT_DY = 1;
    public static final int TEXT_PADDING_FONT_RADIUS = 3;
}
