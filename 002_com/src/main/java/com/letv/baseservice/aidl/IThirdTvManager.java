package com.letv.baseservice.aidl;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface for reading television state and settings from another process, plus one
 * command: setStandby.
 */
public abstract interface IThirdTvManager extends IInterface
{
  /**
   * Integer results are passed on unchanged. What the values mean is set by the service.
   */
  public abstract int getAspectRatio()
    throws RemoteException;

  public abstract int getBrightness()
    throws RemoteException;

  public abstract int getChannel()
    throws RemoteException;

  public abstract String getChipId()
    throws RemoteException;

  public abstract String getCountry()
    throws RemoteException;

  public abstract String getDeviceId()
    throws RemoteException;

  public abstract String getDeviceName()
    throws RemoteException;

  /**
   * The key is passed to the service as is. Null and unknown keys are handled by the
   * implementation.
   */
  public abstract String getEnvValue(String paramString)
    throws RemoteException;

  public abstract String getFirmwareVersion()
    throws RemoteException;

  public abstract String getHardwareVersion()
    throws RemoteException;

  public abstract String getIpAddress()
    throws RemoteException;

  public abstract int getInputSource()
    throws RemoteException;

  public abstract String getLanguage()
    throws RemoteException;

  public abstract String getMacAddress()
    throws RemoteException;

  public abstract String getModel()
    throws RemoteException;

  public abstract String getOperatorName()
    throws RemoteException;

  public abstract int getPictureMode()
    throws RemoteException;

  public abstract String getProperty(String paramString)
    throws RemoteException;

  public abstract String getRegion()
    throws RemoteException;

  public abstract String getSerial()
    throws RemoteException;

  public abstract String getSetting(String paramString)
    throws RemoteException;

  /**
   * The second argument is the fallback value returned when the setting is missing, as the name
   * suggests; the service decides this.
   */
  public abstract String getSettingOrDefault(String paramString1, String paramString2)
    throws RemoteException;

  public abstract int getSoundMode()
    throws RemoteException;

  public abstract String getStatus()
    throws RemoteException;

  public abstract String getTimeZone()
    throws RemoteException;

  public abstract String getUserId()
    throws RemoteException;

  public abstract int getVolume()
    throws RemoteException;

  /**
   * Boolean results travel as an int: 1 for true and 0 for false.
   */
  public abstract boolean isMuted()
    throws RemoteException;

  public abstract boolean isNetworkAvailable()
    throws RemoteException;

  public abstract boolean isPlaying()
    throws RemoteException;

  public abstract boolean isPowerOn()
    throws RemoteException;

  public abstract boolean isScreenOn()
    throws RemoteException;

  /**
   * The only method here that changes state. It sends the flag as a nonzero or zero int.
   */
  public abstract void setStandby(boolean paramBoolean)
    throws RemoteException;
}
