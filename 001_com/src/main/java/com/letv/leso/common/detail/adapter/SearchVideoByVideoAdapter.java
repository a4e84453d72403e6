/*
 * Shows related videos as poster-and-title cells, and clicking a cell opens that video's detail
 * page. Every row shares one click listener and one focus listener. Each row's ViewHolder, kept in
 * the view tag, holds the current model so the listeners act on the right entry. getView reuses or
 * inflates a row, points the holder at the model for that position, loads the poster and sets the
 * title.
 */
package com.letv.leso.common.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.imagecache.ImageCacheUtils;
import com.letv.core.utils.StringUtils;
import com.letv.leso.common.R;
import com.letv.search.plugin.detail.model.SearchVideoByVideoModel;
import com.letv.leso.common.jump.LesoCommonJumpUtils;
import com.letv.leso.common.utils.DefaultBitmapUtils;
import com.letv.leso.common.voice.ViewVoiceBinder;

import java.util.ArrayList;

public class SearchVideoByVideoAdapter extends BaseAdapter {

    private final Context mContext;
    private final ArrayList<SearchVideoByVideoModel> mDataSource;
            /**
             * Reads the model from the holder rather than from a position, so it stays correct
             * after the row is recycled for another entry. It passes the model id as a string, the
             * model's src and a fixed code to LesoCommonJumpUtils.jumpToNormalDetailPage.
             */
            private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewHolder holder = (ViewHolder) v.getTag();
                LesoCommonJumpUtils.jumpToNormalDetailPage(String.valueOf(holder.mModel.getId()),
                        holder.mModel.getSrc(), "420007");
            }
        };

        /**
         * Copies the cell's focus into its title's selected state.
         */
        private final View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                TextView textView = ((ViewHolder) view.getTag()).mVideoSourceText;
                if(b){
                    textView.setSelected(true);
                }else{
                    textView.setSelected(false);
                }
            }
    };


    public SearchVideoByVideoAdapter(Context context, ArrayList<SearchVideoByVideoModel> dataSource) {
        mContext = context;
        mDataSource = dataSource;
    }

    @Override
    public int getCount() {
        return mDataSource == null ? 0 : mDataSource.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null; each row's model lives in its ViewHolder instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchVideoByVideoModel model = mDataSource.get(position);
        ViewHolder viewHolder;
        if(convertView==null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_detail_search_video,null);
            viewHolder.mVideoSourceImg = (ImageView) convertView.findViewById(R.id.video_img);
            viewHolder.mVideoSourceImg.setBackgroundResource(DefaultBitmapUtils.getPlaceholderImageResource());
            viewHolder.mVideoSourceText = (TextView) convertView.findViewById(R.id.video_title);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Reassigned on every bind because the holder outlives any one model.
        viewHolder.mModel = model;
        // Uses the big image, and falls back to the small one when StringUtils.equalsNull reports
        // the big image as missing.
        ImageCacheUtils.showImageForSingleView(StringUtils.equalsNull(model.getBigImage())?model.getSmallImage():model.getBigImage(), viewHolder.mVideoSourceImg);
        if (!StringUtils.equalsNull(model.getName())) {
            viewHolder.mVideoSourceText.setText(model.getName());
            // The title and the voice command are both set only when a name is present.
            ViewVoiceBinder.bindVoiceCommand(convertView, model.getName());
        }

        convertView.setOnClickListener(mOnClickListener);
        convertView.setOnFocusChangeListener(mOnFocusChangeListener);
        return convertView;
    }

    static class ViewHolder {
        private SearchVideoByVideoModel mModel;
        private ImageView mVideoSourceImg;
        private TextView mVideoSourceText;
    }
}
