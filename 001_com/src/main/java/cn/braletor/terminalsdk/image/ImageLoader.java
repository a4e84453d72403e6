/*
 * Loads network images into ImageViews or as byte arrays. load and getImgBytes accept only http or
 * https URLs and hand a task to a cached thread pool. The task looks for a file named by the URL's
 * MD5 in the download manager's cache directory and either reads it or starts a download. Decoded
 * bitmaps reach the main thread through uiHandler as a BitmapDisplayTask, which reads the shared
 * originalProportion flag.
 */
package cn.braletor.terminalsdk.image;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.braletor.terminalsdk.dl.DlManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
	
	private static final String TAG = "ImageLoader";
	private static ImageLoader instance;
	private Handler uiHandler;
	private ExecutorService executor;
	/**
	 * Read by BitmapDisplayTask on the main thread; when true, the view is resized to the bitmap's
	 * aspect ratio.
	 */
	boolean originalProportion = false;
	
	private Context mContext;
	
	/**
	 * 返回图片下载器
	 */
	public static ImageLoader getInstance(){
		// Double-checked lazy creation; the public constructor still allows other instances.
		if(instance==null){
			synchronized (ImageLoader.class) {
				if(instance==null){
					instance = new ImageLoader();
				}
			}
		}
		return instance;
	}
	
	public ImageLoader(){
		uiHandler = new Handler(Looper.getMainLooper());
		executor = Executors.newCachedThreadPool();
	}
	
	public void initContext(Context context){
		// Only the first non-null context is kept, and a non-Application context is swapped for
		// its application context; a null argument leaves mContext null.
		if(mContext == null){
			if(context!=null && !(context instanceof Application)){
				mContext = context.getApplicationContext();
			}else{
				mContext = context;
			}
		}
	}
	
	/**
	 * 设置是否原图比例设置
	 * @param originalProportion
	 */
	public void setProportion(boolean originalProportion){
		this.originalProportion = originalProportion;
	}
	
	/**
	 * 加载图片
	 * @param view imageView显示图片
	 * @param url 请求链接，只允许网络形式
	 */
	public void load(ImageView view,String url){
		if(!TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://")) ){
			// Invalid URLs and null views are ignored without any callback.
			if(view!=null){
				executor.execute(new ImageLoadTask(this, url, view));
			}
		}
	}
	
	public void getImgBytes(String url,ImgBytesResponse response){
		if(!TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://")) ){
				executor.execute(new ImgBytesTask(this, url, response));
		}
	}
	
	final void downloadBitmapForImageView(ImageView view,String url,String md5) {
		DlManager.getInstance().download(url, md5, new ImageDownloadListener(this, view, md5, url));
	}
	
	final void loadBitmapForImageView(boolean sendLog,ImageView view,File file,String url,String md5){
		Bitmap bitmap = ImageUtils.read(file);
		// ImageView changes belong on the main thread, hence the post to uiHandler.
		if(bitmap!=null){
			uiHandler.post(new BitmapDisplayTask(this, bitmap, view));
		}else{
			// sendLog picks between retrying the download and only logging when the file cannot be
			// decoded.
			if(sendLog){
				downloadBitmapForImageView(view, url, md5);
			}else{
				Log.e(TAG, "url = "+url+" ,下载文件不是合法的图片格式！！！");
			}
		}
	}
	
	private View child;

	/**
	 * viewGroup回收内存
	 * @param mViewGroup
	 */
	public void clearBitmap(ViewGroup mViewGroup){
		if(mViewGroup != null){
			for (int i = 0; i < mViewGroup.getChildCount(); i++) {
				child = mViewGroup.getChildAt(i);
				// Nested groups are walked depth-first, so ImageViews at every level get recycled.
				if(child instanceof ViewGroup){
					ViewGroup mkl = (ViewGroup) child;
					clearBitmap(mkl);
				}
				
				if(child instanceof ImageView){
					recycle((ImageView)child);
				}
			}
		}
	}
	
	/**
	 * 回收bitmap内存
	 * @param v
	 */
	public  void recycle(ImageView v) {
		if (v == null || !(v instanceof ImageView))
			return;
		Drawable bg = v.getDrawable();
		if (bg != null && bg instanceof BitmapDrawable) {
			Bitmap b = ((BitmapDrawable) bg).getBitmap();
			if (b == null || b.isRecycled()) {
				return;
			}
			// The view is cleared before the recycle so it does not keep drawing the recycled
			// bitmap.
			v.setImageBitmap(null);
			b.recycle();
		}
	}
	
	/**
	 * Falls back to the current Application through reflection on ActivityThread and stores it via
	 * initContext; on any failure the error is printed and null is returned.
	 */
	private  Context getContext(){
		if(mContext!=null){
			return mContext;
		}
		
		Application app = null;
		try {
			Class<?> clazz = Class.forName("android.app.ActivityThread");
			Object obj = clazz.getMethod("currentActivityThread").invoke(null);
			app = (Application) clazz.getMethod("getApplication").invoke(obj);
			if(app==null){
				throw new NullPointerException("App should init first!");
			}
			initContext(app);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return app;
	}
	
	public static byte[] Bitmap2Bytes(Bitmap bm) {  
	ByteArrayOutputStream baos = new ByteArrayOutputStream();  
	   // PNG is lossless, so the quality value 100 has no effect here.
	   bm.compress(Bitmap.CompressFormat.PNG, 100, baos);  
	    return baos.toByteArray();  
	  } 
	
	/**
	 * Callback for getImgBytes; on a cache hit it runs on the executor thread.
	 */
	public interface ImgBytesResponse{
		void onSusscess(byte[] imgBytes);
		void onError(String msg);
	}
}
