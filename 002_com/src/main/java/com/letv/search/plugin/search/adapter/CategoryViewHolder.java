/*
 * Holds the category name TextView. bind sets the name and, when the adapter has a ViewTracker,
 * registers the view with it under that name.
 */
package com.letv.search.plugin.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.letv.search.plugin.R;
import com.letv.search.plugin.http.model.search.CategoryModel;

final class CategoryViewHolder extends RecyclerView.ViewHolder {
    final CategoryAdapter adapter;
    /**
     * The adapter tags this view with the model and position, and reads them back on click.
     */
    TextView nameView;

    public CategoryViewHolder(CategoryAdapter categoryAdapter, View v) {
        super(v);
        adapter = categoryAdapter;
        nameView = (TextView) v.findViewById(R.id.category_name);
    }

    public final void bind(CategoryModel categoryModel) {
        this.nameView.setText(categoryModel.getName());
        if (adapter.textListener != null) {
            adapter.textListener.track(nameView, categoryModel.getName());
        }
    }
}
