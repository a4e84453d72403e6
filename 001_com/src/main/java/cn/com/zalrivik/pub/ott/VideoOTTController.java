/*
 * Connects an OTT video view to an OTTLocationPresenter. The constructor builds the presenter and
 * a DebugView for the view. Each time an adapter is set or the provider changes, initConfigParams
 * copies the provider's key, package, video type, size, path, title and accuracy flag into the
 * presenter and wires player and UI callbacks into it. Lifecycle and focus calls are then
 * forwarded to the presenter.
 */
package cn.com.zalrivik.pub.ott;

import android.text.TextUtils;

import cn.com.norvarex.common.debug.DebugView;
import cn.com.norvarex.common.utils.NorvarexPackageUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import cn.com.zalrivik.pub.Provider;
import cn.com.zalrivik.pub.VideoPlusAdapter;
import cn.com.zalrivik.pub.VideoPlusController;
import cn.com.zalrivik.norvarex.listener.IMediaControlListener;
import cn.com.zalrivik.norvarex.listener.OnCurrentListener;
import cn.com.zalrivik.norvarex.listener.OnLiveListener;
import cn.com.zalrivik.norvarex.listener.OnMediaPlayingListener;
import cn.com.zalrivik.norvarex.listener.OnPositiveListener;
import cn.com.zalrivik.norvarex.ott.ottlocation.OTTLocationPresenter;
import cn.com.zalrivik.norvarex.presenter.LocationPresenter;

class VideoOTTController extends VideoPlusController {

    private OTTLocationPresenter mPresenter;
    private DebugView mDebugView;

    VideoOTTController(VideoOTTView view) {
        super(view);
        mPresenter = new OTTLocationPresenter(view.getContext(), view);
        mDebugView = new DebugView(view);
    }

    /**
     * Horizontal video size read from the provider on the last configuration pass and passed on as
     * the render size.
     */
    private int horWidth = 0;
    private int horHeight = 0;

    @Override
    public void setAdapter(VideoPlusAdapter adapter) {
        super.setAdapter(adapter);
        // Runs after super.setAdapter and reads its values through getProvider().
        initConfigParams();
    }

    /**
     * Can run many times. Each pass sets every value and listener again, so a provider change
     * replaces the earlier ones.
     */
    private void initConfigParams() {

        Provider provider = getProvider();
        //key
        if (TextUtils.isEmpty(provider.getPackageName())) {
            // TextUtils.isEmpty covers both null and empty; in either case the host app's own
            // package name is used.
            mPresenter.setKey(provider.getAppKey(), NorvarexPackageUtil.getPackageName(getContext()));
        } else {
            mPresenter.setKey(provider.getAppKey(), provider.getPackageName());
        }
        //横屏（水平方向）
        mPresenter.setVideoType(provider.getVideoType());
        horWidth = provider.getHorVideoWidth();
        horHeight = provider.getHorVideoHeight();
        mPresenter.setVideoRenderView(horWidth, horHeight);
        mPresenter.setVideoPath(provider.getVideoPath());
        //视频体验标题
        mPresenter.setVideoTitle(provider.getVideoTitle());

        mPresenter.setMediaControlListener(getMediaControlListener());
        // Each callback looks up getMediaControlListener() at call time, so a listener swapped in
        // later is still used.
        mPresenter.setCurrentListener(new OnCurrentListener() {
            @Override
            public long getCurrentPosition() {
                return getMediaControlListener().getCurrentPosition();
            }
        });

        //positive
        mPresenter.setPositiveListener(new OnPositiveListener() {
            // Without the ExpandMediaControlListener extension this answers true, as does the
            // playing flag below. isLive answers false unless the listener is a
            // LeMediaControlListener.
            @Override
            public boolean getPositive() {
                IMediaControlListener mediaControlListener = getMediaControlListener();
                if (mediaControlListener != null && mediaControlListener instanceof IMediaControlListener.ExpandMediaControlListener) {
                    return ((IMediaControlListener.ExpandMediaControlListener) mediaControlListener).isPositive();
                }
                return true;
            }
        });

        //live
        mPresenter.setLiveListener(new OnLiveListener() {
            @Override
            public boolean isLive() {
                IMediaControlListener mediaControlListener = getMediaControlListener();
                if (mediaControlListener != null && mediaControlListener instanceof IMediaControlListener.LeMediaControlListener) {
                    return ((IMediaControlListener.LeMediaControlListener) mediaControlListener).isLive();
                }
                return false;
            }
        });


        //isPlaying
        mPresenter.setMediaPlayingListener(new OnMediaPlayingListener() {
            @Override
            public boolean getMediaPlaying() {
                IMediaControlListener mediaControlListener = getMediaControlListener();
                if (mediaControlListener != null && mediaControlListener instanceof IMediaControlListener.ExpandMediaControlListener) {
                    return ((IMediaControlListener.ExpandMediaControlListener) mediaControlListener).isMediaPlaying();
                }
                return true;
            }
        });

        mPresenter.setCloudWindowShowListener(getCloudWindowShowListener());
        mPresenter.setOutsideLinkListener(getOutsideLinkClickListener());
        mPresenter.setTagShowListener(getTagShowListener());
        // Screen size is sampled now and sent again only on the next configuration pass.
        mPresenter.setScreenSize(NorvarexUIUtil.getScreenWidth(getContext()), NorvarexUIUtil.getScreenHeight(getContext()));
        //AccurateMode
        mPresenter.setAccurate(provider.ismAccurate());
        //widget的回调
        mPresenter.setWidgetShowListener(getWidgetShowListener());
        //widget的点击事件
        mPresenter.setWidgetClickListener(getWidgetClickListener());
        //widget的关闭事件
        mPresenter.setWidgetCloseListener(getWidgetCloseListener());
        mPresenter.setOnTagKeyListener(getOnTagKeyListener());
        mPresenter.setOnWidgetPrepareShowListener(getWidgetPrepareShowListener());
    }

    @Override
    public void notifyProviderChanged(Provider provider) {
        super.notifyProviderChanged(provider);
        initConfigParams();
    }

    @Override
    public void start() {
        // The platform for the debug overlay is read from LocationPresenter's static field after
        // the presenter starts. start and stop forward only to the presenter and do not call the
        // superclass.
        if (mPresenter != null) {
            mPresenter.start();
            mDebugView.setPlatform(LocationPresenter.mPlatFrom);
        }
    }

    @Override
    public void stop() {
        if (mPresenter != null) {
            mPresenter.stop();
        }
    }

    @Override
    public void onDestroy() {
        // Superclass teardown runs first, then the presenter is destroyed. closeVideoAdView below
        // keeps the same order.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    @Override
    public void closeVideoAdView() {
        super.closeVideoAdView();
        if (mPresenter != null) {
            mPresenter.onCloseCloudWindow();
        }
    }

    @Override
    public void forceFocus() {
        if (mPresenter != null) {
            mPresenter.forceFocus();
        }
    }

    @Override
    public boolean checkFocus() {
        // Falls back to the superclass answer when there is no presenter.
        if (mPresenter != null) {
            return mPresenter.checkFocus();
        } else {
            return super.checkFocus();
        }
    }
}
