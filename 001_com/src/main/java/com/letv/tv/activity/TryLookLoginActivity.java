/*
 * Shows a page after a free trial, offering a signed-in member the full video or a purchase. The
 * constructor takes the host Activity, the calling fragment, the account response and the
 * PlayModel. onActivityCreated appends the user's display name and the account's valid date to
 * their labels, or hides both labels when no account or Activity was given. Play, Back and Escape
 * all go through syncInBackground, which removes this page and the purchase page and launches
 * playback with the trial flags cleared. Buy removes only this page.
 */
package com.letv.tv.activity;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.letv.tv.R;
import com.letv.tv.model.PlayModel;
import com.letv.tv.model.UserAccountResponse;
import com.letv.tv.player.launch.PlayerLauncher;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.core.login.utils.LoginUtils;

/**
 * 免费试看登录Activity
 */
public class TryLookLoginActivity extends BaseActivity implements View.OnFocusChangeListener {
    private UserAccountResponse userAccount;
    private TextView accountText;
    private TextView dateText;
    private Button purchaseButton;
    /**
     * Both colours stay 0 if onCreate runs without an Activity.
     */
    private int focusedColor = 0;
    private int unfocusedColor = 0;
    private final Fragment hostFragment;
    final Activity hostActivity;
    private PlayModel playModel;
    Button playButton;

    /**
     * 构造函数
     */
    public TryLookLoginActivity(Activity activity, Fragment fragment, UserAccountResponse userAccountResponse, PlayModel playModel) {
        this.hostActivity = activity;
        this.hostFragment = fragment;
        this.userAccount = userAccountResponse;
        this.playModel = playModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() != null) {
            this.focusedColor = getActivity().getResources().getColor(R.color.exit_focus_color);
            this.unfocusedColor = getActivity().getResources().getColor(R.color.exit_unfocus_color);
        }
    }

    @Override
    public final boolean consumeKey(int keyCode, KeyEvent keyEvent) {
        // Reports Back and Escape as consumed, so they reach handleKey; all other keys go to the
        // base class.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_ESCAPE))
            return true;
        return super.consumeKey(keyCode, keyEvent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.try_look_login, null);

        playButton = (Button) rootView.findViewById(R.id.try_look_play_button);
        purchaseButton = (Button) rootView.findViewById(R.id.try_look_purchase);
        accountText = (TextView) rootView.findViewById(R.id.try_look_account);
        dateText = (TextView) rootView.findViewById(R.id.try_look_date);

        playButton.setOnClickListener(new PlayClickListener(this));
        purchaseButton.setOnClickListener(new PurchaseClickListener(this));

        purchaseButton.setOnFocusChangeListener(this);
        playButton.setOnFocusChangeListener(this);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A missing account or Activity hides both labels instead of showing partial data.
        if ((userAccount == null) || (hostActivity == null)) {
            accountText.setVisibility(View.GONE);
            dateText.setVisibility(View.GONE);
            return;
        }
        // append keeps each label's existing text as a prefix, so the layout's own text stays in
        // front of the name and the date.
        accountText.append(LoginUtils.getShowName());
        dateText.append(userAccount.getValidDate());
    }

    @Override
    public final boolean handleKey(int keyCode, KeyEvent keyEvent) {
        boolean result;
        if ((keyCode != KeyEvent.KEYCODE_BACK) && (keyCode != KeyEvent.KEYCODE_ESCAPE)) {
            result = super.handleKey(keyCode, keyEvent);
        } else {
            // Back and Escape start full playback rather than only closing the page, and the key
            // is reported as handled.
            syncInBackground();
            result = true;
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
    }

    @Override
    public void onFocusChange(View v, boolean focused) {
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

    /**
     * Removes this page and PurchasesActivity by class name, clears the 350-stream and trial
     * flags, then launches the player. Nothing happens without a host Activity.
     */
    final void syncInBackground() {
        if (hostActivity != null) {
            String[] parms = new String[]{getClass().getName(), PurchasesActivity.class.getName()};
            FragmentNavigator.removeFragments(hostActivity, parms);
            // The flags are changed in place on the PlayModel passed to the constructor, so the
            // caller's object also sees them cleared.
            playModel.setFrom350Stream(false);
            playModel.setFromLook(false);
            PlayerLauncher.play(hostActivity, playModel);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The focus moves to the play button 200 ms after each resume.
        playButton.postDelayed(new TryLookFocusTask(this), 200L);
    }

    /** Play: the member plays the whole video (syncInBackground). */
    static final class PlayClickListener implements View.OnClickListener {
        private final TryLookLoginActivity page;

        PlayClickListener(TryLookLoginActivity page) {
            this.page = page;
        }

        @Override
        public void onClick(View v) {
            page.syncInBackground();
        }
    }

    /** Buy: this page closes and the purchase page under it shows again. */
    static final class PurchaseClickListener implements View.OnClickListener {
        private final TryLookLoginActivity page;

        PurchaseClickListener(TryLookLoginActivity page) {
            this.page = page;
        }

        @Override
        public void onClick(View v) {
            if (page.hostActivity != null) {
                FragmentNavigator.removeFragments(page.hostActivity, TryLookLoginActivity.class.getName());
            }
        }
    }

    /** Gives the play button the focus once the page is laid out. */
    static final class TryLookFocusTask implements Runnable {
        private final TryLookLoginActivity page;

        TryLookFocusTask(TryLookLoginActivity page) {
            this.page = page;
        }

        @Override
        public void run() {
            // Focus is requested first; afterwards the plugin helper, when set, moves the focus
            // frame onto the play button.
            page.playButton.requestFocus();
            if (pluginHelper != null) {
                pluginHelper.moveFocus();
            }
        }
    }
}
