/*
 * Shows a notice dialog that cannot be cancelled and sits centred on screen, with two character
 * ranges of its fixed text drawn larger, bold and in a lighter colour. The constructor prepares
 * the window, inflates the layout and then lets initView wire up the views. onStart resizes the
 * window each time the dialog is shown. Focus goes to the scrolling text, and each focus change
 * swaps the vertical scrollbar thumb through reflection on View internals, falling back to
 * toggling scrollbar fading if that fails. Only the confirm button closes the dialog, after
 * storing false under a fixed preference key.
 */
package com.letv.tv.uidesign.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import com.letv.core.utils.ResUtils;
import com.letv.core.utils.SharedPreferencesManager;
import com.letv.tv.uidesign.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.jetbrains.annotations.NotNull;

public class ImportantTipDialog extends Dialog {
    private ScrollView mScrollContent;
    private TextView mContent;
    private TextView mTextSure;

    /**
     * The span offsets in initView index into this exact string, so editing the text means
     * recomputing them; an end offset past the string length makes setSpan throw
     * IndexOutOfBoundsException.
     */
    private String content = "自2023年1月28日始，CIBN华影时光正式更名，特此向广大朋友通知以下消息：" +
            "\n1.CIBN华影时光自2023年1月28日始，正式更名为\"CIBN乐视频\"；" +
            "\n2.原华影时光会员更名为\"乐视频会员\"，原华影时光会员时长转移至乐视频会员时长，" +
            "并且依旧享有原华影时光会员所有权益；\n3.原CIBN华影时光收藏、播放历史、订单等信息依旧保留，" +
            "用户可以在CIBN乐视频收藏、播放历史、订单等页面进行查看。" +
            "\n4.如有问题，请微信关注“乐视客服团长”公众号咨询。";

    public ImportantTipDialog(@NonNull @NotNull Context context) {
        super(context, R.style.letvDialog);
        Window window = getWindow();
        if (window != null) {
            // requestFeature must run before setContentView or the window throws; the transparent
            // drawable replaces the default window background so only the layout draws.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // With cancelling disabled, the back key does not dismiss; the confirm button wired in
        // initView is the only path shown that closes the dialog.
        setCancelable(false);
        setContentView(R.layout.dialog_important_tips);
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParam = window.getAttributes();
            // Applied on every show, so the window always takes the fixed size from dimension
            // resources, truncated to int pixels.
            layoutParam.width = (int) ResUtils.getDimension(R.dimen.dimen_532dp);
            layoutParam.height = (int) ResUtils.getDimension(R.dimen.dimen_451dp);
            layoutParam.gravity = Gravity.CENTER;
            // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog's bounds reach the windows
            // behind it.
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            window.setAttributes(layoutParam);
            window.setLayout(layoutParam.width, layoutParam.height);
        }
    }

    private void initView() {
        mContent = findViewById(R.id.tips_content);
        mTextSure = findViewById(R.id.text_sure);
        mScrollContent = findViewById(R.id.scroll_content);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            mScrollContent.setOnFocusChangeListener((v, hasFocus) -> {
                setScrollBarStyle(hasFocus);
            });
        }
        SpannableString span = new SpannableString(content);
        // Each range gets colour, 20sp size and bold; offsets are half-open, so 70..77 styles
        // seven characters and 93..98 styles five.
        span.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.white_80)), 70, 77, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan((int) ResUtils.getDimension(R.dimen.dimen_20sp)), 70, 77, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(Typeface.BOLD), 70, 77, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        span.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.white_80)), 93, 98, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan((int) ResUtils.getDimension(R.dimen.dimen_20sp)), 93, 98, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(Typeface.BOLD), 93, 98, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mContent.setText(span);
        // Writes false under the key before dismissing, so any code that reads that key later sees
        // the notice as confirmed.
        mTextSure.setOnClickListener(v -> {
            SharedPreferencesManager.putBoolean("show_change_app_name_tips", false);
            dismiss();
        });
        // Gives the scroll view initial focus so key navigation scrolls the text, and its focus
        // listener applies the matching thumb style.
        mScrollContent.requestFocus();
    }

    private void setScrollBarStyle(boolean hasFocus) {
        try {
            // Reaches the private scroll cache and its scrollbar to replace the vertical thumb
            // drawable; a null cache or a missing hidden member throws and lands in the catch.
            Field mScrollCacheField = View.class.getDeclaredField("mScrollCache");
            mScrollCacheField.setAccessible(true);
            Object mScrollCache = mScrollCacheField.get(mScrollContent);
            Field scrollBarField = mScrollCache.getClass().getDeclaredField("scrollBar");
            scrollBarField.setAccessible(true);
            Object scrollBar = scrollBarField.get(mScrollCache);
            Method verticalThumbDrawable = scrollBar.getClass().getDeclaredMethod("setVerticalThumbDrawable", Drawable.class);
            verticalThumbDrawable.setAccessible(true);
            verticalThumbDrawable.invoke(scrollBar, ResUtils.getDrawable(
                    hasFocus ? R.drawable.le_home_white_thumb_focus : R.drawable.le_home_white_thumb_normal));
        } catch (Exception e) {
            // When reflection fails, fading is disabled while the view is focused so the default
            // scrollbar stays visible, and re-enabled when focus leaves.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
                mScrollContent.setScrollbarFadingEnabled(!hasFocus);
            }
            e.printStackTrace();
        }
    }
}
