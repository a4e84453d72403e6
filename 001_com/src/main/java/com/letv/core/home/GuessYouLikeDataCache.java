/*
 * Holds the in-memory list of recommendation poster cards. setCacheGuessYouLikeData replaces the
 * list and notifies home listeners, getters read it whole or by leading count,
 * needGetGuessLikeData says when more should be fetched, and doRelease drops the list.
 */
package com.letv.core.home;

import com.letv.core.model.PosterCard;

import java.util.ArrayList;
import java.util.List;

public class GuessYouLikeDataCache {
    private List<PosterCard> mGuessYouLikeList;

    /**
     * Null or empty input is ignored and sends no notification. The first non-empty list is kept
     * by reference, and later lists are copied into that same list in place.
     */
    public void setCacheGuessYouLikeData(List<PosterCard> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        if (mGuessYouLikeList != null) {
            mGuessYouLikeList.clear();
            mGuessYouLikeList.addAll(list);
        } else {
            mGuessYouLikeList = list;
        }
        HomeDataProvider.get().getHomeEventDispatch().notifyGuessYouLikeChange();
    }

    /**
     * Returns null rather than an empty list when nothing is cached. Otherwise it copies the first
     * size cards, so size must not exceed the cached count.
     */
    public List<PosterCard> getCacheGuessLikeDataList(int size) {
        List<PosterCard> list = new ArrayList();
        if (mGuessYouLikeList == null
                || mGuessYouLikeList.isEmpty()) {
            list = null;
        } else {
            for (int i = 0; i < size; i++) {
                list.add(mGuessYouLikeList.get(i));
            }
        }
        return list;
    }


    public List<PosterCard> getCacheGuessLikeDataList() {
        return mGuessYouLikeList;
    }

    public boolean needGetGuessLikeData() {
        return mGuessYouLikeList == null || mGuessYouLikeList.size() < 12;
    }

    public void doRelease() {
        if (mGuessYouLikeList != null) {
            mGuessYouLikeList.clear();
            mGuessYouLikeList = null;
        }
    }
}
