/*
 * Lists the signed-in user's top-ups of the last 365 days. Each time the page resumes while not
 * hidden, syncInBackground resets the plugin focus and queues LoadHistoryTask. That task calls
 * ChargeDAO on a TaskRunner thread and posts the list or the exception to HistoryHandler. The
 * handler replaces the records field and notifies HistoryAdapter, which reads that field for its
 * count and rows. The sign-in callback run() fetches again through RefreshHistoryTask when a
 * sign-in finishes or is cancelled, and only logs authenticator or IO failures.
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

import com.letv.core.log.Logger;
import com.letv.core.login.utils.LoginUtils;
import com.letv.core.task.TaskRunner;
import com.letv.tv.R;
import com.letv.tv.dao.ChargeDAO;
import com.letv.tv.model.RechargeHistoryRecord;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 充值记录列表
 */
public class ChargeHistoryActivity extends BaseActivity
		implements AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener,
		AccountManagerCallback<Bundle> {
	
	/**
	 * Tagged with this class's simple name.
	 */
	final Logger log = new Logger(getClass().getSimpleName());

	/**
	 * 顶级容器
	 */
	View rootView;
	/**
	 * 充值记录列表
	 */
	ListView historyList;
	/**
	 * 充值记录列表适配器
	 */
	HistoryAdapter adapter;
	/**
	 * Null until the first fetch returns; only HistoryHandler replaces it, on the main thread, so
	 * the adapter never sees a half-built list.
	 */
	List<RechargeHistoryRecord> records;


	/**
	 * Worker tasks post their results here; it delivers on the looper of the thread that built the
	 * page.
	 */
	final Handler handler = new HistoryHandler(this);

	/**
	 * Kept from onCreateView so that HistoryAdapter can inflate rows.
	 */
	LayoutInflater inflater;
	
	/**
	 * Set in onAttach. The tasks build ChargeDAO with it, and HistoryHandler drops messages while
	 * it is still null.
	 */
	Activity attachedActivity;

	/**
	 * 拉取充值记录
	 */
	final void syncInBackground() {
		if (pluginHelper != null) {
			pluginHelper.resetFocus();
		}
		// Every call queues a new fetch; if two overlap, each posts, and the one delivered last is
		// what the list shows.
		TaskRunner.execute(new LoadHistoryTask(this));

	}
	
	private void refreshRecords()
	{
		TaskRunner.execute(new RefreshHistoryTask(this));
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
		rootView = inflater.inflate(R.layout.payhistory_main, null);
		historyList = (ListView) rootView.findViewById(R.id.payhistory_list);
		adapter = new HistoryAdapter(this);
		historyList.setAdapter(adapter);
		historyList.setOnItemSelectedListener(this);
		historyList.setOnItemClickListener(this);
		// Gives the list the initial focus so that D-pad keys move through its rows.
		historyList.requestFocus();

		// 设置标题
		TextView title = (TextView) rootView.findViewById(R.id.my_letv_header_title);
		title.setText(R.string.chargehistory_title);
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// The row's on-screen rectangle drives the plugin focus frame: a row at left 100, top 200,
		// 800 by 80 moves the frame to (100, 200, 800, 80).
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
		log.info("onResume");
		super.onResume();
		// A hidden page does not fetch when it resumes.
		if(!isHidden()){
			syncInBackground();
		}
	}

	@Override
	public void run(AccountManagerFuture<Bundle> result) {
		log.debug("AccountManagerFuture<Bundle> result");
		try {
			if(result.getResult()!=null){
				showMessage(getString(R.string.active_login_ok));
				refreshRecords();
			}
		} catch (OperationCanceledException e) {
			log.error(e.toString());
			// 取消登录操作的情况
			refreshRecords();
		} catch (AuthenticatorException e) {
			log.error(e.toString());
			// 授权失败的情况
		} catch (IOException e) {
			log.error(e.toString());
		}
	}

	/** One row a top-up: amount and points, how it was paid, the order and the date. */
	static final class HistoryAdapter extends BaseAdapter {
		private final ChargeHistoryActivity page;

		HistoryAdapter(ChargeHistoryActivity page) {
			this.page = page;
		}

		@Override
		public int getCount() {
			// Returns zero rows until the first fetch arrives, and also when the fetch returned
			// null.
			return page.records == null ? 0 : page.records.size();
		}

		@Override
		public Object getItem(int position) {
			// ListView only asks for positions below getCount, so records is non-null whenever
			// this runs.
			return page.records.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Every row uses the same layout, so a recycled view is refilled instead of inflating
			// a new one.
			View view = convertView != null ? convertView
					: page.inflater.inflate(R.layout.layout_recharge_record_item, parent, false);
			RechargeHistoryRecord record = page.records.get(position);
			// A missing amount is shown as 0.
			int money = record.getMoney() == null ? 0 : record.getMoney();
			((TextView) view.findViewById(R.id.tv_recharge_title)).setText(
					page.getString(R.string.user_recharge_title, money, String.valueOf(record.getPoint())));
			((TextView) view.findViewById(R.id.tv_recharge_type)).setText(
					page.getString(R.string.user_recharge_type, record.getChargeTypeName()));
			((TextView) view.findViewById(R.id.tv_recharge_order)).setText(
					page.getString(R.string.user_order, record.getOrderid()));
			((TextView) view.findViewById(R.id.tv_recharge_date)).setText(
					page.getString(R.string.user_date, record.getChargetime()));
			return view;
		}
	}

	/** Takes the task's answer on the main thread: the records to show, or the failure to tell. */
	static final class HistoryHandler extends Handler {
		static final int RECORDS = 1;
		static final int FAILED = 2;
		private final WeakReference<ChargeHistoryActivity> page;

		HistoryHandler(ChargeHistoryActivity page) {
			this.page = new WeakReference<ChargeHistoryActivity>(page);
		}

		@Override
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			ChargeHistoryActivity page = this.page.get();
			// Results are dropped when the page has been collected or was never attached.
			if (page == null || page.attachedActivity == null) {
				return;
			}
			if (msg.what == RECORDS) {
				// The whole list is replaced, not merged with earlier results.
				page.records = (List<RechargeHistoryRecord>) msg.obj;
				page.adapter.notifyDataSetChanged();
			} else if (msg.what == FAILED) {
				reportError(page.attachedActivity, this, (Exception) msg.obj);
			}
		}
	}

	/** Fetches the signed-in user's top-ups of the last year (ChargeDAO) off the main thread. */
	static class LoadHistoryTask implements Runnable {
		static final int DAYS = 365;
		final ChargeHistoryActivity page;

		LoadHistoryTask(ChargeHistoryActivity page) {
			this.page = page;
		}

		@Override
		public void run() {
			// Only unchecked exceptions are caught and turned into FAILED. A null result is posted
			// as is, and the adapter then shows no rows.
			try {
				List<RechargeHistoryRecord> records = new ChargeDAO(page.attachedActivity)
						.queryRechargeHistory(LoginUtils.getUserName(), LoginUtils.getLoginTime(), DAYS);
				page.handler.obtainMessage(HistoryHandler.RECORDS, records).sendToTarget();
			} catch (RuntimeException e) {
				page.handler.obtainMessage(HistoryHandler.FAILED, e).sendToTarget();
			}
		}
	}

	/** The same fetch, once the sign-in that run() heard has ended. */
	static final class RefreshHistoryTask extends LoadHistoryTask {
		RefreshHistoryTask(ChargeHistoryActivity page) {
			super(page);
		}
	}
}
