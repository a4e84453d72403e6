/*
 * Drives a QR-code pay page for one payment mode. The base class first registers the page path.
 * init then builds the views and creates a PayByModeLogic. If the order has a product, it shows
 * loading and starts that logic with this fragment as the callback. Pay-info results either render
 * through showData or go to the error view. Pay success or failure switches the shared PayContext
 * state and handles it. Subclasses customize the page through setContentView, initView, showData
 * and initLogic, and the logic is stopped in onDestroy.
 */
package com.letv.pay.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.pay.PayUtils;
import com.letv.pay.R;
import com.letv.pay.control.OrderManager;
import com.letv.pay.control.PayContext;
import com.letv.pay.control.PayTransactionManager;
import com.letv.pay.control.interfaces.IPayByModeInterface;
import com.letv.pay.control.logic.PayByModeLogic;
import com.letv.pay.control.states.OnPayFailedState;
import com.letv.pay.control.states.OnPaySucceedState;
import com.letv.pay.model.Order;
import com.letv.pay.model.PayConfig;
import com.letv.pay.model.PayConstants;
import com.letv.pay.model.http.response.OrderPayInfoModel;
import com.letv.pay.model.listener.OnErrorCodeListener;
import com.letv.pay.model.utils.ErrorCodeUtils;
import com.letv.pay.model.utils.ErrorCodeUtils.ErrorCodeEnum;
import com.letv.pay.model.utils.NumberUtil;
import com.letv.pay.model.utils.report.PayReportInterface;
import com.letv.core.utils.ContextProvider;
import com.letv.tv.common.view.DataErrorView;

/**
 * @description Base pay mode fragment.
 */
public class BasePayModeFragment extends BasePayFragment implements IPayByModeInterface,
        DataErrorView.DataErrorListener {

    /**
     * The application context is used for inflating, resources and error dialogs, so nothing here
     * is tied to the hosting activity's context.
     */
    protected final Context context = ContextProvider.getApplicationContext();
    protected LayoutInflater layoutInflater = LayoutInflater.from(context);

    protected View contentView;

    protected TextView tvOrderName;
    protected TextView tvAmount;
    protected ImageView ivQrImg;
    protected TextView tvLetvPayTip;
    protected ImageView ivLogo;
    protected TextView tvScanTip;
    protected ImageView ivPayModeImg;
    protected DataErrorView dataErrorView;

    /**
     * The order is captured once, when the fragment is constructed, and the name, price and pay
     * requests below all use this reference.
     */
    protected final Order order = OrderManager.getInstance().getOrder();
    /**
     * This is the shared pay state machine: callers set a state class and then call handle to run
     * it.
     */
    private final PayContext payContext = PayTransactionManager.getInstance().getPayContext();
    protected PayByModeLogic payByModeLogic;
    protected final PayReportInterface payReporter = PayUtils.getPayReportInterface();

    /**
     * Inflates through setContentView and looks up views by id, so any layout a subclass supplies
     * must contain all these ids. Registering this class as the error listener routes the error
     * view's retry back into retry().
     */
    protected void initView() {
        contentView = setContentView();
        tvOrderName = (TextView) contentView.findViewById(R.id.tv_order_name);
        tvAmount = (TextView) contentView.findViewById(R.id.tv_order_price);
        ivQrImg = (ImageView) contentView.findViewById(R.id.iv_qrcode);
        tvLetvPayTip = (TextView) contentView.findViewById(R.id.letv_pay_tip);
        ivLogo = (ImageView) contentView.findViewById(R.id.iv_logo);
        tvScanTip = (TextView) contentView.findViewById(R.id.tv_scan_tip);

        // Live SDK builds replace the pay tip text and hide the logo.
        if (PayConstants.VersionType.LIVE_SDK == PayConfig.getVersionType()) {// live apk
            tvLetvPayTip.setText(R.string.letv_live_sdk_tip);
            ivLogo.setVisibility(View.GONE);
        }
        ivPayModeImg = (ImageView) contentView.findViewById(R.id.iv_paymode_image);
        dataErrorView = (DataErrorView) contentView.findViewById(R.id.data_error_view);
        dataErrorView.setErrorListener(this);
        tvOrderName.setText(order.getOrderName());
        // The final price goes through NumberUtil before it is inserted into the payment_amount
        // format string.
        tvAmount.setText(String.format(getString(R.string.payment_amount),
                NumberUtil.getNumberShowStr(order.getFinalPrice())));
    }

    /**
     * Does nothing by default; subclasses render the pay info, such as the QR image.
     */
    protected void showData(OrderPayInfoModel data) {
    };

    /**
     * Inflated with a null parent; subclasses can override this to supply a different layout with
     * the same view ids.
     */
    protected View setContentView() {
        return layoutInflater.inflate(R.layout.fragment_base_pay_mode, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The super call registers mCurUrl with the path tracker, so subclasses set mCurUrl before
        // calling this; the view it returns is discarded in favour of contentView.
        super.onCreateView(inflater, container, savedInstanceState);
        // initView runs before initLogic, and startPayTransition needs both dataErrorView and
        // payByModeLogic, so this must come first.
        init();
        // With no product on the order, the loading view is not shown and no pay request starts,
        // although the logic object already exists for retry.
        if (OrderManager.getInstance().getOrder().getProduct() != null) {
            startPayTransition();
        }
        return contentView;
    }

    protected void init() {
        initView();
        initLogic();
    }

    protected void initLogic() {
        // Subclasses can override this to install a different PayByModeLogic through setLogic.
        setLogic(new PayByModeLogic());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the running pay logic when the fragment is destroyed; the null check inside covers
        // a logic object that was never created.
        stopPayTrasition();
    }

    @Override
    public void onGetPayInfoSucceed(OrderPayInfoModel orderPayInfo) {
        // Hides the loading or error state before the data is drawn.
        dataErrorView.hide();
        showData(orderPayInfo);
    }

    @Override
    public void onGetPayInfoError(int code, String rawData, String requestUrl) {
        dataErrorView.hide();
        // Passes true so that any error other than a kick-out is shown in the error view.
        handleError(code, rawData, requestUrl, true);
    }

    @Override
    public void onPaySucceed() {
        if (PayUtils.getPayReportInterface() != null) {
            // Records this page as the report ref before the success state runs.
            PayUtils.getPayReportInterface().setRef(mCurUrl);
        }
        // The state class must be set before handle, which runs it.
        payContext.setState(OnPaySucceedState.class);
        payContext.handle();
    }

    @Override
    public void onPayFailed(int code, String rawData, String requestUrl) {
        payContext.setState(OnPayFailedState.class);
        payContext.handle();
    }

    @Override
    public void retry() {
        // Called from the error view; it repeats startPayTransition by showing loading and
        // restarting the pay logic.
        dataErrorView.showLoading();
        payByModeLogic.startPayByModeLogic(context, this, order);
    }

    protected void handleError(int code, final String rawData, final String requestUrl,
                               final boolean isShowDataError) {
        // Maps the raw code to an error code. SUC009 means the user was kicked out and gets a
        // dialog whose click finishes the hosting activity. Any other code fills and shows
        // dataErrorView, but only when isShowDataError is true.
        ErrorCodeUtils.handlerErrorCode(context, code, requestUrl, rawData,
                new OnErrorCodeListener() {

                    @Override
                    public void onErrorCode(String errorCode, String desc) {
                        if (ErrorCodeEnum.SUC009.getResource().equals(errorCode)) {
                            // user kick out
                            ErrorCodeUtils.handleUserKickOut(context, desc,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            getActivity().finish();
                                        }
                                    });
                        } else {
                            if (isShowDataError && dataErrorView != null) {
                                dataErrorView.setErrorCode(errorCode, rawData);
                                dataErrorView.show();
                            }
                        }
                    }
                });
    }

    /**
     * Returns false by default, meaning the key event is not consumed; subclasses override it to
     * take keys.
     */
    public boolean fragmentKeyEvent(int keyCode, KeyEvent event) {
        return false;
    }

    protected void startPayTransition() {
        dataErrorView.showLoading();
        payByModeLogic.startPayByModeLogic(context, this, order);
    }

    protected void setLogic(PayByModeLogic payLogic) {
        payByModeLogic = payLogic;
    }

    /**
     * Safe to call before initLogic has run because of the null check.
     */
    protected void stopPayTrasition() {
        if (payByModeLogic != null) {
            payByModeLogic.stopPayByModeLogic();
        }
    }
}
