/*
 * Builds an auto-scrolling carousel from a tree of layout nodes and the JSON data of a time node.
 * onJsonTreeLoopView is first called with the loopview root node. For each JSON object in the
 * array named by the root's loop key, it recurses into the children. A scrollContent, pageControl
 * or content child adds itself to one of this instance's lists, and the first pageControl or
 * content child also creates the indicator or content view. After the recursion, the root call
 * hands the collected lists and JSON objects to the pager adapter, indicator and content view.
 * Auto-scroll starts at construction and stops on detach, where the stored loop state is also
 * cleared.
 */
package cn.com.zalrivik.norvarex.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.com.norvarex.common.widget.banner.AutoScrollViewPager;
import cn.com.zalrivik.norvarex.adapter.LoopViewAdapter;
import cn.com.zalrivik.norvarex.constuct.Attribute;
import cn.com.zalrivik.norvarex.constuct.TimeNode;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.model.ILocationModel;
import cn.com.zalrivik.norvarex.utils.LocationTypeUtil;
import cn.com.zalrivik.norvarex.utils.PreferenceUtils;
import cn.com.zalrivik.norvarex.views.LoopContent;
import cn.com.zalrivik.norvarex.views.LoopViewIndicator;
import cn.com.zalrivik.norvarex.views.TreeStruct;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoopView extends FrameLayout {

    private Context mContext;
    private static final String NODE_TYPE_SCROLLCONTROL = "scrollContent";
    private static final String NODE_TYPE_PAGECONTROL = "pageControl";
    private static final String NODE_TYPE_CONTENT = "content";
    private static final String NODE_TYPE_LOOPVIEW = "loopview";

    /**
     * Filled during recursion with one entry per child node per JSON item, so a child appears once
     * for every object in the loop array; for example, two items and one scrollContent child give
     * two entries here.
     */
    private List<TreeStruct> mAdapterTreeStruct = new ArrayList<>();
    private List<JSONObject> mAdapterJsonAry = new ArrayList<>();
    private List<TreeStruct> mIndicatorJsonAry = new ArrayList<>();
    private List<TreeStruct> mContentTreeStruct = new ArrayList<>();
    private LoopViewIndicator mIndicator;
    private LoopContent mContentView;
    private AutoScrollViewPager mViewPager;
    /**
     * Null when built with the one-argument constructor; passed on to the adapter and the content
     * view.
     */
    private ILocationModel model;


    public LoopView(Context context) {
        super(context);
        initView(context);
    }

    public LoopView(Context context, ILocationModel model) {
        super(context);
        this.model = model;
        initView(context);

    }

    private LoopViewAdapter mAdapter;

    private void initView(Context context) {
        mContext = context;
        // Reset the loop count states
        PreferenceUtils.reseLoopCountState(mContext, "videoosloopstat");
        PreferenceUtils.reseLoopCountState(mContext, "videoosLoopAdapter");
        mViewPager = new AutoScrollViewPager(mContext);
        mViewPager.startAutoScroll();// default autoplay

        // The adapter starts with no list; setList and setLoopJsonAry fill it once the loopview
        // node has been processed.
        mAdapter = new LoopViewAdapter(mContext, null, mViewPager);
    }


    /**
     * Stops the pager's timer so it does not keep scrolling after the view leaves the window, then
     * clears the stored loop state.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(mViewPager!=null){
            mViewPager.stopAutoScroll();
        }
        if(mContext!=null)
            /**清除数据**/
            PreferenceUtils.resetLoopState(mContext);
    }

    /**
     * Calls itself for the children with the same layouts and listener, and those calls only add
     * to this instance's lists and child views; nothing is ever cleared, so repeated calls keep
     * appending.
     */
    public void onJsonTreeLoopView(final TimeNode time,
                                          TreeStruct treeStruct,
                                          FrameLayout fatherLayout,
                                          final FrameLayout mRelativeLayout,
                                          final OnVideoOsTagClickListener onVideoOsTagClickListener) {
        String constructor = treeStruct.getConstructor();
        Attribute localLoopAttribute = treeStruct.getAttribute();
        List<TreeStruct> childNodes = treeStruct.getChildren();
        int count = 0;
        if (childNodes != null) {
            count = childNodes.size();
        }

        // Size and position are parsed for every node, whatever its type: width and height may be
        // decimal strings and are truncated, so "120.7" gives 120, while x and y must be integer
        // strings or Integer.valueOf throws NumberFormatException.
        String strWidth = localLoopAttribute.getRealWidth();
        int loop_Iwidth = (int) Float.parseFloat(strWidth);
        String strHight = localLoopAttribute.getRealHight();
        int loop_Iheight = (int) Float.parseFloat(strHight);
        String loop_gravity = localLoopAttribute.getGravity();
        String xloop_Istr = localLoopAttribute.getX();
        int loop_leftMargin = Integer.valueOf(xloop_Istr);
        String loop_Y_Istr = localLoopAttribute.getY();
        int loop_top_Margin = Integer.valueOf(loop_Y_Istr);
        float[] loop_radius = LocationTypeUtil.setRadiis(localLoopAttribute, loop_Iwidth, loop_Iheight);
        String backColor = localLoopAttribute.getBackgroundColor();
        switch (constructor) {
            case NODE_TYPE_LOOPVIEW:
                // The LoopView itself takes the node's layout params, but the pager is added to
                // mRelativeLayout; the indicator and content view are added to this view instead.
                LocationTypeUtil.createParams(mContext, this, localLoopAttribute);
                mRelativeLayout.addView(mViewPager);
                String loopKey = localLoopAttribute.getLoopViewKey();
                if (!TextUtils.isEmpty(loopKey)) {
                    JSONArray loopArray = time.getNode().getFlowNode().getNodeData().optJSONArray(loopKey);
                    // With no array under the key, size stays 1, so the single-page branch below
                    // still runs and the loop adds nothing because objectChild is null.
                    int size = 1;
                    if (loopArray != null) {
                        size = loopArray.length();
                    }
                    if(size==1){
                        mViewPager.stopAutoScroll();
                        // Returning true consumes every touch, so a single page cannot be swiped.
                        mViewPager.setOnTouchListener(new OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return true;//mViewPager Intercept touch events
                            }
                        });
                    }

                    for (int i = 0; i < size; i++) {
                        JSONObject objectChild = loopArray != null ? loopArray.optJSONObject(i) : null;
                        if (objectChild != null) {
                            mAdapterJsonAry.add(objectChild);
                            for (int j = 0; j < count; j++) {
                                TreeStruct innerNode = childNodes.get(j);
                                onJsonTreeLoopView(time, innerNode, fatherLayout, mRelativeLayout, onVideoOsTagClickListener);
                            }
                        }
                    }
                }
                // The loop time is in seconds: "3" becomes a 3000 ms interval, and a non-numeric
                // value throws NumberFormatException.
                String loopTime = localLoopAttribute.getLoopTime();
                if (!TextUtils.isEmpty(loopTime)) {
                    // Set the time difference,Scrolling time
                    mViewPager.setInterval(Long.valueOf(loopTime) * 1000);
                }
                mAdapter.setVideoTagClick(onVideoOsTagClickListener);
                // These calls come after the recursion above, so the adapter, indicator and
                // content view receive the fully collected lists.
                mAdapter.setList(mAdapterTreeStruct);
                mAdapter.setLoopJsonAry(mAdapterJsonAry,time,model);
                mViewPager.setAdapter(mAdapter);
                if (mIndicator != null) {
                    // The indicator is wired up unless the tree node is named BasicWiki and at
                    // most one pageControl entry was collected; in that case it stays in the view
                    // but gets no list or pager.
                    if (!(TextUtils.equals("BasicWiki", time.getNode().getTree().getNode())&&mIndicatorJsonAry.size()<=1)){
                        mIndicator.setList(mIndicatorJsonAry);
                        mIndicator.setLoopJsonAry(time,mAdapterJsonAry);
                        mIndicator.setViewPager(mViewPager);
                    }

                }
                if (mContentView != null) {
                    mContentView.setLoopJsonAry(mAdapterJsonAry);
                    mContentView.setTimeNode(time);
                    mContentView.setVideoTagClick(onVideoOsTagClickListener);
                    mContentView.setList(mContentTreeStruct);
                    mContentView.setViewPager(mViewPager);
                }
                break;
            case NODE_TYPE_SCROLLCONTROL:
                // Page templates for the adapter, added once per JSON item by the recursion.
                mAdapterTreeStruct.add(treeStruct);
                break;
            case NODE_TYPE_PAGECONTROL:
                mIndicatorJsonAry.add(treeStruct);
                // Only the first pageControl node creates and positions the indicator; later ones
                // only add entries to the list.
                if (mIndicator == null) {
                    mIndicator = new LoopViewIndicator(mContext);
                    LocationTypeUtil.createParams(mContext, mIndicator, localLoopAttribute);
                    addView(mIndicator);
                }
                break;
            case NODE_TYPE_CONTENT:
                mContentTreeStruct.add(treeStruct);
                // As with the indicator, only the first content node builds the view, using that
                // node's size, margins, corner radii, background and gravity; for example, x "10"
                // and y "20" give left and top margins of 10 and 20.
                if (mContentView == null) {
                    mContentView = new LoopContent(mContext,model);
                    FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    contentParams.width = loop_Iwidth;
                    contentParams.height = loop_Iheight;
                    contentParams.leftMargin = loop_leftMargin;
                    contentParams.topMargin = loop_top_Margin;
                    LocationTypeUtil.setBackground(mContext, mContentView, loop_radius, localLoopAttribute, false);
                    LocationTypeUtil.setGravity(loop_gravity, contentParams);
                    addView(mContentView, contentParams);
                }
                break;
        }
    }


}
