/*
 * Activation page with a confirm button and an exit button. It waits for an activation result
 * broadcast, then replaces itself with the success page or the failure page. Back and escape are
 * swallowed on key down; in handleKeyLong a second press within three seconds exits the app, and
 * an earlier one only shows a toast. The broadcast receiver is registered on the host activity in
 * onCreateView and unregistered in onDestroy, which also releases the shared player.
 */
package com.letv.tv.invoke;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.letv.tv.LetvApplication;
import com.letv.tv.player.BaseFrag;
import com.letv.tv.player.LayoutIds;
import com.letv.tv.player.ResString;
import com.letv.tv.player.ViewIds;
import com.letv.tv.player.util.FragmentNavigator;

/**
 * 再次激活界面
 *
 */
public class InvokeAgainFrag extends BaseFrag implements View.OnFocusChangeListener {

    Activity activity;

    Button confirmButton;

    Button exitButton;

    private InvokeCallBackReceive callBackReceiver;

    /** 第一次点击返回时间 **/
    private long BACKPRESSTIME = 0;

    /** 两次按返回键退出的最长间隔 **/
    private static final long DELAYTIME = 3000L;

    @Override
    public final boolean handleKeyDown(int keyCode, KeyEvent event) {
        // Consuming these keys here keeps super.handleKeyDown from acting on back; the exit rule
        // is handled in handleKeyLong.
        if (KeyEvent.KEYCODE_BACK == keyCode || KeyEvent.KEYCODE_ESCAPE == keyCode) {
            return true;
        }
        return super.handleKeyDown(keyCode, event);
    }

    @Override
    public final boolean handleKeyLong(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode || KeyEvent.KEYCODE_ESCAPE == keyCode) {
            // BACKPRESSTIME starts at 0, so the first press always shows the toast. Press at t and
            // again at t+2000: 2000 is not over 3000, so the app exits. A press at t+4000 shows
            // the toast again and restarts the window.
            if (System.currentTimeMillis() - BACKPRESSTIME > DELAYTIME) {
                showToast(getString(ResString.press_again_to_exit));
                BACKPRESSTIME = System.currentTimeMillis();
            } else {
                LetvApplication.exitApp();
            }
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
        View frag = inflater.inflate(LayoutIds.invoke_again_frag, null);
        confirmButton = (Button) frag.findViewById(ViewIds.confirm_button);
        exitButton = (Button) frag.findViewById(ViewIds.exit_button);
        confirmButton.setOnClickListener(new InvokeAgainConfirmListener(this));
        exitButton.setOnClickListener(new InvokeAgainExitListener(this));
        confirmButton.setOnFocusChangeListener(this);
        exitButton.setOnFocusChangeListener(this);
        callBackReceiver = new InvokeCallBackReceive(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.letv.action.activation");
        if (getActivity() != null) {
            // The receiver is registered on the activity, not the fragment, so it has to be paired
            // with the unregister call in onDestroy.
            getActivity().registerReceiver(callBackReceiver, intentFilter);
        }
        return frag;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
        if (getActivity() != null) {
            getActivity().unregisterReceiver(callBackReceiver);
        }
        logger.d("onDestroy");
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // sharedPlayer comes from BaseFrag and can be null here; any focus change on either button
        // is passed on to it.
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
        // Each resume puts focus back on the confirm button, so D-pad input starts there.
        confirmButton.requestFocus();
    }

    static class InvokeCallBackReceive extends BroadcastReceiver {

        final InvokeAgainFrag frag;

        InvokeCallBackReceive(InvokeAgainFrag frag) {
            this.frag = frag;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra counts as failure.
            boolean result = intent.getBooleanExtra("activation_result", false);
            // Any fragment found by the InvokeAgainFrag class name is removed, then this instance,
            // before the result page is added to the fragment container.
            FragmentNavigator.removeFragments(frag.getActivity(),
                    new String[] {
                            InvokeAgainFrag.class.getName()
                    });
            FragmentNavigator.removeFragment(frag.getActivity(), frag);
            if (result) {
                FragmentNavigator.addFragment(frag.getActivity(), ViewIds.fragment_container, new InvokeSuccess(), true);
            } else {
                FragmentNavigator.addFragment(frag.getActivity(), ViewIds.fragment_container, new InvokeFail(), true);
            }
        }

    }

}
