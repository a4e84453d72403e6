/*
 * Shows a QR code for a Huabei payment on a key-driven screen, and greys it out with an overlay
 * once a display period runs out. onActivityCreated builds the pay helpers first. Then initData
 * reads the Paymodes and HbModel arguments, wires the views and calls onUnbindRowSelected, which
 * is also the click action of the QR area and asks the server for a fresh code through payInit.
 * When the server returns status 1, the bitmap is drawn and onQrCodeReady starts a chain of
 * refreshTask posts on handler. After count extra runs, a message tells handler to stop the chain
 * and show the overlay.
 */
package com.letv.lepaysdk.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.lepaysdk.ELePayState;
import com.letv.lepaysdk.LePayManager;
import com.letv.lepaysdk.model.HbModel;
import com.letv.lepaysdk.model.Paymodes;
import com.letv.lepaysdk.model.Result;
import com.letv.lepaysdk.model.TradeInfo;
import com.letv.lepaysdk.network.CardPayHelper;
import com.letv.lepaysdk.network.NetworkManager;
import com.letv.lepaysdk.task.TaskListener;
import com.letv.lepaysdk.task.TaskResult;
import com.letv.lepaysdk.utils.BitmapUtils;
import com.letv.lepaysdk.utils.QrCodeUtil;
import com.letv.lepaysdk.utils.ResourceUtil;
import com.letv.lepaysdk.utils.ThreadUtil;
import com.letv.lepaysdk.utils.ToastUtils;
import com.letv.lepaysdk.view.ButtonView;
import com.le.lepay.unitedsdk.view.MontmorilloniteLayer;

import java.util.Map;

import org.json.JSONObject;

/**
 * @ClassName: HuabeiQrFragment
 * @Description: 花呗二维码扫码支付页面
 */
public class HuabeiQrFragment extends BaseFragment {

    /**
     * Data from the EXTRA_HBMODEL argument; its getNum and getSeller_percent values go into the
     * pay request sent by payInit.
     */
    private HbModel hbModel;

    private ImageView lepay_cashier_img;

    private ImageView lepay_cashier_title_middle;

    private TextView lepay_cashier_title_left;

    /**
     * Payment mode from EXTRA_PAYMODES: payInit takes its channel id, the title icon comes from
     * its icon URL, and the reselect button hands it back to the parent.
     */
    private Paymodes paymodes;

    /**
     * Order number from the latest pay response; refreshTask passes it on to onQrCodeReady.
     */
    private String lepay_order_no;

    private ProgressBar progressBar;

    /**
     * Overlay that setLoadingState(true) shows over an expired code.
     */
    protected MontmorilloniteLayer payloadLayer;

    private TextView lepay_tv_version;

    private Button btn_choose;
    private ButtonView bv_choose;

    protected CardPayHelper cardPayHelper;

    protected NetworkManager networkManager;

    /**
     * Container that owns this page; the reselect button calls its showHuabeiPage.
     */
    private ContainerFragment parentFragment;

    /**
     * Last QR bitmap built from the response's img field, kept so refreshTask can pass it along.
     */
    private Bitmap qrcodeBitmap;

    private RelativeLayout rl_qrcode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResourceUtil.getLayoutResource(getActivity(), "lepay_pay_huabei_qr"), container, false);
    }

    private void initData() {
        // The caller must supply both EXTRA_PAYMODES and EXTRA_HBMODEL: the checks only skip
        // absent keys, yet onUnbindRowSelected and payInit use both values.
        Bundle bundle = getArguments();
        if (bundle.containsKey("EXTRA_PAYMODES")) {
            paymodes = (Paymodes) bundle.getSerializable("EXTRA_PAYMODES");
        }
        if (bundle.containsKey("EXTRA_HBMODEL")) {
            hbModel = (HbModel) bundle.getSerializable("EXTRA_HBMODEL");
        }
        // Skin colour strings looked up by name and read through Color.parseColor, giving the
        // reselect button its focused and unfocused looks.
        final Map<String, String> skinMap = getSkinMap();
        parentFragment = (ContainerFragment) getParentFragment();
        lepay_cashier_title_left = (TextView) findView(ResourceUtil.getIdResource(getActivity(), "lepay_cashier_title_left"));
        lepay_cashier_title_middle = (ImageView) findView(ResourceUtil.getIdResource(getActivity(), "lepay_cashier_title_middle"));
        lepay_cashier_img = (ImageView) findView(ResourceUtil.getIdResource(getActivity(), "lepay_cashier_img"));
        progressBar = (ProgressBar) findView(ResourceUtil.getIdResource(getActivity(), "progress"));
        payloadLayer = (MontmorilloniteLayer) findView(ResourceUtil.getIdResource(getActivity(), "lepay_payload_layer"));
        lepay_tv_version = (TextView) findView(ResourceUtil.getIdResource(getActivity(), "lepay_tv_version"));
        btn_choose = (Button) findView(ResourceUtil.getIdResource(getActivity(), "btn_choose"));
        bv_choose = (ButtonView) findView(ResourceUtil.getIdResource(getActivity(), "bv_choose"));
        // Focus swaps the reselect button between the buttonSelectBack/topBar colours and the
        // fqReselectBack/paytypeColor colours; the unfocused pair is also applied right after, so
        // the button starts in that look.
        btn_choose.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    bv_choose.setBg_color(Color.parseColor(skinMap.get("buttonSelectBack")));
                    btn_choose.setTextColor(Color.parseColor(skinMap.get("topBar")));
                } else {
                    bv_choose.setBg_color(Color.parseColor(skinMap.get("fqReselectBack")));
                    btn_choose.setTextColor(Color.parseColor(skinMap.get("paytypeColor")));
                }
            }
        });
        bv_choose.setBg_color(Color.parseColor(skinMap.get("fqReselectBack")));
        btn_choose.setTextColor(Color.parseColor(skinMap.get("paytypeColor")));
        // Reselecting asks the parent to show the Huabei page again with the same paymodes,
        // passing true.
        btn_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parentFragment.showHuabeiPage(paymodes, true);
            }
        });
        // Starts with no spinner and no overlay; payInit turns the spinner on again through
        // showLoading.
        progressBar.setVisibility(View.GONE);
        payloadLayer.setVisibility(View.GONE);
        rl_qrcode = (RelativeLayout) findView(ResourceUtil.getIdResource(getActivity(),"rl_qrcode"));
        // Pressing the QR area restarts the whole cycle, so an expired, greyed code can be
        // replaced by a new one.
        rl_qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUnbindRowSelected();
            }
        });
        // On a key press, DPAD_UP is consumed so focus cannot leave the QR area upward; every
        // other key and every key release fall through with false.
        rl_qrcode.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (event.getAction()) {
                    case KeyEvent.ACTION_DOWN:
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_UP:
                                return true;
                            default:
                                break;
                        }
                        break;
                }
                return false;
            }
        });
        // The reselect button swallows DPAD_DOWN and DPAD_RIGHT presses, so focus cannot move down
        // or right off it.
        btn_choose.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (event.getAction()) {
                    case KeyEvent.ACTION_DOWN:
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_DOWN:
                            case KeyEvent.KEYCODE_DPAD_RIGHT:
                                return true;
                            default:
                                break;
                        }
                        break;
                }
                return false;
            }
        });
        // First code request; it runs during onActivityCreated, after initHelpers has set
        // cardPayHelper.
        onUnbindRowSelected();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initData ends by sending a pay request through cardPayHelper, which
        // initHelpers creates.
        initHelpers();
        initData();
    }


    void initHelpers() {
        // Both helpers are built from the same contextKey; networkManager is also used to fetch
        // the title icon.
        cardPayHelper = new CardPayHelper(getActivity(), contextKey);
        networkManager = LePayManager.getInstance().getmNetworkManager(contextKey);
    }

    /**
     * 显示loading状态
     */
    void showLoading() {

        // The QR image is hidden while a new code is requested; payInit shows it again only for
        // status 1.
        lepay_cashier_img.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // false removes the overlay and clears any grey filter left from an expired code.
        setLoadingState(false);
    }

    /**
     * 显示或隐藏遮罩层，并相应置灰二维码
     */
    void setLoadingState(boolean isReady) {
        // true marks the code as expired: the overlay appears, and a light-grey filter with alpha
        // 150 of 255 dims the image.
        if (isReady) {
            payloadLayer.setVisibility(View.VISIBLE);
            lepay_cashier_img.setColorFilter(Color.argb(150, 200, 200, 200));
        } else {
            payloadLayer.setVisibility(View.GONE);
            lepay_cashier_img.setColorFilter(null);
        }
    }

    /**
     * 二维码就绪后安排下一次定时检查
     */
    void onQrCodeReady(String orderNo, TradeInfo tradeInfo, Bitmap qrcodeBitmap) {
        // 设置刷新周期
        scheduleRefresh();
    }

    /**
     * Bound to the looper of the thread that constructs the fragment. Message 1, sent by
     * refreshTask once the run limit is passed, drops any queued refreshTask and shows the
     * overlay.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message what) {
            super.handleMessage(what);
            switch (what.what) {
                case 1:
                    handler.removeCallbacks(refreshTask);
                    setLoadingState(true);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Runs of refreshTask since the last restart; onUnbindRowSelected resets it to 0.
     */
    private volatile int runCount = 0;
    /**
     * Seconds between refreshTask runs; it is replaced by the server's refreshTimer when that
     * parses as a number.
     */
    private long refreshTimer = 3;
    /**
     * Total display time in seconds, used only to derive count.
     */
    private long pollingTimer = 20;
    /**
     * Runs that reschedule before the overlay is shown, set in payInit as pollingTimer /
     * refreshTimer with integer division; the defaults give 20 / 3 = 6.
     */
    private int count = 0;
    /**
     * 定时任务，超过次数后通知显示遮罩层
     */
    Runnable refreshTask = new Runnable() {
        @Override
        public void run() {

            // With the defaults, count is 6 and the first run is 3 s after the code appears. Runs
            // with runCount 0 through 6 each post the next one, and the eighth run, at 24 s, finds
            // runCount 7 > 6 and triggers the overlay.
            if (runCount > count) {
                Log.e("Ta", "removeCallbacks runCount: " + runCount);
                handler.sendEmptyMessage(1);
            } else {
                // Calling onQrCodeReady again only posts the next delayed run, so bumping runCount
                // after it still counts this run before the next one starts.
                onQrCodeReady(lepay_order_no, tradeInfo, qrcodeBitmap);
                Log.e("Ta", "runCount: " + runCount);
                runCount++;
            }
        }
    };

    /**
     * 设置刷新周期
     */
    void scheduleRefresh() {
        Log.e("Ta", "refreshTimer: " + refreshTimer);
        // The delay is in milliseconds, so 3 seconds becomes 3000.
        handler.postDelayed(refreshTask, refreshTimer * 1000);
    }

    /**
     * Gates the error-code 2006 handling in payInit; each restart sets it to true.
     */
    boolean payStatusPending = true;

    /**
     * 二维码Item选中
     * 手动重新扫码 产生新的二维码
     */
    public void onUnbindRowSelected() {
        Log.e("Ta", "runnable: " + refreshTask);
        // Restart order: reset the counter, then remove any queued refreshTask so an old chain
        // cannot keep running beside the new one, then request a new code.
        runCount = 0;
        payStatusPending = true;
        handler.removeCallbacks(refreshTask);
        payInit(paymodes.getChannel_id(), tradeInfo);
        final String iconUrl = paymodes.getIcon_url();
        if (!TextUtils.isEmpty(iconUrl)) {
            // The icon download runs off the UI thread through ThreadUtil.exec, passing
            // BitmapUtils the title image view and a 60 by 60 size.
            ThreadUtil.exec(new Runnable() {
                @Override
                public void run() {
                    BitmapUtils.loadBitmap(networkManager,
                            getActivity(), iconUrl, 60,
                            60, lepay_cashier_title_middle);
                }
            });
        }
        lepay_cashier_title_left.setText(ResourceUtil.getStringResource(getActivity(), "pay_hb_scan_tip"));
    }

    /**
     * 二维码首次加载
     * @param channel_id
     * @param tradeInfo
     */
    private void payInit(String channel_id, final TradeInfo tradeInfo) {
        showLoading();
        // The request needs tradeInfo for the order number and merchant business id; without it no
        // request is made.
        if (tradeInfo != null) {
            cardPayHelper.pay(channel_id, tradeInfo.getLepay_order_no(), tradeInfo.getMerchant_business_id(),
                    hbModel.getNum(), hbModel.getSeller_percent(), new TaskListener<JSONObject>() {
                        @Override
                        public void onPreExcuete() {

                        }

                        @Override
                        public void onFinish(TaskResult<JSONObject> result) {
                            if (result.isOk()) {
                                final JSONObject object = result.getResult();

                                String paymentId = object.optString("paymentId");
                                final String img = object.optString("img");
                                lepay_order_no = object.optString("lePayOrderNo");
                                String merchant_business_id = object.optString("merchant_business_id");
                                String queySign = object.optString("querySign");
                                int status = object.optInt("status");
                                // If either value is missing or not a number, Long.valueOf throws
                                // and the catch keeps the earlier values; a good refreshTimer with
                                // a bad pollingTimer still updates refreshTimer.
                                try {
                                    refreshTimer = Long.valueOf(object.optString("refreshTimer"));
                                    pollingTimer = Long.valueOf(object.optString("pollingTimer"));
                                } catch (Exception e) {
                                }
                                // Example: refreshTimer 5 and pollingTimer 60 give count 12, so
                                // the code stays live for (12 + 2) × 5 = 70 s before the overlay.
                                count = (int) (pollingTimer / refreshTimer);
                                if (tradeInfo != null) {
                                    // querySign from this response is stored on tradeInfo.
                                    tradeInfo.setQuerySign(queySign);
                                    // status 1 means a code was issued; any other status hides the
                                    // image and checks the error code.
                                    if (status == 1) {
                                        lepay_cashier_img.setVisibility(View.VISIBLE);
                                        // Bitmap creation, drawing and the start of the refresh
                                        // chain are posted through ThreadUtil.execUi.
                                        ThreadUtil.execUi(new Runnable() {
                                            @Override
                                            public void run() {
                                                qrcodeBitmap = QrCodeUtil.createQrcodeImageWithWH(img);
                                                //加载二维码
                                                lepay_cashier_img.setImageBitmap(qrcodeBitmap);
                                                onQrCodeReady(lepay_order_no, tradeInfo, qrcodeBitmap);
                                            }
                                        });
                                    } else {
                                        lepay_cashier_img.setVisibility(View.GONE);
                                        int errcode = object.optInt(Result.ResultConstant.errorcode);
                                        // Error code 2006 while payStatusPending is true reports
                                        // the order as paid, passing ELePayState.OK and the trade
                                        // price to showPayStatus.
                                        if (errcode == 2006 && payStatusPending) {
                                            if (tradeInfo == null) return;
                                            cardPayHelper.showPayStatus(contextKey, ELePayState.OK, tradeInfo.getPrice());
                                        }
                                    }
                                    progressBar.setVisibility(View.GONE);
                                }
                            } else {
                                ToastUtils.makeText(getActivity(), result.getDesc());
                            }
                        }
                    });
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("Ta", "onDestroy");
        // Removing the pending run stops the refresh chain from touching views after the fragment
        // is destroyed.
        handler.removeCallbacks(refreshTask);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus returns to the QR area on each resume, so a key press there restarts the code.
        rl_qrcode.requestFocus();
    }
}
