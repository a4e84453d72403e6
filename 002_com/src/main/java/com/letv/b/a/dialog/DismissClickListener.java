/*
 * Click handler that dismisses the clicked dialog and the owner's dialog2 if present, then clears
 * dialog2 and finishes the owner's activity.
 */
package com.letv.b.a.dialog;

import android.content.DialogInterface;

final class DismissClickListener
  implements DialogInterface.OnClickListener
{
  final AlertPresenter owner;

  DismissClickListener(AlertPresenter presenter)
  {
    owner = presenter;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    if (owner.dialog2 != null)
      owner.dialog2.dismiss();
    owner.dialog2 = null;
    owner.activity.finish();
  }
}
