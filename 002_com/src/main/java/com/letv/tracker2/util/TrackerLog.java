/*
 * Wraps android.util.Log with a tag built from the version marker, the base tag and the caller's
 * tag. For example, setAgnesVersion("2.0") followed by log("MsgUtl", m) logs under
 * "[T2.0]AgnesTracker_MsgUtl". error and log stay silent until setNeedLog(true), while sdkLog
 * always writes at info level.
 */
package com.letv.tracker2.util;

import android.util.Log;

public final class TrackerLog
{
  public static final String AGNES_TAG = "AgnesTracker_";
  public static final String EUI_TAG = "EuiAgnes_";
  private static String agnesVersion = "[T1.0.0]";
  public static String sBaseTag = "AgnesTracker_";
  private static boolean needLog = false;

  private TrackerLog()
  {
  }

  /**
   * Joins every stack frame, each followed by a newline; an empty trace gives an empty string.
   */
  private static String stackTraceToString(Throwable throwable)
  {
    StringBuilder builder = new StringBuilder();
    StackTraceElement[] stackTrace = throwable.getStackTrace();
    int length = stackTrace.length;
    for (int index = 0; ; index++)
    {
      if (index >= length)
        return builder.toString();
      StackTraceElement element = stackTrace[index];
      builder.append(element.toString());
      builder.append("\n");
    }
  }

  public static void setAgnesVersion(String version)
  {
    // A null version keeps the previous marker.
    if (version != null)
      agnesVersion = "[T" + version + "]";
  }

  public static void setNeedLog(boolean enabled)
  {
    needLog = enabled;
  }

  public static void error(String tag, String msg)
  {
    if (needLog)
      Log.e(agnesVersion + sBaseTag + tag, msg);
  }

  public static void error(String tag, String msg, Throwable throwable)
  {
    if (needLog)
      Log.e(agnesVersion + sBaseTag + tag, msg, throwable);
  }

  public static void log(String tag, String msg)
  {
    if (needLog)
      Log.d(agnesVersion + sBaseTag + tag, msg);
  }

  public static void sdkLog(String tag, String msg)
  {
    Log.i(agnesVersion + sBaseTag + tag, msg);
  }
}
