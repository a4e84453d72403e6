package com.letv.tv.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.common.TPManager;
import com.letv.core.utils.ClipImageUtiles;
import com.letv.core.utils.ImageUtils;
import com.letv.tv.LetvApp;
import com.letv.tv.R;
import com.letv.tv.model.AlbumListForTerminalInfo;
import com.letv.tv.player.adapter.AbstractGalleryFlowAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The "you may like" row of the older detail pages: the albums' posters and names in a gallery
 * row ({@code tv2} {@code GalleryFlow} or {@code LessGalleryFlow}), with the sizes the pages need to
 * fit the focus frame to a poster (the caption strip under each one, {@link #shadowHeight}); the
 * rows' bitmaps are freed by {@link #clear()} when the page goes.
 */
public class LayoutConfig extends AbstractGalleryFlowAdapter implements TPManager.OnBitmapNeedClipListener {
    public static final int GALLERYFLOW_WIDTH = (int) LetvApp.LetvAppContext.getResources().getDimension(R.dimen.dimen_134dp);
    public static final int GALLERYFLOW_HEIGHT = (int) LetvApp.LetvAppContext.getResources().getDimension(R.dimen.dimen_178dp);
    /** The caption strip under each poster. */
    public static final int shadowHeight = (int) LetvApp.LetvAppContext.getResources().getDimension(R.dimen.dimen_30dp);
    private static final int TEXTSIZE = (int) LetvApp.LetvAppContext.getResources().getDimension(R.dimen.dimen_25sp);
    private static final int EDGE_OFFSET = LetvApp.LetvAppContext.getResources().getDimensionPixelSize(R.dimen.dimen_1_33dp);
    private static final List<LayoutConfig> rows = new ArrayList<LayoutConfig>();
    private final List<AlbumListForTerminalInfo> datas;

    public LayoutConfig(Context context, List<AlbumListForTerminalInfo> datas) {
        super(context, GALLERYFLOW_WIDTH, GALLERYFLOW_HEIGHT, shadowHeight, TEXTSIZE);
        this.datas = datas;
        rows.add(this);
    }

    /** The padding around a poster, by which a row may reach past its edges. */
    public static int getEdgeOffset() {
        return EDGE_OFFSET;
    }

    /** Frees the bitmaps of every row made since the last call. */
    public static void clear() {
        for (LayoutConfig row : rows) {
            row.destroy();
        }
        rows.clear();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = views.isEmpty() ? createView() : views.remove(0);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        AlbumListForTerminalInfo model = datas.get(position);
        String imageUrl = TextUtils.isEmpty(model.getBigImage()) ? model.getSmallImage() : model.getBigImage();
        ImageUtils.showImageForSingleView(imageUrl, holder.image, defaultBitmap, this);
        holder.title.setVisibility(View.VISIBLE);
        holder.title.setText(model.getName());
        holder.title.setTextColor(Color.WHITE);
        return convertView;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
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
                hightlight);
    }
}
