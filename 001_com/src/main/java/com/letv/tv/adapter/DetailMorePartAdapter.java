package com.letv.tv.adapter;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.letv.core.log.Logger;
import com.letv.core.utils.StringUtils;
import com.letv.core.view.PageGridView;
import com.letv.tv.R;
import com.letv.tv.activity.DetailActivity;
import com.letv.tv.activity.DetailMorePartActivity;
import com.letv.tv.adapter.holder.HomepageBlockViewHolder;
import com.letv.core.model.SeriesModel;
import com.letv.tv.model.PlayModel;
import com.letv.tv.model.PlayerSettingModel;
import com.letv.tv.model.StreamCode;
import com.letv.tv.detail.util.LargeFocusUtil;
import com.letv.tv.utils.PageSwitchUtils;
import com.letv.tv.utils.PlayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The detail episode has an adapter of album
 */
public class DetailMorePartAdapter extends BaseAdapter {

    /**
     * Grid this adapter feeds; the shown code queries it only for its right edge when a key is
     * pressed.
     */
    private final PageGridView mPageGridView;
    private final DetailMorePartActivity mContext;
    private final LayoutInflater mInflater;
    /**
     * Backing list, handed out as is by getSeries(); changes made through it show only after
     * notifyDataSetChanged is called.
     */
    private final List<SeriesModel> mSeries = new ArrayList<SeriesModel>();
    /**
     * Set once at construction; play() uses it on every click to pick native or web playback.
     */
    private final boolean mHasCopyrightToPlay;
    private final String mAlbumId;

    /**
     * One instance is shared by every cell. The holder found in the view tag handles the focus
     * state first, then the cell plays the focus-in or focus-out animation.
     */
    private final View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            ViewHolder vh = (ViewHolder) v.getTag();
            vh.onFocusChange(hasFocus);
            if (hasFocus) {
                LargeFocusUtil.playAnimationFocusIn(v);
            } else {
                LargeFocusUtil.playAnimationFocusOut(v);
            }
        }
    };

    /**
     * Returning true consumes the right key when the focused cell sits on the grid's right edge,
     * so focus stays inside the grid. Every other key, and a right press away from the edge, falls
     * through to default handling.
     */
    private final View.OnKeyListener mOnKeyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                ViewHolder vh = (ViewHolder) v.getTag();
                if (mPageGridView.isRightEdge(vh.position)) {
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * Reads the position stored by the holder's latest setData, so a recycled cell plays the item
     * it currently shows. It starts with play type 6 at position 0.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            ViewHolder vh = (ViewHolder) v.getTag();
            SeriesModel series = getItem(vh.position);
            play(series, 6, 0);
        }
    };

    /**
     * albumId goes into every play model; hasCopyrightToPlay fixes the playback route for all
     * clicks.
     */
    public DetailMorePartAdapter(DetailMorePartActivity context, PageGridView pageGridView, String
            albumId, boolean hasCopyrightToPlay) {
        super();
        this.mContext = context;
        this.mAlbumId = albumId;
        this.mInflater = LayoutInflater.from(mContext);
        this.mHasCopyrightToPlay = hasCopyrightToPlay;
        this.mPageGridView = pageGridView;
    }

    public List<SeriesModel> getSeries() {
        return mSeries;
    }

    @Override
    public int getCount() {
        return mSeries.size();
    }

    @Override
    public SeriesModel getItem(int position) {
        return mSeries.get(position);
    }

    /**
     * Every row reports id 0, so ids cannot tell items apart.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A holder is created only for a fresh inflation, and its constructor attaches the
        // listeners. A recycled view keeps both, and only its data is rebound.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_letv_detail_part_item, parent, false);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        ViewHolder vh = (ViewHolder) convertView.getTag();
        // Rebinding updates the holder's stored position, which the click and key listeners read.
        vh.setData(position);
        return convertView;
    }

    private void play(SeriesModel series, int playType, long curPos) {
        if (mHasCopyrightToPlay) {
            Logger.d("DetailMorePartAdapter", "playType = " + playType + ", playHistoryPosition = " + curPos);
            StreamCode sc = StreamCode.parse(PlayerSettingModel.getClarity());
            PlayModel playModel = PlayUtil.buildOptionModel(series.getName(), sc
                    .getName(), String.valueOf(curPos), playType, mAlbumId, series.getCategoryId());
            Intent intent = new Intent().putExtra("report_pre_page_id_key", "1000207");
            PageSwitchUtils.goToPlayPage(series.getVideoId(), sc.getCode(), playModel, mContext, intent);
        } else {
            DetailActivity.gotoPlayOnWeb(mContext, series, "1000207", mContext.getCategoryId(),
                    mContext.getAlbumId());
        }
    }

    /**
     * The base holder renders the name, image and data type; this subclass adds the corner badge
     * and the bound position.
     */
    private class ViewHolder extends HomepageBlockViewHolder {

        final ImageView cornerImage;
        int position;

        public ViewHolder(View view) {
            super(view);
            cornerImage = (ImageView) view.findViewById(R.id.tv_cover_corner);
            view.setOnFocusChangeListener(mOnFocusChangeListener);
            view.setOnKeyListener(mOnKeyListener);
            view.setOnClickListener(mOnClickListener);
        }

        /**
         * The position is stored first so the listeners see the current item. The badge is set
         * before the inherited setData renders the cell, which is passed null as its second
         * argument.
         */
        public void setData(int position) {
            this.position = position;
            SeriesModel series = getItem(position);
            setTvCornerImage(series.getVideoTypeId());
            setData(series.getName(), null, series.getImg(), series.getDataType());
        }

        /**
         * The corner badge can appear only when the activity reports a variety show. An empty type
         * id or "180001" hides it, four listed ids each pick a drawable, and any other id hides
         * it. For example, a variety-show item with "180002" gets the trailer corner, while the
         * same item in another album shows nothing. Every branch sets visibility, so a recycled
         * holder drops a badge left from its previous item.
         */
        private void setTvCornerImage(String videoTypeId) {
            if (mContext.isVariatyShow() == false) {
                cornerImage.setVisibility(View.INVISIBLE);
            } else {
                if (StringUtils.equalsNull(videoTypeId) || "180001".equals(videoTypeId)) {
                    cornerImage.setVisibility(View.INVISIBLE);
                } else {
                    cornerImage.setVisibility(View.VISIBLE);
                    if ("182266".equals(videoTypeId)) {
                        cornerImage.setImageResource(R.drawable.detail_report_corner);
                    } else if ("180002".equals(videoTypeId)) {
                        cornerImage.setImageResource(R.drawable.detail_trailer_corner);
                    } else if ("180003".equals(videoTypeId)) {
                        cornerImage.setImageResource(R.drawable.detail_feature_corner);
                    } else if ("182208".equals(videoTypeId)) {
                        cornerImage.setImageResource(R.drawable.detail_scheme_corner);
                    }
                    else {
                        cornerImage.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }
}
