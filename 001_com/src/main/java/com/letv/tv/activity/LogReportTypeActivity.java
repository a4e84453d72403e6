/*
 * Shows a grid of log report categories for the page kind given in the intent, with the device
 * hardware address above it. onCreate reports a page view, binds the views, then calls initData,
 * which reads the cached category list from the shared LogReportTypeProvider. When nothing is
 * cached for this kind, it shows the loading view and requests the list. The callback stores any
 * successful response in the provider, then either calls initData again or shows an error view
 * whose retry repeats the request.
 */
package com.letv.tv.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.letv.core.http.simple.CommonResponse;
import com.letv.core.log.Logger;
import com.letv.core.utils.SystemUtil;
import com.letv.core.view.PageGridView;
import com.letv.core.async.TaskCallBack;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.utils.PlayReportUtil;
import com.letv.tv.adapter.LogReportTypeAdapter;
import com.letv.tv.data.provider.LogReportTypeProvider;
import com.letv.tv.http.model.LogReportResponse;
import com.letv.tv.http.model.LogReportType;
import com.letv.tv.common.error.ErrorCodeListener;
import com.letv.tv.model.LogReportModel;
import com.letv.tv.common.error.ErrorCodeUtils;
import com.letv.tv.uidesign.view.DataErrorView;

import java.util.List;

public class LogReportTypeActivity extends LetvBackActvity implements DataErrorView.DataErrorListener {

	private static final String TAG = "LogReportTypeActivity";

	private TextView macTextView;

	private PageGridView pageGridView;

	private int type;

	private LogReportModel mLogReportModel;

	private final LogTypeResponseTaskCallBack callBack = new LogTypeResponseTaskCallBack();

	private DataErrorView mDataErrorView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.log_report_type_layout);
		// Falls back to page kind 4 when the caller passes none; the same value selects the
		// category list and is handed on to the adapter.
		type = getIntent().getIntExtra("logReportPage", 4);
		// May be null, in which case reportPv sends nulls for every video field.
		mLogReportModel = (LogReportModel) getIntent().getSerializableExtra("reportModel");
		reportPv();
		// Views must be bound before initData, which writes to the text view and the grid.
		initView();
		initData();

	}

	protected void reportPv() {
		String pid = null;
		String vid = null;
		String vName = null;
		String pageId = null;

		if (mLogReportModel != null) {
			pid = mLogReportModel.getPid();
			vid = mLogReportModel.getVid();
			vName = mLogReportModel.getVideoName();
			pageId = mLogReportModel.getPageId();
		}

		PlayReportUtil.reportPv(null, pid, vid, 2, pageId, vName, null, "1000519");
	}

	private void initData() {
		Logger.print(TAG, "initData");
		String mac = "Mac: " + SystemUtil.getMacAddress();
		macTextView.setText(mac);
		List<LogReportType> logReportType = LogReportTypeProvider.getInstance().getLogReportTypeList(type);
		// A null list means this kind is not cached yet, so the list is requested; the callback
		// calls initData again once data is stored.
		if (logReportType == null) {
			setLoadingShown(true);
			LogReportTypeProvider.getInstance().requestLogReportType(this, callBack);
		} else {
			LogReportTypeAdapter adapter = new LogReportTypeAdapter(this, type, mLogReportModel, logReportType);
			pageGridView.setAdapter(adapter);
			pageGridView.setSelection(0);
		}
	}

	private void initView() {
		Logger.print(TAG, "initView");
		macTextView = (TextView) findViewById(R.id.log_report_type_mac);
		pageGridView = (PageGridView) findViewById(R.id.log_report_type_gridview);
		mDataErrorView = (DataErrorView) findViewById(R.id.topic_data_error);
		mDataErrorView.setErrorListener(this);
	}

	@Override
	public void retry() {
		setLoadingShown(true);
		LogReportTypeProvider.getInstance().requestLogReportType(this, callBack);
	}

	private void setLoadingShown(boolean shown) {
		if (shown) {
			this.mDataErrorView.showLoading();
			pageGridView.setVisibility(View.INVISIBLE);
		} else {
			this.mDataErrorView.hide();
			pageGridView.setVisibility(View.VISIBLE);
		}
		this.mDataErrorView.invalidate();
	}

	private class LogTypeResponseTaskCallBack implements TaskCallBack {

		@Override
		public void callback(int code, String msg, String errorCode, Object obj) {
			// The loading view is hidden on every outcome before deciding what to show next.
			setLoadingShown(false);
			Logger.print(TAG, "code:" + code + ";msg:" + msg + ";errorCode:" + errorCode + ";obj:" + obj);

			if (code == 0 && obj != null) {

				@SuppressWarnings("unchecked")
				LogReportResponse response = ((CommonResponse<LogReportResponse>) obj).getData();

				LogReportTypeProvider.getInstance().setLogReportResponce(response);
			}

			// Checks the cache rather than the response code. A failed request still shows the
			// grid if a list for this kind was stored earlier, and a successful response that
			// lacks this kind falls through to the error path.
			if (LogReportTypeProvider.getInstance().getLogReportTypeList(type) != null) {
				initData();
			} else {
				// The error code goes to the shared handler, and its listener shows the code in
				// the error view; that view's retry button lands in retry.
				ErrorCodeUtils.handlerErrorCodeForSelf(LogReportTypeActivity.this, code, errorCode, msg, new ErrorCodeListener() {

					@Override
					public void OnErrorCode(String errorCode, String msg) {
						mDataErrorView.setErrorCode(errorCode);
						mDataErrorView.show();
					}
				}, 1);
			}

		}

	}
}
