package com.letv.leso.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.leso.R;
import com.letv.leso.common.search.model.Suggestion;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the older search board's suggestion panel. A row's id is its position and its tag
 * its suggestion; up and down go from row to row, up from the first row to the panel's header.
 */
public class SuggestionAdapter extends BaseAdapter {

    private final Context context;
    private final List<Suggestion> suggestions = new ArrayList<Suggestion>();
    private View.OnFocusChangeListener focusListener;
    private View.OnClickListener clickListener;
    /**
     * NO_ID until set, so focus moving up from the first row is left to the platform's own search.
     */
    private int headerViewId = View.NO_ID;

    public SuggestionAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the rows; null clears them. */
    public void setSuggestions(List<Suggestion> list) {
        // Copies into the owned list and does not notify; callers call notifyDataSetChanged
        // afterwards.
        suggestions.clear();
        if (list != null) {
            suggestions.addAll(list);
        }
    }

    public void setOnItemFocusChangeListener(View.OnFocusChangeListener focusListener) {
        this.focusListener = focusListener;
    }

    public void setOnItemClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setHeaderViewId(int headerViewId) {
        this.headerViewId = headerViewId;
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public Suggestion getItem(int position) {
        // Indexes directly; position must lie within getCount().
        return suggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.leso_suggestion_item, parent, false);
            // Listeners attach only on inflation; ones set later reach only views inflated after.
            view.setOnFocusChangeListener(focusListener);
            view.setOnClickListener(clickListener);
        }
        Suggestion suggestion = suggestions.get(position);
        ((TextView) view.findViewById(R.id.suggestion_item_title)).setText(suggestion.getName());
        // A row's id is its position, so the next-focus ids below name rows by position: row 2
        // goes up to id 1 and down to id 3.
        view.setId(position);
        // The tag is the suggestion itself, which the focus and click listeners read.
        view.setTag(suggestion);
        view.setNextFocusUpId(position == 0 ? headerViewId : position - 1);
        // The last row has no down target, so the platform's own focus search decides.
        view.setNextFocusDownId(position == suggestions.size() - 1 ? View.NO_ID : position + 1);
        return view;
    }
}
