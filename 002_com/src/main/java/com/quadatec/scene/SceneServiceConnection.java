/*
 * Tracks the binding to the scene service for SceneController, storing the remote interface, the
 * connection state and the session on it.
 */
package com.quadatec.scene;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

final class SceneServiceConnection
  implements ServiceConnection
{
  final SceneController controller;

  SceneServiceConnection(SceneController controller)
  {
    this.controller = controller;
  }

  @Override
  public final void onServiceConnected(ComponentName name, IBinder binder)
  {
    this.controller.remoteService = SceneServiceStub.asInterface(binder);
    this.controller.state = ConnectionState.STATE_CONNECTED;
    // When pendingExit is set, exitSceneIfError runs and no callback is registered.
    if (this.controller.pendingExit)
    {
      SceneLog.log(SceneController.TAG, "-onServiceConnected scene has exited, so exitScene");
      this.controller.exitSceneIfError();
    }
    else
    {
      try
      {
        SceneLog.log(SceneController.TAG, "-onServiceConnected-");
        // The callback is registered under the current session before message 0 is sent, which
        // SceneHandler turns into sendSceneState. A RemoteException is printed and skips that
        // message, while the state stays connected.
        this.controller.remoteService.registerCallback(this.controller.sessionId, this.controller.sceneCallback);
        this.controller.handler.sendEmptyMessage(0);
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
      }
    }
  }

  @Override
  public final void onServiceDisconnected(ComponentName name)
  {
    SceneLog.log(SceneController.TAG, "-onServiceDisconnected-");
    this.controller.remoteService = null;
    this.controller.sessionId = "";
    this.controller.state = ConnectionState.STATE_DISCONNECT;
  }
}
