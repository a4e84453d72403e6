/*
 * Card view that inflates its layout into itself and, on each bind, shows the poster card's image
 * taken from the second part of its semicolon-separated img field.
 */
package com.letv.tv.uidesign.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.core.model.PosterCard;
import com.letv.tv.uidesign.R;

/**
 * 0106_43型卡片
 */
public class T010643CardView extends BaseCardView {

    private final LeFrescoImageView mPosterImage;

    /**
     * Called from the constructor, so an override must not depend on subclass fields, which are
     * not yet set at that point.
     */
    protected int getPosterLayoutId() {
        return R.layout.view_0106_43_card;
    }

    public T010643CardView(Context context) {
        this(context, null);
    }

    public T010643CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(getPosterLayoutId(), this);

        // 推荐图
        mPosterImage = (LeFrescoImageView) findViewById(R.id.le_home_card_poster_img);
    }

    @Override
    public void updateUi(Object t, int holderPosition) {
        super.updateUi(t, holderPosition);

        // 显示推荐图
        PosterCard posterCard = (PosterCard) t;
        if (posterCard != null) {
            // img must be non-null; only exactly two parts load, e.g. "a;b" loads "b", while "a"
            // or "a;b;c" leaves the image unchanged.
            String[] imgs = posterCard.img.split(";");
            if (imgs.length == 2) {
                FrescoUtils.loadImageUrl(imgs[1], mPosterImage, true, true);
            }
        }
    }
}
