/*
 * Passes a click on one stream row to StreamAdapter's item listener as onItemClick, using the
 * position captured at bind time and the view id as the id. A null listener makes the click do
 * nothing.
 */
package com.letv.search.plugin.detail.adapter;

import android.view.View;
import android.widget.AdapterView;

final class StreamItemClickListener
  implements View.OnClickListener
{
  final StreamAdapter adapter;
  final int position;
  
  StreamItemClickListener(StreamAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }
  
  @Override
  public final void onClick(View view)
  {
    if (this.adapter.itemClickListener != null) {
      // The row's parent must be an AdapterView, or the cast fails.
      this.adapter.itemClickListener.onItemClick((AdapterView)view.getParent(), view, this.position, view.getId());
    }
  }
}
