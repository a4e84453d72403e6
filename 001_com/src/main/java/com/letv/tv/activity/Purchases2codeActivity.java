/*
 * Shows a QR code for paying the package chosen on the purchases page, then polls the order until
 * it is paid. initData reads the package and the way from the arguments and starts a worker: for
 * way 3 LakalaLoadTask gets an image address and an order number, otherwise TwoCodeLoadTask gets
 * an order number and the text to encode. Each worker fills codeUrl and orderId and then posts
 * CODE to the ResString handler, whose showCode runs on the main thread and starts polling. One
 * polling round is fetchCode, then CodeUrlTask (3 s sleep, status query), then NOT_PAID, then a
 * 200 ms wait before fetchCode again; PAID opens the success page and the destroyed flag stops the
 * cycle.
 */
package com.letv.tv.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.login.utils.LoginUtils;
import com.letv.core.task.TaskRunner;
import com.letv.core.utils.AsyncRunner;
import com.letv.core.utils.BitmapUtils;
import com.letv.core.utils.ImageLoader;
import com.letv.tv.LetvApp;
import com.letv.tv.R;
import com.letv.tv.dao.ConsumeDAO;
import com.letv.tv.model.PriceInfoResponse;
import com.letv.tv.model.PurchaseResponse;
import com.letv.tv.model.PurchasesNewInfo;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv.plugin.QRCode;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

import java.lang.ref.WeakReference;

public class Purchases2codeActivity extends BaseActivity implements
		BitmapProcessor {
	
	private View rootView;
	ImageView codeImage;
	/**
	 * Package read from PACKAGE_TYPE_KEY; it may stay null, so the loaders fall back to an empty
	 * name or a price of 0.
	 */
	PriceInfoResponse priceInfo = null;
	private TextView packageText;

	Activity hostActivity;
	/**
	 * Written by a worker thread and read on the main thread only after the CODE message, so
	 * showCode sees the loader's result or null.
	 */
	String codeUrl = null;
	PurchaseResponse purchaseResponse = null;
	private final String trueFlag = "true";
	PurchasesNewInfo purchasesInfo = null;
	/**
	 * Order being polled; it starts empty, and showCode and DelayedCheckTask only poll once a
	 * loader has filled it.
	 */
	String orderId = "";
	/**
	 * Set by onDestroy or the leave prompt's OK; the handler, CodeUrlTask, DelayedCheckTask and
	 * DelayedShowTask each check it, so no work goes on for a closed page.
	 */
	boolean destroyed = false;
	private final boolean exitEnabled = true;
	private TextView descText;
	private TextView noticeText;
	/**
	 * Shown when Lakala returns no image address; filled from resources in onCreate, which needs
	 * onAttach to have set hostActivity first.
	 */
	String errorMessage = "";
	/**
	 * -1 when the arguments carry no way; 3 selects the Lakala flow and 0 the WeChat code.
	 */
	int purchasesWay = -1;

	private void fetchCode(String url) {
		// Apart from the first check started by showCode, a new check starts only after the
		// previous one has answered NOT_PAID.
		AsyncRunner.execute(new CodeUrlTask(this, url));
	}

	/**
	 * Bound to the looper of the thread that creates the page, so workers posting from other
	 * threads have their results handled there.
	 */
	final Handler handler = new ResString(this);

	final void initData() {
		Bundle args = getArguments();
		if (args != null) {
			priceInfo = (PriceInfoResponse) args
					.getSerializable("PACKAGE_TYPE_KEY");
			purchasesWay = args.getInt("PURCHASES_WAY", -1);
		}
		if (priceInfo != null && priceInfo.getPackageName() != null) {
			packageText.setText("-" + priceInfo.getPackageName());
		}
		// After 260 ms the loading notice appears only if no code image has been set yet, so a
		// fast answer skips it.
		handler.postDelayed(new DelayedShowTask(this), 260L);
		// Way 3 also swaps the description and notice texts; other ways keep the layout's texts.
		if(purchasesWay == 3){
			TaskRunner.execute(new LakalaLoadTask(this));
			descText.setText(hostActivity.getResources().getString(R.string.purchase_lakala_desc));
			noticeText.setText(hostActivity.getResources().getString(R.string.purchase_2code_notice2));
			
		}else{
			TaskRunner.execute(new TwoCodeLoadTask(this));
		}
	}

	/**
	 * Shows the payment code: loaded as an image for the Lakala way,
	 * encoded locally otherwise; then starts checking the order.
	 */
	static void showCode(Purchases2codeActivity activity) {
		if (activity.purchasesWay == 3) {
			if (!TextUtils.isEmpty(activity.codeUrl)) {
				int padding = activity.hostActivity.getResources().getDimensionPixelOffset(R.dimen.dimen_26_67dp);
				activity.codeImage.setPadding(padding, padding, padding, padding);
				activity.codeImage.setBackgroundColor(activity.hostActivity.getResources().getColor(R.color.white));
				// This page is passed along to ImageLoader; it implements BitmapProcessor through
				// process(). Polling starts right away without waiting for the picture to load.
				ImageLoader.load(activity.codeUrl, activity.codeImage, null, activity, new int[0]);
				if (!TextUtils.isEmpty(activity.orderId)) {
					activity.fetchCode(activity.orderId);
				} else {
					activity.showMessage(activity.getString(R.string.purchase_get_orderid_fail));
				}
			} else {
				activity.showMessage(activity.errorMessage);
			}
			activity.hideLoading();
		} else {
			String codeData = activity.codeUrl;
			activity.logger.info("code2data=" + codeData);
			try {
				// The text is encoded into a 300 × 300 bitmap on the main thread; polling starts
				// only when that bitmap is not null.
				Bitmap bitmap = QRCode.encodeAsBitmap(codeData, 300, 300);
				if (bitmap != null) {
					activity.codeImage.setImageBitmap(bitmap);
					if (!TextUtils.isEmpty(activity.orderId)) {
						activity.fetchCode(activity.orderId);
					} else {
						activity.showMessage(activity.getString(R.string.purchase_get_orderid_fail));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Runs on success, on a null bitmap and on an exception alike, so the loading
				// notice is hidden on this path in every case.
				activity.hideLoading();
			}
		}
	}

	static void showPurchaseSuccess(Purchases2codeActivity activity) {
		// Reuses this page's arguments bundle when there is one, adding the paid result and a page
		// id to it.
		Bundle args = activity.getArguments();
		if (args == null) {
			args = new Bundle();
		}
		if (activity.purchaseResponse != null) {
			args.putSerializable("PURCHASE_SUCC_KEY", activity.purchaseResponse);
		}
		args.putString("pageId", "1000607");
		// The purchases page is found by its class-name tag and becomes the page the success page
		// is switched from, after this page is removed.
		Fragment purchasesFragment = activity.getFragmentManager().findFragmentByTag(PurchasesActivity.class.getName());
		FragmentNavigator.removeFragments(activity.getActivity(), new String[]{Purchases2codeActivity.class.getName()});
		FragmentNavigator.switchFragment(activity.getActivity(), purchasesFragment, new PurchasesSuccessActivity(), args);
	}

	static void closePage(Purchases2codeActivity activity) {
		if (activity.getActivity() != null) {
			FragmentNavigator.removeFragments(activity.getActivity(), new String[]{Purchases2codeActivity.class.getName()});
		}
	}

	static void scheduleCheck(Purchases2codeActivity activity) {
		activity.handler.postDelayed(new DelayedCheckTask(activity), 200L);
	}

	/**
	 * Always returns true, so ConfirmExitListener always goes on to closePage; the flag is set
	 * first so queued checks stop.
	 */
	static boolean markDestroyed(Purchases2codeActivity activity) {
		activity.destroyed = true;
		return true;
	}

	@Override
	public final View getContentView() {
		return null;
	}

	@Override
	public final Bitmap process(Bitmap bitmap) {
		// Passes codeImage's current width and height, which are 0 until the view has been laid
		// out.
		return BitmapUtils.process(bitmap, codeImage.getWidth(), codeImage.getHeight(), false,0, 0, 0, 0, 1, null);
	}
	
	@Override
	public final boolean handleKey(int keyCode, KeyEvent event) {
		boolean handled = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_ESCAPE:
			// exitEnabled is a constant true, so Back and Escape always open the leave prompt and
			// count as handled.
			handled = exitEnabled;
			if (!handled) {
				break;
			}
			try {
				AlertDialog dailog = new AlertDialog.Builder(getActivity())
						.setMessage(
								getResources().getString(R.string.purchase_dialog_message))
						.setPositiveButton(R.string.purchase_dialog_ok_button,
								new ConfirmExitListener(this))
						.setNegativeButton(
								R.string.purchase_dialog_cancel_button,
								new CancelExitListener(this)).create();
				dailog.show();
				// getButton only returns the button once the dialog is shown; with focus on
				// Cancel, a centre-key press keeps the page.
				dailog.getButton(Dialog.BUTTON_NEGATIVE).requestFocus();
			} catch(Exception e){
				// A failure to build or show the prompt is printed and the key still counts as
				// handled.
				e.printStackTrace();
			}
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
		// initData runs here because it needs the views from onCreateView and hostActivity from
		// onAttach.
		initData();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.hostActivity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		errorMessage = hostActivity.getResources().getString(R.string.purchase_get_2code_error);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.my_letv_purchases_2code_page,
				container, false);
		codeImage = (ImageView) rootView.findViewById(R.id.code_image);
		packageText = (TextView)rootView.findViewById(R.id.purchase_title_package);
		descText = (TextView)rootView.findViewById(R.id.purchase_2code_desc);
		noticeText = (TextView)rootView.findViewById(R.id.purchase_notice1);
		dataLoader = new QrDataLoader(this);
		return rootView;
	}

	@Override
	public void onDestroy() {
		destroyed = true;
		// Drops queued NOT_PAID answers; runnables already posted check destroyed instead.
		handler.removeMessages(302);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume moves the focus frame again 200 ms later.
		handler.postDelayed(new ResumeTask(this), 200L);
	}


	/**
	 * The answers on the main thread: the code to show, a paid order, and (what 302) an order not
	 * paid yet, which is asked again while the page is open.
	 */
	static final class ResString extends Handler {
		static final int CODE = 301;
		static final int NOT_PAID = 302;
		static final int PAID = 303;
		private final WeakReference<Purchases2codeActivity> page;

		ResString(Purchases2codeActivity page) {
			this.page = new WeakReference<Purchases2codeActivity>(page);
		}

		@Override
		public void handleMessage(Message msg) {
			Purchases2codeActivity page = this.page.get();
			// Answers for a page that is gone, destroyed or detached are dropped, which also ends
			// the polling cycle.
			if (page == null || page.destroyed || page.getActivity() == null) {
				return;
			}
			switch (msg.what) {
			case CODE:
				showCode(page);
				break;
			case NOT_PAID:
				// The next check follows 200 ms later, on top of CodeUrlTask's 3 s sleep, so each
				// round takes at least 3.2 s plus the request time.
				scheduleCheck(page);
				break;
			case PAID:
				// Stored before the switch so showPurchaseSuccess can put it into the arguments.
				page.purchaseResponse = (PurchaseResponse) msg.obj;
				showPurchaseSuccess(page);
				break;
			default:
				break;
			}
		}
	}

	/** Asks an order number and the QR code's content for the package (ConsumeDAO). */
	static final class TwoCodeLoadTask implements Runnable {
		private final Purchases2codeActivity page;

		TwoCodeLoadTask(Purchases2codeActivity page) {
			this.page = page;
		}

		@Override
		public void run() {
			String user = LoginUtils.getUserName();
			String time = LoginUtils.getLoginTime();
			int type = LetvApp.getPricePackageType(page.hostActivity);
			String name = page.priceInfo != null ? page.priceInfo.getPackageName() : "";
			try {
				ConsumeDAO dao = new ConsumeDAO(page.hostActivity);
				// The order number is asked first because both code requests take it.
				page.orderId = dao.getConsumptionOrderId(user, time, 1, 0L, 1, name, "", String.valueOf(type)).getOrderId();
				// The WeChat way has its own code; the others share the consume QR code.
				page.codeUrl = page.purchasesWay == 0
						? dao.consumeBy2CodeWeixin(user, time, 1, name, page.orderId, type, 1, 0L)
						: dao.consumeBy2Code(user, time, 1, name, page.orderId, type, 1, 0L);
			} catch (Exception e) {
				// After a failure CODE is still sent, so showCode runs and hides the loading
				// notice.
				page.logger.error(e.toString());
			}
			page.handler.sendEmptyMessage(ResString.CODE);
		}
	}

	/** The Lakala way: its code picture and order come from the phone pay answer (ConsumeDAO). */
	static final class LakalaLoadTask implements Runnable {
		private final Purchases2codeActivity page;

		LakalaLoadTask(Purchases2codeActivity page) {
			this.page = page;
		}

		@Override
		public void run() {
			// The price falls back to 0 when the package or its current price is missing.
			int price = page.priceInfo != null && page.priceInfo.getCurrentPrice() != null
					? page.priceInfo.getCurrentPrice() : 0;
			try {
				page.purchasesInfo = new ConsumeDAO(page.hostActivity).consumeByPhoneOrLakala(0,
						LoginUtils.getUserName(), 0, price, "", page.trueFlag);
				page.codeUrl = page.purchasesInfo.getUrl();
				page.orderId = page.purchasesInfo.getCorderid();
			} catch (Exception e) {
				page.logger.error(e.toString());
			}
			page.handler.sendEmptyMessage(ResString.CODE);
		}
	}

	/** Asks, after a pause, whether the order is paid (ConsumeDAO.getPurchaseOrderStatus). */
	static final class CodeUrlTask implements Runnable {
		static final long PAUSE = 3000L;
		private final Purchases2codeActivity page;
		private final String orderId;

		CodeUrlTask(Purchases2codeActivity page, String orderId) {
			this.page = page;
			this.orderId = orderId;
		}

		@Override
		public void run() {
			try {
				// Sleeping on the worker spaces the checks 3 s apart; an interrupt ends the round
				// and sends nothing, which stops the cycle.
				Thread.sleep(PAUSE);
			} catch (InterruptedException e) {
				return;
			}
			// Checked after the sleep, since the page may have closed meanwhile.
			if (page.destroyed) {
				return;
			}
			PurchaseResponse result = null;
			try {
				result = new ConsumeDAO(page.hostActivity).getPurchaseOrderStatus(LoginUtils.getUserName(),
						LoginUtils.getLoginTime(), orderId);
			} catch (Exception e) {
				page.logger.error(e.toString());
			}
			// A null result, whether returned or left by an exception, is sent as NOT_PAID and the
			// cycle goes on.
			if (result != null) {
				page.handler.obtainMessage(ResString.PAID, result).sendToTarget();
			} else {
				page.handler.sendEmptyMessage(ResString.NOT_PAID);
			}
		}
	}

	/** Asks the order's state again. */
	static final class DelayedCheckTask implements Runnable {
		private final Purchases2codeActivity page;

		DelayedCheckTask(Purchases2codeActivity page) {
			this.page = page;
		}

		@Override
		public void run() {
			// Skips the check when the page closed during the 200 ms wait or no order exists.
			if (!page.destroyed && !TextUtils.isEmpty(page.orderId)) {
				page.fetchCode(page.orderId);
			}
		}
	}

	/** The waiting notice while the code loads. */
	static final class DelayedShowTask implements Runnable {
		private final Purchases2codeActivity page;

		DelayedShowTask(Purchases2codeActivity page) {
			this.page = page;
		}

		@Override
		public void run() {
			if (!page.destroyed && page.codeImage.getDrawable() == null) {
				page.showLoading();
			}
		}
	}

	/** The focus frame is placed again after a resume. */
	static final class ResumeTask implements Runnable {
		ResumeTask(Purchases2codeActivity page) {
		}

		@Override
		public void run() {
			if (pluginHelper != null) {
				pluginHelper.moveFocus();
			}
		}
	}

	/** The page's data loader: the code and the order it shows. */
	static final class QrDataLoader implements StateCallback {
		QrDataLoader(Purchases2codeActivity page) {
		}
	}

	/** OK on the leave prompt: the checks stop and the page closes. */
	static final class ConfirmExitListener implements DialogInterface.OnClickListener {
		private final Purchases2codeActivity page;

		ConfirmExitListener(Purchases2codeActivity page) {
			this.page = page;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			// The flag is set before removal so any check in progress ends without posting work.
			if (markDestroyed(page)) {
				closePage(page);
			}
		}
	}

	/** Cancel on the leave prompt: the page stays. */
	static final class CancelExitListener implements DialogInterface.OnClickListener {
		CancelExitListener(Purchases2codeActivity page) {
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}
}
