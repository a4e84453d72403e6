/*
 * Fetches hot-search album data in two ways: SearchByLetter runs RankCache.getAlbums on a new
 * background thread and reports through a caller-supplied Handler, while FetchHotRecommend calls
 * SearchDataUtils synchronously and returns null on IOException.
 */
package com.letv.letvsearch.DAO;

import android.os.Handler;
import android.os.Message;

import com.letv.core.LetvCoreApp;
import com.letv.core.exception.NetworkException;
import com.letv.letvsearch.SearchStrings;
import com.letv.letvsearch.common.AlbumBeanConverter;
import com.letv.letvsearch.common.RankCache;
import com.letv.letvsearch.common.searchRecordCallback;
import com.letv.letvsearch.model.AlbumBean;
import com.letv.letvsearch.model.AlbumDataBean;

import java.util.ArrayList;

public class SearchHotDAO {
	
	/**
	 * Resolved from the app context's resources when the class loads, so LetvCoreApp.appContext
	 * must already be set before this class is first touched.
	 */
	public static final String ALL = LetvCoreApp.appContext.getResources().getString(SearchStrings.all);
	public static final int PAGESTAET = 1;
	
	/**
	 * Starts one new thread per call and always asks for the first page of 11 albums. On success
	 * the handler receives the caller's what, with obj as the converted list and arg1 as the
	 * server's total count; on a network failure it gets 20 and then, since dataList stays null,
	 * also 10.
	 */
	public static void SearchByLetter(final String letter, final Handler handler, final int what){
		new Thread(){
			@Override
			public void run() {
		   		AlbumBean dataList = null;
				ArrayList<AlbumDataBean> itemList = new ArrayList<AlbumDataBean>();
				try {
		    		int searchType = 0;
		    		String catalog = letter;
		    		// A catalog accepted by isLetterSearch uses search type 0; any other catalog
		    		// uses 1.
		    		if (searchRecordCallback.isLetterSearch(catalog)) {
						searchType = 0;
	    			} else {
						searchType = 1;
					}
					
					dataList = RankCache.getAlbums(catalog, ALL, PAGESTAET, 11, searchType);
				} catch (NetworkException e) {
					// 20: request failed
					handler.sendEmptyMessage(20);
					e.printStackTrace();
		        }
				
				if (dataList != null) {
					itemList = AlbumBeanConverter.convert(dataList, LetvCoreApp.appContext.getResources().getString(SearchStrings.all));
					Message msg = new Message();
					msg.obj = itemList;
					msg.what = what;
					msg.arg1 = dataList.count;
					handler.sendMessage(msg);
				} else {
					// 10: no data
					handler.sendEmptyMessage(10);
				}
			}
		}.start();
	}

	/** The hot search's recommended albums (the first page), or null when the request fails. */
	public static java.util.ArrayList<com.letv.leso.model.RecommendAlbum> FetchHotRecommend() {
		try {
			return com.letv.letvsearch.utils.SearchDataUtils.getRecommendData();
		} catch (java.io.IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
