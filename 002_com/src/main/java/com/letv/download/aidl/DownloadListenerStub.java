/*
 * Receiving-side base class for download callbacks: a client subclasses it, implements the
 * DownloadListener methods and passes it to registerListener. onTransact maps codes 1 to 9 onto
 * the nine callbacks, checks the interface token, reads arguments in the sender's write order and
 * replies with a no-exception marker. Because the constructor registers the object under its
 * descriptor, AppStoreDownloadStub can call it directly when both sides share a process.
 */
package com.letv.download.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.letv.tvos.downloadprovider.DownloadAppInfo;

public abstract class DownloadListenerStub
  extends Binder
  implements DownloadListener
{
  public DownloadListenerStub()
  {
    // Without this attachment queryLocalInterface returns null, and even in-process callers would
    // go through a proxy.
    attachInterface(this, "com.letv.app.appstore.thirdGetDownloadInfo.OnDownloadListener");
  }
  
  public IBinder asBinder()
  {
    return this;
  }
  
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    switch (code)
    {
    case 1: 
      data.enforceInterface("com.letv.app.appstore.thirdGetDownloadInfo.OnDownloadListener");
      onPackageInstalled(data.readString());
      reply.writeNoException();
      return true;
    case 2: 
      data.enforceInterface("com.letv.app.appstore.thirdGetDownloadInfo.OnDownloadListener");
      // Reads package name, error code and then message, the order the sender must write them in.
      onDownloadError(data.readString(), data.readInt(), data.readString());
      reply.writeNoException();
      return true;
    case 3: 
      data.enforceInterface("com.letv.app.appstore.thirdGetDownloadInfo.OnDownloadListener");
      onPackageRemoved(data.readString());
      reply.writeNoException();
      return true;
    case 4: 
      data.enforceInterface("com.letv.app.appstore.thirdGetDownloadInfo.OnDownloadListener");
      onPackageUpdated(data.readString());
      reply.writeNoException();
      return true;
    case 5: 
      data.enforceInterface("com.letv.app.appstore.thirdGetDownloadInfo.OnDownloadListener");
      // A leading int says whether a DownloadAppInfo follows: 0 gives null, and any other value
      // unparcels the object with its CREATOR.
      onTaskAdded(data.readInt() != 0 ? DownloadAppInfo.CREATOR.createFromParcel(data) : null);
      reply.writeNoException();
      return true;
    case 6: 
      data.enforceInterface("com.letv.app.appstore.thirdGetDownloadInfo.OnDownloadListener");
      // Flag and optional info come first and the state int last, so the sender must write them in
      // that order.
      onTaskStateChanged(data.readInt() != 0 ? DownloadAppInfo.CREATOR.createFromParcel(data) : null, data.readInt());
      reply.writeNoException();
      return true;
    case 7: 
      data.enforceInterface("com.letv.app.appstore.thirdGetDownloadInfo.OnDownloadListener");
      onTaskPaused(data.readInt() != 0 ? DownloadAppInfo.CREATOR.createFromParcel(data) : null);
      reply.writeNoException();
      return true;
    case 8: 
      data.enforceInterface("com.letv.app.appstore.thirdGetDownloadInfo.OnDownloadListener");
      onTaskFinished(data.readInt() != 0 ? DownloadAppInfo.CREATOR.createFromParcel(data) : null);
      reply.writeNoException();
      return true;
    case 9: 
      data.enforceInterface("com.letv.app.appstore.thirdGetDownloadInfo.OnDownloadListener");
      // Same layout as the state change: flag, optional info, then progress as an int.
      onTaskProgress(data.readInt() != 0 ? DownloadAppInfo.CREATOR.createFromParcel(data) : null, data.readInt());
      reply.writeNoException();
      return true;
    // interface descriptor query
    case IBinder.INTERFACE_TRANSACTION: 
      // Answers a descriptor query with the same string the constructor registered.
      reply.writeString("com.letv.app.appstore.thirdGetDownloadInfo.OnDownloadListener");
      return true;
    default: 
      return super.onTransact(code, data, reply, flags);
    }
  }
}
