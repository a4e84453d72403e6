/*
 * Service side of the report interface. A subclass supplies the eight report calls, and onTransact
 * turns an incoming transaction code into one of them, reading arguments in the order
 * ThirdReportManagerProxy wrote them and answering with a reply that holds only the no-exception
 * marker. asInterface is the entry point for callers holding a binder: it returns the in-process
 * implementation when the binder has one and otherwise wraps the binder in a proxy.
 */
package com.letv.baseservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ThirdReportManagerStub extends Binder
  implements IThirdReportManager
{
  /**
   * Reads the proxy's static fallback, which stays null unless something assigns
   * ThirdReportManagerProxy.defaultImpl.
   */
  public static IThirdReportManager getDefaultImpl()
  {
    return ThirdReportManagerProxy.defaultImpl;
  }

  public static IThirdReportManager asInterface(IBinder binder)
  {
    if (binder == null)
      return null;
    IInterface localInterface = binder.queryLocalInterface("com.letv.baseservice.aidl.IThirdReportManager");
    if ((localInterface != null) && ((localInterface instanceof IThirdReportManager)))
      return (IThirdReportManager)localInterface;
    // Any binder without a matching local object, including one from another process, gets a new
    // proxy on each call.
    return new ThirdReportManagerProxy(binder);
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    switch (code)
    {
    default:
      return super.onTransact(code, data, reply, flags);
    // Replies with the descriptor so callers can check the interface.
    case IBinder.INTERFACE_TRANSACTION:
      reply.writeString("com.letv.baseservice.aidl.IThirdReportManager");
      return true;
    case 1:
      // enforceInterface rejects a parcel whose token names another interface, before any argument
      // is read; every handled code except the interface query starts this way.
      data.enforceInterface("com.letv.baseservice.aidl.IThirdReportManager");
      reportEventWithParams(data.readString(), data.readString(), data.readHashMap(getClass().getClassLoader()));
      reply.writeNoException();
      return true;
    case 2:
      data.enforceInterface("com.letv.baseservice.aidl.IThirdReportManager");
      reportEvent(data.readString(), data.readString());
      reply.writeNoException();
      return true;
    case 3:
      data.enforceInterface("com.letv.baseservice.aidl.IThirdReportManager");
      reportErrorWithParams(data.readString(), data.readString(), data.readHashMap(getClass().getClassLoader()));
      reply.writeNoException();
      return true;
    case 4:
      data.enforceInterface("com.letv.baseservice.aidl.IThirdReportManager");
      reportPageWithParams(data.readString(), data.readString(), data.readHashMap(getClass().getClassLoader()));
      reply.writeNoException();
      return true;
    case 5:
      data.enforceInterface("com.letv.baseservice.aidl.IThirdReportManager");
      reportError(data.readString(), data.readString());
      reply.writeNoException();
      return true;
    case 6:
      data.enforceInterface("com.letv.baseservice.aidl.IThirdReportManager");
      reportEventDetail(data.readString(), data.readString(), data.readString(), data.readHashMap(getClass().getClassLoader()));
      reply.writeNoException();
      return true;
    case 7:
      data.enforceInterface("com.letv.baseservice.aidl.IThirdReportManager");
      String name = data.readString();
      // One class loader serves all three lists, which are read in the order keys, values, extras
      // after the name.
      ClassLoader classLoader = getClass().getClassLoader();
      reportBatch(name, data.readArrayList(classLoader), data.readArrayList(classLoader), data.readArrayList(classLoader));
      reply.writeNoException();
      return true;
    // Code 8 has no body inside the switch, so it falls out to the statements below; every other
    // code returns inside the switch.
    case 8:
    }
    data.enforceInterface("com.letv.baseservice.aidl.IThirdReportManager");
    reportPage(data.readString(), data.readString());
    reply.writeNoException();
    return true;
  }
}
