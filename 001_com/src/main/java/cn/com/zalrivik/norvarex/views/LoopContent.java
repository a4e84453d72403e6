/*
 * Shows one page at a time of a pager-driven layout. Each time a page is selected it clears its
 * children and rebuilds views from the TreeStruct tree and the JSONObject stored at the pager's
 * current index. The setters for trees, JSON list, time node and tag-click listener must run
 * before setViewPager, because that call renders the page at once. onJsonView walks each tree
 * recursively, turning each node's constructor string into a view built by LocationTypeUtil and
 * nesting child nodes inside container views. Detaching from the window resets a vote network
 * state in preferences.
 */
package cn.com.zalrivik.norvarex.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.norvarex.common.widget.banner.AutoScrollViewPager;
import cn.com.norvarex.common.widget.banner.LoopViewPager;
import cn.com.zalrivik.norvarex.constuct.Attribute;
import cn.com.zalrivik.norvarex.constuct.TimeNode;
import cn.com.zalrivik.norvarex.listener.IPageIndicator;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.model.ILocationModel;
import cn.com.zalrivik.norvarex.utils.LocationTypeUtil;
import cn.com.zalrivik.norvarex.utils.PreferenceUtils;
import cn.com.zalrivik.norvarex.widgets.RadiisFrameLayout;
import cn.com.zalrivik.norvarex.widgets.RadiisImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LoopContent extends FrameLayout implements IPageIndicator {
    /**
     * Handed to every setClickWithJson call in onJsonView, so it must be set before rendering for
     * tag clicks to reach it.
     */
    private OnVideoOsTagClickListener mListener;
    private ILocationModel iLocationModel;
    private Context mContext;

    public LoopContent(Context context, ILocationModel view) {
        super(context);
        initView(context, view);
    }

    private void initView(Context context, ILocationModel view) {
        mContext = context;
        iLocationModel = view;
    }

    /**
     * One tree per pager item, indexed by adapter position, read with the same index as
     * mLoopJsonAry; both lists need an entry for every position the pager can report.
     */
    private List<TreeStruct> mTreeStruct;
    /**
     * Besides the per-index read, the whole list goes to the upvoteContent and favoriteLabel
     * helpers, which get the position to pick from it.
     */
    private List<JSONObject> mLoopJsonAry;
    private TimeNode mTimeNode;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mContext != null) {
            // Guarded because mContext is set in initView; the reset runs whenever the view leaves
            // the window.
            PreferenceUtils.resetVoteNetState(mContext);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    private ViewPager mViewPager;

    @Override
    public void setViewPager(ViewPager viewPager) {
        // Rendering below reads the adapter and the lists, so a pager without an adapter is
        // rejected with IllegalStateException.
        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new IllegalStateException("you must initial the viewpager with adapter");
        }
        int currentPosition = 0;
        // Only a looping pager supplies a starting index from its current item; any other pager
        // starts rendering at index 0.
        if (viewPager instanceof LoopViewPager) {
            AutoScrollViewPager pager = (AutoScrollViewPager) viewPager;
            pager.setOnPageChangeListener(this);
            currentPosition = pager.getCurrentItem();
        } else {
            viewPager.setOnPageChangeListener(this);
        }
        // Must be stored before setCurrentItem, because onPageSelected dereferences mViewPager.
        this.mViewPager = viewPager;
        removeAllViews();
        onJsonView(mTreeStruct.get(currentPosition), mLoopJsonAry.get(currentPosition), this, currentPosition);
        setCurrentItem(currentPosition);
    }

    /**
     * Returns 0 until a pager is attached, otherwise the adapter's item count.
     */
    private int getRealCount() {
        return mViewPager == null ? 0 : mViewPager.getAdapter().getCount();
    }


    @Override
    public void setCurrentItem(int position) {
        // The argument only ends up in mLastPosition; the page that is drawn is always the pager's
        // current item.
        onPageSelected(position);
    }


    /**
     * -1 means no page has been recorded yet.
     */
    private int mLastPosition = -1;

    /**
     * Only adjusts mLastPosition, never redraws: with adapter count 3 and a different child count,
     * a stored 1 becomes the pager's current item, while a stored 5 becomes -1.
     */
    public void notifyDataSetChanged() {
        int count = getRealCount();
        if (count == getChildCount()) {

        } else {
            if (mLastPosition < count) {
                mLastPosition = mViewPager.getCurrentItem();
            } else {
                mLastPosition = -1;
            }
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // With an empty adapter nothing is drawn and mLastPosition keeps its old value.
        if (mViewPager.getAdapter() == null || mViewPager.getAdapter().getCount() <= 0) {
            return;
        }
        int currentPosition = mViewPager.getCurrentItem();
        // Clears the previous page's views so that only one tree is shown.
        removeAllViews();
        onJsonView(mTreeStruct.get(currentPosition), mLoopJsonAry.get(currentPosition), this, currentPosition);
        mLastPosition = position;
    }

    public void setLoopJsonAry(List<JSONObject> loopJsonArys) {
        if (this.mLoopJsonAry == null) {
            this.mLoopJsonAry = new ArrayList<>();
        }
        this.mLoopJsonAry = loopJsonArys;
    }

    public void setVideoTagClick(OnVideoOsTagClickListener listener) {
        this.mListener = listener;
    }

    public void setTimeNode(TimeNode timeNode) {
        this.mTimeNode = timeNode;
    }

    public void setList(List<TreeStruct> struct) {
        if (this.mTreeStruct == null) {
            this.mTreeStruct = new ArrayList<>();
        }
        this.mTreeStruct = struct;
    }

    /**
     * Adds the view for one node to baseView, then recurses into its children. A constructor that
     * matches no case is ignored, children included. The constructor must not be null, because a
     * switch on a null String throws NullPointerException.
     */
    private void onJsonView(TreeStruct treeStruct, JSONObject loopJsonAry, FrameLayout baseView, int position) {
        String constructor = treeStruct.getConstructor();
        Attribute attribute = treeStruct.getAttribute();
        List<TreeStruct> children = treeStruct.getChildren();
        int childSize = 0;
        if (children != null) {
            childSize = children.size();
        }
        switch (constructor) {
            case "view": {
                RadiisFrameLayout layout = LocationTypeUtil.createView(mContext, attribute);
                // A null layout is skipped here, as it is for "upvotebutton".
                if (layout != null) {
                    LocationTypeUtil.setClickWithJson(mContext, layout, loopJsonAry, mTimeNode, treeStruct, mListener);
                    baseView.addView(layout);
                    for (int i = 0; i < childSize; i++) {
                        onJsonView(children.get(i), loopJsonAry, layout, position);
                    }
                }
            }
            break;
            case "label": {
                TextView textView = LocationTypeUtil.createTextView(mContext, attribute, false);
                LocationTypeUtil.setTextWithJson(mContext, textView, treeStruct, loopJsonAry);
                LocationTypeUtil.setClickWithJson(mContext, textView, loopJsonAry, mTimeNode, treeStruct, mListener);
                baseView.addView(textView);
            }
            break;

            case "button": {
                TextView button = LocationTypeUtil.createTextView(mContext, attribute, true);
                LocationTypeUtil.setTextWithJson(mContext, button, treeStruct, loopJsonAry);
                LocationTypeUtil.setClickWithJson(mContext, button, loopJsonAry, mTimeNode, treeStruct, mListener);
                baseView.addView(button);
            }
            break;
            // Adds no view of its own, so its children attach straight to the current parent.
            case "content": {
                for (int i = 0; i < childSize; i++) {
                    onJsonView(children.get(i), loopJsonAry, baseView, position);
                }
            }
            break;
            case "upvotebutton": {
                RadiisFrameLayout layout = LocationTypeUtil.createView(mContext, attribute);
                if (layout != null) {
                    LocationTypeUtil.setClickWithJson(mContext, layout, loopJsonAry, mTimeNode, treeStruct, mListener);
                    baseView.addView(layout);
                    for (int i = 0; i < childSize; i++) {
                        onJsonView(children.get(i), loopJsonAry, layout, position);
                    }
                }
            }
            break;
            case "upvoteContent":
                // The helper builds the container from the full JSON list and the given position,
                // while its children receive the pager's current item as their position.
                FrameLayout contentView = LocationTypeUtil.setUpvoteContent(mContext, iLocationModel, baseView, mLoopJsonAry, mTimeNode, attribute, position);
                baseView.addView(contentView);
                for (int i = 0; i < childSize; i++) {
                    onJsonView(children.get(i), loopJsonAry, contentView, mViewPager.getCurrentItem());
                }
                break;
            case "favoriteLabel": {
                boolean isContainTextSize;
                // Text size is left out only when the time node's tree node equals "BasicWiki";
                // each link in this chain must be non-null.
                isContainTextSize = !mTimeNode.getNode().getTree().getNode().equals("BasicWiki");
                TextView textView = LocationTypeUtil.createTextView(mContext, attribute, isContainTextSize);
                textView.setTag(100);
                LocationTypeUtil.setFavoriteLabel(iLocationModel, mContext, textView, mLoopJsonAry, mTimeNode, attribute, position);
                baseView.addView(textView);
            }
            break;
            case "imageView": {
                final RadiisImageView imageView = LocationTypeUtil.createImageView(mContext, attribute);
                // Images built from this layout are never drawn as selected.
                LocationTypeUtil.setImageWithJson(mContext, imageView, mTimeNode, treeStruct, loopJsonAry, false);
                LocationTypeUtil.setClickWithJson(mContext, imageView, loopJsonAry, mTimeNode, treeStruct, mListener);
                baseView.addView(imageView);
            }
            break;
            default:
                break;
        }
    }


}
