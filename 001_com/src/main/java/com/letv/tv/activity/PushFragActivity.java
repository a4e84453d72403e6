/*
 * Shows a prompt when a video is pushed from another device. It shows the sender and the video
 * title, cut to 22 characters, with play and cancel buttons. Play removes the prompt and starts
 * the pushed PlayModel through PlayerLauncher. Cancel runs the same path as the back key: that
 * path either broadcasts a background exit and finishes the host activity, or only removes the
 * prompt. The ConfigUtil push-prompt flag is set to true in onResume and back to false in
 * onCreateView and onDestroy. The listener is told the prompt is gone only in onDestroy.
 */
package com.letv.tv.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.letv.core.utils.PrefsUtils;
import com.letv.tv.LetvApp;
import com.letv.tv.R;
import com.letv.tv.player.launch.PlayerLauncher;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv.utils.BCConvert;
import com.letv.tv.utils.ConfigUtil;
import com.letv.tv.model.PlayModel;
import com.letv.tv.plugin.ScrollFocus;

public class PushFragActivity extends BaseActivity implements View.OnFocusChangeListener {
    private String fromDevice = null;
    private int focusColor = 0;
    private int unfocusColor = 0;
    View rootView;
    Activity hostActivity;

    private TextView titleView;
    private TextView fromView;
    private Button playButton;
    private Button cancelButton;

    PushFragListener listener;
    /**
     * Public and static, so it is shared by all instances. onCreateView clears it, and it is set
     * when back removes the prompt while leaving the activity open.
     */
    public static boolean exitRequested;

    /**
     * Sends the background-exit broadcast, then finishes the fragment's activity. A null or
     * detached fragment does neither.
     */
    public static void exitPlayback(final Fragment fragment) {
        Intent intent = new Intent();
        intent.setAction("com.letv.receiver.backgroundexitplay");
        if (fragment != null && fragment.getActivity() != null) {
            fragment.getActivity().sendBroadcast(intent);
            fragment.getActivity().finish();
        }

    }

    /** {@inheritDoc} */
    @Override
    public final View getContentView() {
        return null;
    }

    public final void setListener(final PushFragListener listener) {
        this.listener = listener;
    }

    /**
     * Claiming back and escape here means only handleKey acts on them.
     */
    @Override
    public final boolean consumeKey(final int keyCode, final KeyEvent event) {
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            ret = true;
        } else {
            ret = super.consumeKey(keyCode, event);
        }
        return ret;
    }

    /**
     * Needs hostActivity from onAttach. commit writes "0" under playerOrLetvFlag synchronously
     * before returning.
     */
    public final void syncInBackground() {
        PrefsUtils.init(hostActivity);
        SharedPreferences preference = PrefsUtils.getPreferences("playerOrLetvFlag");
        SharedPreferences.Editor editor = preference.edit();
        editor.putString("playerOrLetvFlag", "0");
        editor.commit();
    }

    @Override
    public final boolean handleKey(final int keyCode, final KeyEvent event) {
        boolean ret = true;
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {

            // With exactly one back-stack entry and no playback current, back ends the whole
            // activity. Otherwise only the prompt is removed, the flag is written when nothing is
            // playing, and exitRequested is set. Back and escape return true in both cases.
            if (getFragmentManager().getBackStackEntryCount() == 1 && !LetvApp.isCurrentPlay(hostActivity)) {
                exitPlayback(this); // 推送播放界面按返回健退出
            } else {
                FragmentNavigator.removeFragments(hostActivity, PushFragActivity.class.getName());
                ret = true;
                if (!LetvApp.isCurrentPlay(hostActivity)) {
                    syncInBackground();
                }
                exitRequested = true;
            }
        } else {
            ret = super.handleKey(keyCode, event);
        }

        return ret;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (pluginHelper != null) {
            pluginHelper.moveFocus();
        }
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (pluginHelper != null) {
            pluginHelper.moveFocus();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        logger.info("onCreateView");
        if (!LetvApp.isCurrentPlay(hostActivity)) {
            // When nothing is playing, the prompt announces itself with the com.backgroundloading
            // broadcast.
            Intent key = new Intent("com.backgroundloading");
            hostActivity.sendBroadcast(key);
        }
        exitRequested = false;
        ConfigUtil.setIsPushFragShow(hostActivity, false);
        Bundle data = getArguments();
        // The arguments must exist and hold a PlayModel with a video name, or this method throws.
        fromDevice = data.getString("fromDevice");
        final PlayModel model = (PlayModel) data.getSerializable("PlayModel_notify");
        rootView = inflater.inflate(R.layout.videopush, null);
        focusColor = hostActivity.getResources().getColor(R.color.exit_focus_color);
        unfocusColor = hostActivity.getResources().getColor(R.color.exit_unfocus_color);
        playButton = (Button) rootView.findViewById(R.id.videopush_play_button);
        titleView = (TextView) rootView.findViewById(R.id.videopush_title);
        fromView = (TextView) rootView.findViewById(R.id.videopush_device_from);
        cancelButton = (Button) rootView.findViewById(R.id.videopush_cancel_button);
        playButton.requestFocus();
        playButton.setOnClickListener(new PushPlayClickListener(this, model));
        cancelButton.setOnClickListener(new PushCancelClickListener(this));
        playButton.setOnFocusChangeListener(this);
        cancelButton.setOnFocusChangeListener(this);

        String title = model.getVideoName();
        // A 30-character title becomes its first 22 characters plus "...", 25 characters in all.
        // Titles of 22 characters or fewer are kept whole.
        String name = (title.length() > 22 ? title.substring(0, 22) + "..." : title);
        String previewName = BCConvert.bj2qj(name);
        titleView.setText(previewName);
        fromView.setText(String.format(getString(R.string.videopush_device_from), fromDevice));
        // Each button's sideways moves point back to itself, and up and down lead only to the
        // other button, so D-pad focus stays between the two buttons.
        playButton.setNextFocusDownId(cancelButton.getId());
        playButton.setNextFocusLeftId(playButton.getId());
        playButton.setNextFocusRightId(playButton.getId());
        playButton.setNextFocusUpId(playButton.getId());
        cancelButton.setNextFocusDownId(cancelButton.getId());
        cancelButton.setNextFocusRightId(cancelButton.getId());
        cancelButton.setNextFocusLeftId(cancelButton.getId());
        cancelButton.setNextFocusUpId(playButton.getId());
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logger.info("onDestroy");
        ConfigUtil.setIsPushFragShow(hostActivity, false);
        if (listener != null) {
            listener.setShowing(false);
        }

    }

    @Override
    public void onDestroyView() {
        logger.debug("onDestroyView");
        // A ScrollFocus is created for the shared static helper if none exists, before the base
        // class tears down the view.
        if (BaseActivity.pluginHelper == null) {
            BaseActivity.pluginHelper = new ScrollFocus(hostActivity);
        }
        super.onDestroyView();
    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {
        if (pluginHelper != null) {
            pluginHelper.moveFocus();
        }
        // The cast holds because this listener is set only on the play and cancel buttons.
        Button button = (Button) v;
        if (hasFocus) {
            button.setTextColor(focusColor);
        } else {
            button.setTextColor(unfocusColor);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        logger.info("onResume");
        // Posting lets the view finish layout before the play button takes focus.
        rootView.post(new PushResumeTask(this));
        ConfigUtil.setIsPushFragShow(hostActivity, true);
    }

    @Override
    public void onStop() {
        super.onStop();
        logger.info("onStop");
    }

    /** Play: the prompt closes and the pushed video plays. */
    static final class PushPlayClickListener implements View.OnClickListener {
        private final PushFragActivity page;
        private final PlayModel model;

        PushPlayClickListener(PushFragActivity page, PlayModel model) {
            this.page = page;
            this.model = model;
        }

        @Override
        public void onClick(View v) {
            Activity activity = page.hostActivity;
            // The prompt is removed before playback starts, so it is not left above the player.
            FragmentNavigator.removeFragments(activity, PushFragActivity.class.getName());
            PlayerLauncher.play(activity, model);
        }
    }

    /** Cancel: what the back key does. */
    static final class PushCancelClickListener implements View.OnClickListener {
        private final PushFragActivity page;

        PushCancelClickListener(PushFragActivity page) {
            this.page = page;
        }

        @Override
        public void onClick(View v) {
            // BACK never reaches the base class in handleKey, so the null event is never read.
            page.handleKey(KeyEvent.KEYCODE_BACK, null);
        }
    }

    /** After the prompt shows again: its play button takes the focus, and the focus frame follows. */
    static final class PushResumeTask implements Runnable {
        private final PushFragActivity page;

        PushResumeTask(PushFragActivity page) {
            this.page = page;
        }

        @Override
        public void run() {
            page.playButton.requestFocus();
            if (pluginHelper != null) {
                pluginHelper.moveFocus();
            }
        }
    }
}
