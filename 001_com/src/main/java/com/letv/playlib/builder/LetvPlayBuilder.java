package com.letv.playlib.builder;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.letv.playlib.control.Interface.PlayControlInterface;
import com.letv.playlib.control.Interface.ViewControlInterface;
import com.letv.playlib.control.PlayControllerImpl;
import com.letv.playlib.control.ViewControllerImpl;
import com.letv.playlib.control.base.BaseViewLayer;

/**
 * Builds the play screen's root: the video view (the built player engine of tv.videoview), the view
 * layer over it, and the play controller between them. One build at a time; the screens read the
 * controllers of the last build and reset it when they are released.
 */
public class LetvPlayBuilder {

    /**
     * Created eagerly; every screen shares this one instance and its last build.
     */
    private static final LetvPlayBuilder instance = new LetvPlayBuilder();

    private PlayControllerImpl mPlayController;
    private ViewControllerImpl mViewController;

    private LetvPlayBuilder() {
    }

    public static LetvPlayBuilder getInstants() {
        return instance;
    }

    public ViewGroup build(Activity activity, BaseViewLayer viewLayer, ViewControllerImpl viewController) {
        // The previous build is released and its playback stopped first, so two players never run
        // from this builder.
        resetBuild();
        RelativeLayout root = new RelativeLayout(activity);
        mPlayController = new PlayControllerImpl(activity);
        // The video view is added first, so the layer added next is drawn over it.
        root.addView(mPlayController.getMediaPlayerControl().getView(), new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        RelativeLayout layer = new RelativeLayout(activity);
        root.addView(layer, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The layer is set up before the view controller, which receives the set-up layer.
        viewLayer.init(activity, root, layer, mPlayController);
        viewController.init(mPlayController, viewLayer);
        // Stored only after init, so the getter never returns a controller that has not been set
        // up.
        mViewController = viewController;
        final ViewControlInterface keys = viewController;
        // The root must be focusable and hold focus, or its key listener gets no keys.
        root.setFocusable(true);
        root.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Key downs and key ups go to the view controller. Any other action returns false
                // and is left unhandled.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    return keys.onKeyDown(keyCode, event);
                }
                return event.getAction() == KeyEvent.ACTION_UP && keys.onKeyUp(keyCode, event);
            }
        });
        root.requestFocus();
        return root;
    }

    /**
     * Null before the first build and after resetBuild.
     */
    public PlayControlInterface getBasePlayController() {
        return mPlayController;
    }

    public ViewControlInterface getBaseViewController() {
        return mViewController;
    }

    /**
     * The view controller is released first, then playback stops. Both fields are cleared, so the
     * getters return null until the next build.
     */
    public void resetBuild() {
        if (mViewController != null) {
            mViewController.release();
        }
        if (mPlayController != null) {
            mPlayController.stopPlayBack();
        }
        mPlayController = null;
        mViewController = null;
    }
}
