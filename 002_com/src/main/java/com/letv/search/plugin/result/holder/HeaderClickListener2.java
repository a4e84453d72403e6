/*
 * Forwards a click on the header area to its owning HeaderHolder, which opens that result's jump.
 */
package com.letv.search.plugin.result.holder;

import android.view.View;

final class HeaderClickListener2 implements View.OnClickListener
{
  final HeaderHolder owner;

  HeaderClickListener2(HeaderHolder paramHeaderHolder) {
    this.owner = paramHeaderHolder;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.owner.openJump();
  }
}
