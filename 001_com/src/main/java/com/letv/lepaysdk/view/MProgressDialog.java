/*
 * A loading dialog that shows a rotating image with an optional caption. The layout, image and
 * animation are looked up by name in initUI, which both constructors call. show starts the image
 * animation before the window appears, and dismiss cancels it before the window goes. Both check
 * isShowing, so a repeated call does nothing.
 */
package com.letv.lepaysdk.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.lepaysdk.utils.ResourceUtil;

public class MProgressDialog extends Dialog {

    private Context    context;

    private LayoutInflater inflater;

    private ImageView iv;

    private Animation animation;

    private TextView mDesc;

    public MProgressDialog(Context context) {
        super(context, ResourceUtil.getStyleResource(context,"LePayCommonDialog"));
        // Keeps the application context for the inflater and every resource lookup in initUI,
        // while super builds the window on the caller's context.
        this.context = context.getApplicationContext();
        initUI();
    }

    public MProgressDialog(Context context,int id) {
        super(context, id);
        this.context = context.getApplicationContext();
        initUI();
    }

    private void initUI() {
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(ResourceUtil.getLayoutResource(context,"lepay_dialog_loading"), null);
        this.setContentView(view);
        iv = (ImageView) view.findViewById(ResourceUtil.getIdResource(context,"lepay_progess_image"));
        animation = AnimationUtils.loadAnimation(context, ResourceUtil.getAnimResource(context,"lepay_progressdialog_anim"));
        mDesc = (TextView) view.findViewById(ResourceUtil.getIdResource(context, "lepay_progess_textview"));
    }

    /**
     * Makes the caption visible on every call, so a null or empty string still leaves an empty
     * caption shown.
     */
    public void setDesc(String str) {
        if (mDesc != null) {
            mDesc.setVisibility(View.VISIBLE);
            mDesc.setText(str);
        }
    }

    @Override
    public void show() {
        // The isShowing guard stops a second show from restarting the animation on a dialog that
        // is already up.
        if (!this.isShowing()) {
            startAnimation();
            super.show();
        }
    }

    @Override
    public void dismiss() {
        if (this.isShowing()) {
            stopAnimation();
            super.dismiss();
        }
    }

    void startAnimation() {
        if (iv != null ) {
            if (animation != null) {
                iv.startAnimation(animation);
            }
        }
    }

    void stopAnimation() {
        if (iv != null) {
            if (animation != null) {
                // Cancelling the animation and then detaching it from the view lets the next show
                // start it from the beginning.
                animation.cancel();
                iv.clearAnimation();
            }
        }
    }

    /**
     * Follows the same guarded path as show: it starts the animation, then displays the dialog.
     */
    public void showProgress() {
        if (!this.isShowing()) {
            startAnimation();
            super.show();
        }
    }
}
