/*
 * Builds a card-style tip tag out of image attributes. addImageView handles one attribute at a
 * time: it creates the image, tags it with the attribute id and then styles it according to that
 * id. Main and background images get their drawables. The close image is placed beyond the
 * parent's top-right corner. The tip image is placed below the bottom edge, takes focus and gets
 * the shared key listener. Tip focus changes swap the tip and close drawables together, so the
 * close image must already exist by then. The flip-animation hook is left empty.
 */
package cn.com.zalrivik.norvarex.ott.ottview;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import cn.com.norvarex.common.utils.NorvarexResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import cn.com.zalrivik.norvarex.constuct.Attribute;
import cn.com.zalrivik.norvarex.constuct.TimeNode;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.utils.LocationTypeUtil;
import cn.com.zalrivik.norvarex.views.TreeStruct;
import cn.com.zalrivik.norvarex.widgets.RadiisImageView;

public class OTTCardTipTagView extends OTTFitTagBaseView {

    private RadiisImageView mTipView;
    private RadiisImageView mCloseView;
    private FrameLayout.LayoutParams mImageCloseParams;
    private FrameLayout.LayoutParams mImageTipParams;

    /**
     * Resolved once in the constructor by resource name, so focus changes only swap between these
     * integer ids. The tip pair is card-specific; the close pair uses the same names as the other
     * tag views.
     */
    private int cardtipTipFocusImgId = 0;
    private int cardtipTipUnFocusImgId = 0;
    private int cardtipCloseFocusImgId = 0;
    private int cardtipCloseUnFocusImgId = 0;


    public OTTCardTipTagView(Context context) {
        super(context);
        initResIds(context);
    }

    private void initResIds(Context context) {
        cardtipTipFocusImgId = NorvarexResourceUtil.getDrawableOrmipmapId(context, "norvarex_os_card_focus");
        cardtipTipUnFocusImgId = NorvarexResourceUtil.getDrawableOrmipmapId(context, "norvarex_os_card_unfocus");
        cardtipCloseFocusImgId = NorvarexResourceUtil.getDrawableOrmipmapId(mContext, "norvarex_os_cancel_focus");
        cardtipCloseUnFocusImgId = NorvarexResourceUtil.getDrawableOrmipmapId(mContext, "norvarex_os_cancel_unfocus");
    }

    @Override
    public void initView(TimeNode timeNode, OnVideoOsTagClickListener onVideoOsTagClickListener) {

        super.initView(timeNode, onVideoOsTagClickListener);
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
        // Every image, whatever its id, is created, tagged, added to parent and finally given the
        // click binding and animation registration. The id only chooses the extra styling in
        // between.
        final String id = attribute.get_id();

        RadiisImageView image = LocationTypeUtil.createImageView(mContext, attribute);
        image.setTag(id);
        parent.addView(image);


        if (TextUtils.equals("accessview_image", id) || TextUtils.equals("accessview_image_bg", id)) {
            LocationTypeUtil.setImage(mContext, image, timeNode, treeStruct);

        } else if (TextUtils.equals("accessview_bg1", id) || TextUtils.equals("accessview_bg2", id)) {
            // The two background ids get the same fixed card background drawable; they are not
            // loaded through LocationTypeUtil.setImage.
            image.getImageView().setImageResource(NorvarexResourceUtil.getDrawableOrmipmapId(mContext, "norvarex_os_card_bg"));
        } else if (TextUtils.equals("closeImage", id)) {
            // findViewWithTag searches parent's subtree and returns the first view carrying that
            // tag. That is the image just added unless an earlier child already has the same tag.
            mCloseView = (RadiisImageView) parent.findViewWithTag("closeImage");
            mCloseView.getImageView().setImageResource(cardtipCloseFocusImgId);
            // The close image starts with its focused drawable, matching the tip, which is about
            // to request focus.
            setLayoutParamForClose(Integer.valueOf(attribute.getRealWidth()), Integer.valueOf(attribute.getRealHight()));

        } else if (TextUtils.equals("tipImage", id)) {
            mTipView = (RadiisImageView) parent.findViewWithTag("tipImage");
            mTipView.getImageView().setImageResource(cardtipTipFocusImgId);
            // The listener changes mCloseView as well as the tip, so the closeImage attribute must
            // be handled before this tip gains or loses focus.
            mTipView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        mTipView.getImageView().setImageResource(cardtipTipFocusImgId);
                        mCloseView.getImageView().setImageResource(cardtipCloseFocusImgId);

                    } else {
                        mTipView.getImageView().setImageResource(cardtipTipUnFocusImgId);
                        mCloseView.getImageView().setImageResource(cardtipCloseUnFocusImgId);
                    }
                }
            });

            // Runs before the tip's layout params are set, and passes the fixed name "ImageTip"
            // instead of the incoming blueName.
            disableParentClipForTip(mTipView, "ImageTip");
            setLayoutParamForTip(Integer.valueOf(attribute.getRealWidth()), Integer.valueOf(attribute.getRealHight()));

            // Requesting focus here can fire the focus listener above at once. The key listener
            // for back and D-pad keys is attached afterwards.
            mTipView.setFocusable(true);
            mTipView.requestFocus();
            mTipView.setOnKeyListener(createKeyListener());


        }
        bindClickListener(mContext, image, timeNode, treeStruct, onVideoOsTagClickListener);
        registerAnimatedView(attribute, image);
    }


    /**
     * Top-right gravity with negative margins equal to the view's own size pushes it fully outside
     * the corner. For example, a 40x40 close image shifts 40 up and 40 right, so its bottom-left
     * corner touches the parent's top-right corner.
     */
    private void setLayoutParamForClose(int realWidth, int realHight) {

        mImageCloseParams = new FrameLayout.LayoutParams(realWidth, realHight);
        mImageCloseParams.gravity = Gravity.TOP | Gravity.RIGHT;
        mImageCloseParams.topMargin = -realHight;
        mImageCloseParams.rightMargin = -realWidth;
        mCloseView.setLayoutParams(mImageCloseParams);
    }


    /**
     * BOTTOM combined with CENTER keeps the bottom edge and centres the view horizontally. The
     * margin is minus the height minus dip2px for 10. For example, with a height of 60 and a
     * dip2px result of 20, bottomMargin is -80, so the tip hangs 20 below the parent.
     */
    private void setLayoutParamForTip(int realWidth, int realHight) {

        mImageTipParams = new FrameLayout.LayoutParams(realWidth, realHight);
        mImageTipParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        mImageTipParams.bottomMargin = -realHight - NorvarexUIUtil.dip2px(mContext, 10);
        mTipView.setLayoutParams(mImageTipParams);
    }


    /**
     * Overridden with an empty body, so this hook starts no flip animation for this tag.
     */
    @Override
    protected void startFlipAnimations(int dp40, View view1, View view2, View view3, View view4, View view5, View view6, View view7) {

    }
}
