/*
 * Shows a PosterCard as a poster image with its name and a time line below it, and recolours the
 * name when the card gains or loses focus. A subclass supplies the layout; the constructor
 * inflates it and looks up the three views, so those ids must exist in it.
 */
package com.letv.tv.uidesign.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.core.model.PosterCard;
import com.letv.tv.uidesign.R;

public abstract class CommonImageTextCardView extends BaseCardView implements View.OnFocusChangeListener {
    private final LeFrescoImageView mPosterImage;
    private final TextView mPosterName;
    private final TextView mPosterTime;

    public CommonImageTextCardView(Context context) {
        this(context, null);
    }

    public CommonImageTextCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(getPosterLayoutId(), this);
        mPosterImage = (LeFrescoImageView) findViewById(R.id.le_home_card_poster_img);
        mPosterName = (TextView) findViewById(R.id.le_home_card_poster_name_normal);
        mPosterTime = (TextView) findViewById(R.id.le_home_card_bottom_tip);
        // Registering the card as its own listener is what drives the colour change in
        // onFocusChange.
        setOnFocusChangeListener(this);
    }

    protected abstract int getPosterLayoutId();

    @Override
    public void updateUi(Object data, int index) {
        super.updateUi(data, index);
        // Data that is not a PosterCard throws ClassCastException on this cast.
        PosterCard item = (PosterCard) data;
        String imgUrl = getCardImageUrl(item);
        FrescoUtils.resetImageURI(imgUrl, mPosterImage, true);
        mPosterName.setText(item.name);
        mPosterTime.setText("03:02");
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only the name colour follows focus; the image and the time line are left unchanged.
        if (hasFocus) {
            mPosterName.setTextColor(getResources().getColor(R.color.color_d0a465));
        } else {
            mPosterName.setTextColor(getResources().getColor(R.color.black_80));
        }
    }

}
