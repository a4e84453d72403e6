/*
 * Declares the calls a client makes to the scene service over Binder. SceneServiceStub maps them
 * to transaction codes 1 to 8, from registerCallback at 1 to setListening at 8.
 */
package com.quadatec.scene;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The remote scene service interface, under the descriptor "com.quadatec.voice.ISceneService".
 */
public abstract interface SceneService extends IInterface
{
  public abstract void onCommandUnhandled(String sessionId, String data)
    throws RemoteException;

  public abstract void exitScene(String value)
    throws RemoteException;

  public abstract void notifyScene(String first, String second)
    throws RemoteException;

  public abstract void registerCallback(String sessionId, SceneCallback callback)
    throws RemoteException;

  public abstract void onCommandHandled(String sessionId, String data)
    throws RemoteException;

  public abstract void sendVoiceText(String first, String second)
    throws RemoteException;

  /**
   * Sent as an int; the receiving stub treats any nonzero value as true.
   */
  public abstract void setListening(boolean listening)
    throws RemoteException;

  public abstract void stopScene(String value)
    throws RemoteException;
}
