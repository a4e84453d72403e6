/*
 * A focus-driven side bar with a title row above a ListView of icon and name items, which animates
 * its own width between an expanded width and a fixed collapsed width. The width measured after
 * the first global layout is kept as the expanded width. When the list gains focus the listener is
 * told and the bar expands; when the list loses focus the bar collapses. performAnim runs a 300 ms
 * width animation and, when it ends, swaps the list selector and background and saves or restores
 * the selected row. The inner adapter reads the shared mSlidingList and mIsCollapsed, so a
 * selection change must refresh the list to move the focus icon.
 */
package com.letv.tv.uidesign.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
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
import com.letv.tv.uidesign.R;

import java.util.ArrayList;
import java.util.List;

public class LetvSlidingBar extends FrameLayout implements View.OnFocusChangeListener, AdapterView.OnItemSelectedListener {
    /**
     * Collapsed width in dp; performAnim converts it to pixels through ScreenUtils on each run, so
     * at density 1.5 it becomes 150 px.
     */
    private static final int SLIDING_BAR_WIDTH_COLLAPSED = 100;

    private LetvSlidingBarListener mListener;
    /**
     * Backing list shared with SlidingViewAdapter, which reads it directly, so any change needs
     * notifyDataSetChanged before it shows.
     */
    private final List<SlidingItemModel> mSlidingList;

    private final SlidingViewAdapter mAdapter;

    private final View mTitleLayout;
    private final ImageView mTitleImageView;
    private final TextView mTitleTextView;
    private final ListView mListView;

    /**
     * mIsCollapsed changes only when an animation ends, but mTargetCollapsed changes as soon as
     * one starts; expand and collapse test the target, while selection reports and icon choice
     * test the settled state.
     */
    private boolean mIsCollapsed;
    private boolean mTargetCollapsed;
    private ValueAnimator mAnimator;
    /**
     * Expanded end point for both animation directions; it stays 0 until the first global layout
     * has run.
     */
    private int mWidthExpanded;
    private Context mActivityContext;
    /**
     * Row that was selected when the last collapse finished; the next finished expand selects it
     * again.
     */
    private int mCurrentPosition;

    public LetvSlidingBar(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        mSlidingList = new ArrayList<>();

        // Reads left_icon and title from XML; each stays null when the attribute is not set.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.LetvSlidingBar);
        Drawable leftIcon = attributes.getDrawable(R.styleable.LetvSlidingBar_left_icon);
        String title = attributes.getString(R.styleable.LetvSlidingBar_title);

        // inflate attaches the layout under this FrameLayout, so the findViewById calls below
        // search that inflated tree.
        inflate(context, R.layout.sliding_bar, this);
        mTitleLayout = findViewById(R.id.sliding_view_title_layout);

        mTitleImageView = (ImageView) findViewById(R.id.sliding_view_title_icon);
        mTitleTextView = (TextView) findViewById(R.id.sliding_view_title_content);

        mListView = (ListView) findViewById(R.id.sliding_view_list);

        mAdapter = new SlidingViewAdapter(context);
        mListView.setAdapter(mAdapter);

        setTitleImage(leftIcon);
        setTitle(title);
        initListener();
    }

    public LetvSlidingBar(@NonNull Context context) {
        this(context, null);
        // The context is stored here only in the one- and two-argument constructors.
        mActivityContext = context;
    }

    public LetvSlidingBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        mActivityContext = context;
    }


    private void initListener() {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Records the laid-out width, then removes the listener so later width changes
                // made by the animation do not overwrite it.
                mWidthExpanded = getMeasuredWidth();
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        mListView.setOnItemSelectedListener(this);
        mListView.setOnFocusChangeListener(this);
    }

    public void setTitle(int titleResId) {
        mTitleTextView.setText(titleResId);
    }

    public void setTitle(String title) {
        mTitleTextView.setText(title);
    }

    public void setTitleImage(int drawableResId) {
        mTitleImageView.setImageResource(drawableResId);
    }

    public void setTitleImage(Drawable drawable) {
        mTitleImageView.setImageDrawable(drawable);
    }

    public void setLeftBtnClickListener(OnClickListener listener) {
        mTitleImageView.setOnClickListener(listener);
    }

    public void setSlidingList(List<SlidingItemModel> slidingList) {
        // A null or empty list keeps the current items, but the adapter is still refreshed.
        if (slidingList != null && slidingList.size() > 0) {
            mSlidingList.clear();
            mSlidingList.addAll(slidingList);
        }
        mAdapter.notifyDataSetChanged();
    }

    public List<SlidingItemModel> getSlidingList() {
        // Returns the internal list itself; edits made through it reach the screen only after
        // setSlidingList or another refresh.
        return mSlidingList;
    }

    /**
     * No-op while expanded; mTargetCollapsed follows the latest requested animation, so expand also
     * reverses a collapse that is still running.
     */
    public void expand() {
        if (mTargetCollapsed) {
            performAnim(true);
        }
    }

    public void collapse() {
        // Mirror of expand: nothing happens when a collapse is already the target.
        if (!mTargetCollapsed) {
            performAnim(false);
        }
    }

    public void setSlidingBarListener(LetvSlidingBarListener listener) {
        mListener = listener;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Redraws the rows so getView gives the focus icon to the newly selected row.
        mAdapter.notifyDataSetChanged();
        // Selections made while the bar is settled collapsed are not reported.
        if (mListener != null && !mIsCollapsed) {
            mListener.onSlidingItemSelected(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        //DoNothing
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only the list's own focus drives the bar; on focus gain onSlidingBarExpand is called
        // before the expand animation starts.
        if (v.getId() == R.id.sliding_view_list) {
            if (hasFocus) {
                if (mListener != null) {
                    mListener.onSlidingBarExpand();
                }
                expand();
            } else {
                collapse();
            }
        }
    }

    /**
     * Each call starts a new animator from the full end point of its direction, not from the width
     * reached so far. Example: collapsing from 600 px steps the width down to 150 px.
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    private void performAnim(boolean expand) {
        ValueAnimator animator;

        int widthCollapsed = ScreenUtils.getInstance().dp2px(SLIDING_BAR_WIDTH_COLLAPSED);
        // Set before the old animator is cancelled, so the target already reflects the newest
        // request.
        mTargetCollapsed = !expand;
        if (mAnimator != null) {
            // If the old animator is still running, ValueAnimator.cancel also calls its
            // onAnimationEnd, so that animator's end-state changes are applied before the new one
            // starts.
            mAnimator.cancel();
        }

        if (expand) {
            animator = ValueAnimator.ofInt(widthCollapsed, mWidthExpanded);
        } else {
            animator = ValueAnimator.ofInt(mWidthExpanded, widthCollapsed);
        }

        animator.addUpdateListener((ValueAnimator value) -> {
            int currentValue = (Integer) value.getAnimatedValue();
            // Writes into the existing layout params, so the bar must already have params from its
            // parent; requestLayout applies each new width.
            getLayoutParams().width = currentValue;
            requestLayout();
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // A transparent selector hides the row highlight while the width changes.
                mListView.setSelector(R.color.color_00000000);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // expand is the captured argument, so each animator's listener keeps its own
                // direction even after a newer call.
                if (expand) {
                    mIsCollapsed = false;
                    mListView.setSelector(R.color.white);
                    setBackgroundResource(R.drawable.sliding_bar_bg);
                    // Restores the row saved by the last finished collapse.
                    mListView.setSelection(mCurrentPosition);
                } else {
                    mIsCollapsed = true;
                    mListView.setSelector(R.color.black_15);
                    setBackgroundResource(R.color.color_393f42);
                    // Saves the selected row so the next expand can return to it.
                    mCurrentPosition = mListView.getSelectedItemPosition();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        animator.setDuration(300);
        mAnimator = animator;
        animator.start();
    }

    /**
     * A change of selection reaches the listener through onItemSelected, and only while the bar is
     * expanded.
     */
    public void setSelectedItemPostion(int position) {
        if (null != mListView) {
            mListView.setSelection(position);
        }
    }

    /**
     * Resource ids for an item: the normal icon, the icon used when the row is selected and the
     * bar is expanded, and the name text.
     */
    public static class SlidingItemModel {
        public int imageNormal;
        public int imageFocus;
        public int nameRes;


        public SlidingItemModel() {

        }

        public SlidingItemModel(int imageNormal, int imageFocus, int nameRes) {
            this.imageNormal = imageNormal;
            this.imageFocus = imageFocus;
            this.nameRes = nameRes;
        }
    }

    /**
     * Inner, non-static adapter, so it can read mSlidingList, mIsCollapsed and mListView of the
     * enclosing bar.
     */
    class SlidingViewAdapter extends BaseAdapter {

        private final Context context;

        public SlidingViewAdapter(Context context) {
            this.context = context;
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
            // The position doubles as the id, so ids follow the list order.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;

            if (convertView == null) {
                // Inflated with a null parent, so the layout_ attributes on the item layout's root
                // are not applied.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_sliding_view, null);
                viewHolder = new ViewHolder();
                viewHolder.mItemIcon = (ImageView) convertView.findViewById(R.id.sliding_view_item_icon);
                viewHolder.mItemName = (TextView) convertView.findViewById(R.id.sliding_view_item_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            SlidingItemModel item = mSlidingList.get(position);
            viewHolder.mItemName.setText(item.nameRes);
            // The focus icon goes only to the selected row, and only while mIsCollapsed is false.
            if (!mIsCollapsed && mListView.getSelectedItemPosition() == position) {
                viewHolder.mItemIcon.setImageResource(item.imageFocus);
            } else {
                viewHolder.mItemIcon.setImageResource(item.imageNormal);
            }
            return convertView;
        }
    }

    static class ViewHolder {
        public ImageView mItemIcon;
        public TextView mItemName;
    }

    /**
     * Callbacks from the bar: selections made while it is expanded, and the moment the list gains
     * focus.
     */
    public interface LetvSlidingBarListener {
        void onSlidingItemSelected(int position);

        void onSlidingBarExpand();

        void onSlidingBarCollapse();
    }

}
