package com.letv.letvsearch.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.utils.ImageUtils;
import com.letv.letvsearch.SearchDrawables;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The search's result cards: each row's value under keys[i] goes into the view ids[i] of the item
 * layout (a text, or a poster by its address or its drawable id); the poster's size follows the
 * screen's scale.
 */
public class ResultAdapter extends BaseAdapter {
	private final Context context;
	private ArrayList<HashMap<String, Object>> data;
	private final int itemLayout;
	private final String[] keys;
	private final int[] ids;
	private final float widthScale;
	private final float heightScale;
	/**
	 * Decoded once for each adapter, and shared by every row as the poster's fallback.
	 */
	private final Bitmap defaultBitmap;

	public ResultAdapter(Context context, ArrayList<HashMap<String, Object>> data, int itemLayout, String[] keys,
			int[] ids, float widthScale, float heightScale) {
		this.context = context;
		this.data = data;
		this.itemLayout = itemLayout;
		this.keys = keys;
		this.ids = ids;
		this.widthScale = widthScale;
		this.heightScale = heightScale;
		this.defaultBitmap = BitmapFactory.decodeResource(context.getResources(), SearchDrawables.default_poster);
	}

	public void setData(ArrayList<HashMap<String, Object>> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	public void clear() {
		clearData();
	}

	/**
	 * A fresh empty list replaces the old one rather than emptying it, so the list the caller
	 * passed keeps its rows. A null list stays null and counts 0.
	 */
	public void clearData() {
		if (data != null) {
			data = new ArrayList<HashMap<String, Object>>();
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(itemLayout, parent, false);
			// ids[0] must be the poster. It is scaled only when inflated, so a reused view is not
			// scaled twice. For example, 200×300 with scales 1.5 and 1.5 becomes 300×450.
			View poster = convertView.findViewById(ids[0]);
			ViewGroup.LayoutParams params = poster.getLayoutParams();
			// Sizes of 0 or below, MATCH_PARENT and WRAP_CONTENT among them, are left as they are.
			if (params.width > 0 && params.height > 0) {
				params.width = (int) (params.width * widthScale);
				params.height = (int) (params.height * heightScale);
				poster.setLayoutParams(params);
			}
		}
		HashMap<String, Object> row = data.get(position);
		// Keys and ids are paired up to the shorter array. Extra entries on either side are
		// ignored.
		for (int i = 0; i < keys.length && i < ids.length; i++) {
			View view = convertView.findViewById(ids[i]);
			Object value = row.get(keys[i]);
			if (view instanceof ImageView) {
				// An Integer is a drawable id and a String an address. Any other value leaves the
				// image untouched.
				if (value instanceof Integer) {
					((ImageView) view).setImageResource((Integer) value);
				} else if (value instanceof String) {
					ImageUtils.showImageForSingleView((String) value, (ImageView) view, defaultBitmap);
				}
			} else if (view instanceof TextView) {
				((TextView) view).setText(value == null ? "" : value.toString());
			}
		}
		return convertView;
	}
}
