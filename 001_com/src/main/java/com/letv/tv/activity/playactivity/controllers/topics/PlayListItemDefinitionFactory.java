/*
 * Abstract controller view that only supplies list item layouts: getViewType and getView return
 * null and attachFocusView does nothing. Subclasses return one Definition for each of three lists,
 * and LabelListController reads the label one when building its adapter.
 */
package com.letv.tv.activity.playactivity.controllers.topics;

import android.util.Pair;
import android.view.View;

import com.letv.core.view.AbsFocusView;
import com.letv.tv.activity.playactivity.controllers.core.IControllerView;
import com.letv.tv.activity.playactivity.controllers.core.ViewType;

public abstract class PlayListItemDefinitionFactory implements IControllerView {
    @Override
    public ViewType getViewType() {
        return null;
    }

    @Override
    public void attachFocusView(AbsFocusView defaultFocusView) {}

    @Override
    public View getView() {
        return null;
    }

    /**
     * Public fields with no checks, which callers copy straight into their adapter builders.
     */
    public static class Definition {
        public int layoutId;
        public int playingId;
        public int nameId;
        public int subNameId;
        public int imageId;
        public View.OnFocusChangeListener focusCallback;
        public Pair<Integer, Integer> backgrounds;
        public Pair<Integer, Integer> nameColors;
    }

    public abstract Definition getTopicListItemDefinition();

    public abstract Definition getTopicLabelListItemDefinition();

    public abstract Definition getPlayListDefinition();
}
