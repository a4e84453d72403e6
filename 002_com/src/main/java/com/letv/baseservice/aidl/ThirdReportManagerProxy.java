package com.letv.baseservice.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

/**
 * Client-side proxy: packs each call into a Parcel and sends it over the remote binder.
 */
final class ThirdReportManagerProxy
  implements IThirdReportManager
{
  /**
   * Fallback used when the remote side returns false from transact. It is read through the stub.
   */
  public static IThirdReportManager defaultImpl;
  private IBinder remote;

  ThirdReportManagerProxy(IBinder paramIBinder)
  {
    remote = paramIBinder;
  }

  public final IBinder asBinder()
  {
    return this.remote;
  }

  /**
   * The transaction code for each method must match the case used for it in
   * ThirdReportManagerStub.onTransact.
   */
  public final void reportBatch(String paramString, List paramList1, List paramList2, List paramList3)
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      // The token is checked by enforceInterface on the receiving side and must be written first.
      localParcel1.writeInterfaceToken("com.letv.baseservice.aidl.IThirdReportManager");
      localParcel1.writeString(paramString);
      localParcel1.writeList(paramList1);
      localParcel1.writeList(paramList2);
      localParcel1.writeList(paramList3);
      // transact returns false when the remote does not handle the code. The call then goes to the
      // default implementation, if one is set.
      if ((this.remote.transact(7, localParcel1, localParcel2, 0)) || (ThirdReportManagerStub.getDefaultImpl() == null))
      {
        // Rethrows any exception the service wrote into the reply. With no fallback set, this also
        // runs when transact fails.
        localParcel2.readException();
        return;
      }
      ThirdReportManagerStub.getDefaultImpl().reportBatch(paramString, paramList1, paramList2, paramList3);
      return;
    }
    finally
    {
      // Both parcels are recycled on every path, including when an exception is thrown.
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }

  public final void reportError(String paramString1, String paramString2)
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken("com.letv.baseservice.aidl.IThirdReportManager");
      localParcel1.writeString(paramString1);
      localParcel1.writeString(paramString2);
      // Code 5 matches the reportError case in the stub.
      if ((this.remote.transact(5, localParcel1, localParcel2, 0)) || (ThirdReportManagerStub.getDefaultImpl() == null))
      {
        localParcel2.readException();
        return;
      }
      ThirdReportManagerStub.getDefaultImpl().reportError(paramString1, paramString2);
      return;
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }

  public final void reportErrorWithParams(String paramString1, String paramString2, Map paramMap)
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken("com.letv.baseservice.aidl.IThirdReportManager");
      localParcel1.writeString(paramString1);
      localParcel1.writeString(paramString2);
      // The map goes in after both strings, which is the order the stub reads them.
      localParcel1.writeMap(paramMap);
      if ((this.remote.transact(3, localParcel1, localParcel2, 0)) || (ThirdReportManagerStub.getDefaultImpl() == null))
      {
        localParcel2.readException();
        return;
      }
      ThirdReportManagerStub.getDefaultImpl().reportErrorWithParams(paramString1, paramString2, paramMap);
      return;
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }

  public final void reportEvent(String paramString1, String paramString2)
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken("com.letv.baseservice.aidl.IThirdReportManager");
      localParcel1.writeString(paramString1);
      localParcel1.writeString(paramString2);
      // Code 2 matches the reportEvent case in the stub.
      if ((this.remote.transact(2, localParcel1, localParcel2, 0)) || (ThirdReportManagerStub.getDefaultImpl() == null))
      {
        localParcel2.readException();
        return;
      }
      ThirdReportManagerStub.getDefaultImpl().reportEvent(paramString1, paramString2);
      return;
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }

  public final void reportEventDetail(String paramString1, String paramString2, String paramString3, Map paramMap)
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken("com.letv.baseservice.aidl.IThirdReportManager");
      localParcel1.writeString(paramString1);
      localParcel1.writeString(paramString2);
      localParcel1.writeString(paramString3);
      localParcel1.writeMap(paramMap);
      // Code 6: three strings, then the map.
      if ((this.remote.transact(6, localParcel1, localParcel2, 0)) || (ThirdReportManagerStub.getDefaultImpl() == null))
      {
        localParcel2.readException();
        return;
      }
      ThirdReportManagerStub.getDefaultImpl().reportEventDetail(paramString1, paramString2, paramString3, paramMap);
      return;
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }

  public final void reportEventWithParams(String paramString1, String paramString2, Map paramMap)
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken("com.letv.baseservice.aidl.IThirdReportManager");
      localParcel1.writeString(paramString1);
      localParcel1.writeString(paramString2);
      localParcel1.writeMap(paramMap);
      // Code 1 matches the reportEventWithParams case in the stub.
      if ((this.remote.transact(1, localParcel1, localParcel2, 0)) || (ThirdReportManagerStub.getDefaultImpl() == null))
      {
        localParcel2.readException();
        return;
      }
      ThirdReportManagerStub.getDefaultImpl().reportEventWithParams(paramString1, paramString2, paramMap);
      return;
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }

  public final void reportPage(String paramString1, String paramString2)
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken("com.letv.baseservice.aidl.IThirdReportManager");
      localParcel1.writeString(paramString1);
      localParcel1.writeString(paramString2);
      // Code 8 is handled by the stub's fall-through path after the switch.
      if ((this.remote.transact(8, localParcel1, localParcel2, 0)) || (ThirdReportManagerStub.getDefaultImpl() == null))
      {
        localParcel2.readException();
        return;
      }
      ThirdReportManagerStub.getDefaultImpl().reportPage(paramString1, paramString2);
      return;
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }

  public final void reportPageWithParams(String paramString1, String paramString2, Map paramMap)
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken("com.letv.baseservice.aidl.IThirdReportManager");
      localParcel1.writeString(paramString1);
      localParcel1.writeString(paramString2);
      localParcel1.writeMap(paramMap);
      // Code 4 matches the reportPageWithParams case in the stub.
      if ((this.remote.transact(4, localParcel1, localParcel2, 0)) || (ThirdReportManagerStub.getDefaultImpl() == null))
      {
        localParcel2.readException();
        return;
      }
      ThirdReportManagerStub.getDefaultImpl().reportPageWithParams(paramString1, paramString2, paramMap);
      return;
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }
}
