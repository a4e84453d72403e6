package cn.braletor.terminalsdk.image;

import android.util.Log;
import android.widget.ImageView;

import cn.braletor.terminalsdk.dl.DownloadListener;

import java.io.File;

/**
 * Shows a downloaded picture; a file that is no picture is not downloaded again.
 */
final class ImageDownloadListener implements DownloadListener {
	final ImageLoader loader;
	final ImageView view;
	final String md5;
	final String url;

	ImageDownloadListener(ImageLoader loader, ImageView view, String md5, String url) {
		this.loader = loader;
		this.view = view;
		this.md5 = md5;
		this.url = url;
	}

	@Override
	public final void onSuccess(String url, File file) {
		// false keeps the loader from downloading again, so a file that is no picture does not
		// start a loop.
		loader.loadBitmapForImageView(false, view, file, url, md5);
	}

	@Override
	public final void onFailed(String url, int value) {
		// A failure is only logged; the view keeps what it already showed.
		Log.e("ImageLoader", "url = " + url + " ,下载文件失败！！！ " + value);
	}
}
