/*
 * Renders a poster card from a PosterCard: the image, a normal and a focused name, a focused sub
 * name, a category-based bottom tip and an optional content icon. updateUi fills every view.
 * onFocusChange then swaps the normal and focused variants, and it re-anchors the focused name
 * with a ConstraintSet depending on whether the sub name text is empty. Subclasses only supply the
 * layout, which must contain every id looked up in the constructor.
 */
package com.letv.tv.home.template.card;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.letv.core.utils.ScreenUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.constants.Category;
import com.letv.tv.common.config.ContentIconType;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.tv.home.R;
import com.letv.tv.home.data.model.PosterCard;
import com.letv.tv.home.template.layout.BaseCardView;

public abstract class CommonCardView extends BaseCardView implements View.OnFocusChangeListener {

    private final ConstraintLayout mConstraintLayout;
    private final LeFrescoImageView mPosterImage;

    private final TextView mNormalName;

    private final View mFocusedLayoutBottom;
    private final TextView mFocusedName;
    private final TextView mFocusedSubName;

    /**
     * Stub holding the icon view; mIconType stays null until the first model with an icon inflates
     * it.
     */
    private final ViewStub stubIcon;
    private TextView mIconType;

    private final TextView mBottomTip;
    private final TextView mBottomTipFocus;
    /**
     * Reused for every focus change; it is refilled from the layout each time, so it carries no
     * state between calls.
     */
    private final ConstraintSet mConstraintSet;

    public CommonCardView(Context context) {
        this(context, null);
    }

    public CommonCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getPosterLayoutId runs during super construction, before subclass fields are set, so
        // overrides must return a constant resource id.
        LayoutInflater.from(getContext()).inflate(getPosterLayoutId(), this);
        mConstraintLayout = (ConstraintLayout) findViewById(R.id.constraint_layout);
        mConstraintSet = new ConstraintSet();
        mPosterImage = (LeFrescoImageView) findViewById(R.id.le_home_card_poster_img);
        mNormalName = (TextView) findViewById(R.id.le_home_card_poster_name_normal);
        mFocusedLayoutBottom = findViewById(R.id.le_home_focused_layout_bottom);
        mFocusedName = (TextView) findViewById(R.id.le_home_card_poster_name_focused);
        mFocusedSubName = (TextView) findViewById(R.id.le_home_card_poster_sub_name_focused);
        stubIcon = (ViewStub) findViewById(R.id.stub_icon);
        mBottomTip = (TextView) findViewById(R.id.le_home_card_bottom_tip);
        mBottomTipFocus = (TextView) findViewById(R.id.le_home_card_bottom_tip_focus);
        setOnFocusChangeListener(this);
    }

    protected abstract int getPosterLayoutId();

    public void startLoad(String imageUrl) {
        // A null or empty URL leaves the previous image in place instead of resetting it.
        if (!TextUtils.isEmpty(imageUrl)) {
            FrescoUtils.resetImageURI(imageUrl, mPosterImage);
        }
    }

    @Override
    public void updateUi(Object model, int position) {
        super.updateUi(model, position);

        PosterCard posterCardModel = (PosterCard) model;

        startLoad(getImageUrl(posterCardModel));

        // A null name becomes an empty string, and the focused name copies the same text, so both
        // variants match.
        String cardName = (posterCardModel.name == null ? "" : posterCardModel.name);
        mNormalName.setText(cardName);
        mFocusedName.setText(mNormalName.getText());

        String cardSubName = (posterCardModel.subName == null ? "" : posterCardModel.subName);
        mFocusedSubName.setText(cardSubName);

        // The tip goes into both tip views, but only the normal one is shown here; the focused one
        // is shown in onFocusChange. With an empty tip, both are hidden.
        String seriseText = getSeriseText(posterCardModel);
        if (!TextUtils.isEmpty(seriseText)) {
            mBottomTip.setText(seriseText);
            mBottomTipFocus.setText(seriseText);
            mBottomTip.setVisibility(View.VISIBLE);
        } else {
            mBottomTip.setVisibility(View.GONE);
            mBottomTipFocus.setVisibility(View.GONE);
        }

        // A null type means this card shows no icon.
        ContentIconType type = ContentIconType.INSTANCE.getAlbumIconType(posterCardModel.iconType, posterCardModel.ifCharge);
        if (type != null) {
            // the icon view is inflated lazily from its stub
            if (mIconType == null) {
                stubIcon.setVisibility(View.VISIBLE);
                mIconType = (TextView) findViewById(R.id.le_home_card_poster_icon);
            }
            // Needed on rebind because, once the stub has been inflated, the GONE branch below
            // forwards that visibility to the inflated icon view.
            mIconType.setVisibility(View.VISIBLE);
            mIconType.setBackgroundResource(type.getDefIconResId());
        } else {
            // Before inflation, this hides the stub without inflating it.
            stubIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            mNormalName.setVisibility(View.GONE);
            mFocusedLayoutBottom.setVisibility(VISIBLE);
            if (TextUtils.isEmpty(mFocusedSubName.getText())) {
                // no sub name: pin the focused name to the parent's bottom
                if (mConstraintLayout != null) {
                    // clone copies the layout's current constraints, so applying the set changes
                    // only the focused name's bottom anchor.
                    mConstraintSet.clone(mConstraintLayout);
                    mConstraintSet.connect(mFocusedName.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
                    mConstraintSet.applyTo(mConstraintLayout);
                }
            } else {
                // place the focused name above the sub name
                if (mConstraintLayout != null) {
                    mConstraintSet.clone(mConstraintLayout);
                    mConstraintSet.connect(mFocusedName.getId(), ConstraintSet.BOTTOM, mFocusedSubName.getId(), ConstraintSet.TOP, ScreenUtils.getInstance().dp2px(2));
                    mConstraintSet.applyTo(mConstraintLayout);
                }
            }

            // INVISIBLE keeps the tip's space so the layout does not shift; the focused tip is
            // shown only when it has text.
            mBottomTip.setVisibility(View.INVISIBLE);
            if (!TextUtils.isEmpty(mBottomTipFocus.getText())) {
                mBottomTipFocus.setVisibility(VISIBLE);
            }
        } else {
            mFocusedLayoutBottom.setVisibility(View.INVISIBLE);

            mNormalName.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(mBottomTip.getText())) {
                mBottomTip.setVisibility(VISIBLE);
                mBottomTipFocus.setVisibility(View.INVISIBLE);
            }
        }

        if (mFocusedName != null && mFocusedSubName != null) {
            // Selection follows focus for both focused texts, so any selected-state styling in the
            // layout applies only while focused.
            mFocusedName.setSelected(hasFocus);
            mFocusedSubName.setSelected(hasFocus);
        }
    }

    /**
     * For TV series, a nowEpisode that passes the equalsNull check and is not numeric is shown as
     * is. Otherwise, an ended series with episodes "40" formats all_n_episodes with "40", and
     * episodes "0" formats series_episodes_s. For variety shows, a non-zero follownum such as 12
     * formats series_to_n_issue. Every other case returns "", which hides the tips.
     */
    private String getSeriseText(PosterCard posterCardModel) {
        String tips = "";
        if (posterCardModel != null) {
            Category category = Category.getCategoryById(String.valueOf(posterCardModel.categoryId));
            switch (category) {
                case TV_SERIES:
                    String nowEpisode = posterCardModel.nowEpisode;
                    if (!StringUtils.equalsNull(nowEpisode) && !StringUtils.isNumeric(nowEpisode)) {
                        tips = nowEpisode;
                    } else {
                        String episodes = posterCardModel.episodes;
                        if (posterCardModel.end != null && posterCardModel.end && episodes != null && !episodes.equals("0")) {
                            tips = getResources().getString(R.string.all_n_episodes, episodes);
                        } else if (episodes != null && episodes.equals("0")) {
                            tips = getResources().getString(R.string.series_episodes_s, episodes);
                        }
                    }
                    break;
                case VARIETY_SHOW:
                    Integer followNum = posterCardModel.follownum;
                    if (followNum != null && followNum != 0) {
                        tips = getResources().getString(R.string.series_to_n_issue, followNum);
                    }
                    break;
            }
        }
        return tips;
    }
}
