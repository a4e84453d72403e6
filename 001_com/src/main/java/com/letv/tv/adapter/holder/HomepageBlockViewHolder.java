/*
 * Fills and restyles a homepage video card from plain strings, covering the cover image, a text
 * area in one of three layouts, corner badges and a voice command. setData picks the text layout:
 * a name with a description line, a single album full-name line for type 1, or a single video
 * full-name line otherwise. When there is no name it hides all text. It also stores the type,
 * which onFocusChange later reads to show the video icon only on focused type-2 cards;
 * onFocusChange also selects whichever name view is visible.
 */
package com.letv.tv.adapter.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.letv.core.utils.StringUtils;
import com.letv.tv.R;
import com.letv.tv.common.card.LetvConstants;
import com.letv.core.fresco.FrescoUtils;
import com.letv.tv.uidesign.view.ViewVoiceBinder;

/**
 * 带文本说明的视频卡片
 */
public class HomepageBlockViewHolder {
    private final View mTextMask;
    private final TextView mTvName;
    private final TextView mTvSubName;
    private final TextView mTvVideoFullName;
    private final TextView mTvAlbumFullName;
    private final ImageView mIvCover;
    private final ImageView mVideoIcon;
    private final View mBaseView;
    private final ImageView mLeftImageCorner;
    private final ImageView mRightImageCorner;
    /**
     * Set by setData and read in onFocusChange; a value of 2 shows the video icon while the card
     * is focused.
     */
    private int mVideoType;
    /*
     * 1 专辑
     * 2 单片
     * */
    public HomepageBlockViewHolder(View itemView) {
        mBaseView = itemView;
        mTvName = (TextView) itemView.findViewById(R.id.tv_name);
        mTvSubName = (TextView) itemView.findViewById(R.id.tv_description);
        mTvVideoFullName = (TextView) itemView.findViewById(R.id.tv_video_full_name);
        mTvAlbumFullName=(TextView)itemView.findViewById(R.id.tv_album_full_name);
        mTextMask = itemView.findViewById(R.id.view_text_mask);
        mIvCover = (ImageView) itemView.findViewById(R.id.iv_bg);
        mVideoIcon = (ImageView) itemView.findViewById(R.id.information_video_icon);
        mLeftImageCorner = (ImageView) itemView.findViewById(R.id.left_image_corner);
        mRightImageCorner = (ImageView) itemView.findViewById(R.id.right_image_corner);
    }

    public void onFocusChange(boolean hasFocus) {
        // Only the first visible one of the name and album full-name views is selected, and
        // selection is what lets a marquee TextView scroll; the video full-name view is never
        // selected here.
        if (mTvName.getVisibility() == View.VISIBLE) {
            mTvName.setSelected(hasFocus);
        }else if(mTvAlbumFullName.getVisibility()==View.VISIBLE){
            mTvAlbumFullName.setSelected(hasFocus);
        }
        if (hasFocus) {
            if(mVideoType == 2){
                mVideoIcon.setVisibility(View.VISIBLE);
            }else {
                mVideoIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            mVideoIcon.setVisibility(View.INVISIBLE);
        }
    }

    public void setData(String name, String subName, String imgUrl,int type) {
        mVideoType=type;
        // The cover loads on every call, even when there is no name text.
        FrescoUtils.loadImageUrl(imgUrl, (SimpleDraweeView) mIvCover);
        //完全没有的数据
        if (!StringUtils.equalsNull(name)) {
            mTextMask.setVisibility(View.VISIBLE);
            //存在 标签数据
            if(!StringUtils.equalsNull(subName))
            {
                mTvName.setVisibility(View.VISIBLE);
                mTvSubName.setVisibility(View.VISIBLE);
                mTvVideoFullName.setVisibility(View.GONE);
                mTvAlbumFullName.setVisibility(View.GONE);
                mTvName.setText(name);
                mTvSubName.setText(subName);
            }
            else{
                //不存在 标签数据，但是存在name数据
                //类型为 1 专辑
                if(type==1){
                    mTvName.setVisibility(View.GONE);
                    mTvSubName.setVisibility(View.GONE);
                    mTvVideoFullName.setVisibility(View.GONE);
                    mTvAlbumFullName.setVisibility(View.VISIBLE);
                    mTvAlbumFullName.setText(name);
                }else{
                    //不存在 标签数据，但是 存在name数据，且类型不为专辑
                    mTvName.setVisibility(View.GONE);
                    mTvSubName.setVisibility(View.GONE);
                    mTvAlbumFullName.setVisibility(View.GONE);
                    mTvVideoFullName.setVisibility(View.VISIBLE);
                    mTvVideoFullName.setText(name);
                }
            }

        } else {
            mTvName.setVisibility(View.GONE);
            mTvSubName.setVisibility(View.GONE);
            mTvVideoFullName.setVisibility(View.GONE);
            mTvAlbumFullName.setVisibility(View.GONE);
            mTextMask.setVisibility(View.INVISIBLE);
        }

        // The icon starts hidden after each bind; onFocusChange shows it later for type 2.
        mVideoIcon.setVisibility(View.INVISIBLE);
        // The voice command is bound to the name, or to subName when the name is empty; these
        // checks use TextUtils.isEmpty rather than the equalsNull test above, and when both are
        // empty no command is bound.
        if (!TextUtils.isEmpty(name)) {
            ViewVoiceBinder.bindVoiceCommand(mBaseView, name);
        } else if (!TextUtils.isEmpty(subName)) {
            ViewVoiceBinder.bindVoiceCommand(mBaseView, subName);
        }
    }

    /**
     * Lays out the text by the same rules as the four-argument overload, with type choosing
     * between the album and video full-name lines.
     */
    public void setData(String name, String subName, String imgUrl, int videoSize,
                        int type) {
        mVideoType=type;
        FrescoUtils.loadImageUrl(imgUrl, (SimpleDraweeView) mIvCover);
        if (!StringUtils.equalsNull(name)) {
            mTextMask.setVisibility(View.VISIBLE);
            //存在 标签数据
            if(!StringUtils.equalsNull(subName))
            {
                mTvName.setVisibility(View.VISIBLE);
                mTvSubName.setVisibility(View.VISIBLE);
                mTvVideoFullName.setVisibility(View.GONE);
                mTvAlbumFullName.setVisibility(View.GONE);
                mTvName.setText(name);
                mTvSubName.setText(subName);
            }
            else{
                //不存在 标签数据，但是存在name数据
                //类型为 1 专辑
                if(type==1){
                    mTvName.setVisibility(View.GONE);
                    mTvSubName.setVisibility(View.GONE);
                    mTvVideoFullName.setVisibility(View.GONE);
                    mTvAlbumFullName.setVisibility(View.VISIBLE);
                    mTvAlbumFullName.setText(name);
                }else{
                    //不存在 标签数据，但是 存在name数据，且类型不为专辑
                    mTvName.setVisibility(View.GONE);
                    mTvSubName.setVisibility(View.GONE);
                    mTvAlbumFullName.setVisibility(View.GONE);
                    mTvVideoFullName.setVisibility(View.VISIBLE);
                    mTvVideoFullName.setText(name);
                }
            }

        } else {
            mTvName.setVisibility(View.GONE);
            mTvSubName.setVisibility(View.GONE);
            mTvVideoFullName.setVisibility(View.GONE);
            mTvAlbumFullName.setVisibility(View.GONE);
            mTextMask.setVisibility(View.INVISIBLE);
        }
        mVideoIcon.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(name)) {
            ViewVoiceBinder.bindVoiceCommand(mBaseView, name);
        } else if (!TextUtils.isEmpty(subName)) {
            ViewVoiceBinder.bindVoiceCommand(mBaseView, subName);
        }
    }

    /**
     * Takes the corner type as a String and delegates to the four-argument overload, where
     * videoSize fills that overload's int type parameter and so decides the album or video layout
     * and the focus icon.
     */
    public void setData(String name, String subName, String imgUrl, int videoSize,
                        String type) {
        setData(name, subName, imgUrl, videoSize);
        // Both corners are cleared first so a recycled card does not keep an old badge; the left
        // corner stays hidden in every case.
        mLeftImageCorner.setVisibility(View.GONE);
        mRightImageCorner.setVisibility(View.GONE);
        /** 根据角标类型显示右上角角标图片 */
        if (LetvConstants.CornerIconType.ICON_TYPE_VIP.equals(type)) {
            mRightImageCorner.setBackgroundResource(R.drawable.letv_member_corner);
            mRightImageCorner.setVisibility(View.VISIBLE);
        } else if (LetvConstants.CornerIconType.ICON_TYPE_TVOD.equals(type)) {
            mRightImageCorner.setBackgroundResource(R.drawable.letv_tvod_corner);
            mRightImageCorner.setVisibility(View.VISIBLE);
        }
    }
}
