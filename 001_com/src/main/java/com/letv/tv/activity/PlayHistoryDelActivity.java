/*
 * A delete-history page: a header titled with the delete-all string above a list of two options,
 * confirm and cancel. The list takes focus once the host activity has been created. Selecting a
 * row moves the plugin focus frame. Clicks are received but nothing is done with them here, and
 * the focus-rect callback is empty.
 */
package com.letv.tv.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.tv.R;
import com.letv.tv2.plugin.widget.FocusRectListener;

public class PlayHistoryDelActivity extends BaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, FocusRectListener {
	LayoutInflater inflater;
	private View rootView;
	private ListView delList;
	private TextView headerTitle;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {		
		this.inflater = inflater;
		// Inflated against the container for its layout parameters but not attached; the fragment
		// manager adds the returned view.
		rootView = inflater.inflate(R.layout.my_letv_account_info_page, container, false);
		headerTitle = (TextView) rootView.findViewById(R.id.my_letv_header_title);
		headerTitle.setText(getString(R.string.playhistory_del_all));
		delList = (ListView) rootView.findViewById(R.id.my_letv_list);
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The adapter and listeners are set here, after onCreateView has found delList, and only
		// then does the list ask for focus.
		DelHistoryAdapter adapter = new DelHistoryAdapter(this);
		delList.setAdapter(adapter);
		delList.setOnItemSelectedListener(this);
		delList.setOnItemClickListener(this);
		delList.requestFocus();

	}

	@Override
	public final View getContentView() {
		return null;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Each change of selection moves the frame, when the plugin helper exists.
		if (pluginHelper != null) { pluginHelper.moveFocus(); }
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public final void onFocusRectChanged(View mOldView, int mOldPosition,
			int mNewPostion, int mOffSet, int viewWidth) {
	}
	

	/** The page's two options: delete all, cancel. */
	static final class DelHistoryAdapter extends BaseAdapter {
		/**
		 * The order sets the row positions: 0 confirms and 1 cancels.
		 */
		private static final int[] OPTIONS = { R.string.playhistory_del_confirm, R.string.playhistory_del_cancel };
		private final PlayHistoryDelActivity fragment;

		DelHistoryAdapter(PlayHistoryDelActivity fragment) {
			this.fragment = fragment;
		}

		@Override
		public int getCount() {
			return OPTIONS.length;
		}

		@Override
		public Object getItem(int position) {
			return fragment.getString(OPTIONS[position]);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused as is. setting_option_item must have a TextView at its
			// root, or this cast fails.
			TextView view = (TextView) (convertView != null ? convertView
					: fragment.inflater.inflate(R.layout.setting_option_item, parent, false));
			view.setText(OPTIONS[position]);
			return view;
		}
	}
}
