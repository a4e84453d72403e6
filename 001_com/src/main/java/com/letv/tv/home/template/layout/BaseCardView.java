/*
 * Base class for home cards. updateUi is an empty hook that subclasses override to bind an item.
 * getImageUrl picks the vertical or horizontal poster URL by comparing the card's height with its
 * width.
 */
package com.letv.tv.home.template.layout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.letv.tv.home.data.model.PosterCard;
import com.letv.tv.uidesign.view.LeBaseCardView;

public class BaseCardView extends LeBaseCardView {

    public BaseCardView(Context context) {
        super(context);
    }

    public BaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * 竖版取imgVert，横版取imgHori，为空时取img
     * @param item
     * @return
     */
    protected String getImageUrl(PosterCard item) {
        String imgUrl = isVerticalPoster() ? item.imgVert : item.imgHori;
        return TextUtils.isEmpty(imgUrl) ? item.img : imgUrl;
    }

    /**
     * A card taller than it is wide shows the vertical poster (before layout: its layout size).
     */
    protected boolean isVerticalPoster() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // A measured size wins; before layout a zero size falls back to the layout params. For
        // example, an unmeasured card with params 200 wide and 300 high counts as vertical.
        int width = getWidth() > 0 || lp == null ? getWidth() : lp.width;
        int height = getHeight() > 0 || lp == null ? getHeight() : lp.height;
        return height > width;
    }

    public void updateUi(Object item, int position) {
    }

}
