/*
 * Abstract base for the detail page's RecyclerView rows. The constructor converts dimension
 * resources into spacing sizes and prepares a horizontal layout manager and an item decoration for
 * a row's inner RecyclerView. bindBaseHolder stores the row's model, either a DetailModel with its
 * derived Category or a DetailRecommendModel, alongside the typed binding subclasses do in
 * bindHolder. release drops all references, leaving the context null afterwards.
 */
package com.letv.tv.detail.verticaldetail.view.viewHolder;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.letv.core.http.bean.DetailListBaseModel;
import com.letv.core.model.DetailModel;
import com.letv.core.model.SeriesModel;
import com.letv.core.constants.Category;
import com.letv.tv.detail.R;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;
import com.letv.core.model.DetailRecommendModel;
import com.letv.tv.uidesign.view.BaseItemDecoration;
import com.letv.tv.detail.widget.FocusFixedLinearLayoutManager;

/**
 * Detail页面RecyclerView Item对应的View的ViewHolder类
 *
 * @param <T> detail page recyclerview model
 */
public abstract class DetailPageHolder<T> extends RecyclerView.ViewHolder {
    public static final int TEXT_PADDING_FONT_DX = 0;
    public static final int TEXT_PADDING_FONT_DY = 1;
    public static final int TEXT_PADDING_FONT_RADIUS = 3;
    public static final int SLIPPAGE_ITEM_PADDING_ZERO = 0;
    private final String TAG = "DetailPageHolder";

    // recyclerView bottom page item interval
    public static int SLIPPAGE_ITEM_PADDING_RIGHT = 15;
    /**
     * These static sizes are shared by every holder, and each constructor overwrites them with
     * pixel values from the current resources, so the initializer values only hold until the first
     * holder is built.
     */
    public static int SLIPPAGE_ITEM_PADDING_LEFT = 15;
    public static int SLIPPAGE_ITEM_PADDING_BOTTOM = 40;
    public static int SLIPPAGE_ITEM_PADDING_ACTOR = 60;
    public static int SLIPPAGE_ITEM_PADDING_TOP = 40;

    //===============================================================
    // UI控件
    //===============================================================
    protected RecyclerView recyclerView;
    /**
     * Created in the constructor but not attached to any RecyclerView within this class.
     */
    protected LinearLayoutManager layoutManager;
    protected BaseItemDecoration spacesItemDecoration;

    //================================================================
    // 变量声明
    //================================================================
    protected Category category;
    protected Context context;
    public SeriesModel mSeriesToPlay;
    protected DetailRecommendModel recommendModel;
    protected DetailModel detailModel;

    protected int scrollOffset = 0;
    /**
     * Holds the position passed to the most recent bindBaseHolder call.
     */
    public int mPosition = 0;
    // 主要用来检测recyclerView的状态变化
    protected IRecyclerStateChangeListener stateChangeListener;

    public DetailPageHolder(View itemView, Context context, IRecyclerStateChangeListener stateChangeListener) {
        super(itemView);
        this.context = context;
        Resources resources = context.getResources();
        // Converts dp resources to pixel sizes; the decoration then receives the top, actor, left
        // and right spacing in that order.
        SLIPPAGE_ITEM_PADDING_LEFT = resources.getDimensionPixelSize(R.dimen.dimen_10dp);
        SLIPPAGE_ITEM_PADDING_RIGHT = resources.getDimensionPixelSize(R.dimen.dimen_10dp);
        SLIPPAGE_ITEM_PADDING_TOP = resources.getDimensionPixelSize(R.dimen.dimen_26_67dp);
        SLIPPAGE_ITEM_PADDING_BOTTOM = resources.getDimensionPixelSize(R.dimen.dimen_26_67dp);
        SLIPPAGE_ITEM_PADDING_ACTOR = resources.getDimensionPixelSize(R.dimen.dimen_40dp);

        this.stateChangeListener = stateChangeListener;
        // Built horizontal and not reversed, with FocusFixedLinearLayoutManager in place of a
        // plain LinearLayoutManager.
        layoutManager = new FocusFixedLinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        spacesItemDecoration = new BaseItemDecoration(SLIPPAGE_ITEM_PADDING_TOP, SLIPPAGE_ITEM_PADDING_ACTOR, SLIPPAGE_ITEM_PADDING_LEFT, SLIPPAGE_ITEM_PADDING_RIGHT);

    }

    public abstract void bindHolder(T model, int position);

    /**
     * Records pos and keeps whichever model type arrives, deriving the Category from the id for a
     * DetailModel; any other type leaves the fields from an earlier bind unchanged.
     */
    public void bindBaseHolder(DetailListBaseModel listModel, int pos) {
        this.mPosition = pos;
        if (listModel instanceof DetailModel) {
            detailModel = (DetailModel) listModel;
            if (detailModel != null) {
                category = Category.getCategoryById(detailModel.getCategoryId());
            }
        } else if (listModel instanceof DetailRecommendModel) {
            recommendModel = (DetailRecommendModel) listModel;
        }
    }

    public Category getLayoutType() {
        // A variety-show value of "1" overrides the derived category, so such albums use the
        // variety layout; a DetailModel must have been bound first.
        return "1".equals(detailModel.getVarietyShow()) ? Category.VARIETY_SHOW : category;
    }

    /**
     * Clears every reference so the holder no longer keeps the context, models or listener alive,
     * and calls removeAllViews on the recycler and layout manager before dropping them.
     */
    public void release() {
        detailModel = null;
        recommendModel = null;
        context = null;
        category = null;
        mSeriesToPlay = null;
        spacesItemDecoration = null;
        stateChangeListener = null;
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
