/*
 * Shows a paged grid of series items, with a page indicator, and reports a page view and a show
 * action for each page the user reaches. The list arrives through the static setSeries before
 * launch, not through the intent, so the caller must call setSeries before starting the activity.
 * onCreate finishes at once when no list is present. onResume fills the grid once, 100 ms later.
 * Each page change updates the indicator and sends both reports. onDestroy drops the shared list.
 */
package com.letv.tv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.letv.core.activity.ContentPageInterface;
import com.letv.core.model.SeriesModel;
import com.letv.core.log.Logger;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.report.model.PvDataModel;
import com.letv.core.utils.HandlerUtils;
import com.letv.core.view.PageGridView;
import com.letv.tv.R;
import com.letv.tv.adapter.DetailMoreRelatedAdapter;
import com.letv.tv.view.PageIndicatorView;

import java.util.List;

/**
 * 更多相关界面
 * 
 */
public class DetailMoreRelatedActivity extends LetvBackActvity implements ContentPageInterface {
	public static final String INTENT_NAME = "name";
	public static final String INTENT_ALBUM_ID = "album_id";
	public static final String INTENT_CATEGORY_ID = "category_id";
	private PageGridView mPageGridView;
	private PageIndicatorView mPageIndicatorView;
	private boolean mHasSetData;
	private String mName;
	private String mAlbumId;
	private String mCategoryId;

	/**
	 * Shared by all instances: set by setSeries, read in onCreate, setData and reportShowAction,
	 * and cleared in onDestroy, so a second launch without a fresh setSeries finishes straight
	 * away.
	 */
	private static List<SeriesModel> sSeries;

	public static void setSeries(List<SeriesModel> series) {
		sSeries = series;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a list there is nothing to show, and the layout is never inflated, which leaves
		// mPageGridView null (onStart checks for this).
		if (sSeries == null) {
			Logger.d("DetailMoreRelatedActivity", "onCreate: sSeris = null, will finish");
			finish();
			return;
		}
		setContentView(R.layout.activity_letv_detail_more_related);
		TextView title = (TextView) findViewById(R.id.tv_name);
		mPageGridView = (PageGridView) findViewById(R.id.pageGridView);
		mPageIndicatorView = (PageIndicatorView) findViewById(R.id.pageIndicatorView);
		Intent intent = getIntent();
		mName = intent.getStringExtra(INTENT_NAME);
		mAlbumId = intent.getStringExtra(INTENT_ALBUM_ID);
		mCategoryId = intent.getStringExtra(INTENT_CATEGORY_ID);
		title.setText(getString(R.string.n_related_content, mName));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The adapter is built only on the first resume; later resumes keep the pages and
		// selection already shown.
		if (mHasSetData) {
			return;
		}
		mHasSetData = true;
		HandlerUtils.getUiThreadHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// The activity may close during the 100 ms delay, so the posted task checks the
				// inherited isDestroyed flag before touching views.
				if (isDestroyed) {
					return;
				}
				setData();
			}
		}, 100);
	}

	private void setData() {
		DetailMoreRelatedAdapter adapter = new DetailMoreRelatedAdapter(this, mPageGridView);
		// The null check guards setData against a list cleared before it runs.
		if (sSeries != null) {
			adapter.getSeries().addAll(sSeries);
		}
		mPageGridView.setAdapter(adapter);
		mPageGridView.setSelection(0);
		mPageGridView.setListener(new PageGridView.IListener() {
			public void onPageSelected(int index, int total) {
				// Grid indexes start at zero and the indicator counts from one, so index 0 shows
				// as page 1.
				mPageIndicatorView.setCurrentPage(index + 1);
				reportShowAction(index);
				reportPv(index);
			}
		});
		mPageIndicatorView.setTotalPage(mPageGridView.getPageCount());
		mPageIndicatorView.setCurrentPage(1);
	}

	private void reportPv(int index) {
		// Page id per grid page, e.g. index 2 gives "1000214_3".
		String curUrl = "1000214_" + (index + 1);
		String preUrl = getIntent().getStringExtra("report_pre_page_id_key");
		ReportTools.reportPv(PvDataModel.getBuilder()
				.tid("a")
				.cid(mCategoryId)
				.pid(mAlbumId)
				.ct(2)
				.cur_url(curUrl)
				.ref(preUrl)
				.name(mName).build());
	}

	private void reportShowAction(int index) {
		if (sSeries == null || sSeries.size() <= 0) {
			return;
		}
		// The action report always takes its category and album ids from the first series item,
		// whatever page is shown.
		SeriesModel seriesModel = sSeries.get(0);
		if (seriesModel == null) {
			return;
		}
		String curUrl = "1000214_" + (index + 1);
		ActionDataModel actionDataModel = ActionDataModel.getBuilder()
				.cid(seriesModel.getCategoryId())
				.pid(seriesModel.getAlbumId())
				.ar("0")
				.acode("19")
				.cur_url(curUrl)
				.page(Integer.toString(index + 1))
				.build();
		// Items marked as recommended also carry area, bucket and reid into the report.
		if (seriesModel.isIs_rec()) {
			// 推荐内容追加推荐相关字段
			actionDataModel.setArea(seriesModel.getAreaRec());
			actionDataModel.setBucket(seriesModel.getBucket());
			actionDataModel.setReid(seriesModel.getReid());
		}
		ReportTools.reportAction(actionDataModel);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// mPageGridView is null when onCreate finished early, so no report is sent then.
		if (mPageGridView == null) {
			return;
		}
		reportShowAction(mPageGridView.getCurrentPageIndex());
		reportPv(mPageGridView.getCurrentPageIndex());
	}

	@Override
	public void moveToNextPage(PageDirect target) {
		mPageGridView.focusToNextPage(target);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		sSeries = null;
	}
}
