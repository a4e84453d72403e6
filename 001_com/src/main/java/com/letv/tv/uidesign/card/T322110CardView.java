/*
 * Poster card laid out in a grid of COLUMN_COUNT columns: updateUi loads the poster, shows or
 * hides the named bottom bar, picks that bar's gradient from the card's grid position and decides
 * whether the top-right content icon appears. The focus listener set in the constructor and
 * updateUi share the showIconNormal and showIconFocused flags, which applyTagItems recomputes on
 * each bind from the card's tag items, so the icon follows the tag rules both when bound and as
 * focus moves. On focus the name switches to a marquee after a delay.
 */
package com.letv.tv.uidesign.card;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.letv.core.constants.ContentIconType;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.core.model.PosterCard;
import com.letv.core.utils.HandlerUtils;
import com.letv.core.utils.ResUtils;
import com.letv.tv.uidesign.R;

/**
 * home 文字10海报卡样式
 */

public class T322110CardView extends BaseCardView {

    /**
     * Turns a (column, row) cell into a linear index for picking the bar background.
     */
    public static final int COLUMN_COUNT = 4;

    private final LeFrescoImageView mPosterImage;
    private final TextView mNormalName;
    private final SimpleDraweeView mIvTitleIcon;
    private final LinearLayout mBottomLayout;
    private PosterCard card;
    private final ImageView mIconType;

    /**
     * Bar gradients cycled by grid position modulo the array length of 7.
     */
    int[] backgroundResIds = {R.drawable.shape_gradient_start_1c494e_end_14383c,
                              R.drawable.shape_gradient_start_511c2f_end_2d1231,
                              R.drawable.shape_gradient_start_16374f_end_20323f,
                              R.drawable.shape_gradient_start_523912_end_a0793b,
                              R.drawable.shape_gradient_start_23305d_end_251633,
                              R.drawable.shape_gradient_start_2d2d2d_end_1f1f1f,
                              R.drawable.shape_gradient_start_173460_end_173460};

    /**
     * Whether the top-right icon shows while unfocused and while focused; reset and recomputed by
     * applyTagItems on every bind.
     */
    protected boolean showIconNormal = true;
    protected boolean showIconFocused = true;

    public T322110CardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(getContext()).inflate(R.layout.view_32_2110_card, this);
        mPosterImage = (LeFrescoImageView) findViewById(R.id.le_home_card_poster_img);
        mNormalName = (TextView) findViewById(R.id.le_home_card_poster_name_normal);
        mIvTitleIcon = (SimpleDraweeView) findViewById(R.id.le_home_card_title_icon);
        mBottomLayout = (LinearLayout) findViewById(R.id.layout_bottom);
        mIconType = (ImageView) findViewById(R.id.icon_rightTop);
        setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mIconType.setVisibility(showIconFocused? VISIBLE : GONE);
                // The name first ellipsizes at the end; the marquee only starts if the card still
                // has focus when the posted task runs, so focus passing quickly over a card does
                // not start scrolling.
                mNormalName.setEllipsize(TextUtils.TruncateAt.END);
                // On API levels above 20 the switch waits 1200 ms; on older levels it is posted
                // with no delay.
                long delayMillis = Build.VERSION.SDK_INT > 20 ? 1200 : 0;
                HandlerUtils.getMainHandler().postDelayed(new Runnable() {
                    @RequiresApi(api = Build.VERSION_CODES.BASE_1_1)
                    @Override
                    public void run() {
                        if (isFocused()) {
                            mNormalName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        }
                    }
                }, delayMillis);
            } else {
                mIconType.setVisibility(showIconNormal ? VISIBLE : GONE);
            }
        });
    }

    public T322110CardView(Context context) {
        this(context, null);
    }

    /**
     * Separate overload taking the grid row; column is also handed to the base class as the
     * position argument.
     */
    public void updateUi(Object info, int column, int row) {
        super.updateUi(info, column);
        card = (PosterCard) info;

        FrescoUtils.resetImageURI(getCardImageUrl(card), mPosterImage, true);
        // Without a name the bar is hidden and all four poster corners are rounded by 6dp; with a
        // name only the top corners are rounded, leaving the bottom edge square above the bar.
        if (TextUtils.isEmpty(card.name)) {
            mBottomLayout.setVisibility(View.GONE);
            setPosterRadius(ResUtils.getDimension(R.dimen.dimen_6dp));
        } else {
            mNormalName.setText(card.name);
            mBottomLayout.setVisibility(View.VISIBLE);
            setPosterRadius(ResUtils.getDimension(R.dimen.dimen_6dp),
                            ResUtils.getDimension(R.dimen.dimen_6dp),
                            0, 0);
        }

        // Example: column 2, row 1 gives 2 + 1 * 4 = 6, the last gradient; column 3, row 1 gives
        // 7, which wraps to index 0.
        int posIndex = column + row * COLUMN_COUNT;
        mBottomLayout.setBackgroundResource(backgroundResIds[posIndex % backgroundResIds.length]);

        // With a title icon the name is limited to 7 ems, otherwise to 9.
        if (!TextUtils.isEmpty(card.pic1)) {
            mIvTitleIcon.setVisibility(View.VISIBLE);
            FrescoUtils.resetImageURI(card.pic1, mIvTitleIcon, true);
            mNormalName.setMaxEms(7);
        } else {
            mIvTitleIcon.setVisibility(View.GONE);
            mNormalName.setMaxEms(9);
        }

        // Must run before the icon visibility below, which reads showIconNormal as set here.
        applyTagItems();

        ContentIconType iconType = ContentIconType.INSTANCE.getAlbumIconType(card.iconType, card.ifCharge);
        // An unknown icon type hides the icon whatever the tag flags say.
        if (iconType != null) {
            mIconType.setVisibility(showIconNormal? VISIBLE : GONE);
            mIconType.setImageResource(iconType.getDefIconResId());
        } else {
            mIconType.setVisibility(GONE);
        }
    }

    private void setPosterRadius(float radius) {
        setPosterRadius(radius, radius, radius, radius);
    }

    private void setPosterRadius(float topLeft, float topRight, float bottomRight, float bottomleft) {
        RoundingParams rp = new RoundingParams();
        rp.setCornersRadii(topLeft, topRight, bottomRight, bottomleft);
        // A new drawee hierarchy carrying the given corner radii is built on each call and
        // replaces the view's current one.
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(ResUtils.getResources()).build();
        hierarchy.setRoundingParams(rp);
        mPosterImage.setHierarchy(hierarchy);
    }

    // reads the right-top tag item (position 302) to decide when the icon is shown
    protected void applyTagItems() {
        // When several tags have position 302, the last one in the list wins; other showType
        // values leave the flags at their shown default, set again on each bind.
        showIconNormal = true;
        showIconFocused = true;
        if (card.tagItemList != null && card.tagItemList.size() > 0) {
            for (int index = 0; index < card.tagItemList.size(); index++) {
                PosterCard.TagItemBean tagItem = card.tagItemList.get(index);
                // showType -1 hides the icon in both states, 201 shows it in both, 202 shows it
                // only while focused.
                if (tagItem.position == 302) {
                    switch (tagItem.showType) {
                        case -1:
                            showIconNormal = false;
                            showIconFocused = false;
                            break;
                        case 201:
                            showIconNormal = true;
                            showIconFocused = true;
                            break;
                        case 202:
                            showIconNormal = false;
                            showIconFocused = true;
                            break;
                    }
                }
            }
        }
    }
}
