/*
 * Feeds an endlessly looping gallery wall of recommendations. Ordinary items reuse a pooled image
 * cell, while sports-live items get a newly inflated card whose loading, info or error state
 * follows the model's loading state. A pool of five image cells is built up front, and cells
 * return to it on detach. The animation fields and the row list are shared, and each live card
 * overwrites them. Bitmaps belong to each instance and are released by destroy.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.common.TPManager;
import com.letv.core.log.Logger;
import com.letv.core.utils.ClipImageUtiles;
import com.letv.core.utils.ImageUtils;
import com.letv.core.utils.TimeUtils;
import com.letv.tv.LetvApp;
import com.letv.tv.R;
import com.letv.tv.model.RecommendResponse;
import com.letv.tv.model.SportsLiveProgram;
import com.letv.tv2.plugin.widget.NoAntiImageView;

import java.util.ArrayList;
import java.util.List;

public class SportsChannelGallerywallAdapter extends BaseAdapter implements TPManager.OnBitmapNeedClipListener {

    Logger logger = new Logger(getClass().getSimpleName());

    public static final int MIRRORIMAGE_HEIGHT = 0;
    /**
     * Card size in pixels, used both for pooled image cells and for inflated live cards.
     */
    public static final int GALLERYWALL_HEIGHT = LetvApp.LetvAppContext.getResources()
            .getDimensionPixelSize(R.dimen.dimen_205_33dp);
    public static final int GALLERYWALL_WIDTH = LetvApp.LetvAppContext.getResources()
            .getDimensionPixelSize(R.dimen.dimen_365_3dp);
    /**
     * Border and corner sizes passed to createMirrorImage in onClipBitmap.
     */
    public static final int BORDER_WIDTH = LetvApp.LetvAppContext.getResources()
            .getDimensionPixelSize(R.dimen.dimen_6_67dp);
    public static final int CORNER_WIDTH = LetvApp.LetvAppContext.getResources()
            .getDimensionPixelSize(R.dimen.dimen_3_33dp);
    private Bitmap defaultBitmap;
    private Bitmap hightlight = null;
    private final Context mContext;
    private final List<RecommendResponse> mList;
    private final ArrayList<View> views = new ArrayList<View>();
    /**
     * Created on the constructing thread; animation start and stop are posted to it.
     */
    private final Handler mHandler = new Handler();
    /**
     * Always the animation of the most recently inflated live card.
     */
    private AnimationDrawable animationDrawable;
    private ImageView mImageView;
    /**
     * Refreshed from the list on every getView and getPosition, so it always holds the latest
     * size.
     */
    private int mCount;
    /**
     * Row views of the live card being filled; setLayoutText clears it after writing so the next
     * card adds its own four rows.
     */
    private final List<View> mLayoutViews = new ArrayList<View>();

    /**
     * datas must not be null, because size() is called on it at once.
     */
    public SportsChannelGallerywallAdapter(Context context, List<RecommendResponse> datas) {
        mContext = context;
        mList = datas;
        mCount = datas.size();
        defaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.channel_recommend_default);
        hightlight = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.main_recommend_highlight);

        for (int i = 0; i < 5; i++) {
            views.add(createView());
        }
    }

    /**
     * Recycles both bitmaps and nulls them, so the adapter must not bind or clip afterwards; a
     * second call throws NullPointerException.
     */
    public void destroy() {
        defaultBitmap.recycle();
        defaultBitmap = null;
        hightlight.recycle();
        hightlight = null;
    }

    @Override
    public int getCount() {
        // Reports Integer.MAX_VALUE so the wall loops; an empty list reports no items.
        return mList.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(getPosition(position));
    }

    @Override
    public long getItemId(int position) {
        return getPosition(position);
    }

    /**
     * Picks at most one highlighted row. The first program in state 2 wins and empties the state-4
     * list; without one, the last state-4 program is chosen. For example, states [4,4,1,1]
     * highlight row 1 with the state-4 icon, while [4,2,4] highlight row 1 with the live icon. A
     * highlighted row gets an icon background and bold white text instead of a start time.
     */
    private void setLayoutText(List<View> list, List<SportsLiveProgram> items) {

        List<SportsLiveProgram> liveList = new ArrayList<SportsLiveProgram>();
        List<SportsLiveProgram> overList = new ArrayList<SportsLiveProgram>();
        // Returns before touching anything for a null row list or item list, so mLayoutViews is
        // not cleared in that case.
        if (list == null || items == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            final int state = items.get(i).getState();
            if (state == 2) {
                liveList.add(items.get(i));
                overList.clear();
                break;
            } else if (state == 4) {
                overList.add(items.get(i));
            }
        }

        // Writes one row per program; there are four row views, so items beyond the row list are
        // not shown.
        for (int i = 0; i < items.size() && i < list.size(); i++) {

            TextView time = (TextView) list.get(i).findViewById(R.id.item_time);
            TextView content = (TextView) list.get(i).findViewById(R.id.item_content);
            int state = items.get(i).getState();
            if (state == 2 && liveList != null && liveList.size() > 0 && items.get(i).equals(liveList.get(0))) {
                time.setBackgroundResource(R.drawable.sportschannel_liveicon);
                content.setTextColor(mContext.getResources().getColor(R.color.white));
                content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            } else if (state == 4 && overList != null && overList.size() > 0
                    && items.get(i).equals(overList.get(overList.size() - 1))) {
                time.setBackgroundResource(R.drawable.sportschannel_live_hk);
                content.setTextColor(mContext.getResources().getColor(R.color.white));
                content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                time.setText(TimeUtils.getCurrentTime(items.get(i).getStartTime()));
            }
            content.setText(items.get(i).getSportsSubType() + " : " + items.get(i).getPk());
        }
        // Empties the shared row list once it has been written.
        list.clear();
    }

    /**
     * A pooled cell is taken first; for a live item it goes straight back to the pool and a new
     * card is returned instead, so live cards are never pooled.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View g = convertView;
        if (g == null) {
            if (views.size() > 0) {
                g = views.remove(0);
            } else {
                g = createView();
            }
        }
        ViewHolder holder = (ViewHolder) g.getTag();
        NoAntiImageView iv = holder.iv;

        // Refreshed before wrapping, so a list that changed size between calls still indexes in
        // range.
        mCount = mList.size();
        position = getPosition(position);
        RecommendResponse model = mList.get(position);
        logger.info("getView postion = " + position + "  isSportLive = " + model.isSportLive());
        if (model != null && model.isSportLive()) {
            views.add(g);
            g = getSportView(model);
        } else {
            // Uses the vertical picture and falls back to the big picture when it is null or
            // empty.
            String pic = model.getShupic();
            if (pic == null || pic.equals("")) {
                pic = model.getBigpic();
            }
            ImageUtils.showImageForSingleView(pic, iv, defaultBitmap, this);
        }
        return g;
    }

    /**
     * Inflates a new card on each call, with no parent. Loading state 0 shows the loading
     * animation. State 1 shows the program rows, or the no-data text when the program list is null
     * or its items are empty. Any other state shows the error text.
     */
    private View getSportView(RecommendResponse model) {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.sportslive_greatwall, null);
        TextView title = (TextView) v.findViewById(R.id.sportslive_title);
        RelativeLayout loading_layout = (RelativeLayout) v.findViewById(R.id.loading_layout);
        RelativeLayout live_liveinfos_layout = (RelativeLayout) v.findViewById(R.id.liveinfos_layout);

        // Overwrites the shared fields, so later display or stop posts act on this card's
        // animation.
        mImageView = (ImageView) v.findViewById(R.id.animationSport);
        mImageView.setBackgroundResource(R.drawable.main_greatwall_animation);
        animationDrawable = (AnimationDrawable) mImageView.getBackground();

        if (model.getLoadingState() == 0) {
            loading_layout.setVisibility(View.VISIBLE);
            live_liveinfos_layout.setVisibility(View.GONE);
            displayAnimation();
        } else if (model.getLoadingState() == 1) {
            if (model.getLiveProgramList() == null) {
                loading_layout.setVisibility(View.VISIBLE);
                TextView toast = (TextView) loading_layout.findViewById(R.id.loading_toast);
                toast.setText(mContext.getResources().getString(R.string.liveresponse_nodata));
                live_liveinfos_layout.setVisibility(View.GONE);
                stopAnimation();
            } else {

                List<SportsLiveProgram> items = model.getLiveProgramList().getItems();

                if (items != null && items.size() > 0) {

                    mLayoutViews.add(live_liveinfos_layout.findViewById(R.id.item_first));
                    mLayoutViews.add(live_liveinfos_layout.findViewById(R.id.item_second));
                    mLayoutViews.add(live_liveinfos_layout.findViewById(R.id.item_third));
                    mLayoutViews.add(live_liveinfos_layout.findViewById(R.id.item_four));
                    loading_layout.setVisibility(View.GONE);
                    live_liveinfos_layout.setVisibility(View.VISIBLE);
                    stopAnimation();
                    title.setText(model.getLiveProgramList().getSubjectName());
                    setLayoutText(mLayoutViews, model.getLiveProgramList().getItems());

                } else {
                    loading_layout.setVisibility(View.VISIBLE);
                    TextView toast = (TextView) loading_layout.findViewById(R.id.loading_toast);
                    toast.setText(mContext.getResources().getString(R.string.liveresponse_nodata));
                    live_liveinfos_layout.setVisibility(View.GONE);
                    stopAnimation();
                }
            }
        } else {
            loading_layout.setVisibility(View.VISIBLE);
            TextView toast = (TextView) loading_layout.findViewById(R.id.loading_toast);
            toast.setText(mContext.getResources().getString(R.string.liveresponse_error));
            live_liveinfos_layout.setVisibility(View.GONE);
            stopAnimation();
        }

        // The background is rebuilt for each card: the resource is decoded and clipped, the
        // decoded copy is recycled, and only the clipped result is wrapped.
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.sports_main_playlive);
        Bitmap b = onClipBitmap(bitmap);
        bitmap.recycle();
        v.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), b));
        Gallery.LayoutParams layoutParams = new Gallery.LayoutParams(GALLERYWALL_WIDTH, GALLERYWALL_HEIGHT);
        v.setLayoutParams(layoutParams);
        return v;
    }

    /**
     * Plain image cell of the card size, with its holder stored as the tag for getView.
     */
    private View createView() {
        NoAntiImageView iv = new NoAntiImageView(mContext);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(GALLERYWALL_WIDTH, GALLERYWALL_HEIGHT);
        iv.setLayoutParams(layoutParams);
        RecycleLinearLayout g = new RecycleLinearLayout(mContext);
        ViewHolder holder = new ViewHolder();
        holder.iv = iv;
        g.addView(iv);
        g.setTag(holder);
        return g;
    }

    private int getPosition(int position) {
        int temp = 0;

        // Follows the list's current size, which may have changed since the last getView.
        mCount = mList.size();
        // For example, 7 items and position 15 give 1; an empty list returns the position
        // unchanged instead of dividing by zero.
        if (mCount != 0) {
            temp = position % mCount;
        } else {
            temp = position;
        }
        return temp;
    }

    /**
     * 显示动画
     */
    private void displayAnimation() {
        // Posted rather than run inline. The field is read when the runnable runs, so it starts
        // whichever animation is current then; stopping first restarts it from the first frame.
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                if (animationDrawable.isRunning()) {
                    animationDrawable.stop();
                }
                animationDrawable.start();
            }
        });
    }

    /**
     * 停止动画
     */
    private void stopAnimation() {
        // Acts only on a running animation, and like displayAnimation reads the current field when
        // the runnable runs.
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                if (animationDrawable.isRunning()) {
                    animationDrawable.stop();
                    mImageView.clearAnimation();
                    mImageView.destroyDrawingCache();
                }
            }
        });
    }

    @Override
    public Bitmap onClipBitmap(Bitmap originalImage) {
        return ClipImageUtiles.createMirrorImage(originalImage, GALLERYWALL_WIDTH, GALLERYWALL_HEIGHT, false, 0, 0,
                BORDER_WIDTH, CORNER_WIDTH, 1, hightlight);
    }

    class ViewHolder {

        public NoAntiImageView iv;
    }

    /**
     * Image cell container that clears its image and returns itself to the pool on detach; the
     * contains check stops duplicate entries.
     */
    class RecycleLinearLayout extends LinearLayout {

        public RecycleLinearLayout(Context context) {
            super(context);
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            View v = this.getChildAt(0);
            if (null != v) {
                ImageView iv = (ImageView) v;
                iv.setImageBitmap(null);
            }
            if (!views.contains(this)) {
                views.add(this);
            }
        }

    }
}
