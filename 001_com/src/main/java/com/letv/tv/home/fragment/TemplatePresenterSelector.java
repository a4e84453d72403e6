/*
 * Chooses the presenter for each row by the row's item type, creating one presenter per type on
 * first use and reusing it afterwards. getPresenter also writes the page id from setReportPageId
 * into every presenter it returns, so that id should be set before rows are bound. createPresenter
 * holds the table from type to presenter and can be overridden by subclasses; types it does not
 * list get a blank layout presenter.
 */
package com.letv.tv.home.fragment;

import com.letv.core.log.Logger;
import com.letv.tv.home.template.layoutpresenter.BlankLayoutPresenter;
import com.letv.tv.home.template.layoutpresenter.FooterLayoutPresenter;
import com.letv.tv.home.template.layoutpresenter.SpaceLayoutPresenter;
import com.letv.tv.home.template.layoutpresenter.T010107LayoutPresenter;
import com.letv.tv.home.template.layoutpresenter.T01022101LayoutPresenter;
import com.letv.tv.home.template.layoutpresenter.T010229LayoutPresenter;
import com.letv.tv.home.template.layoutpresenter.T010234LayoutPresenter;
import com.letv.tv.home.template.layoutpresenter.T010317LayoutPresenter;
import com.letv.tv.home.template.layoutpresenter.T010330LayoutPresenter;
import com.letv.tv.home.template.layoutpresenter.T010403LayoutPresenter;
import com.letv.tv.home.template.layoutpresenter.T010444LayoutPresenter;
import com.letv.tv.home.template.layoutpresenter.T010632LayoutPresenter;
import com.letv.tv.home.template.layoutpresenter.T010636LayoutPresenter;
import com.letv.tv.home.template.layoutpresenter.T010643LayoutPresenter;
import com.letv.tv.home.template.layoutpresenter.T010647LayoutPresenter;
import com.letv.tv.home.template.layoutpresenter.T020831LayoutPresenter;
import com.letv.tv.home.template.layoutpresenter.T021260LayoutPresenter;
import com.letv.tv.uidesign.presenter.Presenter;
import com.letv.tv.uidesign.presenter.PresenterSelector;
import com.letv.tv.uidesign.row.Row;

import java.util.HashMap;

public class TemplatePresenterSelector extends PresenterSelector {
    /**
     * Cache of one presenter per item type, kept for the life of this selector; it is not
     * synchronized.
     */
    private final HashMap<Integer, Presenter> templatePresenterMap = new HashMap<>();

    /**
     * Null until setReportPageId is called, then copied into each presenter handed out.
     */
    private String curPageId;

    public void setReportPageId(String pageId) {
        curPageId = pageId;
    }

    /**
     * Final, so subclasses can change only how presenters are created, not the caching or the
     * report stamping.
     */
    @Override
    public final Presenter getPresenter(Object item, boolean fromRow) {
        Presenter presenter;

        // Any item that is not a Row fails at once with a RuntimeException naming the expected
        // type.
        if (!(item instanceof Row)) {
            throw new RuntimeException(
                    String.format("The PresenterSelector only supports data items of type '%s'", Row.class.getName()));
        }

        int itemType = ((Row) item).getItemType();

        // Example: the first row of type 10107 creates and caches a T010107LayoutPresenter, and a
        // second row of that type gets the same instance.
        Presenter templatePresenter = templatePresenterMap.get(itemType);
        if (templatePresenter == null) {
            Presenter newRowPresenter = createPresenter(itemType);
            presenter = newRowPresenter;
            templatePresenterMap.put(itemType, newRowPresenter);
        } else {
            presenter = templatePresenter;
        }
        // The report page id is written on every lookup, so a shared presenter carries the id from
        // its latest lookup.
        presenter.getReportInfo().spm2 = curPageId;
        Logger.i("PresenterSelector", "getPresenter " + itemType + "  >>>>> " + presenter.getClass());
        return presenter;
    }

    /**
     * Returns a new presenter on each call; 10003 and 10001 here are row item types from
     * Row.getItemType, not the tab ids with the same values in FragmentFactory.
     */
    protected Presenter createPresenter(int itemType) {
        Presenter presenter;
        switch (itemType) {
            case 10003:
                presenter = new FooterLayoutPresenter();
                break;
            case 1022101:
                presenter = new T01022101LayoutPresenter();
                break;
            case 10107:
                presenter = new T010107LayoutPresenter();
                break;
            case 10330:
                presenter = new T010330LayoutPresenter();
                break;
            case 10632:
                presenter = new T010632LayoutPresenter();
                break;
            case 10317:
                presenter = new T010317LayoutPresenter();
                break;
            case 10403:
                presenter = new T010403LayoutPresenter();
                break;
            case 10229:
                presenter = new T010229LayoutPresenter();
                break;
            case 10647:
                presenter = new T010647LayoutPresenter();
                break;
            case 20831:
                presenter = new T020831LayoutPresenter();
                break;
            case 21260:
                presenter = new T021260LayoutPresenter();
                break;
            case 10234:
                presenter = new T010234LayoutPresenter();
                break;
            case 10444:
                presenter = new T010444LayoutPresenter();
                break;
            case 10636:
                presenter = new T010636LayoutPresenter();
                break;
            case 10643:
                presenter = new T010643LayoutPresenter();
                break;
            case 10001:
                presenter = new SpaceLayoutPresenter();
                break;
            // Any type without a case falls to BlankLayoutPresenter, so an unknown template never
            // leaves a row without a presenter.
            default:
                presenter = new BlankLayoutPresenter();
                break;
        }
        return presenter;
    }
}
