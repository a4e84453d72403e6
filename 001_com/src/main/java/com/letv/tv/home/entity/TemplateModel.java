/*
 * Row item for a multi-type list adapter: getItemType returns type, which the adapter uses to pick
 * a layout. The constructors fill different subsets of fields. They build a poster card with its
 * spm2 and optional grid position, a header whose type is TYPE_HEAD, or a copied list of content
 * results.
 */
package com.letv.tv.home.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.letv.tv.home.data.model.PosterCard;
import com.letv.tv.home.data.model.TemplateContentResult;

import java.util.ArrayList;
import java.util.List;

public class TemplateModel implements MultiItemEntity {
    public static final int TYPE_HEAD = 7;

    public static final int INVALID_VALUE = -1;
    public int type;
    public String spm2;
    public PosterCard posterCard;
    /**
     * Row and column stay at -1 unless the five-argument constructor sets them.
     */
    public int rowIndex = INVALID_VALUE;
    public int columnIndex = INVALID_VALUE;
    public String headTitle;

    public List<TemplateContentResult> contentResultList;

    public TemplateModel(int type) {
        this.type = type;
    }

    public TemplateModel(int type, String spm2) {
        this.type = type;
        this.spm2 = spm2;
    }

    public TemplateModel(int type, String spm2, PosterCard posterCard) {
        this.type = type;
        this.spm2 = spm2;
        this.posterCard = posterCard;
    }

    public TemplateModel(int type, String spm2, PosterCard posterCard, int rowIndex, int columnIndex) {
        this.type = type;
        this.spm2 = spm2;
        this.posterCard = posterCard;
        this.rowIndex = rowIndex;
        this.columnIndex = columnIndex;
    }

    public TemplateModel(String headTitle) {
        this.type = TYPE_HEAD;
        this.headTitle = headTitle;
    }

    /**
     * Copies the given list into a new ArrayList, so later changes to the caller's list do not
     * show here, and sets type to 21. With null input, the list and type keep their defaults, null
     * and 0.
     */
    public TemplateModel(List<TemplateContentResult> contentResultList) {
        if (contentResultList != null) {
            if (this.contentResultList == null) {
                this.contentResultList = new ArrayList<TemplateContentResult>();
            } else {
                this.contentResultList.clear();
            }
            this.contentResultList.addAll(contentResultList);
            this.type = 21;
        }
    }

    @Override
    public int getItemType() {
        return type;
    }

}
