package com.letv.core.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.a.a.b.f_2;
import com.letv.core.log.Logger2;

import java.io.File;

/**
 * 对于gif，采用磁盘缓存的文件流进行显示
 * 
 */
final class GifAwareDisplayer implements com.a.a.b.c.a {
	@Override
	public final void a(Bitmap loadedBitmap, com.a.a.b.e.a imageAware) {
		// Does nothing when there is no aware wrapper or no wrapped view.
		if (imageAware != null && imageAware.d() != null) {
			String imageUrl = null;
			// The image URL is read from the view's tag, so a view without a tag is drawn as a
			// plain bitmap.
			if (imageAware.d().getTag() != null) {
				imageUrl = imageAware.d().getTag().toString();
			}
			if (ImageCacheConfig.isGif(imageUrl)) {
				//gif
				Logger2.info("ImageCacheConfig", "ues commonBitmapDisplayer to show gif  and image url is " + imageUrl);
				// A gif is played from its disk-cache file rather than from the decoded bitmap.
				File cacheFile = f_2.a().b().a(imageUrl);
				boolean status = ImageCacheConfig.showGif((ImageView)imageAware.d(), cacheFile);
				if(status){
				}else{
					// If the gif cannot be shown, the static decoded bitmap is used instead.
					imageAware.a(loadedBitmap);
				}
			} else {
				//bitmap
				imageAware.a(loadedBitmap);
			}
		}
	}
}
