package com.letv.tv.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import com.letv.core.utils.ClipImageUtiles;
import com.letv.tv.LetvApp;
import com.letv.tv.R;
import com.letv.tv.model.AlbumListForTerminalInfo;
import com.letv.tv2.plugin.widget.IGalleryFlow;

import java.util.List;

/**
 * The "you may like" row of the older detail pages: the albums' posters and names in a gallery
 * row, with the sizes the pages need to fit the focus frame to a poster (the caption strip under
 * each one, {@link #shadowHeight}) and the bitmaps shared by every row, freed by {@link #clear()}.
 */
public class LayoutConfig extends AbstractGalleryFlowAdapter {
    public static final int GALLERYFLOW_HEIGHT = (int) LetvApp.LetvAppContext.getResources().getDimension(R.dimen.dimen_178dp);
    public static final int GALLERYFLOW_WIDTH = (int) LetvApp.LetvAppContext.getResources().getDimension(R.dimen.dimen_134dp);
    /** The caption strip under each poster. */
    public static final int shadowHeight = (int) LetvApp.LetvAppContext.getResources().getDimension(R.dimen.dimen_30dp);
    private static final int TEXTSIZE = (int) LetvApp.LetvAppContext.getResources().getDimension(R.dimen.dimen_25sp);
    private static final int EDGE_OFFSET = LetvApp.LetvAppContext.getResources().getDimensionPixelSize(R.dimen.dimen_1_33dp);
    private static Bitmap defaultBitmap;
    private static Bitmap highlight;
    private final List<AlbumListForTerminalInfo> datas;

    public LayoutConfig(Context context, List<AlbumListForTerminalInfo> datas) {
        super(context, GALLERYFLOW_WIDTH, GALLERYFLOW_HEIGHT, shadowHeight, TEXTSIZE);
        this.datas = datas;
        if (defaultBitmap == null) {
            defaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.galleryflow_vertical);
        }
        if (highlight == null) {
            highlight = BitmapFactory.decodeResource(context.getResources(), R.drawable.galleryflow_vertical_highlight);
        }
    }

    /** The padding around a poster, by which a row may reach past its edges. */
    public static int getEdgeOffset() {
        return EDGE_OFFSET;
    }

    /** Frees the bitmaps the rows share; the next row decodes them again. */
    public static void clear() {
        if (defaultBitmap != null) {
            defaultBitmap.recycle();
            defaultBitmap = null;
        }
        if (highlight != null) {
            highlight.recycle();
            highlight = null;
        }
    }

    @Override
    public void bindView(View view, IGalleryFlow gf, int position, boolean isfocused) {
        ViewHolder holder = (ViewHolder) view.getTag();
        AlbumListForTerminalInfo model = datas.get(position);
        String imageUrl = TextUtils.isEmpty(model.getBigImage()) ? model.getSmallImage() : model.getBigImage();
        String name = model.getName() == null ? "" : model.getName();
        boolean selected = gf.getRealSelectedPostion() == position && isfocused;
        fillView(holder, imageUrl, defaultBitmap, name, selected, selected, false);
    }

    @Override
    public int getCount() {
        if (datas == null) {
            return 0;
        }
        if (datas.size() <= 5) {
            isNeedGetImage = true;
        }
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas == null ? null : datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Bitmap onClipBitmap(Bitmap bitmap) {
        return ClipImageUtiles.createMirrorImage(bitmap, GALLERYFLOW_WIDTH, GALLERYFLOW_HEIGHT, false, 0, 0, 0, 5, 1,
                highlight);
    }
}
