/*
 * A focusable container that shows one rounded-corner promotion image, using a promotion looked up
 * once at construction under a fixed key. showAdSpace clears the children and builds a new image
 * view. It loads the promotion's image URL when there is one, tags this layout with the
 * promotion's jump value when that value is non-empty, and adds the image so it fills the layout.
 * With no promotion or no image, an empty rounded image view is still added.
 */
package com.letv.tv.verticaldetail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.letv.core.log.Logger;
import com.letv.core.scaleview.ScaleLinearLayout;
import com.letv.core.utils.ResUtils;
import com.letv.core.utils.StringUtils;
import com.letv.tv.R;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.core.model.StargazerPromotionModel;
import com.letv.tv.utils.StargazerGlobalObservable;

/**
 * 专门针对 media详情页面可操作广告位动态 而编写,构造方法必须加,否则xml无法转为java
 */
public class VerticalDetailAdSpaceLayout extends ScaleLinearLayout implements View.OnFocusChangeListener {

    /**
     * A snapshot taken in the constructor, which is null when the global observable has no
     * promotion for the key. showAdSpace reads this value and never looks the promotion up again.
     */
    private final StargazerPromotionModel curPromotion2;

    public VerticalDetailAdSpaceLayout(Context context) {
        this(context, null);
    }

    public VerticalDetailAdSpaceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        curPromotion2 = StargazerGlobalObservable.getInstance().getPromotion("common_detail_activity_v31_hy");
    }

    public void showAdSpace() {
        // Clears the previous image so that repeated calls do not stack views.
        this.removeAllViews();

        // add img
        ImageView ivAdvertising = getRoundImage();
        if (curPromotion2 != null &&
                !TextUtils.isEmpty(curPromotion2.getImg())) {
            Logger.print("VerticalDetailAdSpaceLayout", "curPromotion2.getImg(): " + curPromotion2.getImg());
            FrescoUtils.loadImageUrl(curPromotion2.getImg(), (SimpleDraweeView) ivAdvertising);

            // The tag is written only when the jump value is non-empty. Clearing the children does
            // not clear tags, so a tag set by an earlier call stays in place.
            if (curPromotion2 != null && ((!StringUtils.isStringEmpty(curPromotion2.getImg()) || !StringUtils.isStringEmpty(curPromotion2.getTitle())) &&
                    !StringUtils.isStringEmpty(curPromotion2.getJump()))) {
                // 设置角标tag
                this.setTag(R.id.ads_template_header_advertising_space, curPromotion2.getJump());
            }
        }
        this.addView(ivAdvertising, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
    }

    /**
     * Creates a new image view on each call, with a fresh Drawee hierarchy that rounds all corners
     * by 5dp. showAdSpace casts the result to SimpleDraweeView to load into it.
     */
    private ImageView getRoundImage() {
        LeFrescoImageView image = new LeFrescoImageView(getContext());

        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setCornersRadius(ResUtils.getDimension(R.dimen.dimen_5dp));
        //设置圆角
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(ResUtils.getResources()).build();
        hierarchy.setRoundingParams(roundingParams);
        image.setHierarchy(hierarchy);
        return image;
    }
}
