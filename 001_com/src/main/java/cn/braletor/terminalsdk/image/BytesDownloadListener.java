/*
 * Completes an ImgBytesTask after a download: the fetched file is decoded and re-encoded as PNG
 * bytes for the task's response, or the response gets an error.
 */
package cn.braletor.terminalsdk.image;

import android.graphics.Bitmap;
import android.util.Log;

import cn.braletor.terminalsdk.dl.DownloadListener;

import java.io.File;

final class BytesDownloadListener implements DownloadListener {
	
	final ImgBytesTask task;
	
	BytesDownloadListener(ImgBytesTask task){
		this.task = task;
	}

	@Override
	public final void onSuccess(String url, File file) {
		Bitmap bitmap = ImageUtils.read(file);
		if(bitmap!=null){
			task.response.onSusscess(ImageLoader.Bitmap2Bytes(bitmap));
		}else{
			task.response.onError("Bitmap is null");
		}
	}
	
	@Override
	public final void onFailed(String url,int value) {
		task.response.onError("下载文件失败！");
		Log.e("ImageLoader", "url = "+task.url+" ,下载文件失败！！！");
	}

}
