/*
 * Turns an item type code from TemplateId.ItemType into a card presenter by switching on the
 * code's numeric value.
 */
package com.letv.tv.detail.template.card;

import android.content.Context;

import com.letv.tv.uidesign.presenter.Presenter;

public class CardPresenterFactory {

    /**
     * Each call builds a new presenter instance. Codes without a case, including TYPE_ERROR 10002
     * and part 39 (10039), leave presenter null, and the caller receives null.
     */
    public static Presenter getCardPresenter(Context context, int templateId) {
        Presenter presenter = null;
        switch (templateId) {
            // Case labels are the literal values of the ItemType constants, so if a constant is
            // renumbered, the matching case here has to change with it.
            case 10107:
                // 0101-07
                presenter = T010107CardPresenter.newInstance(context);
                break;
            case 10229:
                presenter = T010229CardPresenter.newInstance(context);
                break;
            case 10234:
                presenter = T010234CardPresenter.newInstance(context);
                break;
            case 10330:
                presenter = T010330CardPresenter.newInstance(context);
                break;
            case 10317:
                presenter = T010317CardPresenter.newInstance(context);
                break;
            case 10636:
                presenter = T010636CardPresenter.newInstance(context);
                break;
            case 10647:
                presenter = T010647CardPresenter.newInstance(context);
                break;
            case 10643:
                presenter = T010643CardPresenter.newInstance(context);
                break;
            case 10444:
                // 0104-44
                presenter = T010444CardPresenter.newInstance(context);
                break;
            case 20831:
            case 10403:
            case 10040:
                // 0208-31, 0104-03 and part 40 share the same card
                presenter = T010403CardPresenter.newInstance(context);
                break;
            // 0106-32, 0110-50 and 0212-60 are all rendered by T010632CardPresenter.
            case 10632:
            case 11050:
            case 21260:
                presenter = T010632CardPresenter.newInstance(context);
                break;
            case 1022101:
                presenter = T01022101CardPresenter.newInstance(context);
                break;
            case 10351:
                // 0103-51
                presenter = T010351CardPresenter.newInstance(context);
                break;
            case 10552:
                // 0105-52
                presenter = T010552CardPresenter.newInstance(context);
                break;
            // Part 41 is the only part code with a presenter of its own here.
            case 10041:
                presenter = TPart41CardPresenter.newInstance(context);
                break;
            default:
                break;
        }
        return presenter;
    }
}
