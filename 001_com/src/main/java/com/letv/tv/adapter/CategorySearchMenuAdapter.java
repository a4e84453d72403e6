/*
 * Lists the values of one search condition for CategorySearchMenuActivity, showing each value's
 * display name and drawing the value that matches the given selected value in the highlight
 * colour. Clicking a row passes its model back to the activity, and focus changes play the shared
 * enlarge animation.
 */
package com.letv.tv.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.core.view.AbsFocusView;
import com.letv.tv.R;
import com.letv.tv.activity.floating.CategorySearchMenuActivity;
import com.letv.tv.http.model.SearchConditionValueModel;
import com.letv.tv.uidesign.view.ViewVoiceBinder;
import com.letv.tv.detail.util.LargeFocusUtil;

import java.util.List;

public class CategorySearchMenuAdapter extends BaseAdapter {

    private final CategorySearchMenuActivity mContext;
    private final LayoutInflater mInflater;
    private final List<SearchConditionValueModel> mSearchTypeValues;
    /**
     * Compared with each item's value, not its display name. When it is null, no row is
     * highlighted.
     */
    private final String mSelectedValue;
    private final int COLOR_NORMAL;
    private final int COLOR_SELECTED;

    private final View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                LargeFocusUtil.playAnimationFocusIn(v);
            } else {
                LargeFocusUtil.playAnimationFocusOut(v);
            }
        }
    };

    private final View.OnClickListener mOnItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the position stored under the menu-item key in getView, which is separate from
            // the plain focus tag.
            int position = (Integer) v.getTag(R.id.category_search_menu_item_key);
            SearchConditionValueModel item = getItem(position);
            mContext.onMenuItemSelected(item);
        }
    };

    public CategorySearchMenuAdapter(CategorySearchMenuActivity context, List<SearchConditionValueModel> values, String selectedValue) {
        mContext = context;
        mSelectedValue = selectedValue;
        mInflater = LayoutInflater.from(mContext);
        COLOR_NORMAL = mContext.getResources().getColor(R.color.white);
        COLOR_SELECTED = mContext.getResources().getColor(R.color.color_5ac2ff);
        mSearchTypeValues = values;
    }

    @Override
    public int getCount() {
        return mSearchTypeValues != null ? mSearchTypeValues.size() : 0;
    }

    @Override
    public SearchConditionValueModel getItem(int position) {
        return mSearchTypeValues.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_category_search_menu, parent, false);
            convertView.setOnFocusChangeListener(mOnFocusChangeListener);
            convertView.setOnClickListener(mOnItemClickListener);
            // The plain tag marks the row's focus style and is set only once at inflation. The
            // position goes under its own key, so the two tags do not overwrite each other.
            convertView.setTag(AbsFocusView.TAG_FOCUS_NORMAL);
        }
        SearchConditionValueModel item = getItem(position);
        TextView name = (TextView) convertView.findViewById(R.id.tv_name);
        name.setText(item.getScName());
        // Refreshed on every bind, so a reused row reports its current item when clicked.
        convertView.setTag(R.id.category_search_menu_item_key, position);

        // Both branches set a colour, so a reused row never keeps a highlight from the item it
        // showed before.
        if (mSelectedValue != null && mSelectedValue.equals(item.getScValue())) {
            name.setTextColor(COLOR_SELECTED);
        } else {
            name.setTextColor(COLOR_NORMAL);
        }
        // Binds the row to a voice command made from its display name, so speaking the name can
        // select the row.
        ViewVoiceBinder.bindVoiceCommand(convertView, item.getScName());
        return convertView;
    }

}
