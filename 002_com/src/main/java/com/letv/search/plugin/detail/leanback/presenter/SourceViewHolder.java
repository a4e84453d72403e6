/*
 * Holds one source entry's views, found by id once in the constructor: the name text, logo image
 * and corner label, plus its presenter and root view.
 */
package com.letv.search.plugin.detail.leanback.presenter;

import android.support.v17.leanback.widget.Presenter;
import android.view.View;
import android.widget.TextView;

import com.letv.search.plugin.R;
import com.letv.search.plugin.ux.view.image.ControllableImageView;

final class SourceViewHolder
  extends Presenter.ViewHolder
{
  final SourceChangePresenter owner;
  View itemView;
  TextView nameView;
  ControllableImageView iconView;
  /**
   * Shown or hidden for each item by SourceChangePresenter according to the VIP flag.
   */
  TextView cornerLabel;
  
  public SourceViewHolder(SourceChangePresenter owner,View view)
  {
    super(view);
    this.owner = owner;
    this.itemView = view;
    this.nameView = ((TextView)view.findViewById(R.id.source_name));
    this.iconView = ((ControllableImageView)view.findViewById(R.id.source_icon));
    this.cornerLabel = ((TextView)view.findViewById(R.id.corner_label));
  }
}
