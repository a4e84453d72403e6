/*
 * Shows up to four recommended albums as tiles in a full-screen exit-recommendation grid. Each
 * tile has a Fresco image, a title layout chosen by whether a sub-name exists, and an optional
 * right corner badge. getView inflates or recycles an item view and stores its ViewHolder under
 * R.id.tag_view_holder_object. The shared focus listener and the click listener both read that tag
 * back, so it must be set before either can fire. A click opens the album's detail page through
 * the ARouter-provided JumpDetailService and finishes the host activity.
 */
package com.letv.tv.detail.activity.fullscreen;

import android.app.Activity;
import android.content.Intent;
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
import com.letv.core.log.Logger;
import com.letv.core.model.PlayExitRecommendModel;
import com.letv.core.service.JumpDetailService;
import com.letv.core.utils.LeFocusUtil;
import com.letv.core.utils.StringUtils;
import com.letv.tv.detail.R;

import java.util.List;

public class PlayExitRecommendAlbumAdapterForFullScreen extends BaseAdapter {
    private final Activity mActivity;
    private final List<PlayExitRecommendModel> mData;

    /**
     * Keeps the caller's list by reference, so later changes to it appear at the next getCount or
     * getView. ARouter then injects any annotated fields of this adapter.
     */
    public PlayExitRecommendAlbumAdapterForFullScreen(Activity activity, List<PlayExitRecommendModel> data) {
        this.mActivity = activity;
        this.mData = data;
        ARouter.getInstance().inject(this);
    }

    @Override
    public int getCount() {
        // Caps the grid at four tiles: a list of 6 gives 4, a list of 2 gives 2, and an empty list
        // gives 0, so nothing is drawn.
        return Math.min(mData.size(), 4);
    }

    @Override
    public Object getItem(int position) {
        // getView reads models straight from mData, so no item lookup is offered: every position
        // answers null here and 0 for the id below.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Valid positions run from 0 to getCount() - 1, which the cap keeps below both 4 and the
        // list size.
        PlayExitRecommendModel model = mData.get(position);
        ViewHolder holder;
        // A fresh view gets a new holder stored as a tag, while a recycled view reuses the holder
        // already tagged on it, so each slot's layout is inflated only once.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.mActivity).inflate(R.layout.item_play_exit_recommend_album, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(R.id.tag_view_holder_object, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.tag_view_holder_object);
        }
        holder.setPosition(position);
        // The bound model rides on the holder, so the click listener can find the album to open
        // from the clicked view alone.
        holder.mModel = model;
        FrescoUtils.resetImageURI(model.getImg(), holder.mVideoSourceImg, true);
        // With a null or empty sub-name, only the full-width title shows, holding the name;
        // otherwise the name goes to the upper text and the sub-name to the subtitle.
        if (StringUtils.isStringEmpty(model.getSubName())) {
            holder.mSubTitle.setVisibility(View.GONE);
            holder.mVideoSourceText.setVisibility(View.GONE);
            holder.fullTitle.setVisibility(View.VISIBLE);
            holder.fullTitle.setText(model.getName());
        } else {
            holder.fullTitle.setVisibility(View.GONE);
            // The upper text is shown and filled only for a non-empty name; with an empty name,
            // its visibility and text stay as they were on this view.
            if (!StringUtils.isStringEmpty(model.getName())) {
                holder.mVideoSourceText.setVisibility(View.VISIBLE);
                holder.mVideoSourceText.setText(model.getName());
            }
            holder.mSubTitle.setVisibility(View.VISIBLE);
            holder.mSubTitle.setText(model.getSubName());
        }
        // Both corners are reset on every bind because recycled views keep their last state. The
        // left corner is always shown in this grid, and the right one only when a badge below
        // matches.
        holder.mRightImageCorner.setVisibility(View.GONE);
        holder.mLeftImageCorner.setVisibility(View.VISIBLE);
        // icon type picks the corner badge: "3" member, "18" pay-per-view
        if ("3".equals(model.getIconType())) {
            holder.mRightImageCorner.setBackgroundResource(R.drawable.letv_member_corner);
            holder.mRightImageCorner.setVisibility(View.VISIBLE);
        } else if ("18".equals(model.getIconType())) {
            holder.mRightImageCorner.setBackgroundResource(R.drawable.letv_tvod_corner);
            holder.mRightImageCorner.setVisibility(View.VISIBLE);
        }
        // Listeners are attached again on each bind: the click listener belongs to this adapter
        // instance, and the focus listener is one static instance.
        convertView.setOnClickListener(this.mOnClickListener);
        convertView.setOnFocusChangeListener(focusBaseViewHolderListener);
        return convertView;
    }

    /**
     * Works with any view tagged with a BaseViewHolder. Gaining focus calls focusIn and plays the
     * focus-in animation; losing it calls focusOut and plays the focus-out animation.
     */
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
     * Looks up the child views once per inflated item and remembers the model last bound to it.
     * focusIn and focusOut set and clear the selected state of the upper title while the tile has
     * focus.
     */
    static class ViewHolder extends BaseViewHolder {
        private final ImageView mLeftImageCorner;
        private final TextView mVideoSourceText;
        private final LeFrescoImageView mVideoSourceImg;
        private final ImageView mRightImageCorner;
        private final TextView fullTitle;
        private final TextView mSubTitle;
        private PlayExitRecommendModel mModel;

        protected ViewHolder(View view) {
            super(view);
            this.mVideoSourceImg = (LeFrescoImageView) view.findViewById(R.id.exit_recommend_item_video_img);
            this.mVideoSourceText = (TextView) view.findViewById(R.id.exit_recommend_item_video_title);
            this.mSubTitle = (TextView) view.findViewById(R.id.exit_recommend_item_subtitle);
            this.fullTitle = (TextView) view.findViewById(R.id.exit_recommend_item_fulltitle);
            this.mLeftImageCorner = (ImageView) view.findViewById(R.id.exit_recommend_item_left_image_corner);
            this.mRightImageCorner = (ImageView) view.findViewById(R.id.exit_recommend_item_right_image_corner);
        }

        @Override
        public void focusIn() {
            this.mVideoSourceText.setSelected(true);
        }

        @Override
        public void focusOut() {
            this.mVideoSourceText.setSelected(false);
        }
    }

    /**
     * Reads the clicked tile's holder and builds an Intent carrying a page id under
     * report_pre_page_id_key. It then asks JumpDetailService to open the album's detail page with
     * its category id. The activity is finished only when the service was found; if ARouter
     * returns no service, the click only logs and the grid stays open.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ViewHolder holder = (ViewHolder) view.getTag(R.id.tag_view_holder_object);
            Logger.d("--------点击了视频------" + holder.mModel.getAlbumId());
            Intent intent = new Intent();
            intent.putExtra("report_pre_page_id_key", "1000111");
            JumpDetailService jumpDetailService = ARouter.getInstance().navigation(JumpDetailService.class);
            if (jumpDetailService != null) {
                jumpDetailService.goToDetailPage(holder.mModel.getAlbumId(), holder.mModel.getCategoryId(), null, "PageSwitchUtils.GoToFragEnum.NULL_FRG", mActivity, "", "", intent);
                mActivity.finish();
                return;
            }
            Logger.d("-----------获取服务失败---------------" + jumpDetailService);
        }
    };
}
