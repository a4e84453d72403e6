package com.letv.baseservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service-side base: dispatches transaction codes 1 to 33 to the getters and to setStandby.
 */
public abstract class ThirdTvManagerStub extends Binder
  implements IThirdTvManager
{
  public static IThirdTvManager getDefaultImpl()
  {
    return ThirdTvManagerProxy.sDefaultImpl;
  }

  /**
   * A binder from the same process is returned directly. Otherwise calls go through a proxy, and a
   * null binder gives null.
   */
  public static IThirdTvManager asInterface(IBinder paramIBinder)
  {
    if (paramIBinder == null)
      return null;
    IInterface localIInterface = paramIBinder.queryLocalInterface("com.letv.baseservice.aidl.IThirdTvManager");
    if ((localIInterface != null) && ((localIInterface instanceof IThirdTvManager)))
      return (IThirdTvManager)localIInterface;
    return new ThirdTvManagerProxy(paramIBinder);
  }

  /**
   * The transaction codes here are the wire contract with callers. Renumbering a case breaks every
   * existing client.
   */
  @Override
  public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
    throws RemoteException
  {
    Object localObject;
    boolean bool;
    switch (paramInt1)
    {
    default:
      return super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
    // IBinder.INTERFACE_TRANSACTION: replies with the descriptor so callers can check the
    // interface.
    case 1598968902:
      paramParcel2.writeString("com.letv.baseservice.aidl.IThirdTvManager");
      return true;
    case 1:
      paramParcel1.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      localObject = getModel();
      // writeNoException must come before the result, because the caller reads the exception
      // header first.
      paramParcel2.writeNoException();
      paramParcel2.writeString((String)localObject);
      return true;
    case 2:
      paramParcel1.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      // paramInt2 (the flags argument) is reused to hold the result, which is safe because flags
      // are not read after the switch.
      paramInt2 = getVolume();
      paramParcel2.writeNoException();
      paramParcel2.writeInt(paramInt2);
      return true;
    case 3:
      paramParcel1.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      localObject = getSerial();
      paramParcel2.writeNoException();
      paramParcel2.writeString((String)localObject);
      return true;
    case 4:
      paramParcel1.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      paramInt2 = getChannel();
      paramParcel2.writeNoException();
      paramParcel2.writeInt(paramInt2);
      return true;
    case 5:
      paramParcel1.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      paramInt2 = getBrightness();
      paramParcel2.writeNoException();
      paramParcel2.writeInt(paramInt2);
      return true;
    case 6:
      paramParcel1.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      paramInt2 = getInputSource();
      paramParcel2.writeNoException();
      paramParcel2.writeInt(paramInt2);
      return true;
    case 7:
      paramParcel1.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      paramInt2 = getPictureMode();
      paramParcel2.writeNoException();
      paramParcel2.writeInt(paramInt2);
      return true;
    case 8:
      paramParcel1.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      paramInt2 = getSoundMode();
      paramParcel2.writeNoException();
      paramParcel2.writeInt(paramInt2);
      return true;
    case 9:
      paramParcel1.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      paramInt2 = getAspectRatio();
      paramParcel2.writeNoException();
      paramParcel2.writeInt(paramInt2);
      return true;
    case 10:
      paramParcel1.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      localObject = getFirmwareVersion();
      paramParcel2.writeNoException();
      paramParcel2.writeString((String)localObject);
      return true;
    case 11:
      paramParcel1.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      localObject = getHardwareVersion();
      paramParcel2.writeNoException();
      paramParcel2.writeString((String)localObject);
      return true;
    case 12:
      paramParcel1.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      localObject = getDeviceName();
      paramParcel2.writeNoException();
      paramParcel2.writeString((String)localObject);
      return true;
    case 13:
      paramParcel1.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      localObject = getMacAddress();
      paramParcel2.writeNoException();
      paramParcel2.writeString((String)localObject);
      return true;
    case 14:
      paramParcel1.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      localObject = getIpAddress();
      paramParcel2.writeNoException();
      paramParcel2.writeString((String)localObject);
      return true;
    case 15:
      paramParcel1.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      localObject = getDeviceId();
      paramParcel2.writeNoException();
      paramParcel2.writeString((String)localObject);
      return true;
    case 16:
      paramParcel1.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      localObject = getChipId();
      paramParcel2.writeNoException();
      paramParcel2.writeString((String)localObject);
      return true;
    case 17:
      paramParcel1.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      localObject = getRegion();
      paramParcel2.writeNoException();
      paramParcel2.writeString((String)localObject);
      return true;
    case 18:
      paramParcel1.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      localObject = getLanguage();
      paramParcel2.writeNoException();
      paramParcel2.writeString((String)localObject);
      return true;
    case 19:
      paramParcel1.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      // The setting key is the only argument read from the request.
      localObject = getSetting(paramParcel1.readString());
      paramParcel2.writeNoException();
      paramParcel2.writeString((String)localObject);
      return true;
    case 20:
      paramParcel1.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      localObject = getTimeZone();
      paramParcel2.writeNoException();
      paramParcel2.writeString((String)localObject);
      return true;
    case 21:
      paramParcel1.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      localObject = getCountry();
      paramParcel2.writeNoException();
      paramParcel2.writeString((String)localObject);
      return true;
    case 22:
      paramParcel1.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      localObject = getOperatorName();
      paramParcel2.writeNoException();
      paramParcel2.writeString((String)localObject);
      return true;
    case 23:
      paramParcel1.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      localObject = getUserId();
      paramParcel2.writeNoException();
      paramParcel2.writeString((String)localObject);
      return true;
    case 24:
      paramParcel1.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      localObject = getProperty(paramParcel1.readString());
      paramParcel2.writeNoException();
      paramParcel2.writeString((String)localObject);
      return true;
    case 25:
      paramParcel1.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      bool = isNetworkAvailable();
      paramParcel2.writeNoException();
      // Converts the boolean to 1 or 0 for the caller to read back with readInt.
      paramInt2 = 0;
      if (bool)
        paramInt2 = 1;
      paramParcel2.writeInt(paramInt2);
      return true;
    case 26:
      paramParcel1.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      boolean bool2 = isPowerOn();
      paramParcel2.writeNoException();
      paramInt2 = 0;
      if (bool2)
        paramInt2 = 1;
      paramParcel2.writeInt(paramInt2);
      return true;
    case 27:
      paramParcel1.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      bool = isScreenOn();
      paramParcel2.writeNoException();
      paramInt2 = 0;
      if (bool)
        paramInt2 = 1;
      paramParcel2.writeInt(paramInt2);
      return true;
    case 28:
      paramParcel1.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      localObject = getStatus();
      paramParcel2.writeNoException();
      paramParcel2.writeString((String)localObject);
      return true;
    case 29:
      paramParcel1.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      bool = isPlaying();
      paramParcel2.writeNoException();
      paramInt2 = 0;
      if (bool)
        paramInt2 = 1;
      paramParcel2.writeInt(paramInt2);
      return true;
    case 30:
      paramParcel1.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      localObject = getEnvValue(paramParcel1.readString());
      paramParcel2.writeNoException();
      paramParcel2.writeString((String)localObject);
      return true;
    case 31:
      paramParcel1.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      // The two strings are read in the order the caller wrote them: key first, then default.
      localObject = getSettingOrDefault(paramParcel1.readString(), paramParcel1.readString());
      paramParcel2.writeNoException();
      paramParcel2.writeString((String)localObject);
      return true;
    case 32:
      paramParcel1.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      bool = isMuted();
      paramParcel2.writeNoException();
      paramInt2 = 0;
      if (bool)
        paramInt2 = 1;
      paramParcel2.writeInt(paramInt2);
      return true;
    // Code 33 falls out of the switch into the setStandby handling below.
    case 33:
    }
    paramParcel1.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
    // Any nonzero int counts as true, and 0 counts as false.
    if (paramParcel1.readInt() != 0)
      bool = true;
    else
      bool = false;
    setStandby(bool);
    // No value is returned, only the exception header.
    paramParcel2.writeNoException();
    return true;
  }
}
