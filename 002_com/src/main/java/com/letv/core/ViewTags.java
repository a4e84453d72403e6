package com.letv.core;

import com.letv.search.plugin.R;

/**
 * Keys of the view tags through which views tell AbsFocusView how to frame them. FocusViewUtils
 * writes under focusTypeKey and focusResourceKey what AbsFocusView reads as FOCUS_TYPE and
 * CUSTOM_TYPE, so each pair is one key.
 */
public final class ViewTags {
  public final static int FOCUS_TYPE = R.id.core_tag_focus_type;
  public final static int CUSTOM_TYPE = R.id.core_tag_focus_custom;
  /**
   * These are aliases, not new keys: a tag set under focusTypeKey reads back under FOCUS_TYPE, so
   * changing one id changes both.
   */
  public final static int focusTypeKey = FOCUS_TYPE;
  public final static int focusResourceKey = CUSTOM_TYPE;
  /**
   * Each offset needs its own id, because tags set under the same key overwrite one another.
   */
  public final static int OFFSET_ENABLED = R.id.core_tag_offset_enabled;
  public final static int LEFT_OFFSET = R.id.core_tag_left_offset;
  public final static int TOP_OFFSET = R.id.core_tag_top_offset;
  public final static int RIGHT_OFFSET = R.id.core_tag_right_offset;
  public final static int BOTTOM_OFFSET = R.id.core_tag_bottom_offset;
}
