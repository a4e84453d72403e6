package com.letv.tv.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.letv.tv.R;
import com.letv.tv.activity.DownloadEpisodeActivity;
import com.letv.tv.model.AlbumSeries;

import java.util.ArrayList;
import java.util.List;

/**
 * The episodes to download (DownloadEpisodeActivity): one cell an episode, "第3集", or "3期" for
 * category 78.
 */
public class EpisodeGridAdapter extends BaseAdapter {
    private final Activity context;
    private final int categoryId;
    private List<AlbumSeries> items = new ArrayList<AlbumSeries>();

    public EpisodeGridAdapter(Activity context, DownloadEpisodeActivity page, GridView gridView, int categoryId) {
        this.context = context;
        this.categoryId = categoryId;
    }

    public void setData(List<AlbumSeries> items) {
        this.items = items == null ? new ArrayList<AlbumSeries>() : items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(-1);
            cell.setBackgroundResource(R.drawable.tvdetail_seriesmenu_bg);
            cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    context.getResources().getDimensionPixelSize(R.dimen.dimen_80dp)));
        }
        Integer number = items.get(position).getSeriesNum();
        cell.setText(String.format(categoryId == 78 ? "%d期" : "第%d集", number == null ? position + 1 : number));
        return cell;
    }
}
