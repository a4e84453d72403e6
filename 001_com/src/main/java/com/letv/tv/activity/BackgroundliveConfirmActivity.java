/*
 * Shows a restart-or-cancel prompt as a fragment. Restart saves the last play history, stops
 * NotifyService, broadcasts a restart action and ends the process. Cancel removes the fragments
 * named in the CLASS_NAME argument and switches to BackgroundLiveSettingActivity. Back, Escape and
 * any pause only remove this prompt, the focus is held between its two buttons, and their text
 * colour follows the focus.
 */
package com.letv.tv.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.letv.tv.LetvApp;
import com.letv.tv.R;
import com.letv.tv.service.ServiceUtils;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv.utils.PlayHistoryUtils;

public class BackgroundliveConfirmActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
    private Button restartButton;
    private Button cancelButton;
    /**
     * Both colours stay 0 when there is no activity at onCreateView, and 0 as a colour is fully
     * transparent.
     */
    private int focusColor;
    private int unfocusColor;
    /**
     * Tags of the fragments to remove on Cancel, taken from the CLASS_NAME argument; may be null.
     */
    private String[] classNames;

    public BackgroundliveConfirmActivity() {
        super();
        this.focusColor = 0;
        this.unfocusColor = 0;
    }

    @Override
    public final View getContentView() {
        return null;
    }

    @Override
    public final boolean consumeKey(final int keyCode, final KeyEvent keyEvent) {
        // Claims Back and Escape so they reach handleKey below; BaseActivity.consumeKey returns
        // false for all other keys.
        return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE || super.consumeKey(keyCode, keyEvent);
    }

    @Override
    public final boolean handleKey(final int keyCode, final KeyEvent keyEvent) {
        boolean handled = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                // The shared focus frame is reset before the prompt is removed, so it does not
                // stay on a button that is gone.
                if (BaseActivity.pluginHelper != null) {
                    BaseActivity.pluginHelper.resetFocus();
                }
                FragmentNavigator.removeFragments(this.getActivity(), new String[]{BackgroundliveConfirmActivity.class.getName()});
                break;
            default:
                handled = super.handleKey(keyCode, keyEvent);
                break;
        }
        return handled;
    }

    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.backgroundlive_cancle_button:
                if (this.classNames != null) {
                    final FragmentManager fragmentManager = this.getActivity().getFragmentManager();
                    // Walks the names from last to first, so with {A, B} the fragment tagged B is
                    // removed before A.
                    for (int i = this.classNames.length - 1; i >= 0; --i) {
                        final Fragment fragmentByTag = fragmentManager.findFragmentByTag(this.classNames[i]);
                        FragmentNavigator.removeFragment(this.getActivity(), fragmentByTag);
                        FragmentNavigator.removeFragments(this.getActivity(), new String[]{classNames[i]});
                    }
                    // Both branches end by switching to the settings screen from this prompt.
                    FragmentNavigator.switchByName(this.getActivity(), BackgroundLiveSettingActivity.class.getName(), BackgroundliveConfirmActivity.class.getName());
                    return;
                }
                FragmentNavigator.switchByName(this.getActivity(), BackgroundLiveSettingActivity.class.getName(), BackgroundliveConfirmActivity.class.getName());
                return;
            case R.id.backgroundlive_restart_button: {
                // Focus is cleared and the shared focus helper is released before the activity
                // finishes.
                this.restartButton.clearFocus();
                BaseActivity.releasePluginHelper();
                if (this.getActivity() != null) {
                    // The restart flag is stored before the broadcast and before the process ends.
                    LetvApp.setRestartState(true, this.getActivity());
                    final Intent intent = new Intent();
                    intent.setAction("com.letv.receiver.restartplay");
                    this.getActivity().sendBroadcast(intent);
                    // NotifyService is stopped only when ServiceUtils finds it running, and the
                    // stop intent is limited to this package.
                    if (ServiceUtils.isServiceExisted(this.getActivity(), "com.letv.tv.service.NotifyService")) {
                        this.getActivity().stopService(new Intent("com.letv.tv.service.NotifyService").setPackage(this.getActivity().getPackageName()));
                    }
                    // History is saved here because the process is killed right after the activity
                    // finishes.
                    PlayHistoryUtils.saveHistory(this.getActivity(), PlayHistoryUtils.getLastHistoryModel());
                    this.getActivity().finish();
                    // Restart needs a fresh process
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
                // With no activity the whole branch is skipped and only this log line runs.
                this.logger.debug("\u9000\u51fa\u5e94\u7528.....");
            }
        }
    }

    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // getArguments must not be null here, but CLASS_NAME itself may be missing.
        this.classNames = this.getArguments().getStringArray("CLASS_NAME");
        final View rootView = layoutInflater.inflate(R.layout.backgroundlive_restart, null);
        this.restartButton = (Button) rootView.findViewById(R.id.backgroundlive_restart_button);
        this.cancelButton = (Button) rootView.findViewById(R.id.backgroundlive_cancle_button);
        // Down from Restart goes to Cancel and up from Cancel goes to Restart. Every other
        // direction points back at the button itself, so the focus cannot leave the prompt.
        this.restartButton.setNextFocusDownId(R.id.backgroundlive_cancle_button);
        this.restartButton.setNextFocusUpId(R.id.backgroundlive_restart_button);
        this.restartButton.setNextFocusLeftId(R.id.backgroundlive_restart_button);
        this.restartButton.setNextFocusRightId(R.id.backgroundlive_restart_button);
        this.cancelButton.setNextFocusDownId(R.id.backgroundlive_cancle_button);
        this.cancelButton.setNextFocusUpId(R.id.backgroundlive_restart_button);
        this.cancelButton.setNextFocusLeftId(R.id.backgroundlive_cancle_button);
        this.cancelButton.setNextFocusRightId(R.id.backgroundlive_cancle_button);
        if (this.getActivity() != null) {
            this.focusColor = this.getActivity().getResources().getColor(R.color.exit_focus_color);
            this.unfocusColor = this.getActivity().getResources().getColor(R.color.exit_unfocus_color);
        }
        this.cancelButton.setOnClickListener(this);
        this.restartButton.setOnClickListener(this);
        this.restartButton.setOnFocusChangeListener(this);
        this.cancelButton.setOnFocusChangeListener(this);
        return rootView;
    }

    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The focused button takes focusColor and a button losing focus takes unfocusColor.
     */
    public void onFocusChange(final View view, final boolean hasFocus) {
        final Button button = (Button) view;
        if (hasFocus) {
            button.setTextColor(this.focusColor);
            return;
        }
        button.setTextColor(this.unfocusColor);
    }

    public void onPause() {
        super.onPause();
        this.logger.debug("onPause");
        // Leaving or hiding this screen removes the prompt, since BaseActivity.onHiddenChanged
        // also calls onPause.
        FragmentNavigator.removeFragments(this.getActivity(), new String[]{BackgroundliveConfirmActivity.class.getName()});
    }

    public void onResume() {
        super.onResume();
        this.logger.debug("onResume");
        if (BaseActivity.pluginHelper != null) {
            BaseActivity.pluginHelper.resetFocus();
        }
        // Restart is the default choice each time the prompt resumes.
        this.restartButton.requestFocus();
    }
}
