/*
 * Builds an interactive vote tag for TV playback out of image children, each one chosen by the id
 * in its attribute. Every image is added to the frame, bound for clicks and registered for
 * animation, and the images tagged closeImage and tipImage get extra setup. The tip image takes
 * key focus. Its focus listener swaps both its own drawable and the close image's drawable between
 * a focused and an unfocused look. Negative margins place the close image outside the frame's
 * top-right corner and the tip image below the frame's bottom edge.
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
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.utils.LocationTypeUtil;
import cn.com.zalrivik.norvarex.views.TreeStruct;
import cn.com.zalrivik.norvarex.widgets.RadiisImageView;

public class OTTVoteTagView extends OTTFitTagBaseView {

    /**
     * Set when the close image is built and read by the tip's focus listener, so a close image
     * must already be added before the tip's focus changes.
     */
    private RadiisImageView mCloseView;
    private FrameLayout.LayoutParams mImageCloseParams;
    private FrameLayout.LayoutParams mImageTipParams;
    /**
     * These drawable ids are filled once by initResIds in the constructor, before any image is
     * built.
     */
    private int voteTipFocusImgId = 0;
    private int voteTipUnFocusImgId = 0;
    private int voteCloseFocusImgId = 0;
    private int voteCloseUnFocusImgId = 0;

    public OTTVoteTagView(Context context) {
        super(context);
        initResIds(context);
    }

    private void initResIds(Context context) {
        voteTipFocusImgId = NorvarexResourceUtil.getDrawableOrmipmapId(context, "norvarex_os_vote_focus");
        voteTipUnFocusImgId = NorvarexResourceUtil.getDrawableOrmipmapId(context, "norvarex_os_vote_unfocus");
        voteCloseFocusImgId = NorvarexResourceUtil.getDrawableOrmipmapId(mContext, "norvarex_os_cancel_focus");
        voteCloseUnFocusImgId = NorvarexResourceUtil.getDrawableOrmipmapId(mContext, "norvarex_os_cancel_unfocus");
    }

    /**
     * Starts the close image in its focused look to match the tip, which requests focus during its
     * own setup.
     */
    private void initCloseView(final RadiisImageView closeImg) {
        mCloseView = closeImg;
        mCloseView.getImageView().setImageResource(voteCloseFocusImgId);
    }

    private void initTipView(final RadiisImageView tipImg, int width, int height) {
        tipImg.setFocusable(true);
        // Focus is requested before the listener is attached, so this first gain does not run the
        // listener; the focused drawable is set directly below instead.
        tipImg.requestFocus();
        tipImg.setOnKeyListener(createKeyListener());
        tipImg.getImageView().setImageResource(voteTipFocusImgId);
        tipImg.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    tipImg.getImageView().setImageResource(voteTipFocusImgId);
                    mCloseView.getImageView().setImageResource(voteCloseFocusImgId);
                } else {
                    tipImg.getImageView().setImageResource(voteTipUnFocusImgId);
                    mCloseView.getImageView().setImageResource(voteCloseUnFocusImgId);
                }
            }
        });
        setLayoutParamForTip(width, height, tipImg);
    }

    /**
     * TextUtils.equals returns false when a null id is compared with these names, so an image with
     * no id gets only the shared click and animation setup at the end.
     */
    @Override
    protected void addImageView(FrameLayout frameLayout, Attribute attribute, TreeStruct treeStruct, OnVideoOsTagClickListener onVideoClickListener, String platFormType) {
        RadiisImageView imageView = LocationTypeUtil.createImageView(mContext, attribute);
        String _id = attribute.get_id();
        imageView.setTag(_id);
        frameLayout.addView(imageView);
        if (TextUtils.equals("accessview_image", _id)) {
            LocationTypeUtil.setImage(mContext, imageView, timeNode, treeStruct);
        } else if (TextUtils.equals("closeImage", _id)) {
            initCloseView(imageView);
            setLayoutParamForClose(Integer.valueOf(attribute.getRealWidth()), Integer.valueOf(attribute.getRealHight()));
        } else if (TextUtils.equals("tipImage", _id)) {
            initTipView(imageView, Integer.valueOf(attribute.getRealWidth()), Integer.valueOf(attribute.getRealHight()));
            disableParentClipForTip(imageView, platFormType);
        }
        bindClickListener(mContext, imageView, timeNode, treeStruct, onVideoClickListener);
        registerAnimatedView(attribute, imageView);
    }


    /**
     * Example: a close image 40 by 30 px gets topMargin -30 and rightMargin -40, so under
     * top-right gravity it sits wholly above and to the right of the frame, touching its corner.
     */
    private void setLayoutParamForClose(int width, int height) {
        mImageCloseParams = new FrameLayout.LayoutParams(width, height);
        mImageCloseParams.gravity = Gravity.RIGHT | Gravity.TOP;
        mImageCloseParams.topMargin = -height;
        mImageCloseParams.rightMargin = -width;
        mCloseView.setLayoutParams(mImageCloseParams);
    }

    private void setLayoutParamForTip(int width, int height, RadiisImageView imageView) {
        mImageTipParams = new FrameLayout.LayoutParams(width, height);
        mImageTipParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        // Example: with a height of 50 px and dip2px(10) giving 20 px, bottomMargin is -70, which
        // centres the tip below the frame with a 20 px gap.
        mImageTipParams.bottomMargin = -height - NorvarexUIUtil.dip2px(mContext, 10);
        imageView.setLayoutParams(mImageTipParams);
    }

}
