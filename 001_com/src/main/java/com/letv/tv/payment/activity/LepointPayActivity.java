/*
 * Lets a logged-in user pay for a selected product with Lepoint or top the balance up first.
 * onCreate reads the balance, prices the product at ten points per price unit, picks a recommended
 * affordable product and draws the page; refreshLepointBalance and refreshPayView then toggle
 * between the pay layout and a recharge layout keyed on inRechargeMode. Pay clicks disable the
 * buttons and call startPay, doPay sends the Lepoint payment request, and the complete button
 * sends a recharge request. Login-layer notifications arriving through update reload the balance
 * and redraw.
 */
package com.letv.tv.payment.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.log.Logger;
import com.letv.core.utils.StringUtils;
import com.letv.lib.core.login.LeLoginUtils;
import com.letv.core.login.utils.LoginUtils;
import com.letv.tv.R;
import com.letv.tv.payment.http.parameter.LepointRechargeParameter;
import com.letv.tv.payment.http.parameter.PayByLepointParameter;
import com.letv.tv.payment.http.request.LepointRechargeRequest;
import com.letv.tv.payment.http.request.PayByLepointRequest;
import com.letv.tv.payment.keyboard.IKeyBoardController;
import com.letv.tv.payment.keyboard.KeyBoardView;
import com.letv.tv.payment.model.RecommendedProduct;
import com.letv.tv.lib.statistic.model.ActionDataModel;
import com.letv.tv.lib.statistic.model.PvDataModel;
import com.letv.tv.lib.statistic.utils.ReportTools;
import com.letv.tv.common.utils.LeFocusUtil;
import com.letv.tv.common.view.DataErrorView;
import com.letv.core.view.LetvToast;

import java.util.Observable;

/**
 * 
 * Class function: 乐点支付页面</br>
 * 
 */
public class LepointPayActivity extends PayTransactionActivity implements View.OnClickListener,
        View.OnFocusChangeListener, IKeyBoardController, DataErrorView.DataErrorListener {

    private final Logger logger = new Logger("LepointPayActivity");

    /**
     * 页面控件
     */
    private TextView loginNameView;
    private TextView productNameView;
    private TextView amountView;
    private TextView lepointBalanceView;
    private Button lepointRechargeButton;
    private Button defaultPayButton;
    private Button recommendedPayButton;
    private RelativeLayout payLayout;
    private RelativeLayout rechargeLayout;
    EditText rechargeInput;
    private KeyBoardView keyBoardView;
    private Button completeButton;

    /**
     * 数据
     */
    private RecommendedProduct recommendedProduct;// 推荐乐视会员
    /**
     * Cost of selectedProduct in points: its price truncated to int, times ten.
     */
    private int amountLepoint;// 当前乐视会员所需乐点
    private int userLepoint;// 当前用户乐点
    private boolean lepointEnough = false;// 乐点是否足够

    /**
     * Switches refreshPayView and the back key between the recharge and pay layouts.
     */
    boolean inRechargeMode = false;

    /**
     * 设置支付按钮是否可点击
     */
    private void setPayButtonsClickable(boolean clickable) {
        defaultPayButton.setClickable(clickable);
        recommendedPayButton.setClickable(clickable);
    }

    /**
     * 退出充值模式
     */
    static boolean leaveRechargeMode(LepointPayActivity activity) {
        // Only clears the flag: the layouts stay as they are until refreshPayView runs, and the
        // method always returns false.
        activity.inRechargeMode = false;
        return false;
    }

    static void reportActionStat() {
        // Uses the same page code as the page-view report sent in onStart.
        ReportTools.reportAction(ActionDataModel.getBuilder().ar("0").acode("5").cur_url("1000606").build());
    }

    /**
     * 获取推荐乐视会员：所需乐点不超过用户乐点且最接近的会员
     */
    private void selectRecommendedProduct() {
        // With no products the earlier recommendation, if any, is kept.
        if (products == null || products.size() == 0) {
            return;
        }

        RecommendedProduct tmpProduct = null;
        int minDiff = Integer.MAX_VALUE;
        for (int i = 0; i < products.size(); i++) {
            // Example: with 250 points and prices 10, 20 and 30, costs are 100, 200 and 300 and
            // diffs 150, 50 and -50, so the price-20 product wins; negative diffs are unaffordable
            // and skipped, and on a tie the strict comparison keeps the first.
            int diff = userLepoint - ((int) (products.get(i).getPrice())) * 10;
            if (diff >= 0 && diff < minDiff) {
                minDiff = diff;
                tmpProduct = products.get(i);
            }
        }
        // If nothing is affordable, recommendedProduct is left unchanged rather than cleared.
        if (tmpProduct != null) {
            recommendedProduct = tmpProduct;
        }
    }

    /**
     * 刷新乐点显示
     */
    private void refreshLepointBalance() {
        // Equal balance and cost count as enough.
        if (userLepoint >= amountLepoint) {
            lepointEnough = true;
        } else {
            lepointEnough = false;
        }
        
        String lepointBalance = "";
        if (lepointEnough) {
            // The balance shown is read again from LoginUtils, not taken from userLepoint; the
            // second format argument is empty when enough and the shortage text otherwise.
            lepointBalance = String.format(getString(R.string.payment_user_lepoint), LoginUtils.getLepoint(), "");
        } else {
            lepointBalance = String.format(getString(R.string.payment_user_lepoint), LoginUtils.getLepoint(),
                    getString(R.string.payment_lepoint_buzu));
            lepointRechargeButton.setVisibility(View.VISIBLE);
            defaultPayButton.setVisibility(View.INVISIBLE);
        }
        lepointBalanceView.setText(lepointBalance);
        // refreshPayView sets the final visibility and focus of the buttons, so it must run after
        // lepointEnough is updated.
        refreshPayView();
    }

    final void refreshPayView() {
        // Recharge mode only swaps layouts; button state and focus are left for the pay branch.
        if (inRechargeMode) {
            payLayout.setVisibility(View.INVISIBLE);
            rechargeLayout.setVisibility(View.VISIBLE);
        } else {
            payLayout.setVisibility(View.VISIBLE);
            rechargeLayout.setVisibility(View.INVISIBLE);
            if (lepointEnough) {
                lepointRechargeButton.setVisibility(View.INVISIBLE);
                defaultPayButton.setVisibility(View.VISIBLE);
                // Focus goes to whichever action the balance allows, so remote navigation starts
                // there.
                defaultPayButton.requestFocus();
            } else {
                lepointRechargeButton.setVisibility(View.VISIBLE);
                defaultPayButton.setVisibility(View.INVISIBLE);
                lepointRechargeButton.requestFocus();
            }

            // The recommended button is shown only when a recommendation exists and its id differs
            // from the selected product's; its label shows the cost as ten times the truncated
            // price.
            if (recommendedProduct != null && recommendedProduct.getId() != selectedProduct.getId()) {
                CharSequence recommendedProductText = String.format(getString(R.string.payment_pay_recommended),
                        recommendedProduct.getName(), 10 * (int) recommendedProduct.getPrice());
                recommendedPayButton.setText(recommendedProductText);
                recommendedPayButton.setVisibility(View.VISIBLE);
            }

            // Re-enables the pay buttons that a pay click disabled.
            setPayButtonsClickable(true);
        }
    }

    @Override
    public void onClick(View v) {
        final int viewId = v.getId();
        switch (viewId) {
        case R.id.btn_lepoint_recharge:
            inRechargeMode = true;
            refreshPayView();
            break;

        case R.id.btn_pay_default:
            // Disabled first so repeated clicks cannot start a second payment before
            // refreshPayView re-enables them.
            setPayButtonsClickable(false);
            startPay();
            break;

        case R.id.btn_pay_recommended:
            // Switching selectedProduct before startPay makes the payment use the recommended
            // product; it stays selected afterwards.
            selectedProduct = recommendedProduct;
            setPayButtonsClickable(false);
            startPay();
            break;

        case R.id.btn_complete: {
            String amount = rechargeInput.getText().toString();
            // Empty input only shows a toast; otherwise the loading view is shown and the typed
            // amount goes both into the request and to the callback.
            if (StringUtils.isEmpty(amount)) {
                LetvToast.makeText(this, R.string.payment_lepoint_recharge_null,
                        Toast.LENGTH_SHORT).show();
            } else {
                String userId = LoginUtils.getUid();
                String ticket = LoginUtils.getToken();
                errorView.showLoading();
                new LepointRechargeRequest(this, new LepointRechargeCallback(this, amount))
                        .execute(new LepointRechargeParameter(userId, ticket, amount).build());
            }
            break;
        }
        }
    }

    @Override
    public final void onKeyClicked(StringBuilder builder) {
        // Replaces the whole input with the keyboard's text, so the keyboard's builder decides
        // what the field holds.
        rechargeInput.setText(builder.toString());
    }

    @Override
    public final void onKeyFocusChanged() {
        // The keys show their own focus.
    }

    @Override
    public final void retry() {
        // Retries only when payInfo carries no pay type; otherwise a retry request does nothing.
        if (StringUtils.isEmpty(payInfo.getPayType())) {
            retryPay();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lepoint_pay);

        // Views must be looked up before refreshLepointBalance, which reads and changes several
        // buttons.
        payLayout = (RelativeLayout) findViewById(R.id.layout_pay);
        rechargeLayout = (RelativeLayout) findViewById(R.id.layout_recharge);
        loginNameView = (TextView) findViewById(R.id.tv_login_name);
        productNameView = (TextView) findViewById(R.id.tv_product_name);
        amountView = (TextView) findViewById(R.id.tv_amount);
        lepointBalanceView = (TextView) findViewById(R.id.tv_user_lepoint);
        lepointRechargeButton = (Button) findViewById(R.id.btn_lepoint_recharge);
        defaultPayButton = (Button) findViewById(R.id.btn_pay_default);
        recommendedPayButton = (Button) findViewById(R.id.btn_pay_recommended);
        rechargeInput = (EditText) findViewById(R.id.et_recharge_input);
        keyBoardView = (KeyBoardView) findViewById(R.id.keyboard);
        completeButton = (Button) findViewById(R.id.btn_complete);
        errorView = (DataErrorView) findViewById(R.id.data_error_view);

        lepointRechargeButton.setOnClickListener(this);
        defaultPayButton.setOnClickListener(this);
        recommendedPayButton.setOnClickListener(this);
        keyBoardView.setKeyBoardController(this);
        completeButton.setOnClickListener(this);
        lepointRechargeButton.setOnFocusChangeListener(this);
        defaultPayButton.setOnFocusChangeListener(this);
        recommendedPayButton.setOnFocusChangeListener(this);
        errorView.setErrorListener(this);

        // selectedProduct must already be set here, as it is dereferenced; for a price of 15.0,
        // amountLepoint is 150.
        userLepoint = LoginUtils.getLepoint();
        amountLepoint = ((int) selectedProduct.getPrice()) * 10;
        // The recommendation needs userLepoint, so it is computed after the balance is read.
        selectRecommendedProduct();
        loginNameView.setText(String.format(getString(R.string.payment_loginname), LoginUtils.getLoginName()));
        productNameView.setText(String.format(getString(R.string.payment_product_name), selectedProduct.getName()));
        amountView.setText(String.format(getString(R.string.payment_amount_lepoint), amountLepoint));

        defaultPayButton.setText(String.format(getString(R.string.payment_pay_default), selectedProduct.getName()));
        refreshLepointBalance();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Null views are ignored; otherwise focus gain and loss each play their animation.
        if (v != null) {
            if (hasFocus) {
                LeFocusUtil.playAnimationFocusIn(v);
            } else {
                LeFocusUtil.playAnimationFocusOut(v);
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean ret = true;
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
        case KeyEvent.KEYCODE_ESCAPE:
            if (inRechargeMode) {
                inRechargeMode = false;
                refreshPayView();
            } else {
                exitPay();
            }
            break;
        default:
            // Digit keys are handled whatever the mode: KEYCODE_5 minus KEYCODE_0 gives "5", which
            // is appended to the input and echoed on the keyboard view.
            if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
                String keycode = String.valueOf(keyCode - KeyEvent.KEYCODE_0);
                rechargeInput.append(keycode);
                keyBoardView.setText(keycode);
            } else {
                // Only unhandled keys reach the superclass; back, escape and digits are consumed
                // by returning true.
                ret = super.onKeyUp(keyCode, event);
            }
        }
        return ret;
    }

    @Override
    protected void onStart() {
        super.onStart();
        ReportTools.reportPv(PvDataModel.getBuilder().tid("f").ct(2).cur_url("1000606").ref("1000601").build());
    }
    
    @Override
    protected final void doPay() {
        String userId = LoginUtils.getUid();
        String ticket = LoginUtils.getToken();
        // The price is truncated before scaling, so 19.9 becomes 19 and then 1900.
        int original = ((int) payInfo.getPrice()) * 100;
        String productId = payInfo.getProductInfo().getProductId();
        String payType = payInfo.getPayType();
        int paytypeId = payInfo.getProductInfo().getPayTypeId();
        int platform = payInfo.getProductInfo().getPlatform();
        int packageId = payInfo.getProductInfo().getPackageId();
        String message = "";

        // Loading is shown before the request so the page signals work while the callback is
        // pending.
        errorView.showLoading();
        new PayByLepointRequest(this, new PayByLepointCallback(this)).execute(new PayByLepointParameter(userId, ticket,
                original, productId, payType, paytypeId, platform, packageId, message).build());
    }

    @Override
    public void update(Observable observable, Object data) {
        // Other observables are ignored, and nothing happens while logged out.
        if (observable instanceof LeLoginUtils) {
            // The login layer sends no data: its last operation tells a new login (2, the
            // login page), which also leaves recharge mode, from an account refresh, as after
            // a recharge.
            int operationType = LeLoginUtils.getLastLoginOpt();
            if (LoginUtils.isLogin() && operationType != 2) {
                // 充值乐点成功
                userLepoint = LoginUtils.getLepoint();
                selectRecommendedProduct();
                // 刷新乐点显示
                refreshLepointBalance();
            } else if (LoginUtils.isLogin() && operationType == 2) {
                // 用户重新登录
                loginNameView.setText(String.format(getString(R.string.payment_loginname), LoginUtils.getLoginName()));
                // Cleared before refreshLepointBalance so refreshPayView shows the pay layout
                // rather than the recharge one.
                inRechargeMode = false;
                userLepoint = LoginUtils.getLepoint();
                selectRecommendedProduct();
                // 刷新乐点显示
                refreshLepointBalance();
            }
        }
    }
}
