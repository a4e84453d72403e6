/*
 * Binds one entry of a detail model's positive series into a horizontal gallery card and handles
 * focus, click and key events on it. bindHolder picks the series entry by position, loads the
 * cover image with Fresco, trims the title, and sets corner badges and an episode label. It then
 * highlights the card whose video id matches the item model's last-played id and records that
 * card's position. Before that comparison, a one-shot selection index held on DetailNewActivity
 * can replace the last-played id, and the activity's history video id is kept in step with it.
 * initListener sets up the focus animation and styling, click dispatch with an action report, and
 * an optional key handler.
 */
package com.letv.tv.detail.verticaldetail.view.viewHolder;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.letv.core.model.SeriesModel;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.scaleview.ScaleImageView;
import com.letv.core.scaleview.ScaleTextView;
import com.letv.core.constants.Category;
import com.letv.core.fresco.FrescoUtils;
import com.letv.tv.detail.R;
import com.letv.tv.detail.activity.DetailNewActivity;
import com.letv.tv.detail.listener.ISerachFocusListener;
import com.letv.core.model.ItemVideoSeriesModel;
import com.letv.tv.detail.util.LargeFocusUtil;
import com.letv.tv.detail.verticaldetail.view.helper.DetailModelHelper;

import java.util.regex.Pattern;

public class HorizontalGallery5ImageHolder extends HorizontalListBaseHolder<ItemVideoSeriesModel> {
    private final ImageView mCoverImage;
    private final ScaleTextView mFocusTitleText;
    private final ImageView mVideoPlay;
    private final ScaleImageView mVideoTypeView;
    private final ScaleImageView mIconTypeView;
    private final LinearLayout mFocusLinText;
    private final ScaleTextView mNormalTitleText;
    /**
     * Receives focus callbacks and clicks for this card; it takes the place of the base class
     * state listener, which is passed as null.
     */
    private final OnRecycleItemClickListener mItemClickListener;
    private final ScaleTextView mVideoWhichPhaseText;
    /**
     * Passed unchanged to onItemClick so the listener can tell which list type the click came
     * from.
     */
    private final int mType;
    /**
     * Only when this is true can bindHolder show the episode label.
     */
    private final boolean mSectionByMonth;

    public HorizontalGallery5ImageHolder(int type, View view, ISerachFocusListener serachFocusListener, OnRecycleItemClickListener itemClickListener, boolean sectionByMonth) {
        super(view, null);
        // Overrides the base default of 1.2, so a focused card scales by 1.14 through
        // LargeFocusUtil.
        this.focusScale = 1.14f;
        this.searchFocusListener = serachFocusListener;
        this.mCoverImage = (ImageView) view.findViewById(R.id.riv_gallery_5_item_pic_cover);
        this.mFocusTitleText = (ScaleTextView) view.findViewById(R.id.ctv_gallery_5_item_title_focus);
        this.mVideoTypeView = (ScaleImageView) view.findViewById(R.id.siv_gallery_5_item_video_type);
        this.mIconTypeView = (ScaleImageView) view.findViewById(R.id.siv_gallery_5_item_icon_type);
        this.mNormalTitleText = (ScaleTextView) view.findViewById(R.id.ctv_gallery_5_item_title_normal);
        this.mVideoWhichPhaseText = (ScaleTextView) view.findViewById(R.id.stv_item_video_which_phase);
        this.mVideoPlay = (ImageView) view.findViewById(R.id.le_home_icon_play);
        this.mFocusLinText = (LinearLayout) view.findViewById(R.id.ll_gallery_5_item_layout_focus);
        this.mType = type;
        this.mSectionByMonth = sectionByMonth;
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public void bindHolder(ItemVideoSeriesModel itemModel, int position) {
        // position indexes the positive series list directly, so it must fall within that list's
        // bounds.
        SeriesModel seriesModel = itemModel.getDetailModel().getPositiveSeries().get(position);
        // Listeners are attached again on every bind so their captured seriesModel, position and
        // itemModel match the data now shown by this recycled holder.
        initListener(seriesModel, position, itemModel);
        String imagePath = seriesModel.getImg();
        FrescoUtils.loadImageUrl(imagePath, (SimpleDraweeView) this.mCoverImage);
        // For a title such as "《name》20170101：part one" only "part one" is kept; other titles pass
        // through unchanged.
        String title = getResultText(seriesModel.getName());
        this.mNormalTitleText.setText(title);
        this.mFocusTitleText.setText(title);
        String id = seriesModel.getAlbumId();
        // For two fixed album ids a video type drawable is chosen and the corner icon is hidden.
        // The corner icon's visibility is set again below from the icon type.
        if (TextUtils.equals(id, "180003")) {
            this.mVideoTypeView.setImageResource(R.drawable.movie_trivia_icon);
            this.mIconTypeView.setVisibility(View.GONE);
        } else if (TextUtils.equals(id, "180002")) {
            this.mVideoTypeView.setImageResource(R.drawable.movie_trailer_icon);
            this.mIconTypeView.setVisibility(View.GONE);
        }
        // The label needs both a non-empty episode and mSectionByMonth. Otherwise it is INVISIBLE,
        // which still keeps its layout space.
        if (TextUtils.isEmpty(seriesModel.getEpisode()) || !this.mSectionByMonth) {
            this.mVideoWhichPhaseText.setVisibility(View.INVISIBLE);
        } else {
            this.mVideoWhichPhaseText.setText(getContext().getString(R.string.n_period, new Object[]{seriesModel.getEpisode()}));
            this.mVideoWhichPhaseText.setVisibility(View.VISIBLE);
        }
        this.mVideoTypeView.setVisibility(View.GONE);
        // The checks run in priority order: VIP over TVOD, TVOD over preview. A series with none
        // of these gets an invisible corner icon.
        if (DetailModelHelper.iconTypeIsVip(seriesModel.getIconType())) {
            this.mIconTypeView.setVisibility(View.VISIBLE);
            this.mIconTypeView.setImageResource(R.drawable.letv_vip_corner);
        } else if (DetailModelHelper.iconTypeIsTVOD(seriesModel.getIconType())) {
            this.mIconTypeView.setVisibility(View.VISIBLE);
            this.mIconTypeView.setImageResource(R.drawable.letv_tvod_series_corner);
        } else if (DetailModelHelper.iconTypeIsPreview(seriesModel.getIconType())) {
            this.mIconTypeView.setVisibility(View.VISIBLE);
            this.mIconTypeView.setImageResource(R.drawable.letv_foreshow_corner);
        } else {
            this.mIconTypeView.setVisibility(View.INVISIBLE);
        }
        // A value of -1 means no selection is pending. The first holder bound after the activity
        // sets an index copies that series' video id into the item model as last played and resets
        // the index to -1, so later binds use the stored id.
        if ((getContext() instanceof DetailNewActivity) && ((DetailNewActivity) getContext()).mSelectedIndexMoreFragment != -1) {
            SeriesModel selectedSeries = itemModel.getDetailModel().getPositiveSeries().get(((DetailNewActivity) getContext()).mSelectedIndexMoreFragment);
            itemModel.setLastTimePlayVideoId(selectedSeries.getVideoId());
            ((DetailNewActivity) getContext()).mSelectedIndexMoreFragment = -1;
            if (getContext() instanceof DetailNewActivity) {
                ((DetailNewActivity) getContext()).mDetailHistoryVideoId = selectedSeries.getVideoId();
            }
        }
        // Cards that don't match the last-played id get the plain white title and return early,
        // which leaves the play position untouched.
        if (itemModel.getLastTimePlayVideoId() == null || !itemModel.getLastTimePlayVideoId().equals(seriesModel.getVideoId())) {
            this.mFocusTitleText.setVisibility(View.GONE);
            this.mNormalTitleText.setVisibility(View.VISIBLE);
            this.mNormalTitleText.setTextColor(getContext().getResources().getColor(R.color.white_80));
            return;
        }
        // The matching card stores its own position in the item model as the play position.
        itemModel.setPlayPosition(position);
        // A rebind while focused keeps the black focus title. An unfocused match shows the normal
        // title in the gold highlight color.
        if (this.itemView.hasFocus()) {
            this.mFocusTitleText.setVisibility(View.VISIBLE);
            this.mNormalTitleText.setVisibility(View.GONE);
            this.mFocusTitleText.setTextColor(getContext().getResources().getColor(R.color.black_80));
        } else {
            this.mFocusTitleText.setVisibility(View.GONE);
            this.mNormalTitleText.setVisibility(View.VISIBLE);
            this.mNormalTitleText.setTextColor(getContext().getResources().getColor(R.color.color_d0a465));
        }
        if (getContext() instanceof DetailNewActivity) {
            ((DetailNewActivity) getContext()).mDetailHistoryVideoId = seriesModel.getVideoId();
        }
    }

    private void initListener(SeriesModel seriesModel, int position, ItemVideoSeriesModel itemModel) {
        this.itemView.setFocusable(true);
        this.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            @SuppressLint({"NewApi"})
            public void onFocusChange(View v, boolean hasFocus) {
                // The listener is told before any styling, on both gaining and losing focus.
                HorizontalGallery5ImageHolder.this.mItemClickListener.onItemHasFocus(hasFocus, v, position);
                String categoryId = itemModel.getDetailModel().getCategoryId();
                // On gaining focus the card hides the episode label, scales up, switches to the
                // focus background and shows the focus title and play icon. The return keeps the
                // focus-loss branch from running.
                if (hasFocus) {
                    HorizontalGallery5ImageHolder.this.mVideoWhichPhaseText.setVisibility(View.INVISIBLE);
                    LargeFocusUtil.playAnimationFocusIn(HorizontalGallery5ImageHolder.this.itemView, HorizontalGallery5ImageHolder.this.focusScale);
                    HorizontalGallery5ImageHolder.this.itemView.setBackgroundColor(HorizontalGallery5ImageHolder.this.getContext().getResources().getColor(R.color.white));
                    HorizontalGallery5ImageHolder.this.itemView.setBackground(HorizontalGallery5ImageHolder.this.getContext().getResources().getDrawable(R.drawable.horizontal_tv_detail_show_shape_focus));
                    HorizontalGallery5ImageHolder.this.itemView.findViewById(R.id.ll_gallery_5_item_layout_focus).setVisibility(View.VISIBLE);
                    HorizontalGallery5ImageHolder.this.mNormalTitleText.setVisibility(View.GONE);
                    HorizontalGallery5ImageHolder.this.mVideoPlay.setVisibility(View.VISIBLE);
                    HorizontalGallery5ImageHolder.this.mFocusTitleText.setVisibility(View.VISIBLE);
                    HorizontalGallery5ImageHolder.this.mFocusTitleText.setTextColor(HorizontalGallery5ImageHolder.this.getContext().getResources().getColor(R.color.black_80));
                    HorizontalGallery5ImageHolder.this.mFocusTitleText.setSelected(true);
                    HorizontalGallery5ImageHolder.this.mFocusTitleText.setGravityOnFocusChange(true);
                    return;
                }
                // On losing focus the episode label depends on the category: it is visible only
                // for variety shows. This differs from bindHolder, which checks mSectionByMonth
                // and the episode text.
                if (TextUtils.equals(categoryId, Category.VARIETY_SHOW.getCategoryId())) {
                    HorizontalGallery5ImageHolder.this.mVideoWhichPhaseText.setVisibility(View.VISIBLE);
                } else {
                    HorizontalGallery5ImageHolder.this.mVideoWhichPhaseText.setVisibility(View.GONE);
                }
                HorizontalGallery5ImageHolder.this.mVideoPlay.setVisibility(View.GONE);
                LargeFocusUtil.playAnimationFocusOut(HorizontalGallery5ImageHolder.this.itemView);
                HorizontalGallery5ImageHolder.this.itemView.setBackgroundColor(Color.parseColor("#00000000"));
                HorizontalGallery5ImageHolder.this.itemView.setBackground(HorizontalGallery5ImageHolder.this.getContext().getResources().getDrawable(R.drawable.horizontal_tv_detail_show_shape_selected));
                HorizontalGallery5ImageHolder.this.itemView.findViewById(R.id.ll_gallery_5_item_layout_focus).setVisibility(View.GONE);
                HorizontalGallery5ImageHolder.this.mNormalTitleText.setVisibility(View.VISIBLE);
                // This repeats bindHolder's last-played rule, so an unfocused card that matches is
                // again gold and records its play position.
                if (itemModel.getLastTimePlayVideoId() == null || !itemModel.getLastTimePlayVideoId().equals(seriesModel.getVideoId())) {
                    HorizontalGallery5ImageHolder.this.mNormalTitleText.setTextColor(HorizontalGallery5ImageHolder.this.getContext().getResources().getColor(R.color.white_80));
                } else {
                    itemModel.setPlayPosition(position);
                    HorizontalGallery5ImageHolder.this.mNormalTitleText.setTextColor(HorizontalGallery5ImageHolder.this.getContext().getResources().getColor(R.color.color_d0a465));
                }
                HorizontalGallery5ImageHolder.this.mFocusTitleText.setSelected(false);
                HorizontalGallery5ImageHolder.this.mFocusTitleText.setGravityOnFocusChange(false);
            }
        });
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The series is stored as the view's tag before onItemClick so the listener can
                // read it from v.
                v.setTag(seriesModel);
                HorizontalGallery5ImageHolder.this.mItemClickListener.onItemClick(HorizontalGallery5ImageHolder.this.mType, itemModel, v, position);
                // The rank is one-based: the card at position 0 is reported as rank 1.
                HorizontalGallery5ImageHolder.this.reportHttpAction(seriesModel, position + 1);
            }
        });
        // A key listener is set only when a search listener exists. Its return value decides
        // whether the key event is consumed.
        if (this.searchFocusListener != null) {
            this.itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    return HorizontalGallery5ImageHolder.this.searchFocusListener.serachFocus(v, keyCode, event, position);
                }
            });
        }
    }

    private String getResultText(String title) {
        // indexOf finds the first full-width colon, and substring keeps everything after it.
        return matchText(title) ? title.substring(title.indexOf("：") + 1) : title;
    }

    // Matches titles like "《name》20170101：episode title".
    private boolean matchText(String title) {
        // matches() requires the whole title to fit: a 《…》 prefix, then exactly 8 or 9 digits,
        // then a full-width colon. A new Pattern is compiled on every call.
        return Pattern.compile("^《(.*?)》[0-9]{8,9}：.*").matcher(title).matches();
    }

    private void reportHttpAction(SeriesModel seriesModel, int rank) {
        // The series' category id and album id fill cid and pid; the remaining fields are fixed
        // constants.
        ActionDataModel actionModel = ActionDataModel.getBuilder().cid(seriesModel.getCategoryId()).pid(seriesModel.getAlbumId()).ar("0").acode("0").cur_url("600000_3").targetUrl("").build();
        actionModel.setRank(String.valueOf(rank));
        actionModel.setVid(seriesModel.getVideoId());
        ReportTools.reportAction(actionModel);
    }
}
