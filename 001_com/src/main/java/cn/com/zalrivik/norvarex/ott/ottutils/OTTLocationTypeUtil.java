/*
 * Wires the tag views of a time node to click handling and loads their images, following key paths
 * from an Attribute into the JSON data of the node's flow node. setClick picks one of three
 * behaviours from the click type. It installs a listener that hides close-style tags, passes the
 * click to the OnVideoOsTagClickListener and sends click monitors through StatUtil. setImage and
 * setImageWithJson load the image named by the normal status and send show monitors. When the
 * resolved data carries a link URL, they rewrite the Attribute's click fields and set its click
 * type to "1", so calling them before setClick lets its "1" branch find that link.
 */
package cn.com.zalrivik.norvarex.ott.ottutils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.com.norvarex.common.utils.NorvarexPreferenceHelper;
import cn.com.zalrivik.norvarex.base.TagView;
import cn.com.zalrivik.norvarex.constuct.Attribute;
import cn.com.zalrivik.norvarex.constuct.TimeNode;
import cn.com.zalrivik.norvarex.httpconnect.StatUtil;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.utils.FastClickUtil;
import cn.com.zalrivik.norvarex.utils.LocationTypeUtil;
import cn.com.zalrivik.norvarex.utils.PreferenceUtils;
import cn.com.zalrivik.norvarex.views.TreeStruct;
import cn.com.zalrivik.norvarex.widgets.RadiisCardImageView;

import java.util.List;

import org.json.JSONObject;

/**
 * getClickAdmaster, getShowAdmaster, loadImage and loadImageWithLoop are called unqualified and
 * are not declared here, so they come from LocationTypeUtil.
 */
public class OTTLocationTypeUtil extends LocationTypeUtil {
    /**
     * Does nothing when the tree node has no Attribute. The click type must be non-null, because a
     * switch on a null String throws NullPointerException. Type "0" takes its target from the flow
     * node's trigger map, type "1" takes it from a path into the node data, and any other type
     * only touches the "sideview" element.
     */
    public static void setClick(final Context mContext,
                                final View mView,
                                final TimeNode mTimeNode,
                                TreeStruct treeStruct,
                                final OnVideoOsTagClickListener onVideoOsTagClickListener
    ) {
        final Attribute mAttribute = treeStruct.getAttribute();
        if (mAttribute == null) {
            return;
        }
        final String id = mAttribute.get_id();
        final String click = mAttribute.getClick();
        final String clickType = mAttribute.getClickType();
        final String linkType = mAttribute.getLinkType();
        String _id = "";
        String url = "";
        //点击方式：1数据部分链接，0KEY
        switch (clickType) {
            //0点击为KEYID方式
            case "0":
                final String clickKey = mAttribute.getClickKey();
                String triggerId = null;
                if (!TextUtils.isEmpty(clickKey)) {
                    JSONObject trigger = mTimeNode.getNode().getFlowNode().getTriggerMap();
                    if (trigger != null) {
                        // The first segment is skipped: the walk starts at index 1 and the last
                        // segment names the string to read. Example: "a|b|c" reads trigger.b.c. A
                        // single segment "c" reads trigger.c.
                        String[] split = clickKey.split("\\|");
                        int count = split.length;
                        for (int i = 1; i < count - 1; i++) {
                            trigger = trigger.optJSONObject(split[i]);
                        }
                        triggerId = trigger.optString(split[count - 1]);
                        // This url comes from the node data's top-level link and is what the
                        // non-link branch of the listener passes on. It is empty when that link is
                        // absent.
                        url = mTimeNode.getNode().getFlowNode().getNodeData().optJSONObject("link") != null ? mTimeNode.getNode().getFlowNode().getNodeData().optJSONObject("link").optString("url") : "";
                        // This break leaves the whole switch, so for these two trigger ids no
                        // listener is set on the view.
                        if ("SLOT_NONE".equals(triggerId) || "SLOT_CLOSE_BTN".equals(triggerId)) {
                            break;
                        }
                    }
                }
                // The anonymous listener can only capture effectively final locals, and triggerId
                // and url are reassigned above, so copies are taken.
                String finalTriggerId = triggerId;
                String finalUrl = url;
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!FastClickUtil.isFastClick(500)) {
                            // For a primary answer, the chosen option is recorded in the
                            // "video++_os" preferences under two keys. optionValue must be a
                            // decimal integer string, or Integer.valueOf throws
                            // NumberFormatException.
                            if ("SLOT_PRIMARY".equals(click )) {
                                String optionValue = mTimeNode.getNode().getFlowNode().getNodeData().optString(mAttribute.getClickOutKey());
                                String questionId = mTimeNode.getOrderFlowData().getId();
                                String questionKey = mTimeNode.getOrderFlowData().getResourceId();
                                NorvarexPreferenceHelper.putBoolean(mContext, "video++_os",questionId+optionValue,true);
                                NorvarexPreferenceHelper.putInt(mContext,"video++_os",questionKey,Integer.valueOf(optionValue));
                            }
                            if (onVideoOsTagClickListener != null) {
                                // Close, first-slot, primary and accessview_image clicks mark the
                                // time node as clicked and hide the tag. If the node has no
                                // TagView, the clicked view itself is hidden. INVISIBLE keeps the
                                // layout space.
                                if ("SLOT_CLOSE".equals(click) || "SLOT_1".equals(click) || "SLOT_PRIMARY".equals(click) || "accessview_image".equals(id)) {
                                    mTimeNode.setClick(true);
                                    TagView tagView = mTimeNode.getNode().getTagView();
                                    if (tagView != null) {
                                        tagView.setVisibility(View.INVISIBLE);
                                    } else {
                                        mView.setVisibility(View.INVISIBLE);
                                    }
                                }
                                //点击按钮类型
                                if ("SLOT_LINK".equals(click) || TextUtils.equals("SLOT_LINK", finalTriggerId)) {
                                    JSONObject linkJson = mTimeNode.getNode().getFlowNode().getNodeData().optJSONObject("link");
                                    if (linkJson != null) {
                                        String string = linkJson.optString("__type");
                                        if (!TextUtils.isEmpty(string) && string.equals("Link")) {
                                            // These url and id shadow the outer locals and are
                                            // read from the link object itself.
                                            String url = linkJson.optString("url");
                                            String id = linkJson.optString("_id");
                                            if (!TextUtils.isEmpty(finalTriggerId)) {
                                                onVideoOsTagClickListener.OnVideoOsTagClick(mTimeNode, finalTriggerId, clickType, linkType, id, url);
                                            } else {
                                                onVideoOsTagClickListener.OnVideoOsTagClick(mTimeNode, click, clickType, linkType, id, url);
                                            }
                                        }
                                    }
                                } else {
                                    onVideoOsTagClickListener.OnVideoOsTagClick(mTimeNode, click, clickType, linkType, finalTriggerId, finalUrl);
                                }
                                // Click monitors are sent on every click that is not filtered as
                                // fast, but only when a listener was given, because this sits
                                // inside that null check.
                                List<String> admaster = getClickAdmaster(mTimeNode.getNode().getFlowNode().getNodeData().optJSONArray("monitors"));
                                StatUtil.startHttpWithAdmasters(mContext, admaster);
                            }
                        }
                    }
                });
                break;
            //1为数据状态
            case "1":
                JSONObject jsonObject = null;
                // The click value is a "|" separated path into the node data. Example:
                // "poster|link" resolves to nodeData.poster.link.
                String[] array = click.split("\\|");
                if (array != null) {
                    int length = array.length;
                    //普通图标类型
                    if ("imageview".equals(treeStruct.getConstructor())) {
                        jsonObject = mAttribute.getNormalStatus();
                        if (jsonObject != null) {
                            String keyPath = jsonObject.optString("imageKey");
                            if (!TextUtils.isEmpty(keyPath)) {
                                // The check is a substring test. A key path with no "link" in it
                                // gets "|link" appended, so "img" becomes "img|link" and resolves
                                // to nodeData.img.link.
                                if (!keyPath.contains("link")) {
                                    keyPath = keyPath + "|link";
                                }
                                String[] keys = keyPath.split("\\|");
                                int keysLength = keys.length;
                                JSONObject mKeys = mTimeNode.getNode().getFlowNode().getNodeData();
                                // The walk stops at the first missing object. The fallback below
                                // then treats the whole click value as one top-level key.
                                for (int i = 0; i < keysLength && mKeys != null; i++) {
                                    mKeys = mKeys.optJSONObject(keys[i]);
                                }
                                if (mKeys == null) {
                                    mKeys = mTimeNode.getNode().getFlowNode().getNodeData().optJSONObject(click);
                                }
                                jsonObject = mKeys;

                            } else {
                                // A normal status without an imageKey leaves nothing to resolve,
                                // so no listener is set.
                                jsonObject = null;
                            }
                        } else {
                            if (length == 1) {
                                jsonObject = mTimeNode.getNode().getFlowNode().getNodeData().optJSONObject(click);
                            } else {
                                // Only the first and last path segments are used here, so middle
                                // segments are ignored. A missing first object gives null.
                                jsonObject = mTimeNode.getNode().getFlowNode().getNodeData().optJSONObject(array[0]) != null ? mTimeNode.getNode().getFlowNode().getNodeData().optJSONObject(array[0]).optJSONObject(array[length - 1]) : null;
                            }
                        }
                    } else {
                        if (length == 1) {
                            jsonObject = mTimeNode.getNode().getFlowNode().getNodeData().optJSONObject(click);
                        } else {
                            JSONObject mKeys = mTimeNode.getNode().getFlowNode().getNodeData();
                            // Unlike the imageview case, every segment is followed in order.
                            for (int i = 0; i < length && mKeys != null; i++) {
                                mKeys = mKeys.optJSONObject(array[i]);
                            }
                            jsonObject = mKeys;
                        }
                    }
                    if (jsonObject != null) {
                        _id = jsonObject.optString("_id");
                        url = jsonObject.optString("url");
                        // A listener is installed only when the resolved object has a non-empty
                        // url. Otherwise this method leaves the view's click handling untouched.
                        if (!TextUtils.isEmpty(url)) {
                            String finalUrl1 = url;
                            String finalId = _id;
                            mView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!FastClickUtil.isFastClick(500)) {
                                        // Unlike type "0", these clicks hide the tag without
                                        // marking the time node as clicked, and they hide it even
                                        // when no listener was given.
                                        if ("SLOT_CLOSE".equals(click) || "SLOT_1".equals(click) || "accessview_image".equals(id)) {
                                            TagView tagView = mTimeNode.getNode().getTagView();
                                            if (tagView != null) {
                                                tagView.setVisibility(View.INVISIBLE);
                                            } else {
                                                mView.setVisibility(View.INVISIBLE);
                                            }
                                        }

                                        if (onVideoOsTagClickListener != null) {
                                            onVideoOsTagClickListener.OnVideoOsTagClick(mTimeNode, click, clickType, linkType, finalId, finalUrl1);
                                        }
                                        // Prefers the click monitors that setImage stored on the
                                        // Attribute and falls back to the node data's monitors.
                                        // Here they are sent whether or not a listener exists.
                                        List<String> admasters = mAttribute.getClickAdmaster();
                                        if (admasters == null || admasters.size() == 0) {
                                            admasters = getClickAdmaster(mTimeNode.getNode().getFlowNode().getNodeData().optJSONArray("monitors"));
                                        }
                                        StatUtil.startHttpWithAdmasters(mContext, admasters);
                                    }
                                }
                            });
                        }
                    }
                }
                break;
            default:
                // Only the "sideview" element gets a listener. It does nothing, but setting it
                // makes the view clickable, so its clicks are consumed here.
                if (!TextUtils.isEmpty(id) && "sideview".equals(id)) {
                    mView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                }
                break;
        }
    }

    /**
     * Returns without effect if any argument or the Attribute is null. Nothing is loaded when the
     * Attribute has no normal status.
     */
    public static void setImage(Context mContext, RadiisCardImageView mCardImageView, TimeNode mTimeNode, TreeStruct treeStruct) {
        if (mContext == null || mCardImageView == null || mTimeNode == null || treeStruct == null) {
            return;
        }
        Attribute mAttribute = treeStruct.getAttribute();
        if (mAttribute == null) {
            return;
        }
        JSONObject mNormalStatus = mAttribute.getNormalStatus();
        String imageUrl = null;
        String keyPath = null;
        String color = null;
        String alpha = null;
        if (mNormalStatus != null) {
            keyPath = mNormalStatus.optString("imageKey");
            imageUrl = mNormalStatus.optString("image");
            color = mNormalStatus.optString("fillColor");
            alpha = mNormalStatus.optString("alpha");
            if (!TextUtils.isEmpty(keyPath)) {
                if (!TextUtils.isEmpty(keyPath)) {
                    // The image key is walked as a path from the node's data root. Example:
                    // "poster" resolves to nodeData.poster.
                    String[] keys = keyPath.split("\\|");
                    int keysLength = keys.length;
                    JSONObject mKeys = mTimeNode.getNode().getFlowNode().getNodeData();
                    for (int i = 0; i < keysLength && mKeys != null; i++) {
                        mKeys = mKeys.optJSONObject(keys[i]);
                    }
                    if (mKeys != null) {
                        String src = mKeys.optString("src");
                        // Show monitors are sent as soon as the path resolves, before src is
                        // checked and on every call.
                        StatUtil.startHttpWithAdmasters(mContext, getShowAdmaster(mKeys.optJSONArray("monitors")));
                        if (!TextUtils.isEmpty(src)) {
                            loadImage(mCardImageView.getImageView(), mTimeNode, mAttribute, src, color);
                            JSONObject result = mKeys.optJSONObject("link");
                            JSONObject mLink = mTimeNode.getNode().getFlowNode().getNodeData().optJSONObject("link");
                            if (result != null) {
                                String url = result.optString("url");
                                if (!TextUtils.isEmpty(url)) {
                                    // A one-segment path becomes the click value that setClick
                                    // type "1" resolves. "link" stays as it is, and "poster"
                                    // becomes "poster|link", which points at the same link object
                                    // read here.
                                    if (keysLength == 1) {
                                        if ("link".equals(keys[0])) {
                                            mAttribute.setClick("link");
                                        } else {
                                            mAttribute.setClick(keys[0] + "|" + "link");
                                        }
                                    } else {
                                        // With several segments the path is written to the click
                                        // key rather than to click, with "link" appended when the
                                        // last segment is not already "link".
                                        String keyname = null;
                                        for (int i = 0; i < keysLength; i++) {
                                            keyname = keyname + keys[i] + "|";
                                        }
                                        if (!keys[keysLength - 1].equals("link")) {
                                            keyname = keyname + "link";
                                        }
                                        mAttribute.setClickKey(keyname);
                                    }
                                    // These click monitors are what setClick type "1" sends first.
                                    // Setting the type to "1" routes setClick to that branch.
                                    mAttribute.setClickAdmaster(getClickAdmaster(mKeys.optJSONArray("monitors")));
                                    mAttribute.setClickType("1");
                                    treeStruct.setAttribute(mAttribute);
                                }
                            } else {
                                // With no link under the resolved object, the node data's
                                // top-level link is used, and click is set to "link" so setClick
                                // resolves that same object.
                                if (mLink != null) {
                                    String url = mLink.optString("url");
                                    if (!TextUtils.isEmpty(url)) {
                                        mAttribute.setClick("link");
                                        mAttribute.setClickAdmaster(getClickAdmaster(mKeys.optJSONArray("monitors")));
                                        mAttribute.setClickType("1");
                                        treeStruct.setAttribute(mAttribute);
                                    }
                                }
                            }
                        } else if (!TextUtils.isEmpty(imageUrl)) {
                            // The resolved object has no src, so the static image from the normal
                            // status is shown, and no click setup is done.
                            loadImage(mCardImageView.getImageView(), mTimeNode, mAttribute, imageUrl, color);
                        }
                    } else {
                        // The key path did not resolve to an object, so it is read as a top-level
                        // string key of the node data, with the static image as fallback. A
                        // multi-segment path is looked up as one literal key containing "|".
                        String mString = mTimeNode.getNode().getFlowNode().getNodeData().optString(keyPath);
                        if (TextUtils.isEmpty(mString)) {
                            mString = imageUrl;
                        }
                        loadImage(mCardImageView.getImageView(), mTimeNode, mAttribute, mString, color);
                    }
                }
            } else {
                if (!TextUtils.isEmpty(imageUrl)) {
                    loadImage(mCardImageView.getImageView(), mTimeNode, mAttribute, imageUrl, color);
                }
            }
        }
    }

    /**
     * Works like setImage but reads from the given JSON instead of the time node's data. Show
     * monitors go through a per-key loop check. Only the first show monitor URL is sent, and only
     * when PreferenceUtils.isLoopStat reports false for imageId plus the image source.
     */
    public static void setImageWithJson(Context mContext, RadiisCardImageView mCardImageView, TimeNode mTimeNode, TreeStruct treeStruct, JSONObject json) {
        if (mContext == null || mCardImageView == null || treeStruct == null) {
            return;
        }
        Attribute mAttribute = treeStruct.getAttribute();
        if (mAttribute == null) {
            return;
        }
        JSONObject mNormalStatus = mAttribute.getNormalStatus();
        String imageUrl = null;
        String keyPath = null;
        String color = null;
        String alpha = null;
        if (mNormalStatus != null) {
            keyPath = mNormalStatus.optString("imageKey");
            imageUrl = mNormalStatus.optString("image");
            color = mNormalStatus.optString("fillColor");
            alpha = mNormalStatus.optString("alpha");
            // The id for the loop check comes from the JSON's own _id, or else from its image
            // object's _id.
            String imageId = json.optString("_id");
            if (TextUtils.isEmpty(imageId)) {
                JSONObject imageJson = json.optJSONObject("image");
                if (imageJson != null) {
                    imageId = imageJson.optString("_id");
                }
            }
            if (!TextUtils.isEmpty(keyPath)) {
                if (!TextUtils.isEmpty(keyPath)) {
                    String[] keys = keyPath.split("\\|");
                    int keysLength = keys.length;
                    JSONObject mKeys = null;
                    // Each pass reads from the top level of json, so the result is json's object
                    // under the last segment. Example: "a|b" gives json.b, not json.a.b.
                    for (int i = 0; i < keysLength; i++) {
                        mKeys = json.optJSONObject(keys[i]);
                    }
                    if (mKeys != null) {
                        String src = mKeys.optString("src");
                        if (!TextUtils.isEmpty(src)) {
                            loadImageWithLoop(mCardImageView.getImageView(), mTimeNode, mAttribute, src, color, imageId);
                            if (!PreferenceUtils.isLoopStat(mContext, imageId + src)) {
                                List<String> showImage = getShowAdmaster(mKeys.optJSONArray("monitors"));
                                if (showImage != null && showImage.size() > 0) {
                                    StatUtil.onStartHttpWithAdmaster(mContext, showImage.get(0), imageId + src);
                                }
                            }
                            JSONObject result = mKeys.optJSONObject("link");
                            if (result != null) {
                                String url = result.optString("url");
                                if (!TextUtils.isEmpty(url)) {
                                    // No click monitors are stored on the Attribute here, so
                                    // setClick type "1" falls back to the node data's monitors.
                                    if (keysLength == 1) {
                                        mAttribute.setClick("link");
                                    } else {
                                        mAttribute.setClick(keys[0] + "|" + "link");
                                    }
                                    mAttribute.setClickType("1");
                                    treeStruct.setAttribute(mAttribute);
                                }
                            }
                        } else if (!TextUtils.isEmpty(imageUrl)) {
                            if (!PreferenceUtils.isLoopStat(mContext, imageId + imageUrl)) {
                                List<String> showImage = getShowAdmaster(mKeys.optJSONArray("monitors"));
                                if (showImage != null && showImage.size() > 0) {
                                    StatUtil.onStartHttpWithAdmaster(mContext, showImage.get(0), imageId + imageUrl);
                                }
                            }
                            loadImageWithLoop(mCardImageView.getImageView(), mTimeNode, mAttribute, imageUrl, color, imageId);

                        }
                    } else {
                        // The key path is read as a literal top-level string key of json, with the
                        // static image as fallback.
                        String mString = json.optString(keyPath);
                        if (TextUtils.isEmpty(mString)) {
                            mString = imageUrl;
                        }
                        loadImageWithLoop(mCardImageView.getImageView(), mTimeNode, mAttribute, mString, color, imageId);
                        if (!PreferenceUtils.isLoopStat(mContext, imageId + mString)) {
                            List<String> showImage = getShowAdmaster(json.optJSONArray("monitors"));
                            if (showImage != null && showImage.size() > 0) {
                                StatUtil.onStartHttpWithAdmaster(mContext, showImage.get(0), imageId + mString);
                            }
                        }
                    }
                }
            } else {
                if (!TextUtils.isEmpty(imageUrl)) {
                    loadImageWithLoop(mCardImageView.getImageView(), mTimeNode, mAttribute, imageUrl, color, imageId);
                    if (!PreferenceUtils.isLoopStat(mContext, imageId + imageUrl)) {
                        List<String> showImage = getShowAdmaster(json.optJSONArray("monitors"));
                        if (showImage != null && showImage.size() > 0) {
                            StatUtil.onStartHttpWithAdmaster(mContext, showImage.get(0), imageId + imageUrl);
                        }
                    }
                }
            }
            // When the normal status names no key, image or fill colour, nothing above has loaded
            // an image, so the JSON's own src is shown without a colour.
            if (TextUtils.isEmpty(keyPath) && TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(color)) {
                String src = json.optString("src");
                if (!TextUtils.isEmpty(src)) {
                    loadImageWithLoop(mCardImageView.getImageView(), mTimeNode, mAttribute, src, null, imageId);
                }
            }
        }
    }
}
