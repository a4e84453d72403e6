/*
 * Base poster card view: updateUi is an empty hook that subclasses fill in, and getCardImageUrl
 * picks a card's image by orientation.
 */
package com.letv.tv.uidesign.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.letv.core.model.PosterCard;
import com.letv.tv.uidesign.view.LeBaseCardView;

public class BaseCardView extends LeBaseCardView {

    public BaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseCardView(Context context) {
        super(context);
    }

    /**
     * 更新卡片UI
     */
    public void updateUi(Object object, int position) {
    }

    /**
     * 获取卡片对应图片
     */
    protected String getCardImageUrl(PosterCard card) {
        // Vertical cards take imgVert and others take imgHori, so a vertical card with no imgVert
        // ends up with img.
        String imgurl = null;
        if (isVerticalCard()) {// 竖图
            imgurl = card.imgVert;
        } else {
            imgurl = card.imgHori;
        }
        return TextUtils.isEmpty(imgurl) ? card.img : imgurl;// 无对应图片时使用默认图片
    }
}
