/*
 * Lets the user pick a stream clarity for playback and stores the choice. onCreate reads the
 * stored clarity from preferences, falling back to a default 720p entry. onCreateView inflates the
 * layout and starts StreamCodeLoadTask on a background runner, which fills streamCodes,
 * availableStreamCodes and userAccount and then posts LOADED to the handler. The handler binds
 * StreamCodeSettingAdapter to the GreatWall view on the main thread. A click on a row sets
 * currentStreamCode and calls applyStreamCode, which either opens the purchase page or saves the
 * choice and closes this page.
 */
package com.letv.tv.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.core.login.utils.LoginUtils;
import com.letv.core.task.TaskRunner;
import com.letv.core.utils.PrefsUtils;
import com.letv.core.utils.ResourceReleaser;
import com.letv.tv.LetvApp;
import com.letv.tv.R;
import com.letv.tv.dao.SettingDAO;
import com.letv.tv.dao.UserDAO;
import com.letv.tv.model.StreamCode;
import com.letv.tv.model.UserAccountResponse;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv2.plugin.widget.FocusRectListener;
import com.letv.tv2.plugin.widget.GreatWall;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 码流设置Activity
 */
public class StreamCodeSettingActivity extends BaseActivity implements FocusRectListener {

    /**
     * Set by StreamCodeLoadTask before LOADED is posted. Its valid date is never null there: it is
     * empty when unknown, so isExpired can always read it.
     */
    UserAccountResponse userAccount;
    SharedPreferences preferences;

    GreatWall greatWall;

    Activity hostActivity;

    protected ArrayList<StreamCode> streamCodes;
    protected ArrayList<StreamCode> availableStreamCodes;

    private LayoutInflater inflater;

    private View rootView;

    /**
     * The selected clarity. It is restored from preferences in onCreate, replaced by the clicked
     * row, and compared with equals in the adapter to mark the selected row.
     */
    StreamCode currentStreamCode;

    /**
     * Created with the page and fed from the background load task. It holds the page only through
     * a WeakReference, so a queued message keeps no strong reference to the page.
     */
    Handler handler = new StreamCodeHandler(this);

    /**
     * 账户已过期时打开购买页，否则保存当前码流并关闭本页
     */
    static void applyStreamCode(StreamCodeSettingActivity activity) {
        // An empty or unparsable valid date counts as expired. A user without account data is
        // therefore sent to PurchasesActivity, and the clarity is not saved.
        if (isExpired(activity.userAccount.getValidDate())) {
            FragmentNavigator.switchFragment(activity.hostActivity, activity, new PurchasesActivity(), null);
        } else {
            Bundle arguments = activity.getArguments();
            if (arguments == null) {
                arguments = new Bundle();
            }
            arguments.putParcelable("currentstreamcode", activity.currentStreamCode);
            // Stored in the StreamCode's toString form under "clarity", the same key and form that
            // onCreate reads back with StreamCode.parse. commit writes synchronously before the
            // page is removed.
            activity.preferences.edit().putString("clarity", activity.currentStreamCode.toString()).commit();
            // Closes this page by its class name once the choice is stored.
            FragmentNavigator.removeFragments(activity.hostActivity, new String[]{StreamCodeSettingActivity.class.getName()});
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Kept for the DAOs in the load task and for the FragmentNavigator calls, both of which
        // take the host Activity.
        this.hostActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments();

        // The preferences helper is initialised with the host Activity before the preferences are
        // read, so onAttach must have run before this point.
        PrefsUtils.init(hostActivity);
        preferences = PrefsUtils.getPreferences(null);

        // Fallback used when nothing is stored yet: a 720p entry marked enabled, playable,
        // downloadable and charged. Only its string form is used, as the default value for the
        // preference lookup.
        StreamCode defStreamCode = new StreamCode();
        defStreamCode.setName("超清");
        defStreamCode.setCode("720p");
        defStreamCode.setEnabled("1");
        defStreamCode.setCanDown("1");
        defStreamCode.setCanPlay("1");
        defStreamCode.setIfCharge("1");

        String defCode = defStreamCode.toString();
        String s = preferences.getString("clarity", defCode);
        // If the lookup yields null, currentStreamCode stays null and no row is shown as selected.
        if (s != null) {
            currentStreamCode = StreamCode.parse(s);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.streamcode_main, null);

        // Runs the loading off the main thread. The adapter is attached later by the handler, so
        // the list stays empty until LOADED arrives.
        TaskRunner.execute(new StreamCodeLoadTask(this));

        greatWall = (GreatWall) rootView.findViewById(R.id.greatwall);

        TextView title = (TextView) rootView.findViewById(R.id.my_letv_header_title);
        title.setText(getString(R.string.streamcode_title2));

        // GreatWall reports each move of its focus rectangle back to onFocusRectChanged.
        greatWall.setFocusListener(this);
        return rootView;
    }

    @Override
    public final View getContentView() {
        return null;
    }

    @Override
    public final void onFocusRectChanged(View view, int left, int top, int width, int height) {
        // Passes the focus rectangle to the plugin helper so the focus frame follows the focused
        // row. Nothing happens when no helper is set.
        if (pluginHelper != null)
            pluginHelper.moveFocusBySelf(left, top, width, height);
    }

    /**
     * Parses the date as yyyy-MM-dd, which gives midnight of that day in the default time zone,
     * and reports expired when that instant is before the current time from ResourceReleaser. An
     * empty string or a ParseException leaves the result true. Example: a valid date equal to
     * today counts as expired as soon as today's midnight has passed.
     */
    private static boolean isExpired(String paramString) {
        boolean result = true;
        if (!paramString.equals("")) {
            try {
                Date localDate = new SimpleDateFormat("yyyy-MM-dd").parse(paramString);
                Calendar localCalendar = Calendar.getInstance();
                localCalendar.setTime(localDate);
                long l = ResourceReleaser.getCurrentTime();
                Calendar localCalendar2 = Calendar.getInstance();
                localCalendar2.setTimeInMillis(l);
                result = localCalendar.before(localCalendar2);
            } catch (ParseException localParseException) {
            }
        }
        return result;
    }

    /** The playable clarities, the stored one selected; a click takes it (applyStreamCode). */
    static final class StreamCodeSettingAdapter extends BaseAdapter implements View.OnClickListener {
        private final StreamCodeSettingActivity page;

        StreamCodeSettingAdapter(StreamCodeSettingActivity page) {
            this.page = page;
        }

        @Override
        public int getCount() {
            return page.availableStreamCodes.size();
        }

        @Override
        public Object getItem(int position) {
            return page.availableStreamCodes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated for every position and convertView is not reused. The
            // StreamCode is stored as the tag so that onClick can read it back.
            TextView view = (TextView) page.inflater.inflate(R.layout.setting_option_item, null);
            StreamCode code = page.availableStreamCodes.get(position);
            view.setText(code.getName());
            view.setSelected(code.equals(page.currentStreamCode));
            view.setFocusable(true);
            view.setTag(code);
            view.setOnClickListener(this);
            return view;
        }

        @Override
        public void onClick(View v) {
            // The clicked row's code becomes the current one before applyStreamCode decides
            // between the purchase page and saving.
            page.currentStreamCode = (StreamCode) v.getTag();
            applyStreamCode(page);
        }
    }

    /** Shows the list once the streams and the account are loaded. */
    static final class StreamCodeHandler extends Handler {
        static final int LOADED = 1;
        private final WeakReference<StreamCodeSettingActivity> page;

        StreamCodeHandler(StreamCodeSettingActivity page) {
            this.page = new WeakReference<StreamCodeSettingActivity>(page);
        }

        @Override
        public void handleMessage(Message msg) {
            StreamCodeSettingActivity page = this.page.get();
            // The adapter is bound only while the page is still reachable and its GreatWall
            // exists. Other message codes are ignored.
            if (page != null && msg.what == LOADED && page.greatWall != null) {
                page.greatWall.setAdapter(new StreamCodeSettingAdapter(page));
            }
        }
    }

    /**
     * Loads the clarities (SettingDAO), keeping the enabled and playable ones, and the signed-in
     * user's account (UserDAO); without an account the valid date is empty, which counts as expired.
     */
    static final class StreamCodeLoadTask implements Runnable {
        private final StreamCodeSettingActivity page;

        StreamCodeLoadTask(StreamCodeSettingActivity page) {
            this.page = page;
        }

        @Override
        public void run() {
            // A failed stream lookup is logged and treated as an empty list, so the page still
            // shows, just with no rows.
            ArrayList<StreamCode> codes = null;
            try {
                codes = new SettingDAO(page.hostActivity).getAllStreams().getAllStreams();
            } catch (RuntimeException e) {
                page.logger.error(e.toString());
            }
            page.streamCodes = codes != null ? codes : new ArrayList<StreamCode>();
            ArrayList<StreamCode> available = new ArrayList<StreamCode>();
            for (StreamCode code : page.streamCodes) {
                // Only entries whose enabled and canPlay flags are both the string "1" are
                // offered. A null flag excludes the entry.
                if ("1".equals(code.getEnabled()) && "1".equals(code.getCanPlay())) {
                    available.add(code);
                }
            }
            // Published before the handler message is sent, so the adapter finds the complete
            // list.
            page.availableStreamCodes = available;
            UserAccountResponse account = null;
            try {
                // Any failure of the account lookup is logged, and the account is replaced by an
                // empty response below.
                account = new UserDAO(page.hostActivity).getUserAccountInfo(LoginUtils.getUserName(),
                        LoginUtils.getLoginTime(), LetvApp.getPricePackageType(page.hostActivity));
            } catch (Exception e) {
                page.logger.error(e.toString());
            }
            if (account == null) {
                account = new UserAccountResponse();
            }
            // An empty valid date is what isExpired treats as expired. Without an account, any
            // selection therefore opens the purchase page.
            if (account.getValidDate() == null) {
                account.setValidDate("");
            }
            page.userAccount = account;
            // Hands control back to the main thread, where StreamCodeHandler builds the adapter.
            page.handler.sendEmptyMessage(StreamCodeHandler.LOADED);
        }
    }
}
