/*
 * Focus contract used with the topic focus policy: check a direction, then request, query and
 * release focus.
 */
package com.letv.tv.activity.playactivity.controllers.topics;

/**
 * 可以获取焦点view接口
 */

public interface IFocusableView {

    boolean canPerformFocusMove(TopicController.IFocusMovementPolicy.Direction direction);

    boolean requestFocus();

    boolean hasFocus();

    void releaseFocus();
}
