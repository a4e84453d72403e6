/*
 * Shows up to three recommended videos as tiles in a full-screen exit-recommendation row, binding
 * titles and the right badge as the album grid does. Here both corners start hidden, and the first
 * tile gets a left-top tip when the type passed to setRcType is "2". Each view keeps its
 * ViewHolder under R.id.tag_view_holder_object, which the shared focus listener and the click
 * listener read back. A click sets result 104 and finishes the activity. It then routes through
 * JumpDetailService either to the model's jump string or to direct playback, passing a page id
 * derived from mRcType.
 */
package com.letv.tv.detail.activity.fullscreen;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.letv.tv.adapter.holder.BaseViewHolder;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.core.model.PlayExitRecommendModel;
import com.letv.core.service.JumpDetailService;
import com.letv.core.utils.LeFocusUtil;
import com.letv.tv.detail.R;

import java.util.List;

public class PlayExitRecommendVideoAdapterForFullScreen extends BaseAdapter {
    private final Activity mActivity;
    private final List<PlayExitRecommendModel> mData;
    /**
     * Null until setRcType is called. Only the value "2" changes behaviour here: it shows the
     * first tile's tip and switches the page id.
     */
    private String mRcType;

    /**
     * Child views are looked up once per inflated item. Focus selects the upper title and shows
     * mVideoIcon. Losing focus hides the icon with INVISIBLE, so it keeps its space and the tile's
     * layout does not shift.
     */
    static class ViewHolder extends BaseViewHolder {
        private final ImageView mLeftImageCorner;
        private final ImageView mLeftTopTips;
        private final TextView mVideoSourceText;
        private final LeFrescoImageView mVideoSourceImg;
        private final ImageView mRightImageCorner;
        private final ImageView mVideoIcon;
        private final TextView fullTitle;
        private final TextView mSubTitle;
        private PlayExitRecommendModel mModel;

        protected ViewHolder(View view) {
            super(view);
            this.mVideoSourceImg = (LeFrescoImageView) view.findViewById(R.id.exit_recommend_item_video_img);
            this.mVideoSourceText = (TextView) view.findViewById(R.id.exit_recommend_item_video_title);
            this.fullTitle = (TextView) view.findViewById(R.id.exit_recommend_item_fulltitle);
            this.mSubTitle = (TextView) view.findViewById(R.id.exit_recommend_item_subtitle);
            this.mVideoIcon = (ImageView) view.findViewById(R.id.exit_recommend_item_video_icon);
            this.mLeftTopTips = (ImageView) view.findViewById(R.id.left_top_tips_bg);
            this.mLeftImageCorner = (ImageView) view.findViewById(R.id.exit_recommend_item_left_image_corner);
            this.mRightImageCorner = (ImageView) view.findViewById(R.id.exit_recommend_item_right_image_corner);
        }

        @Override
        public void focusIn() {
            this.mVideoSourceText.setSelected(true);
            this.mVideoIcon.setVisibility(View.VISIBLE);
        }

        @Override
        public void focusOut() {
            this.mVideoSourceText.setSelected(false);
            this.mVideoIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Read during each bind and each click, so a new value applies to tiles bound afterwards and
     * to every later click.
     */
    public void setRcType(String rcType) {
        this.mRcType = rcType;
    }

    /**
     * Keeps the list by reference; unlike the album adapter, no ARouter injection happens here.
     */
    public PlayExitRecommendVideoAdapterForFullScreen(Activity activity, List<PlayExitRecommendModel> data) {
        this.mActivity = activity;
        this.mData = data;
    }

    @Override
    public int getCount() {
        // At most three tiles: 5 items give 3, 1 item gives 1, and an empty list gives 0.
        return Math.min(this.mData.size(), 3);
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlayExitRecommendModel model = this.mData.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.mActivity).inflate(R.layout.item_play_exit_recommend_video_for_full_screen, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(R.id.tag_view_holder_object, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.tag_view_holder_object);
        }
        holder.setPosition(position);
        holder.mModel = model;
        FrescoUtils.resetImageURI(model.getImg(), holder.mVideoSourceImg, true);
        // This branch only ever sets the tip to VISIBLE. Any other position or type leaves it at
        // whatever visibility the layout or the recycled view already has.
        if ("2".equals(this.mRcType) && position == 0) {
            holder.mLeftTopTips.setVisibility(View.VISIBLE);
        }
        // Same title rule as the album tiles: a null or empty sub-name shows only the full title
        // with the name. An empty name in the other branch leaves the upper text as it was.
        if (TextUtils.isEmpty(model.getSubName())) {
            holder.mSubTitle.setVisibility(View.GONE);
            holder.mVideoSourceText.setVisibility(View.GONE);
            holder.fullTitle.setVisibility(View.VISIBLE);
            holder.fullTitle.setText(model.getName());
        } else {
            holder.fullTitle.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(model.getName())) {
                holder.mVideoSourceText.setVisibility(View.VISIBLE);
                holder.mVideoSourceText.setText(model.getName());
            }
            holder.mSubTitle.setVisibility(View.VISIBLE);
            holder.mSubTitle.setText(model.getSubName());
        }
        // Unlike the album grid, the left corner stays hidden here; the right corner reappears
        // only for the two badge types below.
        holder.mRightImageCorner.setVisibility(View.GONE);
        holder.mLeftImageCorner.setVisibility(View.GONE);
        // icon type picks the corner badge: "3" member, "18" pay-per-view
        if ("3".equals(model.getIconType())) {
            holder.mRightImageCorner.setBackgroundResource(R.drawable.letv_member_corner);
            holder.mRightImageCorner.setVisibility(View.VISIBLE);
        } else if ("18".equals(model.getIconType())) {
            holder.mRightImageCorner.setBackgroundResource(R.drawable.letv_tvod_corner);
            holder.mRightImageCorner.setVisibility(View.VISIBLE);
        }
        convertView.setOnClickListener(this.mOnClickListener);
        convertView.setOnFocusChangeListener(focusBaseViewHolderListener);
        return convertView;
    }

    public static final View.OnFocusChangeListener focusBaseViewHolderListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            BaseViewHolder holder = (BaseViewHolder) v.getTag(R.id.tag_view_holder_object);
            if (hasFocus) {
                holder.focusIn();
                LeFocusUtil.playAnimationFocusIn(v);
                return;
            }
            holder.focusOut();
            LeFocusUtil.playAnimationFocusOut(v);
        }
    };
    /**
     * Sets result code 104 and calls finish() before the jump. finish() only schedules the end of
     * the activity, so mActivity still serves as the context for the service call that follows.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ViewHolder holder = (ViewHolder) view.getTag(R.id.tag_view_holder_object);
            PlayExitRecommendVideoAdapterForFullScreen.this.mActivity.setResult(104);
            PlayExitRecommendVideoAdapterForFullScreen.this.mActivity.finish();
            // A null model skips the jump but the activity still closes. A non-empty jump string
            // wins over direct playback; otherwise playVideo gets the album id, name, video id and
            // category. If no service is found, neither branch does more than the finish already
            // done.
            if (holder.mModel != null) {
                String internalUrl = holder.mModel.getJump();
                if (!TextUtils.isEmpty(internalUrl)) {
                    JumpDetailService jumpDetailService = ARouter.getInstance().navigation(JumpDetailService.class);
                    if (jumpDetailService != null) {
                        jumpDetailService.handleInternalJump(PlayExitRecommendVideoAdapterForFullScreen.this.mActivity, internalUrl, PlayExitRecommendVideoAdapterForFullScreen.this.getCurPageId());
                    }
                } else {
                    JumpDetailService jumpDetailService = ARouter.getInstance().navigation(JumpDetailService.class);
                    if (jumpDetailService != null) {
                        jumpDetailService.playVideo(PlayExitRecommendVideoAdapterForFullScreen.this.mActivity, holder.mModel.getAlbumId(), holder.mModel.getName(), holder.mModel.getVideoId(), PlayExitRecommendVideoAdapterForFullScreen.this.getCurPageId(), holder.mModel.getCategoryId());
                    }
                }
            }
        }
    };

    /**
     * Page id for both jump calls: "2" gives the first id, and any other value, including null,
     * gives the second. The null check keeps equals from throwing.
     */
    private String getCurPageId() {
        if (this.mRcType != null && this.mRcType.equals("2")) {
            return "1000124";
        }
        return "1000111";
    }

    @SuppressWarnings("unused")
    private String getRank(int position) {
        if (this.mRcType == null || !this.mRcType.equals("2")) {
            return Integer.toString(position + 2);
        }
        return Integer.toString(position + 1);
    }
}
