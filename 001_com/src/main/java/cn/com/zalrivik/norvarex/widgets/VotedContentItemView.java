/*
 * Builds the layout an option shows after voting by walking a TreeStruct tree into the given
 * parent. Whether this option was voted on comes from PreferenceUtils.isVoteState, under a key
 * made of the order-flow data id followed by the option's _id. That answer picks the "fitSizeView"
 * text color and the non-crown images, and is passed to setBackground for each "view" frame. The
 * container kinds view, flexibleview, progressview and content recurse into their children.
 * Percent, OTT-progress and crown handling go through protected hooks that are empty or minimal
 * here.
 */
package cn.com.zalrivik.norvarex.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.norvarex.common.utils.NorvarexColorUtil;
import cn.com.norvarex.common.utils.NorvarexLog;
import cn.com.zalrivik.norvarex.constuct.Attribute;
import cn.com.zalrivik.norvarex.constuct.TimeNode;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.utils.LocationTypeUtil;
import cn.com.zalrivik.norvarex.utils.PreferenceUtils;
import cn.com.zalrivik.norvarex.views.TreeStruct;

import java.util.List;

import org.json.JSONObject;

/**
 * 投票之后的布局
 */

public class VotedContentItemView extends FrameLayout {
    protected Context context;
    /**
     * The last image view created during the walk; each "imageview" node replaces it.
     */
    protected RadiisImageView imageView;

    public VotedContentItemView(Context context) {
        super(context);
        this.context = context;
    }

    public void onJsonVoteContentView(FrameLayout frameLayout, final JSONObject option, TimeNode node, TreeStruct child,
                                      OnVideoOsTagClickListener listener) {
        List<TreeStruct> listStruct;
        String constructor = child.getConstructor();
        Attribute attribute = child.getAttribute();
        listStruct = child.getChildren();

        int listSize = 0;
        if (null != listStruct) {
            listSize = listStruct.size();
        }
        // Constructors not listed add nothing, and a null constructor throws NullPointerException
        // from the string switch.
        switch (constructor) {
            case "view":
                RadiisFrameLayout rFrameLayout = LocationTypeUtil.createView(context, node, child);
                // The click handling is attached to this whole item view, not to the new frame.
                LocationTypeUtil.setClick(context, VotedContentItemView.this, node, child, listener);
                // Example: an order-flow id "n1" and an option _id "a" give the key "n1a"; a
                // missing _id adds nothing to the id.
                String key = node.getOrderFlowData().getId() + option.optString("_id");
                // Here realWidth and realHight must be integer strings; Integer.valueOf throws
                // NumberFormatException for a value such as "12.5".
                Drawable backgroundDrawable = LocationTypeUtil.setRadiis(attribute,
                        Integer.valueOf(attribute.getRealWidth()),
                        Integer.valueOf(attribute.getRealHight()));

                LocationTypeUtil.setBackground(context, rFrameLayout, backgroundDrawable,
                        attribute, PreferenceUtils.isVoteState(context, key));
                frameLayout.addView(rFrameLayout);
                bindViewId(rFrameLayout, attribute.get_id(), option.optString("_id"));
                for (int i = 0; i < listSize; i++) {
                    TreeStruct childStruct;
                    childStruct = listStruct.get(i);
                    onJsonVoteContentView(rFrameLayout, option, node, childStruct, listener);
                }
                break;
            case "button":
                TextView button = LocationTypeUtil.createTextView(context, attribute, true);
                LocationTypeUtil.setTextWithJson(context, button, child, option);
                LocationTypeUtil.setClick(context, button, node, child, listener);
                frameLayout.addView(button);
                break;
            case "label":
                NorvarexLog.i("=======typeid======label=====");
                TextView textView = LocationTypeUtil.createTextView(context, option, node, child, false);
                // For "fitSizeView" the color comes from clickStatus after a vote and from
                // normalStatus before one. An empty textColor leaves the color the view was
                // created with.
                if ("fitSizeView".equals(attribute.get_id())) {
                    String key1 = node.getOrderFlowData().getId() + option.optString("_id");
                    if (PreferenceUtils.isVoteState(context, key1)) {
                        JSONObject clickStatus = attribute.getClickStatus();
                        // A label with no status or text color keeps its default color but is
                        // still clicked and added.
                        if (null != clickStatus) {
                            String textColor = clickStatus.optString("textColor");
                            if (!TextUtils.isEmpty(textColor)) {
                                textView.setTextColor(Color.parseColor(NorvarexColorUtil.parseColor(textColor)));
                            }
                        }

                    } else {
                        JSONObject normalStatus = attribute.getNormalStatus();
                        if (null != normalStatus) {
                            String textColor = normalStatus.optString("textColor");
                            if (!TextUtils.isEmpty(textColor)) {
                                textView.setTextColor(Color.parseColor(NorvarexColorUtil.parseColor(textColor)));
                            }
                        }
                    }
                }
                LocationTypeUtil.setClick(context, textView, node, child, listener);
                frameLayout.addView(textView);
                break;
            case "imageview":
                NorvarexLog.i("=======typeid======imageivew");
                imageView = LocationTypeUtil.createImageView(context, attribute);
                // Crown images skip the vote-state image path. With location type "4" they get an
                // explicit size, margins and bottom gravity before the image is loaded.
                if ("crownImage".equals(attribute.get_id())) {
                    if (TextUtils.equals(attribute.getLocationType(), "4")){
                        NorvarexLog.i("======皇冠图片的location类型===="+attribute.getLocationType());
                        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        // Width and height are parsed as floats and truncated, so "40.7" gives 40,
                        // while the margins must be integer strings for Integer.valueOf.
                        int frameWidth = (int) Float.parseFloat(attribute.getRealWidth());
                        int frameHeight = (int) Float.parseFloat(attribute.getRealHight());
                        int leftMargin = Integer.valueOf(attribute.getX());
                        int topMargin = Integer.valueOf(attribute.getY());
                        frameParams.width = frameWidth;
                        frameParams.height = frameHeight;
                        frameParams.leftMargin = leftMargin;
                        frameParams.topMargin = topMargin;
                        // Places the view against the parent's bottom edge, offset from the left
                        // by leftMargin.
                        frameParams.gravity = Gravity.BOTTOM;
                        imageView.setLayoutParams(frameParams);
                    }
                    // Loads an image only when the option's lgfCrown flag is true; otherwise the
                    // crown view is still added below, left empty.
                    createCrownImage(imageView, option, node, child);
                } else {
                    String key1 = node.getOrderFlowData().getId() + option.optString("_id");
                    // Non-crown images choose their picture by this option's vote state.
                    LocationTypeUtil.setImageWithVoteJson(context, imageView, node, child, option, PreferenceUtils.isVoteState(context, key1));
                }
                LocationTypeUtil.setClick(context, imageView, node, child, listener);

                frameLayout.addView(imageView);
                break;
            case "flexibleview":
                RadiisFrameLayout flexibleView = LocationTypeUtil.createView(context, attribute);
                LocationTypeUtil.setClick(context, flexibleView, node, child, listener);
                frameLayout.addView(flexibleView);
                for (int i = 0; i < listSize; i++) {
                    TreeStruct childStruct;
                    childStruct = listStruct.get(i);
                    onJsonVoteContentView(flexibleView, option, node, childStruct, listener);
                }
                break;
            case "percentview":
                // The view comes from the createPercentView hook, and bindPercentView is called
                // only after the view has been added to the parent.
                PercentView percentView = createPercentView();
                percentView.setTag("percentview");
                percentView.onJsonPercentView(node, child, option, percentView, listener);
                frameLayout.addView(percentView);
                bindPercentView(percentView);
                break;
            case "ottprogressview":
                // Handled entirely by the hook, which does nothing here, so such nodes and their
                // children add no views in this class.
                applyOttProgressView(frameLayout, attribute, option);
                break;
            case "progressview":
                RadiisFrameLayout progressView = LocationTypeUtil.createView(context, attribute);
                LocationTypeUtil.setClick(context, progressView, node, child, listener);
                frameLayout.addView(progressView);
                for (int i = 0; i < listSize; i++) {
                    TreeStruct childStruct;
                    childStruct = listStruct.get(i);
                    onJsonVoteContentView(progressView, option, node, childStruct, listener);
                }
                break;
            case "percentlabel":
                PercentTextView percentTextView = LocationTypeUtil.createPercentTextView(context, attribute, option, false);
                LocationTypeUtil.setClick(context, percentTextView, node, child, listener);
                frameLayout.addView(percentTextView);
                // The duration is set before start(), and the view is already attached to its
                // parent when it starts.
                percentTextView.setDuration(1000L);
                percentTextView.start();
                break;
            case "content":
                RadiisFrameLayout contentView = LocationTypeUtil.createView(context, attribute);
                LocationTypeUtil.setClick(context, contentView, node, child, listener);
                frameLayout.addView(contentView);
                for (int i = 0; i < listSize; i++) {
                    TreeStruct childStruct;
                    childStruct = listStruct.get(i);
                    onJsonVoteContentView(contentView, option, node, childStruct, listener);
                }
                break;
        }
    }

    /**
     * Empty hooks for subclasses: bindViewId gets each "view" frame with its layout id and the
     * option's _id. bindPercentView gets each percent view after it is added, and
     * applyOttProgressView gets the parent, attribute and option of an "ottprogressview" node.
     */
    protected void bindViewId(View view, String _id, String id) {
    }

    protected void bindPercentView(PercentView percentView) {
    }

    protected void applyOttProgressView(FrameLayout frameLayout, Attribute attribute, JSONObject option) {
    }

    /**
     * Hook that supplies the percent view; a subclass can return its own PercentView here.
     */
    protected PercentView createPercentView() {
        return new PercentView(context);
    }

    private void createCrownImage(final RadiisImageView crownView, final JSONObject option, final TimeNode node,
                                  final TreeStruct child) {
        // optBoolean returns false when lgfCrown is missing or cannot be read as true, so only a
        // true value loads the crown.
        boolean isCrown = option.optBoolean("lgfCrown");
        if (isCrown) {
            setCrownImage(crownView, option, node, child);
        }
    }

    /**
     * Loads the crown image with the voted flag fixed to false and makes the view non-clickable;
     * the caller then runs LocationTypeUtil.setClick on it.
     */
    protected void setCrownImage(final RadiisImageView crownView, final JSONObject option, final TimeNode node,
                                 final TreeStruct child) {
        LocationTypeUtil.setImageWithJson(context, crownView, node, child, option, false);
        crownView.setClickable(false);
    }
}
