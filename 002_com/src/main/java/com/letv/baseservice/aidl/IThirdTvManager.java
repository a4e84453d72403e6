/*
 * Declares the calls a TV service offers over Binder: getters that return strings, ints and
 * booleans, four keyed string lookups, and one setter, setStandby. Each of the 33 abstract calls
 * has its own transaction code in ThirdTvManagerStub, which reads the arguments and writes the
 * result. The default calls carry no code and fail with a RemoteException unless an implementation
 * overrides them. The nested Stub ties an in-process implementation to its descriptor so that a
 * caller holding its binder gets the object back.
 */
package com.letv.baseservice.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface IThirdTvManager extends IInterface
{
  /**
   * ThirdTvManagerStub serves this as code 9 and writes the int back unchanged after the
   * no-exception marker; the other int getters follow the same pattern.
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
   * Code 30 in ThirdTvManagerStub reads one string key and passes it here; the string result goes
   * back as is, null included.
   */
  public abstract String getEnvValue(String key)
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

  /**
   * Code 1 in ThirdTvManagerStub.
   */
  public abstract String getModel()
    throws RemoteException;

  public abstract String getOperatorName()
    throws RemoteException;

  public abstract int getPictureMode()
    throws RemoteException;

  /**
   * Code 24 in ThirdTvManagerStub reads one string key and passes it here.
   */
  public abstract String getProperty(String key)
    throws RemoteException;

  public abstract String getRegion()
    throws RemoteException;

  public abstract String getSerial()
    throws RemoteException;

  /**
   * Code 19 in ThirdTvManagerStub reads one string key and passes it here.
   */
  public abstract String getSetting(String key)
    throws RemoteException;

  /**
   * Code 31 reads the key and then the default, in that order, so a caller must write the two
   * strings in the same order or they swap.
   */
  public abstract String getSettingOrDefault(String key, String defaultValue)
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
   * Code 32 in ThirdTvManagerStub. Like every boolean getter here, the result crosses the binder
   * as an int, 1 for true and 0 for false.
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
   * Code 33 in ThirdTvManagerStub. The flag travels as an int, and the reply carries only the
   * exception marker.
   */
  public abstract void setStandby(boolean standby)
    throws RemoteException;

  /*
   * The host's eui.tv.third callers (001) speak a later version of this service. Its calls are not
   * in this binder's transaction table (the codes above), so a service of this version refuses them.
   */
  public default int getDeviceType()
    throws RemoteException
  {
    // The exception is raised locally and its message names the call, so nothing is sent over a
    // binder for any of the default calls below.
    throw new RemoteException("getDeviceType not served by this service version");
  }

  public default String getDeviceKey()
    throws RemoteException
  {
    throw new RemoteException("getDeviceKey not served by this service version");
  }

  public default int getPlatform()
    throws RemoteException
  {
    throw new RemoteException("getPlatform not served by this service version");
  }

  public default int getCarrier()
    throws RemoteException
  {
    throw new RemoteException("getCarrier not served by this service version");
  }

  public default int getCarrierState()
    throws RemoteException
  {
    throw new RemoteException("getCarrierState not served by this service version");
  }

  public default int getZone()
    throws RemoteException
  {
    throw new RemoteException("getZone not served by this service version");
  }

  public default int getVoice()
    throws RemoteException
  {
    throw new RemoteException("getVoice not served by this service version");
  }

  public default int getMotionCamera()
    throws RemoteException
  {
    throw new RemoteException("getMotionCamera not served by this service version");
  }

  public default String getDeviceChannel()
    throws RemoteException
  {
    throw new RemoteException("getDeviceChannel not served by this service version");
  }

  public default String getUiVersion()
    throws RemoteException
  {
    throw new RemoteException("getUiVersion not served by this service version");
  }

  public default String getUiType()
    throws RemoteException
  {
    throw new RemoteException("getUiType not served by this service version");
  }

  public default String getSaleArea()
    throws RemoteException
  {
    throw new RemoteException("getSaleArea not served by this service version");
  }

  public default String getHwVersion()
    throws RemoteException
  {
    throw new RemoteException("getHwVersion not served by this service version");
  }

  public default String getReleaseVersion()
    throws RemoteException
  {
    throw new RemoteException("getReleaseVersion not served by this service version");
  }

  public default String getSwVersion()
    throws RemoteException
  {
    throw new RemoteException("getSwVersion not served by this service version");
  }

  public default String getEthMac()
    throws RemoteException
  {
    throw new RemoteException("getEthMac not served by this service version");
  }

  public default String getUA(String packageName)
    throws RemoteException
  {
    throw new RemoteException("getUA not served by this service version");
  }

  public default String getSn()
    throws RemoteException
  {
    throw new RemoteException("getSn not served by this service version");
  }

  public default String getGeneralParam()
    throws RemoteException
  {
    throw new RemoteException("getGeneralParam not served by this service version");
  }

  public default String getDomain(String key)
    throws RemoteException
  {
    throw new RemoteException("getDomain not served by this service version");
  }

  public default boolean isDtmb()
    throws RemoteException
  {
    throw new RemoteException("isDtmb not served by this service version");
  }

  public default boolean isSupportFarSpeak()
    throws RemoteException
  {
    throw new RemoteException("isSupportFarSpeak not served by this service version");
  }

  public default boolean isSupportMotionSensor()
    throws RemoteException
  {
    throw new RemoteException("isSupportMotionSensor not served by this service version");
  }

  public default String getProductModality()
    throws RemoteException
  {
    throw new RemoteException("getProductModality not served by this service version");
  }

  public default boolean isSupportDualDecode()
    throws RemoteException
  {
    throw new RemoteException("isSupportDualDecode not served by this service version");
  }

  public default String getAntitheftKey(String key)
    throws RemoteException
  {
    throw new RemoteException("getAntitheftKey not served by this service version");
  }

  public default String getPermissionsDevice(String key, String extra)
    throws RemoteException
  {
    throw new RemoteException("getPermissionsDevice not served by this service version");
  }

  public default void shutdownBusinessDevice(boolean force)
    throws RemoteException
  {
    throw new RemoteException("shutdownBusinessDevice not served by this service version");
  }

  /**
   * The name the host's callers look the service up by. The device's service is not part of this
   * program, so only a service that runs in this process is found; any other binder gives null.
   */
  public static abstract class Stub extends android.os.Binder implements IThirdTvManager
  {
    /**
     * Same text that ThirdTvManagerStub checks with enforceInterface and returns for the interface
     * query, so both stubs answer to one name.
     */
    private static final String DESCRIPTOR = "com.letv.baseservice.aidl.IThirdTvManager";

    public Stub()
    {
      // Registering this object under DESCRIPTOR is what lets queryLocalInterface in asInterface
      // find it later.
      attachInterface(this, DESCRIPTOR);
    }

    /**
     * Unlike ThirdTvManagerStub.asInterface, this method never builds a proxy, so it only ever
     * yields an in-process object or null.
     */
    public static IThirdTvManager asInterface(android.os.IBinder binder)
    {
      if (binder == null)
        return null;
      IInterface ii = binder.queryLocalInterface(DESCRIPTOR);
      // The instanceof test also gives null if some other in-process object was registered under
      // this descriptor but does not implement IThirdTvManager.
      return (ii instanceof IThirdTvManager) ? (IThirdTvManager) ii : null;
    }

    public android.os.IBinder asBinder()
    {
      // The stub is its own binder, so the interface and the binder a caller holds are one object.
      return this;
    }
  }
}
