/*
 * Lets a user pay with a saved card by entering its CVV, then posts the card's bind id, the CVV
 * and the order's ship-to details to the card channel's URL. newInstance packs the Channel and a
 * context key into the arguments. onCreate takes the host USPayActivity and its order info, and
 * the inherited initImageCache hook binds the views and installs the CVV checks. The pay button
 * runs paywithCard, whose AsyncTask posts the form. The reply then shows either a success dialog
 * built by setResult or a failure dialog, both through CardPayHelper.showHWPayStatusDialog.
 */
package com.letv.lepaysdk.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.lepaysdk.ELePayState;
import com.letv.lepaysdk.R;
import com.letv.lepaysdk.activity.USPayActivity;
import com.letv.lepaysdk.model.Channel;
import com.letv.lepaysdk.model.Orderinfo;
import com.letv.lepaysdk.model.PayResult;
import com.letv.lepaysdk.network.CardPayHelper;
import com.letv.lepaysdk.network.CommonHttpClient;
import com.letv.lepaysdk.utils.JsonUtils;
import com.letv.lepaysdk.utils.LOG;
import com.letv.lepaysdk.utils.MyUtils;
import com.letv.lepaysdk.utils.StaticData;
import com.letv.lepaysdk.utils.TaskUtils;
import com.letv.lepaysdk.view.MProgressDialog;

import java.util.HashMap;
import java.util.Map;

public class USPayBindedCardFragment extends BaseFragment {
    /**
     * Argument key for the serialized Channel.
     */
    private static final String TAG_CARDINFO = "TAG_CARDINFO";
    private Channel channel;
    private USPayActivity activity;
    /**
     * CVV text copied from the field on focus loss and on each pay click; the copy taken on the
     * click is the one paywithCard sends.
     */
    private String mStrcvv;
    private CardPayHelper cardPayHelper;
    private Orderinfo mOrderInfo;
    private TextView tv_tip_subscription;

    /**
     * The channel and context key travel in the arguments Bundle and are read back in
     * initImageCache.
     */
    public static USPayBindedCardFragment newInstance(Channel channel, String lepayContext) {
        USPayBindedCardFragment fragment = new USPayBindedCardFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(TAG_CARDINFO, channel);
        bundle.putString("lepay_context",lepayContext);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast requires the host to be USPayActivity. The order info read here supplies the
        // ship-to fields and the fallback price and currency.
        activity = (USPayActivity) getActivity();
        mOrderInfo = activity.getmOrderInfo();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lepay_fragment_uspay_binded_card, container, false );
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A helper built without a context key; here it only shows the final status dialogs.
        cardPayHelper = new CardPayHelper(getActivity());

    }

    @Override
    protected void initImageCache() {
        super.initImageCache();
        // contextKey is restored here and passed to every showHWPayStatusDialog call.
        channel = (Channel) getArguments().getSerializable(TAG_CARDINFO);
        contextKey = getArguments().getString("lepay_context");

        // Without a card there is nothing to pay with, so the host activity is closed.
        if (channel == null) {
            Toast.makeText(activity, "CardInfo is Empty!", Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            TextView tv_card_type = (TextView) findView(R.id.tv_card_type);
            TextView tv_card_number = (TextView) findView(R.id.tv_card_number);
            final TextView tv_required = (TextView) findView(R.id.tv_required);
            tv_tip_subscription = (TextView) findView(R.id.tv_tip_subscription);
            // The tip text depends on whether the host reports a subscription.
            tv_tip_subscription.setText(StaticData.getTipMessage(activity,false,activity.getIsSubscription()));
            final EditText et_cvv_code = (EditText) findView(R.id.et_cvv_code);

            tv_card_type.setText(channel.getCard_type());
            tv_card_number.setText(channel.getCard_number());

            // 只记录长度，不把CVV写入日志
            et_cvv_code.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    LOG.logI("beforeTextChanged:length = "+ s.length() + ";start = "+start+";count = "+count+";after = "+after);
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    LOG.logI("onTextChanged:length = "+ s.length() + ";start = "+start+";before = "+before+";count = "+count);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    LOG.logI("afterTextChanged:length = "+s.length());
                }
            });

            et_cvv_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Focus in hides the error. Focus out shows "required" for empty text and
                    // "invalid" for any length other than 3 or 4, without checking the card type.
                    if (hasFocus) {
                        tv_required.setVisibility(View.INVISIBLE);
                    } else {
                        mStrcvv = et_cvv_code.getText().toString();
                        if (TextUtils.isEmpty(mStrcvv)) {
                            tv_required.setText(R.string.lepay_uspay_required);
                            tv_required.setVisibility(View.VISIBLE);
                        } else if (mStrcvv.length() == 3 || mStrcvv.length() == 4) {
                            tv_required.setVisibility(View.INVISIBLE);
                        } else {
                            tv_required.setText(R.string.lepay_uspay_invalid);
                            tv_required.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

            findView(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mStrcvv = et_cvv_code.getText().toString();

                    // Empty input shows "required" and sends nothing.
                    if (mStrcvv.length() == 0) {
                        tv_required.setText(R.string.lepay_uspay_required);
                        tv_required.setVisibility(View.VISIBLE);
                    } else {
                        if (channel != null) {
                            int cardType = channel.getCardType();
                            LOG.logD("cardType: " + cardType);
                            // Card type 23 needs a 4-digit CVV and every other type needs 3, which
                            // is stricter than the focus check: for cardType 5, "1234" passes on
                            // focus loss but is rejected here.
                            int validLen = cardType == 23 ? 4 : 3;
                            if (mStrcvv.length() != validLen) {
                                tv_required.setText(R.string.lepay_uspay_invalid);
                                tv_required.setVisibility(View.VISIBLE);
                                return;
                            }
                        }

                        tv_required.setVisibility(View.INVISIBLE);
                        // Only a CVV of exactly the right length reaches the network call.
                        paywithCard();
                    }
                }
            });

            et_cvv_code.requestFocus();
        }
    }


    private void paywithCard() {
        // The dialog is shown before the task starts and dismissed in onPostExecute unless the
        // activity is already finishing.
        final MProgressDialog progressDialog = new MProgressDialog(getActivity());
        progressDialog.showProgress();

        TaskUtils.startMyTask(new AsyncTask<Void, Void, String>(){
            // Runs on the AsyncTask background thread. Any exception, including a failed post,
            // becomes a null result, which is then handled as a network error.
            protected String doInBackground(Void... params) {
                try {
                    Map<String, String> mapParams = new HashMap<>();
                    // Keys are the server's form field names; values come from the saved card, the
                    // entered CVV and the order's ship-to data.
                    mapParams.put("bind_id", channel.getBindId());
                    mapParams.put("cvv", mStrcvv);
                    mapParams.put("dd_firstname", mOrderInfo.getShiptofirstname());
                    mapParams.put("dd_lastname", mOrderInfo.getShiptolastname());
                    mapParams.put("dd_email", mOrderInfo.getShiptoemail());
                    mapParams.put("dd_phone", mOrderInfo.getShiptophonenum());
                    mapParams.put("dd_address_line1", mOrderInfo.getShiptostreet());
                    mapParams.put("dd_address_state", mOrderInfo.getShiptostreet());
                    mapParams.put("dd_address_country", mOrderInfo.getShiptocountrycode());
                    mapParams.put("dd_address_code", mOrderInfo.getShiptozip());
                    mapParams.put("dd_address_city", mOrderInfo.getShiptocity());

                    // MyUtils.getParams turns the map into the parameter string that httpPost
                    // sends to the channel URL.
                    String strParams = MyUtils.getParams(mapParams);

                    String url = channel.getUrl();
                    CommonHttpClient client = new CommonHttpClient();

                    String result = client.httpPost(activity,url, strParams);

                    return result;
                } catch (Exception e){
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                LOG.logI(""+result);

                // A finishing or missing activity gets no dialog or toast, and the progress dialog
                // is not dismissed.
                if (activity == null || activity.isFinishing())
                    return;

                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // An empty or null result means no usable reply: a network toast and nothing else.
                if (TextUtils.isEmpty(result)) {
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), R.string.network_tip, Toast.LENGTH_SHORT).show();
                    LOG.logI("net work error!");

                } else {
                    // Codes 0 and 20002 take the same path. The postUrl under data is parsed into
                    // a PayResult; a "success" trade_result shows the success dialog, and anything
                    // else maps the result's own code to a message.
                    int code = JsonUtils.getData(result, Integer.class, "code");
                    if (code == 0) {
                        String postUrl = JsonUtils.getData(result, String.class, "data", "postUrl");
                        PayResult payResult = PayResult.instanceFromUrl(postUrl);
                        // An unparseable postUrl is only logged, and the user sees no dialog.
                        if (payResult == null) {
                            LOG.logE("payResult parse error!");
                        } else {
                            if (payResult.getTrade_result().equals("success")) {
                                setResult(payResult,postUrl);
                            } else {
                                String message = StaticData.getErrorMessage(Integer.valueOf(payResult.getCode()),activity);
                                cardPayHelper.showHWPayStatusDialog(contextKey,message, ELePayState.FAILT,message,null);
                            }
                        }
                    } else if (code == 20002) {
                        String postUrl = JsonUtils.getData(result, String.class, "data", "postUrl");
                        PayResult payResult = PayResult.instanceFromUrl(postUrl);
                        if (payResult == null) {
                            LOG.logE("payResult parse error!");
                        } else {
                            if (payResult.getTrade_result().equals("success")) {
                                setResult(payResult,postUrl);
                            } else {
                                String message = StaticData.getErrorMessage(Integer.valueOf(payResult.getCode()),activity);
                                cardPayHelper.showHWPayStatusDialog(contextKey,message, ELePayState.FAILT,message,null);
                            }
                        }
                    } else {
                        // Any other top-level code maps straight to an error message in a failure
                        // dialog.
                        String message = StaticData.getErrorMessage(code,activity);
                        cardPayHelper.showHWPayStatusDialog(contextKey,message, ELePayState.FAILT,message,null);
                    }
                }
            }

        });
    }

    /**
     * 显示支付成功对话框：总金额以及 原价+税 的明细
     */
    private void setResult(PayResult payResult, String postUrl) {

        // Total line: the label, then the currency or "$", then the result price, else the order
        // price, else "0.00".
        StringBuffer totalMoney =new StringBuffer(getString(R.string.lepay_uspay_total));
        String currency = mOrderInfo.getCurrency();
        totalMoney.append(TextUtils.isEmpty(currency) ? "$" : currency);
        String price = payResult.getPrice();
        String orderInfoPrice = mOrderInfo.getPrice();
        if (!TextUtils.isEmpty(price))
            totalMoney.append(price);
        else
            totalMoney.append(TextUtils.isEmpty(orderInfoPrice) ? "0.00" : orderInfoPrice);

        // The origin price is reformatted with formatPrice. An unparseable value leaves
        // formatOriginPrice null, and the tax line then shows the order price instead.
        String price_origin = payResult.getPrice_origin();
        String formatOriginPrice = null;
        if (!TextUtils.isEmpty(price_origin)) {
            try {
                double doubleOriginPrice = Double.parseDouble(price_origin);
                formatOriginPrice = formatPrice(doubleOriginPrice);
            } catch (NumberFormatException e) {
            }
        }

        StringBuffer taxPrice = new StringBuffer();

        try {
            String formatTax = "0.00";
            // Tax is the result price minus the formatted origin price, and it stays "0.00" when
            // either is blank. For example, price "10.80" and origin "10" give formatPrice(0.8),
            // and the line reads currency, origin, "+", currency, tax, "(tax)".
            if (!TextUtils.isEmpty(price)
                    && !TextUtils.isEmpty(formatOriginPrice)
                    && !"".equals(formatOriginPrice.trim())
                    && !"".equals(price.trim())) {
                formatTax = formatPrice(Double.parseDouble(price) - Double.parseDouble(formatOriginPrice));
            }

            taxPrice.append(TextUtils.isEmpty(currency) ? "$" : currency);
            taxPrice.append(TextUtils.isEmpty(formatOriginPrice) ? orderInfoPrice : formatOriginPrice);
            taxPrice.append("+");
            taxPrice.append(TextUtils.isEmpty(currency) ? "$" : currency);
            taxPrice.append(formatTax);
            taxPrice.append("(tax)");
        } catch (Exception e) {

            // Reached when a price fails to parse; the same line is built with a tax of "0.00".
            String formatTax = "0.00";

            taxPrice.append(TextUtils.isEmpty(currency) ? "$" : currency);
            taxPrice.append(TextUtils.isEmpty(formatOriginPrice) ? orderInfoPrice : formatOriginPrice);
            taxPrice.append("+");
            taxPrice.append(TextUtils.isEmpty(currency) ? "$" : currency);
            taxPrice.append(formatTax);
            taxPrice.append("(tax)");
        }

        LOG.logD(taxPrice.toString());

        // The success dialog receives the postUrl, the total line and the origin-plus-tax line.
        cardPayHelper.showHWPayStatusDialog(contextKey,postUrl, ELePayState.OK,totalMoney.toString(),taxPrice.toString() );

    }
}
