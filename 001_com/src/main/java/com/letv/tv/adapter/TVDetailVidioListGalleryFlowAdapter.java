/*
 * Supplies episode tiles to a gallery-flow widget showing a detail screen's video list. getView
 * takes a pooled view from the base class's views list or creates one. bindView then picks an
 * image URL and calls fillView, highlighting the tile only when it is the gallery's real selected
 * position and the parent has focus. Two decoded bitmaps are shared statically by all instances:
 * the placeholder passed to fillView and the overlay used by onClipBitmap. destroy() recycles
 * both, and the next constructor decodes them again. Sizes are read from app resources in a static
 * initializer, so the application context must exist before this class loads.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.log.Logger;
import com.letv.core.utils.ClipImageUtiles;
import com.letv.tv.LetvApp;
import com.letv.tv.R;
import com.letv.tv.model.AlbumSeries;
import com.letv.tv2.plugin.widget.GalleryFlow;
import com.letv.tv2.plugin.widget.IGalleryFlow;

import java.util.List;

public class TVDetailVidioListGalleryFlowAdapter extends AbstractGalleryFlowAdapter {
    /**
     * These four sizes are read once in the static block from dimension resources and truncated to
     * whole pixels.
     */
    public static final int GALLERYFLOW_HEIGHT;
    public static final int GALLERYFLOW_WIDTH;
    public static final int BOTTOM_HEIGHT;
    public static final int TEXTSIZE;
    public static final int BORDER_WIDTH = 0;
    public static final int CORNER_WIDTH = 5;
    private final Logger logger = new Logger(getClass().getSimpleName());
    /**
     * Shared by every instance; decoded lazily in the constructor and released by destroy().
     */
    private static Bitmap defaultBitmap;
    private List<AlbumSeries> mDatas;
    /**
     * Overlay bitmap handed to createMirrorImage in onClipBitmap; it follows the same lazy-decode
     * and recycle lifecycle as defaultBitmap.
     */
    private static Bitmap hightlight = null;

    static {
        GALLERYFLOW_HEIGHT = (int) LetvApp.LetvAppContext.getResources().getDimension(R.dimen.dimen_134dp);
        GALLERYFLOW_WIDTH = (int) LetvApp.LetvAppContext.getResources().getDimension(R.dimen.dimen_178dp);
        BOTTOM_HEIGHT = (int) LetvApp.LetvAppContext.getResources().getDimension(R.dimen.dimen_30dp);
        TEXTSIZE = (int) LetvApp.LetvAppContext.getResources().getDimension(R.dimen.dimen_25sp);
    }

    public TVDetailVidioListGalleryFlowAdapter(Context context, List<AlbumSeries> datas) {
        super(context, GALLERYFLOW_WIDTH, GALLERYFLOW_HEIGHT, BOTTOM_HEIGHT, TEXTSIZE);
        mDatas = datas;
        Resources res = context.getResources();
        // The null checks mean decoding happens only on the first construction, or on the first
        // construction after destroy().
        if (defaultBitmap == null) {
            defaultBitmap = BitmapFactory.decodeResource(res, R.drawable.galleryflow_vertical);
        }
        if (hightlight == null) {
            hightlight = BitmapFactory.decodeResource(res, R.drawable.galleryflow_vertical_highlight);
        }
    }

    /**
     * After this call both fields stay null until another adapter is constructed, so an existing
     * instance that binds in the meantime passes a null placeholder to fillView.
     */
    public static void destroy() {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // Focus is re-read from the parent on every call, and bindView receives it as hasFocused.
        isFocused = parent.hasFocus();
        // The parent must implement IGalleryFlow, otherwise this cast throws ClassCastException.
        IGalleryFlow gf = (IGalleryFlow) parent;
        // Only a concrete GalleryFlow parent forces image loading here; other IGalleryFlow parents
        // leave isNeedGetImage as it was.
        if (parent instanceof GalleryFlow) {
            isNeedGetImage = true;
        }
        if (convertView == null) {
            // A recycled view from the base class pool is taken first; a new one is built only
            // when the pool is empty.
            if (views.size() > 0) {
                convertView = views.remove(0);
            } else {
                convertView = createView();
            }
        }
        bindView(convertView, gf, position, isFocused);
        return convertView;
    }

    @Override
    public void bindView(View convertView, IGalleryFlow gf, int position, boolean hasFocused) {
        ViewHolder holder = (ViewHolder) convertView.getTag();
        AlbumSeries model = mDatas.get(position);
        String imageUrl;
        // Prefers the 400x300 picture. For example, an empty or null 400x300 value falls back to
        // getViewpic().
        if (TextUtils.isEmpty(model.getViewpic_400x300())) {
            imageUrl = model.getViewpic();
        } else {
            imageUrl = model.getViewpic_400x300();
        }
        String name = model.getVideoName();
        int positive = model.getPositive();
        // The sixth fillView argument is true only when this position is the selected one and the
        // gallery has focus; otherwise the calls are identical.
        if (gf.getRealSelectedPostion() == position && hasFocused) {
            fillView(holder, imageUrl, defaultBitmap, name, false, true, false, positive);
        } else {
            fillView(holder, imageUrl, defaultBitmap, name, false, false, false, positive);
        }
    }

    /**
     * Replaces the whole list, then triggers the base adapter's refresh.
     */
    public void notifyDataSetChanged(List<AlbumSeries> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mDatas == null){
           return 0;
        }else {
            final int count = mDatas.size();
            // Small lists switch image loading on when their count is read. For example, a count
            // of 3 sets isNeedGetImage, while a count of 6 leaves it unchanged.
            if (count <= 5) {
                isNeedGetImage = true;
            }
            return count;
        }
    }

    @Override
    public Object getItem(int position) {
       return mDatas == null ? null : mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position; it is 0 only when there is no list.
        return mDatas == null ? 0 : position;
    }

    public int getWidth() {
        return GALLERYFLOW_WIDTH;
    }

    public int getHeight() {
        return GALLERYFLOW_HEIGHT;
    }

    public List<AlbumSeries> getDatas() {
        return mDatas;
    }

    @Override
    public Bitmap onClipBitmap(Bitmap bitmap) {
        // Clips the loaded image to the tile size with zero borders, a corner value of 5 and the
        // shared highlight overlay.
        return ClipImageUtiles.createMirrorImage(bitmap, GALLERYFLOW_WIDTH, GALLERYFLOW_HEIGHT, false, BORDER_WIDTH,
                BORDER_WIDTH, BORDER_WIDTH, CORNER_WIDTH, 1, hightlight);
    }
}
