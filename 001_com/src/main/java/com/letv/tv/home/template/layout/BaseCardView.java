package com.letv.tv.home.template.layout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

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
     * Empty by default; subclasses override this to bind their data.
     */
    public void updateUi(Object item, int position) {
    }

}
