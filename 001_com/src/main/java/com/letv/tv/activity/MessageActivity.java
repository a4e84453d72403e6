/*
 * Lists stored messages in a paged grid, newest first. onCreate binds the views, reads the
 * referring page id, reports a page view and then loads messages. getMessagesFromProvider fills
 * mMessageData from a content provider query sorted by time descending, trimMessages keeps the
 * first 20, and the list is handed to MessageAdapter. With no rows, a no-data text replaces the
 * page indicator. Clicks passed from the adapter open the download screen, and left or right page
 * moves scroll the grid one page at a time.
 */
package com.letv.tv.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.letv.core.activity.ContentPageInterface;
import com.letv.core.log.Logger;
import com.letv.core.view.PageGridView;
import com.letv.tv.R;
import com.letv.tv.adapter.MessageAdapter;
import com.letv.tv.lib.statistic.model.PvDataModel;
import com.letv.tv.lib.statistic.utils.ReportTools;
import com.letv.tv.model.MessageModel;
import com.letv.tv.view.ChannelPageView;

import java.util.ArrayList;
import java.util.Iterator;

public class MessageActivity extends LetvBackActvity implements View.OnClickListener, ContentPageInterface,
		PageGridView.IListener {

	private static final String DOWNLOAD_ACTION = "com.letv.downloads.DownloadCqsd";
	/**
	 * Upper bound on messages kept after loading; because rows arrive newest first, the 20 newest
	 * remain.
	 */
	private static final int MAX_SIZE = 20;

	private Context mContext = null;
	private ArrayList<MessageModel> mMessageData = null;
	private MessageAdapter mMessageAdapter = null;
	private PageGridView mMessagesGrid = null;
	private TextView mNoDataText = null;
	private ChannelPageView mPageView = null;
	private String mPrePageId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		mContext = this;
		initView();
		initData();
		reportPVData();
		initMessages();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// The list is cleared and dropped only when it exists and holds something.
		if (null != mMessageData && 0 < mMessageData.size()) {
			mMessageData.clear();
			mMessageData = null;
		}

		super.onDestroy();
	}

	@Override
	public void onPageSelected(int selectItemIndex, int totalItemCount) {

		// The grid reports a zero-based index, which is shown one-based; with zero items the
		// no-data view is shown instead.
		if (totalItemCount > 0) {
			mPageView.show(true);
			mPageView.setPageIndexText(selectItemIndex + 1);
			mPageView.setTotalPageText(totalItemCount, true);
		} else {
			showNoResult();
		}
	}

	@Override
	public void onClick(View v) {
		// Every click routed here starts the same download screen on its first tab, whichever item
		// was clicked.
		Intent intent = new Intent();
		intent.setAction(DOWNLOAD_ACTION);
		Bundle bundle = new Bundle();
		bundle.putInt("TAB", 0);
		intent.putExtras(bundle);
		// Started in a new task; if no activity handles the action, the exception is caught and
		// only logged.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Logger.print("MessageActivity", "intent is not exist");
		}
	}

	private void initView() {
		mMessagesGrid = (PageGridView) findViewById(R.id.my_message_list);
		mNoDataText = (TextView) findViewById(R.id.my_message_nodata);
		mPageView = (ChannelPageView) findViewById(R.id.activity_message_page_layout);
		mMessagesGrid.setListener(this);
	}

	private void initData() {
		mPrePageId = getIntent().getStringExtra("report_pre_page_id_key");
	}

	private void reportPVData() {
		PvDataModel.PvDataModelBuilder builder = PvDataModel.getBuilder();
		// The referring page id read in initData is sent as the report's ref, so initData must run
		// first.
		ReportTools.reportPv(builder.tid("f").ct(2).cur_url("1000511").ref(mPrePageId).build());
	}

	private void initMessages() {
		getMessagesFromProvider();

		// mMessageData stays null when the query returned no cursor or no rows.
		if (null != mMessageData && 0 < mMessageData.size()) {
			trimMessages();

			mMessageAdapter = new MessageAdapter(mContext, mMessageData, this);
			mMessagesGrid.setAdapter(mMessageAdapter);
			showResult();
			focusFirstItem();
		} else {
			// Within this method mMessageAdapter is only assigned in the branch above, so on first
			// load it is null here.
			if (null != mMessageAdapter) {
				mMessageAdapter.clearMessages();
				mMessageAdapter.notifyDataSetChanged();
			}
			showNoResult();
		}
	}

	private void focusFirstItem() {
		// Focus moves only if the grid already has a child at index 0; otherwise nothing is
		// focused.
		View view = mMessagesGrid.getViewAt(0);
		if (null != view) {
			view.requestFocus();
		}
	}

	private void showResult() {
		mPageView.show(true);
		mNoDataText.setVisibility(View.INVISIBLE);
	}

	private void showNoResult() {
		mPageView.show(false);
		mNoDataText.setVisibility(View.VISIBLE);
	}

	// 从DB中获取数据
	private void getMessagesFromProvider() {
		Uri uri = Uri.parse("content://com.letv.tv.providers.messageprovider/message");
		Cursor cursor = mContext.getContentResolver().query(uri, null, null, null, " time DESC");

		// Columns are read by position 0 to 6 as id, title, content, type, type name, icon and
		// time, so the provider's column order must match.
		if (null != cursor && 0 < cursor.getCount()) {

			mMessageData = new ArrayList<MessageModel>();

			while (cursor.moveToNext()) {
				MessageModel message = new MessageModel();
				message.setId(cursor.getInt(0));
				message.setTitle(cursor.getString(1));
				message.setContent(cursor.getString(2));
				message.setType(cursor.getInt(3));
				message.setTypename(cursor.getString(4));
				message.setIcon(cursor.getString(5));
				message.setTime(cursor.getString(6));

				mMessageData.add(message);
			}
		}
		// The cursor is closed whether or not it had rows.
		if (null != cursor) {
			cursor.close();
		}
	}

	private void trimMessages() {
		if (null != mMessageData && MAX_SIZE < mMessageData.size()) {
			for (Iterator<MessageModel> it = mMessageData.iterator(); it.hasNext();) {
				MessageModel message = it.next();
				// The list shrinks as items are removed, but the next item's index stays at 20 or
				// more. With 25 messages, the items at positions 20 to 24 are removed one by one,
				// leaving 20.
				if (mMessageData.indexOf(message) >= MAX_SIZE) {
					it.remove();
				}
			}
		}
	}

	// 翻页处理
	@Override
	public void moveToNextPage(PageDirect direct) {

		// Page moves are ignored while the grid is not visible.
		if (mMessagesGrid.getVisibility() == View.VISIBLE) {
			switch (direct) {
			case PAGE_DIRECT_LEFT:
				mMessagesGrid.focusToPreviousPage();
				break;
			case PAGE_DIRECT_RIGHT:
				mMessagesGrid.focusToNextPage();
				break;
			default:
				break;
			}
		}
	}
}
