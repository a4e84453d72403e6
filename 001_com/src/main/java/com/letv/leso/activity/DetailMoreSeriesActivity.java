/*
 * Shows a paged grid of the videos passed in the intent's "videos" list, titled with the "name"
 * extra. The website and album id extras are kept in fields next to the list. Every load builds a
 * new adapter with the shared key and click listeners, and the grid then returns to its first
 * item. The page indicator texts follow the grid through onPageChanged.
 */
package com.letv.leso.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.letv.core.view.OnPageChangeListener;
import com.letv.core.view.PageGridView;
import com.letv.leso.R;
import com.letv.leso.adapter.VideoGridAdapter;
import com.letv.leso.model.DetailVideoInfo;

import java.util.ArrayList;

/**
 * 视频选集更多
 */
public class DetailMoreSeriesActivity extends LesoBaseActivity implements OnPageChangeListener {

	private final View.OnKeyListener keyListener = new SeriesKeyListener(this);
	private final View.OnClickListener clickListener = new SeriesClickListener(this);
	PageGridView gridView;
	VideoGridAdapter adapter;
	ArrayList<DetailVideoInfo> videos;
	String name;
	String albumId;
	String website;
	private TextView titleView;
	private TextView pageNumberText;
	private TextView pageCountText;

	private void loadFromIntent(Intent intent) {
		website = intent.getStringExtra("website");
		name = intent.getStringExtra("name");
		// If the intent has no list, the grid starts empty.
		videos = (ArrayList<DetailVideoInfo>) intent.getSerializableExtra("videos");
		albumId = intent.getStringExtra("album_id");

		titleView.setText(name);

		// A fresh adapter is made on every load; the caller attaches it to the grid.
		adapter = new VideoGridAdapter(this);
		adapter.setOnKeyListener(keyListener);
		adapter.setOnClickListener(clickListener);
		if (videos != null) {
			adapter.getData().addAll(videos);
		}
	}

	@Override
	public final void onPageChanged(int newPageIndex, int pageCount) {
		// The page index arrives zero-based and is shown one-based; the page count is shown as
		// given.
		pageNumberText.setText(getString(R.string.leso_detail_page_number, newPageIndex + 1));
		pageCountText.setText(getString(R.string.leso_detail_page_count, pageCount));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.leso_detail_more_series_activity);

		titleView = (TextView) findViewById(R.id.leso_title);
		gridView = (PageGridView) findViewById(R.id.leso_grid_view);
		pageNumberText = (TextView) findViewById(R.id.leso_series_page_number);
		pageCountText = (TextView) findViewById(R.id.leso_series_page_count);

		loadFromIntent(getIntent());

		gridView.setOnPageChangeListener(this);
		// The adapter exists only after loadFromIntent, so that call must come first.
		gridView.setPageAdapter(adapter);
		gridView.setSelection(0);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		loadFromIntent(intent);
		// Re-attaching is needed because loadFromIntent replaced the adapter; selection goes back
		// to the first video.
		gridView.setPageAdapter(adapter);
		adapter.notifyDataSetChanged();
		gridView.setSelection(0);
	}

}
