/*
 * Shows a QR code for the selected payment mode and runs a timed countdown that greys the code out
 * once it has been on screen long enough. Each of the three row-selection handlers resets the
 * countdown. Two of them render the mode's post URL directly through showQrCode; onRowSelected
 * instead asks the server for a code through payInit. Both paths read refreshTimer and
 * pollingTimer, derive count from them, draw the bitmap and call onQrRefresh, which schedules
 * pollRunnable on handler. pollRunnable keeps rescheduling itself until runCount passes count;
 * then message 1 cancels it and setLoadingState(true) covers the code with the overlay layer.
 */
package com.letv.lepaysdk.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.lepaysdk.ELePayState;
import com.letv.lepaysdk.LePayManager;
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
import com.le.lepay.unitedsdk.view.MontmorilloniteLayer;

import org.json.JSONObject;

public class ContentFragment extends BaseFragment {

/**
 * Created in initHelpers with the activity and contextKey; payInit sends its pay requests through
 * it, and it also reports the final pay status.
 */
protected CardPayHelper cardPayHelper;
    private TextView lepay_cashier_title_left;
    private ImageView lepay_cashier_title_middle;
    private ImageView lepay_cashier_img;
    private ProgressBar progressBar;
    private TextView lepay_tv_version;
    /**
     * Last generated QR image, kept so pollRunnable can pass it back to onQrRefresh.
     */
    private Bitmap qrcodeBitmap;

    /**
     * Overlay shown by setLoadingState(true) when the countdown ends; it is hidden at view
     * creation and again by showLoading.
     */
    protected MontmorilloniteLayer payloadLayer;

    /**
     * Fetched per contextKey in initHelpers and handed to BitmapUtils.loadBitmap for the title
     * icons.
     */
    protected NetworkManager networkManager;

    private ContainerFragment parentFragment;

    /**
     * Must run before any row handler, because payInit and the icon loaders dereference these two
     * fields; onActivityCreated calls it.
     */
    void initHelpers() {
        cardPayHelper = new CardPayHelper(getActivity(),contextKey);
        networkManager = LePayManager.getInstance().getmNetworkManager(contextKey);
    }

    @Override
    protected void initImageCache() {
        super.initImageCache();
        // The cast throws ClassCastException if this fragment is nested in a parent of any other
        // type.
        parentFragment = (ContainerFragment) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Layout and view ids are looked up by name through ResourceUtil rather than through
        // generated R constants.
        View view = inflater.inflate(ResourceUtil.getLayoutResource(getActivity(),"lepay_pay_content"), container, false);
        lepay_cashier_title_left = (TextView) view.findViewById(ResourceUtil.getIdResource(getActivity(),"lepay_cashier_title_left"));
        lepay_cashier_title_middle = (ImageView) view.findViewById(ResourceUtil.getIdResource(getActivity(),"lepay_cashier_title_middle"));
        lepay_cashier_img = (ImageView) view.findViewById(ResourceUtil.getIdResource(getActivity(),"lepay_cashier_img"));
        progressBar = (ProgressBar) view.findViewById(ResourceUtil.getIdResource(getActivity(),"progress"));
        payloadLayer = (MontmorilloniteLayer) view.findViewById(ResourceUtil.getIdResource(getActivity(),"lepay_payload_layer"));
        lepay_tv_version = (TextView) view.findViewById(ResourceUtil.getIdResource(getActivity(),"lepay_tv_version"));

        // The spinner and the overlay start hidden; showLoading and setLoadingState toggle them
        // later.
        progressBar.setVisibility(View.GONE);
        payloadLayer.setVisibility(View.GONE);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initHelpers();

        // The label is the localized prefix followed by a fixed version string.
        lepay_tv_version.setText(getString(ResourceUtil.getStringResource(getActivity(),"lepay_pay_version"))+"2.3.0");

        // The skin value must be a color string that Color.parseColor accepts, otherwise it throws
        // IllegalArgumentException.
        lepay_cashier_title_left.setTextColor(Color.parseColor(getSkinMap().get("paytypeColor")));
        TextView tv_tip_qr = (TextView) findView(ResourceUtil.getIdResource(getActivity(),"tv_tip_qr"));
    }

    /**
     * Shows the spinner and refreshes the timer values from tradeInfo. If qrContent is non-empty,
     * it renders the content as a bitmap through ThreadUtil.execUi and starts the countdown. With
     * empty content the spinner stays up and nothing is scheduled.
     */
    void showQrCode(final String qrContent) {
        showLoading();
        String qrcodeContent = qrContent;

        // A parse failure leaves the remaining timers at their previous values, initially 3 and
        // 20.
        try {
            refreshTimer = Long.valueOf(tradeInfo.getRefreshTimer());
            pollingTimer = Long.valueOf(tradeInfo.getPollingTimer());

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Integer division: with refreshTimer 3 and pollingTimer 20, count is 6. pollRunnable then
        // reschedules seven times, and the eighth run, about 24 seconds after the code appears,
        // ends the countdown.
        count = (int) (pollingTimer / refreshTimer);
        if (!TextUtils.isEmpty(qrcodeContent)) {
            lepay_cashier_img.setVisibility(View.VISIBLE);
            ThreadUtil.execUi(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.GONE);
                    qrcodeBitmap = QrCodeUtil.createQrcodeImageWithWH(qrContent);
                    lepay_cashier_img.setImageBitmap(qrcodeBitmap);
                    // The countdown starts only when trade info is present; without it the code is
                    // shown but never greyed out.
                    if (tradeInfo != null) {
                        String lepay_order_no = tradeInfo.getLepay_order_no();
                        onQrRefresh(lepay_order_no,tradeInfo,qrcodeBitmap);
                    }
                }
            });
        }
    }

    /*支付*/
    public void onUnbindRowSelected(Paymodes paymodes) {
        Log.e("Ta", "runnable: " + pollRunnable);
        // Resetting runCount and removing pollRunnable keeps the previous code's countdown from
        // carrying over to the new one.
        runCount = 0;
        showPayStatus = true;
        handler.removeCallbacks(pollRunnable);

        // The mode's post URL is itself the QR payload; no server request is made here.
        String qrcodeContent = paymodes.getPost_url();
        showQrCode(qrcodeContent);

        if (tradeInfo != null) {
            // Stored for pollRunnable, which passes it back to onQrRefresh.
            lepay_order_no = tradeInfo.getLepay_order_no();

            final String iconUrl = paymodes.getIcon_url();
            if (!TextUtils.isEmpty(iconUrl)) {
                // The icon is fetched through ThreadUtil.exec and scaled to 60 by 60 into the
                // title image.
                ThreadUtil.exec(new Runnable() {
                    @Override
                    public void run() {
                        BitmapUtils.loadBitmap(networkManager,getActivity(),iconUrl,60,60,lepay_cashier_title_middle);
                    }
                });
            }

            lepay_cashier_title_left.setText("请扫描二维码绑卡支付");
        }

    }

    /**
     * Same flow as onUnbindRowSelected, but the title and card icon depend on pay_type: "23" uses
     * the lepay_contentFragment_alipay string and "22" the lepay_contentFragment_wx string. Any
     * other type leaves the title and icon unchanged.
     */
    public void onFastPayRowSelected(Paymodes paymodes) {
        Log.e("Ta", "runnable: " + pollRunnable);
        runCount = 0;
        showPayStatus = true;
        handler.removeCallbacks(pollRunnable);

        String qrcodeContent = paymodes.getPost_url();
        showQrCode(qrcodeContent);

        if (tradeInfo != null) {
            lepay_order_no = tradeInfo.getLepay_order_no();

            String pay_type = paymodes.getPay_type();
            final String cardUrl = paymodes.getCard_url();
            if ("23".equals(pay_type)) {
                if (!TextUtils.isEmpty(cardUrl)) {
                    ThreadUtil.exec(new Runnable() {
                        @Override
                        public void run() {
                            BitmapUtils.loadBitmap(networkManager,getActivity(),cardUrl,60,60,lepay_cashier_title_middle);
                        }
                    });
                }
                lepay_cashier_title_left.setText(getString(ResourceUtil.getStringResource(getActivity(),"lepay_contentFragment_alipay")));
            }else if ("22".equals(pay_type)) { //微信
                if (!TextUtils.isEmpty(cardUrl)) {
                    ThreadUtil.exec(new Runnable() {
                        @Override
                        public void run() {
                            BitmapUtils.loadBitmap(networkManager, getActivity(), cardUrl, 60, 60, lepay_cashier_title_middle);
                        }
                    });
                }
                lepay_cashier_title_left.setText(getString(ResourceUtil.getStringResource(getActivity(),"lepay_contentFragment_wx")));
            }
        }

    }

    /**
     * Unlike the other handlers, this one gets the QR content from the server: payInit posts the
     * row's channel id with the row's own trade info. Here pay_type "1" or "2" only chooses the
     * title string and the icon.
     */
    public void onRowSelected(MainFragment.MyRow row) {
        Log.e("Ta", "runnable: " + pollRunnable);
        runCount = 0;
        showPayStatus = true;
        handler.removeCallbacks(pollRunnable);

        Paymodes paymodes = row.getmAdapter();
        payInit(paymodes.getChannel_id(),row.tradeInfo);

        final String pay_type = paymodes.getPay_type();
        final String iconUrl = paymodes.getIcon_url();
        if ("1".equals(pay_type)) {
            if (!TextUtils.isEmpty(iconUrl)) {
                ThreadUtil.exec(new Runnable() {
                    @Override
                    public void run() {
                        BitmapUtils.loadBitmap(networkManager,getActivity(),iconUrl,60,60,lepay_cashier_title_middle);
                    }
                });
            }
            lepay_cashier_title_left.setText(getString(ResourceUtil.getStringResource(getActivity(),"lepay_contentFragment_alipay")));
        }else if ("2".equals(pay_type)) { //微信
            if (!TextUtils.isEmpty(iconUrl)) {
                ThreadUtil.exec(new Runnable() {
                    @Override
                    public void run() {
                        BitmapUtils.loadBitmap(networkManager,getActivity().getApplicationContext(),iconUrl,60,60,lepay_cashier_title_middle);
                    }
                });
            }

            lepay_cashier_title_left.setText(getString(ResourceUtil.getStringResource(getActivity(),"lepay_contentFragment_wx")));
        }

    }

    /**
     * Shows the spinner, then requests a payment for the channel; the early return on null trade
     * info leaves the spinner visible. On a failed task the description is toasted and the spinner
     * also stays.
     */
    private void payInit(String pay_channel, final TradeInfo tradeInfo) {
        showLoading();
        if (tradeInfo == null) {
            return;
        }
        cardPayHelper.pay(pay_channel,tradeInfo.getLepay_order_no(), tradeInfo.getMerchant_business_id(),new TaskListener<JSONObject>() {
            @Override
            public void onPreExcuete() {

            }

            @Override
            public void onFinish(TaskResult<JSONObject> taskResult) {
                if (taskResult.isOk()) {

                    JSONObject object = taskResult.getResult();

                    String paymentId = object.optString("paymentId");
                    final String imgUrl = object.optString("img");
                    // Overwrites the stored order number with the response value; an absent key
                    // gives an empty string through optString.
                    lepay_order_no = object.optString("lePayOrderNo");
                    String merchant_business_id = object.optString("merchant_business_id");
                    String querySign = object.optString("querySign");
                    int status = object.optInt("status");

                    try {
                        // Parse failures are ignored, so the previous timer values stay in effect
                        // for count and schedulePoll.
                        refreshTimer = Long.valueOf(object.optString("refreshTimer"));
                        pollingTimer = Long.valueOf(object.optString("pollingTimer"));

                    } catch (Exception e) {

                    }
                    count = (int) (pollingTimer / refreshTimer);
                    if (tradeInfo == null) {
                        return;
                    }
                    // The query sign is written into the caller's TradeInfo object, so later users
                    // of that object see it.
                    tradeInfo.setQuerySign(querySign);

                    // Status 1: the img value becomes the QR payload and the countdown starts from
                    // onQrRefresh; any other status hides the image.
                    if (status == 1) {
                        lepay_cashier_img.setVisibility(View.VISIBLE);
                        ThreadUtil.execUi(new Runnable() {
                            @Override
                            public void run() {
                                qrcodeBitmap= QrCodeUtil.createQrcodeImageWithWH(imgUrl);
                                lepay_cashier_img.setImageBitmap(qrcodeBitmap);
                                onQrRefresh(lepay_order_no, tradeInfo,qrcodeBitmap);
                            }
                        });
                    } else {
                        lepay_cashier_img.setVisibility(View.GONE);

                        int errorcode = object.optInt(Result.ResultConstant.errorcode);
                        // Error code 2006, when showPayStatus is set, is reported as a successful
                        // payment with the trade price instead of showing a code.
                        if (errorcode == 2006 && showPayStatus) {
                            if (tradeInfo == null) {
                                return;
                            }
                            cardPayHelper.showPayStatus(contextKey,ELePayState.OK, tradeInfo.getPrice());
                        }
                    }
                    // Reached for every successful reply, so the spinner is hidden whichever
                    // status came back.
                    progressBar.setVisibility(View.GONE);
                } else {
                    ToastUtils.makeText(getActivity(),taskResult.getDesc());
                }

            }
        });
    }



    /**
     * All parameters are ignored; each call only queues one more run of pollRunnable.
     */
    void onQrRefresh(final String lepay_order_no, TradeInfo tradeInfo, Bitmap qrcodeBitmap) {
        schedulePoll();
    }

    void schedulePoll() {
        // refreshTimer is in seconds; the default of 3 gives a 3000 ms delay.
        handler.postDelayed(pollRunnable, refreshTimer * 1000);
    }

    /**
     * Gates the 2006 success report in payInit; each row handler sets it back to true.
     */
    boolean showPayStatus = true;

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the fragment; message 1 ends the countdown.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    // Removing pending runs first stops any queued reschedule from firing after
                    // the overlay is shown.
                    handler.removeCallbacks(pollRunnable);
                    setLoadingState(true);
                    break;

                default:
                    break;
            }
        }
    };
    private String lepay_order_no;
    /**
     * Counts the runs of the current countdown; the row handlers reset it to 0.
     */
    private volatile int runCount = 0;

    /**
     * Seconds between runs of pollRunnable; overwritten from trade info or from the pay response.
     */
    private long refreshTimer = 3;
    /**
     * Total countdown length in seconds, used only to derive count.
     */
    private long pollingTimer = 20;
    /**
     * Number of rescheduling runs allowed, computed as pollingTimer / refreshTimer.
     */
    private int count = 0;

    Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // Each run with runCount at most count reschedules itself; the first run past that
            // limit sends message 1 instead.
            if (runCount>count) {
                Log.e("Ta", "removeCallbacks runCount: "+runCount);
                handler.sendEmptyMessage(1);
            }else{
                onQrRefresh(lepay_order_no, tradeInfo,qrcodeBitmap);
                runCount++;
            }
        }
    };


    void setLoadingState(boolean isTrue) {
        if (isTrue) {
            payloadLayer.setVisibility(View.VISIBLE);
            // A translucent grey filter dims the code under the overlay; passing null in the else
            // branch removes it.
            lepay_cashier_img.setColorFilter(Color.argb(150, 200, 200, 200));
        } else {
            payloadLayer.setVisibility(View.GONE);
            lepay_cashier_img.setColorFilter(null);
        }
    }

    /**
     * Called before each new code is prepared, so a stale code or overlay never shows beside the
     * spinner.
     */
    void showLoading() {
        lepay_cashier_img.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        setLoadingState(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("Ta", "onDestroy");
        // Drops any queued run so the countdown cannot touch views after the fragment is
        // destroyed.
        handler.removeCallbacks(pollRunnable);
    }


}
