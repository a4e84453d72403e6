/*
 * Builds the view tree for one chat-bubble message by walking a TreeStruct layout template
 * recursively and matching each node's constructor string against the message JSON. Container
 * nodes (view, scroll view, system and user bubble) either create a nested layout or size this
 * view, then recurse into their children. Leaf nodes add an image, label, dialogue box or button
 * to the current parent. The same message JSON is passed through the whole recursion: the bubble
 * cases read "lgf..." size adjustments from it, and each scroll-view node increments a counter in
 * it. Option messages are built by BubbleOptionView, and their clicks go to whatever listener
 * setOnBubbleOptionClick holds when the click happens.
 */
package cn.com.zalrivik.norvarex.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.zalrivik.norvarex.constuct.Attribute;
import cn.com.zalrivik.norvarex.constuct.Gradient;
import cn.com.zalrivik.norvarex.constuct.TimeNode;
import cn.com.zalrivik.norvarex.listener.OnBubbleOptionClickListener;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.utils.BubbleUtil;
import cn.com.zalrivik.norvarex.utils.LocationTypeUtil;
import cn.com.zalrivik.norvarex.views.TreeStruct;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The instance itself is the bubble root: the scroll-view, system, user and option cases size it
 * or add children to it, while the view case nests a new layout inside the passed parent.
 */
public class BubbleItemView extends RadiisFrameLayout {
    private Context mContext;
    private static final String NODE_TYPE_VIEW = "view";
    private static final String NODE_TYPE_LABEL = "label";
    private static final String NODE_TYPE_IMAGE_VIEW = "imageview";
    private static final String NODE_TYPE_DIALOGUE_BOX_VIEW = "dialogueboxview";
    private static final String NODE_TYPE_BUTTON = "button";
    private static final String NODE_TYPE_BUBBLE_USER_VIEW = "bubbleUserView";
    private static final String NODE_TYPE_BUBBLE_SYSTEM_VIEW = "bubbleSystemView";
    private static final String NODE_TYPE_BUBBLE_OPTION_VIEW = "bubbleOptionView";
    private static final String MESSAGE_TYPE_OPTION = "option";
    private static final String MESSAGE_TYPE_IMAGE = "image";
    private static final String MESSAGE_TYPE_STRING = "string";
    /**
     * Public key under which the scroll-view case counts, inside the message JSON, how many
     * scroll-view nodes were visited; optInt yields 0 when the key is absent, so the first visit
     * stores 1.
     */
    public  static final  String ADD_JSON_COUNT="lgfBubbleCount";
    private static final  String NODE_TYPE_BUBBLE_SCROLL_VIEW = "bubblescrollview";
    /**
     * Outer listener that option clicks are relayed to; it is read at click time and may be null,
     * which is checked there.
     */
    private OnBubbleOptionClickListener mBubbleOptionClickListener;

    public BubbleItemView(Context context) {
        super(context);
        this.mContext = context;

    }

    /**
     * Recursive builder. frameLayout is the parent that view, image, label, dialogue box and
     * button nodes are added into; container cases pass either a new layout or this downward with
     * the same jsonObject, node and listener. Unmatched constructors fall to default and add
     * nothing, and their children are skipped. A null constructor makes the String switch throw
     * NullPointerException.
     */
    public void onJsonTreeBubbleView(FrameLayout frameLayout, JSONObject jsonObject, final TimeNode node
            , TreeStruct treeStruct, final OnVideoOsTagClickListener onVideoOsTagClickListener) {
        int width = 0;
        int hight = 0;
        String constructor = treeStruct.getConstructor();
        final Attribute attribute = treeStruct.getAttribute();
        // optString returns "" when "type" is missing, so type is never null and the equals checks
        // below cannot throw.
        String type = jsonObject.optString("type");
        final List<TreeStruct> childList = treeStruct.getChildren();
        int childListSize = 0;
        if (childList != null) {
            childListSize = childList.size();
        }
        switch (constructor) {
            case NODE_TYPE_VIEW:
                // Children are built into the new layout, so they are positioned relative to it
                // rather than to this.
                RadiisFrameLayout radiisFrameLayout = LocationTypeUtil.createView(mContext, node, treeStruct);
                frameLayout.addView(radiisFrameLayout);
                for (int i = 0; i < childListSize; i++) {
                    onJsonTreeBubbleView(radiisFrameLayout, jsonObject, node, childList.get(i), onVideoOsTagClickListener);
                }
                break;
            case NODE_TYPE_BUBBLE_SCROLL_VIEW:
                try{
                    // Increments the counter in the shared JSON, e.g. absent gives 1 and a second
                    // scroll-view node gives 2; any exception from put is ignored so that building
                    // continues.
                    jsonObject.put(ADD_JSON_COUNT,jsonObject.optInt(ADD_JSON_COUNT)+1);
                }catch (Exception e){}
                for (int i = 0; i < childListSize; i++) {

                    // Children are attached to this bubble, not to frameLayout, so the scroll-view
                    // node adds no layout layer of its own.
                    onJsonTreeBubbleView(this, jsonObject, node, childList.get(i), onVideoOsTagClickListener);
                }
                break;
            case NODE_TYPE_BUBBLE_SYSTEM_VIEW:
                // System and user bubbles are built only for non-option messages; option messages
                // are handled by the option case instead.
                if (!type.equals(MESSAGE_TYPE_OPTION)) {
                    // The user case below builds on the opposite result of the same isSystem call,
                    // so for a non-option message at most one of the two bubble cases builds.
                    boolean isSystem=BubbleUtil.isSystem(node,jsonObject);
                    if(isSystem) {
                        // Size is the template's real width and height, parsed as float and
                        // truncated, plus optional pixel adjustments from the JSON (0 when
                        // absent); e.g. realWidth "120.7" with lgfBubbleChangeDialogWidth 30 gives
                        // 150. A non-numeric real size throws NumberFormatException.
                        width = ((int) Float.parseFloat(attribute.getRealWidth())) + jsonObject.optInt("lgfBubbleChangeDialogWidth");
                        hight = (int) Float.parseFloat(attribute.getRealHight()) +jsonObject.optInt("lgfBubbleChangeDialogHight");
                        // This view is sized before its children are added into it.
                        LocationTypeUtil.createListParams(mContext, this, attribute, width, hight, false);
                        for (int i = 0; i < childListSize; i++) {
                            onJsonTreeBubbleView(this, jsonObject, node, childList.get(i), onVideoOsTagClickListener);
                        }
                    }

                }

                break;
            case NODE_TYPE_BUBBLE_USER_VIEW:
                if (!type.equals(MESSAGE_TYPE_OPTION)) {
                    boolean isNickName=BubbleUtil.isSystem(node,jsonObject);
                    if(!isNickName) {
                        // Unlike the system bubble, the width comes only from lgfBubbleWidth in
                        // the JSON, so a missing value gives width 0; only the height uses the
                        // template plus the change adjustment.
                        width = jsonObject.optInt("lgfBubbleWidth");
                        hight = (int) Float.parseFloat(attribute.getRealHight()) + jsonObject.optInt("lgfBubbleChangeDialogHight");
                        LocationTypeUtil.createListParams(mContext, this, attribute, width, hight, false);
                        for (int i = 0; i < childListSize; i++) {
                            onJsonTreeBubbleView(this, jsonObject, node, childList.get(i), onVideoOsTagClickListener);
                        }
                    }

                }
                break;
            case NODE_TYPE_IMAGE_VIEW:
                // Image content is filled from the JSON, and a click handler is attached only when
                // a tag listener was supplied.
                final RadiisImageView radiisImageView = LocationTypeUtil.createImageView(mContext, attribute);
                LocationTypeUtil.setBubbleImageWithJson(mContext, radiisImageView, node, treeStruct, jsonObject);
                if (onVideoOsTagClickListener != null) {
                    radiisImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The link is read at click time from content.link in the shared JSON;
                            // if content or link is missing or the url is empty, the click does
                            // nothing.
                            JSONObject contentObj = jsonObject.optJSONObject("content");
                            JSONObject linkObj = null;
                            String linkInfo = null;
                            if (contentObj != null) {
                                linkObj = contentObj.optJSONObject("link");
                            }
                            if (linkObj != null) {
                                linkInfo = linkObj.optString("url");
                            }

                            if (!TextUtils.isEmpty(linkInfo)) {
                                // Reports the click with type "link", the link's _id and its url;
                                // "1" and "0" are passed as fixed arguments.
                                onVideoOsTagClickListener.OnVideoOsTagClick(node, "link", "1", "0", linkObj.optString("_id"), linkInfo);
                            }
                        }
                    });

                }
                frameLayout.addView(radiisImageView);
                break;
            case NODE_TYPE_LABEL:
                // The label's text is filled from the JSON, and the label is added to the current
                // parent; label nodes have no children built.
                final TextView textView = LocationTypeUtil.createBubbleSystemTextView(jsonObject, mContext, attribute, false);
                LocationTypeUtil.setBubbleTextWithJson(mContext, textView, node, treeStruct, jsonObject);
                frameLayout.addView(textView);
                break;

            case NODE_TYPE_DIALOGUE_BOX_VIEW:
                // The dialogue box builds its own subtree from this template node, is given
                // frameLayout as well, and is then itself added to frameLayout.
                DialogueBoxView dialogueBoxView = new DialogueBoxView(mContext);
                dialogueBoxView.onJsonTreeBubbleDialogView(frameLayout, jsonObject, node, treeStruct, onVideoOsTagClickListener);
                frameLayout.addView(dialogueBoxView);
                break;

            case NODE_TYPE_BUBBLE_OPTION_VIEW:
                // Each entry of the content array becomes its own BubbleOptionView, and its index
                // i lets it place itself within a row of options.
                if (type.equals(MESSAGE_TYPE_OPTION)) {
                    JSONArray contentAry = jsonObject.optJSONArray("content");
                    if (contentAry != null && contentAry.length() > 0) {
                        int length = contentAry.length();
                        for (int i = 0; i < length; i++) {
                            // Each option view reads the whole message JSON for the option count
                            // and bubble width, then relays its click through this view's listener
                            // field.
                            BubbleOptionView bubbleOptionView = new BubbleOptionView(mContext, jsonObject);
                            bubbleOptionView.setOnBubbleOptionClick(new OnBubbleOptionClickListener() {
                                @Override
                                public void onBubbleOptionClick(JSONArray OptionJsonAry) {
                                    if (mBubbleOptionClickListener != null) {
                                        mBubbleOptionClickListener.onBubbleOptionClick(OptionJsonAry);
                                    }
                                }
                            });
                            // optJSONObject returns null when the entry is missing or is not an
                            // object.
                            JSONObject OptionJson = contentAry.optJSONObject(i);
                            // This must run before onJsonBubbleOptionView, which reads
                            // lgfBubbleOptionWidth and lgfBubbleOptionHight from this same entry
                            // JSON.
                            BubbleUtil.setOptionItemJsonWidthSize(OptionJson,attribute);
                            // Options are added into this. The current template node is passed, so
                            // each option view starts in its own bubbleOptionView case.
                            bubbleOptionView.onJsonBubbleOptionView(this, OptionJson, node, treeStruct, onVideoOsTagClickListener, i);
                        }
                        // Width is the truncated template width plus lgfBubbleWidth, e.g.
                        // realWidth "200" with lgfBubbleWidth 40 gives 240.
                        width = (int) Float.parseFloat(attribute.getRealWidth()) + jsonObject.optInt("lgfBubbleWidth");
                        LocationTypeUtil.createListParams(mContext, this, attribute, width, hight, false);
                    }

                }
                break;
            case NODE_TYPE_BUTTON:
                final TextView textViewbt = LocationTypeUtil.createTextView(mContext, attribute, true);
                String _id = attribute.get_id();
                JSONObject jsonObject5 = jsonObject.optJSONArray("content").optJSONObject(0);
                if (_id.equals("bubbleOptionButton1")) {
                    JSONArray contentAry = jsonObject.optJSONArray("content");
                    jsonObject5 = contentAry.optJSONObject(0);
                } else if (_id.equals("bubbleOptionButton2")) {
                    JSONArray contentAry = jsonObject.optJSONArray("content");
                    jsonObject5 = contentAry.optJSONObject(1);
                }
                // The button text comes from the content entry matching its _id, else the first
                // entry; a missing content array or entry throws here.
                textViewbt.setText(jsonObject5.optString("content"));
                Gradient gradient = attribute.getGradient();
                if (gradient != null) {
                    String[] rColor = gradient.getBackgroundColors();
                    // a gradient without colors leaves the button out
                    if (rColor == null || rColor.length == 0) {
                        break;
                    }
                    GradientDrawable bt_bg = new GradientDrawable();
                    int[] colors = {Color.parseColor("#fff26000"), Color.parseColor("#ffffb20c")};
                    // Corner radii use the template's real size through Integer.valueOf. That call
                    // needs whole-number strings, unlike the float parsing in the bubble cases, so
                    // a value such as "120.5" throws NumberFormatException.
                    float[] radiis = LocationTypeUtil.setRadiis(attribute, Integer.valueOf(attribute.getRealWidth()), Integer.valueOf(attribute.getRealHight()));
                    bt_bg.setCornerRadii(radiis);
                    // The drawable is filled with the first of the two fixed colors.
                    bt_bg.setColor(colors[0]);
                    textViewbt.setBackgroundDrawable(bt_bg);
                }
                // When there is no gradient, the button is added with just its text and the
                // styling that createTextView gave it.
                frameLayout.addView(textViewbt);
                break;
            default:
                break;

        }

    }

    /**
     * Stores the listener read by each option's click relay. Because the relay reads the field
     * when clicked, replacing it later also redirects options that were already built.
     */
    public void setOnBubbleOptionClick(OnBubbleOptionClickListener bubbleOptionClickListener) {
        this.mBubbleOptionClickListener = bubbleOptionClickListener;
    }


}
