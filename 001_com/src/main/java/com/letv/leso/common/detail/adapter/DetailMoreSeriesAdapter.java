/*
 * Shows a series of DetailVideoInfo items as poster tiles with a name and a text mask. The
 * constructor requires a DetailMoreSeriesActivity. Callers fill the adapter-owned list returned by
 * getSeries. getView reuses views through a ViewHolder stored in the plain tag, binds the item,
 * attaches the caller's key and click listeners plus a shared focus listener, and records the
 * position under R.id.position_index. Focus plays the large focus animation and switches the
 * name's selected state.
 */
package com.letv.leso.common.detail.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.imagecache.ImageCacheUtils;
import com.letv.leso.common.R;
import com.letv.leso.common.detail.activity.DetailMoreSeriesActivity;
import com.letv.search.plugin.detail.model.DetailVideoInfo;
import com.letv.leso.common.utils.LargeFocusUtil;

import java.util.ArrayList;
import java.util.List;

public class DetailMoreSeriesAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    /**
     * This is a live list returned by getSeries. Changes made to it show up after
     * notifyDataSetChanged.
     */
    private final List<DetailVideoInfo> mVideos = new ArrayList<>();

    private OnKeyListener mChildOnKeyListener;
    private OnClickListener mChildOnClickListener;

    /**
     * Only an activity of this type is accepted, and it is used only to obtain the inflater.
     */
    public DetailMoreSeriesAdapter(DetailMoreSeriesActivity context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setChildOnKeyListener(OnKeyListener childOnKeyListener) {
        mChildOnKeyListener = childOnKeyListener;
    }

    public void setChildOnClickListener(OnClickListener onClickListener) {
        mChildOnClickListener = onClickListener;
    }

    public List<DetailVideoInfo> getSeries() {
        return mVideos;
    }

    @Override
    public int getCount() {
        return mVideos.size();
    }

    @Override
    public DetailVideoInfo getItem(int position) {
        return mVideos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = mInflater.inflate(R.layout.layout_detail_video_block, parent, false);
            view.setTag(new ViewHolder(view));
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.setData(position);

        // The same listener instances go on every tile. They tell tiles apart by the position tag
        // set below.
        view.setOnKeyListener(mChildOnKeyListener);
        view.setOnFocusChangeListener(mOnFocusChangeListener);
        view.setOnClickListener(mChildOnClickListener);

        // The position uses a keyed tag, so it does not replace the ViewHolder in the plain tag.
        view.setTag(R.id.position_index, Integer.valueOf(position));

        return view;
    }

    private class ViewHolder {

        TextView nameText;
        ImageView posterImage;
        View textMask;

        public ViewHolder(View view) {
            nameText = (TextView) view.findViewById(R.id.tv_name);
            posterImage = (ImageView) view.findViewById(R.id.iv_bg);
            textMask = view.findViewById(R.id.view_text_mask);
        }

        public void setData(int position) {
            DetailVideoInfo video = getItem(position);
            String name = video.getName();
            // The tag is not shown; it only decides whether the mask is visible.
            String desc = video.getTag();
            nameText.setText(name);
            // The poster URL comes straight from getPoster, without the PosterUrlUtils conversion
            // used by the other video-block adapters here.
            ImageCacheUtils.showImageForSingleView(video.getPoster(), posterImage, null);
            // Example: an empty name with a non-empty tag still shows the mask. Only when both are
            // empty does the mask become invisible.
            if (TextUtils.isEmpty(name) && TextUtils.isEmpty(desc)) {
                textMask.setVisibility(View.INVISIBLE);
            } else {
                textMask.setVisibility(View.VISIBLE);
            }
        }
    }

    private final OnFocusChangeListener mOnFocusChangeListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // The holder is read from the plain tag, which getView sets before this listener is
            // attached.
            ViewHolder holder = (ViewHolder) view.getTag();
            if (hasFocus) {
                LargeFocusUtil.playAnimationFocusIn(view);
                holder.nameText.setSelected(true);
            } else {
                LargeFocusUtil.playAnimationFocusOut(view);
                holder.nameText.setSelected(false);
            }
        }
    };
}
