/*
 * Binds one actor entry on a detail page: the name, an optional role label and a portrait. Clicks
 * and focus changes both go to the IRecyclerStateChangeListener passed in. Focus also drives a
 * highlight whose scale comes from DetailHolder's focusScale.
 */
package com.letv.tv.adapter.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.letv.core.model.DetailActorModel;
import com.letv.core.scaleview.ScaleTextView;
import com.letv.tv.R;
import com.letv.core.fresco.FrescoUtils;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;
import com.letv.tv.detail.util.LargeFocusUtil;

public class DetailActorsHolder extends DetailHolder<DetailActorModel> {

    private final ImageView rivActorImg;
    private final ScaleTextView mTvActorType;
    private final ScaleTextView mTvActorName;
    private final View mFocusPlaceholder;

    public DetailActorsHolder(Context context, View itemView, IRecyclerStateChangeListener listener) {
        super(context, itemView, listener);
        rivActorImg = (ImageView) itemView.findViewById(R.id.iv_actor_icon);
        mTvActorType = (ScaleTextView) itemView.findViewById(R.id.tv_actors_type);
        mTvActorName = (ScaleTextView) itemView.findViewById(R.id.stv_actor_name);
        mFocusPlaceholder = itemView.findViewById(R.id.focus_placeholder);
    }

    @Override
    public void bindHolder(final DetailActorModel model, final int position) {
        // Listeners are replaced on every bind so that they capture the current model and
        // position.
        rootView.setFocusable(true);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is set before the listener is notified, so the listener can read the
                // model from the view.
                v.setTag(model);
                listener.onItemClick(v, position);
            }
        });
        rootView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus the tag is overwritten with the string "4" before the listener runs.
                // The view's tag therefore holds either this marker or the model, depending on
                // which event came last.
                v.setTag(String.valueOf(4));
                listener.onItemHasFocus(hasFocus, v, position);
                // Focus in shows the placeholder, scales by focusScale (1.2 unless changed), and
                // switches to a filled background with dark name text; focus out reverses each of
                // these steps.
                if (hasFocus) {
                    mFocusPlaceholder.setVisibility(View.VISIBLE);
                    LargeFocusUtil.playAnimationFocusIn(rootView, focusScale);
                    rootView.setBackgroundColor(Color.parseColor("#FFD0A465"));
                    mTvActorName.setTextColor(context.getResources().getColor(R.color.color_3b2b07));
                } else {
                    mFocusPlaceholder.setVisibility(View.GONE);
                    LargeFocusUtil.playAnimationFocusOut(rootView);
                    rootView.setBackgroundColor(Color.parseColor("#00000000"));
                    mTvActorName.setTextColor(context.getResources().getColor(R.color.color_d6d6d6));
                }
            }
        });
        mTvActorName.setText(model.getName());
        // Role "1" is the only value that shows the type label.
        if (TextUtils.equals("1", model.getRole())) {
            mTvActorType.setVisibility(View.VISIBLE);
        } else {
            mTvActorType.setVisibility(View.GONE);
        }
        // An empty image string and one that fails the Patterns.WEB_URL check both fall back to
        // the default drawable, so Fresco only receives strings that look like web URLs.
        if (TextUtils.isEmpty(model.getImg())) {
            rivActorImg.setImageResource(R.drawable.history_video_icon_default);
        } else {
            if (!Patterns.WEB_URL.matcher(model.getImg()).matches()) {
                rivActorImg.setImageResource(R.drawable.history_video_icon_default);
            } else {
                FrescoUtils.loadImageUrl(model.getImg(), (SimpleDraweeView) rivActorImg);
            }
        }
    }

}
