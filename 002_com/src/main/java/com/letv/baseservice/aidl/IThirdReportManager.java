package com.letv.baseservice.aidl;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

/**
 * Binder interface for sending reporting calls to another process.
 */
public abstract interface IThirdReportManager extends IInterface
{
  /**
   * Each method's transaction code and argument order must match both ThirdReportManagerStub and
   * ThirdReportManagerProxy.
   */
  public abstract void reportBatch(String paramString, List paramList1, List paramList2, List paramList3)
    throws RemoteException;

  public abstract void reportError(String paramString1, String paramString2)
    throws RemoteException;

  public abstract void reportErrorWithParams(String paramString1, String paramString2, Map paramMap)
    throws RemoteException;

  public abstract void reportEvent(String paramString1, String paramString2)
    throws RemoteException;

  public abstract void reportEventDetail(String paramString1, String paramString2, String paramString3, Map paramMap)
    throws RemoteException;

  public abstract void reportEventWithParams(String paramString1, String paramString2, Map paramMap)
    throws RemoteException;

  public abstract void reportPage(String paramString1, String paramString2)
    throws RemoteException;

  public abstract void reportPageWithParams(String paramString1, String paramString2, Map paramMap)
    throws RemoteException;
}
