/*
 * Keeps the hot-film data entries of one detail section; setHotFilms stores the given list
 * reference and getHotFilms returns that same list, or null before it is set.
 */
package com.letv.search.plugin.detail.leanback.item;

import com.letv.search.plugin.detail.leanback.model.DetailBeanAllInOne;

import java.util.List;

/**
 * Section that represents hotfilm
 */
public final class HotFilmSection extends Section {
	
	private List<DetailBeanAllInOne.HotFilmEntity.DataListEntity> hotFilms;

    public final List<DetailBeanAllInOne.HotFilmEntity.DataListEntity> getHotFilms() {
		return hotFilms;
	}

	public final void setHotFilms(List<DetailBeanAllInOne.HotFilmEntity.DataListEntity> hotfilms) {
		this.hotFilms = hotfilms;
	}

}
