package com.letv.letvsearch.view;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.letv.letvsearch.R;

/** The search pages' loading dialog: a spinner that turns while it is shown. */
public class LoadingDialog extends Dialog {
    private final ImageView spinner;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        // The spinner alone is the dialog's whole content.
        spinner = new ImageView(context);
        spinner.setImageResource(R.drawable.loading_1);
        setContentView(spinner);
    }

    /**
     * Showing the dialog does not start the spin, so call this after show().
     */
    public void startLoading() {
        // The animation is loaded anew on each call and replaces any animation the spinner is
        // running.
        spinner.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_loading));
    }
}
