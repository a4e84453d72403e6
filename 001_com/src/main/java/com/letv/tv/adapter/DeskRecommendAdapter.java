package com.letv.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.letv.core.imagecache.ImageCacheUtils;
import com.letv.tv.R;
import com.letv.tv.http.model.DeskRecommendContentMode;

import java.util.List;

/**
 * The pictures of the desk recommendation's entries, one card each.
 */
public class DeskRecommendAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    private final List<DeskRecommendContentMode> mList;

    public DeskRecommendAdapter(Context context, List<DeskRecommendContentMode> list) {
        mInflater = LayoutInflater.from(context);
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Needs a non-null list and a position below getCount().
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent for its layout params, but not attached; a recycled card
            // is reused.
            convertView = mInflater.inflate(R.layout.item_desk_recommend, parent, false);
        }
        DeskRecommendContentMode content = mList.get(position);
        ImageView image = (ImageView) convertView.findViewById(R.id.desk_recommend_img);
        // A null entry passes a null image address instead of failing.
        ImageCacheUtils.showImageForSingleView(content == null ? null : content.getImg(), image, null);
        return convertView;
    }
}
