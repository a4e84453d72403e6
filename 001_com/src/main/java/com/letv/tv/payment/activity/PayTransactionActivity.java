/*
 * Base activity for one payment screen. It reads the product, payment mode and product lists from
 * the Intent and remembers the account's valid date before payment. It registers as a login
 * observer and shows the quit dialog on Back. startPay builds a PayInfo from selectedProduct and
 * hands it to a subclass's doPay. OrderIdCallback and PayStatusPollTask work on its
 * package-visible fields and call handleErrorCode. When PayStatusPollTask sends handler message 0,
 * the activity broadcasts and reports the payment, opens the success page and finishes.
 */
package com.letv.tv.payment.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Toast;

import com.letv.core.log.Logger;
import com.letv.lib.core.login.LeLoginUtils;
import com.letv.core.login.utils.LoginUtils;
import com.letv.tv.R;
import com.letv.tv.lib.activity.BaseLetvSocialActivity;
import com.letv.tv.lib.statistic.model.ActionDataModel;
import com.letv.tv.lib.statistic.utils.ReportTools;
import com.letv.tv.common.error.ErrorCodeListener;
import com.letv.tv.model.SinglePayInfo;
import com.letv.tv.payment.model.Order;
import com.letv.tv.payment.model.PayInfo;
import com.letv.tv.payment.model.PaymentMode;
import com.letv.tv.payment.model.Product;
import com.letv.tv.payment.model.RecommendedProduct;
import com.letv.tv.common.error.ErrorCodeUtils;
import com.letv.tv.common.view.DataErrorView;
import com.letv.tv.view.LetvToast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public abstract class PayTransactionActivity extends BaseLetvSocialActivity
        implements Observer {

    /**
     * Static, so the count is shared by all subclasses. It rises in onCreate and falls in
     * onDestroy.
     */
    private static int sPayTransactionNum = 0;

    protected Product product;
    protected PaymentMode paymentMode;
    protected List<Product> productList;
    protected String activitys;

    protected DataErrorView errorView;

    protected Order order;
    protected SinglePayInfo singlePayInfo;

    /**
     * Package-private so PayStatusPollTask can set it. onDestroy sets it too, which ends any
     * polling loop.
     */
    boolean isStop = false;

    /**
     * Built on the thread that creates the activity, so the success steps run there even though
     * PayStatusPollTask sends from its own thread. Message 0 is the only one handled.
     */
    protected final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    LoginUtils.updateAccountInfo(PayTransactionActivity.class.hashCode());
                    sendBoradcastForPaySuccess();
                    reportActionForPaySuccess();
                    startPaySuccessPage();
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sPayTransactionNum++;

        // update receives login changes from here until onDestroy removes the observer.
        LoginUtils.addLoginObserver(this);

        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        isStop = true;

        sPayTransactionNum--;

        LoginUtils.deleteLoginObserver(this);
    }

    /**
     * Extras are read by fixed keys. If product or paymentMode is missing, finish() is only
     * requested and the method still goes on to parse the valid date.
     */
    private void initData() {
        product = (Product) getIntent().getSerializableExtra("product");
        paymentMode = (PaymentMode) getIntent()
            .getSerializableExtra("paymentMode");
        productList = (List<Product>) getIntent()
            .getSerializableExtra("list");
        activitys = getIntent().getStringExtra("activitys");
        selectedProduct = (RecommendedProduct) getIntent().getSerializableExtra("selectedProduct");
        products = (List<RecommendedProduct>) getIntent().getSerializableExtra("products");
        if (product == null || paymentMode == null) {
            finish();
        }

        try {
            // The valid date is parsed as yyyy-MM-dd into epoch milliseconds. On a ParseException,
            // mOldValidDate keeps its default of 0.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            mOldValidDate = sdf.parse(LoginUtils.getValidDate()).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Logger.print("PayTransactionActivity",
            "mOldValidDate=" + mOldValidDate + ", validdate=" + LoginUtils.getValidDate());
    }

    /**
     * Menu opens the user agreement. Back and Escape are consumed and open the quit dialog instead
     * of closing at once. Other keys go to the base class.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handler = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                gotoUserAgreement();
                break;
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                showQuitDialog();
                break;
            default:
                handler = super.onKeyUp(keyCode, event);
                break;
        }
        return handler;
    }

    private void gotoUserAgreement() {
        startActivity(new Intent(this, UserAgreementActivity.class));
    }

    /**
     * Pays the chosen product of a page that lists them (selectedProduct) through doPay; the
     * other pages give their own.
     */
    protected void startPay() {
        // selectedProduct must be non-null here. payInfo is rebuilt on every call, so retryPay
        // starts from fresh values.
        payInfo = new PayInfo(selectedProduct.getPayType(), selectedProduct.getPrice(), selectedProduct);
        doPay();
    }

    /**
     * The first argument is the request status and the second the result code. A SUC009 code shows
     * the kick-out dialog, which finishes the activity. Other codes appear in errorView only when
     * isSetQuality is true and errorView exists. OrderIdCallback passes true; PayStatusPollTask
     * passes false.
     */
    protected void handleErrorCode(int resultCode, String resultStatus,
            final String exception, final boolean isSetQuality) {
        // 错误码处理。
        ErrorCodeUtils.handlerErrorCodeForSelf(this, resultCode, resultStatus, exception,
            new ErrorCodeListener() {
                @Override
                public void OnErrorCode(String errorCode, String errorMessage) {
                    if (ErrorCodeUtils.ErrorCodeEnum.SUC009.getResource().equals(errorCode)) {
                        ErrorCodeUtils.handleUserKickOut(errorMessage, new
                                DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PayTransactionActivity.this.finish();
                            }
                        });
                    } else if (isSetQuality && errorView != null) {
                        errorView.setErrorCode(errorCode, exception);
                        errorView.show();
                    }
                }
        }, 1);
    }

    /**
     * Products with ptype 1 get the video text and ptype 3 the live text. Any other ptype gets the
     * general text. Confirm finishes the activity; Cancel only closes the dialog.
     */
    protected void showQuitDialog() {
        String message = null;
        if (product.getPtype() == 1) {
            message = getString(R.string.payment_video_quit_message);
        } else if (product.getPtype() == 3) {
            message = getString(R.string.payment_live_quit_message);
        } else {
            message = getString(R.string.payment_quit_message);
        }

        new AlertDialog.Builder(this).setMessage(message)
            .setPositiveButton(getString(R.string.confirm),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            PayTransactionActivity.this.finish();
                        }
                    })
            .setNegativeButton(getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();

    }

    /**
     * The account's valid date before paying, in milliseconds. It is sent to PaySuccessActivity as
     * valid_date.
     */
    private long mOldValidDate;

    private void startPaySuccessPage() {
        Intent intent = new Intent(this, PaySuccessActivity.class);
        intent.putExtra("pay_order_info", order);
        intent.putExtra("single_pay_info", singlePayInfo);
        intent.putExtra("valid_date", mOldValidDate);
        startActivity(intent);
    }

    /**
     * Only login events from LeLoginUtils are acted on. The activity closes with a toast when the
     * product is bound to a uid and the last login operation was 3 or 4.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof LeLoginUtils) {
            if (product.getIsBindUid()
                    && (LeLoginUtils.getLastLoginOpt() == 3 || LeLoginUtils.getLastLoginOpt() == 4)) {
                LetvToast.makeText(this, R.string.red_login_status_changed, Toast.LENGTH_LONG)
                    .show();
                finish();
            }
        }
    }

    /**
     * Listeners get action com.letv.tv.pay with pay_result true and the product's ptype.
     */
    private void sendBoradcastForPaySuccess() {
        Intent intent = new Intent();
        intent.setAction("com.letv.tv.pay");
        intent.putExtra("pay_result", true);
        intent.putExtra("product_type", product.getPtype());
        sendBroadcast(intent);
    }

    private void reportActionForPaySuccess() {
        String cur_url = null;
        // The report code depends on the payment mode, and for three modes on ptype as well. For
        // example, WEIXIN_PAY with ptype 3 gives 1000603. LETV_POINT_PAY always gives 1000606, and
        // any other mode reports a null cur_url.
        switch (paymentMode) {
            case ALI_PAY:
                cur_url = product.getPtype() == 1 ? "1000620" : "1000604";
                break;
            case WEIXIN_PAY:
                cur_url = product.getPtype() == 1 ? "1000618" : "1000603";
                break;
            case LAKALA_PAY:
                cur_url = product.getPtype() == 1 ? "1000619" : "1000616";
                break;
            case LETV_POINT_PAY:
                cur_url = "1000606";
                break;
        }
        ReportTools.reportAction(ActionDataModel.getBuilder().ar("0").acode("6").cur_url(cur_url)
            .build());
    }

    /** The products of a page that lists them, the chosen one, and what startPay pays. */
    protected RecommendedProduct selectedProduct;
    protected List<RecommendedProduct> products;
    /**
     * Set by startPay just before doPay, so doPay can read it.
     */
    protected PayInfo payInfo;

    /**
     * Subclasses perform the actual payment, normally using payInfo.
     */
    protected abstract void doPay();

    /**
     * Runs startPay again, which builds a new payInfo from selectedProduct.
     */
    protected void retryPay() {
        startPay();
    }

    /**
     * Opens the same confirmation dialog as the Back key.
     */
    protected void exitPay() {
        showQuitDialog();
    }
}
