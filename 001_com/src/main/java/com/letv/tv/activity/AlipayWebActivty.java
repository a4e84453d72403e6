/*
 * Shows a payment web page inside a fragment and watches the order until it is paid. The lifecycle
 * sets it up in order: onAttach keeps the activity, onCreate reads the error text from it,
 * onCreateView finds the web view, progress bar and title, and onActivityCreated reads the
 * arguments, starts OrderStatusTask on a background runner and loads the URL. The task polls
 * ConsumeDAO and sends a non-null answer as a PAID message to AlipayHandler, which stores the
 * response and switches to the success page. The destroyed flag, set in onDestroy, ends the poll
 * and makes the handler drop late answers.
 */
package com.letv.tv.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.os.Bundle;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.core.util.DeviceType;
import com.letv.core.util.DeviceUtils;
import com.letv.core.utils.AsyncRunner;
import com.letv.tv.R;
import com.letv.tv.dao.ConsumeDAO;
import com.letv.tv.model.PriceInfoResponse;
import com.letv.tv.model.PurchaseResponse;
import com.letv.tv.player.util.FragmentNavigator;

import java.lang.ref.WeakReference;

public class AlipayWebActivty extends BaseActivity {
    private View rootView;
    private WebView webView;
    private PriceInfoResponse priceInfo = null;
    private final String placeholderKey;
    Activity attachedActivity;
    ProgressBar progressBar;
    PurchaseResponse purchaseResponse;
    /**
     * Set only in onDestroy; OrderStatusTask reads it before each request, and AlipayHandler and
     * AlipayResumeRunnable read it before touching the page.
     */
    boolean destroyed;
    /**
     * Starts empty and gets the error text in onCreate; AlipayWebViewClient shows it when the page
     * fails to load.
     */
    String codeErrorMessage;
    private String orderId;
    private String alipayUrl;
    /**
     * Bound to the thread that constructs the fragment; OrderStatusTask hands its result through
     * it so the page switch runs on that thread and not on the polling thread.
     */
    final Handler handler;
    private TextView titleView;

    public AlipayWebActivty() {
        super();
        this.placeholderKey = null;
        this.purchaseResponse = null;
        this.destroyed = false;
        this.codeErrorMessage = "";
        this.orderId = "";
        this.alipayUrl = "";
        this.handler = new AlipayHandler(this);
    }

    /**
     * Reuses this page's argument bundle, or a new one, so whatever the previous step passed
     * travels on. It adds the purchase response if there is one and a fixed page id, and removes
     * this page by its class-name tag. It then asks FragmentNavigator to switch from the fragment
     * tagged with PurchasesActivity's class name to a new PurchasesSuccessActivity.
     */
    static void showPurchaseSuccess(AlipayWebActivty activty) {
        Bundle arguments = activty.getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }
        if (activty.purchaseResponse != null) {
            arguments.putSerializable("PURCHASE_SUCC_KEY", activty.purchaseResponse);
        }
        arguments.putString("pageId", "1000608");
        Fragment fragment = activty.getFragmentManager().findFragmentByTag(PurchasesActivity.class.getName());
        FragmentNavigator.removeFragments(activty.getActivity(), new String[]{AlipayWebActivty.class.getName()});
        FragmentNavigator.switchFragment(activty.getActivity(), fragment, new PurchasesSuccessActivity(), arguments);
    }

    @Override
    public final View getContentView() {
        return null;
    }

    /**
     * Back and Escape (KeyEvent codes 4 and 111) always return true, even when the dialog cannot
     * be built, so the host never closes the page directly. Key code 13 scrolls the page 50 pixels
     * right and 16 scrolls it 50 pixels left. Those keys and all others then go to
     * BaseActivity.handleKey, which returns false for them.
     */
    @Override
    public final boolean handleKey(final int n, final KeyEvent keyEvent) {
        boolean b;
        if (n != 4 && n != 111) {
            if (n == 13) {
                this.webView.scrollBy(50, 0);
            } else if (n == 16) {
                this.webView.scrollBy(-50, 0);
            }
            b = super.handleKey(n, keyEvent);
        } else {
            // Back asks for confirmation before leaving the payment page
            try {
                final AlertDialog create = new AlertDialog.Builder(this.getActivity()).setMessage(this.getResources().getString(R.string.purchase_dialog_message)).setPositiveButton(R.string.purchase_dialog_ok_button, new ExitConfirmListener(this)).setNegativeButton(R.string.purchase_dialog_cancel_button, new ExitCancelListener(this)).create();
                create.show();
                // Button -2 is AlertDialog.BUTTON_NEGATIVE, so the cancel choice starts focused
                // and an immediate confirm press keeps the page.
                create.getButton(-2).requestFocus();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            b = true;
        }
        return b;
    }

    /**
     * Uses titleView and webView from onCreateView and attachedActivity from onAttach, so it must
     * run after both. Without arguments the order id stays empty and no poll starts.
     */
    public void onActivityCreated(final Bundle bundle) {
        super.onActivityCreated(bundle);
        final Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.orderId = arguments.getString("ORDER_ID", "");
            this.alipayUrl = arguments.getString("ALIPAY_URL", "");
            this.priceInfo = (PriceInfoResponse) arguments.getSerializable("PACKAGE_TYPE_KEY");
            if ((this.priceInfo != null) && (this.priceInfo.getPackageName() != null)) {
                // The package name is shown after a dash, for example "-Monthly" for a package
                // named Monthly.
                titleView.setText("-" + this.priceInfo.getPackageName());
            }
        }
        // Only a non-empty order id starts the poll; the task runs until a paid answer, an
        // interrupt or onDestroy.
        if (!TextUtils.isEmpty(this.orderId)) {
            final String orderId = this.orderId;
            AsyncRunner.execute(new OrderStatusTask(this, orderId));
        }
        this.webView.setWebViewClient(new AlipayWebViewClient(this));
        final WebSettings settings = this.webView.getSettings();
        // Picks one of three fixed user agent strings: one for the X60, one shared by the S50 and
        // S40, and one for every other device type.
        if (DeviceUtils.getDeviceType() == DeviceType.DEVICE_X60) {
            settings.setUserAgentString("Mozilla/5.0 (LETVX60;iPad; CPU OS 5_0 like Mac OS X) AppleWebKit/535.35 (KHTML, like Gecko)");
        } else if ((DeviceUtils.getDeviceType() == DeviceType.DEVICE_S50) || (DeviceUtils.getDeviceType() == DeviceType.DEVICE_S40)) {
            settings.setUserAgentString("Mozilla/5.0 (LETVX40;iPad; CPU OS 5_0 like Mac OS X) AppleWebKit/534.46 (KHTML, like Gecko)");
        } else {
            settings.setUserAgentString("Mozilla/5.0 (LETVC1;iPad; CPU OS 5_0 like Mac OS X) AppleWebKit/535.35 (KHTML, like Gecko)");
        }
        settings.setLoadsImagesAutomatically(true);
        // Script, DOM storage, databases and the app cache are all turned on for the payment page;
        // their storage paths are set below.
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setNeedInitialFocus(true);
        settings.setSupportMultipleWindows(true);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setSaveFormData(true);
        settings.setSavePassword(true);
        // Each store gets its own directory from getDir with mode 0 (Context.MODE_PRIVATE) under
        // the application context. The app cache size is set to Long.MAX_VALUE, so this side sets
        // no limit.
        final String path = this.attachedActivity.getApplicationContext().getDir("appcache", 0).getPath();
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setAppCachePath(path);
        settings.setDatabasePath(this.attachedActivity.getApplicationContext().getDir("databases", 0).getPath());
        settings.setGeolocationDatabasePath(this.attachedActivity.getApplicationContext().getDir("geolocation", 0).getPath());
        // The bar stays until AlipayWebViewClient sees the page finish or fail.
        this.progressBar.setVisibility(View.VISIBLE);
        // A null URL closes the page instead of loading it.
        if (this.alipayUrl != null) {
            this.webView.loadUrl(this.alipayUrl);
            return;
        }
        this.closePage();
    }

    public void onAttach(final Activity attachedActivity) {
        super.onAttach(attachedActivity);
        this.attachedActivity = attachedActivity;
    }

    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.codeErrorMessage = this.attachedActivity.getResources().getString(R.string.purchase_get_2code_error);
    }

    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.my_letv_purchases_web_page, viewGroup, false);
        this.webView = (WebView) this.rootView.findViewById(R.id.alipay_webview);
        this.progressBar = (ProgressBar) this.rootView.findViewById(R.id.alipay_progressbar);
        this.titleView = (TextView) this.rootView.findViewById(R.id.purchase_title_package);
        return this.rootView;
    }

    public void onDestroy() {
        // Set before the superclass teardown; the poll stops at its next check and the handlers
        // ignore the page from here on.
        this.destroyed = true;
        super.onDestroy();
    }

    public void onResume() {
        super.onResume();
        // After 200 ms the web view takes the focus. BaseActivity.onResume, called just above,
        // also posts ResumeRunnable at 600 ms, which later gives the focus to lastFocusView if
        // that is set.
        this.handler.postDelayed(new AlipayResumeRunnable(this), 200L);
    }

    final void closePage() {
        // Does nothing once the fragment has no activity.
        if (this.getActivity() != null) {
            FragmentNavigator.removeFragments(this.getActivity(), new String[]{AlipayWebActivty.class.getName()});
        }
    }

    /** A paid order opens the success page. */
    static final class AlipayHandler extends Handler {
        static final int PAID = 1;
        /**
         * Held weakly so a queued message does not keep a closed page in memory.
         */
        private final WeakReference<AlipayWebActivty> page;

        AlipayHandler(AlipayWebActivty page) {
            this.page = new WeakReference<AlipayWebActivty>(page);
        }

        @Override
        public void handleMessage(Message msg) {
            AlipayWebActivty page = this.page.get();
            // A message is dropped when the page is gone, destroyed or detached, so a late paid
            // answer after leaving does not switch screens.
            if (page != null && msg.what == PAID && !page.destroyed && page.getActivity() != null) {
                page.purchaseResponse = (PurchaseResponse) msg.obj;
                showPurchaseSuccess(page);
            }
        }
    }

    /**
     * Asks every few seconds whether the order is paid (ConsumeDAO.getPurchaseOrderStatus) while
     * the page is open; an unpaid order keeps the page as it is.
     */
    static final class OrderStatusTask implements Runnable {
        /**
         * Milliseconds between two requests; an unpaid answer or an error waits this long before
         * asking again.
         */
        static final long INTERVAL = 5000L;
        private final AlipayWebActivty page;
        private final String orderId;

        OrderStatusTask(AlipayWebActivty page, String orderId) {
            this.page = page;
            this.orderId = orderId;
        }

        @Override
        public void run() {
            while (!page.destroyed) {
                try {
                    // Each round asks with the current login user name, login time and the order
                    // id; a null result means not paid yet.
                    PurchaseResponse result = new ConsumeDAO(page.attachedActivity).getPurchaseOrderStatus(
                            com.letv.core.login.utils.LoginUtils.getUserName(),
                            com.letv.core.login.utils.LoginUtils.getLoginTime(), orderId);
                    if (result != null) {
                        // The response rides in msg.obj to AlipayHandler, and the loop stops after
                        // the first paid answer.
                        page.handler.obtainMessage(AlipayHandler.PAID, result).sendToTarget();
                        return;
                    }
                } catch (Exception e) {
                    // A failed request is only logged; the loop waits and asks again.
                    page.logger.error(e.toString());
                }
                try {
                    Thread.sleep(INTERVAL);
                } catch (InterruptedException e) {
                    // An interrupt during the wait ends the poll for good.
                    return;
                }
            }
        }
    }

    /** The payment page loads inside this view; the progress bar goes once it has loaded. */
    static final class AlipayWebViewClient extends WebViewClient {
        private final AlipayWebActivty page;

        AlipayWebViewClient(AlipayWebActivty page) {
            this.page = page;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link loads in this same web view; returning true tells WebView the app has
            // handled the URL itself.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            page.progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // A load error also hides the bar and shows the text read in onCreate.
            page.progressBar.setVisibility(View.GONE);
            page.showMessage(page.codeErrorMessage);
        }
    }

    /** The page takes the focus after a resume. */
    static final class AlipayResumeRunnable implements Runnable {
        private final AlipayWebActivty page;

        AlipayResumeRunnable(AlipayWebActivty page) {
            this.page = page;
        }

        @Override
        public void run() {
            // Skipped when the page was destroyed during the 200 ms wait or has no web view.
            if (!page.destroyed && page.webView != null) {
                page.webView.requestFocus();
            }
        }
    }

    /** OK on the leave prompt: the payment page closes. */
    static final class ExitConfirmListener implements DialogInterface.OnClickListener {
        private final AlipayWebActivty page;

        ExitConfirmListener(AlipayWebActivty page) {
            this.page = page;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Dismisses first, then removes this page through closePage.
            dialog.dismiss();
            page.closePage();
        }
    }

    /** Cancel on the leave prompt: the page stays. */
    static final class ExitCancelListener implements DialogInterface.OnClickListener {
        ExitCancelListener(AlipayWebActivty page) {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
}
