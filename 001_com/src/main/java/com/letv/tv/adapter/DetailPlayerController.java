package com.letv.tv.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.core.model.PageCommonResponse;
import com.letv.core.utils.ImageLoader;
import com.letv.tv.R;
import com.letv.tv.activity.TVDetailActivity;
import com.letv.tv.model.AlbumDetail;
import com.letv.tv.model.AlbumSeries;
import com.letv.tv.model.StreamCode;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * The episode grid of the older detail page ({@link TVDetailActivity}) for the categories that are
 * no series: rows of four stills with their names, in the page's {@code GreatWall}. The list is a
 * page of the album's episodes that starts at {@code seriesOffset} in the page's response; a chosen
 * still plays that episode through the page ({@code TVDetailActivity.playSeries}).
 */
public class DetailPlayerController extends BaseAdapter {
    private static final int COLUMNS = 4;

    private final Activity activity;
    private final BitmapProcessor processor;
    private final TVDetailActivity page;
    private final PageCommonResponse<AlbumSeries> response;
    private List<AlbumSeries> items;
    private int seriesOffset;
    private StreamCode streamCode;
    private String channelCode;
    private Bitmap defaultBitmap;

    public DetailPlayerController(Activity activity, int categoryId, ArrayList<AlbumSeries> items,
            AlbumDetail albumDetail, StreamCode streamCode, BitmapProcessor processor, int seriesOffset,
            PageCommonResponse<AlbumSeries> response, TVDetailActivity page) {
        this.activity = activity;
        this.items = items;
        this.streamCode = streamCode;
        this.processor = processor;
        this.seriesOffset = seriesOffset;
        this.response = response;
        this.page = page;
        this.defaultBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.galleryflow_vertical);
    }

    public final void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public final void setStreamCode(StreamCode streamCode) {
        this.streamCode = streamCode;
    }

    /** The page's stream changed: the grid shows the episodes from {@code offset} of the new list. */
    public final void updateStream(StreamCode streamCode, List<AlbumSeries> allItems, int offset) {
        this.streamCode = streamCode;
        // With a null list the old episodes and offset stay; only the stream changes and the grid
        // refreshes.
        if (allItems != null) {
            // The page keeps its size. For example, 8 shown, 30 in the new list, offset 24: end =
            // min(30, 32) = 30, so 6 episodes. With no page yet, the page runs to the end of the
            // list.
            int end = Math.min(allItems.size(), offset + (items == null ? allItems.size() : items.size()));
            // min(offset, end) keeps subList in range: offset 40 in a list of 30 gives an empty
            // page. The copy is unaffected by later changes to allItems.
            items = new ArrayList<AlbumSeries>(allItems.subList(Math.min(offset, end), end));
            seriesOffset = offset;
        }
        notifyDataSetChanged();
    }

    /** Drops the episodes and the default still; the grid is empty after it. */
    public final void release() {
        items = null;
        if (defaultBitmap != null) {
            // The bitmap cannot be drawn after recycle(), so it is dropped along with the
            // episodes.
            defaultBitmap.recycle();
            defaultBitmap = null;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Rows of four, rounded up: 10 episodes give 3 rows.
        return items == null ? 0 : (items.size() + COLUMNS - 1) / COLUMNS;
    }

    @Override
    public Object getItem(int row) {
        // The last row may be short: with 10 episodes, row 2 holds episodes 8 and 9.
        return items == null ? null : items.subList(row * COLUMNS, Math.min(items.size(), row * COLUMNS + COLUMNS));
    }

    @Override
    public long getItemId(int row) {
        return row;
    }

    @Override
    public View getView(int row, View convertView, ViewGroup parent) {
        // Each call builds a new row; convertView is not reused.
        LinearLayout rowView = new LinearLayout(activity);
        rowView.setOrientation(LinearLayout.HORIZONTAL);
        int width = (int) activity.getResources().getDimension(R.dimen.dimen_178dp);
        int height = (int) activity.getResources().getDimension(R.dimen.dimen_134dp);
        int gap = (int) activity.getResources().getDimension(R.dimen.dimen_20dp);
        // Runs from the row's first episode to the end of the row or of the list, whichever comes
        // first.
        for (int i = row * COLUMNS; i < Math.min(items.size(), row * COLUMNS + COLUMNS); i++) {
            // The position in the response's full list, not in this page: at offset 24, the page's
            // episode 0 plays episode 24.
            final int index = seriesOffset + i;
            AlbumSeries series = items.get(i);
            LinearLayout item = new LinearLayout(activity);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setFocusable(true);
            item.setClickable(true);
            item.setBackgroundResource(R.drawable.jump_episode_bg);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The gap sits above and to the right of each still.
            params.setMargins(0, gap, gap, 0);
            item.setLayoutParams(params);
            ImageView still = new ImageView(activity);
            still.setScaleType(ImageView.ScaleType.FIT_XY);
            item.addView(still, new LinearLayout.LayoutParams(width, height));
            // The 400x300 still is preferred; the plain one is used when it is empty.
            String url = TextUtils.isEmpty(series.getViewpic_400x300()) ? series.getViewpic() : series.getViewpic_400x300();
            ImageLoader.load(url, still, defaultBitmap, processor);
            TextView name = new TextView(activity);
            name.setSingleLine();
            name.setGravity(Gravity.CENTER);
            name.setTextColor(Color.WHITE);
            name.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.dimen_22sp));
            name.setText(series.getVideoName());
            item.addView(name, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TVDetailActivity.playSeries(page, response, index);
                }
            });
            rowView.addView(item);
        }
        return rowView;
    }
}
