/*
 * Runs the startup splash screen: it checks whether the device may run the app, starts an update
 * check, and rotates randomly chosen local ad images while a separate start process runs. A
 * weak-referenced Handler drives everything on the main thread through five message codes: update
 * check, show ad, set ad bitmap, home-page check and a one-second log timer. Local ad files load
 * on a worker thread into mImages, which showAd polls until it is filled. Once
 * OnStartProcessFinished fires, the home-page check goes home at once when there are no ads, or
 * after an ad has been up for more than three seconds. A click on a supported ad jumps to its
 * target, and the next onResume then goes to the home page.
 */
package com.letv.tv.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.letv.core.home.ResourceProvider;
import com.letv.core.log.Logger;
import com.letv.core.login.LoginUtils;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.report.model.PvDataModel;
import com.letv.core.router.RouterJump;
import com.letv.core.utils.AppConfig;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.ThreadUtils;
import com.letv.core.utils.StringUtils;
import com.letv.tv.LetvApplication;
import com.letv.tv.R;
import com.letv.tv.component.cde.CdeUtil;
import com.letv.tv.data.provider.TerminalConfigProvider;
import com.letv.tv.listener.CommonUpdateListener;
import com.letv.tv.start.activity.AbstractStartActivty;
import com.letv.tv.start.listener.FinishedReadBitmapListener;
import com.letv.tv.start.listener.OnStartProcessFinishedListener;
import com.letv.tv.start.utils.StartUtils;
import com.letv.tv.start.utils.UpdateResponsibityManager;
import com.letv.tv.utils.CommonUpdate;
import com.letv.tv.utils.PageSwitchUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Acts as its own click listener, image-switcher view factory, update listener and start-process
 * listener, so every callback arrives on this instance.
 */
public class WelcomeActivity extends AbstractStartActivty implements View.OnClickListener, ViewSwitcher.ViewFactory, CommonUpdateListener, OnStartProcessFinishedListener {
    @Override
    public void onValidateFailed(String showErrorMessage) {
    }

    private static final String TAG = "WelcomeActivity";
    /**
     * The five message codes are the only values WelcomeHandler dispatches; onCreate sends them as
     * the bare numbers 1, 2 and 5.
     */
    private static final int MSG_CHECK_UPDATE = 1;
    private static final int MSG_SHOW_AD = 2;
    private static final int MSG_SET_AD_BITMAP = 3;
    private static final int MSG_CHECK_START_HOMEPAGE = 4;
    private static final int MSG_TIMER_ONE_SECOND = 5;
    /**
     * Poll interval used while waiting for ads to load or for the first ad to appear.
     */
    private static final int HALF_SECOND = 500;
    /**
     * How long one ad stays before the next is loaded, and the minimum show time before leaving
     * for the home page.
     */
    private static final int SHOW_AD_DURATION = 3000;
    private ImageSwitcher mImageSwitcher;
    private CommonUpdate mUpdate;
    private boolean mIsCheckedUpdate;
    private long mStartTime = 0;
    /**
     * Zero means no ad has been shown yet; checkStartHomePage keeps polling while it stays zero.
     */
    private long mStartShowAdTime = 0;
    /**
     * Set by OnStartProcessFinished; until then ad clicks are ignored.
     */
    private boolean mIsStartProcessFinished;
    /**
     * Filled on a worker thread by getLocalAds; only the File keys are read here, and null or
     * empty means there are no ads.
     */
    private ConcurrentHashMap<File, String> mImages;
    private final WelcomeHandler mHandler = new WelcomeHandler(this);
    /**
     * Set when a click launched an ad jump, so the next onResume goes straight to the home page.
     */
    private boolean mIsAdClicked;
    /**
     * Path of the ad on screen, used to look up its name and jump JSON.
     */
    private String mAdFilePath;
    /**
     * Latest decoded ad bitmap; setAdBitmap puts it on screen.
     */
    private Bitmap mAdBitmap;
    /** The ad bitmap the switcher shows; recycled once the next ad has replaced it. */
    private Bitmap mShownAdBitmap;
    private final Random mRandom = new Random();
    private long mActivityCreatedTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartUtils.printLog("create welcomeActivity");
        // Clears shared home resources before the start process begins.
        ResourceProvider.getInstance().clear();
        this.mStartTime = System.currentTimeMillis();
        this.mActivityCreatedTime = SystemClock.elapsedRealtime();
        setContentView(R.layout.activity_welcome);
        initView();
        // Any one of the three checks allows the app to run; otherwise only the dialog that exits
        // the app is shown.
        if (AppConfig.isCanSupportOtherDevice() || StartUtils.isValidateVersion() || DevicesUtils.IsThirdDevicePermmited()) {
            initCommonUpdate();
            getLocalAds();
            // Starts the update check and the first ad attempt after 500 ms, and the one-second
            // log timer at once.
            this.mHandler.sendEmptyMessageDelayed(1, 500);
            this.mHandler.sendEmptyMessageDelayed(2, 500);
            this.mHandler.sendEmptyMessage(5);
            finishAllActivitiesBesides(this);
            return;
        }
        showInvalidateVersionDialog();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused activity starts with no click recorded, so onResume does not jump home from an
        // older click.
        this.mIsAdClicked = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        StartUtils.printLog("onResume  Startup AD was clicked : " + this.mIsAdClicked);
        // On return from an ad's target page, the splash goes straight on to the home page.
        if (this.mIsAdClicked) {
            startHomePage();
        }
    }

    @Override
    public void finish() {
        // finish and onDestroy both call release; the null checks and the null assignment keep the
        // second call harmless.
        release();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        release();
        super.onDestroy();
    }

    private void release() {
        if (this.mAdBitmap != null) {
            this.mAdBitmap.recycle();
            this.mAdBitmap = null;
        }
        if (this.mImageSwitcher != null) {
            this.mImageSwitcher.setImageDrawable(null);
        }
        if (this.mHandler != null) {
            // Dropping every pending message stops ad rotation, home-page polling and the timer
            // after teardown.
            this.mHandler.removeCallbacksAndMessages(null);
        }
        Logger.i(TAG, "startHomePage WelcomeActivity destroy time = " + System.currentTimeMillis());
    }

    @Override
    public View makeView() {
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Each switcher image fills the frame, stretched by FIT_XY.
        imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void OnStartProcessFinished() {
        StartUtils.printLog("StartProcess is over,consume time = " + (System.currentTimeMillis() - this.mStartTime));
        this.mIsStartProcessFinished = true;
        // Login and CDE start only once the start process is done; the home-page check then
        // decides whether to go home now or keep the ad up.
        if (!LoginUtils.getInstance().isLogin()) {
            LoginUtils.getInstance().login(null);
        }
        CdeUtil.getInstance().startCde();
        this.mHandler.sendEmptyMessage(MSG_CHECK_START_HOMEPAGE);
    }

    @Override
    public void goUpdate(int type) {
        // Records the update response for the timer log, hands off to the update display and stops
        // scheduling further ads.
        this.mIsCheckedUpdate = true;
        goUpdateActivity(type);
        this.mHandler.removeMessages(MSG_SHOW_AD);
        // With no ad shown yet, the show time is backdated to activity start, so the three-second
        // check counts from creation.
        if (this.mStartShowAdTime == 0) {
            this.mStartShowAdTime = this.mStartTime;
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks count only after the start process has finished, and only when the shown ad has a
        // name and a jump string.
        if (v == this.mImageSwitcher && this.mIsStartProcessFinished) {
            String adName = StartUtils.getLocalAdName(this.mAdFilePath);
            if (!StringUtils.isEmpty(adName)) {
                String jump = StartUtils.getLocalAdJump(adName);
                StartUtils.printLog("Startup AD is clicked, path : " + this.mAdFilePath + ", jump : " + jump);
                if (!StringUtils.isEmpty(jump)) {
                    JSONObject jumpObject = null;
                    int type = 0;
                    try {
                        JSONObject value = JSON.parseObject(jump);
                        // A missing "type" makes intValue throw; the catch leaves type at 0 and
                        // the click does nothing.
                        type = value.getInteger("type").intValue();
                        jumpObject = value.getJSONObject("value");
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                    // Only jump types 1 and 3 with a "value" object are followed; clearing the
                    // handler stops rotation and the home-page check before leaving.
                    if ((type == 1 || type == 3) && jumpObject != null) {
                        this.mIsAdClicked = true;
                        this.mHandler.removeCallbacksAndMessages(null);
                        PageSwitchUtils.handleInternalJump(this, jump, null);
                        reportActionClick(adName);
                    }
                }
            }
        }
    }

    private void initView() {
        this.mImageSwitcher = (ImageSwitcher) findViewById(R.id.ad_image);
        this.mImageSwitcher.setFactory(this);
        // The welcome background stays until the first ad bitmap replaces it.
        this.mImageSwitcher.setImageResource(R.drawable.welcome_bg);
        // Touch focus and the click listener let the switcher itself receive the ad click.
        this.mImageSwitcher.setFocusableInTouchMode(true);
        this.mImageSwitcher.setOnClickListener(this);
    }

    private void goUpdateActivity(int state) {
        // Builds the update display for the given state, with this activity as both context and
        // listener.
        new UpdateResponsibityManager(state).startDisplay(this, this);
    }

    private void reportActionClick(String rank) {
        // The ad name is sent as the rank, with action code "0".
        ReportTools.reportAction(ActionDataModel.getBuilder().rank(rank).acode("0").build());
    }

    private void reportPv(String picid) {
        ReportTools.reportPv(PvDataModel.getBuilder().picid(picid).build());
    }

    private void showInvalidateVersionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.can_not_use_tv);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LetvApplication.exitApp();
            }
        });
        // The dialog cannot be dismissed; confirming exits the whole app.
        builder.setCancelable(false).show();
    }

    private void initCommonUpdate() {
        this.mUpdate = new CommonUpdate(this);
        this.mUpdate.setCommonUpdateListener(this);
    }

    private void startAdsService() {
        startService(new Intent("com.letv.tv.service.AdsService"));
    }

    private void startUserPrivService() {
        startService(new Intent("com.letv.tv.service.UserPrivService"));
    }

    private void getLocalAds() {
        // Loads ad files off the main thread; showAd and checkStartHomePage see mImages only after
        // this assignment, and an IOException leaves it null.
        ThreadUtils.startRunInThread(new Runnable() {
            @Override
            public void run() {
                try {
                    WelcomeActivity.this.mImages = StartUtils.getLocalAdsFiles(WelcomeActivity.this);
                    Logger.d(WelcomeActivity.TAG, "getLocalAds images size = " + WelcomeActivity.this.mImages.size());
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        });
    }

    /**
     * Returns the parsed jump JSON of the current ad, or null when the ad has no name, its jump is
     * empty or parsing fails.
     */
    private JSONObject getJump() {
        String adName = StartUtils.getLocalAdName(this.mAdFilePath);
        String jump = "";
        if (!StringUtils.isEmpty(adName)) {
            jump = StartUtils.getLocalAdJump(adName);
            StartUtils.printLog("Startup AD is clicked, path : " + this.mAdFilePath + ", jump : " + jump);
        }
        if (StringUtils.isEmpty(jump)) {
            return null;
        }
        try {
            return JSON.parseObject(jump);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return null;
        }
    }

    /**
     * Example: an ad first shown at 10000 ms gives 2000 ms at 12000, so it rechecks in 500 ms; at
     * 13500 it is 3500 ms, so it goes home.
     */
    private void checkStartHomePage() {
        StartUtils.printLog("checkStartHomePage  images :" + this.mImages + ", AD started show time : " + this.mStartShowAdTime);
        // With no ads, nothing holds the user, so it goes home at once.
        if (this.mImages == null || this.mImages.size() == 0) {
            startHomePage();
        } else if (this.mStartShowAdTime == 0) {
            removeSendMsgDelayed(MSG_CHECK_START_HOMEPAGE, HALF_SECOND);
        } else {
            long showTime = System.currentTimeMillis() - this.mStartShowAdTime;
            StartUtils.printLog("StartProcess is over, Ad Show time = " + showTime);
            // A negative elapsed time, from a clock moved back, also goes home rather than
            // waiting.
            if (showTime > SHOW_AD_DURATION || showTime < 0) {
                startHomePage();
            } else {
                removeSendMsgDelayed(MSG_CHECK_START_HOMEPAGE, HALF_SECOND);
            }
        }
    }

    private void startHomePage() {
        // 首次使用先进入用户协议页，同意后由协议页进入首页
        if (DevicesUtils.needAgreement()) {
            startActivity(new Intent(this, UserAgreementActivity.class));
            finish();
            return;
        }
        // The activity finishes only when navigation reaches the home page, so a failed route
        // leaves the splash open.
        RouterJump.navigation("/app/home_page", this, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                WelcomeActivity.this.finish();
            }
        });
        StartUtils.printLog("start process time:" + (System.currentTimeMillis() - this.mStartTime));
    }

    private void showAd() {
        // Ads not loaded yet: retry every 500 ms until the worker thread fills mImages.
        if (this.mImages == null || this.mImages.size() == 0) {
            this.mHandler.sendEmptyMessageDelayed(MSG_SHOW_AD, HALF_SECOND);
            return;
        }
        // Picks a random entry by walking the key iterator; with three files and index 2, two are
        // skipped and the third is used.
        int index = this.mRandom.nextInt(this.mImages.size());
        Iterator<File> iterator = this.mImages.keySet().iterator();
        int i = 0;
        while (i < index && iterator.hasNext()) {
            iterator.next();
            i++;
        }
        final String path = iterator.next().getAbsolutePath();
        try {
            // The bitmap arrives through a callback; the ad path and bitmap are stored only when
            // decoding returns a bitmap.
            StartUtils.getBitmapByFdPath(path, new FinishedReadBitmapListener() {
                @Override
                public void finishedReadBitmap(Bitmap bitmap) {
                    if (bitmap != null) {
                        WelcomeActivity.this.mAdFilePath = path;
                        // The previous bitmap is still on screen; setAdBitmap recycles it once the
                        // switcher has replaced it.
                        WelcomeActivity.this.mAdBitmap = bitmap;
                        // Putting the bitmap on screen goes through the handler instead of being
                        // done here.
                        WelcomeActivity.this.removeSendMsg(MSG_SET_AD_BITMAP);
                        JSONObject jump = WelcomeActivity.this.getJump();
                        if (jump != null) {
                            JSONObject value = jump.getJSONObject("value");
                            if (value != null) {
                                // Reports a page view with the albumId from the ad's jump value,
                                // when present.
                                WelcomeActivity.this.reportPv(value.getString("albumId"));
                            }
                        }
                    }
                    // Whether or not decoding worked, the next ad is tried after the full show
                    // duration, which keeps the rotation going.
                    WelcomeActivity.this.removeSendMsgDelayed(MSG_SHOW_AD, SHOW_AD_DURATION);
                }
            });
        } catch (OutOfMemoryError e) {
            StartUtils.printLog("showAd:" + e);
            removeSendMsgDelayed(MSG_SHOW_AD, SHOW_AD_DURATION);
        }
    }

    private void setAdBitmap() {
        if (this.mAdBitmap != null) {
            // The new drawable goes in before the old bitmap is recycled, so the bitmap on screen
            // is never recycled.
            this.mImageSwitcher.setImageDrawable(new BitmapDrawable(this.mAdBitmap));
            if (this.mShownAdBitmap != null) {
                this.mShownAdBitmap.recycle();
            }
            this.mShownAdBitmap = this.mAdBitmap;
            // The first ad stamps the current time; later ads reset the start to activity
            // creation, so the three-second window does not restart with each ad.
            if (this.mStartShowAdTime == 0) {
                this.mStartShowAdTime = System.currentTimeMillis();
            } else {
                this.mStartShowAdTime = this.mStartTime;
            }
        }
    }

    /**
     * Remove-then-send keeps at most one message of each code in the queue, so repeated calls
     * never stack duplicate work.
     */
    private void removeSendMsg(int what) {
        this.mHandler.removeMessages(what);
        this.mHandler.sendEmptyMessage(what);
    }

    private void removeSendMsgDelayed(int what, long time) {
        this.mHandler.removeMessages(what);
        this.mHandler.sendEmptyMessageDelayed(what, time);
    }

    private void timerOnSecond() {
        printActivityLeftedTime();
        // mIsTimerStopped is inherited from the start activity base class
        if (!isFinishing() && !this.mIsTimerStopped) {
            this.mHandler.sendEmptyMessageDelayed(MSG_TIMER_ONE_SECOND, 1000);
        }
    }

    private void printActivityLeftedTime() {
        // Elapsed time comes from elapsedRealtime, so wall-clock changes do not distort this log.
        Logger.e(TAG, "WelcomeActivityExistTime = " + (SystemClock.elapsedRealtime() - this.mActivityCreatedTime) + "ms, isUpdateRequestFinished = " + this.mIsCheckedUpdate + ", isStartProcessFinished = " + this.mIsStartProcessFinished);
    }


    /**
     * Holds the activity weakly so queued messages do not keep a destroyed activity alive.
     */
    private static class WelcomeHandler extends Handler {
        private final WeakReference<WelcomeActivity> activity;

        public WelcomeHandler(WelcomeActivity home) {
            this.activity = new WeakReference(home);
        }

        @Override
        public void handleMessage(Message msg) {
            WelcomeActivity welcomeActivity = this.activity.get();
            // Messages that arrive after the activity is collected or finishing are dropped.
            if (welcomeActivity != null && !welcomeActivity.isFinishing()) {
                switch (msg.what) {
                    case MSG_CHECK_UPDATE:
                        welcomeActivity.mUpdate.checkUpdate();
                        // Terminal config starts loading alongside the update check.
                        TerminalConfigProvider.getsInstance().initData();
                        return;
                    case MSG_SHOW_AD:
                        welcomeActivity.showAd();
                        return;
                    case MSG_SET_AD_BITMAP:
                        welcomeActivity.setAdBitmap();
                        return;
                    case MSG_CHECK_START_HOMEPAGE:
                        // the home page check also schedules the next timer tick
                        welcomeActivity.checkStartHomePage();
                        welcomeActivity.timerOnSecond();
                        return;
                    case MSG_TIMER_ONE_SECOND:
                        welcomeActivity.timerOnSecond();
                        return;
                    default:
                        return;
                }
            }
        }
    }
}
