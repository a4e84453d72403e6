/*
 * Lists video sources as rows of icon and site name, and every row uses the one click listener
 * passed in by the caller. getView inflates a row or reuses one and keeps its views in a
 * ViewHolder stored in the default tag. It also stores the row's DetailWebSiteModel under the
 * R.id.video_source_select tag, so the click listener can tell which source was picked. The row at
 * the position given to the constructor is drawn in the highlight color.
 */
package com.letv.leso.common.detail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.imagecache.ImageCacheUtils;
import com.letv.core.utils.StringUtils;
import com.letv.leso.common.R;
import com.letv.leso.common.detail.model.DetailWebSiteModel;
import com.letv.leso.common.utils.DefaultBitmapUtils;
import com.letv.leso.common.voice.ViewVoiceBinder;

import java.util.ArrayList;

public class DetailVideoSourceAdapter extends BaseAdapter {

    private final Context mContext;
    private final ArrayList<DetailWebSiteModel> mDataSource;
    private final View.OnClickListener mOnClickListener;
    /**
     * Fixed for the adapter's whole life, so moving the highlight to another row needs a new
     * adapter.
     */
    private final int mCurrSelectedPos;
    private final int mSelectedTextColor;

    public DetailVideoSourceAdapter(Context context, ArrayList<DetailWebSiteModel> dataSource, View.OnClickListener onClickListener, int currSelectedPos) {
        mContext = context;
        mDataSource = dataSource;
        mOnClickListener = onClickListener;
        mCurrSelectedPos = currSelectedPos;
        // Resolved once here rather than on every bind.
        mSelectedTextColor = mContext.getResources().getColor(R.color.color_5ac2ff);
    }

    @Override
    public int getCount() {
        return mDataSource == null ? 0 : mDataSource.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null; a row's model is read from its R.id.video_source_select tag instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_detail_video_source, null);
            viewHolder.mVideoSourceImg = (ImageView) convertView.findViewById(R.id.video_source_img);
            viewHolder.mVideoSourceImg.setBackgroundColor(DefaultBitmapUtils.getPlaceholderImageResource());
            viewHolder.mVideoSourceText = (TextView) convertView.findViewById(R.id.video_source_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        DetailWebSiteModel model = mDataSource.get(position);
        ImageCacheUtils.showImageForSingleView(model.getIcon(), viewHolder.mVideoSourceImg);
        if (!StringUtils.equalsNull(model.getSiteName())) {
            viewHolder.mVideoSourceText.setText(model.getSiteName());
        }
        convertView.setOnClickListener(mOnClickListener);
        convertView.setTag(R.id.video_source_select, model);
        // Both branches set a color on every bind because a recycled row may still carry the
        // highlight from another position. For example, with selected position 2, row 2 gets
        // color_5ac2ff and rows 0, 1 and 3 get white.
        if (mCurrSelectedPos == position) {
            viewHolder.mVideoSourceText.setTextColor(mSelectedTextColor);
        } else {
            viewHolder.mVideoSourceText.setTextColor(Color.WHITE);
        }
        // Binds the site name as the row's voice command, and rebinds it on each reuse.
        ViewVoiceBinder.bindVoiceCommand(convertView, model.getSiteName());
        return convertView;
    }

    static class ViewHolder {
        private ImageView mVideoSourceImg;
        private TextView mVideoSourceText;
    }
}
