package com.letv.leso.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.letv.leso.R;
import com.letv.leso.model.SearchCategory;
import com.letv.leso.view.CategoryListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The category rows of the older search board's result panel: each row shows a category's name,
 * carries its id as the row's index, and hands its focus and clicks to the panel.
 */
public class CategoryAdapter extends BaseAdapter {

    private final Context context;
    private final List<SearchCategory> categories = new ArrayList<SearchCategory>();
    private View.OnFocusChangeListener focusListener;
    private View.OnClickListener clickListener;

    public CategoryAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemFocusChangeListener(View.OnFocusChangeListener focusListener) {
        this.focusListener = focusListener;
    }

    public void setOnItemClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public SearchCategory getItem(int position) {
        // No bounds check: only positions below getCount are valid.
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public CategoryListItem createItemView(int position, View convertView, ViewGroup parent) {
        // convertView is reused only when it is a CategoryListItem; otherwise a new row is
        // inflated.
        CategoryListItem item = convertView instanceof CategoryListItem ? (CategoryListItem) convertView
                : (CategoryListItem) LayoutInflater.from(context).inflate(R.layout.leso_category_item, parent, false);
        SearchCategory category = categories.get(position);
        item.setTitle(category.getName());
        // The row's index is the category's id, not its position in the list.
        item.setIndex(category.getCategoryId());
        // The row's focusable part (category_item) takes the focus and clicks, as the panel expects.
        View focusPart = item.findViewById(R.id.category_item);
        focusPart.setOnFocusChangeListener(focusListener);
        focusPart.setOnClickListener(clickListener);
        return item;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    /** The result's categories (the search's own model), shown under their ids and names. */
    public void setCategories(List<com.letv.leso.common.search.model.SearchCategory> list) {
        // Cleared first, so a null list leaves the panel empty.
        categories.clear();
        if (list != null) {
            for (com.letv.leso.common.search.model.SearchCategory source : list) {
                // Converted into this adapter's own SearchCategory model.
                SearchCategory category = new SearchCategory();
                // An empty id becomes 0 and "12" becomes 12. An id that isn't a number throws
                // NumberFormatException.
                category.setCategoryId(com.letv.core.utils.StringUtils.isEmpty(source.getCategoryId()) ? 0
                        : Integer.parseInt(source.getCategoryId()));
                category.setName(source.getName());
                categories.add(category);
            }
        }
        // The list is rebuilt before it is notified, so the panel redraws with the new categories.
        notifyDataSetChanged();
    }
}
