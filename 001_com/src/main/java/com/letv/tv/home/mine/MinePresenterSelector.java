/*
 * Maps the mine page's layout ids to presenters: 11 is the header, 12 the history block, 13 the
 * more-functions row, 10001 a spacer and 10003 the footer. Any other id goes to
 * TemplatePresenterSelector, so this class only adds to or overrides the base mapping.
 */
package com.letv.tv.home.mine;

import com.letv.tv.home.fragment.TemplatePresenterSelector;
import com.letv.tv.home.template.layoutpresenter.FooterLayoutPresenter;
import com.letv.tv.home.template.layoutpresenter.SpaceLayoutPresenter;
import com.letv.tv.uidesign.presenter.Presenter;

public class MinePresenterSelector extends TemplatePresenterSelector {

    @Override
    protected Presenter createPresenter(int layoutId) {
        Presenter presenter = null;
        switch (layoutId) {
            case 11:
                presenter = new MineHeaderLayoutPresenter();
                break;
            case 12:
                presenter = new MineHistoryLayoutPresenter();
                break;
            case 13:
                presenter = new MineMoreLayoutPresenter();
                break;
            case 10001:
                presenter = new SpaceLayoutPresenter();
                break;
            case 10003:
                presenter = new FooterLayoutPresenter();
                break;
            default:
                break;
        }
        // The base class covers every id not matched above.
        if (presenter == null) {
            presenter = super.createPresenter(layoutId);
        }
        return presenter;
    }

}
