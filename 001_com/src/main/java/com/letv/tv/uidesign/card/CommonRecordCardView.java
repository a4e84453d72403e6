/*
 * Binds a watch-history or favourites entry to a record card that has a focused look and a normal
 * look. The constructor inflates the subclass layout from getPosterLayoutId and looks up each
 * child view; here the type badge is a TextView that shows its drawable as a background. updateUi
 * keeps the model and index for getDataModel and getIndex, then sends history entries to
 * updateUIByHistory and favourites to updateUIByCollect. onFocusChange swaps the two layouts,
 * toggles the play icon and forwards the change to a focus highlight.
 */
package com.letv.tv.uidesign.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.core.constants.Category;
import com.letv.core.constants.ContentIconType;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.core.log.Logger;
import com.letv.core.module.history.LeCollectShowModel;
import com.letv.core.module.history.LeHistoryBaseModel;
import com.letv.core.module.history.LeHistoryShowModel;
import com.letv.core.module.history.LeHistoryUtils;
import com.letv.tv.uidesign.R;
import com.letv.tv.uidesign.widget.FocusProcessor;

public abstract class CommonRecordCardView extends BaseCardView implements View.OnFocusChangeListener {
    private final LeFrescoImageView mPosterImage;
    private final ViewGroup mFocusedLayout;
    private final TextView mFocusedName;
    private final TextView mFocusedSubName;
    private final ViewGroup mNormalLayout;
    private final TextView mNormalName;
    /**
     * The badge drawable goes into this TextView's background, not its text.
     */
    private final TextView mIconType;
    private final TextView mBottomTip;
    private final ImageView mIconPlay;
    private final ProgressBar mProgressBar;

    /**
     * Built once in the constructor and given every focus change.
     */
    private final FocusProcessor.ViewFocusHighlight mViewFocusHighlight;
    /**
     * Set by each updateUi call and read back by getDataModel and getIndex.
     */
    private LeHistoryBaseModel mDataModel;
    private int mItemIndex;

    public CommonRecordCardView(Context context) {
        this(context, null);
    }

    public CommonRecordCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getPosterLayoutId runs during construction, before subclass fields are assigned, so it
        // must not depend on them. The layout must hold every id looked up below.
        LayoutInflater.from(getContext()).inflate(getPosterLayoutId(), this);
        mPosterImage = (LeFrescoImageView) findViewById(R.id.le_home_card_poster_img);
        mFocusedLayout = (ViewGroup) findViewById(R.id.le_home_focused_layout);
        mFocusedName = (TextView) findViewById(R.id.le_home_card_poster_name_focused);
        mFocusedSubName = (TextView) findViewById(R.id.le_home_card_poster_sub_name_focused);
        mNormalLayout = (ViewGroup) findViewById(R.id.le_home_normal_layout);
        mNormalName = (TextView) findViewById(R.id.le_home_card_poster_name_normal);
        mIconType = (TextView) findViewById(R.id.le_home_card_poster_icon);
        mBottomTip = (TextView) findViewById(R.id.le_home_card_bottom_tip);
        mIconPlay = (ImageView) findViewById(R.id.le_home_icon_play);
        mProgressBar = (ProgressBar) findViewById(R.id.le_home_pb_progress);
        setOnFocusChangeListener(this);
        mViewFocusHighlight = new FocusProcessor.ViewFocusHighlight(1, false);
    }


    protected abstract int getPosterLayoutId();

    public LeHistoryBaseModel getDataModel() {
        return mDataModel;
    }

    public int getIndex() {
        return mItemIndex;
    }

    /**
     * Hides the progress bar and the tip only; updateUIByHistory shows them again on its next
     * bind.
     */
    public void reset() {
        mProgressBar.setVisibility(View.GONE);
        mBottomTip.setVisibility(View.GONE);
    }

    @Override
    public void updateUi(Object data, int index) {
        super.updateUi(data, index);
        // Data that is not a LeHistoryBaseModel throws ClassCastException. Null passes the cast,
        // matches neither branch and leaves the views unchanged.
        mDataModel = (LeHistoryBaseModel) data;
        mItemIndex = index;

        if (data instanceof LeHistoryShowModel) {
            updateUIByHistory((LeHistoryShowModel) data);
        } else if (data instanceof LeCollectShowModel) {
            updateUIByCollect((LeCollectShowModel) data);
        }
    }

    /**
     * Favourites have no progress, so the bar, the tip and the badge are hidden.
     */
    private void updateUIByCollect(LeCollectShowModel collect) {
        // Favourites use the 400x300 image, while history entries prefer the 400x225 one.
        String imgUrl = collect.getImg_400X300();
        FrescoUtils.loadImageUrl(imgUrl, mPosterImage, true, true);

        String name = collect.getTitle();
        if (null == name) {
            name = "";
        }
        mFocusedName.setText(name);
        mNormalName.setText(name);

        String subName = collect.getSubTitle();
        if (TextUtils.isEmpty(subName)) {
            mFocusedSubName.setVisibility(GONE);
        } else {
            mFocusedSubName.setText(subName);
            mFocusedSubName.setVisibility(VISIBLE);
        }

        mProgressBar.setVisibility(GONE);
        mBottomTip.setVisibility(GONE);
        mIconType.setVisibility(GONE);
    }

    private void updateUIByHistory(LeHistoryShowModel history) {
        // 图片
        String imgUrl = history.getImg_400X225();
        // Only a null 400x225 URL falls back to 400x300; an empty string is passed on unchanged.
        if (imgUrl == null) {
            Logger.print("CommonRecordCardView", "400*300");
            imgUrl = history.getImg_400X300();
        }
        FrescoUtils.loadImageUrl(imgUrl, mPosterImage, true, true);

        // name
        String name = history.albumName;
        if (null == name) {
            name = "";
        }
        mFocusedName.setText(name);
        mNormalName.setText(name);

        // sub name
        String subName = "";
        // subName is always empty here, so history entries never show the focused sub name.
        if (TextUtils.isEmpty(subName)) {
            mFocusedSubName.setVisibility(GONE);
        } else {
            mFocusedSubName.setText(subName);
            mFocusedSubName.setVisibility(VISIBLE);
        }

        // watch progress
        int progress = LeHistoryUtils.INSTANCE.getProgressPercent(history);
        // The same percentage feeds both the bar and the tip text.
        mProgressBar.setProgress(progress);
        mProgressBar.setVisibility(VISIBLE);

        // tip
        String tip = "观看至" + progress + "%";

        // The tip always contains text, e.g. a progress of 37 ends in "37%", so the bottom tip is
        // shown for every history entry.
        if (!TextUtils.isEmpty(tip)) {
            mBottomTip.setText(tip);
            mBottomTip.setVisibility(VISIBLE);
        } else {
            mBottomTip.setVisibility(GONE);
        }

        // icon type
        ContentIconType iconType = ContentIconType.INSTANCE.getAlbumIconType(history.getChargeInfo());
        // Charge info that maps to no icon type hides the badge; otherwise the badge drawable is
        // set as the TextView background.
        if (null != iconType) {
            mIconType.setBackgroundResource(iconType.getDefIconResId());
            mIconType.setVisibility(VISIBLE);
        } else {
            mIconType.setVisibility(GONE);
        }
    }


    /**
     * Focused: the focused layout and the play icon are shown and the normal layout is GONE.
     * Unfocused: the reverse, with the play icon INVISIBLE so it keeps its space.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            mFocusedLayout.setVisibility(VISIBLE);
            mNormalLayout.setVisibility(GONE);
            mIconPlay.setVisibility(VISIBLE);
        } else {
            mFocusedLayout.setVisibility(GONE);
            mNormalLayout.setVisibility(VISIBLE);
            mIconPlay.setVisibility(INVISIBLE);
        }
        // The selected state follows focus, which a TextView needs to run a marquee when its
        // ellipsize is set to marquee.
        mFocusedName.setSelected(hasFocus);
        mFocusedSubName.setSelected(hasFocus);
        if (mViewFocusHighlight != null) {
            mViewFocusHighlight.onItemFocused(v, hasFocus);
        }
    }


    //播放器集数 小标题显示
    private String getSeriseText(LeHistoryShowModel playInfo) {
        // A finished TV series with a known total gives the total plus "集全", e.g. 40 gives "40集全".
        // Otherwise a non-null follownum gives "更新至" plus that number. A variety show with a
        // non-zero follownum fills series_to_n_issue, and other categories return an empty string.
        String seriesText = "";
        if (playInfo != null) {

            Category category = Category.getCategoryById(String.valueOf(playInfo.getNewCategoryId()));
            switch (category) {
                case TV_SERIES:
                    Integer allEpisodes = playInfo.getEpisodes();//总集数
                    if (playInfo.isEnd != null && playInfo.isEnd && allEpisodes != null) { //完结
                        seriesText = allEpisodes + "集全";
                    } else if (playInfo.follownum != null) { //更新到？集
                        seriesText = "更新至" + playInfo.follownum + "集";
                    }
                    break;
                case VARIETY_SHOW:
                    if (playInfo.follownum != null && playInfo.follownum != 0) {
                        seriesText = getResources().getString(R.string.series_to_n_issue, playInfo.follownum);
                    }
                    break;

            }
        }
        return seriesText;
    }

}
