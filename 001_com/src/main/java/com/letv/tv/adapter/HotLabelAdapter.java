/*
 * Lists hot topic packages as labels. One position, curPos, is highlighted with white text, a
 * visible selected tip and a tinted background; all others use white_50 text on a transparent
 * background. Focus changes toggle the selected state of the label view only, separately from
 * curPos. curPos starts at -1, so nothing is highlighted until setCurPos is called.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.tv.R;
import com.letv.core.model.TopicDataPackage;

import java.util.List;

/**
 * Adapter for hot packages
 */
public class HotLabelAdapter extends BaseAdapter implements View.OnFocusChangeListener {

    private final Context mContext;
    private final List<TopicDataPackage> mHotPackagesList;
    private final LayoutInflater mInflater;
	/**
	 * -1 matches no position, so no label is highlighted until setCurPos is called.
	 */
	private int curPos = -1;

    public HotLabelAdapter(Context context, List<TopicDataPackage> mHotPackagesList, LayoutInflater mInflater) {
        super();
        this.mContext = context;
        this.mHotPackagesList = mHotPackagesList;
        this.mInflater = mInflater;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows rather than failing.
        if (mHotPackagesList == null) {
            return 0;
        }
        return mHotPackagesList.size();
    }

    @Override
    public Object getItem(int position) {
        if (mHotPackagesList == null) {
            return 0;
        }
        return mHotPackagesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        if (mHotPackagesList == null) {
            return 0;
        }
        // The row index serves as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // The row is inflated without a parent, so root layout params from the XML are not
            // applied.
            convertView = mInflater.inflate(R.layout.hot_label_list_item, null);
            TextView labelBt = (TextView)convertView.findViewById(R.id.label_bt);
            ImageView labelSelectedTip = (ImageView) convertView.findViewById(R.id.label_selected_tip);
            holder.labelBt = labelBt;
            holder.labelSelectedTip = labelSelectedTip;
            
            // The adapter itself is the focus listener for every row; see onFocusChange below.
            convertView.setOnFocusChangeListener(this);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        
        bindView(convertView, holder, position);
        return convertView;
    }
    
    private void bindView(View convertView, ViewHolder holder, int position){
        // Binding is skipped when there is no context or the position is past the end of the list,
        // which leaves the row showing whatever it displayed last.
        if (mContext == null) return;
        if (mHotPackagesList == null || position >= mHotPackagesList.size()) return;
       String name = mHotPackagesList.get(position).getName();
        holder.labelBt.setText(name);

        // The row at curPos gets the highlight: white text, a visible tip and the color_7f36acff
        // background. Every other row is reset, which also clears a highlight left over on a
        // recycled view.
        if(position == curPos){
            holder.labelBt.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.labelSelectedTip.setVisibility(View.VISIBLE);
            convertView.setBackgroundResource(R.color.color_7f36acff);
        }else{
            holder.labelBt.setTextColor(mContext.getResources().getColor(R.color.white_50));
            holder.labelSelectedTip.setVisibility(View.GONE);
            convertView.setBackgroundResource(android.R.color.transparent);
        }
    }
    
    /**
     * Only the stored index changes, so rows show the new highlight the next time they are bound.
     */
    public void setCurPos(int curPos){
        this.curPos = curPos;
    }
    
    public static class ViewHolder {
        public TextView labelBt;
        public ImageView labelSelectedTip;
    }

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
        // The focus state is passed to the child label as its selected state, so label_bt can
        // restyle from it without changing the row's curPos highlight.
        View labelView =  view.findViewById(R.id.label_bt);
        if(labelView != null) {
            labelView.setSelected(hasFocus);
        }
	}
}
