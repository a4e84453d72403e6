/*
 * Maps a numeric template code to the presenter that renders it, using a single static switch.
 * Some presenter classes serve several codes, and each presenter is obtained through its class's
 * newInstance with the given context. Codes that are not listed yield null, so callers must check
 * the result before using it.
 */
package com.letv.tv.home.template.card;

import android.content.Context;

import com.letv.tv.uidesign.presenter.Presenter;

public class CardPresenterFactory {

    /**
     * Returns the card presenter for the given template code.
     *
     * @param context
     * @param rCode   template code
     * @return the presenter, or null if the code is not supported
     */
    public static Presenter getCardPresenter(Context context, int rCode) {
        Presenter presenter;
        switch (rCode) {
            case 10317:
                presenter = T010317CardPresenter.newInstance(context);
                break;
            // Both codes fall through to the same presenter, so they are rendered by one card
            // class.
            case 21260:
            case 10632:
                presenter = T010632CardPresenter.newInstance(context);
                break;
            case 10229:
                presenter = T010229CardPresenter.newInstance(context);
                break;
            // Three codes share one presenter through fall-through, so adding another code to this
            // group needs no new class.
            case 10040:
            case 10403:
            case 20831:
                presenter = T010403CardPresenter.newInstance(context);
                break;
            case 10444:
                presenter = T010444CardPresenter.newInstance(context);
                break;
            case 10330:
                presenter = T010330CardPresenter.newInstance(context);
                break;
            case 10107:
                presenter = T010107CardPresenter.newInstance(context);
                break;
            case 10234:
                presenter = T010234CardPresenter.newInstance(context);
                break;
            case 1022101:
                presenter = T01022101CardPresenter.newInstance(context);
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
            case 10041:
                presenter = TPart41CardPresenter.newInstance(context);
                break;
            // Any code not listed above, including zero or negative values, ends here and the
            // caller receives null.
            default:
                presenter = null;
                break;
        }
        return presenter;
    }
}
