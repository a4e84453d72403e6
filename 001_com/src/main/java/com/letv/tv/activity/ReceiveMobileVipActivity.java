/*
 * Lets the user claim a membership gift bound to the device. setData fills a grid with the pending
 * gifts held in the shared DeviceBindModel. Clicking a gift shows a notice dialog, and confirming
 * it calls requestDeviceBind, which shows a loading dialog and sends the id of the grid's selected
 * gift. On success the bind data is cleared, account info is refreshed, and a result panel with
 * the new end time highlighted replaces the list. On failure, a kicked-out error leads to a dialog
 * that closes the page; any other error shows a failure dialog whose retry sends the request
 * again.
 */
package com.letv.tv.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.http.simple.CommonResponse;
import com.letv.core.utils.FocusViewUtil;
import com.letv.core.view.PageGridView;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.lib.core.login.LeLoginUtils;
import com.letv.login.http.model.ReceiveDeviceBindResultModel;
import com.letv.core.http.bean.ReceiveVipModel;
import com.letv.login.http.parameter.ReceiveDeviceBindParameter;
import com.letv.login.http.request.ReceiveDeviceBindRequest;
import com.letv.core.http.bean.DeviceBindModel;
import com.letv.tv.R;
import com.letv.tv.listener.ErrorCodeListener;
import com.letv.tv.utils.DeviceBindUtils;
import com.letv.tv.utils.ErrorCodeUtils;

import java.util.List;

public class ReceiveMobileVipActivity extends LetvBackActvity implements View.OnClickListener {

	private RelativeLayout mReceive_container;

	private RelativeLayout mReceive_result_container;

	private Button mBtn_completion;

	private TextView mResultTextView;

	private PageGridView mPageGridView;

	private ReceiveVipAdapter mAdapter;

	private List<ReceiveVipModel> mList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_receive_mobile_vip_layout);

		initView();
		setData();
	}

	/**
	 * Runs from the request callback only after a zero code and a non-null response.
	 */
	public void receiveVipSuccess(ReceiveDeviceBindResultModel model) {

		DeviceBindModel.getInstance().clearDeviceBindData();
		LeLoginUtils.updateAccountInfo();

		String content = getResources().getString(R.string.receive_result_content);
		// The end time is appended after the fixed label, and the span runs from the label's
		// length to the end, so only the time is coloured. For example, a 5-character label and a
		// 10-character time colour characters 5 to 14.
		SpannableString ss = new SpannableString(content + model.getEndTime());
		ForegroundColorSpan coloSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_cb7c24));
		ss.setSpan(coloSpan, content.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mResultTextView.setText(ss);
		// Swaps the list for the result panel and focuses the completion button, whose click only
		// finishes the page.
		mReceive_container.setVisibility(View.GONE);
		mReceive_result_container.setVisibility(View.VISIBLE);
		mBtn_completion.requestFocus();
	}

	public void receiveVipFaliure(int code, final String msg, String errorCode) {
		ErrorCodeUtils.handlerErrorCodeForSelf(this, code, errorCode, msg, new ErrorCodeListener() {

			@Override
			public void OnErrorCode(String dialogCode, String dialogMsg) {
				// Compares the code the handler resolves against SUC009's resource; that case
				// shows a dialog whose button finishes the page.
				if (ErrorCodeUtils.ErrorCodeEnum.SUC009.getResource().equals(dialogCode)) {
					ErrorCodeUtils.handleUserKickOut(dialogMsg, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					});

				} else {
					// The failure dialog uses the request's own msg rather than dialogMsg, and its
					// retry sends the currently selected gift again.
					DeviceBindUtils.showFalureDialog(ReceiveMobileVipActivity.this, msg, new DeviceBindUtils.RetryCallBack() {

						@Override
						public void retry() {
							requestDeviceBind();
						}
					});
				}
			}
		}, 1);
	}

	private void setData() {
		// The adapter and requestDeviceBind share this list reference; requestDeviceBind indexes
		// into it by grid position.
		mList = DeviceBindModel.getInstance().getPresentDeviceBinds();
		mAdapter = new ReceiveVipAdapter(mList);

		mPageGridView.setAdapter(mAdapter);
		mPageGridView.setSelection(0);
		FocusViewUtil.bindFocusView(this);
	}

	private void initView() {
		mReceive_container = (RelativeLayout) findViewById(R.id.receive_container);
		mReceive_result_container = (RelativeLayout) findViewById(R.id.receive_result_container);
		mResultTextView = (TextView) findViewById(R.id.text_result_content);
		mBtn_completion = (Button) findViewById(R.id.btn_receive_completion);
		mBtn_completion.setOnClickListener(this);
		// The result panel starts hidden and is shown only after a successful claim.
		mReceive_result_container.setVisibility(View.GONE);
		mPageGridView = (PageGridView) findViewById(R.id.receive_list);
	}

	@SuppressWarnings("unchecked")
	public void requestDeviceBind() {
		DeviceBindUtils.showLoadingDialog(ReceiveMobileVipActivity.this);

		TaskCallBack callBack = new TaskCallBack() {

			@Override
			public void callback(int code, String msg, String errorCode, Object obj) {
				// The loading dialog is hidden first, on every outcome.
				DeviceBindUtils.hidenLoadingDialog(ReceiveMobileVipActivity.this);

				if (code == 0 && obj != null) {
					ReceiveDeviceBindResultModel model = ((CommonResponse<ReceiveDeviceBindResultModel>) obj).getData();
					receiveVipSuccess(model);
				} else {
					receiveVipFaliure(code, msg, errorCode);
				}
			}
		};

		// Takes the gift from the grid's selected position rather than from the clicked view. This
		// requires a non-empty list and a selected position inside it that matches the item the
		// user clicked.
		int presentId = mList.get(mPageGridView.getSelectedItemPosition()).getId();
		new ReceiveDeviceBindRequest(this, callBack).execute(new ReceiveDeviceBindParameter(presentId).combineParams());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_receive_completion:
			finish();
			break;
		// Rows register this activity as their click listener in loadInformation, and a row click
		// lands in this case; the negative button does nothing, leaving the list as it is.
		case R.id.item:
			DeviceBindUtils.showReceiveNoticeDialog(this, new DeviceBindUtils.CallBack() {

				@Override
				public void onClickPositionButtion() {
					requestDeviceBind();
				}

				@Override
				public void onClickNegativeButtion() {

				}
			});

			break;
		}
	}

	class ReceiveVipAdapter extends BaseAdapter {
		private List<ReceiveVipModel> mDatas;

		public ReceiveVipAdapter(List<ReceiveVipModel> list) {
			mDatas = list;
		}

		@Override
		public int getCount() {
			// A null list shows an empty grid; getItem and loadInformation do not check for null
			// and are only reached for positions below this count.
			return mDatas == null ? 0 : mDatas.size();
		}

		@Override
		public Object getItem(int position) {
			return mDatas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertview, ViewGroup parent) {
			ViewHolder holder = null;
			// Only new rows are inflated and given a holder; recycled rows keep the holder stored
			// in their tag, which loadInformation reads back.
			if (null == convertview) {
				holder = new ViewHolder();
				convertview = LayoutInflater.from(ReceiveMobileVipActivity.this).inflate(R.layout.layout_receive_vip_item, null);
				holder.title = (TextView) convertview.findViewById(R.id.title);
				holder.activeDate = (TextView) convertview.findViewById(R.id.active_date);
				holder.availableDuration = (TextView) convertview.findViewById(R.id.avai_duration);
				holder.originalProduct = (TextView) convertview.findViewById(R.id.orginal_product);
				convertview.setTag(holder);
			}

			loadInformation(convertview, position);
			return convertview;
		}

		private void loadInformation(View convertview, int position) {
			ReceiveVipModel model = mDatas.get(position);
			ViewHolder holder = (ViewHolder) convertview.getTag();
			holder.title.setText(model.getTitle());
			holder.activeDate.setText(String.format(getResources().getString(R.string.active_date), model.getActiveTime()));
			// The available time is turned into a string by concatenation before it is formatted
			// into the template.
			handleAvaiDuationText(holder.availableDuration, "" + model.getAvailableTime());
			holder.originalProduct.setText(String.format(getResources().getString(R.string.orignal_product),
					model.getPresentProductName()));
			holder.position = position;
			// Sets the listener again on every bind, so recycled rows keep routing clicks to
			// onClick.
			convertview.setOnClickListener(ReceiveMobileVipActivity.this);
		}

		private void handleAvaiDuationText(TextView textView, String duation) {
			String content = String.format(getResources().getString(R.string.avai_duration), duation);
			SpannableString ss = new SpannableString(content);
			ForegroundColorSpan coloSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_cb7c24));
			// Colours the last duration-length-plus-one characters of the formatted text; with a
			// duration of "30", the final three characters are coloured. The template must
			// therefore end with the duration followed by one character.
			ss.setSpan(coloSpan, ss.length() - duation.length() - 1, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			textView.setText(ss);
		}
	}

	/**
	 * Holds a row's text views between binds so findViewById runs only when the row is first
	 * inflated; position is rewritten on each bind.
	 */
	static class ViewHolder {
		TextView title;
		TextView activeDate;
		TextView availableDuration;
		TextView originalProduct;
		int position;
	}

}
