/*
 * Draws an indicator strip for a pager, rendering the trees for every JSON entry at once instead
 * of one page. The entry whose index equals mLastPosition is drawn as selected. setLoopJsonAry and
 * setList must be called before setViewPager, which renders straight away. Looping pagers get an
 * OnChangeListener whose body copies onPageSelected, and other pagers get this view as their
 * listener. "pageControl" nodes spread their children by page index, and tapping an "imageview"
 * moves the pager to that page.
 */
package cn.com.zalrivik.norvarex.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import cn.com.norvarex.common.widget.banner.AutoScrollViewPager;
import cn.com.norvarex.common.widget.banner.BaseViewPager;
import cn.com.norvarex.common.widget.banner.LoopViewPager;
import cn.com.zalrivik.norvarex.constuct.Attribute;
import cn.com.zalrivik.norvarex.constuct.TimeNode;
import cn.com.zalrivik.norvarex.listener.IPageIndicator;
import cn.com.zalrivik.norvarex.utils.LocationTypeUtil;
import cn.com.zalrivik.norvarex.widgets.RadiisFrameLayout;
import cn.com.zalrivik.norvarex.widgets.RadiisImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LoopViewIndicator extends FrameLayout implements IPageIndicator {

    private Context mContext;

    public LoopViewIndicator(Context context) {
        super(context);
        this.mContext = context;
    }

    private ViewPager mViewPager;

    @Override
    public void setViewPager(ViewPager viewPager) {
        int currentPosition = 0;
        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new IllegalStateException("you must initial the viewpager with adapter");
        }
        // Looping pagers report changes through OnChangeListener, and this body mirrors
        // onPageSelected below, so both must change together.
        if (viewPager instanceof LoopViewPager) {
            AutoScrollViewPager pager = (AutoScrollViewPager) viewPager;
            currentPosition = pager.getCurrentItem();
            pager.setOnChangeListener(new BaseViewPager.OnChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    if (mViewPager.getAdapter() == null || mViewPager.getAdapter().getCount() <= 0) {
                        return;
                    }
                    // Stored before drawing because onJsonView compares each index with it to mark
                    // the selected image.
                    mLastPosition = mViewPager.getCurrentItem();
                    int realCount = mLoopJsonAry.size();
                    // Positions up to and including the entry count redraw: with 3 entries,
                    // positions 0 to 3 rebuild and 4 leaves the views as they are.
                    if (position <= realCount) {
                        removeAllViews();
                        for (int i = 0; i < realCount; i++) {
                            onJsonView(mTreeStruct.get(i), mLoopJsonAry.get(i), LoopViewIndicator.this, i, realCount);
                        }
                    }
                }
            });
        } else {
            viewPager.setOnPageChangeListener(this);
        }
        this.mViewPager = viewPager;
        // The count comes from the JSON list, so mTreeStruct needs at least this many trees.
        int count = mLoopJsonAry.size();
        removeAllViews();
        for (int i = 0; i < count; i++) {
            onJsonView(mTreeStruct.get(i), mLoopJsonAry.get(i), this, i, count);
        }

        // This first draw used the old mLastPosition, which is -1 at the start so nothing is
        // selected. setCurrentItem goes through onPageSelected, which records the pager's current
        // item and redraws with it marked.
        setCurrentItem(currentPosition);

    }

    private int getRealCount() {
        return mViewPager == null ? 0 : mViewPager.getAdapter().getCount();
    }

    @Override
    public void setCurrentItem(int position) {
        onPageSelected(position);
    }

    /**
     * -1 matches no index, so no image is selected until a page is recorded.
     */
    private int mLastPosition = -1;

    @Override
    public void notifyDataSetChanged() {
        // Updates only the stored position when the adapter count and child count differ; the
        // strip is not redrawn.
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
        if (mViewPager.getAdapter() == null || mViewPager.getAdapter().getCount() <= 0) {
            return;
        }
        mLastPosition = mViewPager.getCurrentItem();
        int realCount = mLoopJsonAry.size();
        if (position <= realCount) {
            removeAllViews();
            for (int i = 0; i < realCount; i++) {
                onJsonView(mTreeStruct.get(i), mLoopJsonAry.get(i), LoopViewIndicator.this, i, realCount);
            }
        }

    }

    private List<JSONObject> mLoopJsonAry;
    private TimeNode mTimeNode;

    /**
     * Replaces the list reference and the time node together; the time node is passed to every
     * image helper call.
     */
    public void setLoopJsonAry(TimeNode timeNode, List<JSONObject> loopJsonArys) {
        if (this.mLoopJsonAry == null) {
            this.mLoopJsonAry = new ArrayList<>();
        }
        this.mLoopJsonAry = loopJsonArys;
        this.mTimeNode = timeNode;

    }

    private List<TreeStruct> mTreeStruct;

    /**
     * Appends rather than replaces: two calls with 3 trees each leave 6, and drawing reads only
     * the first entries up to the JSON list's size.
     */
    public void setList(List<TreeStruct> struct) {
        if (mTreeStruct == null) {
            mTreeStruct = new ArrayList<>();
        }
        mTreeStruct.addAll(struct);

    }

    /**
     * count is the number of pages and is used only to split pageControl widths.
     */
    private void onJsonView(TreeStruct treeStruct, JSONObject loopJsonAry, FrameLayout baseView, int position, int count) {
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
                baseView.addView(layout);
                for (int i = 0; i < childSize; i++) {
                    onJsonView(children.get(i), loopJsonAry, layout, position, count);
                }
            }
            break;
            // The lower-case "imageview" is the tappable, selectable marker, while the camel-case
            // "imageView" below is a static image that is never selected.
            case "imageview": {
                final RadiisImageView imageView = LocationTypeUtil.createImageView(mContext, attribute);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mViewPager != null) {
                            // position is the page index captured when the view was built, so each
                            // marker jumps to its own page.
                            mViewPager.setCurrentItem(position);
                        }
                    }
                });
                boolean selected = false;
                if (position == mLastPosition) {
                    selected = true;
                }
                LocationTypeUtil.setImageWithLoopJson(mContext, imageView, mTimeNode, treeStruct, loopJsonAry, selected);
                baseView.addView(imageView);
            }
            break;
            case "pageControl": {
                // each page gets an equal slice of the control's width
                int margin = Integer.valueOf(attribute.getRealWidth()) / count;
                for (int i = 0; i < childSize; i++) {
                    TreeStruct treeStruct1 = children.get(i);
                    Attribute attribute1 = treeStruct1.getAttribute();

                    // Writes into the child's shared Attribute, so the x value is overwritten on
                    // every draw and whichever page draws last leaves its offset there.
                    attribute1.setX(String.valueOf((margin * position)));
                    treeStruct1.setAttribute(attribute1);
                    // Children go directly into baseView, so a pageControl adds no container of
                    // its own.
                    onJsonView(treeStruct1, loopJsonAry, baseView, position, count);
                }
            }
            break;
            case "imageView": {
                final RadiisImageView imageView = LocationTypeUtil.createImageView(mContext, attribute);
                LocationTypeUtil.setImageWithLoopJson(mContext, imageView, mTimeNode, treeStruct, loopJsonAry, false);
                baseView.addView(imageView);
            }
            break;

            default:
                break;

        }
    }
}
