/*
 * Screen that asks for and then checks a verification code for the phone number in a HuafeiModel.
 * Once the activity exists, onActivityCreated gets the network manager and builds a CardPayHelper
 * keyed by contextKey, then initData reads the pay modes and model from the arguments, binds and
 * skins the views, and at once calls getVerifyCode. The response to that first request stores
 * lepay_payment_no, and validateCode later sends it with the typed code, so validation depends on
 * that first request having succeeded. On most failure paths, and from the retype button, the
 * parent ContainerFragment is sent back to its Huafei page.
 */
package com.letv.lepaysdk.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.lepaysdk.LePayManager;
import com.letv.lepaysdk.model.HuafeiModel;
import com.letv.lepaysdk.model.Paymodes;
import com.letv.lepaysdk.network.CardPayHelper;
import com.letv.lepaysdk.network.NetworkManager;
import com.letv.lepaysdk.task.TaskListener;
import com.letv.lepaysdk.task.TaskResult;
import com.letv.lepaysdk.utils.ResourceUtil;
import com.letv.lepaysdk.utils.ToastUtils;
import com.letv.lepaysdk.view.BackgroundView;
import com.letv.lepaysdk.view.ButtonView;
import com.letv.lepaysdk.view.MProgressDialog;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class HuafeiValidateFragment extends BaseFragment {

    /**
     * All view fields are looked up by resource name in initData, so they stay null until
     * onActivityCreated has run.
     */
    private TextView tv_code_tip;
    private TextView tv_mobile_tip;
    private Button btn_submit;
    private ButtonView bv_submit;
    private Button btn_retype;
    private ButtonView bv_retype;
    private RelativeLayout rl_code;
    private EditText et_code;
    private BackgroundView bv_code;
    private TextView tv_tip_validate;

    /**
     * Comes from getParentFragment and is cast directly, so this fragment must be hosted inside a
     * ContainerFragment; the retype button and most failure paths call showHuafeiPage on it.
     */
    private ContainerFragment parentFragment;

    /**
     * Stays null if EXTRA_PAYMODES is missing from the arguments; it is only handed back to
     * showHuafeiPage.
     */
    private Paymodes paymodes;
    /**
     * Supplies the phone and the channel id for the code request; read from EXTRA_MODEL.
     */
    private HuafeiModel huafeiModel;

    private NetworkManager mNetworkManager;
    /**
     * Built per activity with the context key; sends both the code request and the code check.
     */
    protected CardPayHelper cardPayHelper;

    /**
     * Payment number taken from the data object of a code-request response whose code is 0; it is
     * null until such a response arrives.
     */
    private String lepay_payment_no;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is resolved by name at run time through ResourceUtil rather than through a
        // compiled resource constant.
        View view = inflater.inflate(ResourceUtil.getLayoutResource(getActivity(), "lepay_pay_huafei_validate"), container, false);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // These must be set before initData, because initData ends with getVerifyCode, which uses
        // cardPayHelper.
        mNetworkManager = LePayManager.getInstance().getmNetworkManager(contextKey);
        cardPayHelper = new CardPayHelper(getActivity(), contextKey);

        initData();
    }

    private void initData() {

        // The arguments bundle itself must be non-null; only the two EXTRA keys are optional.
        Bundle bundle = getArguments();
        // Every key read from this map below goes through Color.parseColor, so each must be
        // present and hold a colour string such as #RRGGBB.
        final Map<String, String> skinMap = getSkinMap();

        if (bundle.containsKey("EXTRA_PAYMODES")) {
            paymodes = (Paymodes) bundle.getSerializable("EXTRA_PAYMODES");
        }

        if (bundle.containsKey("EXTRA_MODEL")) {
            huafeiModel = (HuafeiModel) bundle.getSerializable("EXTRA_MODEL");
        }

        parentFragment = (ContainerFragment) getParentFragment();

        tv_code_tip = (TextView) findView(ResourceUtil.getIdResource(getActivity(), "tv_code_tip"));
        tv_tip_validate = (TextView) findView(ResourceUtil.getIdResource(getActivity(), "tv_tip_validate"));
        btn_submit = (Button) findView(ResourceUtil.getIdResource(getActivity(), "btn_submit"));
        bv_submit = (ButtonView) findView(ResourceUtil.getIdResource(getActivity(), "bv_submit"));

        tv_mobile_tip = (TextView) findView(ResourceUtil.getIdResource(getActivity(), "tv_mobile_tip"));
        btn_retype = (Button) findView(ResourceUtil.getIdResource(getActivity(), "btn_retype"));
        bv_retype = (ButtonView) findView(ResourceUtil.getIdResource(getActivity(), "bv_retype"));
        rl_code = (RelativeLayout) findView(ResourceUtil.getIdResource(getActivity(), "rl_code"));
        et_code = (EditText) findView(ResourceUtil.getIdResource(getActivity(), "et_code"));
        bv_code = (BackgroundView) findView(ResourceUtil.getIdResource(getActivity(), "bv_code"));

        // Focus swaps the submit text and background between the selected and idle skin colours;
        // the two calls after the listener set the idle look, because the listener only fires when
        // focus changes.
        btn_submit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    btn_submit.setTextColor(Color.parseColor(skinMap.get("buttonSelectText")));
                    bv_submit.setBg_color(Color.parseColor(skinMap.get("buttonSelectBack")));
                } else {
                    btn_submit.setTextColor(Color.parseColor(skinMap.get("quickpayColor")));
                    bv_submit.setBg_color(Color.parseColor(skinMap.get("buttonBack")));
                }
            }
        });

        btn_submit.setTextColor(Color.parseColor(skinMap.get("quickpayColor")));
        bv_submit.setBg_color(Color.parseColor(skinMap.get("buttonBack")));

        // The code field shows its focus state through the border drawn by bv_code, not through
        // its own background.
        et_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    bv_code.setBg_color(Color.parseColor(skinMap.get("textselected")));
                } else {
                    bv_code.setBg_color(Color.parseColor(skinMap.get("textDefault")));
                }
            }
        });

        bv_code.setBoarderWidth(4);
        et_code.setBackgroundColor(Color.parseColor(skinMap.get("etDefaultBgColor")));

        // Starts the border in the unfocused colour, since the field has no focus change yet.
        bv_code.setBg_color(Color.parseColor(skinMap.get("textDefault")));

        // Focus handling for the retype button, using colour keys that differ from those of the
        // submit button.
        btn_retype.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    bv_retype.setBg_color(Color.parseColor(skinMap.get("buttonSelectBack")));
                    btn_retype.setTextColor(Color.parseColor(skinMap.get("topBar")));
                } else {
                    bv_retype.setBg_color(Color.parseColor(skinMap.get("fqReselectBack")));
                    btn_retype.setTextColor(Color.parseColor(skinMap.get("paytypeColor")));
                }
            }
        });

        bv_retype.setBg_color(Color.parseColor(skinMap.get("fqReselectBack")));
        btn_retype.setTextColor(Color.parseColor(skinMap.get("paytypeColor")));

        btn_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                validateCode();
            }
        });

        // Returns to the Huafei page with the same pay modes, passing true, so the user can enter
        // other details.
        btn_retype.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                parentFragment.showHuafeiPage(paymodes, true);
            }
        });

        tv_code_tip.setTextColor(Color.parseColor(skinMap.get("paytypeColor")));
        tv_mobile_tip.setTextColor(Color.parseColor(skinMap.get("priceNoColor")));
        tv_tip_validate.setTextColor(Color.parseColor(skinMap.get("tipsTextColor")));

        // Consuming down and right presses means D-pad focus cannot leave the retype button in
        // those directions; other keys and key-up events return false and are handled as usual.
        btn_retype.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        return true;
                    }
                }
                return false;
            }
        });

        // Blocks D-pad up from the code field, so focus cannot move above it.
        et_code.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                        return true;
                    }
                }
                return false;
            }
        });

        // The code request is sent as soon as the screen is set up, without any user action.
        getVerifyCode();
    }

    /**
     * Shows a progress dialog, then asks cardPayHelper.pay to send a code for the phone and
     * channel id on this order; concatenating with "" turns the channel id into a string.
     */
    private void getVerifyCode() {
        final MProgressDialog progressDialog = new MProgressDialog(getActivity());
        progressDialog.show();

        // Without trade info no request is made.
        if (tradeInfo == null) {
            return;
        }

        cardPayHelper.pay(huafeiModel.getPhone(), huafeiModel.getChannelid() + "",
                tradeInfo.getLepay_order_no(), tradeInfo.getMerchant_business_id(),
                new TaskListener<JSONObject>() {

                    @Override
                    public void onFinish(TaskResult<JSONObject> result) {
                        // The dialog is dismissed only while the activity is alive and not
                        // finishing; the callback then stops on a null activity, because the
                        // toasts and getString below need it.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                        if (getActivity() == null) {
                            return;
                        }

                        if (result.isOk()) {
                            JSONObject jsonObject = result.getResult();

                            // A business code of 0 means the code was sent, so the payment number
                            // is kept and a tip is shown; any other code shows the server msg and
                            // returns to the Huafei page.
                            if (jsonObject.optInt("code") == 0) {
                                lepay_payment_no = jsonObject.optJSONObject("data").optString("lepay_payment_no");
                                ToastUtils.makeText(getActivity(), getString(ResourceUtil.getStringResource(getActivity(), "huafei_phone_verify_tip")));
                            } else {
                                ToastUtils.makeText(getActivity(), jsonObject.optString("msg"));
                                parentFragment.showHuafeiPage(paymodes, true);
                            }
                        } else {
                            // A task-level failure shows its description and goes back the same
                            // way.
                            ToastUtils.makeText(getActivity(), result.getDesc());
                            parentFragment.showHuafeiPage(paymodes, true);
                        }
                    }

                    @Override
                    public void onPreExcuete() {
                    }
                });
    }

    /**
     * Checks the typed code; empty input only shows a toast and sends no request.
     */
    private void validateCode() {
        String code = et_code.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.makeText(getActivity(), getString(ResourceUtil.getStringResource(getActivity(), "huafei_phone_toast_verify")));
            return;
        } else {
            final MProgressDialog progressDialog = new MProgressDialog(getActivity());

            // Order-level parameters for the check, with a fixed service value.
            List<NameValuePair> params = new LinkedList<NameValuePair>();

            if (tradeInfo == null) {
                return;
            }

            params.add(new BasicNameValuePair("merchant_business_id", tradeInfo
                    .getMerchant_business_id()));
            params.add(new BasicNameValuePair("lepay_order_no", tradeInfo.getLepay_order_no()));
            params.add(new BasicNameValuePair("service", "lepay.tv.api.show.cashier"));

            // The dialog is shown only after both the input check and the trade-info check have
            // passed.
            progressDialog.show();

            // Confirms the payment identified by lepay_payment_no from getVerifyCode, using the
            // typed code.
            cardPayHelper.payVerifyCode(params, lepay_payment_no, code,
                    new TaskListener<JSONObject>() {

                        @Override
                        public void onFinish(TaskResult<JSONObject> result) {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                            if (getActivity() == null) {
                                return;
                            }

                            if (result.isOk()) {
                                JSONObject jsonObject = result.getResult();

                                // A nonzero business code shows the server message and keeps the
                                // user here to retry, unlike a task failure, which returns to the
                                // Huafei page; code 0 leaves the screen as it is.
                                if (jsonObject.optInt("code") != 0) {
                                    ToastUtils.makeText(getActivity(),
                                            jsonObject.optString("msg"));
                                }
                            } else {
                                ToastUtils.makeText(getActivity(), result.getDesc());
                                parentFragment.showHuafeiPage(paymodes, true);
                            }
                        }

                        @Override
                        public void onPreExcuete() {
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        
        // Guarded because the view may not be bound yet; otherwise focus starts in the code field
        // so typing can begin at once.
        if (et_code != null) {
            et_code.requestFocus();
        }
    }
}
