/*
 * Splits a flat list of search results into column beans by result class. Items keep their input
 * order within each column, and columns appear in the order of their first item.
 */
package com.letv.search.plugin.util2;

import com.letv.search.plugin.http.model.search.AlbumResult;
import com.letv.search.plugin.http.model.search.AppResult;
import com.letv.search.plugin.http.model.search.BaseResult;
import com.letv.search.plugin.http.model.search.CartoonFilter;
import com.letv.search.plugin.http.model.search.LiveCarouselResult;
import com.letv.search.plugin.http.model.search.LiveMusicResult;
import com.letv.search.plugin.http.model.search.LiveSportResult;
import com.letv.search.plugin.http.model.search.MusicResult;
import com.letv.search.plugin.http.model.search.StarResult;
import com.letv.search.plugin.http.model.search.SubjectResult;
import com.letv.search.plugin.http.model.search.VideoResult;
import com.letv.search.plugin.ux.bean.ResultColumnBean;

import java.util.ArrayList;
import java.util.List;

public final class ResultColumnBuilder {

    /**
     * Walks bodyResults once, and bodyResults must not be null. Album, video, star, subject, live
     * and cartoon filter results share column type 0, apps get type 2 and music gets type 1.
     * Results of any other class get -1 and are dropped. For example, [App, Album, Music, Video]
     * yields three beans in this order: apps [App], type 0 [Album, Video], music [Music].
     */
    public static List<ResultColumnBean> groupResultsByColumn(List<BaseResult> bodyResults) {
        List<ResultColumnBean> columnBeans = new ArrayList<>();

        // One bean per column type, reused across the loop so that all results of a kind collect
        // in the same bean.
        ResultColumnBean mZhuanjiSubList = new ResultColumnBean();
        ResultColumnBean mMusicSubList = new ResultColumnBean();
        ResultColumnBean mAppSubList = new ResultColumnBean();
        ResultColumnBean mMultiSubList = new ResultColumnBean();

        for (int i = 0; i < bodyResults.size(); i++) {
            BaseResult info = bodyResults.get(i);
            // -1 means the result belongs to no column, so it falls through to the default branch
            // below.
            int columnType = -1;

            if (info instanceof AlbumResult || info instanceof VideoResult || info instanceof StarResult
                    || info instanceof SubjectResult || info instanceof LiveSportResult
                    || info instanceof LiveMusicResult || info instanceof LiveCarouselResult
                    || info instanceof CartoonFilter) {
                columnType = 0;
            } else if (info instanceof AppResult) {
                columnType = 2;
            } else if (info instanceof MusicResult) {
                columnType = 1;
            }

            switch (columnType) {
                case 0:
                    mZhuanjiSubList.add(info);
                    // Sets the column type only once, while the bean still reports -1.
                    if (mZhuanjiSubList.getColumnType() == -1) {
                        mZhuanjiSubList.setColumnType(0);
                    }
                    // Adds the bean to the output only on its first result, which fixes the column
                    // order by first appearance.
                    if (!columnBeans.contains(mZhuanjiSubList)) {
                        columnBeans.add(mZhuanjiSubList);
                    }
                    break;
                case 2:
                    mAppSubList.add(info);
                    if (mAppSubList.getColumnType() == -1) {
                        mAppSubList.setColumnType(2);
                    }
                    if (!columnBeans.contains(mAppSubList)) {
                        columnBeans.add(mAppSubList);
                    }
                    break;
                case 1:
                    mMusicSubList.add(info);
                    if (mMusicSubList.getColumnType() == -1) {
                        mMusicSubList.setColumnType(1);
                    }
                    if (!columnBeans.contains(mMusicSubList)) {
                        columnBeans.add(mMusicSubList);
                    }
                    break;
                case 3:
                    mMultiSubList.add(info);
                    if (mMultiSubList.getColumnType() == -1) {
                        mMultiSubList.setColumnType(3);
                    }
                    if (!columnBeans.contains(mMultiSubList)) {
                        columnBeans.add(mMultiSubList);
                    }
                    break;
                default:
                    break;
            }
        }

        // An empty input gives an empty list, and a bean that received no results never appears in
        // the output.
        return columnBeans;
    }

}
