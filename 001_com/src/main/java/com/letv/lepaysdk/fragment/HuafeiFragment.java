/*
 * Collects a mobile number for phone-bill payment, asks the server what kind of number it is, and
 * moves to the matching payment page. The parent supplies paymodes and a one-time focus flag
 * through setPaymodes, and initImageCache records the parent container. onActivityCreated builds
 * the network helpers before initData wires the input box and Next button. Pressing Next checks
 * the number locally, then queryPhoneType sends it on a background task behind a progress dialog.
 * handleResult reads the reply and hands a HuafeiModel, built from tradeInfo and the phone, to
 * either the QR-code page or the validation page.
 */
package com.letv.lepaysdk.fragment;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.letv.lepaysdk.LePayManager;
import com.letv.lepaysdk.model.HuafeiModel;
import com.letv.lepaysdk.model.Paymodes;
import com.letv.lepaysdk.network.CardPayHelper;
import com.letv.lepaysdk.network.LePaySDKException;
import com.letv.lepaysdk.network.NetworkManager;
import com.letv.lepaysdk.utils.ResourceUtil;
import com.letv.lepaysdk.utils.StringUtil;
import com.letv.lepaysdk.utils.ThreadUtil;
import com.letv.lepaysdk.utils.ToastUtils;
import com.letv.lepaysdk.view.BackgroundView;
import com.letv.lepaysdk.view.ButtonView;
import com.letv.lepaysdk.view.MProgressDialog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: HuafeiFragment
 * @Description: 话费支付输入手机号页面
 */
public class HuafeiFragment extends BaseFragment{

    /**
     * Keys declared for argument bundles; initData reads neither, since paymodes arrives through
     * setPaymodes.
     */
    public static final String EXTRA_PAYMODES = "EXTRA_PAYMODES";//支付类型
    public static final String EXTRA_MODEL = "EXTRA_MODEL";//其他参数

    private EditText et_phone;
    private BackgroundView bv_phone;
    private TextView tv_phone_tip;
    private TextView tv_support;
    private Button btn_next;
    private ButtonView bv_next;
    private Paymodes paymodes;

    /**
     * One-shot request to clear the number and pull focus to the input box; initData consumes it
     * and sets it back to false.
     */
    private boolean focusable;

    private CardPayHelper payHelper;
    private NetworkManager mNetworkManager;

    private ContainerFragment parentFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResourceUtil.getLayoutResource(getActivity(),"lepay_pay_huafei"),container,false);
    }
    /**
     * Must run before onActivityCreated for the focus request to take effect on creation, since
     * initData reads the flag only there.
     */
    public void setPaymodes(Paymodes paymodes, boolean focusable) {
        this.paymodes = paymodes;
        this.focusable = focusable;
    }
    /**
     * The parent container is captured here; handleResult needs it later to open the next page.
     */
    @Override
    protected void initImageCache() {
        super.initImageCache();
        parentFragment = (ContainerFragment) getParentFragment();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        payHelper = new CardPayHelper(getActivity(),contextKey);
        // mNetworkManager must be set before any Next press, because queryPhoneType uses it for
        // the phone query.
        mNetworkManager = LePayManager.getInstance().getmNetworkManager(contextKey);
        initData();
    }

    /**
     * 数据初始化
     */
    private void initData() {
        bv_phone = (BackgroundView) findView(ResourceUtil.getIdResource(getActivity(),"bv_phone"));
        et_phone = (EditText) findView(ResourceUtil.getIdResource(getActivity(),"et_phone"));
        tv_support = (TextView) findView(ResourceUtil.getIdResource(getActivity(),"tv_support"));
        tv_phone_tip = (TextView) findView(ResourceUtil.getIdResource(getActivity(),"tv_phone_tip"));
        btn_next = (Button) findView(ResourceUtil.getIdResource(getActivity(),"btn_next"));
        bv_next = (ButtonView) findView(ResourceUtil.getIdResource(getActivity(),"bv_next"));
        final Map<String,String> skinMap = getSkinMap();
        // The border view around the number field changes colour with focus: textselected when
        // focused, textDefault otherwise.
        et_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    bv_phone.setBg_color(Color.parseColor(skinMap.get("textselected")));
                }else{
                    bv_phone.setBg_color(Color.parseColor(skinMap.get("textDefault")));
                }
            }
        });
        btn_next.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    btn_next.setTextColor(Color.parseColor(skinMap.get("buttonSelectText")));
                    bv_next.setBg_color(Color.parseColor(skinMap.get("buttonSelectBack")));
                }else{
                    btn_next.setTextColor(Color.parseColor(skinMap.get("quickpayColor")));
                    bv_next.setBg_color(Color.parseColor(skinMap.get("buttonBack")));
                }
            }
        });
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: a blank number after trimming shows the empty toast, a
                // number StringUtil.hasMobile rejects shows the format toast, and only a number
                // passing both is queried.
                String phone = et_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.makeText(getActivity(), getString(ResourceUtil.getStringResource(getActivity(), "huafei_phone_toast_empty")));
                } else if (!StringUtil.hasMobile(phone)) {
                    ToastUtils.makeText(getActivity(),getString(ResourceUtil.getStringResource(getActivity(),"huafei_phone_toast_format")));
                } else {
                    queryPhoneType(phone);
                }
            }
        });
        // Next swallows DPAD_RIGHT and DPAD_DOWN presses, so focus cannot leave it to the right or
        // downward.
        btn_next.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (event.getAction()){
                    case KeyEvent.ACTION_DOWN:
                        switch (keyCode){
                            case KeyEvent.KEYCODE_DPAD_RIGHT:
                            case KeyEvent.KEYCODE_DPAD_DOWN:
                                return true;
                            default:
                                break;
                        }
                        break;
                }
                return false;
            }
        });
        // The number field swallows DPAD_UP presses, keeping focus from moving above it.
        et_phone.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (event.getAction()){
                    case KeyEvent.ACTION_DOWN:
                        switch (keyCode){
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
        // Initial unfocused look, matching the colours the focus listeners restore when focus is
        // lost.
        bv_phone.setBoarderWidth(4);
        bv_phone.setBg_color(Color.parseColor(skinMap.get("textDefault")));
        et_phone.setBackgroundColor(Color.parseColor(skinMap.get("etDefaultBgColor")));
        btn_next.setTextColor(Color.parseColor(skinMap.get("quickpayColor")));
        bv_next.setBg_color(Color.parseColor(skinMap.get("buttonBack")));
        tv_phone_tip.setTextColor(Color.parseColor(skinMap.get("paytypeColor")));
        tv_support.setTextColor(Color.parseColor(skinMap.get("priceNoColor")));
        // Whenever the outer layout ll_main gains focus, it passes focus on to the number field,
        // so focusing the page lands in the input box.
        findView(ResourceUtil.getIdResource(getActivity(),"ll_main")).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    et_phone.requestFocus();
                }
            }
        });
        // Consumed once: a later initData on the same instance does not clear the text again
        // unless setPaymodes sets the flag anew.
        if (focusable) {
            focusable = false;
            et_phone.setText("");
            findView(ResourceUtil.getIdResource(getActivity(), "ll_main")).requestFocus();
        }
    }
    /**
     * 请求手机号类型，按返回的类型进入对应的支付页面或提示
     */
    void queryPhoneType(final String phone) {
        // The dialog stays up until handleResult dismisses it.
        final MProgressDialog dialog = new MProgressDialog(getActivity());
        dialog.show();
        // The AsyncTask is handed to ThreadUtil.execUi with an empty argument array;
        // doInBackground makes the network call and onPostExecute passes the reply to
        // handleResult.
        ThreadUtil.execUi(new AsyncTask<Void, Void, Message>() {

            @Override
            protected void onPreExecute() {

            }

            @Override
            protected Message doInBackground(Void... params) {
                // Starts as a blank Message, so a LePaySDKException still returns a non-null value
                // whose arg1 is 0 and obj is null.
                Message msg = new Message();
                try {
                    // The query string carries the typed number and the fixed OS name TV, joined
                    // with an ampersand.
                    msg = mNetworkManager.getPhoneType(
                        "phone=" + phone + "&d_osname="
                             + "TV"
                            );

                } catch (LePaySDKException e) {
                    e.printStackTrace();
                }

                return msg;
            }

            @Override
            protected void onPostExecute(Message result) {
                handleResult(result);
            }

            protected void handleResult(Message result) {
                // The dialog is always dismissed. If its window is already gone, the dismiss is
                // skipped, and nothing more is done once the fragment is detached.
                if (dialog != null && dialog.isShowing()) {
                    try {
                        dialog.dismiss();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
                if (getActivity() == null) {
                    return;
                }
                // arg1 0 is the only case acted on; any other value leaves nothing but the
                // dismissed dialog.
                switch (result.arg1) {
                    case 0:
                        Object object = result.obj;
                        try {
                            // After a failed request obj is null, and String.valueOf turns it into
                            // "null". JSONObject rejects that with JSONException, so the
                            // network-error toast is shown.
                            JSONObject json = new JSONObject(String.valueOf(object));
                            int code = json.optInt("code");
                            String msg = json.optString("msg");
                            // code 0 means success; otherwise the server's msg text is shown as it
                            // is.
                            if (code == 0) {
                                String data = json.optString("data");
                                // data holds a nested JSON string carrying type and channelid;
                                // optInt gives 0 for a missing field, which sends type to the
                                // default branch.
                                JSONObject dataObj = new JSONObject(data);
                                int type = dataObj.optInt("type");
                                int channelid = dataObj.optInt("channelid");
                                HuafeiModel model = new HuafeiModel();
                                model.setChannelid(channelid);
                                // The model is filled from tradeInfo plus the typed phone; if
                                // tradeInfo is null, a successful reply is dropped with no
                                // message.
                                if (tradeInfo != null) {
                                    model.setLepay_order_no(tradeInfo.getLepay_order_no());
                                    model.setMerchant_business_id(tradeInfo.getMerchant_business_id());
                                    model.setService("lepay.tv.api.show.cashier");
                                    model.setSign(tradeInfo.getSign());
                                    model.setPhone(phone);
                                    // type 1 opens the QR-code pay page and 2 opens the validation
                                    // page; 3 and any other value only show a toast.
                                    switch (type) {
                                        case 1:
                                            parentFragment.showQrCodePayFragment(paymodes,model);
                                            break;
                                        case 2:
                                            parentFragment.showHuafeiValidateFragment(paymodes,model);
                                            break;
                                        case 3:// 电信用户不支持
                                            ToastUtils.makeText(getActivity(), getString(ResourceUtil.getStringResource(getActivity(), "huafei_phone_toast_dianxin")));
                                            break;
                                        default:
                                            ToastUtils.makeText(getActivity(), getString(ResourceUtil.getStringResource(getActivity(), "huafei_phone_type_error")));
                                            break;
                                    }
                                }
                            } else {
                                ToastUtils.makeText(getActivity(), msg);
                            }
                        } catch (JSONException e) {
                            ToastUtils.makeText(getActivity(), getString(ResourceUtil.getStringResource(getActivity(), "lepay_networkerror_title1")));
                        }
                        break;

                    default:

                        break;
                }
            }

        }, new Void[0]);
    }
}
