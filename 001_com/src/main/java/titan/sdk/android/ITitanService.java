/*
 * Defines a two-method Binder interface that turns a file URL and referer into a VOD or download
 * URL, plus string key constants for extras. Proxy is the client side: it packs the two strings
 * into a parcel under the interface descriptor and calls transact with a transaction code. Stub is
 * the service side: onTransact matches the code, checks the descriptor, reads the strings in the
 * same order, calls the abstract method and writes the result back. The descriptor, codes and
 * field order shared by both sides must stay in step.
 */
package titan.sdk.android;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

public interface ITitanService {
	final static String TAG = "ITitanService";

	public final static String EXTRA_TOKEN = "TOKEN";
	public final static String EXTRA_LISTEN_PORT = "LISTEN_PORT";
	public final static String EXTRA_NATIVE_LIBRARY_DIR = "NATIVE_LIBRARY_DIR";

	public final static String EXTRA_HTTP_REQUEST_HEADER_LINES = "HTTP_REQUEST_HEADER_LINES";
	public final static String EXTRA_HTTP_REQUEST_HEADER_BYPASS_KEYS = "HTTP_REQUEST_HEADER_BYPASS_KEYS";
	public final static String EXTRA_HTTP_RESPONSE_HEADER_LINES = "HTTP_RESPONSE_HEADER_LINES";
	public final static String EXTRA_HTTP_RESPONSE_HEADER_BYPASS_KEYS = "HTTP_RESPONSE_HEADER_BYPASS_KEYS";

	public final static String EXTRA_SLEEP_TIMEOUT = "SLEEP_TIMEOUT";
	public final static String EXTRA_PAUSE_TIMEOUT = "PAUSE_TIMEOUT";

    public String getVodUrl(String file_url, String referer);
    
    public String getDownloadUrl(String file_url, String referer);
    
    /**
     * Both sides must agree on this descriptor and these codes; changing one side alone makes
     * enforceInterface throw or routes calls to the default branch.
     */
    final static String DESCRIPTOR = "titan.sdk.android.TitanService";
    final static int TRANSACTION_GET_VOD_URL = 1;
    final static int TRANSACTION_GET_DOWNLOAD_URL = 2;

    abstract class Stub extends Binder implements ITitanService {
    	public Stub() {
    	}

    	@Override
    	protected final boolean onTransact(int code, Parcel request, Parcel reply, int flags) throws RemoteException {
    		Log.d(TAG, String.format("onTransact: code=%d", code));
    		boolean ok = true;
    		switch(code) {
    			case TRANSACTION_GET_VOD_URL: {
    				// Throws SecurityException if the caller did not write this descriptor first,
    				// so the reads below start at the file URL.
    				request.enforceInterface(DESCRIPTOR);
    				String file_url = request.readString();
    				String referer = request.readString();
    				String result = getVodUrl(file_url, referer);
    				// The no-exception marker must come before the result, because Proxy calls
    				// readException before readString.
    				reply.writeNoException();
    				reply.writeString(result);
    			} break;

    			case TRANSACTION_GET_DOWNLOAD_URL: {
    				request.enforceInterface(DESCRIPTOR);
    				String file_url = request.readString();
    				String referer = request.readString();
    				String result = getDownloadUrl(file_url, referer);
    				reply.writeNoException();
    				reply.writeString(result);
    			} break;

    			default: {
    				// Unknown codes go to Binder, which handles its built-in transactions and
    				// returns false for the rest.
    				ok = super.onTransact(code, request, reply, flags);
    			} break;
    		}
    		return ok;
    	}
    }

    final class Proxy implements ITitanService {
        private final IBinder mService;

        public Proxy(IBinder service) {
            mService = service;
        }

    	@Override
        public String getVodUrl(String file_url, String referer) {
        	// on failure the original url is returned
        	String result = file_url;
        	Parcel request = Parcel.obtain();
        	Parcel reply = Parcel.obtain();
        	try {
        		request.writeInterfaceToken(DESCRIPTOR);
        		request.writeString(file_url);
        		request.writeString(referer);
        		// Flags 0 makes this a blocking two-way call, so reply is filled when transact
        		// returns; a remote exception surfaces at readException and lands in the catch.
        		mService.transact(TRANSACTION_GET_VOD_URL, request, reply, 0);
        		reply.readException();
        		result = reply.readString();
        	} catch(final Throwable xx) {
        		Log.e(TAG, "getVodUrl: error: ", xx);
        	} finally {
        		// Both parcels came from the pool through obtain, so they are given back here on
        		// every path.
        		reply.recycle();
        		request.recycle();
        	}
        	return result;
        }

    	@Override
        public String getDownloadUrl(String file_url, String referer) {
        	// on failure the original url is returned
        	String result = file_url;
        	Parcel request = Parcel.obtain();
        	Parcel reply = Parcel.obtain();
        	try {
        		request.writeInterfaceToken(DESCRIPTOR);
        		request.writeString(file_url);
        		request.writeString(referer);
        		mService.transact(TRANSACTION_GET_DOWNLOAD_URL, request, reply, 0);
        		reply.readException();
        		result = reply.readString();
        	} catch(final Throwable xx) {
        		Log.e(TAG, "getDownloadUrl: error: ", xx);
        	} finally {
        		reply.recycle();
        		request.recycle();
        	}
        	return result;
        }

    }
   
}
