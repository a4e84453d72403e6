package com.letv.core;

import com.letv.search.plugin.R;

/**
 * String ids read by DateUtils.
 */
public final class StringResources {
  /**
   * The ids come from the search plugin's R, not from the host's.
   */
  public final static int title = R.string.core_title;
  public final static int hint = R.string.core_hint;
  public final static int tagline = R.string.core_tagline;
}
