/*
 * Shows category names in a RecyclerView and tracks one selected entry. A click on a name view
 * records its position, gives the previously selected view the regular style and passes the
 * CategoryModel to the click listener. Focus changes switch views between the regular and selected
 * styles. CategoryViewHolder and CategoryLayoutListener read textListener and selectedView from
 * this adapter.
 */
package com.letv.search.plugin.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.core.log.Logger2;
import com.letv.core.scaleview.ScreenAdapter;
import com.letv.core.util.ContextHolder;
import com.letv.search.plugin.R;
import com.letv.search.plugin.ux.view.listener.OnItemClickListener;
import com.letv.search.plugin.search.panel.ICategoryAdapter;
import com.letv.search.plugin.util2.PanoResourceProvider;
import com.letv.search.plugin.http.model.search.CategoryModel;
import com.letv.search.plugin.ux.presenter.ViewTracker;

import java.util.List;

public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, View.OnFocusChangeListener {

    private static Logger2 logger = new Logger2("CategoryListAdapter");

    private Context context;

    private LayoutInflater inflater;

    private List<CategoryModel> categories;

    private OnItemClickListener<CategoryModel> clickListener;

    /**
     * Read by CategoryViewHolder.bind to track each name view; it may be null.
     */
    ViewTracker textListener;

    private ICategoryAdapter itemBinder;

    /**
     * Index of the selected category. clear and setCategories reset it to 0, so the first item
     * starts out selected.
     */
    private int selectedPosition;

    /**
     * Name view of the selected item. CategoryLayoutListener reads it, so it must be set before
     * that listener fires.
     */
    View selectedView;

    public CategoryAdapter() {
        context = ContextHolder.getContext();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = inflater.inflate(PanoResourceProvider.getCategoryListItemLayout(), parent, false);
        ScreenAdapter.getInstance();
        // Only the name view gets the click listener; onClick reads back the tags that
        // onBindViewHolder puts on it.
        view.findViewById(R.id.category_name).setOnClickListener(this);
        return new CategoryViewHolder(this, view);
    }

    public void clear() {
        if (categories != null) {
            // setCategories keeps the caller's list itself rather than a copy, so this clears that
            // same list.
            categories.clear();
        }
        selectedPosition = 0;
        selectedView = null;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((CategoryViewHolder) holder).nameView.setTag(R.id.category_list_item_value, categories.get(position));
        ((CategoryViewHolder) holder).nameView.setTag(R.id.position_index, position);
        ((CategoryViewHolder) holder).bind(categories.get(position));
        // The restyle runs before selectedView is reassigned, so the old selected view gets the
        // regular style. The new one gets the selected style after layout, through
        // CategoryLayoutListener.
        if (position == selectedPosition) {
            updateSelectedStyle();
            selectedView = ((CategoryViewHolder) holder).nameView;
            selectedView.getViewTreeObserver().addOnGlobalLayoutListener(new CategoryLayoutListener(this));
        }

        ((CategoryViewHolder) holder).nameView.setOnFocusChangeListener(this);
        if (itemBinder != null) {
            itemBinder.bindViewHolder(holder, position);
        }
    }

    public void setItemBinder(ICategoryAdapter binder) {
        itemBinder = binder;
    }

    public void setOnItemClickListener(OnItemClickListener<CategoryModel> listener) {
        clickListener = listener;
    }

    public void setViewTracker(ViewTracker vt) {
        textListener = vt;
    }

    public void setCategories(List<CategoryModel> models) {
        categories = models;
        selectedPosition = 0;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both yield 0.
        return categories != null && categories.size() > 0 ? categories.size() : 0;
    }

    @Override
    public void onClick(final View v) {
        // The position comes from the tag set at bind time. The old selected view is restyled
        // before selectedView moves to the clicked one.
        selectedPosition = (Integer) v.getTag(R.id.position_index);
        updateSelectedStyle();
        selectedView = v;
        if (clickListener != null)
        clickListener.onItemClick(v, (CategoryModel) v.getTag(R.id.category_list_item_value));
    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {
        // Gaining focus gives the regular style. Losing focus restores the selected style only on
        // the selected view; other views keep their current style.
        if (hasFocus) {
            if (v instanceof TextView) {
                TextView child = (TextView) v;
                child.setTextColor(context.getResources().getColorStateList(PanoResourceProvider.getCategoryColor()));
                child.setBackgroundResource(PanoResourceProvider.getItemBgNew());
            }
        } else {
            if (v == selectedView) {
                if (selectedView instanceof TextView) {
                    TextView child = (TextView) selectedView;
                    child.setBackgroundResource(PanoResourceProvider.getCategoryItemCurrentBg());
                    // -1 is the ARGB int for opaque white.
                    child.setTextColor(-1);
                }
            }
        }
    }

    /**
     * Gives the stored selectedView the regular text colors and background; it does nothing when
     * that view is null or not a TextView.
     */
    private void updateSelectedStyle() {
        if (this.selectedView != null) {
            if (this.selectedView instanceof TextView) {
                TextView child = (TextView) this.selectedView;
                child.setTextColor(context.getResources().getColorStateList(PanoResourceProvider.getCategoryColor()));
                child.setBackgroundResource(PanoResourceProvider.getItemBgNew());
            }
        }
    }
}
