/*
 * A pop-up row for the auto-play-next setting: a title and a container of two TitleItemView
 * options, open and close, built from the stored setting. setStatus gets the row's state from the
 * pop-up and animates the heights of the title and the option container with ValueAnimators that
 * are created lazily inside post() calls, because they capture measured heights when built.
 * dispatchKeyEvent moves selectedIndex between 0 and 1 on left and right, forwards up and down to
 * the transfer callback with the row, and on center or enter hides the floating menu, saves the
 * choice, shows a toast and refreshes both options. setData must run first so row and the menu
 * manager are set.
 */
package com.letv.tv.control.letv.controller.newmenu.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.log.Logger;
import com.letv.core.player.LePlaySettingManager;
import com.letv.core.utils.ResUtils;
import com.letv.core.utils.ScreenUtils;
import com.letv.core.view.LetvToast;
import com.letv.tv.control.R;
import com.letv.tv.control.letv.controller.newmenu.AnimationUtil;
import com.letv.tv.control.letv.controller.newmenu.IPlayerBottomMenuManager;
import com.letv.tv.control.letv.controller.newmenu.callback.PopUpViewTransferCallBack;
import com.letv.tv.control.letv.controller.newmenu.itemview.SettingItemView;
import com.letv.tv.control.letv.controller.newmenu.itemview.TitleItemView;
import com.letv.tv.control.letv.controller.newmenu.view.base.BasePopUpLayout;

public class AutoNextHolder extends BasePopUpLayout {
	private final String TAG = "AutoNextHolder";
	private TextView                  mTitle;
	private LinearLayout              mTvLayout;
	private LinearLayout              mHolderLayout;
	private IPlayerBottomMenuManager  mPlayerBottomManager;
	private PopUpViewTransferCallBack transferCallBack;
	private ValueAnimator             titleGoneAnimator;
	private ValueAnimator             titleVisibleAnimator;
	private ValueAnimator             contentGoneAnimator;
	private ValueAnimator             contentVisibleAnimator;
	/**
	 * 0 means the open option and 1 the close option; key handling clamps it to these, and the end
	 * of the content animation resets it to the selected child.
	 */
	int     selectedIndex;
	/**
	 * This holder's index among the pop-up rows; compared with the transfer callback's holder
	 * count to detect the last row.
	 */
	private int row;

	public AutoNextHolder(Context context, PopUpViewTransferCallBack transferCallBack) {
		this(context, null, transferCallBack);
	}

	public AutoNextHolder(Context context, AttributeSet attrs, PopUpViewTransferCallBack transferCallBack) {
		this(context, attrs, 0, transferCallBack);
	}

	public AutoNextHolder(Context context, AttributeSet attrs, int defStyleAttr, PopUpViewTransferCallBack transferCallBack) {
		super(context, attrs, defStyleAttr);
		selectedIndex = 0;
		this.transferCallBack = transferCallBack;
		initView();
	}

	/**
	 * Expanded mode shows a larger bold white title with the options visible; the other mode shows
	 * a smaller 50% white normal title and sets the options to GONE.
	 */
	private void setTitleMode(boolean isClear) {
		int dimension = (int) ResUtils.getDimension(R.dimen.dimen_19sp);
		int defaultDimensionId = (int) ResUtils.getDimension(R.dimen.dimen_15sp);
		mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, isClear ? dimension : defaultDimensionId);
		mTitle.setTextColor(isClear ?
				ResUtils.getColor(R.color.white) : ResUtils.getColor(R.color.white_50));
		if (isClear) {
			mTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			mTvLayout.setVisibility(VISIBLE);
		} else {
			mTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
			mTvLayout.setVisibility(GONE);
		}
	}

	/**
	 * row is stored before initData because the option items built there receive it.
	 */
	public void setData(IPlayerBottomMenuManager playerBottomMenuManager, int row) {
		this.row = row;
		mTitle.setText("自动下一集");
		this.mPlayerBottomManager = playerBottomMenuManager;
		initData();
	}

	/**
	 * Only a child count of exactly 2 is treated as already built; any other count, including
	 * zero, adds two new items.
	 */
	private void initData() {
		boolean autoPlayNext = isSettingOn();
		if (mTvLayout != null) {
			if (mTvLayout.getChildCount() == 2) {
				Logger.d("-------重新设置数据--------");
				for (int i = 0; i < 2; i++) {
					TitleItemView childAt = (TitleItemView) mTvLayout.getChildAt(i);
					childAt.setOpen(autoPlayNext);
					childAt.refreshData();
				}
			} else {
				Logger.d("-------添加view--------");
				for (int i = 0; i < 2; i++) {
					// Index 0 gets the open label and index 1 the close label; setParams receives
					// the callback, the row, the item index and the total of 2.
					TitleItemView itemView = new TitleItemView(getContext());
					itemView.bindTitleData(i == 0 ? getContext().getString(R
							.string.open) : getContext().getString(R.string.close), autoPlayNext);
					itemView.setClipChildren(false);
					itemView.setParams(transferCallBack, row, i, 2);
					mTvLayout.addView(itemView);
				}
			}
		}
	}

	protected boolean isSettingOn() {
		return LePlaySettingManager.isAutoPlayNext();
	}

	protected void saveSetting(boolean on) {
		LePlaySettingManager.setAutoPlayNext(on);
		// The toast text follows the saved value.
		LetvToast.showToast(on ? "已开启自动下一集" : "已关闭自动下一集");
	}

	private void initView() {
		// Inflating with this as root attaches the layout here, so the findViewById lookups below
		// search its children.
		inflate(getContext(), R.layout.full_setting_layout_holder, this);
		mTitle = (TextView) findViewById(R.id.tv_title);
		mTvLayout = (LinearLayout) findViewById(R.id.tv_layout);
		mHolderLayout = (LinearLayout) findViewById(R.id.holder_layout);
	}

	@Override
	public void setStatus(PopUpView.HolderStatusType type, boolean hasFocus) {
		// The focus flag is ignored and the one-argument overload does the work.
		setStatus(type);
	}

	@Override
	public void setStatus(final PopUpView.HolderStatusType type) {
		Logger.i(TAG, "跳过片头片尾 type ==" + type.name());
		// Every status first sets the holder margins to 33.33dp on both sides and 16.67dp on top,
		// scaled to screen width; BOTTOM_TOP_DISAPPEAR then changes the top to 0 on the same
		// params.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mHolderLayout.getLayoutParams();
		layoutParams.setMargins(ScreenUtils.getInstance().scaleWidth((int) ResUtils.getDimension(R.dimen
						.dimen_33_33dp)), ScreenUtils.getInstance().scaleWidth((int) ResUtils.getDimension(R
				.dimen.dimen_16_67dp)),
				ScreenUtils.getInstance().scaleWidth((int) ResUtils.getDimension(R.dimen.dimen_33_33dp)), 0);
		mHolderLayout.setLayoutParams(layoutParams);
		switch (type) {
			case DISAPPEAR_TOP_BOTTOM:
				// Building the title animators is posted so the title has been measured;
				// initTitleAnimator creates both title animators at once, so the later cases find
				// them already built.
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
			case LAST_ONE:
				setTitleMode(true);
				if (contentVisibleAnimator == null) {
					mTvLayout.post(new Runnable() {
						@Override
						public void run() {
							LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvLayout
									.getLayoutParams();
							// The height is raised to the measured height plus 50, but the visible
							// animator runs from 0 to the measured height and writes its value on
							// every frame, so the first frame overwrites this height.
							layoutParams.height = mTvLayout.getMeasuredHeight()+50;
							layoutParams.setMargins(0, ScreenUtils.getInstance().scaleWidth((int) ResUtils.getDimension(R
									.dimen.dimen_16_67dp)), 0, 0);
							mTvLayout.setLayoutParams(layoutParams);
							initContentAnimator();
							contentVisibleAnimator.start();
						}
					});
				} else {
					LinearLayout.LayoutParams tvLayoutParams = (LinearLayout.LayoutParams) mTvLayout
							.getLayoutParams();
					tvLayoutParams.height = mTvLayout.getMeasuredHeight()+50;
					tvLayoutParams.setMargins(0, ScreenUtils.getInstance().scaleWidth((int) ResUtils.getDimension(R
							.dimen.dimen_16_67dp)), 0, 0);
					mTvLayout.setLayoutParams(tvLayoutParams);
					contentVisibleAnimator.start();
				}
				break;
			case TOP_BOTTOM_FOCUSED:
				setTitleMode(true);
				if (contentVisibleAnimator == null) {
					mTvLayout.post(new Runnable() {
						@Override
						public void run() {
							LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvLayout
									.getLayoutParams();
							layoutParams.setMargins(0, ScreenUtils.getInstance().scaleWidth((int) ResUtils.getDimension(R
									.dimen.dimen_16_67dp)), 0, 0);
							mTvLayout.setLayoutParams(layoutParams);
							initContentAnimator();
							contentVisibleAnimator.start();
						}
					});
				} else {
					LinearLayout.LayoutParams tvLayoutParams = (LinearLayout.LayoutParams) mTvLayout
							.getLayoutParams();
					tvLayoutParams.setMargins(0, ScreenUtils.getInstance().scaleWidth((int) ResUtils.getDimension(R
							.dimen.dimen_16_67dp)), 0, 0);
					mTvLayout.setLayoutParams(tvLayoutParams);
					contentVisibleAnimator.start();
				}
				// In row 1 the title also grows, but only the first time, while
				// titleVisibleAnimator is still null; later calls start no title animation here.
				if (row == 1) {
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
			case FOCUSED_TOP:
			case FOCUSED_BOTTOM:
				setTitleMode(false);
				if (contentGoneAnimator == null) {
					mTvLayout.post(new Runnable() {
						@Override
						public void run() {
							// type is final, so the posted runnable can read it; only the
							// bottom-focused state drops the options' top margin before
							// collapsing.
							if (type == PopUpView.HolderStatusType.FOCUSED_BOTTOM) {
								LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvLayout
										.getLayoutParams();
								layoutParams.setMargins(0, 0, 0, 0);
								mTvLayout.setLayoutParams(layoutParams);
							}
							initContentAnimator();
							contentGoneAnimator.start();
						}
					});
				} else {
					if (type == PopUpView.HolderStatusType.FOCUSED_BOTTOM) {
						LinearLayout.LayoutParams tvLayoutParams = (LinearLayout.LayoutParams) mTvLayout
								.getLayoutParams();
						tvLayoutParams.setMargins(0, 0, 0, 0);
						mTvLayout.setLayoutParams(tvLayoutParams);
					}
					contentGoneAnimator.start();
				}
				break;
			case BOTTOM_TOP_DISAPPEAR:
				// Top margin 0 replaces the 16.67dp set above for this state only.
				layoutParams.setMargins(ScreenUtils.getInstance().scaleWidth((int) ResUtils.getDimension(R.dimen
								.dimen_33_33dp)), 0,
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
			default:
				break;
		}

	}

	@Override
	public void reset() {
		// Returns the title to its small style and hides the options at once, with no animation.
		setTitleMode(false);
	}

	/**
	 * Both content animators capture the container's measured height when built, so later size
	 * changes do not reach them; each runs 300 ms and writes the animated value into the layout
	 * height every frame, for example measured 120 collapses 120 to 0.
	 */
	private void initContentAnimator() {
		contentGoneAnimator = ValueAnimator.ofInt(mTvLayout.getMeasuredHeight(), 0);
		contentGoneAnimator.setDuration(300);
		contentGoneAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvLayout.getLayoutParams();
				int syncValue = (int) animation.getAnimatedValue();
				layoutParams.height = syncValue;
				mTvLayout.setLayoutParams(layoutParams);
				mTvLayout.requestLayout();
			}
		});
		contentVisibleAnimator = ValueAnimator.ofInt(0, mTvLayout.getMeasuredHeight());
		contentVisibleAnimator.setDuration(300);
		contentVisibleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvLayout.getLayoutParams();
				int syncValue = (int) animation.getAnimatedValue();
				layoutParams.height = syncValue;
				mTvLayout.setLayoutParams(layoutParams);
				mTvLayout.requestLayout();
			}
		});
		contentVisibleAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {

			}

			// Focus goes to the first child reporting itself selected and selectedIndex follows
			// it; every child is cast to SettingItemView.
			@Override
			public void onAnimationEnd(Animator animator) {
				for (int i = 0; i < mTvLayout.getChildCount(); i++) {
					SettingItemView childAt = (SettingItemView) mTvLayout.getChildAt(i);
					if (childAt.isItemSelected()) {
						childAt.requestFocus();
						selectedIndex = i;
						break;
					}
				}
				transferCallBack.animationOver();
			}

			@Override
			public void onAnimationCancel(Animator animator) {
				// The pop-up is told the animation is over on cancel as well as on end.
				transferCallBack.animationOver();
			}

			@Override
			public void onAnimationRepeat(Animator animator) {

			}
		});
	}

	private void initTitleAnimator() {
		titleGoneAnimator = ValueAnimator.ofInt(mTitle.getMeasuredHeight(), 0);
		titleGoneAnimator.setDuration(300);
		titleGoneAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				ViewGroup.LayoutParams layoutParams = mTitle.getLayoutParams();
				int syncValue = (int) animation.getAnimatedValue();
				layoutParams.height = syncValue;
				mTitle.setLayoutParams(layoutParams);
				mTitle.requestLayout();
			}
		});

		// The visible title grows to the measured height plus 5 pixels, for example 40 grows to
		// 45.
		titleVisibleAnimator = ValueAnimator.ofInt(0, mTitle.getMeasuredHeight() + 5);
		titleVisibleAnimator.setDuration(300);
		titleVisibleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				ViewGroup.LayoutParams layoutParams = mTitle.getLayoutParams();
				int syncValue = (int) animation.getAnimatedValue();
				layoutParams.height = syncValue;
				mTitle.setLayoutParams(layoutParams);
				mTitle.requestLayout();
			}
		});
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		Logger.i(TAG, "自动下一集 " + "收到 keyEvent   keyCode==" + event.getKeyCode());
		if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
			// There is no action check, so key-up events of these keys reach the same branches; on
			// the row equal to the holder count, down shakes the selected option instead of
			// moving.
			if (row == transferCallBack.getHolderCount()) {
				AnimationUtil.shakeItemV(mTvLayout.getChildAt(selectedIndex));
			} else {
				transferCallBack.moveDown(row);
			}
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
			// After the up and down branches the event still goes on to super.dispatchKeyEvent.
			transferCallBack.moveUp(row);
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
			// At index 0, left gives -1, which is reset to 0, shakes the first option and is
			// consumed.
			selectedIndex--;
			if (selectedIndex < 0) {
				selectedIndex = 0;
				AnimationUtil.shakeItem(mTvLayout.getChildAt(selectedIndex));
				return true;
			}
			if (mTvLayout.getChildAt(selectedIndex) != null) {
				mTvLayout.getChildAt(selectedIndex).requestFocus();
			}
			return true;
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
			selectedIndex++;
			// At index 1, right gives 2, which is reset to 1, shakes the second option and is
			// consumed.
			if (selectedIndex > 1) {
				selectedIndex = 1;
				AnimationUtil.shakeItem(mTvLayout.getChildAt(selectedIndex));
				return true;
			}
			if (mTvLayout.getChildAt(selectedIndex) != null) {
				mTvLayout.getChildAt(selectedIndex).requestFocus();
			}
			return true;
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event
				.getKeyCode() == KeyEvent
				.KEYCODE_ENTER) {
			if (mPlayerBottomManager != null) {
				mPlayerBottomManager.hideFloating();

				// Index 0 saves true; initData then refreshes both options with the new value.
				// Nothing is saved until setData has supplied the manager.
				saveSetting(selectedIndex == 0);
				initData();
			}
			return true;
		}

		return super.dispatchKeyEvent(event);
	}
}
