/*
 * Lists the price packages and, once one is picked, the ways to pay for it, then sends the user to
 * that way's page or pays directly. Worker tasks run on TaskRunner and post their results to
 * PurchasesHandler, which updates the grids and navigation on the main thread. The first account
 * answer after creation calls initData, which loads the packages again and either forwards a
 * trial-watch user to TryLookLoginActivity or opens the ways list. confirmPackage fills
 * pendingArgs, which each way's page receives, and orderId is shared by the Alipay order, the Le
 * point payment and the check run on later resumes.
 */
package com.letv.tv.activity;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.exception.switchEnabled;
import com.letv.core.task.TaskRunner;
import com.letv.tv.LetvApp;
import com.letv.tv.R;
import com.letv.tv.dao.ConsumeDAO;
import com.letv.tv.dao.UserDAO;
import com.letv.tv.adapter.PurchasesChooseAdapter;
import com.letv.tv.adapter.PurchasesGirdAdapter;
import com.letv.tv.adapter.PurchasesInfoAdapter;
import com.letv.tv.model.PhonsePurchaseResponse;
import com.letv.tv.model.PlayModel;
import com.letv.tv.model.PriceInfoResponse;
import com.letv.tv.model.PurchaseResponse;
import com.letv.tv.model.UserAccountResponse;
import com.letv.tv.model.VipInfoResponse;
import com.letv.tv.player.launch.PlayerLauncher;
import com.letv.tv.player.stats.PlayerStatsReporter;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv.utils.LoginUtils;
import com.letv.tv.widget.TranslateAnimationLeTv;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

public class PurchasesActivity extends BaseActivity implements
		AdapterView.OnItemSelectedListener, AccountManagerCallback<Bundle> {

	private View rootView;
	/**
	 * Filled only by the PACKAGES message and null until then, which consumeKey and findFocusIndex
	 * check.
	 */
	List<PriceInfoResponse> priceList;
	PhonsePurchaseResponse phoneResponse;
	/**
	 * Null until AccountTask answers; isLoginNeeded treats null as needing login.
	 */
	UserAccountResponse accountResponse;
	public VipInfoResponse vipInfo;
	
	GridView purchaseGridView;
	GridView introduceGrid;
	GridView chooseGrid;
	RelativeLayout bodyLayout;
	RelativeLayout chooseLayout;
	RelativeLayout moreLayout;
	/**
	 * Position last passed to onItemSelected, updated only while pluginHelper exists; consumeKey
	 * uses it for wrap-around.
	 */
	private int focusIndex;
	TextView tvOne;
	TextView tvTwo;
	ImageView icoImage;
	ImageView lineImage;
	PurchasesGirdAdapter gridAdapter;
	PurchasesInfoAdapter infoAdapter;
	PurchasesChooseAdapter choiceAdapter;
	/**
	 * Index of the marked package in gridAdapter; set by PACKAGES to the focused package and by a
	 * click in the grid.
	 */
	int packagePosition;
	/**
	 * Passed by the more row so confirmPackage leaves PURCHASES_WAY as it is.
	 */
	private final int invalidPosition = -1;
	private AdapterView.OnItemClickListener packageClickListener;
	private AdapterView.OnItemClickListener choiceClickListener;
	private AdapterView.OnItemSelectedListener choiceSelectedListener;

	/**
	 * Bundle handed to the next page; confirmPackage sets it to this page's own arguments when
	 * they exist, so what is put in also lands in them.
	 */
	Bundle pendingArgs = null;
	/**
	 * True until the first ACCOUNT answer; it decides whether that answer runs initData and
	 * whether onResume checks an open Alipay order.
	 */
	boolean firstResume = true;
	private final int pageSize = 40;
	Integer defaultFrom = 0;
	Activity hostActivity;
	PriceInfoResponse selectedPackage = null;
	/**
	 * Set by AlipayOrderTask, to empty strings on failure; orderId stays set until
	 * PurchaseCheckTask finds the order paid.
	 */
	String alipayUrl = null;
	String orderId = "";

	/**
	 * Shown by openAlipay; AlipayOrderTask replaces it with a switchEnabled failure's message.
	 */
	String errorMsg = "";
	/**
	 * Bound to the looper of the thread that creates the page, so worker results are handled
	 * there.
	 */
	final Handler handler = new PurchasesHandler(this);

	static TranslateAnimationLeTv createTranslateAnimation(int fromX, int toX) {
		TranslateAnimationLeTv animation = new TranslateAnimationLeTv(fromX, toX);
		animation.setDuration(500L);
		animation.setFillAfter(true);
		return animation;
	}

	/**
	 * Stores the selected package and purchase way in the arguments passed on.
	 */
	static void confirmPackage(PurchasesActivity activity, int way) {
		// The package is read from the adapter at packagePosition, not from priceList.
		activity.selectedPackage = (PriceInfoResponse) activity.gridAdapter.getItem(activity.packagePosition);
		activity.pendingArgs = activity.getArguments();
		if (activity.pendingArgs == null) {
			activity.pendingArgs = new Bundle();
		}
		// The ways list row index becomes the way; Purchases2codeActivity reads it from
		// PURCHASES_WAY.
		if (way != activity.invalidPosition) {
			activity.pendingArgs.putInt("PURCHASES_WAY", way);
		}
		activity.pendingArgs.putSerializable("PACKAGE_TYPE_KEY", activity.selectedPackage);
		activity.logger.debug("confirmPackage" + activity.selectedPackage.getPackageName());
	}

	private void setSelectedGrid(int position) {
		if (gridAdapter != null) {
			gridAdapter.setSelectedPos(position);
			gridAdapter.notifyDataSetChanged();
		}
	}

	static void selectGrid(PurchasesActivity activity, int position) {
		activity.setSelectedGrid(position);
	}

	final void loadPackages() {
		TaskRunner.execute(new LoadVipTask(this));
	}

	final void showPackages() {
		PriceInfoResponse priceInfoItem = (PriceInfoResponse) gridAdapter
				.getItem(packagePosition);
		// Current price × 10 goes to the ways adapter, e.g. a price of 25 gives 250; 0 when no
		// package is at packagePosition.
		int strokeID = priceInfoItem != null ? priceInfoItem.getCurrentPrice()
				.intValue() * 10 : 0;
		// The adapter is created once; afterwards it only gets the new value and is refreshed.
		if (choiceAdapter == null) {
			choiceAdapter = new PurchasesChooseAdapter(getActivity(), chooseGrid, strokeID);
		} else {
			choiceAdapter.setmPayLePoint(strokeID);
			choiceAdapter.notifyDataSetChanged();
		}
		chooseGrid.setAdapter(choiceAdapter);
		chooseGrid.setOnItemSelectedListener(choiceSelectedListener);
		chooseGrid.setOnItemClickListener(choiceClickListener);
		if (pluginHelper != null) {
			pluginHelper.moveFocus();
		}
		// 0 is View.VISIBLE: with the list already open it is only refreshed and focused;
		// otherwise the package panels are hidden and the list is shown by a task posted to
		// chooseLayout.
		if (chooseLayout.getVisibility() == 0) {
			showChooseList();
			return;
		}
		introduceGrid.setVisibility(View.INVISIBLE);
		tvOne.setVisibility(View.INVISIBLE);
		tvTwo.setVisibility(View.INVISIBLE);
		icoImage.setVisibility(View.INVISIBLE);
		lineImage.setVisibility(View.INVISIBLE);
		bodyLayout.setVisibility(View.INVISIBLE);
		chooseLayout.post(new ShowChooseTask(this));
	}
	
	/**
	 * 展示选择按钮列表
	 */
	final void showChooseList() {
		chooseLayout.setVisibility(View.VISIBLE);
		chooseGrid.setVisibility(View.VISIBLE);
		chooseGrid.setFocusable(true);
		chooseGrid.requestFocus();
		// Down from the list goes to the more row and up from the more row back to the list.
		chooseGrid.setNextFocusDownId(R.id.my_letv_purchases_more_rl);
		moreLayout.setNextFocusUpId(R.id.my_letv_purchases_choose_list);
		// The focus frame moves 300 ms later, once the focused view has settled.
		handler.postDelayed(new FocusTask(this), 300L);	
	}

	static void resetPluginHelper() {
		if (pluginHelper != null) {
			pluginHelper.resetFocus();
		}
	}

	private boolean isLoginNeeded() {
		// True when there is no account or when LoginUtils.checkValidDate returns true for its
		// valid date.
		return accountResponse == null ? true : LoginUtils
				.checkValidDate(accountResponse.getValidDate());
	}

	/**
	 * Returns the index of the package marked as focused, or 0.
	 */
	static int findFocusIndex(PurchasesActivity activity) {
		// The first package whose focus status is 1 wins, e.g. statuses [0, null, 1, 1] give 2; no
		// match, no list or an empty list gives 0.
		int index = 0;
		if (activity.priceList != null && !activity.priceList.isEmpty()) {
			for (int i = 0; i < activity.priceList.size(); i++) {
				if (activity.priceList.get(i).getFocusStatus() != null && activity.priceList.get(i).getFocusStatus().intValue() == 1) {
					return i;
				}
			}
			return index;
		}
		return index;
	}

	private void loadAccountInfo() {
		TaskRunner.execute(new AccountTask(this));
	}

	static boolean clearFirstResume(PurchasesActivity activity) {
		activity.firstResume = false;
		// Always returns false; callers only use it to clear the flag.
		return false;
	}

	static void showSevenDaysToast(PurchasesActivity activity) {
		if (activity.hostActivity != null) {
			try {
				View view = View.inflate(activity.hostActivity, R.layout.layout_7days_toast, null);
				// A failure to show the notice is printed and ignored; DismissDialogTask closes it
				// after 10 s if it is still showing.
				AlertDialog dialog = new AlertDialog.Builder(activity.hostActivity).setView(view).show();
				activity.handler.postDelayed(new DismissDialogTask(activity, dialog), 10000L);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	static void openAlipay(PurchasesActivity activity) {
		// Both the order number and the page address must be non-empty, otherwise errorMsg is
		// shown; AlipayOrderTask leaves neither null.
		if (!activity.alipayUrl.isEmpty() && !activity.orderId.isEmpty()) {
			if (activity.pendingArgs == null) {
				activity.pendingArgs = new Bundle();
			}
			activity.pendingArgs.putString("ORDER_ID", activity.orderId);
			activity.pendingArgs.putString("ALIPAY_URL", activity.alipayUrl);
			// orderId stays set after this switch, so the resume after coming back checks whether
			// it was paid.
			FragmentNavigator.switchFragment(activity.hostActivity, activity, new AlipayWebActivty(), activity.pendingArgs);
		} else {
			activity.showMessage(activity.errorMsg);
		}
	}

	static void requestAlipayOrder(PurchasesActivity activity) {
		TaskRunner.execute(new AlipayOrderTask(activity));
	}

	static void startPurchase(PurchasesActivity activity) {
		Activity host = activity.hostActivity;
		// The loading notice stays up until PURCHASED or FAILED hides it.
		activity.showLoading();
		TaskRunner.execute(new PurchaseTask(activity));
	}

	static void checkPurchase(PurchasesActivity activity) {
		TaskRunner.execute(new PurchaseCheckTask(activity));
	}

	@Override
	public final View getContentView() {
		return null;
	}

	public final void setAccount(UserAccountResponse vipInfoResponse) {
		this.accountResponse = vipInfoResponse;
	}

	@Override
	public final boolean consumeKey(int keyCode, KeyEvent event) {
		boolean flag = true;
		if (purchaseGridView.isFocused()) {
			// Left on the first package selects the last and right on the last selects the first,
			// e.g. with 5 packages right at index 4 selects 0; both keys still go on to
			// super.consumeKey.
			if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && focusIndex == 0 && priceList != null && !priceList.isEmpty()) {
				purchaseGridView.setSelection(priceList.size() - 1);
			}else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && priceList !=null && !priceList.isEmpty() &&  focusIndex == priceList.size() -1){
				this.purchaseGridView.setSelection(0);
			}else if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN && chooseLayout.getVisibility() == View.VISIBLE){
			this.chooseGrid.requestFocus();
				resetPluginHelper();
				return flag;
			}
		} else if (chooseGrid.isFocused() && keyCode== KeyEvent.KEYCODE_DPAD_UP && ((this.chooseGrid.getSelectedItemPosition() == 0) ||(this.chooseGrid.getSelectedItemPosition()==1))) {
			this.purchaseGridView.requestFocus();
			resetPluginHelper();
			return flag;
		}
		flag = super.consumeKey(keyCode, event);
		return flag;
	}
	
	/**
	 * 初始化数据
	 */
	public final void initData() {
		// Packages are requested again here, even if onCreate already did.
		loadPackages();
		Bundle args = getArguments();
		if (args != null) {
			PlayModel playModel = (PlayModel) args
					.getSerializable("play_model");
			if (playModel == null) {
				playModel = (PlayModel) args
						.getSerializable("PLAY_MODEL_KEY");
			}
			// A trial-watch play model with login not needed goes to TryLookLoginActivity; the
			// report and the ways list are then skipped.
			if (playModel != null
					&& (playModel.isFrom350Stream() || playModel.isFromLook())) {
				if (getActivity() != null && !isLoginNeeded()) {
					FragmentNavigator.switchFragment(getActivity(), this,
							new TryLookLoginActivity(getActivity(), this,
									accountResponse, playModel), null);
					return;
				}
			}
		}
		PlayerStatsReporter.report("-", "1000601", System.currentTimeMillis() + "");
		// Marks the current package and opens its ways list straight away.
		setSelectedGrid(packagePosition);
		showPackages();
	}

	@Override
	public final boolean handleKey(int keyCode, KeyEvent event) {
		boolean handled = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_ESCAPE:
			// With the ways list open, Back only closes it through BackTask.
			if (chooseLayout.getVisibility() == View.VISIBLE) {
				chooseLayout.post(new BackTask(this));
				break;
			}

			Bundle b = PurchasesActivity.this.getArguments();
			if (b != null) {
				PlayModel playModel = (PlayModel) b
						.getSerializable("play_model");
				if (playModel == null) {
					playModel = (PlayModel) b
							.getSerializable("PLAY_MODEL_KEY");
				}
				if (playModel != null) {
					if (playModel.isFrom350Stream() || playModel.isFromLook()) {
						if (PurchasesActivity.this.getActivity() != null) {
							// When login is needed the play model is played as it is and handling
							// ends; otherwise its trial flags are cleared before playing and
							// handling goes on to the checks below.
							if (isLoginNeeded()) {
								FragmentNavigator
										.removeFragments( PurchasesActivity.this.getActivity(),
												new String[]{PurchasesActivity.this
														.getClass().getName()});
								PlayerLauncher
										.play( PurchasesActivity.this.getActivity(),
												playModel);
								return true;
							} else {
								FragmentNavigator
										.removeFragments( PurchasesActivity.this.getActivity(),
												new String[]{PurchasesActivity.this
														.getClass().getName()});
								playModel.setFrom350Stream(false);
								playModel.setFromLook(false);
								PlayerLauncher
										.play( PurchasesActivity.this.getActivity(),
												playModel);
							}
						}
					}

					// An isFromDownload, isFromLeso or isPush entry, with the main screen not
					// launched and a single back stack entry, gets MainActivity in place of this
					// page.
					if (playModel.isFromDownload() || playModel.isFromLeso() || playModel.isPush()) {
						if (PurchasesActivity.this.getActivity() != null && !LetvApp.isMainLaunched(getActivity())&& 1 == PurchasesActivity.this.getActivity().getFragmentManager().getBackStackEntryCount()) {
							FragmentNavigator.removeFragments( PurchasesActivity.this.getActivity(),
								new String[]{PurchasesActivity.this.getClass().getName()});
							FragmentNavigator.switchFragment( PurchasesActivity.this.getActivity(),
									null, new MainActivity(), null);
							return true;
						}
					}
				}
			}
			// If the renew or red packet page exists this page is removed by class name, a success
			// page found is removed too, and this page is removed at the end while the host
			// activity is attached.
			if (PurchasesActivity.this.getActivity() != null) {
				Fragment renewFragment = PurchasesActivity.this.getFragmentManager().findFragmentByTag(RenewSuccessActivity.class.getName());
				Fragment redFragment = PurchasesActivity.this.getFragmentManager().findFragmentByTag(RedPacketActivity.class.getName());
				Fragment successFragment = PurchasesActivity.this.getFragmentManager().findFragmentByTag(PurchasesSuccessActivity.class.getName());
				if (renewFragment != null) {
					FragmentNavigator.removeFragments( PurchasesActivity.this.getActivity(),
							new String[]{PurchasesActivity.class.getName()});
				}
				if (redFragment != null) {
					FragmentNavigator.removeFragments( PurchasesActivity.this.getActivity(),
							new String[]{PurchasesActivity.class.getName()});
				}
				if (successFragment != null) {
					FragmentNavigator.removeFragments( PurchasesActivity.this.getActivity(), new String[]{PurchasesSuccessActivity.class.getName()});
				}
				FragmentNavigator.removeFragments( PurchasesActivity.this.getActivity(), new String[]{PurchasesActivity.class.getName()});
				break;
			}
			// Back counts as handled even when nothing was removed.
			break;
		default:
			handled = super.handleKey(keyCode, event);
			break;
		}
		return handled;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Set here because onCreateView created gridAdapter; its data arrives later with PACKAGES.
		purchaseGridView.setAdapter(gridAdapter);
	}

	@Override
	public void onAttach(Activity activity) {
		// hostActivity is set before super.onAttach; onCreate's resource lookup and the worker
		// tasks need it.
		hostActivity = activity;
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		errorMsg = hostActivity.getResources().getString(
				R.string.purchase_get_2code_error);
		// Packages are requested here only for a signed-in user; initData requests them again.
		if (LoginUtils.isLogin(hostActivity)) {
			loadPackages();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.my_letv_purchases_page, container,
				false);
		purchaseGridView = (GridView) rootView.findViewById(R.id.purchase_gridview);
		introduceGrid = (GridView) rootView.findViewById(R.id.introduce_gridview);
		bodyLayout = (RelativeLayout) rootView
				.findViewById(R.id.my_letv_purchase_body);
		lineImage = (ImageView) rootView.findViewById(R.id.iv_line);
		gridAdapter = new PurchasesGirdAdapter(getActivity(), purchaseGridView);
		infoAdapter = new PurchasesInfoAdapter(getActivity());
		chooseGrid = (GridView) rootView
				.findViewById(R.id.my_letv_purchases_choose_list);
		tvOne = (TextView) rootView.findViewById(R.id.tv1);
		tvTwo = (TextView) rootView.findViewById(R.id.tv2);
		icoImage = (ImageView) rootView.findViewById(R.id.iv_ico);
		chooseLayout = (RelativeLayout) rootView
				.findViewById(R.id.my_letv_purchases_choose_rl);
		moreLayout = (RelativeLayout) rootView
				.findViewById(R.id.my_letv_purchases_more_rl);
		packageClickListener = new PackageClickListener(this);
		choiceClickListener = new ChoiceClickListener(this);
		choiceSelectedListener = new ChoiceSelectedListener(this);
		purchaseGridView
				.setOnFocusChangeListener(new PurchaseFocusListener(this));
		chooseGrid.setOnFocusChangeListener(new ChooseFocusListener(this));
		moreLayout.setOnClickListener(new MoreClickListener(this));
		moreLayout.setOnFocusChangeListener(new MoreFocusListener(this));
		purchaseGridView.setOnItemClickListener(packageClickListener);
		// This page itself moves the focus frame when a package is selected.
		purchaseGridView.setOnItemSelectedListener(this);
		chooseGrid.setOnItemClickListener(choiceClickListener);
		return rootView;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, final View view, int position, long id) {
		if (pluginHelper != null) {
			focusIndex = position;
			final Rect rect = new Rect();
			view.getGlobalVisibleRect(rect);
			// The focus frame is given the selected view's on-screen rectangle.
			pluginHelper.moveFocusBySelf(rect.left, rect.top, rect.width(), rect.height());
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public void onResume() {
		super.onResume();
		// A hidden page does no refresh and no reporting.
		if (isHidden()) {
			return;
		}

		if (!firstResume) {
			// On each resume after the first, an Alipay order still open is checked 200 ms later.
			handler.postDelayed(new DelayedPageTask(this), 200L);
		}
		// Membership and account are refreshed on each resume; only the first ACCOUNT answer runs
		// initData.
		TaskRunner.execute(new RefreshVipTask(this));
		String refer = "-";
		Bundle b = getArguments();
		if (b != null) {
			// The entry value picks the refer id reported below and is stored with
			// LetvApp.setPurchaseFrom; 6 stores 5, and values outside 1 to 6 store nothing.
			Integer from = (Integer) b.getSerializable("PURCHASE_FROM_KEY");

			if (from != null) {
				switch (from) {
				case 1:
					refer = "1000103";
					LetvApp.setPurchaseFrom(1);
					break;
				case 2:
					LetvApp.setPurchaseFrom(2);
					refer = "-";
					break;
				case 3:
					refer = "1000614";
					LetvApp.setPurchaseFrom(3);
					break;
				case 4:
					refer = "1000201";
					LetvApp.setPurchaseFrom(4);
					break;
				case 5:
					refer = "1000501";
					LetvApp.setPurchaseFrom(5);
					break;
				case 6:
					refer = "1000620";
					LetvApp.setPurchaseFrom(5);
					break;
				default:
					refer = "-";
					break;
				}
			}

			// A return from login reports "-" whatever the entry value.
			if (b.getBoolean("isfromlogin", false)) {
				refer = "-";
			}

		} else {
			// Without arguments the stored entry value is reset to 0.
			int from = LetvApp.getPurchaseFrom();
			LetvApp.setPurchaseFrom(0);
		}

		PlayerStatsReporter.report(refer, "1000601", System.currentTimeMillis()
				+ "");
	}

	@Override
	public void run(AccountManagerFuture<Bundle> future) {
		try {
			// A result or a cancelled request both lead to loading the account; authentication and
			// I/O errors are only logged.
			if (future.getResult() != null)
				loadAccountInfo();
		} catch (OperationCanceledException e) {
			loadAccountInfo();
		} catch (AuthenticatorException e) {
			logger.error(e.toString());
		} catch (IOException e) {
			logger.error(e.toString());
		}
	}

	/** The page's answers on the main thread: packages, the account, the Alipay order, a purchase. */
	static final class PurchasesHandler extends Handler {
		static final int PACKAGES = 1;
		static final int ACCOUNT = 2;
		static final int ALIPAY_ORDER = 3;
		static final int PURCHASED = 4;
		static final int FAILED = 5;
		private final WeakReference<PurchasesActivity> page;

		PurchasesHandler(PurchasesActivity page) {
			this.page = new WeakReference<PurchasesActivity>(page);
		}

		@Override
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			PurchasesActivity page = this.page.get();
			// Results are dropped when the page is gone, detached or has no grid adapter yet.
			if (page == null || page.getActivity() == null || page.gridAdapter == null) {
				return;
			}
			switch (msg.what) {
			case PACKAGES:
				// A null list becomes an empty one so later size checks work.
				page.priceList = msg.obj != null ? (List<PriceInfoResponse>) msg.obj : new java.util.ArrayList<PriceInfoResponse>();
				page.gridAdapter.notifyDataSetChanged(page.priceList);
				// The focused package becomes both the marked item and the grid selection.
				page.packagePosition = findFocusIndex(page);
				selectGrid(page, page.packagePosition);
				page.purchaseGridView.setSelection(page.packagePosition);
				page.introduceGrid.setAdapter(page.infoAdapter);
				break;
			case ACCOUNT:
				if (msg.obj != null) {
					page.setAccount((UserAccountResponse) msg.obj);
				}
				// The first answer (an account or none) sets the page up; a membership that ends
				// within seven days is told then.
				if (page.firstResume) {
					clearFirstResume(page);
					// isLoginNeeded returning false means accountResponse is set, so getValidDate
					// can be called on it.
					if (!page.isLoginNeeded() && LoginUtils.checkValidDateIn7Days(page.accountResponse.getValidDate())) {
						showSevenDaysToast(page);
					}
					page.initData();
				}
				break;
			case ALIPAY_ORDER:
				openAlipay(page);
				break;
			case PURCHASED:
				page.hideLoading();
				// The success page gets pendingArgs, holding the chosen package, or a new bundle
				// when none were made.
				Bundle args = page.pendingArgs != null ? page.pendingArgs : new Bundle();
				args.putSerializable("PURCHASE_SUCC_KEY", (PurchaseResponse) msg.obj);
				args.putString("pageId", "1000601");
				FragmentNavigator.switchFragment(page.hostActivity, page, new PurchasesSuccessActivity(), args);
				break;
			case FAILED:
				page.hideLoading();
				// msg.obj is the Exception caught by the task that failed.
				reportError(page.hostActivity, this, (Exception) msg.obj);
				break;
			default:
				break;
			}
		}
	}

	/** Loads the packages of the app's price package type (ConsumeDAO). */
	static final class LoadVipTask implements Runnable {
		private final PurchasesActivity page;

		LoadVipTask(PurchasesActivity page) {
			this.page = page;
		}

		@Override
		public void run() {
			try {
				List<PriceInfoResponse> list = new ConsumeDAO(page.hostActivity)
						.getPricePackage(LetvApp.getPricePackageType(page.hostActivity));
				page.handler.obtainMessage(PurchasesHandler.PACKAGES, list).sendToTarget();
			} catch (Exception e) {
				page.handler.obtainMessage(PurchasesHandler.FAILED, e).sendToTarget();
			}
		}
	}

	/** Loads the signed-in user's account (UserDAO); without an answer the page goes on with none. */
	static class AccountTask implements Runnable {
		final PurchasesActivity page;

		AccountTask(PurchasesActivity page) {
			this.page = page;
		}

		@Override
		public void run() {
			try {
				UserAccountResponse account = new UserDAO(page.hostActivity).getUserAccountInfo(
						com.letv.core.login.utils.LoginUtils.getUserName(),
						com.letv.core.login.utils.LoginUtils.getLoginTime(),
						LetvApp.getPricePackageType(page.hostActivity));
				page.handler.obtainMessage(PurchasesHandler.ACCOUNT, account).sendToTarget();
			} catch (Exception e) {
				page.logger.error(e.toString());
				// ACCOUNT is sent even on failure so the first-resume setup still runs, with no
				// account.
				page.handler.obtainMessage(PurchasesHandler.ACCOUNT, null).sendToTarget();
			}
		}
	}

	/** On each resume: the membership (UserDAO.getVipInfo), then the account. */
	static final class RefreshVipTask extends AccountTask {
		RefreshVipTask(PurchasesActivity page) {
			super(page);
		}

		@Override
		public void run() {
			try {
				page.vipInfo = new UserDAO(page.hostActivity).getVipInfo(
						com.letv.core.login.utils.LoginUtils.getUserName(),
						com.letv.core.login.utils.LoginUtils.getLoginTime());
			} catch (Exception e) {
				page.logger.error(e.toString());
			}
			// The account load runs after the membership request, on the same worker thread.
			super.run();
		}
	}

	/** Asks an order number and the Alipay page of the chosen package; empty ones show the error. */
	static final class AlipayOrderTask implements Runnable {
		private final PurchasesActivity page;

		AlipayOrderTask(PurchasesActivity page) {
			this.page = page;
		}

		@Override
		public void run() {
			// selectedPackage is set by confirmPackage before this task starts.
			PriceInfoResponse item = page.selectedPackage;
			String user = com.letv.core.login.utils.LoginUtils.getUserName();
			String time = com.letv.core.login.utils.LoginUtils.getLoginTime();
			int type = LetvApp.getPricePackageType(page.hostActivity);
			String orderId = "";
			String url = "";
			try {
				ConsumeDAO dao = new ConsumeDAO(page.hostActivity);
				orderId = dao.getConsumptionOrderId(user, time, 1, 0L, 1, item.getPackageName(), "",
						String.valueOf(type)).getOrderId();
				url = dao.consumeBy2Code(user, time, 1, item.getPackageName(), orderId, type, 1, 0L);
			} catch (switchEnabled e) {
				// A switchEnabled failure's message becomes the error openAlipay shows; other
				// failures keep the stored message.
				page.errorMsg = e.getMessage();
			} catch (Exception e) {
				page.logger.error(e.toString());
			}
			// Empty strings stand for a failed request, which openAlipay checks.
			page.orderId = orderId != null ? orderId : "";
			page.alipayUrl = url != null ? url : "";
			page.handler.sendEmptyMessage(PurchasesHandler.ALIPAY_ORDER);
		}
	}

	/** Pays the chosen package with Le points (ConsumeDAO.consumeByLetvPoint). */
	static final class PurchaseTask implements Runnable {
		private final PurchasesActivity page;

		PurchaseTask(PurchasesActivity page) {
			this.page = page;
		}

		@Override
		public void run() {
			PriceInfoResponse item = page.selectedPackage;
			try {
				// Sends page.orderId, which is empty unless an Alipay order is still open.
				PurchaseResponse result = new ConsumeDAO(page.hostActivity).consumeByLetvPoint(
						com.letv.core.login.utils.LoginUtils.getUserName(),
						com.letv.core.login.utils.LoginUtils.getLoginTime(), 1, item.getPackageName(),
						page.orderId, LetvApp.getPricePackageType(page.hostActivity), 0, 0L, "");
				page.handler.obtainMessage(PurchasesHandler.PURCHASED, result).sendToTarget();
			} catch (Exception e) {
				page.handler.obtainMessage(PurchasesHandler.FAILED, e).sendToTarget();
			}
		}
	}

	/** Back from the Alipay page: asks whether its order was paid; only a paid order opens the success page. */
	static final class PurchaseCheckTask implements Runnable {
		private final PurchasesActivity page;

		PurchaseCheckTask(PurchasesActivity page) {
			this.page = page;
		}

		@Override
		public void run() {
			try {
				PurchaseResponse result = new ConsumeDAO(page.hostActivity).getPurchaseOrderStatus(
						com.letv.core.login.utils.LoginUtils.getUserName(),
						com.letv.core.login.utils.LoginUtils.getLoginTime(), page.orderId);
				// A null status sends nothing, so the order stays open and is checked again on the
				// next resume.
				if (result != null) {
					// Cleared before the success page opens so later resumes stop checking.
					page.orderId = "";
					page.handler.obtainMessage(PurchasesHandler.PURCHASED, result).sendToTarget();
				}
			} catch (Exception e) {
				page.logger.error(e.toString());
			}
		}
	}

	/** Shows the ways list once the page is laid out. */
	static final class ShowChooseTask implements Runnable {
		private final PurchasesActivity page;

		ShowChooseTask(PurchasesActivity page) {
			this.page = page;
		}

		@Override
		public void run() {
			page.showChooseList();
		}
	}

	/** Moves the focus frame onto the focused view once it has settled. */
	static final class FocusTask implements Runnable {
		FocusTask(PurchasesActivity page) {
		}

		@Override
		public void run() {
			if (pluginHelper != null) {
				pluginHelper.moveFocus();
			}
		}
	}

	/** Closes the seven-days notice. */
	static final class DismissDialogTask implements Runnable {
		private final AlertDialog dialog;

		DismissDialogTask(PurchasesActivity page, AlertDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void run() {
			// The notice may already have been closed by the user.
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}

	/** Back on the open ways list: it closes and the packages show again. */
	static final class BackTask implements Runnable {
		private final PurchasesActivity page;

		BackTask(PurchasesActivity page) {
			this.page = page;
		}

		@Override
		public void run() {
			// Undoes the hiding done by showPackages and gives focus back to the package grid.
			page.chooseLayout.setVisibility(View.INVISIBLE);
			page.introduceGrid.setVisibility(View.VISIBLE);
			page.tvOne.setVisibility(View.VISIBLE);
			page.tvTwo.setVisibility(View.VISIBLE);
			page.icoImage.setVisibility(View.VISIBLE);
			page.lineImage.setVisibility(View.VISIBLE);
			page.bodyLayout.setVisibility(View.VISIBLE);
			page.purchaseGridView.requestFocus();
			resetPluginHelper();
		}
	}

	/** Every resume after the first: an Alipay order left open is checked. */
	static final class DelayedPageTask implements Runnable {
		private final PurchasesActivity page;

		DelayedPageTask(PurchasesActivity page) {
			this.page = page;
		}

		@Override
		public void run() {
			if (page.orderId != null && !page.orderId.isEmpty()) {
				checkPurchase(page);
			}
		}
	}

	/** A package is picked: it is marked and its ways list opens. */
	static final class PackageClickListener implements AdapterView.OnItemClickListener {
		private final PurchasesActivity page;

		PackageClickListener(PurchasesActivity page) {
			this.page = page;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// packagePosition is set first because showPackages reads the package from it.
			page.packagePosition = position;
			selectGrid(page, position);
			page.showPackages();
		}
	}

	/**
	 * A way is picked (PurchasesChooseAdapter's rows): the QR code and SMS open their pages, Alipay
	 * asks its order, the card (Le points) goes to the balance check.
	 */
	static final class ChoiceClickListener implements AdapterView.OnItemClickListener {
		private final PurchasesActivity page;

		ChoiceClickListener(PurchasesActivity page) {
			this.page = page;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// This row index is stored as the way; rows without a case below only fill
			// pendingArgs.
			confirmPackage(page, position);
			switch (position) {
			case PurchasesChooseAdapter.WeiXinCharge:
				FragmentNavigator.switchFragment(page.hostActivity, page, new Purchases2codeActivity(), page.pendingArgs);
				break;
			case PurchasesChooseAdapter.WebAlipayPurchase:
				requestAlipayOrder(page);
				break;
			case PurchasesChooseAdapter.MessageCharge:
				FragmentNavigator.switchFragment(page.hostActivity, page, new PurchasesMessageActivity(), page.pendingArgs);
				break;
			case PurchasesChooseAdapter.LeCodeCharge:
				FragmentNavigator.switchFragment(page.hostActivity, page, new PurchasesChooseActivity(), page.pendingArgs);
				break;
			default:
				break;
			}
		}
	}

	/** The focus frame follows the ways list. */
	static final class ChoiceSelectedListener implements AdapterView.OnItemSelectedListener {
		ChoiceSelectedListener(PurchasesActivity page) {
		}

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			if (pluginHelper != null && view != null) {
				Rect rect = new Rect();
				view.getGlobalVisibleRect(rect);
				pluginHelper.moveFocusBySelf(rect.left, rect.top, rect.width(), rect.height());
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	}

	/** The packages grid takes the focus: the frame goes onto its selected item. */
	static final class PurchaseFocusListener implements View.OnFocusChangeListener {
		private final PurchasesActivity page;

		PurchaseFocusListener(PurchasesActivity page) {
			this.page = page;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				View selected = page.purchaseGridView.getSelectedView();
				if (selected != null) {
					// The selection is passed again so the frame lands on the current item when
					// focus comes back.
					page.onItemSelected(page.purchaseGridView, selected, page.purchaseGridView.getSelectedItemPosition(), 0);
				}
			}
		}
	}

	/** The ways list takes the focus: the frame follows. */
	static final class ChooseFocusListener implements View.OnFocusChangeListener {
		private final PurchasesActivity page;

		ChooseFocusListener(PurchasesActivity page) {
			this.page = page;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				// The frame moves 300 ms later, once the list's selected view has settled.
				page.handler.postDelayed(new FocusTask(page), 300L);
			}
		}
	}

	/** More: the chosen package goes to the page of the Le point ways and balance. */
	static final class MoreClickListener implements View.OnClickListener {
		private final PurchasesActivity page;

		MoreClickListener(PurchasesActivity page) {
			this.page = page;
		}

		@Override
		public void onClick(View v) {
			// The marker -1 keeps any way stored earlier in pendingArgs.
			confirmPackage(page, page.invalidPosition);
			FragmentNavigator.switchFragment(page.hostActivity, page, new PurchasesChooseActivity(), page.pendingArgs);
		}
	}

	/** The more row takes the focus: the frame follows. */
	static final class MoreFocusListener implements View.OnFocusChangeListener {
		MoreFocusListener(PurchasesActivity page) {
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus && pluginHelper != null) {
				pluginHelper.moveFocus();
			}
		}
	}
}
