/*
 * Click handler that dismisses the clicked dialog, calls cancelAndUnbind on the owner's callback,
 * then dismisses and clears dialog2 and finishes the activity.
 */
package com.letv.b.a.dialog;

import android.content.DialogInterface;

final class ConfirmClickListener
  implements DialogInterface.OnClickListener
{
  final AlertPresenter owner;

  ConfirmClickListener(AlertPresenter presenter)
  {
    owner = presenter;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    owner.callback.cancelAndUnbind();
    // dialog2 must still be set here, because it is dismissed without a null check.
    owner.dialog2.dismiss();
    owner.dialog2 = null;
    owner.activity.finish();
  }
}
