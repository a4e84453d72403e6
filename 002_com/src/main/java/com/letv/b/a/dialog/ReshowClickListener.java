/*
 * Click handler that dismisses the clicked dialog and shows the owner's dialog2 again if it
 * exists; it neither clears dialog2 nor finishes the activity.
 */
package com.letv.b.a.dialog;

import android.content.DialogInterface;

final class ReshowClickListener
  implements DialogInterface.OnClickListener
{
  final AlertPresenter owner;

  ReshowClickListener(AlertPresenter presenter)
  {
    owner = presenter;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    if (owner.dialog2 != null)
      owner.dialog2.show();
  }
}
