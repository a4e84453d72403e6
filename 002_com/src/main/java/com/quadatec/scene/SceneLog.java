/*
 * Writes debug-level log lines only while the public enabled flag, true by default, is set.
 */
package com.quadatec.scene;

import android.util.Log;

public final class SceneLog
{
  public static boolean enabled = true;

  public static void log(String tag, String msg)
  {
    if (enabled)
      Log.d(tag, msg);
  }
}
