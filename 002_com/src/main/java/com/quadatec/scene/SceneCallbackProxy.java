package com.quadatec.scene;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of SceneCallback, for a callback binder that lives in another process; codes as in
 * SceneCallbackStub.
 */
final class SceneCallbackProxy
  implements SceneCallback
{
  private IBinder remote;

  SceneCallbackProxy(IBinder remote)
  {
    this.remote = remote;
  }

  @Override
  public IBinder asBinder()
  {
    return remote;
  }

  @Override
  public void onSuccess()
    throws RemoteException
  {
    // Code 1 sends only the token.
    call(1, null);
  }

  @Override
  public void onResult(String result)
    throws RemoteException
  {
    call(2, result);
  }

  private void call(int code, String value)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.quadatec.voice.ICallback");
      // Only code 2 carries a string; onSuccess sends none.
      if (code == 2)
        data.writeString(value);
      // Flag 0 waits for the reply, so readException can rethrow a remote error.
      remote.transact(code, data, reply, 0);
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
}
