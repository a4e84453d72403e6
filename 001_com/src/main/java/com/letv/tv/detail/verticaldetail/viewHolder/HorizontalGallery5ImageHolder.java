/*
 * Binds one episode card in a horizontal row of a detail page's main series. bindHolder picks the
 * series item at the adapter position, loads its cover, shows its cleaned title, episode text and
 * a corner badge, and decides whether the card looks normal, selected (last played) or focused.
 * The three show*State methods own the card's look; the focus listener switches between them and
 * reshapes the cover's rounded corners. The host activity's pending selection index and history
 * video id are shared state: bindHolder consumes the index once and writes the id back. Clicks
 * notify the item listener and send a report.
 */
package com.letv.tv.detail.verticaldetail.viewHolder;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.letv.core.constants.Category;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.core.log.Logger;
import com.letv.core.model.ItemVideoSeriesModel;
import com.letv.core.model.SeriesModel;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.utils.LeFocusUtil;
import com.letv.core.utils.PosterSpec;
import com.letv.core.utils.ResUtils;
import com.letv.tv.detail.R;
import com.letv.tv.detail.activity.DetailCompatActivity;
import com.letv.tv.detail.listener.ISerachFocusListener;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HorizontalGallery5ImageHolder extends HorizontalListBaseHolder<ItemVideoSeriesModel> {
    private final OnRecycleItemClickListener mItemClickListener;
    private final LeFrescoImageView mCoverImage;
    /**
     * When false, the episode text is hidden at bind time whatever the item holds.
     */
    private final boolean mSectionByMonth;
    private String categoryId;

    private final ImageView mVideoTypeView;
    private final ImageView mIconTypeView;
    private final TextView mFocusTitle;
    private final TextView mVideoWhichPhaseText;

    private final int mType;
    private final ImageView mVideoPlay;

    /**
     * @param itemView     每个item的View
     * @param onKeyListener 遥控器监听
     */
    public HorizontalGallery5ImageHolder(int type, View itemView, ISerachFocusListener onKeyListener,
                                         OnRecycleItemClickListener listener, boolean sectionByMonth) {
        super(itemView, null);
        // Focus grows the card by 1.14 instead of the base default of 1.2.
        focusScale = 1.14F;
        this.searchFocusListener = onKeyListener;
        mCoverImage = (LeFrescoImageView) itemView.findViewById(R.id.riv_gallery_5_item_pic_cover);
        mFocusTitle = (TextView) itemView.findViewById(R.id.ctv_gallery_5_item_title);
        mVideoTypeView = (ImageView) itemView.findViewById(R.id.siv_gallery_5_item_video_type);
        mIconTypeView = (ImageView) itemView.findViewById(R.id.siv_gallery_5_item_icon_type);
        mVideoWhichPhaseText = (TextView) itemView.findViewById(R.id.stv_item_video_which_phase);

        mVideoPlay = (ImageView) itemView.findViewById(R.id.le_home_icon_play);

        mType = type;
        mSectionByMonth = sectionByMonth;
        mItemClickListener = listener;
    }

    @Override
    public void bindHolder(ItemVideoSeriesModel model, final int position) {
        // Positions index the positive series list directly, so the position must be within its
        // size.
        List<SeriesModel> list = model.getDetailModel().getPositiveSeries();
        Logger.d("HorizontalGallery5ImageHolder", "bindHolder");
        final SeriesModel seriesModel = list.get(position);
        initListener(seriesModel, position, model);

        FrescoUtils.loadImageUrl(seriesModel.getImg(), mCoverImage, true, true);

        String title = getResultText(seriesModel.getName());

        // The title is parsed as HTML, so markup inside names renders as styling rather than as
        // text.
        mFocusTitle.setText(Html.fromHtml(title));

        String chanId = seriesModel.getAlbumId();
        if (TextUtils.equals(chanId, "180003")) {
            mVideoTypeView.setImageResource(R.drawable.movie_trivia_icon);
            mIconTypeView.setVisibility(View.GONE);
        } else if (TextUtils.equals(chanId, "180002")) {
            mVideoTypeView.setImageResource(R.drawable.letv_foreshow_corner);
            mIconTypeView.setVisibility(View.GONE);
        }

        // Shown only when the row is sectioned by month and the item has an episode value;
        // INVISIBLE keeps its space in the layout.
        if (TextUtils.isEmpty(seriesModel.getEpisode()) || !mSectionByMonth) {
            mVideoWhichPhaseText.setVisibility(View.INVISIBLE);
        } else {
            mVideoWhichPhaseText.setText(getContext().getString(R.string.n_period, seriesModel.getEpisode()));
            mVideoWhichPhaseText.setVisibility(View.VISIBLE);
        }

        mVideoTypeView.setVisibility(View.GONE);
        // Badge precedence is VIP, then TVOD, then preview, then ticket; the first matching check
        // wins, and an item with none has the badge hidden.
        if (PosterSpec.iconTypeIsVip(seriesModel.getIconType())) {
            mIconTypeView.setVisibility(View.VISIBLE);
            mIconTypeView.setImageResource(R.drawable.letv_vip_corner);
        } else if (PosterSpec.iconTypeIsTVOD(seriesModel.getIconType())) {
            mIconTypeView.setVisibility(View.VISIBLE);
            mIconTypeView.setImageResource(R.drawable.letv_tvod_series_corner);
        } else if (PosterSpec.iconTypeIsPreview(seriesModel.getIconType())) {
            mIconTypeView.setVisibility(View.VISIBLE);
            mIconTypeView.setImageResource(R.drawable.letv_foreshow_corner);
        } else if (PosterSpec.iconTypeIsTicket(seriesModel.getIconType())) {
            mIconTypeView.setVisibility(View.VISIBLE);
            mIconTypeView.setImageResource(R.drawable.letv_ticket_corner);
        } else {
            mIconTypeView.setVisibility(View.INVISIBLE);
        }

        // A pending selection index from the activity (anything but -1) picks the series that
        // counts as last played. It is reset to -1, so only the first card bound after it was set
        // applies it, and the history video id follows the same series.
        if (getContext() instanceof DetailCompatActivity
                && ((DetailCompatActivity) getContext()).mSelectedIndexMoreFragment != -1) {
            SeriesModel tempModel = model.getDetailModel().getPositiveSeries().get(((DetailCompatActivity) getContext()).mSelectedIndexMoreFragment);
            model.setLastTimePlayVideoId(tempModel.getVideoId());
            ((DetailCompatActivity) getContext()).mSelectedIndexMoreFragment = -1;
            if (getContext() instanceof DetailCompatActivity) {
                ((DetailCompatActivity) getContext()).mDetailHistoryVideoId = tempModel.getVideoId();
            }
        }

        // The card matching the last-played id records its position in the row model and takes the
        // focus state if it holds focus, else the gold selected state. All other cards are reset
        // to normal, which matters because holders are reused for other items.
        if (model.getLastTimePlayVideoId() != null && model.getLastTimePlayVideoId().equals(seriesModel.getVideoId())) {
            model.setPlayPosition(position);
            if (rootView.hasFocus()) {
                showFocusState();
            } else {
                showSelectState();
            }
            if (getContext() instanceof DetailCompatActivity) {
                ((DetailCompatActivity) getContext()).mDetailHistoryVideoId = seriesModel.getVideoId();
            }
        } else {
            showNormalState();
        }
    }

    private void initListener(final SeriesModel seriesModel, final int position, final ItemVideoSeriesModel itemModel) {
        rootView.setFocusable(true);
        rootView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @SuppressLint("NewApi")
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Any exception while restyling is caught and printed, so the item listener below
                // still hears about every focus change.
                try {
                    // 无焦点时四角圆角，有焦点时只保留上方圆角
                    setRoundingParamsForFocusChange(mCoverImage, !hasFocus);
                    String categoryId = itemModel.getDetailModel().getCategoryId();
                    if (hasFocus) {
                        LeFocusUtil.playAnimationFocusIn(rootView, focusScale);
                        showFocusState();
                    } else {
                        // On blur the episode text comes back only for variety shows; other
                        // categories collapse it with GONE, while showFocusState had made it
                        // INVISIBLE.
                        if (TextUtils.equals(categoryId, Category.VARIETY_SHOW.getCategoryId())) {
                            mVideoWhichPhaseText.setVisibility(View.VISIBLE);
                        } else {
                            mVideoWhichPhaseText.setVisibility(View.GONE);
                        }
                        LeFocusUtil.playAnimationFocusOut(rootView);

                        // Same last-played test as in bindHolder, so a card leaving focus falls
                        // back to the selected or normal look.
                        if (itemModel.getLastTimePlayVideoId() != null && itemModel.getLastTimePlayVideoId().equals(seriesModel.getVideoId())) {
                            itemModel.setPlayPosition(position);
                            showSelectState();
                        } else {
                            showNormalState();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                mItemClickListener.onItemHasFocus(hasFocus, v, position);
            }
        });
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The series item travels as the view's tag; the row model and type are passed as
                // arguments.
                v.setTag(seriesModel);
                mItemClickListener.onItemClick(mType, itemModel, v, position);
                // Rank is 1-based: the first card reports rank 1.
                reportHttpAction(seriesModel, position + 1);
            }
        });

        // Key events reach the search focus listener with this card's position only when one was
        // given; its return value decides whether the event is consumed.
        if (searchFocusListener != null) {
            rootView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    return searchFocusListener.serachFocus(v, keyCode, event, position);
                }
            });
        }
    }

    /**
     * 匹配时截取冒号后的名称
     */
    private String getResultText(String name) {
        String alyText;

        if (matchText(name)) {
            alyText = name.substring(name.indexOf("：") + 1);
        } else {
            alyText = name;
        }
        return alyText;
    }

    /**
     * Idle look: no background or play icon, a single title line in the white_80 color, and the
     * title's selected flag cleared.
     */
    public void showNormalState() {
        rootView.setBackgroundDrawable(null);
        mVideoPlay.setVisibility(View.GONE);
        mFocusTitle.setMaxLines(1);
        mFocusTitle.setSelected(false);
        mFocusTitle.setTextColor(ResUtils.getColor(R.color.white_80));
        mFocusTitle.setBackgroundDrawable(null);
    }

    /**
     * Same as the normal look except that the title uses the gold color_d0a465, marking the
     * last-played card.
     */
    public void showSelectState() {
        rootView.setBackgroundDrawable(null);
        mVideoPlay.setVisibility(View.GONE);
        mFocusTitle.setMaxLines(1);
        mFocusTitle.setSelected(false);
        mFocusTitle.setTextColor(ResUtils.getColor(R.color.color_d0a465));
        mFocusTitle.setBackgroundDrawable(null);
    }

    /**
     * Focus look: white outline, play icon, up to two title lines in dark text on a white strip,
     * episode text hidden. Unlike the other two states it changes the episode text, so the blur
     * handler has to restore it.
     */
    public void showFocusState() {
        rootView.setBackgroundResource(R.drawable.shape_rectangle_transparent_stroke_white_w_2_radius_6);
        mVideoPlay.setVisibility(View.VISIBLE);
        mFocusTitle.setMaxLines(2);
        mFocusTitle.setSelected(true);
        mFocusTitle.setTextColor(ResUtils.getColor(R.color.black_80));
        mFocusTitle.setBackgroundResource(R.drawable.shape_rectangle_radius_top_0_bottom_4_white);
        mVideoWhichPhaseText.setVisibility(View.INVISIBLE);
    }

    /**
     * Builds a new hierarchy with the wanted corners and a new controller for the same Uri,
     * passing in the old controller; isRoudAll true rounds all four corners, false only the top
     * two. Without a Uri stored under tag_imageview_uri the cover is left as it is.
     */
    private void setRoundingParamsForFocusChange(LeFrescoImageView mCoverImage, boolean isRoudAll) {
        Uri old = (Uri) mCoverImage.getTag(R.id.tag_imageview_uri);
        if (null != old) {
            RoundingParams roundingParams = new RoundingParams();
            if (isRoudAll) {
                roundingParams.setCornersRadius(ResUtils.getDimension(R.dimen.dimen_6dp));
            } else {
                roundingParams.setCornersRadii(ResUtils.getDimension(R.dimen.dimen_6dp), ResUtils.getDimension(R.dimen.dimen_6dp), 0, 0);
            }
            GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(ResUtils.getResources());
            GenericDraweeHierarchy hierarchy = builder.build();
            hierarchy.setRoundingParams(roundingParams);
            mCoverImage.setHierarchy(hierarchy);

            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(old).setOldController(mCoverImage.getController()).setImageRequest(ImageRequestBuilder
                            .newBuilderWithSource(old).build()).build();
            mCoverImage.setController(controller);
        }
    }


    /**
     * 判断特定的字符串
     */
    private boolean matchText(String name) {
        String text = "^《(.*?)》[0-9]{8,9}：.*";
        Pattern pattern = Pattern.compile(text);
        Matcher matcher = pattern.matcher(name);
        return matcher.matches();
    }

    /**
     * Sends one click report with the category id, the album id as pid, fixed codes and a page
     * code, plus the rank and video id.
     */
    private void reportHttpAction(SeriesModel model, int rank) {
        ActionDataModel dataModel = ActionDataModel.getBuilder()
                .cid(model.getCategoryId())
                .pid(model.getAlbumId())
                .ar("0")
                .acode("0")
                .cur_url("600000_3")
                .targetUrl("")
                .build();
        dataModel.setRank(String.valueOf(rank));
        dataModel.setVid(model.getVideoId());
        ReportTools.reportAction(dataModel);
    }
}
