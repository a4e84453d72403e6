/*
 * Marks the title of the focused video cell as selected and clears it when focus leaves. The title
 * view is found through the VideoGridViewHolder tag set by VideoGridAdapter.
 */
package com.letv.search.plugin.detail.adapter;

import android.view.View;
import android.widget.TextView;

final class VideoGridFocusListener
  implements View.OnFocusChangeListener
{
  final VideoGridAdapter adapter;
  
  VideoGridFocusListener(VideoGridAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public final void onFocusChange(View view, boolean hasFocus)
  {
    TextView titleView = ((VideoGridViewHolder)view.getTag()).titleView;
    if (hasFocus)
    {
      titleView.setSelected(true);
      return;
    }
    titleView.setSelected(false);
  }
}
