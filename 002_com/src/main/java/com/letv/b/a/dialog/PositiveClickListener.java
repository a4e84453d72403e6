/*
 * Click handler that dismisses the clicked dialog and dialog2 if present, calls postStart on the
 * owner's callback, then clears dialog2 and finishes the activity.
 */
package com.letv.b.a.dialog;

import android.content.DialogInterface;

final class PositiveClickListener
  implements DialogInterface.OnClickListener
{
  final AlertPresenter owner;

  PositiveClickListener(AlertPresenter presenter)
  {
    owner = presenter;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    if (owner.dialog2 != null)
      owner.dialog2.dismiss();
    owner.callback.postStart();
    owner.dialog2 = null;
    owner.activity.finish();
  }
}
