/*
 * Service side of the TV interface. A subclass implements IThirdTvManager, and onTransact maps
 * each transaction code from 1 to 33 to one of its calls: it checks the caller's interface token,
 * reads any string or boolean argument, then writes the no-exception marker followed by the
 * result. Strings and ints are written as they are, booleans as an int 1 or 0, and setStandby
 * sends back only the marker. asInterface returns an implementation directly when it lives in the
 * caller's process and wraps any other binder in ThirdTvManagerProxy.
 */
package com.letv.baseservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ThirdTvManagerStub extends Binder
  implements IThirdTvManager
{
  /**
   * Returns the static fallback kept on ThirdTvManagerProxy; nothing in this class assigns it.
   */
  public static IThirdTvManager getDefaultImpl()
  {
    return ThirdTvManagerProxy.sDefaultImpl;
  }

  /**
   * For a binder whose local interface is an IThirdTvManager, the object itself is returned, so
   * in-process calls skip parceling entirely.
   */
  public static IThirdTvManager asInterface(IBinder binder)
  {
    if (binder == null)
      return null;
    IInterface localInterface = binder.queryLocalInterface("com.letv.baseservice.aidl.IThirdTvManager");
    if ((localInterface != null) && ((localInterface instanceof IThirdTvManager)))
      return (IThirdTvManager)localInterface;
    // Each call builds a new proxy object around the binder.
    return new ThirdTvManagerProxy(binder);
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    // Shared across cases to hold a String result; because it is typed Object, each case casts it
    // back before writing.
    Object stringResult;
    // Holds boolean results and, in code 33, the decoded standby flag.
    boolean booleanResult;
    switch (code)
    {
    // Codes this switch does not list go to Binder.onTransact, which handles the framework's own
    // codes and reports any other code as not handled.
    default:
      return super.onTransact(code, data, reply, flags);
    // Replies with the descriptor so callers can check the interface.
    case IBinder.INTERFACE_TRANSACTION:
      // The interface query is the only handled case that reads no token.
      reply.writeString("com.letv.baseservice.aidl.IThirdTvManager");
      return true;
    case 1:
      data.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      stringResult = getModel();
      // The marker comes before the result, so the reading side must consume the exception status
      // before it reads the string.
      reply.writeNoException();
      reply.writeString((String)stringResult);
      return true;
    case 2:
      data.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      // The flags argument is reused to hold the result, which is safe because flags are not
      // read after the switch.
      flags = getVolume();
      reply.writeNoException();
      reply.writeInt(flags);
      return true;
    case 3:
      data.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      stringResult = getSerial();
      reply.writeNoException();
      reply.writeString((String)stringResult);
      return true;
    case 4:
      data.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      flags = getChannel();
      reply.writeNoException();
      reply.writeInt(flags);
      return true;
    case 5:
      data.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      flags = getBrightness();
      reply.writeNoException();
      reply.writeInt(flags);
      return true;
    case 6:
      data.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      flags = getInputSource();
      reply.writeNoException();
      reply.writeInt(flags);
      return true;
    case 7:
      data.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      flags = getPictureMode();
      reply.writeNoException();
      reply.writeInt(flags);
      return true;
    case 8:
      data.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      flags = getSoundMode();
      reply.writeNoException();
      reply.writeInt(flags);
      return true;
    case 9:
      data.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      flags = getAspectRatio();
      reply.writeNoException();
      reply.writeInt(flags);
      return true;
    case 10:
      data.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      stringResult = getFirmwareVersion();
      reply.writeNoException();
      reply.writeString((String)stringResult);
      return true;
    case 11:
      data.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      stringResult = getHardwareVersion();
      reply.writeNoException();
      reply.writeString((String)stringResult);
      return true;
    case 12:
      data.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      stringResult = getDeviceName();
      reply.writeNoException();
      reply.writeString((String)stringResult);
      return true;
    case 13:
      data.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      stringResult = getMacAddress();
      reply.writeNoException();
      reply.writeString((String)stringResult);
      return true;
    case 14:
      data.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      stringResult = getIpAddress();
      reply.writeNoException();
      reply.writeString((String)stringResult);
      return true;
    case 15:
      data.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      stringResult = getDeviceId();
      reply.writeNoException();
      reply.writeString((String)stringResult);
      return true;
    case 16:
      data.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      stringResult = getChipId();
      reply.writeNoException();
      reply.writeString((String)stringResult);
      return true;
    case 17:
      data.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      stringResult = getRegion();
      reply.writeNoException();
      reply.writeString((String)stringResult);
      return true;
    case 18:
      data.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      stringResult = getLanguage();
      reply.writeNoException();
      reply.writeString((String)stringResult);
      return true;
    case 19:
      data.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      // Code 19 reads one string key before calling getSetting; a null written by the caller
      // arrives here as null.
      stringResult = getSetting(data.readString());
      reply.writeNoException();
      reply.writeString((String)stringResult);
      return true;
    case 20:
      data.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      stringResult = getTimeZone();
      reply.writeNoException();
      reply.writeString((String)stringResult);
      return true;
    case 21:
      data.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      stringResult = getCountry();
      reply.writeNoException();
      reply.writeString((String)stringResult);
      return true;
    case 22:
      data.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      stringResult = getOperatorName();
      reply.writeNoException();
      reply.writeString((String)stringResult);
      return true;
    case 23:
      data.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      stringResult = getUserId();
      reply.writeNoException();
      reply.writeString((String)stringResult);
      return true;
    case 24:
      data.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      // Code 24 reads the key for getProperty in the same way.
      stringResult = getProperty(data.readString());
      reply.writeNoException();
      reply.writeString((String)stringResult);
      return true;
    case 25:
      data.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      booleanResult = isNetworkAvailable();
      reply.writeNoException();
      // Booleans go back as an int; for example, isNetworkAvailable returning true writes 1, and
      // returning false writes 0.
      flags = 0;
      if (booleanResult)
        flags = 1;
      reply.writeInt(flags);
      return true;
    case 26:
      data.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      // This case keeps its result in its own local instead of booleanResult, but the encoding is
      // the same.
      boolean powerOn = isPowerOn();
      reply.writeNoException();
      flags = 0;
      if (powerOn)
        flags = 1;
      reply.writeInt(flags);
      return true;
    case 27:
      data.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      booleanResult = isScreenOn();
      reply.writeNoException();
      flags = 0;
      if (booleanResult)
        flags = 1;
      reply.writeInt(flags);
      return true;
    case 28:
      data.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      stringResult = getStatus();
      reply.writeNoException();
      reply.writeString((String)stringResult);
      return true;
    case 29:
      data.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      booleanResult = isPlaying();
      reply.writeNoException();
      flags = 0;
      if (booleanResult)
        flags = 1;
      reply.writeInt(flags);
      return true;
    case 30:
      data.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      // Code 30 reads one key for getEnvValue.
      stringResult = getEnvValue(data.readString());
      reply.writeNoException();
      reply.writeString((String)stringResult);
      return true;
    case 31:
      data.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      // Java evaluates the arguments left to right, so the first string read is the key and the
      // second is the default, matching the order in which they were written.
      stringResult = getSettingOrDefault(data.readString(), data.readString());
      reply.writeNoException();
      reply.writeString((String)stringResult);
      return true;
    case 32:
      data.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
      booleanResult = isMuted();
      reply.writeNoException();
      flags = 0;
      if (booleanResult)
        flags = 1;
      reply.writeInt(flags);
      return true;
    // Code 33 has no statements inside the switch and leaves it to reach setStandby below; every
    // other case returns before this point.
    case 33:
    }
    data.enforceInterface("com.letv.baseservice.aidl.IThirdTvManager");
    // The flag arrives as an int: any nonzero value, for example 1 or -1, means true, and 0 means
    // false.
    if (data.readInt() != 0)
      booleanResult = true;
    else
      booleanResult = false;
    setStandby(booleanResult);
    // setStandby has no result, so the reply holds only the no-exception marker.
    reply.writeNoException();
    return true;
  }
}
