/*
 * Base view holder for the rows of a detail page, each of which hosts a horizontal RecyclerView.
 * The constructor turns dimension resources into item paddings, then builds a horizontal
 * focus-fixed layout manager and an item decoration from them. bindBaseHolder stores the row's
 * position and its detail or recommend model, and getLayoutType derives the layout category from
 * that model. Subclasses add their own binding through bindHolder. release drops the holder's
 * references and clears the child views once the row is done.
 */
package com.letv.tv.detail.verticaldetail.viewHolder;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.letv.core.constants.Category;
import com.letv.core.model.DetailListBaseModel;
import com.letv.core.model.DetailModel;
import com.letv.core.model.DetailRecommendModel;
import com.letv.core.model.SeriesModel;
import com.letv.tv.detail.R;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;
import com.letv.tv.detail.widget.FocusFixedLinearLayoutManager;
import com.letv.tv.uidesign.view.BaseItemDecoration;

public abstract class DetailPageHolder<T> extends RecyclerView.ViewHolder {
    public static final int SLIPPAGE_ITEM_PADDING_ZERO = 0;
    public static final int TEXT_PADDING_FONT_DY = 1;
    public static final int TEXT_PADDING_FONT_RADIUS = 3;
    public static final int TEXT_PADDING_FONT_DX = 0;

    /**
     * Not final: each constructor call overwrites these shared statics with pixel sizes from the
     * current context's resources, so the literal values hold only until the first holder is
     * built.
     */
    public static int SLIPPAGE_ITEM_PADDING_RIGHT = 15;
    public static int SLIPPAGE_ITEM_PADDING_LEFT = 15;
    public static int SLIPPAGE_ITEM_PADDING_BOTTOM = 40;
    public static int SLIPPAGE_ITEM_PADDING_ACTOR = 60;
    public static int SLIPPAGE_ITEM_PADDING_TOP = 40;

    protected int scrollState = 0;
    private final String TAG = "DetailPageHolder";
    protected BaseItemDecoration itemDecoration;
    protected Category category;
    public int mPosition = 0;
    public SeriesModel mSeriesToPlay;
    protected DetailModel detailModel;
    protected DetailRecommendModel detailRecommendModel;
    protected LinearLayoutManager layoutManager;
    protected Context context;
    protected RecyclerView recyclerView;
    protected IRecyclerStateChangeListener stateChangeListener;

    public DetailPageHolder(View view, Context context, IRecyclerStateChangeListener listener) {
        super(view);
        this.context = context;
        Resources resources = this.context.getResources();
        SLIPPAGE_ITEM_PADDING_LEFT = resources.getDimensionPixelSize(R.dimen.dimen_10dp);
        SLIPPAGE_ITEM_PADDING_RIGHT = resources.getDimensionPixelSize(R.dimen.dimen_10dp);
        SLIPPAGE_ITEM_PADDING_TOP = resources.getDimensionPixelSize(R.dimen.dimen_26_67dp);
        SLIPPAGE_ITEM_PADDING_BOTTOM = resources.getDimensionPixelSize(R.dimen.dimen_26_67dp);
        SLIPPAGE_ITEM_PADDING_ACTOR = resources.getDimensionPixelSize(R.dimen.dimen_40dp);

        // A null listener is accepted and stored as is; nothing in this class calls it.
        stateChangeListener = listener;
        layoutManager = new FocusFixedLinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // The decoration is built from the freshly converted sizes, in the order top, actor, left,
        // right.
        itemDecoration = new BaseItemDecoration(SLIPPAGE_ITEM_PADDING_TOP,
                SLIPPAGE_ITEM_PADDING_ACTOR, SLIPPAGE_ITEM_PADDING_LEFT, SLIPPAGE_ITEM_PADDING_RIGHT);
    }

    /**
     * Only a DetailModel sets category, from its category id; a DetailRecommendModel is kept in
     * its own field, and any other model type leaves both fields as earlier binds left them.
     */
    public void bindBaseHolder(DetailListBaseModel model, int position) {
        mPosition = position;
        if (model instanceof DetailModel) {
            detailModel = (DetailModel) model;
            if (detailModel != null) {
                category = Category.getCategoryById(detailModel.getCategoryId());
            }
        } else if (model instanceof DetailRecommendModel) {
            detailRecommendModel = (DetailRecommendModel) model;
        }
    }

    public abstract void bindHolder(T model, int position);

    /**
     * Requires a DetailModel bound first. A variety-show flag of "1" overrides the category;
     * otherwise the category resolved in bindBaseHolder is returned.
     */
    public Category getLayoutType() {
        return "1".equals(detailModel.getVarietyShow()) ? Category.VARIETY_SHOW : category;
    }

    /**
     * After this call context, layout manager and decoration are null, and bindBaseHolder does not
     * restore them.
     */
    public void release() {
        detailModel = null;
        detailRecommendModel = null;
        context = null;
        category = null;
        mSeriesToPlay = null;
        itemDecoration = null;
        stateChangeListener = null;
        // Child views are removed before the references are dropped, from the list and then from
        // its layout manager.
        if (recyclerView != null) {
            recyclerView.removeAllViews();
            recyclerView = null;
        }
        if (layoutManager != null) {
            layoutManager.removeAllViews();
            layoutManager = null;
        }
    }

}
