/*
 * Worker-thread job for getImgBytes: a cached file named by the URL's MD5 is decoded and returned
 * as PNG bytes; otherwise the file is downloaded and BytesDownloadListener finishes the job.
 */
package cn.braletor.terminalsdk.image;

import android.graphics.Bitmap;

import cn.braletor.terminalsdk.dl.DlManager;

import java.io.File;

/**
 * 加载图片字节任务
 *
 */
final class ImgBytesTask implements Runnable{

	/*下载的url*/
	final String url;
	/*外层 imageLoader*/
	final ImageLoader loader;
	final ImageLoader.ImgBytesResponse response;
	
	/**
	 * 
	 * @param url 图片下载url
	 */
	ImgBytesTask(ImageLoader loader,String url,ImageLoader.ImgBytesResponse response){
		this.loader = loader;
		this.url = url;
		this.response = response;
	}
	
	@Override
	public final void run() {
		String md5 = MD5FileUtil.getMD5(url);
		File cacheFile = new File(DlManager.getInstance().getDataCacheDir(), md5);
		if(cacheFile.exists()){
			// Unlike ImageLoadTask, a cached file that cannot be decoded is reported as an error
			// and is not downloaded again.
			Bitmap bitmap = ImageUtils.read(cacheFile);
			if(bitmap!=null){
				response.onSusscess(ImageLoader.Bitmap2Bytes(bitmap));
			}else{
				response.onError("Bitmap is null");
			}
		}else{
			DlManager.getInstance().download(url, md5, new BytesDownloadListener(this));
		}
	}
	
}
