/*
 * Builds a tip tag whose tip and close images are always shown. addImageView tags each image with
 * its attribute id and loads the main image. It places the close image beyond the top-right corner
 * and the tip below the bottom edge, then focuses the tip and attaches the shared key listener.
 * Before the focus listener is attached, the tip's selected state and background are cleared and
 * the tip is offered to the optional prepare-show listener. Focus changes swap the tip and close
 * drawables together.
 */
package cn.com.zalrivik.norvarex.ott.ottview;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import cn.com.norvarex.common.utils.NorvarexLog;
import cn.com.norvarex.common.utils.NorvarexResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import cn.com.zalrivik.norvarex.constuct.Attribute;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.utils.LocationTypeUtil;
import cn.com.zalrivik.norvarex.views.TreeStruct;
import cn.com.zalrivik.norvarex.widgets.RadiisImageView;

public class OTTRPFitTagView extends OTTFitTagBaseView {

    private RadiisImageView mTipView;
    private RadiisImageView mCloseView;
    private FrameLayout.LayoutParams mImageCloseParams;
    private FrameLayout.LayoutParams mImageTipParams;

    /**
     * Resolved once by resource name at construction. The focus listener only swaps between these
     * ids.
     */
    private int rpTipFocusImgId = 0;
    private int rpTipUnFocusImgId = 0;
    private int rpCloseFocusImgId = 0;
    private int rpCloseUnFocusImgId = 0;


    public OTTRPFitTagView(Context context) {
        super(context);
        initResIds(context);
    }

    private void initResIds(Context context) {
        rpTipFocusImgId = NorvarexResourceUtil.getDrawableOrmipmapId(context, "norvarex_os_rp_focus");
        rpTipUnFocusImgId = NorvarexResourceUtil.getDrawableOrmipmapId(context, "norvarex_os_rp_unfocus");
        rpCloseFocusImgId = NorvarexResourceUtil.getDrawableOrmipmapId(mContext, "norvarex_os_cancel_focus");
        rpCloseUnFocusImgId = NorvarexResourceUtil.getDrawableOrmipmapId(mContext, "norvarex_os_cancel_unfocus");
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
        // Every image is created, tagged and added here, and gets click binding and animation
        // registration at the end. The id only decides the styling in between.
        final String id = attribute.get_id();

        RadiisImageView image = LocationTypeUtil.createImageView(mContext, attribute);
        image.setTag(id);
        parent.addView(image);

        if (TextUtils.equals("accessview_image", id)) {
            LocationTypeUtil.setImage(mContext, image, timeNode, treeStruct);
        } else if (TextUtils.equals("closeImage", id)) {
            // findViewWithTag returns the first view in parent's subtree with this tag, which is
            // the image just added unless an earlier child shares the tag.
            mCloseView = (RadiisImageView) parent.findViewWithTag("closeImage");
            mCloseView.getImageView().setImageResource(rpCloseFocusImgId);
            setLayoutParamForClose(Integer.valueOf(attribute.getRealWidth()), Integer.valueOf(attribute.getRealHight()));
        } else if (TextUtils.equals("tipImage", id)) {
            mTipView = (RadiisImageView) parent.findViewWithTag("tipImage");
            mTipView.getImageView().setImageResource(rpTipFocusImgId);
            // The selected state and background are cleared before prepareShow sees the view, so
            // the listener receives the plain image.
            mTipView.setSelected(false);
            mTipView.setBackgroundDrawable(null);
            NorvarexLog.i("=====listener====type=11111====" + mTipView.toString());


            if (mWidgetPrepareShowListener != null) {
                mWidgetPrepareShowListener.prepareShow(mTipView);
            }

            // The listener also changes mCloseView, so closeImage must be handled before the tip
            // can gain or lose focus.
            mTipView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        mTipView.getImageView().setImageResource(rpTipFocusImgId);
                        mCloseView.getImageView().setImageResource(rpCloseFocusImgId);

                    } else {
                        mTipView.getImageView().setImageResource(rpTipUnFocusImgId);
                        mCloseView.getImageView().setImageResource(rpCloseUnFocusImgId);

                    }
                }
            });
            // Runs before the layout params are set, and passes the fixed name "ImageTip" instead
            // of the incoming blueName.
            disableParentClipForTip(mTipView, "ImageTip");
            setLayoutParamForTip(Integer.valueOf(attribute.getRealWidth()), Integer.valueOf(attribute.getRealHight()));

            // Requesting focus can fire the focus listener above right away. The back and D-pad
            // key listener is attached afterwards.
            mTipView.setFocusable(true);
            mTipView.requestFocus();
            mTipView.setOnKeyListener(createKeyListener());

        }
        bindClickListener(mContext, image, timeNode, treeStruct, onVideoOsTagClickListener);
        registerAnimatedView(attribute, image);
    }



    /**
     * Negative margins equal to the view's size move it wholly outside the top-right corner. For
     * example, 40x40 gives -40 top and -40 right.
     */
    private void setLayoutParamForClose(int realWidth, int realHight) {

        mImageCloseParams = new FrameLayout.LayoutParams(realWidth, realHight);
        mImageCloseParams.gravity = Gravity.TOP | Gravity.RIGHT;
        mImageCloseParams.topMargin = -realHight;
        mImageCloseParams.rightMargin =  -realWidth;
        mCloseView.setLayoutParams(mImageCloseParams);
    }


    /**
     * The tip hangs below the parent with a gap equal to dip2px of 10. For example, a height of 60
     * and a dip2px result of 20 give a bottomMargin of -80.
     */
    private void setLayoutParamForTip(int realWidth, int realHight) {

        mImageTipParams = new FrameLayout.LayoutParams(realWidth, realHight);
        mImageTipParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        mImageTipParams.bottomMargin = -realHight - NorvarexUIUtil.dip2px(mContext, 10);
        mTipView.setLayoutParams(mImageTipParams);
    }



}
