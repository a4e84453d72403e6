/*
 * Click handler that dismisses the clicked dialog and calls openHelper on the owner's callback
 * before dialog2 is dismissed, then clears dialog2 and finishes the activity.
 */
package com.letv.b.a.dialog;

import android.content.DialogInterface;

final class RetryClickListener
  implements DialogInterface.OnClickListener
{
  final AlertPresenter owner;

  RetryClickListener(AlertPresenter presenter)
  {
    owner = presenter;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    owner.callback.openHelper();
    if (owner.dialog2 != null)
      owner.dialog2.dismiss();
    owner.dialog2 = null;
    owner.activity.finish();
  }
}
