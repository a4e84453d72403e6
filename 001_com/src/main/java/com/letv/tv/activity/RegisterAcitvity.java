/*
 * Runs a three-step phone registration (number, password, activation code), each step a child of a
 * ViewFlipper, with an on-screen KeyBoardView typing into the visible field. Clicks validate input
 * on the main thread and hand server calls to TaskRunner runnables, which post view changes back
 * through the handler. Once a code is accepted, the steps chain: SubmitCodeRunnable saves the
 * login, then startAutoLogin, then AutoLoginRunnable, then AccountQueryRunnable, then
 * FollowUpRunnable, and finally handler message 200 shows the success step. phoneNumber, password,
 * registered and accountResponse are written by one step and read by later ones, and countdown
 * belongs to the -18 tick.
 */
package com.letv.tv.activity;

import android.os.Bundle;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.letv.core.exception.DataException;
import com.letv.core.task.TaskRunner;
import com.letv.core.utils.ResourceReleaser;
import com.letv.core.utils.StringUtils;
import com.letv.tv.LetvApp;
import com.letv.tv.R;
import com.letv.tv.dao.UserDAO;
import com.letv.tv.model.LetvUserCenterResponse;
import com.letv.tv.model.UserAccountResponse;
import com.letv.tv.plugin.callback.InputPageCallback;
import com.letv.pay.view.widget.keyboard.KeyBoardView;
import com.letv.tv.utils.LoginUtils;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * The page is the click listener for all six buttons. It is also the keyboard's InputPageCallback
 * once onActivityCreated hands it to the keyboard.
 */
public class RegisterAcitvity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener,
		InputPageCallback {
	EditText inputPassword;
	EditText inputCode;

	/**
	 * Created with the page, so its messages and posted runnables run on the looper of the thread
	 * that constructs the page; the worker runnables rely on it to touch views.
	 */
	final Handler handler = new RegisterHandler(this);

	private View rootView;
	UserAccountResponse accountResponse;
	KeyBoardView keyBoard;
	TextView headerTitle;
	ViewFlipper flipper;
	private Button nextPhoneButton;
	private Button backToPasswordButton;
	private Button backToPhoneButton;
	private EditText inputPhone;
	Button nextPasswordButton;
	Button getCodeButton;
	Button registButton;
	/**
	 * Seconds already counted in the resend countdown, from 0 up to 59. The 60th tick, the
	 * back-to-password click and message 200 zero it.
	 */
	int countdown;
	private long recordId;
	long vrsVideoInfoId;
	String code;
	boolean isSeries;
	private TextView successTip;
	/**
	 * Captured from the fields at click time; the background tasks read these copies, not the
	 * EditTexts.
	 */
	String phoneNumber;
	String password;
	String verifyCode;
	/** The account the register request made; the activation code's check signs it in. */
	LetvUserCenterResponse registered;

	/**
	 * Stores the username the server returned together with the number and password as typed. A
	 * DataException reaches SubmitCodeRunnable's catch, and no sign-in follows.
	 */
	static void saveAccount(RegisterAcitvity activity, LetvUserCenterResponse response) throws DataException {
		LoginUtils.saveLoginInfo(response.getUsername(), activity.phoneNumber, activity.password,
				activity.getActivity());
	}

	/**
	 * True when the date is past or cannot be read, so message 200 shows a validity date only when
	 * this is false.
	 */
	static boolean checkDate(String strDate) {
		return isDateInPast(strDate);
	}

	static void runFollowUpTask(RegisterAcitvity activity) {
		TaskRunner.execute(new FollowUpRunnable(activity));
	}

	/**
	 * The loading indicator goes up before the task starts. Message 200 or AutoLoginRunnable's
	 * failure path takes it down.
	 */
	static void startAutoLogin(RegisterAcitvity activity) {
		activity.getActivity();
		activity.showLoading();
		TaskRunner.execute(new AutoLoginRunnable(activity));
	}

	static void queryAccount(RegisterAcitvity activity) {
		TaskRunner.execute(new AccountQueryRunnable(activity));
	}

	/**
	 * Always returns 0.
	 */
	static int resetCountdown(RegisterAcitvity activity) {
		activity.countdown = 0;
		return 0;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.rootView = inflater.inflate(R.layout.my_letv_register_page, container, false);
		this.keyBoard = (KeyBoardView) this.rootView.findViewById(R.id.keyboard);
		this.headerTitle = (TextView) this.rootView.findViewById(R.id.my_letv_header_title);
		this.headerTitle.setText("注册 > 填写手机号码");

		Bundle bundle = getArguments();
		// The account page passes on its own arguments, which may be absent.
		if (bundle != null) {
			// Missing keys give the Bundle defaults: 0, null or false.
			this.recordId = bundle.getLong("ID");
			this.vrsVideoInfoId = bundle.getLong("vrsVideoinfoId");
			this.code = bundle.getString("code");
			this.isSeries = bundle.getBoolean("is_series");
		}

		this.inputPhone = (EditText) this.rootView.findViewById(R.id.input_phone);
		this.inputPassword = (EditText) this.rootView.findViewById(R.id.input_psw);
		this.inputCode = (EditText) this.rootView.findViewById(R.id.input_code);

		this.nextPhoneButton = (Button) this.rootView.findViewById(R.id.my_letv_register_next1);
		this.nextPasswordButton = (Button) this.rootView.findViewById(R.id.my_letv_register_next2);
		this.registButton = (Button) this.rootView.findViewById(R.id.my_letv_register_regist);
		this.backToPhoneButton = (Button) this.rootView.findViewById(R.id.my_letv_register_pre2);
		this.getCodeButton = (Button) this.rootView.findViewById(R.id.my_letv_register_get_code);
		this.backToPasswordButton = (Button) this.rootView.findViewById(R.id.my_letv_register_pre3);

		this.nextPhoneButton.setOnClickListener(this);
		this.nextPasswordButton.setOnClickListener(this);
		this.registButton.setOnClickListener(this);
		this.backToPhoneButton.setOnClickListener(this);
		this.getCodeButton.setOnClickListener(this);
		this.backToPasswordButton.setOnClickListener(this);
		this.successTip = (TextView) this.rootView.findViewById(R.id.success_tip);

		// showNext and showPrevious play these animations. The out-animation's start stops the
		// focus frame, and the in-animation's end moves it again.
		this.flipper = (ViewFlipper) this.rootView.findViewById(R.id.my_letv_login_flipper);
		Animation pushInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.push_left_in);
		Animation pushOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.push_left_out);
		pushInAnimation.setAnimationListener(new PushInAnimationListener(this));
		pushOutAnimation.setAnimationListener(new PushOutAnimationListener(this));
		this.flipper.setInAnimation(pushInAnimation);
		this.flipper.setOutAnimation(pushOutAnimation);

		return this.rootView;
	}

	public void onFocusChange(View v, boolean hasFocus) {
	}

	/**
	 * 请求倒计时
	 */
	final void syncInBackground() {
		// The resend button stays unclickable until the 60th tick re-enables it. The first tick is
		// sent with no delay, so the button shows 59 seconds at once.
		this.getCodeButton.setClickable(false);
		this.handler.sendEmptyMessage(-18);
	}

	public void onResume() {
		super.onResume();
		// Each return puts the focus on the first step's button, whatever step the flipper shows.
		requestFocusDelayed(this.nextPhoneButton);
		watchFocus(getView());
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.my_letv_register_next1:
			// The number must be non-empty, and matches() requires the whole string to be 1
			// followed by ten digits. For example, 13800000000 passes, while 2380000000 and
			// 1380000000 fail.
			this.phoneNumber = this.inputPhone.getText().toString();
			if (StringUtils.isEmpty(this.phoneNumber)) {
				showMessage("手机号码不能为空");
				break;
			}

			if (Pattern.compile("1[0-9]{10}").matcher(this.phoneNumber).matches()) {
				// The flip to the password step happens only inside this task, after the server
				// says the number is free.
				TaskRunner.execute(new CheckPhoneRunnable(this));
			} else {
				showMessage("手机号码格式不正确");
			}

			break;
		case R.id.my_letv_register_next2:
			// The password must be non-empty, 6 to 16 characters long, and only ASCII letters and
			// digits. For example, abc12 fails on length and abc_1234 fails on the pattern.
			this.password = this.inputPassword.getText().toString();
			if (StringUtils.isEmpty(this.password)) {
				showMessage("密码不能为空");
				break;
			}
			this.password = this.inputPassword.getText().toString();
			if ((this.password.length() < 6) || (this.password.length() > 16)) {
				showMessage("密码格式错误");
				break;
			}
			this.password = this.inputPassword.getText().toString();
			if (!Pattern.compile("^[A-Za-z0-9]+$").matcher(this.password).matches()) {
				showMessage("密码格式错误");
				break;
			}
			this.verifyCode = this.inputCode.getText().toString();
			// The password is checked once more here, before registration is requested. The code
			// field is not used until the code page.
			if (!Pattern.compile("^[A-Za-z0-9]+$").matcher(this.password).matches()) {
				showMessage("密码不合法");
				break;
			}

			// The code step opens only when this request succeeds.
			requestRegister();
			break;
		case R.id.my_letv_register_regist:
			// Only presence and a length of at most 10 characters are checked here; the server
			// judges the code itself in SubmitCodeRunnable.
			this.verifyCode = this.inputCode.getText().toString();
			if (StringUtils.isEmpty(this.verifyCode)) {
				showMessage("激活码不能为空");
				break;
			}
			this.verifyCode = this.inputCode.getText().toString();
			if (this.verifyCode.length() > 10) {
				showMessage("激活码格式错误");
				break;
			}
			TaskRunner.execute(new SubmitCodeRunnable(this));
			break;
		case R.id.my_letv_register_pre2:
			// The keyboard buffer is cleared, but the number entered before is written back into
			// the phone field.
			this.flipper.showPrevious();
			this.keyBoard.clearText();
			this.inputPhone.setText(this.phoneNumber);
			this.headerTitle.setText("注册 > 填写手机号码");
			requestFocusDelayed(this.nextPhoneButton);
			break;
		case R.id.my_letv_register_get_code:
			// The resend request runs in the background while the focus moves to the register
			// button, because the code button is about to become unclickable for the countdown.
			showMessage("再次发送激活码");
			TaskRunner.execute(new ResendCodeRunnable(this));
			this.registButton.requestFocus();
			syncInBackground();
			break;
		case R.id.my_letv_register_pre3:
			// 停止倒计时并返回密码页
			this.handler.removeMessages(-18);
			// With the pending tick removed and the count zeroed, the next syncInBackground starts
			// again from 59 seconds.
			this.countdown = 0;

			this.flipper.showPrevious();
			this.inputPassword.setText("");
			this.keyBoard.clearText();

			this.headerTitle.setText("注册 > 填写密码");
			requestFocusDelayed(this.nextPasswordButton);
			break;
		case R.id.my_letv_register_next4:
			this.flipper.showNext();
			break;
		}
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Keyboard input reaches setInputText only from this point on.
		this.keyBoard.setKeyBoardController(this);
	}

	/**
	 * Parses yyyy-MM-dd as midnight in the default time zone and compares it with
	 * ResourceReleaser's current time. A past date such as 2000-01-01 gives true, and so does
	 * today's date, because its midnight has already passed. An empty or unparsable string also
	 * gives true; the only shown caller rules out null first.
	 */
	private static boolean isDateInPast(String strDate) {
		if (!strDate.equals("")) {
			try {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

				Date date = sdf.parse(strDate);

				Calendar dateCalendar = Calendar.getInstance();
				dateCalendar.setTime(date);

				long s = ResourceReleaser.getCurrentTime();

				Calendar currentCalendar = Calendar.getInstance();
				currentCalendar.setTimeInMillis(s);
				return dateCalendar.before(currentCalendar);
			} catch (ParseException e) {
			}
		}
		return true;
	}

	@Override
	public final void onKeyFocusChange(View view, boolean hasFocus) {
	}

	@Override
	public final void setInputText(StringBuilder input) {
		// Keyboard text goes into every field that is currently visible on the flipper page.
		if (this.inputPhone.getVisibility() == View.VISIBLE) {
			this.inputPhone.setText(input);
		}
		if (this.inputPassword.getVisibility() == View.VISIBLE) {
			this.inputPassword.setText(input);
		}
		if (this.inputCode.getVisibility() == View.VISIBLE) {
			this.inputCode.setText(input);
		}
	}

	/**
	 * 请求注册
	 */
	final void requestRegister() {
		TaskRunner.execute(new RegisterRunnable(this));
	}

	@Override
	public final View getContentView() {
		return null;
	}

	/**
	 * Message -18: one second of the resend countdown (the button shows the seconds left and is
	 * clickable again after 60); 200: signed in after the activation, the success page shows.
	 */
	static final class RegisterHandler extends Handler {
		private final WeakReference<RegisterAcitvity> page;

		RegisterHandler(RegisterAcitvity page) {
			this.page = new WeakReference<RegisterAcitvity>(page);
		}

		@Override
		public void handleMessage(Message msg) {
			// The weak reference lets the page be collected while ticks are pending. Messages for
			// a collected or detached page are dropped without rescheduling, which ends the
			// countdown.
			RegisterAcitvity page = this.page.get();
			if (page == null || page.getActivity() == null) {
				return;
			}
			switch (msg.what) {
			case -18:
				// Traced from 0: the first tick shows 59 seconds and the 59th shows 1 second. The
				// 60th tick zeroes the count, sets the retry label and makes the button clickable,
				// and no further tick is sent.
				page.countdown++;
				if (page.countdown >= 60) {
					resetCountdown(page);
					page.getCodeButton.setText("重新获取");
					page.getCodeButton.setClickable(true);
				} else {
					page.getCodeButton.setText((60 - page.countdown) + "秒");
					sendEmptyMessageDelayed(-18, 1000);
				}
				break;
			case 200:
				// The countdown is stopped first so that no tick rewrites the code button after
				// the flip to the success step.
				removeMessages(-18);
				resetCountdown(page);
				page.hideLoading();
				page.flipper.showNext();
				page.headerTitle.setText("注册 > 注册成功");
				UserAccountResponse account = page.accountResponse;
				// A validity date shows only with an account, a date and checkDate false. A future
				// date such as 2030-01-01 is shown; an expired or unreadable one gives the plain
				// success text.
				if (account != null && account.getValidDate() != null && !checkDate(account.getValidDate())) {
					page.successTip.setText("注册成功，会员有效期至" + account.getValidDate());
				} else {
					page.successTip.setText("注册成功");
				}
				break;
			default:
				break;
			}
		}
	}

	/** Flips in the next step; once it stands, the focus frame moves to the focused view. */
	static final class PushInAnimationListener implements Animation.AnimationListener {
		private final RegisterAcitvity page;

		PushInAnimationListener(RegisterAcitvity page) {
			this.page = page;
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			page.sendUpdateMessage();
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	}

	/** Flips out the step left: the focus frame stops following it. */
	static final class PushOutAnimationListener implements Animation.AnimationListener {
		private final RegisterAcitvity page;

		PushOutAnimationListener(RegisterAcitvity page) {
			this.page = page;
		}

		@Override
		public void onAnimationStart(Animation animation) {
			page.cancelUpdates();
		}

		@Override
		public void onAnimationEnd(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	}

	/** A number not registered yet goes on to the password step. */
	static final class CheckPhoneRunnable implements Runnable {
		private final RegisterAcitvity page;

		CheckPhoneRunnable(RegisterAcitvity page) {
			this.page = page;
		}

		@Override
		public void run() {
			try {
				// Boolean.TRUE.equals counts a null answer as not registered.
				final boolean existing = Boolean.TRUE.equals(new UserDAO(page.getActivity()).isMobileExisting(page.phoneNumber));
				page.handler.post(new Runnable() {
					@Override
					public void run() {
						if (existing) {
							page.showMessage("该手机号码已注册");
							return;
						}
						page.flipper.showNext();
						page.keyBoard.clearText();
						page.inputPassword.setText("");
						page.headerTitle.setText("注册 > 填写密码");
						page.requestFocusDelayed(page.nextPasswordButton);
					}
				});
			} catch (Exception e) {
				reportError(page.getActivity(), page.handler, e);
			}
		}
	}

	/** Registers the number with its password; the activation code it is sent is asked for next. */
	static final class RegisterRunnable implements Runnable {
		private final RegisterAcitvity page;

		RegisterRunnable(RegisterAcitvity page) {
			this.page = page;
		}

		@Override
		public void run() {
			try {
				// Written on the worker thread and read later by SubmitCodeRunnable and
				// AutoLoginRunnable. The three other arguments are passed as empty strings.
				page.registered = new UserDAO(page.getActivity()).userRegister("", page.phoneNumber, page.password, "", "");
				page.handler.post(new Runnable() {
					@Override
					public void run() {
						// On an exception none of this runs, and the page stays on the password
						// step.
						page.flipper.showNext();
						page.keyBoard.clearText();
						page.inputCode.setText("");
						page.headerTitle.setText("注册 > 填写激活码");
						page.syncInBackground();
						page.requestFocusDelayed(page.registButton);
					}
				});
			} catch (Exception e) {
				reportError(page.getActivity(), page.handler, e);
			}
		}
	}

	/** Sends the activation code to the number again. */
	static final class ResendCodeRunnable implements Runnable {
		private final RegisterAcitvity page;

		ResendCodeRunnable(RegisterAcitvity page) {
			this.page = page;
		}

		@Override
		public void run() {
			try {
				// A failure is only reported; the countdown the click started keeps running.
				new UserDAO(page.getActivity()).sendMobileAuthCode(page.phoneNumber);
			} catch (Exception e) {
				reportError(page.getActivity(), page.handler, e);
			}
		}
	}

	/** Checks the activation code; a right one keeps the new account and signs it in. */
	static final class SubmitCodeRunnable implements Runnable {
		private final RegisterAcitvity page;

		SubmitCodeRunnable(RegisterAcitvity page) {
			this.page = page;
		}

		@Override
		public void run() {
			try {
				// If registration never succeeded, registered is null and the code counts as wrong
				// without a server call. A null check result also counts as wrong.
				if (page.registered == null
						|| !Boolean.TRUE.equals(new UserDAO(page.getActivity()).checkMobileAuthCode(page.phoneNumber, page.verifyCode))) {
					page.handler.post(new Runnable() {
						@Override
						public void run() {
							page.showMessage("激活码错误");
						}
					});
					return;
				}
				saveAccount(page, page.registered);
				page.handler.post(new Runnable() {
					@Override
					public void run() {
						// Posted to the handler because startAutoLogin shows the loading
						// indicator.
						startAutoLogin(page);
					}
				});
			} catch (Exception e) {
				reportError(page.getActivity(), page.handler, e);
			}
		}
	}

	/** Signs the new account in, then asks for its membership. */
	static final class AutoLoginRunnable implements Runnable {
		private final RegisterAcitvity page;

		AutoLoginRunnable(RegisterAcitvity page) {
			this.page = page;
		}

		@Override
		public void run() {
			try {
				// registered is non-null here, since SubmitCodeRunnable checked it before posting.
				// The account query is queued as its own task rather than run inline.
				LoginUtils.startLogin(page.registered.getUsername(), page.phoneNumber, page.password, page.getActivity());
				queryAccount(page);
			} catch (Exception e) {
				// The loading indicator is taken down on the handler's thread before the error is
				// reported.
				page.handler.post(new Runnable() {
					@Override
					public void run() {
						page.hideLoading();
					}
				});
				reportError(page.getActivity(), page.handler, e);
			}
		}
	}

	/** The signed-in account (its membership); the follow-up runs either way. */
	static final class AccountQueryRunnable implements Runnable {
		private final RegisterAcitvity page;

		AccountQueryRunnable(RegisterAcitvity page) {
			this.page = page;
		}

		@Override
		public void run() {
			try {
				// On failure accountResponse keeps its old value, null on a first run, and the
				// success step shows the plain text.
				page.accountResponse = new UserDAO(page.getActivity()).getUserAccountInfo(
						LoginUtils.getUsername(page.getActivity()), LoginUtils.getLoginTime(page.getActivity()),
						LetvApp.getPricePackageType(page.getActivity()));
			} catch (Exception e) {
				page.logger.debug("account info fail: " + e);
			}
			// Outside the try block, so the success step follows the sign-in even when the account
			// query fails.
			runFollowUpTask(page);
		}
	}

	/** Tells the app's login receivers (the user centre reloads), then the success page shows. */
	static final class FollowUpRunnable implements Runnable {
		private final RegisterAcitvity page;

		FollowUpRunnable(RegisterAcitvity page) {
			this.page = page;
		}

		@Override
		public void run() {
			// The broadcast needs an attached page. Message 200 is sent regardless, and the
			// handler drops it if the page has gone.
			if (page.getActivity() != null) {
				page.getActivity().sendBroadcast(new Intent("com.letv.tv.LoginBrodcastReceive"));
			}
			page.handler.sendEmptyMessage(200);
		}
	}
}
