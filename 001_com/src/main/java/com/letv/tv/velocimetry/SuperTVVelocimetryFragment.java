/*
 * Shows a progress bar while speed tests run on background threads. Attaching triggers a login
 * call. Building the view sends message 103 to a ProgressHandler and starts a VelocimetryTask
 * thread. A resume whose arguments carry FROM == 1 resets the done flags and the progress bar,
 * then starts the test again. showFinishedFragment passes the two rates to the result screen under
 * the keys that screen reads. Back and Esc only show a tip and are consumed, so the user cannot
 * leave during a test.
 */
package com.letv.tv.velocimetry;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.letv.tv.R;
import com.letv.tv.activity.BaseActivity;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.core.login.LoginUtils;
import com.letv.tv.velocimetry.activity.StreamCodeStore;
import com.letv.tv.velocimetry.callback.VelocimetryCallback;

public class SuperTVVelocimetryFragment extends BaseActivity {

    Activity activity;
    View rootView;
    ProgressBar progressBar;

    /**
     * -1 means not yet measured. If it reaches the result screen unchanged, it falls into the
     * lowest VOD tier and, being below 1280, turns background video off.
     */
    float vodRate = -1f;// 点播速度
    float liveRate =-1f;// 直播速度
    /**
     * A restart in onResume does not reset these counts or the rates; it resets only the done
     * flags and the progress bar.
     */
    int livePollCount = 0;// 直播测速次数
    int vodPollCount = 0;// 点播测速次数
    boolean liveDone = false;// 直播完成标识
    boolean vodDone = false;// 点播完成标识

    VelocimetryCallback callback;

    public SuperTVVelocimetryFragment(VelocimetryCallback callback) {
        super();
        this.callback = callback;
    }

    public SuperTVVelocimetryFragment() {
        super();
    }

    // 切换到测速结果页
    static void showFinishedFragment(SuperTVVelocimetryFragment fragment) {
        // Hands over the same callback, so closing the result screen notifies whoever started this
        // one.
        SuperTVVelocimetryFinishedFragment finishedFragment = new SuperTVVelocimetryFinishedFragment(fragment.callback);
        Bundle bundle = new Bundle();
        // These keys must match the ones the result screen reads in onActivityCreated.
        bundle.putFloat("LIVE_RATE", fragment.liveRate);
        bundle.putFloat("VOD_RATE", fragment.vodRate);
        // With no attached activity nothing is switched, and the result screen built above is
        // discarded.
        if (fragment.activity != null) {
            FragmentNavigator.switchFragment(fragment.activity, fragment, finishedFragment, bundle);
        }
    }

    /**
     * Starts a new thread for every call and keeps no reference to it.
     */
    static void startResultTask(SuperTVVelocimetryFragment fragment, String first, String second) {
        new Thread(new ResultTask(fragment, first, second)).start();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
        // Calls login with a null argument before super.onAttach, on every attach.
        LoginUtils.getInstance().login(null);
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.velocimetry_progress, null);
        if (rootView != null) {
            progressBar = (ProgressBar) rootView.findViewById(R.id.velocimetry_progressbar);
        }
        // Queues message 103 before the background thread starts, so the handler receives it ahead
        // of any work the thread posts.
        progressHandler.sendEmptyMessage(103);// 开始测速
        syncInBackground();
        return rootView;
    }

    @Override
    public final View getContentView() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment skips the restart check, so FROM stays in the arguments until a
        // visible resume.
        if (isHidden()) {
            return;
        }
        if (BaseActivity.pluginHelper != null) {
            BaseActivity.pluginHelper.moveFocus();
        }
        Bundle arguments = getArguments();
        // getInt gives 0 when FROM is absent, so the restart path runs only when the value was
        // explicitly set to 1. The arguments are cleared afterwards so the next resume does not
        // restart again.
        if (arguments != null && arguments.getInt("FROM") == 1) {
            liveDone = false;
            vodDone = false;
            progressBar.setProgress(0);
            progressHandler.sendEmptyMessage(103);
            syncInBackground();
            getArguments().clear();//获取数据后，清空参数
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Created when the fragment is constructed and holds a reference to it. Both the view setup
     * and the restart path send message 103 to it.
     */
    final Handler progressHandler = new ProgressHandler(this);

    private void syncInBackground() {
        // Starts a new thread on every call.
        Thread thread = new Thread(new VelocimetryTask(this));
        thread.start();
    }

    @Override
    public final boolean handleKey(int keyCode, KeyEvent event) {
        boolean isHandled = false;
        // Consumes Back and Esc and shows a tip instead of navigating away.
        if (KeyEvent.KEYCODE_BACK == keyCode || KeyEvent.KEYCODE_ESCAPE == keyCode) {// 处理返回键和ESC键
            StreamCodeStore.showTip(activity, getString(R.string.velocimetry_velocimetrying));
            isHandled = true;
        }
        return isHandled;
    }

}
