/*
 * Client-side implementation that turns each interface call into a synchronous Binder transaction
 * on the wrapped remote object. Every method fills a request parcel with the interface token and
 * its arguments, then sends it with a fixed code: registerListener 1, cancelDownload 2,
 * updateState 3, removeDownload 4, pauseDownload 5. These codes must match the switch in
 * AppStoreDownloadStub.onTransact. AppStoreDownloadStub.asInterface creates an instance when the
 * binder has no matching local object.
 */
package com.letv.download.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

 final class AppStoreDownloadProxy
  implements AppStoreDownloadInterface
{
  private IBinder remote;
  
  AppStoreDownloadProxy(IBinder binder)
  {
    this.remote = binder;
  }
  
  public final IBinder asBinder()
  {
    return this.remote;
  }
  
  public final void cancelDownload(long id)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      // The receiving side checks this token with enforceInterface, and the values written after
      // it must be read back there in the same order.
      data.writeInterfaceToken("com.letv.app.appstore.thirdGetDownloadInfo.AppStoreDownloadInterface");
      data.writeLong(id);
      // Flags 0 makes this a blocking call that waits for the service's reply.
      this.remote.transact(2, data, reply, 0);
      // Rethrows any exception the service wrote into the reply, before anything else is read from
      // it.
      reply.readException();
      return;
    }
    finally
    {
      // Both pooled parcels are recycled even when transact or readException throws.
      reply.recycle();
      data.recycle();
    }
  }
  
  public final void pauseDownload(long id)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.letv.app.appstore.thirdGetDownloadInfo.AppStoreDownloadInterface");
      data.writeLong(id);
      this.remote.transact(5, data, reply, 0);
      reply.readException();
      return;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public final long registerListener(DownloadListener listener)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.letv.app.appstore.thirdGetDownloadInfo.AppStoreDownloadInterface");
      // A null listener travels as a null binder, and the stub turns that back into a null
      // listener.
      data.writeStrongBinder(listener != null ? listener.asBinder() : null);
      this.remote.transact(1, data, reply, 0);
      reply.readException();
      // The id sits after the no-exception marker that the stub writes first.
      long id = reply.readLong();
      return id;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public final void removeDownload(String packageName)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.letv.app.appstore.thirdGetDownloadInfo.AppStoreDownloadInterface");
      data.writeString(packageName);
      this.remote.transact(4, data, reply, 0);
      reply.readException();
      return;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public final void updateState(String packageName, int state)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.letv.app.appstore.thirdGetDownloadInfo.AppStoreDownloadInterface");
      data.writeString(packageName);
      data.writeInt(state);
      this.remote.transact(3, data, reply, 0);
      reply.readException();
      return;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
}
