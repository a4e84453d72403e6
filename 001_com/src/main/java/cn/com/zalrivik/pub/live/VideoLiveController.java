/*
 * Builds a live-overlay presenter by reflection and keeps it in step with the view's provider. The
 * constructor looks up the presenter class by name. setAdapter and notifyProviderChanged both call
 * initConfigParams, which creates a new presenter from the view's context, the view and the
 * provider's platform id. It then pushes the provider's settings and the base controller's
 * listeners into that presenter. The lifecycle, orientation and volume methods forward to the
 * presenter only when one exists, so if the class or its constructor cannot be found those calls
 * do nothing and isPlaying returns false.
 */
package cn.com.zalrivik.pub.live;

import android.content.Context;

import cn.com.norvarex.common.interf.IPubVideoController;
import cn.com.norvarex.common.interf.INorvarexLivePubView;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import cn.com.zalrivik.pub.Provider;
import cn.com.zalrivik.pub.VideoPlusAdapter;
import cn.com.zalrivik.pub.VideoPlusController;

import java.lang.reflect.InvocationTargetException;

class VideoLiveController extends VideoPlusController {

    private VideoLiveView mVideoPlusView;
    /**
     * Resolved once, in the constructor; when null, initConfigParams skips all presenter setup.
     */
    private Class mClz;
    /**
     * Replaced on each successful initConfigParams; the previous instance is destroyed just before
     * the swap.
     */
    private IPubVideoController mPresenter;

    VideoLiveController(VideoLiveView view) {
        super(view);
        this.mVideoPlusView = view;
        try {
            // A ClassNotFoundException here leaves mClz null rather than failing construction.
            mClz = Class.forName("cn.com.live.zalrivik.norvarex.presenter.LiveOsManager");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void setAdapter(VideoPlusAdapter adapter) {
        super.setAdapter(adapter);
        // The presenter is rebuilt after super.setAdapter, so each new adapter gets a freshly
        // built presenter.
        initConfigParams();
    }

    private void initConfigParams() {
        // The provider must be non-null once mClz is set, because NullPointerException is not
        // among the exceptions caught below.
        Provider provider = getProvider();
        try {
            if (mClz != null) {
                // Reflection needs this exact constructor signature: Context, INorvarexLivePubView
                // and String. If it is missing, a NoSuchMethodException is caught below and
                // mPresenter keeps its previous value, or stays null.
                IPubVideoController presenter = (IPubVideoController) mClz.getConstructor(Context.class, INorvarexLivePubView.class, String.class).newInstance(getContext(), mVideoPlusView, provider.getPlatformId());
                // The old presenter is destroyed only after the new one has been built, so a
                // failed construction leaves the old one running.
                if (mPresenter != null) {
                    mPresenter.destroy();
                }
                mPresenter = presenter;
                mPresenter.setKey(provider.getPlatformId(), provider.getUserId(), null);
                mPresenter.setOnViewClickListener(getOnViewClickListener());
                mPresenter.setWidgetClickListener(getWidgetClickListener());
                mPresenter.setVerticalSizeType(provider.getVerticalType());
                mPresenter.setScreenHeight(NorvarexUIUtil.getScreenHeight(getContext()));
                mPresenter.setScreenWidth(NorvarexUIUtil.getScreenWidth(getContext()));
                mPresenter.setDirection(provider.getDirection());
                mPresenter.setWedgeListener(getWedgeListener());

                mPresenter.setAnchor(provider.isAnchor());
                mPresenter.setSecret(provider.getSecret());

                mPresenter.setVerticalFullVideoHeight(provider.getVerticalFullVideoHeight());
                mPresenter.setVerticalFullVideoWidth(provider.getVerticalFullVideoWidth());
                mPresenter.setLandscapeVideoHeight(provider.getHorVideoHeight());
                mPresenter.setLandscapeVideoWidth(provider.getHorVideoWidth());
                mPresenter.setVerticalVideoWidth(provider.getVerVideoWidth());
                mPresenter.setVerticalVideoHeight(provider.getVerVideoHeight());
                mPresenter.setIsMango(provider.isMango());
                mPresenter.setIsPear(provider.isPear());
                mPresenter.setIsApple(provider.isApple());

                mPresenter.setWidgetShowListener(getWidgetShowListener());

                mPresenter.setWidgetCloseListener(getWidgetCloseListener());
                mPresenter.login(provider.getLoginId(), provider.getLoginName());
                mPresenter.setWidgetEmptyListener(getWidgetEmptyListener());
                mPresenter.setWidgeLongClickListener(getWidgeLongClickListener());

                mPresenter.needShowVideo(provider.isNeedShowVideo());
            }
        } catch (InstantiationException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notifyProviderChanged(Provider provider) {
        super.notifyProviderChanged(provider);
        // A provider change rebuilds the presenter completely instead of updating the existing
        // one.
        initConfigParams();

    }

    @Override
    public void start() {
        // Unlike onConfigurationChanged, this does not call super, so only the presenter sees
        // start; resume, pause and stop follow the same pattern.
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    @Override
    public void onConfigurationChanged(boolean isVertical) {
        super.onConfigurationChanged(isVertical);
        if (mPresenter != null) {
            mPresenter.onConfigurationChanged(isVertical);
        }
    }

    @Override
    public void resume() {
        if (mPresenter != null) {
            mPresenter.resume();
        }
    }

    @Override
    public void pause() {
        if (mPresenter != null) {
            mPresenter.pause();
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
        // Runs the base teardown first and then the presenter's; mPresenter keeps its reference
        // afterwards.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    @Override
    public void setWedgeVolume(float volume) {
        super.setWedgeVolume(volume);
        if (mPresenter != null) {
            mPresenter.setWedgeVolume(volume);
        }
    }

    @Override
    public boolean isPlaying() {
        // With no presenter, this reports not playing.
        return mPresenter != null ? mPresenter.isPlaying() : false;
    }

}
