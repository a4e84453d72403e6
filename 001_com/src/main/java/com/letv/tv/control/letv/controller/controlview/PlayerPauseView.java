/*
 * A fill-parent container that inflates view_player_pause and switches between two sections: an ad
 * section that loads an image from a URL with rounded corners, and a promotion section with an
 * image and a title. Each show method makes its own section visible and hides the other, so the
 * last call decides what is on screen.
 */
package com.letv.tv.control.letv.controller.controlview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.core.stargazer.model.VipPromotionInfo;
import com.letv.core.utils.ResUtils;
import com.letv.tv.control.R;

public class PlayerPauseView extends RelativeLayout {

    private LeFrescoImageView ivImg;
    private TextView tvTitle;
    private LinearLayout llPro;
    private LinearLayout llAd;
    private LeFrescoImageView ivImgForAd;

    public PlayerPauseView(final Context context) {
        super(context);
        initView(context);
    }

    public void initView(final Context context) {
        // Inflating with a null parent drops the root's XML layout params, which is why
        // fill-parent params are set by hand before addView.
        View view = LayoutInflater.from(context).inflate(R.layout.view_player_pause, null, false);
        ivImg = (LeFrescoImageView) view.findViewById(R.id.ivImg);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        llPro = (LinearLayout) view.findViewById(R.id.llPro);
        llAd = (LinearLayout) view.findViewById(R.id.llAd);
        ivImgForAd = (LeFrescoImageView) view.findViewById(R.id.ivImgForAd);

        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(view);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void showAd(String url) {
        llAd.setVisibility(View.VISIBLE);
        llPro.setVisibility(View.GONE);
        // A new hierarchy with 12dp rounded corners is built on every call, replacing whatever
        // hierarchy ivImgForAd had.
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setCornersRadius(ResUtils.getDimension(R.dimen.dimen_12dp));
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(ResUtils.getResources()).build();
        hierarchy.setRoundingParams(roundingParams);
        ivImgForAd.setHierarchy(hierarchy);

        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        controllerBuilder.setImageRequest(requestBuilder.build());
        // Animated images such as GIFs start playing as soon as they load.
        controllerBuilder.setAutoPlayAnimations(true);
        ivImgForAd.setController(controllerBuilder.build());
    }

    public void showPromotion(VipPromotionInfo promotion) {
        llAd.setVisibility(View.GONE);
        llPro.setVisibility(View.VISIBLE);
        // The two boolean flags are passed to FrescoUtils as they stand.
        FrescoUtils.loadImageUrl(promotion.getImg(), ivImg, false, true);
        // An empty title leaves the text from an earlier call or the layout default in place.
        if (!TextUtils.isEmpty(promotion.getTitle())) {
            tvTitle.setText(promotion.getTitle());
        }
    }
}
