/*
 * Decides which promotional page to start on top of the current activity: a VIP expiration
 * reminder, a bottom user-encouragement popup or a full-screen VIP guide, all built from promotion
 * data held by StargazerGlobalObservable. All state lives in static fields. The static block
 * subscribes to that observable and to DeviceBindModel, so new promotion data rebuilds the guide
 * models through initGuideActivity, and a device-bind change clears them and requests fresh data.
 * initGuideActivity stores the models and the current user id, notifies observers of this
 * singleton with the top banner model and calls startGuide for the top activity. startGuide opens
 * at most one page per call, checking its conditions in a fixed order, and pages over HomeActivity
 * wait until update(ACTIVITY_LOADED) has set Loaded.
 */
package com.letv.tv.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.letv.core.activity.BaseActivity;
import com.letv.core.log.Logger;
import com.letv.login.logic.DeviceBindModel;
import com.letv.core.login.utils.LoginUtils;
import com.letv.tv.activity.LetvBackActvity;
import com.letv.tv.activity.VipGuideActivity;
import com.letv.tv.constants.StargazerPromotionConstants;
import com.letv.tv.home.HomeActivity;
import com.letv.tv.http.model.GuideActivityModel;
import com.letv.core.model.StargazerPromotionModel;
import com.letv.tv.push.activity.NoviceGuideActivity;
import com.letv.tv.push.activity.PushFloatActivity;
import com.letv.tv.push.activity.VipExpirationReminderActivity;
import com.letv.tv.push.model.BasicOperationModel;
import com.letv.tv.push.utils.PushMsgManager;
import com.letv.tv.statistic.model.external.ActionPo;
import com.letv.tv.detail.statistic.model.external.BaseExternalPo;

import java.io.File;
import java.io.IOException;
import java.util.Observable;
import java.util.Observer;

public class PopWindowManager extends Observable {

    private static final String GUIDE_HISTORY = "guideHistory";

    /**
     * Minimum gap between two VIP expiration reminders, in milliseconds.
     */
    private static final int START_VIPEXPIRATION_STEP_TIME = 5 * 60 * 1000; // 5min

    /**
     * Sentinel held by vipLeftDay until initGuideActivity reads the real value.
     */
    private static final int INVALID_VIP_LEFT_DAY = -1000;

    private static GuideActivityModel mFullScrennGuideModel = null;

    private static BasicOperationModel mBottomGuideModel = null;
    private static BasicOperationModel mVipExpirationModel = null;
    private static GuideActivityModel mTopGuideModel = null;

    private static PopWindowManager mInstance;
    /**
     * Time the reminder was last opened; the initial 0 lets the first check pass, because the gap
     * is then the whole current time.
     */
    private static long openVipExpirationTime = 0;

    /**
     * Uid snapshot taken by initGuideActivity; isDataValide compares it with the logged-in uid,
     * and the clear methods set it back to null.
     */
    private static String mUid = null;
    private static int vipLeftDay = INVALID_VIP_LEFT_DAY;

    static {
        // Runs when promotion data changes, rebuilding the models and possibly starting a guide.
        StargazerGlobalObservable.getInstance().addObserver(new Observer() {
            @Override
            public void update(Observable observable, Object data) {
                if (observable instanceof StargazerGlobalObservable) {
                    printLog("update StargazerGlobalObservable");
                    initGuideActivity();
                }
            }
        });

        // A device-bind update discards the bottom, VIP and full-screen models and asks for
        // promotion data again; the first observer rebuilds the models when that observable next
        // notifies.
        DeviceBindModel.getInstance().addObserver(new Observer() {

            @Override
            public void update(Observable observable, Object data) {
                printLog("getDeviceInfo success,invoke update");
                clearAllGuideInfo();
                reloadGuideData();
            }
        });

        // Identity comparison, so the notification must carry the ACTIVITY_LOADED reference itself
        // or the same interned literal; other notifications, such as the top guide model, are
        // ignored here.
        getInstance().addObserver(new Observer() {
            @Override
            public void update(Observable observable, Object data) {
                if (data != null && data == ACTIVITY_LOADED) {
                    // Once set, Loaded stays true, which lets pages open over HomeActivity from
                    // then on.
                    Loaded = true;
                    doStartActivit();
                }
            }
        });
    }

    static void reloadGuideData() {
        requestGuideData();
    }

    private PopWindowManager() {

    }

    /**
     * Lazily creates the singleton under a class lock, so concurrent first callers get the same
     * instance.
     */
    public static PopWindowManager getInstance() {
        synchronized (PopWindowManager.class) {
            if (mInstance == null) {
                mInstance = new PopWindowManager();

            }
        }
        return mInstance;
    }

    @Override
    public void addObserver(Observer observer) {
        super.addObserver(observer);
        // new observers immediately receive the current top guide
        if (mTopGuideModel != null) {
            mInstance.setChanged();
            mInstance.notifyObservers(mTopGuideModel);
        }
    }

    private static final String LETV_DIR = "letv";
    private static final String NOVICE_GUIDE_FILE_NAME = "isFirstNoviceGuide2182";

    /**
     * Prefers external storage when it is mounted and falls back to the app cache directory; the
     * letv subdirectory is created if absent.
     */
    private static File getLetvDirectory(Context context) {
        File externalDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            externalDir = Environment.getExternalStorageDirectory();
        }

        externalDir = externalDir != null ? externalDir : context.getCacheDir();
        File file = new File(externalDir, LETV_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Creates the marker file only if it does not exist yet; an IOException is printed and
     * swallowed.
     */
    public static void createActiveFile(Context context) {
        File file = getLetvDirectory(context);
        File targetFile = new File(file, NOVICE_GUIDE_FILE_NAME);
        if (!targetFile.exists()) {
            try {
                targetFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Token that update must send to mark the home activity as loaded.
     */
    public static String ACTIVITY_LOADED = "load";

    // the novice guide is currently disabled
    static boolean canShowNoviceGuide(Context context) {
        return false;
    }

    /**
     * Opens at most one page, in this order: novice guide, else VIP expiration reminder, else
     * bottom encouragement popup, else full-screen guide. Once a branch's predicate matches, the
     * later branches are skipped, even if that branch's own time or load check then blocks its
     * page.
     */
    public static void startGuide(Activity activity) {
        printLog("startGuide nomsg: " + !PushMsgManager.isShowingMsg() + ", isDataValide(): "
                + isDataValide() + ", login: " + LoginUtils.isLogin() + ", noDeviceBindDialog: "
                + !DeviceBindUtils.isShowDeviceBindDialog() + ", canJumoToUserEncoragePage: "
                + canJumoToUserEncoragePage(activity) + ", canJumoToVipExpirationPage: "
                + canJumoToVipExpirationPage(activity) + ", mBottomGuideModel: "
                + mBottomGuideModel + ", mVipExpirationModel: " + mVipExpirationModel
                + ", canJumpToGuidePage: " + canJumpToGuidePage(activity) + ", activity: "
                + activity);

        // only when not show msg then show guide
        if (activity == null || PushMsgManager.isShowingMsg() || !isDataValide()
                || DeviceBindUtils.isShowDeviceBindDialog()) {
            return;
        }

        // canShowNoviceGuide returns false, so this branch is not taken and control moves on to
        // the VIP expiration check.
        if (activity instanceof HomeActivity && Loaded && canShowNoviceGuide(activity)) {
            Intent intent = new Intent(activity, NoviceGuideActivity.class);
            activity.startActivity(intent);
        } else if (canJumoToVipExpirationPage(activity)) {
            // isOk is true within five minutes of the last reminder; for example, a reminder
            // opened 3 minutes ago blocks this one, while one opened 6 minutes ago, or never (time
            // 0), allows it.
            boolean isOk = System.currentTimeMillis() - openVipExpirationTime <= START_VIPEXPIRATION_STEP_TIME;
            // Over HomeActivity the reminder also waits for Loaded; other activities need only the
            // five-minute gap.
            if ((!(activity instanceof HomeActivity) || Loaded) && !isOk) {
                openVipExpirationTime = System.currentTimeMillis();
                jumpToVipExpirationReminderPage(activity);
            }
        } else if (canJumoToUserEncoragePage(activity)) {
            printLog("show user encourage msg," + "activity:" + activity.getClass().getSimpleName());
            // Same load check as the reminder, but without any time limit.
            if (!(activity instanceof HomeActivity) || Loaded) {
                jumpToUserEncoragePage(activity);
            }
        } else {
            // The full-screen guide also needs a logged-in user and a non-null model.
            if (LoginUtils.isLogin() && canJumpToGuidePage(activity)) {
                if (mFullScrennGuideModel != null) {
                    printLog("jump to guidePag," + "activity:" + activity.getClass().getSimpleName());
                    jumpToGuidePage(activity, mFullScrennGuideModel);
                } else {
                    printLog("data invalid,can't jump to guidePage");
                }
            }
        }
    }

    /**
     * Notifies every observer with data; passing ACTIVITY_LOADED sets Loaded and reruns startGuide
     * on the top activity.
     */
    public void update(String data) {
        mInstance.setChanged();
        mInstance.notifyObservers(data);
    }

    private static boolean isDataValide() {
        printLog("isDataValid," + "isVipStatusError:" + LoginUtils.isVipStatusError() + ",mUid:"
                + mUid + ",loginUid:" + LoginUtils.getUid());
        // && binds tighter than ||, so this is true either on a VIP status error or when the
        // cached uid equals the current login uid. After a clear method nulls mUid, it stays false
        // until initGuideActivity runs again, unless the status error holds.
        return LoginUtils.isVipStatusError() || mUid != null && mUid.equals(LoginUtils.getUid());
    }

    public static GuideActivityModel getGuideActivityModel() {
        return mFullScrennGuideModel;
    }

    public static BasicOperationModel getBottomGuideModel() {
        return mBottomGuideModel;
    }

    public static GuideActivityModel getTopGuideModel() {
        return mTopGuideModel;
    }

    /**
     * Asks StargazerGlobalObservable to load the promotions for the device-bind position ids; the
     * static block's observer reacts when that observable notifies.
     */
    private static void requestGuideData() {
        StargazerGlobalObservable.getInstance().loadDataFromServer(
                StargazerPromotionConstants.PROMOTIONS_POSIDS_DEVICE_BIND.toString(), null);
    }

    /**
     * Gates every page that would open over HomeActivity.
     */
    private static boolean Loaded = false;

    /**
     * Uses whichever activity BaseActivity reports as top; startGuide returns at once when it is
     * null.
     */
    private static void doStartActivit() {
        startGuide(BaseActivity.getTopActivity());
    }

    private static void jumpToGuidePage(Activity activity, GuideActivityModel model) {
        printLog("prepare jump to guidePage");
        Intent intent = new Intent(activity, VipGuideActivity.class);
        // Reuses the statistics object passed to the current activity under "switchpo", or a new
        // ActionPo if there is none, and marks its resource as TV before forwarding it.
        BaseExternalPo po = (BaseExternalPo) activity.getIntent().getSerializableExtra(
                "switchpo");
        if (po == null) {
            po = new ActionPo();
        }
        po.setResource(BaseExternalPo.ResourceEnum.RESOURCE_TV);
        intent.putExtra("switchpo", po);
        printLog("jump to guidePage");
        activity.startActivity(intent);
    }

    private static void jumpToVipExpirationReminderPage(Activity activity) {
        Intent intent = new Intent(activity, VipExpirationReminderActivity.class);
        // Both this page and the encouragement popup receive their model under "OperationModel",
        // with PageFrom set to 0.
        intent.putExtra("OperationModel", mVipExpirationModel);
        intent.putExtra("PageFrom", 0);
        activity.startActivity(intent);
    }

    private static void jumpToUserEncoragePage(Activity activity) {
        Intent intent = new Intent(activity, PushFloatActivity.class);
        intent.putExtra("OperationModel", mBottomGuideModel);
        intent.putExtra("PageFrom", 0);
        activity.startActivity(intent);
    }

    /**
     * Converts a guide model whose position is "bottom" into an operation model, and also records
     * its back content in mBackContent; any other position, or null input, returns null and leaves
     * mBackContent untouched.
     */
    private static BasicOperationModel generateModel(GuideActivityModel guideActivityModel) {
        BasicOperationModel mOperationModel = null;
        if (guideActivityModel != null
                && "bottom".equals(guideActivityModel.getPosition())) {
            mOperationModel = new BasicOperationModel();
            mOperationModel.setId(guideActivityModel.getPushId());
            mOperationModel.setLogo(guideActivityModel.getContentImage());
            mOperationModel.setTitle(guideActivityModel.getTitle());
            mOperationModel.setBrief(guideActivityModel.getPrivilegeTips());
            mOperationModel.setSmallImage(guideActivityModel.getSmallImage());
            mOperationModel.setClickContent(guideActivityModel.getButtonContent());
            mOperationModel.setMsgOrigin(1);

            mOperationModel.setJump(guideActivityModel.getJump());

            mOperationModel.setCampaignId(guideActivityModel.getCampaignId());
            mOperationModel.setTouchMessageId(guideActivityModel.getTouchMessageId());
            mOperationModel.setTouchSpotId(guideActivityModel.getTouchSpotId());

            mOperationModel.setTimeout(guideActivityModel.getTimeout());
            mOperationModel.setNowtime(guideActivityModel.getNowtime());
            mOperationModel.setReport(guideActivityModel.getReport());
            mBackContent = guideActivityModel.getBackContent();
        }

        return mOperationModel;
    }

    /**
     * Requires a LetvBackActvity whose pop-window flag includes the mask 4 and a loaded bottom
     * model; canJumoToVipExpirationPage checks the same mask together with the VIP model.
     */
    private static boolean canJumoToUserEncoragePage(Activity mActivity) {
        return mActivity != null
                && mActivity instanceof LetvBackActvity
                && ((((LetvBackActvity) mActivity).getPopWindowFlag() & 4) == 4)
                && mBottomGuideModel != null;
    }

    private static boolean canJumoToVipExpirationPage(Activity mActivity) {
        return mActivity != null
                && mActivity instanceof LetvBackActvity
                && ((((LetvBackActvity) mActivity).getPopWindowFlag() & 4) == 4)
                && mVipExpirationModel != null;
    }

    /**
     * A VipGuideActivity always qualifies; any other activity must be a LetvBackActvity whose flag
     * includes the mask 1, with a full-screen model present and no device-bind dialog showing.
     */
    private static boolean canJumpToGuidePage(Context mActivity) {
        if (mActivity instanceof VipGuideActivity) {
            return true;
        }
        return mActivity instanceof LetvBackActvity
                && (((LetvBackActvity) mActivity).getPopWindowFlag() & 1) == 1
                && mFullScrennGuideModel != null && !DeviceBindUtils.isShowDeviceBindDialog();
    }

    private static void printLog(String content) {
        Logger.d("PopWindowManager", "PopWindowManager: " + content);
    }

    /**
     * Clearing a model also nulls mUid, which keeps isDataValide false until initGuideActivity
     * runs again.
     */
    public static void clearGuideInfo() {
        mFullScrennGuideModel = null;
        mUid = null;
    }

    public static void clearBottomGuideInfo() {
        mBottomGuideModel = null;
        mVipExpirationModel = null;
        mUid = null;

        // Also drops the cached promotion data that the bottom and VIP models are built from.
        StargazerGlobalObservable.getInstance().clearPromotionData("common_AT_Un_Ad_hy");
        StargazerGlobalObservable.getInstance().clearPromotionData("common_vip_popup_hy");
    }

    public static void clearTopGuideInfo() {
        mTopGuideModel = null;
        mUid = null;
        StargazerGlobalObservable.getInstance().clearPromotionData("common_top_hy");
    }

    /**
     * Clears the bottom, VIP expiration and full-screen models, but keeps the top banner model.
     */
    public static void clearAllGuideInfo() {
        clearBottomGuideInfo();
        clearGuideInfo();
    }

    private static String mBackContent;

    public static String getmBackContent() {
        return mBackContent;
    }

    /**
     * True only when the top activity is a VipGuideActivity or a PushFloatActivity; the VIP
     * expiration reminder page does not count.
     */
    public static boolean isShowing() {
        Activity mActivity = BaseActivity.getTopActivity();
        if (mActivity != null
                && (mActivity instanceof VipGuideActivity || mActivity instanceof PushFloatActivity)) {
            return true;
        }
        return false;
    }

    /**
     * Rebuilds the three models from the current promotions and snapshots the VIP days and uid;
     * the uid snapshot is what later lets isDataValide pass. If any guide model is set, it then
     * sends the top model to observers and tries to start a guide.
     */
    public static void initGuideActivity() {
        initTopGuideMode();
        initButtomGuideMode();
        initVipExpirationMode();

        vipLeftDay = LoginUtils.getVipLeftDays();
        mUid = LoginUtils.getUid();
        if (mTopGuideModel != null || mBottomGuideModel != null || mFullScrennGuideModel != null) {
            if (mInstance != null) {
                mInstance.setChanged();
                mInstance.notifyObservers(mTopGuideModel);
            }
            doStartActivit();
        }
    }

    /**
     * Overwrites the model only when the promotion exists; with no promotion, any previous model
     * is kept.
     */
    public static void initTopGuideMode() {
        StargazerPromotionModel topBanner = StargazerGlobalObservable.getInstance().getPromotion(
                "common_top_hy");
        if (topBanner != null) {
            mTopGuideModel = new GuideActivityModel();

            mTopGuideModel.setPosition(topBanner.getPosition());
            mTopGuideModel.setId(topBanner.getActivity_id());
            // Takes the button text and jump from the first button when one exists; otherwise the
            // banner's own jump is used and no button text is set.
            if (topBanner.getButtons() != null && topBanner.getButtons().size() > 0
                    && topBanner.getButtons().get(0) != null) {
                mTopGuideModel.setButtonContent(topBanner.getButtons().get(0).getTitle());
                mTopGuideModel.setJump(topBanner.getButtons().get(0).getJump());
            } else {
                mTopGuideModel.setJump(topBanner.getJump());
            }
            mTopGuideModel.setTitle(topBanner.getTitle());
            mTopGuideModel.setReport(topBanner.getReport());
        }
    }

    public static void initButtomGuideMode() {
        StargazerPromotionModel operation = StargazerGlobalObservable.getInstance().getPromotion(
                "common_AT_Un_Ad_hy");

        if (operation != null) {
            mBottomGuideModel = new BasicOperationModel();
            mBottomGuideModel.setLogo(operation.getImg());
            mBottomGuideModel.setTitle(operation.getTitle());
            mBottomGuideModel.setBrief(operation.getSubTitle());
            // Unlike the top banner, there is no fallback jump when there are no buttons.
            if (operation.getButtons() != null && operation.getButtons().size() > 0
                    && operation.getButtons().get(0) != null) {
                mBottomGuideModel.setClickContent(operation.getButtons().get(0).getTitle());
                mBottomGuideModel.setJump(operation.getButtons().get(0).getJump());
            }
            mBottomGuideModel.setTimeout(operation.getActivity_timeout());
            mBottomGuideModel.setNowtime(operation.getNowTime());
            mBottomGuideModel.setReport(operation.getReport());
            mBottomGuideModel.setMsgOrigin(1);

        }
    }

    public static void initVipExpirationMode() {
        StargazerPromotionModel vipExpirationOperation = StargazerGlobalObservable.getInstance()
                .getPromotion("common_vip_popup_hy");
        if (vipExpirationOperation != null) {
            // Built like the bottom model, but without timeout, current time or message origin.
            mVipExpirationModel = new BasicOperationModel();
            mVipExpirationModel.setLogo(vipExpirationOperation.getImg());
            mVipExpirationModel.setTitle(vipExpirationOperation.getTitle());
            mVipExpirationModel.setBrief(vipExpirationOperation.getSubTitle());
            if (vipExpirationOperation.getButtons() != null
                    && vipExpirationOperation.getButtons().size() > 0
                    && vipExpirationOperation.getButtons().get(0) != null) {
                mVipExpirationModel.setClickContent(vipExpirationOperation.getButtons().get(0)
                        .getTitle());
                mVipExpirationModel.setJump(vipExpirationOperation.getButtons().get(0).getJump());
            }
            mVipExpirationModel.setReport(vipExpirationOperation.getReport());
        }
    }
}
