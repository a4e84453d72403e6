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

import com.letv.core.task.TaskRunner;
import com.letv.tv.R;
import com.letv.tv.model.ConsumptionData;
import com.letv.core.model.PageCommonResponse;

import java.io.IOException;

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
	PageCommonResponse<ConsumptionData> records;


	final Handler handler = new ConsumeHandler(this);

	LayoutInflater inflater;
	
	Activity attachedActivity;

	/**
	 * 拉取消费记录
	 */
	final void syncInBackground() {
		if (pluginHelper != null) {
			pluginHelper.resetFocus();
		}
		// Loading starts from onStart, so it runs on every start, not on resume.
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
		super.onResume();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		syncInBackground();
	}
	@Override
	public void run(AccountManagerFuture<Bundle> result) {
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

}
