/*
 * Binds a chart's entries to grid cells and keeps a host callback informed of which entry is
 * current. getView reuses cells through a ViewHolder, loads the picture, sets a corner badge from
 * the icon type, and attaches a click listener that opens the program and reports the click. Both
 * focus changes and explicit setSelect calls pass the entry to EventBack. The click handler casts
 * the context to ChartsDetailActivity to read the page id, so the adapter must be built with that
 * activity.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.model.ChartsDetailMode;
import com.letv.core.report.ReportTools;
import com.letv.core.utils.LeFocusUtil;
import com.letv.tv.R;
import com.letv.tv.activity.ChartsDetailActivity;
import com.letv.tv.utils.ProgramSwitchPageUtil;

import java.util.ArrayList;
import java.util.List;

public class ChartsDetailAdapter extends BaseAdapter implements View.OnFocusChangeListener {
    /**
     * Receives the entry that became current, either from a focus change on a cell or from
     * setSelect.
     */
    public interface EventBack {
        void OnEventBack(ChartsDetailMode mode);
    }

    private List<ChartsDetailMode> mData = new ArrayList<ChartsDetailMode>();
    private final Context mContext;
    private final EventBack mEventBack;

    public ChartsDetailAdapter(Context context, EventBack mEventBack) {
        this.mContext = context;
        this.mEventBack = mEventBack;
    }

    static class ViewHolder {

        int position;
        ImageView backgroundImage;
        ImageView leftCornerImage;
        ImageView rightCornerImage;
    }

    public void setData(List<ChartsDetailMode> data) {
        this.mData = data;
    }

    /**
     * Nothing happens when there is no callback, no data, or the position is not below the list
     * size.
     */
    public void setSelect(int position) {
        if (mEventBack != null && mData != null && mData.size() > position) {
            mEventBack.OnEventBack(mData.get(position));
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ChartsDetailMode cModel = mData.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_charts_detail, parent, false);
            holder = new ViewHolder();
            holder.backgroundImage = (ImageView) convertView.findViewById(R.id.charts_detail_bg);
            holder.leftCornerImage = (ImageView) convertView.findViewById(R.id.left_image_corner);
            holder.rightCornerImage = (ImageView) convertView.findViewById(R.id.right_image_corner);
            convertView.setTag(holder);
            convertView.setOnFocusChangeListener(this);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The holder stores the bound position so that onFocusChange can find the right entry
        // after the cell is recycled.
        holder.position = position;
        FrescoUtils.loadImageUrl(cModel.getImg(), (SimpleDraweeView) holder.backgroundImage, true,
                true);
        //角标处理
        holder.rightCornerImage.setVisibility(View.INVISIBLE);
        holder.leftCornerImage.setVisibility(View.INVISIBLE);
        if ("3".equals(cModel.getIconType())) {
            holder.rightCornerImage.setBackgroundResource(R.drawable.letv_member_corner);
            holder.rightCornerImage.setVisibility(View.VISIBLE);
        } else if ("18".equals(cModel.getIconType())) {
            holder.rightCornerImage.setBackgroundResource(R.drawable.letv_tvod_corner);
            holder.rightCornerImage.setVisibility(View.VISIBLE);
        }
        // A new listener is set on every bind so that it captures this row's model and position,
        // replacing the one left from the cell's previous use.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pageId = ((ChartsDetailActivity) mContext).getmPgId();
                ProgramSwitchPageUtil
                        .handleChartsPageProgramBlock(mContext, cModel, pageId);
                // The reported rank is one-based: position 0 is sent as 1.
                ReportTools.reportHttpAction(pageId, position + 1, cModel
                        .getAlbumId(), cModel.getVideoId());
            }
        });
        return convertView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            LeFocusUtil.playAnimationFocusIn(v);
        } else {
            LeFocusUtil.playAnimationFocusOut(v);
        }
        // This runs when a cell gains focus and also when it loses focus, so the callback fires
        // for both.
        mEventBack.OnEventBack(mData.get(((ViewHolder) v.getTag()).position));
    }
}
