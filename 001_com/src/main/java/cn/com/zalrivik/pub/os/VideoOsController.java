/*
 * Links the OS-style view to a LocationPresenter created in the constructor. On setAdapter or a
 * provider change, it pushes the provider's keys, video info, render size and listeners into that
 * presenter. It caches the horizontal and vertical video sizes so onConfigurationChanged can
 * switch the render size without reading the provider again. Several listener adapters query the
 * current media control listener each time they are called and fall back to fixed defaults when it
 * lacks the extended interface. A DebugView is created through a UI-thread runnable, and start
 * passes it the presenter's static platform value once both exist.
 */
package cn.com.zalrivik.pub.os;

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
import cn.com.zalrivik.norvarex.presenter.LocationPresenter;

class VideoOsController extends VideoPlusController {

    private LocationPresenter mPresenter;
    /**
     * The four sizes are filled in by initConfigParams and stay 0 until then, so an orientation
     * change before setAdapter sets a 0x0 render view.
     */
    private int verticalWidth = 0;
    private int horWidth = 0;
    private int verticalHeight = 0;
    private int horHeight = 0;
    /**
     * Set from the runnable in the constructor and may still be null when other methods run, which
     * start checks.
     */
    private DebugView mDebugView;


    VideoOsController(final VideoOsView view) {
        super(view);
        mPresenter = new LocationPresenter(view.getContext(), view);
        NorvarexUIUtil.runOnUIThreadDelay(new Runnable() {
            @Override
            public void run() {
                mDebugView = new DebugView(view);
            }
        }, 0L);
    }


    @Override
    public void setAdapter(VideoPlusAdapter adapter) {
        super.setAdapter(adapter);
        initConfigParams();
    }

    private void initConfigParams() {
        Provider provider = getProvider();
        // Keys the presenter with the provider's app key and the host app's package name.
        mPresenter.setKey(provider.getAppKey(), NorvarexPackageUtil.getPackageName(getContext()));
        mPresenter.setVideoType(provider.getVideoType());
        horWidth = provider.getHorVideoWidth();
        horHeight = provider.getHorVideoHeight();
        verticalWidth = provider.getVerVideoWidth();
        verticalHeight = provider.getVerVideoHeight();
        // Picks the size for the current screen: on a portrait screen with a vertical size of
        // 720x1280, this calls setVideoRenderView(720, 1280); in landscape it uses the horizontal
        // size.
        if (!NorvarexUIUtil.isScreenOriatationPortrait(getContext()) && mPresenter != null) {
            mPresenter.setVideoRenderView(horWidth, horHeight);
        } else {
            mPresenter.setVideoRenderView(verticalWidth, verticalHeight);
        }
        mPresenter.setVideoPath(provider.getVideoPath());
        mPresenter.setVideoTitle(provider.getVideoTitle());
        mPresenter.setMediaControlListener(getMediaControlListener());
        // Reads the position from whatever media control listener is current when asked, not from
        // the one passed at setup.
        mPresenter.setCurrentListener(new OnCurrentListener() {
            @Override
            public long getCurrentPosition() {
                return getMediaControlListener().getCurrentPosition();
            }
        });
        // Defaults to true unless the listener implements ExpandMediaControlListener.
        mPresenter.setPositiveListener(new OnPositiveListener() {
            @Override
            public boolean getPositive() {
                IMediaControlListener controlListener = getMediaControlListener();
                if (controlListener != null && controlListener instanceof IMediaControlListener.ExpandMediaControlListener) {
                    return ((IMediaControlListener.ExpandMediaControlListener) controlListener).isPositive();
                }
                return true;
            }
        });
        // Reports live only when the listener implements LeMediaControlListener; otherwise it
        // returns false.
        mPresenter.setLiveListener(new OnLiveListener() {
            @Override
            public boolean isLive() {
                IMediaControlListener controlListener = getMediaControlListener();
                if (controlListener != null && controlListener instanceof IMediaControlListener.LeMediaControlListener) {
                    return ((IMediaControlListener.LeMediaControlListener) controlListener).isLive();
                }
                return false;
            }
        });
        // Same fallback as the positive check: playing unless an ExpandMediaControlListener says
        // otherwise.
        mPresenter.setMediaPlayingListener(new OnMediaPlayingListener() {
            @Override
            public boolean getMediaPlaying() {
                IMediaControlListener controlListener = getMediaControlListener();
                if (controlListener != null && controlListener instanceof IMediaControlListener.ExpandMediaControlListener) {
                    return ((IMediaControlListener.ExpandMediaControlListener) controlListener).isMediaPlaying();
                }
                return true;
            }
        });
        mPresenter.setCloudWindowShowListener(getCloudWindowShowListener());
        mPresenter.setTagShowListener(getTagShowListener());
        mPresenter.setWidgetShowListener(getWidgetShowListener());


        mPresenter.setOutsideLinkListener(getOutsideLinkClickListener());
        mPresenter.setTagClickListener(getTagClickListener());
        mPresenter.setWidgetClickListener(getWidgetClickListener());
        // Passes width first, then height.
        mPresenter.setScreenSize(NorvarexUIUtil.getScreenWidth(getContext()), NorvarexUIUtil.getScreenHeight(getContext()));
        mPresenter.setWidgetCloseListener(getWidgetCloseListener());

    }

    @Override
    public void notifyProviderChanged(Provider provider) {
        super.notifyProviderChanged(provider);
        initConfigParams();

    }

    @Override
    public void onConfigurationChanged(boolean isVertical) {
        super.onConfigurationChanged(isVertical);
        if (mPresenter != null) {
            // Uses the cached sizes chosen by the isVertical argument, not by querying the screen
            // as initConfigParams does.
            if (isVertical) {
                mPresenter.setVideoRenderView(verticalWidth, verticalHeight);
            } else {
                mPresenter.setVideoRenderView(horWidth, horHeight);
            }
            // The render size is updated before the presenter handles the orientation change.
            mPresenter.onConfigurationChanged(isVertical);
        }
    }

    @Override
    public void start() {
        if (mPresenter != null) {
            mPresenter.start();
            // mPlatFrom is a static field on LocationPresenter, read right after start; it is
            // forwarded only when both it and the debug view exist.
            if (mDebugView != null && LocationPresenter.mPlatFrom != null) {
                mDebugView.setPlatform(LocationPresenter.mPlatFrom);
            }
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
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    @Override
    public void closeVideoAdView() {
        super.closeVideoAdView();
        if (mPresenter != null) {
            // Closing the ad view also closes the presenter's cloud window.
            mPresenter.onCloseCloudWindow();
        }
    }


    @Override
    public void setPositive(boolean positive) {
        super.setPositive(positive);
        if (mPresenter != null) {
            mPresenter.setPositive(positive);
        }
    }
}
