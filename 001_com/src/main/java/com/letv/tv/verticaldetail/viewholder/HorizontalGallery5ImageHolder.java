/*
 * Binds one episode of a detail page's series list into a gallery cell. The cell shows a cover, a
 * title with a bracketed programme prefix trimmed off, corner badges, an optional period label,
 * and a colour that marks the last-played episode. mType picks the list: 1 reads the positive
 * series and 2 reads the pre series. bindHolder then calls initListener, which attaches focus,
 * click and optional key handlers for that entry. Both bindHolder and the focus-loss handler
 * compare the entry's video id with the model's last-played id and record a match through
 * setPlayPosition. When the hosting DetailActivity holds an index chosen in its more-episodes
 * fragment, the next bind consumes it once and makes that episode the last-played one.
 */
package com.letv.tv.verticaldetail.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.letv.core.model.SeriesModel;
import com.letv.core.scaleview.ScaleImageView;
import com.letv.core.scaleview.ScaleTextView;
import com.letv.tv.R;
import com.letv.tv.activity.DetailActivity;
import com.letv.core.fresco.FrescoUtils;
import com.letv.tv.detail.listener.ISerachFocusListener;
import com.letv.tv.detail.util.LargeFocusUtil;
import com.letv.tv.verticaldetail.helper.DetailModelHelper;
import com.letv.tv.verticaldetail.model.ItemVideoSeriesModel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HorizontalGallery5ImageHolder extends HorizontalListBaseHolder<ItemVideoSeriesModel> {
    /**
     * Chooses which series list of the detail model this holder reads; only 1 and 2 resolve an
     * entry, and the click listener also receives this value.
     */
    private final int mType;
    private final ImageView mCoverImage;
    private final ScaleTextView mFocusTitleText;
    private final ScaleImageView mVideoTypeView;
    private final ScaleImageView mIconTypeView;
    private final ScaleTextView mNormalTitleText;
    private final ScaleTextView mVideoWhichPhaseText;

    private final OnRecycleItemClickListener mItemClickListener;
    /**
     * When true, an entry with a non-empty episode value gets a visible period label.
     */
    private final boolean mSectionByMonth;

    public HorizontalGallery5ImageHolder(int type, View view, ISerachFocusListener searchFocusListener,
                                         OnRecycleItemClickListener mItemClickListener, boolean sectionByMonth) {
        // No IRecyclerStateChangeListener is passed to the base class. Focus and click events go
        // to mItemClickListener, and key events go to searchFocusListener.
        super(view, null);
        selectedScale = 1.14F;
        // This may be null, and then initListener installs no key listener.
        this.searchFocusListener = searchFocusListener;
        mCoverImage = (ImageView) view.findViewById(R.id.riv_gallery_5_item_pic_cover);
        mFocusTitleText = (ScaleTextView) view.findViewById(R.id.ctv_gallery_5_item_title_focus);
        mVideoTypeView = (ScaleImageView) view.findViewById(R.id.siv_gallery_5_item_video_type);
        mIconTypeView = (ScaleImageView) view.findViewById(R.id.siv_gallery_5_item_icon_type);
        mNormalTitleText = (ScaleTextView) view.findViewById(R.id.ctv_gallery_5_item_title_normal);
        mVideoWhichPhaseText = (ScaleTextView) view.findViewById(R.id.stv_item_video_which_phase);
        mType = type;
        mSectionByMonth = sectionByMonth;
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public void bindHolder(ItemVideoSeriesModel data, final int position) {
        final SeriesModel model;
        if (mType == 1) {
            model = data.getDetailModel().getPositiveSeries().get(position);
            initListener(model, position, data);
        } else if (mType == 2) {
            model = data.getDetailModel().getPreSeries().get(position);
            initListener(model, position, data);
        } else {
            model = null;
        }

        FrescoUtils.loadImageUrl(model.getImg(), (SimpleDraweeView) mCoverImage);

        // The same trimmed title goes into both title views, because focus only toggles which of
        // them is visible.
        String title = getResultText(model.getName());
        mNormalTitleText.setText(title);
        mFocusTitleText.setText(title);

        // For type 1 the block further down sets both badge views again, so these two album-id
        // badges only stay visible for other types.
        String albumId = model.getAlbumId();
        //albumId为180003时显示花絮角标，为180002时显示预告片角标
        if (TextUtils.equals(albumId, "180003")) {
            mVideoTypeView.setImageResource(R.drawable.movie_trivia_icon);
            mIconTypeView.setVisibility(View.GONE);
        } else if (TextUtils.equals(albumId, "180002")) {
            mVideoTypeView.setImageResource(R.drawable.movie_trailer_icon);
            mIconTypeView.setVisibility(View.GONE);
        }
        // With month sectioning on and a non-empty episode, the label shows n_period formatted
        // with that episode. Otherwise the label becomes INVISIBLE, which keeps its space in the
        // layout.
        if (!TextUtils.isEmpty(model.getEpisode()) && mSectionByMonth) {
            mVideoWhichPhaseText.setText(getViewContext().getString(R.string.n_period, model.getEpisode()));
            mVideoWhichPhaseText.setVisibility(View.VISIBLE);
        } else {
            mVideoWhichPhaseText.setVisibility(View.INVISIBLE);
        }

        if (mType == 1) {
            mVideoTypeView.setVisibility(View.GONE);
            // The checks run in the order VIP, TVOD, preview, and the first match wins. When none
            // matches, the badge becomes INVISIBLE rather than GONE.
            if (DetailModelHelper.iconTypeIsVip(model.getIconType())) {
                mIconTypeView.setVisibility(View.VISIBLE);
                mIconTypeView.setImageResource(R.drawable.letv_vip_corner);
            } else if (DetailModelHelper.iconTypeIsTVOD(model.getIconType())) {
                mIconTypeView.setVisibility(View.VISIBLE);
                mIconTypeView.setImageResource(R.drawable.letv_tvod_series_corner);
            } else if (DetailModelHelper.iconTypeIsPreview(model.getIconType())) {
                mIconTypeView.setVisibility(View.VISIBLE);
                mIconTypeView.setImageResource(R.drawable.letv_foreshow_corner);
            } else {
                mIconTypeView.setVisibility(View.INVISIBLE);
            }
        }

        //如果从更多选集窗口返回的，设置当前videoId
        if (getViewContext() instanceof DetailActivity) {
            // -1 means no pending selection. A pending index is read from the same list that mType
            // selects and copied into the last-played id and the activity's mDetailHistoryVideoId.
            // It is then reset to -1 so later binds do not apply it again.
            if (((DetailActivity) getViewContext()).mSelectedIndexMoreFragment != -1) {
                SeriesModel seriesModel = null;
                if (mType == 1) {
                    seriesModel = data.getDetailModel().getPositiveSeries().get(((DetailActivity) getViewContext()).mSelectedIndexMoreFragment);
                } else if (mType == 2) {
                    seriesModel = data.getDetailModel().getPreSeries().get(((DetailActivity) getViewContext()).mSelectedIndexMoreFragment);
                }

                data.setLastTimePlayVideoId(seriesModel.getVideoId());
                ((DetailActivity) getViewContext()).mSelectedIndexMoreFragment = -1;

                if (getViewContext() instanceof DetailActivity) {
                    ((DetailActivity) getViewContext()).mDetailHistoryVideoId = seriesModel.getVideoId();
                }
            }
        }
        //根据上次播放的videoId判断当前是否正在播放中，来设定颜色
        if (data.getLastTimePlayVideoId() != null && data.getLastTimePlayVideoId().equals(model.getVideoId())) {
            // The owning model records which position holds the last-played episode.
            data.setPlayPosition(position);
            // Binding can happen while the cell is focused, so the title views follow the current
            // focus state instead of assuming the cell is unfocused.
            if (rootView.hasFocus()) {
                mFocusTitleText.setVisibility(View.VISIBLE);
                mNormalTitleText.setVisibility(View.GONE);
                mFocusTitleText.setTextColor(getViewContext().getResources().getColor(R.color.black_80));
            } else {
                //非获取焦点 正在播放中 标题字体颜色
                mFocusTitleText.setVisibility(View.GONE);
                mNormalTitleText.setVisibility(View.VISIBLE);
                mNormalTitleText.setTextColor(getViewContext().getResources().getColor(R.color.color_d0a465));
            }
            // The activity's history id follows whichever bound cell matches the last-played id.
            if (getViewContext() instanceof DetailActivity) {
                ((DetailActivity) getViewContext()).mDetailHistoryVideoId = model.getVideoId();
            }
        } else {
            // Entries that are not playing show the normal title in the plain colour, which
            // overrides any highlight left by a previous bind of this recycled view.
            mFocusTitleText.setVisibility(View.GONE);
            mNormalTitleText.setVisibility(View.VISIBLE);
            mNormalTitleText.setTextColor(getViewContext().getResources().getColor(R.color.white_80));
        }
    }

    /**
     * 初始化点击事件和焦点监听事件
     */
    private void initListener(final SeriesModel model, final int position, final ItemVideoSeriesModel data) {
        // Making the root focusable lets D-pad navigation land on the cell and trigger the focus
        // handler below.
        rootView.setFocusable(true);
        rootView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The item listener hears about both gaining and losing focus before the cell
                // restyles itself.
                mItemClickListener.onItemHasFocus(hasFocus, v, position);
                if (hasFocus) {
                    LargeFocusUtil.playAnimationFocusIn(rootView, selectedScale);
                    rootView.setBackgroundColor(getViewContext().getResources().getColor(R.color.white));
                    rootView.findViewById(R.id.ll_gallery_5_item_layout_focus).setVisibility(View.VISIBLE);
                    // On focus the normal title is hidden and the focus title scrolls as a marquee
                    // in dark text. A repeat limit of -1 makes the marquee repeat indefinitely.
                    mNormalTitleText.setVisibility(View.GONE);
                    mFocusTitleText.setVisibility(View.VISIBLE);
                    mFocusTitleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    mFocusTitleText.setMarqueeRepeatLimit(-1);
                    mFocusTitleText.setTextColor(getViewContext().getResources().getColor(R.color.black_80));
                    mFocusTitleText.setSelected(true);
                    mFocusTitleText.setGravityOnFocusChange(true);

                } else {
                    LargeFocusUtil.playAnimationFocusOut(rootView);
                    rootView.setBackgroundColor(Color.parseColor("#00000000"));
                    rootView.findViewById(R.id.ll_gallery_5_item_layout_focus).setVisibility(View.GONE);
                    mNormalTitleText.setVisibility(View.VISIBLE);
                    // On focus loss the play highlight is checked again. An entry that became last
                    // played while it was focused gets the highlight colour and has its position
                    // recorded.
                    if (data.getLastTimePlayVideoId() != null && data.getLastTimePlayVideoId().equals(model.getVideoId())) {
                        data.setPlayPosition(position);
                        mNormalTitleText.setTextColor(getViewContext().getResources().getColor(R.color.color_d0a465));
                    } else {
                        mNormalTitleText.setTextColor(getViewContext().getResources().getColor(R.color.white_80));
                    }
                    mFocusTitleText.setEllipsize(TextUtils.TruncateAt.END);
                    // Deselecting the focus title stops the marquee that started on focus.
                    mFocusTitleText.setSelected(false);
                    mFocusTitleText.setGravityOnFocusChange(false);
                }
            }
        });

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry's SeriesModel rides on the view tag. The listener also receives mType
                // and the whole data model, so it can tell which list was clicked.
                v.setTag(model);
                mItemClickListener.onItemClick(mType, data, v, position);
            }
        });

        // Key handling is delegated only when a search focus listener was supplied. Its return
        // value decides whether the key event is consumed.
        if (null != searchFocusListener) {
            rootView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    return searchFocusListener.serachFocus(v, keyCode, event, position);
                }
            });
        }
    }

    /**
     * 标题为《节目名》期数：标题 格式时，只取冒号后的部分
     */
    private String getResultText(String text) {
        // A title that does not match the pattern is returned unchanged, even if it contains a
        // colon.
        String resultTitle = text;
        if (matchText(text)) {
            // The match guarantees at least one colon; everything after the first colon is kept.
            resultTitle = text.substring(text.indexOf("\uff1a") + 1);
        }
        return resultTitle;
    }

    /**
     * 用正则表达式判断标题是否为《节目名》期数：标题 格式
     */
    private boolean matchText(String text) {
        // The whole string must match: a name in 《》 brackets, then 8 or 9 digits, then a
        // full-width colon and anything after it. Example: 《Show》12345678：Guest matches and
        // becomes Guest, while 《Show》1234567：Guest has only seven digits and is kept whole.
        String regexStr = "^\u300a(.*?)\u300b[0-9]{8,9}\uff1a.*";
        Pattern pattern = Pattern.compile(regexStr);
        Matcher matchers = pattern.matcher(text);
        return matchers.matches();

    }

}
