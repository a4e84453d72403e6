/*
 * Keeps one shared instance that builds styled long toasts and shows at most one of them at a
 * time. build inflates the toast layout, fills an optional corner icon and two colored text lines,
 * places the toast at the bottom across the width and returns it without showing it. show then
 * cancels any toast it showed before, shows the new one and records the time. getLastShowTime
 * returns that time, which is zero before any show.
 */
package com.letv.tv.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.scaleview.ScaleRelativeLayout;
import com.letv.tv.R;
import com.letv.tv.uidesign.LetvToast;

@SuppressLint("InflateParams")
public class Toasty implements View.OnAttachStateChangeListener {
    
    private static Toasty mInstance;
    
    private Toast mToast;
    private long lastShowTime;
    
    public long getLastShowTime(){
        return lastShowTime;
    }
    
    private Toasty() {
    }
    
    /**
     * Synchronized so concurrent first calls create a single instance.
     */
    public static synchronized Toasty getInstance() {
        if (mInstance == null) {
            mInstance = new Toasty();
        }
        return mInstance;
    }
    
    
    public void show(Toast toast, int delaySecond) {
        // Cancelling first keeps only the latest toast on screen.
        hide();
        mToast = toast;
        toast.show();
        lastShowTime = System.currentTimeMillis();
    }
    
    public void hide() {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
    }
    
    /**
     * 创建toast
     *
     * @param context
     * @param cornerIcon
     * @param message
     * @param subMessage
     * @param messageColor
     * @param subMessageColor
     */
    @CheckResult
    public Toast build(@NonNull Context context, Drawable cornerIcon, @NonNull CharSequence message, @NonNull CharSequence subMessage,
            @ColorInt int messageColor, @ColorInt int subMessageColor) {
        Toast result = new Toast(context);
        LayoutInflater inflate = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View toast = inflate.inflate(R.layout.layout_vip_toast, null);
        ScaleRelativeLayout rootLayout = findViewById(toast, R.id.root_layout);
        ImageView cornerImageView = findViewById(toast,R.id.icon_image);
        TextView messageTextView = findViewById(toast,R.id.vip_text);
        TextView subMessageTextView = findViewById(toast,R.id.message_text);
        rootLayout.addOnAttachStateChangeListener(this);
        // Without an icon, the image view is removed from layout (GONE) rather than left as empty
        // space.
        if (cornerIcon == null){
            cornerImageView.setVisibility(View.GONE);
        } else {
            ToastyUtils.setDrawable(cornerImageView, cornerIcon);
        }
        messageTextView.setText(message);
        messageTextView.setTextColor(messageColor);
        subMessageTextView.setText(subMessage);
        subMessageTextView.setTextColor(subMessageColor);
        result.setView(toast);
        result.setDuration(Toast.LENGTH_LONG);
        // Placed above the bottom edge by the dimen_125dp offset and stretched horizontally.
        result.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, context.getResources().getDimensionPixelSize(R.dimen.dimen_125dp));
        LetvToast.hookToast(result);
        return result;
    }


    @Override
    public void onViewAttachedToWindow(View v) {

    }
    
    @Override
    public void onViewDetachedFromWindow(View v) {
    }


    /**
     * The result type comes from the assignment, so a view of another type fails there with
     * ClassCastException.
     */
    private <T> T findViewById(View layout, int id){
        return (T) layout.findViewById(id);
    }
}
