/*
 * Service-side base class: a subclass implements the five download methods, and this class decodes
 * incoming Binder transactions into calls on them. onTransact uses the codes AppStoreDownloadProxy
 * sends and checks the interface token. It reads arguments in the proxy's write order, then
 * replies with a no-exception marker plus any result.
 */
package com.letv.download.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AppStoreDownloadStub
  extends Binder
  implements AppStoreDownloadInterface
{
  /**
   * Returns null for a null binder. A matching local object is used directly with no parceling,
   * and any other binder is wrapped in AppStoreDownloadProxy.
   */
  public static AppStoreDownloadInterface asInterface(IBinder binder)
  {
    if (binder == null) {
      return null;
    }
    IInterface localInterface = binder.queryLocalInterface("com.letv.app.appstore.thirdGetDownloadInfo.AppStoreDownloadInterface");
    if ((localInterface != null) && ((localInterface instanceof AppStoreDownloadInterface))) {
      return (AppStoreDownloadInterface)localInterface;
    }
    return new AppStoreDownloadProxy(binder);
  }
  
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    switch (code)
    {
    case 1: 
    {
      // enforceInterface throws when the caller wrote a different token, so a mismatched client
      // fails before any argument is read.
      data.enforceInterface("com.letv.app.appstore.thirdGetDownloadInfo.AppStoreDownloadInterface");
      IBinder binder = data.readStrongBinder();
      DownloadListener listener;
      if (binder == null) {
        listener = null;
      } else {
        IInterface localInterface = binder.queryLocalInterface("com.letv.app.appstore.thirdGetDownloadInfo.OnDownloadListener");
        // A listener in the same process is called directly; a remote one is wrapped in
        // DownloadListenerProxy so its callbacks go back over Binder.
        listener = ((localInterface != null) && ((localInterface instanceof DownloadListener))) ? (DownloadListener)localInterface : new DownloadListenerProxy(binder);
      }
      long id = registerListener(listener);
      reply.writeNoException();
      // The id follows the marker because the proxy calls readException first and readLong after
      // it.
      reply.writeLong(id);
      return true;
    }
    case 2: 
      data.enforceInterface("com.letv.app.appstore.thirdGetDownloadInfo.AppStoreDownloadInterface");
      cancelDownload(data.readLong());
      reply.writeNoException();
      return true;
    case 3: 
      data.enforceInterface("com.letv.app.appstore.thirdGetDownloadInfo.AppStoreDownloadInterface");
      // Java evaluates arguments left to right, so the string is read before the int, matching the
      // proxy's write order.
      updateState(data.readString(), data.readInt());
      reply.writeNoException();
      return true;
    case 4: 
      data.enforceInterface("com.letv.app.appstore.thirdGetDownloadInfo.AppStoreDownloadInterface");
      removeDownload(data.readString());
      reply.writeNoException();
      return true;
    case 5: 
      data.enforceInterface("com.letv.app.appstore.thirdGetDownloadInfo.AppStoreDownloadInterface");
      pauseDownload(data.readLong());
      reply.writeNoException();
      return true;
    // interface descriptor query
    case IBinder.INTERFACE_TRANSACTION: 
      reply.writeString("com.letv.app.appstore.thirdGetDownloadInfo.AppStoreDownloadInterface");
      return true;
    default: 
      // Unrecognised codes fall through to Binder's default handling.
      return super.onTransact(code, data, reply, flags);
    }
  }
}
