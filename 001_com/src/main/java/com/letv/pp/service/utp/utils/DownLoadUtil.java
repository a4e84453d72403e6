/*
 * Downloads a URL to a file on a background thread and calls a callback once the whole body has
 * been written. Each call starts its own thread and HTTP client. Failures are printed and
 * swallowed, so the callback is the only sign of success.
 */
package com.letv.pp.service.utp.utils;

import com.letv.core.log.Logger;
import com.letv.pp.service.utp.UtpCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

/**
 * 下载类
 */
public class DownLoadUtil {
	
	/**
	 * Both timeouts are in milliseconds, 10 seconds each.
	 */
	private static final int SOCKET_TIMEOUT = 10000;
	private static final int CONNECTION_TIMEOUT = 10000;
	private final Logger logger;
	
	public DownLoadUtil() {
		logger = new Logger("DownLoadUtil");
	}
	
	/**
	 * Returns at once. The callback runs on the download thread, not on the caller's thread.
	 */
	public void downLoadFile(final String url,final String directory,final String fileName,final UtpCallBack callBack) {
		new Thread() {

			@Override
			public void run() {
				HttpClient httpClient = new DefaultHttpClient(getHttpParams());
				HttpGet get = new HttpGet(url);
				try {
					HttpResponse resp = httpClient.execute(get);
					// Any status other than 200 becomes an IOException, so the catch block ends
					// the download without calling back.
					if (resp != null && resp.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
						throw new IOException("http status code:" + (resp != null && resp.getStatusLine() != null? resp.getStatusLine().getStatusCode() : "unknown!"));
					}
					HttpEntity entity = null;
					long fileSize = 0;
					if (resp != null) {
						entity = resp.getEntity();
						fileSize = entity.getContentLength();
						logger.info("fileSize = " + fileSize);
					}
					// A null stream means the file could not be created; then nothing is written
					// and the callback is not called.
					FileOutputStream fos=createFileOutputStream(directory,fileName);
					if(fos!=null){
						InputStream inputStream = entity.getContent();
						byte[] buffer = new byte[1024];
						int read = 0;
						int count=0;
						// Copies in 1024-byte chunks until read returns -1 at the end of the
						// stream, and count adds up the bytes written.
						while ((read = inputStream.read(buffer)) != -1) {
							fos.write(buffer, 0, read);
							count+=read;
						}
						logger.info("当前下载进度："+count);
						if (fos != null) {
							fos.flush();
							fos.close();
						}
						// Called only after flush and close, so the callback sees the complete
						// file.
						callBack.afterDownLoadUtp();
					}
					
				} catch (Exception e) {
					logger.info("ex time == " + System.currentTimeMillis());
					e.printStackTrace();
				}
			};
		}.start();
	}

	
	
	/**
	 * 获取httpclient参数
	 * 
	 * @return
	 */
	private HttpParams getHttpParams() {
		HttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters,
				CONNECTION_TIMEOUT);
		HttpConnectionParams.setSoTimeout(httpParameters, SOCKET_TIMEOUT);
		HttpClientParams.setRedirecting(httpParameters, true);
		HttpProtocolParams.setVersion(httpParameters, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(httpParameters, HTTP.UTF_8);
		return httpParameters;
	}

	/**
	 * 创建一个文件，并返回一个fileOutputStream
	 * 
	 * @param directory
	 * @param fileName
	 * @return
	 */
	private FileOutputStream createFileOutputStream(String directory,
			String fileName) {
		FileOutputStream fos = null;
		try {
			File file = new File(directory);
			if (!file.exists()) {
				// mkdirs creates every missing parent directory, not only the last one.
				file.mkdirs();
			}
			file = new File(file, fileName);
			if (!file.exists()) {
				file.createNewFile();
			}
			// Opening the stream this way truncates an existing file, so a new download replaces
			// the old content.
			fos = new FileOutputStream(file);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fos;
	}
}
