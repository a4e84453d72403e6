/*
 * Shows at most four recommended albums when playback exits, each with a poster, title text and
 * corner badges. getView binds a PlayExitRecommendModel into a recycled ViewHolder stored under
 * the tag_view_holder_object key. One shared click listener reads that holder back to learn which
 * item was picked. A click runs the activity's exit manager, opens the album's detail page,
 * finishes the activity and reports the action with the row's rank. mPlayModel supplies the
 * playing video's ids for that report when it is present.
 */
package com.letv.tv.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.utils.StringUtils;
import com.letv.tv.R;
import com.letv.tv.activity.floating.PlayExitRecommendActivity;
import com.letv.tv.adapter.holder.BaseViewHolder;
import com.letv.tv.common.card.LetvConstants;
import com.letv.core.fresco.FrescoUtils;
import com.letv.tv.detail.statistic.model.external.BaseExternalPo;
import com.letv.core.model.PlayExitRecommendModel;
import com.letv.tv.model.PlayModel;
import com.letv.tv.uidesign.view.ViewVoiceBinder;
import com.letv.tv.detail.util.PageSwitchUtils;
import com.letv.tv.utils.ViewFocusChangeUtil;

import java.util.List;

public class PlayExitRecommendAlbumAdapter extends BaseAdapter {
    private final PlayExitRecommendActivity mActivity;
    private final List<PlayExitRecommendModel> mData;
    private final PlayModel mPlayModel;
    /**
     * One listener is shared by all rows. It relies on getView having stored the holder on the
     * clicked view under tag_view_holder_object.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(final View v) {
            final ViewHolder holder = (ViewHolder) v.getTag(R.id.tag_view_holder_object);
            // 直接退出推荐列表，回到普页
            if (null != mActivity.getmPlayExitRecommendManager()) {
                mActivity.getmPlayExitRecommendManager().excuteExit();
            }
            // Carries the page id string under report_pre_page_id_key into the detail page switch.
            final Intent intent = new Intent();
            intent.putExtra("report_pre_page_id_key", "1000111");
            PageSwitchUtils.goToDetailPage(holder.mModel.getAlbumId(), holder.mModel.getCategoryId(),
                    BaseExternalPo.ResourceEnum.RESOURCE_TV, PageSwitchUtils.GoToFragEnum.NULL_FRG, mActivity, "", "",
                    intent);
            // The activity finishes after the detail switch is started. The report below still
            // runs, because it only reads the holder.
            mActivity.finish();
            // 上报
            reportAction(holder.getPosition(), holder.mModel);
        }
    };

    public PlayExitRecommendAlbumAdapter(PlayExitRecommendActivity activity, List<PlayExitRecommendModel> data,
            PlayModel playModel) {
        this.mActivity = activity;
        this.mData = data;
        this.mPlayModel = playModel;
    }

    @Override
    public int getCount() {
        // Caps the rows at four: seven items give 4 and three give 3. mData must not be null.
        return mData.size() <= 4 ? mData.size() : 4;
    }

    @Override
    public Object getItem(int position) {
        // No item object or id is exposed. Clicks are resolved through the holder tag, not by
        // position lookups.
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
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_exit_recommend, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(R.id.tag_view_holder_object, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.tag_view_holder_object);
        }
        // Position and model are rewritten on every bind, so a recycled view reports the row it
        // now shows.
        holder.setPosition(position);
        holder.mModel = model;
        // 图片展示
        FrescoUtils.loadImageUrl(model.getImg(), (SimpleDraweeView) holder.mVideoSourceImg);
        // Title展示
        String title = "";
        // With no subName, only the full title shows. Otherwise subName goes in the subtitle and
        // the name, when present, goes in the source line. The voice title ends up as the name
        // whenever a name is set, and as subName only when the name is empty.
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
        holder.mLeftImageCorner.setVisibility(View.VISIBLE);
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

    private void reportAction(int position, PlayExitRecommendModel model) {
        if (null == model) {
            return;
        }
        // Rank is position + 2, so the first row reports "2" and the fourth reports "5".
        ActionDataModel actionDataModel = ActionDataModel.getBuilder().rank(Integer.toString(position + 2)).ar("0")
                .acode(model.getAction()).reid(model.getReid()).area(model.getAreaRec()).bucket(model.getBucket())
                .cur_url("1000111")
                .targetUrl("1000201").name(model.getName()).build();
        // Ids of the video that was playing are added only when a PlayModel was supplied.
        if (null != mPlayModel) {
            actionDataModel.setPid(mPlayModel.getIptvAlbumId());
            actionDataModel.setCid(mPlayModel.getCategoryId());
            actionDataModel.setVid(mPlayModel.getVrsVideoInfoId());
        }
        ReportTools.reportAction(actionDataModel);
    }

    /**
     * Holds the row's views plus the bound model. focusIn and focusOut set and clear the selected
     * state of the source title.
     */
    static class ViewHolder extends BaseViewHolder {
        private final TextView mVideoSourceText;
        private final TextView mSubTitle;
        private final TextView fullTitle;
        private final ImageView mVideoSourceImg;
        private final ImageView mRightImageCorner;
        private final ImageView mLeftImageCorner;
        private PlayExitRecommendModel mModel;

        protected ViewHolder(View view) {
            super(view);
            this.mVideoSourceImg = (ImageView) view.findViewById(R.id.exit_recommend_item_video_img);
            this.mVideoSourceText = (TextView) view.findViewById(R.id.exit_recommend_item_video_title);
            this.mSubTitle = (TextView) view.findViewById(R.id.exit_recommend_item_subtitle);
            this.fullTitle = (TextView) view.findViewById(R.id.exit_recommend_item_fulltitle);
            this.mLeftImageCorner = (ImageView) view.findViewById(R.id.exit_recommend_item_left_image_corner);
            this.mRightImageCorner = (ImageView) view.findViewById(R.id.exit_recommend_item_right_image_corner);
        }

        @Override
        public void focusIn() {
            mVideoSourceText.setSelected(true);
        }

        @Override
        public void focusOut() {
            mVideoSourceText.setSelected(false);
        }
    }
}
