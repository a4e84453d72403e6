/*
 * Variety-show episode picker adapter for a paged grid: each entry shows a poster, name, period
 * label and charge corner icon, and the adapter handles clicks, focus and D-pad edge keys. It
 * keeps two lists: mSeries is what the grid displays, while mAllSeries only turns a clicked entry
 * into its index across all episodes for playback. Each row's ViewHolderVarietyShow is the view's
 * plain tag, which the key and click listeners read for its position, and the row's model sits
 * under a second tag. A click starts playback in the hosting DetailActivity and then reports a
 * 1-based rank.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.letv.core.model.ChargeInfoModel;
import com.letv.core.model.SeriesModel;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.scaleview.ScaleImageView;
import com.letv.core.scaleview.ScaleTextView;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.view.PageGridView;
import com.letv.tv.R;
import com.letv.tv.activity.DetailActivity;
import com.letv.tv.common.card.LetvConstants;
import com.letv.core.fresco.FrescoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选集中综艺选集分类
 *
 */

public class SelectEpisodeVarietyShowAdapter extends BaseAdapter {
    private final static String Tag = "SelectEpisodeVarietyShowAdapter";
    /**
     * Placeholder reported instead of a null album, video or category id.
     */
    private static final String DefaultValue = "-";
    private List<SeriesModel> mSeries = new ArrayList<SeriesModel>();
    private List<SeriesModel> mAllSeries = new ArrayList<SeriesModel>();
    /**
     * Read once at construction; getChargeIconType only considers charge entries for this device
     * type.
     */
    protected int deviceType = DevicesUtils.getPDevType();
    private final Context mContext;
    private final PageGridView mPageGridView;
    /**
     * Video id from the play history, used to choose the initially selected row.
     */
    private String mHistoryVideoInfoId;

    public SelectEpisodeVarietyShowAdapter(Context context, PageGridView pageGridView) {
        mContext = context;
        mPageGridView = pageGridView;
    }

    public void setHistoryVideoInfoId(String historyVideoInfoId) {
        mHistoryVideoInfoId = historyVideoInfoId;
    }

    /**
     * Searches the displayed page for the history video id and returns the first matching index,
     * or 0 when no id is set or none matches; e.g. an id equal to the third entry's gives 2.
     */
    public int getSelectedPosition() {
        if (!TextUtils.isEmpty(mHistoryVideoInfoId)) {
            int size = mSeries.size();
            for (int i = 0; i < size; i++) {
                String currVideoId = mSeries.get(i).getVideoId();
                if (mHistoryVideoInfoId.equals(currVideoId)) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Index of the entry in the full episode list by video id, or -1 for a null entry or no match;
     * the entry's own video id must be non-null because equals is called on it.
     */
    public int getAllSelectedPosition(SeriesModel seriesModel) {
        if (seriesModel != null) {
            int size = mAllSeries.size();
            for (int i = 0; i < size; i++) {
                String currVideoId = seriesModel.getVideoId();
                if (currVideoId.equals(mAllSeries.get(i).getVideoId())) {
                    return i;//返回选中的位置索引
                }
            }
        }
        return -1;
    }

    /**
     * A null list is ignored; otherwise the given list is held by reference, not copied, and the
     * grid is redrawn.
     */
    public void updateData(List<SeriesModel> series) {
        if (series != null) {
            mSeries = series;
            notifyDataSetChanged();
        }
    }

    /**
     * Only replaces the lookup list, with no redraw, because mAllSeries is never displayed.
     */
    public void updateAllData(List<SeriesModel> series) {
        if (series != null) {
            mAllSeries = series;
        }
    }

    public List<SeriesModel> getSeries() {
        return mSeries;
    }

    @Override
    public int getCount() {
        return mSeries.size();
    }

    @Override
    public SeriesModel getItem(int i) {
        return mSeries.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolderVarietyShow viewHolderVarietyShow;
        // The holder is created once per inflated view and stored as the plain tag, which the
        // listeners cast back to ViewHolder.
        if (null == convertView) {
            convertView = LayoutInflater.from(ContextProvider.getApplicationContext()).inflate(R.layout.layout_letv_detail_movies_trailer_select_item, viewGroup, false);
            viewHolderVarietyShow = new ViewHolderVarietyShow(convertView);
            convertView.setTag(viewHolderVarietyShow);
        } else {
            viewHolderVarietyShow = (ViewHolderVarietyShow) convertView.getTag();
        }
        viewHolderVarietyShow.setData(position);

        return convertView;

    }

    /**
     * Extends the position-only holder so listeners can read the position from the tag without
     * knowing the row's views.
     */
    private class ViewHolderVarietyShow extends ViewHolder {

        final View itemView;
        private final ImageView siv_trailer_icon;
        private final ScaleImageView siv_trailer_type;
        private final ScaleTextView name_trailer_message;
        private final ScaleTextView stv_video_name;
        private final ScaleImageView siv_video_type_icon;

        public ViewHolderVarietyShow(View itemView) {
            this.itemView = itemView;
            siv_trailer_icon = (ImageView) itemView.findViewById(R.id.siv_trailer_icon);
            siv_trailer_type = (ScaleImageView) itemView.findViewById(R.id.siv_trailer_type);
            siv_video_type_icon = (ScaleImageView) itemView.findViewById(R.id.siv_video_type_icon);
            name_trailer_message = (ScaleTextView) itemView.findViewById(R.id.name_trailer_message);
            stv_video_name = (ScaleTextView) itemView.findViewById(R.id.stv_video_name);
            // The key and click listeners are attached once, when the row is created; only the
            // focus listener is replaced on each bind.
            itemView.setOnKeyListener(mOnKeyListener);
            itemView.setOnClickListener(mOnItemClickListener);
        }

        public void setData(final int pos) {
            this.position = pos;
            final SeriesModel model = getItem(position);
            itemView.setTag(R.id.view_holder_tag, model);
            itemView.setFocusable(true);
            // A new listener each bind captures this row's model: VIP and TVOD icons appear only
            // while focused, and the name turns to the highlight color on focus and back to white
            // when focus leaves.
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    String chargeIconType = getChargeIconType(model);
                    if (LetvConstants.CornerIconType.ICON_TYPE_VIP.equals(chargeIconType)
                            || LetvConstants.CornerIconType.ICON_TYPE_TVOD.equals(chargeIconType)) {
                        if (hasFocus) {
                            siv_video_type_icon.setVisibility(View.VISIBLE);
                        } else {
                            siv_video_type_icon.setVisibility(View.GONE);
                        }
                    }
                    if (hasFocus) {
                        name_trailer_message.setTextColor(itemView.getResources().getColor(R.color.color_d0a465));
                    } else {
                        name_trailer_message.setTextColor(itemView.getResources().getColor(R.color.white));
                    }
                }
            });
            FrescoUtils.loadImageUrl(model.getImg(), (SimpleDraweeView) siv_trailer_icon);
            String name = model.getName();
            name_trailer_message.setText(name);
            String episode = model.getEpisode();
            if (!TextUtils.isEmpty(episode)) {
                stv_video_name.setText(ContextProvider.getApplicationContext().getString(R.string.n_period, episode));
                stv_video_name.setVisibility(View.VISIBLE);
            }

            // VIP and TVOD icons start hidden and rely on the focus listener; preview icons are
            // always visible, and any other type, including the empty fallback, makes the icon
            // invisible while it still takes space.
            String chargeIconType = getChargeIconType(model);
            if (LetvConstants.CornerIconType.ICON_TYPE_VIP.equals(chargeIconType)) {
                siv_video_type_icon.setImageResource(R.drawable.letv_series_vip_icon_no_selected);
                siv_video_type_icon.setVisibility(View.GONE);
            } else if (LetvConstants.CornerIconType.ICON_TYPE_TVOD.equals(chargeIconType)) {
                siv_video_type_icon.setImageResource(R.drawable.letv_series_tvod_corner);
                siv_video_type_icon.setVisibility(View.GONE);
            } else if (LetvConstants.CornerIconType.ICON_TYPE_PREVIEW.equals(chargeIconType)) {
                siv_video_type_icon.setImageResource(R.drawable.letv_series_video_foreshow_icon);
                siv_video_type_icon.setVisibility(View.VISIBLE);
            } else {
                siv_video_type_icon.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The context must be a DetailActivity. Playback gets the model and its index in the full
     * list, and the report gets the displayed position plus one, so the first row reports rank 1.
     */
    private final View.OnClickListener mOnItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((DetailActivity) mContext).play((SeriesModel) v.getTag(R.id.view_holder_tag), "1000206",
                    getAllSelectedPosition((SeriesModel) v.getTag(R.id.view_holder_tag)));
            int position = ((ViewHolder) v.getTag()).position + 1;
            reportOp((SeriesModel) v.getTag(R.id.view_holder_tag), position);
        }
    };

    private static class ViewHolder {
        int position;
    }

    /**
     * Returns the icon type of the first charge entry for this device whose isCharge is "1",
     * skipping other devices' entries, or an empty string when none match; e.g. on device 2,
     * entries for devices 1 and 2 where the second is charged give the second's icon type.
     */
    protected String getChargeIconType(SeriesModel series) {
        List<ChargeInfoModel> chargeInfos = series.getChargeInfos();
        if (chargeInfos != null && chargeInfos.size() > 0) {
            for (ChargeInfoModel chargeInfo : chargeInfos) {
                if (deviceType != chargeInfo.getDevType()) {
                    continue;
                }
                if ("1".equals(chargeInfo.getIsCharge())) {
                    return chargeInfo.getIconType();
                }
            }
        }
        return "";
    }

    /**
     * Null ids become the placeholder so every report field is filled; the action code and current
     * page identifier are fixed strings.
     */
    private void reportOp(SeriesModel seriesModel, int postion) {
        String pid = seriesModel.getAlbumId() == null ? DefaultValue : seriesModel.getAlbumId();
        String vid = seriesModel.getVideoId() == null ? DefaultValue : seriesModel.getVideoId();
        String cid = seriesModel.getCategoryId() == null ? DefaultValue : seriesModel.getCategoryId();
        String rank = String.valueOf(postion);
        ActionDataModel actionDataModel = ActionDataModel.getBuilder().cid(cid).pid(pid).vid(vid).rank(rank).acode("0")
                .cur_url("1000221").build();
        ReportTools.reportAction(actionDataModel);
    }

    // 分集导航每个按钮的监听，（处理容器边缘处的焦点传递问题）
    private final View.OnKeyListener mOnKeyListener = new View.OnKeyListener() {
        // Returning true consumes the press so default focus movement does not happen; this occurs
        // only on key down for left or right when the grid says the row's position is on that
        // edge. Key up and all other keys return false.
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    ViewHolder viewHolder = (ViewHolder) v.getTag();
                    return mPageGridView.isRightEdge(viewHolder.position);
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    ViewHolder viewHolder = (ViewHolder) v.getTag();
                    return mPageGridView.isLeftEdge(viewHolder.position);
                }
            }
            return false;
        }
    };
}
