/*
 * Shows a coupon panel whose layout depends on a coupon code fetched from a server. initView only
 * stores the time node and listener and, when the order flow data carries a resource id, sends a
 * signed coupon request. The tree is built later, when getMessage receives a reply and calls
 * setCouponCode. setCouponCode records whether a code exists, creates the shared CopyView and
 * walks the JSON tree: "coupon" subtrees appear only when there is a code, "nocoupon" subtrees
 * only when there is none, and a label with title key "code" shows the code itself. Message 105
 * resends the request and 106 builds the no-coupon layout.
 */
package cn.com.zalrivik.norvarex.views;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.norvarex.common.utils.NorvarexMD5Util;
import cn.com.norvarex.common.utils.NorvarexMapUtil;
import cn.com.zalrivik.norvarex.base.FitWindowView;
import cn.com.zalrivik.norvarex.constuct.Attribute;
import cn.com.zalrivik.norvarex.constuct.TimeNode;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.model.ILocationModel;
import cn.com.zalrivik.norvarex.url.UrlConfig;
import cn.com.zalrivik.norvarex.utils.LocationTypeUtil;
import cn.com.zalrivik.norvarex.utils.UnixUtil;
import cn.com.zalrivik.norvarex.widgets.CopyView;
import cn.com.zalrivik.norvarex.widgets.RadiisFrameLayout;
import cn.com.zalrivik.norvarex.widgets.RadiisImageView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CouponGiftWindow extends FitWindowView {

    /**
     * Text shown in "code" labels; it is set only through setCouponCode.
     */
    private String mCouponCode;
    protected CopyView copyView;
    /**
     * Chooses between the "coupon" and "nocoupon" subtrees; every setCouponCode call overwrites it
     * before the walk reads it.
     */
    private boolean isCoupon = true;
    private String mResourceId;
    /**
     * Kept because the tree is built later by setCouponCode, which takes no listener parameter.
     */
    private OnVideoOsTagClickListener mTagClickListener;

    public CouponGiftWindow(Context context) {
        super(context);
    }

    @Override
    public void initView(TimeNode timeNode, OnVideoOsTagClickListener tagClickListener) {
        mTimeNode = timeNode;
        mTagClickListener = tagClickListener;
        mResourceId = mTimeNode.getOrderFlowData().getResourceId();
        // With an empty or null resource id no request is sent, and initView itself builds no
        // views.
        if (!TextUtils.isEmpty(mResourceId)) {
            onCouponConnectServerJsonHttp(mResourceId);
        }
    }

    /**
     * For example, "ABC123" sets isCoupon true, so "coupon" nodes are built, "nocoupon" nodes are
     * skipped and the "code" label shows "ABC123". Null or "" sets it false and the reverse
     * happens. Each call creates a new CopyView and adds a new full-size frame to this window.
     */
    public void setCouponCode(String couponCode) {
        mCouponCode = couponCode;
        if (!TextUtils.isEmpty(couponCode)) {
            isCoupon = true;
        } else {
            isCoupon = false;
        }
        // Created before the walk because the "sideview" and "button" nodes call it.
        copyView = new CopyView(mContext);
        copyView.setTag(400);
        FrameLayout frameLayout = new FrameLayout(mContext);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Runs on the root node with the window size before any widget is created from it.
        initJsonTreeInvoke(mTimeNode, mTimeNode.getNode().getTree().getTreeStruct(), mWindowWidth, mWindowHeight);
        onJsonWindowView(mTimeNode.getNode().getTree().getTreeStruct(), frameLayout, mTagClickListener);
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
                LocationTypeUtil.setClick(mContext, labelText, mTimeNode, treeStruct, tagClickListener);
                String titleKey = attribute.getTitleKey();
                if ("code".equals(titleKey)) {
                    labelText.setTag(200);
                    // Replaces the text that setText put there a few lines above with the fetched
                    // code.
                    labelText.setText(mCouponCode);
                }
                windowLayout.addView(labelText);
                break;
            case "button":
                TextView buttonText = LocationTypeUtil.createTextView(mContext, attribute, true);
                LocationTypeUtil.setText(mContext, buttonText, mTimeNode, attribute);
                windowLayout.addView(buttonText);
                copyView.setCopyView(buttonText, attribute);
                LocationTypeUtil.setClickWithCopy(buttonText, copyView, this, mTimeNode, attribute, tagClickListener);
                break;
            // Always built whatever isCoupon holds, unlike the two container cases below.
            case "couponview":
                RadiisFrameLayout couponview = LocationTypeUtil.createView(mContext, attribute);
                LocationTypeUtil.setClick(mContext, couponview, mTimeNode, treeStruct, tagClickListener);
                windowLayout.addView(couponview);
                for (int i = 0; i < childrenCount; i++) {
                    onJsonWindowView(treeStructs.get(i), couponview, tagClickListener);
                }
                break;
            case "coupon":
                // When the flag does not match, the node and its whole subtree are left out, so
                // nothing inside it is created.
                if (isCoupon) {
                    RadiisFrameLayout coupon = LocationTypeUtil.createView(mContext, attribute);
                    LocationTypeUtil.setClick(mContext, coupon, mTimeNode, treeStruct, tagClickListener);
                    windowLayout.addView(coupon);
                    for (int i = 0; i < childrenCount; i++) {
                        onJsonWindowView(treeStructs.get(i), coupon, tagClickListener);
                    }
                }
                break;
            case "nocoupon":
                if (!isCoupon) {
                    RadiisFrameLayout nocoupon = LocationTypeUtil.createView(mContext, attribute);
                    LocationTypeUtil.setClick(mContext, nocoupon, mTimeNode, treeStruct, tagClickListener);
                    windowLayout.addView(nocoupon);
                    for (int i = 0; i < childrenCount; i++) {
                        onJsonWindowView(treeStructs.get(i), nocoupon, tagClickListener);
                    }
                }
                break;
        }
    }

    @Override
    public void setHttpParams(ILocationModel locationModel) {
        super.setHttpParams(locationModel);
    }

    @Override
    public void getMessage(Message message) throws Exception {
        // The base handling runs first, then the codes below are acted on; any other code gets
        // only the base handling.
        super.getMessage(message);
        if (message == null) {
            return;
        }
        switch (message.what) {
            // Uses the same code that onCouponConnectServerJsonHttp passes with its request. The
            // reply must be JSON text; a malformed string makes the JSONObject constructor throw,
            // and the exception propagates out of this method. optString returns an empty string
            // when "data" is missing, which leads to the no-coupon layout.
            case 104:
                String object = (String) message.obj;
                JSONObject couponCodeObject = new JSONObject(object);
                String couponCode = couponCodeObject.optString("data");
                setCouponCode(couponCode);
                break;
            case 105:
                // Resends the request with the resource id stored in initView.
                onCouponConnectServerJsonHttp(mResourceId);
                break;
            case 106:
                // A null code builds the layout with the "nocoupon" subtrees.
                setCouponCode(null);
                break;
        }
    }

    /**
     * Builds a signed GET request. The identity, the resource id and the current Unix time go into
     * the query string, and also, as JSON, into the token computed with the model's key and
     * package name.
     */
    private void onCouponConnectServerJsonHttp(String resourceId) {
        // LinkedHashMap keeps insertion order, so the JSON passed to the token computation always
        // lists identifier, resourceId and utctime in that order; reordering the puts changes that
        // string.
        Map<String, String> couponParamsMap = new LinkedHashMap<String, String>();
        couponParamsMap.put("identifier", locationModel.getIdentity());
        couponParamsMap.put("resourceId", resourceId);
        // One timestamp string feeds both the token input and the URL, so the two always carry the
        // same value.
        String utctime = String.valueOf(UnixUtil.getUnix(mContext));
        couponParamsMap.put("utctime", utctime);
        String vvcommontoken = NorvarexMD5Util.vvcommontokenencryption(locationModel.getKey(), NorvarexMapUtil.mapToJson(couponParamsMap), locationModel.getPackageName());
        String couponUrl = UrlConfig.NDK_URL_COUPON + "?utctime=" + utctime + "&identifier=" + locationModel.getIdentity() + "&resourceId=" + resourceId;
        // Without httpUtil no request is sent.
        if (httpUtil != null) {
            httpUtil.getCouponHttpConnect(couponUrl, 104, "", locationModel.getKeyBase64(), vvcommontoken, locationModel.getIdentity());
        }
    }
}
