/*
 * Renders a watch-history or favorites record. updateUi stores the LeHistoryBaseModel and its
 * index, then fills the poster, names, progress, tip and charge icon according to whether the
 * model is a history or a collect record. Focus swaps the normal name layout for the focused one,
 * shows the play icon and runs a FocusProcessor highlight. getDataModel and getIndex return
 * whatever was bound last, for callers that act on the chosen card.
 */
package com.letv.tv.home.template.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.core.log.Logger;
import com.letv.core.constants.Category;
import com.letv.tv.common.config.ContentIconType;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.tv.common.module.history.LeCollectShowModel;
import com.letv.tv.common.module.history.LeHistoryBaseModel;
import com.letv.tv.common.module.history.LeHistoryShowModel;
import com.letv.tv.common.module.history.LeHistoryUtils;
import com.letv.tv.home.R;
import com.letv.tv.home.template.layout.BaseCardView;
import com.letv.tv.uidesign.widget.FocusProcessor;

public abstract class CommonRecordCardView extends BaseCardView implements View.OnFocusChangeListener {

    private final LeFrescoImageView mPosterImage;
    private final ViewGroup mFocusedLayout;
    private final TextView mFocusedName;
    private final TextView mFocusedSubName;

    private final ViewGroup mNormalLayout;
    private final TextView mNormalName;

    private final TextView mIconType;

    private final TextView mBottomTip;
    private final ImageView mIconPlay;
    private final ProgressBar mProgressBar;
    /**
     * Position passed to the last updateUi, read back through getIndex.
     */
    private int mItemIndex;

    /**
     * Built once per card with fixed arguments and invoked from onFocusChange with the focused
     * view.
     */
    private final FocusProcessor.ViewFocusHighlight mViewFocusHighlight;
    /**
     * Last bound model; null until updateUi runs.
     */
    private LeHistoryBaseModel mDataModel;

    public CommonRecordCardView(Context context) {
        this(context, null);
    }

    public CommonRecordCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must contain every id looked up below, and getPosterLayoutId runs during
        // construction, so it should return a constant.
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

        // The card is its own focus listener, so the layout swap happens without presenter
        // involvement.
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
     * Hides progress and tip; updateUIByHistory shows them again, while updateUIByCollect hides
     * the progress bar, the tip and the type icon.
     */
    public void reset() {
        mProgressBar.setVisibility(View.GONE);
        mBottomTip.setVisibility(View.GONE);
    }

    @Override
    public void updateUi(Object model, int itemIndex) {
        super.updateUi(model, itemIndex);

        // The cast requires a LeHistoryBaseModel; a model of any other subtype is still stored,
        // but the views keep what the previous bind set.
        mDataModel = (LeHistoryBaseModel) model;
        mItemIndex = itemIndex;

        // History records get a progress bar and tip, while collect records get both hidden.
        if (model instanceof LeHistoryShowModel) {
            updateUIByHistory((LeHistoryShowModel) model);
        } else if (model instanceof LeCollectShowModel) {
            updateUIByCollect((LeCollectShowModel) model);
        }
    }

    private void updateUIByCollect(LeCollectShowModel model) {
        // Collect records use the 400x300 image.
        FrescoUtils.loadImageUrl(model.getImg_400X300(), mPosterImage, true);

        String cardName = model.getTitle();
        // A null title shows as empty in both name views.
        if (cardName == null) {
            cardName = "";
        }
        mFocusedName.setText(cardName);
        mNormalName.setText(cardName);

        String cardSubName = model.getSubTitle();
        // A null or empty sub title hides the sub name instead of leaving earlier text visible.
        if (TextUtils.isEmpty(cardSubName)) {
            mFocusedSubName.setVisibility(View.GONE);
        } else {
            mFocusedSubName.setText(cardSubName);
            mFocusedSubName.setVisibility(View.VISIBLE);
        }

        // Hiding the progress bar, tip and icon clears anything a previous history bind showed on
        // this reused card.
        mProgressBar.setVisibility(View.GONE);
        mBottomTip.setVisibility(View.GONE);
        mIconType.setVisibility(View.GONE);
    }

    private void updateUIByHistory(LeHistoryShowModel model) {
        // Only a null 400x225 URL triggers the fallback; an empty string is loaded as is.
        String imageUrl = model.getImg_400X225();
        if (imageUrl == null) {
            // fall back to the 400x300 image
            Logger.print("CommonRecordCardView", "400*300");
            imageUrl = model.getImg_400X300();
        }
        FrescoUtils.loadImageUrl(imageUrl, mPosterImage, true);

        String cardName = model.albumName;
        if (cardName == null) {
            cardName = "";
        }
        mFocusedName.setText(cardName);
        mNormalName.setText(cardName);

        String cardSubName = "";
        if (TextUtils.isEmpty(cardSubName)) {
            mFocusedSubName.setVisibility(View.GONE);
        } else {
            mFocusedSubName.setText(cardSubName);
            mFocusedSubName.setVisibility(View.VISIBLE);
        }

        // One percent drives both the bar and the tip: 37 sets the bar's progress to 37 and makes
        // the tip end in "37%".
        int percent = LeHistoryUtils.INSTANCE.getProgressPercent(model);
        mProgressBar.setProgress(percent);
        mProgressBar.setVisibility(View.VISIBLE);
        String bottomTip = "观看至" + percent + "%";
        if (!TextUtils.isEmpty(bottomTip)) {
            mBottomTip.setText(bottomTip);
            mBottomTip.setVisibility(View.VISIBLE);
        } else {
            mBottomTip.setVisibility(View.GONE);
        }

        // The icon depends only on the charge info; a null type hides it, so a reused card shows
        // no stale icon.
        ContentIconType albumIconType = ContentIconType.INSTANCE.getAlbumIconType(model.getChargeInfo());
        if (albumIconType != null) {
            mIconType.setBackgroundResource(albumIconType.getDefIconResId());
            mIconType.setVisibility(View.VISIBLE);
        } else {
            mIconType.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            mFocusedLayout.setVisibility(View.VISIBLE);
            // On focus, the normal layout is GONE; on blur, the play icon turns INVISIBLE rather
            // than GONE, so it keeps its space.
            mNormalLayout.setVisibility(View.GONE);
            mIconPlay.setVisibility(VISIBLE);
        } else {
            mFocusedLayout.setVisibility(View.GONE);
            mNormalLayout.setVisibility(View.VISIBLE);
            mIconPlay.setVisibility(View.INVISIBLE);
        }

        // Both focused texts take focus as their selected state.
        mFocusedName.setSelected(hasFocus);
        mFocusedSubName.setSelected(hasFocus);
        // The highlight receives the card view and the new focus state on every change.
        if (mViewFocusHighlight != null) {
            mViewFocusHighlight.onItemFocused(v, hasFocus);
        }
    }

    private String getSeriseText(LeHistoryShowModel model) {
        String tips = "";
        if (model != null) {
            Category category = Category.getCategoryById(String.valueOf(model.getNewCategoryId()));
            switch (category) {
                case TV_SERIES:
                    Integer episodeTotalNumber = model.getEpisodes();
                    if (model.isEnd != null && model.isEnd && episodeTotalNumber != null) {
                        tips = episodeTotalNumber + "集全";
                    } else {
                        Integer followNum = model.follownum;
                        if (followNum != null) {
                            tips = "更新至" + followNum + "集";
                        }
                    }
                    break;
                case VARIETY_SHOW:
                    Integer followNum = model.follownum;
                    if (followNum != null && followNum != 0) {
                        tips = getResources().getString(R.string.series_to_n_issue, followNum);
                    }
                    break;
            }
        }
        return tips;
    }

}
