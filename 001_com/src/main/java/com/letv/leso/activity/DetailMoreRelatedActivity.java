/*
 * Shows a paged grid of related items passed in the intent as a serialized "series" list, with the
 * "name" extra as title. onCreate and onNewIntent both reload from the intent, attach the new
 * adapter and go back to the first item. The page number and page count texts follow the grid
 * through onPageChanged.
 */
package com.letv.leso.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.letv.core.view.OnPageChangeListener;
import com.letv.core.view.PageGridView;
import com.letv.leso.R;
import com.letv.leso.adapter.SeriesGridAdapter;
import com.letv.leso.model.RelationModel;

import java.util.List;

/**
 * 详情页-更多相关
 */
public class DetailMoreRelatedActivity extends LesoBaseActivity implements OnPageChangeListener {

	/**
	 * 按键事件监听器
	 */
	private final View.OnKeyListener keyListener = new RelatedKeyListener(this);

	/**
	 * 点击事件监听器
	 */
	private final View.OnClickListener clickListener = new RelatedClickListener(this);

	/** 数据适配器 */
	SeriesGridAdapter adapter;
	private String name; // 名字
	private List<RelationModel.Resource> series; // 选集
	PageGridView gridView;
	private TextView titleView; // 标题文本
	private TextView pageNumberText; // 当前页数文本
	private TextView pageCountText; // 总页数文本

	private void loadFromIntent(Intent intent) {
		name = intent.getStringExtra("name");
		// A missing list leaves the adapter empty rather than failing.
		series = (List) intent.getSerializableExtra("series");

		titleView.setText(name);

		// A new adapter is created on every intent, so onNewIntent attaches it to the grid
		// again.
		adapter = new SeriesGridAdapter(this);
		adapter.setOnKeyListener(keyListener);
		adapter.setOnClickListener(clickListener);
		if (series != null) {
			adapter.getData().addAll(series);
		}
	}

	@Override
	public final void onPageChanged(int newPageIndex, int pageCount) {
		// newPageIndex is zero-based and is shown one-based, so page 0 of 3 reads as 1 and 3.
		pageNumberText.setText(getString(R.string.leso_detail_page_number, newPageIndex + 1));
		pageCountText.setText(getString(R.string.leso_detail_page_count, pageCount));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.leso_detail_more_related_activity);

		titleView = (TextView) findViewById(R.id.leso_title);
		gridView = (PageGridView) findViewById(R.id.leso_grid_view);
		pageNumberText = (TextView) findViewById(R.id.leso_page_number);
		pageCountText = (TextView) findViewById(R.id.leso_page_count);

		loadFromIntent(getIntent());

		// The listener is set before the adapter, so page changes from the first load reach the
		// texts.
		gridView.setOnPageChangeListener(this);
		gridView.setPageAdapter(adapter);
		gridView.setSelection(0);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		loadFromIntent(intent);
		gridView.setPageAdapter(adapter);
		// The grid shows the new intent's items from the start, not the previous position.
		adapter.notifyDataSetChanged();
		gridView.setSelection(0);
	}

}
