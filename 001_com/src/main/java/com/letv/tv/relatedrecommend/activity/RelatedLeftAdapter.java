package com.letv.tv.relatedrecommend.activity;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/** The left entries ("name：value"), the name in the page's blue as the entries are built. */
final class RelatedLeftAdapter extends BaseAdapter {
	private final Activity activity;
	private final ArrayList<String> items;

	RelatedLeftAdapter(Activity activity, ArrayList<String> items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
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
		// A reused row only gets new text; its style was set when it was made.
		TextView view = (TextView) convertView;
		if (view == null) {
			view = new TextView(activity);
			view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					(int) (64 * activity.getResources().getDisplayMetrics().density)));
			view.setTextSize(22);
			view.setTextColor(Color.WHITE);
			view.setSingleLine(true);
			view.setGravity(android.view.Gravity.CENTER_VERTICAL);
		}
		String item = items.get(position);
		// Looks for the full-width colon '：', not ':', so an entry with an ASCII colon gets no
		// colour.
		int colon = item.indexOf('：');
		SpannableString text = new SpannableString(item);
		// With no colon, or a colon in front, the text stays plain. Otherwise the span covers the
		// name and its colon.
		if (colon > 0) {
			text.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, colon + 1,
					Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		}
		view.setText(text);
		return view;
	}
}
