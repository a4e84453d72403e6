/*
 * Backs a list of hot videos. The caller hands over a list of TopicItemData with setHotTopicList
 * and marks the playing row with setCurPos. getView then inflates a row or reuses one, and
 * bindView fills it with the item's picture and name. The row at curPos gets a highlight text
 * colour and a visible playing marker, and every other row gets grey text and a hidden marker.
 * Neither setter calls notifyDataSetChanged, so the caller must refresh the list after changing
 * the data or the current position.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.letv.tv.R;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.model.TopicItemData;

import java.util.List;

public class HotVideoAdapter extends BaseAdapter {
    private final Context mContext;
    private final LayoutInflater mInflater;
    private List<TopicItemData> mHotVideoList;
    /**
     * Index of the row shown as playing. -1 matches no row, so nothing is highlighted until
     * setCurPos is called.
     */
    private int curPos = -1;

    public HotVideoAdapter(Context context, LayoutInflater layoutInflater) {
        mContext = context;
        mInflater = layoutInflater;
    }

    public void setHotTopicList(List<TopicItemData> topicList) {
        // The list is kept by reference, so later changes to it show up on the next getView.
        mHotVideoList = topicList;
    }

    @Override
    public int getCount() {
        return mHotVideoList == null ? 0 : mHotVideoList.size();
    }

    @Override
    public Object getItem(int position) {
        // With no list this returns a boxed 0, not null. With a list, get throws
        // IndexOutOfBoundsException for a position outside it.
        return mHotVideoList == null ? Integer.valueOf(0) : mHotVideoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mHotVideoList == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row caches its child views in a ViewHolder stored as its tag, so recycled rows
        // skip the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.hot_video_list_item, null);
            ImageView video_image = (ImageView) convertView.findViewById(R.id.video_topics_item_img);
            View playing_text = convertView.findViewById(R.id.video_playing);
            TextView video_name = (TextView) convertView.findViewById(R.id.video_topics_item_name);
            ImageView hot_video_selected_bg = (ImageView) convertView.findViewById(R.id.hot_video_selected_bg);
            holder.videoImg = video_image;
            holder.playingText = playing_text;
            holder.videoName = video_name;
            holder.hot_video_selected_bg = hot_video_selected_bg;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindView(holder, position);
        return convertView;
    }

    private void bindView(ViewHolder holder, int position) {
        // The row is left untouched when there is no context, no list, or the position is past the
        // end. A null item below also leaves it untouched.
        if (mContext == null || mHotVideoList == null || position >= mHotVideoList.size()) {
            return;
        }

        TopicItemData model = mHotVideoList.get(position);
        if (model != null) {
            String img_url = model.getTvPic();
            String video_name = model.getName();
            FrescoUtils.loadImageUrl(img_url, (SimpleDraweeView) holder.videoImg);
            holder.videoName.setText(video_name);
            // Both branches set the colour and the marker visibility, so a recycled row never
            // keeps the highlight of the row it last showed.
            if(position == curPos){
                holder.videoName.setTextColor(0xff5ac2ff);
                holder.playingText.setVisibility(View.VISIBLE);
            }else{
                holder.videoName.setTextColor(0xffb3b3b3);
                holder.playingText.setVisibility(View.GONE);
            }
        }
    }

    public void setCurPos(int curPos) {
        this.curPos = curPos;
    }

    public static class ViewHolder {
        public ImageView videoImg;
        public View playingText;
        public TextView videoName;
        public ImageView hot_video_selected_bg;
    }
}
