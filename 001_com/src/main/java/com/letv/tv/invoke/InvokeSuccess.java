/*
 * Page shown after activation succeeds: a grid filled by ActiveIntroduceAdapter, plus one button,
 * found by the exit_button id, whose click goes to InvokeSuccessClickListener. Back and escape are
 * consumed on key down and only show a back-key-disabled toast in handleKeyLong. Resume toggles
 * the shared player and focuses the button. The page also carries two static hooks that need no
 * page instance: refreshAccount and the velocimetry close callback.
 */
package com.letv.tv.invoke;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import com.letv.tv.player.BaseFrag;
import com.letv.tv.player.LayoutIds;
import com.letv.tv.player.ResString;
import com.letv.tv.player.ViewIds;
import com.letv.tv.session.SessionManager;
import com.letv.tv.start.adapter.ActiveIntroduceAdapter;
import com.letv.tv.terminal.UpdateUtils;
import com.letv.tv.utils.OnRecommendUpdateFailedListenerTool;
import com.letv.tv.velocimetry.callback.VelocimetryCallback;

/**
 * 激活成功界面
 *
 */
public class InvokeSuccess extends BaseFrag implements View.OnFocusChangeListener {

    Activity activity;

    Button confirmButton;

    private GridView gridView;

    private ActiveIntroduceAdapter adapter;

    /**
     * Package-private and static, so classes in this package can refresh the session's account
     * through the SessionManager singleton without holding a page reference.
     */
    static void refreshAccount() {
        SessionManager.getInstance().getAccount().refresh();
    }

    @Override
    public final boolean handleKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode || KeyEvent.KEYCODE_ESCAPE == keyCode) {
            return true;
        }
        return super.handleKeyDown(keyCode, event);
    }

    @Override
    public final boolean handleKeyLong(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode || KeyEvent.KEYCODE_ESCAPE == keyCode) {
            showToast(getString(ResString.back_key_disabled));
            return true;
        }
        return super.handleKeyLong(keyCode, event);
    }

    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View frag = inflater.inflate(LayoutIds.invoke_success, null);
        confirmButton = (Button) frag.findViewById(ViewIds.exit_button);
        gridView = (GridView) frag.findViewById(ViewIds.invoke_grid);
        adapter = new ActiveIntroduceAdapter(getActivity());
        gridView.setAdapter(adapter);
        confirmButton.setOnClickListener(new InvokeSuccessClickListener(this));
        confirmButton.setOnFocusChangeListener(this);
        return frag;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logger.d("onDestroy");
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (sharedPlayer != null) {
            sharedPlayer.moveFocus();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        logger.d("onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        logger.d("onResume");
        togglePlayer();
        // Focus lands on the single button on every resume, so D-pad input always has a target.
        confirmButton.requestFocus();
    }

    /** The first speed test's end: the update check's listener (set before these pages open) goes on with the start. */
    public static class MyIVelocimetryCallBack implements VelocimetryCallback {

        @Override
        public void onClose() {
            // The listener is read from the OnRecommendUpdateFailedListenerTool singleton at close
            // time, not when the callback is created.
            UpdateUtils.OnRecommendUpdateFailedListener listener = OnRecommendUpdateFailedListenerTool.getInstance()
                    .getOnRecommendUpdateFailedListener();
            // With no listener registered, closing the speed test does nothing further.
            if (listener != null) {
                listener.continueApp();
            }
        }
    }

}
