package com.letv.core;

import com.letv.search.plugin.R;

/**
 * Android drawable ids, used in LetvActivity key handling.
 */
public final class DrawableResources {
  public final static int drawableA = 0x7f0200ae;
  public final static int drawableB = 0x7f0200b0;
  /** Focus frames of FocusView: around posters, and around everything else. */
  public final static int focusPoster = R.drawable.core_focus_poster;
  public final static int focusNormal = R.drawable.core_focus_normal;
}
