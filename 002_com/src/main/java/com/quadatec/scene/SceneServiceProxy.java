package com.quadatec.scene;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of SceneService: writes each call in the order SceneServiceStub reads it.
 */
final class SceneServiceProxy
  implements SceneService
{
  /**
   * Writes one call's arguments after the interface token.
   */
  private interface Arguments
  {
    void write(Parcel data);
  }

  private IBinder remote;

  SceneServiceProxy(IBinder remote)
  {
    this.remote = remote;
  }

  @Override
  public IBinder asBinder()
  {
    return remote;
  }

  /**
   * Every call shares the token, a blocking transact with flag 0, and recycling of both parcels.
   */
  private void call(int code, Arguments arguments)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.quadatec.voice.ISceneService");
      arguments.write(data);
      remote.transact(code, data, reply, 0);
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  /**
   * Both strings written in argument order.
   */
  private void call(int code, String first, String second)
    throws RemoteException
  {
    call(code, data -> {
      data.writeString(first);
      data.writeString(second);
    });
  }

  /**
   * Codes 1 to 8 follow method order; each must match SceneServiceStub.
   */
  @Override
  public void registerCallback(String sessionId, SceneCallback callback)
    throws RemoteException
  {
    call(1, data -> {
      data.writeString(sessionId);
      // The callback goes across as its binder; a null callback is sent as a null binder.
      data.writeStrongBinder(callback != null ? callback.asBinder() : null);
    });
  }

  @Override
  public void onCommandUnhandled(String sessionId, String data)
    throws RemoteException
  {
    call(2, sessionId, data);
  }

  @Override
  public void onCommandHandled(String sessionId, String data)
    throws RemoteException
  {
    call(3, sessionId, data);
  }

  @Override
  public void sendVoiceText(String first, String second)
    throws RemoteException
  {
    call(4, first, second);
  }

  @Override
  public void notifyScene(String first, String second)
    throws RemoteException
  {
    call(5, first, second);
  }

  @Override
  public void stopScene(String value)
    throws RemoteException
  {
    call(6, data -> data.writeString(value));
  }

  @Override
  public void exitScene(String value)
    throws RemoteException
  {
    call(7, data -> data.writeString(value));
  }

  @Override
  public void setListening(boolean listening)
    throws RemoteException
  {
    // The boolean travels as 1 or 0.
    call(8, data -> data.writeInt(listening ? 1 : 0));
  }
}
