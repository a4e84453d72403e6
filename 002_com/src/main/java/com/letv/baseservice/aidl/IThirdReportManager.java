package com.letv.baseservice.aidl;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.HashMap;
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
  public abstract void reportBatch(String name, List keys, List values, List extras)
    throws RemoteException;

  public abstract void reportError(String key, String value)
    throws RemoteException;

  public abstract void reportErrorWithParams(String category, String action, Map params)
    throws RemoteException;

  public abstract void reportEvent(String category, String action)
    throws RemoteException;

  public abstract void reportEventDetail(String category, String action, String label, Map params)
    throws RemoteException;

  public abstract void reportEventWithParams(String category, String action, Map params)
    throws RemoteException;

  public abstract void reportPage(String key, String value)
    throws RemoteException;

  public abstract void reportPageWithParams(String name, String label, Map params)
    throws RemoteException;

  /*
   * The host's eui.tv.third callers (001) speak a later version of this service. Its calls are not
   * in this binder's transaction table (the codes above), so a service of this version refuses them.
   */
  public default void reportToThird(String appId, String type, Map<String, String> data)
    throws RemoteException
  {
    throw new RemoteException("reportToThird not served by this service version");
  }

  public default void reportToStargazer(String type, String postMsg)
    throws RemoteException
  {
    throw new RemoteException("reportToStargazer not served by this service version");
  }

  public default void reportToKuyun(String action, String pkgName, Map<String, String> data)
    throws RemoteException
  {
    throw new RemoteException("reportToKuyun not served by this service version");
  }

  public default void reportToAgnes(String appName, String widgetId, String eventType, Map<String, String> data)
    throws RemoteException
  {
    throw new RemoteException("reportToAgnes not served by this service version");
  }

  public default void reportBatchToAgnes(String appName, List<String> widgetIdList, List<String> eventTypeList, List<HashMap<String, String>> dataList)
    throws RemoteException
  {
    throw new RemoteException("reportBatchToAgnes not served by this service version");
  }

  public default void reportToHttp(String type, String postMsg)
    throws RemoteException
  {
    throw new RemoteException("reportToHttp not served by this service version");
  }

  /**
   * The name the host's callers look the service up by. The device's service is not part of this
   * program, so only a service that runs in this process is found; any other binder gives null.
   */
  public static abstract class Stub extends android.os.Binder implements IThirdReportManager
  {
    private static final String DESCRIPTOR = "com.letv.baseservice.aidl.IThirdReportManager";

    public Stub()
    {
      attachInterface(this, DESCRIPTOR);
    }

    public static IThirdReportManager asInterface(android.os.IBinder binder)
    {
      if (binder == null)
        return null;
      IInterface ii = binder.queryLocalInterface(DESCRIPTOR);
      return (ii instanceof IThirdReportManager) ? (IThirdReportManager) ii : null;
    }

    public android.os.IBinder asBinder()
    {
      return this;
    }
  }
}
