/*
 * Carries a startup response made of a status, a message, two strings and a list of
 * AdvertisementPicture items, with plain accessors and a toString that shortens the list.
 */
package com.letv.tv.http.model;

import java.util.List;

public class StartupAdResponse {
    private String loadingPic;
    private String postAd;
    private String msg;
    private Integer status;
    private List<AdvertisementPicture> items;

    public String getLoadingPic() {
        return loadingPic;
    }

    public void setLoadingPic(String loadingPic) {
        this.loadingPic = loadingPic;
    }

    public String getPostAd() {
        return postAd;
    }

    public void setPostAd(String postAd) {
        this.postAd = postAd;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public List<AdvertisementPicture> getItems() {
        return items;
    }

    /**
     * Keeps the caller's list reference without copying it, so later changes to that list show
     * through getItems.
     */
    public void setItems(List<AdvertisementPicture> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        // Prints at most the first 10 items through a subList view, and Math.min keeps a shorter
        // list from going out of range; a null list prints as null.
        return "StartupAdResponse [postAd=" + postAd +
                ", msg=" + msg + ", status=" + status + ", items=" + (items != null ? items.subList(0, Math.min(items.size(), 10)) : null) + ", loadingPic=" + loadingPic + "]";
    }

}
