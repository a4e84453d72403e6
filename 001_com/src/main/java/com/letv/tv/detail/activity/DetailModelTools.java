package com.letv.tv.detail.activity;

import com.alibaba.fastjson.JSONObject;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.core.model.PosterCard;
import com.letv.core.model.SeriesModel;
import com.letv.core.model.TemplateContentResult;
import com.letv.core.model.VerticalDetailRecommendResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the detail page's recommendations into template rows, one a recommendation node: the
 * node's name is the row title, its tid the content style, its albums the cards (each opening
 * that album's detail page).
 */
public class DetailModelTools {

    /**
     * Never returns null: a null result or a null list gives a response with no rows. Rows keep
     * the nodes' order.
     */
    public static CommonListResponse<TemplateContentResult> DetailToHomeTemplate(VerticalDetailRecommendResult result) {
        List<TemplateContentResult> rows = new ArrayList<>();
        if (result != null && result.dataList != null) {
            for (VerticalDetailRecommendResult.NodeBean node : result.dataList) {
                TemplateContentResult row = new TemplateContentResult();
                row.contentTitle = node.name;
                // A tid that is not a number, or null, gives -1 for that row instead of failing
                // the whole list.
                try {
                    row.templateId = Integer.parseInt(node.tid);
                } catch (NumberFormatException e) {
                    row.templateId = -1;
                }
                // Every row gets a card list, empty when the node has no albums, so readers need
                // not check it for null.
                row.mPosterCards = new ArrayList<>();
                if (node.albumBlockData != null) {
                    for (SeriesModel album : node.albumBlockData) {
                        row.mPosterCards.add(toCard(album));
                    }
                }
                rows.add(row);
            }
        }
        CommonListResponse<TemplateContentResult> response = new CommonListResponse<>();
        response.setData(rows);
        return response;
    }

    private static PosterCard toCard(SeriesModel album) {
        PosterCard card = new PosterCard();
        card.albumId = album.getAlbumId();
        card.name = album.getName();
        card.img = album.getImg();
        card.categoryId = album.getCategoryId();
        card.iconType = album.getIconType();
        JSONObject value = new JSONObject();
        value.put("albumId", album.getAlbumId());
        value.put("categoryId", album.getCategoryId());
        // The jump opens the album's detail page, e.g.
        // {"type":1,"value":{"albumId":...,"categoryId":...}}.
        JSONObject jump = new JSONObject();
        jump.put("type", 1);
        jump.put("value", value);
        card.jump = jump.toJSONString();
        return card;
    }
}
