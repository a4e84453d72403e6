/*
 * Fetches holiday data once through a HolidayRequest, keeps the first returned model and hands it
 * to one registered RequestDataCallback. After a successful fetch it picks the list item whose
 * image type is TYPE_4 as the loading item and asks Fresco to load its image, saving the bitmap to
 * a cache file on that item. Callers later ask for the loading drawable, which is only built for
 * GIF URLs and is read from the Universal Image Loader disk cache. The static isValidData checks
 * reveal whether the current time falls inside the model's start and end dates.
 */
package com.letv.tv.data.provider;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.LeTimeUtils;
import com.letv.core.fresco.FrescoUtils;
import com.letv.tv.http.model.HolidayInfoModel;
import com.letv.tv.http.model.HolidayItem;
import com.letv.tv.http.parameter.HolidayParameter;
import com.letv.tv.http.request.HolidayRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import pl.droidsonroids.gif.GifDrawable;

public class HomeHolidayProvider {

    /**
     * Created lazily by getsInstance; the constructor is private, so that method is the only way
     * to get an instance.
     */
    public static HomeHolidayProvider sInstance;

    private static final String GIF_URL_INDEX = ".gif";

    // 加载图
    public final static int TYPE_4 = 4;

    public final static int TYPE_1 = 1;

    /**
     * Holds at most one listener: each getHolidayData call replaces it, and release clears it.
     */
    private RequestDataCallback mRequestDataCallback = null;

    /**
     * Stays null until a request succeeds with a non-empty list whose first element is non-null.
     */
    private HolidayInfoModel mHolidayInfoModel = null;

    /**
     * Set only when a TYPE_4 item is found, and never reset to null, so a later response without
     * such an item leaves the earlier item in place.
     */
    private HolidayItem mLoadingItem = null;

    public interface RequestDataCallback {
        void callback(HolidayInfoModel model);
    }

    public interface DrawableFinishListener {
        void finishedReadDrawable(Drawable drawable);
    }

    private HomeHolidayProvider() {
    }

    /**
     * Synchronized so that two threads calling this at the same time still share one instance.
     */
    public static synchronized HomeHolidayProvider getsInstance() {
        if (sInstance == null) {
            sInstance = new HomeHolidayProvider();
        }
        return sInstance;
    }

    public void initData() {
        HolidayParameter parameter = new HolidayParameter();
        HolidayRequest holidayRequest = new HolidayRequest(ContextProvider.getApplicationContext(),
                new TaskCallBack() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void callback(int state, String message, String tag, Object obj) {
                        // Any state other than 0 is ignored, which keeps whatever model an earlier
                        // success stored.
                        if (state == 0) {
                            CommonListResponse<HolidayInfoModel> mHolidayInfoModelResponse =
                                    (CommonListResponse<HolidayInfoModel>) obj;
                            if (mHolidayInfoModelResponse != null
                                    && mHolidayInfoModelResponse.getData() != null
                                    && mHolidayInfoModelResponse.getData().size() > 0
                                    && mHolidayInfoModelResponse.getData().get(0) != null) {
                                // Only the first element of the response list is kept; the other
                                // elements are dropped.
                                mHolidayInfoModel = mHolidayInfoModelResponse.getData().get(0);
                                // The listener gets the new model before the loading image is
                                // requested, so it never waits on the image download.
                                notifyHolidayCallback();
                                getLoadingData();
                            }
                        }
                    }
                });
        holidayRequest.execute(parameter.combineParams(), false);
    }

    public boolean isDataListEmpty() {
        return mHolidayInfoModel == null || mHolidayInfoModel.getDataList() == null;
    }

    /**
     * Stores the listener and calls it right away with the current model, which is null if no
     * request has succeeded yet; a later successful initData calls it again.
     */
    public void getHolidayData(RequestDataCallback callback) {
        if (callback != null) {
            this.mRequestDataCallback = callback;
            this.mRequestDataCallback.callback(mHolidayInfoModel);
        }
    }

    public void release() {
        mRequestDataCallback = null;
    }

    private void notifyHolidayCallback() {
        if (mRequestDataCallback != null) {
            mRequestDataCallback.callback(mHolidayInfoModel);
        }
    }

    private void getLoadingData() {
        if (!isDataListEmpty()) {
            // The loop does not stop at a match, so if several items have image type 4, the last
            // one wins.
            for (int index = 0; index < mHolidayInfoModel.getDataList().size(); index++) {
                if (mHolidayInfoModel.getDataList().get(index).getImgType() == TYPE_4) {
                    mLoadingItem = mHolidayInfoModel.getDataList().get(index);
                }
            }
        }

        if (mLoadingItem != null) {
            getLoadingImg(mLoadingItem.getImg());
        }
    }

    /**
     * Calls the listener synchronously in every case; any URL that is not a GIF gives null.
     */
    public void getDrawableFromUrl(String url, final DrawableFinishListener listener) {
        Drawable drawable = isUrlGif(url) ? getGifDrawable(url) : null;
        listener.finishedReadDrawable(drawable);
    }

    public void getLoadingDrawable(final DrawableFinishListener listener) {
        if (mLoadingItem != null && mLoadingItem.getImg() != null) {
            getDrawableFromUrl(mLoadingItem.getImg(), listener);
        } else {
            listener.finishedReadDrawable(null);
        }
    }

    /**
     * The subscriber writes into mLoadingItem, which getLoadingData has already checked is
     * non-null.
     */
    private void getLoadingImg(String loadingIngUrl) {
        FrescoUtils.addLoadImgListener(loadingIngUrl, new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                // A null bitmap or a failed write both leave the local file as null.
                mLoadingItem.setLocalFile(bitmap != null ? saveBitmapFile(bitmap) : null);
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                mLoadingItem.setLocalFile(null);
            }
        });
    }


    public File saveBitmapFile(Bitmap bitmap) {
        // The file name is fixed, so each save overwrites the previous loading image.
        File file = new File(ContextProvider.getAppContext().getCacheDir() + File.separator
                + "01.jpg");
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            file = null;
        }
        return file;
    }

    private Drawable getGifDrawable(String strUrl) {
        Drawable drawable = null;
        if (isUrlGif(strUrl)) {
            // Reads the file that Universal Image Loader cached under this URL; if GifDrawable
            // throws IOException, the method returns null.
            File cacheFile = ImageLoader.getInstance().getDiskCache().get(strUrl);
            try {
                drawable = new GifDrawable(cacheFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return drawable;
    }

    /**
     * 判断URL地址是否为GIF图
     */
    public static boolean isUrlGif(String url) {
        // Only the all-lower and all-upper suffixes match: "a.gif" and "a.GIF" pass, but "a.Gif"
        // and URLs with a query string after the suffix do not.
        return !StringUtils.isBlank(url)
                && (url.endsWith(GIF_URL_INDEX) || url.endsWith(GIF_URL_INDEX.toUpperCase()));
    }

    public static boolean isValidData() {
        HolidayInfoModel mHolidayInfoModel = getsInstance().mHolidayInfoModel;
        // Returns false until a model has been loaded.
        return mHolidayInfoModel != null ? isValidData(mHolidayInfoModel.getStartDate(),
                mHolidayInfoModel.getEndDate()) : false;
    }

    public static boolean isValidData(String startDate, String endDate) {
        boolean isValid = false;
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            // Both dates must use this exact pattern; a ParseException is caught and the method
            // returns false.
            SimpleDateFormat formal = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date mStartDate;
            try {
                mStartDate = formal.parse(startDate);
                Date mEndDate = formal.parse(endDate);
                long currentTime = LeTimeUtils.getCurrentTime();
                Date mCurrentDate = new Date(currentTime);
                // Both ends are inclusive: if the current time equals the end date to the second,
                // the data still counts as valid.
                if (mCurrentDate.getTime() >= mStartDate.getTime()
                        && mCurrentDate.getTime() <= mEndDate.getTime()) {
                    isValid = true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return isValid;
    }
}
