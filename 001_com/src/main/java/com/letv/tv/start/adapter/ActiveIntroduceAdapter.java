/*
 * Shows five fixed entries, each pairing one of five drawables with the string at the same index
 * of a resource array. Inflated rows are reused through a view holder kept in the view's tag.
 */
package com.letv.tv.start.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.tv.R;

public class ActiveIntroduceAdapter extends BaseAdapter {
    /**
     * Fixed item count. imageIds holds exactly five drawables, and the string array must hold at
     * least five entries, or getView fails with an index error at position 4.
     */
    private static final int CHILD_COUNT = 5;
    private final LayoutInflater mLayoutInflater;
    private final String[] introduce;
    private final int[] imageIds = {R.drawable.invoke_success1,
            R.drawable.invoke_success2,
            R.drawable.invoke_success3,
            R.drawable.invoke_success4,
            R.drawable.invoke_success5,};
    
    public ActiveIntroduceAdapter(Context context) {
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        introduce = context.getResources().getStringArray(R.array.invoke_success_array);
    }
    
    @Override
    public int getCount() {
        return CHILD_COUNT;
    }
    
    @Override
    public Object getItem(int position) {
        // The item is just the position boxed as an Integer; no data object backs a row.
        return position;
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when no recycled view is supplied. Its two child views are looked
        // up once and kept in the tag, so later rebinds skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.active_success_item, null);
            viewHolder.picture = (ImageView) convertView.findViewById(R.id.invoke_success_pic);
            viewHolder.content = (TextView) convertView.findViewById(R.id.invoke_success_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        
        // Both views are set on every call, new or recycled, so a reused row never keeps the
        // previous position's picture or text.
        viewHolder.picture.setImageResource(imageIds[position]);
        viewHolder.content.setText(introduce[position]);
        return convertView;
    }
    
    static class ViewHolder {
        ImageView picture;
        TextView content;
    }
}
