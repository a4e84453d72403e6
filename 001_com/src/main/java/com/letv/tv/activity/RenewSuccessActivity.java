/*
 * Shows the page that follows a membership renewal: a tip that depends on how many red-packet
 * claims are left, the account's valid date, and a button that claims a red packet. The network
 * calls run on TaskRunner in small Runnables. These report back through RenewSuccessHandler, which
 * holds the page weakly and changes the views. retryState is shared by the handler,
 * showRedpacketFailure and RenewRetryRunnable, and it drives the two-step handling of failed
 * claims. Each onResume while visible reloads the tip, the account and the focus, and Back or
 * Escape leave through syncInBackground.
 */
package com.letv.tv.activity;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.login.utils.LoginUtils;
import com.letv.core.task.TaskRunner;
import com.letv.core.widget.ToastUtils;
import com.letv.tv.LetvApp;
import com.letv.tv.R;
import com.letv.tv.dao.RenewDAO;
import com.letv.tv.dao.UserDAO;
import com.letv.tv.model.RenewLottResult;
import com.letv.tv.model.UserAccountResponse;
import com.letv.tv.player.stats.PlayerStatsReporter;
import com.letv.tv.player.util.FragmentNavigator;

import java.lang.ref.WeakReference;

public class RenewSuccessActivity extends BaseActivity implements View.OnClickListener {
    private TextView tipText;
    private View rootView;    
    
    Button redpacketButton;  
    private String pageId = null;
    
    // states
    RenewLottResult lottResult;
    UserAccountResponse accountResponse;
    TextView validateText;
  
    /**
     * Claims left, read from LetvApp.getUpdateFlag in onResume; a value above 0 picks the tip that
     * carries the count.
     */
    int leftTimes;
    /**
     * 0 before any failure and after a prize or the end of a lock, 1 after one failed claim, 2
     * while the button is locked.
     */
    int retryState;
    
    /**
     * A no-argument Handler is bound to the Looper of the thread that builds the page, so messages
     * sent from TaskRunner threads are handled there.
     */
    final Handler handler = new RenewSuccessHandler(this);
    @Override
    public final View getContentView() {
        return null;
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
    }
    
    @Override
    public final boolean consumeKey(final int keyCode, final KeyEvent event) {
        // Back and Escape return true here instead of reaching the base class; handleKey below
        // does the leaving for the same keys.
        switch (keyCode) {
            case KeyEvent.KEYCODE_ESCAPE:
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                return super.consumeKey(keyCode, event);
        }
    }

    @Override
    public final boolean handleKey(final int keyCode, final KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_ESCAPE:
            case KeyEvent.KEYCODE_BACK:
                syncInBackground();
                return true;
            default:
                return super.handleKey(keyCode, event);
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    
        // Both counters start at 0 when the view is ready; onResume reads leftTimes again before
        // the tip is shown.
        leftTimes = 0;
        retryState = 0;
        redpacketButton.requestFocus();
        logger.debug("RenewSuccessActivity,onActivityCreated");

    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.renew_get_redpacket:
                // Each click starts one claim on TaskRunner; the outcome comes back as a REDPACKET
                // or REDPACKET_FAILED message.
                TaskRunner.execute(new RenewRedpacketRequestTask(this));
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.my_letv_renew_success, container, false);        
        
        redpacketButton = (Button) rootView.findViewById(R.id.renew_get_redpacket);
        redpacketButton.setOnClickListener(this);
        
        tipText = (TextView) rootView.findViewById(R.id.renew_success_tip);
        validateText = (TextView) rootView.findViewById(R.id.renew_success_validate);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logger.debug("onDestroy");
    }
    
    /**
     * Leaves the page by removing fragments by their class-name tags, chosen by which of the
     * renewal and purchase fragments the fragment manager holds; without a host activity it does
     * nothing.
     */
    final void syncInBackground() {
        if (getActivity() == null) {
            return;
        }
        
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }

        Fragment renewFragment = getFragmentManager().findFragmentByTag(RenewActivity.class.getName());
        Fragment purchasesFragment = getFragmentManager().findFragmentByTag(PurchasesActivity.class.getName());
        // With both found, the purchase page, its success page and this page go; with only the
        // renewal page, just this page; with only the purchase page, its success page and this
        // page; with neither, nothing is removed.
        if (renewFragment != null) {
            // The app token is set only when the renewal page is found.
            LetvApp.setAppToken("1000618");
            if (purchasesFragment != null) {
                FragmentNavigator.removeFragments(getActivity(),
                        PurchasesActivity.class.getName(),
                        PurchasesSuccessActivity.class.getName(),
                        RenewSuccessActivity.class.getName());
            } else {
                FragmentNavigator.removeFragments(getActivity(),
                        new String[]{ RenewSuccessActivity.class.getName() });
            }
        } else if (purchasesFragment != null) {
            FragmentNavigator.removeFragments(getActivity(),
                    PurchasesSuccessActivity.class.getName(),
                    RenewSuccessActivity.class.getName());
        }
    }

    // 领取红包失败：第一次提示重试，第二次禁用按钮并延时处理
    static void showRedpacketFailure(final RenewSuccessActivity activity) {
        if (activity.retryState == 1) {
            ToastUtils.makeText(activity.getActivity(),
                    activity.getActivity().getString(R.string.renew_redpacke_get_fail), Toast.LENGTH_LONG).show();
            activity.redpacketButton.setText(activity.getActivity().getString(R.string.renew_retry_button));
        } else if (activity.retryState == 2) {
            activity.redpacketButton.setEnabled(false);
            ToastUtils.makeText(activity.getActivity(),
                    activity.getActivity().getString(R.string.renew_redpacke_get_fail_again), 5000).show();
            // RenewRetryRunnable resets retryState to 0 after this 5000 ms delay, so failures in a
            // row go 0 to 1 (retry text), 1 to 2 (locked), back to 0 when unlocked, then 0 to 1
            // again.
            activity.handler.postDelayed(new RenewRetryRunnable(activity), 5000L);
        }
    }

    @Override
    public void onResume() {
        logger.debug("onResume");
        super.onResume();
        
        // A hidden page skips the whole refresh, including the stats report and the account load.
        if (!isHidden()) {
            pageId = LetvApp.getAppToken();
            leftTimes = LetvApp.getUpdateFlag();
            logger.info("RenewSuccessActivity,onResume, leftTimes:" + leftTimes + ", pageId:" + pageId);
            if (leftTimes > 0) { 
                if (getActivity() != null) {
                    // The count fills the format string's placeholder, e.g. leftTimes 2 puts 2
                    // into the "again" tip.
                    tipText.setText(String.format(getActivity().getString(R.string.renew_get_redpacket_again), leftTimes));    
                }
            } else {
                
                if (getActivity() != null) {
                    tipText.setText(getActivity().getString(R.string.renew_success_tip));    
                }

            }
           
            long time = System.currentTimeMillis(); //类型为long值
            StringBuffer buffer = new StringBuffer();
            buffer.append(time);
            // The report carries the page id read above, a fixed code and the current time in
            // epoch milliseconds as a decimal string.
            PlayerStatsReporter.report(pageId, "1000618", buffer.toString());
  
            TaskRunner.execute(new RenewStatusRequestTask(this));
            
            // Focus returns to the claim button 200 ms later, on the handler's thread.
            handler.postDelayed(new RenewRefreshRunnable(this), 200);
        }
    }

   


    /** The answers on the main thread: the account's valid date, a red packet, a failed claim. */
    static final class RenewSuccessHandler extends Handler {
        static final int ACCOUNT = 1;
        static final int REDPACKET = 2;
        static final int REDPACKET_FAILED = 3;
        private final WeakReference<RenewSuccessActivity> page;

        RenewSuccessHandler(RenewSuccessActivity page) {
            this.page = new WeakReference<RenewSuccessActivity>(page);
        }

        @Override
        public void handleMessage(Message msg) {
            RenewSuccessActivity page = this.page.get();
            // Messages are dropped once the page is collected or has no host activity, so the
            // views are not touched after the page leaves.
            if (page == null || page.getActivity() == null) {
                return;
            }
            switch (msg.what) {
                case ACCOUNT:
                    page.accountResponse = (UserAccountResponse) msg.obj;
                    // A null date leaves the validity line as it was.
                    if (page.accountResponse.getValidDate() != null) {
                        page.validateText.setText(page.getString(R.string.consume_available_date)
                                + page.accountResponse.getValidDate());
                    }
                    break;
                case REDPACKET:
                    page.lottResult = (RenewLottResult) msg.obj;
                    page.retryState = 0;
                    // After a prize the button stays disabled; only a failure's lock ends with it
                    // enabled again.
                    page.redpacketButton.setEnabled(false);
                    page.showMessage(page.lottResult.getPrizeName());
                    break;
                case REDPACKET_FAILED:
                    // The first failure asks for a retry, the second locks the button a while.
                    page.retryState = page.retryState >= 2 ? 2 : page.retryState + 1;
                    showRedpacketFailure(page);
                    break;
                default:
                    break;
            }
        }
    }

    /** Loads the signed-in user's account (UserDAO) to show how long the membership now lasts. */
    static final class RenewStatusRequestTask implements Runnable {
        private final RenewSuccessActivity page;

        RenewStatusRequestTask(RenewSuccessActivity page) {
            this.page = page;
        }

        @Override
        public void run() {
            try {
                // Runs on a TaskRunner thread; a null account sends nothing, and any exception is
                // only logged, so the validity line keeps whatever it showed.
                UserAccountResponse account = new UserDAO(page.getActivity()).getUserAccountInfo(LoginUtils.getUserName(),
                        LoginUtils.getLoginTime(), LetvApp.getPricePackageType(page.getActivity()));
                if (account != null) {
                    page.handler.obtainMessage(RenewSuccessHandler.ACCOUNT, account).sendToTarget();
                }
            } catch (Exception e) {
                page.logger.error(e.toString());
            }
        }
    }

    /** Claims the renewal's red packet (RenewDAO.getLottResult). */
    static final class RenewRedpacketRequestTask implements Runnable {
        private final RenewSuccessActivity page;

        RenewRedpacketRequestTask(RenewSuccessActivity page) {
            this.page = page;
        }

        @Override
        public void run() {
            try {
                RenewLottResult result = new RenewDAO(page.getActivity()).getLottResult(LoginUtils.getUserName(),
                        LoginUtils.getLoginTime());
                // A successful claim returns here; a null result and an exception both fall
                // through, so each run sends exactly one message.
                if (result != null) {
                    page.handler.obtainMessage(RenewSuccessHandler.REDPACKET, result).sendToTarget();
                    return;
                }
            } catch (Exception e) {
                page.logger.error(e.toString());
            }
            page.handler.sendEmptyMessage(RenewSuccessHandler.REDPACKET_FAILED);
        }
    }

    /** The claim button takes the focus again once the page shows. */
    static final class RenewRefreshRunnable implements Runnable {
        private final RenewSuccessActivity page;

        RenewRefreshRunnable(RenewSuccessActivity page) {
            this.page = page;
        }

        @Override
        public void run() {
            // Once the button has the focus, pluginHelper, when set, is told to move as well.
            page.redpacketButton.requestFocus();
            if (pluginHelper != null) {
                pluginHelper.moveFocus();
            }
        }
    }

    /** After the lock: the button takes claims again. */
    static final class RenewRetryRunnable implements Runnable {
        private final RenewSuccessActivity page;

        RenewRetryRunnable(RenewSuccessActivity page) {
            this.page = page;
        }

        @Override
        public void run() {
            // The 5 s delay can outlast the page, so nothing is changed once it has no host
            // activity.
            if (page.getActivity() == null) {
                return;
            }
            page.retryState = 0;
            page.redpacketButton.setEnabled(true);
            page.redpacketButton.setText(page.getString(R.string.renew_retry_button));
            page.redpacketButton.requestFocus();
        }
    }
}
