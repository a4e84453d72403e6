package com.letv.core;

import com.letv.search.plugin.R;

/**
 * Array ids read by DateUtils.
 */
public final class ArrayResources {
  /**
   * The id comes from the search plugin's R, so it resolves in the plugin's resources.
   */
  public final static int monthNames = R.array.core_month_names;
}
