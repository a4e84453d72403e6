/*
 * Displays an about page filled from the first entry of a CMS response: a description text and two
 * picture-and-name pairs. onCreate binds the views before the request starts, and onDestroy
 * cancels it. The menu key also toggles an IP looping switch through LeHttpTools, accepting at
 * most one toggle per two seconds and showing a toast for the new state.
 */
package com.letv.tv.more;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.letv.core.http.task.TaskCallBack;
import com.letv.core.base.BaseActivity;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.utils.LeHttpTools;
import com.letv.tv.R;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.core.model.CMSModel;
import com.letv.core.http.parameter.CMSParameter;
import com.letv.core.http.request.CMSRequest;
import com.letv.tv.uidesign.LetvToast;

public class LeAboutUsActivity extends BaseActivity {

	private LeFrescoImageView mLeftPic;
	private LeFrescoImageView mRightPic;

	private TextView mContent;
	private TextView mLeftName;
	private TextView mRightName;
	private CMSRequest mRequest;

	/**
	 * A null model or empty list leaves the views untouched; otherwise entry 0 supplies the short
	 * description, img and name for the left pair, and pic1 and sub name for the right pair.
	 */
	private void updateUI(CMSModel model) {
		if (model == null || model.getDataList() == null || model.getDataList().size() <= 0) {
			return;
		}
		CMSModel.DataListBean data = model.getDataList().get(0);
		mContent.setText(data.getShortDesc());

		FrescoUtils.loadImageUrl(data.getImg(), mLeftPic);
		mLeftName.setText(data.getName());

		FrescoUtils.loadImageUrl(data.getPic1(), mRightPic);
		mRightName.setText(data.getSubName());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.le_act_about_us);
		initView();
		initData();
	}

	private void initView() {
		mContent = (TextView) findViewById(R.id.tv_content);
		mLeftPic = (LeFrescoImageView) findViewById(R.id.pic_left);
		mLeftName = (TextView) findViewById(R.id.pic_left_name);
		mRightPic = (LeFrescoImageView) findViewById(R.id.pic_right);
		mRightName = (TextView) findViewById(R.id.pic_right_name);
	}

	private void initData() {
		if (mRequest != null) {
			mRequest.cancel();
		}
		mRequest = new CMSRequest(this, new TaskCallBack() {

			@Override
			public void callback(int errorCode, String url, String msg, Object object) {
				// The result is applied only when the page is live, the error code is 0 and the
				// object is a CommonResponse.
				if (!isAbandoned() && errorCode == 0
						&& object instanceof CommonResponse) {
					CommonResponse response = (CommonResponse) object;
					updateUI((CMSModel) response.getData());
				}
			}
		});
		CMSParameter parameter = new CMSParameter(65);
		mRequest.execute(parameter.combineParams());
	}

	@Override
	protected void onDestroy() {
		if (mRequest != null) {
			mRequest.cancel();
		}
		super.onDestroy();
	}

	/**
	 * Time of the last accepted menu toggle; starting at 0 lets the first press through.
	 */
	private long mIpLoopingChangedTime = 0;
	private static final int PRESS_KEY_VALIDATE_TIME = 2 * 1000;

	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_MENU) {// 点击menu切换
			long nowTime = System.currentTimeMillis();
			// Example: presses at 10000 ms, 11500 ms and 12100 ms toggle, are ignored (1500 is not
			// over 2000), and toggle again (2100 is over 2000). Only accepted presses reset the
			// timer.
			if (nowTime - mIpLoopingChangedTime > PRESS_KEY_VALIDATE_TIME) {
				mIpLoopingChangedTime = nowTime;
				if (LeHttpTools.isIpLoopOpen()) {
					LeHttpTools.doCloseIpLoopingStatusByUser();
					LetvToast.showToast("Ip轮训已关闭");
				} else {
					LeHttpTools.doOpenIpLoopingStatusByUser();
					LetvToast.showToast("Ip轮训已开启");
				}
			}
		}

		// The key still reaches the base class whether or not it toggled anything.
		return super.onKeyUp(keyCode, event);
	};

}
