/*
 * Shows one pop-up menu row that lists every LePlaySpeed value as a SpeedItemView and lets the
 * remote's D-pad pick one. setData stores the row index and the menu manager, and initData builds
 * or refreshes the item strip so that the item for the stored default speed is marked selected.
 * setStatus is driven by PopUpView holder states. It grows or shrinks the item strip and the title
 * with height ValueAnimators, which are built lazily after layout, and once the strip finishes
 * growing it focuses the selected item. dispatchKeyEvent keeps focusIndex in step with the items,
 * forwards up and down to the transfer callback, and on confirm applies and saves the focused
 * speed.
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

import com.letv.core.log.Logger;
import com.letv.core.player.LePlaySettingManager;
import com.letv.core.player.LePlaySpeed;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.ResUtils;
import com.letv.core.utils.ScreenUtils;
import com.letv.core.view.LetvToast;
import com.letv.tv.control.R;
import com.letv.tv.control.letv.controller.newmenu.AnimationUtil;
import com.letv.tv.control.letv.controller.newmenu.IPlayerBottomMenuManager;
import com.letv.tv.control.letv.controller.newmenu.callback.PopUpViewTransferCallBack;
import com.letv.tv.control.letv.controller.newmenu.itemview.SettingItemView;
import com.letv.tv.control.letv.controller.newmenu.itemview.SpeedItemView;
import com.letv.tv.control.letv.controller.newmenu.view.base.BasePopUpLayout;
import com.letv.tv.control.letv.helper.ILePlayerHelper;

/**
 * 倍速
 */
public class FullSpeedHolder extends BasePopUpLayout {
    private static final String TAG = "FullSpeedHolder";
    private TextView mTitle;
    private LinearLayout mTvLayout;
    private LinearLayout mHolderLayout;
    private Context mContext;
    private PopUpViewTransferCallBack transferCallBack;
    /**
     * Besides being passed to each item, this is compared with getHolderCount() to detect the last
     * row, and the value 1 also triggers the title animation in TOP_BOTTOM_FOCUSED.
     */
    private int row; //自身位于PopUpView的index
    private IPlayerBottomMenuManager mPlayerBottomManager;
    private ILePlayerHelper mPlayerViewHelper;
    private LePlaySpeed[] speedList;
    /**
     * Index shared by speedList and the children of mTvLayout. It is set to the selected item when
     * the strip finishes growing, moved by left and right keys, and clamped to the range 0 to
     * speedList.length - 1.
     */
    int focusIndex = 0;

    /**
     * These stay null until the first matching setStatus runs its posted init. Their start and end
     * heights are fixed when they are created, so later start() calls replay the same range.
     */
    private ValueAnimator contentGoneAnimator, contentVisibleAnimator, titleGoneAnimator, titleVisibleAnimator;

    public FullSpeedHolder(Context context, PopUpViewTransferCallBack callBack) {
        this(context, null, callBack);
    }

    public FullSpeedHolder(Context context, AttributeSet attrs, PopUpViewTransferCallBack callBack) {
        this(context, attrs, 0, callBack);
    }

    /**
     * The callback is stored before initView, so it is available by the time setData builds items
     * that receive it.
     */
    public FullSpeedHolder(Context context, AttributeSet attrs, int defStyleAttr, PopUpViewTransferCallBack callBack) {
        super(context, attrs, defStyleAttr);
        this.transferCallBack = callBack;
        initView();
    }


    /**
     * view的初始化
     */
    private void initView() {
        // Inflates into this view itself, so the three lookups below depend on those ids existing
        // in that layout.
        inflate(getContext(), R.layout.full_setting_layout_holder, this);
        mTitle = (TextView) findViewById(R.id.tv_title);
        mTvLayout = (LinearLayout) findViewById(R.id.tv_layout);
        mHolderLayout = (LinearLayout) findViewById(R.id.holder_layout);
    }

    /**
     * set数据
     */
    public void setData(ILePlayerHelper helper, IPlayerBottomMenuManager manager, int row) {
        // row must be set before initData, because each newly created item receives it through
        // setParams.
        this.row = row;

        mTitle.setText("倍速播放");

        mPlayerBottomManager = manager;

        // A null helper is ignored here, so a helper set earlier stays in place; if none was ever
        // set, initData does nothing.
        setPlayerViewHelper(helper);

        initData();
    }

    /**
     * Has two paths. If the strip already has one child per speed, it reuses the children by
     * position and only updates their selected flag. Otherwise it creates one SpeedItemView per
     * speed. For example, the first call with 0 children and N speeds adds N views, and the call
     * after a confirm finds N children and takes the refresh path.
     */
    private void initData() {
        if (mPlayerViewHelper != null) {
            speedList = LePlaySpeed.values();
            if (speedList != null && speedList.length > 0) {
                LePlaySpeed curentSpeed = LePlaySettingManager.getDefLePlaySpeed();
                int count = mTvLayout.getChildCount();

                if (count == speedList.length) {
                    for (int i = 0; i < count; i++) {
                        SpeedItemView button = (SpeedItemView) mTvLayout.getChildAt(i);
                        // Enum constants compare by identity, so exactly the child at the default
                        // speed's position is marked selected.
                        button.setSelected(speedList[i] == curentSpeed);
                        button.refreshData();
                    }
                } else {
                    for (int i = 0; i < speedList.length; i++) {
                        LePlaySpeed itemSpeed = speedList[i];
                        SpeedItemView settingItemView = new SpeedItemView(getContext());
                        settingItemView.bindData(itemSpeed.getShowName(), itemSpeed == curentSpeed);
                        settingItemView.setClipChildren(false);
                        // Each item gets the callback, this row, its own position and the total
                        // count.
                        settingItemView.setParams(transferCallBack, row, i, speedList.length);
                        mTvLayout.addView(settingItemView);
                    }
                }
            }
        }
    }

    public void setPlayerViewHelper(ILePlayerHelper playerViewHelper) {
        if (playerViewHelper != null) {
            this.mPlayerViewHelper = playerViewHelper;
        }
    }

    /**
     * Focused means a 19sp bold white title and a visible strip; unfocused means a 15sp normal
     * title at the white_50 color with the strip GONE. Sizes are resolved to pixels, which is why
     * COMPLEX_UNIT_PX is used.
     */
    private void setTitleMode(boolean isFocused) {
        int textColor;
        int focusTextSize = (int) ResUtils.getDimension(R.dimen.dimen_19sp);
        int textSize = (int) ResUtils.getDimension(R.dimen.dimen_15sp);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, isFocused ? focusTextSize : textSize);
        textColor = isFocused ? ResUtils.getColor(R.color.white) : ResUtils.getColor(R.color.white_50);
        mTitle.setTextColor(textColor);
        if (isFocused) {
            mTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTvLayout.setVisibility(View.VISIBLE);
        } else {
            mTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mTvLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void setStatus(PopUpView.HolderStatusType type, boolean isMoveUp) {
        setStatus(type);
    }

    @Override
    public void setStatus(final PopUpView.HolderStatusType type) {
        Logger.i(TAG, "倍速 type==" + type.name());
        // The holder margins are reset on every call to left and right scaled 33_33dp and top
        // 16_67dp; only BOTTOM_TOP_DISAPPEAR overrides the top to 0 below.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mHolderLayout.getLayoutParams();
        params.setMargins(ScreenUtils.getInstance().scaleWidth(
                (int) ResUtils.getDimension(R.dimen.dimen_33_33dp)),
                ScreenUtils.getInstance().scaleWidth((int) ResUtils.getDimension(R.dimen.dimen_16_67dp)),
                ScreenUtils.getInstance().scaleWidth((int) ResUtils.getDimension(R.dimen.dimen_33_33dp)), 0);
        mHolderLayout.setLayoutParams(params);

        switch (type) {

            // Expands the strip from height 0 to its measured height after making it visible.
            case TOP_BOTTOM_FOCUSED: {//放大
                setTitleMode(true);
                if (contentVisibleAnimator == null) {
                    // Posting defers the animator setup until after a layout pass, because
                    // getMeasuredHeight would otherwise read the height from before setTitleMode
                    // made the strip visible.
                    mTvLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTvLayout.getLayoutParams();
                            params.setMargins(0, ScreenUtils.getInstance().scaleWidth(
                                            (int) ResUtils.getDimension(R.dimen.dimen_16_67dp)
                                    )
                                    , 0, 0);
                            mTvLayout.setLayoutParams(params);
                            initContentAnimator();
                            contentVisibleAnimator.start();
                        }
                    });

                } else {
                    LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) mTvLayout.getLayoutParams();
                    contentParams.setMargins(0, ScreenUtils.getInstance().scaleWidth(
                                    (int) ResUtils.getDimension(R.dimen.dimen_16_67dp)
                            )
                            , 0, 0);
                    mTvLayout.setLayoutParams(contentParams);
                    contentVisibleAnimator.start();
                }
                // Only the first time, when the title animator has not been built yet, the title
                // also grows for row 1; later calls for row 1 skip it.
                if (row == 1) { //特殊情况，两个都获取焦点
                    if (titleVisibleAnimator == null) {
                        mTitle.post(new Runnable() {
                            @Override
                            public void run() {
                                initTitleAnimator();
                                titleVisibleAnimator.start();
                            }
                        });
                    }
                }
                break;
            }
            // Grows the title back from 0 to the height measured when the animator was built.
            case DISAPPEAR_TOP_BOTTOM: { //完整显示，title有动画
                if (titleVisibleAnimator == null) {
                    mTitle.post(new Runnable() {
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
            }
            // Both states collapse the strip; only FOCUSED_BOTTOM also clears the strip's top
            // margin.
            case FOCUSED_TOP:
            case FOCUSED_BOTTOM: {
                setTitleMode(false);
                // initContentAnimator builds the visible and gone animators together, so a
                // non-null gone animator means the visible one exists as well.
                if (contentGoneAnimator == null) {
                    mTvLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            if (type == PopUpView.HolderStatusType.FOCUSED_BOTTOM) {
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTvLayout.getLayoutParams();
                                params.setMargins(0, 0, 0, 0);
                                mTvLayout.setLayoutParams(params);
                            }

                            initContentAnimator();
                            contentGoneAnimator.start();
                        }
                    });

                } else {
                    if (type == PopUpView.HolderStatusType.FOCUSED_BOTTOM) {
                        LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) mTvLayout.getLayoutParams();
                        contentParams.setMargins(0, 0, 0, 0);
                        mTvLayout.setLayoutParams(contentParams);
                    }
                    contentGoneAnimator.start();
                }
                break;
            }
            // Removes the holder's top margin and shrinks the title to 0.
            case BOTTOM_TOP_DISAPPEAR: {
                params.setMargins(ScreenUtils.getInstance().scaleWidth(
                        (int) ResUtils.getDimension(R.dimen.dimen_33_33dp)),
                        0, ScreenUtils.getInstance()
                                .scaleWidth((int) ResUtils.getDimension(R.dimen.dimen_33_33dp)), 0);
                mHolderLayout.setLayoutParams(params);

                if (titleGoneAnimator == null) {
                    mTitle.post(new Runnable() {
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
            // Same as TOP_BOTTOM_FOCUSED, except that on first use it also sets the strip height
            // to its measured height plus a fixed number of unscaled pixels before building the
            // animators.
            case LAST_ONE: {
                setTitleMode(true);
                if (contentVisibleAnimator == null) {
                    mTvLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTvLayout.getLayoutParams();
                            int moveLength = 50;
                            params.height = mTvLayout.getMeasuredHeight() + moveLength;
                            params.setMargins(0, ScreenUtils.getInstance().scaleWidth(
                                            (int) ResUtils.getDimension(R.dimen.dimen_16_67dp)
                                    )
                                    , 0, 0);
                            mTvLayout.setLayoutParams(params);
                            initContentAnimator();
                            contentVisibleAnimator.start();
                        }
                    });

                } else {
                    LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) mTvLayout.getLayoutParams();
                    contentParams.setMargins(0, ScreenUtils.getInstance().scaleWidth(
                                    (int) ResUtils.getDimension(R.dimen.dimen_16_67dp)
                            )
                            , 0, 0);
                    mTvLayout.setLayoutParams(contentParams);
                    contentVisibleAnimator.start();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void reset() {
        setTitleMode(false);
    }

    /**
     * 内容的出现和消失动画
     */
    private void initContentAnimator() {
        contentGoneAnimator = ValueAnimator.ofInt(mTvLayout.getMeasuredHeight(), 0);
        contentGoneAnimator.setDuration(300);
        contentGoneAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTvLayout.getLayoutParams();
                params.height = (int) animation.getAnimatedValue();
                mTvLayout.setLayoutParams(params);
                mTvLayout.requestLayout();
            }
        });

        contentVisibleAnimator = ValueAnimator.ofInt(0, mTvLayout.getMeasuredHeight());
        contentVisibleAnimator.setDuration(300);
        contentVisibleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTvLayout.getLayoutParams();
                params.height = (int) animation.getAnimatedValue();
                mTvLayout.setLayoutParams(params);
                mTvLayout.requestLayout();
            }
        });

        // Only the growing animator has this listener, so collapsing never reports animationOver
        // to the callback.
        contentVisibleAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(android.animation.Animator animation) {

            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // Focuses the first selected child and syncs focusIndex to it; if no child is
                // selected, focusIndex keeps its previous value.
                for (int i = 0; i < mTvLayout.getChildCount(); i++) {
                    SettingItemView button = (SettingItemView) mTvLayout.getChildAt(i);
                    if (button.isItemSelected()) {
                        button.requestFocus();
                        focusIndex = i;
                        break;
                    }
                }

                transferCallBack.animationOver();

            }

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                // A cancelled expansion still notifies the callback, but it skips the focus step
                // that runs on a normal end.
                transferCallBack.animationOver();

            }

            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {

            }
        });
    }

    /**
     * title 的高度动画
     */
    private void initTitleAnimator() {
        titleGoneAnimator = ValueAnimator.ofInt(mTitle.getMeasuredHeight(), 0);
        titleGoneAnimator.setDuration(300);
        titleGoneAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = mTitle.getLayoutParams();
                params.height = (int) animation.getAnimatedValue();
                mTitle.setLayoutParams(params);
                mTitle.requestLayout();
            }
        });

        titleVisibleAnimator = ValueAnimator.ofInt(0, mTitle.getMeasuredHeight());
        titleVisibleAnimator.setDuration(300);
        titleVisibleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = mTitle.getLayoutParams();
                params.height = (int) animation.getAnimatedValue();
                mTitle.setLayoutParams(params);
                mTitle.requestLayout();
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Logger.i(TAG, "倍速 收到 keyEvent   " + event.getKeyCode());
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            // When row equals the holder count this is the last row, so pressing down shakes the
            // focused item instead of moving down.
            if (row == transferCallBack.getHolderCount()) {
                AnimationUtil.shakeItemV(mTvLayout.getChildAt(focusIndex));
            } else {
                transferCallBack.moveDown(row);
            }
            return super.dispatchKeyEvent(event);
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            transferCallBack.moveUp(row);
            return super.dispatchKeyEvent(event);
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Moves left by one. For example, with focusIndex at 0 it becomes -1, is clamped back
            // to 0, and the first item shakes.
            focusIndex--;
            if (focusIndex < 0) {
                focusIndex = 0;
                AnimationUtil.shakeItem(mTvLayout.getChildAt(focusIndex));

            } else {
                if (mTvLayout.getChildAt(focusIndex) != null) {
                    mTvLayout.getChildAt(focusIndex).requestFocus();
                }
            }

        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // Moving right needs speedList for the upper bound. For example, with 5 speeds and
            // focusIndex at 4, it becomes 5, which is more than 4, so it is clamped to 4 and the
            // last item shakes.
            if (speedList != null && speedList.length != 0) {
                focusIndex++;
                if (focusIndex > speedList.length - 1) {
                    focusIndex = speedList.length - 1;
                    AnimationUtil.shakeItem(mTvLayout.getChildAt(focusIndex));
                } else {
                    if (mTvLayout.getChildAt(focusIndex) != null) {
                        mTvLayout.getChildAt(focusIndex).requestFocus();
                    }
                }
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // Hides the menu, applies the focused speed to the player and saves it as the default.
            // The toast then shows its display name, and initData re-marks the selected item.
            // setData must have run first, because mPlayerBottomManager and speedList are read
            // here.
            mPlayerBottomManager.hideFloating();
            mPlayerBottomManager.setPlaySpeed(speedList[focusIndex]);
            LePlaySettingManager.setDefPlaySpeed(speedList[focusIndex]);
            LetvToast.makeText(ContextProvider.getApplication(), "已切换至" + speedList[focusIndex].getShowName() + "倍速", Toast.LENGTH_LONG).show();
            initData();
        } else {
            // Any other key gets the default dispatch.
            return super.dispatchKeyEvent(event);
        }
        return true;
    }
}
