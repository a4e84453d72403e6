/*
 * Shows at most 15 tiles for a list of DetailVideoInfo items, and turns the last tile into a
 * "more" tile when the list is longer than that. getItemViewType picks between a normal video tile
 * and the more tile. getView inflates and binds the matching holder and binds a voice command. It
 * then attaches the caller's key and click listeners, a shared focus listener and the position tag
 * under R.id.position_index. Callers fill the adapter-owned list through getSeries. Both holder
 * types extend an empty base, so the focus listener can read any tile's tag and act only on normal
 * tiles.
 */
package com.letv.leso.common.detail.adapter;

import android.content.Context;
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
import com.letv.search.plugin.detail.model.DetailVideoInfo;
import com.letv.leso.common.utils.LargeFocusUtil;
import com.letv.leso.common.utils.PosterUrlUtils;
import com.letv.leso.common.voice.ViewVoiceBinder;

import java.util.ArrayList;
import java.util.List;

public class DetailPartAdapter extends BaseAdapter {

    private static final int ITEM_VIEW_TYPE_NORMAL = 0;
    private static final int ITEM_VIEW_TYPE_MORE = 1;

    private final LayoutInflater mInflater;
    /**
     * This is a live list returned by getSeries. Its full size matters, because getItemViewType
     * compares the list size, not getCount, against 15.
     */
    private final ArrayList<DetailVideoInfo> mVideos = new ArrayList<>();

    private OnKeyListener mChildOnKeyListener;
    private OnClickListener mChildOnClickListener;
    private final Context mContext;

    public DetailPartAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    public void setChildOnClickListener(OnClickListener onClickListener) {
        this.mChildOnClickListener = onClickListener;
    }

    public void setChildOnKeyListener(OnKeyListener onKeyListener) {
        this.mChildOnKeyListener = onKeyListener;
    }

    public List<DetailVideoInfo> getSeries() {
        return mVideos;
    }

    @Override
    public int getCount() {
        // Caps the visible tiles at 15. Example: 20 videos give 15 tiles, and 8 videos give 8.
        return Math.min(mVideos.size(), 15);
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
        // Because getViewTypeCount returns 2, the AdapterView hands back a recycled view only for
        // a position of the same type, so the tag casts below match the inflated layout.
        switch (getItemViewType(position)) {
        case ITEM_VIEW_TYPE_NORMAL:
            if (view == null) {
                view = mInflater.inflate(R.layout.layout_detail_video_block, parent, false);
                view.setTag(new ViewHolderNormal(view));
            }
            ViewHolderNormal holderNormal = (ViewHolderNormal) view.getTag();
            DetailVideoInfo videoInfo = holderNormal.setData(position);
            // A normal tile's voice command is the video name.
            ViewVoiceBinder.bindVoiceCommand(view, videoInfo.getName());
            break;

        case ITEM_VIEW_TYPE_MORE:
            if (view == null) {
                view = mInflater.inflate(R.layout.item_detail_part_more, parent, false);
                view.setTag(new ViewHolderMore(view));
            }
            ViewHolderMore holder = (ViewHolderMore) view.getTag();
            holder.setData(position);
            // The more tile binds the phrases from the leso_voice_more_segments array resource
            // instead of a name.
            ViewVoiceBinder.bindVoiceCommand(view, mContext.getResources().getStringArray(R.array.leso_voice_more_segments));
            break;
        }

        // Both tile types get the same listeners. The click and key handlers read the position
        // tag, and on a list longer than 15, position 14 is the more tile.
        view.setOnKeyListener(mChildOnKeyListener);
        view.setOnClickListener(mChildOnClickListener);
        view.setOnFocusChangeListener(mOnFocusChangeListener);

        view.setTag(R.id.position_index, Integer.valueOf(position));

        return view;
    }

    /**
     * This empty common base lets the shared focus listener cast any tile's tag before checking
     * its concrete type.
     */
    private class ViewHolder {

        public ViewHolder(View view) {
        }
    }

    private class ViewHolderNormal extends ViewHolder {

        TextView nameText;
        ImageView posterImage;
        View textMask;

        public ViewHolderNormal(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            posterImage = (ImageView) view.findViewById(R.id.iv_bg);
            textMask = view.findViewById(R.id.view_text_mask);
        }

        public DetailVideoInfo setData(int position) {
            DetailVideoInfo video = getItem(position);
            String name = video.getName();
            String desc = video.getTag();
            nameText.setText(name);
            // When getImage is null, no request is made and the poster view keeps whatever it
            // showed before.
            if (video.getImage() != null) {
                String posterRealUrl = PosterUrlUtils.getPosterUrl(video.getImage(), 0);
                ImageCacheUtils.showImageForSingleView(posterRealUrl, posterImage, null);
            }

            if (TextUtils.isEmpty(name) && TextUtils.isEmpty(desc)) {
                textMask.setVisibility(View.INVISIBLE);
            } else {
                textMask.setVisibility(View.VISIBLE);
            }
            return video;
        }
    }

    private class ViewHolderMore extends ViewHolder {

        TextView titleText;

        public ViewHolderMore(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.tv_title);
            // The label is fixed, so it is set once at inflation and setData has nothing to bind.
            titleText.setText(R.string.more_segments);
        }

        public void setData(int position) {
        }
    }

    private final OnFocusChangeListener mOnFocusChangeListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            ViewHolder holderT = (ViewHolder) view.getTag();
            if (hasFocus) {
                LargeFocusUtil.playAnimationFocusIn(view);
                // The more tile has no name text to select, so it only gets the animation.
                if (holderT instanceof ViewHolderNormal) {
                    ViewHolderNormal holder = (ViewHolderNormal) holderT;
                    holder.nameText.setSelected(true);
                }
            } else {
                LargeFocusUtil.playAnimationFocusOut(view);
                if (holderT instanceof ViewHolderNormal) {
                    ViewHolderNormal holder = (ViewHolderNormal) holderT;
                    holder.nameText.setSelected(false);
                }
            }
        }
    };

    @Override
    public int getItemViewType(int position) {
        // Example: with 20 videos, positions 0 to 13 are normal and 14 is the more tile, standing
        // in for videos 14 to 19. With exactly 15 videos all 15 are normal, since nothing is
        // hidden.
        if (mVideos.size() > 15 && position >= 14) {
            return ITEM_VIEW_TYPE_MORE;
        } else {
            return ITEM_VIEW_TYPE_NORMAL;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two type constants above so that recycling keeps the two layouts apart.
        return 2;
    }
}
