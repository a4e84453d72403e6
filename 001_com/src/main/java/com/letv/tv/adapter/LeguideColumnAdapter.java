/*
 * Lists one guide column's items in a RecyclerView. The item at mImgPos is drawn as a large image
 * card and every other item as a text row. initLeguideColumnAdapter must run before the adapter is
 * used, because it supplies the inflater, image position, selected state and list that the create
 * and bind methods read. The selected state tints the titles of both row kinds. On the image card
 * it also shows the focus frame, starts the title marquee and allows the live corner icon.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.imagecache.ImageCacheUtils;
import com.letv.core.utils.StringUtils;
import com.letv.tv.R;
import com.letv.tv.common.card.LetvConstants;
import com.letv.tv.http.model.LeguideItem;

import java.util.List;

/**
 * Leguide column adapter
 */
public class LeguideColumnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<LeguideItem> mItemList;
    /**
     * Index of the item drawn as the image card; until init sets it, the first item is the card.
     */
    private int mImgPos = 0;
    /**
     * Whether this column is the selected one; it changes colours, marquee and corners, not which
     * items are listed.
     */
    private boolean mIsSelected;
    private final static int TYPE_IMG = 0;
    private final static int TYPE_TEXT = 1;

    /**
     * Stores state only and notifies nothing, so a reused adapter shows the new values only after
     * the caller refreshes it.
     */
    public void initLeguideColumnAdapter(Context context, int imgPos, boolean isSelected, List<LeguideItem> itemList) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mImgPos = imgPos;
        mIsSelected = isSelected;
        mItemList = itemList;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type depends on position alone. For example, with mImgPos 2, item 2 is TYPE_IMG
        // and every other item is TYPE_TEXT; a value outside the list yields no image card.
        return position == mImgPos ? TYPE_IMG : TYPE_TEXT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Each type inflates its own layout, so the holder casts in onBindViewHolder hold while
        // both methods test the same position.
        if (viewType == TYPE_IMG) {
            View view = mInflater.inflate(R.layout.layout_leguide_column_img, parent, false);
            holder = new ViewHolderImg(view);
        } else {
            View view = mInflater.inflate(R.layout.layout_leguide_column_text, parent, false);
            holder = new ViewHolderText(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Same test as getItemViewType, which keeps each cast matched to the holder type created
        // for that position.
        if (position == mImgPos) {
            bindViewHolderImg((ViewHolderImg)holder, position);
        } else {
            bindViewHolderText((ViewHolderText)holder, position);
        }
    }

    private void bindViewHolderImg(ViewHolderImg holder, int position) {
        LeguideItem item = mItemList.get(position);
        // A null list entry leaves the recycled holder as it was.
        if (item == null || holder == null) {
            return;
        }

        // When selected, setSelected(true) on the title lets the marquee scroll and the focus
        // frame appears. Otherwise the frame is removed and the title ends with an ellipsis.
        if (mIsSelected) {
            holder.focus.setVisibility(View.VISIBLE);
            holder.title.setSelected(true);
            holder.title.setTextColor(mContext.getResources().getColor(R.color.leguide_column_tl_sc));
            holder.title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        } else {
            holder.focus.setVisibility(View.GONE);
            holder.title.setEllipsize(TextUtils.TruncateAt.END);
            holder.title.setTextColor(mContext.getResources().getColor(R.color.leguide_column_img_tl_c));
        }

        holder.subtitle.setEllipsize(TextUtils.TruncateAt.END);

        // No image load starts for an empty URL; a started load shows default_img as its
        // placeholder.
        if (!StringUtils.equalsNull(item.getImg())) {
            ImageCacheUtils.showImageForSingleView(item.getImg(),holder.bg,R.drawable.default_img);
        }
        holder.title.setText(item.getName());
        holder.subtitle.setText(item.getSubName());

        String iconType = item.getIconType();
        // Both corners are hidden first so a recycled holder drops old badges. The icon type then
        // shows at most one corner, and the left corner stays hidden in this method.
        holder.corner.setVisibility(View.GONE);
        holder.imageLeftCorner.setVisibility(View.GONE);
        if (LetvConstants.CornerIconType.ICON_TYPE_VIP.equals(iconType)) {
            holder.corner.setImageResource(R.drawable.letv_member_corner);
            holder.corner.setVisibility(View.VISIBLE);
        } else if (LetvConstants.CornerIconType.ICON_TYPE_TVOD.equals(iconType)) {
            holder.corner.setImageResource(R.drawable.letv_tvod_corner);
            holder.corner.setVisibility(View.VISIBLE);
        } else if (LetvConstants.CornerIconType.ICON_TYPE_LIVE.equals(iconType)) {
            // The live icon shows only in the selected column; in any other column the corner
            // stays hidden.
            if (mIsSelected) {
                holder.corner.setImageResource(R.drawable.leguide_corner_icon_live);
                holder.corner.setVisibility(View.VISIBLE);
            }
        }
    }

    private void bindViewHolderText(ViewHolderText holder, int position) {
        LeguideItem item = mItemList.get(position);
        if (item == null || holder == null) {
            return;
        }

        // Text rows use the shared selected colour, or their own colour when the column is not
        // selected.
        if (mIsSelected) {
            holder.title.setTextColor(mContext.getResources().getColor(R.color.leguide_column_tl_sc));
        } else {
            holder.title.setTextColor(mContext.getResources().getColor(R.color.leguide_column_img_tl_tc));
        }
        holder.title.setEllipsize(TextUtils.TruncateAt.END);
        holder.subtitle.setEllipsize(TextUtils.TruncateAt.END);
        holder.title.setText(item.getName());
        holder.subtitle.setText(item.getSubName());
    }

    @Override
    public int getItemCount() {
        return mItemList == null ? 0 : mItemList.size();
    }


    /**
     * Image card holder; all views are looked up once so binding only sets their content.
     */
    public static class ViewHolderImg extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView subtitle;
        public ImageView corner;
        public ImageView imageLeftCorner;
        public ImageView bg;
        public View focus;

        public ViewHolderImg(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.leguide_column_img_title);
            subtitle = (TextView) itemView.findViewById(R.id.leguide_column_img_subtl);
            corner = (ImageView) itemView.findViewById(R.id.leguide_column_img_corner);
            imageLeftCorner = (ImageView) itemView.findViewById(R.id.leguide_column_img_left_corner);
            bg = (ImageView) itemView.findViewById(R.id.leguide_column_img_bg);
            focus = itemView.findViewById(R.id.leguide_column_img_focus);
        }
    }


    /**
     * Text row holder, looked up once in the same way.
     */
    public static class ViewHolderText extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView subtitle;
        public ImageView corner;

        public ViewHolderText(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.leguide_column_text_title);
            subtitle = (TextView) itemView.findViewById(R.id.leguide_column_text_subtl);
            corner = (ImageView) itemView.findViewById(R.id.leguide_column_text_corner);
        }
    }
}
