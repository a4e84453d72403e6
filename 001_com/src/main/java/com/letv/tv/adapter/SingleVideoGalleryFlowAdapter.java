/*
 * Supplies the cells of a gallery flow of albums; each cell is a vertical layout holding a poster
 * image, an overlay image shown while the title is selected, and a marquee title. The constructor
 * builds a pool of ten cells. getView takes a cell from that pool when the gallery passes no
 * convertView, and RecycleLinearLayout puts itself back into the pool on detach after clearing its
 * poster. When the list has more than mShowItemCount items, getCount reports Integer.MAX_VALUE so
 * the gallery scrolls without end, and getPosition folds each raw position back into the list. The
 * default and highlight bitmaps are static, so every instance shares them; the adapter passes
 * itself to ImageUtils as the clip listener, and onClipBitmap applies the highlight.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.letv.core.common.TPManager;
import com.letv.core.utils.ClipImageUtiles;
import com.letv.core.utils.ImageUtils;
import com.letv.tv.LetvApp;
import com.letv.tv.LetvSetting;
import com.letv.tv.R;
import com.letv.tv.model.AlbumInfo;
import com.letv.tv.model.TagResponse;
import com.letv.tv.utils.DimensUtils;
import com.letv.tv2.plugin.widget.GalleryFlow;
import com.letv.tv2.plugin.widget.IGalleryFlow;
import com.letv.tv.uidesign.view.MarqueeTextView;
import com.letv.tv2.plugin.widget.NoAntiImageView;
import com.letv.tv.uidesign.view.OnSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class SingleVideoGalleryFlowAdapter extends BaseAdapter implements TPManager.OnBitmapNeedClipListener,
        LetvSetting {

    protected Context mContext;
    private List<AlbumInfo> mDatas;
    private final TagResponse mTag;
    private final int mCount;
    /**
     * Threshold for a finite count: a list with at most this many items is reported at its real
     * size and turns image loading on.
     */
    private int mShowItemCount = 5;
    protected boolean isFocused;
    /**
     * Read only by fillView, to choose between loading the real image and showing the default
     * bitmap; both getCount and getView write it.
     */
    protected boolean isNeedGetImage;
    /**
     * Static and decoded only while null, so whichever constructor runs first fixes the default
     * image for every later instance.
     */
    private static Bitmap defaultBitmap;
    private static Bitmap hightlight;
    /**
     * Gap in pixels above the title; it is added to the cell height and used as the title's top
     * padding.
     */
    public static final int CENTER_PADDING = LetvApp.LetvAppContext.getResources().getDimensionPixelSize(
            R.dimen.dimen_8_66dp);
    /**
     * Top and bottom padding of the image area, counted twice in every image height.
     */
    private static final int PADDING = LetvApp.LetvAppContext.getResources()
            .getDimensionPixelSize(R.dimen.dimen_1_33dp);
    protected int galleryflow_width;
    protected int galleryflow_height;
    protected int bottom_height;
    protected final int textSize = 25;
    /**
     * Pool of cells not attached to a window; getView removes from it and RecycleLinearLayout adds
     * back to it.
     */
    protected ArrayList<View> views = new ArrayList<>();

    /**
     * @param context
     * @param datas
     * @param tag
     */
    public SingleVideoGalleryFlowAdapter(Context context, List<AlbumInfo> datas, TagResponse tag) {
        super();
        mContext = context;
        galleryflow_width = DimensUtils.GALLERYFLOW_SINGLE_WIDTH;
        galleryflow_height = DimensUtils.GALLERYFLOW_SINGLE_HEIGHT;
        bottom_height = DimensUtils.GALLERYFLOW_SINGLE_BOTTOM_HEIGHT;
        // Cells are built up front, so the first ten getView calls without a convertView reuse
        // them instead of building new ones.
        for (int i = 0; i < 10; i++) {
            views.add(createView());
        }
        mDatas = datas;
        // mCount is fixed here; positions are wrapped by the current list size in getPosition.
        mCount = datas == null ? 0 : datas.size();
        mTag = tag;
        Resources res = mContext.getResources();
        // Only the first adapter created decodes this; later instances reuse the shared bitmap.
        if (defaultBitmap == null) {
            defaultBitmap = BitmapFactory.decodeResource(res, R.drawable.main_recommend_default);
        }

        if (hightlight == null) {
            hightlight = BitmapFactory.decodeResource(res, R.drawable.galleryflow_horizonal_highlight);
        }
    }

    /**
     * @param context
     * @param datas
     * @param tag
     */
    public SingleVideoGalleryFlowAdapter(Context context, List<AlbumInfo> datas, TagResponse tag, int width,
            int height, int showItemCount) {
        super();
        mContext = context;
        galleryflow_width = width;
        galleryflow_height = height;
        bottom_height = DimensUtils.GALLERYFLOW_SINGLE_BOTTOM_HEIGHT;
        for (int i = 0; i < 10; i++) {
            views.add(createView());
        }
        mDatas = datas;
        mCount = datas == null ? 0 : datas.size();
        mTag = tag;
        // Replaces the default threshold of 5 that getCount compares against.
        mShowItemCount = showItemCount;
        Resources res = mContext.getResources();
        // Decodes a different drawable from the other constructor, but only if no default is
        // loaded yet.
        if (defaultBitmap == null) {
            defaultBitmap = BitmapFactory.decodeResource(res, R.drawable.galleryflow_horizonal);
        }

        if (hightlight == null) {
            hightlight = BitmapFactory.decodeResource(res, R.drawable.galleryflow_horizonal_highlight);
        }
    }

    /**
     * Records the gallery's focus and, for a GalleryFlow, its image-loading flag before binding;
     * these become adapter-wide state seen by later binds. The parent is cast to IGalleryFlow
     * unconditionally, so any other parent throws ClassCastException.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        isFocused = parent.hasFocus();
        final IGalleryFlow gf = (IGalleryFlow) parent;
        // For a parent that is not a GalleryFlow, isNeedGetImage keeps its previous value.
        if (parent instanceof GalleryFlow) {
            GalleryFlow flow = (GalleryFlow) parent;
            isNeedGetImage = flow.isNeedGetImage();
        }
        if (convertView == null) {
            if (views.size() > 0) {
                convertView = views.remove(0);
            } else {
                convertView = createView();
            }
        }
        bindView(convertView, gf, position, isFocused);
        return convertView;
    }

    /**
     * Binds the item at the wrapped index; for example, with 8 albums, raw position 21 becomes 21
     * % 8 = 5. The marquee check uses the raw position, so only the copy actually selected
     * scrolls, not every copy of the same album.
     */
    public void bindView(View convertView, final IGalleryFlow gf, final int oldPos, final boolean hasFocused) {
        int position = getPosition(oldPos);
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        AlbumInfo model = mDatas.get(position);
        // Uses the 400x300 view picture and falls back to the other 400x300 picture when it is
        // null.
        String imageUrl = model.getViewpic_400x300();
        if (imageUrl == null) {
            imageUrl = model.getPic_400X300();
        }
        String name = model.getVideoName();
        if (name == null) {
            name = model.getName();
        }
        ImageUtils.showImageForSingleView(imageUrl, holder.image, defaultBitmap, this);
        if (holder.singelImage != null) {
            holder.singelImage.setImageResource(R.drawable.singel_image);
        }
        String title = holder.title.getText().toString();
        // Skips setText when the text already matches, so rebinding the same album leaves the
        // title as it is.
        if (name != null && !name.equals(title)) {
            holder.title.setText(name);
        }
        // Replaced on every bind; it shows the overlay image only while the title is selected.
        holder.title.setOnSelectedListener(new OnSelectedListener() {

            @Override
            public void onSelected(boolean isSelected) {
                if (isSelected) {
                    holder.singelImage.setVisibility(View.VISIBLE);
                } else {
                    holder.singelImage.setVisibility(View.INVISIBLE);
                }

            }
        });
        // Only the cell at the gallery's real selected position, and only while the gallery has
        // focus, gets a running marquee; all other cells have it switched off.
        if (gf.getRealSelectedPostion() == oldPos && hasFocused) {
            if (holder.title instanceof MarqueeTextView) {
                holder.title.setMarquee(true);
                holder.title.setSelected(true);
            }
        } else {
            if (holder.title instanceof MarqueeTextView) {
                holder.title.setMarquee(false);
                holder.title.setSelected(false);
            }
        }
    }

    /**
     * Binds like bindView but goes through fillView, which honours isNeedGetImage and sets the
     * overlay directly from the focus state; it applies no fallback for a null picture or name.
     */
    public void bindView2(View convertView, final IGalleryFlow gf, final int oldPos, final boolean hasFocused) {
        int position = getPosition(oldPos);
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        AlbumInfo model = mDatas.get(position);
        String imageUrl = model.getViewpic_400x300();
        String name = model.getVideoName();
        if (gf.getRealSelectedPostion() == oldPos && hasFocused) {
            fillView(holder, imageUrl, defaultBitmap, name, true, true);
        } else {
            fillView(holder, imageUrl, defaultBitmap, name, true, false);
        }
    }

    /**
     * Builds one cell: a RelativeLayout with the poster and the overlay stacked, then the title
     * below. The outer height is image height + bottom height + CENTER_PADDING + 2 * PADDING; for
     * example, 300 + 40 + 13 + 2 * 2 = 357.
     */
    protected View createView() {
        final ViewHolder holder = new ViewHolder();
        RecycleLinearLayout temp = new RecycleLinearLayout(mContext);
        temp.setOrientation(LinearLayout.VERTICAL);
        // The holder is stored as the tag; bindView and fillView read it back with a cast.
        temp.setTag(holder);
        temp.setLayoutParams(new Gallery.LayoutParams(galleryflow_width, galleryflow_height + bottom_height
                + CENTER_PADDING + PADDING * 2));
        RelativeLayout rl = new RelativeLayout(mContext);
        rl.setLayoutParams(new RelativeLayout.LayoutParams(galleryflow_width, galleryflow_height + PADDING * 2));
        NoAntiImageView image = new NoAntiImageView(mContext);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setLayoutParams(new RelativeLayout.LayoutParams(galleryflow_width, galleryflow_height + PADDING * 2));
        image.setPadding(0, PADDING, 0, PADDING);

        ImageView singelImageView = new NoAntiImageView(mContext);
        RelativeLayout.LayoutParams rr = new RelativeLayout.LayoutParams(galleryflow_width, galleryflow_height + PADDING
                * 2);
        // -1 is RelativeLayout.TRUE, so the overlay is centred over the poster.
        rr.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        singelImageView.setImageResource(R.drawable.singel_image);
        singelImageView.setLayoutParams(rr);
        singelImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        singelImageView.setPadding(0, PADDING, 0, PADDING);
        // Hidden until the title's selection listener or fillView shows it.
        singelImageView.setVisibility(View.INVISIBLE);
        rl.addView(image);
        rl.addView(singelImageView);
        temp.addView(rl);
        holder.image = image;
        holder.singelImage = singelImageView;

        MarqueeTextView titleView = new MarqueeTextView(mContext);
        titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleView.setTag("focusedmarquee");
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView.setTextSize(textSize);
        titleView.setSingleLine();
        // With MAX_VALUE the marquee repeats for as long as the title stays selected.
        titleView.setMarqueeRepeatLimit(Integer.MAX_VALUE);
        titleView.setTextColor(Color.WHITE);
        titleView.setPadding(0, CENTER_PADDING, 0, 0);
        titleView.setLayoutParams(new LinearLayout.LayoutParams(galleryflow_width,
                DimensUtils.GALLERYFLOW_SINGLE_BOTTOM_HEIGHT + CENTER_PADDING));
        temp.addView(titleView);
        holder.title = titleView;
        return temp;
    }

    /**
     * hasImage is accepted but not read here. Without isNeedGetImage, the poster is only the
     * default bitmap and no image is requested.
     */
    protected void fillView(ViewHolder holder, String imageUrl, Bitmap defaultBitmap, String name, boolean hasImage,
            boolean hasFocused) {
        if (isNeedGetImage) {
            ImageUtils.showImageForSingleView(imageUrl, holder.image, defaultBitmap, this);
        } else {
            holder.image.setImageBitmap(defaultBitmap);
        }
        if (holder.singelImage != null) {
            holder.singelImage.setImageResource(R.drawable.singel_image);
        }
        holder.title.setVisibility(View.VISIBLE);
        String title = holder.title.getText().toString();
        if (name != null && !name.equals(title)) {
            holder.title.setText(name);
        }
        // Drives the overlay's visibility directly from the focus flag rather than through the
        // title's selection listener.
        if (hasFocused) {
            if (holder.title instanceof MarqueeTextView) {
                holder.title.setSelected(true);
                if (holder.singelImage != null) {
                    holder.singelImage.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (holder.title instanceof MarqueeTextView) {
                holder.title.setSelected(false);
                if (holder.singelImage != null) {
                    holder.singelImage.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    // 添加或更新数据后,刷新数据适配器
    public void notifyDataSetChanged(List<AlbumInfo> mDatas) {
        // Only mDatas is replaced; mCount keeps its constructor value, while getPosition and
        // getCount follow the new list's size.
        this.mDatas = mDatas;
        // 通知listView刷新数据
        notifyDataSetChanged();
    }

    /**
     * Has a side effect: a short list sets isNeedGetImage to true. With the threshold at 5, 3
     * items return 3 and set the flag, while 6 items return Integer.MAX_VALUE and leave the flag
     * unchanged.
     */
    @Override
    public int getCount() {
        if (mDatas == null) {
            return 0;
        } else {
            int count = mDatas.size();
            if (count <= mShowItemCount) {
                isNeedGetImage = true;
                return count;
            } else {
                return Integer.MAX_VALUE;
            }
        }
    }

    /**
     * Returns the position unchanged for an empty or null list, to avoid a modulo by zero.
     */
    private int getPosition(int position) {
        int count = mDatas == null ? 0 : mDatas.size();
        return count != 0 ? position % count : position;
    }

    @Override
    public Object getItem(int position) {
        return mDatas == null ? null : mDatas.get(getPosition(position));
    }

    @Override
    public long getItemId(int id) {
        // Returns the wrapped index, so every repeated copy of an album shares one id.
        return mDatas == null ? 0 : getPosition(id);
    }

    public TagResponse getmTag() {
        return mTag;
    }

    /**
     * Returns the shared gallery constant, not this adapter's galleryflow_width.
     */
    public int getWidth() {
        return DimensUtils.GALLERYFLOW_WIDTH;
    }

    public int getHeight() {
        return DimensUtils.GALLERYFLOW_HEIGHT;
    }

    public List<AlbumInfo> getDatas() {
        return mDatas;
    }

    /**
     * One per cell, reached through the cell's tag; singelImage is the overlay shown while the
     * title is selected.
     */
    public static class ViewHolder {

        public ImageView image;
        public MarqueeTextView title;
        public ImageView singelImage;
    }

    @Override
    public Bitmap onClipBitmap(Bitmap originalImage) {
        return ClipImageUtiles.createMirrorImage(originalImage, DimensUtils.GALLERYFLOW_WIDTH,
                DimensUtils.GALLERYFLOW_HEIGHT, false, 0, 0, 0, DimensUtils.CORNER_WIDTH, 1, hightlight);
    }

    /**
     * Cell container that returns itself to the adapter's pool when detached.
     */
    class RecycleLinearLayout extends LinearLayout {

        public RecycleLinearLayout(Context context) {
            super(context);
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            // The casts rely on createView's layout: child 0 is the RelativeLayout, and its child
            // 0 is the poster.
            RelativeLayout rl = (RelativeLayout) this.getChildAt(0);
            NoAntiImageView noAntiImageView = (NoAntiImageView) rl.getChildAt(0);
            // Drops the poster bitmap so a detached cell holds no image while it waits in the
            // pool.
            noAntiImageView.setImageBitmap(null);
            // The contains check keeps a cell from entering the pool twice.
            if (!views.contains(this)) {
                views.add(this);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Turns on anti-aliasing and bitmap filtering for every paint drawn through this
            // canvas.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            super.onDraw(canvas);
        }
    }
}
