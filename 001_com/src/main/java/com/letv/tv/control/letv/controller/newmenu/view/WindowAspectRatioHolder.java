/*
 * A pop-up menu row that lists every LeAdjustType as a picture-scale choice and applies the one
 * the user confirms. setData stores the row position and player objects, then initData either
 * builds one AspectRatioItemView per type or refreshes the existing ones. setStatus is driven by
 * the enclosing pop-up: it switches the title style and animates the heights of the title and the
 * option strip. The height animators are created lazily on the first transition that needs them,
 * so they can capture measured sizes. dispatchKeyEvent moves focus along the strip, hands up/down
 * moves to transferCallBack and applies the choice on center/enter.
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
import com.letv.core.player.LeAdjustType;
import com.letv.core.player.LePlaySettingManager;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.ResUtils;
import com.letv.core.utils.ScreenUtils;
import com.letv.core.view.LetvToast;
import com.letv.tv.control.R;
import com.letv.tv.control.letv.controller.newmenu.AnimationUtil;
import com.letv.tv.control.letv.controller.newmenu.IPlayerBottomMenuManager;
import com.letv.tv.control.letv.controller.newmenu.callback.PopUpViewTransferCallBack;
import com.letv.tv.control.letv.controller.newmenu.itemview.AspectRatioItemView;
import com.letv.tv.control.letv.controller.newmenu.itemview.SettingItemView;
import com.letv.tv.control.letv.controller.newmenu.view.base.BasePopUpLayout;
import com.letv.tv.control.letv.helper.ILePlayerHelper;

public class WindowAspectRatioHolder extends BasePopUpLayout {

    /**
     * Title text view; its height is animated to 0 and back by the title animators, and
     * setTitleMode switches its size, color and weight.
     */
    private TextView                      mTitle;
    /**
     * Horizontal strip holding one item view per LeAdjustType, in enum order, so child index i
     * always matches values[i].
     */
    private LinearLayout                  mTvLayout;
    /**
     * Outer container whose margins setStatus rewrites on every call.
     */
    private LinearLayout                  mHolderLayout;
    private ILePlayerHelper mPlayerViewHelper;
    private IPlayerBottomMenuManager     mPlayerBottomManager;
    private PopUpViewTransferCallBack transferCallBack;
    private ValueAnimator                 contentGoneAnimator;
    private ValueAnimator                 contentVisibleAnimator;
    private ValueAnimator                 titleGoneAnimator, titleVisibleAnimator;
    /**
     * Cached LeAdjustType.values(); stays null until initData runs with a helper set, which
     * dispatchKeyEvent checks before moving right.
     */
    private LeAdjustType[]                                     values;
    /**
     * Position of this holder among the pop-up rows. It is compared with
     * transferCallBack.getHolderCount() to detect the last row, and row 1 also animates its title
     * in when focused.
     */
    private int                           row;
    /**
     * Index of the item that has focus. Left/right keys change it, and the end of the expand
     * animation resets it to the first selected child.
     */
    int selectedIndex = 0;

    public WindowAspectRatioHolder(Context context, PopUpViewTransferCallBack transferCallBack) {
        this(context, null, transferCallBack);
    }

    public WindowAspectRatioHolder(Context context, AttributeSet attrs, PopUpViewTransferCallBack transferCallBack) {
        this(context, attrs, 0, transferCallBack);
    }

    public WindowAspectRatioHolder(Context context, AttributeSet attrs, int defStyleAttr, PopUpViewTransferCallBack transferCallBack) {
        super(context, attrs, defStyleAttr);
        this.transferCallBack = transferCallBack;
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.full_setting_layout_holder, this);
        mTitle = (TextView) findViewById(R.id.tv_title);
        mTvLayout = (LinearLayout) findViewById(R.id.tv_layout);
        mHolderLayout = (LinearLayout) findViewById(R.id.holder_layout);
    }


    /**
     * The row must be set before initData, because initData passes it to each new item view
     * through setParams.
     */
    public void setData(ILePlayerHelper leViewHelper, IPlayerBottomMenuManager mPlayerBottomMenuManager, int row) {
        this.row = row;
        mTitle.setText(R.string.picture_scale);
        this.mPlayerBottomManager = mPlayerBottomMenuManager;
        setPlayerViewHelper(leViewHelper);
        initData();
    }

    /**
     * When the strip already has exactly one child per type, the children are reused and only
     * their selected flags are refreshed. Otherwise new items are appended. For example, with N
     * types the first call finds 0 children and builds N items, and a later call finds N and just
     * refreshes them.
     */
    private void initData() {
        // With no helper ever set, nothing is built, and values stays null.
        if (mPlayerViewHelper == null) {
            return;
        }

        values = LeAdjustType.values();
        if (values == null || values.length <= 0) {
            return;
        }
        // The current default scale decides which single item is marked selected.
        LeAdjustType adjustType = LePlaySettingManager.getDefAdjustType();

        int childCount = mTvLayout.getChildCount();
        if (childCount == values.length) {
            for (int i = 0; i < childCount; i++) {
                AspectRatioItemView childAt = (AspectRatioItemView) mTvLayout.getChildAt(i);
                childAt.setSelected(values[i] == adjustType);
                childAt.refreshData();
            }
        } else {

            for (int i = 0; i < values.length; i++) {
                LeAdjustType type = values[i];
                AspectRatioItemView tvItem = new AspectRatioItemView(getContext());
                tvItem.bindData(type.getShowName(), type == adjustType);
                tvItem.setClipChildren(false);
                tvItem.setParams(transferCallBack, row, i, values.length);
                mTvLayout.addView(tvItem);
            }
        }
    }


    /**
     * A null helper is ignored, so an earlier helper is kept.
     */
    public void setPlayerViewHelper(ILePlayerHelper viewHelper) {
        if (viewHelper != null) {
            mPlayerViewHelper = viewHelper;
        }
    }


    /**
     * Focused: the dimen_19sp size, white, bold, with the option strip shown. Unfocused: the
     * dimen_15sp size, 50% white, normal weight, with the strip removed from layout (GONE).
     */
    private void setTitleMode(boolean isFocused) {
        int min = (int) ResUtils.getDimension(R.dimen.dimen_19sp);
        int big2 = (int) ResUtils.getDimension(R.dimen.dimen_15sp);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, isFocused ? (float) min : big2);

        mTitle.setTextColor(isFocused ? ResUtils.getColor(R.color.white) : ResUtils.getColor(R.color.white_50));

        if (isFocused) {
            mTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTvLayout.setVisibility(View.VISIBLE);
        } else {
            mTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mTvLayout.setVisibility(View.GONE);
        }
    }

    /**
     * isAnim is ignored; every transition goes through the single-argument setStatus.
     */
    @Override
    public void setStatus(final PopUpView.HolderStatusType type, boolean isAnim) {
        setStatus(type);
    }

    @Override
    public void setStatus(final PopUpView.HolderStatusType type) {
        Logger.d("倍速 type==" + type.name());

        // The holder margins are reset here on every call. Side margins come from dimen_33_33dp
        // and the top margin from dimen_16_67dp, each scaled by screen width. BOTTOM_TOP_DISAPPEAR
        // then overrides the top margin to 0.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mHolderLayout.getLayoutParams();
        layoutParams.setMargins(ScreenUtils.getInstance().scaleWidth((int) ResUtils.getDimension(R.dimen.dimen_33_33dp)),
                ScreenUtils.getInstance().scaleWidth((int) ResUtils.getDimension(R.dimen.dimen_16_67dp)),
                ScreenUtils.getInstance().scaleWidth((int) ResUtils.getDimension(R.dimen.dimen_33_33dp)), 0);
        mHolderLayout.setLayoutParams(layoutParams);

        switch (type) {
            // Collapses the strip when focus moves off this row. A bottom move also clears the
            // strip's top margin.
            case FOCUSED_TOP:
            case FOCUSED_BOTTOM:
                setTitleMode(false);
                // The first time, the animators do not exist yet. Building them is deferred with
                // post so the strip has been measured; initContentAnimator captures its measured
                // height as the full expanded height.
                if (null == contentGoneAnimator) {
                    mTvLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            if (type == PopUpView.HolderStatusType.FOCUSED_BOTTOM) {
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvLayout.getLayoutParams();
                                layoutParams.setMargins(0, 0, 0, 0);
                                mTvLayout.setLayoutParams(layoutParams);
                            }


                            // initContentAnimator creates both content animators at once, so later
                            // collapse and expand calls reuse the height captured here.
                            initContentAnimator();
                            contentGoneAnimator.start();
                        }
                    });
                } else {

                    if (type == PopUpView.HolderStatusType.FOCUSED_BOTTOM) {
                        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mTvLayout.getLayoutParams();
                        layoutParams1.setMargins(0, 0, 0, 0);
                        mTvLayout.setLayoutParams(layoutParams1);
                    }
                    contentGoneAnimator.start();
                }
                break;
            // Hides the title by shrinking its height to 0, after dropping the holder's top
            // margin.
            case BOTTOM_TOP_DISAPPEAR:
                layoutParams.setMargins(ScreenUtils.getInstance().scaleWidth((int) ResUtils.getDimension(R.dimen.dimen_33_33dp)), 0,
                        ScreenUtils.getInstance().scaleWidth((int) ResUtils.getDimension(R.dimen.dimen_33_33dp)), 0);
                mHolderLayout.setLayoutParams(layoutParams);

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

            // Grows the title back from 0 to its measured height. The first time, this is also
            // deferred with post so the height can be measured.
            case DISAPPEAR_TOP_BOTTOM:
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

            // Row gains focus: the title switches to its focused style, the strip gets its top
            // margin back and expands from 0 to its captured height.
            case TOP_BOTTOM_FOCUSED:

                setTitleMode(true);

                if (null == contentVisibleAnimator) {
                    mTvLayout.post(new Runnable() {
                        @Override
                        public void run() {

                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvLayout.getLayoutParams();
                            layoutParams.setMargins(0, ScreenUtils.getInstance().scaleWidth((int) ResUtils.getDimension(R.dimen.dimen_16_67dp)), 0, 0);
                            mTvLayout.setLayoutParams(layoutParams);

                            initContentAnimator();
                            contentVisibleAnimator.start();
                        }
                    });
                } else {
                    LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mTvLayout.getLayoutParams();
                    layoutParams1.setMargins(0, ScreenUtils.getInstance().scaleWidth((int) ResUtils.getDimension(R.dimen.dimen_16_67dp)), 0, 0);
                    mTvLayout.setLayoutParams(layoutParams1);
                    contentVisibleAnimator.start();
                }

                // Row 1 also brings its title back, but only the first time, while the title
                // animators do not exist yet.
                if (row == 1) {

                    if (null == titleVisibleAnimator) {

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
            // Like TOP_BOTTOM_FOCUSED, but on first use the strip height is set explicitly to its
            // measured height plus 50 pixels before the animators are built.
            case LAST_ONE:
                setTitleMode(true);
                if (null == contentVisibleAnimator) {
                    mTvLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvLayout.getLayoutParams();
                            layoutParams.height = mTvLayout.getMeasuredHeight() + 50;
                            layoutParams.setMargins(0, ScreenUtils.getInstance().scaleWidth((int) ResUtils.getDimension(R.dimen.dimen_16_67dp)), 0, 0);
                            mTvLayout.setLayoutParams(layoutParams);
                            initContentAnimator();
                            contentVisibleAnimator.start();
                        }
                    });
                } else {
                    LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mTvLayout.getLayoutParams();
                    layoutParams1.setMargins(0, ScreenUtils.getInstance().scaleWidth((int) ResUtils.getDimension(R.dimen.dimen_16_67dp)), 0, 0);
                    mTvLayout.setLayoutParams(layoutParams1);
                    contentVisibleAnimator.start();
                }
                break;
        }
    }


    @Override
    public void reset() {
        setTitleMode(false);
    }

    /**
     * Each animator runs for 300 ms and writes its current int value straight into the strip's
     * layout height.
     */
    private void initContentAnimator() {
        contentGoneAnimator = ValueAnimator.ofInt(mTvLayout.getMeasuredHeight(), 0);
        contentGoneAnimator.setDuration(300);
        contentGoneAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mTvLayout.getLayoutParams();
                layoutParams1.height = (Integer) animation.getAnimatedValue();
                mTvLayout.setLayoutParams(layoutParams1);
                mTvLayout.requestLayout();
            }
        });

        contentVisibleAnimator = ValueAnimator.ofInt(0, mTvLayout.getMeasuredHeight());
        contentVisibleAnimator.setDuration(300);
        contentVisibleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mTvLayout.getLayoutParams();
                layoutParams1.height = (Integer) animation.getAnimatedValue();
                mTvLayout.setLayoutParams(layoutParams1);
                mTvLayout.requestLayout();
            }
        });

        // Only the expand animator has an end listener, so focus is restored only after the strip
        // opens.
        contentVisibleAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {


                // The first child that reports itself selected takes focus, and its index becomes
                // selectedIndex. This makes left/right start from the current scale rather than
                // from an old index.
                for (int i = 0; i < mTvLayout.getChildCount(); i++) {
                    SettingItemView childAt = (SettingItemView) (mTvLayout.getChildAt(i));
                    if (childAt.isItemSelected()) {
                        childAt.requestFocus();
                        selectedIndex = i;
                        break;
                    }
                }

                // The callback is notified on both end and cancel, so the caller hears that the
                // animation is over either way.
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
     * Builds both title animators at once from the title's current measured height, each lasting
     * 300 ms and setting the layout height directly. Later calls reuse that height.
     */
    private void initTitleAnimator() {
        titleGoneAnimator = ValueAnimator.ofInt(mTitle.getMeasuredHeight(), 0);
        titleGoneAnimator.setDuration(300);
        titleGoneAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams layoutParams1 = mTitle.getLayoutParams();
                layoutParams1.height = (Integer) animation.getAnimatedValue();
                mTitle.setLayoutParams(layoutParams1);
                mTitle.requestLayout();

            }
        });

        titleVisibleAnimator = ValueAnimator.ofInt(0, mTitle.getMeasuredHeight());
        titleVisibleAnimator.setDuration(300);
        titleVisibleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams layoutParams1 = mTitle.getLayoutParams();
                layoutParams1.height = (Integer) animation.getAnimatedValue();
                mTitle.setLayoutParams(layoutParams1);
                mTitle.requestLayout();
            }
        });


    }

    @Override public boolean dispatchKeyEvent(KeyEvent event) {
        Logger.d("倍速 收到 keyEvent   " + event.getKeyCode());
        // Up and down are handed to the callback and do not return early, so those events still
        // reach super.dispatchKeyEvent.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {

            // on the last row, shake instead of moving further down
            if (row == transferCallBack.getHolderCount()) {
                AnimationUtil.shakeItemV(mTvLayout.getChildAt(selectedIndex));
            } else {
                // The callback performs the move to the next row, and this row's position is
                // passed along.
                transferCallBack.moveDown(row);
            }

        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            transferCallBack.moveUp(row);
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Moves one item left. At index 0 the index is clamped back to 0 and the first item
            // shakes. For example, index 0 minus 1 gives -1, which is reset to 0.
            selectedIndex--;
            if (selectedIndex < 0) {
                selectedIndex = 0;

                AnimationUtil.shakeItem(mTvLayout.getChildAt(selectedIndex));
                return true;
            } else {
                if (mTvLayout.getChildAt(selectedIndex) != null) {
                    mTvLayout.getChildAt(selectedIndex).requestFocus();
                }
                return true;

            }

        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {

            // Without values there is nothing to move through, but the key is still consumed.
            if (values == null || values.length == 0) {
                return true;
            }
            selectedIndex++;
            // Clamps at the last item. For example, with 4 types and index 3, right gives 4, which
            // is set back to 3, and item 3 shakes.
            if (selectedIndex > values.length - 1) {
                selectedIndex = values.length - 1;

                AnimationUtil.shakeItem(mTvLayout.getChildAt(selectedIndex));
                return true;
            } else {
                if (mTvLayout.getChildAt(selectedIndex) != null) {
                    mTvLayout.getChildAt(selectedIndex).requestFocus();
                    return true;
                }
            }
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // Applies the focused choice: the floating menu is hidden, values[selectedIndex]
            // becomes the screen scale, and a long toast shows its display name.
            mPlayerBottomManager.hideFloating();
            mPlayerBottomManager.setScreenScale(values[selectedIndex]);
            LetvToast.makeText(ContextProvider.getApplication(), getContext().getString(R.string.the_picture_scale_has_been_switched_to) + values[selectedIndex]
                    .getShowName(), Toast.LENGTH_LONG).show();
            // Re-reading the default type redraws the selected flags on the existing items.
            initData();
            return true;
        }


        // Every key other than the four directions, center and enter goes to the default dispatch.
        return super.dispatchKeyEvent(event);
    }
}
