/*
 * Shows a scannable QR code for a phone-bill payment and marks it expired after a fixed number of
 * timer ticks. onActivityCreated reads the Paymodes and HuafeiModel arguments, builds the helpers,
 * binds views and skin colours, then calls onUnbindRowSelected. That method resets the tick
 * counter and asks CardPayHelper.getVerifyCode for the code image. When the reply is good, the
 * image is drawn and onQrCodeShown starts pollRunnable on pollHandler, which reposts itself on
 * each tick until runCount passes count; message 1 then greys the image under payloadLayer.
 * Clicking the code area repeats the whole request, and the retype button returns the container to
 * the phone-bill page.
 */
package com.letv.lepaysdk.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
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

import com.letv.lepaysdk.LePayManager;
import com.letv.lepaysdk.model.HuafeiModel;
import com.letv.lepaysdk.model.Paymodes;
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

public class QrCodePayFragment extends BaseFragment {
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, so
     * ticks and message 1 run there in posting order. Message 1 is the expiry signal from
     * pollRunnable: it drops any queued tick and covers the code with the overlay. Other message
     * codes are ignored.
     */
    final Handler pollHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    pollHandler.removeCallbacks(pollRunnable);
                    showPayloadLayer(true);
                    break;
            }
        }
    };

    private TextView lepay_cashier_title_left;
    private ImageView lepay_cashier_title_middle;
    private ImageView lepay_cashier_img;
    private String lepay_order_no;
    private ProgressBar progressBar;
    /**
     * Overlay shown over the code once it has expired; hidden at start and by showLoading.
     */
    protected MontmorilloniteLayer payloadLayer;
    /**
     * Last image built from the server's img string; handed along on each tick.
     */
    private Bitmap qrcodeBitmap;
    private TextView lepay_tv_version;
    /**
     * Built per contextKey in initArguments; sends the verify-code request that returns the code
     * image and the timers.
     */
    protected CardPayHelper cardPayHelper;
    /**
     * Looked up from LePayManager for the same contextKey; used here only to load the title icon.
     */
    protected NetworkManager networkManager;
    /**
     * The enclosing ContainerFragment; the cast in initData requires this fragment to be nested in
     * one.
     */
    private ContainerFragment parentFragment;
    private Button btn_retype;
    private RelativeLayout rl_code;
    private TextView tv_tip_huafei;
    private TextView tv_tips;
    private ButtonView bv_retype;
    /**
     * Supplies the channel id and phone number sent with the code request.
     */
    private HuafeiModel huafeiModel;
    private Paymodes paymodes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(ResourceUtil.getLayoutResource(getActivity(), "lepay_pay_huafei_qr"), container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Puts D-pad focus back on the code area each time the fragment resumes, so the remote
        // starts on the clickable code.
        if(rl_code != null){
            rl_code.requestFocus();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments and helpers must exist before initData, whose last step sends the first
        // request using paymodes and cardPayHelper.
        initArguments();
        initData();

    }

    private void initData() {
        // Colour strings keyed by skin role; Color.parseColor throws IllegalArgumentException for
        // any value it cannot parse.
        final Map<String, String> skinMap = getSkinMap();
        parentFragment = (ContainerFragment)getParentFragment();
        lepay_cashier_title_left = (TextView) findView(ResourceUtil.getIdResource(getActivity(), "lepay_cashier_title_left"));
        lepay_cashier_title_middle = (ImageView) findView(ResourceUtil.getIdResource(getActivity(), "lepay_cashier_title_middle"));
        lepay_cashier_img = (ImageView) findView(ResourceUtil.getIdResource(getActivity(), "lepay_cashier_img"));
        progressBar = (ProgressBar) findView(ResourceUtil.getIdResource(getActivity(), "progress"));
        payloadLayer = (MontmorilloniteLayer) findView(ResourceUtil.getIdResource(getActivity(), "lepay_payload_layer"));
        lepay_tv_version = (TextView) findView(ResourceUtil.getIdResource(getActivity(), "lepay_tv_version"));
        btn_retype = (Button) findView(ResourceUtil.getIdResource(getActivity(), "btn_retype"));
        bv_retype = (ButtonView) findView(ResourceUtil.getIdResource(getActivity(), "bv_retype"));
        rl_code = (RelativeLayout) findView(ResourceUtil.getIdResource(getActivity(), "rl_code"));
        tv_tip_huafei = (TextView) findView(ResourceUtil.getIdResource(getActivity(), "tv_tip_huafei"));
        tv_tips = (TextView) findView(ResourceUtil.getIdResource(getActivity(), "tv_tips"));
        // Focus swaps both the ButtonView background and the button text colour, so the pair reads
        // as one control.
        btn_retype.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    bv_retype.setBg_color(Color.parseColor(skinMap.get("buttonSelectBack")));
                    btn_retype.setTextColor(Color.parseColor(skinMap.get("topBar")));
                }else {
                    bv_retype.setBg_color(Color.parseColor(skinMap.get("fqReselectBack")));
                    btn_retype.setTextColor(Color.parseColor(skinMap.get("paytypeColor")));
                }
            }
        });

        btn_retype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the container to the phone-bill entry page with the same pay modes; the
                // boolean is passed through unchanged.
                parentFragment.showHuafeiPage(paymodes,true);
            }
        });

        rl_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the code area restarts the flow: a new code request and a fresh tick
                // count.
                onUnbindRowSelected();
            }
        });
        rl_code.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consuming D-pad up keeps focus from leaving the code area upward; other keys
                // fall through to the default focus search.
                if(event.getAction() == KeyEvent.ACTION_DOWN){
                    switch (keyCode){
                        case KeyEvent.KEYCODE_DPAD_UP:
                            return true;
                    }
                }
                return false;
            }
        });
        btn_retype.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Down and right are consumed on the retype button, so focus cannot move past it;
                // up and left still move focus normally.
                if(event.getAction() == KeyEvent.ACTION_DOWN){
                    switch (keyCode){
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            return  true;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            return  true;
                    }
                }
                return false;
            }
        });

        // Starts in the unfocused colours, matching the else branch of the focus listener.
        bv_retype.setBg_color(Color.parseColor(skinMap.get("fqReselectBack")));
        btn_retype.setTextColor(Color.parseColor(skinMap.get("paytypeColor")));
        tv_tip_huafei.setTextColor(Color.parseColor(skinMap.get("tipsTextColor")));
        // Both start hidden; onUnbindRowSelected then shows the progress bar through showLoading
        // while the request runs.
        progressBar.setVisibility(View.GONE);
        payloadLayer.setVisibility(View.GONE);
        onUnbindRowSelected();
    }

    void initArguments() {
        Bundle bundle = getArguments();

        // Each key is optional and leaves its field null when absent, but paymodes and huafeiModel
        // are dereferenced later, so callers are expected to supply both.
        if (bundle.containsKey("EXTRA_PAYMODES")) {
            paymodes = (Paymodes) bundle.getSerializable("EXTRA_PAYMODES");
        }

        if (bundle.containsKey("EXTRA_MODEL")) {
            huafeiModel = (HuafeiModel) bundle.getSerializable("EXTRA_MODEL");
        }
        // Both depend on contextKey, so it must already be set when this runs.
        cardPayHelper = new CardPayHelper(getActivity(),contextKey);
        networkManager = LePayManager.getInstance().getmNetworkManager(contextKey);
    }

    /**
     * Hides the code and shows the spinner, then requests a code for the order and phone. With a
     * null payModel no request is sent and the spinner stays up.
     */
    private void payInit(final TradeInfo payModel) {
        showLoading();
        if (null != payModel) {
            cardPayHelper.getVerifyCode(""+huafeiModel.getChannelid(),payModel.getLepay_order_no(), payModel.getMerchant_business_id(), huafeiModel.getPhone(), new TaskListener<JSONObject>() {
                @Override
                public void onFinish(TaskResult<JSONObject> result) {
                    if (result.isOk()) {
                        JSONObject data = result.getResult().optJSONObject("data");

                        // Timers arrive as strings in seconds, and count is how many refresh ticks
                        // fit in the polling window. For refreshTimer "5" and pollingTimer "300",
                        // count is 60. A missing or non-numeric value makes Long.valueOf throw,
                        // and the catch leaves any field not yet assigned as it was.
                        int code = result.getResult().optInt("code");
                        try {
                            refreshTimer = Long.valueOf(result.getResult().optString("refreshTimer"));
                            pollingTimer = Long.valueOf(result.getResult().optString("pollingTimer"));
                            count = (int) (pollingTimer / refreshTimer);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Small windows are replaced by 120 ticks. With the defaults (20 / 3 = 6),
                        // or after a failed parse with count still 0, count becomes 120, which is
                        // about six minutes at 3 s per tick.
                        if (count <= 10) {
                            count = 120;
                        }
                        // Code 0 carries the image text under data.img. Any other code shows the
                        // server's msg and goes back to the phone-bill page.
                        if (code == 0) {
                            final String imgUrl = data.optString("img");
                            lepay_cashier_img.setVisibility(View.VISIBLE);
                            // Building and drawing the bitmap go through ThreadUtil.execUi, and
                            // the first tick is scheduled only after the image is set.
                            ThreadUtil.execUi(new Runnable() {

                                @Override
                                public void run() {
                                    qrcodeBitmap = QrCodeUtil.createQrcodeImageWithWH(imgUrl);
                                    lepay_cashier_img.setImageBitmap(qrcodeBitmap);
                                    onQrCodeShown(lepay_order_no, payModel, qrcodeBitmap);
                                }
                            });
                        } else {
                            ToastUtils.makeText(getActivity(),result.getResult().optString("msg"));
                            parentFragment.showHuafeiPage(paymodes,true);
                        }
                        // The spinner is hidden for either code, but only when the request itself
                        // succeeded; on a transport failure only the description toast appears.
                        progressBar.setVisibility(View.GONE);
                    } else {
                        ToastUtils.makeText(getActivity(), result.getDesc());
                    }
                }

                @Override
                public void onPreExcuete() {

                }
            });
        }
    }

    private long refreshTimer = 3;//                        支付码刷新时间间隔（秒）
    /**
     * Polling window in seconds; used only to derive count.
     */
    private long pollingTimer = 20;
    /**
     * Tick limit; 0 until payInit sets it, and raised to 120 when it is 10 or less.
     */
    private int count   =0;
    void showLoading() {//                               加载中显示页面
        lepay_cashier_img.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // Also clears the expiry overlay and tint, so a fresh code is not shown greyed.
        showPayloadLayer(false);
    }

    void showPayloadLayer(boolean showData) {
        if (showData) {
            payloadLayer.setVisibility(View.VISIBLE);
            // Light grey at alpha 150 of 255 over the image marks the code as expired; passing
            // null in the else branch removes the tint.
            lepay_cashier_img.setColorFilter(Color.argb(150, 200, 200, 200));
        } else {
            payloadLayer.setVisibility(View.GONE);
            lepay_cashier_img.setColorFilter(null);
        }
    }
    /**
     * Ticks run since the last reset; onUnbindRowSelected sets it back to 0.
     */
    private volatile int runCount = 0;
    boolean refreshPending = true;
    void onQrCodeShown(String orderNo, TradeInfo payInfo, Bitmap bmp) {//            二维码显示后开始下一次轮询
        scheduleNextPoll();
    }


    void scheduleNextPoll() {                       //          开启计时器
        Log.e("Ta", "refreshTimer: " + refreshTimer);
        // postDelayed takes milliseconds, hence the factor of 1000: a refreshTimer of 3 queues the
        // next tick 3000 ms ahead.
        pollHandler.postDelayed(pollRunnable, refreshTimer * 1000);
    }
    /**
     * Each tick either reschedules itself through onQrCodeShown or, once runCount exceeds count,
     * signals expiry. With count 120, the ticks with runCount 0 to 120 reschedule, and the 122nd
     * tick, about 366 s after the code appeared at 3 s per tick, sends message 1.
     */
    Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            if(runCount > count){
                Log.e("Ta","removeCallbacks runCount: " + runCount);
                pollHandler.sendEmptyMessage(1);
            }else{
                onQrCodeShown(lepay_order_no, tradeInfo, qrcodeBitmap);
                Log.e("Ta","runCount: " + runCount);
                runCount++;
            }
        }
    };


    public void onUnbindRowSelected() {//                  二维码点击事件
        Log.e("Ta","runnable: " + pollRunnable);
        // Resetting the counter and removing the queued tick first keeps a second click from
        // starting a second tick chain beside the first.
        runCount = 0;
        refreshPending = true;
        pollHandler.removeCallbacks(pollRunnable);

        // payInit sends nothing when tradeInfo is null.
        payInit(tradeInfo);
        final String iconUrl = paymodes.getIcon_url();

        // The title icon is fetched at 60 by 60 through ThreadUtil.exec, and only when the pay
        // mode has an icon URL.
        if (!TextUtils.isEmpty(iconUrl))
            ThreadUtil.exec(new Runnable() {
                public void run() {
                    BitmapUtils.loadBitmap(networkManager,getActivity(), iconUrl, 60, 60, lepay_cashier_title_middle);
                }
            });
        lepay_cashier_title_left.setText(ResourceUtil.getStringResource(getActivity(), "pay_scan_tip"));


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("Ta","onDestroy");
        // Drops any queued tick so the runnable does not fire against a destroyed fragment.
        pollHandler.removeCallbacks(pollRunnable);
    }
}
