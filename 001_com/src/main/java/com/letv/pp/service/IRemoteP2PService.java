/*
 * Defines a Binder interface for a P2P service that reports an HTTP port, gets and sets an options
 * string, reports whether it runs and accepts command strings. A service subclasses Stub and
 * implements the five methods. Clients pass the IBinder they receive to Stub.asInterface and get
 * back either the local object or a Proxy. Each Proxy method writes the interface token and its
 * arguments into a Parcel, sends a transaction code and reads the reply, and Stub.onTransact does
 * the mirror steps on the receiving side. Both sides must agree on the codes, the argument order
 * and the way booleans are encoded as ints.
 */
package com.letv.pp.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteP2PService extends IInterface
{
	public long HttpPort() throws RemoteException;
	public boolean SetOptions(String options) throws RemoteException;
	public String GetOptions() throws RemoteException;
	public boolean IsRun() throws RemoteException;
	public void SendCommand(String command) throws RemoteException;
	public static abstract class Stub extends Binder implements IRemoteP2PService
	{
		/**
		 * Token written first into every request and checked by enforceInterface, and also the key
		 * used by attachInterface and queryLocalInterface.
		 */
		private static final String DESCRIPTOR = "com.letv.pp.service.IRemoteP2PService";
		/**
		 * Codes count up from FIRST_CALL_TRANSACTION, so HttpPort is +0 and SendCommand is +4.
		 * Renumbering one side without the other sends calls to the wrong method.
		 */
		static final int TRANSACTION_HttpPort = IBinder.FIRST_CALL_TRANSACTION + 0;
		static final int TRANSACTION_SetOptions = IBinder.FIRST_CALL_TRANSACTION + 1;
		static final int TRANSACTION_GetOptions = IBinder.FIRST_CALL_TRANSACTION + 2;
		static final int TRANSACTION_IsRun = IBinder.FIRST_CALL_TRANSACTION + 3;
		static final int TRANSACTION_SendCommand = IBinder.FIRST_CALL_TRANSACTION + 4;
		/** Construct the stub and attach it to the interface. */
        public Stub()
        {
            // Registering this object under DESCRIPTOR lets queryLocalInterface find it, so
            // callers in the same process skip marshalling.
            this.attachInterface(this, DESCRIPTOR);
        }
        public static IRemoteP2PService asInterface(IBinder obj)
        {
            // A null binder yields null rather than a proxy.
            if ((obj == null))
                return null;
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A binder in the same process returns the object itself, so calls are plain Java
            // calls; only a remote binder is wrapped in a Proxy.
            if (((iin != null) && (iin instanceof IRemoteP2PService)))
                return ((IRemoteP2PService) iin);
            return new Proxy(obj);
        }
        public IBinder asBinder()
        {
            return this;
        }
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            switch (code)
            {
                // Answers the framework's descriptor query without calling any method.
                case INTERFACE_TRANSACTION:
                {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_HttpPort:
                {
                	// Throws if the caller's token differs from DESCRIPTOR, before any argument is
                	// read.
                	data.enforceInterface(DESCRIPTOR);
                	long result = this.HttpPort();
                	// Writes the no-exception marker that the proxy's readException consumes, so
                	// it must come before the result.
                	reply.writeNoException();
                	reply.writeLong(result);
                	return true;
                }
                case TRANSACTION_SetOptions:
                {
                	data.enforceInterface(DESCRIPTOR);
                	String options = data.readString();
                	boolean result = this.SetOptions(options);
                    reply.writeNoException();
                    // Booleans travel as int 1 or 0, and the proxy treats any non-zero value as
                    // true.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_GetOptions:
                {
                	data.enforceInterface(DESCRIPTOR);
                	String result = this.GetOptions();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_IsRun:
                {
                	data.enforceInterface(DESCRIPTOR);
                	boolean result = this.IsRun();
                	reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_SendCommand:
                {
                	data.enforceInterface(DESCRIPTOR);
                	String command = data.readString();
                    this.SendCommand(command);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not handled here fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
        private static class Proxy implements IRemoteP2PService
        {
            /**
             * Every transaction goes through this remote binder, which asBinder also returns.
             */
            private IBinder mRemote;
            Proxy(IBinder remote)
            {
                mRemote = remote;
            }
            public IBinder asBinder()
            {
                return mRemote;
            }
            public String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }
            @Override
            public long HttpPort() throws RemoteException
        	{
        	    // Parcels come from a shared pool and go back to it through recycle in the finally
        	    // block, even when transact or readException throws.
        	    Parcel data = Parcel.obtain();
        	    Parcel reply = Parcel.obtain();
        	    long result;
        	    try
        	    {
        	        data.writeInterfaceToken(DESCRIPTOR);
        	        // Flags 0 makes a blocking two-way call, so the reply is filled when transact
        	        // returns.
        	        mRemote.transact(Stub.TRANSACTION_HttpPort, data, reply, 0);
        	        // Rethrows an exception that the Stub side wrote into the reply; otherwise it
        	        // skips the marker so that readLong sees the port.
        	        reply.readException();
        	        result = reply.readLong();
        	    }
        	    finally
        	    {
        	        reply.recycle();
        	        data.recycle();
        	    }
        	    return result;
        	}
        	@Override
			public boolean SetOptions(String options) throws RemoteException
        	{
        		Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result;
                try
                {
                	data.writeInterfaceToken(DESCRIPTOR);
                	// The string must be written after the token, matching the readString order in
                	// onTransact.
                	data.writeString(options);
                    mRemote.transact(Stub.TRANSACTION_SetOptions, data, reply, 0);
                    reply.readException();
                    result = (0 != reply.readInt());
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return result;
        	}
        	public String GetOptions() throws RemoteException
        	{
        		Parcel data = Parcel.obtain();
        	    Parcel reply = Parcel.obtain();
        	    String result;
        	    try
        	    {
        	        data.writeInterfaceToken(DESCRIPTOR);
        	        mRemote.transact(Stub.TRANSACTION_GetOptions, data, reply, 0);
        	        reply.readException();
        	        result = reply.readString();
        	    }
        	    finally
        	    {
        	        reply.recycle();
        	        data.recycle();
        	    }
        	    return result;
        	}
        	public boolean IsRun() throws RemoteException
        	{
        		Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result;
                try
                {
                	data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_IsRun, data, reply, 0);
                    reply.readException();
                    result = (0 != reply.readInt());
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return result;
        	}
        	public void SendCommand(String command) throws RemoteException
        	{
        		Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                	data.writeInterfaceToken(DESCRIPTOR);
                	data.writeString(command);
                    mRemote.transact(Stub.TRANSACTION_SendCommand, data, reply, 0);
                    // Nothing is returned, but readException is still needed to surface a failure
                    // on the remote side.
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
        	}
        }
	};
}
