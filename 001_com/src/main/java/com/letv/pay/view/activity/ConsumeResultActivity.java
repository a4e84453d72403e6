/*
 * Shows the result of consuming the purchased product. On creation it shows a loading view and
 * asks a consume presenter to consume the product, then reacts to the presenter's callbacks.
 * Success shows a VIP or ordinary success fragment according to the order's pay type; failure and
 * timeout show an error dialog that cannot be cancelled, whose confirm moves the shared pay
 * context to the finish state. The presenter's consume is ended when the activity is destroyed.
 */
package com.letv.pay.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.letv.core.log.Logger;
import com.letv.pay.R;
import com.letv.pay.control.OrderManager;
import com.letv.pay.control.PayContext;
import com.letv.pay.control.PayTransactionManager;
import com.letv.pay.control.presenter.consume.ConsumePresenter;
import com.letv.pay.control.presenter.consume.IConsumePresenter;
import com.letv.pay.control.states.OnPayFinishState;
import com.letv.pay.model.Order;
import com.letv.pay.model.PayConstants;
import com.letv.pay.utils.HandlerUtils;
import com.letv.pay.view.activity.base.BasePayActivity;
import com.letv.pay.view.activity.base.PayActivityManager;
import com.letv.pay.view.fragment.PaySuccessFragment;
import com.letv.pay.view.fragment.VipPaySuccessFragment;
import com.letv.pay.view.viewinterface.IConsumeView;
import com.letv.tv.common.view.DataErrorView;

public class ConsumeResultActivity extends BasePayActivity implements IConsumeView {

    private IConsumePresenter  mConsumePresenter;
    /**
     * Both the order and the pay context come from singletons at construction time, before
     * onCreate runs.
     */
    private final Order        mOrder   = OrderManager.getInstance().getOrder();
    private PayContext         mPayContext = PayTransactionManager.getInstance().getPayContext();
    private DataErrorView      mDataErrorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run before execute, because execute calls methods on the view and the
        // presenter that init sets; in the other order both would still be null and throw
        // NullPointerException.
        this.init();
        this.execute();
    }

    private void init() {
        this.initView();
        this.initPresenter();
    }

    @Override
    public void onBackPressed(){
        //加载消费时，屏蔽后退键
    }

    private void initView() {
        this.setContentView(R.layout.activity_pay_result);
        this.mDataErrorView = (DataErrorView) this.findViewById(R.id.layout_data_error);
    }

    private void initPresenter() {
        this.mConsumePresenter = new ConsumePresenter(this, this);
    }

    private void execute() {
        this.mDataErrorView.showLoading();
        this.mConsumePresenter.consumeProduct();
    }

    @Override
    public void onConsumingSucceed() {
        Logger.print("ConsumeResultActivity", "onConsumingSucceed");
        // isDestroyed is an inherited flag; a result that arrives after destruction changes
        // nothing on screen.
        if(!isDestroyed){
            this.mDataErrorView.hide();
            // Only PAY_VIP gets the VIP success fragment; every other pay type, null included,
            // gets the ordinary one.
            if(this.mOrder.getPayType()==PayConstants.PayType.PAY_VIP){
                PayActivityManager.getInstance().startFragment(this,
                        R.id.fragment_container, new VipPaySuccessFragment());
            } else {
                PayActivityManager.getInstance().startFragment(this,
                        R.id.fragment_container, new PaySuccessFragment());
            }
        }
    }

    @Override
    public void onConsumingFailed() {
        Logger.print("ConsumeResultActivity", "onConsumingFailed");
        if(!isDestroyed){
            // Posted with zero delay to the UI-thread handler, so the dialog is built on the main
            // thread after the current callback returns.
            HandlerUtils.getUiThreadHandler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    AlertDialog alertDialog = new AlertDialog.Builder(ConsumeResultActivity.this)
                        .setMessage(R.string.product_consume_error).setPositiveButton(ConsumeResultActivity.this.getString(R.string.confirm), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // As on success elsewhere, the state is set before handle() so the
                                // context runs the finish state.
                                ConsumeResultActivity.this.mPayContext.setState(OnPayFinishState.class);
                                ConsumeResultActivity.this.mPayContext.handle();
                            }
                        }).setCancelable(false).create();
                    alertDialog.show();
                }
            }, 0);
            // Runs before the posted dialog appears; INVISIBLE hides the loading view but keeps
            // its layout space.
            this.mDataErrorView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onConsumingOverTime() {
        Logger.print("ConsumeResultActivity", "onConsumingOverTime");
        if(!isDestroyed){
            HandlerUtils.getUiThreadHandler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    // Same message and same confirm action as the failure case; here cancelable is
                    // set on the built dialog instead of the builder, with the same effect.
                    AlertDialog alertDialog = new AlertDialog.Builder(ConsumeResultActivity.this)
                        .setMessage(R.string.product_consume_error).setPositiveButton(ConsumeResultActivity.this.getString(R.string.confirm), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ConsumeResultActivity.this.mPayContext.setState(OnPayFinishState.class);
                                ConsumeResultActivity.this.mPayContext.handle();
                            }
                        }).create();
                        alertDialog.setCancelable(false);
                        alertDialog.show();
                }
            }, 0);
            this.mDataErrorView.setVisibility(View.INVISIBLE);
        }
    }
    @Override
    protected void onDestroy(){
        super.onDestroy();
        // The presenter is always created in onCreate, so it is non-null here.
        mConsumePresenter.endConsume();
    }

}
