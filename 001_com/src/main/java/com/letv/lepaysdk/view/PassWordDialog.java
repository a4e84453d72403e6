/*
 * A payment-password dialog. Its views are bound once in initUI, and callers then fill in the
 * title, amount, bank line and retry hint through setters that show or hide each view depending on
 * the input. Entry goes to a PasswordView, and the completion listener passed through
 * setPassWordListener receives the finished password. The dialog cannot be cancelled by back or
 * outside touch, so closing is left to the exit-button listener. setFocusable focuses the field
 * and opens the soft keyboard after a short delay.
 */
package com.letv.lepaysdk.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.lepaysdk.utils.ResourceUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 验证支付密码 自定义dialog
 * 
 */

public class PassWordDialog extends Dialog {

    /**
     * 标题
     */
    private TextView  mtv_title;
    /**
     * 显示描述信息（余额支付成功，xxxx）
     */

    private LinearLayout mll_desc;
    /**
     * Shown or hidden only through setDescIsVisible. The text itself comes from the layout.
     */
    private TextView mtv_desc;
    /**
     * 金额
     */
    private TextView  mtv_money;
    /**
     * 银行卡信息
     */
    private TextView  mtv_bank;
    /**
     * 横线
     */
    private ImageView miv_line;
    /**
     * 忘记密码
     */
    private TextView  mtv_forgetPassword;
    /**
     * 密码输入框
     */
    private PasswordView passwordView;
    /**
     * 退出按钮
     */
    private ImageView miv_btnExit;
    /**
     * 密码重试提示语
     */
    private TextView mtv_desc_num;
    /**
     * 图标
     */
    private ImageView miv_desc;

    /**
     * Holds the context as given, not its application context. It is used for every resource-id
     * lookup in initUI.
     */
    private Context mContext;

    public PassWordDialog(Context context) {
        super(context, ResourceUtil.getStyleResource(context,"LePayCommonDialog"));
        mContext = context;
        initUI();
    }

    public PassWordDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, ResourceUtil.getStyleResource(context,"LePayCommonDialog"));
        mContext = context;
        initUI();
    }

    public PassWordDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        initUI();
    }

    private void initUI() {
        // Must come before the findViewById calls below, because those search the content view set
        // here. Without it they would return null.
        setContentView(ResourceUtil.getLayoutResource(mContext,"lepay_password_dialog"));
        mtv_title = (TextView) findViewById(ResourceUtil.getIdResource(mContext, "lepay_tv_password_dialog_title"));
        mll_desc = (LinearLayout)findViewById(ResourceUtil.getIdResource(mContext, "lepay_ll_password_dialog_tv"));
        mtv_desc = (TextView) findViewById(ResourceUtil.getIdResource(mContext, "lepay_tv_password_dialog_desc"));
        mtv_money = (TextView) findViewById(ResourceUtil.getIdResource(mContext, "lepay_tv_password_dialog_money"));
        mtv_bank = (TextView) findViewById(ResourceUtil.getIdResource(mContext, "lepay_tv_password_dialog_bank"));
        miv_line = (ImageView) findViewById(ResourceUtil.getIdResource(mContext, "lepay_iv_password_dialog_line"));
        mtv_forgetPassword = (TextView) findViewById(ResourceUtil.getIdResource(mContext, "lepay_tv_password_dialog_forget_password"));
        passwordView = (PasswordView) findViewById(ResourceUtil.getIdResource(mContext, "lepay_passworeview"));
        miv_btnExit = (ImageView) findViewById(ResourceUtil.getIdResource(mContext, "lepay_iv_password_dialog_exit"));
        mtv_desc_num = (TextView) findViewById(ResourceUtil.getIdResource(mContext, "lepay_tv_desc_num"));
        miv_desc = (ImageView) findViewById(ResourceUtil.getIdResource(mContext, "lepay_iv_desc"));


        // Restricts the field to digits, the same input type PasswordView sets for itself by
        // default.
        passwordView.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Back presses and outside touches do not close the dialog, so the caller has to dismiss
        // it from a listener such as the exit button's.
        setCancelable(false);
    }

    /**
     * The exit image has no action of its own. The given listener decides what happens, including
     * dismissing the dialog.
     */
    public void setOnExitClickListener(View.OnClickListener listener) {
        miv_btnExit.setOnClickListener(listener);
    }

    /**
     * A null listener hides the forget-password link. A non-null one is attached and the link is
     * made visible.
     */
    public void setForgetPassWordClickListener(View.OnClickListener listener) {
        if (listener != null) {
            mtv_forgetPassword.setOnClickListener(listener);
            mtv_forgetPassword.setVisibility(View.VISIBLE);
        } else {
            mtv_forgetPassword.setVisibility(View.GONE);
        }
    }

    /**
     * Overloads Dialog.setTitle with a String parameter, so String arguments set the custom title
     * view rather than the window title. A null keeps the current text.
     */
    public void setTitle(String text) {
        if (text != null) {
            mtv_title.setText(text);
        }
    }

    /**
     * Expects a View visibility constant such as View.VISIBLE or View.GONE, passed straight to the
     * description view.
     */
    public void setDescIsVisible(int visible) {
        mtv_desc.setVisibility(visible);
    }

    public void setDescMoneyText(String text) {
        if (text != null) {
            mtv_money.setText(text);
            mtv_money.setVisibility(View.VISIBLE);
        } else {
            mtv_money.setVisibility(View.GONE);
        }
    }

    /**
     * The bank text and the separator line always appear or disappear together. Null hides both.
     */
    public void setBankText(String text) {
        if (text != null) {
            mtv_bank.setText(text);
            mtv_bank.setVisibility(View.VISIBLE);
            miv_line.setVisibility(View.VISIBLE);
        } else {
            mtv_bank.setVisibility(View.GONE);
            miv_line.setVisibility(View.GONE);
        }
    }

    /**
     * -1 is the only value that hides the hint and its icon. Any other number, including 0, shows
     * the remaining-attempts text. For example, 3 produces the message with 3 in it.
     */
    public void setDescNum(int num) {
        if (num != -1) {
            mtv_desc_num.setText("剩余"+num+"次尝试机会");
            mtv_desc_num.setVisibility(View.VISIBLE);
            miv_desc.setVisibility(View.VISIBLE);
        } else {
            mtv_desc_num.setVisibility(View.GONE);
            miv_desc.setVisibility(View.GONE);
        }
    }

    /**
     * Forwarded to the PasswordView, which calls it when the entered text reaches its configured
     * length.
     */
    public void setPassWordListener(PasswordView.OnPasswordCompletedListener listener) {
        passwordView.setOnPasswordCompletedListener(listener);
    }

    /**
     * 显示键盘
     */
    public void setFocusable() {
        passwordView.setFocusable(true);
        passwordView.setFocusableInTouchMode(true);
        passwordView.requestFocus();
        // A new Timer is created on each call. After 100 ms it asks the input method to show the
        // keyboard for the field, which gives the focus request above time to take effect first.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) passwordView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(passwordView, 0);
            }
        }, 100);
    }

}
