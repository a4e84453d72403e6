/*
 * Shows a pop-up menu row: a title above a horizontal list of SeriesModel items. It tracks which
 * item is playing and which has focus, and animates the title and list heights as the row changes
 * state. setData must be called first. It stores the player helper that getSelectedIndex reads,
 * registers a playing-video listener, and builds the adapter over a HighLightListModel. setStatus
 * reacts to each PopUpView.HolderStatusType by restyling the title, showing or hiding the list and
 * starting lazily built height animators. dispatchKeyEvent handles D-pad keys itself: up and down
 * go to the transfer callback, left and right move focusedPosition, and center or enter plays the
 * focused item.
 */
package com.letv.tv.control.letv.controller.newmenu.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.log.Logger;
import com.letv.core.model.SeriesModel;
import com.letv.core.utils.ResUtils;
import com.letv.core.utils.ScreenUtils;
import com.letv.tv.control.R;
import com.letv.tv.control.letv.controller.newmenu.AnimationUtil;
import com.letv.tv.control.letv.controller.newmenu.HighLightListModel;
import com.letv.tv.control.letv.controller.newmenu.IPlayerBottomMenuManager;
import com.letv.tv.control.letv.controller.newmenu.callback.ItemViewCallBack;
import com.letv.tv.control.letv.controller.newmenu.callback.PopUpViewTransferCallBack;
import com.letv.tv.control.letv.controller.newmenu.itemview.adapter.HighLightViewAdapter;
import com.letv.tv.control.letv.controller.newmenu.view.base.BasePopUpLayout;
import com.letv.tv.control.letv.helper.ILePlayerHelper;
import com.letv.tv.control.letv.manager.PlayerVideoListListenerImpl;
import com.letv.tv.uidesign.rv.LeBaseRecyclerView;
import com.letv.tv.uidesign.rv.linear.HorizontalLayoutManager;
import com.letv.tv.uidesign.view.BaseItemDecoration;

import java.util.List;

public class HighLightListHolder extends BasePopUpLayout {
    private static final String TAG = "HighLightListHolder";
    private ILePlayerHelper mPlayerViewHelper;
    /**
     * Holds the item list and the current select (playing) index shared with the adapter; stays
     * null until setData runs initData.
     */
    HighLightListModel listModel;
    private TextView mTitle;
    private LeBaseRecyclerView rv;
    private HighLightViewAdapter adapter;
    private HorizontalLayoutManager layoutManager;
    private IPlayerBottomMenuManager mPlayerBottomManager;
    /**
     * Row index of this holder inside the pop-up, passed to the adapter and to moveUp/moveDown.
     * Row 1 also animates its title in TOP_BOTTOM_FOCUSED and keeps its title style on reset.
     */
    private int row;
    private LinearLayout mHolderLayout;
    /**
     * The four animators stay null until first needed. Each pair is created together from measured
     * heights by initTitleAnimator or initContentAnimator, so the first start is posted to run
     * after layout.
     */
    private ValueAnimator contentVisibleAnimator;
    private ValueAnimator titleVisibleAnimator;
    private ValueAnimator contentGoneAnimator;
    private ValueAnimator titleGoneAnimator;
    /**
     * Index last marked as playing, or -1 when none is known; written by getSelectedIndex and
     * selectPlayingItem.
     */
    private int playingPosition=-1;
    private PopUpViewTransferCallBack transferCallBack;

    public HighLightListHolder(Context context, PopUpViewTransferCallBack transferCallBack) {
        this(context, null, transferCallBack);
    }

    public HighLightListHolder(Context context, AttributeSet attrs, PopUpViewTransferCallBack transferCallBack) {
        this(context, attrs, 0, transferCallBack);
    }

    /**
     * Every constructor ends here; the layout is inflated at once, but the list gets no adapter or
     * layout manager until setData.
     */
    public HighLightListHolder(Context context, AttributeSet attrs, int defStyleAttr, PopUpViewTransferCallBack transferCallBack) {
        super(context, attrs, defStyleAttr);
        this.transferCallBack = transferCallBack;
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.high_light_list_holder, this);
        mTitle = (TextView) findViewById(R.id.title);
        rv = (LeBaseRecyclerView) findViewById(R.id.recycler_view);
        mHolderLayout = (LinearLayout) findViewById(R.id.rela_high_list);
        rv.setFocusable(true);
        // Lets the RecyclerView itself take focus ahead of its item views.
        rv.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
    }

    /**
     * Builds the model with the current playing index. getSelectedIndex reads mPlayerViewHelper,
     * so the helper must already be set, as setData ensures. Each call creates a new adapter and
     * adds another item decoration to rv.
     */
    private void initData(List<SeriesModel> list) {
        listModel = new HighLightListModel();
        listModel.setCurrentSelectPosition(getSelectedIndex());
        listModel.setTabModels(list);
        adapter = new HighLightViewAdapter(transferCallBack, itemViewCallBack, listModel, row);
        layoutManager = new HorizontalLayoutManager(getContext());
        layoutManager.setOrientation(HorizontalLayoutManager.HORIZONTAL);
        // Only the last of the four offsets is non-zero: 20dp converted to pixels.
        BaseItemDecoration decoration = new BaseItemDecoration(0,
                0,
                0,
                (int) ResUtils.getDimension(R.dimen.dimen_20dp));
        rv.addItemDecoration(decoration);
        rv.setLayoutManager(layoutManager);
        // With no item animator, the notifyItemChanged calls in selectPlayingItem redraw items in
        // place without a change animation.
        rv.setItemAnimator(null);
        rv.setAdapter(adapter);
    }

    public void setPlayerViewHelper(final ILePlayerHelper helper) {
        this.mPlayerViewHelper = helper;
        // Each call registers another listener. On every playing-video update it re-reads the
        // index from isHuaXuIndex rather than looking up the target id, then moves the highlight
        // there.
        mPlayerViewHelper.getPlayerListManager().addVideoListListener(new PlayerVideoListListenerImpl() {
            @Override
            public void onPlayingVideoUpdate(String target) {
                super.onPlayingVideoUpdate(target);
                Logger.d("-------正在播放的视频videoId:" + target);
                int huaXuIndex = helper.getPlayerListManager().isHuaXuIndex();
                selectPlayingItem(huaXuIndex);
            }
        });
    }

    /**
     * Moves the playing highlight. For example, with playingPosition 2 and a new index 5, the
     * model selects 5, items 2 and 5 are redrawn, and playingPosition becomes 5. When
     * playingPosition is -1, only the new item is redrawn. The old index is saved first because
     * playingPosition is overwritten at the end.
     */
    private void selectPlayingItem(int huaXuIndex) {
        int originPosition = playingPosition;
        listModel.setCurrentSelectPosition(huaXuIndex);
        if (playingPosition!=-1) {
            adapter.notifyItemChanged(originPosition);
        }
        adapter.notifyItemChanged(huaXuIndex);
        playingPosition=huaXuIndex;
    }

    /**
     * row is stored before initData because the adapter constructor receives it. The helper is set
     * before initData because getSelectedIndex needs it.
     */
    public void setData(ILePlayerHelper mPlayerViewHelper, IPlayerBottomMenuManager mPlayerBottomManager, List<SeriesModel> list, int row) {
        this.row = row;
        setPlayerViewHelper(mPlayerViewHelper);
        this.mPlayerBottomManager = mPlayerBottomManager;
        mTitle.setText(ResUtils.getString(R.string.video_features_fragment));
        initData(list);
    }

    /**
     * Besides returning the index, this overwrites playingPosition. The value can be negative, so
     * callers that scroll or focus with it clamp it with Math.max(..., 0).
     */
    private int getSelectedIndex() {
        playingPosition = mPlayerViewHelper.getPlayerListManager().isHuaXuIndex();
        Logger.d("getSelectedIndex  ==" + playingPosition);
        return playingPosition;
    }

    /**
     * Passed to the adapter. A click plays the tapped item's video and hides the floating menu. A
     * focus gain records the item's position so the D-pad keys continue from there.
     */
    private ItemViewCallBack itemViewCallBack = new ItemViewCallBack() {
        @Override
        public void onClickListener(View view) {
            // The item view's tag must be its SeriesModel; a view with no tag is ignored.
            SeriesModel tabModel = (SeriesModel) view.getTag();
            if (tabModel != null) {
                mPlayerBottomManager.hideFloating();
                mPlayerViewHelper.getPlayerListManager().onVideoListItemOutClick(tabModel.getVideoId());
            }
        }

        @Override
        public void onFocusChange(SeriesModel model, boolean isFocused, View view, int position) {
            if (isFocused) {
                focusedPosition = position;
            }
        }

        @Override
        public void onKey(int keyCode) {

        }
    };
    /**
     * Position that the left, right and center keys act on. It is updated by item focus callbacks,
     * by TOP_BOTTOM_FOCUSED and by the arrow keys.
     */
    int focusedPosition = 0;

    @Override
    public void setStatus(PopUpView.HolderStatusType status, boolean calculate) {
        setStatus(status);
    }

    @Override
    public void setStatus(PopUpView.HolderStatusType status) {
        Logger.e(TAG, "花絮 type==" + status.name());
        // Every status first sets the holder's top margin to the scaled 16.67dp dimension; only
        // BOTTOM_TOP_DISAPPEAR then sets it back to zero.
        RelativeLayout.LayoutParams magin = (RelativeLayout.LayoutParams) mHolderLayout.getLayoutParams();
        magin.setMargins(0, ScreenUtils.getInstance().scaleWidth((int) ResUtils.getDimension(R.dimen.dimen_16_67dp)), 0, 0);
        mHolderLayout.setLayoutParams(magin);
        switch (status) {
            // Normal title style with the list hidden, then the title height grows from 0 to its
            // measured height.
            case DISAPPEAR_TOP_BOTTOM:
                setTitleMode(false);
                mTitle.setVisibility(VISIBLE);
                if (titleVisibleAnimator == null) {
                    // Posted so mTitle has been measured; before layout getMeasuredHeight returns
                    // 0 and both title animators would run from 0 to 0.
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
            // Highlights the title, makes the list visible and grows the list height from 0.
            case LAST_ONE:

                setTitleMode(true);
                if (contentVisibleAnimator == null) {
                    rv.post(new Runnable() {
                        @Override
                        public void run() {
                            LinearLayout.LayoutParams par = (LinearLayout.LayoutParams) rv.getLayoutParams();
                            // getMeasuredHeight still reflects the last layout, so the animators
                            // built next use that height, not the 50 px larger value assigned
                            // here.
                            par.height = rv.getMeasuredHeight() + 50;
                            rv.setLayoutParams(par);
                            initContentAnimator();
                            contentVisibleAnimator.start();
                        }
                    });
                } else {
                    contentVisibleAnimator.start();
                }
                break;
            // Clears the holder margin and shrinks the title to 0. On the first call both title
            // animators are built, but only the gone one starts.
            case BOTTOM_TOP_DISAPPEAR:
                magin.setMargins(0, 0, 0, 0);
                mHolderLayout.setLayoutParams(magin);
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
            // The title goes back to normal style and setTitleMode hides the list, then the list
            // height shrinks to 0. FOCUSED_BOTTOM also clears the list's margins first.
            case FOCUSED_BOTTOM:
            case FOCUSED_TOP:
                setTitleMode(false);
                if (contentGoneAnimator == null) {
                    if (status == PopUpView.HolderStatusType.FOCUSED_BOTTOM) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rv.getLayoutParams();
                        params.setMargins(0, 0, 0, 0);
                        rv.setLayoutParams(params);
                    }
                    rv.post(new Runnable() {
                        @Override
                        public void run() {
                            initContentAnimator();
                            contentGoneAnimator.start();
                        }
                    });
                } else {
                    if (status == PopUpView.HolderStatusType.FOCUSED_BOTTOM) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rv.getLayoutParams();
                        params.setMargins(0, 0, 0, 0);
                        rv.setLayoutParams(params);
                    }
                    contentGoneAnimator.start();
                }

                break;
            // Highlights the title, shows the list with a top margin and grows it. Row 1 also
            // grows its title.
            case TOP_BOTTOM_FOCUSED:
                setTitleMode(true);
                if (contentVisibleAnimator == null) {
                    rv.post(new Runnable() {
                        @Override
                        public void run() {
                            LinearLayout.LayoutParams par = (LinearLayout.LayoutParams) rv.getLayoutParams();
                            par.setMargins(0, ScreenUtils.getInstance().scaleWidth((int) ResUtils.getDimension(R.dimen.dimen_16_67dp)), 0, 0);
                            rv.setLayoutParams(par);
                            initContentAnimator();
                            contentVisibleAnimator.start();
                        }
                    });
                } else {
                    LinearLayout.LayoutParams par = (LinearLayout.LayoutParams) rv.getLayoutParams();
                    par.setMargins(0, ScreenUtils.getInstance().scaleWidth((int) ResUtils.getDimension(R.dimen.dimen_16_67dp)), 0, 0);
                    rv.setLayoutParams(par);
                    contentVisibleAnimator.start();
                }
                if (row == 1) {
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
                }
                // Focus restarts at the playing item. A select index of -1 becomes 0, so left and
                // right step from the first item.
                focusedPosition = Math.max(listModel.getCurrentSelectPosition(), 0);

                break;
            default:
                break;
        }
    }

    @Override
    public void reset() {
        if (row != 1) {
            setTitleMode(false);
        }
    }


    /**
     * true gives a 19sp bold white title and a VISIBLE list; false gives a 15sp normal title in
     * 50% white and a GONE list. getDimension already returns pixels, hence COMPLEX_UNIT_PX.
     */
    private void setTitleMode(boolean isSelect) {
        int selectSize = (int) ResUtils.getDimension(R.dimen.dimen_19sp);
        int unselectSize = (int) ResUtils.getDimension(R.dimen.dimen_15sp);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, isSelect ? selectSize : unselectSize);
        mTitle.setTextColor(isSelect ? ResUtils.getColor(R.color.white) : ResUtils.getColor(R.color.white_50));
        if (isSelect) {
            mTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            rv.setVisibility(VISIBLE);
        } else {
            mTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            rv.setVisibility(GONE);
        }
    }

    /**
     * Both title animators take their bounds from the title's current measured height. Each frame
     * writes the animated value into the layout height and requests layout.
     */
    private void initTitleAnimator() {
        titleGoneAnimator = ValueAnimator.ofInt(mTitle.getMeasuredHeight(), 0);
        titleGoneAnimator.setDuration(300);
        titleGoneAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams layoutParams = mTitle.getLayoutParams();
                layoutParams.height = (int) animation.getAnimatedValue();
                mTitle.setLayoutParams(layoutParams);
                mTitle.requestLayout();
            }
        });
        titleVisibleAnimator = ValueAnimator.ofInt(0, mTitle.getMeasuredHeight());
        titleVisibleAnimator.setDuration(300);
        titleVisibleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams layoutParams = mTitle.getLayoutParams();
                layoutParams.height = (int) animation.getAnimatedValue();
                mTitle.setLayoutParams(layoutParams);
                mTitle.requestLayout();
            }
        });
    }

    /**
     * Both list animators take their bounds from the list's current measured height. Only the
     * visible animator has a listener: it calls animationOver on both end and cancel, and scrolls
     * to the playing item on end.
     */
    private void initContentAnimator() {
        contentGoneAnimator = ValueAnimator.ofInt(rv.getMeasuredHeight(), 0);
        contentGoneAnimator.setDuration(300);
        contentGoneAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rv.getLayoutParams();
                layoutParams.height = (int) animation.getAnimatedValue();
                rv.setLayoutParams(layoutParams);
                rv.requestLayout();
            }
        });
        contentVisibleAnimator = ValueAnimator.ofInt(0, rv.getMeasuredHeight());
        contentVisibleAnimator.setDuration(300);
        contentVisibleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rv.getLayoutParams();
                layoutParams.height = (int) animation.getAnimatedValue();
                rv.setLayoutParams(layoutParams);
                rv.requestLayout();
            }
        });
        contentVisibleAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // getSelectedIndex refreshes playingPosition as well; a -1 index scrolls to
                // position 0.
                rv.smoothScrollToPosition(Math.max(getSelectedIndex(), 0));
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


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Logger.i(TAG, "花絮收到key keyEvent   keyCode==" + event.getKeyCode());
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            transferCallBack.moveDown(row);
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            transferCallBack.moveUp(row);
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Steps left. For example, at position 0 the value becomes -1, is clamped back to 0,
            // and the first attached child view shakes instead of the list scrolling.
            focusedPosition -= 1;
            if (focusedPosition < 0) {
                focusedPosition = 0;
                Logger.i(TAG, "左边动画");
                AnimationUtil.shakeItem(rv.getChildAt(focusedPosition));
            } else {
                // A fresh RecyclerView.State is passed on every move.
                layoutManager.smoothScrollToPosition(rv, new RecyclerView.State(), focusedPosition);
            }
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // Steps right. For example, with 4 items at position 3, the value becomes 4, exceeds
            // the last index 3, is set back to 3, and the view at position 3 shakes. Without a
            // model or list the key is still consumed.
            if (listModel != null && listModel.getTabModels() != null) {
                focusedPosition += 1;
                if (focusedPosition > listModel.getTabModels().size() - 1) {
                    focusedPosition = listModel.getTabModels().size() - 1;
                    Logger.i(TAG, "右边边动画");
                    AnimationUtil.shakeItem(layoutManager.findViewByPosition(focusedPosition));
                } else {
                    layoutManager.smoothScrollToPosition(rv, new RecyclerView.State(), focusedPosition);
                }
                return true;
            } else {
                return true;
            }

        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // Plays the focused item's video after a bounds check, the same as a click. The key is
            // consumed whether or not an item matched.
            if (listModel != null && listModel.getTabModels() != null
                    && focusedPosition >= 0 && focusedPosition < listModel.getTabModels().size()) {
                // An empty list, where right moves focusedPosition to -1, is skipped by the range
                // check above.
                SeriesModel tabModel = listModel.getTabModels().get(focusedPosition);
                if (tabModel != null) {
                    mPlayerBottomManager.hideFloating();
                    mPlayerViewHelper.getPlayerListManager().onVideoListItemOutClick(tabModel.getVideoId());
                }
                return true;
            } else {
                return true;
            }

        }
        return super.dispatchKeyEvent(event);
    }

}
