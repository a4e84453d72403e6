/*
 * Shows stored messages in a list. On every resume it queries the message content provider newest
 * first, copies each row into a MessageModel, keeps at most 20 and hands them to MeaasgeAdapter.
 * onCreateView has to run before onResume, because it looks up the title, empty-hint and list
 * views that onResume fills. When no rows come back, the list stops taking focus, the empty hint
 * is shown and a delayed task is posted on it. onDestroyView drops the cached list, so the next
 * onResume builds it again from the provider.
 */
package com.letv.tv.message.mymsg;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.tv.R;
import com.letv.tv.activity.BaseActivity;
import com.letv.tv.message.mymsg.adapter.MeaasgeAdapter;
import com.letv.tv.model.MessageModel;

import java.util.ArrayList;
import java.util.Iterator;

public class MyMessageManagment extends BaseActivity{
	/** 根view*/
	private View rootView = null;
	/** 外部传入的activity*/
	private Activity activity = null;
	/** 列表*/
	ListView listView = null;
	/** 列表的Adapter*/
	private MeaasgeAdapter adapter = null;
	/** 标题*/
	private TextView titleView = null;
	/** 没有消息时的显示提示*/
	private TextView noResultView = null;
	/** 消息列表*/
	private ArrayList<MessageModel> messages = null;
	/**
	 * 保存外部传入的activity
	 * @param activity
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept because onResume reads the content resolver and builds the adapter from this
		// activity, so onAttach has to come first.
		this.activity = activity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.my_message_managment_main, null);
		titleView = (TextView)rootView.findViewById(R.id.my_message_managment_title);
		noResultView = (TextView)rootView.findViewById(R.id.my_message_managment_noresult);
		listView = (ListView)rootView.findViewById(R.id.my_message_managment_listview);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		titleView.setText(R.string.my_letv_my_message);
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		//获取数据库数据
		Cursor cursor = activity.getContentResolver().query(Uri.parse("content://com.letv.tv.providers.messageprovider/message"), null, null, null, " time DESC");
		if (cursor != null) {
			messages = new ArrayList<MessageModel>();
			MessageModel model;
			while (cursor.moveToNext()) {
				model = new MessageModel();
				model.setId(cursor.getInt(0));
				model.setTitle(cursor.getString(1));
				model.setContent(cursor.getString(2));
				model.setType(cursor.getInt(3));
				model.setTypename(cursor.getString(4));
				model.setIcon(cursor.getString(5));
				model.setTime(cursor.getString(6));
				messages.add(model);
			}
			cursor.close();
			// Trims the list to its first 20 entries; with the time DESC order these are the
			// newest, so 25 rows leave the 20 most recent.
			if (messages.size() > 20) {
				Iterator<MessageModel> iterator = messages.iterator();
				while (iterator.hasNext()) {
					MessageModel message = iterator.next();
					if (messages.indexOf(message) >= 20) {
						iterator.remove();
					}
				}
			}
		}
		if (messages != null && messages.size() > 0) {
			noResultView.setVisibility(View.GONE);
			adapter = new MeaasgeAdapter(activity, messages);
			listView.setAdapter(adapter);
			listView.setFocusable(true);
			listView.requestFocus();
			listView.setSelection(0);
			listView.setOnItemSelectedListener(new MessageSelectListener(this, (byte) 0));
			listView.setOnItemClickListener(new MessageClickListener(this, (byte) 0));
			listView.setOnKeyListener(new MessageKeyListener(this, (byte) 0));
		} else {
			listView.setFocusable(false);
			noResultView.setVisibility(View.VISIBLE);
		}
		//没有消息时，延时执行提示任务
		if (noResultView.getVisibility() == View.VISIBLE) {
			noResultView.postDelayed(new ShowEmptyHintTask(this), 200);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (this.messages != null && this.messages.size() > 0) {
			this.messages.clear();
			this.messages = null;
		}
	}

	@Override
	public final View getContentView() {
		return null;
	}

}
