package com.letv.tv.activity.playactivity.controllers.core;

/**
 * Decides how controller views stack and what happens when a view of the same type is added while
 * another is shown.
 */
public interface IViewManagerPolicy {
    public static enum AddViewStrategy {
        /**
         * The existing view is the same type with the new view,
         * the new view should not be added, and continue to use
         * the existing view
         */
        REFUSE,
        /**
         * The existing view has same type as the new view,
         * but the new view need to be added,
         * the existing one would be removed.
         */
        REMOVE_EXISTING,
        /**
         * Both of the existing and new views could be displayed,
         * and the in the order of adding the each other.
         */
        KEEP_BOTH
    }

    /**
     * Layer that the view is placed on within the view stack.
     */
    public int getViewLayer(IControllerView view);
    /**
     * fromUser tells whether the add was triggered by user action, so the policy can answer
     * differently for the same pair of views.
     */
    public AddViewStrategy getAddViewStrategy(IControllerView exisitingView,
                                              IControllerView view,
                                              boolean fromUser);
}
