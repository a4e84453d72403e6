package com.letv.tv.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.core.task.TaskRunner;
import com.letv.core.utils.DeviceUtils;
import com.letv.tv.R;
import com.letv.tv.utils.LoginUtils;
import com.letv.tv.model.UserAccountResponse;
import com.letv.tv2.plugin.widget.FocusRectListener;

public class MyLoginAccountActivity extends BaseActivity implements AdapterView.OnItemClickListener,AdapterView.OnItemSelectedListener,FocusRectListener {

    LayoutInflater inflater;
    private View rootView;
    private TextView titleView;
    ListView listView;
    private MyLoginAccountActivity$LoginReceiver loginReceiver;

    final Handler handler = new AccountHandler(this);

    UserAccountResponse accountInfo;

    @Override
    public final View getContentView() {
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list is set up here because onCreateView has already found listView.
        AccountItemAdapter adapter = new AccountItemAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemSelectedListener(this);
        listView.setOnItemClickListener(this);
        listView.requestFocus();
        getActivity();
        sendUpdateMessage();
        // Account details load in the background; sendUpdateMessage fills the rows before that
        // with what is already available.
        TaskRunner.execute(new AccountInfoTask(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.my_letv_account_info_page, container, false);
        titleView = (TextView) rootView.findViewById(R.id.my_letv_header_title);
        titleView.setText(getString(R.string.account_account_setting));
        listView = (ListView) rootView.findViewById(R.id.my_letv_list);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.letv.tv.LoginBrodcastReceive");
        loginReceiver = new MyLoginAccountActivity$LoginReceiver(this);
        // Registration is skipped without a host activity; onDestroy makes the same check before
        // unregistering.
        if (this.getActivity()!=null) {
            this.getActivity().registerReceiver(loginReceiver, filter);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Any failure while unregistering is caught so super.onDestroy still runs.
        try {
            if (getActivity()!=null) {
                getActivity().unregisterReceiver(loginReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows 0 to 3 have no click action; rows 6 and 7 both go to the account switch or logout
        // flow.
        switch (position) {
            case 4:
                FragmentNavigator.showFragment(getActivity(), this, new ChargeHistoryActivity());
                break;
            case 5:
                FragmentNavigator.showFragment(getActivity(), this, new ConsumeHistoryActivity());
                break;
            case 6:
                syncInBackground();
                break;
                case 7:
                    syncInBackground();
                    break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    	if (pluginHelper != null) {
    		pluginHelper.hide();
    	}
    }

  @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            boolean login = LoginUtils.isLogin(getActivity());
            // If the user logged out while away, this page removes itself instead of showing stale
            // account data.
            if (!login)
                FragmentNavigator.removeFragments(getActivity(), new String[] { MyLoginAccountActivity.class.getName() });
            listView.requestFocus();
        }
    }

    private void syncInBackground() {
        // First-party devices close this page and open the system account guide; third-party
        // devices open the in-app logout page with a callback.
        if (!DeviceUtils.isThirdPartyDevice()) {
            FragmentNavigator.removeFragments(getActivity(), new String[] { MyLoginAccountActivity.class.getName() });
            Intent intentBind = new Intent(Intent.ACTION_MAIN);
            intentBind.setClassName("com.letv.t2.account", "com.letv.t2.account.activity.AccountGuideActivity");
            intentBind.putExtra("from", "com.letv.tv");
            startActivity(intentBind);
        } else {
            FragmentNavigator.showFragment(getActivity(), new UserLogoutActivity(new LogoutCallback2(this)));
            setTargetFragment(this, 1001);
        }
    }

    @Override
    public final void onScrollChanged(View child, int oldleft, int oldtop, int left, int top) {
    }

}
