/*
 * Builds the item views for one horizontal gallery row of album posters with title and description
 * text. getView takes a spare view from the views pool or inflates a new one, then bindView fills
 * it for the wrapped data index, loading the poster through ImageUtils. The poster's default and
 * highlight bitmaps are static, so every instance shares them; destroy recycles them and the next
 * constructor decodes them again. For more than five albums getCount reports Integer.MAX_VALUE so
 * the row scrolls endlessly, and positions are folded back into the list by modulo.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.common.TPManager;
import com.letv.core.log.Logger;
import com.letv.core.utils.ClipImageUtiles;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.ImageUtils;
import com.letv.tv.LetvSetting;
import com.letv.tv.R;
import com.letv.tv.model.AlbumInfo;
import com.letv.tv.model.TagResponse;
import com.letv.tv.utils.DimensUtils;
import com.letv.tv2.plugin.widget.IGalleryFlow;
import com.letv.tv.uidesign.view.MarqueeTextView;
import com.letv.tv.uidesign.view.OnSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the clip callback for poster images, so each loaded bitmap is passed through
 * onClipBitmap before display.
 */
public class FocusTextGalleryFlowAdapter extends BaseAdapter implements TPManager.OnBitmapNeedClipListener, LetvSetting {
    private final Logger logger = new Logger(getClass().getName());
    protected boolean isFocused;
    protected boolean isNeedGetImage;
    protected Context mContext;
    protected ArrayList<View> views = new ArrayList<View>();
    private final TagResponse mTag;
    private final List<AlbumInfo> mDatas;
    private final int mCount;
    private final Animation mContentTitleAnimation;
    private final Animation mTitleAnimation;
    private boolean allowAnimation;

    public FocusTextGalleryFlowAdapter(Context context, TagResponse tag, List<AlbumInfo> datas) {
        mContext = context;
        mTag = tag;
        mDatas = datas;
        // Cached once here; getPosition uses it for wrapping, so later changes to the list size
        // are not seen by it.
        mCount = datas == null ? 0 : datas.size();
        // Both animations are loaded once and shared by every bound item's selection listener.
        mContentTitleAnimation = AnimationUtils.loadAnimation(context, R.anim.focustext_item_scale);
        mTitleAnimation = AnimationUtils.loadAnimation(context, R.anim.focustext_item_scale_out);

        Resources res = mContext.getResources();
        // The bitmaps are static and shared by all instances, so they are decoded only when
        // missing, for example on first use or after destroy cleared them.
        if (defaultBitmap == null) {
            defaultBitmap = BitmapFactory.decodeResource(res, R.drawable.galleryflow_horizonal);
        }
        if (hightlight == null) {
            hightlight = BitmapFactory.decodeResource(res, R.drawable.galleryflow_horizonal_highlight);
        }
        // Read once per adapter; the selection listener checks it before starting or clearing any
        // animation.
        allowAnimation = DevicesUtils.isAnimationPermitted();
    }

    private static Bitmap defaultBitmap;
    private static Bitmap hightlight = null;

    /**
     * Recycles both shared bitmaps and nulls them, so the next constructor decodes fresh copies;
     * adapters still showing them must not draw again after this.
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

    protected View createView() {
        ViewHolder holder = new ViewHolder();
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.focustext_galleryflow_item, null);
        convertView.setTag(holder);
        holder.image = (ImageView) convertView.findViewById(R.id.focus_text_item_image);
        holder.title = (MarqueeTextView) convertView.findViewById(R.id.focus_text_item_title);
        // This string tag is set on the title view of every inflated item.
        holder.title.setTag("focusedmarquee");
        holder.contentTitle = (TextView) convertView.findViewById(R.id.focus_text_item_title2);
        holder.contentTextView = (MarqueeTextView) convertView.findViewById(R.id.focus_text_item_content);
        return convertView;

    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        // Whether the gallery itself has focus decides, in bindView, if the selected item's title
        // scrolls.
        isFocused = parent.hasFocus();
        if (parent instanceof IGalleryFlow) {
            final IGalleryFlow galleryFlow = (IGalleryFlow) parent;
            if (convertView == null) {
                // Views in the pool are reused before anything is inflated.
                if (views.size() > 0) {
                    convertView = views.remove(0);
                } else {
                    convertView = createView();
                }
            }
            bindView(convertView, galleryFlow, position, isFocused);
            return convertView;
        }
        // Only IGalleryFlow parents are supported; any other parent gets no view.
        return null;
    }

    private int getPosition(int position) {
        // Maps an unbounded gallery position onto the list, e.g. with 7 albums position 1073741825
        // gives 1073741825 % 7 = 2; an empty list leaves the position unchanged.
        return mCount == 0 ? position : position % mCount;
    }

    public void bindView(View convertView, IGalleryFlow gf, int position, boolean hasFocused) {
        // The raw position is kept because the gallery's selected position is reported unwrapped
        // and is compared against it below.
        int oldpos = position;
        position = getPosition(position);
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        final AlbumInfo model = mDatas.get(position);
        String imageUrl = model.getPic_400X300();
        ImageUtils.showImageForSingleView(imageUrl,
                                          holder.image,
                                          defaultBitmap,
                                          this);
        String name = model.getAlbumName();
        holder.title.setText(name);
        holder.contentTextView.setText(model.getDesc());
        // A new listener is set on each bind so it captures this item's holder and model,
        // replacing the one from the view's previous use.
        holder.title.setOnSelectedListener(new OnSelectedListener() {

            @Override
            public void onSelected(boolean isSelected) {
                if (isSelected) {
                    // On selection the description slot is reused to show the name, and the
                    // release date line replaces the title line.
                    holder.contentTextView.setVisibility(View.VISIBLE);
                    holder.contentTextView.setText(model.getName());

                    holder.contentTitle.setVisibility(View.VISIBLE);
                    if (allowAnimation) {
                        holder.contentTitle.startAnimation(mContentTitleAnimation);
                        holder.title.startAnimation(mTitleAnimation);
                    }
                    holder.contentTitle.setText(model.getReleaseDate());
                    holder.title.setVisibility(View.GONE);
                } else {
                    // Clearing animations on deselect stops a running scale from leaving the views
                    // mid-transition.
                    if (allowAnimation) {
                        holder.title.clearAnimation();
                        holder.contentTitle.clearAnimation();
                    }

                    holder.contentTextView.setVisibility(View.INVISIBLE);
                    holder.title.setVisibility(View.VISIBLE);
                    holder.title.setText(model.getName());
                    holder.contentTitle.setVisibility(View.GONE);
                }
            }
        });

        // Only the item at the gallery's real selected position, and only while the gallery has
        // focus, gets its title marquee started; every other bound item is stopped.
        if (gf.getRealSelectedPostion() == oldpos && hasFocused) {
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

    public int getCount() {
        if (mDatas == null) {
            return 0;
        }
        int listSize = mDatas.size();
        // At five albums or fewer the real count is returned and isNeedGetImage is set; above that
        // the row scrolls endlessly.
        if (listSize <= 5) {
            isNeedGetImage = true;
            return listSize;
        }
        // more than five items scroll endlessly
        return Integer.MAX_VALUE;
    }

    public Object getItem(int i) {
        return mDatas == null ? null : mDatas.get(i);
    }

    public long getItemId(int i) {
        // Ids are the raw positions; only a null list yields 0.
        return mDatas == null ? 0 : i;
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

    public static class ViewHolder {
        public ImageView image;
        public MarqueeTextView title;
        public TextView contentTitle;
        public MarqueeTextView contentTextView;
    }

    public List<AlbumInfo> getDatas() {
        return mDatas;
    }

    private TranslateAnimation moveAnimation(int from, int to) {
        TranslateAnimation ta = new TranslateAnimation(0, 0, from, to);
        ta.setDuration(800);
        ta.setFillAfter(true);
        return ta;
    }

    @Override
    public Bitmap onClipBitmap(Bitmap originalBitmap) {
        return ClipImageUtiles.createMirrorImage(originalBitmap,
                                                 DimensUtils.GALLERYFLOW_WIDTH,
                                                 DimensUtils.GALLERYFLOW_HEIGHT,
                                                 false,
                                                 0,
                                                 0,
                                                 0,
                                                 DimensUtils.CORNER_WIDTH,
                                                 1,
                                                 hightlight);
    }
}
