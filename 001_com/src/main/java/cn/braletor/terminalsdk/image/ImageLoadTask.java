/*
 * Worker-thread job for ImageLoader.load: the URL's MD5 names a file in the download cache
 * directory, which is displayed if present and otherwise downloaded.
 */
package cn.braletor.terminalsdk.image;

import android.widget.ImageView;

import cn.braletor.terminalsdk.dl.DlManager;

import java.io.File;

/**
 * 加载图片任务
 *
 */
final class ImageLoadTask implements Runnable{

	/*下载的url*/
	final String url;
	/*显示的imageView*/
	final ImageView view;
	/*外层 imageLoader*/
	final ImageLoader loader;
	
	/**
	 * 
	 * @param url 图片下载url
	 * @param view  显示的imageView
	 */
	ImageLoadTask(ImageLoader loader,String url,ImageView view){
		this.loader = loader;
		this.url = url;
		this.view = view;
	}
	
	@Override
	public final void run() {
		String md5 = MD5FileUtil.getMD5(url);
		File cacheFile = new File(DlManager.getInstance().getDataCacheDir(), md5);
		if(cacheFile.exists()){
			// Passing true makes a cached file that cannot be decoded start a fresh download
			// instead of only a log line.
			loader.loadBitmapForImageView(true,view, cacheFile, url, md5);
		}else{
			loader.downloadBitmapForImageView(view, url,md5);
		}
	}
	
}
