/*
 * A login screen with four tabs (account and password, QR scan, SMS registration, password
 * recovery); each tab shows one page and hides the others. Sign-in work runs as Runnable tasks on
 * TaskRunner, and results come back to the UI thread through uiHandler3, a LoginMessageHandler
 * that drives the flow by message code. The QR cycle works like this: 203 fetches two codes;
 * showing them sends 202; 202 checks whether the code was scanned and retries every three seconds
 * on failure; a successful check fetches the account and sends 200. On 200 the page tells the
 * opener's handler, may relaunch the player, and removes itself.
 */
package com.letv.tv.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.WriterException;
import com.letv.core.task.TaskRunner;
import com.letv.core.widget.ToastUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.core.utils.TimerUtils;
import com.letv.core.utils.StringUtils;
import com.letv.tv.LetvApp;
import com.letv.tv.R;
import com.letv.tv.model.PlayModel;
import com.letv.tv.model.UserAccountResponse;
import com.letv.tv.dao.UserDAO;
import com.letv.tv.player.launch.PlayerLauncher;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv.plugin.QRCode;
import com.letv.tv.utils.LoginUtils;

import java.lang.ref.WeakReference;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class UserLoginActivity extends BaseActivity implements View.OnClickListener,
		View.OnFocusChangeListener {

	private View rootView;
	private LayoutInflater layoutInflater;

	private RelativeLayout loginByNumPage;// 账号登录界面
	private RelativeLayout loginByPhonePage;// 手机扫码登录界面
	private RelativeLayout loginRegistByMsmPage;// 手机短信注册界面
	private RelativeLayout loginFindPwdBackPage;// 手机短信找回密码界面
	/**
	 * Container of both QR images: shown when both bitmaps are made, and made invisible when
	 * qrCodeErrorText is shown instead.
	 */
	RelativeLayout qrCodeLayout;
	ImageView letvQrCodeImage;
	ImageView otherQrCodeImage;

	private TextView loginByNumTab;// 账号登录
	private TextView phoneTab;// 手机扫码登录
	private TextView registByMsmTab;// 手机短信注册
	private TextView findPwdBackTab;// 手机短信找回密码
	private TextView loginButton;// 登录

	private EditText accountNumEdit;// 帐号
	private EditText accountPwdEdit;// 密码

	TextView qrCodeErrorText;

	/**
	 * Trimmed copies of the two input fields, taken on the UI thread when login is clicked, before
	 * LoginSubmitTask reads them on a worker thread.
	 */
	String accountNumText = "";
	String passwordText = "";

	/**
	 * Written by AccountInfoTask on a worker thread and read by returnToPlayer. It stays null, or
	 * keeps an earlier value, when the account fetch fails.
	 */
	UserAccountResponse userAccount;

	/**
	 * Set true only by QrCodeErrorRunnable and false only after a successful show, so it marks the
	 * last fetch as failed; clicking the QR tab while it is true refetches at once.
	 */
	boolean qrCodeLoaded = false;

	/**
	 * The last no-network toast, kept so the next one can cancel it rather than queue behind it.
	 */
	private Toast toast;
	private long argumentId;
	/**
	 * Defaults only: static, so onActivityCreated overwrites them from dimension resources for
	 * every instance.
	 */
	static int qrCodeWidth = 280;// 二维码宽
	static int qrCodeHeight = 284;// 二维码高

	// 播放的视频信息id
	long vrsVideoInfoId;
	String loginCode;
	String extraTextOne;
	String extraTextTwo;

	UserLoginActivity() {
		super();
	}

	/**
	 * uiHandler is stored as handler and receives message 200 when sign-in completes.
	 */
	UserLoginActivity(Handler uiHandler) {
		super();
		this.handler = uiHandler;
	}

	/**
	 * Stays null with the no-argument constructor; then 200 is not forwarded to anyone.
	 */
	Handler handler = null;
	/**
	 * The no-argument Handler constructor binds to the constructing thread's Looper, so every
	 * message and post here runs on that thread.
	 */
	Handler uiHandler3 = new LoginMessageHandler(this);
	/**
	 * Set in onActivityCreated; every task passes it to UserDAO or LoginUtils, so no task may run
	 * before that callback.
	 */
	Activity activity;

	/**
	 * Shows loading, then fetches off the UI thread. The loading is hidden by the runnable
	 * QrCodeRequestTask posts, or by QrCodeErrorRunnable on failure; requestType only reaches the
	 * log.
	 */
	static void requestQrCode(UserLoginActivity activity, int requestType) {
		activity.getActivity();
		activity.showLoading();
		TaskRunner.execute(new QrCodeRequestTask(activity, requestType));
	}

	// 生成并显示两个二维码
	static void showQrCodes(UserLoginActivity activity, String letvUrl, String otherUrl) {
		try {
			// Both bitmaps use qrCodeWidth by qrCodeHeight, the sizes set in onActivityCreated.
			Bitmap letvBitmap = QRCode.encodeAsBitmap(letvUrl, Color.WHITE, Color.BLACK, qrCodeWidth, qrCodeHeight);
			Bitmap otherBitmap = QRCode.encodeAsBitmap(otherUrl, Color.WHITE, Color.BLACK, qrCodeWidth, qrCodeHeight);
			// If either bitmap is null, the views stay as they were and no scan polling starts.
			if (letvBitmap != null && otherBitmap != null) {
				activity.qrCodeLoaded = false;
				activity.qrCodeLayout.setVisibility(View.VISIBLE);
				activity.qrCodeErrorText.setVisibility(View.INVISIBLE);
				activity.letvQrCodeImage.setImageBitmap(letvBitmap);
				activity.otherQrCodeImage.setImageBitmap(otherBitmap);
				// Starts the scan-check loop for the codes just shown.
				activity.uiHandler3.sendEmptyMessage(202);
			}
		} catch (WriterException e) {
			activity.logger.d("qrCode show fail");
			e.printStackTrace();
			// An encoding failure shows the error text in place of the codes, the same way a
			// failed fetch does.
			activity.uiHandler3.post(new QrCodeErrorRunnable(activity));
		}
	}

	/**
	 * Same result as isBeforeToday, including true for empty or unparseable input.
	 */
	static boolean isDateBeforeToday(String dateStr) {
		return isBeforeToday(dateStr);
	}

	static void requestAccountInfo(UserLoginActivity activity) {
		TaskRunner.execute(new AccountInfoTask(activity));
	}

	static void requestAccountState(UserLoginActivity activity) {
		TaskRunner.execute(new AccountStateTask(activity));
	}

	/**
	 * Lets a worker thread end the flow; the 200 handling itself runs on uiHandler3's thread.
	 */
	static void sendLoginResultMessage(UserLoginActivity activity) {
		activity.uiHandler3.sendEmptyMessage(200);
	}

	// 从播放页进入登录时，返回播放
	static void returnToPlayer(UserLoginActivity activity) {
		// Acts only when the arguments hold a PlayModel flagged as 350-stream or look and the page
		// is still attached; otherwise nothing happens.
		Bundle bundle = activity.getArguments();
		if (bundle != null) {
			PlayModel model = (PlayModel) bundle.getSerializable("PLAY_MODEL_KEY");
			if (model != null && (model.isFrom350Stream() || model.isFromLook())
					&& activity.getActivity() != null) {
				// A known account whose valid date fails checkValidDate clears both flags before
				// play. A null account or a valid date plays the model unchanged. Both branches
				// remove this page first.
				if (activity.userAccount != null
						&& !LoginUtils.checkValidDate(activity.userAccount.getValidDate())) {
					FragmentNavigator.removeFragments(activity.getActivity(),
							new String[] { activity.getClass().getName() });
					model.setFrom350Stream(false);
					model.setFromLook(false);
					PlayerLauncher.play(activity.getActivity(), model);
				} else {
					FragmentNavigator.removeFragments(activity.getActivity(),
							new String[] { activity.getClass().getName() });
					PlayerLauncher.play(activity.getActivity(), model);
				}
			}
		}
	}

	/**
	 * Back and escape are always claimed so handleKey sees them; every other key goes to the base
	 * class.
	 */
	@Override
	public boolean consumeKey(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_ESCAPE) {
			return super.consumeKey(keyCode, event);
		}
		return true;
	}

	/**
	 * Back or escape with a flagged PlayModel removes this page and ActiveEntryActivity,
	 * relaunches the player and returns true. Without such a model, the base class decides.
	 */
	@Override
	public boolean handleKey(int keyCode, KeyEvent event) {
		boolean handled = true;
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
			Bundle bundle = getArguments();
			if (bundle != null) {
				PlayModel model = (PlayModel) bundle.getSerializable("PLAY_MODEL_KEY");
				if (model != null && (model.isFrom350Stream() || model.isFromLook())
						&& getActivity() != null) {
					FragmentNavigator.removeFragments(getActivity(), getClass().getName(),
							ActiveEntryActivity.class.getName());
					PlayerLauncher.play(getActivity(), model);
					return handled;
				}
			}
			handled = super.handleKey(keyCode, event);
		} else {
			handled = super.handleKey(keyCode, event);
		}
		return handled;
	}

	/**
	 * Returns no content view; the view is built in onCreateView.
	 */
	@Override
	public View getContentView() {
		return null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = getActivity();
		// getDimension gives pixels as a float; the cast truncates, for example 280.9 becomes 280.
		qrCodeWidth = (int) activity.getResources().getDimension(R.dimen.dimen_186_6dp);
		qrCodeHeight = (int) activity.getResources().getDimension(R.dimen.dimen_189dp);
	}

	@Override
	public void onClick(View v) {
		// Every tab except password recovery needs a network; without one a toast shows and the
		// current tab stays.
		switch (v.getId()) {
		// 1.账号登录
		case R.id.tv_login_by_num:
			if (SystemUtil.isNetworkAvailable(getActivity())) {
				showLoginTab(loginByNumPage, loginByNumTab);
			} else {
				syncInBackground();
			}
			break;
		// 2.手机扫码
		case R.id.tv_login_by_phone:
			if (SystemUtil.isNetworkAvailable(getActivity())) {
				// After a failed fetch the QR tab refetches now. Removing 203 first drops the one
				// queued by onResume, so only one fetch runs.
				if (qrCodeLoaded) {
					uiHandler3.removeMessages(203);
					uiHandler3.sendEmptyMessage(203);
				}
				showLoginTab(loginByPhonePage, phoneTab);
			} else {
				syncInBackground();
			}

			break;
		// 3.短信注册
		case R.id.tv_login_regist_by_msm:
			if (SystemUtil.isNetworkAvailable(getActivity())) {
				showLoginTab(loginRegistByMsmPage, registByMsmTab);
			} else {
				syncInBackground();
			}

			break;
		// 4.找回密码
		case R.id.tv_login_find_pwd_back:
			showLoginTab(loginFindPwdBackPage, findPwdBackTab);
			break;

		case R.id.tv_login_button:
			if (!SystemUtil.isNetworkAvailable(getActivity())) {
				syncInBackground();
			} else {
				// Both values are trimmed, so surrounding spaces are neither checked nor sent. The
				// account is checked before the password, so an empty account is the only message
				// shown when both are empty.
				accountNumText = accountNumEdit.getText().toString().trim();
				passwordText = accountPwdEdit.getText().toString().trim();
				// 账号不能为空
				if (StringUtils.isEmpty(accountNumText)) {
					showMessage(getString(R.string.please_input_letv_account_num));
				} else if (StringUtils.isEmpty(passwordText)) {
					showMessage(getString(R.string.password_is_null));
				} else {
					// 链接登录接口，实现登录功能
					TaskRunner.execute(new LoginSubmitTask(this));
				}
			}

			break;
		}
	}

	// 提示网络不可用
	private void syncInBackground() {
		// Cancelling the previous toast means repeated offline clicks replace it rather than
		// stack.
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
		toast = ToastUtils.makeText(getActivity(), R.string.no_network, Toast.LENGTH_SHORT);
		toast.show();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Every focus change on the tabs, fields and button asks pluginHelper to move focus, when
		// one is set.
		if (pluginHelper != null) {
			pluginHelper.moveFocus();
		}
	}

	/**
	 * 展示登录tab
	 */
	private void showLoginTab(View showPage, TextView tab) {
		// All four tabs are reset to white and all four pages hidden before the chosen ones are
		// set, so only the chosen page and tab end up shown and highlighted.
		loginByNumTab.setTextColor(getResources().getColor(R.color.white));
		phoneTab.setTextColor(getResources().getColor(R.color.white));
		registByMsmTab.setTextColor(getResources().getColor(R.color.white));
		findPwdBackTab.setTextColor(getResources().getColor(R.color.white));
		tab.setTextColor(getResources().getColor(R.color.login_page_button_color));
		loginByNumPage.setVisibility(View.GONE);
		loginByPhonePage.setVisibility(View.GONE);
		loginRegistByMsmPage.setVisibility(View.GONE);
		loginFindPwdBackPage.setVisibility(View.GONE);
		showPage.setVisibility(View.VISIBLE);
	}

	/**
	 * An empty string or a failed parse returns true, and a null string throws. Otherwise the date
	 * parses to midnight starting that day in the default time zone and is compared with the
	 * instant from TimerUtils. So the current day's date is already before, once past midnight,
	 * and tomorrow's is not.
	 */
	private static boolean isBeforeToday(String dateStr) {
		if (dateStr.equals(""))
			return true;
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date date = dateFormat.parse(dateStr);
			java.util.Calendar c1 = java.util.Calendar.getInstance();
			c1.setTime(date);
			long todayTime = TimerUtils.getCurrentTimer();
			java.util.Calendar c2 = java.util.Calendar.getInstance();
			c2.setTimeInMillis(todayTime);
			return c1.before(c2);
		} catch (ParseException e) {
			return true;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Drops every pending message and post, which stops QR polling and any queued refresh or
	 * queued 200 while the page is paused.
	 */
	@Override
	public void onPause() {
		super.onPause();
		uiHandler3.removeCallbacksAndMessages(null);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume fetches new QR codes after one second, which restarts the polling that
		// onPause stopped.
		uiHandler3.sendEmptyMessageDelayed(203, 1000);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layoutInflater = inflater;
		rootView = inflater.inflate(R.layout.user_login_page, container, false);
		loginByNumTab = (TextView) rootView.findViewById(R.id.tv_login_by_num);
		// The account tab takes focus first, which pairs with the account page the layout shows.
		loginByNumTab.requestFocus();
		phoneTab = (TextView) rootView.findViewById(R.id.tv_login_by_phone);
		registByMsmTab = (TextView) rootView.findViewById(R.id.tv_login_regist_by_msm);
		findPwdBackTab = (TextView) rootView.findViewById(R.id.tv_login_find_pwd_back);
		loginByNumPage = (RelativeLayout) rootView.findViewById(R.id.login_by_num_page);
		accountNumEdit = (EditText) rootView.findViewById(R.id.et_account_num);
		accountPwdEdit = (EditText) rootView.findViewById(R.id.et_account_pwd);
		loginButton = (TextView) rootView.findViewById(R.id.tv_login_button);
		loginByPhonePage = (RelativeLayout) rootView.findViewById(R.id.login_by_phone_page);
		letvQrCodeImage = (ImageView) rootView.findViewById(R.id.iv_QRCode_letv);
		otherQrCodeImage = (ImageView) rootView.findViewById(R.id.iv_QRCode_other);
		qrCodeErrorText = (TextView) rootView.findViewById(R.id.tv_qrcode_error);
		qrCodeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_QRCode);
		loginRegistByMsmPage = (RelativeLayout) rootView.findViewById(R.id.login_regist_by_msm_page);
		loginFindPwdBackPage = (RelativeLayout) rootView.findViewById(R.id.login_find_pwd_back_page);
		// 设置焦点处理
		loginByNumTab.setNextFocusUpId(R.id.tv_login_find_pwd_back);
		// Down steps through the four tabs in a loop (account, QR, SMS, recovery, back to
		// account), and up from account wraps to recovery.
		loginByNumTab.setNextFocusDownId(R.id.tv_login_by_phone);
		phoneTab.setNextFocusDownId(R.id.tv_login_regist_by_msm);
		registByMsmTab.setNextFocusDownId(R.id.tv_login_find_pwd_back);
		findPwdBackTab.setNextFocusDownId(R.id.tv_login_by_num);
		// A view whose left or right points to itself keeps D-pad focus from leaving it that way.
		loginByNumTab.setNextFocusLeftId(loginByNumTab.getId());
		phoneTab.setNextFocusLeftId(phoneTab.getId());
		registByMsmTab.setNextFocusLeftId(registByMsmTab.getId());
		findPwdBackTab.setNextFocusLeftId(findPwdBackTab.getId());
		accountNumEdit.setNextFocusUpId(R.id.et_account_num);
		accountNumEdit.setNextFocusDownId(R.id.et_account_pwd);
		accountPwdEdit.setNextFocusDownId(R.id.tv_login_button);
		loginButton.setNextFocusDownId(R.id.tv_login_button);
		// Left from the two fields and the login button jumps to the account, QR and SMS tabs in
		// turn.
		accountNumEdit.setNextFocusLeftId(R.id.tv_login_by_num);
		accountPwdEdit.setNextFocusLeftId(R.id.tv_login_by_phone);
		loginButton.setNextFocusLeftId(R.id.tv_login_regist_by_msm);
		accountNumEdit.setNextFocusRightId(accountNumEdit.getId());
		accountPwdEdit.setNextFocusRightId(accountPwdEdit.getId());
		loginButton.setNextFocusRightId(loginButton.getId());

		loginByNumTab.setOnClickListener(this);
		phoneTab.setOnClickListener(this);
		registByMsmTab.setOnClickListener(this);
		findPwdBackTab.setOnClickListener(this);
		loginButton.setOnClickListener(this);

		loginByNumTab.setOnFocusChangeListener(this);
		phoneTab.setOnFocusChangeListener(this);
		registByMsmTab.setOnFocusChangeListener(this);
		findPwdBackTab.setOnFocusChangeListener(this);
		loginButton.setOnFocusChangeListener(this);
		accountNumEdit.setOnFocusChangeListener(this);
		accountPwdEdit.setOnFocusChangeListener(this);

		Bundle args = getArguments();
		if (args != null) {
			// A missing key reads as 0 and sets state 0. Keys 0 to 7 pass the same number, and 3
			// also sets 7 afterwards; any other value leaves the state unchanged.
			switch (args.getInt("LOGIN_FROM_KEY")) {
			case 0:
				LetvApp.setVipState(0);
				break;
			case 1:
				LetvApp.setVipState(1);
				break;
			case 2:
				LetvApp.setVipState(2);
				break;
			case 3:
				LetvApp.setVipState(3);
				LetvApp.setVipState(7);
				break;
			case 4:
				LetvApp.setVipState(4);
				break;
			case 5:
				LetvApp.setVipState(5);
				break;
			case 6:
				LetvApp.setVipState(6);
				break;
			case 7:
				LetvApp.setVipState(7);
				break;

			default:
				break;
			}
			// Missing longs read as 0 and a missing code as null.
			argumentId = args.getLong("ID");
			vrsVideoInfoId = args.getLong("vrsVideoinfoId");
			loginCode = args.getString("code");
		}
		return rootView;
	}

	/**
	 * The page's messages: 200 the sign-in is done (the opener's handler hears 200 too, and a play
	 * that waited for it goes on), 202 the QR codes show (their scan is asked for every three
	 * seconds), 203 the QR codes are fetched again.
	 */
	static final class LoginMessageHandler extends Handler {
		static final int LOGIN_DONE = 200;
		static final int QR_SHOWN = 202;
		static final int QR_REFRESH = 203;
		static final int QR_POLL_MS = 3000;
		/**
		 * Weak, so a queued message does not keep a closed page alive; a collected or detached
		 * page ignores the message.
		 */
		private final WeakReference<UserLoginActivity> page;
		/** The code of the QR shown, which the scan check asks about. */
		String qrCode;

		LoginMessageHandler(UserLoginActivity page) {
			this.page = new WeakReference<UserLoginActivity>(page);
		}

		@Override
		public void handleMessage(android.os.Message msg) {
			UserLoginActivity page = this.page.get();
			if (page == null || page.getActivity() == null) {
				return;
			}
			switch (msg.what) {
			case LOGIN_DONE:
				// Clears pending polls and refreshes first, so none fires after sign-in.
				// returnToPlayer may already remove the page; the second removal only runs while
				// it is still attached.
				removeCallbacksAndMessages(null);
				if (page.handler != null) {
					page.handler.sendEmptyMessage(LOGIN_DONE);
				}
				returnToPlayer(page);
				if (page.getActivity() != null) {
					FragmentNavigator.removeFragments(page.getActivity(), UserLoginActivity.class.getName());
				}
				break;
			case QR_SHOWN:
				// Drops any other queued 202 before the check, so one check runs per message
				// handled.
				removeMessages(QR_SHOWN);
				requestAccountState(page);
				break;
			case QR_REFRESH:
				// Type 0 only appears in the log.
				requestQrCode(page, 0);
				break;
			default:
				break;
			}
		}
	}

	/** Fetches the two login QR codes (the app's and the other one) and shows them. */
	static final class QrCodeRequestTask implements Runnable {
		private final UserLoginActivity page;
		private final int requestType;

		QrCodeRequestTask(UserLoginActivity page, int requestType) {
			this.page = page;
			this.requestType = requestType;
		}

		@Override
		public void run() {
			try {
				// Runs on a worker thread. The two codes are fetched in sequence, and an exception
				// from either shows the error text instead of any code.
				UserDAO dao = new UserDAO(page.activity);
				final String letvCode = dao.createQRCode();
				final String otherCode = dao.createOtherQRCode();
				page.uiHandler3.post(new Runnable() {
					@Override
					public void run() {
						page.hideLoading();
						((LoginMessageHandler) page.uiHandler3).qrCode = letvCode;
						page.logger.d("qrCode request " + requestType + ": " + letvCode);
						showQrCodes(page, letvCode, otherCode);
					}
				});
			} catch (Exception e) {
				page.logger.d("qrCode request fail: " + e);
				page.uiHandler3.post(new QrCodeErrorRunnable(page));
			}
		}
	}

	/** No QR code: its error text shows in place of the codes. */
	static final class QrCodeErrorRunnable implements Runnable {
		private final UserLoginActivity page;

		QrCodeErrorRunnable(UserLoginActivity page) {
			this.page = page;
		}

		@Override
		public void run() {
			page.hideLoading();
			// Makes the next QR tab click refetch immediately.
			page.qrCodeLoaded = true;
			page.qrCodeLayout.setVisibility(View.INVISIBLE);
			page.qrCodeErrorText.setVisibility(View.VISIBLE);
		}
	}

	/** Asks whether the QR code shown was scanned; if so it signs in, else asks again later. */
	static final class AccountStateTask implements Runnable {
		private final UserLoginActivity page;

		AccountStateTask(UserLoginActivity page) {
			this.page = page;
		}

		@Override
		public void run() {
			// Reads the code stored by the last successful fetch; after a refresh, polling asks
			// about the newer code.
			String qrCode = ((LoginMessageHandler) page.uiHandler3).qrCode;
			try {
				// A normal return counts as scanned and moves on to the account fetch. Any
				// exception counts as not yet scanned and queues another check after 3000 ms. An
				// unscanned code is therefore checked every three seconds until pause, sign-in or
				// a failed refetch.
				LoginUtils.startLogin(page.activity, qrCode);
				requestAccountInfo(page);
			} catch (Exception e) {
				page.uiHandler3.sendEmptyMessageDelayed(LoginMessageHandler.QR_SHOWN, LoginMessageHandler.QR_POLL_MS);
			}
		}
	}

	/** Signs in with the account and password typed in. */
	static final class LoginSubmitTask implements Runnable {
		private final UserLoginActivity page;

		LoginSubmitTask(UserLoginActivity page) {
			this.page = page;
		}

		@Override
		public void run() {
			try {
				// On failure the error goes to reportError and 200 is never sent, so the page
				// stays open for another try.
				LoginUtils.startLogin(page.accountNumText, page.passwordText, page.activity);
				requestAccountInfo(page);
			} catch (Exception e) {
				reportError(page.activity, page.uiHandler3, e);
			}
		}
	}

	/** Once signed in: the account (its membership), then the sign-in is done. */
	static final class AccountInfoTask implements Runnable {
		private final UserLoginActivity page;

		AccountInfoTask(UserLoginActivity page) {
			this.page = page;
		}

		@Override
		public void run() {
			try {
				// A failure is only logged and 200 is still sent, so sign-in completes with
				// userAccount null or unchanged, and returnToPlayer then plays the model
				// unchanged.
				page.userAccount = new UserDAO(page.activity).getUserAccountInfo(
						LoginUtils.getUsername(page.activity), LoginUtils.getLoginTime(page.activity),
						LetvApp.getPricePackageType(page.activity));
			} catch (Exception e) {
				page.logger.d("account info fail: " + e);
			}
			sendLoginResultMessage(page);
		}
	}
}
