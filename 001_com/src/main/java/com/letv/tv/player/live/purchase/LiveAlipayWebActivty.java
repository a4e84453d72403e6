/*
 * Payment fragment that shows the ticket count and price from its arguments, may start an order
 * task, and loads the Alipay payment URL in a configured WebView. The arguments are read in
 * onActivityCreated, after onCreateView has bound the views they fill. handler11, an AlipayHandler
 * bound to this fragment, receives a resume task posted 200 ms after each onResume, and is passed
 * to the result screen on success. Leaving the page through onStop, through success or through the
 * exit dialog removes this fragment by its class name via FragmentNavigator.
 */
package com.letv.tv.player.live.purchase;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.core.utils.AsyncRunner;
import com.letv.core.util.DeviceType;
import com.letv.core.util.DeviceUtils;
import com.letv.tv.model.PriceInfoResponse;
import com.letv.tv.model.PurchaseResponse;
import com.letv.tv.player.LayoutIds;
import com.letv.tv.player.ResString;
import com.letv.tv.player.ViewIds;
import com.letv.tv.player.util.FragmentNavigator;

public class LiveAlipayWebActivty extends BaseLivePurchase2CodeFrag {

    /**
     * Set in onAttach, so onCreate and the later callbacks can read resources and app directories
     * from it.
     */
    Activity activity;

    private WebView webView;

    private View rootView;

    ProgressBar progressBar;

    private TextView ticketInfoView;

    private TextView packageNameView;

    /**
     * Filled from the "PACKAGE_TYPE_KEY" argument; when present, its package name is shown with a
     * leading dash.
     */
    private PriceInfoResponse priceInfo = null;

    private int ticketsCount;

    private int totalPrice;

    private final String pendingUrl = null;

    PurchaseResponse purchaseResponse = null;

    /**
     * Set on success and set again in onDestroy.
     */
    boolean paySuccess = false;

    String title = "";

    /**
     * Both default to empty when the arguments lack them; a non-empty orderId starts
     * AlipayOrderTask.
     */
    private String orderId = "";
    private String alipayUrl = "";

    public LiveAlipayWebActivty() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Message used as the error title; it can be read here because the activity is already
        // attached.
        title = activity.getResources().getString(ResString.purchase_error);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the view itself.
        rootView = inflater.inflate(LayoutIds.live_alipay_web, container, false);
        ticketInfoView = (TextView) rootView.findViewById(ViewIds.ticket_info);

        webView = (WebView) rootView.findViewById(ViewIds.web_view);
        progressBar = (ProgressBar) rootView.findViewById(ViewIds.progress_bar);
        return rootView;
    }

    /**
     * Does nothing once getActivity() returns null.
     */
    final void closeAlipayPage() {

        if (getActivity() != null) {
            FragmentNavigator.removeFragments(getActivity(), new String[]{LiveAlipayWebActivty.class.getName()});
        }
    }

    void showPurchaseSuccess() {
        logger.debug("showPurchaseSuccess..........");
        paySuccess = true;
        // Removes this page before opening the result screen, which receives handler11.
        FragmentNavigator.removeFragments(activity, new String[]{LiveAlipayWebActivty.class.getName()});
        openPurchaseResult(activity, handler11);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            ticketsCount = args.getInt("tickets_count");
            totalPrice = args.getInt("total_price");

            // The two-argument getString returns "" instead of null when the key is absent.
            orderId = args.getString("orderId", "");
            alipayUrl = args.getString("alipayUrl", "");

            priceInfo = (PriceInfoResponse) args
                    .getSerializable("PACKAGE_TYPE_KEY");
            if (priceInfo != null && priceInfo.getPackageName() != null) {
                packageNameView.setText("-" + priceInfo.getPackageName());
            }
            // Fills ticket_price_format with the ticket count first and the total price second.
            String ticketInfo = String.format(activity.getString(ResString.ticket_price_format),
                    ticketsCount, totalPrice);

            ticketInfoView.setText(ticketInfo);
        }

        if (!TextUtils.isEmpty(orderId)) {
            final String orderIdValue = orderId;
            AsyncRunner.execute(new AlipayOrderTask(this, orderIdValue));
        }

        // LiveWebViewClient gets this fragment so page events can reach it.
        webView.setWebViewClient(new LiveWebViewClient(this));

        WebSettings settings = webView.getSettings();

        // The user agent is chosen by device model: X60 gets one string, S50 and S40 share a
        // second, and every other device gets a third.
        if (DeviceUtils.getDeviceType() == DeviceType.DEVICE_X60) {
            settings.setUserAgentString("Mozilla/5.0 (LETVX60;iPad; CPU OS 5_0 like Mac OS X) AppleWebKit/535.35 (KHTML, like Gecko)");
        } else if (DeviceUtils.getDeviceType() == DeviceType.DEVICE_S50 || DeviceUtils.getDeviceType() == DeviceType.DEVICE_S40) {
            settings.setUserAgentString("Mozilla/5.0 (LETVX40;iPad; CPU OS 5_0 like Mac OS X) AppleWebKit/534.46 (KHTML, like Gecko)");
        } else {
            settings.setUserAgentString("Mozilla/5.0 (LETVC1;iPad; CPU OS 5_0 like Mac OS X) AppleWebKit/535.35 (KHTML, like Gecko)");
        }
        settings.setLoadsImagesAutomatically(true);
        // Scripts, DOM storage and the database and app-cache stores are switched on so the
        // payment page can run its scripts and keep state.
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
        // The cache, database and geolocation stores live in private app directories, which getDir
        // creates when missing.
        String appCachePath = activity.getApplicationContext().getDir("appcache", Context.MODE_PRIVATE).getPath();
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setAppCachePath(appCachePath);

        settings.setDatabasePath(activity.getApplicationContext().getDir("databases", Context.MODE_PRIVATE).getPath());
        settings.setGeolocationDatabasePath(activity.getApplicationContext().getDir("geolocation", Context.MODE_PRIVATE).getPath());

        // The progress bar is shown before the load starts; a null URL closes the page instead of
        // loading.
        progressBar.setVisibility(View.VISIBLE);
        if (alipayUrl != null) {
            webView.loadUrl(alipayUrl);
        } else {
            closeAlipayPage();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted with a 200 ms delay on handler11; that handler already exists here because field
        // initializers run at construction, before any lifecycle callback.
        handler11.postDelayed(new AlipayResumeTask(this), 200);
    }

    final Handler handler11 = new AlipayHandler(this);

    @Override
    public void onStop() {
        super.onStop();
        // Moving to the background ends the purchase page instead of keeping it for a return.
        FragmentNavigator.removeFragments(activity, new String[]{LiveAlipayWebActivty.class.getName()});
    }

    @Override
    public void onDestroy() {
        paySuccess = true;
        super.onDestroy();
    }

    @Override
    public final boolean handleKeyLong(int keyCode, KeyEvent event) {
        // Back or Escape opens a confirm dialog and consumes the key; focus is put on Cancel, so
        // staying on the page is the default choice.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                    .setMessage(getResources().getString(ResString.exit_purchase_message))
                    .setPositiveButton(ResString.confirm, new AlipayExitConfirmListener(this))
                    .setNegativeButton(ResString.cancel, new AlipayExitCancelListener(this)).create();
            alertDialog.show();
            Button button = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            button.requestFocus();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_6) {
            // Keys 6 and 9 scroll the page 50 px right and left, then still reach the superclass
            // handler.
            webView.scrollBy(50, 0);
        } else if (keyCode == KeyEvent.KEYCODE_9) {
            webView.scrollBy(-50, 0);
        }
        return super.handleKeyLong(keyCode, event);
    }
}
