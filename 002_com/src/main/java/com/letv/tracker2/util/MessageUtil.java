/*
 * Keeps the tracker's storage locations in static fields and prepares them on disk. setCachePath
 * derives the unsent and itv subdirectories from a cache root and creates any that are missing.
 * The two-argument form then moves the old root's unsent and itv folders to the new root through
 * changeFolder and changeFolder0. getSaveFileName picks the first free numbered file name, and the
 * message path is a separate value read and written under the class lock.
 */
package com.letv.tracker2.util;

import java.io.File;

public class MessageUtil
{
  protected static final String READ_INT_FAILED = "Failed to read a int value from file, reach the end of the file.";
  private static final String TAG = "MsgUtl";
  private static String sCachePath;
  private static String sItvPath;
  private static String sMsgPath = null;
  private static String sUnsentPath;

  MessageUtil()
  {
  }

  /**
   * Moves only the unsent and itv subfolders; anything else under the old root stays where it is.
   */
  private static void changeFolder(String oldPath, String newPath)
  {
    changeFolder0(oldPath + "/unsent", newPath + "/unsent");
    changeFolder0(oldPath + "/itv", newPath + "/itv");
  }

  /**
   * Does nothing when the source is absent. Otherwise the target directory is created if missing,
   * the source is renamed onto it, and the outcome is logged; any exception is printed rather than
   * thrown.
   */
  private static void changeFolder0(String fromPath, String toPath)
  {
    try
    {
      File fromFile = new File(fromPath);
      if (fromFile.exists())
      {
        File toFile = new File(toPath);
        if (!toFile.exists())
          toFile.mkdirs();
        if (fromFile.renameTo(toFile))
          TrackerLog.log("MsgUtl", "Change folder " + fromPath + " to " + toPath + " success!");
        else
          TrackerLog.error("MsgUtl", "Change folder " + fromPath + " to " + toPath + " failed!");
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public static String getCachePath()
  {
    return sCachePath;
  }

  public static String getItvPath()
  {
    return sItvPath;
  }

  public static synchronized String getMsgPath()
  {
    return sMsgPath;
  }

  public static String getSaveFileName(String baseName, int index)
  {
    // Counts the suffix up until no file with that name exists yet.
    String fileName = baseName + "_" + Integer.toString(index);
    // Example: base "msg" and index 0, with msg_0 and msg_1 present, yields msg_2.
    while (true)
    {
      try
      {
        if (!new File(fileName).exists())
          break;
        index++;
      }
      catch (Exception e)
      {
        TrackerLog.error("MsgUtl", "failed to get filename");
      }
      fileName = baseName + "_" + Integer.toString(index);
    }
    TrackerLog.log("MsgUtl", "getSaveFileName file = " + fileName);
    return fileName;
  }

  public static String getUnsentPath()
  {
    return sUnsentPath;
  }

  /**
   * Before the first call, the cache, unsent and itv getters return null. Example: "/data/c" gives
   * "/data/c/unsent" and "/data/c/itv"; each is created only if it does not exist yet, and a
   * failed mkdirs is only logged.
   */
  public static void setCachePath(String cachePath)
  {
    sCachePath = cachePath;
    sUnsentPath = cachePath + "/unsent";
    File unsentDir = new File(sUnsentPath);
    if (!unsentDir.exists())
      if (unsentDir.mkdirs())
        TrackerLog.log("MsgUtl", "path:" + sUnsentPath + " create success");
    else
      TrackerLog.log("MsgUtl", "path:" + sUnsentPath + " create fail");
    sItvPath = cachePath + "/itv";
    File itvDir = new File(sItvPath);
    if (!itvDir.exists())
      if (itvDir.mkdirs())
        TrackerLog.log("MsgUtl", "path:" + sItvPath + " create success");
    else
      TrackerLog.log("MsgUtl", "path:" + sItvPath + " create fail");
  }

  /**
   * The new directories are set up before the old folders are moved, so the getters already point
   * to the new root while changeFolder runs.
   */
  public static void setCachePath(String oldCachePath, String cachePath)
  {
    sCachePath = cachePath;
    sUnsentPath = cachePath + "/unsent";
    File unsentDir = new File(sUnsentPath);
    if (!unsentDir.exists())
      if (unsentDir.mkdirs())
        TrackerLog.log("MsgUtl", "path:" + sUnsentPath + " create success");
    else
      TrackerLog.log("MsgUtl", "path:" + sUnsentPath + " create fail");
    sItvPath = cachePath + "/itv";
    File itvDir = new File(sItvPath);
    if (!itvDir.exists())
      if (itvDir.mkdirs())
        TrackerLog.log("MsgUtl", "path:" + sItvPath + " create success");
    else
      TrackerLog.log("MsgUtl", "path:" + sItvPath + " create fail");
    changeFolder(oldCachePath, cachePath);
  }

  public static synchronized void setMsgPath(String msgPath)
  {
    sMsgPath = msgPath;
  }
}
