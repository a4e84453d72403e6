/*
 * Shows a modal loading indicator whose image animates only while the dialog is on screen. The
 * constructor inflates the layout and loads the animation resource once. show and showLoading
 * start that animation and then display the dialog, and dismiss cancels and clears it before
 * closing. Each of the three checks isShowing first, so a repeated show or dismiss call does
 * nothing.
 */
package com.le.lepay.unitedsdk.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.le.lepay.unitedsdk.R;

public class LoadingDialog extends Dialog {

    private ImageView progressImage;
    private TextView progressText;
    private Animation animation;
    private Context context;
    private LayoutInflater inflater;

    public LoadingDialog(Context context) {
        super(context, R.style.LePayCommonDialog);
        // The dialog window is built on the passed context, but inflation and the animation load
        // use the application context kept here.
        this.context = context.getApplicationContext();
        initViews();

    }

    private void initViews() {
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.lepay_united_dialog_loading, null);
        this.setContentView(view);
        progressImage = (ImageView) view.findViewById(R.id.lepay_progess_image);
        animation = AnimationUtils.loadAnimation(context, R.anim.lepay_progressdialog_anim);
        progressText = (TextView) view.findViewById(R.id.lepay_progess_textview);
    }

    public void showLoading() {
        if (!isShowing()) {
            startAnimation();
            super.show();
        }

    }

    void startAnimation() {
        // Both fields are set in initViews; if the layout lookup returned null, the start is
        // skipped rather than throwing.
        if (progressImage != null && animation != null) {
            progressImage.startAnimation(animation);
        }

    }

    void stopAnimation() {
        if (progressImage != null && animation != null) {
            // Cancelling and then clearing detaches the animation from the image, so the next
            // startAnimation runs it again from its first frame.
            animation.cancel();
            progressImage.clearAnimation();
        }

    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            stopAnimation();
            super.dismiss();
        }

    }

    @Override
    public void show() {
        if (!isShowing()) {
            startAnimation();
            super.show();
        }

    }

}
