/*
 * Lays out adapter items as a horizontally scrolling row of fixed-size pages, each a grid of equal
 * blocks, with an optional header view filling page 0. A Scroller drives scrolling, stepped by
 * MSG_SCROLL messages on mHandler; when a scroll ends, checkViews recycles children far off screen
 * into per-view-type stacks and fillList creates missing ones through makeAndAddView.
 * mViewPositions maps each attached item view to its adapter index and is the shared record that
 * focus, selection, animation and edge queries read. Focus changes reach onGlobalFocusChanged and
 * scroll the newly focused child's page into view, while key and touch input wait out running
 * scrolls.
 */
package com.letv.pay.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import com.letv.pay.R;
import com.letv.pay.utils.FocusViewUtil;
import com.letv.pay.view.activity.base.ContentPageInterface;
import com.le.lepay.libs.ui.dp.ScaleCalculator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

/**
 * 网格布局分页容器
 * mOrientation 为PageGridView.ORIENTATION_HORIZONTAL时，表示每页内部横向排列的比较多
 * mOrientation 为PageGridView.ORIENTATION_VERTICAL时，表示每页内部竖向排列的比较多
 * 子View获取焦点时，如果其中心点所在页不是当前页，则用Scroller滚动到目标页；
 * 否则用Scroller滚动容器，使该view完整显示
 */
public class PageGridView extends AdapterView<ListAdapter> implements ViewTreeObserver.OnGlobalFocusChangeListener {
	
	private final String TAG = "PageGridView";
	/**
	 * What codes for mHandler; MSG_CHECK_VIEW_WHEN_SCROLL_OVER re-checks children only when no
	 * scroll is running, unlike MSG_CHECK_VIEW which always does.
	 */
	private static final int MSG_CHECK_VIEW_WHEN_SCROLL_OVER = 3;// 页面滚动结束后是否检查view
	private static final int MSG_DATA_CHANGED = 2;
	private static final int MSG_CHECK_VIEW = 1;
	private static final int MSG_SCROLL = 0;
	/**
	 * item 的横向排列为主。
	 */
	public static final int ORIENTATION_HORIZONTAL = 0;
	/**
	 * item 的纵向排列为主。
	 */
	public static final int ORIENTATION_VERTICAL = 1;
	
	/**
	 * With ANIMATION_FIRST_GLANCE, hasAnimation turns false once showAnimation sets
	 * mHasShowedAnimation; setAdapter clears that flag again.
	 */
	private int mAnimationShowType = ANIMATION_ALWAYS_SHOW;
	/** 动画总是显示 */
	public static final int ANIMATION_ALWAYS_SHOW = 0x0;
	/** 第一次浏览时候才显示动画 */
	public static final int ANIMATION_FIRST_GLANCE = 0x1;
	private boolean mHasShowedAnimation = false;
	
	/**
	 * PageGridView加载子View的三种方式：
	 * <p/>
	 * DEFAULT：除可见区域外，向前、后各预加载一页。
	 * QUIICKLY_INIT：尚未加载任何View且处于第一页时只加载可见区域，否则与DEFAULT相同。
	 * NO_PRELOAD：只加载可见区域，不预加载，滚动过程中也会检查子View。
	 */
	public enum FillViewMode {
		DEFAULT, QUIICKLY_INIT, NO_PRELOAD;
	}
	
	/**
	 * Read by fillList on every pass, so a change takes effect at the next checkViews.
	 */
	private FillViewMode mFillViewMode = FillViewMode.DEFAULT;

	/**
	 * 滚动过程中是否需要检查子View
	 */
	private boolean mNeedCheckViewWhenSlide = false;
	
	/**
	 * 内边距水平距离
	 */
	protected int mContentPaddingHorizontal;
	/**
	 * 内边距竖直距离
	 */
	protected int mContentPaddingVertical;
	/**
	 * 每页之间的水平边距
	 */
	protected int mPageHorizontalSpacing;
	/**
	 * 格子宽度
	 */
	protected int mGridBlockWidth;
	/**
	 * 格子高度
	 */
	protected int mGridBlockHeight;
	/**
	 * 格子列数
	 */
	protected int mGridColumns;
	/**
	 * 格子行数
	 */
	protected int mGridRows;
	/**
	 * 格子水平边距
	 */
	protected int mGridHorizontalSpacing;
	/**
	 * 格子竖直边距
	 */
	protected int mGridVertialSpacing;
	
	/**
	 * 布局对齐方式
	 */
	protected int mGravity;
	
	/**
	 * Only GRAVITY_CENTER and GRAVITY_LEFT pass the check in initFromAttributes; any other value
	 * fails construction.
	 */
	public static final int GRAVITY_CENTER = 0;
	public static final int GRAVITY_LEFT = GRAVITY_CENTER + 1;
	public static final int GRAVITY_RIGHT = GRAVITY_LEFT + 1;
	
	/**
	 * 是否最后一页的对齐方式跟其他页一样
	 */
	protected boolean mLastPageGravitySameAsOthers;
	
	/**
	 * 格子个数
	 */
	protected int mGridSize;
	/**
	 * 一页的宽度（宽度是content，不是跟宽度一样的）
	 */
	protected int mPageWidth;
	/**
	 * 一页的高度
	 */
	protected int mPageHeight;
	/**
	 * mPageWidth+mPageHorizontalSpacing
	 */
	protected int mPageAndSpaceWidth;
	/**
	 * mGridBlockWidth+mGridHorizontalSpacing
	 */
	protected int mGridBlockAndSpaceWidth;
	/**
	 * mGridBlockHeight+mGridVertialSpacing
	 */
	protected int mGridBlockAndSpaceHeight;
	
	/**
	 * 页面滚动速度，单位像素/s
	 */
	private int mScrollSpeed;
	
	/**
	 * 是否已经检查过子View
	 */
	private boolean mHasCheckedViews;

	/**
	 * 当前屏幕内可见的View、index键值对
	 */
	private final Map<View, Integer> mVisibleView = new HashMap<View, Integer>();
	
	/**
	 * 所有内存中的View、index键值对
	 */
	protected final Map<View, Integer> mViewPositions = new HashMap<View, Integer>();
	/**
	 * Item View的缓存队列，Map<ViewType,View>
	 */
	protected final SparseArray<Stack<View>> mMapRecycledViews = new SparseArray<Stack<View>>();

	/**
	 * PageGridView scroller.
	 */
	protected Scroller mScroller;

	/**
	 * Registered with mDataObserver by setAdapter; while it is null fillList adds nothing and
	 * getPageCount returns 0.
	 */
	protected ListAdapter mAdapter;
	/**
	 * 可见区域当前正获得焦点的位置
	 */
	protected Integer mFocusPosition;

	/**
	 * Looked up on demand through FocusViewUtil in onScrollChanged and the scroll handler, then
	 * kept and told to update on every scroll offset change.
	 */
	private AbsFocusView mFocusView;

	/**
	 * True for the whole of checkViews; onGlobalFocusChanged ignores focus moves while it is set,
	 * so requestFocus calls made while children are added do not start page scrolls.
	 */
	private boolean mInLayoutProcess = false;
	/**
	 * Stays -1 until setSelection or a focus change inside the grid sets it;
	 * getSelectedItemPosition returns it.
	 */
	protected int mSelectedPosition = -1;


	/**
     * PageGridView default orientation .
     */
	protected int mOrientation;
	
	/**
	 * Set when a view check is queued during or after a scroll and cleared at the start of
	 * checkViews; while true, dispatchKeyEvent swallows left and right D-pad keys.
	 */
	private boolean mIsWaitingToCheckViews = false;
	/**
	 *  PageGridView listener，when PageGridView's current page changed ,this listener will be notified
     */
	protected IListener mListener;
	
	/**
	 * Notified when a smooth scroll finishes, after a non-smooth moveToPage, from setAdapter with
	 * page 0, and from setSelection when notifyOuter is set and the page does not change.
	 */
	public interface IListener {
        /**
         *  page[pageIndex] has been selected ，after `Scroller.mScroller` scroll over, page's index begins with 0
         * @param pageIndex current page index
         * @param pageCount all page count
         */
		void onPageSelected(int pageIndex, int pageCount);
	}

	/**
	 * Created without a Looper argument, so it runs on the Looper of the thread that builds the
	 * view; the data observer posts to it when notified from another thread.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_SCROLL:
				// 先判断是否执行滚动
				if (!mScroller.isFinished()) {
					// 执行本次滚动的偏移量
					mScroller.computeScrollOffset();
					// computeScrollOffset above advances the scroller by elapsed time; the new x
					// becomes the scroll offset, which triggers onScrollChanged.
					int scrollX = mScroller.getCurrX();
					setNewXValue(scrollX);
				}
                // check current focus view
                if(mFocusView == null){
                    mFocusView = FocusViewUtil.findFocusViewOfContainer(PageGridView.this);
                }

				// Tested again instead of using else, because the step just taken may have been
				// the last one.
				if (mScroller.isFinished()) {
					// 滚动结束，回调
					if (mListener != null) {
						mListener.onPageSelected(getCurrentPageIndex(), getPageCount());
					}
					mIsWaitingToCheckViews = true;
					sendEmptyMessage(MSG_CHECK_VIEW);
				} else {
					// Reposting without delay keeps stepping until the scroll finishes, one step
					// per pass through the message queue.
					mHandler.sendEmptyMessage(MSG_SCROLL);
					// Without preload only the visible area has children, so views are checked
					// during the slide to fill cells as they enter the window.
					if (mNeedCheckViewWhenSlide) {
						mIsWaitingToCheckViews = true;
						sendEmptyMessage(MSG_CHECK_VIEW);
					}
				}
				break;
			case MSG_CHECK_VIEW:
				// Drops duplicate queued check requests so several requests cost one pass.
				removeMessages(MSG_CHECK_VIEW);
				checkViews();
				break;
			case MSG_DATA_CHANGED:
				// handleDataChanged runs its own checkViews, so a pending plain check is dropped.
				removeMessages(MSG_CHECK_VIEW);
				handleDataChanged();
				break;
			case MSG_CHECK_VIEW_WHEN_SCROLL_OVER:
				// While a scroll runs nothing happens here; the end of that scroll queues
				// MSG_CHECK_VIEW itself.
				if (mScroller.isFinished()) checkViews();
				break;
			default:
				super.handleMessage(msg);
				break;
			}
		}
	};

	/**
	 *
	 * 处理数组是否更新
	 */
	private final DataSetObserver mDataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			// Adapter notifications may come from any thread; view work is moved onto mHandler's
			// thread when the caller is not on the main thread.
			if (Looper.myLooper() == Looper.getMainLooper()) {
				onChangedInMainLooper();
			} else {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						onChangedInMainLooper();
					}
				});
			}
		}

		private void onChangedInMainLooper() {
			// Before the first checkViews, the already queued initial check will read the new
			// data, so nothing more is queued.
			if (mHasCheckedViews) {
				mHandler.removeMessages(MSG_CHECK_VIEW);
				mHandler.sendEmptyMessage(MSG_DATA_CHANGED);
			}
		}

		@Override
		public void onInvalidated() {
			// An invalidated data set resets the scroll to 0 and recycles every child; no new
			// check is queued here.
			reset();
		}
	};

	/**
	 * Resource id of the item entrance animation; hasAnimation requires a value above 0, so the
	 * XML default of -1 turns animation off.
	 */
	private int mAnimationId;

	/**
	 * X距离左最小边距整数
	 */
	private int mPageMarginLeft = -1;

	public void setGridAttrs(int blockWidth, int blockHeight, int col) {
		// Block sizes are given in design units and converted with ScaleCalculator; rows and
		// spacings keep their attribute values before the derived sizes are recomputed.
		ScaleCalculator calculator = ScaleCalculator.getInstance();
		mGridBlockWidth = calculator.scaleWidth(blockWidth);
		mGridBlockHeight = calculator.scaleHeight(blockHeight);
		mGridColumns = col;
		InitAttrs();
	}

	/**
	 * Derives page geometry from block size, spacing and counts, so it must run again after any of
	 * them changes. Example: blocks 200 wide, spacing 10, 5 columns give a page 200*5 + 10*4 =
	 * 1040 wide; with 3 rows a page holds 15 items.
	 */
	private void InitAttrs() {

		mGridBlockAndSpaceWidth = mGridBlockWidth + mGridHorizontalSpacing;
		mGridBlockAndSpaceHeight = mGridBlockHeight + mGridVertialSpacing;
		mGridSize = mGridRows * mGridColumns;
		mPageWidth = mGridBlockWidth * mGridColumns + mGridHorizontalSpacing * (mGridColumns - 1);
		mPageHeight = mGridBlockHeight * mGridRows + mGridVertialSpacing * (mGridRows - 1);
		mPageAndSpaceWidth = mPageWidth + mPageHorizontalSpacing;
	}

	/**
	 * Position to focus once its view is re-created after a data change; makeAndAddView moves it
	 * into mFocusPosition and clears it.
	 */
	private Integer mSelectionAfterDatasetChanged;

	private void handleDataChanged() {
		// Keeps focus on the same index when it still exists, otherwise on the last item; e.g.
		// focus at 20 with the count shrinking to 12 moves it to 11. The grid is made focusable
		// only until the rebuild ends, then every child is recycled and re-added so makeAndAddView
		// can focus the matching new view.
		boolean previouslyFocusable = isFocusable();
		Integer preSelectedPosition = this.mFocusPosition;
		if (mAdapter != null && preSelectedPosition != null
				&& mAdapter.getCount() > 0) {
			if (preSelectedPosition < mAdapter.getCount()) {
				mSelectionAfterDatasetChanged = mFocusPosition;
			} else {
				mFocusPosition = mSelectionAfterDatasetChanged = this.mAdapter.getCount() - 1;
			}

			setFocusable(true);
			requestFocus();
		}
		// 当前页面已经不存在
		if (getCurrentPageIndex() >= getPageCount()) {
			// 滚动到最后一页
			int pageCount = getPageCount();
			// An empty adapter gives 0 pages, so no page can be targeted.
			if (pageCount >= 1) {
				// This move is smooth, so the scroll runs later through MSG_SCROLL while the
				// rebuild below still uses the old offset.
				moveToPage(pageCount - 1);// scroll last page
			}
		}
		// 移除所有view
		removeAndRecycleAllViews();
		checkViews();
		setFocusable(previouslyFocusable);
		// With nothing to focus, focus leaves the grid instead of staying on a recycled view.
		if (mAdapter == null || mAdapter.getCount() == 0
				|| preSelectedPosition == null) {
			clearFocus();
		}
	}
	
	/**
	 * immediate takes the same path as an adapter notification; otherwise only a view check is
	 * queued, and it does nothing if a scroll is in progress.
	 */
	public void notifyDataSetChanged(boolean immediate) {
		if (immediate) {
			mDataObserver.onChanged();
		} else {
			mHandler.sendEmptyMessage(MSG_CHECK_VIEW_WHEN_SCROLL_OVER);
		}
	}

	private OnPageChangeListener pageChangeListener;

	private void checkViews() {
		// Order matters: stale children are removed first so their views sit in the recycle stacks
		// when fillList asks for new ones.
		mIsWaitingToCheckViews = false;
		mHasCheckedViews = true;
		mInLayoutProcess = true;
		// 清除页面滚出不可见的子View
		removeUnVisibleItems();
		fillList();
		// Moving the focused child to the end of the child list draws it over its neighbours.
		View v = findFocus();
		if (v != null) {
			v.bringToFront();
		}
		// Animation, the visible set and the page change callback wait for a finished scroll,
		// since positions mid-slide are transient.
		if (mScroller.isFinished()) {
			if (hasAnimation()) showAnimation();
			refreshVisibleViewSet();
			onPageChange();
		}
		mInLayoutProcess = false;
	}
	
	/**
	 * 设置滚动动画
	 *
	 * @param animationId 滚动动画所指定的资源ID，0表示无滚动动画
	 */
	public void setItemAnimation(int animationId) {
		mAnimationId = animationId;
	}

	private void showAnimation() {
		if (!hasAnimation()) return;
		// Hidden views are those makeAndAddView added as INVISIBLE; SparseArray keeps them sorted
		// by adapter position. If the smallest hidden position is above the highest visible one
		// they animate in ascending order, otherwise in descending order, so the stagger starts
		// next to the views already shown.
		SparseArray<View> sparseArray = new SparseArray<View>();
		int needShowPosition = -1;
		// 找出所有没有显示的视图
		for (Map.Entry<View, Integer> entry : mViewPositions.entrySet()) {
			if (entry.getKey().getVisibility() != View.VISIBLE) {
				sparseArray.put(entry.getValue(), entry.getKey());
			} else if (entry.getValue() > needShowPosition) {
				needShowPosition = entry.getValue();
			}
		}
		int size = sparseArray.size();
		if (size > 0) {
			long startOffset = 0;
			// 未显示的视图在已显示视图之后时正序播放，否则倒序播放
			if (needShowPosition < sparseArray.keyAt(0)) {
				for (int i = 0; i < size; i++) {
					startOffset = startViewAnimation(sparseArray.valueAt(i), startOffset);
				}
			} else {
				for (int i = size - 1; i >= 0; i--) {
					startOffset = startViewAnimation(sparseArray.valueAt(i), startOffset);
				}
			}
			mHasShowedAnimation = true;
		}
	}

	/**
	 * The start offset declared in the animation resource is used as the stagger step: with a
	 * declared 50 ms, successive views start at 0, 50, 100 ms. Each view is made visible as its
	 * animation starts.
	 */
	private long startViewAnimation(View view, long startOffset) {
		Animation animation = AnimationUtils.loadAnimation(getContext(), mAnimationId);
		long animDuration = animation.getStartOffset();
		animation.setStartOffset(startOffset);
		view.clearAnimation();
		view.startAnimation(animation);
		view.setVisibility(View.VISIBLE);
		startOffset += animDuration;
		return startOffset;
	}

	private void init(Context context, AttributeSet attr) {
		// Attributes must be read before InitAttrs derives page sizes from them, and the Scroller
		// must exist before any reset or slide.
		initTouchMode();
		initFromAttributes(context, attr);
		InitAttrs();
		mScroller = new Scroller(context, new AccelerateDecelerateInterpolator());
		bindListener();
	}

	private void initTouchMode() {
		// FOCUS_BEFORE_DESCENDANTS lets the grid take focus ahead of its children; the touch slop
		// is read for drag detection in the touch handlers.
		setFocusable(true);
		setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
		setWillNotDraw(false);
		mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}
	/**
	 * Removing first keeps a single registration when this runs from both init and
	 * onAttachedToWindow.
	 */
	private void bindListener() {
		unbindListener();
		this.getViewTreeObserver().addOnGlobalFocusChangeListener(this);
	}

	private void unbindListener() {
		this.getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
	}

	public PageGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}


	public PageGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	/**
	 * Initialize PageGridView attr with defined values;
	 *
	 * @param context
	 * @param attr
	 */
	protected void initFromAttributes(Context context, AttributeSet attr) {
		// Values are read as raw pixels, then passed once through ScaleCalculator further down.
		TypedArray a = context.obtainStyledAttributes(attr, R.styleable.PageGridView);
		final Resources r = context.getResources();
		final ScaleCalculator calculator = ScaleCalculator.getInstance();
		// 内边距水平距离
		mContentPaddingHorizontal = a.getDimensionPixelSize(R.styleable.PageGridView_PageGridView_contentPaddingHorizontal, r.getDimensionPixelSize(R.dimen.dimen_60dp));
		mContentPaddingVertical = a.getDimensionPixelSize(R.styleable.PageGridView_PageGridView_contentPaddingVertical, r.getDimensionPixelSize(R.dimen.dimen_13dp));
		// 格子宽度
		mGridBlockWidth = a.getDimensionPixelSize(R.styleable.PageGridView_PageGridView_gridBlockWidth, r.getDimensionPixelSize(R.dimen.dimen_200dp));
		// 格子高度
		mGridBlockHeight = a.getDimensionPixelSize(R.styleable.PageGridView_PageGridView_gridBlockHeight, r.getDimensionPixelSize(R.dimen.dimen_150dp));
		mGridColumns = a.getInteger(R.styleable.PageGridView_PageGridView_gridColumns, 5);
		mGridRows = a.getInteger(R.styleable.PageGridView_PageGridView_gridRows, 3);
		mGridHorizontalSpacing = a.getDimensionPixelSize(R.styleable.PageGridView_PageGridView_gridHorizontalSpacing, r.getDimensionPixelSize(R.dimen.dimen_10dp));
		mGridVertialSpacing = a.getDimensionPixelSize(R.styleable.PageGridView_PageGridView_gridVerticalSpacing, r.getDimensionPixelSize(R.dimen.dimen_10dp));
		// 每页之间的水平边距
		mPageHorizontalSpacing = a.getDimensionPixelSize(R.styleable.PageGridView_PageGridView_pageHorizontalSpacing, r.getDimensionPixelSize(R.dimen.dimen_60dp));
		// 页面滚动速度，单位像素/s
		mScrollSpeed = a.getDimensionPixelSize(R.styleable.PageGridView_PageGridView_scrollSpeed, r.getDimensionPixelSize(R.dimen.dimen_2100dp));
		mOrientation = a.getInt(R.styleable.PageGridView_PageGridView_orientation, ORIENTATION_HORIZONTAL);
		// Both header margins default to the vertical content padding as read, before scaling;
		// they are scaled below with the rest.
		mHeaderMarginHorizontal = a.getDimensionPixelSize(R.styleable.PageGridView_PageGridView_headerMarginHorizontal, mContentPaddingVertical);
		mHeaderMarginVertical = a.getDimensionPixelSize(R.styleable.PageGridView_PageGridView_headerMarginVertical, mContentPaddingVertical);
		mGravity = a.getInt(R.styleable.PageGridView_PageGridView_gravity, GRAVITY_CENTER);
		mLastPageGravitySameAsOthers = a.getBoolean(R.styleable.PageGridView_PageGridView_lastPageGravitySameAsOthers, true);

		// Stays -1 when the attribute is absent; moveToPage treats a negative value as unset.
		mPageMarginLeft = a.getDimensionPixelOffset(
				R.styleable.PageGridView_PageGridView_pageMarginLeft, mPageMarginLeft);
		
		// add animation in configure file
		mAnimationId = a.getResourceId(R.styleable.PageGridView_PageGridView_animation, -1);
		mAnimationShowType = a.getInt(R.styleable.PageGridView_PageGridView_animation_showType, ANIMATION_ALWAYS_SHOW);
		
		// Any gravity other than center or left, including GRAVITY_RIGHT, fails construction with
		// a RuntimeException.
		if (mGravity != GRAVITY_CENTER && mGravity != GRAVITY_LEFT) {
			throw new RuntimeException("mGravity can only be GRAVITY_CENTER or GRAVITY_LEFT");
		}
		// recycle releases the TypedArray, so no attribute may be read after this point.
		a.recycle();

		// 内边距水平距离
		mContentPaddingHorizontal = calculator.scaleWidth(mContentPaddingHorizontal);
		mContentPaddingVertical = calculator.scaleHeight(mContentPaddingVertical);
		// 格子宽度
		mGridBlockWidth = calculator.scaleWidth(mGridBlockWidth);
		// 格子高度
		mGridBlockHeight = calculator.scaleHeight(mGridBlockHeight);
		// 格子水平边距
		mGridHorizontalSpacing = calculator.scaleWidth(mGridHorizontalSpacing);
		//格子竖直边距
		mGridVertialSpacing = calculator.scaleHeight(mGridVertialSpacing);
		// 每页之间的水平边距
		mPageHorizontalSpacing = calculator.scaleWidth(mPageHorizontalSpacing);
		// 页面滚动速度，单位像素/s
		mScrollSpeed = calculator.scaleWidth(mScrollSpeed);
		mHeaderMarginHorizontal = calculator.scaleWidth(mHeaderMarginHorizontal);
		mHeaderMarginVertical = calculator.scaleHeight(mHeaderMarginVertical);

	}

	/**
	 * 设置PageGridView 的方向
	 *
	 * @param orientation
	 */
	public void setOrientation(int orientation) {
		// Orientation decides which index sits in each cell, so every child is recycled and the
		// grid refills from scroll 0.
		if (mOrientation != orientation) {
			mOrientation = orientation;
			reset();
			sendMessageToCheckViews();
		}

	}

	public int getOrientation() {
		return mOrientation;
	}

	public int getGridRows() {
		return mGridRows;
	}

	public int getGridColumns() {
		return mGridColumns;
	}

	/**
	 * Queued rather than run directly, so repeated requests in one pass of the message loop
	 * collapse into one checkViews.
	 */
	private void sendMessageToCheckViews() {
		mHandler.sendEmptyMessage(MSG_CHECK_VIEW);
	}
	
	@Override
	public void setAdapter(ListAdapter adapter) {

		// The observer moves to the new adapter, every child is recycled, and the recycle stacks
		// are rebuilt because their view types belong to the old adapter.
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mDataObserver);
		}
		mAdapter = adapter;

		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mDataObserver);
		}
		reset();
		clearRecycledViews();
		mHasCheckedViews = false;
		mHasShowedAnimation = false;
		sendMessageToCheckViews();
		// getPageCount only needs the adapter count, so the page count is known before any child
		// exists.
		if (mListener != null && mAdapter != null && mAdapter.getCount() > 0) {
			mListener.onPageSelected(0, getPageCount());
		}
	}
	
	/**
	 * 设置动画是否已经显示过
	 *
	 * @param hasShowedAnimation
	 */
	public void setHasShowedAnimation(boolean hasShowedAnimation) {
		this.mHasShowedAnimation = hasShowedAnimation;
	}

	/**
	 * update all child view info.
	 *
	 */
	public void updateViews() {
		// Rebinds each attached item in place by passing it to getView as the convert view; the
		// returned view is ignored, so the adapter has to update the view it is given. Positions
		// past the current count are skipped.
		if (mAdapter != null) {
			int adapterCount = mAdapter.getCount();
			for (Map.Entry<View, Integer> entry : mViewPositions.entrySet()) {
				if (entry.getKey() != null && entry.getValue() != null) {
					Integer posInteger = entry.getValue();
					if (posInteger != null && posInteger >= 0 && posInteger < adapterCount) {
						mAdapter.getView(entry.getValue(), entry.getKey(), this);
					}
				}
			}
		}
	}
	
	/**
	 * @param mode 子View的加载方式
	 */
	public void setFillViewMode(FillViewMode mode) {
		this.mFillViewMode = mode;
	}
	
	/**
	 * One stack per view type from 0 to getViewTypeCount() - 1; removeChild drops views whose type
	 * has no stack.
	 */
	private void clearRecycledViews() {
		mMapRecycledViews.clear();
		if (mAdapter != null) {
			for (int i = 0; i < mAdapter.getViewTypeCount(); i++) {
				mMapRecycledViews.put(i, new Stack<View>());
			}
		}

	}
	
	/**
	 * @param view
	 * @return
	 */
	protected boolean isViewWholeVisible(View view) {
		// Only the horizontal bounds are tested against the current scroll window.
		return !(view.getLeft() < getScrollX()
				|| view.getRight() > getScrollX() + getWidth());
	}
	
	/**
	 * @param view
	 */
	protected void slideToShowView(View view) {
		// When the view sticks out on the left, its right edge is placed at the right side of a
		// page-wide centred window, clamped at 0; e.g. width 1920, page 1040, right 1500 gives
		// 1500 - 1040 - 440 = 20.
		int left = view.getLeft();
		int right = view.getRight();
		int toX = 0;
		if (left < getScrollX()) {
			toX = right - mPageWidth - (getWidth() - mPageWidth) / 2;
			toX = toX < 0 ? 0 : toX;
		} else if (right > getScrollX() + getWidth()) {
			// When it sticks out on the right, its left edge is placed at the left side of the
			// centred page window, then limited so the last page's empty columns do not scroll
			// into view.
			toX = left - (getWidth() - mPageWidth) / 2;
			int count = mAdapter != null ? mAdapter.getCount() : 0;
			// Full content width: pages with their gaps plus padding on both sides, minus the gap
			// after the last page; e.g. 3 pages of 1100 with padding 60 and gap 60 give 3300.
			int total = this.getPageCount() * this.mPageAndSpaceWidth
					+ mContentPaddingHorizontal * 2 - mPageHorizontalSpacing;
			int lastColumnCount = 0;
			// Columns used on the last page: horizontally the items in its first row, capped at
			// the column count; vertically the item rows rounded up, e.g. 31 items at 15 per page
			// with 3 rows leave 1 item, so 1 column. A remainder of 0 means a full last page.
			if (mOrientation == ORIENTATION_HORIZONTAL) {
				lastColumnCount = count % mGridSize;
				lastColumnCount = lastColumnCount >= mGridColumns ? mGridColumns
						: lastColumnCount;
			} else {
				lastColumnCount = count % mGridSize / mGridRows
						+ (count % mGridSize % mGridRows == 0 ? 0 : 1);
			}
			// 不能滚动超过最后一列
			int maxX = (lastColumnCount > 0 ? total
					- (mGridColumns - lastColumnCount) * mGridBlockAndSpaceWidth
					: total)
					- getWidth();
			// Unused columns of a partial last page are subtracted so the scroll stops at its last
			// used column.
			if (maxX < toX) {
				toX = maxX;
			}
		}
		slideTo(toX);
	}
	
	/**
	 * 重置滚动位置并回收所有子View
	 */
	private void reset() {
		// Stops any running slide and its queued steps so the jump to 0 holds, then recycles every
		// child.
		scrollTo(0);
		mScroller.forceFinished(true);
		mHandler.removeMessages(MSG_SCROLL);
		removeAndRecycleAllViews();
	}
	private void scrollTo(int x) {
		scrollTo(x, getScrollY());
	}

	/**
	 * Remove all child view
	 */
	private void removeAndRecycleAllViews() {
		// Walking from the end keeps child indices valid while children are removed.
		for (int i = getChildCount() - 1; i >= 0; --i) {
			View child = getChildAt(i);
			removeChild(child);
		}
	}

	protected void removeChild(View view) {
		// The header is never recycled; removeHeaderView detaches it and clears its added flag so
		// fillList can attach it again. Item views return to their type's stack only while their
		// position is still inside the adapter.
		if (view != mHeaderView) {
			view.clearAnimation();
			removeViewInLayout(view);
			
			int pos = mViewPositions.remove(view);
			if (mAdapter != null && pos >= 0
					&& pos < mAdapter.getCount()) {
				Stack<View> cache = mMapRecycledViews.get(mAdapter
						.getItemViewType(pos));
				if (cache != null) {
					cache.push(view);
				}
			}
		} else {
			removeHeaderView();
		}
	}

	/**
	 * smoothly scroll to the given x offset
	 *
	 * @param x
	 */
	public void slideTo(int x) {
		slide(getScrollX(), x);
	}
	
	/**
	 * Executes scrolling.
	 *
	 * @param startX starting x-coordinate
	 * @param finalX ending x-coordinate
	 */
	private void slide(int startX, int finalX) {
		// Equal start and end do nothing. Duration follows mScrollSpeed in pixels per second: a
		// delta of 1100 at 2200 px/s lasts 1100 / 2200 * 1000 = 500 ms. Any running scroll is
		// cancelled first so only one MSG_SCROLL chain runs.
		if (startX != finalX) {
			int delta = finalX - startX;
			int duration = (int) (Math.abs(delta) * 1.0f / this.mScrollSpeed * 1000);
			stopScroll();
			mScroller.startScroll(startX, 0, delta, 0, duration);
			mHandler.sendEmptyMessage(MSG_SCROLL);
		}
	}
	
	/**
	 * stop the scroller sliding, and remove pending scroll messages.
	 */
	private void stopScroll() {
		mScroller.forceFinished(true);
		mHandler.removeMessages(MSG_SCROLL);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
        // Runs on every slide step and every jump; the focus view is looked up once on demand and
        // then kept.
        if(mFocusView != null){
            mFocusView.updateFocus();
        }else{
            mFocusView = FocusViewUtil.findFocusViewOfContainer(this);
            if(mFocusView != null){
                mFocusView.updateFocus();
            }
        }
	}
	
	/**
	 * makeAndAddView and addHeaderView measure and lay out each child as it is added, so a layout
	 * pass leaves children where they are.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// 子View在添加时已经完成布局
	}
	
	/**
	 * 是否正在等待布局完成,在这过程中可能会执行测量、布局操作,在子view中调用 requestLayout 是较为危险的行为
	 *
	 * @return
	 */
	public boolean isInLayoutProcess() {
		return mInLayoutProcess;
	}

	private void setNewXValue(int scrollX) {
		scrollTo(scrollX);
	}

	/**
	 * 移除一屏以外的View
	 */
	private void removeUnVisibleItems() {
		// The kept range is the visible window, widened by one page plus gap on each side except
		// in NO_PRELOAD; a child wholly outside it is recycled. This matches the extra page
		// fillList preloads.
		int start = getScrollX();
		int end = start + getWidth();
		if (mFillViewMode != FillViewMode.NO_PRELOAD) {
			start = start - mPageAndSpaceWidth;
			end = end + mPageAndSpaceWidth;
		}
		for (int i = getChildCount() - 1; i >= 0; --i) {
			View child = getChildAt(i);
			if (child.getRight() < start || child.getLeft() > end) {
				removeChild(child);
			}
		}
	}

	/**
	 * to get one specific x-scroll offset's page index, get x-offset position's page offset
	 *
	 * @param scrollX
	 * @return
	 */
	protected int getPageIndexOfX(int scrollX) {
		// Pages start after the left padding and repeat every page plus gap; an x inside a gap
		// counts as the following page. With page 1040, gap 60, padding 60: x 1200 gives 1140,
		// remainder 40, page 1; x 2200 gives 2140, remainder 1040, page 2.
		int pageWidth = mPageAndSpaceWidth;
		scrollX = scrollX - mContentPaddingHorizontal;
		return scrollX / pageWidth + ((scrollX % pageWidth >= mPageWidth) ? 1 : 0);
	}

	/**
	 * called before the items of one column are added
	 *
	 * @param coloumnStartTop x offset of the column
	 * @param adapterIndex column index
	 */
	protected void dealWithCloumnTop(int coloumnStartTop, int adapterIndex) {

	}

	private void onPageChange() {
		// Passes the maps' key sets, which are live views of the maps.
		if (pageChangeListener != null && mVisibleView != null && mViewPositions != null) {
			// mVisibleView 是屏幕内可见的View，mViewPositions 是存在队列中的所有View
			pageChangeListener.onPageChange(mVisibleView.keySet(),mViewPositions.keySet());
		}
	}

	protected void fillList() {
		if (mAdapter != null) {
			
			// The page range is computed in padding-free coordinates, then the pixel bounds are
			// moved back to view coordinates for the column tests.
			int adapterCount = mAdapter.getCount();
			
			int pageAndSpace = mPageAndSpaceWidth;
			int gridBlockAndSpaceWidth = mGridBlockAndSpaceWidth;
			int gridBlockAndSpaceHeight = mGridBlockAndSpaceHeight;
			int blockWidth = mGridBlockWidth;
			int width = getWidth();
			
			int start = getScrollX();
			int end = start + width;
			start = start - mContentPaddingHorizontal;
			end = end - mContentPaddingHorizontal;
			
			int startPageIndex = getPageIndexOfX(start + mContentPaddingHorizontal);
			// Last page touching the window, with the same rule as getPageIndexOfX that a gap
			// belongs to the next page.
			int endPageIndex = end / pageAndSpace
					+ ((end % pageAndSpace >= mPageWidth) ? 1 : 0);
			start = start + mContentPaddingHorizontal;
			end = end + mContentPaddingHorizontal;
			
			int rows = mGridRows;
			int columns = mGridColumns;
			int pageGridSize = mGridSize;
			int orientation = mOrientation;
			Map<View, Integer> viewPositions = mViewPositions;
			
			int ptop = mContentPaddingVertical;
			int pwidth = mPageWidth;
			
			// 是否向前、后预加载一页
			boolean needPreload;
			switch (mFillViewMode) {
			case DEFAULT:
				// 默认的向左、右两边各预加载一页
				needPreload = true;
				break;
			case QUIICKLY_INIT:
				// QUIICKLY_INIT skips preloading only for the very first fill on page 0; every
				// later pass preloads.
				needPreload = !(mViewPositions.size() == 0 && startPageIndex == 0);
				break;
			case NO_PRELOAD:
				needPreload = false;
				break;
			default:
				needPreload = false;
				break;
			}

			// 不预加载时，滚动过程中需要检查子View
			mNeedCheckViewWhenSlide = !needPreload;
			// 预加载前后各一页，遍历范围要扩大
			if (needPreload) {
				// The page range grows by one each way, bounded by 0 and the last page, and the
				// pixel bounds grow by one page plus gap, matching removeUnVisibleItems.
				startPageIndex = startPageIndex > 0 ? startPageIndex - 1 : startPageIndex;
				endPageIndex = endPageIndex < getPageCount() - 1 ? endPageIndex + 1 : endPageIndex;
				start = start - mPageAndSpaceWidth;
				end = end + mPageAndSpaceWidth;
			}
			if (mHeaderView == null) {// 没有头,不存在Header预分页操作
				// 每页
				for (int i = startPageIndex; i <= endPageIndex; i++) {
					// 当前页X轴偏移量
					int pageXOffset = getPageOffsetX(i);
					// 每列
					for (int j = 0; j < columns; j++) {
						// 当前列列X轴偏移量
						int columnXOffset = pageXOffset + j * gridBlockAndSpaceWidth;
						// 超出可现实范围跳过绘制
						if (columnXOffset + blockWidth <= start || columnXOffset >= end) {
							continue;
						}
						// 布局顶
						dealWithCloumnTop(columnXOffset, ((i) * columns + j));
						// 每列行
						for (int k = 0; k < rows; k++) {
							int index;
							// Horizontal fills a page row by row, vertical column by column. With
							// 5 columns and 3 rows, page 1, column 2, row 2 gives 2*5 + 15 + 2 =
							// 27 horizontally and 3*2 + 15 + 2 = 23 vertically.
							if (orientation == ORIENTATION_HORIZONTAL) {
								index = k * columns + pageGridSize * i + j;
							} else {
								index = rows * j + pageGridSize * i + k;
							}
							// containsValue scans the whole position map, so an attached index is
							// never added twice; indices at or past the adapter count leave empty
							// cells on the last page.
							if (!viewPositions.containsValue(index) && index >= 0 && index < adapterCount) {
								makeAndAddView(columnXOffset, ptop + k * gridBlockAndSpaceHeight, index);
							}
						}
					}
				}
			} else {// 含有头,存在Header预分页操作
				// 每页
				for (int i = startPageIndex; i <= endPageIndex; i++) {
					// 当前页X轴偏移量
					int pageXOffset = getPageOffsetX(i);
					// With a header, page 0 holds only the header and page i starts at item (i -
					// 1) * gridSize, e.g. page 2 with 15 per page starts at 15.
					if (i > 0) {
						// 每页开始的下标
						int startIndex = pageGridSize * (i - 1);
						// 每列
						for (int j = 0; j < columns; j++) {// 每列
							// 当前列的X轴偏移量
							int columnXOffset = pageXOffset + j * gridBlockAndSpaceWidth;
							// 超出可现实范围跳过绘制
							if (columnXOffset + blockWidth <= start || columnXOffset >= end) {
								continue;
							}
							// 对于每一列,每列行数
							for (int k = 0; k < rows; k++) {
								// 元素下标
								int index;
								if (orientation == ORIENTATION_HORIZONTAL) {
									index = k * columns + startIndex + j;
								} else {
									index = rows * j + startIndex + k;
								}
								// 元素在容器中没有被添加而且元素下标有效
								if (!viewPositions.containsValue(index) && index >= 0 && index < adapterCount) {
									// 构造添加View
									makeAndAddView(columnXOffset, ptop + k * gridBlockAndSpaceHeight, index);
								}
							}
						}
					} else {
						// 添加header
						if (!mHasAddedHeaderView) {
							// The flag prevents a second add while the header is attached;
							// removeHeaderView clears it.
							addHeaderView();
						}
					}
				}
			}
		}
	}

	/** 更新容器可见集合 */
	private void refreshVisibleViewSet() {
		// A view counts as visible when one of its edges lies inside the window, so partly shown
		// items are included; the header is not in mViewPositions and never appears.
		mVisibleView.clear();
		int leftBound = getScrollX();
		int rightBound = leftBound + this.getWidth();
		for (Map.Entry<View, Integer> entry : mViewPositions.entrySet()) {
			View key = entry.getKey();
			int left = key.getLeft();
			int right = key.getRight();

			// 左右任意点滑进大小为过滤范围就视为显示
			if ((right <= rightBound && right > leftBound) ||
					(left < rightBound && left >= leftBound)) {
				mVisibleView.put(key, entry.getValue());
			}
		}
	}

	/**
	 * 是否已经添加过头部
	 */
	private boolean mHasAddedHeaderView;

	private void removeHeaderView() {
		mHasAddedHeaderView = false;
		if (mHeaderView != null) {
			mHeaderView.clearAnimation();
			removeViewInLayout(mHeaderView);
		}
	}

	/**
	 * Add header view in view tree
	 */
	private void addHeaderView() {
		// The header is inserted at child index 0, measured exactly to one page enlarged by the
		// header margins on each side, and placed at the left padding minus the horizontal margin,
		// e.g. padding 60 and margin 13 put it at x 47.
		mHasAddedHeaderView = true;
		View view = mHeaderView;
		final int left = mContentPaddingHorizontal - mHeaderMarginHorizontal;
		final int top = mContentPaddingVertical - mHeaderMarginVertical;
		final int width = mPageWidth + 2 * mHeaderMarginHorizontal;
		final int height = mPageHeight + 2 * mHeaderMarginVertical;
		LayoutParams lp = view.getLayoutParams();
		if (lp != null) {
			lp.width = mGridBlockWidth;
			lp.height = mGridBlockHeight;
		} else {
			lp = new LayoutParams(mGridBlockWidth, mGridBlockHeight);
			view.setLayoutParams(lp);
		}
		addViewInLayout(view, 0, lp);
		int widthpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int heightSpec = MeasureSpec.makeMeasureSpec(height,
				MeasureSpec.EXACTLY);
		view.measure(widthpec, heightSpec);
		view.layout(left, top, left + width, top + height);
	}
	
	protected void makeAndAddView(int left, int top, int index) {

		View view;
		// Reuses a view of the same type from the recycle stack when one is there; the adapter may
		// still return a different view.
		Stack<View> viewStack = mMapRecycledViews.get(mAdapter.getItemViewType(index));
		if (viewStack != null && viewStack.size() > 0) {
			view = viewStack.pop();
		} else {
			view = null;
		}
		view = mAdapter.getView(index, view, this);
		// The adapter must return a view for every valid index; null ends the fill with a
		// RuntimeException.
		if (view == null) throw new RuntimeException("view must not be null" + ", context = " + getContext());
		
		int w = mGridBlockWidth;
		int h = mGridBlockHeight;
		
		LayoutParams lp = view.getLayoutParams();
		if (lp != null) {
			lp.width = w;
			lp.height = h;
		} else {
			lp = new LayoutParams(w, h);
			view.setLayoutParams(lp);
		}

		// 把view加入到View树中
		addViewInLayout(view, getChildCount(), lp);
		
		// 把每个view加入map的时候子元素位置放进去
		mViewPositions.put(view, index);
		
		// Each item is measured and laid out at exactly one block, whatever its layout params held
		// before.
		w = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
		h = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
		view.measure(w, h);
		
		view.layout(left, top, left + lp.width, top + lp.height);
		// While an entrance animation is pending, new views stay INVISIBLE until showAnimation
		// starts them, and focus is not restored on them here.
		if (hasAnimation()) {
			view.setVisibility(View.INVISIBLE);
		} else if (mFocusPosition != null && mFocusPosition == index || mSelectionAfterDatasetChanged != null && mSelectionAfterDatasetChanged == index) {
			view.requestFocus();
			// Consuming the pending selection makes it the focus position, so later fills do not
			// refocus it.
			if (this.mSelectionAfterDatasetChanged != null) {
				mFocusPosition = mSelectionAfterDatasetChanged;
				this.mSelectionAfterDatasetChanged = null;
			}
		}
	}

	/**
	 * True when an animation id is set and the show type is not first-glance or the animation has
	 * not been shown yet.
	 */
	private boolean hasAnimation() {
		return mAnimationId > 0 && (this.mAnimationShowType != ANIMATION_FIRST_GLANCE
				|| !mHasShowedAnimation);
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public View getSelectedView() {
		// Selection is tracked only by position, through mSelectedPosition and mFocusPosition; no
		// selected view is reported.
		return null;
	}

	
	public void setSelection(int position, boolean changeFocus, boolean notifyOuter) {
		this.mSelectedPosition = position;
		if (changeFocus) {
			this.mFocusPosition = position;
			// Without a size the request is stored and replayed by onSizeChanged. Otherwise the
			// attached view at the position takes focus, or focus is cleared if none is attached,
			// and the grid jumps without animation to the page holding it.
			if (getWidth() <= 0 || getHeight() <= 0) {
				// 尺寸未确定，等到onSizeChanged时再设置
				mSelectionToSetWhenGetSize = position;
				return;
			}
			mSelectionToSetWhenGetSize = null;
			boolean findTarget = false;
			// 当前页面内的位置（用于判断页位置）
			for (Map.Entry<View, Integer> entry : mViewPositions.entrySet()) {
				if (entry.getValue() == position) {
					entry.getKey().requestFocus();
					findTarget = true;
					break;
				}
			}
			
			if (!findTarget) {
				clearFocus();
			}
			
			mFocusPosition = position;
			int currentPageIndex = this.getCurrentPageIndex();
			// Page index is the position divided by the grid size, plus the header page when one is
			// set.
			int targetPageIndex = mFocusPosition / mGridSize + (mHeaderView != null ? 1 : 0);
			// 换页
			if (currentPageIndex != targetPageIndex) {
				// The non-smooth move runs checkViews at once, so makeAndAddView can focus the new
				// view whose index equals mFocusPosition; moveToPage reports the page itself. E.g.
				// position 22 at 15 per page targets page 1, or 2 with a header.
				moveToPage(targetPageIndex, false);
			}
			// 不换页
			else if (notifyOuter && mListener != null) {
				mListener.onPageSelected(targetPageIndex, getPageCount());
			}
		}
	}

	public void setSelection(int position, boolean changeFocus) {
		setSelection(position, changeFocus, false);
	}

	@Override
	public void setSelection(int position) {
		setSelection(position, true);
	}
	
	/**
	 * Selection asked for before the view had a size; onSizeChanged applies it once width and
	 * height are positive.
	 */
	private Integer mSelectionToSetWhenGetSize = null;
	public Integer getFocusPosition() {
		return mFocusPosition;
	}

	public void clearSelection() {
		// Only focus is cleared; mSelectedPosition keeps its value.
		if (mFocusPosition != null) {
			for (Map.Entry<View, Integer> entry : mViewPositions.entrySet()) {
				if (mFocusPosition.equals(entry.getValue())) {
					entry.getKey().clearFocus();
					break;
				}

			}
			mFocusPosition = null;
		}
	}
	/**
	 * Compute one page offset
	 *
	 * @param pageIndex
	 * @return
	 */
	protected int getPageOffsetX(int pageIndex) {
		// Left edge of a page in content coordinates, e.g. page 2 with page plus gap 1100 and
		// padding 60 sits at 2260.
		return mPageAndSpaceWidth * pageIndex + mContentPaddingHorizontal;
	}

	/**
	 * Return first item's position of current page
	 *
	 * @return the first item's position
	 */
	public int getCurrentPageFirstPosition() {
		// Page index times items per page, e.g. page 2 at 15 per page gives 30.
		return getCurrentPageIndex() * mGridSize;
	}
	
	/**
	 * Return PageGridView current page index
	 *
	 * @return
	 */
	public int getCurrentPageIndex() {
		// Picks the page whose centre is nearest a reference point: the middle of the view for
		// GRAVITY_CENTER, else half a page right of the scroll offset. E.g. width 1920, page 1040,
		// gap 60, padding 60 and scroll 720 give 1680; page 1 starts at 1160 with centre 1680, so
		// page 1. If no page lies between the start and end candidates, 0 is returned.
		int pageIndex = 0;
		int lx = getScrollX();
		int sw = getWidth();
		// 页面之间的间隔宽度
		int pageAndSpaceWidth = this.mPageAndSpaceWidth;

		int sx = lx - mContentPaddingHorizontal;
		int ex = sx + getWidth();

		int start = getPageIndexOfX(lx);
		int end = ex / pageAndSpaceWidth
				+ ((ex % pageAndSpaceWidth >= mPageWidth) ? 1 : 0);

		int posFlag = (mGravity == GRAVITY_CENTER) ? (lx + sw / 2)
				: (lx + mPageWidth / 2);

		int minimunDis = Integer.MAX_VALUE;

		for (int i = start; i <= end; i++) {
			// 当前页的首位
			int pageInitialX = getPageOffsetX(i);

			int dis = posFlag - pageInitialX - mPageWidth / 2;
			dis = dis < 0 ? -dis : dis;
			if (dis < minimunDis) {
				pageIndex = i;
				minimunDis = dis;
			}
		}
		return pageIndex;
	}

    public int getGridSize() {
        return this.mGridSize;
    }

	/**
	 * Return current PageGridView's page count.
	 *
	 * @return
	 */
	public int getPageCount() {
		// Items divide into pages rounded up, plus one for a header; e.g. 31 items at 15 per page
		// give 3 pages, 4 with a header.
		int count = 0;
		if (mAdapter != null) {
			count = (int) Math.ceil(mAdapter.getCount() * 1.0f / mGridSize);
			count += mHeaderView != null ? 1 : 0;
		}
		return count;
	}

	/**
	 * Move to the next page.
	 */
	public void moveToNextPage() {
		// moveToPage ignores targets outside the page range, so on the last page this does
		// nothing.
		int pageIndex = getCurrentPageIndex();
		moveToPage(pageIndex, pageIndex + 1, true);
	}
	/**
	 * 移动到指定页面
	 *
	 * @param pageIndex
	 */
	public void moveToPage(int pageIndex) {
		moveToPage(pageIndex, true);
	}

	/**
	 * to move one page which index is pageIndex
	 *
	 * @param pageIndex
	 * @param smooth
	 */
	public void moveToPage(int pageIndex, boolean smooth) {
		int currentPageIndex = getCurrentPageIndex();
		moveToPage(currentPageIndex, pageIndex, smooth);
	}

	/**
	 * @param currentPageIndex
	 * @param pageIndex
	 * @param smooth
	 */
	protected void moveToPage(int currentPageIndex, int pageIndex, boolean smooth) {
		// Page 0 goes to scroll 0, or to the left padding minus mPageMarginLeft when that is set.
		// Other pages are centred under GRAVITY_CENTER, e.g. page 1 at 1160 in a 1920-wide view
		// with a 1040 page goes to 1160 - 440 = 720; under GRAVITY_LEFT they keep the page gap, or
		// mPageMarginLeft, on their left.
		int pageCount = getPageCount();
		if (pageIndex >= 0 && pageIndex < pageCount) {
			int to = this.getPageOffsetX(pageIndex);
			if (pageIndex == 0) {
				if (mPageMarginLeft < 0) {
					to = 0;
				} else {
					to = mContentPaddingHorizontal - mPageMarginLeft;
				}
			} else if (mGravity == GRAVITY_CENTER) {
				to = to - (getWidth() - mPageWidth) / 2;
			} else if (mPageMarginLeft < 0) {
				to = to - mPageHorizontalSpacing;
			} else {
				to = to - mPageMarginLeft;
			}
			if (smooth) {
				slideTo(to); // scroll to target
			} else {
				// Stops any slide, jumps, rebuilds children at once, then reports the page here
				// because no scroll end will.
				stopScroll();
				setNewXValue(to);
				checkViews();
				// 回调选择事件
				if (mListener != null) {
					mListener.onPageSelected(pageIndex, getPageCount());
				}
			}
		}
	}

	/**
	 * move to the previous page.
	 */
	public void moveToPreviousPage() {
		int pageIndex = getCurrentPageIndex();
		moveToPage(pageIndex, pageIndex - 1, true);
	}

	private int mHeaderMarginHorizontal;
	private int mHeaderMarginVertical;
	/**
	 * (more detail ,see {@link #addHeaderView()} ) 添加头的尺寸依是页的尺寸
	 */
	private View mHeaderView;

	/**
	 * Id of the child inside the header that focusToPreviousPage focuses when returning to page 0;
	 * 0 means the header itself.
	 */
	private int mHeaderFocusId = 0;

	/**
	 * 当焦点感知寻找是默认的获取焦点的目标
	 *
	 * @param mHeaderFocusId id
	 */
	public void setHeadViewFocusId(int mHeaderFocusId) {
		this.mHeaderFocusId = mHeaderFocusId;
	}

	/**
	 * 移动焦点到下一页
	 */
	public void focusToNextPage() {
		// Acts only once any slide has finished. With a focused child, focus goes to the first
		// item of the next page if its view is attached, and the focus listener then scrolls
		// there; a header makes the page index one ahead of the item page. Without a focused child
		// the grid only scrolls.
		if (mScroller.isFinished()) {
			if (getFocusedChild() != null) {
				int cIndex = getCurrentPageIndex();
				cIndex++;
				cIndex = mHeaderView != null ? cIndex - 1 : cIndex;
				// E.g. current page 1 without a header and 15 per page focuses item 30.
				View view = getViewAt(cIndex * (mGridRows * mGridColumns));
				if (view != null) {
					view.requestFocus();
				}
			} else {
				moveToNextPage();
			}
		}
	}

	
	/**
	 * 移动焦点到上一页
	 */
	public void focusToPreviousPage() {
		// Nothing happens on page 0. Returning to page 0 focuses the header, or its mHeaderFocusId
		// child, when a header is set, otherwise item 0.
		if (mScroller.isFinished()) {
			int index = getCurrentPageIndex();
			if (index > 0) {
				if (getFocusedChild() != null) {
					View focusedChild = null;
					index--;
					if (index > 0) {
						index = mHeaderView != null ? index - 1 : index;
						focusedChild = getViewAt(index * (mGridRows * mGridColumns));
					} else if (mHeaderView != null) {
						if (mHeaderFocusId > 0) {
							focusedChild = mHeaderView.findViewById(mHeaderFocusId);
						} else {
							focusedChild = mHeaderView;
						}
					} else {
						focusedChild = getViewAt(index * (mGridRows * mGridColumns));
					}
					if (focusedChild != null) {
						focusedChild.requestFocus();
					}
				} else {
					moveToPreviousPage();
				}
			}
		}
	}

	/**
	 * to move next page which is direct(前一页或者后一页)
	 *
	 * @param pageDirect {@link com.letv.pay.view.activity.base.ContentPageInterface.PageDirect}
	 */
	public void focusToNextPage(ContentPageInterface.PageDirect pageDirect) {
		// Directions other than left and right are ignored.
		switch (pageDirect) {
		case PAGE_DIRECT_LEFT:
			focusToPreviousPage();
			break;
		case PAGE_DIRECT_RIGHT:
			focusToNextPage();
			break;
		default:
			break;
		}
	}


	public void setListener(IListener listener) {
		mListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Unless the parent fixes the height exactly, it is set to the grid height plus vertical
		// padding on both sides, e.g. 3 rows of 150 with spacing 10 and padding 13 give 26 + 450 +
		// 20 = 496.
		super.onMeasure(
				widthMeasureSpec,
				MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? heightMeasureSpec
						: MeasureSpec
						.makeMeasureSpec(
								mContentPaddingVertical
										* 2
										+ mGridBlockHeight
										* mGridRows
										+ mGridVertialSpacing
										* (mGridRows - 1),
								MeasureSpec.EXACTLY));
	}

	/**
	 * 设置头部View，头部占据第一页
	 *
	 * @param headerView
	 */
	public void setHeaderView(View headerView) {
		// The old header is detached while mHeaderView still refers to it, because removeChild
		// recognises the header only by comparing with mHeaderView. Passing null removes the
		// header and shifts items back one page.
		removeHeaderView();
		this.mHeaderView = headerView;
		reset();
		sendMessageToCheckViews();
	}

	public View getHeaderView() {
		return mHeaderView;
	}
	
	public View getViewAt(int adatperIndex) {
		// Linear scan of attached views; returns null for positions not currently attached, such
		// as items beyond the preloaded range.
		for (Map.Entry<View, Integer> entry : mViewPositions.entrySet()) {
			if (entry.getValue() == adatperIndex) {
				return entry.getKey();
			}
		}
		return null;
	}
	
	@Override
	public void addFocusables(ArrayList<View> views, int direction,
			int focusableMode) {

		// Limits the focus search to children of the current page or the visible window, so focus
		// does not jump into off-screen pages.
		int currentPageIndex = getCurrentPageIndex();
		int start = getPageOffsetX(currentPageIndex);
		int end = start + mPageWidth;
		
		int containerStart = getScrollX();
		int containerEnd = getScrollX() + getWidth();
		int childCount = getChildCount();
		View focusedChild = findFocus();
		boolean hasFocusedChild = focusedChild != null;

		View child;
		for (int i = 0; i < childCount; ++i) {
			child = getChildAt(i);

			if(child.getVisibility() != View.VISIBLE){
				continue;
			}

			// 已有焦点且左右移动时所有子View都可获取焦点，否则只取当前页或可见区域内的子View
			if (!(hasFocusedChild && direction != View.FOCUS_UP && direction != View.FOCUS_DOWN)) {
				// With the same gravity on every page the current page's bounds decide; otherwise
				// only children wholly inside the visible window qualify.
				if (mLastPageGravitySameAsOthers) {
					if (child.getRight() < start || child.getLeft() > end) continue;
				} else if (child.getLeft() < containerStart || child.getRight() > containerEnd) {
					continue;
				}
			}
			child.addFocusables(views, direction, focusableMode);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// All keys are consumed while a slide runs; after it, left and right stay consumed until
		// the queued view check has run, so the neighbour page's children exist before focus
		// moves.
		if (mScroller.isFinished() && (!mIsWaitingToCheckViews || event == null || (event.getKeyCode() != KeyEvent.KEYCODE_DPAD_LEFT && event.getKeyCode() != KeyEvent.KEYCODE_DPAD_RIGHT))) {
			return super.dispatchKeyEvent(event);
		} else {
			return true;
		}
	}

	/**
	 * @param position position starts with 0
	 * @return
	 */
	public boolean isRightEdge(int position) {
		// Only items on the last page qualify; with 31 items at 15 per page, positions below 3*15
		// - 15 = 30 return false. Horizontally, an item in the last column or the last item in the
		// page's first row qualifies; vertically the final column, here 31 % 3 = 1, so positions
		// from 30.
		int count = mAdapter != null ? mAdapter.getCount() : 0;
		if (position < (int) Math.ceil(count * 1.0f / mGridSize) * mGridSize - mGridSize) {
			return false;
		}
		if (mOrientation == ORIENTATION_HORIZONTAL) {
			return ((position + 1) % mGridColumns == 0
					|| position % mGridSize < mGridColumns && position == count - 1);
		} else {
			int c = count % mGridRows;
			c = c == 0 ? mGridRows : c;
			if (position >= count - c) {
				return true;
			}
		}
		return false;
	}

	/**
	 *
	 * @param position position starts with 0
	 * @return
	 */
	public boolean isLeftEdge(int position) {
		// Only the first page has left-edge items: horizontally the first column, vertically the
		// first rows-many positions.
		if (position >= mGridSize) {
			return false;
		}
		if (mOrientation == ORIENTATION_HORIZONTAL) {
			return (position % mGridColumns == 0);
		} else {
			if (position < mGridRows) {
				return true;
			}
		}
		return false;
	}

	/**
	 *
	 * @param position position starts with 0
	 * @return
	 */
	public boolean isFirstRow(int position) {
		// Vertically each column starts at a multiple of the row count, since a page holds whole
		// columns.
		if (mOrientation == ORIENTATION_HORIZONTAL) {
			return (position % mGridSize < mGridColumns);
		} else {
			return position % mGridRows == 0;
		}
	}

	/**
	 *
	 * @param position position starts with 0
	 * @return
	 */
	public boolean isLastRow(int position) {
		// Horizontally the bottom row of a page, or the final count % columns items (a full row
		// when it divides evenly); e.g. 31 items with 5 columns make position 30 last-row.
		// Vertically the bottom cell of each column, or the last item when everything fits in one
		// column.
		int count = mAdapter != null ? mAdapter.getCount() : 0;
		if (mOrientation == ORIENTATION_HORIZONTAL) {
			if (position % mGridSize >= mGridSize - mGridColumns) {
				return true;
			} else {
				int c = count % mGridColumns;
				c = c == 0 ? mGridColumns : c;
				if (position >= count - c) {
					return true;
				}
			}
		} else {
			if (position % mGridRows == mGridRows - 1) {
				return true;
			} else {
				if (position == count - 1 && count <= mGridRows) {
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * 是否是第一页
	 *
	 * @return
	 */
	public boolean isFirstPageNow() {
		return getCurrentPageIndex() == 0;
	}

	/**
	 * 是否是最后一页
	 *
	 * @return
	 */
	public boolean isLastPageNow() {
		return getCurrentPageIndex() == getPageCount() - 1;
	}
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The filled range depends on width, so any size change refills; a selection stored while
		// unsized is applied afterwards.
		checkViews();
		if (w > 0 && h > 0 && mSelectionToSetWhenGetSize != null) {
			setSelection(mSelectionToSetWhenGetSize);
		}
	}
	@Override
	public int getCount() {
		return this.mAdapter != null ? this.mAdapter.getCount() : 0;
	}
	@Override
	public int getSelectedItemPosition() {
		return this.mSelectedPosition;
	}
	@Override
	public void onGlobalFocusChanged(View oldFocus, View newFocus) {
		// Ignored while checkViews runs, so focus given to new children there does not start
		// scrolls.
		if (!isInLayoutProcess()) {
			// PageGridView 的内部中获取了焦点
			if (FocusViewUtil.isParentAndChildRelation(this, newFocus)) {
                View v = newFocus;
                ViewParent vp = newFocus.getParent();
				// 找到newFocus所在的PageGridView直接子View
				while (vp != null) {
					if (vp instanceof View && vp != this) {
						v = (View) vp;
                        vp = v.getParent();
                    } else {
						break;
                    }
                }
				int currentIndex = getCurrentPageIndex();
				if (mLastPageGravitySameAsOthers) {
					// The target page is judged by the child's horizontal centre.
					int newFocusPageIndex = getPageIndexOfX(v.getLeft() + v.getWidth() / 2);
					if (newFocusPageIndex != currentIndex) {// 焦点所在页不是当前页
						moveToPage(currentIndex, newFocusPageIndex, true);
					}
				} else if (!isViewWholeVisible(v)) {// 移动容器显示完整
					slideToShowView(v);
				}
				// Null when the focused child is the header, which is not in mViewPositions; the
				// selected position then falls back to 0.
				mFocusPosition = mViewPositions.get(v);
				this.mSelectedPosition = mFocusPosition != null ? mFocusPosition : 0;
                // 回调选择事件
                if (getOnItemSelectedListener() != null) {
                    // The view id is passed where the adapter's item id would usually go.
                    getOnItemSelectedListener().onItemSelected(this, v, mSelectedPosition, v.getId());
                }
			} else {// PageGridView以为的子元素获取了焦点，或者PageGridView失去焦点的情况
				// Focus outside the grid clears mFocusPosition, so later fills do not refocus an
				// item.
				mFocusPosition = null;
			}
		}
	}

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registers on attach; detach removes the listener so a detached grid gets no focus
        // changes.
        bindListener();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unbindListener();
    }

	/*
	* PageGridView自身的触摸反馈处理
	* TouchSlop:系统所能识别的将滑动事件和其他事件（如点击事件）区分开的最小距离。
	*/
	private int mTouchSlop;
	private float mLastMotionX;
	/**
	 * Determines if the view is currently performing a drag action
	 */
	private boolean mIsBeingDragged = false;

	/**
	 * Determine if touch event can be performed or delegated to the child view
	 * 让child view有机会在ViewGroup处理前看到点击事件
	 *
	 * @param event
	 * @return
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// A down during a running slide is intercepted at once so the grid takes the gesture;
		// otherwise interception starts once horizontal movement passes the touch slop.
		final int action = event.getAction();
		// 已经是拖动事件，就直接返回true不需后面的判断了
        if (action == MotionEvent.ACTION_MOVE && mIsBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                float xDown = event.getX();
                mLastMotionX = xDown;
                mIsBeingDragged = !mScroller.isFinished();
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                final float x = event.getX();
                final int xDiff = (int) Math.abs(x - mLastMotionX);
                if (xDiff > mTouchSlop) {
                    mIsBeingDragged = true;
                    mLastMotionX = x;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                // fall through
            case MotionEvent.ACTION_UP:
                mIsBeingDragged = false;
                break;
        }
        return mIsBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// On release, a horizontal move beyond the touch slop turns one page: finger moving right
		// goes back, left goes forward, through the focus paging methods. Nothing follows the
		// finger during the move.
		final int action = event.getAction();
		float xPosition;
        switch (action & MotionEvent.ACTION_MASK){
            case MotionEvent.ACTION_DOWN:
                //容器内有子View
                mIsBeingDragged = getChildCount() != 0;
                // An empty grid declines the gesture so the parent can handle it.
                if(mIsBeingDragged){
                    //手指触摸时关掉已有动画
                    if (!mScroller.isFinished()) {
                        // Touching during a slide stops it at its current position.
                        mScroller.abortAnimation();
                        setNewXValue(mScroller.getCurrX());
                    }
                    xPosition = event.getX();
                    mLastMotionX = xPosition;
                }else{
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // fall through
            case MotionEvent.ACTION_UP:
                //若在拉且有子元素
                if( mIsBeingDragged){
                    if( this.getChildCount() > 0){
                        xPosition = event.getX();
                        //是否移动
                        boolean isPageMove = (Math.abs(xPosition - mLastMotionX) > mTouchSlop);
                        if(isPageMove){
                            //向右滑动则翻到上一页，否则翻到下一页
                            if(xPosition > mLastMotionX){
                                focusToNextPage(ContentPageInterface.PageDirect.PAGE_DIRECT_LEFT);
                            }else{
                                focusToNextPage(ContentPageInterface.PageDirect.PAGE_DIRECT_RIGHT);
                            }
                        }
                    }
                }
                break;
        }
        return true;
	}

	/**
	 * Called from checkViews after a finished scroll with the visible and attached view sets.
	 */
	public interface OnPageChangeListener {
		/**
		 * PageGridView中View的几种定义
		 * 只有position的 ：在Map-mViewPositions中的View
		 * 显示在屏幕内的View即mVisibleView定义为可见（Visible）View
		 * 其他上下左右不在屏幕内的View定义为不可见的View
		 *
		 * @param visibleView current visible view set
		 * @param allAddedPositionView add view's position
		 */
		void onPageChange(Set<View> visibleView,Set<View> allAddedPositionView);
	}

	public void setPageChangeListener(OnPageChangeListener pageChangeListener) {
		this.pageChangeListener = pageChangeListener;
	}
}
