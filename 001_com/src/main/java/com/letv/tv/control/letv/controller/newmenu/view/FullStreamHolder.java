/*
 * Presents the streams of the current video's auth info as a row of focusable items inside a
 * pop-up menu, so the remote's keys can switch the playing stream. setData records the row, builds
 * one StreamItemView per stream through initData, and registers a listener that rebinds the items
 * whenever new auth info arrives. setStatus is driven by the parent pop-up and collapses or
 * expands the title and the item strip by animating their heights; the animators are built lazily
 * inside posted Runnables so that measured heights exist. dispatchKeyEvent consumes keys, sends up
 * and down to the transfer callback, moves focusIndex on left and right, and on center or enter
 * asks the bottom menu manager to switch streams. activeSwitching links that key press to the
 * later auth-info callback that reports the result.
 */
package com.letv.tv.control.letv.controller.newmenu.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.constants.Category;
import com.letv.core.log.Logger;
import com.letv.core.login.LoginUtils;
import com.letv.core.model.SeriesModel;
import com.letv.core.model.StargazerPromotionModel;
import com.letv.core.model.StreamCode;
import com.letv.core.player.LePlaySettingManager;
import com.letv.core.stargazer.LePayJumpUtils;
import com.letv.core.stargazer.model.VipPromotionInfo;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.ResUtils;
import com.letv.core.utils.ScreenUtils;
import com.letv.core.utils.StargazerGlobalObservable;
import com.letv.core.view.LetvToast;
import com.letv.tv.control.R;
import com.letv.tv.control.letv.controller.newmenu.AnimationUtil;
import com.letv.tv.control.letv.controller.newmenu.IPlayerBottomMenuManager;
import com.letv.tv.control.letv.controller.newmenu.callback.PopUpViewTransferCallBack;
import com.letv.tv.control.letv.controller.newmenu.itemview.SettingItemView;
import com.letv.tv.control.letv.controller.newmenu.itemview.StreamItemView;
import com.letv.tv.control.letv.controller.newmenu.view.base.BasePopUpLayout;
import com.letv.tv.control.letv.helper.ILePlayerHelper;
import com.letv.tv.control.letv.manager.PlayerVideoListListenerImpl;
import com.letv.tv.control.letv.model.VideoAuthInfo;

import java.util.List;

public class FullStreamHolder extends BasePopUpLayout {
    private static final String TAG = FullStreamHolder.class.getSimpleName();
    private TextView mTitleStream;
    private LinearLayout mTvStreamLayout;
    private IPlayerBottomMenuManager mPlayerBottomManager;
    private ILePlayerHelper mPlayerViewHelper;
    private ValueAnimator contentGoneAnimator;
    private ValueAnimator contentVisibleAnimator;
    private ValueAnimator titleGoneAnimator;
    private ValueAnimator titleVisibleAnimator;
    private LinearLayout mHolderLayout;
    private PopUpViewTransferCallBack transferCallBack;
    /**
     * Position of this holder among the pop-up's holders, passed to each item's setParams and to
     * moveUp/moveDown; equality with getHolderCount() marks the last row, and the value 1 gets
     * extra title handling in setStatus.
     */
    private int row;
    private Context mContext;
    /**
     * Set only when an enter press actually requests a switch, and cleared after the next
     * successful auth callback, so the result toast and default-stream save follow user-started
     * switches only.
     */
    private boolean activeSwitching;
    /**
     * Refreshed by initData from the player info helper and handed to doIntercept when a paid
     * stream is chosen.
     */
    VideoAuthInfo videoAuthInfo = null;
    /**
     * Stream the auth info reports as playing; items are bound against it to mark the selected
     * one, and enter on an item with the same code only shows a toast.
     */
    StreamCode currentStream;

    /**
     * Indexes here match the child indexes of mTvStreamLayout, so focusIndex addresses both; it
     * becomes null when the auth info has no stream list.
     */
    private List<StreamCode> streams;

    public FullStreamHolder(Context context,
                            PopUpViewTransferCallBack transferCallBack) {
        this(context, null, transferCallBack);
    }

    public FullStreamHolder(Context context, AttributeSet attrs,
                            PopUpViewTransferCallBack transferCallBack) {
        this(context, attrs, 0, transferCallBack);
    }

    public FullStreamHolder(Context context, AttributeSet attrs,
                            int defStyle, PopUpViewTransferCallBack transferCallBack) {
        super(context, attrs, defStyle);
        this.transferCallBack = transferCallBack;
        this.mContext = context;
        initView();
    }

    /**
     * Index of the focused item, clamped to 0..streams.size()-1 by the left and right keys and
     * reset to the selected item when the expand animation ends.
     */
    int focusIndex = 0;

    private void initView() {
        // Inflates the layout into this view, so the lookups below find children of this holder.
        inflate(mContext, R.layout.full_setting_layout_holder, this);
        mTitleStream = (TextView) findViewById(R.id.tv_title);
        mTvStreamLayout = (LinearLayout) findViewById(R.id.tv_layout);
        mHolderLayout = (LinearLayout) findViewById(R.id.holder_layout);
        // The strip itself is focusable and takes focus before its children, so key events reach
        // this holder before any item.
        mTvStreamLayout.setFocusable(true);
        mTvStreamLayout.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

    }

    /**
     * true gives the expanded look: larger bold title in white and a visible strip; false gives
     * the smaller normal title in the alternate color and removes the strip from layout with GONE.
     */
    private void setTitleMode(boolean title) {
        int title_text_size = (int) ResUtils.getDimension(R.dimen.dimen_19sp);
        int unfocused_text_size = (int) ResUtils.getDimension(R.dimen.dimen_15sp);
        mTitleStream.setTextSize(TypedValue.COMPLEX_UNIT_PX, title ? title_text_size : unfocused_text_size);
        mTitleStream.setTextColor(title ? ResUtils.getColor(R.color.white) : ResUtils.getColor(R.color.white_50));
        if (title) {
            mTitleStream.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTvStreamLayout.setVisibility(View.VISIBLE);
        } else {
            mTitleStream.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mTvStreamLayout.setVisibility(View.GONE);
        }
    }

    /**
     * row is stored before setPlayerViewHelper because initData passes it to each new item;
     * mPlayerBottomManager must be set before an enter key press, which calls it without a null
     * check.
     */
    public void setData(ILePlayerHelper playerlHelper, IPlayerBottomMenuManager manager, int row) {

        this.row = row;
        mTitleStream.setText("清晰度");

        setPlayerViewHelper(playerlHelper);
        this.mPlayerBottomManager = manager;
    }

    /**
     * A null helper, null auth info or null stream list leaves the existing children untouched;
     * streams is assigned before its null check, so a null list still clears the field.
     */
    private void initData(final ILePlayerHelper playerViewHelper) {
        if (playerViewHelper != null) {
            videoAuthInfo = playerViewHelper.getPlayerControllerManager().
                    getPlayerInfoHelper().getVideoAuthInfo();
            if (videoAuthInfo != null) {
                streams = videoAuthInfo.getStreams();
                if (streams != null) {
                    currentStream = videoAuthInfo.getCurStream();
                    // When the child count equals the stream count the views are reused and only
                    // rebound, e.g. 3 children and 3 streams; with 4 streams instead, all children
                    // are removed and 4 new items are created.
                    if (mTvStreamLayout.getChildCount() == streams.size()) {
                        for (int i = 0; i < mTvStreamLayout.getChildCount(); i++) {
                            StreamItemView streamItemView = (StreamItemView) mTvStreamLayout.getChildAt(i);
                            streamItemView.bindStreamData(streams.get(i), currentStream);
                            streamItemView.refreshData();
                        }
                    } else {
                        // New items receive their index and the total count through setParams;
                        // reused items keep the values given when they were created, which still
                        // fit because the count is unchanged.
                        mTvStreamLayout.removeAllViews();
                        for (int i = 0; i < streams.size(); i++) {
                            StreamCode streamCode = streams.get(i);
                            StreamItemView streamItemView = new StreamItemView(getContext());
                            streamItemView.bindStreamData(streamCode, currentStream);
                            streamItemView.setClipChildren(false);
                            streamItemView.setParams(transferCallBack, row, i, streams.size());
                            mTvStreamLayout.addView(streamItemView);
                        }
                    }
                }

            }
        }

    }

    /**
     * Every non-null call reloads the items and adds one more video list listener to the helper's
     * list manager.
     */
    public void setPlayerViewHelper(final ILePlayerHelper playerViewHelper) {
        // 每一次重新初始化数据源
        if (playerViewHelper != null) {
            mPlayerViewHelper = playerViewHelper;
            initData(playerViewHelper);
            PlayerVideoListListenerImpl listener = new PlayerVideoListListenerImpl() {
                @Override
                public void onGetVideoAuthInfo(VideoAuthInfo videoAuthInfo, boolean success) {
                    initData(playerViewHelper);
                    if (success && activeSwitching) {
                        updateStreamStatus(videoAuthInfo);
                        activeSwitching = false;
                    }
                }
            };
            playerViewHelper.getPlayerListManager().addVideoListListener(listener);
        }

    }

    /**
     * Shows a toast naming the new current stream and saves its name and code as the default,
     * except for code "350"; a null current stream shows an error toast instead.
     */
    private void updateStreamStatus(VideoAuthInfo videoAuthInfo) {
        StreamCode streamCode = videoAuthInfo.getCurStream();
        if (streamCode != null) {
            LetvToast.showToast("已为您成功切换" + streamCode.getName() + "清晰度");
            if (!streamCode.getCode().equals("350")) {
                LePlaySettingManager.setDefStreamCode(streamCode.getName(), streamCode.getCode());
            }
        } else {
            LetvToast.showToast("出错了,请切换其他清晰度");
        }

    }

    /**
     * Returns true when the switch may go ahead; it is called only for streams whose mark type is
     * not "0".
     */
    private boolean doIntercept(VideoAuthInfo mVideoAuthInfo, StreamCode streamCode) {
        Logger.d("doIntercept" + "  LeLoginUtils.getInstance().isVIPLogin()==" + LoginUtils.getInstance()
                .isVIPLogin() + "  isCharge==" + streamCode.getIfCharge());
        // Mark type "1" with a VIP login passes straight through to the final return true.
        if ("1".equals(streamCode.getMarkType()) && LoginUtils.getInstance().isVIPLogin()) {
            Logger.d("------用户是vip--------");
        } else {
            if (null != mVideoAuthInfo) {
                // Play type 6 in the movie category with exactly two streams allows the switch,
                // except a "4k" stream on a device without 4K support, which shows a toast and
                // returns false.
                if (mVideoAuthInfo.getPlayType() == 6 && mVideoAuthInfo.getCategoryId()
                        .equals(Category.MOVIE.getCategoryId()) && mVideoAuthInfo.getStreams().size() == 2) {
                    if (("4k".equals(streamCode.getCode()) && !DevicesUtils.isSupport4K())) {
                        LetvToast.makeText(ContextProvider.getApplication(), ResUtils.getString(R.string.not_suport_4K), Toast
                                .LENGTH_LONG).show();
                        return false;
                    }
                    return true;
                } else {
                    // Every other case refuses the switch; if a promotion model exists for this
                    // key, the user is sent to its payment page first.
                    StargazerPromotionModel promotionModel = StargazerGlobalObservable.getInstance()
                            .getPromotion("common_V_Hd_Ju_Ra_hy");
                    if (promotionModel != null) {
                        VipPromotionInfo promotionInfo = new VipPromotionInfo(promotionModel);
                        Logger.d("------------跳转到乐购");
                        LePayJumpUtils.promotionJump(promotionInfo, "", "letv");
                    }
                    return false;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public void setStatus(PopUpView.HolderStatusType HolderStatusType, boolean isScroll) {
        setStatus(HolderStatusType);
    }

    @Override
    public void setStatus(final PopUpView.HolderStatusType status) {
        Logger.d("清晰度 status==" + status.name());
        // The holder's top margin depends on the detail model: none present uses dimen_16_67dp, a
        // non-empty huaXus list uses dimen_7_5dp, and otherwise the previous margins stay.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mHolderLayout.getLayoutParams();
        if (mPlayerViewHelper == null || mPlayerViewHelper.getPlayerListManager() == null || mPlayerViewHelper
                .getPlayerListManager().getDetailModel() == null) {
            layoutParams.setMargins(ScreenUtils.getInstance().scaleWidth((int) ResUtils.getDimension(R.dimen
                            .dimen_33_33dp)), ScreenUtils.getInstance().scaleWidth((int) ResUtils.getDimension(R.dimen
                            .dimen_16_67dp)),
                    ScreenUtils.getInstance().scaleWidth((int) ResUtils.getDimension(R.dimen.dimen_33_33dp)), 0);
        } else {
            List<SeriesModel> huaXus = mPlayerViewHelper.getPlayerListManager().getDetailModel().getHuaXus();
            if (huaXus != null && huaXus.size() > 0) {
                layoutParams.setMargins(ScreenUtils.getInstance().scaleWidth((int) ResUtils.getDimension(R.dimen
                                .dimen_33_33dp)), ScreenUtils.getInstance().scaleWidth((int) ResUtils.getDimension(R.dimen
                                .dimen_7_5dp)),
                        ScreenUtils.getInstance().scaleWidth((int) ResUtils.getDimension(R.dimen.dimen_33_33dp)), 0);
            }
        }
        mHolderLayout.setLayoutParams(layoutParams);
        switch (status) {
            // Initial collapsed state: the title is shown small and its height grows from 0
            // through titleVisibleAnimator.
            case DISAPPEAR_TOP_BOTTOM:// 最初
                setTitleMode(false);
                if (titleVisibleAnimator == null) {
                    // The first run is posted so the title has been measured before
                    // initTitleAnimator reads its height; building the animators earlier would
                    // animate to a height of 0.
                    mTitleStream.post(new Runnable() {
                        @Override
                        public void run() {
                            initTitleAnimator();
                            titleVisibleAnimator.start();
                        }
                    });
                } else {
                    titleVisibleAnimator.start();
                }

                break;
            // Focused state: title in the expanded look and the strip grown from 0 with a
            // dimen_16_67dp top margin.
            case TOP_BOTTOM_FOCUSED:// 聚焦状态
                setTitleMode(true);
                if (contentVisibleAnimator == null) {
                    // The margin is applied before initContentAnimator, and the animator's end
                    // height is the strip height measured at that moment; later starts reuse that
                    // fixed height.
                    mTvStreamLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvStreamLayout.getLayoutParams();
                            layoutParams.setMargins(0, ScreenUtils.getInstance().scaleWidth((int) ResUtils.getDimension(R.dimen
                                    .dimen_16_67dp)), 0, 0);
                            mTvStreamLayout.setLayoutParams(layoutParams);
                            initContentAnimator();
                            contentVisibleAnimator.start();

                        }
                    });
                } else {
                    LinearLayout.LayoutParams streamLayoutParams = (LinearLayout.LayoutParams) mTvStreamLayout.getLayoutParams();
                    streamLayoutParams.setMargins(0, ScreenUtils.getInstance().scaleWidth((int) ResUtils.getDimension(R.dimen
                            .dimen_16_67dp)), 0, 0);
                    mTvStreamLayout.setLayoutParams(streamLayoutParams);
                    contentVisibleAnimator.start();
                }
                // Row 1 also needs the title expanded, but only when the title animators do not
                // exist yet; after they exist this branch starts nothing.
                if (row == 1) {
                    if (titleVisibleAnimator == null) {
                        mTitleStream.post(new Runnable() {
                            @Override
                            public void run() {
                                initTitleAnimator();
                                titleVisibleAnimator.start();
                            }
                        });
                    }
                }
                break;
            // Another row gained focus: the title reverts to the small look and the strip shrinks
            // to 0; moving to the bottom also removes the strip's top margin.
            case FOCUSED_TOP:
            case FOCUSED_BOTTOM:
                setTitleMode(false);
                if (contentGoneAnimator == null) {
                    if (status == PopUpView.HolderStatusType.FOCUSED_BOTTOM) {
                        LinearLayout.LayoutParams streamLayoutParams = (LinearLayout.LayoutParams) mTvStreamLayout.getLayoutParams();
                        streamLayoutParams.setMargins(0, 0, 0, 0);
                        mTvStreamLayout.setLayoutParams(streamLayoutParams);
                    }
                    mTvStreamLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            initContentAnimator();
                            contentGoneAnimator.start();

                        }
                    });
                } else {
                    if (status == PopUpView.HolderStatusType.FOCUSED_BOTTOM) {
                        LinearLayout.LayoutParams streamLayoutParams = (LinearLayout.LayoutParams) mTvStreamLayout.getLayoutParams();
                        streamLayoutParams.setMargins(0, 0, 0, 0);
                        mTvStreamLayout.setLayoutParams(streamLayoutParams);
                    }
                    contentGoneAnimator.start();
                }
                break;
            // On first use the strip's height is set to its measured height plus 50 before the
            // animators are built; later entries just replay contentVisibleAnimator.
            case LAST_ONE:
                setTitleMode(true);
                if (contentVisibleAnimator == null) {
                    mTvStreamLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvStreamLayout.getLayoutParams();
                            layoutParams.height = mTvStreamLayout.getMeasuredHeight() + 50;
                            mTvStreamLayout.setLayoutParams(layoutParams);
                            initContentAnimator();
                            contentVisibleAnimator.start();
                        }
                    });
                } else {
                    contentVisibleAnimator.start();
                }
                break;
            // Holder leaves the view: its top margin is set to 0 and the title height shrinks to
            // 0.
            case BOTTOM_TOP_DISAPPEAR:
                layoutParams.setMargins(ScreenUtils.getInstance().scaleWidth((int) ResUtils.getDimension(R.dimen
                                .dimen_33_33dp)), 0,
                        ScreenUtils.getInstance().scaleWidth((int) ResUtils.getDimension(R.dimen.dimen_33_33dp)), 0);
                mHolderLayout.setLayoutParams(layoutParams);
                if (titleGoneAnimator == null) {
                    mTitleStream.post(new Runnable() {
                        @Override
                        public void run() {
                            initTitleAnimator();
                            titleGoneAnimator.start();
                        }
                    });
                } else {
                    titleGoneAnimator.start();
                }
                break;
        }
    }

    @Override
    public void reset() {
        // Only the title and strip look is reset; animators, focusIndex and row keep their values.
        setTitleMode(false);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Logger.d("清晰度收到 keyEvent");
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            // On the last row there is nowhere to move down, so the focused item shakes instead.
            if (row == transferCallBack.getHolderCount()
                    ) {
                AnimationUtil.shakeItemV(mTvStreamLayout.getChildAt(
                        focusIndex));
            } else {
                transferCallBack.moveDown(row);
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            transferCallBack.moveUp(row);
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Left from index 0 gives -1, which is clamped back to 0 and shakes the first item;
            // otherwise the item at the new index takes focus if it exists.
            focusIndex--;
            if (focusIndex < 0) {
                focusIndex = 0;
                AnimationUtil.shakeItem(mTvStreamLayout.getChildAt(
                        focusIndex));
            } else {
                if (mTvStreamLayout.getChildAt(
                        focusIndex) != null) {
                    mTvStreamLayout.getChildAt(
                            focusIndex).requestFocus();
                }
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // With no streams the key is consumed without changing focusIndex.
            if (streams == null || streams.size() == 0) {
                return true;
            }
            focusIndex++;
            // Right past the end, e.g. index 2 with 3 streams gives 3, clamps back to 2 and shakes
            // the last item.
            if (focusIndex > streams.size() - 1) {
                focusIndex = streams.size() - 1;
                AnimationUtil.shakeItem(
                        mTvStreamLayout.getChildAt(focusIndex));
            } else {
                if (mTvStreamLayout.getChildAt(focusIndex) != null) {
                    mTvStreamLayout.getChildAt(
                            focusIndex).requestFocus();
                }
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode()
                == KeyEvent.KEYCODE_ENTER) {
            // The index check guards against a focusIndex left over from a longer list.
            if (streams != null && focusIndex <= streams.size() - 1) {

                final StreamCode streamCode = streams.get(focusIndex);
                if (currentStream != null && currentStream.getCode().equals(streamCode.getCode())) {
                    LetvToast.showToast("当前已经是" + streamCode.getName() + "清晰度");
                } else {
                    Logger.d("点击清晰度  " + streamCode.getName() + "  ifCharge==" + streamCode.getMarkType
                            ());
                    // The floating menu is hidden for any stream that differs from the current
                    // one, even if doIntercept then refuses the switch.
                    mPlayerBottomManager.hideFloating();
                    // Mark type "0" skips doIntercept; activeSwitching is set just before the
                    // request so the later auth callback reports the outcome.
                    if ("0".equals(streamCode.getMarkType()) || doIntercept(videoAuthInfo, streamCode)) {
                        activeSwitching = true;

                        mPlayerBottomManager.trySwitchVideoStream(streamCode);
                    }
                }
            }
        }
        return true;
    }

    /**
     * Reads the strip's measured height once, so it must run after layout; both animators write
     * each step's value into the strip's layout height.
     */
    private void initContentAnimator() {

        contentGoneAnimator = ValueAnimator.ofInt(mTvStreamLayout.getMeasuredHeight(), 0);
        contentGoneAnimator.setDuration(300);
        contentGoneAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvStreamLayout.getLayoutParams();
                layoutParams.height = (Integer) animation.getAnimatedValue();
                mTvStreamLayout.setLayoutParams(layoutParams);
                mTvStreamLayout.requestLayout();
            }
        });


        contentVisibleAnimator = ValueAnimator.ofInt(0, mTvStreamLayout.getMeasuredHeight());
        contentVisibleAnimator.setDuration(300);
        contentVisibleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvStreamLayout.getLayoutParams();
                layoutParams.height = (Integer) animation.getAnimatedValue();
                mTvStreamLayout.setLayoutParams(layoutParams);
                mTvStreamLayout.requestLayout();
            }
        });
        // Only the expand animator notifies the transfer callback, on both end and cancel, so the
        // parent hears animationOver even when a new animation interrupts this one.
        contentVisibleAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After expanding, focus moves to the first item that reports itself selected and
                // focusIndex follows it, so left and right continue from the current stream; with
                // none selected, focus and focusIndex stay as they were.
                for (int i = 0; i < mTvStreamLayout.getChildCount(); i++) {
                    SettingItemView settingItemView = (SettingItemView) mTvStreamLayout.getChildAt(i);
                    if (settingItemView.isItemSelected()) {
                        settingItemView.requestFocus();
                        focusIndex = i;
                        break;
                    }
                }

                transferCallBack.animationOver();

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                transferCallBack.animationOver();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    /**
     * Builds both title animators from one measured height, so any status branch can start either
     * one once this has run; like the content animators it must run after the title is laid out.
     */
    private void initTitleAnimator() {

        titleGoneAnimator = ValueAnimator.ofInt(mTitleStream.getMeasuredHeight(), 0);
        titleGoneAnimator.setDuration(300);
        titleGoneAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams layoutParams = mTitleStream.getLayoutParams();
                layoutParams.height = (Integer) animation.getAnimatedValue();
                mTitleStream.setLayoutParams(layoutParams);
                mTitleStream.requestLayout();

            }
        });


        titleVisibleAnimator = ValueAnimator.ofInt(0, mTitleStream.getMeasuredHeight());
        titleVisibleAnimator.setDuration(300);
        titleVisibleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams layoutParams = mTitleStream.getLayoutParams();
                layoutParams.height = (Integer) animation.getAnimatedValue();
                mTitleStream.setLayoutParams(layoutParams);
                mTitleStream.requestLayout();

            }
        });


    }

}
