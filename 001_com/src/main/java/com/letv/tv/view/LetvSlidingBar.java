/*
 * Side bar with a title row and a list of icon items that narrows to a fixed collapsed width when
 * the list loses focus and widens back to its measured full width when the list regains it. Width
 * changes run as a 300 ms ValueAnimator on the layout params. mTargetCollapsed tracks the
 * requested state and mIsCollapsed the finished one. The list position is saved when a collapse
 * ends and restored when an expand ends. While expanded, the selected row shows its focus icon and
 * selections are reported to the listener.
 */
package com.letv.tv.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.core.utils.ScreenUtils;
import com.letv.tv.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 侧滑栏<br>
 *
 */

public class LetvSlidingBar extends FrameLayout implements View.OnFocusChangeListener,
        AdapterView.OnItemSelectedListener {

    /**
     * Collapsed width in dp, converted to pixels in performAnim.
     */
    private static final int SLIDING_BAR_WIDTH_COLLAPSED = 100;

    private final View mTitleLayout;
    private final ImageView mTitleImageView;
    private final TextView mTitleTextView;

    private final ListView mListView;
    private final SlidingViewAdapter mAdapter;
    /**
     * Selected list position saved when a collapse finishes and restored when an expand finishes.
     */
    private int mCurrentPosition;

    /**
     * Full width, read once at the first global layout; holds 0 before that.
     */
    private int mWidthExpanded;
    /**
     * True only after a collapse animation ends; the end of an expand sets it back to false.
     */
    private boolean mIsCollapsed;
    /**
     * Set as soon as an animation is requested; it starts false, so expand does nothing until a
     * collapse has been requested.
     */
    private boolean mTargetCollapsed;
    private ValueAnimator mAnimator;
    private Context mActivityContext;
    /**
     * Backing list for the adapter; getSlidingList hands out this same list.
     */
    private final List<SlidingItemModel> mSlidingList = new ArrayList<SlidingItemModel>();

    private LetvSlidingBarListener mListener;

    /**
     * Resource ids for one row's name and its normal and focused icons.
     */
    public static class SlidingItemModel {
        public int nameRes;
        public int imageNormal;
        public int imageFocus;

        public SlidingItemModel() {
            super();
        }

        public SlidingItemModel(int imageNormal, int imagePress, int nameRes) {
            this.imageNormal = imageNormal;
            this.imageFocus = imagePress;
            this.nameRes = nameRes;
        }
    }

    public LetvSlidingBar(@NonNull Context context) {
        this(context, null);
        // Set after delegation; the three-argument constructor alone leaves it unset.
        mActivityContext = context;
    }

    public LetvSlidingBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        mActivityContext = context;
    }

    public LetvSlidingBar(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyle) {
        super(context, attrs, defStyle);
        // Index 0 is read as the title drawable and index 1 as the title text.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LetvSlidingBar);
        Drawable titleImage = typedArray.getDrawable(0);
        String title = typedArray.getString(1);

        // Inflated into this view, so the lookups below find its children.
        LayoutInflater.from(context).inflate(R.layout.layout_sliding_view, this);
        mTitleLayout = findViewById(R.id.sliding_view_title_layout);
        mTitleImageView = (ImageView) findViewById(R.id.sliding_view_title_icon);
        mTitleTextView = (TextView) findViewById(R.id.sliding_view_title_content);
        mListView = (ListView) findViewById(R.id.sliding_view_list);
        mAdapter = new SlidingViewAdapter(context);
        mListView.setAdapter(mAdapter);
        setTitleImage(titleImage);
        setTitle(title);
        initListener();
    }

    private void initListener() {
        //获取展开状态下宽度
        ViewTreeObserver treeObserver = getViewTreeObserver();
        treeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs once and unregisters itself, so layouts during the width animation do not
                // overwrite the full width.
                mWidthExpanded = getMeasuredWidth();
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        mListView.setOnItemSelectedListener(this);
        mListView.setOnFocusChangeListener(this);
    }

    public void setTitle(int title) {
        mTitleTextView.setText(title);
    }

    public void setTitle(String title) {
        mTitleTextView.setText(title);
    }

    public void setTitleImage(int titleImage) {
        mTitleImageView.setImageResource(titleImage);
    }

    public void setTitleImage(Drawable titleImage) {
        mTitleImageView.setImageDrawable(titleImage);
    }

    public void setLeftBtnClickListener(View.OnClickListener listener) {
        mTitleImageView.setOnClickListener(listener);
    }

    public void setSlidingList(List<SlidingItemModel> itemList) {
        // A null or empty list keeps the previous items, but the adapter is still notified.
        if (itemList != null && itemList.size() > 0) {
            mSlidingList.clear();
            mSlidingList.addAll(itemList);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    public List<SlidingItemModel> getSlidingList() {
        return mSlidingList;
    }

    public void expand() {
        // mTargetCollapsed follows the latest requested animation, so expand also reverses a
        // collapse that is still running.
        if (mTargetCollapsed) {
            performAnim(true);
        }
    }

    /**
     * Starts a collapse unless one is already the requested state, which also reverses a running
     * expand.
     */
    public void collapse() {
        if (!mTargetCollapsed) {
            performAnim(false);
        }
    }

    public void setSlidingBarListener(LetvSlidingBarListener listener) {
        mListener = listener;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Redraws rows so only the newly selected row shows its focus icon.
        mAdapter.notifyDataSetChanged();
        // Selection is reported only when expanded; moves while collapsed are silent.
        if (mListener != null && !mIsCollapsed) {
            mListener.onSlidingItemSelected(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only the list's focus drives the bar: gaining it tells the listener and expands, losing
        // it collapses.
        switch (v.getId()) {
            case R.id.sliding_view_list:
                if (hasFocus) {
                    if (mListener != null) {
                        mListener.onSlidingBarExpand();
                    }
                    expand();
                } else {
                    collapse();
                }
                break;
            default:
                break;
        }
    }

    private void performAnim(final boolean expand) {
        int widthCollapsed = ScreenUtils.getInstance().dp2px(SLIDING_BAR_WIDTH_COLLAPSED);
        // Set before the animation starts, so a second request in the same direction is ignored by
        // expand and collapse.
        mTargetCollapsed = !expand;
        if (mAnimator != null) {
            // Cancelling an Animator also delivers onAnimationEnd, so the old animation's end
            // branch runs before the new one starts.
            mAnimator.cancel();
        }
        ValueAnimator valueAnimator;
        // Each run spans the full range between the two widths, not from the current width.
        if (expand) {
            valueAnimator = ValueAnimator.ofInt(widthCollapsed, mWidthExpanded);
        } else {
            valueAnimator = ValueAnimator.ofInt(mWidthExpanded, widthCollapsed);
        }
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the width into the layout params and requests a layout.
                int value = (int) animation.getAnimatedValue();
                getLayoutParams().width = value;
                requestLayout();

            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Hides the row highlight while the width changes.
                mListView.setSelector(R.color.transparent);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // End of an expand: white selector, bar background, and the saved position
                // restored.
                if (expand) {
                    mIsCollapsed = false;
                    mListView.setSelector(R.color.white);
                    setBackgroundResource(R.drawable.sliding_bar_bg);
                    mListView.setSelection(mCurrentPosition);
                } else {
                    mIsCollapsed = true;
                    mListView.setSelector(R.color.black_15);
                    setBackgroundResource(R.color.color_ff393f42);
                    mCurrentPosition = mListView.getSelectedItemPosition();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        valueAnimator.setDuration(300);
        mAnimator = valueAnimator;
        valueAnimator.start();
    }

    /**
     * Binds mSlidingList rows, keeping a ViewHolder in each row's tag so reused rows skip the
     * lookups.
     */
    class SlidingViewAdapter extends BaseAdapter {
        private final Context sContext;

        public SlidingViewAdapter(Context context) {
            super();
            this.sContext = context;
        }

        @Override
        public int getCount() {
            return mSlidingList.size();
        }

        @Override
        public SlidingItemModel getItem(int position) {
            return mSlidingList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(sContext).inflate(R.layout.layout_sliding_view_item, null);
                holder = new ViewHolder();
                holder.mItemIcon = (ImageView) convertView.findViewById(R.id.sliding_view_item_icon);
                holder.mItemName = (TextView) convertView.findViewById(R.id.sliding_view_item_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            SlidingItemModel itemModel = mSlidingList.get(position);
            holder.mItemName.setText(itemModel.nameRes);
            // Focus icon only for the list's selected row and only while expanded; every other row
            // shows the normal icon.
            if (!mIsCollapsed && mListView.getSelectedItemPosition() == position) {
                holder.mItemIcon.setImageResource(itemModel.imageFocus);
            } else {
                holder.mItemIcon.setImageResource(itemModel.imageNormal);
            }
            return convertView;
        }

    }

    static class ViewHolder {
        public TextView mItemName;
        public ImageView mItemIcon;
    }

    public interface LetvSlidingBarListener {
        void onSlidingBarExpand();

        void onSlidingBarCollapse();

        void onSlidingItemSelected(int position);
    }

    /**
     * Moves the list selection directly without touching mCurrentPosition, so if called while
     * collapsed the next expand restores the position saved at collapse instead.
     */
    public void setSelectedItemPostion(int pos) {
        if (mListView != null) {
            mListView.setSelection(pos);
        }
    }
}
