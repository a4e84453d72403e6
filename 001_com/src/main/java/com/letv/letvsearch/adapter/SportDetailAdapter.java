package com.letv.letvsearch.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.letvsearch.R;
import com.letv.letvsearch.model.SportDetailModel;

import java.util.ArrayList;

/** The sport page's rows: a game's date and time, its two sides, and where to watch it. */
public class SportDetailAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<SportDetailModel> games;
	private final float titleSize;

	public SportDetailAdapter(Context context, ArrayList<SportDetailModel> games, float titleSize) {
		this.context = context;
		this.games = games;
		this.titleSize = titleSize;
	}

	@Override
	public int getCount() {
		return games == null ? 0 : games.size();
	}

	@Override
	public Object getItem(int position) {
		return games.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.search_sport_detail_item, parent, false);
		}
		SportDetailModel game = games.get(position);
		TextView time = (TextView) convertView.findViewById(R.id.search_sport_item_time);
		TextView pk = (TextView) convertView.findViewById(R.id.search_sport_item_pk);
		TextView watch = (TextView) convertView.findViewById(R.id.search_sport_item_watch);
		// Set on every bind, in pixels, since the view may be reused.
		pk.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
		// For example, "Sat" and "20:00" give "Sat 20:00", an empty date gives "20:00", and an
		// empty time gives "Sat".
		time.setText(join(game.sportDate, game.sportTime));
		pk.setText(game.sportPK);
		watch.setText(game.sportWatch);
		return convertView;
	}

	/**
	 * Null and empty parts are dropped together with their space, and no parts give "".
	 */
	private static String join(String date, String time) {
		if (date == null || date.length() == 0) {
			return time == null ? "" : time;
		}
		return time == null || time.length() == 0 ? date : date + " " + time;
	}
}
