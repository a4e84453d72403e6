/*
 * Picks the layout Presenter for each Row by the row's item type, building each presenter lazily
 * and caching it so that every row of one type shares a single instance. getPresenter rejects
 * non-Row items and checks the cache. On a miss it calls createLayoutPresenter, copies the bottom
 * text and the report page id onto the new presenter, and stores it. Those two values are copied
 * only when a presenter is created, so setReportPageId and setBottomAllText must run before the
 * first getPresenter call for a type; later calls do not reach presenters already cached. Types
 * that the switch does not list get a blank layout.
 */
package com.letv.tv.uidesign.template;

import com.letv.tv.uidesign.presenter.Presenter;
import com.letv.tv.uidesign.presenter.PresenterSelector;
import com.letv.tv.uidesign.row.Row;
import com.letv.tv.uidesign.template.layoutpresenter.BlankLayoutPresenter;
import com.letv.tv.uidesign.template.layoutpresenter.FooterLayoutPresenter;
import com.letv.tv.uidesign.template.layoutpresenter.PageFooterLayoutPresenter;
import com.letv.tv.uidesign.template.layoutpresenter.SpaceLayoutPresenter;
import com.letv.tv.uidesign.template.layoutpresenter.SpecialTopicHeadLayoutPresenter;
import com.letv.tv.uidesign.template.layoutpresenter.T010107LayoutPresenter;
import com.letv.tv.uidesign.template.layoutpresenter.T01022101LayoutPresenter;
import com.letv.tv.uidesign.template.layoutpresenter.T010229LayoutPresenter;
import com.letv.tv.uidesign.template.layoutpresenter.T010234LayoutPresenter;
import com.letv.tv.uidesign.template.layoutpresenter.T010317LayoutPresenter;
import com.letv.tv.uidesign.template.layoutpresenter.T010330LayoutPresenter;
import com.letv.tv.uidesign.template.layoutpresenter.T010403LayoutPresenter;
import com.letv.tv.uidesign.template.layoutpresenter.T010444LayoutPresenter;
import com.letv.tv.uidesign.template.layoutpresenter.T010632LayoutPresenter;
import com.letv.tv.uidesign.template.layoutpresenter.T010636LayoutPresenter;
import com.letv.tv.uidesign.template.layoutpresenter.T010643LayoutPresenter;
import com.letv.tv.uidesign.template.layoutpresenter.T010647LayoutPresenter;
import com.letv.tv.uidesign.template.layoutpresenter.T020831LayoutPresenter;
import com.letv.tv.uidesign.template.layoutpresenter.T021260LayoutPresenter;
import com.letv.tv.uidesign.template.layoutpresenter.T2111LayoutPresenter;
import com.letv.tv.uidesign.template.layoutpresenter.T2112LayoutPresenter;
import com.letv.tv.uidesign.template.layoutpresenter.T2114LayoutPresenter;
import com.letv.tv.uidesign.template.layoutpresenter.T322102LayoutPresenter;
import com.letv.tv.uidesign.template.layoutpresenter.T322103LayoutPresenter;
import com.letv.tv.uidesign.template.layoutpresenter.T322104LayoutPresenter;
import com.letv.tv.uidesign.template.layoutpresenter.T322105LayoutPresenter;
import com.letv.tv.uidesign.template.layoutpresenter.T322106LayoutPresenter;
import com.letv.tv.uidesign.template.layoutpresenter.T322107LayoutPresenter;
import com.letv.tv.uidesign.template.layoutpresenter.T322108LayoutPresenter;
import com.letv.tv.uidesign.template.layoutpresenter.T322109LayoutPresenter;
import com.letv.tv.uidesign.template.layoutpresenter.T322109SubLayoutPresenter;
import com.letv.tv.uidesign.template.layoutpresenter.T322110LayoutPresenter;

import java.util.HashMap;

public class TemplatePresenterSelector extends PresenterSelector {
    /**
     * Cache keyed by row item type, holding one presenter per type for the life of this selector;
     * nothing shown here removes entries.
     */
    private final HashMap<Integer, Presenter> templatePresenterMap
            = new HashMap<Integer, Presenter>();

    public String jump;

    /**
     * Copied into the report info (spm2) of each presenter when it is created; it stays null for
     * any presenter built before setReportPageId is called.
     */
    private String curPageId;
    /**
     * Handed to each presenter only at creation, like curPageId.
     */
    private String bottomAllText;

    /**
     * Affects only presenters created after this call, because cached ones already hold the old
     * value.
     */
    public void setReportPageId(String pageId) {
        this.curPageId = pageId;
    }

    public void setBottomAllText(String text) {
        this.bottomAllText = text;
    }

    /**
     * Returns the cached Presenter for the row's item type, creating and caching
     * it on first use.
     */
    @Override
    public final Presenter getPresenter(Object item, boolean isNeedHead) {
        // instanceof is false for null, so a null item also throws here.
        if (!(item instanceof Row)) {
            throw new RuntimeException(String.format("The PresenterSelector only supports data "
                    + "items of type '%s'", Row.class.getName()));
        }
        Row row = (Row) item;
        // The int is boxed to an Integer to serve as the map key.
        final int itemType = row.getItemType();
        Presenter layoutPresenter = templatePresenterMap.get(itemType);
        if (layoutPresenter == null) {
            // Cache miss: build the presenter and configure it once, before it is stored and
            // shared.
            layoutPresenter = createLayoutPresenter(itemType);
            layoutPresenter.bottomAllText = bottomAllText;
            layoutPresenter.getReportInfo().spm2 = curPageId;
            // Stored only after configuration, so every later lookup for this type returns the
            // same configured instance.
            templatePresenterMap.put(itemType, layoutPresenter);
        }
        return layoutPresenter;
    }

    /**
     * Returns a new instance on every call and does no caching, which is left to getPresenter;
     * subclasses can override this to map more types. Two types can map to one class yet still get
     * separate instances: 2113 and 322102 each build their own T322102LayoutPresenter, because the
     * cache is keyed by type rather than by class.
     */
    protected Presenter createLayoutPresenter(int itemType) {
        Presenter presenter;
        switch (itemType) {
            case 10001:
                presenter = new SpaceLayoutPresenter();
                break;
            case 10003:
                presenter = new FooterLayoutPresenter();
                break;
            case 10004:
                presenter = new PageFooterLayoutPresenter();
                break;
            case 10005:
                presenter = new SpecialTopicHeadLayoutPresenter();
                break;
            case 1022101:
                presenter = new T01022101LayoutPresenter();
                break;
            // Falls through, so type 2113 uses the same layout class as 322102.
            case 2113:
            case 322102:
                presenter = new T322102LayoutPresenter();
                break;
            case 322103:
                presenter = new T322103LayoutPresenter();
                break;
            case 322104:
                presenter = new T322104LayoutPresenter();
                break;
            case 322105:
                presenter = new T322105LayoutPresenter();
                break;
            case 322106:
                presenter = new T322106LayoutPresenter();
                break;
            case 322107:
                presenter = new T322107LayoutPresenter();
                break;
            case 322108:
                presenter = new T322108LayoutPresenter();
                break;
            case 322109:
                presenter = new T322109LayoutPresenter();
                break;
            // An eight-digit type with its own sub-layout class, separate from 322109.
            case 32210911:
                presenter = new T322109SubLayoutPresenter();
                break;
            case 322110:
                presenter = new T322110LayoutPresenter();
                break;

            case 2111:
                presenter = new T2111LayoutPresenter();
                break;
            case 2112:
                presenter = new T2112LayoutPresenter();
                break;
            case 2114:
                presenter = new T2114LayoutPresenter();
                break;
            case 10107:
                presenter = new T010107LayoutPresenter();
                break;
            case 10229:
                presenter = new T010229LayoutPresenter();
                break;
            case 10234:
                presenter = new T010234LayoutPresenter();
                break;
            case 10317:
                presenter = new T010317LayoutPresenter();
                break;
            case 10330:
                presenter = new T010330LayoutPresenter();
                break;
            case 10403:
                presenter = new T010403LayoutPresenter();
                break;
            case 10444:
                presenter = new T010444LayoutPresenter();
                break;
            case 10632:
                presenter = new T010632LayoutPresenter();
                break;
            case 10636:
                presenter = new T010636LayoutPresenter();
                break;
            case 10643:
                presenter = new T010643LayoutPresenter();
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
            // Any type not listed (0, a negative value, a new server code) gets a
            // BlankLayoutPresenter, which is then cached under that type like any other.
            default:
                presenter = new BlankLayoutPresenter();
        }
        return presenter;
    }
}
