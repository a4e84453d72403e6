package com.letv.leso.common.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.letv.leso.common.R;
import com.letv.leso.common.search.model.SearchCategory;
import com.letv.leso.common.search.view.CategoryListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The categories of a search result as rows of the category list: each row's name takes the
 * focus and the clicks, with the listeners the result panel hands in.
 */
public class CategoryListAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<SearchCategory> mCategories = new ArrayList<SearchCategory>();
    private View.OnFocusChangeListener mItemOnFocusChangeListener;
    private View.OnClickListener mOnItemClickListener;

    public CategoryListAdapter(Context context) {
        mContext = context;
    }

    public void setSearchCategories(List<SearchCategory> categories) {
        // A null list leaves the adapter empty. The entries are copied, so later changes to the
        // caller's list do not show until this is called again.
        mCategories.clear();
        if (categories != null) {
            mCategories.addAll(categories);
        }
        notifyDataSetChanged();
    }

    public void setItemOnFocusChangeListener(View.OnFocusChangeListener listener) {
        mItemOnFocusChangeListener = listener;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return mCategories.size();
    }

    @Override
    public SearchCategory getItem(int position) {
        return mCategories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position; rows have no stable ids.
        return position;
    }

    @Override
    public CategoryListItem getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows always come from this adapter, so a non-null convertView is already a
        // CategoryListItem.
        CategoryListItem item = (CategoryListItem) convertView;
        if (item == null) {
            item = (CategoryListItem) LayoutInflater.from(mContext).inflate(R.layout.leso_category_list_item,
                    parent, false);
            // Listeners are attached only when a row is inflated, so set them before the first
            // getView; recycled rows keep the ones they were built with.
            View name = item.findViewById(R.id.category_item_text);
            name.setOnFocusChangeListener(mItemOnFocusChangeListener);
            name.setOnClickListener(mOnItemClickListener);
        }
        item.setCategory(getItem(position));
        return item;
    }
}
