package com.quadatec.scene;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The callback the scene service uses, under the descriptor "com.quadatec.voice.ICallback".
 */
public abstract interface SceneCallback extends IInterface
{
  public abstract void onResult(String result)
    throws RemoteException;

  public abstract void onSuccess()
    throws RemoteException;
}
