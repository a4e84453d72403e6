/*
 * Passes clicks on a subject card's item view to its holder's onItemClick, which opens the bound
 * result.
 */
package com.letv.search.plugin.result.holder;

import android.view.View;

final class SubjectClickListener implements View.OnClickListener {
  final SubjectHolder3 holder;

  SubjectClickListener(SubjectHolder3 holder) {
    this.holder = holder;
  }

  @Override
  public final void onClick(View view) {
    this.holder.onItemClick();
  }
}
