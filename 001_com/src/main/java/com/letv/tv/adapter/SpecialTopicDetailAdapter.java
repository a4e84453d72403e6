/*
 * Shows the items of a special topic as image cards. getView loads each item's TV picture through
 * Fresco, builds its info overlay with LetvInformation, and stores the item's id and position as
 * keyed view tags. The adapter is itself every card's focus and click listener and reads those
 * tags back. On focus it switches the title's selected state, the overlay and the focus
 * animations, and it reports a 1-based position to the count listener. A click opens the album
 * detail page with the page id and topic id as extras. setmCountListener must be called before any
 * card gains focus, because onFocusChange calls it directly.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.model.TopicItemData;
import com.letv.core.utils.LeFocusUtil;
import com.letv.tv.R;
import com.letv.tv.listener.SpecialTopicCountListener;
import com.letv.tv.utils.LetvInformation;
import com.letv.tv.utils.PageSwitchUtils;

import java.util.List;

public class SpecialTopicDetailAdapter extends BaseAdapter implements View.OnClickListener, View.OnFocusChangeListener {
    private List<TopicItemData> mTopicList;
    private final Context mContext;
    private String pvCid;
    private SpecialTopicCountListener mCountListener;
    private String mTopicId;

    public SpecialTopicDetailAdapter(List<TopicItemData> objects, Context mContext, String topicId) {
        mTopicList = objects;
        this.mContext = mContext;
        this.mTopicId = topicId;
    }

    /**
     * Only the list reference is replaced. Redrawing is left to the caller through the usual
     * BaseAdapter notification.
     */
    public void setData(List<TopicItemData> dataList) {
        mTopicList = dataList;
    }


    @Override
    public int getCount() {
        return mTopicList == null ? 0 : mTopicList.size();
    }

    @Override
    public Object getItem(int position) {
        return mTopicList == null ? null : mTopicList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The listeners are attached once at inflation. The holder lives in the default tag, while
        // the item id and position are kept under resource-id keys so they can change on each
        // bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_album_package_detail, parent, false);
            holder = new ViewHolder();
            holder.mInformationImg = (ImageView) convertView.findViewById(R.id.information_img);
            holder.mInformation = new LetvInformation();
            convertView.setTag(holder);
            convertView.setOnFocusChangeListener(this);
            convertView.setOnClickListener(this);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final TopicItemData mTopicInfoList = mTopicList.get(position);
        String imgId = mTopicInfoList.getTvPic();
        FrescoUtils.loadImageUrl(imgId,
                (SimpleDraweeView) holder.mInformationImg, true, true);
        holder.mInformation.generateInformation(convertView, mTopicInfoList.getPicInfo());
        // The keyed tags are rewritten on every bind, so a recycled card reports the item it
        // currently shows.
        convertView.setTag(R.id.special_topic_detail_ablum_id, mTopicInfoList.getId());
        convertView.setTag(R.id.special_topic_detail_item_position, position);

        return convertView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v != null) {
            ViewHolder holder = (ViewHolder) v.getTag();
            // Unboxing this tag depends on getView having set the position before the card could
            // take focus.
            int position = (int) v.getTag(R.id.special_topic_detail_item_position);
            View letvInformationTitle = v.findViewById(R.id.information_title);
            if (hasFocus) {
                if (letvInformationTitle != null) {
                    letvInformationTitle.setSelected(true);
                }
                holder.mInformation.showOrHideInformation(v, true);
                LeFocusUtil.playAnimationFocusIn(v);
                // The position is reported 1-based: the third card of 10 (position 2) reports (3,
                // 10).
                mCountListener.onFocusMoveListener(position + 1, getCount());

            } else {
                if (letvInformationTitle != null) {
                    letvInformationTitle.setSelected(false);
                }
                holder.mInformation.showOrHideInformation(v, false);
                LeFocusUtil.playAnimationFocusOut(v);
            }
        }
    }

    /**
     * Holds the card image and the overlay helper for each inflated card.
     */
    static class ViewHolder {
        private ImageView mInformationImg;
        private LetvInformation mInformation;

    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            String albumId = (String) v.getTag((R.id.special_topic_detail_ablum_id));
            int position = (int) v.getTag(R.id.special_topic_detail_item_position);
            // The category id falls back to an empty string when the entry at that position is
            // null.
            String caId = mTopicList.get(position) != null ? mTopicList.get(position).getCategoryId() : "";
            Intent intent = new Intent();
            // The previous page id is whatever setPvCid last set, or null if it was never called.
            intent.putExtra("report_pre_page_id_key", getPvCid());
            intent.putExtra("topicId", mTopicId);
            PageSwitchUtils.goToDetailPage(albumId, caId, mContext, intent);
        }
    }

    private String getPvCid() {
        return pvCid;
    }

    public void setPvCid(String pvCid) {
        this.pvCid = pvCid;
    }

    public void setTopicId(String topicId) {
        this.mTopicId = topicId;

    }

    public void setmCountListener(SpecialTopicCountListener mCountListener) {
        this.mCountListener = mCountListener;
    }
}
