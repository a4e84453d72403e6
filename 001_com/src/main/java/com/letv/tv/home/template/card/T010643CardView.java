/*
 * Shows a poster card with a normal image and an optional focused image in two stacked views, and
 * swaps which one is visible as focus changes. updateUi splits the item's img string on ';' and
 * sets hasFocusedImg when a second URL exists. The focus listener set in the constructor reads
 * that flag, so a card bound with only one URL never changes visibility on focus.
 */
package com.letv.tv.home.template.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.tv.home.R;
import com.letv.tv.home.data.model.PosterCard;
import com.letv.tv.home.template.layout.BaseCardView;

public class T010643CardView extends BaseCardView {

    private final LeFrescoImageView mPosterImage;
    private final LeFrescoImageView mPosterImageFocused;
    /**
     * Written by updateUi and read by the focus listener; it stays false until an item with two
     * URLs is bound.
     */
    private boolean hasFocusedImg = false;


    protected int getPosterLayoutId() {
        return R.layout.le_home_card_0106_43;
    }

    @Override
    public boolean needScale() {
        return false;
    }

    @Override
    public boolean needFocusBrode() {
        return false;
    }

    public T010643CardView(Context context) {
        this(context, null);
    }

    public T010643CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this view first, so the findViewById calls below can find both poster
        // images.
        LayoutInflater.from(getContext()).inflate(getPosterLayoutId(), this);
        mPosterImage = (LeFrescoImageView) findViewById(R.id.le_home_card_poster_img);
        mPosterImageFocused = (LeFrescoImageView) findViewById(R.id.le_home_card_poster_img_focused);
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocusedImg) {
                    if (hasFocus) {
                        mPosterImageFocused.setVisibility(View.VISIBLE);
                        // INVISIBLE rather than GONE keeps the hidden image's layout space while
                        // the other is shown.
                        mPosterImage.setVisibility(View.INVISIBLE);
                    } else {
                        mPosterImage.setVisibility(View.VISIBLE);
                        mPosterImageFocused.setVisibility(View.INVISIBLE);
                    }
                }
            }

        });
    }

    @Override
    public void updateUi(Object item, int position) {
        super.updateUi(item, position);

        PosterCard dataInfo = (PosterCard) item;
        String img = dataInfo.img;
        if (!TextUtils.isEmpty(img)) {
            // 第一张为普通图，第二张为焦点图
            String[] urls = img.split(";");
            if (urls.length > 0) {
                FrescoUtils.loadImageUrl(urls[0], mPosterImage);
            }
            hasFocusedImg = urls.length > 1;
            if(hasFocusedImg) {
                FrescoUtils.loadImageUrl(urls[1], mPosterImageFocused);
            }
        }
    }

}
