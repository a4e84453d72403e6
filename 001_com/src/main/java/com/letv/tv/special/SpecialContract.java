/*
 * Declares the contract between the topic screen and its presenter. The presenter loads topic
 * data, and checks, adds or removes a favorite, passing results and errors back through the view
 * callbacks together with the favorite operation type.
 */
package com.letv.tv.special;

import com.letv.tv.model.WFSubjectDto;

public interface SpecialContract {

    /**
     * Favorite operation passed into each request and echoed in the callbacks, so the view can
     * tell which request finished; each value carries a numeric code from 0 to 2.
     */
    enum FavoriteType {
        ISFAVORITE(0),
        ADDFAVORITE(1),
        DELFAVORITE(2);
        final int code;
        FavoriteType(int code) {
            this.code = code;
        }
    }

    interface ISpecialView {
        void updateSpecialView(WFSubjectDto data);
        void updateSpecialFavorite(FavoriteType type, Boolean isByNetWork);
        void handleSpecialFavoriteError(FavoriteType type,
                                        int msgRes, String requestUrl, String msg);

        void handleError(int code, String requestUrl, String msg);
    }

    interface ISpeicalPresenter {

        void loadSpecialData(boolean addPlayCount, String id, ISpecialView iSpecialView);

        void loadSpecialIsFavoriteRequest(String id, FavoriteType type, ISpecialView iSpecialView);

        void loadSpecialAddFavoriteRequest(String id, FavoriteType type, ISpecialView iSpecialView);

        void loadSpecialDelFavoriteRequest(String id, FavoriteType type, ISpecialView iSpecialView);
    }

}
