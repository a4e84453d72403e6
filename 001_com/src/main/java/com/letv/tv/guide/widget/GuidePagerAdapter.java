package com.letv.tv.guide.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * The guide's pages: one picture each, filling the gallery.
 */
class GuidePagerAdapter extends BaseAdapter {
    private final Context context;
    private final Bitmap[] images;

    GuidePagerAdapter(Context context, Bitmap[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        // A null image array counts as no pages.
        return images == null ? 0 : images.length;
    }

    @Override
    public Object getItem(int position) {
        // Throws for a position outside the array.
        return images[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only an ImageView is reused; scale, size and picture are set again each time, so a
        // reused view shows nothing of its old page.
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.setImageBitmap(images[position]);
        return view;
    }
}
