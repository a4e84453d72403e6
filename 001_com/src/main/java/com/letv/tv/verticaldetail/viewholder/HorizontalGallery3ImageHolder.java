/*
 * Binds one series entry into a gallery cell: the name, a VIP or TVOD corner flag, a score label
 * and a cover image. A focus change notifies the listener, scales the root view by 1.14 and
 * switches the background and name colors. The sub-name shows only while the cell is focused and
 * non-empty. A click stores the series model as the root view's tag before notifying, so the
 * receiver can read the model from the view. The position indexes the model's series list.
 */
package com.letv.tv.verticaldetail.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.letv.core.model.SeriesModel;
import com.letv.tv.R;
import com.letv.core.fresco.FrescoUtils;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;
import com.letv.tv.detail.util.LargeFocusUtil;
import com.letv.tv.verticaldetail.helper.DetailModelHelper;
import com.letv.tv.verticaldetail.model.ItemImageListModel;

public class HorizontalGallery3ImageHolder extends HorizontalListBaseHolder<ItemImageListModel> {

    private final RelativeLayout mRootLayout;
    private final TextView mNameView;
    private final TextView mSubNameView;
    private final ImageView mIvVideoIcon;
    private final TextView mVideoScoreView;
    private final TextView mVipFlagView;
    private final Context mContext;

    public HorizontalGallery3ImageHolder(View view, IRecyclerStateChangeListener listener) {
        super(view, listener);
        mContext = view.getContext();
        // An inherited field that the focus-in animation reads, overridden here for this cell
        // type.
        selectedScale = 1.14f;
        mRootLayout = (RelativeLayout) view.findViewById(R.id.rl_item_gallery_3_root);
        mNameView = (TextView) view.findViewById(R.id.tv_item_gallery_3_name);
        mSubNameView = (TextView) view.findViewById(R.id.tv_item_gallery_3_sub_name);
        mIvVideoIcon = (ImageView) view.findViewById(R.id.iv_item_gallery_3_video_cover);
        mVideoScoreView = (TextView) view.findViewById(R.id.tv_item_gallery_3_score);
        mVipFlagView = (TextView) view.findViewById(R.id.tv_item_gallery_3_vip_flag);
    }

    @Override
    public void bindHolder(ItemImageListModel data, final int position) {
        // The position must be within the series list's range, or get throws
        // IndexOutOfBoundsException.
        final SeriesModel seriesModel = data.getSeriesModels().get(position);
        rootView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The listener is told about both gaining and losing focus, before the visuals
                // change.
                stateChangeListener.onItemHasFocus(hasFocus, v, position);
                if (hasFocus) {
                    LargeFocusUtil.playAnimationFocusIn(rootView, selectedScale);
                    mRootLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    mNameView.setTextColor(mContext.getResources().getColor(R.color.black_80));
                    // The sub-name is read at focus time from the captured model, not at bind
                    // time.
                    String subName = seriesModel.getSubName();
                    if (!TextUtils.isEmpty(subName)) {
                        mSubNameView.setVisibility(View.VISIBLE);
                        mSubNameView.setText(subName);
                    } else {
                        mSubNameView.setVisibility(View.GONE);
                    }
                } else {
                    LargeFocusUtil.playAnimationFocusOut(rootView);
                    mRootLayout.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                    mNameView.setTextColor(mContext.getResources().getColor(R.color.white_80));
                    // Losing focus hides the sub-name whatever its content is.
                    mSubNameView.setVisibility(View.GONE);
                }
            }
        });
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click overwrites the root view's tag with this model just before the
                // listener reads it.
                v.setTag(seriesModel);
                stateChangeListener.onItemClick(v, position);
            }
        });
        String name = seriesModel.getName();
        if (!TextUtils.isEmpty(name)) {
            mNameView.setVisibility(View.VISIBLE);
            mNameView.setText(name);
        } else {
            mNameView.setVisibility(View.GONE);
        }

        // The VIP flag is visible only in the VIP and TVOD cases, each with its own corner
        // background.
        if (DetailModelHelper.iconTypeIsVip(seriesModel.getIconType())) {
            mVipFlagView.setVisibility(View.VISIBLE);
            mVipFlagView.setBackgroundResource(R.drawable.letv_vip_corner);
        } else if (DetailModelHelper.iconTypeIsTVOD(seriesModel.getIconType())) {
            mVipFlagView.setVisibility(View.VISIBLE);
            mVipFlagView.setBackgroundResource(R.drawable.letv_tvod_corner_no_padding);
        } else {
            mVipFlagView.setVisibility(View.GONE);
        }
        // The Douban score field is preferred and the public score field is the fallback. For
        // example, "8.5" is shown as "豆瓣8.5". When both are empty, the label is hidden.
        String mScoreStr = seriesModel.getDb_score();
        if (!TextUtils.isEmpty(mScoreStr)) {
            mVideoScoreView.setVisibility(View.VISIBLE);
            mVideoScoreView.setText("豆瓣" + mScoreStr);
        } else {
            String score = seriesModel.score;
            if (!TextUtils.isEmpty(score)) {
                mVideoScoreView.setVisibility(View.VISIBLE);
                mVideoScoreView.setText("豆瓣" + score);
            } else {
                mVideoScoreView.setVisibility(View.GONE);
            }
        }
        // Focusability is set again on every bind.
        rootView.setFocusable(true);
        // The big-image field decides between the default drawable and a load, but the URL that
        // gets loaded comes from the regular image field.
        if (TextUtils.isEmpty(seriesModel.getBigImg())){
            mIvVideoIcon.setImageResource(R.drawable.history_play_icon_default);
        }else{
            FrescoUtils.loadImageUrl(seriesModel.getImg(), (SimpleDraweeView) mIvVideoIcon);
        }
    }
}
