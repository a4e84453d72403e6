/*
 * Tracks which player overlays are on screen, keyed by their view interface type, and decides
 * through an IPlayerViewPolicy whether a new overlay may join them. displayView asks the policy
 * about the new view against every displayed one. A single refusal parks the entry in the
 * dismissed map. Otherwise the overlays marked for removal are moved from the displayed map into
 * the dismissed map, and the new view is added to the root view. dismissView drops a displayed
 * overlay, then tells the owner of each parked overlay that now fits. Each add or removal is
 * reported to the owning controller through ControllerViewEntry.
 */
package com.letv.tv.control.letv.manager;

import com.letv.core.log.Logger;
import com.letv.tv.control.letv.controller.BasePlayerController;
import com.letv.tv.control.letv.controller.IPlayerController;
import com.letv.tv.control.letv.controller.controlview.PlayerControlViewController;
import com.letv.tv.control.letv.controller.controlview.PlayerPauseController;
import com.letv.tv.control.letv.controller.newmenu.PlayerBottomMenuController;
import com.letv.tv.control.letv.view.IPlayerControllerView;
import com.letv.tv.control.letv.view.PlayerRootOrderedView;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 负责管理PlayerController所创建的浮层<br/>
 *
 */
public class PlayerControllerViewManager implements IPlayerControllerViewManager {

    private final String TAG = "PlayerControllerViewManager";
    /**
     * 已经被显示的浮层的集合<br/>
     */
    private final Map<Class, ControllerViewEntry> mDisplayedViewMap = new ConcurrentHashMap<Class, ControllerViewEntry>();
    /**
     * 暂时隐藏的浮层的集合<br/>
     */
    private final Map<Class, ControllerViewEntry> mDismissedViewMap = new ConcurrentHashMap<Class, ControllerViewEntry>();
    /**
     * 播放器的作为所有视图的父容器的View<br/>
     */
    private final PlayerRootOrderedView mPlayerRootOrderedView;
    /**
     * 浮层显示策略对象
     */
    private IPlayerViewPolicy mViewPolicy;

    /**
     * 创建一个浮层管理器的实例<br/>
     *
     * @param rootView 播放器视图的父窗口<br/>
     */
    public PlayerControllerViewManager(PlayerRootOrderedView rootView) {
        mPlayerRootOrderedView = rootView;
    }

    /**
     * 设置浮层显示策略<br/>
     *
     * @param strategy 显示策略对象<br/>
     */
    @Override
    public void setViewPolicy(IPlayerViewPolicy strategy) {
        mViewPolicy = strategy;
        // The root view gets the same policy object, so the two stay in step. traversalStrategy
        // calls mViewPolicy for each displayed entry, so a policy must be set before a second
        // overlay is requested.
        mPlayerRootOrderedView.setViewPolicy(strategy);
    }

    /**
     * 获取浮层的父容器<br/>
     *
     * @return 容器<br/>
     */
    @Override
    public PlayerRootOrderedView getRootView() {
        return mPlayerRootOrderedView;
    }

    /**
     * 显示一个浮层<br/>
     *
     * @param controller     Controller对象<br/>
     * @param viewIntfType   视图对应的接口类型<br/>
     * @param view           视图对象<br/>
     * @return 是否成功显示该浮层 <br/>
     */
    @Override
    public boolean displayView(IPlayerController controller,
                               Class viewIntfType,
                               IPlayerControllerView view) {
        // An overlay that is already shown reports success without running the policy again or
        // replacing its stored entry.
        if (isViewShown(viewIntfType)) {
            Logger.i(TAG, "displayView  isShown viewClassName :" + viewIntfType);
            return true;
        }
        // A parked entry for this type is taken out and reused, so its stored controller and view,
        // not the new arguments, are the ones added and notified. Only when none is parked is a
        // new entry built.
        ControllerViewEntry entry = mDismissedViewMap.remove(viewIntfType);
        if (entry == null) {
            entry = new ControllerViewEntry(controller, viewIntfType, view);
        }
        LinkedList<Class> removeViewList = new LinkedList<Class>();
        // Example with PlayerViewPolicyImpl: a PLAYER_MENU view is requested while VIDEO_CONTROL
        // and VIDEO_WINDOW views are displayed. The policy answers REMOVE_EXISTING for the control
        // view and KEEP_BOTH for the window, so the list holds only the control view's type and
        // canDisplay is true.
        boolean canDisplay = traversalStrategy(view, removeViewList);
        Logger.i(TAG, "displayView  canDisplay :" + canDisplay);
        if (canDisplay) {
            // Removals run before the add, so displaced overlays leave the root view first.
            // Passing true parks them in the dismissed map and reports them to their controllers
            // as eliminated.
            doRemoveViewList(removeViewList, true);
            doDisplayOneView(viewIntfType, entry);
            return true;
        } else {
            // A refused entry is parked, so a later dismissView can tell its controller that it
            // may now be shown.
            mDismissedViewMap.put(viewIntfType, entry);
            return false;
        }
    }

    /**
     * 隐藏视图
     *
     * @param viewIntfType 视图对应的接口类型
     */
    @Override
    public void dismissView(Class viewIntfType) {
        if (!isViewShown(viewIntfType)) {
            Logger.i(TAG, "dismissView  not shown  viewClassName :" + viewIntfType);
        } else {
            Logger.i(TAG, "dismissView  viewClassName :" + viewIntfType);
            // Passing false keeps an explicitly dismissed overlay out of the dismissed map and
            // reports it as not eliminated. The recheck runs only after the removal, so it sees
            // the space that was freed.
            doRemoveOneView(viewIntfType, false, false);
            doCheckAndNotifyDismissedViewCanBeShown();
        }
    }

    /**
     * 通过显示策略判断该视图能否被显示<br/>
     *
     * @param view 视图对象
     * @return 是否可以被显示在根布局中
     */
    @Override
    public boolean isViewCanShown(IPlayerControllerView view) {
        // Passing null as the output list returns only the yes/no answer and collects no removals.
        return traversalStrategy(view, null);
    }

    /**
     * 是否这浮层被显示了<br/>
     *
     * @return 视图是否被显示<br/>
     */
    @Override
    public boolean isViewShown(Class viewClass) {
        return mDisplayedViewMap.containsKey(viewClass);
    }

    /**
     * 检查一下被移除了显示的浮层，是否能被再次显示的<br/>
     */
    private void doCheckAndNotifyDismissedViewCanBeShown() {
        // The key view of a ConcurrentHashMap allows removal during iteration, so entries can be
        // dropped inside this loop.
        Set<Class> keys = mDismissedViewMap.keySet();
        for (Class viewClass : keys) {
            ControllerViewEntry entry = mDismissedViewMap.get(viewClass);
            // The check applies the full policy against the displayed overlays. An entry whose
            // display would displace others therefore still counts as showable.
            if (isViewCanShown(entry.view)) {
                // The controller is only notified; the overlay is not added back here. Because the
                // entry is removed from the map, a later displayView builds a fresh entry unless
                // this one is parked again.
                entry.onViewCanBeShown();
                mDismissedViewMap.remove(viewClass);
            }
        }
    }

    /**
     * 遍历数组，根据策略判断是否可以显示、已经显示的浮层是否需要被移除<br/>
     *
     * @param view     浮层<br/>
     * @param arrayOut 需要移除的浮层集合<br/>
     * @return 是否可以被显示
     */
    private boolean traversalStrategy(IPlayerControllerView view, List<Class> arrayOut) {
        Set<Class> keys = mDisplayedViewMap.keySet();
        for (Class viewClass : keys) {
            ControllerViewEntry entry = mDisplayedViewMap.get(viewClass);
            // The requested view is always the first argument and each displayed view the second.
            switch (mViewPolicy.getAddViewStrategy(view, entry.view)) {
                case REFUSE:
                    // Stops at the first refusal. Any types collected before it are ignored,
                    // because displayView returns false in this case.
                    return false;
                case REMOVE_EXISTING:
                    if (arrayOut != null) {
                        arrayOut.add(entry.viewClass);
                    }
                    break;
                case KEEP_BOTH:
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * 将该集合中已显示的浮层移除<br/>
     *
     * @param lst 待移除的浮层集合<br/>
     * @param removeFromMap 是否放入暂时隐藏的集合<br/>
     */
    private void doRemoveViewList(LinkedList<Class> lst, boolean removeFromMap) {
        for (Class viewClass : lst) {
            doRemoveOneView(viewClass, removeFromMap, true);
        }
    }

    //移除单独的一个浮层
    private ControllerViewEntry doRemoveOneView(Class viewClass, boolean removeFromMap, boolean isEliminato) {
        // The type is removed from the displayed map first, so the callbacks below already see
        // isViewShown false for it.
        ControllerViewEntry entry = mDisplayedViewMap.remove(viewClass);
        // For a type that is not displayed, nothing happens and null is returned.
        if (entry != null) {
            if (removeFromMap) {
                mDismissedViewMap.put(viewClass, entry);
            }
            mPlayerRootOrderedView.removeControllerView(entry.view);
            entry.onViewDismissed(isEliminato);
        }
        return entry;
    }

    //显示一个指定的浮层
    private void doDisplayOneView(Class viewClass, ControllerViewEntry entry) {
        // With a null root view nothing is added or recorded, although displayView still returns
        // true.
        if (mPlayerRootOrderedView != null) {
            mPlayerRootOrderedView.addControllerView(entry.view);
            // The entry is recorded before onViewDisplayed, so the controller's callback sees the
            // overlay as shown.
            mDisplayedViewMap.put(viewClass, entry);
            entry.onViewDisplayed();
        }
    }

    /**
     * 用于生成视图的实体对象<br/>
     */
    private static class ControllerViewEntry {
        /**
         * 控制器<br/>
         */
        final IPlayerController controller;
        /**
         * 视图类型<br/>
         */
        final Class viewClass;
        /**
         * 视图<br/>
         */
        final IPlayerControllerView view;

        /**
         * 生成一个视图实体<br/>
         *
         * @param controller   控制器<br/>
         * @param viewClass  视图接口类型<br/>
         * @param view       对应的视图<br/>
         */
        ControllerViewEntry(IPlayerController controller, Class viewClass,
                            IPlayerControllerView view) {
            this.controller = controller;
            this.viewClass = viewClass;
            this.view = view;

        }

        /**
         * 视图被移除的通知回调<br/>
         *
         * @param isEliminate 被移除的理由<br/>
         */
        public void onViewDismissed(boolean isEliminate) {
            // The controller is always told first. The process-state callbacks below apply only to
            // BasePlayerController owners, and only to the pause, play-control and menu interface
            // types, each matched exactly by Class.
            controller.onViewDismissed(isEliminate, viewClass);
            if (controller instanceof BasePlayerController) {
                BasePlayerController baseController = (BasePlayerController) controller;
                if (PlayerPauseController.IPauseControllerView.class.equals(viewClass)) {
                    Logger.d("------暂停浮层移除了----------");
                    baseController.getProcessStateCallback().onPauseViewShowOrHide(false);
                }
                else if (PlayerControlViewController.IControlControllerView.class.equals(viewClass)) {
                    Logger.d("------播放控制浮层移除了----------");
                    baseController.getProcessStateCallback().onPlayControlViewShowOrHide(false);
                }
                else if (PlayerBottomMenuController.IMenuControllerView.class.equals(viewClass)) {
                    Logger.d("------菜单浮层移除了----------");
                    baseController.getProcessStateCallback().onMenuViewShowOrHide(false);
                }
            }
        }

        /**
         * 视图被显示的通知回调<br/>
         */
        public void onViewDisplayed() {
            // Mirrors onViewDismissed with true flags, and also passes the view's getViewType
            // result to the controller.
            controller.onViewDisplayed(viewClass, view.getViewType());
            if (controller instanceof BasePlayerController) {
                BasePlayerController baseController = (BasePlayerController) controller;
                if (PlayerPauseController.IPauseControllerView.class.equals(viewClass)) {
                    Logger.d("------暂停浮层显示了----------");
                    baseController.getProcessStateCallback().onPauseViewShowOrHide(true);
                }
                else if (PlayerControlViewController.IControlControllerView.class.equals(viewClass)) {
                    Logger.d("------进度条显示了----------");
                    baseController.getProcessStateCallback().onPlayControlViewShowOrHide(true);
                }
                else if (PlayerBottomMenuController.IMenuControllerView.class.equals(viewClass)) {
                    Logger.d("------菜单浮层显示了----------");
                    baseController.getProcessStateCallback().onMenuViewShowOrHide(true);
                }
            }
        }

        /**
         * 视图能够显示的通知回调<br/>
         */
        public void onViewCanBeShown() {
            // Only signals that a parked overlay now passes the policy; the controller decides
            // whether to call displayView again.
            controller.onViewCanBeDisplay(viewClass);
        }

        /**
         * 判断视图是否是同一个视图<br/>
         *
         * @param obj  视图实体<br/>
         */
        @Override
        public boolean equals(Object obj) {
            // Two entries match when they share the same controller instance and an equal view
            // interface type; the stored view is not compared.
            if (obj instanceof ControllerViewEntry) {
                ControllerViewEntry target = (ControllerViewEntry) obj;
                return target.controller == controller && target.viewClass.equals(viewClass);
            }
            return false;
        }
    }
}
