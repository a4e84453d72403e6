/*
 * Keeps a subject page's collect button in step with the server and shows one-time guides around
 * it. initCollectManager binds the button from the activity layout and loads the guide flags;
 * initSubjectId then stores the id, subscribes to login changes and starts a check request. The
 * check, add and cancel callbacks set mState and repaint the button, whose image depends on both
 * state and focus. Clicks send a local refresh broadcast, then add, cancel or open the login page.
 * The collect guide overlay and the post-collect popup each write a SharedPreferences flag when
 * they end so they appear once, and onManagerDestory must be called to drop the login observer.
 */
package com.letv.tv.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.letv.core.http.parameter.AddSubjectParameter;
import com.letv.core.http.parameter.CancelSubjectParameter;
import com.letv.core.http.parameter.CheckSubjectParameter;
import com.letv.core.http.request.AddSubjectRequest;
import com.letv.core.http.request.CancelSubjectRequest;
import com.letv.core.http.request.CheckSubjectRequest;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.http.task.TaskCallBack;
import com.letv.core.log.Logger;
import com.letv.core.login.LoginUtils;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.HandlerUtils;
import com.letv.core.utils.ResUtils;
import com.letv.core.utils.StringUtils;
import com.letv.tv.R;
import com.letv.tv.activity.HotTopicVideoActivity;
import com.letv.tv.activity.MutiAlbumPackagesActivity;
import com.letv.tv.activity.SpecialTopicDetailActivity;
import com.letv.tv.activity.TimeLineTopicControllerActivity;
import com.letv.tv.activity.VideoTopicControllerActivity;
import com.letv.tv.control.letv.controller.tip.PlayerVideoTipDialog;

import java.util.Observable;
import java.util.Observer;

public class SubjectCollectManager implements View.OnClickListener, View.OnFocusChangeListener, ISubjectCollect, Observer {
    /**
     * Page kinds that host the button; getType exposes a string label, while the logic below
     * compares the constants themselves to choose guide behaviour and the reported page id.
     */
    public enum SubjectType {
        VIDEO_TOPIC("VideoTopic"), TIME_LINE("TimeLine"), TIME_LINE_AD("TimeLineAd"), HOT_SPECIAL("HotSpecial"), SPECIAL_TOPIC_DETAIL("SpecialTopicDetail"), MULTIALBUMPACKAGES("MultiAlbumPackages");
        private final String type;

        private SubjectType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Local view of whether the current user has collected mSubjectId; after construction only the
     * check, add and cancel callbacks and the logged-out path of getCollectState change it.
     */
    enum CollectState {
        NO_COLLECTED, COLLECTED
    }

    /**
     * Result code passed to the hosting activity when the collect guide ends with a request to
     * move focus onto the button; KEY_UP_NO_PRESS below is the other outcome.
     */
    public static final int KEY_UP_PRESS = 1;

    private static final String TAG = "SubjectCollectManager";

    private final Activity mActivity;

    private final SubjectType mSubjectType;

    /**
     * Holds the button's image view once initCollectManager finds it; refreshButton does nothing
     * while it is null.
     */
    private final ViewHolder mHolder;

    private String mSubjectId;

    private CollectState mState;

    private RelativeLayout mButton;

    /**
     * The three request objects are built lazily on first use and reused for later calls.
     */
    private CheckSubjectRequest mCheckRequest;

    private AddSubjectRequest mAddRequest;

    private CancelSubjectRequest mCancelRequest;

    /**
     * Shared counter feeding bumpRequestCode; static initializers run in textual order, so the two
     * codes below get 1 and 2.
     */
    private static int mNextRequestCode = 0;
    public static final int SHOW_SUBJECT_COLLECT_GUIDE = bumpRequestCode();
    public static final int SHOW_COLLECT_VIEW_GUIDE = bumpRequestCode();

    /**
     * Pre-increments the counter and then takes it modulo Integer.MAX_VALUE, so the first two
     * calls at class load yield 1 and 2, giving the two guides distinct request codes.
     */
    public static int bumpRequestCode() {
        return ++mNextRequestCode % Integer.MAX_VALUE;
    }

    /**
     * Preference file names and keys; each guide flag lives in its own file under its own key.
     */
    private final String SUBJECT_COLLECT_GUIDE_FLAGS = "subject_collect_guide_flags";
    private final String COLLECT_VIEW_GUIDE_FLAGS = "collect_view_guide_flags";
    private final String HAS_COLLECT_GUIDE_SHOWN = "hasCollectGuideShown";
    private final String HAS_VIEW_GUIDE_SHOWN = "hasViewGuideShown";

    /**
     * True once the collect guide counts as shown, either read from preferences or forced for the
     * time-line types.
     */
    private boolean mCollectGuideFlag;

    private boolean mViewGuideFlag;
    /**
     * Cleared only for TIME_LINE_AD, which keeps refreshButton from ever painting or revealing the
     * button.
     */
    private boolean needShown = true;

    public SubjectCollectManager(Activity activity, SubjectType type) {
        mActivity = activity;
        mSubjectType = type;
        mHolder = new ViewHolder();

        // Starts as not collected until the first check response or a logged-out state says
        // otherwise.
        mState = CollectState.NO_COLLECTED;


    }

    public static class ViewHolder {
        public ImageView btnImg;
    }

    /**
     * Must run before the first refresh, because without mButton and btnImg every refresh returns
     * early. A missing activity or missing button in the layout leaves the manager unbound and the
     * guide flags unloaded.
     */
    @Override
    public void initCollectManager() {
        if (mActivity == null) {
            return;
        }

        mButton = (RelativeLayout) mActivity.findViewById(R.id.subject_collect_button);
        if (mButton == null) {
            return;
        }
        mHolder.btnImg = (ImageView) mButton.findViewById(R.id.subject_collect_btn_img);
        mButton.setOnClickListener(this);
        mButton.setOnFocusChangeListener(this);
        initGuideFlags();

    }

    /**
     * Registering as a login observer makes update() rerun the check whenever login state changes;
     * onManagerDestory undoes the registration.
     */
    @Override
    public void initSubjectId(String subjectId) {
        mSubjectId = subjectId;
        LoginUtils.getInstance().addLoginObserver(this);
        getCollectState();
    }

    /**
     * TIME_LINE and TIME_LINE_AD mark the collect guide as shown in memory only, so it never
     * appears on those pages; other types read the stored flag, defaulting to false. The
     * view-guide flag is read for every type.
     */
    private void initGuideFlags() {
        if (mActivity == null || mSubjectType == null) {
            return;
        }

        if (mSubjectType == SubjectType.TIME_LINE) {
            mCollectGuideFlag = true;
        } else if (mSubjectType == SubjectType.TIME_LINE_AD) {
            mCollectGuideFlag = true;
            needShown = false;
        } else {

            SharedPreferences settings = mActivity.getSharedPreferences(SUBJECT_COLLECT_GUIDE_FLAGS, Context.MODE_PRIVATE);
            mCollectGuideFlag = settings.getBoolean(HAS_COLLECT_GUIDE_SHOWN, false);
        }

        SharedPreferences settings = mActivity.getSharedPreferences(COLLECT_VIEW_GUIDE_FLAGS, Context.MODE_PRIVATE);
        mViewGuideFlag = settings.getBoolean(HAS_VIEW_GUIDE_SHOWN, false);
    }

    /**
     * Sets the in-memory flag and persists it with apply, which writes asynchronously, so later
     * checks in this instance rely on the field.
     */
    private void setCollectGuideFlag() {
        if (mActivity == null || mSubjectType == null) {
            return;
        }

        mCollectGuideFlag = true;

        SharedPreferences settings = mActivity.getSharedPreferences(SUBJECT_COLLECT_GUIDE_FLAGS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(HAS_COLLECT_GUIDE_SHOWN, true);
        editor.apply();
    }

    private void setViewGuideFlag() {
        if (mActivity == null || mSubjectType == null) {
            return;
        }

        mViewGuideFlag = true;

        SharedPreferences settings = mActivity.getSharedPreferences(COLLECT_VIEW_GUIDE_FLAGS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(HAS_VIEW_GUIDE_SHOWN, true);
        editor.apply();
    }

    /**
     * Logged out: treat as not collected and repaint at once without a request. Logged in: needs a
     * non-empty login time and user name, otherwise it returns without requesting or repainting,
     * leaving the button as it was; the result arrives in mCheckCb.
     */
    private void getCollectState() {
        Logger.i(TAG, "getCollectState");
        if (!LoginUtils.getInstance().isLogin()) {
            mState = CollectState.NO_COLLECTED;
            refreshButton();
        } else {
            if (mCheckRequest == null) {
                mCheckRequest = new CheckSubjectRequest(mActivity, mCheckCb);
            }
            if (StringUtils.isStringEmpty(LoginUtils.getInstance().getLoginTime())) {
                return;
            }
            if (StringUtils.isStringEmpty(LoginUtils.getInstance().getUserName())) {
                return;
            }
            CheckSubjectParameter param = new CheckSubjectParameter(LoginUtils.getInstance().getUserName(), LoginUtils.getInstance().getLoginTime(), mSubjectId, "5");
            mCheckRequest.execute(param.combineParams());
        }
    }

    /**
     * Picks one of four images from state and focus: focused or normal when not collected,
     * collected or small when collected. The button is made visible on the first refresh that gets
     * past the guards, so it stays hidden until a state has been set.
     */
    private void refreshButton() {
        if (!needShown) {
            return;
        }

        if (mState == null || mHolder.btnImg == null || mButton == null) {
            return;
        }
        Logger.i(TAG, "refreshButton state: " + mState);
        switch (mState) {
            case NO_COLLECTED:
                if (collectButtonHasFocus()) {
                    mHolder.btnImg.setImageResource(R.drawable.subject_collect_btn_focused);
                } else {
                    mHolder.btnImg.setImageResource(R.drawable.subject_collect_btn_normal);
                }
                break;
            case COLLECTED:
                if (collectButtonHasFocus()) {
                    mHolder.btnImg.setImageResource(R.drawable.subject_collect_btn_collected);
                } else {
                    mHolder.btnImg.setImageResource(R.drawable.subject_collect_btn_small);
                }
                break;
            default:
                break;
        }
        if (mButton.getVisibility() != View.VISIBLE) {
            mButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The refresh broadcast goes out on every click once a state exists, before the login check.
     * Not collected while logged out opens the login page, and the observer rechecks state after
     * login; when collected, cancel is sent without a login check.
     */
    @Override
    public void onClick(View v) {
        if (mState == null) {
            return;
        }
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(mActivity);
        Intent intentSend = new Intent("refresh_collect");
        intentSend.putExtra("NEED_REFRESH_TOPIC", true);
        localBroadcastManager.sendBroadcast(intentSend);
        Logger.i(TAG, "onClick");
        if (mState == CollectState.NO_COLLECTED) {
            if (!LoginUtils.getInstance().isLogin()) {
                LoginUtils.getInstance().jumpUserLoginPage();
            } else {
                addCollect();
                reportCollectAction();
            }
        } else {
            cancelCollect();
        }
    }

    /**
     * The page id follows the subject type; TIME_LINE_AD matches no branch and reports an empty
     * page id. It runs right after the add request is sent, so it reports the attempt rather than
     * the server result.
     */
    private void reportCollectAction() {
        String pageId = "";
        if (mSubjectType.equals(SubjectType.SPECIAL_TOPIC_DETAIL)) {
            pageId = "352001_1";
        } else if (mSubjectType.equals(SubjectType.VIDEO_TOPIC)) {
            pageId = "352001_2";
        } else if (mSubjectType.equals(SubjectType.TIME_LINE)) {
            pageId = "352001_3";
        } else if (mSubjectType.equals(SubjectType.MULTIALBUMPACKAGES)) {
            pageId = "352001_4";
        } else if (mSubjectType.equals(SubjectType.HOT_SPECIAL)) {
            pageId = "352001_5";
        }
        ReportTools.reportAction(
                ActionDataModel.getBuilder().acode("0").cur_url(pageId).zid(mSubjectId)
                        .rank("1").targetUrl("").build());
    }


    /**
     * Uses the stored user name and login time; the response lands in addCallBack.
     */
    private void addCollect() {
        if (mAddRequest == null) {
            mAddRequest = new AddSubjectRequest(mActivity, addCallBack);
        }
        AddSubjectParameter param = new AddSubjectParameter(LoginUtils.getInstance().getUserName(), LoginUtils.getInstance().getLoginTime(), mSubjectId, "5", "2");
        mAddRequest.execute(param.combineParams());
    }

    private void cancelCollect() {
        if (mCancelRequest == null) {
            mCancelRequest = new CancelSubjectRequest(mActivity, mCancelCallBack);
        }
        CancelSubjectParameter param = new CancelSubjectParameter(LoginUtils.getInstance().getUserName(), LoginUtils.getInstance().getLoginTime(), mSubjectId, "", "", "5");
        mCancelRequest.execute(param.combineParams());
    }

    /**
     * Repaints so the image swaps between its focused and unfocused variant.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        refreshButton();
    }

    /**
     * Makes the button focusable first, because requestFocus has no effect on a non-focusable
     * view; returns whether focus actually landed.
     */
    @Override
    public boolean collectButtonRequestFocus() {
        if (mButton == null) {
            return false;
        }
        mButton.setFocusable(true);
        mButton.requestFocus();
        return mButton.hasFocus();
    }

    @Override
    public boolean collectButtonHasFocus() {
        if (mButton == null) {
            return false;
        }
        return mButton.hasFocus();
    }

    /**
     * Success with data sets the state from the boolean payload. On failure the button is still
     * repainted with the existing state, which also makes it visible, before the error is handled.
     */
    private final TaskCallBack mCheckCb = new TaskCallBack() {
        @Override
        public void callback(int errCode, String errMsg, String msgcode, Object value) {
            Logger.i(TAG, "callback code: " + errCode + ", msg: " + errMsg + ", object: " + value);
            if (errCode == 0 && value != null) {
                CommonResponse resp = (CommonResponse) value;
                boolean state = (boolean) resp.getData();
                if (state == true) {
                    mState = CollectState.COLLECTED;
                } else {
                    mState = CollectState.NO_COLLECTED;
                }
                refreshButton();
            } else {
                refreshButton();
                onRequestError(errCode, errMsg, msgcode);
            }

        }
    };

    /**
     * Only a true payload changes the state; a false one leaves the button as it is. A successful
     * collect also opens the view-guide popup while its flag is still unset.
     */
    private final TaskCallBack addCallBack = new TaskCallBack() {
        @Override
        public void callback(int errCode, String errMsg, String msgcode, Object value) {
            if (errCode == 0 && value != null) {
                CommonResponse resp = (CommonResponse) value;
                boolean state = (boolean) resp.getData();
                if (state == true) {
                    mState = CollectState.COLLECTED;
                    refreshButton();

                    if (!mViewGuideFlag) {
                        showCollectViewGuide();
                    }
                }
            } else {
                onRequestError(errCode, errMsg, msgcode);
            }
        }
    };

    /**
     * A true payload returns the state to not collected; errors go to onRequestError like the
     * other callbacks.
     */
    private final TaskCallBack mCancelCallBack = new TaskCallBack() {
        @Override
        public void callback(int errCode, String errMsg, String msgcode, Object value) {
            if (errCode == 0 && value != null) {
                CommonResponse resp = (CommonResponse) value;
                boolean state = (boolean) resp.getData();
                if (state == true) {
                    mState = CollectState.NO_COLLECTED;
                    refreshButton();
                }
            } else {
                onRequestError(errCode, errMsg, msgcode);
            }
        }
    };

    /**
     * Only message code 0004 opens the kick-out dialog; any other error is just logged.
     */
    private void onRequestError(int errCode, String errMsg, String msgcode) {
        Logger.i(TAG, "onRequestError code: " + errCode + ", msg: " + errMsg + ", errorCode:" + msgcode);
        if ("0004".equals(msgcode)) {
            showKickOutDialog(errMsg);
        }
    }

    /**
     * 引导图消失标记位
     */
    public final int KEY_UP_NO_PRESS = 0;

    public View guideView;
    public ViewGroup rootView;
    /**
     * Timeout task posted when the guide appears; it stays queued after a key removes the guide
     * early, so isRemove turns it into a no-op in that case.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!isRemove) {
                Logger.d("---------超时移除View  handleUpKeyOrCenterKey-------------");
                handleUpKeyOrCenterKey(false);
            }
        }
    };
    /**
     * 是否移除
     */
    private boolean isRemove;

    /**
     * Shows the guide only if it has not been shown yet and the activity is in the foreground. The
     * overlay fills the content root and takes focus, and it is removed after 10000 ms or on
     * click, both as a non-up result; the return tells the caller whether it is now on screen.
     */
    @Override
    public boolean showSubjectCollectGuide() {
        boolean showCollectGuide = false;
        if (!hasCollectGuideShown() && (mActivity != null) && AppConfigUtils.isForeground(mActivity.getComponentName().getClassName())) {
            // Reset so that the newly posted timeout will act.
            isRemove = false;
            guideView = LayoutInflater.from(mActivity).inflate(R.layout.manager_subject_collect, null, false);
            guideView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            rootView = (ViewGroup) mActivity.findViewById(android.R.id.content);
            rootView.addView(guideView);
            Logger.d("---------展示引导图------------" + HandlerUtils.isMainThread());
            rootView.postDelayed(runnable, 10000);
            guideView.setClickable(true);
            guideView.setFocusableInTouchMode(true);
            guideView.setFocusable(true);
            guideView.requestFocus();
            guideView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.d("---------引导图点击------------");
                    handleUpKeyOrCenterKey(false);
                }
            });
            showCollectGuide = true;
        }
        return showCollectGuide;
    }

    /**
     * Forwards the outcome to the hosting activity's onActivityResult as
     * SHOW_SUBJECT_COLLECT_GUIDE with KEY_UP_PRESS or KEY_UP_NO_PRESS. For the video topic, hot
     * topic and time-line hosts this manager's own onActivityResult also runs directly, storing
     * the flag and possibly focusing the button; for the other two hosts only the activity's
     * method is called. Any exception is printed and swallowed.
     */
    private void handleGuideResult(boolean showCollect) {
        try {
            if (mActivity instanceof SpecialTopicDetailActivity) {
                ((SpecialTopicDetailActivity) mActivity).onActivityResult(SubjectCollectManager.SHOW_SUBJECT_COLLECT_GUIDE,
                        showCollect ? KEY_UP_PRESS : KEY_UP_NO_PRESS, null);
            } else if (mActivity instanceof MutiAlbumPackagesActivity) {
                ((MutiAlbumPackagesActivity) mActivity).onActivityResult(SubjectCollectManager.SHOW_SUBJECT_COLLECT_GUIDE,
                        showCollect ? KEY_UP_PRESS : KEY_UP_NO_PRESS, null);
            } else if (mActivity instanceof VideoTopicControllerActivity) {
                ((VideoTopicControllerActivity) mActivity).onActivityResult(SubjectCollectManager.SHOW_SUBJECT_COLLECT_GUIDE,
                        showCollect ? KEY_UP_PRESS : KEY_UP_NO_PRESS, null);
                onActivityResult(SubjectCollectManager.SHOW_SUBJECT_COLLECT_GUIDE, showCollect ? KEY_UP_PRESS : KEY_UP_NO_PRESS);
            } else if (mActivity instanceof HotTopicVideoActivity) {
                ((HotTopicVideoActivity) mActivity).onActivityResult(SubjectCollectManager.SHOW_SUBJECT_COLLECT_GUIDE,
                        showCollect ? KEY_UP_PRESS : KEY_UP_NO_PRESS, null);
                onActivityResult(SubjectCollectManager.SHOW_SUBJECT_COLLECT_GUIDE, showCollect ? KEY_UP_PRESS : KEY_UP_NO_PRESS);
            } else if (mActivity instanceof TimeLineTopicControllerActivity) {
                ((TimeLineTopicControllerActivity) mActivity).onActivityResult(SubjectCollectManager.SHOW_SUBJECT_COLLECT_GUIDE,
                        showCollect ? KEY_UP_PRESS : KEY_UP_NO_PRESS, null);
                onActivityResult(SubjectCollectManager.SHOW_SUBJECT_COLLECT_GUIDE, showCollect ? KEY_UP_PRESS : KEY_UP_NO_PRESS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the overlay from rootView and marks it removed so the pending timeout does nothing,
     * then reports the outcome; passing true leads to focusing the collect button.
     */
    @Override
    public void handleUpKeyOrCenterKey(boolean showCollectGuide) {
        Logger.d("---------响应按键,立即移除------------" + HandlerUtils.isMainThread());
        rootView.removeView(guideView);
        isRemove = true;
        Logger.d("---------点击了上键------------" + showCollectGuide);
        handleGuideResult(showCollectGuide);
    }

    /**
     * Back closes the guide the same way as the timeout does, without moving focus.
     */
    @Override
    public void onBackKeyIsClicked() {
        handleUpKeyOrCenterKey(false);
    }

    /**
     * Full-screen focusable popup over the decor view. Center or back on key down dismisses it,
     * while other keys pass through. Every dismissal, however it is caused, persists the
     * view-guide flag so the popup appears only once.
     */
    private void showCollectViewGuide() {
        ImageView imageView = new ImageView(mActivity);
        imageView.setFocusable(true);
        imageView.setClickable(true);
        imageView.setImageResource(R.drawable.collect_guide);

        final PopupWindow popupWindow = new PopupWindow(imageView,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.getContentView().setOnKeyListener((v, keyCode, event) -> {
            boolean consumed = false;
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    popupWindow.dismiss();
                    consumed = true;
                }
            }
            return consumed;
        });
        popupWindow.setOnDismissListener(() -> SubjectCollectManager.this.setViewGuideFlag());
        popupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        imageView.requestFocus();
    }

    /**
     * SHOW_SUBJECT_COLLECT_GUIDE persists the collect-guide flag and, with KEY_UP_PRESS, focuses
     * the button; SHOW_COLLECT_VIEW_GUIDE persists the view-guide flag. Other codes are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode) {
        if (requestCode == SHOW_SUBJECT_COLLECT_GUIDE) {
            setCollectGuideFlag();

            if (resultCode == KEY_UP_PRESS) {
                collectButtonRequestFocus();
            }
        } else if (requestCode == SHOW_COLLECT_VIEW_GUIDE) {
            setViewGuideFlag();
        }
    }

    /**
     * Called by the login observable; rechecking the state repaints the button for the new account
     * or for the logged-out state.
     */
    @Override
    public void update(Observable observable, Object data) {
        Logger.i(TAG, "update");
        getCollectState();
    }

    @Override
    public void onManagerDestory() {
        LoginUtils.getInstance().deleteLoginObserver(this);
    }

    /**
     * Only stores the id; unlike initSubjectId it neither registers the observer nor rechecks the
     * state.
     */
    public void setSubjectId(String subjectId) {
        mSubjectId = subjectId;
    }

    public String getSubjectId() {
        return mSubjectId;
    }

    @Override
    public boolean hasCollectGuideShown() {
        return mCollectGuideFlag;
    }

    /**
     * Both buttons kick the session out; the retry button then also opens the login page.
     */
    protected void showKickOutDialog(String msg) {
        PlayerVideoTipDialog dialog = new PlayerVideoTipDialog(mActivity, msg, ResUtils.getString(R.string.exit),
                view -> LoginUtils.getInstance().kickOut(), ResUtils.getString(R.string.retry_login),
                view -> {
                    LoginUtils.getInstance().kickOut();
                    LoginUtils.getInstance().jumpUserLoginPage();
                }, DialogInterface::dismiss);
        dialog.show();
    }
}
