/*
 * Shows a queue of floating poster or QR-code ads over the player, one at a time, fading each in
 * and out. start() fixes the list and calls loadMaterial, which loads items one by one, chaining
 * to the next on success and dropping items that fail, then calls startDisplay once the last one
 * is ready. display positions, binds and fades in one ad; onOneAdStartDisplay then schedules on
 * timeLineManager the point where onOneAdDisplayed fades it out and moves on, until
 * onDisplayComplete. onPause and onResume stop and restart that timeline and add up paused time,
 * so pauses do not count toward an ad's duration. The state field is checked in the asynchronous
 * callbacks so the queue does not advance after stop() or completion.
 */
package com.letv.tv.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSources;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.letv.core.imagecache.ImageCacheUtils;
import com.letv.core.log.Logger;
import com.letv.core.scaleview.ScaleImageView;
import com.letv.core.scaleview.ScaleLinearLayout;
import com.letv.core.scaleview.ScaleRelativeLayout;
import com.letv.core.utils.HandlerUtils;
import com.le.lepay.libs.ui.ViewUtil;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.timeline.TimeLineListener;
import com.letv.tv.activity.playactivity.timeline.TimeLineManager;
import com.letv.tv.activity.playactivity.timeline.TimeLineTask;
import com.letv.tv.ad.AdApi;
import com.letv.tv.ad.model.AdItemPack;
import com.letv.tv.ad.util.AdUtil;
import com.letv.core.fresco.FrescoUtils;
import com.letv.tv.gif.GifImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

/**
 * 浮层广告
 */
public class FloatAdView extends ScaleLinearLayout {
    private final String TAG = "FloatAdView";
    /**
     * 无状态
     */
    private final int STATE_NONE = 0;
    /**
     * 开始显示
     */
    private final int STATE_STARTED = 1;
    /**
     * 主动停止
     */
    private final int STATE_STOPPED = 2;
    /**
     * 播完
     */
    private final int STATE_COMPLETE = 3;
    /**
     * 目前状态
     */
    private int state = STATE_NONE;
    /**
     * 暂停时是否隐藏广告
     */
    private final boolean isHideOnPause = true;
    /**
     * Used only to report that the whole queue has finished, through getDisplayApi().onComplete().
     */
    private final AdApi adApi;
    private final FloatAdViewCallback floatAdViewCallback;
    /**
     * Shows the poster bitmap, the gif or the QR code, stacked above backgroundImageView inside
     * mQrCodeContainer.
     */
    private final GifImageView displayImage;
    /**
     * Runs the end-of-ad tasks against a clock that leaves out paused time; see getCurTime below.
     */
    private final TimeLineManager timeLineManager;
    /**
     * 视频是否处在暂停逻辑中
     */
    private boolean isPaused;
    /**
     * Time taken from elapsedRealtime at the last onPause; onResume adds the gap since then to
     * totalPausedTime, which getCurTime subtracts.
     */
    private long pausedStartTime;
    private long totalPausedTime;
    /**
     * Set when an ad's fade-in finishes while paused, so that onResume starts that ad's timing
     * instead.
     */
    private boolean needCallOnOneAdStartDisplay;

    private RelativeLayout mQrCodeContainer;
    private ScaleImageView backgroundImageView;

    /**
     * The list passed to start(); failed loads remove items from it in place, so indexes refer to
     * the remaining items.
     */
    private List<AdItemPack> adItems;
    private int displayingAdIndex;

    /**
     * Builds a vertical layout holding mQrCodeContainer, with the background filling it and
     * displayImage pinned bottom-right; isPaused lets the view be created while playback is
     * already paused.
     */
    public FloatAdView(Context context, AdApi adApi, FloatAdViewCallback floatAdViewCallback, boolean isPaused) {
        super(context);
        this.adApi = adApi;
        this.floatAdViewCallback = floatAdViewCallback;
        timeLineManager = new TimeLineManager(new TimeLineListener() {
            @Override
            public long getCurTime() {
                // Wall clock minus total paused time, so a task set 5000 ms ahead fires after 5000
                // ms of unpaused play, however long the pauses in between.
                return System.currentTimeMillis() - totalPausedTime;
            }

            @Override
            public long getMaxTime() {
                // The timeline has no upper limit; tasks end only by firing or being cancelled.
                return Long.MAX_VALUE;
            }
        });
        this.isPaused = isPaused;

        setOrientation(VERTICAL);

        displayImage = new GifImageView(context);
        displayImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        backgroundImageView = new ScaleImageView(context);
        backgroundImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        backgroundImageView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        mQrCodeContainer = new ScaleRelativeLayout(context);
        mQrCodeContainer.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mQrCodeContainer.addView(backgroundImageView);
        mQrCodeContainer.addView(displayImage);

        // The cast works because addView above gave displayImage default RelativeLayout params;
        // setPositionOfAd later replaces them for QR ads.
        RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) displayImage.getLayoutParams();
        imageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        addView(mQrCodeContainer);

    }

    /**
     * Runs only from STATE_NONE, so a second call is ignored and a stopped or completed view
     * cannot restart; the view is attached before loading begins at index 0.
     */
    public void start(List<AdItemPack> adItems) {
        Logger.print(TAG, "start");
        if (state != STATE_NONE) {
            return;
        }
        state = STATE_STARTED;
        this.adItems = adItems;
        addToViewContainer();
        loadMaterial(0);
    }

    /**
     * Guarded by isPaused so repeated pause calls do nothing; the pause time is recorded before
     * the timeline stops so onResume can measure the gap.
     */
    public void onPause() {
        if (isPaused) {
            return;
        }
        Logger.print(TAG, "onPause");
        isPaused = true;
        // 处理暂停
        AdItemPack adItem = getDisplayingAd();
        if (adItem != null) {
            floatAdViewCallback.onPauseDisplay(adItem);
            // 4: gif
            if (adItem.getAdItem().mediaFileType == 4) {
                displayImage.gifPause();
            }
        }
        // 处理倒计时
        pausedStartTime = SystemClock.elapsedRealtime();
        timeLineManager.stop();
        // 处理显示
        if (isHideOnPause) {
            setVisibility(INVISIBLE);
        }
    }

    /**
     * The paused span is added to totalPausedTime before the timeline restarts, so pending tasks
     * are checked against the shifted clock. Example: a 4000 ms pause delays the current ad's end
     * by 4000 ms.
     */
    public void onResume() {
        if (!isPaused) {
            return;
        }
        Logger.print(TAG, "onResume");
        isPaused = false;
        // 处理倒计时
        totalPausedTime += SystemClock.elapsedRealtime() - pausedStartTime;
        // 处理暂停
        if (isStarted()) {
            AdItemPack adItem = getDisplayingAd();
            if (adItem != null) {
                floatAdViewCallback.onResumeDisplay(adItem);
                if (adItem.getAdItem().mediaFileType == 4) {
                    displayImage.gifPlay();
                }
            }
            // An ad whose fade-in completed during the pause starts its display timing only now.
            if (needCallOnOneAdStartDisplay && adItem != null) {
                onOneAdStartDisplay(adItem);
            }
        }
        timeLineManager.start();
        // 处理显示
        if (isHideOnPause) {
            setVisibility(VISIBLE);
        }
        // Cleared even when the view is not started, so a stale flag never carries over.
        needCallOnOneAdStartDisplay = false;
    }

    /**
     * Acts only while STATE_STARTED. Cancelling the tasks keeps onOneAdDisplayed from firing
     * later, and the host is told the ad at displayingAdIndex has ended, which is index 0 until
     * display begins.
     */
    public void stop() {
        Logger.print(TAG, "stop");
        if (state != STATE_STARTED) {
            return;
        }
        state = STATE_STOPPED;
        // 取消所有任务
        timeLineManager.cancelAllTasks();
        // 停止显示
        removeFromViewContainer();
        AdItemPack adItem = getDisplayingAd();
        if (adItem != null) {
            floatAdViewCallback.onEndDisplay(adItem);
        }
    }

    /**
     * Returns null when the list is unset or the index is out of range, for example when every
     * item failed and the list is empty.
     */
    private AdItemPack getDisplayingAd() {
        return (displayingAdIndex >= 0) && (adItems != null) && (displayingAdIndex < adItems.size()) ? adItems.get
                (displayingAdIndex) : null;
    }

    /**
     * Reached after the last ad fades out; moving to STATE_COMPLETE makes stop() and pending
     * callbacks do nothing.
     */
    private void onDisplayComplete() {
        Logger.print(TAG, "onDisplayComplete");
        state = STATE_COMPLETE;
        removeFromViewContainer();
        adApi.getDisplayApi().onComplete();
    }

    /**
     * The host may throw UnsupportedOperationException to decline; the view is then added straight
     * to the host's container and moved behind its siblings.
     */
    private void addToViewContainer() {
        try {
            floatAdViewCallback.showView(this);
        } catch (UnsupportedOperationException e) {
            floatAdViewCallback.getAdViewContainer().addView(this);
            ViewUtil.sendToBack(this);
        }
    }

    /**
     * Removal uses the same fallback as addToViewContainer.
     */
    private void removeFromViewContainer() {
        Logger.print(TAG, "removeFromViewContainer: isMainThread = " + (Looper.myLooper() == Looper.getMainLooper()));
        try {
            floatAdViewCallback.dismissView(this);
        } catch (UnsupportedOperationException e) {
            floatAdViewCallback.getAdViewContainer().removeView(this);
        }
    }

    private boolean isStarted() {
        return state == STATE_STARTED;
    }

    /**
     * Loads materials strictly in order. Success moves to index + 1, and the last item calls
     * startDisplay. Failure removes the item, so the same index now holds the next one. Example:
     * three items, index 1 fails, size drops to 2, loadMaterial(1) loads the former third item. If
     * every item fails, the list empties and display never starts.
     */
    private void loadMaterial(final int index) {
        Logger.print(TAG, "loadMaterial: index = " + index);
        if (!isStarted()) {
            Logger.print(TAG, "loadMaterial: is not started, will return");
            return;
        }
        if (adItems == null) {
            Logger.print(TAG, "loadMaterial: adItems is null");
            return;
        }
        // Past the end of the list: returns without starting display.
        if (index >= adItems.size()) {
            return;
        }

        final AdItemPack pack = adItems.get(index);
        final String url = pack.getAdItem().mediaFileUrl;

        // Fresco subscriber for one poster; its callbacks carry the load chain forward.
        BaseBitmapDataSubscriber foregroundSubscriber = new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                Logger.print(TAG, "loadMaterial: complete: index = " + index);
                AdUtil.reportSdkAdLoadComplete(getContext(), adItems.get(index));
                // The file found in the image loader's disk cache for this url is what showPoster
                // later reads.
                pack.setLocalFile(ImageLoader.getInstance().getDiskCache().get(url));
                //此处做一下兼容，以防后台没有下发宽高
                if (pack.getWidth() <= 0 || pack.getHeight() <= 0) {
                    Logger.print(TAG, "originalSize is error(width = " + pack.getWidth() + ", height = " + pack
                            .getHeight() + "), will use true size");
                    if (bitmap != null) {
                        pack.setWidth(bitmap.getWidth());
                        pack.setHeight(bitmap.getHeight());
                    } else {
                        Logger.print(TAG, "onLoadingComplete loadedImage = null!!!!!!!");
                    }
                }
                // Sizes are settled before chaining on, so setPositionOfAd has them when the ad is
                // displayed.
                if (index + 1 < adItems.size()) {
                    loadMaterial(index + 1);
                } else {
                    startDisplay();
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                Logger.print(TAG, "loadMaterial: failed: index = " + index + ", faildReason = ");
                AdUtil.reportSdkAdLoadError(getContext(), adItems.get(index));
                // Removing shifts later items down one place, which is why the retry below uses
                // the same index.
                adItems.remove(index);
                int size = adItems.size();
                if (index < size) {
                    loadMaterial(index);
                } else if (size > 0) {
                    startDisplay();
                }
            }
        };
        Logger.print(TAG, "loadMaterial: url = " + url);

        if (url == null) {
            // The failure path already moves on to the item now at this index.
            foregroundSubscriber.onFailure(DataSources.<CloseableReference<CloseableImage>>immediateFailedDataSource(new Throwable()));
            return;
        }
        Logger.print(TAG, "commonType" + pack.getAdItem().commonType);
        // 15: 二维码广告, 5: 海报广告
        if (pack.getAdItem().commonType == 15) {
            setQRCodeMeterail(pack);
            if (index + 1 < adItems.size()) {
                loadMaterial(index + 1);
            } else {
                startDisplay();
            }
        } else if (pack.getAdItem().commonType == 5){
            // Poster items continue the chain only when Fresco calls back the subscriber.
            FrescoUtils.addLoadImgListener(url, foregroundSubscriber);
        }
    }

    /**
     * 设置二维码广告物料的宽高
     *
     * @param pack
     */
    private void setQRCodeMeterail(AdItemPack pack) {
        pack.setHeight(pack.getAdItem().mediaHeight);
        pack.setWidth(pack.getAdItem().mediaWidth);
    }

    /**
     * Guarded so a load callback arriving after stop() does not display anything; display always
     * restarts from the first item.
     */
    private void startDisplay() {
        Logger.print(TAG, "startDisplay");
        if (!isStarted()) {
            Logger.print(TAG, "startDisplay: is not started, will return");
            return;
        }

        displayingAdIndex = 0;
        display(displayingAdIndex);
    }

    /**
     * Positions and binds the ad, then fades it in. Its display time starts only once the fade-in
     * completes, or on resume if the player is paused by then.
     */
    private void display(int index) {
        Logger.print(TAG, "display: " + index);
        AdItemPack pack = adItems.get(index);
        if (pack == null) {
            Logger.print(TAG, "adItem is null");
            return;
        }
        if (index >= adItems.size()) {
            onDisplayComplete();
            return;
        }

        Logger.print(TAG, "display: url = " + pack.getAdItem().mediaFileUrl + ", duration = " + getAdDuration(pack) +
                "ms" + ", mediaFileType = " + pack.getAdItem().mediaFileType + ", width = " +
                pack.getWidth() + ", height = " + pack.getHeight());
        // Layout is set before the image is bound so the ad appears at its final size and place.
        setPositionOfAd(pack);
        bundleAd(pack);

        new AdAnimation(FloatAdView.this, pack, true) {

            @Override
            public void onComplete() {
                if (!isStarted()) {
                    return;
                }
                if (!isPaused) {
                    onOneAdStartDisplay(adPack);
                } else {
                    needCallOnOneAdStartDisplay = true;
                }
            }
        }.start();
    }

    /**
     * Converts the pack's duration in seconds to milliseconds; a duration of 15 gives 15000.
     */
    private int getAdDuration(AdItemPack pack) {
        return (int) pack.getRealDuration() * 1000;
    }

    /**
     * Tells the host the ad started and schedules its end on the pause-adjusted clock. Example:
     * timeline at 100000 ms and duration 15000 schedule onOneAdDisplayed at 115000 ms.
     */
    private void onOneAdStartDisplay(AdItemPack adItem) {
        floatAdViewCallback.onStartDisplay(adItem);
        long adShowedTime = timeLineManager.getCurrentTime() + getAdDuration(adItem);
        timeLineManager.addTask(new TimeLineTask(adShowedTime, true) {
            @Override
            protected void execute() {
                onOneAdDisplayed();
            }
        });
    }

    /**
     * Reports the end, fades the ad out, then unbinds it and either shows the next index or
     * completes. The isStarted check in onComplete stops the queue from advancing if stop() ran
     * during the fade.
     */
    private void onOneAdDisplayed() {
        if (isStarted() && displayingAdIndex < adItems.size()) {
            final AdItemPack pack = adItems.get(displayingAdIndex);
            floatAdViewCallback.onEndDisplay(pack);

            new AdAnimation(FloatAdView.this, pack, false) {

                @Override
                public void onComplete() {
                    unBundleAd(adPack);
                    if (isStarted()) {
                        if (displayingAdIndex < adItems.size() - 1) {
                            displayingAdIndex++;
                            display(displayingAdIndex);
                        } else {
                            onDisplayComplete();
                        }
                    }
                }
            }.start();

        }
    }

    /**
     * commonType 5 is a poster and 15 a QR code; any other type binds nothing.
     */
    private void bundleAd(AdItemPack pack) {
        Logger.print(TAG, "bundleAd: adItem.adParamType = " + pack.getAdItem().commonType);
        if (pack.getAdItem().commonType == 5) {
            showPoster(pack);
        } else if (pack.getAdItem().commonType == 15) {
            showQRCode(pack);
        }
    }

    /**
     * mediaFileType 0 shows a static image from the cached local file; 4 plays that file as a gif.
     */
    private void showPoster(AdItemPack pack) {
        switch (pack.getAdItem().mediaFileType) {
            case 0:
                Logger.print(TAG, "bundleAd type is bitmap");
                ImageCacheUtils.showImage(pack.getLocalFile(), displayImage);
                break;
            case 4:
                Logger.print(TAG, "bundleAd type is gif");
                displayImage.gifSetFile(pack.getLocalFile());
                displayImage.gifPlay();
                break;
            default:
                Logger.print(TAG, "bundleAd type is others");
        }
    }

    /**
     * 展示扫码浮层广告
     *
     * @param pack   浮层数据
     */
    private void showQRCode(AdItemPack pack) {
        Logger.print(TAG, "showQRCode");
        if (pack == null || pack.getAdItem() == null) {
            return;
        }
        if (TextUtils.isEmpty(pack.getAdItem().dimensionCodebackground)) {
            Logger.print(TAG, "float ad background image url is null");
            ImageCacheUtils.showImageForSingleView(pack.getAdItem().mediaFileUrl, displayImage, null, new
                    SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            super.onLoadingFailed(imageUri, view, failReason);
                            Logger.print(TAG, "float ad image load failure");
                        }
                    });
            return;
        }
        if (TextUtils.isEmpty(pack.getAdItem().localPath)) {
            Logger.print(TAG, "float ad qrcode localPath is null");
        } else {
            ImageCacheUtils.showImageForSingleView("file://" + pack.getAdItem().localPath, displayImage);
        }
        // 设置二维码控件的背景图
        ImageCacheUtils.showImageForSingleView(pack.getAdItem().dimensionCodebackground, backgroundImageView, null,
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        super.onLoadingFailed(imageUri, view, failReason);
                        Logger.print(TAG, "float ad background load failure");
                    }
                });
    }

    /**
     * Mirrors bundleAd, releasing whatever that type bound.
     */
    public void unBundleAd(AdItemPack pack) {
        if (pack.getAdItem().commonType == 5) {
            unBundlePoster(pack);
        } else if (pack.getAdItem().commonType == 15) {
            unBundleQRCode(pack);
        }
    }

    /**
     * Cancels a pending static image load, or stops the gif.
     */
    private void unBundlePoster(AdItemPack pack) {
        switch (pack.getAdItem().mediaFileType) {
            case 0:
                Logger.print(TAG, "unBundleAd type is bitmap");
                ImageCacheUtils.cancel(displayImage);
                break;
            case 4:
                Logger.print(TAG, "unBundleAd type is bitmap");
                displayImage.gifStop();
                break;
            default:
                Logger.print(TAG, "unBundleAd type is othrs");
        }
    }

    /**
     * 释放 扫一扫广告图片资源
     *
     * @param pack
     */
    private void unBundleQRCode(AdItemPack pack) {
        displayImage.setImageBitmap(null);
        setBackgroundColor(
                getResources().getColor(android.R.color.transparent));
    }

    /**
     * When the host detaches the view mid-queue, stop() cancels pending tasks and reports the
     * current ad as ended.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (isStarted()) {
            stop();
        }
    }

    /**
     * Fades the target view in or out, then calls onComplete. animationType 0 skips the fade and
     * calls onComplete at once, on the caller's stack.
     */
    private static abstract class AdAnimation {
        private final int ANIMATION_DURATION = 1500;
        final View targetView;
        final AdItemPack adPack;
        final boolean fadeIn;

        public AdAnimation(View targetView, AdItemPack adPack, boolean fadeIn) {
            this.targetView = targetView;
            this.adPack = adPack;
            this.fadeIn = fadeIn;
        }

        public final void start() {
            switch (adPack.getAdItem().animationType) {
                // 0: 无动画
                case 0:
                    onComplete();
                    break;
                default:
                    animationFading();
                    break;
            }
        }

        /**
         * Uses a 1500 ms alpha animation, 0 to 1 for fade-in and 1 to 0 for fade-out.
         */
        private void animationFading() {
            Animation animation;
            if (fadeIn) {
                animation = new AlphaAnimation(0, 1);
            } else {
                animation = new AlphaAnimation(1, 0);
            }
            animation.setDuration(ANIMATION_DURATION);
            // The fill flags keep the end alpha, so a faded-out view stays transparent until the
            // next fade-in.
            animation.setFillAfter(true);
            animation.setFillEnabled(true);
            animation.setFillBefore(true);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // onComplete is posted to the UI thread and runs after this animation callback
                    // has returned.
                    HandlerUtils.getUiThreadHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            onComplete();
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            // Clears any running fade so the new one starts from its own first alpha.
            targetView.clearAnimation();
            targetView.startAnimation(animation);
        }

        public abstract void onComplete();

    }

    /**
     * Hooks for the host: showView and dismissView may throw UnsupportedOperationException to ask
     * for the container fallback; the other methods report each ad's display lifecycle.
     */
    public interface FloatAdViewCallback {
        /**
         * @param adView 广告视图
         * @throws UnsupportedOperationException 抛出该异常时将直接添加到广告容器中
         */
        void showView(View adView) throws UnsupportedOperationException;

        void dismissView(View adView) throws UnsupportedOperationException;

        RelativeLayout getAdViewContainer();

        void onStartDisplay(AdItemPack adItem);

        void onEndDisplay(AdItemPack adItem);

        void onPauseDisplay(AdItemPack adItem);

        void onResumeDisplay(AdItemPack adItem);

    }

    /**
     * 为广告设置位置
     *
     * @param pack 广告实体类
     */
    private void setPositionOfAd(AdItemPack pack) {
        int margin;
        int bottom;
        RelativeLayout.LayoutParams params;
        if (pack.getAdItem().commonType == 15) {
            int width = getResources().getDimensionPixelSize(R.dimen.dimen_197dp);
            int height = getResources().getDimensionPixelSize(R.dimen.dimen_197dp);
            int qrcodeSize = getResources().getDimensionPixelSize(R.dimen.dimen_137dp);

            if (displayImage != null) {
                RelativeLayout.LayoutParams qrlp = new RelativeLayout.LayoutParams(qrcodeSize, qrcodeSize);
                // The new params carry no alignment rules and replace the ones the constructor set
                // on displayImage.
                displayImage.setLayoutParams(qrlp);
            }

            params = new RelativeLayout.LayoutParams(width, height);

            margin = getResources().getDimensionPixelSize(R.dimen.dimen_47dp);
            bottom = getResources().getDimensionPixelSize(R.dimen.dimen_40dp);

        } else {
            bottom = getResources().getDimensionPixelSize(
                    R.dimen.dimen_13dp);
            margin = bottom;
            params = new RelativeLayout.LayoutParams(pack.getWidth(), pack.getHeight());
        }
        // location picks the anchor. 0 and 2 both mean bottom-right, 1 bottom-left, 3
        // bottom-centre, 4 top-left, 5 top-right, 6 top-centre, 7 left-centre, 8 right-centre and
        // 9 centre. Other values add no rule. The bottom margin value is reused as the top margin
        // for top anchors.
        switch (pack.getAdItem().location) {
            case 0:
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.rightMargin = margin;
                params.bottomMargin = bottom;
                break;
            case 1:
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.leftMargin = margin;
                params.bottomMargin = bottom;
                break;
            case 2:
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.rightMargin = margin;
                params.bottomMargin = bottom;
                break;
            case 3:
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.bottomMargin = bottom;
                break;
            case 4:
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.leftMargin = margin;
                params.topMargin = bottom;
                break;
            case 5:
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.rightMargin = margin;
                params.topMargin = bottom;
                break;
            case 6:
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.topMargin = bottom;
                break;
            case 7:
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                params.leftMargin = margin;
                break;
            case 8:
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                params.rightMargin = margin;
                break;
            case 9:
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                break;
            default:
                break;
        }
        // Replaces this view's layout params on each display, so every ad in the queue can sit in
        // a different place.
        setLayoutParams(params);
    }
}
