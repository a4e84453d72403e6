package com.letv.baseservice.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side proxy of IThirdTvManager: each call goes over the remote binder under the
 * transaction code that ThirdTvManagerStub.onTransact gives it.
 */
final class ThirdTvManagerProxy
  implements IThirdTvManager
{
  /**
   * Read through ThirdTvManagerStub.getDefaultImpl.
   */
  public static IThirdTvManager sDefaultImpl;
  private IBinder remote;

  ThirdTvManagerProxy(IBinder binder)
  {
    remote = binder;
  }

  public final IBinder asBinder()
  {
    return this.remote;
  }

  // Writes the token, the int argument (when not null) and the strings; returns the reply after
  // its exception header, to be recycled by the caller.
  private Parcel call(int code, Integer intArg, String... args)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.letv.baseservice.aidl.IThirdTvManager");
      if (intArg != null)
        data.writeInt(intArg);
      for (String arg : args)
        data.writeString(arg);
      this.remote.transact(code, data, reply, 0);
      reply.readException();
      return reply;
    }
    catch (RemoteException | RuntimeException e)
    {
      reply.recycle();
      throw e;
    }
    finally
    {
      data.recycle();
    }
  }

  private String string(int code, String... args)
    throws RemoteException
  {
    Parcel reply = call(code, null, args);
    try
    {
      return reply.readString();
    }
    finally
    {
      reply.recycle();
    }
  }

  private int integer(int code)
    throws RemoteException
  {
    Parcel reply = call(code, null);
    try
    {
      return reply.readInt();
    }
    finally
    {
      reply.recycle();
    }
  }

  public final String getModel() throws RemoteException { return string(1); }
  public final int getVolume() throws RemoteException { return integer(2); }
  public final String getSerial() throws RemoteException { return string(3); }
  public final int getChannel() throws RemoteException { return integer(4); }
  public final int getBrightness() throws RemoteException { return integer(5); }
  public final int getInputSource() throws RemoteException { return integer(6); }
  public final int getPictureMode() throws RemoteException { return integer(7); }
  public final int getSoundMode() throws RemoteException { return integer(8); }
  public final int getAspectRatio() throws RemoteException { return integer(9); }
  public final String getFirmwareVersion() throws RemoteException { return string(10); }
  public final String getHardwareVersion() throws RemoteException { return string(11); }
  public final String getDeviceName() throws RemoteException { return string(12); }
  public final String getMacAddress() throws RemoteException { return string(13); }
  public final String getIpAddress() throws RemoteException { return string(14); }
  public final String getDeviceId() throws RemoteException { return string(15); }
  public final String getChipId() throws RemoteException { return string(16); }
  public final String getRegion() throws RemoteException { return string(17); }
  public final String getLanguage() throws RemoteException { return string(18); }
  public final String getSetting(String key) throws RemoteException { return string(19, key); }
  public final String getTimeZone() throws RemoteException { return string(20); }
  public final String getCountry() throws RemoteException { return string(21); }
  public final String getOperatorName() throws RemoteException { return string(22); }
  public final String getUserId() throws RemoteException { return string(23); }
  public final String getProperty(String key) throws RemoteException { return string(24, key); }
  public final boolean isNetworkAvailable() throws RemoteException { return integer(25) != 0; }
  public final boolean isPowerOn() throws RemoteException { return integer(26) != 0; }
  public final boolean isScreenOn() throws RemoteException { return integer(27) != 0; }
  public final String getStatus() throws RemoteException { return string(28); }
  public final boolean isPlaying() throws RemoteException { return integer(29) != 0; }
  public final String getEnvValue(String key) throws RemoteException { return string(30, key); }

  public final String getSettingOrDefault(String key, String defaultValue)
    throws RemoteException
  {
    return string(31, key, defaultValue);
  }

  public final boolean isMuted() throws RemoteException { return integer(32) != 0; }

  public final void setStandby(boolean standby)
    throws RemoteException
  {
    call(33, standby ? 1 : 0).recycle();
  }
}
