/*
 * Supplies the grid cells for one topic's list of items. getView inflates or reuses a cell, loads
 * its picture through Fresco, and stores the item's id and position as keyed view tags. The
 * adapter itself is the focus and click listener of every cell, so onFocusChange and onClick read
 * state back from the view's tags and ViewHolder instead of capturing it per row. A click reports
 * the rank, id and name to an optional listener, then opens the detail page with the topic id and
 * the value last given to setPvCid.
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
import com.letv.tv.utils.LetvInformation;
import com.letv.tv.utils.PageSwitchUtils;

import java.util.List;

public class AlbumPackageDetailAdapter extends BaseAdapter implements View.OnClickListener,
        View.OnFocusChangeListener {

    static class ViewHolder {
        private ImageView mInformationImg;
        private LetvInformation mInformation;
    }

    private List<TopicItemData> mTopicItemDatas;
    private final Context mContext;
    private final String mTopicId;
    private String pvCid;

    public AlbumPackageDetailAdapter(List<TopicItemData> data, Context context, String topicId) {
        mTopicItemDatas = data;
        mContext = context;
        mTopicId = topicId;
    }

    /**
     * Only the list reference is replaced and observers are not notified, so the grid keeps
     * showing the old rows until notifyDataSetChanged is called.
     */
    public void setData(List<TopicItemData> data) {
        mTopicItemDatas = data;
    }

    @Override
    public int getCount() {
        // A null list counts as an empty grid, and getItem returns null for it.
        return mTopicItemDatas == null ? 0 : mTopicItemDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mTopicItemDatas == null ? null : mTopicItemDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        // The holder and both listeners are attached only when a new cell is inflated; a recycled
        // convertView already carries them, so only the per-item data below is rebound.
        if (convertView == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_album_package_detail,
                    parent, false);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.mInformationImg = (ImageView) view.findViewById(R.id.information_img);
            viewHolder.mInformation = new LetvInformation();
            view.setTag(viewHolder);
            view.setOnFocusChangeListener(this);
            view.setOnClickListener(this);
        } else {
            view = convertView;
        }
        // The holder is read back from the plain tag for both new and recycled cells, so the
        // binding below serves both paths.
        ViewHolder holder = (ViewHolder) view.getTag();
        TopicItemData data = mTopicItemDatas.get(position);
        FrescoUtils
                .loadImageUrl(data.getTvPic(), (SimpleDraweeView) holder.mInformationImg, true,
                        true);
        // LetvInformation builds the info overlay on this cell from the item's picture info;
        // onFocusChange later shows or hides that overlay.
        holder.mInformation.generateInformation(view, data.getPicInfo());
        // These keyed tags let onClick recover the album id and position. They must be rewritten
        // on every bind because a recycled cell may have shown another item: a cell first bound at
        // position 2 and later reused for position 7 then reports rank "8".
        view.setTag(R.id.special_topic_detail_ablum_id, data.getId());
        view.setTag(R.id.special_topic_detail_item_position, position);
        return view;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v != null) {
            // The plain tag holds the ViewHolder set in getView; the keyed tags use separate
            // slots, so they do not overwrite it.
            ViewHolder holder = (ViewHolder) v.getTag();
            View title = v.findViewById(R.id.information_title);
            if (hasFocus) {
                if (title != null) {
                    // Title selection follows focus, so any selected-state styling in the layout
                    // applies only to the focused cell.
                    title.setSelected(true);
                }
                holder.mInformation.showOrHideInformation(v, true);
                LeFocusUtil.playAnimationFocusIn(v);
            } else {
                if (title != null) {
                    title.setSelected(false);
                }
                holder.mInformation.showOrHideInformation(v, false);
                LeFocusUtil.playAnimationFocusOut(v);
            }
        }
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        if (v != null) {
            String aid = (String) v.getTag(R.id.special_topic_detail_ablum_id);
            // The position tag is unboxed here, so this relies on getView having set it on this
            // view.
            int position = (Integer) v.getTag(R.id.special_topic_detail_item_position);
            // cid stays empty when the item at that position is null, and the listener then
            // receives an empty name as well.
            String cid = "";
            if (mTopicItemDatas.get(position) != null) {
                cid = mTopicItemDatas.get(position).getCategoryId();
            }
            if (mActionReportListener != null) {
                // Rank is one-based: position 0 is reported as "1".
                mActionReportListener.onReportAction(String.valueOf(position + 1), aid,
                        mTopicItemDatas.get(position) != null ? mTopicItemDatas.get(position).getName() : "");
            }
            Intent intent = new Intent();
            // This carries whatever setPvCid last stored, or null if it was never called.
            intent.putExtra("report_pre_page_id_key", getPvCid());
            intent.putExtra("topicId", mTopicId);
            PageSwitchUtils.goToDetailPage(aid, cid, mContext, intent);
        }

    }

    private String getPvCid() {
        return pvCid;
    }

    public void setPvCid(String pvCid) {
        this.pvCid = pvCid;
    }

    /** The older album-package page reports each click: the item's place (from 1), its id and name. */
    public interface OnAlbumActionReportListener {
        void onReportAction(String rank, String pid, String name);
    }

    private OnAlbumActionReportListener mActionReportListener;

    public void setOnAlbumActionReportListener(OnAlbumActionReportListener listener) {
        mActionReportListener = listener;
    }
}
