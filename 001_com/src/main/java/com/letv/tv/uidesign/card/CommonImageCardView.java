/*
 * Shows a PosterCard as a poster image with an optional top-right badge, whose visibility can
 * differ between the focused and normal states. A subclass supplies the layout, which the
 * constructor inflates before finding the two views. updateUi loads the image, recomputes both
 * flags from the card tags through updateIconVisibility, and picks the badge drawable.
 * onFocusChange then switches the badge according to the flag for the current state. A layout
 * without icon_rightTop leaves rightTopIcon null, and all badge work is then skipped.
 */
package com.letv.tv.uidesign.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.letv.core.constants.ContentIconType;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.core.model.PosterCard;
import com.letv.tv.uidesign.R;

public abstract class CommonImageCardView extends BaseCardView implements View.OnFocusChangeListener {
    protected final LeFrescoImageView posterImage;
    protected final ImageView rightTopIcon;

    protected PosterCard posterCard;

    /**
     * Recomputed on each updateUi and read by onFocusChange, so a focus change before the first
     * bind sees both flags as false.
     */
    protected boolean normalIconVisible;
    protected boolean focusedIconVisible;

    public CommonImageCardView(Context context) {
        this(context, null);
    }

    public CommonImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(getPosterLayoutId(), this);
        posterImage = (LeFrescoImageView) findViewById(R.id.le_home_card_poster_img);
        rightTopIcon = (ImageView) findViewById(R.id.icon_rightTop);

        setOnFocusChangeListener(this);
    }

    protected abstract int getPosterLayoutId();

    @Override
    public void updateUi(Object data, int index) {
        super.updateUi(data, index);
        // Data that is not a PosterCard throws ClassCastException here.
        posterCard = (PosterCard) data;
        String imgUrl = getCardImageUrl(posterCard);
        FrescoUtils.resetImageURI(imgUrl, posterImage, true);
        if (rightTopIcon != null) {
            updateIconVisibility();
            ContentIconType iconType = ContentIconType.INSTANCE.getAlbumIconType(posterCard.iconType, posterCard.ifCharge);
            if (null != iconType) {
                // Before any focus change, a hidden badge is INVISIBLE and keeps its space;
                // onFocusChange uses GONE instead.
                rightTopIcon.setVisibility(normalIconVisible ? VISIBLE : INVISIBLE);
                rightTopIcon.setImageResource(iconType.getDefIconResId());
            } else {
                rightTopIcon.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (rightTopIcon != null) {
            // Example: showType 202 shows the badge only while focused, and 201 shows it in both
            // states.
            if (hasFocus) {
                rightTopIcon.setVisibility(focusedIconVisible ? VISIBLE : GONE);
            } else {
                rightTopIcon.setVisibility(normalIconVisible ? VISIBLE : GONE);
            }
        }
    }

    /**
     * Only tags at position 302 change the flags, and the last matching tag wins. Unknown show
     * types and cards without such a tag leave the flags hidden, as they start on each bind.
     */
    protected void updateIconVisibility() {
        normalIconVisible = false;
        focusedIconVisible = false;
        if (posterCard.tagItemList != null && posterCard.tagItemList.size() > 0) {
            for (int i = 0; i < posterCard.tagItemList.size(); i++) {
                PosterCard.TagItemBean item = posterCard.tagItemList.get(i);
                if (item.position == 302) {
                    switch (item.showType) {
                        case -1:
                            normalIconVisible = false;
                            focusedIconVisible = false;
                            break;
                        case 201:
                            normalIconVisible = true;
                            focusedIconVisible = true;
                            break;
                        case 202:
                            normalIconVisible = false;
                            focusedIconVisible = true;
                            break;
                    }
                }
            }
        }
    }

}
