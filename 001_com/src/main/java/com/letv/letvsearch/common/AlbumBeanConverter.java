package com.letv.letvsearch.common;

import com.letv.core.LetvCoreApp;
import com.letv.letvsearch.SearchStrings;
import com.letv.letvsearch.model.AlbumBean;
import com.letv.letvsearch.model.AlbumDataBean;
import com.letv.letvsearch.utils.SearchDataByCategory;

import java.util.ArrayList;

/** Turns a search answer into the rows a result grid shows. */
public final class AlbumBeanConverter {
	private AlbumBeanConverter() {
	}

	/**
	 * For the "all" type the answer's singer entry (if any) goes first, as the letter search does;
	 * any other type gives the answer's items.
	 */
	public static ArrayList<AlbumDataBean> convert(AlbumBean albumBean, String typeName) {
		ArrayList<AlbumDataBean> list = new ArrayList<AlbumDataBean>();
		// A missing answer gives an empty list, never null.
		if (albumBean == null) {
			return list;
		}
		// The type is matched by the label's text in the app's current resources, so "all" is
		// recognized only in the same language.
		if (typeName != null && typeName.equals(LetvCoreApp.appContext.getResources().getString(SearchStrings.all))) {
			ArrayList<AlbumDataBean> rows = SearchDataByCategory.getSingerData(albumBean.items2, albumBean);
			// No singer rows give an empty list.
			return rows == null ? list : rows;
		}
		if (albumBean.items != null) {
			// The items are copied, so the returned list is separate from the answer's.
			list.addAll(albumBean.items);
		}
		return list;
	}
}
