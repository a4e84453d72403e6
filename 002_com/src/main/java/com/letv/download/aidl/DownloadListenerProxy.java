package com.letv.download.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.letv.tvos.downloadprovider.DownloadAppInfo;

/**
 * Client side of the listener interface, used by AppStoreDownloadStub for a listener in another
 * process: writes the token and arguments in the order and with the codes DownloadListenerStub
 * reads them.
 */
final class DownloadListenerProxy
  implements DownloadListener
{
  private static final String DESCRIPTOR = "com.letv.app.appstore.thirdGetDownloadInfo.OnDownloadListener";
  private IBinder remote;

  DownloadListenerProxy(IBinder binder)
  {
    this.remote = binder;
  }

  public final IBinder asBinder()
  {
    return this.remote;
  }

  /**
   * Always recycles both parcels, even when transact or readException throws, so a caller must not
   * touch data after this call.
   */
  private void call(int code, Parcel data)
    throws RemoteException
  {
    Parcel reply = Parcel.obtain();
    try
    {
      this.remote.transact(code, data, reply, 0);
      // Rethrows here an exception that the listener's process wrote into the reply.
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  private static Parcel start()
  {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken(DESCRIPTOR);
    return data;
  }

  private static Parcel start(DownloadAppInfo info)
  {
    Parcel data = start();
    // The leading 1 or 0 tells the reader whether a DownloadAppInfo follows; a null info sends
    // only the 0.
    if (info != null)
    {
      data.writeInt(1);
      info.writeToParcel(data, 0);
    }
    else
    {
      data.writeInt(0);
    }
    return data;
  }

  private static Parcel start(String packageName)
  {
    Parcel data = start();
    data.writeString(packageName);
    return data;
  }

  public final void onPackageInstalled(String packageName)
    throws RemoteException
  {
    // Codes 1 to 9 must match DownloadListenerStub; changing one here alone routes the call to
    // another listener method.
    call(1, start(packageName));
  }

  public final void onDownloadError(String packageName, int errorCode, String message)
    throws RemoteException
  {
    Parcel data = start(packageName);
    data.writeInt(errorCode);
    data.writeString(message);
    call(2, data);
  }

  public final void onPackageRemoved(String packageName)
    throws RemoteException
  {
    call(3, start(packageName));
  }

  public final void onPackageUpdated(String packageName)
    throws RemoteException
  {
    call(4, start(packageName));
  }

  public final void onTaskAdded(DownloadAppInfo info)
    throws RemoteException
  {
    call(5, start(info));
  }

  public final void onTaskStateChanged(DownloadAppInfo info, int state)
    throws RemoteException
  {
    // state goes after the info, the order in which the stub reads them.
    Parcel data = start(info);
    data.writeInt(state);
    call(6, data);
  }

  public final void onTaskPaused(DownloadAppInfo info)
    throws RemoteException
  {
    call(7, start(info));
  }

  public final void onTaskFinished(DownloadAppInfo info)
    throws RemoteException
  {
    call(8, start(info));
  }

  public final void onTaskProgress(DownloadAppInfo info, int progress)
    throws RemoteException
  {
    Parcel data = start(info);
    data.writeInt(progress);
    call(9, data);
  }
}
