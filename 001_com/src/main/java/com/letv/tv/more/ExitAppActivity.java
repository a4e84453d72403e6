/*
 * Shows an exit confirmation screen: a picture from a CMS request fills the image view, the
 * confirm button exits the app and the cancel button closes the page. onCreate binds the views
 * before starting the request, and onDestroy cancels any request still held.
 */
package com.letv.tv.more;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.letv.core.http.task.TaskCallBack;
import com.letv.core.http.simple.CommonResponse;
import com.letv.tv.LetvApplication;
import com.letv.tv.R;
import com.letv.core.base.BaseAppCompatActivity;
import com.letv.tv.common.base.LeAppInitUtils;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.core.model.CMSModel;
import com.letv.core.http.parameter.CMSParameter;
import com.letv.core.http.request.CMSRequest;

public class ExitAppActivity extends BaseAppCompatActivity implements View.OnClickListener {

	private LeFrescoImageView mExitPic;
	private CMSRequest mRequest;

	private View mBtnExitView;
	private View mBtnCancelView;

	/**
	 * A null view or model, or an empty list, leaves the image view untouched; otherwise only
	 * entry 0's image is used, and an empty URL is skipped.
	 */
	private void updateUI(CMSModel model) {
		if (mExitPic == null || model == null || model.getDataList() == null
				|| model.getDataList().size() <= 0) {
			return;
		}
		String pic = model.getDataList().get(0).getImg();
		if (!TextUtils.isEmpty(pic)) {
			FrescoUtils.loadImageUrl(pic, mExitPic);
		}
	}

	@Override
	public void onClick(View v) {
		// Confirm runs the user-exit step first and then exits the application; cancel only closes
		// this page.
		if (v.getId() == R.id.confirm_btn) {
			LeAppInitUtils.doExitAppByUser();
			LetvApplication.exitApp();
		} else if (v.getId() == R.id.cancel_btn) {
			closePage();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.le_act_exit_app);
		initView();
		initData();
		// Initial focus goes to the confirm button; initView must run before this or the field is
		// still null.
		mBtnExitView.requestFocus();
	}

	private void initView() {
		mExitPic = (LeFrescoImageView) findViewById(R.id.iv_pic);
		mBtnExitView = findViewById(R.id.confirm_btn);
		mBtnCancelView = findViewById(R.id.cancel_btn);

		mBtnExitView.setOnClickListener(this);
		mBtnCancelView.setOnClickListener(this);
	}

	private void initData() {
		// Any earlier request is cancelled before the field is replaced and its reference lost.
		if (mRequest != null) {
			mRequest.cancel();
		}

		mRequest = new CMSRequest(this, new TaskCallBack() {

			@Override
			public void callback(int errorCode, String url, String msg, Object object) {
				// The result is applied only when the page is still live, the error code is 0 and
				// the object is a CommonResponse, whose data is then cast to CMSModel.
				if (!isAbandoned() && errorCode == 0
						&& object instanceof CommonResponse) {
					CommonResponse response = (CommonResponse) object;
					updateUI((CMSModel) response.getData());
				}
			}
		});
		CMSParameter parameter = new CMSParameter(63);
		mRequest.execute(parameter.combineParams());
	}

	@Override
	protected void onDestroy() {
		if (mRequest != null) {
			mRequest.cancel();
		}
		super.onDestroy();
	}

}
