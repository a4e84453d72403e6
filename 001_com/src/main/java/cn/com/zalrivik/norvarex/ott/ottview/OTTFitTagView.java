/*
 * Builds a tip tag whose tip and close images appear only when the node data holds a non-empty
 * link URL. addImageView tags each image with its attribute id. The main image runs the link
 * check, which sets mShow, and the close and tip images read mShow to choose their visibility, so
 * the main image must be handled before them. A visible tip gets focus and the shared key
 * listener. Both images sit outside the parent through negative margins, and for the name "GatTip"
 * each tagged FrameLayout ancestor stops clipping so they can still be drawn there.
 */
package cn.com.zalrivik.norvarex.ott.ottview;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import cn.com.norvarex.common.utils.NorvarexLog;
import cn.com.norvarex.common.utils.NorvarexResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import cn.com.zalrivik.norvarex.constuct.Attribute;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.utils.LocationTypeUtil;
import cn.com.zalrivik.norvarex.views.TreeStruct;
import cn.com.zalrivik.norvarex.widgets.RadiisImageView;

import org.json.JSONObject;

public class OTTFitTagView extends OTTFitTagBaseView {


    private RadiisImageView mTipView;
    private RadiisImageView mCloseView;
    private FrameLayout.LayoutParams mImageCloseParams;
    private FrameLayout.LayoutParams mImageTipParams;
    /**
     * Starts false and is changed only by checkNodeData. While it is false, both the close image
     * and the tip are set to GONE when they are built.
     */
    private boolean mShow = false;

    /**
     * Resolved once by resource name at construction. The focus listener swaps between the tip
     * pair and the close pair.
     */
    private int gattipTipFocusImgId = 0;
    private int gattipTipUnFocusImgId = 0;
    private int gattipCloseFocusImgId = 0;
    private int gattipCloseUnFocusImgId = 0;


    public OTTFitTagView(Context context) {
        super(context);
        initResIds(context);
    }

    private void initResIds(Context context) {
        gattipTipFocusImgId = NorvarexResourceUtil.getDrawableOrmipmapId(context, "norvarex_os_yt_focus");
        gattipTipUnFocusImgId = NorvarexResourceUtil.getDrawableOrmipmapId(context, "norvarex_os_yt_unfocus");
        gattipCloseFocusImgId = NorvarexResourceUtil.getDrawableOrmipmapId(mContext, "norvarex_os_cancel_focus");
        gattipCloseUnFocusImgId = NorvarexResourceUtil.getDrawableOrmipmapId(mContext, "norvarex_os_cancel_unfocus");
    }


    /**
     * 图片
     *
     * @param parent
     * @param attribute
     * @param treeStruct
     */
    @Override
    protected void addImageView(final FrameLayout parent, Attribute attribute, TreeStruct treeStruct, OnVideoOsTagClickListener onVideoOsTagClickListener, String blueName) {
        final String id = attribute.get_id();

        RadiisImageView image = LocationTypeUtil.createImageView(mContext, attribute);
        image.setTag(id);
        parent.addView(image);

        // The link check has to run before closeImage and tipImage are handled, because both read
        // the mShow value it sets.
        if (TextUtils.equals("accessview_image", id)) {
            checkLinkExists(attribute);
            LocationTypeUtil.setImage(mContext, image, timeNode, treeStruct);
        } else if (TextUtils.equals("closeImage", id)) {
            mCloseView = (RadiisImageView) parent.findViewWithTag("closeImage");
            showCloseView();
            // Layout params are applied even when the close image is GONE, so a later visibility
            // change keeps the corner placement.
            setLayoutParamForClose(Integer.valueOf(attribute.getRealWidth()), Integer.valueOf(attribute.getRealHight()));

        } else if (TextUtils.equals("tipImage", id)) {
            mTipView = (RadiisImageView) parent.findViewWithTag("tipImage");
            NorvarexLog.i("=====listener=1111===type=" + mTipView.toString());
            mTipView.getImageView().setImageResource(gattipTipFocusImgId);


            // The optional listener receives the tip before its focus listener is attached and
            // before showTipView decides visibility.
            if (mWidgetPrepareShowListener != null) {
                mWidgetPrepareShowListener.prepareShow(mTipView);
            }

            // The listener also changes mCloseView, so closeImage must be handled before the tip
            // can gain or lose focus.
            mTipView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        mTipView.getImageView().setImageResource(gattipTipFocusImgId);
                        mCloseView.getImageView().setImageResource(gattipCloseFocusImgId);

                    } else {
                        mTipView.getImageView().setImageResource(gattipTipUnFocusImgId);
                        mCloseView.getImageView().setImageResource(gattipCloseUnFocusImgId);

                    }
                }
            });

            // When mShow is true, the tip requests focus here, which can fire the listener above
            // at once. Layout and clipping are applied afterwards, whether or not the tip is
            // visible.
            showTipView();
            setLayoutParamForTip(Integer.valueOf(attribute.getRealWidth()), Integer.valueOf(attribute.getRealHight()));
            disableParentClipForTip(mTipView, blueName);
        }
        bindClickListener(mContext, image, timeNode, treeStruct, onVideoOsTagClickListener);
        registerAnimatedView(attribute, image);
    }


    @Override
    protected void disableParentClipForTip(View tip, String blueName) {

        if (TextUtils.equals("GatTip", blueName)) {
            ViewParent viewParent = tip.getParent();
            while (viewParent != null) {
                if (viewParent instanceof FrameLayout) {
                    FrameLayout inDetail = (FrameLayout) viewParent;
                    if (inDetail.getTag() != null) {
                        inDetail.setClipChildren(false);
                        inDetail.setClipToPadding(false);
                    }
                }
                viewParent = viewParent.getParent();
            }

        }

    }

    //普通点击事件
    private void checkLinkExists(Attribute attribute) {
        // A null attribute or an empty click key returns without touching mShow.
        if (attribute != null) {
            String clickKey = attribute.getClickKey();
            if (!TextUtils.isEmpty(clickKey)) {
                checkNodeData(clickKey);
            }
        }
    }

    /**
     * 检查节点数据是否存在要做的跳转链接
     */
    private void checkNodeData(String itemTrigger) {

        // If any link in the timeNode, node, flow-node chain is null, or the trigger map is null,
        // mShow keeps its current value.
        if (timeNode != null && timeNode.getNode() != null && timeNode.getNode().getFlowNode() != null) {
            JSONObject triggerMap = timeNode.getNode().getFlowNode().getTriggerMap();

            if (triggerMap != null) {
                // The key is split on '|' and only the middle segments are walked. For example,
                // "a|b|c|d" visits b and c, while a key with fewer than three segments walks
                // nothing.
                String[] trigger = itemTrigger.split("\\|");

                int length = trigger.length;
                for (int i = 1; i < length - 1; i++) {
                    String str = trigger[i];
                    triggerMap = triggerMap.optJSONObject(str);
                }

                // The result is decided only by node data's link.url, not by the walked
                // triggerMap. If "link" is absent, the url is treated as empty.
                JSONObject link = timeNode.getNode().getFlowNode().getNodeData().optJSONObject("link");
                String url = link != null ? link.optString("url") : null;
                if (!TextUtils.isEmpty(url)) {
                    mShow = true;
                } else {
                    mShow = false;
                }
            }
        }
    }

    /**
     * Visibility is chosen only from mShow as it stands when the close image is built.
     */
    private void showCloseView() {
        if (mShow) {
            mCloseView.setVisibility(View.VISIBLE);
        } else {
            mCloseView.setVisibility(View.GONE);
        }
    }

    /**
     * When hidden, the tip still has its focus listener, but it gets no key listener and never
     * requests focus.
     */
    private void showTipView() {

        if (mShow) {
            mTipView.setOnKeyListener(createKeyListener());
            mTipView.setFocusable(true);
            mTipView.requestFocus();
        } else {
            mTipView.setVisibility(View.GONE);
        }
    }

    /**
     * Same corner placement as the tip: a 40x40 view gets margins of -40 top and -40 right, so it
     * sits entirely outside the parent's top-right corner.
     */
    private void setLayoutParamForClose(int realWidth, int realHight) {

        mImageCloseParams = new FrameLayout.LayoutParams(realWidth, realHight);
        mImageCloseParams.gravity = Gravity.TOP | Gravity.RIGHT;
        mImageCloseParams.topMargin = -realHight;
        mImageCloseParams.rightMargin = -realWidth;
        mCloseView.setLayoutParams(mImageCloseParams);
    }

    /**
     * The tip keeps the bottom edge and is centred horizontally. A height of 60 and a dip2px
     * result of 20 give a bottomMargin of -80.
     */
    private void setLayoutParamForTip(int realWidth, int realHight) {

        mImageTipParams = new FrameLayout.LayoutParams(realWidth, realHight);
        mImageTipParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        mImageTipParams.bottomMargin = -realHight - NorvarexUIUtil.dip2px(mContext, 10);
        mTipView.setLayoutParams(mImageTipParams);
    }


}
