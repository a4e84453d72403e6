/*
 * Runs on the main thread after ImageLoader posts it, putting a decoded bitmap into its ImageView;
 * when the loader's originalProportion flag is set, it first resizes the view to keep the bitmap's
 * aspect ratio.
 */
package cn.braletor.terminalsdk.image;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 将加载的图片显示于imageView的任务
 *
 */
final class BitmapDisplayTask implements Runnable{

	final Bitmap bitmap;
	final ImageView view;
	final ImageLoader loader;
	
	BitmapDisplayTask(ImageLoader loader,Bitmap bitmap,ImageView view){
		this.loader = loader;
		this.bitmap = bitmap;
		this.view = view;
	}
	
	@Override
	public final void run() {
		try{
			if(loader.originalProportion){
				int Bwidth = bitmap.getWidth();
				int Bhight = bitmap.getHeight();
				int Swidth = view.getWidth();
				int Shight = view.getHeight();
				float width = 1f;
				// The bitmap's longer side is matched to the same side of the view, and the 0.1
				// factors cancel out. Example: a 200x100 bitmap in a 400x300 view gives 40/20 = 2,
				// so the view becomes 400x200.
				if(Bwidth>Bhight){
					width = (float)(Swidth*0.1)/(float)(Bwidth*0.1);
				}else{
					width = (float)(Shight*0.1)/(float)(Bhight*0.1);
				}
				
				int new_width = (int)(Bwidth * width);
				int new_hight = (int)(Bhight * width);
				Log.d("ImageLoader", width+"----------|width/height|----------");
				ViewGroup.LayoutParams params = view.getLayoutParams();
				params.width = new_width;
				params.height = new_hight;
				view.setLayoutParams(params);
				view.setImageBitmap(bitmap);
			}else{
				view.setImageBitmap(bitmap);
			}
		}catch(Throwable e){
		}
	}
}
