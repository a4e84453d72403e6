package com.letv.letvsearch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.letvsearch.R;
import com.letv.letvsearch.model.WordCupDetailBean;

import java.util.List;

/** The world cup page's rows: when and where, the two teams with the score, and the group. */
public class WordCupAdapter extends BaseAdapter {
	private final Context context;
	private final List<WordCupDetailBean> matches;

	public WordCupAdapter(Context context, List<WordCupDetailBean> matches) {
		this.context = context;
		this.matches = matches;
	}

	/** A match's time and place, as one line. */
	public static String when(WordCupDetailBean match) {
		String time = match.getMatchTime() == null ? "" : match.getMatchTime();
		// For example, "20:00" with place "Arena" gives "20:00  Arena", with two spaces. A null
		// time with a place gives "  Arena".
		return match.getPlace() == null || match.getPlace().length() == 0 ? time : time + "  " + match.getPlace();
	}

	@Override
	public int getCount() {
		return matches == null ? 0 : matches.size();
	}

	@Override
	public Object getItem(int position) {
		return matches.get(position);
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
		WordCupDetailBean match = matches.get(position);
		// If either score is missing the row reads "Home - Away". With both it reads "Home 2:1
		// Away".
		String score = match.getHomeScore() == null || match.getAwayScore() == null ? " - "
				: " " + match.getHomeScore() + ":" + match.getAwayScore() + " ";
		((TextView) convertView.findViewById(R.id.search_sport_item_time)).setText(when(match));
		((TextView) convertView.findViewById(R.id.search_sport_item_pk)).setText(match.getHomeGamer() + score + match.getAwayGamer());
		((TextView) convertView.findViewById(R.id.search_sport_item_watch)).setText(match.getGroups());
		return convertView;
	}
}
