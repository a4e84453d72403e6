/*
 * Offers a list for picking the stream quality of a title. The streams and the current one come in
 * the fragment arguments, are filtered to the enabled, playable ones the device supports, and are
 * shown with the current one selected. Clicking a row either opens the 4K page, when a 4K stream
 * cannot play on this device outside a 4K channel, or hands the pick to the target fragment
 * through onActivityResult and pops the back stack. A second path checks membership: run(), as an
 * AccountManager callback, starts StreamCodeAccountTask, whose account goes through
 * StreamCodeHandler to checkAccountValidity. There an expired account opens the purchase page and
 * a valid one removes this page.
 */
package com.letv.tv.activity;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.core.task.TaskRunner;
import com.letv.core.login.utils.LoginUtils;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.TimerUtils;
import com.letv.tv.LetvApp;
import com.letv.tv.R;
import com.letv.tv.dao.UserDAO;
import com.letv.tv.model.StreamCode;
import com.letv.tv.model.UserAccountResponse;
import com.letv.tv.player.util.FragmentNavigator;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class StreamCodeActivity extends BaseActivity implements
        AdapterView.OnItemSelectedListener,
        AdapterView.OnItemClickListener,
        AccountManagerCallback<Bundle> {

    private final Handler handler = new StreamCodeHandler(this);
    /**
     * Kept from onAttach; used to navigate and as the context of the account load.
     */
    Activity hostActivity;
    private String streamName;
    /**
     * All streams from the "streamcode" argument, before filtering.
     */
    private ArrayList<StreamCode> availableStreams;
    private boolean isTvDetail;
    private String channelCode;
    private LayoutInflater inflater;
    private View rootView;
    private ListView streamList;
    private int selectedPosition;
    private StreamCodeListAdapter streamAdapter;
    /**
     * The "tipIfCharge" argument, "0" when absent.
     */
    String chargeTip;
    UserAccountResponse userAccount;
    // inherited states from tv detail fragment
    StreamCode currentStream;

    private boolean accountChecked;
    /**
     * Rows shown; setupStreamList adds to it and prepare() empties it.
     */
    private final ArrayList<StreamCode> filteredStreams = new ArrayList<StreamCode>();

    // 会员已过期则进入购买页，否则带回当前码流并关闭本页
    static void checkAccountValidity(final StreamCodeActivity activity) {
        // With no account loaded yet, nothing happens.
        if (activity.userAccount != null) {
            if (isExpired(activity.userAccount.getValidDate())) {
                FragmentNavigator.switchFragment(activity.hostActivity, activity, new PurchasesActivity(), null);
            } else {
                final Bundle arguments = activity.getArguments();
                (arguments == null ? new Bundle() : arguments).putParcelable("currentstreamcode",
                        activity.currentStream);
                // Removes this page by its class-name tag.
                FragmentNavigator.removeFragments(activity.hostActivity,
                        new String[]{ StreamCodeActivity.class.getName() });
            }
        }
    }

    // 判断时间是否过期
    private static boolean isExpired(final String expiredDate) {
        // An empty date, or one that does not parse as yyyy-MM-dd, counts as expired; the account
        // task turns a null date into "", so it lands here too.
        if (!expiredDate.equals("")) {
            try {
                final Date date = new SimpleDateFormat("yyyy-MM-dd").parse(expiredDate);
                final Calendar pointCalendar = Calendar.getInstance();
                pointCalendar.setTime(date);
                final long nowTime = TimerUtils.getCurrentTimer();
                final Calendar nowCalendar = Calendar.getInstance();
                nowCalendar.setTimeInMillis(nowTime);
                // The date parses to midnight at the start of that day in the default time zone,
                // so a date equal to today is before the current time and counts as expired.
                return pointCalendar.before(nowCalendar);
            } catch (final ParseException e) {
            }
        }
        return true;
    }

    private void setupStreamList() {
        streamList.setClickable(true);
        streamList.setOnItemSelectedListener(this);
        streamList.setOnItemClickListener(this);

        // Without streams in the arguments the list stays empty.
        if (availableStreams != null) {
            final int N = availableStreams.size();
            final boolean is3DEnable = DevicesUtils.isSupport3D();
            final boolean isDolbyEnable = DevicesUtils.isSupportDB();
            // 只保留启用、可播放且设备支持的码流
            for (int i = 0; i < N; i++) {
                final StreamCode code = availableStreams.get(i);
                // Enabled and CanPlay must both be exactly "1".
                if (!code.getEnabled().equals("1") ||
                        !code.getCanPlay().equals("1")) {
                    continue;
                }
                // Codes are matched case-insensitively as substrings: without 3D support any code
                // containing "3d" is left out, and when isSupportDB is false any containing "_db",
                // e.g. "1080p_DB".
                if (!is3DEnable && code.getCode().toLowerCase().indexOf("3d") != -1) {
                    continue;
                }
                if (!isDolbyEnable && code.getCode().toLowerCase().indexOf("_db") != -1) {
                    continue;
                }
                filteredStreams.add(code);
            }
        }

        // The adapter keeps filteredStreams itself, not a copy.
        streamAdapter = new StreamCodeListAdapter(this, filteredStreams);
        streamList.setAdapter(streamAdapter);
        streamList.requestFocus();

        if (filteredStreams == null || filteredStreams.isEmpty()) {
            return;
        }
        for (int i = 0; i < filteredStreams.size(); i++) {
            // The current stream is found with StreamCode.equals; with no match the list keeps its
            // default selection, and with one, setSelectionFromTop puts that row 2 px below the
            // top.
            if (filteredStreams.get(i).equals(currentStream)) {
                Log.i("StreamCodeActivity", "setSelection = " + i);
                streamList.setSelection(i);
                streamList.setSelectionFromTop(i, 2);
                break;
            }
        }
    }
    @Override
    public final View getContentView() {
        return null;
    }

    private void requestAccount() {
        TaskRunner.execute(new StreamCodeAccountTask(this));
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // parse arguments
        final Bundle bundle = getArguments();
        // The arguments must be present; after reading they are cleared, so the Bundle later
        // handed back holds only what onItemClick puts in it.
        this.streamName = bundle.getString("name");
        this.availableStreams = bundle.getParcelableArrayList("streamcode");
        this.currentStream = (StreamCode) bundle.getParcelable("currentstreamcode");
        this.chargeTip = bundle.getString("tipIfCharge", "0");
        this.isTvDetail = bundle.getBoolean("isTvdetail", false);
        this.channelCode = bundle.getString("channelcode", null);
        bundle.clear();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        this.inflater = inflater;

        rootView = inflater.inflate(R.layout.streamcode_main_list, null);
        streamList = (ListView) rootView.findViewById(R.id.listview);
        final TextView textView = (TextView) rootView.findViewById(R.id.my_letv_header_title);
        // From a detail page the title is the name plus a fixed suffix; otherwise it is the stream
        // title string, the name and a fixed suffix.
        if (isTvDetail) {
            textView.setText(streamName + " > " + "清晰度选择");
        } else {
            textView.setText(getString(R.string.streamcode_title) + " "
                    + streamName + "设置");
        }
        setupStreamList();

        return rootView;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view,
                            final int position, final long id) {
        currentStream = (StreamCode) streamAdapter.getItem(position);
        // Example: a null channel or one not "4K" in any case, a picked code "4k" in any case and
        // no 4K support open the 4K page; in a 4K channel the pick always goes back.
        if (((channelCode != null && !channelCode.equalsIgnoreCase("4K")) || channelCode == null) && currentStream.getCode().equalsIgnoreCase("4k") && !DevicesUtils.isSupport4K()) {
            final Letv4kActivity letv4kFragment = new Letv4kActivity();
            FragmentNavigator.switchFragment(getActivity(), this, letv4kFragment, null);
        } else {
            Bundle arg = getArguments();
            if (arg == null) {
                arg = new Bundle();
            }
            currentStream.toString();
            // The pick goes back under the same "currentstreamcode" key it arrived under.
            arg.putParcelable("currentstreamcode", currentStream);
            if (getTargetFragment() != null) {
                // The result code is the layout id R.layout.tv_detai_main_jump, which the target
                // fragment's onActivityResult has to match.
                getTargetFragment().onActivityResult(getTargetRequestCode(), R.layout.tv_detai_main_jump,
                        new Intent().putExtras(arg));
            }
            // The back stack is popped whether or not a target fragment is set.
            getActivity().getFragmentManager().popBackStack();
        }
    }

    @Override
    public void onItemSelected(final AdapterView<?> adapterView, final View childView,
                               final int position, final long id) {
        if (pluginHelper != null) {
            // The position is recorded only when pluginHelper is set, and the focus frame moves
            // over the row.
            this.selectedPosition = position;
            final Rect rect = new Rect();
            childView.getGlobalVisibleRect(rect);
            pluginHelper.moveFocusBySelf(rect.left, rect.top, rect.width(), rect.height());
        }
    }

    @Override
    public void onNothingSelected(final AdapterView<?> adapterView) {
    }

    @Override
    public void run(final AccountManagerFuture<Bundle> accountManagerFuture) {
        // A result, or a cancel, reloads the account; authenticator and I/O errors are only
        // logged.
        try {
            if (accountManagerFuture.getResult() != null) {
                requestAccount();
            }
        } catch (final OperationCanceledException e) {
            requestAccount();
        } catch (final AuthenticatorException e) {
            logger.error(e.toString());
        } catch (final IOException e) {
            logger.error(e.toString());
        }
    }

    public final void syncInBackground() {
        // Only marks that an account has loaded; the account task calls it before sending its
        // message.
        accountChecked = true;
    }

    /** A fresh pick: the streams shown before are dropped, as the list is built again. */
    public final void prepare() {
        filteredStreams.clear();
        accountChecked = false;
    }

    /** The streams to pick from, the current one selected, a charged one with the members' tip. */
    static final class StreamCodeListAdapter extends BaseAdapter {
        private final StreamCodeActivity page;
        private final ArrayList<StreamCode> streams;

        StreamCodeListAdapter(StreamCodeActivity page, ArrayList<StreamCode> streams) {
            this.page = page;
            this.streams = streams;
        }

        @Override
        public int getCount() {
            return streams.size();
        }

        @Override
        public Object getItem(int position) {
            return streams.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when given; the root of setting_option_item must be a TextView
            // for this cast.
            TextView view = (TextView) (convertView != null ? convertView
                    : page.inflater.inflate(R.layout.setting_option_item, parent, false));
            StreamCode code = streams.get(position);
            // "1" in the arguments' tipIfCharge asks for the tip on charged streams.
            boolean tip = "1".equals(page.chargeTip) && "1".equals(code.getIfCharge());
            view.setText(tip ? code.getName() + " " + page.getString(R.string.charge_text) : code.getName());
            // The current stream is drawn selected, compared with equals.
            view.setSelected(code.equals(page.currentStream));
            return view;
        }
    }

    /** Takes the loaded account: the pick is kept, or the purchase page opens when it has expired. */
    static final class StreamCodeHandler extends Handler {
        static final int ACCOUNT = 1;
        private final WeakReference<StreamCodeActivity> page;

        StreamCodeHandler(StreamCodeActivity page) {
            this.page = new WeakReference<StreamCodeActivity>(page);
        }

        @Override
        public void handleMessage(Message msg) {
            StreamCodeActivity page = this.page.get();
            // Other message codes, and messages for a page that is gone or detached, are ignored.
            if (page != null && msg.what == ACCOUNT && page.getActivity() != null) {
                page.userAccount = (UserAccountResponse) msg.obj;
                checkAccountValidity(page);
            }
        }
    }

    /** Loads the signed-in user's account (UserDAO) off the main thread. */
    static final class StreamCodeAccountTask implements Runnable {
        private final StreamCodeActivity page;

        StreamCodeAccountTask(StreamCodeActivity page) {
            this.page = page;
        }

        @Override
        public void run() {
            try {
                UserAccountResponse account = new UserDAO(page.hostActivity).getUserAccountInfo(LoginUtils.getUserName(),
                        LoginUtils.getLoginTime(), LetvApp.getPricePackageType(page.hostActivity));
                // A null valid date becomes "", which isExpired treats as expired, so such an
                // account leads to the purchase page.
                if (account.getValidDate() == null) {
                    account.setValidDate("");
                }
                // The flag is set before the message is sent.
                page.syncInBackground();
                page.handler.obtainMessage(StreamCodeHandler.ACCOUNT, account).sendToTarget();
            } catch (Exception e) {
                page.logger.error(e.toString());
            }
        }
    }
}
