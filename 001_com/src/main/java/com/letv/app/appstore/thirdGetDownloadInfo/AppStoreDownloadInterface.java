/*
 * Declares a Binder remote interface for an app store download service: download control by id or
 * package, listener registration, install, update and status queries. Stub receives transactions
 * and routes each numeric code to the matching abstract method. Proxy turns each call into a
 * Parcel that starts with the interface token, sends it with a fixed code and reads back any
 * exception and result. The transaction codes and the write and read order of arguments must match
 * between Proxy and Stub.onTransact. Otherwise a call reaches the wrong method or reads garbled
 * arguments.
 */
package com.letv.app.appstore.thirdGetDownloadInfo;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AppStoreDownloadInterface extends IInterface
{
  public abstract void cancelDownload(long downloadId)
    throws RemoteException;

  public abstract void cancelDownloadListener(long listenerId)
    throws RemoteException;

  public abstract void getAppInfo(String packageName)
    throws RemoteException;

  public abstract int getAppStatus(String packageName)
    throws RemoteException;

  public abstract void installApp(String packageName)
    throws RemoteException;

  public abstract void pauseDownload(long downloadId)
    throws RemoteException;

  public abstract void pauseDownloadForPkg(String packageName)
    throws RemoteException;

  public abstract void resumeDownload(long downloadId)
    throws RemoteException;

  public abstract void resumeDownloadForPkg(String packageName)
    throws RemoteException;

  public abstract long setOnDownloadListener(OnDownloadListener listener)
    throws RemoteException;

  public abstract void updateApp(String packageName, int updateType)
    throws RemoteException;

  public static abstract class Stub extends Binder
    implements AppStoreDownloadInterface
  {
    private static final String DESCRIPTOR = "com.letv.app.appstore.thirdGetDownloadInfo.AppStoreDownloadInterface";

    /**
     * Registers this object under the descriptor, so queryLocalInterface in asInterface can return
     * it to callers in the same process.
     */
    public Stub()
    {
      attachInterface(this, "com.letv.app.appstore.thirdGetDownloadInfo.AppStoreDownloadInterface");
    }

    /**
     * Returns null for a null binder, the local object when the binder lives in this process (no
     * parceling), and otherwise a new Proxy over the binder.
     */
    public static AppStoreDownloadInterface asInterface(IBinder binder)
    {
      AppStoreDownloadInterface instance;
      if (binder == null)
        instance = null;
      else
      {
        IInterface localInterface = binder.queryLocalInterface("com.letv.app.appstore.thirdGetDownloadInfo.AppStoreDownloadInterface");
        if ((localInterface != null) && ((localInterface instanceof AppStoreDownloadInterface)))
          instance = (AppStoreDownloadInterface)localInterface;
        else
          instance = new Proxy(binder);
      }
      return instance;
    }

    public IBinder asBinder()
    {
      return this;
    }

    /**
     * Each known case checks the interface token, reads the arguments in the order Proxy wrote
     * them, calls the implementation and writes a no-exception marker before any return value.
     */
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      boolean result = true;
      switch (code)
      {
      // Codes this interface does not define go to Binder.onTransact, whose return value is passed
      // back.
      default:
        result = super.onTransact(code, data, reply, flags);
        break;
      // This is the Binder interface-query transaction, and its reply carries the
      // descriptor.
      case IBinder.INTERFACE_TRANSACTION:
        reply.writeString("com.letv.app.appstore.thirdGetDownloadInfo.AppStoreDownloadInterface");
        break;
      // Code 1 turns the incoming binder into a listener, registers it and replies with the
      // listener id as a long.
      case 1:
      {
        data.enforceInterface("com.letv.app.appstore.thirdGetDownloadInfo.AppStoreDownloadInterface");
        long listenerId = setOnDownloadListener(OnDownloadListener.Stub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        reply.writeLong(listenerId);
        break;
      }
      case 2:
      {
        data.enforceInterface("com.letv.app.appstore.thirdGetDownloadInfo.AppStoreDownloadInterface");
        long cancelledListenerId = data.readLong();
        cancelDownloadListener(cancelledListenerId);
        reply.writeNoException();
        break;
      }
      // Code 3 reads the package name and then the update type, matching the writeString then
      // writeInt order in Proxy.updateApp.
      case 3:
        data.enforceInterface("com.letv.app.appstore.thirdGetDownloadInfo.AppStoreDownloadInterface");
        updateApp(data.readString(), data.readInt());
        reply.writeNoException();
        break;
      case 4:
        data.enforceInterface("com.letv.app.appstore.thirdGetDownloadInfo.AppStoreDownloadInterface");
        installApp(data.readString());
        reply.writeNoException();
        break;
      case 5:
      {
        data.enforceInterface("com.letv.app.appstore.thirdGetDownloadInfo.AppStoreDownloadInterface");
        long cancelledDownloadId = data.readLong();
        cancelDownload(cancelledDownloadId);
        reply.writeNoException();
        break;
      }
      case 6:
        data.enforceInterface("com.letv.app.appstore.thirdGetDownloadInfo.AppStoreDownloadInterface");
        getAppInfo(data.readString());
        reply.writeNoException();
        break;
      // Code 7 is one of only two transactions, with code 1, that write a value after the
      // no-exception marker; its reply carries the status int.
      case 7:
      {
        data.enforceInterface("com.letv.app.appstore.thirdGetDownloadInfo.AppStoreDownloadInterface");
        int appStatus = getAppStatus(data.readString());
        reply.writeNoException();
        reply.writeInt(appStatus);
        break;
      }
      case 8:
      {
        data.enforceInterface("com.letv.app.appstore.thirdGetDownloadInfo.AppStoreDownloadInterface");
        long pausedDownloadId = data.readLong();
        pauseDownload(pausedDownloadId);
        reply.writeNoException();
        break;
      }
      case 9:
      {
        data.enforceInterface("com.letv.app.appstore.thirdGetDownloadInfo.AppStoreDownloadInterface");
        long resumedDownloadId = data.readLong();
        resumeDownload(resumedDownloadId);
        reply.writeNoException();
        break;
      }
      case 10:
        data.enforceInterface("com.letv.app.appstore.thirdGetDownloadInfo.AppStoreDownloadInterface");
        pauseDownloadForPkg(data.readString());
        reply.writeNoException();
        break;
      case 11:
        data.enforceInterface("com.letv.app.appstore.thirdGetDownloadInfo.AppStoreDownloadInterface");
        resumeDownloadForPkg(data.readString());
        reply.writeNoException();
        break;
      }
      return result;
    }

    /**
     * Client side for a binder in another process, where every method is a synchronous transact
     * call with flags 0.
     */
    private static class Proxy
      implements AppStoreDownloadInterface
    {
      private IBinder mRemote;

      Proxy(IBinder remote)
      {
        this.mRemote = remote;
      }

      public IBinder asBinder()
      {
        return this.mRemote;
      }

      /**
       * Parcels come from the shared pool and are recycled in finally, even when transact or
       * readException throws.
       */
      public void cancelDownload(long downloadId)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.letv.app.appstore.thirdGetDownloadInfo.AppStoreDownloadInterface");
          data.writeLong(downloadId);
          this.mRemote.transact(5, data, reply, 0);
          // Rethrows here any exception that the remote onTransact wrote to the reply.
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public void cancelDownloadListener(long listenerId)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.letv.app.appstore.thirdGetDownloadInfo.AppStoreDownloadInterface");
          data.writeLong(listenerId);
          this.mRemote.transact(2, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      /**
       * Returns the same descriptor string that each call writes as its interface token.
       */
      public String getInterfaceDescriptor()
      {
        return "com.letv.app.appstore.thirdGetDownloadInfo.AppStoreDownloadInterface";
      }

      public void getAppInfo(String packageName)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.letv.app.appstore.thirdGetDownloadInfo.AppStoreDownloadInterface");
          data.writeString(packageName);
          this.mRemote.transact(6, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      /**
       * The status must be read after readException, because the Stub writes the no-exception
       * marker before the int.
       */
      public int getAppStatus(String packageName)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.letv.app.appstore.thirdGetDownloadInfo.AppStoreDownloadInterface");
          data.writeString(packageName);
          this.mRemote.transact(7, data, reply, 0);
          reply.readException();
          int status = reply.readInt();
          return status;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public void installApp(String packageName)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.letv.app.appstore.thirdGetDownloadInfo.AppStoreDownloadInterface");
          data.writeString(packageName);
          this.mRemote.transact(4, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public void pauseDownload(long downloadId)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.letv.app.appstore.thirdGetDownloadInfo.AppStoreDownloadInterface");
          data.writeLong(downloadId);
          this.mRemote.transact(8, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public void pauseDownloadForPkg(String packageName)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.letv.app.appstore.thirdGetDownloadInfo.AppStoreDownloadInterface");
          data.writeString(packageName);
          this.mRemote.transact(10, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public void resumeDownload(long downloadId)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.letv.app.appstore.thirdGetDownloadInfo.AppStoreDownloadInterface");
          data.writeLong(downloadId);
          this.mRemote.transact(9, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public void resumeDownloadForPkg(String packageName)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.letv.app.appstore.thirdGetDownloadInfo.AppStoreDownloadInterface");
          data.writeString(packageName);
          this.mRemote.transact(11, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      /**
       * A null listener is sent as a null binder, and the Stub then passes it through
       * OnDownloadListener.Stub.asInterface.
       */
      public long setOnDownloadListener(OnDownloadListener listener)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.letv.app.appstore.thirdGetDownloadInfo.AppStoreDownloadInterface");
          data.writeStrongBinder(listener != null ? listener.asBinder() : null);
          this.mRemote.transact(1, data, reply, 0);
          reply.readException();
          long listenerId = reply.readLong();
          return listenerId;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      /**
       * The argument order here, package name then update type, is the order Stub case 3 reads
       * them.
       */
      public void updateApp(String packageName, int updateType)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.letv.app.appstore.thirdGetDownloadInfo.AppStoreDownloadInterface");
          data.writeString(packageName);
          data.writeInt(updateType);
          this.mRemote.transact(3, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
