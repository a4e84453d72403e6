/*
 * Client side of the report service. Each report call writes the interface token and its arguments
 * into a pooled Parcel, then sends it with a fixed transaction code that
 * ThirdReportManagerStub.onTransact decodes in the same order. Calls are synchronous (flag 0) and
 * read the reply, so an exception written by the service resurfaces here through readException.
 * When transact returns false and a fallback is stored in defaultImpl, the call is repeated on
 * that object instead. The six default calls of IThirdReportManager are not overridden here, so on
 * a proxy they throw before any transaction.
 */
package com.letv.baseservice.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

final class ThirdReportManagerProxy
  implements IThirdReportManager
{
  /**
   * Shared fallback, read through ThirdReportManagerStub.getDefaultImpl. It is public and static,
   * so one assignment affects every proxy in the process, and null turns the fallback off.
   */
  public static IThirdReportManager defaultImpl;
  /**
   * Binder of the service; every call is sent through it, and asBinder hands it back.
   */
  private IBinder remote;

  ThirdReportManagerProxy(IBinder binder)
  {
    remote = binder;
  }

  public final IBinder asBinder()
  {
    return this.remote;
  }

  /**
   * Code 7: the name, then the three lists via writeList. The stub reads them back as ArrayLists
   * with its own class loader, so list elements must be values Parcel can write, or writeList
   * throws.
   */
  public final void reportBatch(String name, List keys, List values, List extras)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.letv.baseservice.aidl.IThirdReportManager");
      data.writeString(name);
      data.writeList(keys);
      data.writeList(values);
      data.writeList(extras);
      // A false result means the service did not handle code 7. In that case, if a fallback
      // exists, the call goes to it with the original arguments and the reply is never read.
      if ((this.remote.transact(7, data, reply, 0)) || (ThirdReportManagerStub.getDefaultImpl() == null))
      {
        // Rethrows an exception the service wrote into the reply; on a normal reply it only
        // consumes the no-exception marker.
        reply.readException();
        return;
      }
      ThirdReportManagerStub.getDefaultImpl().reportBatch(name, keys, values, extras);
      return;
    }
    finally
    {
      // Both parcels go back to the pool on every path, including when transact or readException
      // throws, so neither may be touched after this.
      reply.recycle();
      data.recycle();
    }
  }

  /**
   * Code 5: the key, then the value, as two strings read in that order by stub case 5.
   */
  public final void reportError(String key, String value)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.letv.baseservice.aidl.IThirdReportManager");
      data.writeString(key);
      data.writeString(value);
      if ((this.remote.transact(5, data, reply, 0)) || (ThirdReportManagerStub.getDefaultImpl() == null))
      {
        reply.readException();
        return;
      }
      ThirdReportManagerStub.getDefaultImpl().reportError(key, value);
      return;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  /**
   * Code 3: two strings, then the map via writeMap, which the stub reads back as a HashMap.
   */
  public final void reportErrorWithParams(String category, String action, Map params)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.letv.baseservice.aidl.IThirdReportManager");
      data.writeString(category);
      data.writeString(action);
      data.writeMap(params);
      if ((this.remote.transact(3, data, reply, 0)) || (ThirdReportManagerStub.getDefaultImpl() == null))
      {
        reply.readException();
        return;
      }
      ThirdReportManagerStub.getDefaultImpl().reportErrorWithParams(category, action, params);
      return;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  /**
   * Code 2: the category, then the action.
   */
  public final void reportEvent(String category, String action)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.letv.baseservice.aidl.IThirdReportManager");
      data.writeString(category);
      data.writeString(action);
      if ((this.remote.transact(2, data, reply, 0)) || (ThirdReportManagerStub.getDefaultImpl() == null))
      {
        reply.readException();
        return;
      }
      ThirdReportManagerStub.getDefaultImpl().reportEvent(category, action);
      return;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  /**
   * Code 6: category, action and label, then the map; stub case 6 reads the three strings before
   * the map.
   */
  public final void reportEventDetail(String category, String action, String label, Map params)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.letv.baseservice.aidl.IThirdReportManager");
      data.writeString(category);
      data.writeString(action);
      data.writeString(label);
      data.writeMap(params);
      if ((this.remote.transact(6, data, reply, 0)) || (ThirdReportManagerStub.getDefaultImpl() == null))
      {
        reply.readException();
        return;
      }
      ThirdReportManagerStub.getDefaultImpl().reportEventDetail(category, action, label, params);
      return;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  /**
   * Code 1: category and action, then the map.
   */
  public final void reportEventWithParams(String category, String action, Map params)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.letv.baseservice.aidl.IThirdReportManager");
      data.writeString(category);
      data.writeString(action);
      data.writeMap(params);
      if ((this.remote.transact(1, data, reply, 0)) || (ThirdReportManagerStub.getDefaultImpl() == null))
      {
        reply.readException();
        return;
      }
      ThirdReportManagerStub.getDefaultImpl().reportEventWithParams(category, action, params);
      return;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  /**
   * Code 8, the one code the stub handles after its switch rather than inside it.
   */
  public final void reportPage(String key, String value)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.letv.baseservice.aidl.IThirdReportManager");
      data.writeString(key);
      data.writeString(value);
      if ((this.remote.transact(8, data, reply, 0)) || (ThirdReportManagerStub.getDefaultImpl() == null))
      {
        reply.readException();
        return;
      }
      ThirdReportManagerStub.getDefaultImpl().reportPage(key, value);
      return;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  /**
   * Code 4: the name and the label, then the map.
   */
  public final void reportPageWithParams(String name, String label, Map params)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.letv.baseservice.aidl.IThirdReportManager");
      data.writeString(name);
      data.writeString(label);
      data.writeMap(params);
      if ((this.remote.transact(4, data, reply, 0)) || (ThirdReportManagerStub.getDefaultImpl() == null))
      {
        reply.readException();
        return;
      }
      ThirdReportManagerStub.getDefaultImpl().reportPageWithParams(name, label, params);
      return;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
}
