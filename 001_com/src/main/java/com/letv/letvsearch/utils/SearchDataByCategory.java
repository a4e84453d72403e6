/*
 * Runs album searches on background threads and reports the outcome to a caller's Handler. Each
 * Search method starts a new Thread and asks SearchDataUtils for one page of results by a single
 * criterion. It then posts a Message: what 2 carries the ArrayList<AlbumDataBean> in obj and
 * albumBean.count in arg1, what 10 means no data came back, and what 20 means an IOException. For
 * a letter search in the "all" category, getSingerData puts a topic entry built from the first
 * singer record at the head of the page and trims the page so its length stays the same.
 */
package com.letv.letvsearch.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.letv.core.LetvCoreApp;
import com.letv.letvsearch.R;
import com.letv.letvsearch.model.AlbumBean;
import com.letv.letvsearch.model.AlbumDataBean;
import com.letv.letvsearch.model.AlbumSingerBean;
import com.letv.tv.wheel.model.WheelTypeValues;

import java.io.IOException;
import java.util.ArrayList;

public class SearchDataByCategory {
	/**
	 * changeSingerData keeps its entry only when playPlatform contains this id; it is a substring
	 * test, not an equality test.
	 */
	private final static String SINGER = "420007";//舞台演唱播放平台ID

	/**
	 * Asks for pages of 10 entries. After an IOException albumBean stays null, so the handler
	 * receives 20 and then 10.
	 */
	public static void SearchByLetter(final String letter, final String typeName, final int pageIndex,
			final Handler handler) {
		new Thread() {
			public void run() {
				ArrayList<AlbumDataBean> list = new ArrayList<AlbumDataBean>();
				AlbumBean albumBean = null;
				try {
					albumBean = SearchDataUtils.getAlbumDataByLetter(letter,
							typeName, pageIndex, 10);
				} catch (IOException e) {
					handler.sendEmptyMessage(20);
					e.printStackTrace();
				}
				if (albumBean != null) {
					// The match is against the localized string resource, so typeName must come
					// from the same resources for the singer entry to be considered.
					if (typeName
							.equals(LetvCoreApp.LetvAppContext.getResources().getString(R.string.all))) {// 设置首页专题歌手数据
						list = getSingerData(albumBean.items2, albumBean);
					} else {
						list.addAll(albumBean.items);
					}

					Message msg = new Message();
					msg.what = 2;
					msg.obj = list;
					// arg1 carries albumBean.count rather than the size of the list sent in obj.
					msg.arg1 = albumBean.count;
					handler.sendMessage(msg);
				} else {
					handler.sendEmptyMessage(10);
				}
			}
		}.start();
	}

	/**
	 * Returns null when albumBean is null, through addDataFromItems. When singerlist is null or
	 * empty, or the singer entry is rejected, the page is just the items.
	 */
	public static ArrayList<AlbumDataBean> getSingerData(
			ArrayList<AlbumSingerBean> singerlist, AlbumBean albumBean) {
		ArrayList<AlbumDataBean> list = new ArrayList<AlbumDataBean>();
		AlbumDataBean singerData = changeSingerData(singerlist);
		if (singerData != null) {
			list.add(singerData);
		}
		return addDataFromItems(list, albumBean);
	}

	private static AlbumDataBean changeSingerData(
			ArrayList<AlbumSingerBean> singerlist) {
		if (singerlist == null || singerlist.size() == 0) {
			return null;
		}
		// Only the first singer record is used. dataType is set to 1, so Tools.checkVideoIsExist,
		// which looks for dataType 2, does not count this entry.
		AlbumSingerBean urlData = singerlist.get(0);
		AlbumDataBean singerData = new AlbumDataBean();
		singerData.dataType = 1;
		singerData.postS1 = urlData.pic1;
		singerData.categoryName = LetvCoreApp.LetvAppContext.getResources().getString(
				R.string.search_zhuanti);
		singerData.aid = urlData.aid;
		singerData.src = "1";
		singerData.name = urlData.title;
		singerData.tvUrl = urlData.tvUrl;
		singerData.url = urlData.url;
		singerData.playPlatform = urlData.playPlatform;
		if (singerData.playPlatform.contains(SINGER)) {
			return singerData;
		} else {
			return null;
		}
	}

	private static ArrayList<AlbumDataBean> addDataFromItems(ArrayList<AlbumDataBean> list,
			AlbumBean albumBean) {
		if (list == null || albumBean == null) {
			return null;
		}
		int size = list.size();
		// With no topic entry the items are copied as they are.
		if (size == 0) {
			list.addAll(albumBean.items);
		} else {
			// Keeps the page as long as the server's list: with 10 items and one topic entry, j is
			// 9, so items 0 to 8 are added and item 9 is left out. If items has fewer entries than
			// list, j is negative and nothing is added.
			int j = albumBean.items.size() - size;
			for (int i = 0; i < j; i++) {
				list.add(albumBean.items.get(i));
			}
		}
		return list;
	}

	/**
	 * Same flow as SearchByLetter, but by director, with no singer entry and no page size
	 * argument.
	 */
	public static void SearchByDirector(final String director, final int pageIndex,
			final Handler handler) {
		new Thread() {
			public void run() {
				ArrayList<AlbumDataBean> list = new ArrayList<AlbumDataBean>();
				AlbumBean albumBean = null;
				try {
					albumBean = SearchDataUtils.getAlbumDataByDirector(
							director, pageIndex);
				} catch (IOException e) {
					handler.sendEmptyMessage(20);
					e.printStackTrace();
				}
				if (albumBean != null) {
					list.addAll(albumBean.items);
					Message msg = new Message();
					msg.what = 2;
					msg.obj = list;
					msg.arg1 = albumBean.count;
					handler.sendMessage(msg);
				} else {
					handler.sendEmptyMessage(10);
				}
			}
		}.start();
	}

	/**
	 * Same flow as SearchByDirector, with the actor as the criterion.
	 */
	public static void SearchByActor(final String actor, final int pageIndex,
			final Handler handler) {
		new Thread() {
			public void run() {
				ArrayList<AlbumDataBean> list = new ArrayList<AlbumDataBean>();
				AlbumBean albumBean = null;
				try {
					albumBean = SearchDataUtils.getAlbumDataByActor(actor,
							pageIndex);
				} catch (IOException e) {
					handler.sendEmptyMessage(20);
					e.printStackTrace();
				}
				if (albumBean != null) {
					list.addAll(albumBean.items);
					Message msg = new Message();
					msg.what = 2;
					msg.obj = list;
					msg.arg1 = albumBean.count;
					handler.sendMessage(msg);
				} else {
					handler.sendEmptyMessage(10);
				}
			}
		}.start();
	}

	/**
	 * Same flow again; the Context is passed through to SearchDataUtils.
	 */
	public static void SearchByType(final Context context, final String type,
			final int pageIndex, final Handler handler) {
		new Thread() {
			public void run() {
				ArrayList<AlbumDataBean> list = new ArrayList<AlbumDataBean>();
				AlbumBean albumBean = null;
				try {
					albumBean = SearchDataUtils.getAlbumDataByType(context,
							type, pageIndex);
				} catch (IOException e) {
					handler.sendEmptyMessage(20);
					e.printStackTrace();
				}
				if (albumBean != null) {
					list.addAll(albumBean.items);
					Message msg = new Message();
					msg.what = 2;
					msg.obj = list;
					msg.arg1 = albumBean.count;
					handler.sendMessage(msg);
				} else {
					handler.sendEmptyMessage(10);
				}
			}
		}.start();
	}

	public static void SearchByArea(final Context context, final String area,
			final int pageIndex, final Handler handler) {
		new Thread() {
			public void run() {
				ArrayList<AlbumDataBean> list = new ArrayList<AlbumDataBean>();
				AlbumBean albumBean = null;
				try {
					albumBean = SearchDataUtils.getAlbumDataByArea(context,
							area, pageIndex);
				} catch (IOException e) {
					handler.sendEmptyMessage(20);
					e.printStackTrace();
				}
				if (albumBean != null) {
					list.addAll(albumBean.items);
					Message msg = new Message();
					msg.what = 2;
					msg.obj = list;
					msg.arg1 = albumBean.count;
					handler.sendMessage(msg);
				} else {
					handler.sendEmptyMessage(10);
				}
			}
		}.start();
	}

	/**
	 * Same flow, filtered by a category name and the wheel selections in typeValues.
	 */
	public static void SearchBySearchType(final Context context,
			final String typeName,
			final ArrayList<WheelTypeValues> typeValues, final int pageIndex,
			final Handler handler) {
		new Thread() {
			public void run() {
				ArrayList<AlbumDataBean> list = new ArrayList<AlbumDataBean>();
				AlbumBean albumBean = null;
				try {
					albumBean = SearchDataUtils.getAlbumDataBySearchType(
							context, typeName, typeValues, pageIndex);
				} catch (IOException e) {
					handler.sendEmptyMessage(20);
					e.printStackTrace();
				}
				if (albumBean != null) {
					list.addAll(albumBean.items);
					Message msg = new Message();
					msg.what = 2;
					msg.obj = list;
					msg.arg1 = albumBean.count;
					handler.sendMessage(msg);
				} else {
					handler.sendEmptyMessage(10);
				}
			}
		}.start();
	}
}
