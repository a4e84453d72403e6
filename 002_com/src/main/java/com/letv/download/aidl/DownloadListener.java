/*
 * Callback interface a download service uses to report events to a registered client. Package
 * install, removal, update and download errors are reported by package name. Task added, paused,
 * finished, progress and state-change events carry a DownloadAppInfo. DownloadListenerStub decodes
 * these calls on the receiving side.
 */
package com.letv.download.aidl;

import android.os.IInterface;
import android.os.RemoteException;

import com.letv.tvos.downloadprovider.DownloadAppInfo;

public abstract interface DownloadListener
  extends IInterface
{
  public abstract void onDownloadError(String packageName, int errorCode, String message)
    throws RemoteException;
  
  public abstract void onPackageInstalled(String packageName)
    throws RemoteException;
  
  public abstract void onPackageRemoved(String packageName)
    throws RemoteException;
  
  public abstract void onPackageUpdated(String packageName)
    throws RemoteException;
  
  public abstract void onTaskAdded(DownloadAppInfo info)
    throws RemoteException;
  
  public abstract void onTaskFinished(DownloadAppInfo info)
    throws RemoteException;
  
  public abstract void onTaskPaused(DownloadAppInfo info)
    throws RemoteException;
  
  public abstract void onTaskProgress(DownloadAppInfo info, int progress)
    throws RemoteException;
  
  public abstract void onTaskStateChanged(DownloadAppInfo info, int state)
    throws RemoteException;
}
