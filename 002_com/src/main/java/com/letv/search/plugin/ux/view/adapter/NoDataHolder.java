/*
 * Shows the "no results" message for a keyword in the recommendation list. RecommendListAdapter
 * creates this holder at position 0 and toggles its visibility through a weak reference.
 */
package com.letv.search.plugin.ux.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.letv.core.util.StringUtils2;
import com.letv.search.plugin.R;
import com.letv.search.plugin.util2.PanoResourceProvider;

/**
 * 无数据
 */
public final class NoDataHolder extends RecyclerView.ViewHolder {

    final RecommendListAdapter owner;
    private TextView textView;

    public NoDataHolder(RecommendListAdapter owner, View view) {
        super(view);
        this.owner = owner;
        textView = (TextView) view.findViewById(R.id.search_result_no_data);
        // white on the board's dark ground, brown on the kids board's light one
        textView.setTextColor(view.getResources().getColor(PanoResourceProvider.getSecondaryTextColor()));
    }

    public final void bindKeyword(String keyword) {
        if (!StringUtils2.isEmpty(keyword)) {
            // Surrounding spaces are dropped, and longer keywords are cut to their first 25
            // characters, so a 30-character keyword shows only characters 0 to 24.
            keyword = keyword.trim();
            if (keyword.length() > 25) {
                keyword = keyword.substring(0, 25);
            }
        }
        // The keyword is placed into the string resource and the result is parsed as HTML, so
        // markup in the resource is rendered.
        textView.setText(Html.fromHtml(String.format(owner.resources.getString(R.string.search_result_no_data), keyword)));
    }

    public final void setVisible(boolean isVisible) {
        if (isVisible) {
            textView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the text's layout space, so the row does not change size when it is
            // hidden.
            textView.setVisibility(View.INVISIBLE);
        }
    }
}
