/*
 * Passes focus changes on a subject card's item view to its holder, which restyles the title and
 * plays the focus animation.
 */
package com.letv.search.plugin.result.holder;

import android.view.View;

final class SubjectFocusListener implements View.OnFocusChangeListener {
  final SubjectHolder3 holder;

  SubjectFocusListener(SubjectHolder3 holder) {
    this.holder = holder;
  }

  @Override
  public final void onFocusChange(View view, boolean hasFocus) {
    this.holder.onItemFocusChanged(view, hasFocus);
  }
}
