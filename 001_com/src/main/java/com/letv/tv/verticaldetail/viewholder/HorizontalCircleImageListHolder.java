/*
 * Binds one actor entry from a list model into a cell: the name text, an avatar loaded from a
 * valid web URL or else a default drawable, and click and focus callbacks sent to the listener
 * given at construction. When the avatar has a URI stored under a tag, a focus change recolors the
 * name and plays the scale animation on the root view. It also rebuilds the avatar's Drawee
 * hierarchy with focus-dependent rounding and border and attaches a fresh controller for that URI.
 * The position passed to bindHolder indexes the model's list, and both callbacks capture it.
 */
package com.letv.tv.verticaldetail.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.letv.core.model.DetailActorModel;
import com.letv.core.scaleview.ScaleTextView;
import com.letv.core.utils.ResUtils;
import com.letv.core.view.AbsFocusView;
import com.letv.tv.R;
import com.letv.core.fresco.FrescoUtils;
import com.letv.tv.detail.util.LargeFocusUtil;
import com.letv.tv.verticaldetail.model.ItemCircleImageModel;

public class HorizontalCircleImageListHolder extends HorizontalListBaseHolder<ItemCircleImageModel> {
    private final RelativeLayout mFocusLayout;
    private final ImageView mCircleAvatarView;
    private final ScaleTextView mActorNameView;
    private final Context mContext;

    /**
     * This holder reports clicks and focus changes through this listener, and both callbacks call
     * it without a null check. The base class receives null as its listener.
     */
    private final OnActorListItemClickListener mItemClickListener;

    public HorizontalCircleImageListHolder(View itemView, OnActorListItemClickListener itemClickListener) {
        super(itemView, null);
        mContext = itemView.getContext();
        mFocusLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item_avatar_layout);
        mCircleAvatarView = (ImageView) itemView.findViewById(R.id.iv_item_circle_img);
        mActorNameView = (ScaleTextView) itemView.findViewById(R.id.tv_item_actor_name);
        mFocusLayout.setTag(R.id.focus_type, AbsFocusView.FocusType.NONE.getViewTag());
        mItemClickListener = itemClickListener;
    }

    @Override
    public void bindHolder(ItemCircleImageModel data, final int position) {
        // The position must be within the model list's range, or get throws
        // IndexOutOfBoundsException.
        final DetailActorModel actorModel = data.getModelList().get(position);
        mFocusLayout.setFocusable(true);
        mFocusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(actorModel, v, position);
            }
        });
        mFocusLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Replaces the view's plain tag with the string "13" on every focus change, before
                // the listener is notified.
                v.setTag(String.valueOf(13));
                mItemClickListener.onItemHasFocus(hasFocus, v, position);
                // If no URI is stored under this tag id, a focus change only sets the tag and
                // notifies the listener. The text color, the animation and the avatar styling all
                // stay unchanged.
                Uri uri = (Uri) mCircleAvatarView.getTag(R.id.tag_imageview_uri);
                if (uri != null) {
                    SimpleDraweeView draweeView = (SimpleDraweeView) mCircleAvatarView;
                    RoundingParams roundingParams = new RoundingParams();
                    // When focused, all four corners are rounded by 6dp and a 4dp white border is
                    // drawn. When unfocused, only the top two corners are rounded and the border
                    // is transparent with width 0.
                    if (hasFocus) {
                        mActorNameView.setTextColor(mContext.getResources().getColor(R.color.white));
                        LargeFocusUtil.playAnimationFocusIn(rootView, selectedScale);
                        roundingParams.setCornersRadius(ResUtils.getDimension(R.dimen.dimen_6dp));
                        roundingParams.setBorder(mContext.getResources().getColor(R.color.white), mContext.getResources().getDimension(R.dimen.dimen_4dp));
                    } else {
                        mActorNameView.setTextColor(mContext.getResources().getColor(R.color.color_d6d6d6));
                        LargeFocusUtil.playAnimationFocusOut(rootView);
                        roundingParams.setCornersRadii(ResUtils.getDimension(R.dimen.dimen_6dp), ResUtils.getDimension(R.dimen.dimen_6dp), 0, 0);
                        roundingParams.setBorder(Color.parseColor("#00000000"), 0);
                    }
                    // A new hierarchy replaces the old one, so the rounding comes only from these
                    // params and not from any earlier state.
                    GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(ResUtils.getResources()).build();
                    hierarchy.setRoundingParams(roundingParams);
                    draweeView.setHierarchy(hierarchy);

                    // Passing the current controller as the old one lets Fresco reuse it while the
                    // same URI is requested again under the new hierarchy.
                    PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder().setUri(uri).setOldController(draweeView.getController());
                    ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).build();
                    PipelineDraweeControllerBuilder controllerBuilderWithRequest = controllerBuilder.setImageRequest(imageRequest);
                    DraweeController viewController = controllerBuilderWithRequest.build();
                    draweeView.setController(viewController);
                }
            }
        });
        mActorNameView.setText(actorModel.getName());
        // An empty string, or one that does not fully match Android's web URL pattern, shows the
        // default drawable instead of starting a load.
        if (TextUtils.isEmpty(actorModel.getImg())) {
            mCircleAvatarView.setImageResource(R.drawable.history_video_icon_default);
        } else if (!Patterns.WEB_URL.matcher(actorModel.getImg()).matches()) {
            mCircleAvatarView.setImageResource(R.drawable.history_video_icon_default);
        } else {
            FrescoUtils.loadImageUrl(actorModel.getImg(), (SimpleDraweeView) mCircleAvatarView);
        }
    }
}
