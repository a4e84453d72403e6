/*
 * Shows the episodes of a series in a paged grid with voice paging and keeps the page labels
 * current. Unlike the related screen, the video list and stream info come from PendingDataHolder
 * rather than from intent extras; the website, name and album id are read from the intent.
 * loadIntent builds a new adapter each time, and onCreate and onNewIntent then attach it to the
 * grid and select the first item. Page changes only update the labels; no analytics are sent from
 * here.
 */
package com.letv.search.plugin.detail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.letv.core.view.PageChangeListener;
import com.letv.core.view.PageGridView;
import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.PendingDataHolder;
import com.letv.search.plugin.detail.adapter.DetailVideoAdapter;
import com.letv.search.plugin.detail.model.DetailVideoInfo;
import com.letv.search.plugin.detail.model.VideoStreamInfo;
import com.letv.search.plugin.voice.PageGridVoiceBinder;
import com.letv.search.plugin.voice.SceneVoiceActivity;

import java.util.List;

public class DetailMoreSeriesActivity extends SceneVoiceActivity implements PageChangeListener {

	private TextView titleView;
	PageGridView gridView;

	private TextView pageIndexView;
	private TextView pageTotalView;

	private String website;
	private String seriesName;
	private String albumId;
	private List<DetailVideoInfo> videoList;
	VideoStreamInfo streamInfo;

	DetailVideoAdapter seriesAdapter;
	
	private PageGridVoiceBinder voiceHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_more_series);
		titleView = (TextView) findViewById(R.id.tv_name);
		gridView = (PageGridView) findViewById(R.id.pageGridView);
		pageIndexView = (TextView) findViewById(R.id.more_series_page_index);
		pageTotalView = (TextView) findViewById(R.id.more_series_page_total);
		// Must come before setListAdapter, because seriesAdapter is created inside loadIntent.
		loadIntent(getIntent());
		gridView.setOnPageChangeListener(this);
		gridView.setListAdapter(seriesAdapter);
		gridView.setSelection(0);
	}

	private void loadIntent(Intent intent) {
		website = intent.getStringExtra("website");
		seriesName = intent.getStringExtra("name");
		// The list and stream info are read from the holder and not from the intent.
		videoList = PendingDataHolder.takeVideos();
		streamInfo = PendingDataHolder.takeStream();
		albumId = intent.getStringExtra("album_id");
		titleView.setText(seriesName);
		seriesAdapter = new DetailVideoAdapter(this);
		seriesAdapter.setKeyListener(keyListener);
		seriesAdapter.setClickListener(clickListener);
		// With no list from the holder, the grid is shown empty.
		if (videoList != null) {
			seriesAdapter.getVideos().addAll(videoList);
		}
		// The binder needs gridView, which onCreate has already found before calling here.
		voiceHelper = new PageGridVoiceBinder(voiceController, gridView);
		voiceHelper.bind();
	}
	
	@Override
	protected final void onVoiceReady() {
		if (voiceHelper != null) {
			voiceHelper.bindPageButtons();
			voiceHelper.bindGridCommands();
			voiceHelper.bindPageNumbers();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		loadIntent(intent);
		// loadIntent built a new adapter, so the grid is given it again.
		gridView.setListAdapter(seriesAdapter);
		seriesAdapter.notifyDataSetChanged();
		gridView.setSelection(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public final void onPageChanged(int currentPage, int totalPage) {
		// currentPage is zero-based, so page 0 is shown as 1.
		pageIndexView.setText(getString(R.string.page_index, (currentPage + 1)));
		pageTotalView.setText(getString(R.string.total_page, totalPage));
	}

	/**
	 * These initializers run during construction, so the listeners are ready before loadIntent
	 * hands them to the adapter.
	 */
	private final View.OnKeyListener keyListener = new SeriesKeyListener(this);

	private final View.OnClickListener clickListener = new SeriesClickListener(this);

}
