/*
 * Abstract Presenter type tied to a LeBaseCardView subclass, adding no members of its own.
 */
package com.letv.tv.uidesign.presenter;

import com.letv.tv.uidesign.view.LeBaseCardView;

public abstract class CardPresenter<T extends LeBaseCardView> extends Presenter {
}
