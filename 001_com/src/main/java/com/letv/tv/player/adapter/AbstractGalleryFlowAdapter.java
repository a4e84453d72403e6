/*
 * Base for gallery adapters that builds cell views either in code or from a layout, and tags each
 * one with a ViewHolder for subclasses to fill. The constructor stores the cell sizes and decodes
 * a default bitmap and a highlight bitmap that match the cell's shape. Depending on videoType, it
 * can also pre-build ten cells into the views pool. Cells built in code are RecycleLinearLayout
 * instances that add themselves back to that pool when they leave the window, so construction,
 * subclasses and detach events all share one list. destroy recycles both bitmaps.
 */
package com.letv.tv.player.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.tv.LetvApp;
import com.letv.tv.player.R;
import com.letv.tv2.plugin.widget.MarqueeTextView;

import java.util.ArrayList;

public abstract class AbstractGalleryFlowAdapter extends BaseAdapter {

    /**
     * Values for videoType. The constructor groups 1 and 2 (layout-built cells), 3 and 4 (cells
     * built in code) and 5 (no pre-built cells).
     */
    public final static int SHORT_VIDEO_EPISODES_FLAG = 1;
    public final static int SHORT_VIDEO_MAYLIKES_FLAG = 2;
    public final static int NORMAL_VIDEO_EPISODES_FLAG = 3;
    public final static int NORMAL_VIDEO_MAYLIKES_FLAG = 4;
    public final static int NORMAL_VIDEO_PIANHUA_FLAG = 5;

    protected int videoType;

    protected int galleryflow_width;
    protected int galleryflow_height;
    protected int bottom_height;
    protected int textSize;
    /**
     * Read from resources once, when the class loads, so LetvApp.LetvAppContext must already be
     * set by then. It is the gap between image and title, and it is also added to the cell height.
     */
    public static final int CENTER_PADDING = (int) LetvApp.LetvAppContext.getResources().getDimension(R.dimen.dimen_9dp);

    protected LayoutInflater mInflater;
    protected Context mContext;
    protected Bitmap defaultBitmap;

    /**
     * Pool of reusable cell views. The constructor can fill it, and RecycleLinearLayout adds a
     * cell back whenever it is detached from the window.
     */
    protected ArrayList<View> views = new ArrayList<View>();

    public AbstractGalleryFlowAdapter(Context context, int galleryflow_width, int galleryflow_height, int bottom_height, int textSize) {
        mContext = context;
        this.galleryflow_width = galleryflow_width;
        this.galleryflow_height = galleryflow_height;
        this.bottom_height = bottom_height;
        this.textSize = textSize;
        this.mInflater = LayoutInflater.from(mContext);

        Resources res = context.getResources();
        // A square or landscape cell (for example 178 wide by 134 high) gets the horizontal
        // artwork; only a strictly taller cell gets the vertical artwork.
        if (galleryflow_width >= galleryflow_height) {
            this.defaultBitmap = BitmapFactory.decodeResource(res, R.drawable.galleryflow_horizonal);
            this.hightlight = BitmapFactory.decodeResource(res, R.drawable.galleryflow_horizonal_highlight);
        } else {
            this.defaultBitmap = BitmapFactory.decodeResource(res, R.drawable.galleryflow_vertical);
            this.hightlight = BitmapFactory.decodeResource(res, R.drawable.galleryflow_vertical_highlight);
        }

        // Ten cells are created up front for the episode and may-like types. The two short-video
        // types use the layout-based createView, the two normal types use the code-built one, and
        // the pianhua type creates none.
        switch (videoType) {
            case SHORT_VIDEO_EPISODES_FLAG:
            case SHORT_VIDEO_MAYLIKES_FLAG:
                for (int i = 0; i < 10; i++) {
                    views.add(createView(this.mInflater));
                }
                break;
            case NORMAL_VIDEO_EPISODES_FLAG:
            case NORMAL_VIDEO_MAYLIKES_FLAG:
                for (int i = 0; i < 10; i++) {
                    views.add(createView());
                }
                break;
            case NORMAL_VIDEO_PIANHUA_FLAG:
                break;
        }
    }

    public int getVideoType() {
        return videoType;
    }

    /**
     * set video type.
     * @param type
     */
    public void setVideoType(int type) {
        videoType = type;
    }

    /**
     * Call this once. Both fields are set to null here, and they are dereferenced without a null
     * check.
     */
    public void destroy() {
        defaultBitmap.recycle();
        defaultBitmap = null;

        hightlight.recycle();
        hightlight = null;
    }

    /**
     * Builds a vertical cell: a frame holding the cover image and a hidden playing overlay, then a
     * title row. For example, with height 134, bottom_height 30 and CENTER_PADDING 9, the cell is
     * 173 tall: 134 for the image and 39 for the title, of which the top 9 is padding.
     */
    protected View createView() {
        ViewHolder holder = new ViewHolder();
        RecycleLinearLayout temp = new RecycleLinearLayout(mContext);
        temp.setOrientation(LinearLayout.VERTICAL);
        temp.setTag(holder);
        temp.setLayoutParams(new Gallery.LayoutParams(galleryflow_width, galleryflow_height + bottom_height + CENTER_PADDING));

        FrameLayout frameLayout = new FrameLayout(mContext);
        frameLayout.setLayoutParams(new LinearLayout.LayoutParams(galleryflow_width, galleryflow_height));

        ImageView image = new ImageView(mContext);
        image.setScaleType(ScaleType.FIT_XY);
        image.setLayoutParams(new FrameLayout.LayoutParams(galleryflow_width, galleryflow_height));

        // Added to the frame after the image, so it draws on top of it. It stays GONE until
        // something makes it visible.
        ImageView playing = new ImageView(mContext);
        playing.setScaleType(ScaleType.FIT_CENTER);
        playing.setLayoutParams(new FrameLayout.LayoutParams(galleryflow_width, galleryflow_height));
        playing.setVisibility(View.GONE);

        frameLayout.addView(image);
        frameLayout.addView(playing);
        temp.addView(frameLayout);
        holder.image = image;
        holder.playing = playing;

        // The marquee starts disabled with an unlimited repeat count. The same "focusedmarquee"
        // tag is also set on the title of layout-built cells.
        MarqueeTextView title = new MarqueeTextView(mContext);
        title.setTag("focusedmarquee");
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        title.setSingleLine(true);
        title.setMarqueeEnabled(false);
        title.setMarqueeRepeatLimit(Integer.MAX_VALUE);
        title.setEllipsize(TruncateAt.MARQUEE);
        title.setPadding(0, CENTER_PADDING, 0, 0);
        title.setLayoutParams(new LinearLayout.LayoutParams(galleryflow_width, bottom_height +  CENTER_PADDING));
        temp.addView(title);
        holder.title = title;
        return temp;
    }

    /**
     * Fills image, title, starring and description, but leaves holder.playing null. The cell is
     * not a RecycleLinearLayout, so it does not add itself to views on detach.
     */
    protected View createView(LayoutInflater inflater) {
        ViewHolder holder = new ViewHolder();

        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.single_video_gallery_item, null);
        view.setTag(holder);

        ImageView imageView = (ImageView) view.findViewById(R.id.single_video_gallery_image);
        holder.image = imageView;

        MarqueeTextView titleTextView = (MarqueeTextView) view.findViewById(R.id.title_textview);
        titleTextView.setTag("focusedmarquee");
        holder.title = titleTextView;

        TextView singerTextView = (TextView) view.findViewById(R.id.singer_textview);
        holder.starring = singerTextView;

        TextView descriptionTextView = (TextView) view.findViewById(R.id.description_textview);
        holder.description = descriptionTextView;

        return view;
    }

    /**
     * Which fields are set depends on which createView built the cell: playing only in code-built
     * cells, starring and description only in layout-built cells. The rest stay null.
     */
    public static class ViewHolder {
        public ImageView image;
        public TextView title;
        public TextView starring;
        public TextView description;
        public ImageView playing;
    }

    protected Bitmap hightlight = null;

    /**
     * Adds the cell back to the shared views pool when it leaves the window. The contains check
     * keeps one entry per cell even if it is detached repeatedly.
     */
    class RecycleLinearLayout extends LinearLayout {

        public RecycleLinearLayout(Context context) {
            super(context);
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            if (!views.contains(this)) {
                views.add(this);
            }
        }
    }
}
