/*
 * Gathers configuration for a local TitanService and binds to it, then forwards URL-rewriting
 * calls to it over a binder proxy. The configuration is a native library directory, a token, a
 * port, timeouts, header bypass keys and extra header lines. The setters only change static
 * fields, which bindService copies into intent extras at bind time, so they take effect on the
 * next bind. start records the context and binds. The ServiceConnection stores the proxy and tells
 * the registered listener, and on disconnect it clears the proxy, tells the listener and rebinds
 * while a context is set. stop unbinds, empties the four header lists and drops the context.
 */
package titan.sdk.android;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import java.util.ArrayList;

public class TitanServiceProxy {
	private final static String TAG = "TitanServiceProxy";
	/**
	 * setNativeLibraryDir ignores null, so the NATIVE_LIBRARY_DIR extra is never null.
	 */
	private static String sNativeLibraryDir = "";
	/**
	 * Zero means unset: start refuses to bind while the token is still zero.
	 */
	private static int sToken = 0;
	private static int sListenPort = 0;
	private static int sPauseTimeout = 0;
	private static int sSleepTimeout = 0;
	
	/**
	 * Non-null exactly while started, so it serves as the started flag for start, stop and the
	 * reconnect path in onServiceDisconnected.
	 */
	private static Context sContext = null;
	private static TitanServiceConnection sTitanConnection = null;
	private static final ArrayList<String> sHttpReqHeaderBypassKeys = new ArrayList<String>();	
	private static final ArrayList<String> sHttpRespHeaderBypassKeys = new ArrayList<String>();	
	private static final ArrayList<String> sHttpReqHeaderLines = new ArrayList<String>();
	private static final ArrayList<String> sHttpRespHeaderLines = new ArrayList<String>();


	public interface TitanServiceConnection {
		void onServiceConnected();
		void onServiceDisconnected();
	}
	
	/**
	 * Written by the connection callbacks outside the class lock and read by getVodUrl and
	 * getDownloadUrl under it. Null means not bound.
	 */
	private static ITitanService sProxy = null;
	private static final ServiceConnection sConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			Log.d(TAG, "onServiceConnected: ");
			if (binder != null) {
				// The proxy is stored before the listener is notified, so a listener can call
				// getVodUrl from inside onServiceConnected.
				sProxy = new ITitanService.Proxy(binder);	
				synchronized (TitanServiceProxy.class){
					if (sTitanConnection != null){
						sTitanConnection.onServiceConnected();
					}					
				}
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			Log.e(TAG, "onServiceDisconnected: ");
			sProxy = null;

			synchronized (TitanServiceProxy.class){
				if (sTitanConnection != null){
					sTitanConnection.onServiceDisconnected();
				}				
			}

			// Rebinds only while started, so a disconnect after stop does not bind again. The
			// stale registration of sConnection is released before binding it anew.
			if (sContext != null){
				Log.e(TAG, "onServiceDisconnected: will reconnect service");
				unbindService();
				reconnect();							
			}
		}
	};

	static void reconnect() {
		bindService();
	}

	public static synchronized void setNativeLibraryDir(String path) {
		if (path != null) {
			sNativeLibraryDir = path;
		}
	}

	public static synchronized void setToken(int token) {
		sToken = token;
	}

	public static synchronized void setListenPort(int port) {
		sListenPort = port;
	}

	public static synchronized void setPauseTimeout(int timeout) {
		sPauseTimeout = timeout;
	}
	
	public static synchronized void setSleepTimeout(int timeout) {
		sSleepTimeout = timeout;
	}

	public static synchronized void addHttpHeaderBypassKey(String key){
		if (key == null || "".equals(key)){
			Log.d(TAG, "addHttpHeaderBypassKey: invalid key(nil)");
			return;
		}
		
		// Duplicates are logged and skipped, so each key is sent to the service once.
		if (sHttpReqHeaderBypassKeys.contains(key)){
			Log.d(TAG, String.format("addHttpHeaderBypassKey: duplicated key(%s)", key));
		}else{
			sHttpReqHeaderBypassKeys.add(key);
		}
	}
	
	public static synchronized void addHttpResponseHeaderBypassKey(String key){
		if (key == null || "".equals(key)){
			Log.d(TAG, "addHttpResponseHeaderBypassKey: invalid key(nil)");
			return;
		}
		
		if (sHttpRespHeaderBypassKeys.contains(key)){
			Log.d(TAG, String.format("addHttpResponseHeaderBypassKey: duplicated key(%s)", key));
		}else{
			sHttpRespHeaderBypassKeys.add(key);
		}
	}

	public static synchronized void addHttpHeaderLine(HttpDirection direction, String line){
		if (line == null || "".equals(line)){
			Log.d(TAG, "addHttpHeaderLine: invalid line(nil)");
			return;
		}
		
		// DIRECTION_BOTH adds to both lists, each checked for duplicates separately. For example,
		// a line already in the request list but not the response list is added only to the
		// response list.
		if (direction == HttpDirection.DIRECTION_REQUEST 
			|| direction == HttpDirection.DIRECTION_BOTH){
			if (sHttpReqHeaderLines.contains(line)){
				Log.d(TAG, String.format("addHttpHeaderLine: duplicated request line(%s)", line));
			}else{
				sHttpReqHeaderLines.add(line);
			}
		}
		
		if (direction == HttpDirection.DIRECTION_RESPONSE 
			|| direction == HttpDirection.DIRECTION_BOTH){
			if (sHttpRespHeaderLines.contains(line)){
				Log.d(TAG, String.format("addHttpHeaderLine: duplicated response line(%s)", line));
			}else{
				sHttpRespHeaderLines.add(line);
			}
		}	
	}
	
	public static synchronized void setTitanServiceConnection(TitanServiceConnection connection){
		sTitanConnection = connection;
	}
	
	/**
	 * Must run with sContext set. Failures are logged and swallowed, so start still marks the
	 * proxy as started even if binding threw.
	 */
	private static void bindService() {
		try {
			Intent intent = new Intent(sContext, TitanService.class);
			intent.putExtra("NATIVE_LIBRARY_DIR", sNativeLibraryDir);
			intent.putExtra("TOKEN", sToken);
			intent.putExtra("LISTEN_PORT", sListenPort);										
			intent.putExtra("PAUSE_TIMEOUT", sPauseTimeout);
			intent.putExtra("SLEEP_TIMEOUT", sSleepTimeout);	
			intent.putStringArrayListExtra("HTTP_REQUEST_HEADER_BYPASS_KEYS", sHttpReqHeaderBypassKeys);	
			intent.putStringArrayListExtra("HTTP_RESPONSE_HEADER_BYPASS_KEYS", sHttpRespHeaderBypassKeys);	
			intent.putStringArrayListExtra("HTTP_REQUEST_HEADER_LINES", sHttpReqHeaderLines);
			intent.putStringArrayListExtra("HTTP_RESPONSE_HEADER_LINES", sHttpRespHeaderLines);
			
			// BIND_AUTO_CREATE creates the service if it is not already running.
			sContext.bindService(intent, sConnection, Context.BIND_AUTO_CREATE);
		} catch (Throwable e) {
			Log.e(TAG, "bindService: failed",  e);
		}
	}

	private static void unbindService() {
		try {
			sContext.unbindService(sConnection);
		} catch (Throwable e) {
			Log.e(TAG, "unbindService: failed", e);
		}
	}

	public static synchronized void start(Context ctx) {
		Log.d(TAG, String.format("start: enter. version=%s", "1.10.11"));

		// A second start is ignored, even with a different context, until stop clears sContext.
		if (sContext != null) {
			Log.d(TAG, "start: leave, service started.");
			return;
		}

		if (ctx == null) {
			Log.d(TAG, "start: invalid ctx(nil)");
			return;
		}
		
		if (sToken == 0) {
			Log.d(TAG, String.format("start: invalid token(%#x)", sToken));
			return;
		}

		sContext = ctx;
		bindService();
		Log.d(TAG, "start: leave.");
	}

	public static synchronized void stop() {
		Log.d(TAG, "stop: enter.");
		// Token, port, timeouts and the library directory survive stop, but header keys and lines
		// must be added again before the next start.
		if (sContext != null) {
			unbindService();
			sHttpReqHeaderBypassKeys.clear();
			sHttpRespHeaderBypassKeys.clear();
			sHttpReqHeaderLines.clear();
			sHttpRespHeaderLines.clear();
			sContext = null;
			Log.d(TAG, "stop: leave.");
		}
	}

	public static synchronized String getVodUrl(String url, String vodType) {
		// With no binding, or if the IPC throws, the caller gets its input url back unchanged
		// instead of an error.
		if (sProxy == null) {
			Log.e(TAG, "getVodUrl: service not ready");
			return url;
		}

		try {
			url = sProxy.getVodUrl(url, vodType);
		} catch (Throwable e) {
			Log.e(TAG, "getVodUrl: ipc failed. ", e);
		}
		return url;
	}

	public static synchronized String getDownloadUrl(String url, String headers) {
		if (sProxy == null) {
			Log.e(TAG, "getDownloadUrl: service not ready");
			return url;
		}

		try {
			url = sProxy.getDownloadUrl(url, headers);
		} catch (Throwable e) {
			Log.e(TAG, "getDownloadUrl: ipc failed. ", e);
		}
		return url;
	}

}
