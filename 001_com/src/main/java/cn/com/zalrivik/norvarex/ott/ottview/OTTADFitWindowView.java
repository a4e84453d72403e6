/*
 * Builds the image views of a fit window, adding TV focus handling for the image with id
 * "bannerImage" and a fixed wallet background for the one with id "bg_view". For the banner,
 * checkNodeData first reads the ad link from the current time node's data and sets
 * mCanRequestFocus. Only when that link holds a non-empty url does the banner grow to 1.2 times
 * its size with a white 2px border on focus and shrink back on blur. The tip layout gets a white
 * rounded background, and the tip text is replaced with a fixed prompt.
 */
package cn.com.zalrivik.norvarex.ott.ottview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.norvarex.common.utils.NorvarexLog;
import cn.com.norvarex.common.utils.NorvarexResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import cn.com.zalrivik.norvarex.constuct.Attribute;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.utils.LocationTypeUtil;
import cn.com.zalrivik.norvarex.views.TreeStruct;
import cn.com.zalrivik.norvarex.widgets.RadiisFrameLayout;
import cn.com.zalrivik.norvarex.widgets.RadiisImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class OTTADFitWindowView extends OTTFitWindow {
    /**
     * Rebuilt by focusView and unFocusView on every focus change; holds whichever banner layout
     * params were applied last.
     */
    private FrameLayout.LayoutParams mImgParams;
    /**
     * Written only by checkNodeData and read right after it in addImageView; when the node chain
     * is missing it keeps its earlier value, which is false at first.
     */
    private boolean mCanRequestFocus = false;

    public OTTADFitWindowView(Context context) {
        super(context);
    }

    @Override
    protected void addImageView(Attribute attribute, TreeStruct treeStruct, FrameLayout parentView, OnVideoOsTagClickListener listener) {
        // Every image is created, filled, made clickable, added to the parent and registered for
        // animation, whatever its id; the id checks below only add behaviour on top.
        final RadiisImageView imageView = LocationTypeUtil.createImageView(mContext, attribute);
        //填充图片
        LocationTypeUtil.setImage(mContext, imageView, timeNode, treeStruct);
        //设置交互
        LocationTypeUtil.setClick(mContext, imageView, timeNode, treeStruct, listener);
        parentView.addView(imageView);
        // Only the banner gets key handling and focus; checkNodeData runs first because it sets
        // mCanRequestFocus, which decides whether focus changes resize the banner.
        if (TextUtils.equals("bannerImage", attribute.get_id())) {
            //检查当前树所属节点是否具有广告链接。
            checkNodeData();
            imageView.setFocusable(true);
            // Focus is requested before any focus listener is attached, so the branch further down
            // checks isFocused once to give the banner its starting size and border.
            imageView.requestFocus();
            imageView.setOnKeyListener(createWindowKeyListener());
            imageView.setSelected(false);
            imageView.setBackgroundDrawable(null);
            NorvarexLog.i("=====listener=1111===type=" + imageView.toString());
            if (mWidgetPrepareShowListener != null) {
                mWidgetPrepareShowListener.prepareShow(imageView);
            }
            if (mCanRequestFocus) {
                // The base size comes from the attribute and focusView scales it; the y value
                // serves as the bottom margin because the banner is anchored to the bottom centre.
                final int width = Integer.valueOf(attribute.getRealWidth());
                final int height = Integer.valueOf(attribute.getRealHight());
                final int bottomMargin = Integer.valueOf(attribute.getY());
                imageView.setTag("bannerImage");
                //判断焦点时变化背景色
                if (imageView.isFocused()) {
                    //获取焦点
                    focusView(imageView, width, height, bottomMargin);
                    //添加白边
                    imageView.setBackgroundDrawable(getImgRoundConer(true));
                } else {
                    unFocusView(imageView, width, height, bottomMargin);
                    imageView.setBackgroundDrawable(getImgRoundConer(false));
                }
                imageView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            focusView(imageView, width, height, bottomMargin);
                            //添加白边
                            imageView.setBackgroundDrawable(getImgRoundConer(true));
                        } else {
                            unFocusView(imageView, width, height, bottomMargin);
                            imageView.setBackgroundDrawable(getImgRoundConer(false));
                        }
                    }
                });
            } else {
                // With no ad url no focus listener is set, so the banner keeps the size
                // createImageView gave it and only gets the transparent 2px border.
                imageView.setBackgroundDrawable(getImgRoundConer(false));
            }
        } else if (TextUtils.equals("bg_view", attribute.get_id())) {
            imageView.setBackgroundResource(NorvarexResourceUtil.getDrawableOrmipmapId(mContext, "norvarex_os_wallet_bg"));
        }
        registerAnimation(attribute, imageView);
    }

    //半径8 深浅颜色交替
    private Drawable getImgRoundConer(boolean hasFocus) {
        // Both states use the same 8dp corner radius and 2px stroke width; only the stroke colour
        // changes, so toggling focus does not move the border.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(NorvarexUIUtil.dip2px(mContext, 8));
        if (hasFocus) {
            drawable.setStroke(2, Color.WHITE);
        } else {
            drawable.setStroke(2, Color.TRANSPARENT);
        }
        return drawable;
    }

    //获取焦点
    private void focusView(RadiisImageView imageView, int width, int height, int bottomMargin) {
        // For example, a 300 by 100 base becomes 360 by 120; the int cast drops any fractional
        // pixels.
        mImgParams = new FrameLayout.LayoutParams((int) (width * 1.2f), (int) (height * 1.2f));
        mImgParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        mImgParams.bottomMargin = bottomMargin;
        // The 2px padding keeps the image content inside the 2px stroke that the background draws
        // around the edge.
        imageView.setPadding(2, 2, 2, 2);
        imageView.setLayoutParams(mImgParams);
    }

    //失去焦点
    private void unFocusView(RadiisImageView imageView, int width, int height, int bottomMargin) {
        mImgParams = new FrameLayout.LayoutParams(width, height);
        mImgParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        mImgParams.bottomMargin = bottomMargin;
        imageView.setPadding(2, 2, 2, 2);
        imageView.setLayoutParams(mImgParams);
    }

    //根据广告外链URL是否为空决定广告图能否获取焦点
    private void checkNodeData() {
        // If any link in the node chain is null, the method returns without touching
        // mCanRequestFocus.
        if (timeNode != null && timeNode.getNode() != null && timeNode.getNode().getFlowNode() != null) {
            JSONObject infoModel = timeNode.getNode().getFlowNode().getNodeData();
            // optJSONObject returns null when "adBanner" is missing, in which case the link is empty.
            JSONObject adBanner = infoModel.optJSONObject("adBanner");
            String url = adBanner != null ? adBanner.optString("link") : "";
            String adUrl = "";
            try {
                // The link value is itself JSON text with a url field; when adBanner or link is
                // missing the text is not a JSON object, the constructor throws, and adUrl stays
                // empty.
                JSONObject jsonObject = new JSONObject(url);
                adUrl = jsonObject.optString("url");
            } catch (JSONException e) {
                e.printStackTrace();
                NorvarexLog.e("====解析红包信息层广告图外链URL===Exception==" + e.toString());
            }
            mCanRequestFocus = TextUtils.isEmpty(adUrl) ? false : true;
        }
    }

    @Override
    protected void onTipLayoutAdded(RadiisFrameLayout mFitWindowRoot) {
        mFitWindowRoot.setBackgroundDrawable(createBackColor());
    }

    @Override
    protected void onTipTextAdded(TextView mTextView) {
        super.onTipTextAdded(mTextView);
        mTextView.setText("按确认查看,按返回关闭");
    }

    //创建背景色
    private GradientDrawable createBackColor() {
        // Eight values give x and y radii for the four corners, so every corner gets a 50px
        // radius.
        float[] radius = {50, 50, 50, 50, 50, 50, 50, 50};
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#ffffff"));    // 设置颜色
        gradientDrawable.setCornerRadii(radius);    // 设置4个角的弧度
        return gradientDrawable;
    }
}
