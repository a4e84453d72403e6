package com.letv.tv.activity;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.task.TaskRunner;
import com.letv.core.utils.DeviceUtils;
import com.letv.tv.R;
import com.letv.tv.utils.LoginUtils;
import com.letv.tv.model.PlayModel;
import com.letv.tv.model.UserAccountResponse;
import com.letv.tv.player.launcher.PlayerLauncher;

import java.io.IOException;

public class ActiveEntryActivity extends BaseActivity implements AccountManagerCallback<Bundle>, View.OnClickListener, View.OnFocusChangeListener {

    ImageButton loginButton;
    ImageButton invokeButton;
    ImageView sevenDayImage;
    ImageView monthImage;
    TextView titleText;
    private boolean loggedIn;
    private View rootView;
    UserAccountResponse userAccount;
    private ActiveEntryActivity$InvokeCallBackReceive invokeReceiver;
    boolean invokeSuccess = false;
    private final Fragment fragment = null;
    boolean firstShow = true;
    final Handler handler = new EntryHandler(this);

    Context context;

    static void requestState(ActiveEntryActivity activity) {
        TaskRunner.execute(new EntryStateTask(activity));
    }

    // Greys out both offers and hides the buttons.
    static void showDisabled(ActiveEntryActivity activity) {
        if (pluginHelper != null) {
            pluginHelper.hideFocus();
        }
        activity.sevenDayImage.setBackgroundResource(R.drawable.active_7day_image_disable);
        activity.monthImage.setBackgroundResource(R.drawable.active_1mounth_image_disable);
        activity.loginButton.setVisibility(View.GONE);
        activity.invokeButton.setVisibility(View.GONE);
        activity.titleText.setLineSpacing(activity.context.getResources().getDimension(R.dimen.dimen_13_3dp), 1.0F);
        activity.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.context.getResources().getDimension(R.dimen.dimen_25sp));
        activity.titleText.setText(R.string.active_entry_disable);
    }

    static void saveAccount(ActiveEntryActivity activity) {
        (MainActivity.userAccount = new UserAccountResponse()).setLetvPoint(activity.userAccount.getLetvPoint());
        MainActivity.userAccount.setPackageType(activity.userAccount.getPackageType());
        MainActivity.userAccount.setUsername(activity.userAccount.getUsername());
        MainActivity.userAccount.setValidDate(activity.userAccount.getValidDate());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(getActivity() != null) {
            getActivity().unregisterReceiver(invokeReceiver);
        }
        logger.debug("onDestroy");
    }

    private synchronized void syncInBackground() {
        TaskRunner.execute(new EntryLoginTask(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loginButton.setOnClickListener(this);
        loginButton.setOnFocusChangeListener(this);
        invokeButton.setOnClickListener(this);
        invokeButton.setOnFocusChangeListener(this);
        invokeReceiver = new ActiveEntryActivity$InvokeCallBackReceive(this);
        IntentFilter intent = new IntentFilter("com.letv.action.activation");
        if(getActivity() != null) {
            getActivity().registerReceiver(invokeReceiver, intent);
        }
        loggedIn = LoginUtils.isLoggedIn(getActivity());
        if (!loggedIn) {
            invokeButton.setVisibility(View.GONE);
            titleText.setText(R.string.active_notice1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = inflater.inflate(R.layout.my_letv_active_entry, container, false);
        loginButton = (ImageButton) rootView.findViewById(R.id.active_entry_login);
        invokeButton = (ImageButton) rootView.findViewById(R.id.active_entry_invoke);
        sevenDayImage = (ImageView) rootView.findViewById(R.id.active_entry_image1);
        monthImage = (ImageView) rootView.findViewById(R.id.active_entry_image2);
        titleText = (TextView) rootView.findViewById(R.id.active_entry_title);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.active_entry_login:
                if (!DeviceUtils.useAppLogin()) {
                    LoginUtils.requestLogin(getActivity(), getActivity(), this);
                } else {
                    Bundle args = new Bundle();
                    args.putInt("LOGIN_FROM_KEY", 5);
                    FragmentNavigator.showFragment(this.getActivity(), this, new UserLoginActivity(handler),args);
                }
                break;
            case R.id.active_entry_invoke:
                Intent intent = new Intent();
                intent.setAction("com.letv.action.set_account");
                intent.putExtra("com.letv.extra.account_opt", 4);
                if(getActivity() != null) {
                    getActivity().sendBroadcast(intent);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        logger.debug("onResume");
        super.onResume();
        if (!isHidden()) {
            if (invokeSuccess) {
                showMessage(getString(R.string.active_invoke_ok));
                FragmentNavigator.removeFragments(getActivity(), new String[] {ActiveEntryActivity.class.getName()});
            } else {
                handler.postDelayed(new EntryResumeTask(this), 200);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        context = activity;
        super.onAttach(activity);
    }

    @Override
    public void run(AccountManagerFuture<Bundle> accountManagerFuture) {
        logger.debug("AccountManagerFuture<Bundle> result");
        Bundle bundle;
        try {
            bundle = accountManagerFuture.getResult();
            if (bundle != null) {
                showMessage(getString(R.string.active_login_ok));
                syncInBackground();
            }
        } catch (OperationCanceledException e) {
            logger.error(e.toString());
            syncInBackground();
        } catch (AuthenticatorException e) {
            logger.error(e.toString());
        } catch (IOException e) {
            logger.error(e.toString());
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if(hasFocus) {
            if(pluginHelper != null) {
                pluginHelper.refresh();
            }
        }
    }

    @Override
    public final View getContentView() {
        return null;
    }

    @Override
    public final boolean handleKey(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            Bundle args = getArguments();
            if (args != null) {
                PlayModel model = (PlayModel) args.getSerializable("PLAY_MODEL_KEY");
                if (model != null && (model.isFrom350Stream() || model.isFromLook())) {
                    if(getActivity() != null) {
                        FragmentNavigator.removeFragments(this.getActivity(), this.getClass().getName(), ActiveEntryActivity.class.getName());
                        if (!firstShow) {
                            model.setFrom350Stream(false);
                            model.setFromLook(false);
                        }
                        PlayerLauncher.play(this.getActivity(), model);
                        return true;
                    }
                }
            }
        }
        return super.handleKey(keyCode, event);
    }

    @Override
    public final boolean consumeKey(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            return true;
        }
        return super.consumeKey(keyCode, event);
    }
}
