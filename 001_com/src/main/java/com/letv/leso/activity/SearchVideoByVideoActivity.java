/*
 * Shows a paged grid of videos found by searching with one video's id. onCreate reads that id and
 * a title from the launching intent, shows a loading dialog and starts a search task with a page
 * size of 50. showResults binds the result list to the grid. The grid reports page moves back
 * through onPageChanged, which fills the page index and page count labels.
 */
package com.letv.leso.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.letv.core.utils.StringUtils;
import com.letv.core.view.OnPageChangeListener;
import com.letv.core.view.PageGridView;
import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;
import com.letv.leso.StringRes;
import com.letv.leso.adapter.SearchVideoAdapter;
import com.letv.leso.model.SearchVideoByVideoModel;
import com.letv.leso.request.params.SearchVideoByVideoParams;
import com.letv.leso.request.task.SearchVideoByVideoTask;
import com.letv.leso.util.LoadingDialogs;

import java.util.ArrayList;

public class SearchVideoByVideoActivity extends LesoBaseActivity implements OnPageChangeListener {

	private TextView pageIndexView;
	private TextView countView;
	PageGridView gridView;
	private TextView titleView;

	private String pageIndexFormat;
	private String countFormat;
	private String loadingMessage;
	private String titleSuffix;
	/**
	 * Sent with the search request as a string because the params builder takes it that way.
	 */
	private final String pageSize = "50";
	/**
	 * Stays empty when the intent carries no extras, and onCreate then skips the search.
	 */
	private String detailId = "";
	private String detailTitle = "";
	SearchVideoAdapter adapter;
	/**
	 * The list handed to the adapter in showResults, so it must be set before that call.
	 */
	ArrayList<SearchVideoByVideoModel> models;

	// 搜索结果返回后, 首次绑定适配器
	static void showResults(SearchVideoByVideoActivity activity) {
		// Only the first call creates and binds the adapter and selects the first item; any later
		// call leaves the bound adapter as it is.
		if (activity.adapter == null) {
			activity.adapter = new SearchVideoAdapter(activity, activity.models);
			activity.gridView.setPageAdapter(activity.adapter);
			activity.gridView.setSelection(0);
		}
	}

	@Override
	public final void onPageChanged(int currentPage, int totalPages) {
		// currentPage is shown plus one, so page 0 appears as 1, while the count label shows
		// totalPages unchanged.
		pageIndexView.setText(String.format(pageIndexFormat, currentPage + 1));
		countView.setText(String.format(countFormat, totalPages));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.activity_search_video_by_video);

		pageIndexView = (TextView) findViewById(IdRes.page_index);
		countView = (TextView) findViewById(IdRes.page_count);
		gridView = (PageGridView) findViewById(IdRes.page_grid);
		titleView = (TextView) findViewById(IdRes.search_title);

		// Registered before any data arrives so the first page report already updates the labels.
		gridView.setOnPageChangeListener(this);

		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				detailId = bundle.getString("detail_id");
				detailTitle = bundle.getString("detail_title");
			}
		}

		loadingMessage = getResources().getString(StringRes.loading_message);
		titleSuffix = getResources().getString(StringRes.title_suffix);
		pageIndexFormat = getResources().getString(StringRes.page_index_format);
		countFormat = getResources().getString(StringRes.page_count_format);

		titleView.setText(detailTitle + " " + titleSuffix);

		// With no id there is no dialog and no request, so the grid stays empty.
		if (!StringUtils.isEmpty(detailId)) {
			LoadingDialogs.show(SearchVideoByVideoActivity.this, loadingMessage);
			SearchVideoResultListener listener = new SearchVideoResultListener(this);
			SearchVideoByVideoTask task = new SearchVideoByVideoTask(this, listener);
			task.execute(new SearchVideoByVideoParams(detailId, pageSize).build(), false);
		}
	}
}
