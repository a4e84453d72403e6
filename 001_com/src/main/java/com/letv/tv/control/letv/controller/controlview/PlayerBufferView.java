/*
 * A full-size RelativeLayout holding a single centred, indeterminate ProgressBar that uses an
 * animated drawable. show() and hide() switch between VISIBLE and GONE. The update hooks the
 * controller calls have empty bodies, so buffer percentages never change what is drawn.
 */
package com.letv.tv.control.letv.controller.controlview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.letv.tv.control.R;

public class PlayerBufferView extends RelativeLayout {

    public PlayerBufferView(Context context) {
        super(context);
        initView(context);
    }

    public void initView(Context context) {
        addNormalBufferView(context);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @SuppressLint("ResourceType")
    private void addNormalBufferView(Context context) {
        // Clearing first means a repeated initView call still leaves only one spinner.
        removeAllViews();
        ProgressBar progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminateDrawable(context.getResources().getDrawable(R.anim.letv_dialog_progress));
        LayoutParams proParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, which turns the centring rule on.
        proParams.addRule(CENTER_IN_PARENT, -1);
        progressBar.setLayoutParams(proParams);
        addView(progressBar);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        // GONE rather than INVISIBLE, so the hidden view takes no layout space.
        setVisibility(GONE);
    }

    public void update() {

    }

    public void updateTotal() {

    }
}
