/*
 * Lets the user type a charge code, by remote-control digit keys or the on-screen KeyBoardView,
 * and redeem it for the signed-in account. Remote digits go to both the input box and the
 * keyboard, while keyboard clicks overwrite the box with the keyboard's full text, so the two
 * views stay in step. The charge button checks that the code is non-empty and at most 26
 * characters. ChargeRequestTask then calls ChargeDAO on a TaskRunner thread and posts CHARGED or
 * FAILED to ChargeHandler, which shows success and removes this page, or reports the error. Back
 * or Escape never leave directly: they open a confirm prompt whose OK removes this page by class
 * name.
 */
package com.letv.tv.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.letv.core.login.utils.LoginUtils;
import com.letv.core.task.TaskRunner;
import com.letv.core.utils.StringUtils;
import com.letv.tv.R;
import com.letv.tv.dao.ChargeDAO;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv.model.PriceInfoResponse;
import com.letv.tv.plugin.charge.callback.ChargeCallback;
import com.letv.tv.plugin.charge.model.KeyItem;
import com.letv.tv.plugin.charge.widget.KeyBoardView;

import java.lang.ref.WeakReference;

/**
 * 充值缴费界面-输入充值码
 */
public class ChargeAcitvity extends BaseActivity implements View.OnClickListener,
        ChargeCallback {

    /**
     * 数字键盘
     */
    private KeyBoardView keyBoard;
    /**
     * 充值码输入框
     */
    private EditText chargeCodeInput;
    /**
     * 兑换
     */
    private Button chargeButton;
    /**
     * Kept so that onResume can tell whether the leave prompt was on screen and rebuild it.
     */
    private AlertDialog dialog;// 返回提示弹框
    private AlertDialog.Builder dialogBuilder;// 返回提示弹框

    private TextView describeView;

    private View contentView;

    /**
     * Set in onActivityCreated; ChargeRequestTask reads it on the worker thread to build
     * ChargeDAO.
     */
    Context context;

    /**
     * Written by onClick just before the task is queued; the task reads this field when it runs,
     * not a copy taken at queue time.
     */
    String chargeCode;
    Integer pendingCode = null;

    /**
     * Built with no Looper argument, so it delivers on the looper of the thread that constructs
     * the page; every charge result comes back through it.
     */
    final Handler handler = new ChargeHandler(this);


    /**
     * 缓存传递的参数
     */
    PriceInfoResponse packageInfo = null;

    /**
     * Feeding the same digit to the keyboard keeps its text equal to the box, so a later
     * onKeyClicked, which replaces the box with the keyboard's text, does not drop remote-typed
     * digits.
     */
    private void appendInput(String code){
        chargeCodeInput.append(code);
        keyBoard.appendText(code);
    }


    /**
     * keyValues become the page names that OK removes; both callers pass this class's name. Any
     * exception while building or showing is printed and swallowed, and dialog keeps its previous
     * value.
     */
    private void showDialog(String msg, String... keyValues) {
        try {
            dialogBuilder = new AlertDialog.Builder(getActivity());
            dialogBuilder.setMessage(msg);
            dialogBuilder.setPositiveButton(R.string.purchase_dialog_ok_button,
                    new DialogOkListener(this, keyValues));
            dialogBuilder
                    .setNegativeButton(R.string.purchase_dialog_cancel_button,
                            new DialogCancelListener(this));
            dialog = dialogBuilder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final View getContentView() {
        return null;
    }

    @Override
    public final boolean handleKey(int keyCode, KeyEvent event) {
        // Digits 0 to 9 and Back/Escape return true so the base class never sees them; every other
        // key goes to super.handleKey.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                showDialog(getResources().getString(R.string.purchase_dialog_message), ChargeAcitvity.class.getName());
                return true;
            case KeyEvent.KEYCODE_0:
                appendInput("0");
                return true;
            case KeyEvent.KEYCODE_1:
                appendInput("1");
                return true;
            case KeyEvent.KEYCODE_2:
                appendInput("2");
                return true;
            case KeyEvent.KEYCODE_3:
                appendInput("3");
                return true;
            case KeyEvent.KEYCODE_4:
                appendInput("4");
                return true;
            case KeyEvent.KEYCODE_5:
                appendInput("5");
                return true;
            case KeyEvent.KEYCODE_6:
                appendInput("6");
                return true;
            case KeyEvent.KEYCODE_7:
                appendInput("7");
                return true;
            case KeyEvent.KEYCODE_8:
                appendInput("8");
                return true;
            case KeyEvent.KEYCODE_9:
                appendInput("9");
                return true;
            default:
                return super.handleKey(keyCode, event);
        }
    }

    @Override
    public final void onKeyClicked(KeyItem key, StringBuilder text) {
        // 中间输入
        chargeCodeInput.setText(text.toString());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //注册键盘监听
        keyBoard.setListener(this);
        chargeButton.setOnClickListener(this);
        context=getActivity();
        Bundle bundle=getArguments();
        // Arguments are optional; without them packageInfo stays null.
        if (bundle!=null){
             packageInfo=(PriceInfoResponse)bundle.getSerializable("PACKAGE_TYPE_KEY");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.charge_btn:
                chargeCode = chargeCodeInput.getText()
                        .toString();
                if(StringUtils.isEmpty(chargeCode)){
                    showMessage(getString(R.string.purchase_chargecode_null));
                    return;
                }
                chargeCode = chargeCodeInput.getText()
                        .toString();
                // A 27-character code is refused here without any request; lengths 1 to 26 go on
                // to the task.
                if (chargeCode.length() > 26) {
                    showMessage(getString(R.string.purchase_chargecode_error));
                    return ;
                }else{
                    // The request runs off the main thread, and its answer arrives later as a
                    // message on handler.
                    TaskRunner.execute(
                            new ChargeRequestTask(this));
                }
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.my_letv_charge_page, container, false);
        keyBoard = (KeyBoardView) contentView.findViewById(R.id.keyboard);
        chargeButton = (Button) contentView.findViewById(R.id.charge_btn);
        chargeCodeInput = (EditText) contentView.findViewById(R.id.input_charge_code);
        describeView = (TextView) contentView.findViewById(R.id.charge_describe);
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        watchFocus(contentView);
        // 重新显示返回提示弹框
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            showDialog(getResources().getString(R.string.purchase_dialog_message), ChargeAcitvity.class.getName());
        }
    }

    /** The answer of the charge: the code is spent and the page closes, or the failure is told. */
    static final class ChargeHandler extends Handler {
        static final int CHARGED = 1;
        static final int FAILED = 2;
        /**
         * The weak reference lets the page be collected while a message is queued; handleMessage
         * drops messages once the page is gone or no longer attached.
         */
        private final WeakReference<ChargeAcitvity> page;

        ChargeHandler(ChargeAcitvity page) {
            this.page = new WeakReference<ChargeAcitvity>(page);
        }

        @Override
        public void handleMessage(Message msg) {
            ChargeAcitvity page = this.page.get();
            if (page == null || page.getActivity() == null) {
                return;
            }
            if (msg.what == CHARGED) {
                page.showMessage(page.getString(R.string.my_charge_success));
                // Closing by this class's name removes the charge page once the code is accepted.
                FragmentNavigator.removeFragments(page.getActivity(), ChargeAcitvity.class.getName());
            } else if (msg.what == FAILED) {
                // msg.obj holds the exception that ChargeRequestTask caught.
                reportError(page.getActivity(), this, (Exception) msg.obj);
            }
        }
    }

    /** Sends the typed charge code for the signed-in user (ChargeDAO) off the main thread. */
    static final class ChargeRequestTask implements Runnable {
        private final ChargeAcitvity page;

        ChargeRequestTask(ChargeAcitvity page) {
            this.page = page;
        }

        @Override
        public void run() {
            try {
                // Any exception from the DAO, checked or unchecked, becomes a FAILED message
                // carrying it; success sends CHARGED with no payload.
                new ChargeDAO(page.context).rechargeByLetvCardPasswd(LoginUtils.getUserName(),
                        LoginUtils.getLoginTime(), page.chargeCode);
                page.handler.sendEmptyMessage(ChargeHandler.CHARGED);
            } catch (Exception e) {
                page.handler.obtainMessage(ChargeHandler.FAILED, e).sendToTarget();
            }
        }
    }

    /** OK on the leave prompt: the named pages close. */
    static final class DialogOkListener implements DialogInterface.OnClickListener {
        private final ChargeAcitvity page;
        private final String[] names;

        DialogOkListener(ChargeAcitvity page, String[] names) {
            this.page = page;
            this.names = names;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The prompt is dismissed before the pages are removed.
            dialog.dismiss();
            FragmentNavigator.removeFragments(page.getActivity(), names);
        }
    }

    /** Cancel on the leave prompt: the page stays. */
    static final class DialogCancelListener implements DialogInterface.OnClickListener {
        DialogCancelListener(ChargeAcitvity page) {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
}
