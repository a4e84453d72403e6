/*
 * Runs the account page for a signed-in user: a fixed list of eight rows, where the first four
 * show the account's name, package, valid date and points. onActivityCreated sets up the list and
 * starts AccountInfoTask, which fetches the account off the main thread and posts either the
 * account or the failure to AccountHandler. The handler stores the account and redraws the rows.
 * The page removes itself from the fragment stack when onResume finds the user signed out, or when
 * a login broadcast finds the user signed in. The switch and sign-out rows either hand over to an
 * external account app or open the logout page, whose callback signs out and closes this page.
 */
package com.letv.tv.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.core.task.TaskRunner;
import com.letv.core.utils.DeviceUtils;
import com.letv.tv.LetvApp;
import com.letv.tv.R;
import com.letv.tv.dao.UserDAO;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv.utils.LoginUtils;
import com.letv.tv.model.UserAccountResponse;
import com.letv.tv2.plugin.widget.FocusRectListener;

import java.lang.ref.WeakReference;

public class MyLoginAccountActivity extends BaseActivity implements AdapterView.OnItemClickListener,AdapterView.OnItemSelectedListener,FocusRectListener {

    LayoutInflater inflater;
    private View rootView;
    private TextView titleView;
    ListView listView;
    private LoginReceiver loginReceiver;

    /**
     * The Handler is bound to the creating thread's looper; AccountHandler holds this page only
     * weakly.
     */
    final Handler handler = new AccountHandler(this);

    /**
     * Null until AccountHandler delivers the fetched account, and until then the adapter shows
     * blank values.
     */
    UserAccountResponse accountInfo;

    @Override
    public final View getContentView() {
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // listView was found in onCreateView, which runs before this.
        AccountItemAdapter adapter = new AccountItemAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemSelectedListener(this);
        listView.setOnItemClickListener(this);
        listView.requestFocus();
        getActivity();
        sendUpdateMessage();
        // The fetch starts after the adapter is set, so the handler's redraw finds an adapter on
        // the list.
        TaskRunner.execute(new AccountInfoTask(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.my_letv_account_info_page, container, false);
        titleView = (TextView) rootView.findViewById(R.id.my_letv_header_title);
        titleView.setText(getString(R.string.account_account_setting));
        listView = (ListView) rootView.findViewById(R.id.my_letv_list);
        // The receiver is registered only when the fragment is attached. onDestroy unregisters it
        // under the same check and swallows the exception if it was never registered.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.letv.tv.LoginBrodcastReceive");
        loginReceiver = new LoginReceiver(this);
        if (this.getActivity()!=null) {
            this.getActivity().registerReceiver(loginReceiver, filter);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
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
        // Positions follow AccountItemAdapter's ROWS. 4 and 5 open the top-up and purchase
        // records, while 6 (switch account) and 7 (sign out) both go through syncInBackground.
        // Clicks on rows 0 to 3 do nothing.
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
    	// The plugin's focus frame is hidden here rather than moved onto the row.
    	if (pluginHelper != null) {
    		pluginHelper.hideFocus();
    	}
    }

  @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // A signed-out user cannot stay on this page, so the page removes itself.
        if (!isHidden()) {
            boolean login = LoginUtils.isLogin(getActivity());
            if (!login)
                FragmentNavigator.removeFragments(getActivity(), new String[] { MyLoginAccountActivity.class.getName() });
            listView.requestFocus();
        }
    }

    private void syncInBackground() {
        // On supported devices, this page closes and hands over to the external account guide
        // activity, with this package named as the caller. Otherwise the in-app logout page opens,
        // with a callback that closes this page once the sign-out is confirmed.
        if (DeviceUtils.isSupported()) {
            FragmentNavigator.removeFragments(getActivity(), new String[] { MyLoginAccountActivity.class.getName() });
            Intent intentBind = new Intent(Intent.ACTION_MAIN);
            intentBind.setClassName("com.letv.t2.account", "com.letv.t2.account.activity.AccountGuideActivity");
            intentBind.putExtra("from", "com.letv.tv");
            startActivity(intentBind);
        } else {
            FragmentNavigator.showFragment(getActivity(), this, new UserLogoutActivity(new LogoutCallback2(this)));
            setTargetFragment(this, 1001);
        }
    }

    @Override
    public final void onFocusRectChanged(View child, int left, int top, int width, int height) {
    }

    static final class LoginReceiver extends BroadcastReceiver {
        final MyLoginAccountActivity activity;

        public LoginReceiver(MyLoginAccountActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A login broadcast while signed in removes this page. An error from the removal is
            // printed and otherwise ignored.
            if (action.equals("com.letv.tv.LoginBrodcastReceive")) {
                if (this.activity.getActivity()!=null) {
                    boolean login = LoginUtils.isLogin(context);
                    if (login) {
                        try {
                            FragmentNavigator.removeFragments(this.activity.getActivity(), new String[] { MyLoginAccountActivity.class.getName() });
                            activity.logger.debug("ACTION_LETV_LOGIN");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * The rows: the account's name, membership, its end and its points, then the top-up and
     * purchase records, switching the account and signing out.
     */
    static final class AccountItemAdapter extends BaseAdapter {
        /**
         * This order fixes the click positions in onItemClick. The first four strings each take
         * one format argument, the account value; the rest are plain titles.
         */
        private static final int[] ROWS = { R.string.account_row_name, R.string.account_row_package,
                R.string.account_row_valid_date, R.string.account_row_point, R.string.chargehistory_title,
                R.string.consume_title, R.string.account_row_switch, R.string.logout };
        private final MyLoginAccountActivity page;

        AccountItemAdapter(MyLoginAccountActivity page) {
            this.page = page;
        }

        @Override
        public int getCount() {
            return ROWS.length;
        }

        @Override
        public Object getItem(int position) {
            return ROWS[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is reused when given; every row is a simple one-line text view.
            TextView row = (TextView) (convertView != null ? convertView
                    : page.inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
            UserAccountResponse account = page.accountInfo;
            String value = null;
            if (account != null) {
                switch (position) {
                    case 0:
                        value = account.getUsername();
                        break;
                    case 1:
                        value = account.getPackageType();
                        break;
                    case 2:
                        value = account.getValidDate();
                        break;
                    case 3:
                        value = String.valueOf(account.getLetvPoint());
                        break;
                }
            }
            // For example, row 3 with 120 points formats the points string with "120". Before the
            // account arrives, rows 0 to 3 are formatted with an empty string.
            row.setText(position <= 3 ? page.getString(ROWS[position], value == null ? "" : value) : page.getString(ROWS[position]));
            return row;
        }
    }

    /** Takes the task's answer on the main thread: the account to show, or the failure to tell. */
    static final class AccountHandler extends Handler {
        static final int ACCOUNT = 1;
        static final int FAILED = 2;
        private final WeakReference<MyLoginAccountActivity> page;

        AccountHandler(MyLoginAccountActivity page) {
            this.page = new WeakReference<MyLoginAccountActivity>(page);
        }

        @Override
        public void handleMessage(Message msg) {
            MyLoginAccountActivity page = this.page.get();
            if (page == null || page.getActivity() == null) {
                return;
            }
            if (msg.what == ACCOUNT) {
                // ACCOUNT carries the fetched account as the message object. FAILED carries the
                // exception, which goes to reportError together with this handler.
                page.accountInfo = (UserAccountResponse) msg.obj;
                ((BaseAdapter) page.listView.getAdapter()).notifyDataSetChanged();
            } else if (msg.what == FAILED) {
                reportError(page.getActivity(), this, (Exception) msg.obj);
            }
        }
    }

    /** Fetches the signed-in user's account (UserDAO) off the main thread. */
    static final class AccountInfoTask implements Runnable {
        private final MyLoginAccountActivity page;
        private final Context context;

        AccountInfoTask(MyLoginAccountActivity page) {
            this.page = page;
            // The context is captured when the task is built in onActivityCreated, not when it
            // runs.
            this.context = page.getActivity();
        }

        @Override
        public void run() {
            try {
                // Any exception from the fetch is sent to the handler as FAILED, and the result
                // travels as the message object either way.
                UserAccountResponse account = new UserDAO(context).getUserAccountInfo(LoginUtils.getUsername(context),
                        LoginUtils.getLoginTime(context), LetvApp.getPricePackageType(context));
                page.handler.obtainMessage(AccountHandler.ACCOUNT, account).sendToTarget();
            } catch (Exception e) {
                page.handler.obtainMessage(AccountHandler.FAILED, e).sendToTarget();
            }
        }
    }

    /** When the sign-out is confirmed, the account page closes. */
    static final class LogoutCallback2 implements UserLogoutActivity.LogoutCallback {
        private final MyLoginAccountActivity page;

        LogoutCallback2(MyLoginAccountActivity page) {
            this.page = page;
        }

        @Override
        public void onLogoutResult(boolean confirmed) {
            // Cancelling the logout page changes nothing, and a page that has already left its
            // activity does not sign out here.
            if (confirmed && page.getActivity() != null) {
                LoginUtils.loginOut(page.getActivity());
                FragmentNavigator.removeFragments(page.getActivity(), new String[] { MyLoginAccountActivity.class.getName() });
            }
        }
    }
}
