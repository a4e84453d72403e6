/*
 * Chooses row presenters for the selection page: the head-page native type gets
 * SelectionHeadPageLayoutPresenter, and every other template type falls back to the parent
 * selector.
 */
package com.letv.tv.home.selection;

import com.letv.tv.home.fragment.TemplatePresenterSelector;
import com.letv.tv.home.template.Template;
import com.letv.tv.uidesign.presenter.Presenter;

/**
 * 精选页面Presenter选择器
 */
public class SelectionPresenterSelector extends TemplatePresenterSelector {


    @Override
    protected Presenter createPresenter(final int templateType) {
        Presenter presenter = null;
        if (templateType == Template.NativeType.TYPE_SELECTION_HEAD_PAGE) {
            //头部版块
            presenter = new SelectionHeadPageLayoutPresenter();
        }
        // Still null means the type was not handled here.
        if (presenter == null) {
            presenter = super.createPresenter(templateType);
        }
        return presenter;
    }
}
