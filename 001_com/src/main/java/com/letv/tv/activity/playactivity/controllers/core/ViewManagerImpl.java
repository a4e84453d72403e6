/*
 * Builds and manages the view tree of a video player screen. The constructor wraps the player's
 * SurfaceView and a logo overlay in a black frame, and places it under the player control view
 * inside a root group. That root group draws its children in the order kept in mOrderedViews.
 * showView asks the policy whether each displayed controller view may stay, refuses, or dismisses
 * views that conflict. Views that were refused or removed are remembered, and their controllers
 * are told when they can be shown again. The class also resizes the player window, moves it behind
 * one chosen view, and runs a timed cycle that shows and hides a logo overlay through a Handler.
 */
package com.letv.tv.activity.playactivity.controllers.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.letv.core.activity.LetvActivity;
import com.letv.core.log.Logger;
import com.letv.core.scaleview.ScaleImageView;
import com.letv.core.scaleview.ScaleRelativeLayout;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.FocusViewUtil;
import com.letv.core.view.AbsFocusView;
import com.letv.playlib.control.Interface.PlayControlInterface;
import com.letv.playlib.control.Interface.ViewControlInterface;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.settings.AspectRatioSettings;
import com.letv.tv.activity.playactivity.controllers.settings.ISettingsManager;
import com.letv.tv.activity.playactivity.controllers.settings.SettingKey;
import com.letv.tv.activity.playactivity.view.RoundFrameLayout;
import com.letv.tv.control.letv.controller.exception.NotAvailableException;
import com.letv.tv.uidesign.LetvToast;
import com.letv.core.utils.ProgressDialogUtils;
import com.letv.tv.view.AnimationToView;
import com.letv.tv.view.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * Must be constructed on a thread with a Looper, because the field Handler binds to the
 * constructing thread. setControllerManagerAndPlayingContext must be called before
 * setPlayerWindowBounds(null) can apply the persisted aspect ratio.
 */
public class ViewManagerImpl implements IViewManager {
    private static final String TAG = "ViewManagerImpl";
    private final Context mContext;
    private ControllerManager mControllerManager;
    private IPlayingContext mPlayingContext;
    private final ViewControlInterface mPlayViewController;
    private final AbsFocusView mFocusView;
    private final SurfaceView mVideoView;
    private final RelativeLayout mLogoLayout;
    private final ViewGroup mVideoLayout;
    
    private final IViewFactory mFactory;
    private final IViewManagerPolicy mPolicy;
    private final View mPlayView;
    private final ViewGroup mRootView;
    private AnimationToView mAnimationToView;
    private ScaleImageView mLogoView;
    
    /**
     * Only setPlayerWindowBounds changes this flag: null bounds set it true, and any other bounds
     * set it false. It selects the logo size and is passed to the policy when a view asks to be
     * added.
     */
    private boolean isFullScreen = true;
    // Displayed views of each controller
    private final HashMap<IController, HashMap<Class, IControllerView>> mDisplayedViews =
            new HashMap<IController, HashMap<Class, IControllerView>>();
    // Ordered by the drawing order
    private final ArrayList<IControllerView> mOrderedViews = new ArrayList<IControllerView>();
    /**
     * Delays in milliseconds for the logo cycle: a hidden logo comes back after 1200000 ms (20
     * minutes) and stays for 30000 ms.
     */
    private static final int LOGO_REPEAT_TIME = 1200000;
    private static final int LOGO_SHOW_DURATION = 30000;
    
    public static final String PLAY_HD_RESOURCE_PREFIX = "stream_hd_001"; //高清
    public static final String PLAY_1080P_RESOURCE_PREFIX = "stream_1080p_001";
    public static final String PLAY_4KRESOURCE_PREFIX = "stream_4k_001";
    public static final String PLAY_DEFAULT_RESOURCE_PREFIX = "stream_default_001";
    public static final String PLAY_SUPER_HD_RESOURCE_PREFIX = "stream_super_hd_001";
    
    /**
     * Display time in milliseconds that showVipToast passes to Toasty.
     */
    public static final int STREAM_TOAST_DURATION = 5000;
    /**
     * Set only by an uninitialized showLogoView call. The Handler passes it back when it re-shows
     * the logo.
     */
    private String currentResourcePrefix = PLAY_DEFAULT_RESOURCE_PREFIX;
    
    // Views that were dismissed or refused and may be shown again
    private final ArrayList<DismissedViewEntry> mDismissedViews = new ArrayList<DismissedViewEntry>();
    // The order of ZOrder for surfaceviews. Used to place them behind.
    private final ArrayList<IControllerView> mSurfaceViews = new ArrayList<IControllerView>();
    // Current view to be movedbehind/before the player window.
    private IControllerView mAbovePlayerView = null;
    private final ArrayList<PlayerWindowBoundsChangeListener> mBoundsListeners = new ArrayList<PlayerWindowBoundsChangeListener>();
    /**
     * Lets the fixed player control view take part in drawing order and layer queries like any
     * controller view. attachFocusView does nothing because this view is not managed as a
     * controller view.
     */
    private final IControllerView mPlayerViewWrapper = new IControllerView() {
        @Override
        public View getView() {
            return mPlayView;
        }
        
        @Override
        public ViewType getViewType() {
            return ViewType.PLAYER;
        }
        
        @Override
        public void attachFocusView(AbsFocusView mFocusView) {
        }
        
        @Override
        public String toString() {
            return "PlayerViewWrapper";
        }
    };
    /**
     * Stands for the black frame that holds the video surface and the logo. placePlayerViewInOrder
     * moves this wrapper, not the player wrapper, when a view takes the player window.
     */
    private final IControllerView mVideoViewWrapper = new IControllerView() {
        @Override
        public View getView() {
            return mVideoLayout;
        }
        
        @Override
        public ViewType getViewType() {
            return ViewType.VIDEO;
        }
        
        @Override
        public void attachFocusView(AbsFocusView mFocusView) {
        }
        
        @Override
        public String toString() {
            return "VideoViewWrapper";
        }
    };
    
    private static final int SHOW_LOGO_VIEW = 1;
    private static final int HIDE_LOGO_VIEW = 2;
    /**
     * Drives the logo cycle. showLogoView queues HIDE after LOGO_SHOW_DURATION, and hideLogoView()
     * queues SHOW after LOGO_REPEAT_TIME, so the cycle goes on until hideLogoView(false) clears
     * the queue.
     */
    private final Handler mHandler = new Handler() {
        
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case SHOW_LOGO_VIEW:
                // initialized is true, so the stored prefix is kept rather than replaced.
                showLogoView(R.drawable.play_stream_default, currentResourcePrefix, true);
                break;
            case HIDE_LOGO_VIEW:
                hideLogoView();
                break;
            }
        }
    };
    
    public ViewManagerImpl(Context context, View playView, ViewControlInterface playViewController, IViewFactory factory,
            IViewManagerPolicy policy) {
        mContext = context;
        mPlayViewController = playViewController;
        mPlayView = playView;
        // The cast assumes the play controller's view is a SurfaceView.
        mVideoView = (SurfaceView) mPlayViewController.getPlayView();
        mLogoLayout = createLogoLayout();
        
        // A View can have only one parent, and addView would throw if the surface were still
        // attached elsewhere.
        if (mVideoView.getParent() != null) {
            ((ViewGroup) mVideoView.getParent()).removeView(mVideoView);
        }
        mVideoLayout = new RoundFrameLayout(context);
        mVideoLayout.setLayoutParams(
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mVideoLayout.setBackgroundColor(0xFF000000);
        mVideoLayout.addView(mVideoView);
        mVideoLayout.addView(mLogoLayout);
        
        mFactory = factory;
        mPolicy = policy;
        
        // The video frame is added before the play view, so child 0 is the video frame. This
        // matches mSurfaceViews, where the video wrapper is at index 0.
        mRootView = new OrderedViewGroup(mContext);
        mRootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRootView.addView(mVideoLayout);
        mRootView.addView(mPlayView);
        
        // Same bottom-to-top order as the children just added: video first, then the player
        // controls.
        mOrderedViews.add(mVideoViewWrapper);
        mOrderedViews.add(mPlayerViewWrapper);
        
        mSurfaceViews.add(mVideoViewWrapper);
        
        AbsFocusView focusView = null;
        if (mContext instanceof LetvActivity) {
            focusView = ((LetvActivity) mContext).getFocusView();
        }
        // Uses the hosting LetvActivity's focus view when it has one. Otherwise it binds a new
        // focus view to the root.
        mFocusView = focusView == null ? FocusViewUtil.bindFocusView(mContext, mRootView) : focusView;
        
        mRootView.setBackgroundColor(0xFF000000);
        // Transparent, so the video surface under it shows through around the controls.
        mPlayView.setBackgroundColor(0x00000000);
    }
    
    private void logd(String msg) {
        Logger.print(TAG, msg);
    }
    
    private void logcr(String msg) {
        Logger.print(TAG, msg);
    }
    
    @Override
    public void setControllerManagerAndPlayingContext(ControllerManager cm, IPlayingContext pc) {
        mControllerManager = cm;
        mPlayingContext = pc;
    }
    
    /**
     * Sets the mLogoView field as a side effect. The returned layout starts GONE until a showLogo
     * call makes it visible.
     */
    protected RelativeLayout createLogoLayout() {
        mLogoView = new ScaleImageView(mContext);
        setLogoViewParams(mContext);
        mLogoView.setScaleType(ImageView.ScaleType.FIT_XY);
        mLogoView.setImageResource(R.drawable.stream_logo);
        RelativeLayout logoLayout = new RelativeLayout(mContext);
        logoLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        logoLayout.addView(mLogoView);
        logoLayout.setVisibility(View.GONE);
        return logoLayout;
    }
    
    /**
     * Pins the logo to the top-right corner. Full screen uses 150x100 dp with 40 dp top and 45 dp
     * right margins, and a windowed player uses 100x60 dp with 20 dp and 25 dp. The constructor
     * runs this while isFullScreen is still true, so the full-screen size is applied first.
     */
    private void setLogoViewParams(Context context) {
        int width, height, topMargin, rightMargin;
        if (isFullScreen) {
            width = context.getResources().getDimensionPixelSize(R.dimen.dimen_150dp);
            height = context.getResources().getDimensionPixelSize(R.dimen.dimen_100dp);
            topMargin = context.getResources().getDimensionPixelSize(R.dimen.dimen_40dp);
            rightMargin = context.getResources().getDimensionPixelSize(R.dimen.dimen_45dp);
        } else {
            width = context.getResources().getDimensionPixelSize(R.dimen.dimen_100dp);
            height = context.getResources().getDimensionPixelSize(R.dimen.dimen_60dp);
            topMargin = context.getResources().getDimensionPixelSize(R.dimen.dimen_20dp);
            rightMargin = context.getResources().getDimensionPixelSize(R.dimen.dimen_25dp);
        }
        
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.topMargin = topMargin;
        params.rightMargin = rightMargin;
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        mLogoView.setLayoutParams(params);
    }
    
    @Override
    public <T extends IControllerView> T getView(IController controller, Class<T> cls) {
        HashMap<Class, IControllerView> views = mDisplayedViews.get(controller);
        T view = null;
        if (views != null) {
            view = (T) views.get(cls);
        }
        if (view == null) {
            // Not displayed yet, so create a new one
            view = mFactory.createView(mContext, cls, mRootView);
        }
        return view;
    }
    
    /**
     * Checks toAdd against every displayed view and returns false at the first REFUSE.
     * REMOVE_EXISTING records the pair to remove and then falls through to the KEEP_BOTH break.
     * With a null toRemove it only answers whether the view may be added. The list is filled here
     * and emptied later because dismissing inside the loop would change the map while it is being
     * iterated.
     */
    private boolean traversalStrategy(IControllerView toAdd, ArrayList<Pair<IController, Class>> toRemove) {
        Set<IController> controllers = mDisplayedViews.keySet();
        logd("Traversing existing views for strategy");
        boolean fullscreen = isPlayerWindowFullscreen();
        for (IController controller : controllers) {
            for (Class cls : mDisplayedViews.get(controller).keySet()) {
                IControllerView existingView = mDisplayedViews.get(controller).get(cls);
                IViewManagerPolicy.AddViewStrategy strategy = mPolicy.getAddViewStrategy(toAdd, existingView, fullscreen);
                logcr("    " + strategy + " for " + toAdd.getClass().getSimpleName() + " existing: " + existingView);
                switch (strategy) {
                case REFUSE:
                    return false;
                case REMOVE_EXISTING:
                    if (toRemove != null) {
                        toRemove.add(new Pair<IController, Class>(controller, cls));
                    }
                case KEEP_BOTH:
                    break;
                default:
                    throw new RuntimeException("Unknown strategy: " + strategy);
                }
            }
        }
        return true;
    }
    
    @Override
    public boolean showView(IController controller, Class cls, IControllerView view) {
        logcr("Trying to show view " + cls.getSimpleName() + " for " + controller);
        if (isViewShown(controller, cls)) {
            return true;
        }
        
        ArrayList<Pair<IController, Class>> toRemove = new ArrayList<Pair<IController, Class>>();
        if (!traversalStrategy(view, toRemove)) {
            // Save this entry
            DismissedViewEntry entry = new DismissedViewEntry(controller, cls, view); 
            if (!mDismissedViews.contains(entry)) {
                mDismissedViews.add(entry);
            }
            return false;
        }
        
        boolean shouldNotifyMaybeShown = false;
        // Execution of the removal
        for (Pair<IController, Class> tr : toRemove) {
            // Save this entry
            IControllerView dismissedView = getView(tr.first, tr.second);
            // The dismissal runs first, so the short-circuit OR can never skip it.
            shouldNotifyMaybeShown = dismissViewInternal(tr.first, tr.second) || shouldNotifyMaybeShown;
            
            DismissedViewEntry entry = new DismissedViewEntry(tr.first, tr.second, dismissedView); 
            if (!mDismissedViews.contains(entry)) {
                mDismissedViews.add(entry);
            }
        }
        
        // While a view holds the player window, the video wrapper is placed again afterwards
        if (mAbovePlayerView != null) {
            mOrderedViews.remove(mVideoViewWrapper);
        }
        
        // Place new view in order
        int insertToPos = getInsertPos(view);
        mOrderedViews.add(insertToPos, view);
        
        if (mAbovePlayerView != null) {
            placePlayerViewInOrder();
        }
        
        if (view.getView() != null) {
            // Ordinary views go on top of the root's children. Drawing order still comes from
            // mOrderedViews.
            int insertToIndex = mRootView.getChildCount();
            if (hasSurfaceViewInside(view.getView())) {
                // A view containing a SurfaceView is inserted by layer among the surface views.
                // Its position in mSurfaceViews becomes its child index, which keeps surfaces near
                // the start of the child list in layer order.
                placeSurfaceViewInOrder(view);
                insertToIndex = mSurfaceViews.indexOf(view);
            }
            logd(view + " with surface view has been add at " + insertToIndex);
            mRootView.addView(view.getView(), insertToIndex);
        }
        
        HashMap<Class, IControllerView> map = mDisplayedViews.get(controller);
        if (map == null) {
            map = new HashMap<Class, IControllerView>();
            mDisplayedViews.put(controller, map);
        }
        map.put(cls, view);
        view.attachFocusView(mFocusView);
        
        // Some views were removed, so room may have opened for views dismissed earlier.
        if (shouldNotifyMaybeShown) {
            checkAndNotifyViewMaybeShown();
        }
        
        return true;
    }
    
    @Override
    public void dismissView(IController controller, Class cls) {
        if (dismissViewInternal(controller, cls)) {
            checkAndNotifyViewMaybeShown();
        }
    }
    
    /**
     * Does not check dismissed entries. showView calls this for each removal and runs one check at
     * the end. If the view holds the player window, that is released first, while the view is
     * still registered and getView can still match it.
     */
    public boolean dismissViewInternal(IController controller, Class cls) {
        if (!isViewShown(controller, cls)) {
            return false;
        }
        
        HashMap<Class, IControllerView> map = mDisplayedViews.get(controller);
        IControllerView v = map.get(cls);
        if (mAbovePlayerView == v) {
            resetPlayerWindowZOrder(controller, cls);
        }
        mOrderedViews.remove(v);
        mSurfaceViews.remove(v);
        map.remove(cls);
        if (map.isEmpty()) {
            mDisplayedViews.remove(controller);
        }
        if (v.getView() != null) {
            mRootView.removeView(v.getView());
        }
        // Called last, after the view is out of every list and out of the root.
        controller.onViewDismissed(cls, v);
        return true;
    }
    
    @Override
    public boolean isViewShown(IController controller, Class cls) {
        return mDisplayedViews.containsKey(controller)
                && mDisplayedViews.get(controller).containsKey(cls);
    }
    
    @Override
    public boolean canViewBeShown(IControllerView view) {
        // Runs the policy only, with nothing removed or recorded.
        return traversalStrategy(view, null);
    }
    
    /**
     * 显示toast
     *
     * @param msg      显示内容
     * @param duration toast显示的时间
     */
    @Override
    public void showToast(String msg, int duration) {
        Toast t = LetvToast.makeText(mContext, msg, duration);
        t.show();
    }
    
    /**
     * 显示toast
     *
     * @param msg      显示内容
     * @param duration toast显示的时间
     * @param gravity  显示位置
     * @param offsetX  显示位置移动量
     */
    @Override
    public void showToast(String msg, int duration, int gravity, int offsetX) {
        Toast t = LetvToast.makeText(mContext, msg, duration, gravity, offsetX);
        t.show();
    }
    
    @Override
    public void showVipToast(int emoji, CharSequence title, CharSequence description, int width, int height) {
        // Resolves the resource through the context before delegating to the Drawable overload.
        showVipToast(mContext.getResources().getDrawable(emoji), title, description, width, height);
    }
    
    @Override
    public void showVipToast(Drawable emoji, CharSequence title, CharSequence description, int width, int height) {
        Toast t = Toasty.getInstance().build(mContext, emoji, title, description, width, height);
        Toasty.getInstance().show(t, STREAM_TOAST_DURATION);
    }
    
    @Override
    public void hideVipToast() {
        Toasty.getInstance().hide();
    }
    
    /**
     * 显示片头截图占位图
     */
    @Override
    public void showLogoImage(int res) {
        // Shows a still image with no timer, unlike showLogoView.
        if (mLogoLayout == null || mLogoView == null) {
            Logger.print(TAG, "showLogoImage null return");
            return;
        }
        mLogoView.setImageResource(res);
        mLogoLayout.setVisibility(View.VISIBLE);
    }
    
    /**
     * 显示片头截图占位图
     */
    @Override
    public void showLogoView(int res, String resourcePrefix) {
        showLogoView(res, resourcePrefix, false);
    }
    
    /**
     * 显示片头截图占位图
     */
    @Override
    public void showLogoView(int res, String resourcePrefix, boolean initialized) {
        if (mLogoLayout == null || mLogoView == null) {
            Logger.print(TAG, "showLogoView null return");
            return;
        }
        
        // Cancels a pending hide so that the 30 s display period starts again. A pending SHOW
        // message is left in the queue.
        mHandler.removeMessages(HIDE_LOGO_VIEW);
        if (!initialized) {
            Logger.print(TAG, "showLogoView init");
            currentResourcePrefix = resourcePrefix;
        } else {
            Logger.print(TAG, "showLogoView initialized");
        }
        mLogoLayout.setVisibility(View.VISIBLE);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(HIDE_LOGO_VIEW), LOGO_SHOW_DURATION);
    }
    
    /**
     * 隐藏切流时显示的片头截图占位图
     */
    @Override
    public void hideLogoView() {
        Logger.print(TAG, "hideLogoView");
        if (mLogoLayout == null || mLogoView == null) {
            Logger.print(TAG, "hideLogoView null return");
            return;
        }
        
        // On low-cost devices this returns before hiding, so the layout keeps its current
        // visibility and no SHOW is queued.
        if (DevicesUtils.isLowCostDevice()) {
            Logger.print(TAG, "low cost devices, so won't display ani!!!");
            return;
        }
        mLogoLayout.setVisibility(View.GONE);
        mHandler.sendEmptyMessageDelayed(SHOW_LOGO_VIEW, LOGO_REPEAT_TIME);
    }
    
    /**
     * 隐藏切流时显示的片头截图占位图
     */
    @Override
    public void hideLogoView(boolean bTimeCount) {
        // false stops the whole logo cycle by clearing every pending Handler message, and this
        // happens even when the logo views are null.
        if (!bTimeCount) {
            mHandler.removeCallbacksAndMessages(null);
        }
        
        if (mLogoLayout == null || mLogoView == null) {
            Logger.print(TAG, "hideLogoView null return");
            return;
        }
        
        mLogoLayout.setVisibility(View.GONE);
        if (true == bTimeCount)
            mHandler.sendEmptyMessageDelayed(SHOW_LOGO_VIEW, LOGO_REPEAT_TIME);
        
    }
    
    @Override
    public void hideLogoImage() {
        if (mLogoLayout == null || mLogoView == null) {
            Logger.print(TAG, "hideLogoView null return");
            return;
        }
        mLogoLayout.setVisibility(View.GONE);
    }
    
    @Override
    public View getRootView() {
        return mRootView;
    }
    
    @Override
    public void attach2View(ViewGroup dst) {
        ((OrderedViewGroup) mRootView).addToView(dst);
    }
    
    @Override
    public View getVideoView() {
        return mVideoLayout;
    }
    
    @Override
    public void setPlayerWindowBounds(Rect bounds) {
        RelativeLayout.LayoutParams lpParent = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (bounds != null) {
            lpParent.leftMargin = bounds.left;
            lpParent.topMargin = bounds.top;
            lpParent.width = bounds.width();
            lpParent.height = bounds.height();
            mPlayView.setFocusable(false);
        } else {
            mPlayView.setFocusable(true);
        }
        mPlayView.setLayoutParams(lpParent);
        mVideoLayout.setLayoutParams(lpParent);
        
        // The cast relies on the surface having been added to the FrameLayout-based video frame in
        // the constructor.
        FrameLayout.LayoutParams lpChild = (FrameLayout.LayoutParams) mVideoView.getLayoutParams();
        isFullScreen = (bounds != null) ? false : true;
        if (bounds != null) {
            lpChild.width = bounds.width();
            lpChild.height = bounds.height();
            // The fixed size keeps the surface buffer at the window size, for example 640x360.
            mVideoView.getHolder().setFixedSize(bounds.width(), bounds.height());
            mVideoView.setLayoutParams(lpChild);
        } else {
            lpChild.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lpChild.height = ViewGroup.LayoutParams.MATCH_PARENT;
            try {
                // Returning to full screen re-applies the persisted aspect ratio. Any exception,
                // such as a missing setting, falls back to ADJUST_TYPE_AUTO.
                AspectRatioSettings aspect = (AspectRatioSettings) mControllerManager.getLocalService(ISettingsManager.class)
                        .getPersistedValue(SettingKey.ASPECT_RATIO);
                mPlayingContext.adjust(aspect.getType());
            } catch (Exception e) {
                mPlayingContext.adjust(PlayControlInterface.AdjustType.ADJUST_TYPE_AUTO);
            }
        }
        // Runs after isFullScreen is updated, so the logo takes the size for the new mode.
        setLogoViewParams(mContext);
        // Each listener runs inside its own try block, so a listener that throws does not stop the
        // later ones.
        final int listenerCount = mBoundsListeners.size();
        for (int i = 0; i < listenerCount; i++) {
            try {
                mBoundsListeners.get(i).onPlayerWindowBoundsChanged(bounds);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
    }
    
    @Override
    public Rect getPlayerWindowBounds() {
        // Inverts setPlayerWindowBounds: a MATCH_PARENT height means full screen and gives null.
        // Left 100, top 50, width 640 and height 360 give Rect(100,50,740,410).
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mPlayView.getLayoutParams();
        if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            return null;
        } else {
            return new Rect(lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height);
        }
    }
    
    @Override
    public boolean isPlayerWindowFullscreen() {
        return isFullScreen;
    }
    
    @Override
    public void makePlayerWindowBehind(IController controller, Class cls) throws NotAvailableException {
        logcr("making player window behind " + cls.getSimpleName());
        if (isViewShown(controller, cls)) {
            if (mAbovePlayerView != null) {
                throw new NotAvailableException("Can not move player window. " + mAbovePlayerView + " is currently holding it.");
            }
            mAbovePlayerView = getView(controller, cls);
            placePlayerViewInOrder();
            
            mRootView.invalidate();
            mPlayView.setVisibility(View.INVISIBLE);
        }
    }
    
    @Override
    public void resetPlayerWindowZOrder(IController controller, Class cls) {
        if (mAbovePlayerView == null) {
            return;
        }
        logcr("reseting player window zorder " + cls.getSimpleName());
        
        if (isViewShown(controller, cls)) {
            if (mAbovePlayerView == getView(controller, cls)) {
                mAbovePlayerView = null;
            }
            placePlayerViewInOrder();
            
            mVideoLayout.invalidate();
            mRootView.invalidate();
            mPlayView.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public void addPlayerWindowBoundsListener(PlayerWindowBoundsChangeListener listener) {
        // Duplicates are ignored, so one removePlayerWindowBoundsListener call is enough to
        // unregister.
        if (!mBoundsListeners.contains(listener)) {
            mBoundsListeners.add(listener);
        }
    }
    
    @Override
    public void removePlayerWindowBoundsListener(PlayerWindowBoundsChangeListener listener) {
        mBoundsListeners.remove(listener);
    }
    
    /**
     * Root group whose drawing order follows mOrderedViews rather than the order the children were
     * added. The two index lists are reused between calls.
     */
    private class OrderedViewGroup extends ScaleRelativeLayout {
        ArrayList<Integer> remainingIndices = new ArrayList<Integer>();
        ArrayList<Integer> orderedIndices = new ArrayList<Integer>();
        
        public OrderedViewGroup(Context context) {
            super(context);
            setChildrenDrawingOrderEnabled(true);
        }
        
        @Override
        protected int getChildDrawingOrder(int childCount, int i) {
            remainingIndices.clear();
            orderedIndices.clear();
            // Initialize
            for (int k = 0; k < childCount; k++) {
                remainingIndices.add(k);
            }
            final int orderedViewCount = mOrderedViews.size();
            for (int k = 0; k < orderedViewCount; k++) {
                IControllerView v = mOrderedViews.get(k);
                if (v.getView() != null) {
                    int index = indexOfChild(v.getView());
                    if (index >= 0) {
                        // The Integer cast makes this remove by value; an int argument would
                        // remove by position.
                        remainingIndices.remove((Integer) index);
                        orderedIndices.add(index);
                    }
                }
            }
            orderedIndices.addAll(remainingIndices);
            return orderedIndices.get(i);
        }
        
        public void addToView(ViewGroup dst) {
            if (dst != null && getParent() != dst) {
                if (getParent() != null) {
                    ((ViewGroup) (getParent())).removeView(this);
                }
                dst.addView(this);
            }
        }
    }
    
    /**
     * Records a refused or removed view so that its controller can be told when it fits again.
     * Only ArrayList contains and remove use it, and they compare the controller by identity and
     * the class by equals.
     */
    private static class DismissedViewEntry {
        final IController controller;
        final Class viewClass;
        final IControllerView view;
        
        DismissedViewEntry(IController controller, Class cls, IControllerView view) {
            this.controller = controller;
            this.viewClass = cls;
            this.view = view;
        }
        
        @Override
        public boolean equals(Object o) {
            if (o instanceof DismissedViewEntry) {
                DismissedViewEntry entry = (DismissedViewEntry) o;
                return entry.controller == this.controller && entry.viewClass.equals(this.viewClass);
            }
            return false;
        }
    }
    
    /**
     * Puts the video wrapper at the holder's current index, which is just below the holder in
     * drawing order. With no holder, or a holder not in the list, it falls back to the wrapper's
     * policy layer.
     */
    private void placePlayerViewInOrder() {
        mOrderedViews.remove(mVideoViewWrapper);
        int mPlayerViewIndex = -1;
        // Place player view before this view
        if (mAbovePlayerView != null) {
            mPlayerViewIndex = mOrderedViews.indexOf(mAbovePlayerView);
            logd(mAbovePlayerView + " is present, inserting playview to " + mPlayerViewIndex);
        }
        if (mPlayerViewIndex == -1) {
            mPlayerViewIndex = getInsertPos(mVideoViewWrapper);
            logd(mAbovePlayerView + " is NOT present, inserting playview to " + mPlayerViewIndex);
        }
        mOrderedViews.add(mPlayerViewIndex, mVideoViewWrapper);
    }
    
    /**
     * Returns the index after every entry whose layer is not greater, so views of equal layer keep
     * their arrival order. For example, with layers [0, 10, 20] a new view of layer 10 goes to
     * index 2.
     */
    private int getInsertPos(IControllerView view) {
        // Place new view in order
        int insertToPos = 0;
        int priority = mPolicy.getViewLayer(view);
        while (insertToPos < mOrderedViews.size()) {
            int nextPriority = mPolicy.getViewLayer(mOrderedViews.get(insertToPos));
            if (nextPriority > priority) {
                break;
            }
            insertToPos++;
        }
        return insertToPos;
    }
    
    /**
     * Searches the view tree depth-first and stops at the first SurfaceView found.
     */
    private boolean hasSurfaceViewInside(View v) {
        if (v instanceof SurfaceView) {
            return true;
        } else if (v instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) v;
            final int N = viewGroup.getChildCount();
            for (int i = 0; i < N; i++) {
                if (hasSurfaceViewInside(viewGroup.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Same rule as getInsertPos, applied to mSurfaceViews.
     */
    private void placeSurfaceViewInOrder(IControllerView view) {
        // Place new view in order
        int insertToPos = 0;
        while (insertToPos < mSurfaceViews.size()) {
            IControllerView v = mSurfaceViews.get(insertToPos);
            int nextPriority = mPolicy.getViewLayer(v);
            if (nextPriority > mPolicy.getViewLayer(view)) {
                break;
            }
            insertToPos++;
        }
        mSurfaceViews.add(insertToPos, view);
    }
    
    /**
     * Walks from the end so that removing an entry does not shift the ones still to be checked.
     * The upper bound is checked again on each step because onViewCanBeShown may call back into
     * showView, which can change the list. An entry is removed only once its controller has been
     * told it fits.
     */
    private synchronized void checkAndNotifyViewMaybeShown() {
        // Use a backwards-to-foward approach
        for (int i = mDismissedViews.size() - 1; i >= 0 && i <= mDismissedViews.size() - 1; i--) {
            DismissedViewEntry entry = mDismissedViews.get(i);
            logd("checking if " + entry.viewClass.getSimpleName() + " of "
                    + entry.controller + " can be shown or not.");
            if (canViewBeShown(entry.view)) {
                logd(entry.viewClass.getSimpleName() + " of " + entry.controller + " can be shown again!");
                entry.controller.onViewCanBeShown(entry.viewClass);
                mDismissedViews.remove(entry);
            }
        }
    }
    
    @Override
    public void showProgressDialog(Activity activity, int msgId) {
        // The message is looked up in this manager's context, but the dialog is shown on the given
        // activity.
        ProgressDialogUtils.showProgressDialog(activity, mContext.getResources().getString(msgId));
    }
    
    @Override
    public void dismissProgressDialog() {
        ProgressDialogUtils.dismissDialog();
    }
    
    @Override
    public void setRootBackground(Drawable drawable) {
        mRootView.setBackgroundDrawable(drawable);
    }
    
    @Override
    public void setVisibility(boolean visible) {
        // Hiding uses INVISIBLE, so the root keeps its layout space.
        mRootView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
    
    @Override
    public boolean isVisible() {
        return mRootView.getVisibility() == View.VISIBLE;
    }
    
    @Override
    public void setPlayViewVisibility(boolean visible) {
        // Hiding uses GONE, and the player controls and the video frame are always set together.
        int visibility = View.GONE;
        if (visible) {
            visibility = View.VISIBLE;
        }
        if (mPlayView != null) {
            mPlayView.setVisibility(visibility);
            mVideoLayout.setVisibility(visibility);
        }
    }
    
}
