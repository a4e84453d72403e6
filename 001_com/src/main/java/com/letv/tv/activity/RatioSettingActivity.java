/*
 * Shows a four-row aspect-ratio picker and saves the chosen row index in shared preferences under
 * "ratio". onAttach keeps the host activity, which onCreate needs to init PrefsUtils and read the
 * stored index. onCreateView keeps the inflater that RatioAdapter uses for every row. Focusing a
 * row makes the adapter call the listener built there, which fills the title and subtitle for that
 * row; clicking a row stores its index and navigates back. GreatWall focus-rectangle moves are
 * forwarded to pluginHelper.
 */
package com.letv.tv.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.core.utils.PrefsUtils;
import com.letv.tv.R;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv2.plugin.widget.FocusRectListener;
import com.letv.tv2.plugin.widget.GreatWall;

public class RatioSettingActivity extends BaseActivity implements FocusRectListener{
	Activity activity;
	SharedPreferences preferences;
	/**
	 * Selected row index, 0 to 3; onCreate reads it with default 0, so a first run marks row 0,
	 * and RatioAdapter.onClick overwrites it before saving.
	 */
	int ratio;
	/**
	 * RatioAdapter.getView inflates rows through this field; it is assigned before setAdapter
	 * below, so it is ready when the first row is built.
	 */
	private LayoutInflater inflater;
	private View rootView;
	private GreatWall greatWall;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getArguments();
		// Depends on onAttach having stored the host activity first.
		PrefsUtils.init(activity);
		preferences = PrefsUtils.getPreferences(null);
		ratio = preferences.getInt("ratio", 0);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		rootView = inflater.inflate(R.layout.streamcode_main, null);
		
		greatWall = (GreatWall)rootView.findViewById(R.id.greatwall);
		
		final TextView currentPlayer = (TextView)rootView.findViewById(R.id.my_letv_header_title);
		currentPlayer.setText("播放设置 > " + getString(R.string.playersetting_aspect_ratio) + "设置");
		greatWall.setAdapter(new RatioAdapter(this, new OnItemSelectedListener() {
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
			
			// RatioAdapter.onFocusChange calls this with pos taken from the focused row's tag,
			// e.g. focusing the third row gives pos 2 and the aspect_2 title and subtitle.
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				TextView streamTitle = (TextView)rootView.findViewById(R.id.streamcode_title);
				TextView streamSubTitle = (TextView)rootView.findViewById(R.id.streamcode_sub_title);
				String title = "";
				String linestream = "";
				switch (pos) {
				case 0:
					title = activity.getString(R.string.ratiosetting_aspect_0_title);
					linestream = activity.getString(R.string.ratiosetting_aspect_0_subtitle);
					break;
				case 1:
					title = activity.getString(R.string.ratiosetting_aspect_1_title);
					linestream = activity.getString(R.string.ratiosetting_aspect_1_subtitle);
					break;
				case 2:
					title = activity.getString(R.string.ratiosetting_aspect_2_title);
					linestream = activity.getString(R.string.ratiosetting_aspect_2_subtitle);
					break;
				case 3:
					title = activity.getString(R.string.ratiosetting_aspect_3_title);
					linestream = activity.getString(R.string.ratiosetting_aspect_3_subtitle);
					break;
				// Any other position leaves title and linestream as empty strings, clearing both
				// views.
				default:
					break;
				}
				streamTitle.setText(title);
				streamSubTitle.setText(linestream);
				
			}
		}));
		greatWall.setFocusListener(this);
		return rootView;
	}
	
	@Override
	public final void onFocusRectChanged(View v, int left, int top, int width, int height) {
		// Without pluginHelper the focus frame is simply not moved.
		if (pluginHelper != null) {
			pluginHelper.moveFocusBySelf(left, top, width, height);
		}
	}


	@Override
	public final View getContentView() {
		return null;
	}

	/**
	 * The four ratios, the stored one selected; a focused row is told to the listener, a click
	 * stores its index under "ratio" and goes back.
	 */
	static final class RatioAdapter extends BaseAdapter implements View.OnClickListener, View.OnFocusChangeListener {
		/**
		 * Row order here is the index stored under "ratio" and the pos handled by the listener's
		 * switch; getCount returns its length, 4.
		 */
		private static final int[] TITLES = { R.string.ratiosetting_aspect_0_title, R.string.ratiosetting_aspect_1_title,
				R.string.ratiosetting_aspect_2_title, R.string.ratiosetting_aspect_3_title };
		private final RatioSettingActivity fragment;
		private final OnItemSelectedListener listener;

		RatioAdapter(RatioSettingActivity fragment, OnItemSelectedListener listener) {
			this.fragment = fragment;
			this.listener = listener;
		}

		@Override
		public int getCount() {
			return TITLES.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is ignored, so every call inflates a fresh row and attaches this
			// adapter's listeners to it.
			TextView view = (TextView) fragment.inflater.inflate(R.layout.setting_option_item, null);
			view.setText(TITLES[position]);
			// Marks the stored choice, e.g. ratio 2 shows the third row as selected.
			view.setSelected(position == fragment.ratio);
			view.setFocusable(true);
			// The Integer tag carries the row index back to onFocusChange and onClick.
			view.setTag(position);
			view.setOnClickListener(this);
			view.setOnFocusChangeListener(this);
			return view;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				int position = (Integer) v.getTag();
				listener.onItemSelected(null, v, position, position);
			}
		}

		@Override
		public void onClick(View v) {
			fragment.ratio = (Integer) v.getTag();
			// commit writes synchronously, so the value is stored before navigateBack leaves this
			// screen.
			fragment.preferences.edit().putInt("ratio", fragment.ratio).commit();
			FragmentNavigator.navigateBack(fragment.activity);
		}
	}
}
