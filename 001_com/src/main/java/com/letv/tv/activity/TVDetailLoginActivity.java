/*
 * Shows a login prompt over a TV detail page with two buttons, sign in and purchase. Their actions
 * are delegated to a LoginPresenter, which the constructor receives together with the host
 * Activity, the calling fragment and an account callback. Back and Escape are consumed and close
 * only this page. The presenter is released when the view is destroyed. The focus colours are read
 * from resources in onCreate and swapped as each button gains or loses focus.
 */
package com.letv.tv.activity;

import android.accounts.AccountManagerCallback;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.letv.tv.R;
import com.letv.tv.player.util.FragmentNavigator;

/**
 * 电视剧详情页登录Activity
 */
public class TVDetailLoginActivity extends BaseActivity implements View.OnFocusChangeListener {
    /**
     * Receives both button actions and is released in onDestroyView.
     */
    private final LoginPresenter loginPresenter;
    final AccountManagerCallback<Bundle> accountCallback;
    final Activity hostActivity;
    final Fragment hostFragment;
    /**
     * Both colours stay 0 when onCreate runs without an Activity. In that case focus changes set
     * the text colour to 0.
     */
    private int focusedColor = 0;
    private int unfocusedColor = 0;
    Button purchasesButton;
    private Button loginButton;

    public TVDetailLoginActivity(LoginPresenter loginPresenter, Activity activity, Fragment fragment, AccountManagerCallback<Bundle> accountCallback) {
        this.loginPresenter = loginPresenter;
        this.hostActivity = activity;
        this.hostFragment = fragment;
        this.accountCallback = accountCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() != null) {
            focusedColor = getActivity().getResources().getColor(R.color.exit_focus_color);
            unfocusedColor = getActivity().getResources().getColor(R.color.exit_unfocus_color);
        }
    }

    @Override
    public final boolean consumeKey(int keyCode, KeyEvent keyEvent) {
        // Reports Back and Escape as consumed; all other keys go to the base class.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_ESCAPE))
            return true;
        return super.consumeKey(keyCode, keyEvent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tv_detail_login, null);
        this.loginButton = (Button) rootView.findViewById(R.id.tv_detail_login_button);
        this.purchasesButton = (Button) rootView.findViewById(R.id.tv_detail_purchases_button);
        this.loginButton.setOnClickListener(new LoginClickListener(this));
        this.purchasesButton.setOnClickListener(new PurchasesClickListener(this));
        this.loginButton.setOnFocusChangeListener(this);
        this.purchasesButton.setOnFocusChangeListener(this);

        return rootView;
    }

    @Override
    public final boolean handleKey(int keyCode, KeyEvent keyEvent) {
        boolean result = true;
        if ((keyCode != KeyEvent.KEYCODE_BACK) && (keyCode != KeyEvent.KEYCODE_ESCAPE)) {
            result = super.handleKey(keyCode, keyEvent);
        } else {
            // Back or Escape removes only this page, by class name, and the method returns true.
            FragmentNavigator.removeFragments(getActivity(), new String[]{TVDetailLoginActivity.class.getName()});
        }

        return result;
    }

    @Override
    public final View getContentView() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The presenter is released every time the view is destroyed.
        this.loginPresenter.release();
    }

    @Override
    public void onFocusChange(View v, boolean focused) {
        // Both buttons share this listener and v is always one of them, so the cast holds.
        Button button = (Button) v;
        if (focused) {
            button.setTextColor(focusedColor);
            return;
        }
        button.setTextColor(unfocusedColor);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Posted on the button's queue to run 200 ms after each resume. LoginFocusTask then gives
        // the focus to the purchase button.
        purchasesButton.postDelayed(new LoginFocusTask(this), 200L);
    }

    /** What the window's two buttons hand on to: sign-in, purchase; released with the window's views. */
    public interface LoginPresenter {
        /**
         * Called with the host Activity and the account callback that receives the sign-in result.
         */
        void login(Activity activity, AccountManagerCallback<Bundle> callback);

        /**
         * Called with the host Activity and the detail fragment.
         */
        void purchase(Activity activity, Fragment fragment);

        void release();
    }

    /** Sign-in: the presenter starts it; the account callback hears the result. */
    static final class LoginClickListener implements View.OnClickListener {
        private final TVDetailLoginActivity page;

        LoginClickListener(TVDetailLoginActivity page) {
            this.page = page;
        }

        @Override
        public void onClick(View v) {
            page.loginPresenter.login(page.hostActivity, page.accountCallback);
        }
    }

    /** Purchase: the presenter opens it over the detail page. */
    static final class PurchasesClickListener implements View.OnClickListener {
        private final TVDetailLoginActivity page;

        PurchasesClickListener(TVDetailLoginActivity page) {
            this.page = page;
        }

        @Override
        public void onClick(View v) {
            page.loginPresenter.purchase(page.hostActivity, page.hostFragment);
        }
    }

    /** The purchase button takes the focus once the window shows. */
    static final class LoginFocusTask implements Runnable {
        private final TVDetailLoginActivity page;

        LoginFocusTask(TVDetailLoginActivity page) {
            this.page = page;
        }

        @Override
        public void run() {
            page.purchasesButton.requestFocus();
        }
    }
}
