/*
 * Response bean holding a loading picture address, a message and a list of PosterCard items; the
 * list is stored and returned by reference and stays null until set.
 */
package com.letv.core.model;

import java.util.List;

public class StartupAdResponse {

    private String loadingPic;

    private String msg;

    private List<PosterCard> items;

    public String getLoadingPic() {
        return loadingPic;
    }

    public void setLoadingPic(String loadingPic) {
        this.loadingPic = loadingPic;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<PosterCard> getItems() {
        return items;
    }

    public void setItems(List<PosterCard> items) {
        this.items = items;
    }
}
