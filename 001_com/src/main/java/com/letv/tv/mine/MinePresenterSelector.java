/*
 * Maps the mine page's layout type numbers to row presenters. Types 11 to 16 pick the mine-section
 * presenters, and 10001 and 10003 pick the space and footer presenters.
 */
package com.letv.tv.mine;

import com.letv.tv.uidesign.presenter.Presenter;
import com.letv.tv.uidesign.template.TemplatePresenterSelector;
import com.letv.tv.uidesign.template.layoutpresenter.FooterLayoutPresenter;
import com.letv.tv.uidesign.template.layoutpresenter.SpaceLayoutPresenter;

public class MinePresenterSelector extends TemplatePresenterSelector {


    public MinePresenterSelector() {
        super();
    }

    @Override
    protected Presenter createLayoutPresenter(int type) {
        Presenter result = null;
        switch (type) {
            case 11:
                result = new MineHeaderLayoutPresenter();
                break;

            case 12:
                result = new MineHistoryLayoutPresenter();
                break;
            case 13:
                result = new MineMoreLayoutPresenter();
                break;
            case 14:
                result = new MineGuessYouLikeLayoutPresenter();
                break;
            case 15:
                result = new MineActionLayoutPresenter();
                break;
            case 16:
                result = new MineFunctionLayoutPresenter();
                break;
            case 10001:
                result = new SpaceLayoutPresenter();
                break;
            case 10003:
                result = new FooterLayoutPresenter();
                break;
            default: break;
        }
        // Any other type leaves result null and falls back to the base selector; for example, type
        // 17 gets whatever TemplatePresenterSelector returns. A fresh presenter is built on every
        // call for the mapped types.
        return result == null ? super.createLayoutPresenter(type) : result;
    }
}
