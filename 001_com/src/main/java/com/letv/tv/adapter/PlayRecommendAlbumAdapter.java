/*
 * Fills a list with at most four exit recommendations, each showing a poster, a title layout
 * chosen by whether a subtitle exists, and a VIP or TVOD corner badge. getView binds each row
 * through a ViewHolder stored under a dedicated view tag, records the row's position and model on
 * it, and attaches one shared click listener. On click, that listener reads the holder back and
 * opens the album's detail page. It then finishes the hosting activity and sends an action report
 * built from the clicked model and, when present, the current play model.
 */
package com.letv.tv.adapter;

import android.app.Activity;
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

/**
 * 退出推荐
 *
 */

public class PlayRecommendAlbumAdapter extends BaseAdapter {

    private final Activity mActivity;
    private final List<PlayExitRecommendModel> mData;
    /**
     * Video playing when the recommendations are shown; may be null, in which case reports leave
     * out pid, cid and vid.
     */
    private final PlayModel mPlayModel;

    public PlayRecommendAlbumAdapter(Activity act, List<PlayExitRecommendModel> mData, PlayModel playModel) {
        mActivity = act;
        this.mData = mData;
        mPlayModel = playModel;
    }

    @Override
    public int getCount() {
        // Caps the row count at four: 6 recommendations give 4 rows and 3 give 3, so indexes past
        // 3 are never bound.
        return mData.size() <= 4 ? mData.size() : 4;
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
        PlayExitRecommendModel item = mData.get(position);
        ViewHolder holder;
        // New rows are inflated without a parent, and the holder goes under the same tag id that
        // the click listener reads back.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_exit_recommend, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(R.id.tag_view_holder_object, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.tag_view_holder_object);
        }
        // Position and model are kept on the holder because the shared click listener only
        // receives the view.
        holder.setPosition(position);
        holder.mModel = item;
        String imgUrl = item.getImg();
        FrescoUtils.loadImageUrl(imgUrl, (SimpleDraweeView) holder.mVideoSourceImg);
        // Voice text is the name when there is no subtitle, otherwise the subtitle unless a
        // non-empty name also exists, in which case the name wins; e.g. an empty name with a
        // subtitle gives the subtitle.
        String voiceString = "";
        // Without a subtitle only the full-width title shows; with one, the subtitle shows, plus
        // the name line when the name is non-empty.
        if (StringUtils.equalsNull(item.getSubName())) {
            holder.mSubTitle.setVisibility(View.GONE);
            holder.mVideoSourceText.setVisibility(View.GONE);
            holder.fullTitle.setVisibility(View.VISIBLE);
            holder.fullTitle.setText(item.getName());
            voiceString = item.getName();
        } else {
            voiceString = item.getSubName();
            holder.fullTitle.setVisibility(View.GONE);
            if (!StringUtils.equalsNull(item.getName())) {
                holder.mVideoSourceText.setVisibility(View.VISIBLE);
                holder.mVideoSourceText.setText(item.getName());
                voiceString = item.getName();
            }
            holder.mSubTitle.setVisibility(View.VISIBLE);
            holder.mSubTitle.setText(item.getSubName());
        }
        // The right badge is hidden first so a recycled row does not keep another item's badge;
        // only the VIP and TVOD types turn it back on.
        holder.mRightImageCorner.setVisibility(View.GONE);
        holder.mLeftImageCorner.setVisibility(View.VISIBLE);
        String iconType = item.getIconType();
        if (LetvConstants.CornerIconType.ICON_TYPE_VIP.equals(iconType)) {
            holder.mRightImageCorner.setBackgroundResource(R.drawable.letv_member_corner);
            holder.mRightImageCorner.setVisibility(View.VISIBLE);
        } else if (LetvConstants.CornerIconType.ICON_TYPE_TVOD.equals(iconType)) {
            holder.mRightImageCorner.setBackgroundResource(R.drawable.letv_tvod_corner);
            holder.mRightImageCorner.setVisibility(View.VISIBLE);
        }
        convertView.setOnClickListener(mOnClickListener);
        convertView.setOnFocusChangeListener(ViewFocusChangeUtil.focusBaseViewHolderListener);
        ViewVoiceBinder.bindVoiceCommand(convertView, voiceString);
        return convertView;
    }

    /**
     * Holds the row's child views plus the bound model; focus changes toggle the name line's
     * selected state.
     */
    static class ViewHolder extends BaseViewHolder {

        private final ImageView mVideoSourceImg;
        private final TextView mVideoSourceText;
        private final TextView mSubTitle;
        private final TextView fullTitle;
        private final ImageView mRightImageCorner;
        private final ImageView mLeftImageCorner;
        private PlayExitRecommendModel mModel;

        protected ViewHolder(View convertView) {
            super(convertView);
            mVideoSourceImg = (ImageView) convertView.findViewById(R.id.exit_recommend_item_video_img);
            mVideoSourceText = (TextView) convertView.findViewById(R.id.exit_recommend_item_video_title);
            mSubTitle = (TextView) convertView.findViewById(R.id.exit_recommend_item_subtitle);
            fullTitle = (TextView) convertView.findViewById(R.id.exit_recommend_item_fulltitle);
            mLeftImageCorner = (ImageView) convertView.findViewById(R.id.exit_recommend_item_left_image_corner);
            mRightImageCorner = (ImageView) convertView.findViewById(R.id.exit_recommend_item_right_image_corner);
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

    /**
     * Shared by all rows and relies on getView having tagged each row with its holder; the detail
     * page is opened before the activity finishes, and the report is sent last using the holder's
     * stored position.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ViewHolder viewHolder = (ViewHolder) v.getTag(R.id.tag_view_holder_object);
            Intent intent = new Intent();
            // Hands the detail page the same page identifier that the report uses as its current
            // page.
            intent.putExtra("report_pre_page_id_key", "1000124");
            PageSwitchUtils.goToDetailPage(viewHolder.mModel.getAlbumId(), viewHolder.mModel.getCategoryId(),
                    BaseExternalPo.ResourceEnum.RESOURCE_TV, PageSwitchUtils.GoToFragEnum.NULL_FRG, mActivity, "",
                    "", intent);
            mActivity.finish();
            reportAction(viewHolder.getPosition(), viewHolder.mModel);
        }
    };

    /**
     * Rank is the 0-based row position, so the first row reports "0"; the other fields come from
     * the recommendation plus fixed current and target page identifiers, and a null model sends
     * nothing.
     */
    private void reportAction(int position, PlayExitRecommendModel model) {
        if (model != null) {
            ActionDataModel actionDataModel = ActionDataModel.getBuilder().rank(Integer.toString(position)).ar("0")
                    .acode(model.getAction()).reid(model.getReid()).area(model.getAreaRec())
                    .bucket(model.getBucket()).cur_url("1000124").targetUrl("1000201")
                    .name(model.getName()).build();
            if (mPlayModel != null) {
                actionDataModel.setPid(mPlayModel.getIptvAlbumId());
                actionDataModel.setCid(mPlayModel.getCategoryId());
                actionDataModel.setVid(mPlayModel.getVrsVideoInfoId());
            }
            ReportTools.reportAction(actionDataModel);
        }
    }
}
