/*
 * Static helpers that build, show and widen the SDK's dialogs: a CommonDialog for messages and
 * bank lists, and a PassWordDialog for password entry. Each helper stores the dialog it opens in a
 * public static field, replacing any earlier reference without dismissing that dialog. Some
 * listeners created here dismiss through those fields, so they act on whichever dialog the field
 * holds when clicked. After show, each helper sets the dialog window's width to the default
 * display's width in pixels.
 */
package com.letv.lepaysdk.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.letv.lepaysdk.utils.LOG;
import com.letv.lepaysdk.utils.ResourceUtil;
import com.letv.lepaysdk.utils.UIUtils;

import java.util.List;

public class DialogUtils {

    /**
     * Set by showPasswordDialogInput and showPasswordDialogPay to the password dialog they open.
     */
    public static Dialog dialog;

    /**
     * The latest dialog from openCommonDialog; the negative button built in showHintDialog
     * dismisses whatever this holds at click time.
     */
    public static CommonDialog commonDialog;

    /**
     * Stands for the exit button's default: openPasswordDialog puts in its place a listener that
     * dismisses the dialog it belongs to.
     */
    private static View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (dialog != null)
                dialog.dismiss();
        }
    };

    public static void openCommonDialog(Context context, String title,
                                        int icon, String description, String positiveBtnText,
                                        View.OnClickListener positiveBtnClickListener, String negativeBtnText,
                                        View.OnClickListener negativeBtnClickListener, List<String> bankList) {

        // A new dialog is made on every call, so a listener passed in here has to dismiss it
        // itself, for example through this field.
        commonDialog = new CommonDialog(context);

        commonDialog.setTitle(icon, title);

        if (description != null) {
            commonDialog.setDescription(description);
        }

        // A button is made visible only when it gets a listener; a null text then keeps the
        // layout's label.
        if (positiveBtnClickListener != null) {
            commonDialog.setPositiveButtonText(positiveBtnText);
            commonDialog.setPositiveButtonOnClickListener(positiveBtnClickListener);
        }

        if (negativeBtnClickListener != null) {
            commonDialog.setNegativeButtonText(negativeBtnText);
            commonDialog.setNegativeButtonOnClickListener(negativeBtnClickListener);
        }

        if (bankList != null && bankList.size() > 0) {
            commonDialog.setBankList(bankList);
        }

        commonDialog.show();

        // The width comes from the application context's window manager and fills the whole
        // display width; it is applied after show.
        WindowManager m = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams p = commonDialog.getWindow().getAttributes();
        UIUtils.getScreenHeightPixels(context);

        int width = m.getDefaultDisplay().getWidth();
        p.width = width;
        commonDialog.getWindow().setAttributes(p);
    }

    /**
     * When onClickListener is the same object as clickListener, it is swapped for a listener that
     * dismisses the local dialog; any other listener, null included, is set as the exit listener
     * unchanged.
     */
    private static Dialog openPasswordDialog(Context context, String title, boolean isDescVisible,
                                             String descText, int descNum, String bank, View.OnClickListener onClickListener, View.OnClickListener forgetPassWordClickListener, PasswordView.OnPasswordCompletedListener listener) {
        // Kept in a final local so the inner exit listener closes this dialog rather than the one
        // in the static field.
        final Dialog dialog = new PassWordDialog(context);
        ((PassWordDialog) dialog).setTitle(title);
        if (isDescVisible) {
            ((PassWordDialog) dialog).setDescIsVisible(View.VISIBLE);
        } else {
            ((PassWordDialog) dialog).setDescIsVisible(View.GONE);
        }

        ((PassWordDialog) dialog).setDescNum(descNum);
        ((PassWordDialog) dialog).setDescMoneyText(descText);
        ((PassWordDialog) dialog).setBankText(bank);
        ((PassWordDialog) dialog).setOnExitClickListener(onClickListener == clickListener ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        } : onClickListener);
        ((PassWordDialog) dialog).setForgetPassWordClickListener(forgetPassWordClickListener);
        ((PassWordDialog) dialog).setPassWordListener(listener);
        dialog.show();
        WindowManager m = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        UIUtils.getScreenHeightPixels(context);

        int width = m.getDefaultDisplay().getWidth();
        p.width = width;
        dialog.getWindow().setAttributes(p);

        ((PassWordDialog) dialog).setFocusable();
        // Returned so the public wrappers can store it in the static dialog field.
        return dialog;
    }

    /**
     * The exit button dismisses the dialog it belongs to. No
     * forgot-password listener is set.
     */
    public static Dialog showPasswordDialogInput(Context context, String title, String descText, PasswordView.OnPasswordCompletedListener listener) {
        // Adding "" lets a null title be logged as "null".
        LOG.logI(title + "");
        // The description is hidden, -1 is passed as the description number, and no bank is shown.
        dialog = openPasswordDialog(context, title, false, descText, -1, null, clickListener, null, listener);
        return dialog;
    }

    public static Dialog showPasswordDialogPay(Context context, String title, String descText, int descNumber,
                                               String bank, final View.OnClickListener onClickListener, PasswordView.OnPasswordCompletedListener listener) {
        // The caller's onClickListener is wired to the forgot-password action; the exit button
        // dismisses the dialog it belongs to.
        dialog = openPasswordDialog(context, title, true, descText, descNumber, bank, clickListener, onClickListener, listener);
        return dialog;
    }

    public static void showHintDialog(Context context,
                                      View.OnClickListener positiveClickListener) {
        // The title, description, icon and both button labels all come from resources looked up by
        // name.
        String title = context.getString(ResourceUtil.getStringResource(context, "lepay_activity_dialog_btn_payprocess"));
        String desc = context.getString(ResourceUtil.getStringResource(context, "lepay_activity_dialog_btn_payprocess_desc"));
        int icon = ResourceUtil.getDrawableResource(context, "lepay_icon_tips");
        String positiveText = context.getString(ResourceUtil.getStringResource(context, "lepay_activity_dialog_btn_wait"));
        String negativeText = context.getString(ResourceUtil.getStringResource(context, "lepay_activity_dialog_btn_payagen"));
        // No bank list is passed, so the bank area keeps its layout visibility.
        openCommonDialog(context,
                title,
                icon,
                desc,
                positiveText,
                positiveClickListener,
                negativeText,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses through the static field, so this closes the most recently
                        // opened common dialog.
                        commonDialog.dismiss();
                    }
                }, null);
    }

}
