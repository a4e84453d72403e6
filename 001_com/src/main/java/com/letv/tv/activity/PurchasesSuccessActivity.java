/*
 * Confirms a finished purchase. It shows the package name and end date from PURCHASE_SUCC_KEY and
 * then decides where the user goes next. The button runs SuccessClickTask on TaskRunner, which
 * asks RenewDAO how many renew draws are left; SuccessHandler stores that answer and calls
 * handleSource. handleSource routes on LetvApp.getPurchaseFrom() and the number of draws left: it
 * either closes the purchase pages and plays the video from PLAY_MODEL_KEY, or goes through
 * showRenewPage. The back key is swallowed, so the button is the only way off this page.
 */
package com.letv.tv.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.core.task.TaskRunner;
import com.letv.tv.LetvApp;
import com.letv.tv.R;
import com.letv.tv.dao.RenewDAO;
import com.letv.tv.model.PlayModel;
import com.letv.tv.model.PurchaseResponse;
import com.letv.tv.model.RenewLottTimes;
import com.letv.tv.player.launch.PlayerLauncher;
import com.letv.tv.player.stats.PlayerStatsReporter;
import com.letv.tv.player.util.FragmentNavigator;

import java.lang.ref.WeakReference;

public class PurchasesSuccessActivity extends BaseActivity implements View.OnClickListener {

    private View rootView;
    private TextView titleView;
    private TextView infoView;
    private TextView actionButton;
    private PurchaseResponse purchaseResponse = null;
    RenewLottTimes renewTimes;

    private String pageId;
    final Handler handler = new SuccessHandler(this);

    /**
     * No answer from the draw request counts as zero draws left. For example, source 1 with zero
     * draws closes the success and purchases pages and plays the video. Source 1 with 2 draws, or
     * any other source, goes to showRenewPage with that count.
     */
    void handleSource() {
        int leftTimes;
        if (renewTimes != null) {
            leftTimes = renewTimes.getLeftTimes();
        } else {
            leftTimes = 0;
        }
        int source = LetvApp.getPurchaseFrom();
        logger.info("handleSouce, resource:" + source);
        switch (source) {
            case 1:
                if (leftTimes == 0) {
                    FragmentNavigator.removeFragments(getActivity(), PurchasesSuccessActivity.class.getName(),
                            PurchasesActivity.class.getName());
                    // The pages are removed before the arguments are checked, so without arguments
                    // they close and nothing plays.
                    Bundle arguments = getArguments();
                    if (arguments != null) {
                        PlayModel playModel = (PlayModel) arguments.getSerializable("PLAY_MODEL_KEY");
                        logger.debug("playModel:" + playModel);
                        if (playModel == null) {
                            logger.error("Buy success ,but the PlayModel is null");
                        } else {
                            playModel.setFrom350Stream(false);
                            playModel.setFromLook(false);
                        }
                        PlayerLauncher.play(getActivity(), playModel);
                    }
                    break;
                }
                showRenewPage(leftTimes);
                break;
            case 0:
                new Bundle().putInt("PURCHASE_SUCC_BACK_KEY", 0);
                // falls through to the renew page
            default:
                showRenewPage(leftTimes);
                break;
        }
    }

    /**
     * Zero draws only closes the success and purchases pages. Any other count stores pageId as the
     * app token and the count as the update flag. It then opens RenewSuccessActivity on the same
     * argument bundle, marked isFromPurchasePage.
     */
    private void showRenewPage(final int times) {
        if (times == 0) {
            FragmentNavigator.removeFragments(getActivity(), PurchasesSuccessActivity.class.getName(), PurchasesActivity.class.getName());
        } else {
            Bundle data = getArguments();
            if (data == null) {
                data = new Bundle();
            }
            data.putBoolean("isFromPurchasePage", true);
            LetvApp.setAppToken(pageId);
            LetvApp.setUpdateFlag(times);
            RenewSuccessActivity renewPage = new RenewSuccessActivity();
            FragmentNavigator.switchFragment(getActivity(), this, renewPage, data);
        }
    }

    /** {@inheritDoc} */
    @Override
    public final View getContentView() {
        return null;
    }

    /**
     * Only BACK is claimed here, so it never leaves the page. Escape and other keys go to the base
     * class.
     */
    @Override
    public final boolean consumeKey(final int keyCode, final KeyEvent event) {
        boolean isConsume = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isConsume = true;
        } else {
            isConsume = super.consumeKey(keyCode, event);
        }
        return isConsume;
    }

    @Override
    public final boolean handleKey(final int keyCode, final KeyEvent event) {
        return super.handleKey(keyCode, event);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle data = getArguments();
        if (data != null) {
            purchaseResponse = (PurchaseResponse) data.getSerializable("PURCHASE_SUCC_KEY");
            pageId = data.getString("pageId");
        }
        logger.debug("initData, pageId:" + pageId);
        PlayerStatsReporter.report();
        // Only a non-empty package name is shown, with a leading dash: "Gold" is shown as "-Gold".
        if (purchaseResponse != null && !TextUtils.isEmpty(purchaseResponse.getPurchaseName())) {
            titleView.setText("-" + purchaseResponse.getPurchaseName());
        }

        StringBuilder date = new StringBuilder();
        // Both dates must be present, but only the end date is shown, after the
        // consume_available_date text.
        if (purchaseResponse != null && purchaseResponse.getEndDate() != null && purchaseResponse.getStartDate() != null) {
            date.append(getString(R.string.consume_available_date)).append(purchaseResponse.getEndDate());
            infoView.setText(date.toString());
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.purchase_success_btn:
                TaskRunner.execute(new SuccessClickTask(this));
                break;

            default:
                break;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.my_letv_purchases_success, container, false);
        titleView = (TextView) rootView.findViewById(R.id.purchase_title_package);
        infoView = (TextView) rootView.findViewById(R.id.purchase_success_info);
        actionButton = (TextView) rootView.findViewById(R.id.purchase_success_btn);
        actionButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The delayed task repeats the focus request after 200 ms and also moves the focus frame.
        requestFocusDelayed(actionButton);
        actionButton.postDelayed(new SuccessResumeTask(this), 200L);
    }

    /** Routes on once the renew draws are known (handleSource). */
    static final class SuccessHandler extends Handler {
        static final int DRAWS = 1;
        private final WeakReference<PurchasesSuccessActivity> page;

        SuccessHandler(PurchasesSuccessActivity page) {
            this.page = new WeakReference<PurchasesSuccessActivity>(page);
        }

        @Override
        public void handleMessage(Message msg) {
            PurchasesSuccessActivity page = this.page.get();
            // The draw count may be null when the request failed; handleSource treats that as
            // zero.
            if (page != null && msg.what == DRAWS && page.getActivity() != null) {
                page.renewTimes = (RenewLottTimes) msg.obj;
                page.handleSource();
            }
        }
    }

    /** Asks how many renew draws the user has left (RenewDAO); none when the answer fails. */
    static final class SuccessClickTask implements Runnable {
        private final PurchasesSuccessActivity page;

        SuccessClickTask(PurchasesSuccessActivity page) {
            this.page = page;
        }

        @Override
        public void run() {
            RenewLottTimes times = null;
            try {
                // Any exception leaves times null, and the message is still sent, so a click
                // always ends in handleSource while the page is attached.
                times = new RenewDAO(page.getActivity()).getLottTimes(
                        com.letv.core.login.utils.LoginUtils.getUserName(),
                        com.letv.core.login.utils.LoginUtils.getLoginTime());
            } catch (Exception e) {
                page.logger.error(e.toString());
            }
            page.handler.obtainMessage(SuccessHandler.DRAWS, times).sendToTarget();
        }
    }

    /** The button takes the focus once the page is laid out. */
    static final class SuccessResumeTask implements Runnable {
        private final PurchasesSuccessActivity page;

        SuccessResumeTask(PurchasesSuccessActivity page) {
            this.page = page;
        }

        @Override
        public void run() {
            page.actionButton.requestFocus();
            if (pluginHelper != null) {
                pluginHelper.moveFocus();
            }
        }
    }
}
