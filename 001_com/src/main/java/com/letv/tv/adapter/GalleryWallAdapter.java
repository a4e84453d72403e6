/*
 * Supplies recommendation images to an endlessly scrolling wall, reducing each virtual position
 * modulo the list size to pick a RecommendResponse and loading its big picture into a fixed-size
 * image view. Item views come from a pool that starts with five pre-built layouts. getView takes
 * from this pool when no convertView is offered, and each layout puts itself back once it is
 * detached from the window, after dropping its bitmap. The adapter also acts as the clip listener,
 * shaping each loaded image with the highlight bitmap it decodes on creation; destroy recycles
 * that highlight and the placeholder.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.letv.core.common.TPManager;
import com.letv.core.utils.ClipImageUtiles;
import com.letv.core.utils.ImageUtils;
import com.letv.tv.LetvApp;
import com.letv.tv.R;
import com.letv.tv.model.RecommendResponse;
import com.letv.tv2.plugin.widget.NoAntiImageView;

import java.util.ArrayList;
import java.util.List;

public class GalleryWallAdapter extends BaseAdapter implements TPManager.OnBitmapNeedClipListener {
    /**
     * Pixel sizes are resolved once at class load from the application context; the image view is
     * laid out at the wall width and height, and onClipBitmap uses all five.
     */
    public static final int GALLERYWALL_HEIGHT = LetvApp.LetvAppContext.getResources()
            .getDimensionPixelSize(R.dimen.dimen_228_7dp);
    public static final int GALLERYWALL_WIDTH = LetvApp.LetvAppContext.getResources()
            .getDimensionPixelSize(R.dimen.dimen_365_3dp);
    public static final int MIRRORIMAGE_HEIGHT = LetvApp.LetvAppContext.getResources()
            .getDimensionPixelSize(R.dimen.dimen_23_3dp);
    public static final int BORDER_WIDTH = LetvApp.LetvAppContext.getResources()
            .getDimensionPixelSize(R.dimen.dimen_6_67dp);
    public static final int CORNER_WIDTH = LetvApp.LetvAppContext.getResources()
            .getDimensionPixelSize(R.dimen.dimen_3_33dp);

    /**
     * Pool of reusable item views, shared between getView and
     * RecycleLinearLayout.onDetachedFromWindow.
     */
    protected ArrayList<View> views = new ArrayList<View>();

    private final List<RecommendResponse> mList;
    private final int mCount;
    private final Context mContext;
    private final TPManager mTPManager;
    private Bitmap defaultBitmap;
    private Bitmap hightlight = null;

    public GalleryWallAdapter(Context context, List<RecommendResponse> list) {
        mContext = context;
        mList = list;
        // The size is captured once, so the list must be non-null, and later changes to its length
        // are not seen by getCount or getPosition.
        mCount = list.size();
        mTPManager = TPManager.getInstance(context);

        defaultBitmap = BitmapFactory
                .decodeResource(context.getResources(), R.drawable.main_recommend_default);
        hightlight = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.main_recommend_highlight);
        // Fills the pool ahead of time so the first five getView calls without a convertView reuse
        // these views instead of building new ones.
        for (int i = 0; i < 5; i++) {
            views.add(createView());
        }
    }

    public void destroy() {
        if (defaultBitmap != null) {
            defaultBitmap.recycle();
            defaultBitmap = null;
        }
        if (hightlight != null) {
            hightlight.recycle();
            hightlight = null;
        }
    }

    @Override
    public int getCount() {
        // Reports Integer.MAX_VALUE when there are items so the wall scrolls endlessly. Real items
        // come from getPosition.
        return mCount == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(getPosition(position));
    }

    @Override
    public long getItemId(int position) {
        return getPosition(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Takes the oldest pooled view and builds a new one only when the pool is empty.
            if (views.size() > 0) {
                convertView = views.remove(0);
            } else {
                convertView = createView();
            }
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        NoAntiImageView image = holder.iv;
        int realPosition = getPosition(position);
        RecommendResponse model = mList.get(realPosition);
        // Passes this adapter as the OnBitmapNeedClipListener, with defaultBitmap as the
        // placeholder while the picture loads.
        ImageUtils.showImageForSingleView(model.getBigpic(), image, defaultBitmap, this);
        return convertView;
    }

    private View createView() {
        NoAntiImageView image = new NoAntiImageView(mContext);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setLayoutParams(new LinearLayout.LayoutParams(GALLERYWALL_WIDTH,
                GALLERYWALL_HEIGHT));

        // Wraps the image in a RecycleLinearLayout so the view returns itself to the pool when it
        // is detached.
        RecycleLinearLayout view = new RecycleLinearLayout(mContext);
        ViewHolder holder = new ViewHolder();
        holder.iv = image;
        view.addView(image);
        view.setTag(holder);
        return view;
    }

    private int getPosition(int oldpos) {
        // For example, position 12 with 5 items selects index 2.
        return mCount != 0 ? oldpos % mCount : oldpos;
    }

    @Override
    public Bitmap onClipBitmap(Bitmap originalImage) {
        return ClipImageUtiles.createMirrorImage(originalImage, GALLERYWALL_WIDTH,
                GALLERYWALL_HEIGHT,
                true, MIRRORIMAGE_HEIGHT, 0, BORDER_WIDTH, CORNER_WIDTH, 1, hightlight);
    }

    class RecycleLinearLayout extends LinearLayout {

        public RecycleLinearLayout(Context context) {
            super(context);
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            View imageView = getChildAt(0);
            if (imageView != null) {
                ImageView image = (ImageView) imageView;
                image.setImageBitmap(null);
            }
            if (!views.contains(this)) {
                views.add(this);
            }
        }

    }

    /**
     * Kept in each layout's tag so getView can reach the image view without searching the
     * children.
     */
    class ViewHolder {
        public NoAntiImageView iv;
    }

}
