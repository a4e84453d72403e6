/*
 * Builds a shop panel from the time node's JSON tree; initView delegates to the base class, and
 * this class supplies the per-node builder. Each created widget is attached to its parent
 * container, gets click handling through LocationTypeUtil, and is passed to registerAnimation
 * after its children, if any, have been built. Besides the view, image, label and button kinds it
 * handles "content", which is built like "view", and "flexibleview", whose size and position are
 * computed here from the node's attribute rather than by LocationTypeUtil.createView.
 */
package cn.com.zalrivik.norvarex.views;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.zalrivik.norvarex.base.FitWindowView;
import cn.com.zalrivik.norvarex.constuct.Attribute;
import cn.com.zalrivik.norvarex.constuct.TimeNode;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.utils.LocationTypeUtil;
import cn.com.zalrivik.norvarex.widgets.RadiisFrameLayout;
import cn.com.zalrivik.norvarex.widgets.RadiisImageView;

import java.util.List;

public class EasyShopWindow extends FitWindowView {

    /**
     * Node kind built exactly like "view".
     */
    private static final String NODE_TYPE_CONTENT_VIEW = "content";
    /**
     * Node kind laid out in this class: a fixed or wrap-content size, anchored by location type
     * with margins.
     */
    private static final String NODE_TYPE_FLEXIBLE_VIEW = "flexibleview";

    public EasyShopWindow(Context context) {
        super(context);
    }

    @Override
    public void initView(TimeNode timeNode, OnVideoOsTagClickListener tagClickListener) {
        super.initView(timeNode, tagClickListener);
    }

    @Override
    public void onJsonWindowView(TreeStruct treeStruct, FrameLayout windowLayout, OnVideoOsTagClickListener listener) {
        String constructor = treeStruct.getConstructor();
        Attribute attribute = treeStruct.getAttribute();
        List<TreeStruct> treeStructs = treeStruct.getChildren();
        int childrenCount = treeStructs != null ? treeStructs.size() : 0;
        switch (constructor) {
            case "view":
                RadiisFrameLayout parentView = LocationTypeUtil.createView(mContext, attribute);
                // A null container ends only this call, so its children and its animation are
                // skipped while the caller goes on with the siblings.
                if (null == parentView) {
                    return;
                }
                windowLayout.addView(parentView);
                LocationTypeUtil.setClick(mContext, parentView, mTimeNode, treeStruct, listener);
                for (int i = 0; i < childrenCount; i++) {
                    onJsonWindowView(treeStructs.get(i), parentView, listener);
                }
                // Registered after the children are added, so the container already holds its
                // subtree.
                registerAnimation(attribute, parentView);
                break;
            case "imageview":
                RadiisImageView bigImage = LocationTypeUtil.createImageView(mContext, attribute);
                LocationTypeUtil.setImage(mContext, bigImage, mTimeNode, treeStruct);
                LocationTypeUtil.setClick(mContext, bigImage, mTimeNode, treeStruct, listener);
                windowLayout.addView(bigImage);
                registerAnimation(attribute, bigImage);
                break;
            case "imageView":
                RadiisImageView newBigImage = LocationTypeUtil.createImageView(mContext, attribute);
                LocationTypeUtil.setImage(mContext, newBigImage, mTimeNode, treeStruct);
                LocationTypeUtil.setClick(mContext, newBigImage, mTimeNode, treeStruct, listener);
                windowLayout.addView(newBigImage);
                registerAnimation(attribute, newBigImage);
                break;
            case "label":
                // Uses the overload that takes the time node and tree node with a null attribute,
                // and no setText call follows, unlike the button case.
                TextView labelText = LocationTypeUtil.createTextView(mContext, null, mTimeNode, treeStruct, false);
                LocationTypeUtil.setClick(mContext, labelText, mTimeNode, treeStruct, listener);
                windowLayout.addView(labelText);
                registerAnimation(attribute, labelText);
                break;
            case NODE_TYPE_FLEXIBLE_VIEW:
                RadiisFrameLayout flexibleView = new RadiisFrameLayout(mContext);
                // Sizes arrive as decimal text and are cut to whole numbers, so "120.7" gives 120;
                // text that is not a number throws NumberFormatException.
                int realWidth = (int) Float.parseFloat(attribute.getRealWidth());
                int realHeight = (int) Float.parseFloat(attribute.getRealHight());
                // Integer.valueOf accepts only whole-number text, so "12.5" throws
                // NumberFormatException here.
                int localX = Integer.valueOf(attribute.getX());
                int localY = Integer.valueOf(attribute.getY());
                // The radii come from the truncated size and are passed to both setRadii and
                // setBackground.
                float[] radii = LocationTypeUtil.setRadiis(attribute, realWidth, realHeight);
                flexibleView.setRadii(radii);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                String flexibleForbiddenConfig = attribute.getFlexibleForbiddenConfig();
                // Only "0" fixes the size to the real width and height; "1", "2" and any other
                // value wrap content. A null config throws NullPointerException in the String
                // switch.
                switch (flexibleForbiddenConfig) {
                    case "0":
                        layoutParams.width = realWidth;
                        layoutParams.height = realHeight;
                        break;
                    case "1":
                        layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
                        layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                        break;
                    case "2":
                        layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
                        layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                        break;
                    default:
                        layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
                        layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                        break;
                }
                // Picks the anchoring corner or edge; x becomes the left or right margin and y the
                // top or bottom margin to match. For example, "2" with x=10 and y=20 pins the view
                // bottom-right, 10 from the right edge and 20 from the bottom. Unknown values fall
                // back to the top-left layout of "0".
                String padding = attribute.getLocationType();
                switch (padding) {
                    case "0":
                        layoutParams.gravity = Gravity.START | Gravity.TOP;
                        layoutParams.leftMargin = localX;
                        layoutParams.topMargin = localY;
                        break;
                    case "1":
                        layoutParams.gravity = Gravity.END | Gravity.TOP;
                        layoutParams.rightMargin = localX;
                        layoutParams.topMargin = localY;
                        break;
                    case "2":
                        layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
                        layoutParams.rightMargin = localX;
                        layoutParams.bottomMargin = localY;
                        break;
                    case "3":
                        layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
                        layoutParams.leftMargin = localX;
                        layoutParams.bottomMargin = localY;
                        break;
                    case "4":
                        // Centred on both axes, then shifted by the left and top margins.
                        layoutParams.gravity = Gravity.CENTER;
                        layoutParams.leftMargin = localX;
                        layoutParams.topMargin = localY;
                        break;
                    case "5":
                        layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                        layoutParams.leftMargin = localX;
                        layoutParams.topMargin = localY;
                        break;
                    case "6":
                        layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                        layoutParams.rightMargin = localX;
                        layoutParams.topMargin = localY;
                        break;
                    case "7":
                        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                        layoutParams.leftMargin = localX;
                        layoutParams.topMargin = localY;
                        break;
                    case "8":
                        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                        layoutParams.leftMargin = localX;
                        layoutParams.bottomMargin = localY;
                        break;
                    default:
                        layoutParams.gravity = Gravity.START | Gravity.TOP;
                        layoutParams.leftMargin = localX;
                        layoutParams.topMargin = localY;
                        break;
                }
                // Set before addView, so the parent keeps these params instead of generating its
                // defaults.
                flexibleView.setLayoutParams(layoutParams);
                flexibleView.setGradient(mContext, attribute);
                LocationTypeUtil.setBackground(mContext, flexibleView, radii, attribute, false);
                windowLayout.addView(flexibleView);
                LocationTypeUtil.setClick(mContext, flexibleView, mTimeNode, treeStruct, listener);
                for (int i = 0; i < childrenCount; i++) {
                    onJsonWindowView(treeStructs.get(i), flexibleView, listener);
                }
                registerAnimation(attribute, flexibleView);
                break;
            case NODE_TYPE_CONTENT_VIEW:
                RadiisFrameLayout contentView = LocationTypeUtil.createView(mContext, attribute);
                if (null == contentView) {
                    return;
                }
                windowLayout.addView(contentView);
                LocationTypeUtil.setClick(mContext, contentView, mTimeNode, treeStruct, listener);
                for (int i = 0; i < childrenCount; i++) {
                    onJsonWindowView(treeStructs.get(i), contentView, listener);
                }
                registerAnimation(attribute, contentView);
                break;
            case "button":
                // Unlike labels, buttons get their text through setText from the attribute.
                TextView buttonText = LocationTypeUtil.createTextView(mContext, attribute, true);
                LocationTypeUtil.setText(mContext, buttonText, mTimeNode, attribute);
                LocationTypeUtil.setClick(mContext, buttonText, mTimeNode, treeStruct, listener);
                windowLayout.addView(buttonText);
                registerAnimation(attribute, buttonText);
                break;
        }
    }
}
