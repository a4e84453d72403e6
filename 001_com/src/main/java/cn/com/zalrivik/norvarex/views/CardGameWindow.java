/*
 * Builds an Android view hierarchy from the time node's JSON tree. initView prepares the root tree
 * node with the window size, then onJsonWindowView walks it recursively, creating one widget per
 * node through LocationTypeUtil and attaching each widget to the container built for its parent.
 * Every created widget gets the node's click handling wired to the same listener. The finished
 * tree sits in one full-size FrameLayout added to this window.
 */
package cn.com.zalrivik.norvarex.views;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.norvarex.common.utils.NorvarexLog;
import cn.com.zalrivik.norvarex.base.FitWindowView;
import cn.com.zalrivik.norvarex.constuct.Attribute;
import cn.com.zalrivik.norvarex.constuct.TimeNode;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.utils.LocationTypeUtil;
import cn.com.zalrivik.norvarex.widgets.CardGameView;
import cn.com.zalrivik.norvarex.widgets.RadiisFrameLayout;
import cn.com.zalrivik.norvarex.widgets.RadiisImageView;

import java.util.List;

public class CardGameWindow extends FitWindowView {

    public CardGameWindow(Context context) {
        super(context);
    }

    @Override
    public void initView(TimeNode timeNode, OnVideoOsTagClickListener listener) {
        // Stored before building because onJsonWindowView reads mTimeNode for every image, text
        // and click setup.
        this.mTimeNode = timeNode;
        // Built detached and filled by the walk, then added once at the end with MATCH_PARENT so
        // it fills the window.
        FrameLayout frameLayout = new FrameLayout(mContext);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        NorvarexLog.i("========类型=====1111==");
        // Runs on the same root node, with the window width and height, before any widget is
        // created from it.
        initJsonTreeInvoke(mTimeNode, mTimeNode.getNode().getTree().getTreeStruct(), mWindowWidth, mWindowHeight);
        NorvarexLog.i("========类型=====2222==");
        onJsonWindowView(mTimeNode.getNode().getTree().getTreeStruct(), frameLayout, listener);
        NorvarexLog.i("========类型=====3333==");
        addView(frameLayout, layoutParams);
    }

    @Override
    public void onJsonWindowView(TreeStruct treeStruct, FrameLayout windowLayout, OnVideoOsTagClickListener listener) {
        String constructor = treeStruct.getConstructor();
        Attribute attribute = treeStruct.getAttribute();
        List<TreeStruct> treeStructs = treeStruct.getChildren();
        // A node without a child list counts as having none, so the loops below do nothing for
        // leaf nodes.
        int childrenCount = treeStructs != null ? treeStructs.size() : 0;
        NorvarexLog.i("========类型=======" + constructor + "======宽====" + attribute.getRealWidth() + "========高===" + attribute.getRealHight());
        switch (constructor) {
            case "view":
                RadiisFrameLayout parentView = LocationTypeUtil.createView(mContext, attribute);
                // Returning ends only this call, so this node's subtree is skipped while the
                // caller's loop goes on with the next sibling.
                if (parentView == null) {
                    return;
                }
                // The container is added before its children are walked, so each child is appended
                // inside a view that is already in the tree.
                windowLayout.addView(parentView);
                LocationTypeUtil.setClick(mContext, parentView, mTimeNode, treeStruct, listener);
                for (int i = 0; i < childrenCount; i++) {
                    onJsonWindowView(treeStructs.get(i), parentView, listener);
                }
                break;
            // Both spellings, "imageview" and "imageView", build the same image widget.
            case "imageview":
                RadiisImageView bigImage = LocationTypeUtil.createImageView(mContext, attribute);
                LocationTypeUtil.setImage(mContext, bigImage, mTimeNode, treeStruct);
                LocationTypeUtil.setClick(mContext, bigImage, mTimeNode, treeStruct, listener);
                windowLayout.addView(bigImage);
                break;
            case "imageView":
                RadiisImageView newBigImage = LocationTypeUtil.createImageView(mContext, attribute);
                LocationTypeUtil.setImage(mContext, newBigImage, mTimeNode, treeStruct);
                LocationTypeUtil.setClick(mContext, newBigImage, mTimeNode, treeStruct, listener);
                windowLayout.addView(newBigImage);
                break;
            case "label":
                TextView labelText = LocationTypeUtil.createTextView(mContext, attribute, false);
                LocationTypeUtil.setText(mContext, labelText, mTimeNode, attribute);
                LocationTypeUtil.setClick(mContext, labelText, mTimeNode, treeStruct, listener);
                windowLayout.addView(labelText);
                break;
            case "cardgameview":
                // The card view's own method receives the whole node, so this method does not walk
                // that node's children.
                CardGameView cardGameView = new CardGameView(mContext);
                cardGameView.onJsonTreeCardListView(mTimeNode, treeStruct, cardGameView, listener, null, 0);
                LocationTypeUtil.setClick(mContext, cardGameView, mTimeNode, treeStruct, listener);
                windowLayout.addView(cardGameView);
                break;
        }
    }

}
