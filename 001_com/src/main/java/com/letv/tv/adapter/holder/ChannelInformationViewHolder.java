/*
 * Draws a content card from a ChannelInformation: image, title lines, rank badge, Dolby watermark,
 * VIP or TVOD corner icon, score and video icon. Subclasses turn their own models into a
 * ChannelInformation and call bindInformation, which stores it, clears the title texts, sets each
 * view's visibility and loads the main image. focusIn reads the stored information again and
 * reveals the score and video icon only while the card has focus; focusOut hides them. pid and vid
 * are plain fields that subclasses fill after binding.
 */
package com.letv.tv.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.imagecache.ImageCacheUtils;
import com.letv.core.utils.StringUtils;
import com.letv.tv.R;
import com.letv.tv.common.card.LetvConstants;
import com.letv.tv.model.ChannelInformation;
import com.letv.tv.uidesign.view.ViewVoiceBinder;

/**
 * Channel information view holder.
 * Sub classes build a ChannelInformation and pass it to bindInformation.
 */
public class ChannelInformationViewHolder extends BaseViewHolder {

    /**
     * Set by bindInformation and read in focusIn, so a holder must be bound before it can take
     * focus.
     */
    private ChannelInformation mChannelInformation;
    private final ImageView mInformationImg;
    private final ImageView mInformationImgBg;

    private final ImageView mLetvVideoIcon;

    private final TextView mInformationTitle;
    private final TextView mInformationSubTitle;
    private final TextView mInformationFullTitle;

    private final RelativeLayout mInformationLeftTopContainer;
    private final TextView mInformationLeftTopText;
    private final ImageView mInformationTypeWaterMark;

    private final RelativeLayout mInformationRightTopContainer;
    private final TextView mInformationScoreFirstNum;
    private final TextView mInformationScoreSecondNum;

    private final ImageView mInformationLeftImageCorner;
    private final ImageView mInformationRightImageCorner;

    /**
     * Left for subclasses to fill in their setData after binding; this class never reads them.
     */
    protected String pid;
    protected String vid;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public ChannelInformationViewHolder(View view) {
        super(view);
        mInformationImg = (ImageView) itemView.findViewById(R.id.information_img);
        mInformationImgBg = (ImageView) itemView.findViewById(R.id.information_img_bottom_bg);

        mLetvVideoIcon = (ImageView) itemView.findViewById(R.id.information_video_icon);

        mInformationTitle = (TextView) itemView.findViewById(R.id.information_title);
        mInformationSubTitle = (TextView) itemView.findViewById(R.id.information_sub_title);
        mInformationFullTitle = (TextView) itemView.findViewById(R.id.information_full_title);

        mInformationLeftTopContainer = (RelativeLayout) itemView.findViewById(R.id.information_left_top_layout);
        mInformationLeftTopText = (TextView) itemView.findViewById(R.id.information_left_top_tv);
        mInformationTypeWaterMark = (ImageView) itemView.findViewById(R.id.information_type_watermark);

        mInformationRightTopContainer = (RelativeLayout) itemView.findViewById(R.id.information_right_top_layout);
        mInformationScoreFirstNum = (TextView) itemView.findViewById(R.id.information_score_first_num);
        mInformationScoreSecondNum = (TextView) itemView.findViewById(R.id.information_score_second_num);

        mInformationLeftImageCorner = (ImageView) itemView.findViewById(R.id.left_image_corner);
        mInformationRightImageCorner = (ImageView) itemView.findViewById(R.id.right_image_corner);
    }

    @Override
    public void focusIn() {
        mInformationTitle.setSelected(true);
        // The score container appears only if scores are on for this item and the first score part
        // is not blank, so an item with scoring on but no score stays bare.
        if (mChannelInformation.isShowScore() && !StringUtils.isBlank(mChannelInformation.getScoreFirstNum())) {
            mInformationRightTopContainer.setVisibility(View.VISIBLE);
        } else {
            mInformationRightTopContainer.setVisibility(View.INVISIBLE);
        }
        if (mChannelInformation.isPlayVideo()) {
            mLetvVideoIcon.setVisibility(View.VISIBLE);
        } else {
            mLetvVideoIcon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void focusOut() {
        mInformationTitle.setSelected(false);
        mInformationRightTopContainer.setVisibility(View.INVISIBLE);
        mLetvVideoIcon.setVisibility(View.INVISIBLE);
    }

    protected void bindInformation(ChannelInformation information) {
        this.mChannelInformation = information;
        // Clearing before displaying removes the previous item's titles from a recycled holder
        // before the new visibility is decided.
        clearViewHolder();
        displayInformation(information);
        downloadImg(information.getImgUrl());
    }

    private void displayInformation(ChannelInformation information) {
        // Starts hidden because only focusIn shows the video icon.
        mLetvVideoIcon.setVisibility(View.INVISIBLE);
        // The Dolby watermark shows only when the item is Dolby and its icon type is neither VIP
        // nor TVOD. The right corner icon shows only for those two types, so the watermark and
        // that corner never appear together.
        if (information.isDolby() && !LetvConstants
                .CornerIconType
                .ICON_TYPE_VIP
                .equals(information.getIconType())
                && !LetvConstants.CornerIconType.ICON_TYPE_TVOD
                .equals(information.getIconType())) {
            mInformationTypeWaterMark.setVisibility(View.VISIBLE);
        } else {
            mInformationTypeWaterMark.setVisibility(View.INVISIBLE);
        }
        if (information.isRank()) {
            mInformationLeftTopContainer.setVisibility(View.VISIBLE);
            mInformationLeftTopText.setText(information.getRankPosition());
        } else {
            // GONE rather than INVISIBLE, so a card without a rank gives up the badge's space.
            mInformationLeftTopContainer.setVisibility(View.GONE);
        }
        if (information.isShowScore()) {
            // The score texts are filled now, but their container stays hidden until focusIn; when
            // scores are off, both parts are emptied.
            mInformationScoreFirstNum.setText(information.getScoreFirstNum());
            mInformationScoreSecondNum.setText(information.getScoreSecondNumber());
        } else {
            mInformationScoreFirstNum.setText("");
            mInformationScoreSecondNum.setText("");
        }
        mInformationRightTopContainer.setVisibility(View.INVISIBLE);

        String informationTitle = information.getTitle();
        // With no title, as judged by StringUtils.equalsNull, the title band background and all
        // three title views are hidden.
        if (StringUtils.equalsNull(informationTitle)) {
            mInformationImgBg.setVisibility(View.INVISIBLE);
            mInformationTitle.setVisibility(View.GONE);
            mInformationSubTitle.setVisibility(View.GONE);
            mInformationFullTitle.setVisibility(View.GONE);
        } else {

            // voice search
            ViewVoiceBinder.bindVoiceCommand(itemView, informationTitle);

            mInformationImgBg.setVisibility(View.VISIBLE);
            String subtitle = information.getSubTitle();
            // With no subtitle, an album uses the short title line and anything else uses the full
            // title line. For example, title "A" with an empty subtitle on a non-album shows "A"
            // only in the full title view.
            if (StringUtils.equalsNull(subtitle)) {
                if (information.isAlbum()) {
                    mInformationTitle.setVisibility(View.VISIBLE);
                    mInformationSubTitle.setVisibility(View.GONE);
                    mInformationFullTitle.setVisibility(View.GONE);
                    mInformationTitle.setText(informationTitle);
                } else {
                    mInformationTitle.setVisibility(View.GONE);
                    mInformationSubTitle.setVisibility(View.GONE);
                    mInformationFullTitle.setVisibility(View.VISIBLE);
                    mInformationFullTitle.setText(informationTitle);
                }
            } else {
                // With a subtitle, the title and subtitle lines show together and the full title
                // is hidden.
                mInformationTitle.setVisibility(View.VISIBLE);
                mInformationSubTitle.setVisibility(View.VISIBLE);
                mInformationFullTitle.setVisibility(View.GONE);
                mInformationTitle.setText(informationTitle);
                mInformationSubTitle.setText(information.getSubTitle());
            }
        }

        // Both corners are reset first so a recycled holder does not keep an earlier item's
        // corner; only the right corner is ever made visible here.
        mInformationRightImageCorner.setVisibility(View.GONE);
        mInformationLeftImageCorner.setVisibility(View.GONE);

        if (LetvConstants.CornerIconType.ICON_TYPE_VIP.equals(information.getIconType())) {
            mInformationRightImageCorner.setBackgroundResource(R.drawable.letv_member_corner);
            mInformationRightImageCorner.setVisibility(View.VISIBLE);
        } else if (LetvConstants.CornerIconType.ICON_TYPE_TVOD.equals(information.getIconType())) {
            mInformationRightImageCorner.setBackgroundResource(R.drawable.letv_tvod_corner);
            mInformationRightImageCorner.setVisibility(View.VISIBLE);
        }
    }

    private void downloadImg(String url) {
        ImageCacheUtils.showImageForSingleView(url, mInformationImg);
    }

    private void clearViewHolder() {
        mInformationTitle.setText("");
        mInformationSubTitle.setText("");
    }
}
