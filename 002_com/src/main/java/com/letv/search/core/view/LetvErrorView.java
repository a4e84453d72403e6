/*
 * An error panel that shows an icon, a message and one or two buttons, chosen by error code.
 * DATA_ERROR shows a single retry button; NET_ERROR shows a network-settings button plus a retry
 * button. The children are inflated in onFinishInflate, so setErrorCode, the click setters and
 * requestFocusOfRetry must only run after inflation. A click records the pressed button and passes
 * the current error code to the caller's listener. D-pad presses that find no next focus are
 * handed to a FocusListener.
 */
package com.letv.search.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.log.Logger2;
import com.letv.core.scaleview.ScaleLinearLayout;
import com.letv.search.core.R;
import com.letv.search.core.listener.FocusListener;
import com.letv.search.core.tools.FocusUtil;

public class LetvErrorView extends ScaleLinearLayout {

	public static final int DATA_ERROR = 1;
	public static final int NET_ERROR = DATA_ERROR + 1;

	int mErrorCode;
	View mCurrentBtn;

	private FocusListener mFocusListener;

	private ImageView mIcon;
	private TextView mMsgText;
	private TextView mLeftBtn;
	private TextView mRightBtn;

	private Logger2 mLogger = new Logger2("LetvErrorView");

	public LetvErrorView(Context context) {
		super(context, null);
	}

	public LetvErrorView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	public LetvErrorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mLogger.info("init view");
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// On key down, an arrow key first tries FocusUtil.findNextFocus. Only when that fails and
		// a listener is set is the event reported and consumed; otherwise it falls through to
		// normal dispatch.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_DPAD_UP:
				if (!(FocusUtil.findNextFocus(this, FOCUS_UP))
						&& mFocusListener != null) {
					mFocusListener.onFocusSearchFail(this, FOCUS_UP);
					return true;
				}
				break;

			case KeyEvent.KEYCODE_DPAD_DOWN:
				if (!(FocusUtil.findNextFocus(this, FOCUS_DOWN))
						&& mFocusListener != null) {
					mFocusListener.onFocusSearchFail(this, FOCUS_DOWN);
					return true;
				}
				break;

			case KeyEvent.KEYCODE_DPAD_LEFT:
				if (!(FocusUtil.findNextFocus(this, FOCUS_LEFT))
						&& mFocusListener != null) {
					mFocusListener.onFocusSearchFail(this, FOCUS_LEFT);
					return true;
				}
				break;

			case KeyEvent.KEYCODE_DPAD_RIGHT:
				if (!(FocusUtil.findNextFocus(this, FOCUS_RIGHT))
						&& mFocusListener != null) {
					mFocusListener.onFocusSearchFail(this, FOCUS_RIGHT);
					return true;
				}
				break;

			default:
				break;
			}
		}

		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mLogger.info("onFinishInflate");
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View view = inflater.inflate(R.layout.letv_error_view, this);
		mIcon = (ImageView) view.findViewById(R.id.imgDataFail);
		mMsgText = (TextView) view.findViewById(R.id.txtDataFail);
		mLeftBtn = (TextView) view.findViewById(R.id.btn_left);
		mRightBtn = (TextView) view.findViewById(R.id.btn_right);
		// The left button is the default retry focus until a button is clicked.
		mCurrentBtn = mLeftBtn;
	}

	public boolean requestFocusOfRetry() {
		// Returns whichever button was last clicked, so retry focus returns to the button the user
		// pressed; if that button is now hidden, the left button takes focus instead.
		View target = mCurrentBtn.getVisibility() == View.VISIBLE ? mCurrentBtn : mLeftBtn;
		return target.requestFocus();
	}

	public void setErrorCode(int errorCode) {
		mErrorCode = errorCode;
		// Unknown codes are stored but leave the views unchanged.
		switch (mErrorCode) {
		case DATA_ERROR:
			mIcon.setImageResource(R.drawable.data_error_icon);
			mMsgText.setText(R.string.data_error);
			mLeftBtn.setText(R.string.btn_retry);
			// Hiding the right button makes requestFocusOfRetry fall back to the left button if
			// the right one was the last clicked.
			mRightBtn.setVisibility(View.GONE);
			break;

		case NET_ERROR:
			mIcon.setImageResource(R.drawable.net_error_icon);
			mMsgText.setText(R.string.net_error);
			mLeftBtn.setText(R.string.net_setting);
			mRightBtn.setVisibility(View.VISIBLE);
			mRightBtn.setText(R.string.btn_retry);
			break;

		default:
			break;
		}
	}

	public void setFocusListener(FocusListener listener) {
		mFocusListener = listener;
	}

	public void setOnLeftClickListener(final OnRetryClickListener listener) {
		// A null listener leaves any earlier click listener on the button in place.
		if (listener != null) {
			mLeftBtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Remembers the clicked button so requestFocusOfRetry can return focus to it.
					mCurrentBtn = v;
					listener.onBtnClick(mErrorCode);
				}
			});
		}
	}

	public void setOnRightClickListener(final OnRetryClickListener listener) {
		if (listener != null) {
			mRightBtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					mCurrentBtn = v;
					listener.onBtnClick(mErrorCode);
				}
			});
		}

	}

	/**
	 * Receives the error code that is current at click time, so one listener can tell which error
	 * case it is handling.
	 */
	public interface OnRetryClickListener {
		void onBtnClick(int errorCode);
	}
	
}
