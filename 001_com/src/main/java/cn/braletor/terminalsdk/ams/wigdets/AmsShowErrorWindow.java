/*
 * Shows a full-screen black dialog over the top activity with an authorization message and one
 * action button, and keeps it up until its level allows it to close. showDialog builds the views
 * and picks the button text by level: fixed text at levels 1 and 2, a sixty-second countdown at
 * level 3 driven by CloseCountdownTimer through handler and DialogMessageCallback. When no
 * activity is on top, showDialog keeps the bean instead of showing a dialog. isShow moves the
 * dialog when the top activity changes. dismissDialog either reshows the held dialog or, once a
 * listener has cleared floatDialog, tears everything down.
 */
package cn.braletor.terminalsdk.ams.wigdets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.braletor.terminalsdk.ams.AmsClient;
import cn.braletor.terminalsdk.base.CibnBase;
import cn.braletor.terminalsdk.base.config.Constant;
import cn.braletor.terminalsdk.base.utils.ActivityProxy;
import cn.braletor.terminalsdk.base.utils.ApolloUtils;
import cn.braletor.terminalsdk.base.utils.DisplayUtils;
import cn.braletor.terminalsdk.base.utils.Lg;
import cn.braletor.terminalsdk.bean.AmsAuthResultBean;

public class AmsShowErrorWindow {

	public interface CloseShieldLisitener {
		void onCloseShield();
	}

	private static AmsShowErrorWindow instance = null;
	final String TAG = AmsShowErrorWindow.class.getSimpleName();
	private AmsAuthResultBean amsAuthResultBean;

	/**
	 * Lazily creates the one shared instance, with a second null check under the class lock, so
	 * all callers share the dialog state below.
	 */
	public static AmsShowErrorWindow getInstance() {
		if (instance == null) {
			synchronized (AmsShowErrorWindow.class) {
				if (instance == null) {
					instance = new AmsShowErrorWindow();
				}
			}
		}
		return instance;
	}

	public void init(Context context, AmsAuthResultBean amsAuthResultBean) {
		showDialog(context, amsAuthResultBean, false);
	}

	/**
	 * isClosable sets the button color and what dismissDialog does at teardown: call the close
	 * listener when true, end the process when false. The two-argument init passes false.
	 */
	public void init(Context context, AmsAuthResultBean amsAuthResultBean,
			boolean isClosable) {
		showDialog(context, amsAuthResultBean, isClosable);
	}

	CibnFloatDialog floatDialog = null;
	private boolean closable = false;
	private boolean showing = false;

	/**
	 * A null context falls back to the top activity for building the views. The dialog is attached
	 * to the top activity read further down, and when there is none the bean is kept so isShow can
	 * show it later.
	 */
	private void showDialog(Context context, AmsAuthResultBean amsAuthResultBean,
			boolean isClosable) {
		closable = isClosable;
		if (context == null) {
			context = ActivityProxy.getTopAcitivty();
		}
		Log.d(TAG, "cibnFloatDialog is null+" + context);
		TextView messageView = new TextView(context);
		messageView.setText(amsAuthResultBean.getMessage());

		messageView.setLineSpacing(DisplayUtils.getPxOnHDpi(28), 1.0f);
		// The id must be set before the button's BELOW rule reads it; otherwise the button would
		// not be placed under the message.
		messageView.setId(messageViewId);
		messageView.setTextColor(Color.parseColor("#e6FFFFFF"));
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
		                        DisplayUtils.getPxOnHDpi(46));

		int value = DisplayUtils.getPxOnHDpi(50);
		// RoundRectShape takes eight radii, an x and y pair for each of the four corners, all
		// equal here.
		cornerRadii = new float[] { value, value, value, value, value, value,
                                    value, value, };
		innerRect = new RectF(0, 0, 0, 0);
		innerRadii = new float[] { 0, 0, 0, 0, 0, 0, 0, 0 };

		RoundRectShape roundRectShape = new RoundRectShape(cornerRadii,
		                                innerRect, innerRadii);
		ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
		// A closable dialog gets a solid blue button; otherwise the button is half-transparent
		// white.
		if (isClosable) {
			shapeDrawable.getPaint().setColor(Color.parseColor("#477EF3"));
		} else {
			shapeDrawable.getPaint().setColor(Color.parseColor("#80ffffff"));
		}
		shapeDrawable.getPaint().setStyle(Paint.Style.FILL);

		RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
		    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		buttonParams.addRule(RelativeLayout.BELOW, messageView.getId());
		buttonParams.setMargins(0, DisplayUtils.getPxOnHDpi(150), 0, 0);
		// 自定义dialog按钮
		actionButton = new Button(context);
		actionButton.setAllCaps(false);// 设置英文大写时显示原样

		// Levels 1 and 2 stop any running countdown. Level 3 starts a timer only if none exists,
		// so showing the dialog again continues the same countdown.
		if (amsAuthResultBean.getLevel() == 1) {
			cancelCountdown();
			actionButton.setText("返回应用");
		} else if (amsAuthResultBean.getLevel() == 2) {
			cancelCountdown();
			actionButton.setText("按返回键退出应用");
		} else if (amsAuthResultBean.getLevel() == 3) {
			Log.d(TAG, "Constant.isFirst-------->" + Constant.isFirst);
			// Constant.isFirst is true only until the first level 3 timer starts. Later shows use
			// remainingSeconds, which DialogMessageCallback updates on each tick; for example, the
			// button reads 42s when the dialog is reshown with 42 seconds left.
			if (Constant.isFirst) {
				setButtonText("60s后应用将关闭");
			} else {
				setButtonText((remainingSeconds) + "s后应用将关闭");
			}
			if (countDownTimer == null) {
				Constant.isFirst = false;
				countDownTimer = new CloseCountdownTimer(this);
				countDownTimer.start();
			}
		}
		actionButton.setTextColor(Color.parseColor("#e6FFFFFF"));
		actionButton.setWidth(DisplayUtils.getPxOnHDpi(400));
		actionButton.setHeight(DisplayUtils.getPxOnHDpi(90));
		actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
		                         DisplayUtils.getPxOnHDpi(42));

		actionButton.setBackground(shapeDrawable);
		actionButton.setOnClickListener(new DialogCloseListener(this));

		actionButton.setOnKeyListener(new DialogKeyListener(this,
		                                                    amsAuthResultBean));

		RelativeLayout.LayoutParams messageParams = new RelativeLayout.LayoutParams(
		    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		messageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		messageParams.setMargins(DisplayUtils.getPxOnHDpi(160),
		                         DisplayUtils.getPxOnHDpi(304),
		                         DisplayUtils.getPxOnHDpi(160), 0);

		RelativeLayout.LayoutParams tvParams = new RelativeLayout.LayoutParams(
		    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		RelativeLayout relativeLayout = new RelativeLayout(context);
		relativeLayout.setLayoutParams(tvParams);
		relativeLayout.setBackgroundColor(Color.BLACK);
		relativeLayout.addView(messageView, messageParams);
		relativeLayout.addView(actionButton, buttonParams);
		Lg.d(TAG, "createDialogView ----> cibnFloatDialog is no null");

		// The same timestamp is stored on the dialog and given to the dismiss listener, so
		// dismissDialog can tell whether a dismissal belongs to the dialog currently held.
		activity = ActivityProxy.getTopAcitivty();
		if (activity != null) {
			floatDialog = new CibnFloatDialog.Builder(activity)
			.create(relativeLayout);
			floatDialog.show();
			long time = System.currentTimeMillis();
			floatDialog.time = time;
			floatDialog.level = amsAuthResultBean.getLevel();
			floatDialog.amsAuthResultBean = amsAuthResultBean;
			floatDialog.setOnDismissListener(new DialogDismissListener(this,
			                                 time));
		} else {
			this.amsAuthResultBean = amsAuthResultBean;
		}
		showing = true;
		AmsClient.getInstance().setShowMsg();
	}

	private Button actionButton;

	final void setButtonText(String text) {
		if (actionButton != null && text != null) {
			actionButton.setText(text);
		}
	}

	private CloseShieldLisitener closeShieldListener;
	private CountDownTimer countDownTimer;
	private Activity activity = null;
	private int messageViewId = 1000;
	/**
	 * Seconds last shown by the countdown, starting at 60.
	 */
	int remainingSeconds = 60;// 剩余时间
	/**
	 * These values match the literals in CloseCountdownTimer and DialogMessageCallback: 60 s in
	 * total, 985 ms ticks, what 2000 for a tick and 1000 for the finish.
	 */
	final private long TIME = 60 * 1000;
	final private long tickInterval = 985L;
	final private int SUCCESS = 2000;
	final private int finishWhat = 1000;
	float[] cornerRadii = null;
	private RectF innerRect = null;
	private float[] innerRadii = null;

	/**
	 * When the held activity is null, finishing, or of another class than the top one, a held
	 * dialog is rebuilt over the new top activity through dismissDialog. If there is no dialog, a
	 * bean parked for lack of an activity is shown now from a copy. Exceptions here are dropped.
	 */
	public void isShow() {
		if (showing) {
			Activity activity = ActivityProxy.getTopAcitivty();
			try {
				if (this.activity == null || this.activity.isFinishing()
				        || activity != null
				        && !this.activity.getClass().getName()
				        .equals(activity.getClass().getName())) {
					if (floatDialog != null) {
						Lg.d(TAG, "dismiss-------cibnFloatDialog.time-->"
						           + floatDialog.time);
						dismissDialog(floatDialog.time);
					}else if (amsAuthResultBean != null) {
						showDialog(CibnBase.mContext, new AmsAuthResultBean(amsAuthResultBean), closable);
						amsAuthResultBean = null;
					}
				}
			} catch (Exception e) {

			}
			if (floatDialog != null && floatDialog.isShowing()) {
				AmsClient.getInstance().setShowMsg();
			}
		}
	}

	public boolean isShowDialog() {
		return showing;
	}

	/**
	 * A matching time means the held dialog closed without being cleared, so it is shown again
	 * over the top activity; a stale time does nothing. Only when a listener has set floatDialog
	 * to null does this tear down: cancel the countdown, then notify the close listener or finish
	 * all activities and kill the process.
	 */
	final void dismissDialog(long time) {
		if (floatDialog != null) {
			Lg.d(TAG, "dismiss-------time-->" + time
			           + "cibnFloatDialog.time---->" + floatDialog.time);

			if (floatDialog.time == time) {
				showDialog(CibnBase.mContext, floatDialog.amsAuthResultBean, closable);
			}
		} else {
			showing = false;
			activity = null;
			floatDialog = null;
			cancelCountdown();
			Lg.d(TAG, "dismiss-------isClosable-->" + closable);
			if (closable) {
				if (closeShieldListener != null) {
					closeShieldListener.onCloseShield();
				}
			} else {
				Log.d(TAG, "dismiss-------System.exit-->");
				ApolloUtils.finishAllAcitivity();// 关掉Activity
				android.os.Process.killProcess(android.os.Process.myPid());// 杀进程
				System.exit(0);
			}
		}
	}

	public void closeShield(CloseShieldLisitener listener) {
		this.closeShieldListener = listener;
	}

	Handler handler = new Handler(new DialogMessageCallback(this));

	/**
	 * Nulling the timer lets the next level 3 show create and start a fresh one.
	 */
	final void cancelCountdown() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}

}
