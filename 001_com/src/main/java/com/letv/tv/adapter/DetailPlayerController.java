package com.letv.tv.adapter;

import android.app.Activity;
import android.text.TextUtils;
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
import com.letv.tv2.plugin.widget.FocusRectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The videos of an album that is no series (the oldest detail page's other categories): a page of
 * them in rows of cards (picture and title); a card plays its video.
 */
public class DetailPlayerController extends BaseAdapter {
    private static final int PER_ROW = 4;

    private final Activity context;
    private List<AlbumSeries> items;
    private final TVDetailActivity page;
    private int offset;
    private final PageCommonResponse<AlbumSeries> response;
    private final ArrayList<LinearLayout> rows = new ArrayList<>();
    private StreamCode streamCode;
    private String channelCode;

    public DetailPlayerController(Activity context, int categoryId, ArrayList<AlbumSeries> items, AlbumDetail album,
            StreamCode streamCode, TVDetailActivity page, int offset, PageCommonResponse<AlbumSeries> response,
            FocusRectListener focusListener) {
        this.context = context;
        this.items = items;
        this.streamCode = streamCode;
        this.page = page;
        this.offset = offset;
        this.response = response;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setStreamCode(StreamCode streamCode) {
        this.streamCode = streamCode;
    }

    /** Another stream was picked: the cards are built again for the list from the offset. */
    public void updateStream(StreamCode streamCode, List<AlbumSeries> items, int offset) {
        this.streamCode = streamCode;
        this.items = items.subList(offset, Math.min(items.size(), offset + this.items.size()));
        this.offset = offset;
        rows.clear();
        notifyDataSetChanged();
    }

    /** The cards are let go (their pictures with them). */
    public void release() {
        for (LinearLayout row : rows) {
            row.removeAllViews();
        }
        rows.clear();
    }

    @Override
    public int getCount() {
        return (items.size() + PER_ROW - 1) / PER_ROW;
    }

    @Override
    public Object getItem(int position) {
        return items.subList(position * PER_ROW, Math.min(items.size(), (position + 1) * PER_ROW));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < rows.size()) {
            return rows.get(position);
        }
        int width = context.getResources().getDimensionPixelSize(R.dimen.dimen_256dp);
        int height = context.getResources().getDimensionPixelSize(R.dimen.dimen_200_66dp);
        int margin = context.getResources().getDimensionPixelSize(R.dimen.dimen_10dp);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(margin, margin, margin, 0);
        for (int i = position * PER_ROW; i < Math.min(items.size(), (position + 1) * PER_ROW); i++) {
            AlbumSeries series = items.get(i);
            LinearLayout card = new LinearLayout(context);
            card.setOrientation(LinearLayout.VERTICAL);
            card.setId(View.generateViewId());
            card.setFocusable(true);
            card.setBackgroundResource(R.drawable.tvdetail_seriesmenu_bg);
            ImageView picture = new ImageView(context);
            picture.setScaleType(ImageView.ScaleType.FIT_XY);
            card.addView(picture, new LinearLayout.LayoutParams(-1, 0, 1));
            ImageLoader.load(TextUtils.isEmpty(series.getViewpic_400x300()) ? series.getViewpic() : series.getViewpic_400x300(),
                    picture, null, null);
            TextView title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setSingleLine();
            title.setTextColor(-1);
            title.setText(series.getVideoName());
            card.addView(title, new LinearLayout.LayoutParams(-1, -2));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            params.setMargins(0, 0, margin, 0);
            row.addView(card, params);
            card.setOnClickListener(new VideoClickListener(this, offset + i));
        }
        rows.add(row);
        return row;
    }

    /** A card plays its video (its index in the album's whole list). */
    static final class VideoClickListener implements View.OnClickListener {
        private final DetailPlayerController adapter;
        private final int index;

        VideoClickListener(DetailPlayerController adapter, int index) {
            this.adapter = adapter;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            TVDetailActivity.playSeries(adapter.page, adapter.response, index);
        }
    }
}
