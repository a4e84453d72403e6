/*
 * Shows a timed promotional notice over playback, fills its layout from a promotion, and handles
 * remote-key focus on its single action button. A NoticeData is built from the promotion first. On
 * the first show the manager asks the host for the container view, fills one of two layout groups
 * according to the notice type, counts the display per album and user unless it is forced, and
 * reports the exposure. A static handler that holds the manager weakly drives three delayed
 * actions: hiding after the display time, showing again after the configured interval in hours,
 * and requesting button focus. destory stops any later showing and hides at once, while release
 * drops every pending message.
 */
package com.letv.tv.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.letv.core.imagecache.ImageCacheUtils;
import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.core.view.AbsFocusView;
import com.letv.core.login.utils.LoginUtils;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.core.IPlayInfoRetriever;
import com.letv.tv.constants.StargazerCpsIdConstants;
import com.letv.tv.db.PidUidDBUtils;
import com.letv.tv.http.model.StargazerButtonDto;
import com.letv.core.model.StargazerPromotionModel;
import com.letv.tv.http.model.StargazerReportData;
import com.letv.tv.statistic.utils.HierarchyUtil;
import com.letv.tv.statistic.utils.PlayNoticeDataReporter;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.lang.ref.WeakReference;

public class PlayNoticeManager {

    /**
     * Retry delay in milliseconds when the listener refuses an automatic show: 15 * 1000 = 15000
     * ms.
     */
    private static final int DURATION_RETRY_AUTO_SHOW = 15 * 1000;

    /**
     * Delay in milliseconds before the first focus request on a newly shown action button.
     */
    private static final int FOCUS_RETRY_AUTO_SET = 500;

    private Activity mActivity;

    /**
     * Supplies, attaches and detaches the container view; when null, initContentView creates no
     * view.
     */
    private IPlayNoticeContainerHost mHost;

    private IPlayNoticeContainerListener mListener;

    private StargazerPromotionModel mPromotion;

    private NoticeData mNoticeData;

    private IPlayInfoRetriever mInfo;

    private PlayNoticeHandler mHandler;

    private ViewGroup mContentView;

    /**
     * Message codes for PlayNoticeHandler; clearMessage removes all three.
     */
    private static final int MSG_HIDE = 0;

    private static final int MSG_AUTO_SHOW = 1;

    private static final int MSG_REQUEST_FOCUS = 2;

    /**
     * Set by destory; once true, show returns early and the handler ignores every message.
     */
    private boolean mIsDestoryed = false;

    /**
     * Whether the action button is taken to hold focus; the focus listener, switchFocusButton and
     * MSG_REQUEST_FOCUS all write it, and handleKeyEvent reads it to decide whether Enter clicks.
     */
    private boolean mIsFocusOn = false;

    private ViewGroup group1;

    private ViewGroup group2;

    private TextView titleTpl1;

    private TextView titleTpl2;

    private TextView subTitleTpl2;

    private ImageView imgGroup2Promotion;

    private Button btnGroup2Goto;

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                StargazerReportData report = mPromotion.getReport();

                HierarchyUtil.getInstance().setReportData(report);
                // The hierarchy is set before getHierarchy is read on the next line, so the
                // reported stats string includes this click's entry.
                HierarchyUtil.getInstance().setHierarchy(HierarchyUtil.HIERARCHY_3, "1000121-" + "1");
                String stats = HierarchyUtil.getInstance().getHierarchy();

                PlayNoticeDataReporter.reportClickAction("1000121", "1", mInfo.getPlayModel(), report, stats);

                Logger.print(PlayNoticeManager.class.getSimpleName(), "play notice start to click___" + mNoticeData.toString());

                // The listener receives NoticeData, whose button jump had its CPS value rewritten
                // in build.
                mListener.onClick(mNoticeData);
                // 推广按钮点击上报
                AgensReportDataUtils.shareInstanced(ContextProvider.getApplicationContext()).reportEventClick("2.4.1");
            }
        }
    };

    /**
     * Any change other than the action button gaining focus clears the flag, so the button losing
     * focus clears it as well.
     */
    private final View.OnFocusChangeListener mOnFocusListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (v.getId() == R.id.play_notice_tmp2_btn && hasFocus) {
                mIsFocusOn = true;

                Logger.print(PlayNoticeManager.class.getSimpleName(), "play notice___focus on button___");
            } else {
                mIsFocusOn = false;

                Logger.print(PlayNoticeManager.class.getSimpleName(), "play notice___unfocus on button___");
            }
        }
    };

    // image load listener
    private SimpleImageLoadingListener mImageLoadListener = new SimpleImageLoadingListener() {

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            super.onLoadingFailed(imageUri, view, failReason);
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            super.onLoadingComplete(imageUri, view, loadedImage);

            // Puts the loaded bitmap on the template 2 image view, which setPromotionView cleared
            // before starting the load.
            imgGroup2Promotion.setImageDrawable(new BitmapDrawable(loadedImage));
        }
    };

    /**
     * Only stores references; no views exist until the first show. The no-argument Handler
     * constructor binds to the calling thread's Looper, so the manager must be built on a thread
     * that has one.
     */
    public PlayNoticeManager(Activity activity, IPlayNoticeContainerHost host, IPlayNoticeContainerListener listener,
                             StargazerPromotionModel promotion, NoticeData noticeData, IPlayInfoRetriever info) {
        mActivity = activity;
        mHost = host;
        mListener = listener;
        mPromotion = promotion;
        mNoticeData = noticeData;
        mInfo = info;
        mHandler = new PlayNoticeHandler(this);
    }

    /**
     * Asks the host for the container once, then looks up the views of both templates and wires
     * the action button's click and focus listeners.
     */
    private void initContentView() {
        if (mHost != null) {
            mContentView = mHost.createView();
        }

        if (mContentView != null) {
            group1 = (ViewGroup) mContentView.findViewById(R.id.play_notice_tmp1);
            group2 = (ViewGroup) mContentView.findViewById(R.id.play_notice_tmp2);
            titleTpl1 = (TextView) mContentView.findViewById(R.id.play_notice_tmp1_title);
            titleTpl2 = (TextView) mContentView.findViewById(R.id.play_notice_tmp2_title_1);
            subTitleTpl2 = (TextView) mContentView.findViewById(R.id.play_notice_tmp2_title_2);
            imgGroup2Promotion = (ImageView) mContentView.findViewById(R.id.play_notice_tmp2_img);
            btnGroup2Goto = (Button) mContentView.findViewById(R.id.play_notice_tmp2_btn);

            // Tags the button so it is drawn with the custom focus style and the given highlight
            // drawable.
            btnGroup2Goto.setTag(R.id.focus_type, AbsFocusView.FocusType.CUSTOME.getViewTag());
            btnGroup2Goto.setTag(R.id.focus_resource, R.drawable.focus_member_tab_highlight);
            btnGroup2Goto.setOnClickListener(mOnClickListener);
            btnGroup2Goto.setOnFocusChangeListener(mOnFocusListener);
        }
    }

    public void show() {
        if (mIsDestoryed) {
            return;
        }

        if (mContentView == null) {
            initContentView();
        }

        mContentView.setVisibility(View.VISIBLE);

        // The host attaches the view and the templates are filled only while the view has no
        // parent, so showing an attached view again keeps its current content.
        if (mContentView.getParent() == null && mHost != null) {
            mHost.showView();
            buildView();
        }

        // Forced notices are not counted. Otherwise the display is counted under the album id
        // joined with the user id, with the interval and times limits, which is the same key
        // canDisplayPidUid checks.
        if (!mNoticeData.isForceToShow()) {
            PidUidDBUtils.getInstance().increaseDisplayedTimes(mInfo.getAlbumId() + LoginUtils.getUid(),
                    mPromotion.getShowConfig().getIntervalTime(), mPromotion.getShowConfig().getTimes(),
                    "common_V_No_Ju_hy");
        }

        Logger.print(PlayNoticeManager.class.getSimpleName(), "play notice tip has shown____");

        // Exposure is reported on every show call, automatic re-shows included.
        PlayNoticeDataReporter.reportPv("1000121", "1000102", mInfo.getPlayModel(), mPromotion.getReport());
        // 推广pv上报
        AgensReportDataUtils.shareInstanced(ContextProvider.getApplicationContext()).reportEventExpose("2.4");
    }

    /**
     * Duration is in milliseconds; show(5000) shows now and queues MSG_HIDE to fire after 5000 ms.
     */
    public void show(int duration) {
        show();

        hide(duration);
    }

    /**
     * A nonzero duration only schedules the hide. Zero hides now and, when an interval is
     * configured, queues the next automatic show.
     */
    public void hide(int duration) {
        Logger.print(PlayNoticeManager.class.getSimpleName(), "play notice tip has hide____");

        if (duration != 0) {
            delayHide(duration);
        } else {
            // Clearing first stops a pending hide or focus request from firing after the hide, and
            // leaves at most one automatic show queued.
            clearMessage();

            if (mContentView != null) {
                if (mHost != null) {
                    mHost.hideView();
                }

                mContentView.setVisibility(View.GONE);

                // The interval is in hours: an interval of 2 gives 2 * 60 * 60 * 1000 = 7200000 ms
                // before MSG_AUTO_SHOW.
                if (mPromotion.getShowConfig().getIntervalTime() != 0) {
                    mHandler.sendEmptyMessageDelayed(MSG_AUTO_SHOW, mPromotion.getShowConfig().getIntervalTime() * 60 * 60
                            * 1000);
                }
            }
        }
    }

    /**
     * Showing means attached to a parent and visible; a view that is only created, or is hidden,
     * does not count.
     */
    public boolean isShowing() {
        return mContentView != null && mContentView.getParent() != null && mContentView.getVisibility() == View.VISIBLE;
    }

    /**
     * The flag is set before hide(0), so any automatic show that hide queues is ignored by the
     * handler.
     */
    public void destory() {
        mIsDestoryed = true;

        hide(0);
    }

    /**
     * Removes every queued message, including an automatic show queued hours ahead.
     */
    public void release() {
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Returns false when the show config is missing; otherwise the DB decides from the same key
     * and limits that show counts against.
     */
    public boolean canDisplayPidUid() {
        boolean isCanShow = false;

        if (mPromotion.getShowConfig() == null) {
            Logger.print(PlayNoticeManager.class.getSimpleName(), "play notice___data error___show config null");

            isCanShow = false;
        } else {
            isCanShow = PidUidDBUtils.getInstance().canDisplayOrNot(mInfo.getAlbumId() + LoginUtils.getUid(),
                    mPromotion.getShowConfig().getIntervalTime(), mPromotion.getShowConfig().getTimes(),
                    "common_V_No_Ju_hy");
        }

        return isCanShow;
    }

    /**
     * Acts only on ACTION_DOWN while a notice with a button is showing; returns true when the
     * caller should stop dispatching the key.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        boolean consumed = false;

        if (isShowing() && mNoticeData != null && mNoticeData.hasButton()) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                Logger.print(PlayNoticeManager.class.getSimpleName(), "play notice has key event___" + keyCode);

                switch (keyCode) {
                    // Back removes focus from a focused button and otherwise pulls focus to it at
                    // once; it is consumed in both cases.
                    case KeyEvent.KEYCODE_BACK:
                    case KeyEvent.KEYCODE_ESCAPE:
                        if (mIsFocusOn && btnGroup2Goto.isFocused()) {
                            switchFocusButton(false, false);
                        } else {
                            switchFocusButton(true, false);
                        }

                        consumed = true;
                        break;
                    // Up takes focus only when the button is not flagged as focused; otherwise the
                    // key passes on.
                    case KeyEvent.KEYCODE_DPAD_UP:
                        if (!mIsFocusOn) {
                            switchFocusButton(true, false);

                            consumed = true;
                        }
                        break;
                    // These keys release the button's focus but are never consumed, so they still
                    // reach the player.
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                    case KeyEvent.KEYCODE_MENU:
                    case KeyEvent.KEYCODE_MEDIA_REWIND:
                    case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                    case KeyEvent.KEYCODE_SETTINGS:
                        if (mIsFocusOn && btnGroup2Goto.isFocused()) {
                            switchFocusButton(false, false);
                        } else {
                            mIsFocusOn = false;
                        }
                        break;
                    // Enter clicks only while the focus flag is set, yet it is always consumed.
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                    case KeyEvent.KEYCODE_ENTER:
                        if (mIsFocusOn) {
                            btnGroup2Goto.performClick();
                        }

                        consumed = true;
                        break;
                }
            }
        }

        return consumed;
    }

    private void delayHide(int duration) {
        mHandler.sendEmptyMessageDelayed(MSG_HIDE, duration);
    }

    /**
     * Picks the template from the notice type; an unknown type leaves the views untouched.
     */
    private void buildView() {
        switch (mNoticeData.getNoticeType()) {
        // just a text
            case NoticeType.ONLY_TEXT: {
                group1.setVisibility(View.VISIBLE);
                group2.setVisibility(View.GONE);

                titleTpl1.setText(mNoticeData.getTilte());
                break;
            }
            // image+text
            case NoticeType.IMAGE_TEXT: {
                setPromotionView(false, mNoticeData.getImage());
                break;
            }
            // text+button
            case NoticeType.TEXT_ACTION: {
                // An empty URL makes setPromotionView show the crown background instead of loading
                // an image.
                setPromotionView(true, "");
                break;
            }
            // image+text+button
            case NoticeType.IMAGE_ACTION: {
                setPromotionView(true, mNoticeData.getImage());
                break;
            }
            default:
                break;
        }
    }

    /**
     * Fills template 2. An empty URL shows the crown background; otherwise the old image is
     * dropped and the loaded one arrives later through mImageLoadListener. It then sets the texts,
     * swaps the group visibility and shows or hides the button.
     */
    private void setPromotionView(boolean isHasActive, String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) {
            imgGroup2Promotion.setImageDrawable(null);

            imgGroup2Promotion.setBackgroundResource(R.drawable.play_notice_crown);
        } else {
            // The old image is cleared and an asynchronous load is started. When the asynchronous
            // load finishes, its listener sets the image.
            imgGroup2Promotion.setImageDrawable(null);
            ImageCacheUtils.loadImage(imgUrl, mImageLoadListener);

            imgGroup2Promotion.setBackgroundResource(0);
        }

        titleTpl2.setText(mNoticeData.getTilte());

        subTitleTpl2.setText(mNoticeData.getSubTitle());

        group2.setVisibility(View.VISIBLE);
        group1.setVisibility(View.GONE);

        if (isHasActive) {
            btnGroup2Goto.setVisibility(View.VISIBLE);
            // build assigns the action types only after storing the first button, so buttonDto is
            // set on that path.
            btnGroup2Goto.setText(mNoticeData.buttonDto.getButtonText());

            // Focus is requested through the handler after FOCUS_RETRY_AUTO_SET ms rather than at
            // once.
            switchFocusButton(true, true);
        } else {
            btnGroup2Goto.setVisibility(View.GONE);
        }
    }

    private void clearMessage() {
        mHandler.removeMessages(MSG_AUTO_SHOW);
        mHandler.removeMessages(MSG_HIDE);
        mHandler.removeMessages(MSG_REQUEST_FOCUS);
    }

    /**
     * Does nothing unless the button exists and is visible. It first syncs the flag with the real
     * focus state. Focusing posts MSG_REQUEST_FOCUS, at once or after 500 ms, so the flag changes
     * only when the handler or the focus listener runs; unfocusing clears focus directly.
     */
    private void switchFocusButton(boolean focusOn, boolean delay) {
        if (btnGroup2Goto != null && btnGroup2Goto.getVisibility() == View.VISIBLE) {
            {
                mIsFocusOn = btnGroup2Goto.isFocused();

                if (focusOn) {
                    if (delay) {
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_REQUEST_FOCUS, btnGroup2Goto),
                                FOCUS_RETRY_AUTO_SET);
                    } else {
                        mHandler.sendMessage(mHandler.obtainMessage(MSG_REQUEST_FOCUS, btnGroup2Goto));
                    }

                } else {
                    btnGroup2Goto.clearFocus();
                }
            }
        }
    }

    /**
     * Holds the manager through a WeakReference, so messages queued hours ahead do not keep it
     * reachable.
     */
    private static class PlayNoticeHandler extends Handler {

        private WeakReference<PlayNoticeManager> mPlayNoticeManager;

        public PlayNoticeHandler(PlayNoticeManager pm) {
            mPlayNoticeManager = new WeakReference<>(pm);
        }

        @Override
        public void handleMessage(Message msg) {
            PlayNoticeManager pm = mPlayNoticeManager.get();

            // Messages are dropped once the manager is collected, has no activity, or has been
            // destroyed.
            if (pm == null || pm.mActivity == null || pm.mIsDestoryed) {
                return;
            }

            switch (msg.what) {
                // When the listener refuses, this retries every 15 s until it agrees. It then
                // shows for realDisplayTime seconds, e.g. 8 gives 8000 ms. The later hide queues
                // the next interval, which repeats the cycle.
                case MSG_AUTO_SHOW:
                    if (!pm.isShowing()) {
                        if (pm.mListener.canAutoShow()) {
                            pm.show(pm.mNoticeData.getRealDisplayTime() * 1000);
                        } else {
                            sendEmptyMessageDelayed(MSG_AUTO_SHOW, DURATION_RETRY_AUTO_SHOW);
                        }
                    }
                    break;
                case MSG_REQUEST_FOCUS:
                    View v = (View) msg.obj;

                    v.requestFocus();

                    // If the first request fails, whatever view holds the activity's focus gives
                    // it up and the request is made again; the flag is set without checking the
                    // second result.
                    if (!v.isFocused()) {
                        if (pm.mActivity.getCurrentFocus() != null) {
                            Logger.print(PlayNoticeManager.class.getSimpleName(),
                                    "play notice___no focus___" + pm.mActivity.getCurrentFocus());

                            pm.mActivity.getCurrentFocus().clearFocus();
                        }

                        v.requestFocus();

                        pm.mIsFocusOn = true;
                    }
                    break;
                // Hides only if still showing; hide(0) then queues the next automatic show.
                case MSG_HIDE:
                    if (pm.isShowing()) {
                        pm.hide(0);
                    }
                    break;
            }
        }
    }

    /**
     * Display data derived from a promotion by build; toString serializes it through fastjson for
     * logging.
     */
    public static class NoticeData {

        private int noticeType;

        private String tilte;

        private String subTitle;

        private String image;

        private int realDisplayTime;

        private StargazerButtonDto buttonDto;

        private boolean forceToShow;

        public NoticeData() {

        }

        public NoticeData(int noticeType) {
            this.noticeType = noticeType;
        }

        public int getNoticeType() {
            return noticeType;
        }

        public String getTilte() {
            return tilte;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getImage() {
            return image;
        }

        public int getRealDisplayTime() {
            return realDisplayTime;
        }

        public boolean isForceToShow() {
            return forceToShow;
        }

        public StargazerButtonDto getButtonDto() {
            return buttonDto;
        }

        /**
         * True only for TEXT_ACTION and IMAGE_ACTION, the two types that show the button.
         */
        public boolean hasButton() {
            return noticeType == NoticeType.IMAGE_ACTION || noticeType == NoticeType.TEXT_ACTION;
        }

        public void setNoticeType(int noticeType) {
            this.noticeType = noticeType;
        }

        /**
         * Derives the type from the image and the first button. A non-empty image plus a button
         * with a jump gives IMAGE_ACTION. No image and no buttons gives ONLY_TEXT. A button whose
         * jump is null counts as no button.
         */
        public NoticeData build(StargazerPromotionModel promotion) {
            String imgUrl = promotion.getImg();

            // An empty URL leaves any earlier image value as it was.
            if (!TextUtils.isEmpty(imgUrl)) {
                image = imgUrl;
            }

            subTitle = promotion.getSubTitle();

            tilte = promotion.getTitle();

            if (promotion.getButtons() == null || promotion.getButtons().size() == 0) {
                doSetInactive(imgUrl);
            } else {
                this.buttonDto = promotion.getButtons().get(0);

                if (this.buttonDto.getJump() == null) {
                    doSetInactive(imgUrl);
                } else {
                    doSetActive(imgUrl);

                    // Parses the jump as JSON, sets the path value.value.CPS_no to the id for this
                    // position, and stores the re-serialized string back on the button.
                    buttonDto.setJump(JSONUtil.set(JSON.parseObject(this.buttonDto.getJump()), "value.value.CPS_no",
                            StargazerCpsIdConstants.getScpIdByPosition("common_V_No_Ju_hy"))
                            .toJSONString());
                }
            }

            realDisplayTime = promotion.getShowConfig().getDisplayTime();
            int times = promotion.getShowConfig().getTimes();
            int interval = promotion.getShowConfig().getIntervalTime();

            // The display time is at least 5 seconds: 3 becomes 5, and 10 stays 10.
            if (realDisplayTime < 5) {
                realDisplayTime = 5;
            }

            // A notice is forced unless times and interval are both positive: times 3 and interval
            // 2 give false, while times 0 gives true, so show skips the display counter.
            if (times > 0 && interval > 0) {
                forceToShow = false;
            } else {
                forceToShow = true;
            }

            return this;
        }

        @Override
        public String toString() {
            return JSON.toJSONString(this);
        }

        private void doSetInactive(String imgUrl) {
            if (TextUtils.isEmpty(imgUrl)) {
                setNoticeType(NoticeType.ONLY_TEXT);
            } else {
                setNoticeType(NoticeType.IMAGE_TEXT);
            }
        }

        private void doSetActive(String imgUrl) {
            if (TextUtils.isEmpty(imgUrl)) {
                setNoticeType(NoticeType.TEXT_ACTION);
            } else {
                setNoticeType(NoticeType.IMAGE_ACTION);
            }
        }
    }

    /**
     * Integer codes for the layout variants; build assigns them and buildView switches on them.
     */
    public class NoticeType {

        public static final int ONLY_TEXT = 1;

        public static final int IMAGE_TEXT = 2;

        public static final int TEXT_ACTION = 3;

        public static final int IMAGE_ACTION = 4;
    }

    /**
     * createView is called when the manager has no content view yet, showView when that view has
     * no parent during show, and hideView on an immediate hide.
     */
    public interface IPlayNoticeContainerHost {

        ViewGroup createView();

        void showView();

        void hideView();
    }

    /**
     * Of these callbacks, the manager calls canAutoShow before an automatic show and onClick when
     * the button is pressed.
     */
    public interface IPlayNoticeContainerListener {

        boolean canShowNow();

        boolean canAutoShow();

        void prepareForShow();

        void initData(NoticeData noticeData);

        void onClick(NoticeData noticeData);

        void onShow();

        void onHide();
    }
}
