/*
 * Feeds a list of related resources and shows at most 15 positions. When more than 15 resources
 * are held, the last shown position becomes a "more" tile instead of a resource. Callers fill the
 * list through getResources and supply shared click and key listeners. getView attaches these
 * listeners to each row, stores the row's position under R.id.position_index, and adds a focus
 * listener that plays the enlarge animation. Each row also gets a voice command: the resource
 * title for normal rows, or a string array resource for the more tile.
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
import com.letv.search.plugin.detail.model.RelationModel;
import com.letv.leso.common.utils.LargeFocusUtil;
import com.letv.leso.common.voice.ViewVoiceBinder;

import java.util.ArrayList;
import java.util.List;

public class DetailRelatedAdapter extends BaseAdapter {


    /**
     * One listener is shared by all rows, and getView hands each row whatever is set at bind time,
     * so set it before the list draws.
     */
    private View.OnClickListener mChildOnClickListener;

    private View.OnKeyListener mChildOnKeyListener;

    /**
     * getResources returns this list itself, so callers change it in place, and the view shows the
     * changes only after notifyDataSetChanged.
     */
    private final ArrayList<RelationModel.Resource> mResources = new ArrayList<RelationModel.Resource>();

    private static final int ITEM_VIEW_TYPE_NORMAL = 0;
    private static final int ITEM_VIEW_TYPE_MORE = 1;
    private final LayoutInflater mInflater;
    private final Context mContext;
    /**
     * Reads the holder from the view's plain tag, which getView sets once at inflate time; the
     * keyed position tag does not replace it. Only normal rows toggle their title's selected
     * state, while the more tile just animates.
     */
    private final View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            ViewHolder holder = (ViewHolder) v.getTag();
            if (hasFocus) {
                LargeFocusUtil.playAnimationFocusIn(v);
                if (holder instanceof ViewHolderNormal) {
                    ((ViewHolderNormal) holder).titleView.setSelected(true);
                }
            } else {
                LargeFocusUtil.playAnimationFocusOut(v);
                if (holder instanceof ViewHolderNormal) {
                    ((ViewHolderNormal) holder).titleView.setSelected(false);
                }
            }
        }
    };

    public DetailRelatedAdapter(Context cxt) {
        mInflater = LayoutInflater.from(cxt);
        mContext = cxt;
    }

    public void setChildOnClickListener(View.OnClickListener l) {
        this.mChildOnClickListener = l;
    }

    public void setChildOnKeyListener(View.OnKeyListener l) {
        this.mChildOnKeyListener = l;
    }

    public List<RelationModel.Resource> getResources() {
        return this.mResources;
    }

    @Override
    public int getCount() {
        int size = mResources.size();
        // Caps the count at 15. With 20 resources the list shows positions 0 to 14, and
        // getItemViewType turns position 14 into the more tile.
        return Math.min(size, 15);
    }

    @Override
    public RelationModel.Resource getItem(int i) {
        return mResources.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = view;
        // The type picks the layout, and Android hands back a convertView only of the same type,
        // so the tag cast below matches the inflated holder.
        final int type = getItemViewType(i);
        switch (type) {
            case ITEM_VIEW_TYPE_NORMAL: {
                if (view == null) {
                    v = mInflater.inflate(R.layout.layout_homepage_block, viewGroup, false);
                    v.setTag(new ViewHolderNormal(v));
                }
                final ViewHolderNormal vh = (ViewHolderNormal) v.getTag();
                // setData fills the cover, title and subtitle for position i, then returns the
                // resource so its title can drive the voice command.
                RelationModel.Resource data = vh.setData(i);
                ViewVoiceBinder.bindVoiceCommand(v, data.getTitle());
            }
            break;
            case ITEM_VIEW_TYPE_MORE: {
                if (view == null) {
                    v = mInflater.inflate(R.layout.item_detail_part_more, viewGroup, false);
                    v.setTag(new ViewHolderMore(v));
                }
                final ViewHolderMore vh = (ViewHolderMore) v.getTag();
                ViewVoiceBinder.bindVoiceCommand(v, mContext.getResources().getStringArray(R.array.leso_voice_more_related));
            }
            break;
        }
        // Listeners and position are applied again on every bind, because a reused view may have
        // shown a different position before.
        v.setOnFocusChangeListener(mOnFocusChangeListener);
        v.setOnKeyListener(mChildOnKeyListener);
        v.setOnClickListener(mChildOnClickListener);
        v.setTag(R.id.position_index, Integer.valueOf(i));
        return v;
    }

    @Override
    public int getItemViewType(int position) {
        int size = mResources.size();
        // Both conditions are needed: with exactly 15 resources all 15 are normal rows, and only
        // with 16 or more does position 14 show more.
        if (size > 15 && position >= 14) {
            return ITEM_VIEW_TYPE_MORE;
        }
        return ITEM_VIEW_TYPE_NORMAL;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }


    private class ViewHolderNormal extends ViewHolder {

        ImageView coverView;

        TextView titleView;

        TextView subtitleView;

        public ViewHolderNormal(View row) {
            super(row);
            coverView = (ImageView) row.findViewById(R.id.iv_bg);
            titleView = (TextView) row.findViewById(R.id.tv_name);
            subtitleView = (TextView) row.findViewById(R.id.tv_description);
        }

        public RelationModel.Resource setData(int i) {
            RelationModel.Resource data = getItem(i);
            // Picks the first image that StringUtils.equalsNull does not treat as empty, in the
            // order 400x300, 615x225, 929x466. If all three are empty, null goes to the image
            // loader.
            String url = StringUtils.equalsNull(data.getImg400x300()) ? StringUtils.equalsNull(data.getImg615x225()) ? StringUtils
                    .equalsNull(data.getImg929x466()) ? null
                    : data.getImg929x466() : data.getImg615x225() : data.getImg400x300();
            ImageCacheUtils.showImageForSingleView(url, coverView, null);
            titleView.setText(data.getTitle());
            subtitleView.setText(data.getSubTitle());
            return data;
        }
    }

    private class ViewHolderMore extends ViewHolder {
        TextView titleView;

        public ViewHolderMore(View row) {
            super(row);
            titleView = (TextView) row.findViewById(R.id.tv_title);
            titleView.setText(R.string.more_related);
        }
    }


    /**
     * An empty base lets both holder kinds share one tag type; the focus listener tells them apart
     * with instanceof.
     */
    private class ViewHolder {

        public ViewHolder(View row) {

        }

    }
}
