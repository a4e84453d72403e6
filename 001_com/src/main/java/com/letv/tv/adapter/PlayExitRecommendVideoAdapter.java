/*
 * Shows up to three recommended videos when playback exits. Each PlayExitRecommendModel is bound
 * into a tagged ViewHolder, and clicks go through one shared listener. mRcType switches between
 * two modes: when it equals "2", row 0 shows a tip image, the current page id becomes "1000124"
 * instead of "1000111", and report ranks start at 1 instead of 2. A click sets result 104 and
 * finishes this activity and the first live ControllerPlayerActivity. It then follows the model's
 * jump string or plays the video, and finally reports. setRcType should be called before rows are
 * drawn, because getView reads mRcType only while binding.
 */
package com.letv.tv.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.letv.core.activity.BaseActivity;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.utils.StringUtils;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.ControllerPlayerActivity;
import com.letv.tv.adapter.holder.BaseViewHolder;
import com.letv.tv.common.card.LetvConstants;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.model.PlayExitRecommendModel;
import com.letv.tv.model.PlayModel;
import com.letv.tv.uidesign.view.ViewVoiceBinder;
import com.letv.tv.utils.PageSwitchUtils;
import com.letv.tv.utils.ProgramSwitchPageUtil;
import com.letv.tv.utils.ViewFocusChangeUtil;

import java.util.List;

public class PlayExitRecommendVideoAdapter extends BaseAdapter {
    private final List<PlayExitRecommendModel> mData;
    private final PlayModel mPlayModel;
    private final Activity mActivity;
    private String mRcType;
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            final ViewHolder holder = (ViewHolder) v.getTag(R.id.tag_view_holder_object);

            // The result and finish happen before the null check, so even a row with no model
            // closes the screen. Such a click opens nothing and reports nothing.
            mActivity.setResult(104);
            mActivity.finish();
            if (holder.mModel == null) {
                return;
            }
            // Stops at the first ControllerPlayerActivity that is not already finishing, so at
            // most one player is closed.
            for (Activity activity : BaseActivity.getActivities()) {
                if ((activity instanceof ControllerPlayerActivity) && !activity.isFinishing()) {
                    activity.finish();
                    break;
                }
            }
            final String jump = holder.mModel.getJump();
            // A non-empty jump string takes priority. Only without one is the video played
            // directly by album id, name, video id and category.
            if (!TextUtils.isEmpty(jump)) {
                PageSwitchUtils.handleInternalJump(mActivity, jump, getCurPageId());
            } else {
                ProgramSwitchPageUtil.playVideo(mActivity, holder.mModel.getAlbumId(), holder.mModel.getName(),
                        holder.mModel.getVideoId(), getCurPageId(), holder.mModel.getCategoryId());
            }

            // 上报
            reportAction(holder.getPosition(), holder.mModel);
        }
    };

    public PlayExitRecommendVideoAdapter(Activity activity, List<PlayExitRecommendModel> data, PlayModel playModel) {
        this.mActivity = activity;
        this.mData = data;
        this.mPlayModel = playModel;
    }

    public void setRcType(String rcType) {
        mRcType = rcType;
    }

    @Override
    public int getCount() {
        // Caps the rows at three: five items give 3 and two give 2. mData must not be null.
        return mData.size() <= 3 ? mData.size() : 3;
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
        final PlayExitRecommendModel model = mData.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.video_item_exit_recommend, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(R.id.tag_view_holder_object, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.tag_view_holder_object);
        }
        holder.setPosition(position);
        holder.mModel = model;
        // 图片展示
        FrescoUtils.loadImageUrl(model.getImg(), (SimpleDraweeView) holder.mVideoSourceImg);
        // 推荐理由
        if (mRcType != null && "2".equals(mRcType) && position == 0) {
            holder.mLeftTopTips.setVisibility(View.VISIBLE);
        }
        // 标题展示
        String title = "";
        // With no subName, only the full title shows. Otherwise the subtitle shows subName and the
        // source line shows the name when present. The voice title is the name if set, else
        // subName.
        if (StringUtils.equalsNull(model.getSubName())) {
            // subname为空直接只现实title
            holder.mSubTitle.setVisibility(View.GONE);
            holder.mVideoSourceText.setVisibility(View.GONE);
            holder.fullTitle.setVisibility(View.VISIBLE);
            holder.fullTitle.setText(model.getName());
            title = model.getName();
        } else {
            title = model.getSubName();
            holder.fullTitle.setVisibility(View.GONE);
            if (!StringUtils.equalsNull(model.getName())) {
                // 专辑名
                holder.mVideoSourceText.setVisibility(View.VISIBLE);
                holder.mVideoSourceText.setText(model.getName());
                title = model.getName();
            }
            // subName
            holder.mSubTitle.setVisibility(View.VISIBLE);
            holder.mSubTitle.setText(model.getSubName());
        }
        // 角标
        holder.mRightImageCorner.setVisibility(View.GONE);
        holder.mLeftImageCorner.setVisibility(View.GONE);
        if (LetvConstants.CornerIconType.ICON_TYPE_VIP.equals(model.getIconType())) {
            holder.mRightImageCorner.setBackgroundResource(R.drawable.letv_member_corner);
            holder.mRightImageCorner.setVisibility(View.VISIBLE);
        } else if (LetvConstants.CornerIconType.ICON_TYPE_TVOD.equals(model.getIconType())) {
            holder.mRightImageCorner.setBackgroundResource(R.drawable.letv_tvod_corner);
            holder.mRightImageCorner.setVisibility(View.VISIBLE);
        }
        // 设置监听
        convertView.setOnClickListener(mOnClickListener);
        // 设置焦点监听
        convertView.setOnFocusChangeListener(ViewFocusChangeUtil.focusBaseViewHolderListener);
        // 设置VoiceCommand
        ViewVoiceBinder.bindVoiceCommand(convertView, title);
        return convertView;
    }

    /**
     * The model is not null-checked here, because the click listener has already returned for a
     * null model before calling this.
     */
    private void reportAction(int position, PlayExitRecommendModel model) {
        String rank = getRank(position);
        ActionDataModel actionDataModel = ActionDataModel.getBuilder().rank(rank).ar("0").acode(model.getAction())
                .reid(model.getReid()).area(model.getAreaRec()).bucket(model.getBucket()).cur_url(getCurPageId())
                .targetUrl("1000102").name(model.getName()).build();
        if (null != mPlayModel) {
            actionDataModel.setPid(mPlayModel.getIptvAlbumId());
            actionDataModel.setCid(mPlayModel.getCategoryId());
            actionDataModel.setVid(mPlayModel.getVrsVideoInfoId());
        }
        ReportTools.reportAction(actionDataModel);
    }

    /**
     * Returns "1000124" when mRcType is "2" and "1000111" otherwise, including when it is null.
     * The result is passed to the jump and play calls and also used as the report's current url.
     */
    private String getCurPageId() {
        return mRcType != null && mRcType.equals("2") ? "1000124"
                : "1000111";
    }

    /**
     * Mode "2" counts from 1, so position 0 gives "1". Any other mode gives position + 2, so
     * position 0 gives "2".
     */
    private String getRank(int position) {
        return mRcType != null && mRcType.equals("2") ? Integer.toString(position + 1) : Integer
                .toString(position + 2);
    }

    /**
     * Caches the row's views and the bound model. On focus, the source title is selected and the
     * video icon becomes visible. On focus loss both revert, and the icon is set INVISIBLE so its
     * layout space stays reserved.
     */
    static class ViewHolder extends BaseViewHolder {
        private final TextView mVideoSourceText;
        private final TextView mSubTitle;
        private final TextView fullTitle;
        private final ImageView mVideoSourceImg;
        private final ImageView mVideoIcon;
        private final ImageView mRightImageCorner;
        private final ImageView mLeftImageCorner;
        private final ImageView mLeftTopTips;
        private PlayExitRecommendModel mModel;

        protected ViewHolder(View view) {
            super(view);

            this.mVideoSourceImg = (ImageView) view.findViewById(R.id.exit_recommend_item_video_img);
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
            mVideoSourceText.setSelected(true);
            mVideoIcon.setVisibility(View.VISIBLE);
        }

        @Override
        public void focusOut() {
            mVideoSourceText.setSelected(false);
            mVideoIcon.setVisibility(View.INVISIBLE);
        }
    }
}
