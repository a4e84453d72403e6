/*
 * Poster card that shows only an image. The constructor inflates the subclass layout into the
 * card, and updateUi loads the URL that getImageUrl returns for the bound PosterCard.
 */
package com.letv.tv.home.template.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.tv.home.R;
import com.letv.tv.home.data.model.PosterCard;
import com.letv.tv.home.template.layout.BaseCardView;

public abstract class CommonImageCardView extends BaseCardView {
    private final LeFrescoImageView mPosterImage;

    public CommonImageCardView(Context context) {
        this(context, null);
    }

    public CommonImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must contain le_home_card_poster_img, and getPosterLayoutId runs during
        // construction, so it should return a constant.
        LayoutInflater.from(getContext()).inflate(getPosterLayoutId(), this);
        mPosterImage = (LeFrescoImageView) findViewById(R.id.le_home_card_poster_img);
    }

    protected abstract int getPosterLayoutId();

    @Override
    public void updateUi(Object model, int position) {
        super.updateUi(model, position);
        // Models other than PosterCard throw ClassCastException here.
        PosterCard posterCardModel = (PosterCard) model;
        FrescoUtils.resetImageURI(getImageUrl(posterCardModel), mPosterImage);
    }
}
