/*
 * Shows music station labels as focusable grid cells, five per row in pages of twenty-five. Each
 * cell carries its holder and its current position as keyed tags. A focus change toggles the
 * label's selected state and plays the focus-in or focus-out animation, and a click looks up the
 * label by the stored position and passes it to the listener. The current label is drawn in the
 * selected color, and cells in the first row of each page send up-focus to the parent label id.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.core.view.AbsFocusView;
import com.letv.tv.R;
import com.letv.tv.http.model.MusicNavListModel;
import com.letv.tv.detail.util.LargeFocusUtil;

import java.util.List;

/**
 * Adapter for Music station label item.
 */
public class MusicStationLabelsAdapter extends BaseAdapter {

    /**
     * The holder is stored under this key because getView gives the plain tag to the focus marker.
     */
    private final int VIEW_HOLDER_TAG = R.id.music_label_view_hold_tag;

    private int COLUMN_SIZE = 5;
    private int PAGE_LABEL_SIZE = 25;

    private final LayoutInflater mInflater;
    private List<MusicNavListModel> mLabels;

    private final int COLOR_NORMAL;
    private final int COLOR_SELECTED;

    // Used to determine where to go up when user is clicking up button.
    private int mParentLabelId;

    private IListener mListener;

    private final View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean view_selected) {
            LabelViewHolder holder = (LabelViewHolder) view.getTag(VIEW_HOLDER_TAG);
            holder.mLabel.setSelected(view_selected);
            if (view_selected) {
                LargeFocusUtil.playAnimationFocusIn(view);
            } else {
                LargeFocusUtil.playAnimationFocusOut(view);
            }
        }
    };

    private final View.OnClickListener mOnItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The position comes from the tag written in getView, so a recycled cell reports the
            // item it currently shows; setListener must have been called before the first click.
            int index = (int) v.getTag(R.id.category_search_menu_item_key);
            MusicNavListModel label = MusicStationLabelsAdapter.this.getItem(index);
            mListener.onLabelSelected(label);
        }
    };

    /**
     * Compared by reference in getView, so only this same instance is drawn in the selected color,
     * not an equal copy.
     */
    private MusicNavListModel mCurrentLabel = null;

    public class LabelViewHolder {
        private TextView mLabel;
    }

    public MusicStationLabelsAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        COLOR_NORMAL = context.getResources().getColor(R.color.white);
        COLOR_SELECTED = context.getResources().getColor(R.color.color_5ac2ff);
    }

    @Override
    public int getCount() {
        return mLabels != null ? mLabels.size() : 0;
    }

    @Override
    public MusicNavListModel getItem(int position) {
        return mLabels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LabelViewHolder holder;
        if (convertView == null) {
            holder = new LabelViewHolder();
            convertView = mInflater.inflate(R.layout.item_category_search_menu, parent, false);
            holder.mLabel = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setOnFocusChangeListener(mOnFocusChangeListener);
            convertView.setOnClickListener(mOnItemClickListener);
            convertView.setTag(AbsFocusView.TAG_FOCUS_NORMAL);
            convertView.setTag(VIEW_HOLDER_TAG, holder);
        } else {
            holder = (LabelViewHolder) convertView.getTag(VIEW_HOLDER_TAG);
        }

        MusicNavListModel label = getItem(position);
        TextView labelView = holder.mLabel;
        labelView.setText(label.getName());

        convertView.setTag(R.id.category_search_menu_item_key, position);
        if (label == mCurrentLabel) {
            labelView.setTextColor(COLOR_SELECTED);
        } else {
            labelView.setTextColor(COLOR_NORMAL);
        }

        // Position within its page of 25 labels; values below the 5 columns mark the first row of
        // a page. For example, position 27 gives 2 and points up to the parent label, while
        // position 31 gives 6.
        int titleRowCount = position % PAGE_LABEL_SIZE;
        if (titleRowCount < COLUMN_SIZE) {
            convertView.setNextFocusUpId(mParentLabelId);
        } else {
            // Resetting to 0 stops a recycled cell that was once in a first row from still
            // pointing up to the parent label.
            convertView.setNextFocusUpId(0);
        }

        return convertView;
    }

    /**
     * Only swaps the reference; notifyDataSetChanged is not called here.
     */
    public void setData(List<MusicNavListModel> labels) {
        mLabels = labels;
    }

    public void setParentLabelId(int parentLabelId) {
        mParentLabelId = parentLabelId;
    }

    public void setCurrentLabel(MusicNavListModel label) {
        mCurrentLabel = label;
    }

    public void setListener(IListener listener) {
        mListener = listener;
    }

    public interface IListener {
        /**
         * Notify label is selected by user.
         * @param label  Selected label.
         */
        void onLabelSelected(MusicNavListModel label);
    }
}
