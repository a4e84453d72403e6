/*
 * Turns a TimeNode's template tree into Android views inside a full-size FrameLayout. initView
 * runs layoutNode over the tree with the parent's size. onJsonWindowView then walks the tree depth
 * first, creating an image, container or loop view for each node and attaching it to the view
 * built for its parent.
 */
package cn.com.zalrivik.norvarex.views;

import android.content.Context;
import android.widget.FrameLayout;

import cn.com.zalrivik.norvarex.base.FitWindowView;
import cn.com.zalrivik.norvarex.constuct.Attribute;
import cn.com.zalrivik.norvarex.constuct.TimeNode;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.utils.LocationTypeUtil;
import cn.com.zalrivik.norvarex.widgets.LoopView;
import cn.com.zalrivik.norvarex.widgets.RadiisFrameLayout;
import cn.com.zalrivik.norvarex.widgets.RadiisImageView;

import java.util.List;

public class BasicMixWindow extends FitWindowView {

    public BasicMixWindow(Context context) {
        super(context);
    }

    /**
     * timeNode is stored before the build because onJsonWindowView and the LocationTypeUtil
     * helpers it calls read the field rather than a parameter.
     */
    @Override
    public void initView(TimeNode timeNode, OnVideoOsTagClickListener listener) {
        this.timeNode = timeNode;
        FrameLayout frameLayout = new FrameLayout(mContext);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutNode(this.timeNode, this.timeNode.getNode().getTree().getTreeStruct(), this.parentWidth, this.parentHeight);
        onJsonWindowView(this.timeNode.getNode().getTree().getTreeStruct(), frameLayout, listener);
        this.addView(frameLayout, layoutParams);
    }

    /**
     * Node types other than the three handled are skipped together with their whole subtree. The
     * constructor string must be non-null, since a switch on a null String throws
     * NullPointerException.
     */
    @Override
    public void onJsonWindowView(TreeStruct treeStruct, FrameLayout parentView, OnVideoOsTagClickListener listener) {
        String type = treeStruct.getConstructor();
        Attribute attribute = treeStruct.getAttribute();
        List<TreeStruct> treeStructList = treeStruct.getChildren();
        int count = 0;
        if (treeStructList != null) {
            count = treeStructList.size();
        }
        switch (type) {
            case "imageview":
            case "imageView":
                RadiisImageView imageView = LocationTypeUtil.createImageView(mContext, attribute);
                LocationTypeUtil.setImage(mContext, imageView, timeNode, treeStruct);
                LocationTypeUtil.setClick(mContext, imageView, timeNode, treeStruct, listener);
                parentView.addView(imageView);
                break;
            case "view":
                // Children are built only when createView returns a view. Each container is
                // attached before its children, which are added into it in list order.
                RadiisFrameLayout frameLayout = LocationTypeUtil.createView(mContext, attribute);
                if (frameLayout != null) {
                    parentView.addView(frameLayout);
                    LocationTypeUtil.setClick(mContext, frameLayout, timeNode, treeStruct, listener);
                    for (int i = 0; i < count; i++) {
                        onJsonWindowView(treeStructList.get(i), frameLayout, listener);
                    }
                }
                break;
            case "loopview":
                // A loop view gets the node itself and this window, and builds its own content
                // from them rather than through this recursion.
                LoopView loopView = new LoopView(mContext, locationModel);
                loopView.onJsonTreeLoopView(this.timeNode, treeStruct, this, loopView, listener);
                parentView.addView(loopView);
                break;
        }
    }
}
