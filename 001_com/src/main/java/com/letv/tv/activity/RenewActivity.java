/*
 * Shows a renewal page with four guide images that the left and right keys cycle through, a ticker
 * of lottery winners, a tip about the user's membership, and one button. The button either starts
 * a sign-in, or fetches the account and lottery times and then opens the lottery page or the
 * purchase page. TaskRunner runnables fetch through UserDAO and RenewDAO and send RenewHandler a
 * message in either case, with null after a failure; the handler then updates fields and views.
 * isFromLogin marks a sign-in started from this page: it is set when the sign-in starts and
 * consumed by openLottPage, which passes it on in the arguments. onResume also reports a page view
 * when a page id is known.
 */
package com.letv.tv.activity;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.task.TaskRunner;
import com.letv.core.utils.DeviceUtils;
import com.letv.core.utils.StringUtils;
import com.letv.tv.LetvApp;
import com.letv.tv.R;
import com.letv.tv.model.RenewLottTimes;
import com.letv.tv.model.RenewLottoInfo;
import com.letv.tv.model.UserAccountResponse;
import com.letv.tv.dao.RenewDAO;
import com.letv.tv.dao.UserDAO;
import com.letv.tv.player.stats.PlayerStatsReporter;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv.utils.LoginUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

public class RenewActivity extends BaseActivity implements AccountManagerCallback<Bundle>, View.OnClickListener,
		View.OnFocusChangeListener {
	Button getLottButton;
	ImageView guideImage;
	TextView lottInfoView;
	TextView userTipView;
	RenewLottTimes lottTimes;
	RenewLottoInfo lottoInfo;
	boolean lottLoaded;
	UserAccountResponse userAccount;
	Context context;
	boolean isFromLogin;
	int lottIndex;
	/**
	 * Position in the winner list of the next winner to show; fillLottInfo wraps it back to 0.
	 */
	int awardUserIndex;
	/**
	 * View id that takes the focus again on resume. openLottPage sets it before leaving the page.
	 */
	int focusId;
	String lottText;

	/**
	 * The three arrays are indexed together by imageIndex, 0 to 3; handleKey's wrap-around depends
	 * on all three having four entries.
	 */
	int[] contentImages = { R.drawable.renew_lott, R.drawable.renew_content, R.drawable.renew_user,
			R.drawable.renew_detail };

	int[] leftGuideImages = { R.drawable.renew_detail_guide_left, R.drawable.renew_activity_guide_left,
			R.drawable.renew_content_guide_left, R.drawable.renew_user_guide_left };

	int[] rightGuideImages = { R.drawable.renew_content_guide_right, R.drawable.renew_user_guide_right,
			R.drawable.renew_detail_guide_right, R.drawable.renew_activity_guide_right };

	private int imageIndex;
	private ImageView leftImage;
	private ImageView rightImage;
	private String timeStamp;
	private String pageId;
	/**
	 * Replaced in onResume whenever arguments exist; a missing key there leaves it null.
	 */
	private Integer purchaseFrom = Integer.valueOf(0);

	public RenewActivity() {
	}

	public RenewActivity(byte marker) {
	}

	/**
	 * Expects a non-null userAccount, which both callers check. An empty validity date gives the
	 * non-member tip and the become-a-member label; any other date gives the member tip.
	 */
	static void updateUserTip(RenewActivity activity, Activity hostActivity) {
		if (StringUtils.isEmpty(activity.userAccount.getValidDate())) {
			activity.userTipView.setText(hostActivity.getString(R.string.renew_user_novip));
			activity.getLottButton.setText(hostActivity.getString(R.string.renew_bemember));
		} else {
			activity.userTipView.setText(activity.context.getString(R.string.renew_vip_tip));
			activity.getLottButton.setText(hostActivity.getString(R.string.renew_get_lott));
		}
	}

	static boolean clearFromLogin(RenewActivity activity) {
		activity.isFromLogin = false;
		return false;
	}

	/**
	 * Called once a sign-in has ended, from the AccountManager callback or from message 200.
	 */
	private synchronized void syncInBackground() {
		TaskRunner.execute(new SyncRunnable(this));
	}

	final Handler handler = new RenewHandler(this);

	private View rootView;

	final void requestUserInfo() {
		TaskRunner.execute(new UserInfoRunnable(this));
	}

	final void requestLottInfo() {
		TaskRunner.execute(new LottInfoRunnable(this));
	}

	static boolean clearLottLoaded(RenewActivity activity) {
		activity.lottLoaded = false;
		return false;
	}

	/**
	 * 轮流显示获奖用户，每次两条
	 */
	static void fillLottInfo(RenewActivity activity) {
		// Shows two winners per call and continues from awardUserIndex. With three winners, the
		// calls show 0 and 1, then 2 and 0 (wrapping inside the loop), then 1 and 2. One winner is
		// shown twice. An empty list throws on get, which is caught and logged, and the text stays
		// as it was. Each entry is prefixed with four spaces.
		if (activity.lottoInfo != null) {
			try {
				List<RenewLottoInfo.awardUser> awardUsers = activity.lottoInfo.getAwardUsers();
				if (awardUsers != null) {
					if (activity.awardUserIndex >= awardUsers.size()) {
						activity.awardUserIndex = 0;
					}
					activity.lottText = "";
					for (int i = 0; i < 2; i++) {
						if (activity.awardUserIndex >= awardUsers.size()) {
							activity.awardUserIndex = 0;
						}
						String userName = awardUsers.get(activity.awardUserIndex).getUserName();
						String awardName = awardUsers.get(activity.awardUserIndex).getAwardName();
						activity.lottText = activity.lottText + "    " + userName + "获得" + awardName;
						activity.awardUserIndex++;
					}
					if (!StringUtils.isEmpty(activity.lottText)) {
						activity.lottInfoView.setText(activity.lottText);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				activity.logger.error("fillLottInfo, lott_user_index:" + activity.awardUserIndex
						+ ", size:UserList.size()");
			}
		}
	}

	static int resetLottIndex(RenewActivity activity) {
		activity.lottIndex = 0;
		return 0;
	}

	/**
	 * A null lottTimes is treated as 0 left times.
	 */
	static void openLottPage(RenewActivity activity) {
		Integer leftTimes = 0;
		if (activity.lottTimes != null) {
			leftTimes = activity.lottTimes.getLeftTimes();
		}
		// Recorded so that returning to this page gives the focus back to the button.
		activity.focusId = R.id.renew_get_lott;
		activity.getLottButton.requestFocus();
		Activity hostActivity = activity.getActivity();
		Bundle arguments = activity.getArguments();
		if (arguments == null) {
			arguments = new Bundle();
		}
		// The sign-in flag is consumed here and passed on in the arguments.
		if (activity.isFromLogin) {
			activity.isFromLogin = false;
			arguments.putBoolean("isfromlogin", true);
		}
		// Only a positive count of left times opens the lottery page, with the count and page id
		// also stored in LetvApp. No times object, a null count or 0 leads to the purchase page
		// with purchase-from 3.
		if (activity.lottTimes != null && leftTimes != null && leftTimes.intValue() > 0) {
			arguments.putInt("leftTimes", leftTimes);
			arguments.putString("pageId", "1000614");
			LetvApp.setLeftTimes(leftTimes.intValue());
			LetvApp.setPageId("1000614");
			FragmentNavigator.switchFragment(hostActivity, activity, new RenewSuccessActivity(), arguments);
		} else {
			arguments.putInt("PURCHASE_FROM_KEY", 3);
			LetvApp.setPurchaseFrom(3);
			FragmentNavigator.switchFragment(hostActivity, activity, new PurchasesActivity(), arguments);
		}
	}

	/**
	 * A non-null result and a cancelled sign-in both trigger the fetch. Authenticator and I/O
	 * errors clear isFromLogin and stop there.
	 */
	public void run(AccountManagerFuture<Bundle> result) {
		logger.debug("AccountManagerFuture<Bundle> result");
		try {
			if (result.getResult() != null) {
				syncInBackground();
			}
		} catch (OperationCanceledException e) {
			logger.error(e.toString());

			syncInBackground();
		} catch (AuthenticatorException e) {
			this.isFromLogin = false;
			logger.error(e.toString());
		} catch (IOException e) {
			this.isFromLogin = false;
			logger.error(e.toString());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.rootView = inflater.inflate(R.layout.my_letv_renew_entry, container, false);

		this.getLottButton = ((Button) this.rootView.findViewById(R.id.renew_get_lott));
		this.leftImage = ((ImageView) this.rootView.findViewById(R.id.renew_left_img));
		this.rightImage = ((ImageView) this.rootView.findViewById(R.id.renew_right_img));
		this.guideImage = ((ImageView) this.rootView.findViewById(R.id.renew_guide_img));
		// The guide image is made focusable so that it can take the focus and receive the left and
		// right keys in handleKey.
		this.guideImage.setFocusable(true);
		this.guideImage.setOnFocusChangeListener(this);
		this.getLottButton.setOnFocusChangeListener(this);
		this.lottInfoView = ((TextView) this.rootView.findViewById(R.id.renew_lott_info));
		this.userTipView = ((TextView) this.rootView.findViewById(R.id.renew_user_tip));
		this.isFromLogin = false;
		// The indexes are reset each time the view is built.
		this.imageIndex = 0;
		this.awardUserIndex = 0;
		this.lottIndex = 0;
		return this.rootView;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			// The focus frame moves 200 ms after a view gains focus; losing focus hides it at
			// once.
			this.handler.postDelayed(new FocusChangeRunnable(this), 200L);
		} else if ((!hasFocus) && (this.pluginHelper != null)) {
			this.pluginHelper.hideFocus();
		}
	}

	public void onDestroy() {
		super.onDestroy();
		logger.debug("onDestroy");
	}

	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Stored for the runnables, which read the context from this field.
		this.context = activity;
	}

	public void onResume() {
		logger.debug("onResume");
		super.onResume();
		// A hidden page does no refocus, fetch or report.
		if (isHidden()) {
			return;
		}
		handler.postDelayed(new ResumeFocusRunnable(this), 200L);
		Bundle bundle = getArguments();
		// The page id comes from the arguments first. Failing that, purchase-from 1 gives a fixed
		// id, and otherwise LetvApp's stored id is used further down.
		this.pageId = null;
		if (bundle != null) {
			this.pageId = bundle.getString("pageId");
			this.purchaseFrom = ((Integer) bundle.getSerializable("PURCHASE_FROM_KEY"));
		}

		if (this.pageId == null) {
			if ((this.purchaseFrom != null) && (1 == this.purchaseFrom.intValue())) {
				this.pageId = "1000103";
			}
		}

		// Signed in: only the account is fetched, for the tip. Signed out: the sign-in prompt is
		// shown.
		if (LoginUtils.isLogin(this.context)) {
			TaskRunner.execute(new UserAccountRunnable(this));
			this.getLottButton.setText(this.context.getString(R.string.renew_get_lott));
		} else {
			this.userTipView.setText(this.context.getString(R.string.renew_user_nologin));
			this.getLottButton.setText(this.context.getString(R.string.renew_login));
		}
		if (this.pageId == null) this.pageId = LetvApp.getPageId();
		logger.info("onActivityCreated, pageId:" + this.pageId + ", purchase_source:" + this.purchaseFrom + ", focusId:"
				+ this.focusId);
		// No report is made on a return from a sign-in started here. The timestamp is the current
		// milliseconds as a decimal string.
		if ((this.pageId != null) && (!this.isFromLogin)) {
			this.timeStamp = new StringBuffer().append(System.currentTimeMillis()).toString();
			PlayerStatsReporter.report(this.pageId, "1000614", this.timeStamp);

		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.getLottButton.setOnClickListener(this);
		this.getLottButton.requestFocus();

		// The winners are fetched once per activity creation; a null answer sets lottLoaded back
		// to false.
		this.lottLoaded = true;
		requestLottInfo();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.renew_get_lott:
			Activity activity = getActivity();
			// On this branch the in-app login page receives this handler, and its message 200
			// starts the fetch. Otherwise a signed-in user gets the fetch straight away, and a
			// signed-out user gets the AccountManager sign-in with this page as the callback.
			if (DeviceUtils.needsCommonBuild()) {
				Bundle arg = getArguments();
				if (arg == null) arg = new Bundle();
				arg.putInt("PURCHASE_FROM_KEY", 3);
				LetvApp.setPurchaseFrom(3);
				FragmentNavigator.switchFragment(activity, this, new UserLoginActivity(this.handler), arg);
			} else {
				if (LoginUtils.isLogin(activity)) {
					requestUserInfo();
					return;
				}

				// Set before the sign-in starts so that openLottPage and onResume see it.
				this.isFromLogin = true;
				LoginUtils.addAccount(activity, activity, this);
			}

			break;
		}
	}

	@Override
	public final boolean consumeKey(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case 4:
		case 21:
		case 22:
		case 111:
			return true;
		}

		return super.consumeKey(keyCode, event);
	}

	@Override
	public final boolean handleKey(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case 4:
		case 111:
			// Closing removes the purchase and success pages stacked above this page if they
			// exist, then removes this page.
			Fragment currFrag = getFragmentManager().findFragmentByTag(PurchasesActivity.class.getName());
			Fragment currFrag2 = getFragmentManager().findFragmentByTag(RenewSuccessActivity.class.getName());
			Fragment currFrag3 = getFragmentManager().findFragmentByTag(RedPacketActivity.class.getName());
			Fragment currFrag4 = getFragmentManager().findFragmentByTag(PurchasesSuccessActivity.class.getName());
			this.logger.info("RenewActivity, onKeyUp, renewSuccessFrag:" + currFrag2 + ", redpacketFrag:" + currFrag3);
			this.logger.info("RenewActivity, onKeyUp, purchaseFrag:" + currFrag + ", purchaseSuccessFrag:" + currFrag4);
			if (currFrag != null) {
				FragmentNavigator.removeFragments(getActivity(), new String[] { PurchasesActivity.class.getName() });
			}
			if (currFrag2 != null) {
				FragmentNavigator.removeFragments(getActivity(), new String[] { PurchasesActivity.class.getName() });
			}
			if (currFrag3 != null) {
				FragmentNavigator.removeFragments(getActivity(), new String[] { PurchasesActivity.class.getName() });
			}
			if (currFrag4 != null) {
				FragmentNavigator.removeFragments(getActivity(),
						new String[] { PurchasesSuccessActivity.class.getName() });
			}
			FragmentNavigator.removeFragments(getActivity(), new String[] { RenewActivity.class.getName() });
			return true;
		case 21:
		case 22:
			this.logger.debug("keyCode:" + keyCode + ", img_index:" + this.imageIndex);
			// The keys are consumed even when the guide image lacks focus. Code 21 steps back and
			// wraps 0 to 3; code 22 steps forward modulo 4, so 3 becomes 0.
			if (this.guideImage.isFocused()) {
				if (keyCode == 21) {
					if (this.imageIndex == 0) {
						this.imageIndex = 3;
					} else {
						this.imageIndex -= 1;
					}
				} else {
					this.imageIndex += 1;
					this.imageIndex %= 4;
				}
				this.logger.debug("after change, keyCode:" + keyCode + ", img_index:" + this.imageIndex);
				this.guideImage.setImageResource(this.contentImages[this.imageIndex]);
				this.leftImage.setImageResource(this.leftGuideImages[this.imageIndex]);
				this.rightImage.setImageResource(this.rightGuideImages[this.imageIndex]);
			}
			return true;
		}

		return super.handleKey(keyCode, event);
	}

	@Override
	public final View getContentView() {
		return null;
	}

	/**
	 * The page's messages: the account and lottery times a click asked for (the lottery or the
	 * purchase page opens), the account alone (the tip under the button), the winners (shown two at
	 * a time, the next two every three seconds), and 200, the in-app login page's sign-in.
	 */
	static final class RenewHandler extends Handler {
		static final int USER_INFO = 1;
		static final int ACCOUNT = 2;
		static final int LOTT_INFO = 3;
		static final int LOTT_TICK = 4;
		static final int LOGIN_DONE = 200;
		static final long LOTT_TICK_MS = 3000;
		private final WeakReference<RenewActivity> page;

		RenewHandler(RenewActivity page) {
			this.page = new WeakReference<RenewActivity>(page);
		}

		@Override
		public void handleMessage(Message msg) {
			RenewActivity page = this.page.get();
			if (page == null || page.getActivity() == null) {
				return;
			}
			switch (msg.what) {
			case USER_INFO:
				// The array is built by UserInfoRunnable as the account followed by the times;
				// either may be null.
				Object[] info = (Object[]) msg.obj;
				page.userAccount = (UserAccountResponse) info[0];
				page.lottTimes = (RenewLottTimes) info[1];
				if (page.userAccount != null) {
					updateUserTip(page, page.getActivity());
				}
				// Runs even when both are null, which leads to the purchase page.
				openLottPage(page);
				break;
			case ACCOUNT:
				page.userAccount = (UserAccountResponse) msg.obj;
				if (page.userAccount != null) {
					updateUserTip(page, page.getActivity());
				}
				break;
			case LOTT_INFO:
				page.lottoInfo = (RenewLottoInfo) msg.obj;
				// Null winner info starts no ticker.
				if (page.lottoInfo == null) {
					clearLottLoaded(page);
					break;
				}
				// resetLottIndex returns 0, so both indexes start at 0. removeMessages keeps a
				// second arrival of winner info from starting a second ticker chain.
				page.awardUserIndex = resetLottIndex(page);
				fillLottInfo(page);
				removeMessages(LOTT_TICK);
				sendEmptyMessageDelayed(LOTT_TICK, LOTT_TICK_MS);
				break;
			case LOTT_TICK:
				fillLottInfo(page);
				// Each tick schedules the next one; the chain stops only when handleMessage drops
				// a tick for a gone page.
				sendEmptyMessageDelayed(LOTT_TICK, LOTT_TICK_MS);
				break;
			case LOGIN_DONE:
				page.isFromLogin = true;
				page.syncInBackground();
				break;
			default:
				break;
			}
		}
	}

	/** The signed-in user's account and lottery times, off the main thread; the lottery page follows. */
	static class UserInfoRunnable implements Runnable {
		final RenewActivity page;

		UserInfoRunnable(RenewActivity page) {
			this.page = page;
		}

		@Override
		public void run() {
			Context context = page.context;
			String userName = LoginUtils.getUsername(context);
			String loginTime = LoginUtils.getLoginTime(context);
			UserAccountResponse account = null;
			RenewLottTimes times = null;
			// A failure on the account skips the times request, leaving times null. The message is
			// sent in either case.
			try {
				account = new UserDAO(context).getUserAccountInfo(userName, loginTime,
						LetvApp.getPricePackageType(context));
				times = new RenewDAO(context).getLottTimes(userName, loginTime);
			} catch (Exception e) {
				page.logger.error(e.toString());
			}
			page.handler.obtainMessage(RenewHandler.USER_INFO, new Object[] { account, times }).sendToTarget();
		}
	}

	/** The same, once a sign-in started from this page has ended. */
	static final class SyncRunnable extends UserInfoRunnable {
		SyncRunnable(RenewActivity page) {
			super(page);
		}
	}

	/** The signed-in user's account alone, for the tip under the button. */
	static final class UserAccountRunnable implements Runnable {
		private final RenewActivity page;

		UserAccountRunnable(RenewActivity page) {
			this.page = page;
		}

		@Override
		public void run() {
			Context context = page.context;
			UserAccountResponse account = null;
			try {
				account = new UserDAO(context).getUserAccountInfo(LoginUtils.getUsername(context),
						LoginUtils.getLoginTime(context), LetvApp.getPricePackageType(context));
			} catch (Exception e) {
				page.logger.error(e.toString());
			}
			// Sent even when null; the handler then leaves the tip as it was.
			page.handler.obtainMessage(RenewHandler.ACCOUNT, account).sendToTarget();
		}
	}

	/** The lottery's winners (RenewDAO), off the main thread. */
	static final class LottInfoRunnable implements Runnable {
		private final RenewActivity page;

		LottInfoRunnable(RenewActivity page) {
			this.page = page;
		}

		@Override
		public void run() {
			RenewLottoInfo info = null;
			try {
				info = new RenewDAO(page.context).getLottUsers();
			} catch (Exception e) {
				page.logger.error(e.toString());
			}
			// Null after a failure, which the handler treats as no winners.
			page.handler.obtainMessage(RenewHandler.LOTT_INFO, info).sendToTarget();
		}
	}

	/** After the focus settles: the focus frame follows it. */
	static final class FocusChangeRunnable implements Runnable {
		private final RenewActivity page;

		FocusChangeRunnable(RenewActivity page) {
			this.page = page;
		}

		@Override
		public void run() {
			if (page.getActivity() != null && pluginHelper != null) {
				pluginHelper.moveFocus();
			}
		}
	}

	/** On the page's return: the view that had the focus (the button by default) takes it again. */
	static final class ResumeFocusRunnable implements Runnable {
		private final RenewActivity page;

		ResumeFocusRunnable(RenewActivity page) {
			this.page = page;
		}

		@Override
		public void run() {
			// With focusId 0, or an id the view does not contain, the get-lottery button takes the
			// focus.
			View focus = page.focusId != 0 ? page.rootView.findViewById(page.focusId) : null;
			(focus != null ? focus : page.getLottButton).requestFocus();
		}
	}
}
