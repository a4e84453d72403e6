package com.letv.tv.detail.activity;

import com.letv.tv.detail.template.layoutpresenter.DFooterLayoutPresenter;
import com.letv.tv.uidesign.presenter.Presenter;
import com.letv.tv.uidesign.template.TemplatePresenterSelector;

/**
 * The detail page's rows: its head (DetailHeadRow, 31), its selection rows (DetailSelectionListRow,
 * 32) and its footer (DFooterRow, 10006); recommendation rows take the template presenters.
 */
public class DetailSelectionPresenterSelector extends TemplatePresenterSelector {

    @Override
    protected Presenter createLayoutPresenter(int itemType) {
        // These types must match the types the detail rows report; any other type goes to the
        // template presenters.
        switch (itemType) {
            case 31:
                return new DetailHeadPageLayoutPresenter();
            case 32:
                return new DetailSelectListPageLayoutPresenter();
            case 10006:
                return new DFooterLayoutPresenter();
            default:
                return super.createLayoutPresenter(itemType);
        }
    }
}
