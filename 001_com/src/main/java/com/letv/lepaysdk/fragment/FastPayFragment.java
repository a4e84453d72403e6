/*
 * Shows the order summary and the bound account number for one payment channel, and pays with that
 * channel when the button is pressed. newInstance packs the channel-list response, the Channel and
 * the context key into arguments; onActivityCreated reads them, fills the product views and wires
 * the button. A click posts the channel's bind id to the channel URL in an AsyncTask. The reply
 * maps either to activity result 18 with the data, or to an error dialog and result 20. Once
 * pollRunnable is posted, queryOrderState queries the order by its token every 3 seconds until one
 * query succeeds or 41 have failed, sharing pollCount, errorMsg and hasToast with handler.
 */
package com.letv.lepaysdk.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.lepaysdk.ELePayState;
import com.letv.lepaysdk.R;
import com.letv.lepaysdk.model.Channel;
import com.letv.lepaysdk.model.Orderinfo;
import com.letv.lepaysdk.model.Result;
import com.letv.lepaysdk.network.CardPayHelper;
import com.letv.lepaysdk.network.CommonHttpClient;
import com.letv.lepaysdk.task.TaskListener;
import com.letv.lepaysdk.task.TaskResult;
import com.letv.lepaysdk.utils.ImageLoader;
import com.letv.lepaysdk.utils.JsonUtils;
import com.letv.lepaysdk.utils.LOG;
import com.letv.lepaysdk.utils.MyUtils;
import com.letv.lepaysdk.utils.ResourceUtil;
import com.letv.lepaysdk.utils.ToastUtils;
import com.letv.lepaysdk.view.MProgressDialog;
import com.letv.lepaysdk.view.PayResultDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FastPayFragment extends BaseFragment {


    private TextView lepay_tv_payno;

    private ImageView iv_photo;
    private TextView tv_name;
    private TextView tv_price;
    private TextView tv_user_name;

    private Button lepay_tv_fastpay;


    private Orderinfo mOrderInfo;
    private CardPayHelper payHelper;

    /**
     * The Channel is stored with putSerializable and read back in onActivityCreated, which
     * dereferences it, so callers must pass a non-null Channel.
     */
    public static Fragment newInstance(String loadChannelsResponse, Channel response, String contextKey) {
        Fragment fragment = new FastPayFragment();
        Bundle bundle = new Bundle();

        bundle.putString("TAG_RESPONSE", loadChannelsResponse);
        bundle.putSerializable("TAG_CARDINFO", response);
        bundle.putString("lepay_context", contextKey);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(ResourceUtil.getLayoutResource(getActivity(),"lepay_pay_fastpaycontent"), container, false);

        lepay_tv_payno = (TextView) rootView.findViewById(ResourceUtil.getIdResource(getActivity(),"lepay_tv_payno"));
        lepay_tv_fastpay = (Button) rootView.findViewById(ResourceUtil.getIdResource(getActivity(),"lepay_tv_fastpay"));
        iv_photo = (ImageView) rootView.findViewById(R.id.iv_photo);
        tv_name = (TextView) rootView.findViewById(R.id.tv_name);
        tv_price = (TextView) rootView.findViewById(R.id.tv_price);
        tv_user_name = (TextView) rootView.findViewById(R.id.tv_user_name);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //order info...
        String loadChannelsResponse = this.getArguments().getString("TAG_RESPONSE");
        channel = (Channel) getArguments().getSerializable("TAG_CARDINFO");

        // Built from the activity alone; in this class it serves only the order-state queries.
        payHelper=new CardPayHelper(getActivity());

        if (TextUtils.isEmpty(loadChannelsResponse)) {
            LOG.logE("response is empty!");
        } else {
            // Takes the "orderInfo" field from the channel-list response; a null parse result or
            // a missing product leaves the order views empty.
            String object = (String) JsonUtils.getData(loadChannelsResponse, "orderInfo", 0);
            mOrderInfo = Orderinfo.fromJson(object);
            if (mOrderInfo != null && mOrderInfo.getProduct() != null) {
                ImageLoader.build(getActivity()).bindBitmap(mOrderInfo.getProduct().getImg1(), iv_photo);
                // The price text is the currency code followed by the price formatted with
                // money_us.
                tv_price.setText(mOrderInfo.getCurrency() + getString(R.string.money_us, mOrderInfo.getPrice()));
                tv_user_name.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                tv_name.setText(mOrderInfo.getProduct().getName());
                tv_user_name.setText(mOrderInfo.getUsername());
            }
        }
        lepay_tv_fastpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paywithPaypal();
            }
        });

        // Swaps backgrounds so the button shows whether it holds focus under focus-based
        // navigation.
        lepay_tv_fastpay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    lepay_tv_fastpay.setBackgroundResource(ResourceUtil.getDrawableResource(getActivity(),"lepay_sendmsg_selected"));
                } else {
                    lepay_tv_fastpay.setBackgroundResource(ResourceUtil.getDrawableResource(getActivity(),"lepay_sendmsg_normal"));
                }
            }
        });

        String paypal_tip = getString(ResourceUtil.getStringResource(getActivity(),"lepay_hw_paypalId"));
        StringBuffer hwbuffer = new StringBuffer(paypal_tip);
        // A null card number appends the text null here, but the TextUtils.isEmpty check below
        // then hides the label and clears it anyway.
        StringBuffer append = hwbuffer.append(channel.getCardNum());
        lepay_tv_payno.setText(append.toString());
        if (TextUtils.isEmpty(channel.getCardNum())) {
            lepay_tv_payno.setVisibility(View.GONE);
            lepay_tv_payno.setText("");
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    //paypal ...............
    private void paywithPaypal() {
        // The dialog is dismissed in onPostExecute on every outcome, including a reply that fails
        // to parse.
        final MProgressDialog progressDialog = new MProgressDialog(getActivity());
        progressDialog.show();
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // Any exception leaves result null, which onPostExecute reports as a network
                // error.
                String result = null;
                try {
                    Map<String, String> map = new HashMap<>();
                    map.put("bind_id", channel.getBindId());
                    // MyUtils.getParams turns the single bind_id entry into the request body
                    // string.
                    String param = MyUtils.getParams(map);
                    CommonHttpClient commonHttpClient = new CommonHttpClient();
                    result = commonHttpClient.httpPost(getActivity(), channel.getUrl(), param);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                LOG.logE("" + s);
                progressDialog.dismiss();
                if (TextUtils.isEmpty(s)) {
                    Toast.makeText(getActivity(), R.string.network_tip, Toast.LENGTH_SHORT).show();
                    LOG.logE("net work error!");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        Result result = Result.fromJsonObject(jsonObject);
                        // Success needs both code 0 and a data object whose trade_result is SUCC.
                        // Result 18 then carries the raw data under USPAY_RESULT and the activity
                        // closes.
                        if (result.code == 0) {
                            jsonObject = new JSONObject(result.data);
                            String trade_result = jsonObject.optString("trade_result");

                            if ("SUCC".equals(trade_result)) {
                                Intent intent = new Intent();
                                intent.putExtra("USPAY_RESULT", result.data);

                                getActivity().setResult(18, intent);
                                getActivity().finish();
                            } else {
                                // Failures show result.msg and set result 20, but the activity
                                // stays open.
                                new PayResultDialog(getActivity()).showResultDialog(R.string.pay_error, result.msg);
                                getActivity().setResult(20);
                            }

                        }else{
                            new PayResultDialog(getActivity()).showResultDialog(R.string.pay_error, result.msg);
                            getActivity().setResult(20);
                        }
                    } catch (JSONException e) {
                        LOG.logE("json parser error!");
                    }
                }
            }
        }.execute();
    }

    private Channel channel;
    /**
     * Queries the order by token. Success reports the payment once and ends the loop by not
     * rescheduling; failure records the reason and queues the next run.
     */
    void queryOrderState(String response) {
        payHelper.createQueryHwOrderState(response, new TaskListener<Bundle>() {
            @Override
            public void onPreExcuete() {

            }

            @Override
            public void onFinish(TaskResult<Bundle> taskResult) {
                if (taskResult.isOk()) {
                    if (hasToast) {
                        String currency = mOrderInfo.getCurrency();
                        // The amount text is the currency followed by the price; for example, USD
                        // and 9.99 give USD9.99.
                        StringBuffer append = new StringBuffer().append(currency).append(mOrderInfo.getPrice());
                        payHelper.showPayStatus(contextKey,ELePayState.OK,append.toString());
                        // Cleared so that any later successful reply does not report the payment
                        // again.
                        hasToast = false;
                    }

                } else {
                    errorMsg = taskResult.getDesc();
                    // 继续轮询
                    schedulePoll();
                }
            }
        });
    }

    private String querySign;
    void schedulePoll() {
        // A fixed 3-second gap, counted from when the previous reply arrived.
        handler.postDelayed(pollRunnable, 3000);
    }

    private boolean hasToast = true;
    /**
     * Description of the latest failed query, shown by message 1; when it is empty, the
     * lepay_hk_sms_payfailt string is shown instead.
     */
    private String errorMsg;
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    handler.removeCallbacks(pollRunnable);
                    ToastUtils.makeText(getActivity(),TextUtils.isEmpty(errorMsg) ? getString(ResourceUtil.getStringResource(getActivity(),"lepay_hk_sms_payfailt")) : errorMsg);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Counts the queries started by pollRunnable; nothing in this class resets it, so the limit
     * covers the fragment's whole lifetime.
     */
    int pollCount = 0;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs with pollCount 0 through 40 each send a query, 41 in all; the next run sends
            // message 1 and ends polling.
            if (pollCount > 40) {
                Log.e("Ta", "removeCallbacks runCount: " + pollCount);
                handler.sendEmptyMessage(1);
            } else {
                // mOrderInfo must be set by now; it comes only from the orderInfo parse in
                // onActivityCreated.
                queryOrderState(mOrderInfo.getToken());
                Log.e("Ta", "runCount: " + pollCount);
                pollCount++;
            }
        }
    };

}
