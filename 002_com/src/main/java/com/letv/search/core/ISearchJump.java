package com.letv.search.core;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface for search jumps. Calls through a remote proxy may throw RemoteException.
 */
public interface ISearchJump extends IInterface {

    public abstract int getFromType() throws RemoteException;

    public abstract int jump(int type, String jsonInfo) throws RemoteException;

}
