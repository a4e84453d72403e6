/*
 * Places a focus frame over the view that currently has focus. The subclass supplies
 * mContainerView through bindActivity or bindViewGroup, and focus and layout listeners are
 * registered on that container's ViewTreeObserver while this view is attached. On each focus
 * change the path is onGlobalFocusChanged, then updateFocus, then collectDataAndDraw(View), which
 * measures the focused view and reads its tags, then collectDataAndDraw(Rect, ...), which converts
 * the rectangle into this view's coordinates and calls the subclass's drawFocus. An area set
 * through setFocusArea replaces the focused view as the source of the frame.
 */
package com.letv.pay.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AbsSpinner;
import android.widget.RelativeLayout;

import com.letv.pay.R;
import com.letv.core.utils.ViewUtil;
import com.letv.pay.view.rounded.RoundAngelViewInterface;

import java.lang.ref.WeakReference;

public abstract class AbsFocusView extends RelativeLayout implements ViewTreeObserver.OnGlobalFocusChangeListener, ViewTreeObserver.OnGlobalLayoutListener {
	protected final String TAG = "FocusView";
	/**
	 * Tag value that bindViewGroup puts on the container it attaches to.
	 */
	public static final String TAG_FOCUS_CONTAINER = "focus_container";
	/** 海报类   */
	public static final String TAG_FOCUS_POSTER = FocusType.POSTER.getViewTag();
	/** 常规（支持 shape, selectedBg, item 图）   */
	public static final String TAG_FOCUS_NORMAL = FocusType.NORMAL.getViewTag();
	/** 文本类   */
	public static final String TAG_FOCUS_TEXT = FocusType.TEXT.getViewTag();
	/** 图标类（背景为透明，如 TabView 标题下方图标，分类按钮等）   */
	public static final String TAG_FOCUS_ICON = FocusType.ICON.getViewTag();
	/** TabView 标题   */
	public static final String TAG_FOCUS_TAB_VIEW = FocusType.TAB_VIEW.getViewTag();
	/** 无焦点   */
	public static final String TAG_FOCUS_NONE = FocusType.NONE.getViewTag();
	/** 自定义   */
	public static final String TAG_FOCUS_CUSTOM = FocusType.CUSTOME.getViewTag();

	/**
	 * View whose ViewTreeObserver receives the listeners. While it is null, bindViewListener and
	 * unbindListener do nothing.
	 */
	protected View mContainerView;

	/**
	 *  焦点是否自动移动
	 */
	private boolean mFocusAutoMove = true;

	/** 默认焦点样式   */
	private FocusType mDefaultFocusType = FocusType.POSTER;
	/**
	 * Fallback resource for CUSTOME frames when the focused view has no R.id.focus_resource tag.
	 */
	private int mCustomeFocusResourceId;

	/** 用于焦点绘制的 View   */
	protected View mFocusView;
	/**
	 * Shared with mFocusView, so changes made in setFocusLocation apply to that child.
	 */
	private RelativeLayout.LayoutParams mFocusLayoutParams;

	/** 上次绘制的焦点数据   */
	private final Rect mPreFocusArea = new Rect();
	/**
	 * Validity, type and corner size from the last draw, stored next to mPreFocusArea.
	 */
	private boolean mPreIsValid;
	private FocusType mPreFocustype;
	private int mPreRoundAngleSize;

	/** 用于强制指定焦点框显示的位置   */
	private Rect mFocusArea;
	/**
	 * Style resolved from the tag given to setFocusArea.
	 */
	private FocusType mFocusAreaType;

	/**
	 * Weak reference, so a focused view that has been removed can be garbage-collected.
	 * getFocusedView then returns null.
	 */
	private WeakReference<View> mFocusViewRef;

	public boolean isFocusAutoMove() {
		return mFocusAutoMove;
	}

	/**
	 * 焦点是否自动移动
	 * @param focusAutoMove 自动移动时，焦点变化会清除强制指定的焦点区域
	 */
	public void setFocusAutoMove(boolean focusAutoMove) {
		mFocusAutoMove = focusAutoMove;
	}

	/**
	 * 修改默认焦点样式
	 * @param focusType 默认焦点样式
	 * @param focusResId 自定义样式使用的焦点资源
	 */
	public void setDefaultFocusType(FocusType focusType, int focusResId) {
		mDefaultFocusType = focusType;
		mCustomeFocusResourceId = focusResId;
	}

	public AbsFocusView(Context context) {
		super(context);
		init(context);
	}

	public AbsFocusView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AbsFocusView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * The child starts at 0x0. Its onMeasure falls back to default measuring until
	 * setFocusLocation gives it a size.
	 */
	private void init(Context context) {
		mFocusLayoutParams = new RelativeLayout.LayoutParams(0, 0);
		mFocusView = new FocusView(context);
		addView(mFocusView, mFocusLayoutParams);
	}

	/**
	 * 设置焦点框的位置
	 */
	protected void setFocusLocation(int left, int top, int right, int bottom) {
		// Updates the params and also lays out the child right away, so the frame moves without
		// waiting for a layout pass. For example, (10,20,110,70) gives width 100, height 50 and
		// margins 10/20.
		mFocusLayoutParams.width = right - left;
		mFocusLayoutParams.height = bottom - top;
		mFocusLayoutParams.leftMargin = left;
		mFocusLayoutParams.topMargin = top;
		mFocusView.layout(left, top, right, bottom);
	}
	/**
	 * 绘制焦点框
	 * @param focus 焦点控件所占区域
	 * @param isValid focus 所表示的区域是否有效
	 * @param focusType focus 控件类型
	 * @param roundAngleSize 焦点圆角大小
	 * @param focusResId 独立设置的焦点框样式
	 */
	protected abstract void drawFocus(Rect focus, boolean isValid, FocusType focusType, int roundAngleSize, int focusResId);

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		bindViewListener();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		unbindListener();
	}
	/**
	 * 判断是否为焦点控件
	 */
	public boolean isFocusView(View view) {
		// Compares by identity against the weakly held view.
		return view != null && getFocusedView() == view;
	}

	/**
	 * 获取当前拥有焦点的控件
	 */
	public View getFocusedView() {
		return mFocusViewRef != null ? mFocusViewRef.get() : null;
	}

	public void updateFocus() {
		// A forced area takes priority. It is drawn as valid, with zero corner size and no custom
		// resource.
		if (mFocusArea == null) {
			collectDataAndDraw(getFocusedView());
		} else {
			collectDataAndDraw(mFocusArea, true, mFocusAreaType, 0, 0);
		}
	}

	@Override
	public void onGlobalFocusChanged(View oldFocus, View newFocus) {
		// With auto-move off, a forced area stays on screen while the focused-view reference below
		// still updates.
		if (mFocusAutoMove) {
			mFocusArea = null;
		}
		// newFocus may be null, and then the frame is drawn as invalid.
		mFocusViewRef = new WeakReference<View>(newFocus);
		updateFocus();
	}

	/**
	 * 设置焦点框显示的位置
	 * @param area 焦点展示区域
	 * @param type 焦点框样式
	 */
	public void setFocusArea(Rect area, Object type) {
		mFocusArea = area;
		mFocusAreaType = FocusType.getFocusTypeByViewTag(type, mDefaultFocusType);
		// Dropping the view reference stops monitorAnimation from redrawing while the forced area
		// is shown.
		mFocusViewRef = null;
		updateFocus();
	}

	public static boolean isNotAffectFocusView(View view) {
		// True for list and spinner widgets.
		return view instanceof AbsListView || view instanceof AbsSpinner;
	}

	/**
	 * 设置当前拥有焦点的控件
	 */
	public void setFocusView(View focusView) {
		// Routes through the focus-change handler, which stores the passed view.
		onGlobalFocusChanged(getFocusedView(), focusView);
	}

	@Override
	public void onGlobalLayout() {
	}

	/**
	 * 焦点控件有动画时更新焦点
	 */
	public void monitorAnimation() {
		View focusView = getFocusedView();
		if (focusView != null) {
			// Redraws only while an Animation is attached to the focused view, so each call tracks
			// one step of its movement.
			if (focusView.getAnimation() != null) {
				updateFocus();
			}
		}
	}

	/**
	 * 收集焦点数据并进行绘制
	 * @param focusView 焦点控件
	 */
	public void collectDataAndDraw(View focusView) {
		// A null view passes an empty, invalid rectangle with a null type.
		Rect focusRect = new Rect();
		boolean isValid = false;
		FocusType type = null;
		int roundAngleSize = 0;
		int focusResId = 0;
		if (focusView != null) {
			// Gives screen coordinates, and false when no part of the view is visible.
			isValid = focusView.getGlobalVisibleRect(focusRect);
			if (isValid) {
				int rectWidth = focusRect.width();
				int rectHeight = focusRect.height();
				int viewWidth = (int) (focusView.getWidth() * focusView.getScaleX());
				int viewHeight = (int) (focusView.getHeight() * focusView.getScaleY());
				// Trims a one-pixel overshoot only. For example, width 200 at scale 1.0 with a
				// rectangle 201 wide moves right back by 1, while a difference of 2 is left as is.
				if (rectWidth != viewWidth && rectWidth - viewWidth == 1) {
					focusRect.right--;
				}
				if (rectHeight != viewHeight && rectHeight - viewHeight == 1) {
					focusRect.bottom--;
				}
			}

			// 优先获取独立设置的焦点样式 R.id.focus_type
			Object focusTag = focusView.getTag(R.id.focus_type);
			// The plain view tag is used when R.id.focus_type is unset. Matching is by prefix,
			// with the default style as fallback.
			type = FocusType.getFocusTypeByViewTag(focusTag == null ? focusView.getTag() : focusTag, mDefaultFocusType);

			// 圆角大小
			if (focusView instanceof RoundAngelViewInterface) {
				roundAngleSize = ((RoundAngelViewInterface) focusView).getAngleSize();
			}
			// 支持优先使用 tag 设置的 padding
			if (focusView.getTag(R.id.focus_padding_used) != null && (Boolean) focusView.getTag(R.id.focus_padding_used)) {
				Integer paddingLeft = (Integer) focusView.getTag(R.id.focus_padding_left);
				Integer paddingTop = (Integer) focusView.getTag(R.id.focus_padding_top);
				Integer paddingRight = (Integer) focusView.getTag(R.id.focus_padding_right);
				Integer paddingBottom = (Integer) focusView.getTag(R.id.focus_padding_bottom);
				if (paddingLeft != null) {
					focusRect.left += paddingLeft;
				}
				if (paddingTop != null) {
					focusRect.top += paddingTop;
				}
				if (paddingRight != null) {
					focusRect.right -= paddingRight;
				}
				if (paddingBottom != null) {
					focusRect.bottom -= paddingBottom;
				}
			} else {
				Drawable background = focusView.getBackground();
				// Nine-patch backgrounds, including a state list currently showing one, have their
				// padding removed so the frame hugs the content.
				if (background instanceof NinePatchDrawable || (background instanceof StateListDrawable && background.getCurrent() instanceof NinePatchDrawable)) {
					focusRect.left += focusView.getPaddingLeft();
					focusRect.top += focusView.getPaddingTop();
					focusRect.right -= focusView.getPaddingRight();
					focusRect.bottom -= focusView.getPaddingBottom();
				}
			}

			// Only CUSTOME frames carry a resource id. All other types pass 0.
			if (type == FocusType.CUSTOME) {
				Integer o = (Integer) focusView.getTag(R.id.focus_resource);
				if (o != null) {
					focusResId = o;
				} else {
					focusResId = mCustomeFocusResourceId;
				}
			} else {
				focusResId = 0;
			}
		}
		collectDataAndDraw(focusRect, isValid, type, roundAngleSize, focusResId);
	}

	/**
	 * Takes screen coordinates and converts them to this view's own coordinates by subtracting
	 * this view's screen origin. For example, a focus of (300,200,500,400) with this view at
	 * (0,100) becomes (300,100,500,300). A null focus becomes an empty rectangle.
	 */
	public void collectDataAndDraw(Rect focus, boolean isValid, FocusType type, int roundAngleSize, int focusResId) {
		Rect left_focus = new Rect();
		if (focus != null) {
			left_focus.set(focus);
		}
		if (isValid) {
			Rect local = new Rect();
			// Validity is checked again against this view, so the frame counts as invalid when
			// this view itself is not visible.
			isValid = getGlobalVisibleRect(local);
			left_focus.left -= local.left;
			left_focus.right -= local.left;
			left_focus.top -= local.top;
			left_focus.bottom -= local.top;
		}
		mPreFocusArea.set(left_focus);
		mPreIsValid = isValid;
		mPreFocustype = type;
		mPreRoundAngleSize = roundAngleSize;

		drawFocus(left_focus, isValid, type, roundAngleSize, focusResId);
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	/**
	 * INVISIBLE keeps this view's space in the layout, unlike GONE.
	 */
	public void hide() {
		setVisibility(View.INVISIBLE);
	}

	public abstract void bindActivity(Activity act);

	public abstract void bindViewGroup(ViewGroup viewgroup);

	/**
	 * Unbinding first means that binding again, as on re-attach, does not stack a second set of
	 * listeners.
	 */
	protected void bindViewListener() {
		unbindListener();
		if (mContainerView != null) {
			ViewTreeObserver treeObserver = mContainerView.getViewTreeObserver();
			treeObserver.addOnGlobalFocusChangeListener(this);
			treeObserver.addOnGlobalLayoutListener(this);
		}
	}

	protected void unbindListener() {
		if (mContainerView != null) {
			mContainerView.getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
			ViewUtil.removeOnGlobalLayoutListener(mContainerView, this);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A new size can change this view's screen origin, so the frame is recomputed.
		updateFocus();
	}

	/**
	 * Child that draws the frame. It is measured exactly to its layout params once they are
	 * non-zero.
	 */
	private class FocusView extends View {
		public FocusView(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
		}

		public FocusView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public FocusView(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			ViewGroup.LayoutParams lp = getLayoutParams();
			// Falls back to default measuring while width or height is still 0, as set in init.
			if (lp != null && lp.width > 0 && lp.height > 0) {
				int widthSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
				int heightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
				setMeasuredDimension(widthSpec, heightSpec);
			} else {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			}
		}
	}

	/** 焦点框类型   */
	public enum FocusType {
		/** 海报类   */
		POSTER("focus_poster"),
		/** 常规（支持 shape, selectedBg, item 图）   */
		NORMAL("focus_normal"),
		/** 文本类   */
		TEXT("focus_text"),
		/** 图标类（背景为透明，如 TabView 标题下方图标，分类按钮等）   */
		ICON("focus_icon"),
		/** TabView 标题   */
		TAB_VIEW("focus_tab_view"),
		/** 无焦点   */
		NONE("focus_none"),
		/** 自定义   */
		CUSTOME("focus_custom");

		/**
		 * Changing this with setViewTag affects all later tag matching. The static TAG_FOCUS_*
		 * strings keep the values they had when the class was initialized.
		 */
		String viewTag;

		private FocusType(String viewTag) {
			this.viewTag = viewTag;
		}

		public String getViewTag() {
			return viewTag;
		}

		public void setViewTag(String viewTag) {
			this.viewTag = viewTag;
		}

		/**
		 * Checks the types in declaration order and returns the first whose tag is a prefix. For
		 * example, "focus_poster_big" gives POSTER, while null or "other" gives the default.
		 */
		public static FocusType getFocusTypeByViewTag(Object viewTag, FocusType defaultFocusType) {
			if (viewTag != null) {
				String str = viewTag.toString();
				for (FocusType type : values()) {
					if (str.startsWith(type.viewTag)) {
						return type;
					}
				}
			}
			return defaultFocusType;
		}
	}
}
