/*
 * Pairs a display name with a list of series entries and the index of the selected entry. It is a
 * plain holder: each setter replaces its value as given, and nothing checks that the index falls
 * inside the list.
 */
package com.letv.tv.control.letv.controller.newmenu;

import com.letv.core.model.SeriesModel;

import java.util.List;

/**
 * 一个集合了多个子集的类
 */

public class ItemVarietyTabListModel {

    private String mName;
    private List<SeriesModel> mTabModels; // 标签集合
    private int mCurrentSelectPosition; // 当前选中的标签position

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public List<SeriesModel> getTabModels() {
        return mTabModels;
    }

    public void setTabModels(List<SeriesModel> tabModels) {
        this.mTabModels = tabModels;
    }

    public int getCurrentSelectPosition() {
        return mCurrentSelectPosition;
    }

    public void setCurrentSelectPosition(int currentSelectPosition) {
        this.mCurrentSelectPosition = currentSelectPosition;
    }
}
