/*
 * Lists the signed-in user's purchases in the same list layout as the top-up history, fetching
 * them each time the page starts. LoadConsumeTask calls ConsumeDAO on a TaskRunner thread and
 * posts the whole PageCommonResponse, or the exception, to ConsumeHandler. The handler stores the
 * response and notifies ConsumeAdapter, which reads the response's item list. The sign-in callback
 * run() fetches again through RefreshConsumeTask when a sign-in finishes or is cancelled.
 * Selecting a row moves the plugin focus frame onto it.
 */
package com.letv.tv.activity;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.core.login.utils.LoginUtils;
import com.letv.core.task.TaskRunner;
import com.letv.core.utils.AppConfigUtils;
import com.letv.tv.R;
import com.letv.tv.dao.ConsumeDAO;
import com.letv.tv.model.ConsumptionData;
import com.letv.core.model.PageCommonResponse;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

public class ConsumeHistoryActivity extends BaseActivity
		implements AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener,
		AccountManagerCallback<Bundle> {
	
	
	/**
	 * 顶级容器
	 */
	View rootView;
	/**
	 * 消费记录列表
	 */
	ListView historyList;
	/**
	 * 消费记录列表适配器
	 */
	ConsumeAdapter adapter;
	/**
	 * The whole response page, null until the first fetch; only ConsumeHandler replaces it, on the
	 * main thread.
	 */
	PageCommonResponse<ConsumptionData> records;


	/**
	 * Worker results come back through this handler on the looper of the thread that built the
	 * page.
	 */
	final Handler handler = new ConsumeHandler(this);

	LayoutInflater inflater;
	
	/**
	 * Set in onAttach. LoadConsumeTask builds ConsumeDAO with it, and ConsumeHandler ignores
	 * messages while it is null.
	 */
	Activity attachedActivity;

	/**
	 * 拉取消费记录
	 */
	final void syncInBackground() {
		if (pluginHelper != null) {
			pluginHelper.resetFocus();
		}
		// Each call queues another fetch; when two overlap, the response delivered last is the one
		// shown.
		TaskRunner.execute(new LoadConsumeTask(this));

	}
	
	private void refreshRecords()
	{
		TaskRunner.execute(new RefreshConsumeTask(this));
	}

	@Override
	public final View getContentView() {
		return null;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		attachedActivity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		// Reuses the top-up history layout; only the title below differs.
		rootView = inflater.inflate(R.layout.payhistory_main, null);
		historyList = (ListView) rootView.findViewById(R.id.payhistory_list);
		adapter = new ConsumeAdapter(this);
		historyList.setAdapter(adapter);
		historyList.setOnItemSelectedListener(this);
		historyList.setOnItemClickListener(this);
		historyList.requestFocus();

		// 设置标题
		TextView title = (TextView) rootView.findViewById(R.id.my_letv_header_title);
		title.setText(getString(R.string.consume_title));
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Moves the plugin focus frame to the selected row's on-screen rectangle.
		Rect rect = new Rect();
		view.getGlobalVisibleRect(rect);
		if (pluginHelper != null) {
			pluginHelper.moveFocusBySelf(rect.left, rect.top, rect.width(), rect.height());
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public void onResume() {
		// No fetch here: a pause and resume keeps the current list, and only a new onStart
		// fetches.
		super.onResume();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Fetches on every start, whether or not the page is hidden.
		syncInBackground();
	}
	@Override
	public void run(AccountManagerFuture<Bundle> result) {
		// A non-null result shows the sign-in message and fetches again. A cancelled sign-in
		// fetches without the message. Authenticator and IO failures are only logged.
		logger.debug("AccountManagerFuture<Bundle> result");
		try {
			if(result.getResult()!=null){
				showMessage(getString(R.string.active_login_ok));
				refreshRecords();
			}
		} catch (OperationCanceledException e) {
			logger.error(e.toString());
			// 取消登录操作的情况
			refreshRecords();
		} catch (AuthenticatorException e) {
			logger.error(e.toString());
			// 授权失败的情况
		} catch (IOException e) {
			logger.error(e.toString());
		}
	}

	/** One row a purchase: its name, the order and the date it was paid. */
	static final class ConsumeAdapter extends BaseAdapter {
		private final ConsumeHistoryActivity page;

		ConsumeAdapter(ConsumeHistoryActivity page) {
			this.page = page;
		}

		private List<ConsumptionData> items() {
			// Returns null when either the response or its item list is missing; getCount turns
			// that into zero rows.
			return page.records == null ? null : page.records.getItems();
		}

		@Override
		public int getCount() {
			List<ConsumptionData> items = items();
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			// Only called for positions below getCount, so the item list exists here.
			return items().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// All rows share one layout, so a recycled view is refilled in place.
			View view = convertView != null ? convertView
					: page.inflater.inflate(R.layout.layout_recharge_record_item, parent, false);
			ConsumptionData record = items().get(position);
			((TextView) view.findViewById(R.id.tv_recharge_title)).setText(record.getOrderName());
			((TextView) view.findViewById(R.id.tv_recharge_type)).setText("");
			((TextView) view.findViewById(R.id.tv_recharge_order)).setText(
					page.getString(R.string.user_order, record.getOrderId()));
			((TextView) view.findViewById(R.id.tv_recharge_date)).setText(
					page.getString(R.string.user_date, record.getPayTime()));
			return view;
		}
	}

	/** Takes the task's answer on the main thread: the page of records to show, or the failure to tell. */
	static final class ConsumeHandler extends Handler {
		static final int RECORDS = 1;
		static final int FAILED = 2;
		private final WeakReference<ConsumeHistoryActivity> page;

		ConsumeHandler(ConsumeHistoryActivity page) {
			this.page = new WeakReference<ConsumeHistoryActivity>(page);
		}

		@Override
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			ConsumeHistoryActivity page = this.page.get();
			// Messages are dropped when the page is gone or not yet attached.
			if (page == null || page.attachedActivity == null) {
				return;
			}
			if (msg.what == RECORDS) {
				// The response is replaced whole; the adapter reads items from the new one.
				page.records = (PageCommonResponse<ConsumptionData>) msg.obj;
				page.adapter.notifyDataSetChanged();
			} else if (msg.what == FAILED) {
				reportError(page.attachedActivity, this, (Exception) msg.obj);
			}
		}
	}

	/**
	 * Fetches the first 50 purchases of the last year (ConsumeDAO) off the main thread, as the main
	 * consume-record screen asks for them.
	 */
	static class LoadConsumeTask implements Runnable {
		final ConsumeHistoryActivity page;

		LoadConsumeTask(ConsumeHistoryActivity page) {
			this.page = page;
		}

		@Override
		public void run() {
			try {
				// The package type is joined to an empty string so that it is passed as text.
				PageCommonResponse<ConsumptionData> records = new ConsumeDAO(page.attachedActivity)
						.queryConsumptionRecord(LoginUtils.getUserName(), LoginUtils.getLoginTime(), 0, 365, 1, 50,
								"" + AppConfigUtils.getPricePackageType());
				page.handler.obtainMessage(ConsumeHandler.RECORDS, records).sendToTarget();
			} catch (RuntimeException e) {
				page.handler.obtainMessage(ConsumeHandler.FAILED, e).sendToTarget();
			}
		}
	}

	/** The same fetch, once the sign-in that run() heard has ended. */
	static final class RefreshConsumeTask extends LoadConsumeTask {
		RefreshConsumeTask(ConsumeHistoryActivity page) {
			super(page);
		}
	}
}
