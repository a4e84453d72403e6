/*
 * Shows a prompt dialog before a live sports event starts. The constructor inflates the layout,
 * wires the confirm button and loads two prompt strings; callers then fill in the start time and
 * prompt text, and the confirm button closes the dialog. When the dialog is shown, focus moves to
 * the confirm button so a remote can dismiss it at once. A dismiss listener given to the dialog is
 * also kept locally so a confirm click can notify it directly.
 */
package com.letv.search.plugin.detail.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.letv.core.util.StringUtils2;
import com.letv.search.plugin.R;

/**
 * 直播赛事开始前提示框
 */
public final class SportPromptDialog extends Dialog implements DialogInterface.OnShowListener, View.OnClickListener {
    /**
     * 上下文环境
     */
    private final Context context;

    /**
     * 布局视图
     */
    private View rootView;

    /**
     * “我知道了”按钮
     */
    private TextView knowButton;

    /**
     * 显示时间
     */
    private TextView startTimeView;

    /**
     * 显示提示内容
     */
    private TextView promptView;

    /**
     * 当没有提示内容时的显示文本
     */
    private String defaultPrompt;
    /**
     * 当有提示文本时的显示文本格式
     */
    private String promptFormat;

    /**
     * Copy of the listener passed to setOnDismissListener; onClick calls it after dismissing.
     */
    private OnDismissListener dismissListener;

    /**
     * 绑定提示赛事开始前提示框的上下文环境
     *
     * @param context 要绑定的上下文环境
     */
    public SportPromptDialog(final Context context) {
        super(context, R.style.sportPromptDialog);
        this.context = context;

        //1.布局加载
        this.rootView = LayoutInflater.from(this.context).inflate(R.layout.sport_prompt_dialog, null);
        // The layout was inflated with a null parent, so it becomes the whole dialog content.
        setContentView(this.rootView);

        //2.视图初始化
        this.setOnShowListener(this);
        // These lookups depend on setContentView above and must stay after it.
        this.knowButton = (TextView) this.findViewById(R.id.sport_know);
        this.knowButton.setOnClickListener(this);
        this.startTimeView = (TextView) this.findViewById(R.id.sport_starttime);
        this.promptView = (TextView) this.findViewById(R.id.sport_promptcontent);

        // 当有提示文本时的显示文本格式
        this.promptFormat = this.context.getString(R.string.search_dialog_prompt);
        // 当没有提示内容时的显示文本
        this.defaultPrompt = this.context.getString(R.string.search_dialog_prompt1);
    }

    /**
     * 显示直播开始的时间
     *
     * @param startTime 要显示的文字
     */
    public final void setStartTime(final String startTime) {
        // A null or empty start time leaves whatever text the view already shows.
        if (!TextUtils.isEmpty(startTime)) {
            this.startTimeView.setText(startTime);
        }
    }

    /**
     * 显示提示内容
     *
     * @param content 要显示的文字
     */
    public final void setPromptContent(final String content) {
        // Non-empty content is inserted into promptFormat; empty content falls back to the fixed
        // default text instead.
        if (!StringUtils2.isEmpty(content)) {
            this.promptView.setText(String.format(this.promptFormat, content));
        } else {
            this.promptView.setText(this.defaultPrompt);
        }
    }

    @Override
    public final void onClick(final View v) {
        // Clicks that arrive when the dialog is no longer showing are ignored.
        if (v == this.knowButton && this.isShowing()) {
            this.dismiss();
            if (dismissListener != null)
                dismissListener.onDismiss(this);
        }
    }

    @Override
    public final void onShow(final DialogInterface dialog) {
        // Guard keeps onShow harmless if the button is null.
        if (knowButton != null) {
            knowButton.requestFocus();
        }
    }

    @Override
    public final void setOnDismissListener(final OnDismissListener listener) {
        // Registers the listener with the base Dialog and also stores it for onClick.
        super.setOnDismissListener(listener);
        this.dismissListener = listener;
    }
}
