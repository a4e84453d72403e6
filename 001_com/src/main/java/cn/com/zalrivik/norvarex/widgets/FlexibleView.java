/*
 * Turns one node of a TreeStruct layout tree into Android views, attaches them to a given
 * FrameLayout and recurses into the node's children. A "flexibleview" node sizes, places and
 * decorates this instance and builds its children inside it. A "content" node adds a
 * RadiisFrameLayout that fills its parent and builds its children inside that. A "label" node adds
 * one TextView. Every recursive call runs on this same instance and shares one TimeNode, through
 * which a "fitSizeView" label passes size offsets to a later "changeView" label, so sibling order
 * in the children list matters.
 */
package cn.com.zalrivik.norvarex.widgets;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.zalrivik.norvarex.constuct.Attribute;
import cn.com.zalrivik.norvarex.constuct.TimeNode;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.utils.LocationTypeUtil;
import cn.com.zalrivik.norvarex.views.TreeStruct;

import java.util.List;

import org.json.JSONObject;

/**
 * Holds the size mode and sizes from the last "flexibleview" node it handled; the rest of the
 * layout state lives in the views it creates and in the TimeNode passed in.
 */
public class FlexibleView extends RadiisFrameLayout {


    /**
     * Label _id that moves the label by the offsets a fitSizeView label stored in the TimeNode.
     */
    private static final String TAG_CHANGE_VIEW = "changeView";

    /**
     * Label _id that makes the label wrap its text and records how much smaller than its declared
     * size it measured.
     */
    private static final String TAG_FIT_SIZE_VIEW = "fitSizeView";

    /**
     * Size mode from flexibleForbiddenConfig: 0 for fixed size, 1 or 2 for wrap content, and -1
     * for any other value.
     */
    private int mFlexibleSize;
    /**
     * Real size divided by the width and height attributes, set only in the flexibleview branch.
     */
    private int mWidthParent, mHightParent;
    /**
     * Real width of the flexibleview node, truncated to int; it also feeds the corner radii.
     */
    private int mWidthFlexible;
    private int mHightFlexible;
    /**
     * Kept to create the child views and to pass to the LocationTypeUtil helpers.
     */
    private Context mContext;

    public FlexibleView(Context context) {
        super(context);
        this.mContext = context;
    }


    /**
     * Builds views for treeStruct and adds them to frameLayout. jsonObject picks where label text
     * comes from, and timeNode goes to the text, image and click helpers. A null constructor makes
     * the String switch throw NullPointerException. An unknown constructor adds nothing and skips
     * the children.
     */
    public void onJsonTreeView(FrameLayout frameLayout, JSONObject jsonObject, TimeNode timeNode, TreeStruct treeStruct, OnVideoOsTagClickListener onVideoOsTagClickListener) {
        String constructor = treeStruct.getConstructor();
        Attribute attribute = treeStruct.getAttribute();
        List<TreeStruct> arrList = treeStruct.getChildren();
        // A null children list counts as empty, so no recursion happens.
        int childCount = 0;
        if (arrList != null) {
            childCount = arrList.size();
        }
        switch (constructor) {
            case "flexibleview": {
                FrameLayout.LayoutParams layoutParams = null;
                int x = 0;
                int y = 0;
                String flexibleForbiddenConfig = attribute.getFlexibleForbiddenConfig();
                // Starts as wrap content; the config switch below decides the final size.
                layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

                // Sizes are parsed as floats and truncated, so "120.7" becomes 120. x and y go
                // through Integer.valueOf, so they must be whole-number strings or a
                // NumberFormatException is thrown.
                mWidthFlexible = (int) Float.parseFloat(attribute.getRealWidth());
                mHightFlexible = (int) Float.parseFloat(attribute.getRealHight());
                x = Integer.valueOf(attribute.getX());
                y = Integer.valueOf(attribute.getY());
                // Only "0" fixes the size to the real width and height. Every other value leaves
                // the view wrapping its content and differs only in the recorded mode.
                switch (flexibleForbiddenConfig) {
                    case "0":
                        //宽高固定
                        mFlexibleSize = 0;
                        layoutParams.width = mWidthFlexible;
                        layoutParams.height = mHightFlexible;
                        break;
                    case "1":
                        //宽度可变
                        mFlexibleSize = 1;
                        layoutParams.width = LayoutParams.WRAP_CONTENT;
                        layoutParams.height = LayoutParams.WRAP_CONTENT;
                        break;
                    case "2":
                        //高度可变
                        mFlexibleSize = 2;
                        layoutParams.width = LayoutParams.WRAP_CONTENT;
                        layoutParams.height = LayoutParams.WRAP_CONTENT;
                        break;
                    default:
                        mFlexibleSize = -1;
                        layoutParams.width = LayoutParams.WRAP_CONTENT;
                        layoutParams.height = LayoutParams.WRAP_CONTENT;
                        break;
                }

                // Divides the real size by the width and height attributes, so 300 / 0.5 gives
                // 600. A zero attribute gives Infinity, which the int cast turns into
                // Integer.MAX_VALUE.
                mWidthParent = (int) (mWidthFlexible / Float.valueOf(attribute.getWidth()));
                mHightParent = (int) (mHightFlexible / Float.valueOf(attribute.getHeight()));
                // The location type picks the anchor corner or edge. x goes into the right margin
                // for end gravities and the left margin otherwise; y goes into the bottom margin
                // for bottom gravities and the top margin otherwise. For example "2" with x=10 and
                // y=20 gives END|BOTTOM, rightMargin 10 and bottomMargin 20. Unknown values fall
                // back to the "0" top-start placement.
                switch (attribute.getLocationType()) {
                    case "0":
                        layoutParams.gravity = Gravity.START | Gravity.TOP;
                        layoutParams.leftMargin = x;
                        layoutParams.topMargin = y;
                        break;
                    case "1":
                        layoutParams.gravity = Gravity.END | Gravity.TOP;
                        layoutParams.rightMargin = x;
                        layoutParams.topMargin = y;
                        break;
                    case "2":
                        layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
                        layoutParams.rightMargin = x;
                        layoutParams.bottomMargin = y;
                        break;
                    case "3":
                        layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
                        layoutParams.leftMargin = x;
                        layoutParams.bottomMargin = y;
                        break;
                    case "4":
                        layoutParams.gravity = Gravity.CENTER;
                        layoutParams.leftMargin = x;
                        layoutParams.topMargin = y;
                        break;
                    case "5":
                        layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                        layoutParams.leftMargin = x;
                        layoutParams.topMargin = y;
                        break;
                    case "6":
                        layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                        layoutParams.rightMargin = x;
                        layoutParams.topMargin = y;
                        break;
                    case "7":
                        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                        layoutParams.leftMargin = x;
                        layoutParams.topMargin = y;
                        break;
                    case "8":
                        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                        layoutParams.leftMargin = x;
                        layoutParams.bottomMargin = y;
                        break;
                    default:
                        layoutParams.gravity = Gravity.START | Gravity.TOP;
                        layoutParams.leftMargin = x;
                        layoutParams.topMargin = y;
                        break;
                }
                // The layout params are set before the view is added, so the parent lays it out
                // with this size and placement.
                setLayoutParams(layoutParams);

                // Gradient, background and click handling are applied before attaching. The radii
                // come from the real size, not from wrap content.
                setGradient(mContext,attribute);
                float[] radiis = LocationTypeUtil.setRadiis(attribute, mWidthFlexible, mHightFlexible);
                LocationTypeUtil.setBackground(mContext, this, radiis, attribute, false);
                LocationTypeUtil.setClick(mContext, this, timeNode, treeStruct, onVideoOsTagClickListener);
                // Children are built only after this view is attached. Each is added to this view
                // in list order, so later children draw over earlier ones.
                frameLayout.addView(this);
                for (int i = 0; i < childCount; i++) {
                    this.onJsonTreeView(this, jsonObject, timeNode, arrList.get(i), onVideoOsTagClickListener);
                }
            }
            break;
            case "content": {
                // A content node gets its own container. Because the container fills its parent,
                // its real size is used only for the corner radii.
                RadiisFrameLayout contentFrameLayout = new RadiisFrameLayout(mContext);
                int realWidth = (int) Float.parseFloat(attribute.getRealWidth());
                int realHight = (int) Float.parseFloat(attribute.getRealHight());
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                int x = Integer.valueOf(attribute.getX());
                int y = Integer.valueOf(attribute.getY());
                //在弹性画布中Content摆放规定长宽为MatchParent
                layoutParams.width = LayoutParams.MATCH_PARENT;
                layoutParams.height = LayoutParams.MATCH_PARENT;
                // The margins still apply at match-parent size, so x and y inset the content from
                // the chosen sides, using the same mapping as the flexibleview branch.
                switch (attribute.getLocationType()) {
                    case "0":
                        layoutParams.gravity = Gravity.START | Gravity.TOP;
                        layoutParams.leftMargin = x;
                        layoutParams.topMargin = y;
                        break;
                    case "1":
                        layoutParams.gravity = Gravity.END | Gravity.TOP;
                        layoutParams.rightMargin = x;
                        layoutParams.topMargin = y;
                        break;
                    case "2":
                        layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
                        layoutParams.rightMargin = x;
                        layoutParams.bottomMargin = y;
                        break;
                    case "3":
                        layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
                        layoutParams.leftMargin = x;
                        layoutParams.bottomMargin = y;
                        break;
                    case "4":
                        layoutParams.gravity = Gravity.CENTER;
                        layoutParams.leftMargin = x;
                        layoutParams.topMargin = y;
                        break;
                    case "5":
                        layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                        layoutParams.leftMargin = x;
                        layoutParams.topMargin = y;
                        break;
                    case "6":
                        layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                        layoutParams.rightMargin = x;
                        layoutParams.topMargin = y;
                        break;
                    case "7":
                        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                        layoutParams.leftMargin = x;
                        layoutParams.topMargin = y;
                        break;
                    case "8":
                        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                        layoutParams.leftMargin = x;
                        layoutParams.bottomMargin = y;
                        break;
                    default:
                        layoutParams.gravity = Gravity.START | Gravity.TOP;
                        layoutParams.leftMargin = x;
                        layoutParams.topMargin = y;
                        break;
                }
                contentFrameLayout.setLayoutParams(layoutParams);
                contentFrameLayout.setGradient(mContext, attribute);
                float[] radiis = LocationTypeUtil.setRadiis(attribute, realWidth, realHight);
                LocationTypeUtil.setBackground(mContext, contentFrameLayout, radiis, attribute, false);
                LocationTypeUtil.setClick(mContext, contentFrameLayout, timeNode, treeStruct, onVideoOsTagClickListener);
                // Children of a content node go inside the content container, not inside this
                // view.
                frameLayout.addView(contentFrameLayout);
                for (int i = 0; i < childCount; i++) {
                    this.onJsonTreeView(contentFrameLayout, jsonObject, timeNode, arrList.get(i), onVideoOsTagClickListener);
                }
            }
            break;
            case "label": {
                TextView labelView = new TextView(mContext);
                // Style and text are set before any measuring, because the measured size in the
                // fitSizeView case depends on them.
                LocationTypeUtil.setLabel(labelView, attribute, false);
                // Without JSON the text comes from the TimeNode; with JSON it comes from the tree
                // node and that object.
                if (jsonObject == null) {
                    LocationTypeUtil.setText(mContext, labelView, timeNode, attribute);
                } else {
                    LocationTypeUtil.setTextWithJson(mContext, labelView, treeStruct, jsonObject);
                }
                int realWidth;
                int realHight;
                int x = Integer.valueOf(attribute.getX());
                int y = Integer.valueOf(attribute.getY());
                // A null _id would make this String switch throw NullPointerException.
                switch (attribute.get_id()) {
                    case TAG_FIT_SIZE_VIEW: {
                        // UNSPECIFIED specs let the TextView report its natural text size with no
                        // limit from a parent.
                        int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED);
                        int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED);
                        labelView.measure(widthSpec, heightSpec);
                        realWidth = labelView.getMeasuredWidth();
                        realHight = labelView.getMeasuredHeight();
                        // Stores how far the declared size exceeds the measured one. For example,
                        // realWidth "200" with a measured width of 150 gives xOffSet 50. A
                        // negative value means the text measured larger than declared.
                        timeNode.setxOffSet(((int) Float.parseFloat(attribute.getRealWidth())) - realWidth);
                        timeNode.setyOffSet((int) Float.parseFloat(attribute.getRealHight()) - realHight);
                    }
                    break;
                    case TAG_CHANGE_VIEW: {
                        realWidth = (int) Float.parseFloat(attribute.getRealWidth());
                        realHight = (int) Float.parseFloat(attribute.getRealHight());
                        // Shifts the label by the offsets a fitSizeView label stored earlier on
                        // the same TimeNode, so x=300 with xOffSet 50 gives 250. If no fitSizeView
                        // label ran first, whatever offsets the TimeNode already holds are used.
                        x = x - timeNode.getxOffSet();
                        y = y - timeNode.getyOffSet();
                    }
                    break;
                    default:
                        realWidth = (int) Float.parseFloat(attribute.getRealWidth());
                        realHight = (int) Float.parseFloat(attribute.getRealHight());
                        break;
                }

                // Radii use the measured size for fitSizeView labels and the declared size for all
                // others.
                float[] radiis = LocationTypeUtil.setRadiis(attribute, realWidth, realHight);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // fitSizeView labels wrap their text; every other label gets the fixed real size.
                if (TAG_FIT_SIZE_VIEW.equals(attribute.get_id())) {
                    layoutParams.width = LayoutParams.WRAP_CONTENT;
                    layoutParams.height = LayoutParams.WRAP_CONTENT;
                } else {
                    layoutParams.width = realWidth;
                    layoutParams.height = realHight;
                }

                // Placement uses the same location-type mapping as the containers, applied to x
                // and y after any changeView shift.
                switch (attribute.getLocationType()) {
                    case "0":
                        layoutParams.gravity = Gravity.START | Gravity.TOP;
                        layoutParams.leftMargin = x;
                        layoutParams.topMargin = y;
                        break;
                    case "1":
                        layoutParams.gravity = Gravity.END | Gravity.TOP;
                        layoutParams.rightMargin = x;
                        layoutParams.topMargin = y;
                        break;
                    case "2":
                        layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
                        layoutParams.rightMargin = x;
                        layoutParams.bottomMargin = y;
                        break;
                    case "3":
                        layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
                        layoutParams.leftMargin = x;
                        layoutParams.bottomMargin = y;
                        break;
                    case "4":
                        layoutParams.gravity = Gravity.CENTER;
                        layoutParams.leftMargin = x;
                        layoutParams.topMargin = y;
                        break;
                    case "5":
                        layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                        layoutParams.leftMargin = x;
                        layoutParams.topMargin = y;
                        break;
                    case "6":
                        layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                        layoutParams.rightMargin = x;
                        layoutParams.topMargin = y;
                        break;
                    case "7":
                        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                        layoutParams.leftMargin = x;
                        layoutParams.topMargin = y;
                        break;
                    case "8":
                        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                        layoutParams.leftMargin = x;
                        layoutParams.bottomMargin = y;
                        break;
                    default:
                        layoutParams.gravity = Gravity.START | Gravity.TOP;
                        layoutParams.leftMargin = x;
                        layoutParams.topMargin = y;
                        break;
                }
                LocationTypeUtil.setBackground(mContext, labelView, radiis, attribute, false);
                labelView.setLayoutParams(layoutParams);
                // The label is added last, once its background and layout params are in place.
                frameLayout.addView(labelView);
            }
            break;
        }
    }
}
