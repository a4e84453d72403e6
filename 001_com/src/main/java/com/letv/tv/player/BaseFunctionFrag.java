/*
 * A base fragment for the function menu laid over the player: a top navigation bar, plus a bottom
 * content area that shows a GalleryFlow, a LessGalleryFlow, a plain Gallery or an empty panel.
 * onCreateView finds every view and builds the menu list, and onActivityCreated creates
 * dimensHelper; the other methods need both to have run. onStart reads the fragment arguments to
 * decide which part slides in first, and D-pad up/down then move between three states kept in
 * isTopShown and isNavHidden. The show and hide animations run in runnables posted to the views.
 * The gallery and navigation focus callbacks pass trimmed rectangles to sharedPlayer, which moves
 * its focus frame.
 */
package com.letv.tv.player;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.LinearLayout;

import com.letv.core.LetvCoreApp;
import com.letv.core.log.Logger;
import com.letv.tv.LetvApp;
import com.letv.tv.utils.LoginUtils;
import com.letv.tv.model.MenuResponse;
import com.letv.tv.model.PlayModel;
import com.letv.tv.model.TVChannelProgram;
import com.letv.tv.player.adapter.AbstractGalleryFlowAdapter;
import com.letv.tv.player.adapter.GalleryFlowAdapter;
import com.letv.tv.player.adapter.MainMenuAdapter;
import com.letv.tv.player.core.mediaplayer.BaseLetvPlayView;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv.plugin.FocusPositionListener;
import com.letv.tv.plugin.ViewInfo;
import com.letv.tv2.plugin.widget.DimensHelper;
import com.letv.tv2.plugin.widget.FocusMoveListener;
import com.letv.tv2.plugin.widget.FocusRectListener;
import com.letv.tv2.plugin.widget.GalleryFlow;
import com.letv.tv2.plugin.widget.LessGalleryFlow;
import com.letv.tv2.plugin.widget.NavigationCell;
import com.letv.tv2.plugin.widget.NavigationMirrorView;
import com.letv.tv2.plugin.widget.NavigationView;

import java.util.ArrayList;

// 功能菜单页面基类，继承自BaseFrag
public class BaseFunctionFrag extends BaseFrag implements FocusPositionListener, FocusRectListener, FocusMoveListener {
    /**
     * Read once when the class loads, through the static LetvCoreApp.appContext, so that context
     * must already be set or class initialisation fails with a NullPointerException.
     */
    public static final int galleryPadding = (int) LetvCoreApp.appContext.getResources().getDimension(PlayListEmptyDelay.gallery_padding_top);
    public static final int gallerySpacing = (int) LetvCoreApp.appContext.getResources().getDimension(PlayListEmptyDelay.gallery_spacing);

    private MainMenuAdapter menuAdapter;

    protected LessGalleryFlow lessGalleryFlow;
    protected GalleryFlow galleryFlow;
    protected Gallery gallery;
    protected GalleryFlowAdapter albumStyle;
    protected NavigationView navigationView;
    protected DimensHelper dimensHelper;
    protected PlayModel playModel;
    protected ArrayList<MenuResponse> menuResponses;
    protected ArrayList<TVChannelProgram> channelPrograms;
    protected View rootView;
    protected View panelView;
    protected View contentLayout;
    protected Resources resources;
    /**
     * The tag comes from getClass(), so each subclass logs under its own simple name.
     */
    protected Logger logger = new Logger(getClass().getSimpleName());
    protected View moveFocusView;
    protected View rootLayout;
    protected View playBarView;

    /**
     * Set in onStart from PLAY_LIVE_DOWN_FLAG; when true, showDown and hideDown also animate
     * playBarView along with rootLayout.
     */
    boolean isPlayLive;
    /**
     * Set in onStart from the argument key spelled PALY_RECOMMEND_FLAG. When true, hideDown
     * animates moveFocusView instead of rootLayout, and the start timer uses 5000 ms.
     */
    private boolean isRecommend;// 是否是推荐的节目

    private final int hideDelay = 40;
    private final int idleDelay = 14;
    /**
     * isTopShown and isNavHidden encode three states: nav hidden (isNavHidden true), top nav shown
     * (isTopShown true, isNavHidden false) and bottom shown (both false). The show methods set
     * these flags before posting their animations.
     */
    protected int focusIndex = -1;
    protected boolean isTopShown = false;
    protected boolean isNavHidden = true;
    /**
     * Picks the layout in setupFunctionViews and initGalleryPlugins, so it must be set before
     * either is called; it stays 0 otherwise.
     */
    protected int gallerySize = 0;
    protected boolean isFocusEnabled = true;
    /**
     * While true, handleKeyDown consumes every key, handleKeyUp swallows left/right, and
     * hideTopNav and hideDown return without posting anything.
     */
    protected boolean isInputLocked = false;

    /**
     * showTopNav and onCreateView overwrite the icon of entry 0 with a login or logout icon.
     */
    private final int[] iconIds = new int[] {// 默认NavBar图标
            ResDrawable.nav_icon_left,
            ResDrawable.nav_icon_middle,
            ResDrawable.nav_icon_right };
    protected boolean isDisabled = false;

    protected Handler handler = new FunctionHandler(this);

    // 纵向平移动画，结束后保持位置
    static TranslateAnimation createTranslateAnimation(int fromY, int toY) {
        TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, fromY, toY);
        animation.setDuration(800L);
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * GalleryStateRunnable runs later on the handler's looper, after the current message finishes,
     * not inside this call.
     */
    static void postGalleryState(BaseFunctionFrag frag) {
        frag.handler.post(new GalleryStateRunnable(frag));
    }

    /**
     * Removing pending message 1 before sending it again leaves at most one pending, so each call
     * restarts the countdown; onStart passes 3000 or 5000 ms here.
     */
    private void resetHideTimer(int delay) {
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, delay);
    }

    /**
     * Focus moves to galleryFlow before the swap. lessGalleryFlow becomes INVISIBLE, not GONE, so
     * it keeps its layout space.
     */
    static void showGalleryFlow(BaseFunctionFrag frag) {
        frag.galleryFlow.requestFocus();
        frag.lessGalleryFlow.setVisibility(View.INVISIBLE);
        frag.galleryFlow.setVisibility(View.VISIBLE);
        frag.panelView.setVisibility(View.GONE);
        frag.contentLayout.setVisibility(View.VISIBLE);
    }

    static void showLessGalleryFlow(BaseFunctionFrag frag) {
        frag.lessGalleryFlow.requestFocus();
        frag.galleryFlow.setVisibility(View.INVISIBLE);
        frag.lessGalleryFlow.setVisibility(View.VISIBLE);
        frag.panelView.setVisibility(View.GONE);
        frag.contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Used for the zero-item case: the panel replaces the whole content layout.
     */
    static void showEmptyPanel(BaseFunctionFrag frag) {
        frag.panelView.setVisibility(View.VISIBLE);
        frag.contentLayout.setVisibility(View.GONE);
    }

    /**
     * Same restart as resetHideTimer, with a fixed 20000 ms (20 s) delay; onStart uses it when
     * neither the first-display nor the recommend case applies.
     */
    protected final void resetAutoHide() {
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 20000);
    }

    /**
     * When there is no shared player, or the focused view is the player view itself, focus returns
     * to navigationView. Otherwise the frame is inset by scale(33) at the top and bottom: with an
     * identity scale, y=100 and h=200 become y=133 and h=134.
     */
    @Override
    public final void onFocusRectChanged(View view, int x, int y, int w, int h) {
        if (sharedPlayer == null || view instanceof BaseLetvPlayView) {
            navigationView.requestFocus();
        } else {
            sharedPlayer.moveFocusBySelf(x, y + dimensHelper.scale(3 * 11), w, h - dimensHelper.scale(3 * 11) - dimensHelper.scale(3 * 11));
        }
    }

    /**
     * The height loses BOTTOM_HEIGHT plus CENTER_PADDING, the same trim getFocusRect applies to
     * gallery children, so both paths give the frame the same shape. Nothing happens when there is
     * no shared player.
     */
    @Override
    public void onFocusMoved(View view, int id, int position, int x, int y, int w, int h) {
        if (sharedPlayer != null)
            sharedPlayer.moveFocusBySelf(x, y, w, h - GalleryFlowAdapter.BOTTOM_HEIGHT - AbstractGalleryFlowAdapter.CENTER_PADDING);
    }

    /**
     * The kind picks the size threshold and the gallery settings. Kinds 1 and 2 use a cycling
     * GalleryFlow showing 3 items when there are more than 3 items. Kinds 3, 4, 7 and 5 use a
     * non-cycling GalleryFlow when there are more than 5. Smaller positive counts use
     * LessGalleryFlow, and 0 or fewer show the empty panel. For 4 items, kind 1 gets GalleryFlow
     * and kind 3 gets LessGalleryFlow. Any other kind changes only the background and padding.
     */
    protected final void setupFunctionViews(BaseAdapter adapter, int kind) {
        rootLayout.setBackgroundResource(ResDrawable.function_bg);
        rootLayout.setPadding(0, (int) getResources().getDimension(PlayListEmptyDelay.function_padding_top), 0, (int) getResources().getDimension(PlayListEmptyDelay.function_padding_bottom));
        switch (kind) {
            case 1:
            case 2:
                if (gallerySize > 3) {
                    galleryFlow.setVisibility(View.VISIBLE);
                    lessGalleryFlow.setVisibility(View.GONE);
                    // Only kinds 1 and 2 wrap around from the last item to the first; they also
                    // get a shorter 300 ms animation.
                    galleryFlow.setCycle(true);
                    galleryFlow.setAdapter(adapter);
                    galleryFlow.setShowItemCount(3);
                    galleryFlow.setAlpha(125);
                    galleryFlow.setXscale(0.0f);
                    galleryFlow.setAnimationDuration(300);
                    galleryFlow.setSpacing(gallerySpacing);
                    // The negative left and right padding widens the area the gallery lays items
                    // into by CENTER_PADDING on each side.
                    galleryFlow.setPadding(-AbstractGalleryFlowAdapter.CENTER_PADDING, 0, -AbstractGalleryFlowAdapter.CENTER_PADDING, 0);
                    galleryFlow.setMaxRotationAngle(0);
                    panelView.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                } else if (gallerySize > 0) {
                    lessGalleryFlow.setVisibility(View.VISIBLE);
                    galleryFlow.setVisibility(View.GONE);
                    lessGalleryFlow.setSpacing(gallerySpacing);
                    lessGalleryFlow.setPadding(0, galleryPadding, 0, 0);
                    lessGalleryFlow.setAdapter(adapter);
                    panelView.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                } else {
                    panelView.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.GONE);
                }
                break;
            case 3:
            case 4:
            case 7:
                if (gallerySize > 5) {
                    galleryFlow.setVisibility(View.VISIBLE);
                    lessGalleryFlow.setVisibility(View.GONE);
                    galleryFlow.setCycle(false);
                    galleryFlow.setAdapter(adapter);
                    galleryFlow.setAlpha(125);
                    galleryFlow.setXscale(0.0f);
                    galleryFlow.setAnimationDuration(1000);
                    galleryFlow.setSpacing(gallerySpacing);
                    galleryFlow.setPadding(-AbstractGalleryFlowAdapter.CENTER_PADDING, 0, -AbstractGalleryFlowAdapter.CENTER_PADDING, 0);
                    galleryFlow.setMaxRotationAngle(0);
                    panelView.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                } else if (gallerySize > 0) {
                    lessGalleryFlow.setVisibility(View.VISIBLE);
                    galleryFlow.setVisibility(View.GONE);
                    lessGalleryFlow.setSpacing(gallerySpacing);
                    lessGalleryFlow.setPadding(0, galleryPadding, 0, 0);
                    lessGalleryFlow.setAdapter(adapter);
                    panelView.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                } else {
                    panelView.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.GONE);
                }
                break;
            // Differs from the kinds 3/4/7 branch only in the LessGalleryFlow top padding, which
            // is 0 here instead of galleryPadding.
            case 5:
                if (gallerySize > 5) {
                    galleryFlow.setVisibility(View.VISIBLE);
                    lessGalleryFlow.setVisibility(View.GONE);
                    galleryFlow.setCycle(false);
                    galleryFlow.setAdapter(adapter);
                    galleryFlow.setAlpha(125);
                    galleryFlow.setXscale(0.0f);
                    galleryFlow.setAnimationDuration(1000);
                    galleryFlow.setSpacing(gallerySpacing);
                    galleryFlow.setPadding(-AbstractGalleryFlowAdapter.CENTER_PADDING, 0, -AbstractGalleryFlowAdapter.CENTER_PADDING, 0);
                    galleryFlow.setMaxRotationAngle(0);
                    panelView.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                } else if (gallerySize > 0) {
                    lessGalleryFlow.setVisibility(View.VISIBLE);
                    galleryFlow.setVisibility(View.GONE);
                    lessGalleryFlow.setSpacing(gallerySpacing);
                    lessGalleryFlow.setPadding(0, 0, 0, 0);
                    lessGalleryFlow.setAdapter(adapter);
                    panelView.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                } else {
                    panelView.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    //初始化全集显示
    protected void initGalleryPlugins(GalleryFlowAdapter adapter, ArrayList<TVChannelProgram> programs) {
        logger.info("BaseFunctionFrag_initGalleryPlugins");
        channelPrograms = programs;
        rootLayout.setBackgroundResource(ResDrawable.album_gallery_bg);
        contentLayout.setVisibility(View.GONE);
        if (gallerySize != 0) {
            gallery.setVisibility(View.VISIBLE);
            lessGalleryFlow.setVisibility(View.GONE);
            galleryFlow.setVisibility(View.GONE);
            gallery.setAdapter(adapter);
            gallery.requestFocus();
            gallery.setAnimationDuration(1000);
            gallery.setSpacing((int) getResources().getDimension(PlayListEmptyDelay.function_padding_bottom));
            // Negative horizontal padding by album_gallery_offset widens the Gallery's item area
            // on both sides, and album_gallery_padding_bottom sets the bottom padding.
            gallery.setPadding(-(int) getResources().getDimension(PlayListEmptyDelay.album_gallery_offset), 0, -(int) getResources().getDimension(PlayListEmptyDelay.album_gallery_offset),
                    (int) getResources().getDimension(PlayListEmptyDelay.album_gallery_padding_bottom));
        }
    }

    /**
     * Refreshes entry 0's icon from the login state. It then sets the image directly on the view
     * found by walking navigationView's children: child 0 as FrameLayout, its child 1 as
     * LinearLayout, then child 0 twice down to NavigationMirrorView. Any change to that hierarchy
     * breaks these casts or index lookups.
     */
    private void showTopNav() {
        if (LoginUtils.isLogin(getActivity())) {
            menuResponses.get(0).setIcon(ResDrawable.nav_user_login);
        } else {
            menuResponses.get(0).setIcon(ResDrawable.nav_user_logout);
        }
        ((NavigationMirrorView) ((NavigationCell) ((LinearLayout) ((FrameLayout) navigationView.getChildAt(0)).getChildAt(1)).getChildAt(0)).getChildAt(0)).setImageResource(menuResponses.get(0)
                .getIcon());
        // The flags change now, before ShowTopRunnable runs, so keys pressed during the animation
        // already see the top-shown state. The three views are made invisible first and then
        // revealed by the posted runnable.
        isTopShown = true;
        isNavHidden = false;
        navigationView.setVisibility(View.INVISIBLE);
        rootLayout.setVisibility(View.INVISIBLE);
        playBarView.setVisibility(View.INVISIBLE);
        navigationView.post(new ShowTopRunnable(this));
    }

    /**
     * Enters the bottom-shown state. rootLayout is always animated through ShowRootRunnable;
     * playBarView is hidden and animated only for live playback.
     */
    private void showDown() {
        logger.debug("showDown_Satrt");
        logger.debug("gallerySize:" + gallerySize);
        logger.debug("isPlayLive:" + isPlayLive);
        isTopShown = false;
        isNavHidden = false;
        navigationView.setVisibility(View.INVISIBLE);
        rootLayout.setVisibility(View.INVISIBLE);
        if (isPlayLive) {
            playBarView.setVisibility(View.INVISIBLE);
            playBarView.post(new ShowBottomPlayRunnable(this));
        }
        rootLayout.post(new ShowRootRunnable(this));
    }

    /**
     * The state flags are not changed here; this method only posts HideTopRunnable, and does
     * nothing while input is locked.
     */
    protected final void hideTopNav() {
        if (isInputLocked) {
            return;
        }
        navigationView.post(new HideTopRunnable(this));
    }

    //下移时的动画
    protected final void hideDown() {
        logger.debug("hideDown");
        if (isInputLocked) {
            return;
        }
        if (isRecommend) {
            if (isInputLocked) {
                return;
            }
            if (isRecommend) {
                moveFocusView.post(new HideRecommendDownRunnable(this));
            }
        } else {
            if (isPlayLive) {
                playBarView.setVisibility(View.INVISIBLE);
                playBarView.post(new HidePlayBarRunnable(this));
            }
            rootLayout.post(new HideRootRunnable(this));
        }
    }

    @Override
    public final boolean handleKeyDown(int keyCode, KeyEvent event) {
        logger.debug("**********onKeyDown_BaseFunctionFrag:" + keyCode);
        boolean handled = true;
        if (isInputLocked) {
            return handled;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                if (isTopShown) {
                    hideTopNav();
                    break;
                } else if (isNavHidden) {
                    showTopNav();
                    break;
                } else {
                    hideDown();
                    break;
                }
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (isTopShown && !isNavHidden) {
                    hideTopNav();
                    break;
                } else if (isNavHidden) {
                    logger.debug("**********onKeyDown_BaseFunctionFrag_showDown");
                    showDown();
                    break;
                } else {
                    logger.debug("**********onKeyDown_BaseFunctionFrag_hideDown");
                    hideDown();
                    break;
                }
            default:
                handled = super.handleKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public boolean handleKeyUp(KeyEvent event) {
        logger.debug("**********dispatchKeyEvent_BaseFunctionFrag:" + event.getKeyCode());
        boolean handled = true;
        if (navigationView.hasFocus() && !isInputLocked) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (isTopShown) {
                        hideTopNav();
                    } else if (isNavHidden) {
                        showTopNav();
                    } else {
                        hideDown();
                    }
                    return handled;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (isTopShown && !isNavHidden) {
                        hideTopNav();
                        return handled;
                    } else if (isNavHidden) {
                        logger.debug("**********dispatchKeyEvent_BaseFunctionFrag_showDown");
                        showDown();
                        return handled;
                    } else {
                        logger.debug("**********dispatchKeyEvent_BaseFunctionFrag_hideDown");
                        hideDown();
                        return handled;
                    }
                default:
                    break;
            }
        } else if (isInputLocked) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {//左右键消息不继续传递
                return handled;
            }
        }

        handled = super.handleKeyUp(event);
        return handled;
    }

    @Override
    public final boolean handleTouch(MotionEvent ev) {
        return super.handleTouch(ev);
    }

    @Override
    public final boolean handleKeyLong(int keyCode, KeyEvent event) {
        boolean handled = false;
        PlayFrag playFrag;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                if (isTopShown) {
                    hideTopNav();
                } else {
                    hideDown();
                }
                handled = true;
                break;
            case KeyEvent.KEYCODE_MENU:
                PlayLiveFrag liveFrag = (PlayLiveFrag) getFragmentManager().findFragmentByTag(PlayLiveFrag.class.getName());
                playFrag = (PlayFrag) getFragmentManager().findFragmentByTag(PlayFrag.class.getName());
                // The live fragment wins when it is an IsPlayLiveFrag; the plain PlayFrag is used
                // only when it is not one.
                if (liveFrag != null && liveFrag instanceof IsPlayLiveFrag) {
                    liveFrag.handleBackKey();
                } else if (playFrag != null && !(playFrag instanceof IsPlayLiveFrag)) {
                    playFrag.handleBackKey();
                }
                FragmentNavigator.clearFragments(getActivity());
                handled = true;
                break;
            default:
                handled = super.handleKeyLong(keyCode, event);
                break;
        }
        return handled;
    }

    @Override
    public final boolean handleGestureTouch(MotionEvent ev) {
        return super.handleGestureTouch(ev);
    }

    @Override
    public final boolean handleTouchIgnored(MotionEvent ev) {
        return super.handleTouchIgnored(ev);
    }

    @Override
    public ViewInfo getFocusRect(View view) {
        ViewInfo plugins = null;
        if (view == null) {
            plugins = null;
        } else {
            if (view instanceof GalleryFlow) {
                GalleryFlow flow = (GalleryFlow) view;
                // getChildAt counts only visible children, so the adapter position is shifted by
                // the first visible position: selected 7 with first visible 5 gives child 2.
                View flowChild = flow.getChildAt(flow.getRealSelectedPostion() - flow.getFirstVisiblePosition());
                Rect rect = new Rect();
                if (flowChild == null) {
                    plugins = null;
                } else {
                    flowChild.getGlobalVisibleRect(rect);
                    int x = rect.left;
                    int y = rect.top;
                    int w = rect.width();
                    int h = rect.height();
                    plugins = new ViewInfo(new Integer[] { x, y, w, h - GalleryFlowAdapter.BOTTOM_HEIGHT - AbstractGalleryFlowAdapter.CENTER_PADDING });
                }
            } else if (view instanceof LessGalleryFlow) {
                LessGalleryFlow flow = (LessGalleryFlow) view;
                // No first-visible offset is subtracted here. If that index has no child, child 0
                // is used instead, and null is returned only when even that is missing.
                View flowChild = flow.getChildAt(flow.getRealSelectedPostion());
                if (flowChild == null) {
                    flowChild = flow.getChildAt(0);

                }
                if (flowChild == null) {
                    plugins = null;
                } else {
                    Rect rect = new Rect();
                    flowChild.getGlobalVisibleRect(rect);
                    int x = rect.left;
                    int y = rect.top;
                    int w = rect.width();
                    int h = rect.height();
                    plugins = new ViewInfo(new Integer[] { x, y, w, h - GalleryFlowAdapter.BOTTOM_HEIGHT - AbstractGalleryFlowAdapter.CENTER_PADDING });
                }
            } else {
                Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);
                plugins = new ViewInfo(new Integer[] { rect.left, rect.top + dimensHelper.scale(33),
                        rect.width(), rect.height() - dimensHelper.scale(33) - dimensHelper.scale(33) });
            }
        }

        return plugins;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dimensHelper = new DimensHelper(getActivity());
        initResources();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.function_frag, container, false);
        rootLayout = rootView.findViewById(ViewIds.function_root);
        playBarView = rootView.findViewById(ViewIds.play_bar);
        moveFocusView = rootView.findViewById(ViewIds.move_focus);
        panelView = rootView.findViewById(ViewIds.panel);
        navigationView = (NavigationView) rootView.findViewById(ViewIds.navigation);
        navigationView.setBackgroundResource(ResDrawable.navigation_bg);
        navigationView.setTextPadding();
        navigationView.setImagePadding();
        navigationView.setTextSize(getResources().getDimensionPixelSize(PlayListEmptyDelay.navigation_text_size));
        navigationView.setEndImage(getResources().getDrawable(ResDrawable.navigation_end_image));
        navigationView.setFocusRectListener(this);
        menuResponses = new ArrayList<MenuResponse>();
        // The app's menu list goes in first, and the three default icon entries are then inserted
        // ahead of it.
        menuResponses.addAll(LetvApp.getMenuList(getActivity()));
        // Walking iconIds backwards while inserting at index 0 keeps their order: after the loop,
        // entries 0, 1 and 2 hold the left, middle and right icons, followed by the app menus.
        for (int i = iconIds.length - 1; i >= 0; i--) {
            MenuResponse menu = new MenuResponse();
            menu.setType(1);
            menu.setIcon(iconIds[i]);
            menuResponses.add(0, menu);
        }
        if (LoginUtils.isLogin(getActivity())) {
            menuResponses.get(0).setIcon(ResDrawable.nav_user_login);
        } else {
            menuResponses.get(0).setIcon(ResDrawable.nav_user_logout);
        }
        menuAdapter = new MainMenuAdapter(getActivity(), menuResponses);
        navigationView.setAdapter(menuAdapter);
        navigationView.setOnItemClickListener(new NavigationItemListener(this, menuResponses));
        galleryFlow = (GalleryFlow) rootView.findViewById(ViewIds.gallery_flow);
        gallery = (Gallery) rootView.findViewById(ViewIds.album_gallery);
        lessGalleryFlow = (LessGalleryFlow) rootView.findViewById(ViewIds.less_gallery_flow);
        // Registering this fragment here routes gallery focus changes to onFocusMoved and
        // getFocusRect.
        galleryFlow.setOnGalleryItemFocusListener(this);
        lessGalleryFlow.setFocusListener(this);

        contentLayout = rootView.findViewById(ViewIds.content_layout);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        BaseFrag.releasePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();
        Bundle bundle = getArguments();
        if (bundle != null) {
            int keyCode = bundle.getInt("PLAY_VIDEO_KEY");
            isPlayLive = bundle.getBoolean("PLAY_LIVE_DOWN_FLAG");
            isRecommend = bundle.getBoolean("PALY_RECOMMEND_FLAG", false);
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    logger.debug("initFunctionView,KEYCODE_UP");
                    showTopNav();
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    logger.debug("initFunctionView,KEYCODE_DOWN");
                    // The recommend case sets the bottom-shown flags by hand, also hides
                    // moveFocusView, and hands the reveal to HideRecommendRunnable instead of
                    // calling showDown.
                    if (isRecommend) {//如果是推荐的节目
                        isTopShown = false;
                        isNavHidden = false;
                        navigationView.setVisibility(View.INVISIBLE);
                        rootLayout.setVisibility(View.INVISIBLE);
                        moveFocusView.setVisibility(View.INVISIBLE);
                        moveFocusView.post(new HideRecommendRunnable(this));
                        break;
                    } else {
                        showDown();
                        break;
                    }
                default:
            }
        }
        // Timer choice: the first single-video-list display gets 3000 ms and the flag is cleared
        // so this happens once; the recommend case gets 5000 ms; everything else gets 20000 ms.
        // playModel is null unless a subclass sets it.
        if (playModel != null && playModel.isFristDisplaySingleVedioList()) {//首次展示单视频列表时，3s后隐藏
            resetHideTimer(3000);
            playModel.setFristDisplaySingleVedioList(false);
        } else if (isRecommend) {
            resetHideTimer(5000);
        } else {
            resetAutoHide();
        }

        // Paired with onStop, which sends the same action with isenter false, so receivers can
        // tell whether the menu is showing.
        Intent intent = new Intent("com.letv.play.pic");
        intent.putExtra("isenter", true);
        getActivity().sendBroadcast(intent);
    }

    @Override
    public void onStop() {
        super.onStop();
        FragmentNavigator.clearFragments(getActivity());
        handler.removeMessages(1);
        Intent intent = new Intent("com.letv.play.pic");
        intent.putExtra("isenter", false);
        getActivity().sendBroadcast(intent);
    }

    /**
     * Called from onActivityCreated after dimensHelper exists; subclasses can override it to load
     * more resources.
     */
    protected void initResources() {
        resources = getResources();
    }
}
