/*
 * Binds one entry of an ItemAroundModel's around list into a gallery cell that shows a cover
 * image, a formatted duration and a name. The constructor looks up the child views once and sets
 * the scale used on focus. bindHolder takes the entry at the given position, installs focus and
 * click listeners that report to the shared IRecyclerStateChangeListener, and fills the views.
 * Focus switches the cell between a white, enlarged state with a two-line dark title and a
 * transparent, normal state with a one-line light title.
 */
package com.letv.tv.verticaldetail.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.letv.core.model.SeriesModel;
import com.letv.core.scaleview.ScaleTextView;
import com.letv.core.utils.TimeUtils;
import com.letv.tv.R;
import com.letv.core.fresco.FrescoUtils;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;
import com.letv.tv.detail.util.LargeFocusUtil;
import com.letv.tv.verticaldetail.model.ItemAroundModel;

public class HorizontalGallery4ImageHolder extends HorizontalListBaseHolder<ItemAroundModel> {

    private final ImageView mIvVideoIcon;
    private final ScaleTextView mVideoNameView;
    private final TextView mVideoDurationView;
    private final Context mContext;

    public HorizontalGallery4ImageHolder(View itemView, IRecyclerStateChangeListener stateChangeListener) {
        super(itemView, stateChangeListener);
        mContext = itemView.getContext();
        // The inherited selectedScale is the size the focus-in animation scales the root view to,
        // so this cell grows by 14% when focused.
        selectedScale = 1.14F;
        mIvVideoIcon = (ImageView) itemView.findViewById(R.id.iv_video_icon);
        mVideoDurationView = (TextView) itemView.findViewById(R.id.tv_item_video_duration);
        mVideoNameView = (ScaleTextView) itemView.findViewById(R.id.tv_item_video_name);
    }

    @Override
    public void bindHolder(ItemAroundModel model, final int position) {
        // position indexes getAroundModels directly, so it must lie within that list; the entry is
        // kept final so the click listener below can capture it.
        final SeriesModel seriesModel = model.getAroundModels().get(position);
        // Listeners are replaced on every bind, so a recycled view always reports the position and
        // entry it currently shows.
        rootView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The shared listener hears about both gaining and losing focus before the cell
                // restyles itself.
                stateChangeListener.onItemHasFocus(hasFocus, v, position);
                if (hasFocus) {
                    LargeFocusUtil.playAnimationFocusIn(rootView, selectedScale);
                    rootView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    mVideoNameView.setTextColor(mContext.getResources().getColor(R.color.black_80));
                    mVideoNameView.setEllipsize(TextUtils.TruncateAt.END);
                    // Two lines on focus let a long name wrap; on focus loss the title goes back
                    // to one line ending in an ellipsis.
                    mVideoNameView.setLines(2);
                    mVideoNameView.setSelected(true);
                    mVideoNameView.setGravityOnFocusChange(true);
                } else {
                    LargeFocusUtil.playAnimationFocusOut(rootView);
                    rootView.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                    mVideoNameView.setTextColor(mContext.getResources().getColor(R.color.white_80));
                    mVideoNameView.setEllipsize(TextUtils.TruncateAt.END);
                    mVideoNameView.setLines(1);
                    mVideoNameView.setSelected(false);
                    mVideoNameView.setGravityOnFocusChange(false);
                }
            }
        });
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The SeriesModel rides on the clicked view's tag, so the listener can read the
                // entry from the view instead of looking it up by position.
                v.setTag(seriesModel);
                stateChangeListener.onItemClick(v, position);
            }
        });
        mVideoDurationView.setText(TimeUtils.formatTime(seriesModel.getDuration()));
        rootView.setFocusable(true);
        // A null or empty big-image URL falls back to a bundled default icon. Otherwise Fresco
        // loads the URL, which needs the view behind the ImageView field to be a SimpleDraweeView.
        if (TextUtils.isEmpty(seriesModel.getBigImg())) {
            mIvVideoIcon.setImageResource(R.drawable.history_play_icon_default);
        } else {
            FrescoUtils.loadImageUrl(seriesModel.getBigImg(), (SimpleDraweeView) mIvVideoIcon);
        }
        mVideoNameView.setText(seriesModel.getName());
    }
}
