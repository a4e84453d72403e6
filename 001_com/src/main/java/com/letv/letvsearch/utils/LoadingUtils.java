/*
 * Shows one shared, spinning ImageView as a loading indicator inside a layout the caller supplies,
 * and removes it again on dismiss. The view and its animation are built lazily, with the
 * application context, on the first show and then reused across activities, so the static fields
 * carry state between calls.
 */
package com.letv.letvsearch.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.letv.core.LetvCoreApp;
import com.letv.core.utils.DevicesUtils;
import com.letv.letvsearch.R;

public class LoadingUtils {
    private static ImageView mLoadingDialog;
    private static Animation mLoadingAnimation;
    private static int mScreenHeight;
    private static int mScreenWidth;
    private static ViewGroup mLayout;

    public static void showLoadingDialog(ViewGroup parent, Activity activity) {
        if (parent==null||activity==null){
            return;
        }
        // Screen size is read only here, on the first show; later rotations or other activities
        // keep the first dimensions.
        if (mLoadingDialog == null) {
            initLoadingDialog();
            initLoadingAnimation();
            int[] screensizes = DevicesUtils.getScreenSize(activity);
            mScreenWidth = screensizes[0];
            mScreenHeight = screensizes[1];
        }
        if (!mLoadingDialog.isShown()) {
            // Detaches the view from any previous parent first, because addView throws for a view
            // that already has one.
            if (mLoadingDialog.getParent() instanceof ViewGroup) {
                ((ViewGroup) mLoadingDialog.getParent()).removeView(mLoadingDialog);
            }
            mLayout =parent;
            mLayout.addView(mLoadingDialog);
            // The cast requires parent to be a RelativeLayout. Margins of half the screen size put
            // the image's top-left corner at the centre: on a 1920x1080 screen the margins are 960
            // and 540.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)mLoadingDialog.getLayoutParams();
            layoutParams.setMargins(mScreenWidth / 2, mScreenHeight / 2, 0, 0);
            mLoadingDialog.setLayoutParams(layoutParams);
            mLoadingDialog.setVisibility(View.VISIBLE);
            mLoadingDialog.startAnimation(mLoadingAnimation);
        }
    }

    public static void dismissLoadingDialog() {
        // Does nothing unless the spinner is currently shown. mLayout is cleared so that the next
        // show attaches to whatever parent it is given.
        if (mLoadingDialog != null && mLoadingDialog.isShown()) {
            mLoadingDialog.clearAnimation();
            mLoadingDialog.setVisibility(View.GONE);
            if (mLayout!=null){
                mLayout.removeView(mLoadingDialog);
            }
            mLayout=null;
        }
    }

    public static boolean isLoadingShowing() {
        return mLoadingDialog != null ? mLoadingDialog.isShown() : false;
    }

    private static void initLoadingDialog() {
        mLoadingDialog = new ImageView(LetvCoreApp.LetvAppContext);
        mLoadingDialog.setImageResource(R.drawable.loading_1);
    }

    private static void initLoadingAnimation() {
        mLoadingAnimation = AnimationUtils.loadAnimation(LetvCoreApp.LetvAppContext, R.anim.anim_loading);
        LinearInterpolator lin = new LinearInterpolator();
        mLoadingAnimation.setInterpolator(lin);
    }
}
