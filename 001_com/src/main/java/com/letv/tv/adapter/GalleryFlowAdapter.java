/*
 * Feeds album entries to a gallery-flow widget, binding each AlbumInfo's title, image URL and
 * flags through the inherited fillView. A list of more than five albums is reported with an
 * effectively endless count, and every position is folded back onto the list by a modulo so the
 * flow wraps around. A placeholder bitmap and a highlight bitmap live in static fields shared by
 * all instances; the static destroy recycles them, and init or bindView decodes them again later.
 * notifyDataSetChanged(List) swaps the data and refreshes the cached size.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.letv.core.log.Logger;
import com.letv.core.utils.ClipImageUtiles;
import com.letv.tv.LetvApp;
import com.letv.tv.LetvSetting;
import com.letv.tv.R;
import com.letv.tv.model.AlbumInfo;
import com.letv.tv.model.TagResponse;
import com.letv.tv.utils.DimensUtils;
import com.letv.tv2.plugin.widget.IGalleryFlow;

import java.util.List;

public class GalleryFlowAdapter extends AbstractGalleryFlowAdapter implements LetvSetting {
    /**
     * Read once when the class loads, from the application context, and handed to the superclass
     * as the text size along with the DimensUtils sizes.
     */
    private static int TEXTSIZE = (int) LetvApp.LetvAppContext.getResources().getDimension(R.dimen.dimen_25sp);

    private TagResponse mTag;
    private List<AlbumInfo> mDatas;
    /**
     * Cached size of mDatas used by getPosition; it must change whenever mDatas is replaced, as
     * init and notifyDataSetChanged(List) both do.
     */
    private int mCount;
    private static Bitmap defaultBitmap;
    private final Logger logger = new Logger(this.getClass().getSimpleName());
    private static Bitmap hightlight = null;
    private boolean isNeedShowDolby = false;
    /**
     * A message with what 0 refreshes the adapter on the handler's looper thread; any other value
     * is ignored.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case 0:
                    GalleryFlowAdapter.this.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

    public GalleryFlowAdapter(Context context, TagResponse tag, List<AlbumInfo> datas,
            boolean isNeedShowDolby) {
        super(context, DimensUtils.GALLERYFLOW_WIDTH, DimensUtils.GALLERYFLOW_HEIGHT,
                DimensUtils.BOTTOM_HEIGHT, TEXTSIZE);
        init(context, tag, datas, isNeedShowDolby);
    }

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

    private void init(Context context, TagResponse tag, List<AlbumInfo> datas, boolean isNeedShowDolby) {
        mTag = tag;
        mDatas = datas;
        this.isNeedShowDolby = isNeedShowDolby;
        mCount = (datas == null) ? 0 : datas.size();
        Resources r = context.getResources();
        // Decoded only when the static field is empty, so all adapters share one copy until
        // destroy clears it.
        if (defaultBitmap == null)
            defaultBitmap = BitmapFactory.decodeResource(r, R.drawable.galleryflow_vertical);
        if (hightlight == null)
            hightlight = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.main_highlight_min);
    }

    @Override
    public void bindView(View convertView, IGalleryFlow gf, int oldpos, boolean hasFocused) {
        int realPosition = getPosition(oldpos);
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Assumes mDatas is non-null; getCount reports zero items for a null list.
        AlbumInfo model = mDatas.get(realPosition);
        String imageUrl;
        // Prefers the 300x400 vertical image and falls back to the small image when that URL is
        // null or empty.
        if (TextUtils.isEmpty(model.getImg_vertical_300x400())) {
            imageUrl = model.getSmallImage();
        } else {
            imageUrl = model.getImg_vertical_300x400();
        }
        String name = model.getName();
        Resources r = mContext.getResources();

        // These checks only matter after the static destroy has cleared the shared bitmaps; the
        // highlight decoded here is a different drawable from the one init loads.
        if (defaultBitmap == null)
            defaultBitmap = BitmapFactory.decodeResource(r, R.drawable.galleryflow_vertical);

        if (hightlight == null)
            hightlight = BitmapFactory.decodeResource(r,
                    R.drawable.galleryflow_vertical_highlight);
        // The null check must come first because the comparison with 1 unboxes the value; only
        // type 1 sets the flag.
        boolean visible = (model.getResourceType() != null && model.getResourceType() == 1) ? true
                : false;
        // The item is drawn as selected only when it sits at the flow's real selected position and
        // the flow has focus.
        if (gf.getRealSelectedPostion() == oldpos && hasFocused) {
            fillView(holder, imageUrl, defaultBitmap, name, visible, true, isNeedShowDolby);
        } else {
            fillView(holder, imageUrl, defaultBitmap, name, visible, false, isNeedShowDolby);
        }
    }

    public void notifyDataSetChanged(List<AlbumInfo> datas) {
        this.mDatas = datas;
        mCount = (datas == null) ? 0 : datas.size();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
		// Example: 3 albums give a count of 3 and set the inherited isNeedGetImage flag, while 8
		// albums give Integer.MAX_VALUE and getPosition maps position 10 to 10 % 8 = 2.
		int count;
		if (mDatas == null) {
			count = 0;
		} else {
			count = mDatas.size();
			if (count <= 5) {
				isNeedGetImage = true;
			} else {
				count = Integer.MAX_VALUE;
			}
		}
        return count;
    }

    private int getPosition(int oldpos) {
        // Wraps a virtual position onto the list, so 7 with 3 items gives 1; with no items the
        // position is returned unchanged.
        return mCount != 0 ? oldpos % mCount : oldpos;
    }

    @Override
    public Object getItem(int oldpos) {
        return mDatas == null ? null : mDatas.get(getPosition(oldpos));
    }

    @Override
    public long getItemId(int oldpos) {
        // The id is the wrapped list index, so virtual positions 1 and 4 on a 3-item list share id
        // 1.
        return mDatas == null ? 0 : getPosition(oldpos);
    }

    public TagResponse getmTag() {
        return mTag;
    }

    public int getWidth() {
        return DimensUtils.GALLERYFLOW_WIDTH;
    }

    public int getHeight() {
        return DimensUtils.GALLERYFLOW_HEIGHT;
    }

    public List<AlbumInfo> getDatas() {
        return mDatas;
    }

    @Override
    public Bitmap onClipBitmap(Bitmap originalImage) {
        // Clips loaded images to the flow size and corner width using the shared static highlight;
        // it passes false and zeros where GalleryWallAdapter passes true, a mirror height and a
        // border width.
        return ClipImageUtiles.createMirrorImage(originalImage, DimensUtils.GALLERYFLOW_WIDTH,
                DimensUtils.GALLERYFLOW_HEIGHT,
                false, 0, 0, 0, DimensUtils.CORNER_WIDTH, 1, hightlight);
    }
}
