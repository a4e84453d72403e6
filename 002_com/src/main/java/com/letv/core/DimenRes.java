package com.letv.core;

import com.letv.search.plugin.R;

/**
 * Dimension ids of the views in com.letv.core.
 */
public final class DimenRes {
  /**
   * Every id points into the search plugin's R, so the sizes must be read through Resources that
   * hold the plugin's resource table.
   */
  public final static int focusIconPadding = R.dimen.core_focus_icon_padding;
  public final static int focusTextPaddingHorizontal = R.dimen.core_focus_text_padding_horizontal;
  public final static int focusTextPaddingVertical = R.dimen.core_focus_text_padding_vertical;
  public final static int focusTabBottomInset = R.dimen.core_focus_tab_bottom_inset;
  public final static int pickerPaddingLeft = R.dimen.core_picker_padding_left;
  public final static int pickerPaddingTop = R.dimen.core_picker_padding_top;
  public final static int pickerItemWidth = R.dimen.core_picker_item_width;
  public final static int pickerItemHeight = R.dimen.core_picker_item_height;
  public final static int pickerItemSpacing = R.dimen.core_picker_item_spacing;
  public final static int pickerScrollSpeed = R.dimen.core_picker_scroll_speed;
  public final static int roundAngleRadius = R.dimen.core_round_angle_radius;
}
