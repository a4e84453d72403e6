/*
 * Shows the account page: a two-row list that opens the password sign-in or the register page,
 * beside a QR code for signing in. Each resume sends 203, and QrCodeFetchTask gets new code
 * content that showQrCode draws before sending 202. Each 202 runs MyAccountStatusTask, which tries
 * to sign in with that content and, on failure, sends 202 again after 3000 ms. A successful try
 * shows the loading notice, queries the account and sends 200, which clears the queue, closes the
 * notice and removes the page. onPause clears the handler's queue, which drops any queued poll
 * until the next resume.
 */
package com.letv.tv.activity;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.letv.core.task.TaskRunner;
import com.letv.core.utils.ResourceReleaser;
import com.letv.tv.LetvApp;
import com.letv.tv.R;
import com.letv.tv.model.UserAccountResponse;
import com.letv.tv.dao.UserDAO;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv.plugin.QRCode;
import com.letv.tv.utils.LoginUtils;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MyAccountActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        AdapterView.OnItemSelectedListener {

    private View rootView;

    private ListView settingsList;
    ImageView qrCodeImage;
    TextView qrCodeError;

    private TextView qrCodeMessage;

    private TextView headerTitle;

    private long userId;
    long vrsVideoInfoId;

    String accessCode;
    boolean isSeries;

    /**
     * Set on the handler's thread just before drawing, and read by each status try; every fetch
     * replaces it.
     */
    String qrCodeContent;
    UserAccountResponse accountResponse;

    LayoutInflater layoutInflater;

    private class ListItemHolder {
        public TextView infoText;
        public TextView forwardView;

        public ListItemHolder(View rootView) {
            infoText = (TextView) rootView.findViewById(R.id.my_account_info_text);
            forwardView = (TextView) rootView.findViewById(R.id.my_account_info_forward);
        }

        public void updateView(int position) {
            // Positions other than 0 and 1 keep whatever text the recycled row had, though
            // getCount only ever asks for 0 and 1.
            if (position == 0) {
                infoText.setText(R.string.account_login);
            }
            else if (position == 1) {
                infoText.setText(R.string.account_regist);
            }
            forwardView.setVisibility(View.VISIBLE);
        }

    }

    private class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.my_account_list_item, parent, false);
            }
            // The holder rides in the row's tag, so a recycled row reuses its found views instead
            // of searching again.
            ListItemHolder holder = (ListItemHolder) convertView.getTag();
            if (holder == null) {
                holder = new ListItemHolder(convertView);
                convertView.setTag(holder);
            }
            holder.updateView(position);
            return convertView;
        }

    }

    /**
     * Bound to the looper of the thread constructing the page; the tasks post their results here,
     * and it carries the 200, 202 and 203 messages.
     */
    final Handler handler = new MyAccountHandler(this);

    static void startQrCodeFetch(MyAccountActivity activity) {
        TaskRunner.execute(new QrCodeFetchTask(activity));
    }

    // Renders the QR code for the given content into the image view.
    static void showQrCode(MyAccountActivity activity, String content) {
        try {
            // A null bitmap ends things here: neither the 202 poll nor the error text starts. A
            // WriterException shows the error text, and no poll starts then either.
            Bitmap bitmap = QRCode.encodeAsBitmap(content, -1, -16777216, 554, 554);
            if (bitmap != null) {
                activity.qrCodeImage.setImageBitmap(bitmap);
                activity.handler.sendEmptyMessage(202);
            }
        } catch (WriterException e) {
            activity.logger.debug("qrCode show fail");
            e.printStackTrace();
            activity.handler.post(new QrCodeErrorRunnable(activity));
        }
    }

    static boolean isDateExpired(String date) {
        return isDateBeforeToday(date);
    }

    static void startAccountQuery(MyAccountActivity activity) {
        activity.getActivity();
        // The notice shown here is closed on message 200, which MyAccountQueryTask sends after its
        // query even when the query fails.
        activity.showLoading();
        TaskRunner.execute(new MyAccountQueryTask(activity));
    }

    // An empty or unparsable date counts as already passed.
    private static boolean isDateBeforeToday(String enddate) {
        // before stays true unless parsing works. The parsed value is midnight at the start of
        // that day, so an end date of today already counts as passed.
        boolean before = true;
        if (!enddate.equals("")) {
            try {
                Date date = new SimpleDateFormat("yyyy-MM-dd").parse(enddate);
                Calendar endtime = Calendar.getInstance();
                endtime.setTime(date);
                long currentTime = ResourceReleaser.getCurrentTime();
                Calendar now = Calendar.getInstance();
                now.setTimeInMillis(currentTime);
                before = endtime.before(now);
            } catch (ParseException e) {
            }
        }
        return before;
    }

    static void startStatusQuery(MyAccountActivity activity) {
        TaskRunner.execute(new MyAccountStatusTask(activity));
    }

    static void startAccountRefresh(MyAccountActivity activity) {
        TaskRunner.execute(new MyAccountRefreshTask(activity));
    }

    static void notifyLoginFinished(MyAccountActivity activity) {
        // Handled on the handler's thread by clearing the queue, hiding the notice and removing
        // the page.
        activity.handler.sendEmptyMessage(200);
    }

    @Override
    public final View getContentView() {
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        BaseAdapter listAdapter = new ListAdapter();
        // The list gets its listeners here because settingsList was found in onCreateView, which
        // ran first.
        settingsList.setAdapter(listAdapter);
        settingsList.setOnItemSelectedListener(this);
        settingsList.setOnItemClickListener(this);
        Bundle bundle = getArguments();
        // Without arguments the VIP state and the fields below are left as they are.
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, so arguments without LOGIN_FROM_KEY set
            // the VIP state to 0; values outside 0 to 4 leave it unchanged.
            int code = bundle.getInt("LOGIN_FROM_KEY");
            switch (code) {
                case 0:
                    LetvApp.setVipState(0);
                    break;
                case 1:
                    LetvApp.setVipState(1);
                    break;
                case 2:
                    LetvApp.setVipState(2);
                    break;
                case 3:
                    LetvApp.setVipState(3);
                    break;
                case 4:
                    LetvApp.setVipState(4);
                    break;
                default:
                    break;
            }
            userId = bundle.getLong("ID");
            vrsVideoInfoId = bundle.getLong("vrsVideoinfoId");
            accessCode = bundle.getString("code");
            isSeries = bundle.getBoolean("is_series");
        }
        StringBuilder infoBuilder = new StringBuilder();
        infoBuilder.append("二维码登录：\n\n");
        infoBuilder.append("扫一下，即可自动登录。轻松便捷，只需两步：\n");
        infoBuilder.append("1、打开“星河剧场”手机客户端（版本要求：iPhone V3.2 或\nAndroid V3.4以上）\n");
        infoBuilder.append("2、点击“设置”中的“二维码扫描”，按提示操作即可。\n");
        infoBuilder.append("\n安装“星河剧场”手机客户端，请在AppStore 或 Google Play\n等应用市场搜“星河剧场”。");
        qrCodeMessage.setText(infoBuilder.toString());
        // Puts focus on the list so the D-pad starts on the sign-in row rather than on the code.
        settingsList.requestFocus();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;
        rootView = inflater.inflate(R.layout.my_letv_account_info_page, container, false);
        headerTitle = (TextView) rootView.findViewById(R.id.my_letv_header_title);
        headerTitle.setText("账户设置 > 账号信息");
        settingsList = (ListView) rootView.findViewById(R.id.my_letv_list);
        qrCodeImage = (ImageView) rootView.findViewById(R.id.qrcode_image);
        qrCodeImage.setVisibility(View.VISIBLE);
        qrCodeError = (TextView) rootView.findViewById(R.id.qrcode_image_error);
        qrCodeError.setVisibility(View.INVISIBLE);
        qrCodeMessage = (TextView) rootView.findViewById(R.id.qrcode_message);
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                // Both rows pass this page's own arguments on, so LoginAcitvity and
                // RegisterAcitvity read the same ID, video id, code and series flag.
                FragmentNavigator.switchFragment(getActivity(), this, new LoginAcitvity(), getArguments());
                break;
            case 1:
                FragmentNavigator.switchFragment(getActivity(), this, new RegisterAcitvity(), getArguments());
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Rect mRect = new Rect();
        view.getGlobalVisibleRect(mRect);
        // The focus-frame update is sent only while pluginHelper is set.
        if (pluginHelper != null) {
            sendUpdateMessage();
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing every message and callback drops any queued 202 poll, and any results posted
        // but not yet run, while the page is away.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume fetches a fresh code through message 203 and replaces the one shown before.
        handler.sendEmptyMessage(203);
        if (!isHidden()) {
            settingsList.requestFocus();
        }
    }

    /**
     * 200: signed in by the QR code (the account asked for), the page leaves; 202: the code shows,
     * its scan is asked for every three seconds; 203: the code is fetched (again).
     */
    static final class MyAccountHandler extends Handler {
        private final WeakReference<MyAccountActivity> page;

        MyAccountHandler(MyAccountActivity page) {
            this.page = new WeakReference<MyAccountActivity>(page);
        }

        @Override
        public void handleMessage(Message msg) {
            MyAccountActivity page = this.page.get();
            // The page is held weakly; if it has gone or is detached, every message is dropped.
            if (page == null || page.getActivity() == null) {
                return;
            }
            switch (msg.what) {
                case 200:
                    // Clearing the queue first stops any pending 202 from starting another status
                    // try as the page leaves.
                    removeCallbacksAndMessages(null);
                    page.hideLoading();
                    page.showMessage("登录成功");
                    FragmentNavigator.removeFragments(page.getActivity(), MyAccountActivity.class.getName());
                    break;
                case 202:
                    // Dropping other queued 202s keeps one status try per round. For example, with
                    // one 202 from showQrCode and one still delayed from a failed try, handling
                    // either removes the other.
                    removeMessages(202);
                    startStatusQuery(page);
                    break;
                case 203:
                    startQrCodeFetch(page);
                    break;
                default:
                    break;
            }
        }
    }

    /** Fetches the sign-in QR code and shows it. */
    static final class QrCodeFetchTask implements Runnable {
        private final MyAccountActivity page;

        QrCodeFetchTask(MyAccountActivity page) {
            this.page = page;
        }

        @Override
        public void run() {
            try {
                // On success the content is posted back so both the field and the image are set on
                // the handler's thread; any exception shows the error text instead.
                final String content = new UserDAO(page.getActivity()).createQRCode();
                page.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        page.qrCodeContent = content;
                        showQrCode(page, content);
                    }
                });
            } catch (Exception e) {
                page.logger.debug("qrCode request fail: " + e);
                page.handler.post(new QrCodeErrorRunnable(page));
            }
        }
    }

    /** No QR code: its error text shows in its place. */
    static final class QrCodeErrorRunnable implements Runnable {
        private final MyAccountActivity page;

        QrCodeErrorRunnable(MyAccountActivity page) {
            this.page = page;
        }

        @Override
        public void run() {
            page.qrCodeImage.setVisibility(View.INVISIBLE);
            page.qrCodeError.setVisibility(View.VISIBLE);
        }
    }

    /** Asks whether the code shown was scanned; if so it signs in, else asks again later. */
    static final class MyAccountStatusTask implements Runnable {
        private final MyAccountActivity page;

        MyAccountStatusTask(MyAccountActivity page) {
            this.page = page;
        }

        @Override
        public void run() {
            try {
                // Any exception counts as not yet scanned and schedules the next try. On success,
                // the account query is posted back to the handler's thread.
                LoginUtils.startLogin(page.getActivity(), page.qrCodeContent);
                page.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        startAccountQuery(page);
                    }
                });
            } catch (Exception e) {
                // The retry repeats every 3000 ms until a try succeeds or onPause clears the
                // queue.
                page.handler.sendEmptyMessageDelayed(202, 3000);
            }
        }
    }

    /** The signed-in account (its membership); the sign-in is done either way. */
    static final class MyAccountQueryTask implements Runnable {
        private final MyAccountActivity page;

        MyAccountQueryTask(MyAccountActivity page) {
            this.page = page;
        }

        @Override
        public void run() {
            // queryAccount swallows its failures, so 200 always follows and the page leaves even
            // without account details.
            queryAccount(page);
            notifyLoginFinished(page);
        }
    }

    /** Asks for the account again, without the loading notice. */
    static final class MyAccountRefreshTask implements Runnable {
        private final MyAccountActivity page;

        MyAccountRefreshTask(MyAccountActivity page) {
            this.page = page;
        }

        @Override
        public void run() {
            queryAccount(page);
        }
    }

    static void queryAccount(MyAccountActivity page) {
        try {
            // Uses the username and login time LoginUtils holds for the activity, plus the app's
            // price-package type. A failure is only logged and accountResponse is left as it was.
            page.accountResponse = new UserDAO(page.getActivity()).getUserAccountInfo(
                    LoginUtils.getUsername(page.getActivity()), LoginUtils.getLoginTime(page.getActivity()),
                    LetvApp.getPricePackageType(page.getActivity()));
        } catch (Exception e) {
            page.logger.debug("account info fail: " + e);
        }
    }
}
