package com.letv.tv.activity;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.core.log.Logger;
import com.letv.core.task.TaskRunner;
import com.letv.tv.R;
import com.letv.tv.model.RechargeHistoryRecord;

import java.io.IOException;
import java.util.List;

/**
 * 充值记录列表
 */
public class ChargeHistoryActivity extends BaseActivity
		implements AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener,
		AccountManagerCallback<Bundle> {
	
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
	List<RechargeHistoryRecord> records;


	/**
	 * Fetched records are handed back through this handler rather than set directly by the task.
	 */
	final Handler handler = new HistoryHandler(this);

	LayoutInflater inflater;
	
	Activity attachedActivity;

	/**
	 * 拉取充值记录
	 */
	final void syncInBackground() {
		if (pluginHelper != null) {
			pluginHelper.resetFocus();
		}
		TaskRunner.execute(new LoadHistoryTask(this));

	}
	
	/**
	 * Reloads after the account flow in run() ends.
	 */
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
		// Inflated with no parent, so layout params from the container are not applied.
		rootView = inflater.inflate(R.layout.payhistory_main, null);
		historyList = (ListView) rootView.findViewById(R.id.payhistory_list);
		adapter = new HistoryAdapter(this);
		historyList.setAdapter(adapter);
		historyList.setOnItemSelectedListener(this);
		historyList.setOnItemClickListener(this);
		historyList.requestFocus();

		// 设置标题
		TextView title = (TextView) rootView.findViewById(R.id.my_letv_header_title);
		title.setText(R.string.chargehistory_title);
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		Rect rect = new Rect();
		arg1.getGlobalVisibleRect(rect);
		if (pluginHelper != null) {
			pluginHelper.setFocusRect(rect.left, rect.top, rect.width(), rect.height());
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

	@Override
	public void onResume() {
		log.info("onResume");
		super.onResume();
		// A hidden fragment does not reload on resume.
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

}
