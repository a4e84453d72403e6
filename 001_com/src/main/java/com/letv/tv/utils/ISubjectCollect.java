/*
 * Declares the calls a subject page uses for its collect feature: setting the subject id and
 * manager, a one-time guide, focus on the collect button, and the up, center, back and teardown
 * handling.
 */
package com.letv.tv.utils;

public interface ISubjectCollect {
    public void initSubjectId(String subjectId);

    public void initCollectManager();

    public boolean hasCollectGuideShown();

    public boolean showSubjectCollectGuide();

    public boolean collectButtonRequestFocus();

    public boolean collectButtonHasFocus();

    public void handleUpKeyOrCenterKey(boolean showCollectGuide);

    public void onBackKeyIsClicked();

    public void onManagerDestory();
}
