package com.letv.letvsearch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.letvsearch.R;
import com.letv.letvsearch.model.TVDetailListModel;

import java.util.ArrayList;

/** A channel's programmes: start time, title and state (over, on now, to come). */
public class TVProgramAdapter extends BaseAdapter {
	private final Context context;
	private ArrayList<TVDetailListModel> programs;

	public TVProgramAdapter(Context context, ArrayList<TVDetailListModel> programs) {
		this.context = context;
		this.programs = programs;
	}

	public void setData(ArrayList<TVDetailListModel> programs) {
		this.programs = programs;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list shows no rows.
		return programs == null ? 0 : programs.size();
	}

	@Override
	public Object getItem(int position) {
		return programs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The sport row layout is reused: its time, pk and watch views hold the start time,
			// the title and the state.
			convertView = LayoutInflater.from(context).inflate(R.layout.search_sport_detail_item, parent, false);
		}
		TVDetailListModel program = programs.get(position);
		((TextView) convertView.findViewById(R.id.search_sport_item_time)).setText(program.mTVListStartTime);
		((TextView) convertView.findViewById(R.id.search_sport_item_pk)).setText(program.mTVListContent);
		((TextView) convertView.findViewById(R.id.search_sport_item_watch)).setText(program.mTVListState);
		return convertView;
	}
}
