/*
 * Forwards focus changes on the header area to the owning HeaderHolder, always passing the
 * holder's whole item view rather than the view that changed.
 */
package com.letv.search.plugin.result.holder;

import android.view.View;

final class HeaderFocusListener2 implements View.OnFocusChangeListener
{
  final HeaderHolder owner;

  HeaderFocusListener2(HeaderHolder paramHeaderHolder) {
    this.owner = paramHeaderHolder;
  }

  @Override
  public final void onFocusChange(View paramView, boolean paramBoolean)
  {
    this.owner.onItemFocusChanged(this.owner.itemView, paramBoolean);
  }
}
