/*
 * Server-side Binder base for the scene service. asInterface turns an IBinder into a SceneService,
 * and onTransact unpacks incoming transactions and calls the matching abstract method. Each case
 * checks the interface token, reads the arguments in the order the sender writes them, and writes
 * an empty reply.
 */
package com.quadatec.scene;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class SceneServiceStub extends Binder
  implements SceneService
{
  public static SceneService asInterface(IBinder binder)
  {
    SceneService service;
    // A null binder gives null. A binder that answers with a local SceneService in this process is
    // returned directly; otherwise a SceneServiceProxy wraps it for remote calls.
    if (binder == null)
    {
      service = null;
    }
    else
    {
      IInterface localInterface = binder.queryLocalInterface("com.quadatec.voice.ISceneService");
      service = ((localInterface != null) && (localInterface instanceof SceneService)) ? (SceneService)localInterface : new SceneServiceProxy(binder);
    }
    return service;
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    boolean handled = true;
    switch (code)
    {
    case 1:
    {
      data.enforceInterface("com.quadatec.voice.ISceneService");
      String sessionId = data.readString();
      // The callback arrives as a binder and is converted the same way asInterface works: the
      // local SceneCallback if present, else a SceneCallbackProxy. A null binder registers null.
      IBinder callbackBinder = data.readStrongBinder();
      SceneCallback callback;
      if (callbackBinder == null)
      {
        callback = null;
      }
      else
      {
        IInterface localInterface = callbackBinder.queryLocalInterface("com.quadatec.voice.ICallback");
        callback = ((localInterface != null) && (localInterface instanceof SceneCallback)) ? (SceneCallback)localInterface : new SceneCallbackProxy(callbackBinder);
      }
      registerCallback(sessionId, callback);
      reply.writeNoException();
      break;
    }
    case 2:
      data.enforceInterface("com.quadatec.voice.ISceneService");
      // The first string read is passed as the session id and the second as the data, so sender
      // and receiver must agree on that order.
      onCommandUnhandled(data.readString(), data.readString());
      reply.writeNoException();
      break;
    case 3:
      data.enforceInterface("com.quadatec.voice.ISceneService");
      onCommandHandled(data.readString(), data.readString());
      reply.writeNoException();
      break;
    case 4:
      data.enforceInterface("com.quadatec.voice.ISceneService");
      sendVoiceText(data.readString(), data.readString());
      reply.writeNoException();
      break;
    case 5:
      data.enforceInterface("com.quadatec.voice.ISceneService");
      notifyScene(data.readString(), data.readString());
      reply.writeNoException();
      break;
    case 6:
      data.enforceInterface("com.quadatec.voice.ISceneService");
      stopScene(data.readString());
      reply.writeNoException();
      break;
    case 7:
      data.enforceInterface("com.quadatec.voice.ISceneService");
      exitScene(data.readString());
      reply.writeNoException();
      break;
    case 8:
      data.enforceInterface("com.quadatec.voice.ISceneService");
      // Booleans travel as ints; any nonzero value, not only 1, means true.
      setListening(data.readInt() != 0);
      reply.writeNoException();
      break;
    case IBinder.INTERFACE_TRANSACTION:
      reply.writeString("com.quadatec.voice.ISceneService");
      break;
    default:
      // Unrecognized codes fall back to Binder, which handles the framework's own codes and
      // otherwise returns false.
      handled = super.onTransact(code, data, reply, flags);
      break;
    }
    return handled;
  }
}
