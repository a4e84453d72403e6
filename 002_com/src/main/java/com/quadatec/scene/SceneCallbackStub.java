/*
 * Receives callback calls arriving over Binder and dispatches them to onSuccess and onResult,
 * which subclasses implement.
 */
package com.quadatec.scene;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class SceneCallbackStub extends Binder
  implements SceneCallback
{
  public SceneCallbackStub()
  {
    // Registering under the descriptor lets queryLocalInterface return this object itself to
    // in-process callers.
    attachInterface(this, "com.quadatec.voice.ICallback");
  }

  @Override
  public IBinder asBinder()
  {
    return this;
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    boolean handled = true;
    // Codes 1 and 2 must match the numbers the sending side uses. Each checks the interface token
    // first, and unknown codes go to Binder.
    switch (code)
    {
    case 1:
      data.enforceInterface("com.quadatec.voice.ICallback");
      onSuccess();
      reply.writeNoException();
      break;
    case 2:
      data.enforceInterface("com.quadatec.voice.ICallback");
      onResult(data.readString());
      reply.writeNoException();
      break;
    case 1598968902:
      reply.writeString("com.quadatec.voice.ICallback");
      break;
    default:
      handled = super.onTransact(code, data, reply, flags);
      break;
    }
    return handled;
  }
}
