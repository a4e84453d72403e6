/*
 * Builds a chat-style bubble window from a TimeNode's template tree and feeds messages into it one
 * at a time. onJsonWindowView builds views as other windows do, but also registers animations and
 * makes the node with id "disappearView" the host of a ListView. For the bubble scroll node it
 * attaches that list, creates the BubbleAdapter once and schedules the node's messages. Each
 * scheduled message goes through loadItem, which walks the template again with onJsonSize to write
 * size changes into the message JSON before appending it to the adapter. The root size, list and
 * adapter are fields shared across these steps, so the "disappearView" node must be built before
 * the scroll node.
 */
package cn.com.zalrivik.norvarex.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.norvarex.common.utils.NorvarexUIUtil;
import cn.com.zalrivik.norvarex.adapter.BubbleAdapter;
import cn.com.zalrivik.norvarex.base.FitWindowView;
import cn.com.zalrivik.norvarex.constuct.Attribute;
import cn.com.zalrivik.norvarex.constuct.TimeNode;
import cn.com.zalrivik.norvarex.listener.IVideoOslistener;
import cn.com.zalrivik.norvarex.listener.OnBubbleOptionClickListener;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.utils.BubbleUtil;
import cn.com.zalrivik.norvarex.utils.LocationTypeUtil;
import cn.com.zalrivik.norvarex.utils.PreferenceUtils;
import cn.com.zalrivik.norvarex.widgets.RadiisFrameLayout;
import cn.com.zalrivik.norvarex.widgets.RadiisImageView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BubbleWindow extends FitWindowView {
    /**
     * Created when the "disappearView" node is built, and attached inside that view when the
     * bubble scroll node is built; the adapter is set on it once.
     */
    private ListView mListView;
    public static final String TAG_TRUCK_BUBBLE="videoosbubblestat";
    private static final int TGA_DELAY = 10;
    /**
     * 当前角标和类型
     */
    public static final String ADD_JSON_MONITOR_TAG = "lgfBubbleMonitor";
    /**
     * Written into a message by onJsonSize: 0 for a system bubble, 1 for a user bubble, 2 for an
     * option.
     */
    public static final String ADD_JSON_TYPE = "lgfBubbleType";
    /**
     * loadItem removes this key and the monitor key from each message before it reaches the
     * adapter.
     */
    public static final String ADD_JSON_BUTTON_TAG = "lgfBubbleBtnClickTag";
    /**
     * 当前root 高宽
     */
    private int mRootWidth;
    /**
     * The root width above and this height come from the "disappearView" node's real size,
     * truncated towards zero, so "320.7" gives 320. loadItem copies both into every message, and
     * they size the list.
     */
    private int mRootHight;
    /**
     * Keys under which loadItem copies the root size into each message.
     */
    public static final String ADD_JSON_ROOT_WIDTH = "lgfBubbleWidth";
    public static final String ADD_JSON_ROOT_HIGHT = "lgfBubbleHight";
    /**
     * 当前显示的消息内容
     */
    public static final String JSON_TAG_MESSAGES = "messages";
    /**
     * Size changes that onJsonSize writes into a message. The dialog pair comes from measured
     * label text or an image ratio; the other pair comes only from an image ratio.
     */
    public static final String ADD_JSON_CHANGE_WIDTH = "lgfBubbleChangeWidth";
    public static final String ADD_JSON_CHANGE_HIGHT = "lgfBubbleChangeHight";
    public static final String ADD_JSON_CHANGE_DIALOG_WIDTH = "lgfBubbleChangeDialogWidth";
    public static final String ADD_JSON_CHANGE_DIALOG_HIGHT = "lgfBubbleChangeDialogHight";
    /**
     * 轮播节点
     */
    private static final String MODE_TYPE_BUBBLE_SCROLL = "bubblescrollview";
    /**
     * bubble 节点类型
     */
    private static final String NODE_TYPE_BUBBLE_OPTION = "bubbleOption";
    private static final String NODE_TYPE_BUBBLE_STRING = "bubblestring";
    private BubbleAdapter mAdapter;
    /**
     * Gap in ms between scheduled messages: item i loads i * 2000 ms after scheduling, so the
     * first loads at once and the third after 4000 ms.
     */
    private static final int TIME_DELAY =2000;
    /**
     * Runs each time a window is created, resetting the loop count state stored under
     * TAG_TRUCK_BUBBLE.
     */
    public BubbleWindow(Context context) {
        super(context);
        PreferenceUtils.reseLoopCountState(context,TAG_TRUCK_BUBBLE);
    }

    /**
     * Unlike the base window, this adds animations and bubble nodes. "imageView" and "imageview"
     * are built the same way, and unlisted types get no view.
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
            case "imageView":

                RadiisImageView imageView = LocationTypeUtil.createImageView(mContext, attribute);
                LocationTypeUtil.setImage(mContext, imageView, timeNode, treeStruct);
                LocationTypeUtil.setClick(mContext, imageView, timeNode, treeStruct, listener);
                parentView.addView(imageView);
                registerAnimation(attribute, imageView);
                break;
            case "imageview":
                RadiisImageView imageView1 = LocationTypeUtil.createImageView(mContext, attribute);
                LocationTypeUtil.setImage(mContext, imageView1, timeNode, treeStruct);
                LocationTypeUtil.setClick(mContext, imageView1, timeNode, treeStruct, listener);
                parentView.addView(imageView1);
                registerAnimation(attribute, imageView1);
                break;
            case "view":
                final RadiisFrameLayout frameLayout = LocationTypeUtil.createView(mContext, attribute);
                if (frameLayout != null) {
                    // attribute must be non-null here because its id is read directly. The tag
                    // lets the scroll node find this view later with findViewWithTag.
                    if (attribute.get_id().equals("disappearView")) {
                        frameLayout.setTag("disappearView");
                        mRootWidth = (int)Float.parseFloat(attribute.getRealWidth());
                        mRootHight = (int)Float.parseFloat(attribute.getRealHight());
                        mListView = new ListView(mContext);
                        mListView.setSelector(new ColorDrawable(0x00000000));
                        mListView.setStackFromBottom(true);
                        mListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                        mListView.setScrollbarFadingEnabled(false);
                        mListView.setDivider(null);
                        mListView.setDividerHeight(0);
                        mListView.setFocusable(false);
                        mListView.setFocusableInTouchMode(false);
                        mListView.setCacheColorHint(0x000000);
                        mListView.setDrawSelectorOnTop(true);
                    }
                    parentView.addView(frameLayout);
                    LocationTypeUtil.setClick(mContext, frameLayout, timeNode, treeStruct, listener);
                    for (int i = 0; i < count; i++) {
                        onJsonWindowView(treeStructList.get(i), frameLayout, listener);
                    }
                    registerAnimation(attribute, frameLayout);
                }
                break;
            // Expects the "disappearView" container to be inside parentView already
            // (findViewWithTag searches parentView and its descendants) and mListView to exist.
            case MODE_TYPE_BUBBLE_SCROLL:
                RadiisFrameLayout bubbleLayout = LocationTypeUtil.createView(mContext, attribute);
                if (bubbleLayout != null) {
                    parentView.addView(bubbleLayout);
                    LocationTypeUtil.setClick(mContext, bubbleLayout, timeNode, treeStruct, listener);
                    RadiisFrameLayout frameLayout1 = (RadiisFrameLayout) parentView.findViewWithTag("disappearView");
                    // The parent check keeps the list from being added twice, which would throw
                    // because a view can have only one parent. The list's height is the root
                    // height less 29dp, and its left margin is the node's x, which must be an
                    // integer string.
                    if (frameLayout1 != null && mListView.getParent() == null) {
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mRootWidth, mRootHight - NorvarexUIUtil.dip2px(mContext
                                ,29f));
                        layoutParams.leftMargin = Integer.valueOf(attribute.getX());
                        frameLayout1.addView(mListView, layoutParams);
                       
                    }
                    // The adapter and its option click callback are created once per window; later
                    // scroll nodes reuse them.
                    if (mAdapter == null) {
                        mAdapter = new BubbleAdapter(mContext, timeNode, treeStruct,listener);
                        mAdapter.setOnBubbleOptionClick(new OnBubbleOptionClickListener() {
                            @Override
                            public void onBubbleOptionClick(JSONArray jsonArray) {
                                // Messages from a chosen option are queued the same way as the
                                // first messages, with delays counted from the click.
                                int length = jsonArray.length();
                                for (int i = 0; i < length; i++) {
                                     final JSONObject object = jsonArray.optJSONObject(i);
                                    try {
                                        // A null entry makes put throw NullPointerException, which
                                        // is caught here; loadItem then skips that entry.
                                        object.put("lgfBubbleCount", 0);
                                    } catch (Exception e) {
                                    }
                                    NorvarexUIUtil.runOnUIThreadDelay( new Runnable() {
                                        @Override
                                        public void run() {
                                            loadItem(object);
                                        }
                                    },  i * TIME_DELAY);
                                }
                            }
                        });
                        mListView.setAdapter(mAdapter);
                    }
                    registerAnimation(attribute, bubbleLayout);
                    // Each message in the node data gets its count reset to 0 and loads on its own
                    // delay, so the messages appear one by one.
                    JSONArray jsonArray = timeNode.getNode().getFlowNode().getNodeData().optJSONArray(JSON_TAG_MESSAGES);
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        final JSONObject object = jsonArray.optJSONObject(i);
                        try {
                            object.put("lgfBubbleCount",0);
                        } catch (Exception e) {
                        }
                        NorvarexUIUtil.runOnUIThreadDelay(new Runnable() {
                            @Override
                            public void run() {
                                loadItem(object);
                            }
                        }, i * TIME_DELAY);
                    }

                }
                break;
            case NODE_TYPE_BUBBLE_STRING:
                RadiisFrameLayout system = LocationTypeUtil.createView(mContext, attribute);
                if (system != null) {
                    parentView.addView(system);
                    LocationTypeUtil.setClick(mContext, system, timeNode, treeStruct, listener);
                    for (int i = 0; i < count; i++) {
                        onJsonWindowView(treeStructList.get(i), system, listener);
                    }
                    registerAnimation(attribute, system);
                }
                break;
            case NODE_TYPE_BUBBLE_OPTION:
                RadiisFrameLayout user = LocationTypeUtil.createView(mContext, attribute);
                if (user != null) {
                    parentView.addView(user);
                    LocationTypeUtil.setClick(mContext, user, timeNode, treeStruct, listener);
                    for (int i = 0; i < count; i++) {
                        onJsonWindowView(treeStructList.get(i), user, listener);
                    }
                    registerAnimation(attribute, user);
                }
                break;
            case "label":
                TextView textView = LocationTypeUtil.createTextView(mContext, attribute, false);
                LocationTypeUtil.setText(mContext, textView, timeNode, attribute);
                LocationTypeUtil.setClick(mContext, textView, timeNode, treeStruct, listener);
                parentView.addView(textView);
                registerAnimation(attribute, textView);
                break;
            case "button":
                TextView button = LocationTypeUtil.createTextView(mContext, attribute, true);
                LocationTypeUtil.setText(mContext, button, timeNode, attribute);
                LocationTypeUtil.setClick(mContext, button, timeNode, treeStruct, listener);
                parentView.addView(button);
                break;
        }
    }

    /**
     * Removes the window from the listener's landscape layout.
     */
    @Override
    public void FinishView(IVideoOslistener mVideoOslistener, View view) {
        mVideoOslistener.getLandscapeShowLayout().removeView(view);
    }

    /**
     * 计算 当前节点 宽高
     */
    private    JSONObject onItemSize(TimeNode timeNode, JSONObject itemObject) {

        // onJsonSize edits the message in place, so if it throws midway, the fields written so far
        // stay on the returned object.
        try {
            itemObject = onJsonSize(timeNode.getNode().getTree().getTreeStruct(), itemObject);
        } catch (Exception e) {
        }
        return itemObject;
    }
    /**
     * 计算宽高 遍历模板
     */
    private JSONObject onJsonSize(TreeStruct treeStruct, JSONObject itemDataObject) throws Exception {
        // Walks the whole template for one message. Only branches matching the message's type and
        // system or user role write type and size fields, and a later match overwrites an earlier
        // one.
        String type = treeStruct.getConstructor();
        Attribute attribute = treeStruct.getAttribute();
        List<TreeStruct> treeStructList = treeStruct.getChildren();
        int count = 0;
        if (treeStructList != null) {
            count = treeStructList.size();
        }
        String itemType=itemDataObject.optString("type");
        switch (type) {
            case "bubbleSystemView":
                // For non-option messages, isSystem decides between this branch and the user
                // branch, so each such message gets type 0 or 1.
                if (!itemType.equals("option")) {
                    if (BubbleUtil.isSystem(timeNode,itemDataObject)) {
                        BubbleUtil.addFieldWithJson(itemDataObject,ADD_JSON_TYPE,0);
                        for (int i = 0; i < count; i++) {
                            onJsonSize(treeStructList.get(i), itemDataObject);
                        }
                    }
                }
                break;
            case "bubbleUserView":

                if (!itemType.equals("option")) {
                    if (!BubbleUtil.isSystem(timeNode,itemDataObject)) {
                        BubbleUtil.addFieldWithJson(itemDataObject,ADD_JSON_TYPE,1);
                        for (int i = 0; i < count; i++) {
                            onJsonSize(treeStructList.get(i), itemDataObject);
                        }
                    }
                }
                break;
            case "bubbleOptionView":
                if (itemType.equals("option")) {
                    for (int i = 0; i < count; i++) {
                        // Type 2 is written only when the option view has children.
                        BubbleUtil.addFieldWithJson(itemDataObject,ADD_JSON_TYPE,2);
                        onJsonSize(treeStructList.get(i), itemDataObject);
                    }
                }
                break;
            case "view":
            case "dialogueboxview":
                for (int i = 0; i < count; i++) {
                    onJsonSize(treeStructList.get(i), itemDataObject);
                }
                break;
            case "label":
                // Real width, height and font size must be integer strings here. UNSPECIFIED specs
                // give the text's single-line size, and the line count is the text width over the
                // template width, rounded up. Width 200 and text 450 give 3 lines; with a measured
                // height of 40 and a template height of 30, the dialog height change is 40 - 30 +
                // 40 * 2 = 90.
                if (itemType.equals("string")&&attribute.get_id().equals("bubbleLabel")) {
                    int width = Integer.valueOf(attribute.getRealWidth());
                    int hight = Integer.valueOf(attribute.getRealHight());
                    TextView textView = new TextView(mContext);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Integer.valueOf(attribute.getTextFontSize()));
                    String content = itemDataObject.optString("content");
                    if (!TextUtils.isEmpty(content)) {
                        textView.setText(content);
                    }
                    textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    textView.getMeasuredWidth();
                    int actualHeight = textView.getMeasuredHeight() + NorvarexUIUtil.dip2px(mContext, 1);
                    float actualWidth = textView.getPaint().measureText(content);
                    double count1 = Math.ceil(textView.getPaint().measureText(content) / width);
                    // On one line the width change is the text width minus the template width, so
                    // text 120 in width 200 gives -80. Empty content measures 0, gives 0 lines and
                    // takes the else branch.
                    if (count1 == 1) {
                        itemDataObject.put(ADD_JSON_CHANGE_DIALOG_WIDTH, actualWidth - width);
                        itemDataObject.put(ADD_JSON_CHANGE_DIALOG_HIGHT, actualHeight - hight);
                    } else {
                        itemDataObject.put(ADD_JSON_CHANGE_DIALOG_WIDTH, 0);
                        itemDataObject.put(ADD_JSON_CHANGE_DIALOG_HIGHT, actualHeight - hight + actualHeight * (count1 - 1));
                    }
                }
                break;
            case "imageview":
                // The new height is the template width divided by the ratio. Width 300, ratio
                // "1.5" and height 150 give a change of 200 - 150 = 50, written to both height
                // keys; an empty ratio writes nothing.
                if (itemType.equals("image")&&attribute.get_id().equals("bubbleImageView")) {
                    JSONObject object = itemDataObject.optJSONObject("content");
                    String radio = object.optString("ratio");
                    if (!TextUtils.isEmpty(radio)) {
                        int imageWidth = Integer.valueOf(attribute.getRealWidth());
                        int imageHight = Integer.valueOf(attribute.getRealHight());
                        int hight = (int) (imageWidth / Float.valueOf(radio) - imageHight);
                        itemDataObject.put(ADD_JSON_CHANGE_HIGHT,hight);
                        itemDataObject.put(ADD_JSON_CHANGE_WIDTH,0);
                        itemDataObject.put(ADD_JSON_CHANGE_DIALOG_WIDTH, 0);
                        itemDataObject.put(ADD_JSON_CHANGE_DIALOG_HIGHT, hight);
                    }
                }
                break;
            default:
                for (int i = 0; i < count; i++) {
                    onJsonSize(treeStructList.get(i), itemDataObject);
                }
                break;
        }

        return itemDataObject;
    }

    /**
     * Null messages are ignored. The root size is written after sizing so every message carries
     * it, and the two tag keys are removed before the adapter gets the item; mAdapter must already
     * exist.
     */
    private void loadItem(JSONObject jsonObject) {
        if (null !=jsonObject) {
            JSONObject json = onItemSize(timeNode,jsonObject);
            try {
                json.put(ADD_JSON_ROOT_WIDTH,mRootWidth);
                json.put(ADD_JSON_ROOT_HIGHT,mRootHight);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            json.remove(ADD_JSON_BUTTON_TAG);
            json.remove(ADD_JSON_MONITOR_TAG);
            mAdapter.addItem(json);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
