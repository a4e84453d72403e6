/*
 * Declares the Binder calls a client can make on a download service. Downloads are cancelled or
 * paused by a long id, and removed or given a new int state by package name. Registering a
 * listener returns a long.
 */
package com.letv.download.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface AppStoreDownloadInterface
  extends IInterface
{
  public abstract void cancelDownload(long id)
    throws RemoteException;
  
  public abstract void pauseDownload(long id)
    throws RemoteException;
  
  public abstract long registerListener(DownloadListener listener)
    throws RemoteException;
  
  public abstract void removeDownload(String packageName)
    throws RemoteException;
  
  public abstract void updateState(String packageName, int state)
    throws RemoteException;
}
