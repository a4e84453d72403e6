/*
 * Caches the three text views of one stream row so getView can refill them without repeated
 * lookups.
 */
package com.letv.search.plugin.detail.adapter;

import com.letv.core.scaleview.ScaleTextView;

final class StreamViewHolder
{
  ScaleTextView vipView;
  ScaleTextView nameView;
  ScaleTextView bandWidthView;
}
