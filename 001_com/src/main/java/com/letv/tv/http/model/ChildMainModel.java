/*
 * Wraps the animeList of ChildAlbumModel entries; the setter replaces the whole list by reference.
 */
package com.letv.tv.http.model;

import java.util.List;

public class ChildMainModel{
    private List<ChildAlbumModel> animeList ;

    public List<ChildAlbumModel> getAnimeList(){
        return animeList;
    }

    public void setAnimeList(List<ChildAlbumModel> animeList){
        this.animeList = animeList;
    }

}
