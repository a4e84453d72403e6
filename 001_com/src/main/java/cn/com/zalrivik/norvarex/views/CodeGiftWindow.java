/*
 * Builds a gift-code panel from the time node's JSON tree and also sets up one CopyView that is
 * shared across the walk. initView creates the CopyView, prepares the root node with the window
 * size and walks the tree. The node whose id is "sideview" hands its attribute to the CopyView.
 * Each "button" node is registered with the CopyView and gets a click handler that works with the
 * CopyView and this window, in place of the plain setClick. Some views are tagged with fixed
 * integers so they can be found by tag.
 */
package cn.com.zalrivik.norvarex.views;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.zalrivik.norvarex.base.FitWindowView;
import cn.com.zalrivik.norvarex.constuct.Attribute;
import cn.com.zalrivik.norvarex.constuct.TimeNode;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.utils.LocationTypeUtil;
import cn.com.zalrivik.norvarex.widgets.CopyView;
import cn.com.zalrivik.norvarex.widgets.RadiisFrameLayout;
import cn.com.zalrivik.norvarex.widgets.RadiisImageView;

import java.util.List;

public class CodeGiftWindow extends FitWindowView {

    /**
     * Created in initView before the walk, because the "sideview" and "button" cases call it;
     * walking the tree without it would throw a NullPointerException.
     */
    protected CopyView copyView;
    public CodeGiftWindow(Context context) {
        super(context);
    }

    @Override
    public void initView(TimeNode timeNode, OnVideoOsTagClickListener tagClickListener) {
        this.mTimeNode = timeNode;
        copyView = new CopyView(mContext);
        copyView.setTag(400);
        FrameLayout frameLayout = new FrameLayout(mContext);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Runs on the root node with the window size before any widget is created from it.
        initJsonTreeInvoke(mTimeNode, mTimeNode.getNode().getTree().getTreeStruct(), mWindowWidth, mWindowHeight);
        onJsonWindowView(mTimeNode.getNode().getTree().getTreeStruct(), frameLayout, tagClickListener);
        addView(frameLayout, layoutParams);
    }

    @Override
    public void onJsonWindowView(TreeStruct treeStruct, FrameLayout windowLayout, OnVideoOsTagClickListener tagClickListener) {
        String constructor = treeStruct.getConstructor();
        Attribute attribute = treeStruct.getAttribute();
        List<TreeStruct> treeStructs = treeStruct.getChildren();
        int childrenCount = treeStructs != null ? treeStructs.size() : 0;
        switch (constructor) {
            case "view":
                RadiisFrameLayout parentView = LocationTypeUtil.createView(mContext, attribute);
                LocationTypeUtil.setClick(mContext, parentView, mTimeNode, treeStruct, tagClickListener);
                windowLayout.addView(parentView);
                String id = attribute.get_id();
                // Only an id equal to "sideview" sets tag 300 and the shadow attribute; an empty
                // or different id leaves the view untagged.
                if (!TextUtils.isEmpty(id)) {
                    if ("sideview".equals(id)) {
                        parentView.setTag(300);
                        copyView.setShadowAttribute(attribute);
                    }
                }
                for (int i = 0; i < childrenCount; i++) {
                    onJsonWindowView(treeStructs.get(i), parentView, tagClickListener);
                }
                break;
            case "imageview":
                RadiisImageView bigImage = LocationTypeUtil.createImageView(mContext, attribute);
                LocationTypeUtil.setImage(mContext, bigImage, mTimeNode, treeStruct);
                LocationTypeUtil.setClick(mContext, bigImage, mTimeNode, treeStruct, tagClickListener);
                windowLayout.addView(bigImage);
                break;
            case "imageView":
                RadiisImageView newBigImage = LocationTypeUtil.createImageView(mContext, attribute);
                LocationTypeUtil.setImage(mContext, newBigImage, mTimeNode, treeStruct);
                LocationTypeUtil.setClick(mContext, newBigImage, mTimeNode, treeStruct, tagClickListener);
                windowLayout.addView(newBigImage);
                break;
            case "label":
                TextView labelText = LocationTypeUtil.createTextView(mContext, attribute, false);
                LocationTypeUtil.setText(mContext, labelText, mTimeNode, attribute);
                String titleKey = attribute.getTitleKey();
                // A label whose title key is "code" gets tag 200, and any other label stays
                // untagged; calling equals on the literal also copes with a null key.
                if ("code".equals(titleKey)) {
                    labelText.setTag(200);
                }
                LocationTypeUtil.setClick(mContext, labelText, mTimeNode, treeStruct, tagClickListener);
                windowLayout.addView(labelText);
                break;
            // Buttons use setClickWithCopy in place of setClick, passing the shared CopyView and
            // this window.
            case "button":
                TextView buttonText = LocationTypeUtil.createTextView(mContext, attribute, true);
                LocationTypeUtil.setText(mContext, buttonText, mTimeNode, attribute);
                windowLayout.addView(buttonText);
                // Registered after the button is attached to its parent and before its click
                // handler is wired.
                copyView.setCopyView(buttonText, attribute);
                LocationTypeUtil.setClickWithCopy(buttonText, copyView, this, mTimeNode, attribute, tagClickListener);
                break;
        }
    }
}
