/*
 * Runs a ticket purchase screen for a live program. onCreateView reads a LivePurchaseModel from
 * the arguments and shows the page chosen by its page id inside one root LinearLayout. It then
 * starts a background task while a progress indicator shows. showPage replaces the root's single
 * child with the layout for page ids 0 to 6, wires click and focus listeners and queues a
 * RefreshTask on the shared handler. Ticket count, unit price and pay way are fields that the
 * click handlers change and that the three pay methods read when they build the next fragment's
 * arguments. Each pay method checks login first, and the account callback (run) starts a
 * token-login task.
 */
package com.letv.tv.player;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.task.TaskRunner;
import com.letv.core.widget.ToastUtils;
import com.letv.core.utils.DeviceUtils;
import com.letv.core.utils.ProgressUtils;
import com.letv.tv.model.LivePurchaseModel;
import com.letv.tv.model.TVChannelProgram;
import com.letv.tv.utils.LoginUtils;
import com.letv.tv.player.helper.LivePurchaseHelper;
import com.letv.tv.player.live.purchase.PurchaseStateTask;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv.player.live.purchase.BaseLivePurchase2CodeFrag;
import com.letv.tv.player.live.purchase.LiveAlipayWebActivty;
import com.letv.tv.player.live.purchase.LivePurchases2codeActivity;

/**
 * Implements AccountManagerCallback so login() can pass this fragment as the callback, and
 * OnFocusChangeListener so each wired control reports focus changes here.
 */
public class LivePurchaseFrag extends BaseLivePurchase2CodeFrag implements AccountManagerCallback<Bundle>,
		View.OnFocusChangeListener {
	private LinearLayout rootLayout;
	private RelativeLayout layoutStart;
	private RelativeLayout layoutRemainTickets;
	private RelativeLayout layoutTicketPay;
	private RelativeLayout layoutRemainTicketsAlt;
	private RelativeLayout layoutProgram;
	private RelativeLayout layoutProgramTickets;
	private RelativeLayout layoutProgramAlt;
	/**
	 * The view from the latest onFocusChange call; refreshPurchaseState gives focus back to it, or
	 * to rootLayout if no event has arrived yet.
	 */
	private View focusedView;
	private LayoutInflater inflater;
	Activity activity;
	/**
	 * Match-parent params built in onCreateView and set on pages 2, 4, 5 and 6; pages 0, 1 and 3
	 * are added without them.
	 */
	private LinearLayout.LayoutParams layoutParams;
	LivePurchaseModel purchaseModel;
	TVChannelProgram program;
	/**
	 * 购票总数量
	 */
	int ticketCount = 1;
	/**
	 * 一张票的价格
	 */
	float ticketPrice = -1f;
	/**
	 * 支付方式：支付宝：0，微信：1，拉卡拉：2
	 */
	int payWay = 0;
	/**
	 * startAlipayWeb goes on only when both this and orderId are non-empty; otherwise it shows the
	 * order-failed toast.
	 */
	String alipayUrl;
	String orderId;
	/**
	 * Id of the page last passed to showPage; refreshPurchaseState posts no refresh while it is 1
	 * or 3, the two remaining-ticket pages, which wire no controls.
	 */
	private int pageState;
	/**
	 * postRefresh queues every RefreshTask on this handler.
	 */
	final Handler refreshHandler = new RefreshHandler(this);

	/**
	 * Keeps the count at 1 or more: at 1 the press does nothing, and at 3 it becomes 2 and the
	 * given view shows "2".
	 */
	void decreaseTicketCount(TextView countView) {
		if (ticketCount > 1) {
			ticketCount--;
			countView.setText("" + ticketCount);
		}
	}

	/**
	 * Removes this fragment and adds the web payment fragment to purchase_container. The total is
	 * truncated to int, so 3 tickets at 19.9 give 59.7 and are stored as 59.
	 */
	void startAlipayWeb() {
		if (!alipayUrl.isEmpty() && !orderId.isEmpty()) {
			FragmentNavigator.removeFragments(activity, new String[] { LivePurchaseFrag.class.getName() });
			LiveAlipayWebActivty fragment = new LiveAlipayWebActivty();
			Bundle bundle = new Bundle();
			bundle.putInt("tickets_count", ticketCount);
			bundle.putInt("total_price", (int) (ticketCount * ticketPrice));
			bundle.putString("orderId", orderId);
			bundle.putString("alipayUrl", alipayUrl);
			fragment.setArguments(bundle);
			FragmentNavigator.addFragment(activity, ViewIds.purchase_container, fragment);
		} else {
			showToast(activity.getResources().getString(ResString.order_failed));
		}
	}

	/**
	 * Caps the count at 4: below 4 it increments and updates the view; at 4 it keeps the count and
	 * shows the limit toast instead.
	 */
	void increaseTicketCount(TextView countView) {
		if (ticketCount < 4) {
			ticketCount++;
			countView.setText("" + ticketCount);
		} else {
			ToastUtils.makeText(activity, ResString.tickets_limit_reached, 1).show();
		}
	}

	/**
	 * Clears the root, reports the page, records pageId and then builds that page. The report
	 * passes the model's page id, not the argument, so showBuyTicketsPage reports the page the
	 * model names. An id outside 0 to 6 leaves the root empty.
	 */
	private void showPage(int pageId) {
		rootLayout.removeAllViews();
		LivePurchaseHelper.reportPage(this.program, purchaseModel.getPageId());
		pageState = pageId;
		switch (pageId) {
		case 0:
			layoutStart = (RelativeLayout) inflater.inflate(LayoutIds.live_purchase_start, null);
			rootLayout.addView(layoutStart);
			Button btnStart = (Button) layoutStart.findViewById(ViewIds.purchase_start_button);
			btnStart.setOnClickListener(new StartButtonClick(this));
			// Focus is requested before the listener is attached, so onFocusChange does not run
			// for this first focus; the explicit postRefresh below covers the refresh.
			btnStart.requestFocus();
			btnStart.setOnFocusChangeListener(this);

			postRefresh();
			break;
		case 1:
			layoutRemainTickets = (RelativeLayout) inflater.inflate(LayoutIds.live_purchase_remain, null);
			rootLayout.addView(layoutRemainTickets);
			TextView tvRemainTickets = (TextView) layoutRemainTickets.findViewById(ViewIds.remain_tickets_text);
			// Fills the format string with the model's remaining-ticket count; page 3 does the
			// same with its own layout.
			String text = String.format(getString(ResString.remain_tickets_format), purchaseModel.getRemainTickets());
			tvRemainTickets.setText(text);
			break;
		case 2:
			layoutTicketPay = (RelativeLayout) inflater.inflate(LayoutIds.live_purchase_tickets, null);
			// The page is inflated with a null parent and so has no LinearLayout params, which is
			// why the shared match-parent params are set before it is added.
			layoutTicketPay.setLayoutParams(layoutParams);
			rootLayout.addView(layoutTicketPay);
			TextView tvTicketCount = (TextView) layoutTicketPay.findViewById(ViewIds.ticket_count_text);
			ImageView btnTicketMinus = (ImageView) layoutTicketPay.findViewById(ViewIds.ticket_minus);
			// The minus and plus buttons get the same TextView, so both edit the shared
			// ticketCount and show it in one place.
			btnTicketMinus.setOnClickListener(new TicketMinusClick(this, tvTicketCount));
			btnTicketMinus.setOnFocusChangeListener(this);
			ImageView btnTicketPlus = (ImageView) layoutTicketPay.findViewById(ViewIds.ticket_plus);
			btnTicketPlus.setOnClickListener(new TicketPlusClick(this, tvTicketCount));
			btnTicketPlus.setOnFocusChangeListener(this);
			Button btnTicketPay = (Button) layoutTicketPay.findViewById(ViewIds.ticket_alipay_button);
			btnTicketPay.setOnClickListener(new AlipayClick(this));
			btnTicketPay.setOnFocusChangeListener(this);
			Button btnWeixin = (Button) layoutTicketPay.findViewById(ViewIds.ticket_weixin_button);
			btnWeixin.setOnClickListener(new WeixinClick(this));
			btnWeixin.setOnFocusChangeListener(this);
			Button btnLkl = (Button) layoutTicketPay.findViewById(ViewIds.ticket_lakala_button);
			btnLkl.setOnClickListener(new LklClick(this));
			btnLkl.setOnFocusChangeListener(this);
			// Starts with the first pay button focused.
			btnTicketPay.requestFocus();
			postRefresh();
			break;
		case 3:
			layoutRemainTicketsAlt = (RelativeLayout) inflater.inflate(LayoutIds.live_purchase_remain_alt, null);
			rootLayout.addView(layoutRemainTicketsAlt);
			TextView tvRemainTicketsAlt = (TextView) layoutRemainTicketsAlt.findViewById(ViewIds.remain_tickets_text_alt);
			String textAlt = String.format(getString(ResString.remain_tickets_format), purchaseModel.getRemainTickets());
			tvRemainTicketsAlt.setText(textAlt);
			break;
		case 4:
			layoutProgram = (RelativeLayout) inflater.inflate(LayoutIds.live_purchase_program, null);
			layoutProgram.setLayoutParams(layoutParams);
			rootLayout.addView(layoutProgram);
			TextView tvPrgramName = (TextView) layoutProgram.findViewById(ViewIds.program_name);
			tvPrgramName.setText(purchaseModel.getProgramName());
			TextView tvPrgramPrice = (TextView) layoutProgram.findViewById(ViewIds.program_price);
			tvPrgramPrice.setText(String.format(getString(ResString.program_price_format), purchaseModel.getRemainTickets()));
			Button btnPrgramPay = (Button) layoutProgram.findViewById(ViewIds.program_pay_button);
			// The program page's pay button uses StartButtonClick, the same handler as the start
			// button on page 0.
			btnPrgramPay.setOnClickListener(new StartButtonClick(this));
			btnPrgramPay.requestFocus();
			btnPrgramPay.setOnFocusChangeListener(this);
			postRefresh();
			break;
		case 5:
			layoutProgramTickets = (RelativeLayout) inflater.inflate(LayoutIds.live_purchase_program_tickets, null);
			layoutProgramTickets.setLayoutParams(layoutParams);
			rootLayout.addView(layoutProgramTickets);
			TextView tvPrgramTicketsName = (TextView) layoutProgramTickets.findViewById(ViewIds.program_name);
			tvPrgramTicketsName.setText(purchaseModel.getProgramName());
			TextView tvProgramTicketsCount = (TextView) layoutProgramTickets.findViewById(ViewIds.program_ticket_count);
			ImageView btnProgramTicketsMinus = (ImageView) layoutProgramTickets.findViewById(ViewIds.program_ticket_minus);
			// Page 5 repeats page 2's count and three pay buttons, using the program layout's own
			// view ids.
			btnProgramTicketsMinus.setOnClickListener(new TicketMinusClick(this, tvProgramTicketsCount));
			btnProgramTicketsMinus.setOnFocusChangeListener(this);
			ImageView btnProgramTicketsPlus = (ImageView) layoutProgramTickets.findViewById(ViewIds.program_ticket_plus);
			btnProgramTicketsPlus.setOnClickListener(new TicketPlusClick(this, tvProgramTicketsCount));
			btnProgramTicketsPlus.setOnFocusChangeListener(this);
			Button btnProgramPay = (Button) layoutProgramTickets.findViewById(ViewIds.program_alipay_button);
			btnProgramPay.setOnClickListener(new AlipayClick(this));
			btnProgramPay.setOnFocusChangeListener(this);
			Button btnProgramWeixin = (Button) layoutProgramTickets.findViewById(ViewIds.program_weixin_button);
			btnProgramWeixin.setOnClickListener(new WeixinClick(this));
			btnProgramWeixin.setOnFocusChangeListener(this);
			Button btnProgramLkl = (Button) layoutProgramTickets.findViewById(ViewIds.program_lakala_button);
			btnProgramLkl.setOnClickListener(new LklClick(this));
			btnProgramLkl.setOnFocusChangeListener(this);
			btnProgramPay.requestFocus();
			postRefresh();
			break;
		case 6:
			layoutProgramAlt = (RelativeLayout) inflater.inflate(LayoutIds.live_purchase_program, null);
			layoutProgramAlt.setLayoutParams(layoutParams);
			rootLayout.addView(layoutProgramAlt);
			TextView tvProgramAltName = (TextView) layoutProgramAlt.findViewById(ViewIds.program_name);
			tvProgramAltName.setText(purchaseModel.getProgramName());
			TextView tvProgramAltPrice = (TextView) layoutProgramAlt.findViewById(ViewIds.program_price);
			// Page 6 uses the same layout as page 4 and differs only in the price format string.
			tvProgramAltPrice.setText(String.format(getString(ResString.program_price_format_alt), purchaseModel.getRemainTickets()));
			Button btnProgramAltPay = (Button) layoutProgramAlt.findViewById(ViewIds.program_pay_button);
			btnProgramAltPay.setOnClickListener(new StartButtonClick(this));
			btnProgramAltPay.requestFocus();
			btnProgramAltPay.setOnFocusChangeListener(this);
			postRefresh();
			break;
		default:
			break;
		}
	}

	/**
	 * 按当前支付方式发起支付
	 */
	void payBySelectedWay() {
		// 0, 1 and 2 call startAlipay, startWeixin and startLkl; any other value does nothing.
		// Each of those methods sets payWay itself, so this call runs the method chosen last.
		switch (payWay) {
		case 0:
			startAlipay();
			break;
		case 1:
			startWeixin();
			break;
		case 2:
			startLkl();
			break;
		default:
			break;
		}
	}

	void showBuyTicketsPage() {
		// Page 2 is the page for the ticket count and the three payment choices.
		showPage(2);
	}

	void loadPurchaseState() {
		TaskRunner.execute(new PurchaseStateTask(this));
	}

	public static void releaseInstance() {
		// Calls destroyFocusView only when sharedPlayer is non-null; otherwise it has no effect.
		if (sharedPlayer != null) {
			sharedPlayer.destroyFocusView();
		}
	}

	/**
	 * Reports the click with its tag and page id and records payWay 0. It then either starts login
	 * or shows progress and runs AlipayTask in the background.
	 */
	final void startAlipay() {
		LivePurchaseHelper.reportPayClick(program, "nbazfb", purchaseModel.getPageId());
		payWay = 0;
		if (!LoginUtils.isLogin(activity)) {
			logger.d("startAlipay login");
			login();
		} else {
			Activity activity = this.activity;
			ProgressUtils.show(activity);
			TaskRunner.execute(new AlipayTask(this));
		}
	}

	/**
	 * When logged in, replaces this fragment with the code-payment fragment, passing unit price,
	 * count, truncated total, pay way 1, channel id and channel name. When logged out it only
	 * calls login.
	 */
	final void startWeixin() {
		LivePurchaseHelper.reportPayClick(program, "nbawx", purchaseModel.getPageId());
		payWay = 1;
		if (!LoginUtils.isLogin(activity)) {
			logger.d("startAlipay login");
			login();
		} else {
			FragmentNavigator.removeFragments(activity, new String[] { LivePurchaseFrag.class.getName() });
			LivePurchases2codeActivity fragment = new LivePurchases2codeActivity();
			Bundle bundle = new Bundle();
			bundle.putFloat("NBATicketPrice", ticketPrice);
			bundle.putInt("NBATicketNum", ticketCount);
			bundle.putInt("total_price", (int) (ticketCount * ticketPrice));
			bundle.putInt("payWay", 1);
			bundle.putInt("channelid", purchaseModel.getChannelId());
			bundle.putString("channel_name", purchaseModel.getChannelName());
			fragment.setArguments(bundle);
			FragmentNavigator.addFragment(activity, ViewIds.purchase_container, fragment);
		}
	}

	/**
	 * Same as startWeixin, but with pay way 2 and no channel_name in the arguments.
	 */
	final void startLkl() {
		LivePurchaseHelper.reportPayClick(program, "nbalkl", purchaseModel.getPageId());
		payWay = 2;
		if (!LoginUtils.isLogin(activity)) {
			logger.d("startAlipay login");
			login();
		} else {
			FragmentNavigator.removeFragments(activity, new String[] { LivePurchaseFrag.class.getName() });
			LivePurchases2codeActivity fragment = new LivePurchases2codeActivity();
			Bundle bundle = new Bundle();
			bundle.putFloat("NBATicketPrice", ticketPrice);
			bundle.putInt("NBATicketNum", ticketCount);
			bundle.putInt("total_price", (int) (ticketCount * ticketPrice));
			bundle.putInt("payWay", 2);
			bundle.putInt("channelid", purchaseModel.getChannelId());
			fragment.setArguments(bundle);
			FragmentNavigator.addFragment(activity, ViewIds.purchase_container, fragment);
		}
	}

	private void postRefresh() {
		// Every call queues a new RefreshTask instance; tasks already queued are not removed here.
		refreshHandler.post(new RefreshTask(this));
	}

	/**
	 * Does nothing when no activity is stored, and skips the account flow when
	 * DeviceUtils.needsCommonBuild() is true. Otherwise it passes this fragment as the callback,
	 * so run() is called when the account flow ends.
	 */
	private void login() {
		if (activity == null) {
			return;
		}
		if (!DeviceUtils.needsCommonBuild()) {
			LoginUtils.addAccount(activity, activity, this);
		}
	}

	/**
	 * Gives focus back to the last recorded view and posts a refresh unless a remaining-ticket
	 * page is showing; onResume calls it.
	 */
	public final void refreshPurchaseState() {
		logger.d("refresh");
		if (focusedView != null) {
			focusedView.requestFocus();
		} else {
			rootLayout.requestFocus();
		}
		if (pageState != 1 && pageState != 3) {
			postRefresh();
		}
	}

	@Override
	public final boolean handleKeyDown(int keyCode, KeyEvent event) {
		// Passes the key straight to the superclass and returns its result unchanged.
		boolean result = super.handleKeyDown(keyCode, event);
		return result;
	}

	@Override
	public final boolean handleKeyLong(int keyCode, KeyEvent event) {
		// A long press on a digit removes this fragment and falls through to the back and escape
		// branch. The PlayLiveFrag found in the activity then handles all twelve of these keys,
		// and its result is returned. Any other key goes to the superclass.
		switch (keyCode) {
		case KeyEvent.KEYCODE_0:
		case KeyEvent.KEYCODE_1:
		case KeyEvent.KEYCODE_2:
		case KeyEvent.KEYCODE_3:
		case KeyEvent.KEYCODE_4:
		case KeyEvent.KEYCODE_5:
		case KeyEvent.KEYCODE_6:
		case KeyEvent.KEYCODE_7:
		case KeyEvent.KEYCODE_8:
		case KeyEvent.KEYCODE_9:
			FragmentNavigator.removeFragments(activity, new String[] { getClass().getName() });
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_ESCAPE:
			return ((PlayLiveFrag) FragmentNavigator.findFragment(activity,
					PlayLiveFrag.class.getName())).handleKeyLong(keyCode, event);
		default:
			break;
		}
		return super.handleKeyLong(keyCode, event);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Stores the activity for navigation, toasts and login; onCreateView sets it again from
		// getActivity.
		this.activity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		logger.d("onCreateView");
		this.activity = getActivity();
		this.inflater = inflater;
		// The root is inflated without a parent, and showPage fills it with a single page view.
		rootLayout = (LinearLayout) this.inflater.inflate(LayoutIds.live_purchase_root, null);
		layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		logger.d("initData");
		Bundle bundle = getArguments();
		// With no arguments, the root is returned empty and no page or task starts.
		if (bundle != null) {
			purchaseModel = (LivePurchaseModel) bundle.getSerializable("live_purchase_model");
			program = this.purchaseModel.getProgram();
			// The model's page id picks which of the seven pages shows first.
			showPage(purchaseModel.getPageId());
			Activity activity = this.activity;
			ProgressUtils.show(activity);
			// CreateViewTask runs in the background while the progress indicator shows.
			TaskRunner.execute(new CreateViewTask(this));
		}
		return rootLayout;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		logger.d("onDestroy");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		logger.d("onDestroyView");
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		logger.d("onFocusChange");
		// Runs on both gaining and losing focus, so focusedView holds whichever view's event came
		// last.
		focusedView = view;
		postRefresh();
	}

	@Override
	public void onPause() {
		super.onPause();
		logger.d("onPause");
	}

	@Override
	public void onResume() {
		super.onResume();
		logger.d("onResume");
		// Refreshing here restores focus and the refresh when the screen comes back.
		refreshPurchaseState();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Removes this fragment whenever it stops, so the purchase flow is not kept to return to.
		FragmentNavigator.removeFragments(activity, new String[] { LivePurchaseFrag.class.getName() });
	}

	@Override
	public void run(AccountManagerFuture<Bundle> future) {
		logger.d("loginByToken");
		TaskRunner.execute(new TokenLoginTask(this));
	}
}
