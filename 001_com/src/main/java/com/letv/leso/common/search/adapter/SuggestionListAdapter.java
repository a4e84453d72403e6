package com.letv.leso.common.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.leso.common.R;
import com.letv.leso.common.search.model.Suggestion;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the suggestion list. A row's view id is its position (the panel compares ids with
 * the count) and its tag the suggestion; up from the first row goes to the view the panel names.
 */
public class SuggestionListAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<Suggestion> mData = new ArrayList<Suggestion>();
    private View.OnFocusChangeListener mOnFocusChangeListener;
    private View.OnClickListener mOnItemClickListener;
    private int mFirstItemUpFocusId = View.NO_ID;

    public SuggestionListAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<Suggestion> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
    }

    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        mOnFocusChangeListener = listener;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setFirstItemUpFocusId(int id) {
        mFirstItemUpFocusId = id;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Suggestion getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(mContext).inflate(R.layout.leso_suggestion_list_item, parent, false);
            // Listeners are attached only at inflation, so they must be set before the list first
            // asks for rows.
            row.setOnFocusChangeListener(mOnFocusChangeListener);
            row.setOnClickListener(mOnItemClickListener);
        }
        Suggestion suggestion = getItem(position);
        // The id of a row is its position (0 to count-1), so the next-focus ids below can name the
        // neighbouring rows by position.
        row.setId(position);
        row.setTag(suggestion);
        // The first row sends up to the view the panel named; with none set it stays NO_ID and the
        // default focus search decides.
        row.setNextFocusUpId(position == 0 ? mFirstItemUpFocusId : position - 1);
        // With 3 rows, row 1 goes down to id 2 and row 2 gets NO_ID, so the last row has no row
        // below it.
        row.setNextFocusDownId(position + 1 < getCount() ? position + 1 : View.NO_ID);
        ((TextView) row.findViewById(R.id.suggestion_name_text)).setText(suggestion.getName());
        return row;
    }
}
