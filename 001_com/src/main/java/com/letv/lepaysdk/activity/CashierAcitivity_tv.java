/*
 * Runs the TV cashier screen: it reads the payment string, config and context key from the
 * launching intent, then gets a TradeInfo either from tradeManager or by a network request, and
 * builds its views from it. Once a TradeInfo is present, loadTradeInfo and onResult share one
 * sequence: skin colours, the hw title bar, a locale-chosen fragment, order text, then a one-hour
 * countdown. Failures are reported through setResult, which also finishes the activity. The trade
 * info, context key and card pay helper are exposed to other code through public getters.
 */
package com.letv.lepaysdk.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.lepaysdk.Constants;
import com.letv.lepaysdk.ELePayCountry;
import com.letv.lepaysdk.ELePayState;
import com.letv.lepaysdk.LePay;
import com.letv.lepaysdk.LePayConfig;
import com.letv.lepaysdk.LePayManager;
import com.letv.lepaysdk.fragment.CardListFragment;
import com.letv.lepaysdk.fragment.MainFragment;
import com.letv.lepaysdk.model.Result;
import com.letv.lepaysdk.model.TradeInfo;
import com.letv.lepaysdk.network.CardPayHelper;
import com.letv.lepaysdk.task.TaskListener;
import com.letv.lepaysdk.task.TaskResult;
import com.letv.lepaysdk.utils.BitmapUtils;
import com.letv.lepaysdk.utils.DeviceUtils;
import com.letv.lepaysdk.utils.NetworkUtils;
import com.letv.lepaysdk.utils.PackageUtils;
import com.letv.lepaysdk.utils.ResourceUtil;
import com.letv.lepaysdk.utils.StringUtil;
import com.letv.lepaysdk.utils.ThreadUtil;
import com.letv.lepaysdk.utils.ToastUtils;
import com.letv.lepaysdk.view.LePayActionBar;
import com.letv.lepaysdk.view.MProgressDialog;

import java.util.Map;

public class CashierAcitivity_tv extends BaseActivity {
    /**
     * Bundle key under which checkLocalType hands the TradeInfo to whichever fragment it adds.
     */
    public static final String TradeInfo_TAG = "tradeInfo";
    public static final String Paymode_TAG = "Paymode_TAG";
    private CardListFragment hkCardListFragment;
    private MainFragment mainFragment;
    private LePayActionBar mActionBar;
    private TextView lepay_cashier_trade_no;
    private TextView lepay_cashier_trade_exp;
    private TextView lepay_cashier_moeny;
    private TextView tv_currentNo;
    private LinearLayout ll_currentAccount;
    private LinearLayout lepay_cashier_trade_area;
    private LinearLayout lepay_ll_cashier;
    private RelativeLayout rl_main;
    private String lepayinfo;
    private LePayConfig config;
    /**
     * Created only once trade info is loaded, so it stays null on the failure paths; onDestroy
     * checks for that.
     */
    private MessageCountTimer mMessageTimer;
    private Context context;
    /**
     * Built from the context key in onCreate before any view exists, and used by onKeyDown for the
     * exit dialog.
     */
    private CardPayHelper cardPayHelper;

    /**
     * Each extra is optional and a missing one leaves its field unchanged. lepay_config must still
     * be supplied, because initView and payTask read config fields without a null check.
     */
    void readIntentExtras() {
        if (getIntent().hasExtra("lepayinfo")) {
            lepayinfo = getIntent().getStringExtra("lepayinfo");
        }
        if (getIntent().hasExtra("lepay_config")) {
            config = (LePayConfig) getIntent().getSerializableExtra("lepay_config");
        }
        if (getIntent().hasExtra("lepay_context")) {
            contextKey = getIntent().getStringExtra("lepay_context");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first because every ResourceUtil lookup and dialog below resolves resources through
        // this field.
        context = this;
        readIntentExtras();
        // Has to follow readIntentExtras, since the helper is bound to contextKey, which is only
        // set from the lepay_context extra.
        createCardPayHelper();
        initContentView();
        initView();
        setlistener();
        // Runs last because loading trade info writes into the views that initView has just looked
        // up.
        payTask();
    }

    public TradeInfo getTradeInfo() {
        return tradeInfo;
    }

    private void initContentView() {
        setContentView(ResourceUtil.getLayoutResource(context, "lepay_cashier_acitivity_tv"));

    }

    /**
     * Looks up the views that the later steps fill in, hides the action bar's left button, and
     * shows the SDK version after the localized label.
     */
    private void initView() {
        mActionBar = (LePayActionBar) findViewById(ResourceUtil.getIdResource(context, "lepay_actionbar"));
        mActionBar.setLeftButtonVisable(View.GONE);
        lepay_cashier_trade_no = (TextView) findViewById(ResourceUtil.getIdResource(context, "lepay_cashier_trade_no"));
        lepay_cashier_trade_exp = (TextView) findViewById(ResourceUtil.getIdResource(context, "lepay_cashier_trade_exp"));
        lepay_cashier_moeny = (TextView) findViewById(ResourceUtil.getIdResource(context, "lepay_cashier_moeny"));
        tv_currentNo = (TextView) findViewById(ResourceUtil.getIdResource(context, "tv_currentNo"));
        ll_currentAccount = (LinearLayout) findViewById(ResourceUtil.getIdResource(context, "ll_currentAccount"));
        lepay_cashier_trade_area = (LinearLayout) findViewById(ResourceUtil.getIdResource(context, "lepay_cashier_trade_area"));
        lepay_ll_cashier = (LinearLayout) findViewById(ResourceUtil.getIdResource(context, "lepay_ll_cashier"));
        rl_main = (RelativeLayout) findViewById(ResourceUtil.getIdResource(context, "rl_main"));
        View logo = mActionBar.findViewById(ResourceUtil.getIdResource(context, "lepay_actionbar_letv_logo"));
        // The action bar logo is hidden only for the GUOGUANG country setting and shown for every
        // other value.
        if (ELePayCountry.GUOGUANG.equals(config.eLePayCountry)) {
            logo.setVisibility(View.GONE);
        } else {
            logo.setVisibility(View.VISIBLE);
        }
        // 版本号
        TextView sdkVersion = (TextView) findViewById(ResourceUtil.getIdResource(context, "tv_sdk_version"));
        sdkVersion.setText(getString(ResourceUtil.getStringResource(context, "lepay_pay_version"))
                + DeviceUtils.getSDKVersion(context));
    }

    public TextView getPriceView() {
        return lepay_cashier_moeny;
    }

    /**
     * Applies the colours from the skin map. Only mainBackColor is checked for emptiness, so each
     * other key used here must hold a string Color.parseColor accepts, or it throws.
     */
    private void initSkin() {
        Map<String, String> skinMap = getSkinMaps();
        if (!TextUtils.isEmpty(skinMap.get("mainBackColor")))
            rl_main.setBackgroundColor(Color.parseColor(skinMap.get("mainBackColor")));
        mActionBar.setBackgroundColor(Color.parseColor(skinMap.get("topBar")));
        lepay_cashier_trade_area.setBackgroundColor(Color.parseColor(skinMap.get("orderBar")));
        ((TextView) findViewById(ResourceUtil.getIdResource(this, "lepay_actionbar_main_title")))
                .setTextColor(Color.parseColor(skinMap.get("contentBackColor")));
        ((TextView) findViewById(ResourceUtil.getIdResource(this, "tv_tip_account"))).setTextColor(Color
                .parseColor(skinMap.get("contentBackColor")));
        tv_currentNo.setTextColor(Color.parseColor(skinMap.get("contentBackColor")));

        ((TextView) findViewById(ResourceUtil.getIdResource(this, "lepay_no_title"))).setTextColor(Color
                .parseColor(skinMap.get("orderNoColor")));
        lepay_cashier_trade_no.setTextColor(Color.parseColor(skinMap.get("orderNoColor")));

        ((TextView) findViewById(ResourceUtil.getIdResource(this, "lepay_cashier_moeny_title"))).setTextColor(Color
                .parseColor(skinMap.get("priceColor")));
        ((TextView) findViewById(ResourceUtil.getIdResource(this, "lepay_cashier_moeny_union"))).setTextColor(Color
                .parseColor(skinMap.get("priceColor")));
        lepay_cashier_moeny.setTextColor(Color.parseColor(skinMap.get("priceNoColor")));

        lepay_cashier_trade_exp.setTextColor(Color.parseColor(skinMap.get("orderExpireColor")));
    }

    private ImageView lepay_tv_logo;
    private TextView tv_total;
    private TextView tv_orderNum;
    private RelativeLayout hw_ll_title;

    /**
     * Must run before checkLocalType, which toggles hw_ll_title and would hit a null field
     * otherwise. The total is symbol plus raw price, so "HK$" and "25.00" show as "HK$25.00".
     */
    private void initHwView() {
        hw_ll_title = (RelativeLayout) findViewById(ResourceUtil.getIdResource(context, "hw_ll_title"));

        tv_total = (TextView) findViewById(ResourceUtil.getIdResource(context, "tv_total"));
        tv_orderNum = (TextView) findViewById(ResourceUtil.getIdResource(context, "tv_orderNum"));
        lepay_tv_logo = (ImageView) findViewById(ResourceUtil.getIdResource(context, "lepay_tv_logo"));
        String companyOrderNo = tradeInfo.getCompany_order_no();
        final String totalStr = tradeInfo.getPrice();
        String totalSymbol = tradeInfo.getCurrency_symbol();
        tv_total.setText(totalSymbol + totalStr);
        String orderStr = getString(ResourceUtil.getStringResource(context, "lepay_hw_orderId"));
        StringBuffer sbOrder = new StringBuffer().append(orderStr).append(companyOrderNo);
        tv_orderNum.setText(sbOrder.toString());
        final String topLeftIconUrl = tradeInfo.getTop_left_icon();
        if (!TextUtils.isEmpty(topLeftIconUrl)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // Runs through ThreadUtil.exec so the icon download does not block the UI
                    // thread. Nothing is started when the trade info has no icon URL.
                    BitmapUtils.loadBitmap(networkManager, context, topLeftIconUrl, 160, 100, lepay_tv_logo);
                }
            };
            ThreadUtil.exec(runnable);
        }
    }

    /**
     * Picks the content fragment from the trade info's locale and switches between the hw title
     * bar and the action bar with trade area. The fragment is placed in lepay_ll_cashier and
     * receives the trade info and context key as arguments.
     */
    private void checkLocalType() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        int id = ResourceUtil.getIdResource(context, "lepay_ll_cashier");

        String locale = tradeInfo.getLocale();
        // languageCode is assigned here so that it holds the trade's language when
        // sendLanguageChangedBroadcast runs at the end.
        languageCode = tradeInfo.getLanguage();
        Bundle bundel = new Bundle();
        bundel.putSerializable(TradeInfo_TAG, tradeInfo);
        bundel.putString("lepay_context", contextKey);

        if ("America".equals(locale)) {

        } else if ("hk".equals(locale)) {// 香港
            // The card list fragment is created and committed only on the first call; later calls
            // reuse it and only replace its arguments.
            if (hkCardListFragment == null) {
                hkCardListFragment = new CardListFragment();
                ft.add(id, hkCardListFragment).commit();
            }
            hkCardListFragment.setArguments(bundel);
            hw_ll_title.setVisibility(View.VISIBLE);
            mActionBar.setVisibility(View.GONE);
            lepay_cashier_trade_area.setVisibility(View.GONE);
        } else {

            // Unlike the hk branch, arguments are set only when the main fragment is first
            // created; a later call leaves its earlier bundle in place.
            if (mainFragment == null) {
                mainFragment = new MainFragment();
                mainFragment.setArguments(bundel);
                ft.add(id, mainFragment).commit();
            }
            hw_ll_title.setVisibility(View.GONE);
            mActionBar.setVisibility(View.VISIBLE);
            lepay_cashier_trade_area.setVisibility(View.VISIBLE);
        }
        sendLanguageChangedBroadcast();
    }

    /**
     * Fills the action bar title, merchant number, formatted price and optional account row. An
     * empty user name hides the whole account row rather than showing a blank.
     */
    private void initViewText() {
        hasShowTimer();
        mActionBar.setTitle(getString(ResourceUtil.getStringResource(context, "lepay_leshi_pay")));

        String merchantNo = tradeInfo.getMerchant_no();
        lepay_cashier_trade_no.setText(TextUtils.isEmpty(merchantNo) ? "" : merchantNo);// 订单号
        String price = "￥ " + StringUtil.getFormatNumber(tradeInfo.getPrice(), 2);
        lepay_cashier_moeny.setText(price);
        // Shows "0" as the placeholder until the countdown's first tick replaces it.
        showReminderText("0");
        String orderPrice = tradeInfo.getPrice();
        if (TextUtils.isEmpty(tradeInfo.getUser_name())) {
            ll_currentAccount.setVisibility(View.GONE);
        } else {
            tv_currentNo.setText(tradeInfo.getUser_name());
            ll_currentAccount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the expiry reminder from the lepay_pay_reminder string, with the time text coloured
     * by the skin's priceNoColor.
     */
    void showReminderText(String second) {
        CharSequence textS = StringUtil.textSpan(context, "lepay_pay_reminder", second, Color.parseColor(getSkinMaps().get(
                "priceNoColor")), null, 7);
        lepay_cashier_trade_exp.setText(textS);
    }

    private void setlistener() {
        mActionBar.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports CANCEL to LePay for this context before the activity is left, so the
                // caller is told about the cancel.
                LePay.getInstance(CashierAcitivity_tv.this).finishPay(contextKey, ELePayState.CANCEL, "用户取消");
                onBackPressed();
            }
        });

        mActionBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 3600 * 1 * 1000 ms is one hour, ticking every 1000 ms; each tick rewrites the reminder text.
     */
    void startCountdownTimer() {
        mMessageTimer = new MessageCountTimer(3600 * 1 * 1000, 1000);
        mMessageTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks from reaching this activity's views after it is destroyed.
        if (mMessageTimer != null)
            mMessageTimer.cancel();
        // Releases whatever LePayManager holds for this context key once the screen is gone.
        LePayManager.getInstance().destroy(contextKey);
    }

    void createCardPayHelper() {
        cardPayHelper = new CardPayHelper(context, contextKey);
    }

    public CardPayHelper getCardPayHelper() {
        return cardPayHelper;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 按键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The Back key opens the exit confirmation, and the event is then still passed on
                // to the superclass.
                cardPayHelper.showExitPayDialog(contextKey, getString(ResourceUtil.getStringResource(context, "lepay_pay_exit")));
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Turns the remaining milliseconds into an hh:mm:ss reminder, and shows the order-invalid
     * toast once the hour has run out.
     */
    private class MessageCountTimer extends CountDownTimer {
        public MessageCountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            ToastUtils.makeText(context, getString(ResourceUtil.getStringResource(context, "lepay_order_invalid")));
        }

        /**
         * Splits the whole remaining seconds into hours, minutes and seconds and pads each part to
         * two digits. For example, 3,599,000 ms is 3599 s, which gives hour 0, minute 59, second
         * 59 and the text "00:59:59".
         */
        @Override
        public void onTick(long millisUntilFinished) {
            long hour = (millisUntilFinished / 1000) / 3600;
            long minute = ((millisUntilFinished / 1000) - 3600 * hour) / 60;
            long second = (millisUntilFinished / 1000) - 3600 * hour - 60 * minute;
            StringBuffer time = new StringBuffer();
            if (hour > 9) {
                time.append(hour);
            } else {
                time.append((hour < 0 ? "00" : ("0" + hour)));
            }
            time.append(":");
            if (minute > 9) {
                time.append(minute);
            } else {
                time.append("" + "0" + minute);
            }
            time.append(":");
            if (second > 9) {
                time.append(second);
            } else {
                time.append("" + "0" + second);
            }
            showReminderText(time.toString());

        }
    }

    /**
     * Only the reminder's visibility follows config.hasShowTimer; startCountdownTimer runs either
     * way.
     */
    private void hasShowTimer() {
        lepay_cashier_trade_exp.setVisibility(config.hasShowTimer ? View.VISIBLE : View.GONE);
    }

    /**
     * 支付方法
     */
    private void payTask() {
        // With hasMultiTask, trade info is fetched from the server using the lepayinfo string;
        // otherwise it is read from what tradeManager already holds for contextKey.
        if (config.hasMultiTask) {
            payByCountry(lepayinfo);
        } else {
            loadTradeInfo();
        }
    }

    /**
     * A missing entry ends the activity with FAILT. Otherwise the same view setup runs as in
     * onResult, in the same order.
     */
    void loadTradeInfo() {
        tradeInfo = tradeManager.getTradeInfo(contextKey);
        if (tradeInfo == null) {
            setResult(0, ELePayState.FAILT, "");
            ToastUtils.makeText(this, "TradeInfo is Empty!");
            finish();
        } else {
            // The order matters: initHwView sets fields that checkLocalType uses, and the timer
            // starts last so its ticks find the reminder view filled.
            initSkin();
            initHwView();
            checkLocalType();
            initViewText();
            startCountdownTimer();
        }
    }

    void payByCountry(String lepayinfo) {
        // The host is chosen before the request so that the request goes to the server for this
        // country.
        Constants.NetWorkURl.chooseHost(config.eLePayCountry);
        // HK and US both go to hkPay; GUOGUANG and every other value go to cnPay.
        if (ELePayCountry.HK.equals(config.eLePayCountry)) {
            hkPay(lepayinfo);
        } else if (ELePayCountry.US.equals(config.eLePayCountry)) {
            hkPay(lepayinfo);
        } else if (ELePayCountry.GUOGUANG.equals(config.eLePayCountry)) {
            cnPay(lepayinfo);
        } else {
            cnPay(lepayinfo);
        }

    }

    private void cnPay(String lepayinfo) {
        // The query parameters are parsed before the request so onResult can copy merchant_no,
        // locale, language, user fields and token into the returned TradeInfo.
        final Map<String, String> params = NetworkUtils.extractUrlMaps(lepayinfo);
        // The progress dialog and request run only when isPkgInstalled reports the package as
        // absent; otherwise the method returns without loading any trade info.
        if (!PackageUtils.isPkgInstalled(this, "com.letv.lepaysdk")) {
            final MProgressDialog progressDialog = new MProgressDialog(context);
            lePayHelper.cnPay(lepayinfo, new TaskListener<Message>() {
                @Override
                public void onPreExcuete() {
                    progressDialog.show();
                }

                @Override
                public void onFinish(TaskResult<Message> taskResult) {
                    progressDialog.dismiss();
                    Message msg = taskResult.getResult();
                    onResult(msg, params);
                }
            });
        }
    }

    /**
     * 香港支付
     */
    private void hkPay(String lepayinfo) {
        final Map<String, String> params = NetworkUtils.extractUrlMaps(lepayinfo);
        String mchNo = NetworkUtils.keysToValues(params, "merchant_no");
        if (!PackageUtils.isPkgInstalled(this, "com.letv.lepaysdk")) {
            final MProgressDialog progressDialog = new MProgressDialog(context);
            lePayHelper.cnPay(lepayinfo, new TaskListener<Message>() {
                @Override
                public void onPreExcuete() {
                    progressDialog.show();
                }

                @Override
                public void onFinish(TaskResult<Message> taskResult) {
                    progressDialog.dismiss();
                    Message msg = taskResult.getResult();
                    onResult(msg, params);
                }
            });
        }
    }

    /**
     * Handles the server reply. A null message or arg1 of -1 is treated as a network failure, arg1
     * of 0 as success with a TradeInfo in obj, and any other value as a failure carrying the
     * errormsg string.
     */
    private void onResult(Message msg, Map<String, String> params) {
        if (msg != null && msg.arg1 != -1) {
            if (msg.arg1 == 0) {
                TradeInfo info = (TradeInfo) msg.obj;
                if (info == null) {
                    setResult(0, ELePayState.FAILT, msg.getData().getString(Result.ResultConstant.errormsg));
                } else {
                    // These values come from the payment string and not from the server reply, so
                    // they overwrite whatever the returned TradeInfo held for them.
                    String merchant_no = NetworkUtils.keysToValues(params, "merchant_no");
                    String locale = NetworkUtils.keysToValues(params, "locale");
                    String language = NetworkUtils.keysToValues(params, "language");
                    String user_name = NetworkUtils.keysToValues(params, "user_name");
                    String userId = NetworkUtils.keysToValues(params, "user_id");
                    String token = NetworkUtils.keysToValues(params, "token");
                    info.setMerchant_no(merchant_no);
                    info.setLocale(locale);
                    info.setLanguage(language);
                    info.setUser_name(user_name);
                    info.setUserid(userId);
                    info.setToken(token);
                    // The info is stored, its sign is handed to networkManager, and the field is
                    // then re-read from tradeManager, so the screen uses the stored copy.
                    tradeManager.putTradeInfo(contextKey, info);
                    networkManager.setSign(info.getSign());
                    tradeInfo = tradeManager.getTradeInfo(contextKey);
                    if (tradeInfo == null) {
                        setResult(0, ELePayState.FAILT, "");
                        ToastUtils.makeText(this, "TradeInfo is Empty!");
                        finish();
                    } else {
                        Log.e("Ta", "TradeInfo loaded  key:" + contextKey);
                        Log.e("Ta", "Net sign matches trade sign: " + TextUtils.equals(networkManager.getSign(), info.getSign()));
                        initSkin();
                        initHwView();
                        checkLocalType();
                        initViewText();
                        startCountdownTimer();
                    }
                }
            } else {
                // A non-zero, non -1 code fails with the server's error message, and setResult
                // closes the screen.
                setResult(0, ELePayState.FAILT, msg.getData().getString(Result.ResultConstant.errormsg));
            }
        } else {
            ToastUtils.makeText(context, "网络异常");
            // The error text is read only when a message exists; a null message gives an empty
            // string.
            setResult(0, ELePayState.NONETWORK, msg != null ? msg.getData().getString(Result.ResultConstant.errormsg) : "");
        }
    }

    /**
     * Returns the pay state and message to the caller in the ePayStatus and content extras, then
     * finishes. Every call shown here passes result code 0.
     */
    private void setResult(int code, ELePayState eLePayState, String content) {
        Intent result = new Intent();
        result.putExtra("ePayStatus", eLePayState);
        result.putExtra("content", content);
        setResult(code, result);
        finish();
    }

}
