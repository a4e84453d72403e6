/*
 * A sign-out confirmation dialog: OK marks the sign-out confirmed and removes the dialog, while
 * Cancel, back and escape remove it without confirming. The choice reaches LogoutCallback as one
 * boolean, only in onDestroy, so the caller learns it when the dialog is torn down; with the
 * no-argument constructor nobody is told.
 */
package com.letv.tv.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.letv.tv.R;
import com.letv.tv.player.util.FragmentNavigator;

public class UserLogoutActivity extends BaseActivity implements View.OnFocusChangeListener {

    Button logoutOkButton;
    Button logoutCancelButton;
    /**
     * Starts false; only the OK listener sets it.
     */
    boolean logoutConfirmed = false;
    LogoutCallback logoutCallback;

    public UserLogoutActivity() {
    }

    public UserLogoutActivity(LogoutCallback logoutCallback) {
        this.logoutCallback = logoutCallback;
    }

    /**
     * Always returns true; the OK listener ignores the result.
     */
    static boolean markLogoutConfirmed(UserLogoutActivity activity) {
        activity.logoutConfirmed = true;
        return true;
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public boolean consumeKey(int keyCode, KeyEvent event) {
        // Claims up and down along with back and escape, so the base class never acts on them.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            return true;
        }
        return super.consumeKey(keyCode, event);
    }

    @Override
    public boolean handleKey(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            // Closing this way leaves logoutConfirmed false.
            FragmentNavigator.removeFragments(getActivity(), new String[] { UserLogoutActivity.class.getName() });
        } else {
            handled = super.handleKey(keyCode, event);
        }
        return handled;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View logoutDialogview = inflater.inflate(R.layout.user_logout_dialog, null);
        logoutOkButton = (Button) logoutDialogview.findViewById(R.id.logout_ok_bt);
        logoutCancelButton = (Button) logoutDialogview.findViewById(R.id.logout_cancel_bt);

        logoutOkButton.setOnClickListener(new LogoutOkListener(this));
        logoutCancelButton.setOnClickListener(new LogoutCancelListener(this));
        logoutOkButton.setOnFocusChangeListener(this);
        logoutCancelButton.setOnFocusChangeListener(this);

        return logoutDialogview;
    }

    @Override
    public void onDestroy() {
        // Reported before the base teardown, and only when a callback was given.
        if (logoutCallback != null) {
            logoutCallback.onLogoutResult(logoutConfirmed);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cancel takes focus when visible, so a select pressed right away does not sign out.
        if (!isHidden())
            logoutCancelButton.requestFocus();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (pluginHelper != null) {
            pluginHelper.moveFocus();
        }
    }

    /** Told in onDestroy whether the user confirmed the sign-out. */
    public interface LogoutCallback {
        void onLogoutResult(boolean confirmed);
    }

    /** OK: the sign-out is confirmed and the dialog closes. */
    static final class LogoutOkListener implements View.OnClickListener {
        private final UserLogoutActivity fragment;

        LogoutOkListener(UserLogoutActivity fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            // The flag is set before removal, so onDestroy reports true.
            markLogoutConfirmed(fragment);
            FragmentNavigator.removeFragments(fragment.getActivity(), new String[] { UserLogoutActivity.class.getName() });
        }
    }

    /** Cancel: the dialog closes, nothing confirmed. */
    static final class LogoutCancelListener implements View.OnClickListener {
        private final UserLogoutActivity fragment;

        LogoutCancelListener(UserLogoutActivity fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            FragmentNavigator.removeFragments(fragment.getActivity(), new String[] { UserLogoutActivity.class.getName() });
        }
    }
}
