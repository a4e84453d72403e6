/*
 * Defines a Binder callback contract that carries download, install and app-info events about a
 * package across processes as DownloadAppInfo objects, strings and ints. A caller turns an IBinder
 * into a listener with Stub.asInterface. In another process that yields a Proxy, which packs each
 * call into a Parcel tagged with the interface descriptor and a transaction code from 1 to 12. On
 * the receiving side, Stub.onTransact checks the descriptor, reads the arguments back in the same
 * order and calls the matching abstract method on the concrete subclass. The write order in each
 * Proxy method must stay identical to the read order in its case, and so must the codes.
 */
package com.letv.app.appstore.thirdGetDownloadInfo;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.letv.tvos.downloadprovider.DownloadAppInfo;

/**
 * Every method declares RemoteException because a call through a Proxy crosses a process boundary
 * and can fail, for example when the remote process has died.
 */
public interface OnDownloadListener extends IInterface
{

	/**
	 * Receiving-side base class: a subclass supplies the twelve callbacks, and this class turns
	 * incoming transactions into calls on them.
	 */
	public static abstract class Stub extends Binder implements
			OnDownloadListener
	{
		/**
		 * Registering itself under the descriptor lets queryLocalInterface in asInterface find
		 * this object when the binder lives in the same process.
		 */
		public Stub()
		{
			attachInterface(this,
					"com.letv.app.appstore.thirdGetDownloadInfo.OnDownloadListener");
		}

		/**
		 * Returns null for a null binder, the local object itself when the binder belongs to this
		 * process, and otherwise a new Proxy, so callers can use the result without knowing where
		 * the implementation runs.
		 */
		public static OnDownloadListener asInterface(IBinder binder)
		{
			OnDownloadListener listener;
			if (binder == null)
			{
				listener = null;
			}
			else
			{
				IInterface localInterface = binder
						.queryLocalInterface(
								"com.letv.app.appstore.thirdGetDownloadInfo.OnDownloadListener");
				// The instanceof check makes a local object registered under this descriptor but
				// of another type fall through to a Proxy instead of a bad cast.
				if ((localInterface != null)
						&& ((localInterface instanceof OnDownloadListener)))
					listener = (OnDownloadListener) localInterface;
				else
					listener = new Proxy(binder);
			}
			return listener;
		}

		/**
		 * A Stub is its own binder, so handing it to another process hands over this object.
		 */
		public IBinder asBinder()
		{
			return this;
		}

		/**
		 * Dispatches on the transaction code; each known case returns true after writing a
		 * no-exception header to reply, which the Proxy's readException then consumes.
		 */
		public boolean onTransact(int code, Parcel data,
				Parcel reply, int flags) throws RemoteException
		{
			boolean handled;
			switch (code)
			{
			// Codes not listed here go to Binder's own handling, which returns false for codes it
			// does not recognise.
			default:
				handled = super.onTransact(code, data, reply,
						flags);
				break;
			// interface descriptor query
			case IBinder.INTERFACE_TRANSACTION:
				reply
						.writeString("com.letv.app.appstore.thirdGetDownloadInfo.OnDownloadListener");
				handled = true;
				break;
			case 1:
				// enforceInterface throws if the first token is not this descriptor, so a Parcel
				// meant for another interface is rejected before any argument is read.
				data
						.enforceInterface("com.letv.app.appstore.thirdGetDownloadInfo.OnDownloadListener");
				onUpdateUnused(data.readString());
				reply.writeNoException();
				handled = true;
				break;
			case 2:
				data
						.enforceInterface("com.letv.app.appstore.thirdGetDownloadInfo.OnDownloadListener");
				// Arguments are read as string, int, string, the order the Proxy wrote them; Java
				// evaluates call arguments left to right, so that order holds here.
				onGetDownloadUrlFailed(data.readString(),
						data.readInt(), data.readString());
				reply.writeNoException();
				handled = true;
				break;
			case 3:
				data
						.enforceInterface("com.letv.app.appstore.thirdGetDownloadInfo.OnDownloadListener");
				onInsufficientSpace(data.readString());
				reply.writeNoException();
				handled = true;
				break;
			case 4:
				data
						.enforceInterface("com.letv.app.appstore.thirdGetDownloadInfo.OnDownloadListener");
				onDownloadStart(data.readString());
				reply.writeNoException();
				handled = true;
				break;
			case 5:
				data
						.enforceInterface("com.letv.app.appstore.thirdGetDownloadInfo.OnDownloadListener");
				DownloadAppInfo sucessInfo = null;
				// An int flag precedes each DownloadAppInfo: 0 means null was sent and nothing
				// more is read for it, while any other value means the object's fields follow and
				// CREATOR rebuilds them.
				if (data.readInt() != 0)
					sucessInfo = DownloadAppInfo.CREATOR
							.createFromParcel(data);
				onDownloadSucess(sucessInfo);
				reply.writeNoException();
				handled = true;
				break;
			case 6:
				data
						.enforceInterface("com.letv.app.appstore.thirdGetDownloadInfo.OnDownloadListener");
				DownloadAppInfo failedInfo = null;
				if (data.readInt() != 0)
					failedInfo = DownloadAppInfo.CREATOR
							.createFromParcel(data);
				// The object is fully read before the error code. For onDownloadFailed(info, 5)
				// the Parcel holds token, 1, the info fields, 5; for a null info it holds token,
				// 0, 5. Either way, readInt here yields 5.
				onDownloadFailed(failedInfo, data.readInt());
				reply.writeNoException();
				handled = true;
				break;
			case 7:
				data
						.enforceInterface("com.letv.app.appstore.thirdGetDownloadInfo.OnDownloadListener");
				DownloadAppInfo runningInfo = null;
				if (data.readInt() != 0)
					runningInfo = DownloadAppInfo.CREATOR
							.createFromParcel(data);
				onDownloadRunning(runningInfo);
				reply.writeNoException();
				handled = true;
				break;
			case 8:
				data
						.enforceInterface("com.letv.app.appstore.thirdGetDownloadInfo.OnDownloadListener");
				DownloadAppInfo installSucessInfo = null;
				if (data.readInt() != 0)
					installSucessInfo = DownloadAppInfo.CREATOR
							.createFromParcel(data);
				onDownloadInstallSucess(installSucessInfo);
				reply.writeNoException();
				handled = true;
				break;
			case 9:
				data
						.enforceInterface("com.letv.app.appstore.thirdGetDownloadInfo.OnDownloadListener");
				DownloadAppInfo installFailedInfo = null;
				if (data.readInt() != 0)
					installFailedInfo = DownloadAppInfo.CREATOR
							.createFromParcel(data);
				// Same layout as case 6: flag, then the optional object, then the error code.
				onDownloadInstallFailed(installFailedInfo,
						data.readInt());
				reply.writeNoException();
				handled = true;
				break;
			case 10:
				data
						.enforceInterface("com.letv.app.appstore.thirdGetDownloadInfo.OnDownloadListener");
				DownloadAppInfo appInfoFailureInfo = null;
				if (data.readInt() != 0)
					appInfoFailureInfo = DownloadAppInfo.CREATOR
							.createFromParcel(data);
				onGetAppInfoFailure(appInfoFailureInfo);
				reply.writeNoException();
				handled = true;
				break;
			case 11:
				data
						.enforceInterface("com.letv.app.appstore.thirdGetDownloadInfo.OnDownloadListener");
				DownloadAppInfo appInfoSuccessInfo = null;
				if (data.readInt() != 0)
					appInfoSuccessInfo = DownloadAppInfo.CREATOR
							.createFromParcel(data);
				onGetAppInfoSuccess(appInfoSuccessInfo);
				reply.writeNoException();
				handled = true;
				break;
			case 12:
				data
						.enforceInterface("com.letv.app.appstore.thirdGetDownloadInfo.OnDownloadListener");
				// The single int is passed straight through without any range check.
				onGetAppStatus(data.readInt());
				reply.writeNoException();
				handled = true;
				break;
			}
			return handled;
		}

		private static class Proxy implements OnDownloadListener
		{
			/**
			 * The remote binder that every call is sent through, set once in the constructor.
			 */
			private IBinder mRemote;

			Proxy(IBinder remote)
			{
				this.mRemote = remote;
			}

			public IBinder asBinder()
			{
				return this.mRemote;
			}

			/**
			 * Returns the same descriptor string used for the interface token and registered by
			 * Stub's constructor.
			 */
			public String getInterfaceDescriptor()
			{
				return "com.letv.app.appstore.thirdGetDownloadInfo.OnDownloadListener";
			}

			/**
			 * Code 6 pairs with case 6 in onTransact, so the flag, object and int layout written
			 * here must match what that case reads.
			 */
			public void onDownloadFailed(DownloadAppInfo downloadapp,
					int errorCode) throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try
				{
					data
							.writeInterfaceToken("com.letv.app.appstore.thirdGetDownloadInfo.OnDownloadListener");
					// Writing 1 or 0 first lets a null argument cross the boundary and arrive as
					// null.
					if (downloadapp != null)
					{
						data.writeInt(1);
						downloadapp.writeToParcel(data, 0);
					}
					else
					{
						data.writeInt(0);
					}
					// The error code goes after the object data, where case 6 expects it.
					data.writeInt(errorCode);
					// Flag 0 makes the call synchronous, so reply is filled before transact
					// returns.
					this.mRemote.transact(6, data, reply, 0);
					// Rethrows an exception that the receiving side wrote into reply; on success
					// it just reads past the no-exception header.
					reply.readException();
				}
				finally
				{
					// Recycling in finally returns both Parcels to the pool even when transact or
					// readException throws.
					reply.recycle();
					data.recycle();
				}
			}

			/**
			 * Same layout as onDownloadFailed, sent as code 9 to match case 9.
			 */
			public void onDownloadInstallFailed(
					DownloadAppInfo downloadapp, int errorCode)
					throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try
				{
					data
							.writeInterfaceToken("com.letv.app.appstore.thirdGetDownloadInfo.OnDownloadListener");
					if (downloadapp != null)
					{
						data.writeInt(1);
						downloadapp.writeToParcel(data, 0);
					}
					else
					{
						data.writeInt(0);
					}
					data.writeInt(errorCode);
					this.mRemote.transact(9, data, reply, 0);
					reply.readException();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}

			/**
			 * Sends only the flag and optional object, as code 8.
			 */
			public void onDownloadInstallSucess(
					DownloadAppInfo downloadapp)
					throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try
				{
					data
							.writeInterfaceToken("com.letv.app.appstore.thirdGetDownloadInfo.OnDownloadListener");
					if (downloadapp != null)
					{
						data.writeInt(1);
						downloadapp.writeToParcel(data, 0);
					}
					else
					{
						data.writeInt(0);
					}
					this.mRemote.transact(8, data, reply, 0);
					reply.readException();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}

			/**
			 * Sends only the flag and optional object, as code 7.
			 */
			public void onDownloadRunning(
					DownloadAppInfo downloadapp)
					throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try
				{
					data
							.writeInterfaceToken("com.letv.app.appstore.thirdGetDownloadInfo.OnDownloadListener");
					if (downloadapp != null)
					{
						data.writeInt(1);
						downloadapp.writeToParcel(data, 0);
					}
					else
					{
						data.writeInt(0);
					}
					this.mRemote.transact(7, data, reply, 0);
					reply.readException();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}

			/**
			 * Strings are written without a presence flag because Parcel's string encoding already
			 * represents null.
			 */
			public void onDownloadStart(String packageName)
					throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try
				{
					data
							.writeInterfaceToken("com.letv.app.appstore.thirdGetDownloadInfo.OnDownloadListener");
					data.writeString(packageName);
					this.mRemote.transact(4, data, reply, 0);
					reply.readException();
					// The return inside try still runs the finally block, so both Parcels are
					// recycled on this path too.
					return;
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}

			/**
			 * Code 5, with the same flag-then-object layout that case 5 reads.
			 */
			public void onDownloadSucess(DownloadAppInfo downloadapp)
					throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try
				{
					data
							.writeInterfaceToken("com.letv.app.appstore.thirdGetDownloadInfo.OnDownloadListener");
					if (downloadapp != null)
					{
						data.writeInt(1);
						downloadapp.writeToParcel(data, 0);
					}
					else
					{
						data.writeInt(0);
					}
					this.mRemote.transact(5, data, reply, 0);
					reply.readException();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}

			/**
			 * Code 10, matched by case 10.
			 */
			public void onGetAppInfoFailure(
					DownloadAppInfo downloadapp)
					throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try
				{
					data
							.writeInterfaceToken("com.letv.app.appstore.thirdGetDownloadInfo.OnDownloadListener");
					if (downloadapp != null)
					{
						data.writeInt(1);
						downloadapp.writeToParcel(data, 0);
					}
					else
					{
						data.writeInt(0);
					}
					this.mRemote.transact(10, data, reply, 0);
					reply.readException();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}

			/**
			 * Code 11, matched by case 11.
			 */
			public void onGetAppInfoSuccess(
					DownloadAppInfo downloadapp)
					throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try
				{
					data
							.writeInterfaceToken("com.letv.app.appstore.thirdGetDownloadInfo.OnDownloadListener");
					if (downloadapp != null)
					{
						data.writeInt(1);
						downloadapp.writeToParcel(data, 0);
					}
					else
					{
						data.writeInt(0);
					}
					this.mRemote.transact(11, data, reply, 0);
					reply.readException();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}

			/**
			 * Code 12; the int is written as given, with no flag.
			 */
			public void onGetAppStatus(int statu) throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try
				{
					data
							.writeInterfaceToken("com.letv.app.appstore.thirdGetDownloadInfo.OnDownloadListener");
					data.writeInt(statu);
					this.mRemote.transact(12, data, reply, 0);
					reply.readException();
					return;
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}

			/**
			 * Writes packageName, errorCode and url in this order, the order case 2 reads them.
			 */
			public void onGetDownloadUrlFailed(String packageName,
					int errorCode, String url) throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try
				{
					data
							.writeInterfaceToken("com.letv.app.appstore.thirdGetDownloadInfo.OnDownloadListener");
					data.writeString(packageName);
					data.writeInt(errorCode);
					data.writeString(url);
					this.mRemote.transact(2, data, reply, 0);
					reply.readException();
					return;
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}

			/**
			 * Code 3, one string, matched by case 3.
			 */
			public void onInsufficientSpace(String packageName)
					throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try
				{
					data
							.writeInterfaceToken("com.letv.app.appstore.thirdGetDownloadInfo.OnDownloadListener");
					data.writeString(packageName);
					this.mRemote.transact(3, data, reply, 0);
					reply.readException();
					return;
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}

			/**
			 * Code 1, one string, matched by case 1.
			 */
			public void onUpdateUnused(String packageName)
					throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try
				{
					data
							.writeInterfaceToken("com.letv.app.appstore.thirdGetDownloadInfo.OnDownloadListener");
					data.writeString(packageName);
					this.mRemote.transact(1, data, reply, 0);
					reply.readException();
					return;
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}
		}
	}

	/**
	 * Transaction codes follow the declaration order below, from 1 for onUpdateUnused to 12 for
	 * onGetAppStatus; adding a method means choosing a new code in both the Proxy and onTransact.
	 */
	public abstract void onUpdateUnused(String packageName)
			throws RemoteException;

	public abstract void onGetDownloadUrlFailed(String packageName,
			int errorCode, String url) throws RemoteException;

	public abstract void onInsufficientSpace(String packageName)
			throws RemoteException;

	public abstract void onDownloadStart(String packageName)
			throws RemoteException;

	/**
	 * A null DownloadAppInfo passed here arrives as null on the receiving side because of the
	 * presence flag.
	 */
	public abstract void onDownloadSucess(DownloadAppInfo downloadapp)
			throws RemoteException;

	public abstract void onDownloadFailed(DownloadAppInfo downloadapp,
			int errorCode) throws RemoteException;

	public abstract void onDownloadRunning(DownloadAppInfo downloadapp)
			throws RemoteException;

	public abstract void onDownloadInstallSucess(DownloadAppInfo downloadapp)
			throws RemoteException;

	/**
	 * The error code is delivered unchanged; any meaning it has is left to the implementation.
	 */
	public abstract void onDownloadInstallFailed(DownloadAppInfo downloadapp,
			int errorCode) throws RemoteException;

	public abstract void onGetAppInfoFailure(DownloadAppInfo downloadapp)
			throws RemoteException;

	public abstract void onGetAppInfoSuccess(DownloadAppInfo downloadapp)
			throws RemoteException;

	/**
	 * The only callback that carries a bare int with no package name or DownloadAppInfo.
	 */
	public abstract void onGetAppStatus(int statu) throws RemoteException;
}
