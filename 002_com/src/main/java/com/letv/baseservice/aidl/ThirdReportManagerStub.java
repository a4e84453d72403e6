package com.letv.baseservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service-side base: unpacks incoming transactions and dispatches them to the report methods.
 */
public abstract class ThirdReportManagerStub extends Binder
  implements IThirdReportManager
{
  public static IThirdReportManager getDefaultImpl()
  {
    return ThirdReportManagerProxy.defaultImpl;
  }

  /**
   * A binder from the same process is returned directly. Otherwise calls go through a proxy, and a
   * null binder gives null.
   */
  public static IThirdReportManager asInterface(IBinder paramIBinder)
  {
    if (paramIBinder == null)
      return null;
    IInterface localIInterface = paramIBinder.queryLocalInterface("com.letv.baseservice.aidl.IThirdReportManager");
    if ((localIInterface != null) && ((localIInterface instanceof IThirdReportManager)))
      return (IThirdReportManager)localIInterface;
    return new ThirdReportManagerProxy(paramIBinder);
  }

  /**
   * Each case must read arguments in exactly the order the proxy writes them, or the values shift
   * between parameters.
   */
  @Override
  public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
    throws RemoteException
  {
    switch (paramInt1)
    {
    default:
      return super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
    // IBinder.INTERFACE_TRANSACTION: replies with the descriptor so callers can check the
    // interface.
    case 1598968902:
      paramParcel2.writeString("com.letv.baseservice.aidl.IThirdReportManager");
      return true;
    case 1:
      // Rejects parcels whose interface token does not name this interface.
      paramParcel1.enforceInterface("com.letv.baseservice.aidl.IThirdReportManager");
      // Maps are read with this class's loader, so any value types must be loadable by it.
      reportEventWithParams(paramParcel1.readString(), paramParcel1.readString(), paramParcel1.readHashMap(getClass().getClassLoader()));
      paramParcel2.writeNoException();
      return true;
    case 2:
      paramParcel1.enforceInterface("com.letv.baseservice.aidl.IThirdReportManager");
      reportEvent(paramParcel1.readString(), paramParcel1.readString());
      paramParcel2.writeNoException();
      return true;
    case 3:
      paramParcel1.enforceInterface("com.letv.baseservice.aidl.IThirdReportManager");
      reportErrorWithParams(paramParcel1.readString(), paramParcel1.readString(), paramParcel1.readHashMap(getClass().getClassLoader()));
      paramParcel2.writeNoException();
      return true;
    case 4:
      paramParcel1.enforceInterface("com.letv.baseservice.aidl.IThirdReportManager");
      reportPageWithParams(paramParcel1.readString(), paramParcel1.readString(), paramParcel1.readHashMap(getClass().getClassLoader()));
      paramParcel2.writeNoException();
      return true;
    case 5:
      paramParcel1.enforceInterface("com.letv.baseservice.aidl.IThirdReportManager");
      reportError(paramParcel1.readString(), paramParcel1.readString());
      paramParcel2.writeNoException();
      return true;
    case 6:
      paramParcel1.enforceInterface("com.letv.baseservice.aidl.IThirdReportManager");
      reportEventDetail(paramParcel1.readString(), paramParcel1.readString(), paramParcel1.readString(), paramParcel1.readHashMap(getClass().getClassLoader()));
      paramParcel2.writeNoException();
      return true;
    case 7:
      paramParcel1.enforceInterface("com.letv.baseservice.aidl.IThirdReportManager");
      String str = paramParcel1.readString();
      ClassLoader localClassLoader = getClass().getClassLoader();
      // The three lists are read in the same order the proxy writes them.
      reportBatch(str, paramParcel1.readArrayList(localClassLoader), paramParcel1.readArrayList(localClassLoader), paramParcel1.readArrayList(localClassLoader));
      paramParcel2.writeNoException();
      return true;
    // Code 8 falls out of the switch into the reportPage handling below.
    case 8:
    }
    paramParcel1.enforceInterface("com.letv.baseservice.aidl.IThirdReportManager");
    reportPage(paramParcel1.readString(), paramParcel1.readString());
    paramParcel2.writeNoException();
    return true;
  }
}
