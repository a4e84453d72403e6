/*
 * Offers a settings list for the default clarity (index argument 0) or the live stream quality
 * (any other index), stored as a StreamCode string in shared preferences under "clarity" or
 * "livestream". onCreate starts StreamCodeMenuDataTask on TaskRunner, which reads all streams,
 * live streams and their defaults from SettingDAO. syncInBackground then reads the stored choice,
 * falling back to a stream built from the default, and StreamCodeMenuHandler fills the list
 * through populateMenu on the handler's thread. A click stores the picked stream and removes this
 * page. run(), as an AccountManager callback, repeats the whole load through
 * StreamCodeMenuAccountTask.
 */
package com.letv.tv.activity;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Rect;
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
import com.letv.core.utils.PrefsUtils;
import com.letv.tv.R;
import com.letv.tv.dao.SettingDAO;
import com.letv.tv.model.CodeInfo;
import com.letv.tv.model.StreamCode;
import com.letv.tv.player.util.FragmentNavigator;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class StreamCodeMenuActivity extends BaseActivity implements
        AdapterView.OnItemSelectedListener,
        AdapterView.OnItemClickListener,
        AccountManagerCallback<Bundle> {

    /**
     * Bound to the Looper of the thread that builds the page; the data task reports to it.
     */
    final Handler handler = new StreamCodeMenuHandler(this);
    private final String defaultValue = "0";     //决定私有sp缺省值，以判断用户是否从私有sp里获取到码流（即，用户第一次使用某个码流。）
    /**
     * Tip appended to every charged row.
     */
    String chargeText;                           //提示会员可收费
    // state
    private boolean initialized = false;
    /**
     * The "index" argument: 0 for the clarity menu, any other value for live streams.
     */
    private int menuIndex;
    Activity hostActivity;
    private String menuTitle;
    private String settingSuffix;               //设置后缀
    private String defaultName;
    /**
     * Set from the stored preference in syncInBackground and by a click, which also writes it
     * back.
     */
    StreamCode selectedStream;                  //现在码流（要记录在私有sp里）
    private ListView menuList;
    private final ArrayList<StreamCode> menuItems = new ArrayList<StreamCode>();
    private LayoutInflater inflater;
    private View rootView;
    private StreamCodeMenuAdapter menuAdapter;
    /**
     * This menu's streams; populateMenu only checks that it is set and reads clarityStreams or
     * liveStreams itself.
     */
    private ArrayList<StreamCode> fetchedStreams;
    private SharedPreferences preferences;
    private StreamCode savedClarity;            //系统设置中的清晰度
    private StreamCode savedLiveStream;         //系统设置中的直播清晰度
    /**
     * Never null once the data task has run; empty when the load failed.
     */
    protected ArrayList<StreamCode> clarityStreams;
    protected ArrayList<StreamCode> liveStreams;
    /**
     * Defaults from SettingDAO, used to build the fallback for a missing stored value.
     */
    CodeInfo.LiveStream liveStreamInfo;
    CodeInfo.AllStream allStreamInfo;

    private void requestAccount() {
        TaskRunner.execute(new StreamCodeMenuAccountTask(this));
    }


    @Override
    public final View getContentView() {
        return null;
    }


    /**
     * 获取私有sp数据
     */
    public final void syncInBackground() {
        // Reads from the preferences PrefsUtils gives for a null name, after initialising it with
        // the host activity.
        PrefsUtils.init(hostActivity);
        preferences = PrefsUtils.getPreferences((String) null);

        //获取私有清晰度
        StreamCode stream = new StreamCode();
        stream.setEnabled("1");
        stream.setCanDown("1");
        stream.setCanPlay("1");
        // The clarity fallback is marked charged ("1"), the live one free ("0").
        stream.setIfCharge("1");
        if (allStreamInfo != null) {
            stream.setName(allStreamInfo.getName());
            stream.setCode(allStreamInfo.getCode());
        } else {
            stream.setName(defaultName);
            stream.setCode("720p");
        }
        String preference = stream.toString();
        // A stored string wins; without one the fallback string is parsed, e.g. nothing stored and
        // no default from SettingDAO gives a stream named defaultName with code "720p".
        String result = preferences.getString("clarity", preference);
        if (result != null) {
            savedClarity = StreamCode.parse(result);
        }

        //获取私有直播码流
        stream.setEnabled("1");
        stream.setCanPlay("1");
        stream.setIfCharge("0");
        stream.setCanDown("1");
        if (liveStreamInfo != null) {
            stream.setName(liveStreamInfo.getName());
            stream.setCode(liveStreamInfo.getCode());
        } else {
            stream.setName(defaultName);
            stream.setCode("720p");
        }
        preference = stream.toString();
        result = preferences.getString("livestream", preference);
        if (result != null) {
            savedLiveStream = StreamCode.parse(result);
        }

        // Index 0 takes the clarity choice, any other the live one.
        if (menuIndex == 0) {
            selectedStream = savedClarity;
        } else {
            selectedStream = savedLiveStream;
        }

    }

    /**
     * Appends rows, so StreamCodeMenuHandler clears menuItems before each call; only Enabled and
     * CanPlay equal to "1" are checked, with no device filtering.
     */
    public final void populateMenu() {
        menuList.setClickable(true);
        menuList.setOnItemSelectedListener(this);
        menuList.setOnItemClickListener(this);

        if (fetchedStreams != null) {
            if (menuIndex == 0) {
                for (int i = 0, N = clarityStreams.size(); i < N; i++) {
                    StreamCode code = clarityStreams.get(i);
                    if (!code.getEnabled().equals("1") ||
                            !code.getCanPlay().equals("1")) {
                        continue;
                    }
                    menuItems.add(code);
                }
            } else {
                for (int i = 0, N = liveStreams.size(); i < N; i++) {
                    StreamCode code = liveStreams.get(i);
                    if (!code.getEnabled().equals("1") ||
                            !code.getCanPlay().equals("1")) {
                        continue;
                    }
                    menuItems.add(code);
                }
            }
        }
        menuAdapter = new StreamCodeMenuAdapter(this, menuItems);
        menuList.setAdapter(menuAdapter);
        menuList.requestFocus();
        if (menuItems == null || menuItems.isEmpty()) {
            return;
        }
        for (int i = 0; i < menuItems.size(); i++) {
            // The stored choice is found with StreamCode.equals; with no match the default
            // selection stays.
            if (menuItems.get(i).equals(selectedStream)) {
                menuList.setSelection(i);
                break;
            }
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
        // parse arguments
        final Bundle extras = getArguments();
        // The arguments must be present; "index" defaults to 0.
        menuIndex = extras.getInt("index", 0);
        if (menuIndex == 0) {
            menuTitle = getString(R.string.playersetting_clarity);
        } else {
            menuTitle = getString(R.string.playersetting_live_streamcode);
        }
        settingSuffix = getString(R.string.setting_setting);
        defaultName = getString(R.string.streamcode_default);
        chargeText = getString(R.string.charge_text);

        fetchedStreams = new ArrayList<StreamCode>();
        // Loading starts before the view exists; the handler fills the list only if the view has
        // been created by then.
        TaskRunner.execute(new StreamCodeMenuDataTask(this));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.streamcode_main_list, null);
        menuList = (ListView) rootView.findViewById(R.id.listview);
        final TextView textView = (TextView) rootView.findViewById(R.id.my_letv_header_title);
        textView.setText(getString(R.string.streamcode_title) + " "
                + menuTitle + settingSuffix);
        return rootView;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        selectedStream = (StreamCode) menuAdapter.getItem(position);

        final Bundle args = getArguments();
        if (args == null) {
            new Bundle();
        }
        // Stored as StreamCode.toString(), the form StreamCode.parse reads back in
        // syncInBackground.
        final SharedPreferences.Editor editor = preferences.edit();
        if (menuIndex == 0) {
            editor.putString("clarity", selectedStream.toString());
        } else {
            editor.putString("livestream", selectedStream.toString());
        }
        // commit writes synchronously, before the page is removed.
        editor.commit();
        FragmentNavigator.removeFragments(hostActivity, new String[]{ StreamCodeMenuActivity.class.getName() });
    }

    @Override
    public void onItemSelected(final AdapterView<?> adapterView, final View childView, final int position, final long id) {
        // Without pluginHelper no focus frame moves.
        if (pluginHelper == null) {
            return;
        }
        final Rect rect = new Rect();
        childView.getGlobalVisibleRect(rect);
        pluginHelper.moveFocusBySelf(rect.left, rect.top, rect.width(), rect.height());
    }

    @Override
    public void onNothingSelected(final AdapterView<?> adapterView) {
    }

    @Override
    public void run(final AccountManagerFuture<Bundle> future) {
        try {
            // A result, or a cancel, starts the reload; authenticator and I/O errors are only
            // logged.
            if (future.getResult() != null) {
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


    /** The streams of this menu, each with the members' tip when it is charged; the stored one is selected. */
    static final class StreamCodeMenuAdapter extends BaseAdapter {
        private final StreamCodeMenuActivity page;
        private final ArrayList<StreamCode> items;

        StreamCodeMenuAdapter(StreamCodeMenuActivity page, ArrayList<StreamCode> items) {
            this.page = page;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) (convertView != null ? convertView
                    : page.inflater.inflate(R.layout.setting_option_item, parent, false));
            StreamCode code = items.get(position);
            // Charged rows always carry the tip here, with no argument to switch it off.
            view.setText("1".equals(code.getIfCharge()) ? code.getName() + " " + page.chargeText : code.getName());
            view.setSelected(code.equals(page.selectedStream));
            return view;
        }
    }

    /** Shows the menu once the streams and the stored choice are read. */
    static final class StreamCodeMenuHandler extends Handler {
        static final int LOADED = 1;
        private final WeakReference<StreamCodeMenuActivity> page;

        StreamCodeMenuHandler(StreamCodeMenuActivity page) {
            this.page = new WeakReference<StreamCodeMenuActivity>(page);
        }

        @Override
        public void handleMessage(Message msg) {
            StreamCodeMenuActivity page = this.page.get();
            // Dropped when the page is gone, its view has not been created, or the code is not
            // LOADED.
            if (page == null || page.menuList == null || msg.what != LOADED) {
                return;
            }
            // Clearing first keeps a second load from repeating rows.
            page.menuItems.clear();
            page.populateMenu();
        }
    }

    /** Reads the setting answer's streams (SettingDAO) and the stored choice off the main thread. */
    static class StreamCodeMenuDataTask implements Runnable {
        final StreamCodeMenuActivity page;

        StreamCodeMenuDataTask(StreamCodeMenuActivity page) {
            this.page = page;
        }

        @Override
        public void run() {
            // On a RuntimeException the lists fall back to empty ones and the defaults keep what
            // they held, so the menu shows no rows but the stored choice is still read.
            ArrayList<StreamCode> clarity = null;
            ArrayList<StreamCode> live = null;
            try {
                CodeInfo info = new SettingDAO(page.hostActivity).getAllStreams();
                clarity = info.getAllStreams();
                live = info.getLiveStreams();
                page.allStreamInfo = info.getDefaultStream();
                page.liveStreamInfo = info.getDefaultLiveStream();
            } catch (RuntimeException e) {
                page.logger.error(e.toString());
            }
            page.clarityStreams = clarity != null ? clarity : new ArrayList<StreamCode>();
            page.liveStreams = live != null ? live : new ArrayList<StreamCode>();
            page.fetchedStreams.clear();
            // Copies the list for this menu's index.
            page.fetchedStreams.addAll(page.menuIndex == 0 ? page.clarityStreams : page.liveStreams);
            // Runs on this worker thread before the message is sent, so selectedStream is set by
            // the time populateMenu reads it.
            page.syncInBackground();
            page.handler.sendEmptyMessage(StreamCodeMenuHandler.LOADED);
        }
    }

    /** The same read again, once the account that run() heard has changed. */
    static final class StreamCodeMenuAccountTask extends StreamCodeMenuDataTask {
        StreamCodeMenuAccountTask(StreamCodeMenuActivity page) {
            // Inherits run() unchanged, so the whole load and the menu refill happen again.
            super(page);
        }
    }
}
