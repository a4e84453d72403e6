/*
 * A themed dialog with three layouts, chosen by which strings are given: a single OK button
 * labelled by title, a left/right button pair, or, when all three are empty, a clickable pay area.
 * Every clickable part routes to one CommonDialogListener, which by default only dismisses, and
 * the back key also goes through that listener.
 */
package com.letv.tv.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.letv.tv.R;

public class CommonDialog extends Dialog implements View.OnClickListener {

	private TextView dialogTitle;
	private TextView dialogMessage;
	private TextView shadow;
	private Button mBtnOK;
	private Button mTwoBtnOK;
	private Button mTwoBtnCancel;
	private Context mContext;
	private CommonDialogListener mOnClick;

	private ViewGroup dialogUnpaidParent;
	private TextView payIcon;
	private TextView payName;
	private TextView quickIcon;
	private TextView payMothod;

	public CommonDialog(Context context) {
		// Passing three empty strings selects the pay-area layout.
		this(context, R.style.CommenDialog, "", "", "");
	}

	/**
	 * The title argument becomes the label of the single OK button, not the dialog heading;
	 * setDialogTitle sets the heading.
	 */
	public CommonDialog(Context context, String title) {
		this(context, R.style.CommenDialog, title, "", "");
	}

	public CommonDialog(Context context, String leftBtnName, String rightBtnName) {
		this(context, R.style.CommenDialog, "", leftBtnName, rightBtnName);
	}

	/**
	 * Every public constructor comes here with the CommenDialog style.
	 */
	private CommonDialog(Context context, int theme, String title, String leftBtnName, String rightBtnName) {
		super(context, theme);
		setupViews(context, title, leftBtnName, rightBtnName);
	}

	protected void setupViews(Context context, String title, String leftBtnName, String rightBtnName) {
		mContext = context;

		setContentView(R.layout.common_diaog);

		dialogTitle = (TextView) findViewById(R.id.dialogTitle);
		dialogMessage = (TextView) findViewById(R.id.dialogMessage);
		shadow = (TextView) findViewById(R.id.shadow);
		mBtnOK = (Button) findViewById(R.id.commonOK);
		mTwoBtnOK = (Button) findViewById(R.id.commonTwoOK);
		mTwoBtnCancel = (Button) findViewById(R.id.commonTwoCancel);

		// An empty label makes its button INVISIBLE rather than GONE, so the button keeps its
		// space in the layout.
		showShadow(title, leftBtnName, rightBtnName);
		showBtn(mBtnOK, title);
		showBtn(mTwoBtnOK, leftBtnName);
		showBtn(mTwoBtnCancel, rightBtnName);

		mTwoBtnOK.setText(leftBtnName);
		mTwoBtnCancel.setText(rightBtnName);

		mBtnOK.setOnClickListener(this);
		mTwoBtnOK.setOnClickListener(this);
		mTwoBtnCancel.setOnClickListener(this);

		// Same all-empty test as showShadow. Only in that case are the pay views looked up, so
		// otherwise they stay null.
		if (TextUtils.isEmpty(title) && TextUtils.isEmpty(leftBtnName) && TextUtils.isEmpty(rightBtnName)) {
			dialogUnpaidParent = (ViewGroup) findViewById(R.id.dialogUnpaidParent);
			dialogUnpaidParent.setOnClickListener(this);
			dialogUnpaidParent.setVisibility(View.VISIBLE);
			payIcon = (TextView) findViewById(R.id.payIcon);
			payName = (TextView) findViewById(R.id.payName);
			quickIcon = (TextView) findViewById(R.id.quickIcon);
			payMothod = (TextView) findViewById(R.id.payMothod);
		}

		// A default listener is always installed, so clicks and back dismiss the dialog until
		// setCommonDialogListener replaces it.
		setCommonDialogListener(new CommonDialogListenerDefault());
	}

	private void showShadow(String title, String leftBtnName, String rightBtnName) {
		if (TextUtils.isEmpty(title) && TextUtils.isEmpty(leftBtnName) && TextUtils.isEmpty(rightBtnName)) {
			shadow.setVisibility(View.INVISIBLE);
		} else {
			shadow.setVisibility(View.VISIBLE);
		}
	}

	private void showBtn(TextView btnOk, String text) {
		if (!TextUtils.isEmpty(text)) {
			btnOk.setText(text);
			btnOk.setVisibility(View.VISIBLE);
		} else {
			btnOk.setVisibility(View.INVISIBLE);
		}
	}

	public void setDialogTitle(int title) {
		dialogTitle.setText(title);
	}

	public void setDialogTitle(CharSequence title) {
		dialogTitle.setText(title);
	}

	public void setDialogMessage(int message) {
		dialogMessage.setText(message);
	}

	public void setDialogMessage(String message) {
		dialogMessage.setText(message);
	}

	public boolean isPay() {
		// True when the pay area was never set up (some label was given) or when it is visible.
		return dialogUnpaidParent == null || dialogUnpaidParent.getVisibility() == View.VISIBLE;
	}

	@Override
	public void onBackPressed() {
		// super is not called, so back closes the dialog only if the listener does so; with a null
		// listener back does nothing.
		if (mOnClick != null) {
			mOnClick.onBackClick();
		}
	}

	@Override
	public void onClick(View v) {
		if (mOnClick != null) {
			// The pay area and both OK buttons share one callback; views with any other id are
			// ignored.
			switch (v.getId()) {
			case R.id.commonOK:
			case R.id.dialogUnpaidParent:
			case R.id.commonTwoOK:
				mOnClick.onButtonOKClick();
				break;

			case R.id.commonTwoCancel:
				mOnClick.onButtonCancelClick();
				break;
			}
		}
	}

	public interface CommonDialogListener {
		void onButtonOKClick();

		void onButtonCancelClick();

		void onBackClick();
	}

	public class CommonDialogListenerDefault implements CommonDialogListener {
		@Override
		public void onButtonOKClick() {
			dismiss();
		}

		@Override
		public void onButtonCancelClick() {
			dismiss();
		}

		@Override
		public void onBackClick() {
			dismiss();
		}
	}

	public void setCommonDialogListener(CommonDialogListener listener) {
		mOnClick = listener;
	}
}
