/*
 * Maps a numeric template type to a card presenter obtained from the chosen class's newInstance,
 * with several template types sharing one presenter class. The context is passed to every
 * presenter except the one for 322104. subType reaches only the presenter for 322110, so every
 * other type ignores it. A type with no matching case returns null, so callers must check the
 * result before using it.
 */
package com.letv.tv.uidesign.template;

import android.content.Context;

import com.letv.tv.uidesign.presenter.CardPresenter;
import com.letv.tv.uidesign.presenter.Presenter;
import com.letv.tv.uidesign.template.card.T010107CardPresenter;
import com.letv.tv.uidesign.template.card.T01022101CardPresenter;
import com.letv.tv.uidesign.template.card.T010229CardPresenter;
import com.letv.tv.uidesign.template.card.T010234CardPresenter;
import com.letv.tv.uidesign.template.card.T010317CardPresenter;
import com.letv.tv.uidesign.template.card.T010330CardPresenter;
import com.letv.tv.uidesign.template.card.T010351CardPresenter;
import com.letv.tv.uidesign.template.card.T010403CardPresenter;
import com.letv.tv.uidesign.template.card.T010444CardPresenter;
import com.letv.tv.uidesign.template.card.T010552CardPresenter;
import com.letv.tv.uidesign.template.card.T010632CardPresenter;
import com.letv.tv.uidesign.template.card.T010636CardPresenter;
import com.letv.tv.uidesign.template.card.T010643CardPresenter;
import com.letv.tv.uidesign.template.card.T010647CardPresenter;
import com.letv.tv.uidesign.template.card.T2114CardPresenter;
import com.letv.tv.uidesign.template.card.T322102CardPresenter;
import com.letv.tv.uidesign.template.card.T322104NormalCardPresenter;
import com.letv.tv.uidesign.template.card.T322105CardPresenter;
import com.letv.tv.uidesign.template.card.T322106CardPresenter;
import com.letv.tv.uidesign.template.card.T322107CardPresenter;
import com.letv.tv.uidesign.template.card.T322108CardPresenter;
import com.letv.tv.uidesign.template.card.T322109ImageCardPresenter;
import com.letv.tv.uidesign.template.card.T322109TextCardPresenter;
import com.letv.tv.uidesign.template.card.T322110CardPresenter;

public class CardPresenterFactory {
    /**
     * Forwards with subType 0, which only type 322110 reads.
     */
    public static Presenter getCardPresenter(final Context context, final int templateType) {
        return getCardPresenter(context, templateType, 0);
    }

    public static Presenter getCardPresenter(final Context context, final int templateType, int subType) {
        // Declared as CardPresenter and returned as Presenter; it stays null when templateType
        // matches no case, and the method then returns null rather than throwing.
        CardPresenter presenter = null;
        switch (templateType) {
            // Four template types share this one presenter class.
            case 2111:
            case 2112:
            case 10403:
            case 20831:
                presenter = T010403CardPresenter.newInstance(context);
                break;
            // Both types share one presenter class.
            case 322102:
            case 2113:
                presenter = T322102CardPresenter.newInstance(context);
                break;
            case 2114:
                presenter = T2114CardPresenter.newInstance(context);
                break;
            case 10107:
                presenter = T010107CardPresenter.newInstance(context);
                break;
            case 10234:
                presenter = T010234CardPresenter.newInstance(context);
                break;
            case 10317:
                presenter = T010317CardPresenter.newInstance(context);
                break;
            case 10330:
                presenter = T010330CardPresenter.newInstance(context);
                break;
            case 10351:
                presenter = T010351CardPresenter.newInstance(context);
                break;
            case 10444:
                presenter = T010444CardPresenter.newInstance(context);
                break;
            case 10229:
                presenter = T010229CardPresenter.newInstance(context);
                break;
            case 10552:
                presenter = T010552CardPresenter.newInstance(context);
                break;
            case 1022101:
                presenter = T01022101CardPresenter.newInstance(context);
                break;
            // Five template types share this presenter class. Among them is 32210911, which is
            // distinct from 322109 and 3221091; those two each map to a different class below.
            case 10632:
            case 11050:
            case 21260:
            case 322103:
            case 32210911:
                presenter = T010632CardPresenter.newInstance(context);
                break;
            case 10636:
                presenter = T010636CardPresenter.newInstance(context);
                break;
            case 10643:
                presenter = T010643CardPresenter.newInstance(context);
                break;
            case 10647:
                presenter = T010647CardPresenter.newInstance(context);
                break;
            case 322104:
                // The only presenter here that is created without the context.
                presenter = T322104NormalCardPresenter.newInstance();
                break;
            case 322105:
                presenter = T322105CardPresenter.newInstance(context);
                break;
            case 322107:
                presenter = T322107CardPresenter.newInstance(context);
                break;
            case 322106:
                presenter = T322106CardPresenter.newInstance(context);
                break;
            case 322108:
                presenter = T322108CardPresenter.newInstance(context);
                break;
            // 322109 and 3221091 map to two separate presenter classes, even though their numbers
            // share a prefix.
            case 322109:
                presenter = T322109ImageCardPresenter.newInstance(context);
                break;
            case 3221091:
                presenter = T322109TextCardPresenter.newInstance(context);
                break;
            case 322110:
                // The only case that uses subType; through the two-argument overload it arrives as
                // 0.
                presenter = T322110CardPresenter.newInstance(context, subType);
                break;
        }
        return presenter;
    }
}
