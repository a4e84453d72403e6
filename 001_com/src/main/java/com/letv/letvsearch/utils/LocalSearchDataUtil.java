/*
 * Queries the device MediaStore for local images (category 0), videos (1) and audio (2), turning
 * each row into a LocalData with id, title and file path; it also decodes image and video
 * thumbnails and lists launcher apps. Public search methods pick a content URI and call an execute
 * helper. The helper runs the query, hands the cursor to getResultFromCursor and wraps the list in
 * a LocalSearchResult. "Hot" queries keep at most five items but record the full count as the
 * total size. Video searches place audio rows ahead of video rows. The class has one static field,
 * the shared instance that getInstance creates lazily.
 */
package com.letv.letvsearch.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.letv.letvsearch.model.AppInfo;
import com.letv.letvsearch.model.LocalData;
import com.letv.letvsearch.model.LocalSearchResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class LocalSearchDataUtil {

	private static LocalSearchDataUtil instance = null;

	/**
	 * Creates the shared instance on the first call and returns the same object afterwards.
	 */
	public static LocalSearchDataUtil getInstance() {
		if (null == instance) {
			instance = new LocalSearchDataUtil();
		}
		return instance;
	}

	public LocalSearchResult searchHotPic(ContentResolver cr) {
		Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		// Category 0 tags rows as images; false keeps only the first five rows while the total
		// size still counts every image.
		return executeDBQueryHot(cr, uri, 0, false);
	}

	public LocalSearchResult searchAllPic(ContentResolver cr) {
		Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		// Passing true keeps every image row in the result list.
		return executeDBQueryHot(cr, uri, 0, true);
	}

	public LocalSearchResult searchHotVideo(ContentResolver cr) {
		LocalSearchResult ll = null;
		Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
		ll = executeDBQueryHot(cr, uri, 1, false);
		// With no video list, audio alone fills the five hot slots; with fewer than five videos,
		// audio rows top the list up to five; five videos leave the video-only result as it is.
		if (null == ll.getDataList()) {
			Uri audio_uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
			ll = executeAudioQueryHot(cr, audio_uri,
					2, null, false);
		} else if (ll.getDataList().size() < 5) {
			Uri audio_uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
			ll = executeAudioQueryHot(cr, audio_uri,
					2, ll.getDataList(), false);
		}

		return ll;
	}

	// 全部搜索
	public LocalSearchResult searchAllVideo(ContentResolver cr) {
		// Every video row is fetched first and passed to the audio query, which puts all audio
		// rows ahead of the videos and sets the total to both counts.
		Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
		LocalSearchResult ll = null;
		ll = executeDBQueryHot(cr, uri, 1, true);
		Uri audio_uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		return executeAudioQueryHot(cr, audio_uri,
				2, ll.getDataList(), true);
	}

	private LocalSearchResult executeAudioQueryHot(ContentResolver cr,
			Uri uri, int category, List<LocalData> videodata, boolean isAll) {
		LocalSearchResult localSearchResult = null;

		// count is the number of video items already found and decides how many of the five hot
		// slots are left for audio.
		int count = 0;
		if (null != videodata) {
			count = videodata.size();
		}
		if (uri != null && cr != null) {
			localSearchResult = new LocalSearchResult();

			Cursor cursor = cr.query(uri, null, null, null, null);
			List<LocalData> resultList = getResultFromCursor(cursor, category);

			if (null != resultList) {
				if (isAll) {
					if (videodata != null && videodata.size() != 0) {
						resultList.addAll(videodata);
					}
					localSearchResult.addToDataList(resultList);
				} else {
					List<LocalData> data = new ArrayList<LocalData>();
					// Example: with 3 videos and 7 audio rows, 5 - 3 = 2 audio rows are copied,
					// the 3 videos follow, and the total size becomes 7 + 3 = 10; with only 1
					// audio row the whole list is copied instead.
					if (resultList.size() > (5 - count)) {
						int total = 5 - count;
						for (int i = 0; i < total; i++) {
							data.add(resultList.get(i));
						}
					} else {
						data.addAll(resultList);
					}
					if (videodata != null && videodata.size() != 0) {
						data.addAll(videodata);
					}
					localSearchResult.addToDataList(data);
				}

				localSearchResult.setTotalSize(resultList.size() + count);
			}
			if (null != cursor && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return localSearchResult;
	}

	public LocalSearchResult searchPic(ContentResolver cr, String keyword) {
		LocalSearchResult ll = null;
		// An empty or null keyword returns null without running any query.
		if (TextUtils.isEmpty(keyword)) {
			return ll;
		} else {
			Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			String selection = MediaStore.Images.Media.TITLE + " like ?";
			// The keyword is bound as a selection argument and wrapped in % so any title
			// containing it matches; % or _ typed in the keyword also act as LIKE wildcards.
			String[] selectionArgs = new String[] { "%" + keyword + "%" };
			ll = executeDBQuery(cr, uri, selection, selectionArgs, 0);
		}

		return ll;
	}

	public LocalSearchResult searchVideo(ContentResolver cr, String keyword) {
		LocalSearchResult ll = null;
		if (TextUtils.isEmpty(keyword)) {
			return ll;
		} else {
			Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
			String selection = MediaStore.Video.Media.TITLE + " like ?";
			String[] selectionArgs = new String[] { "%" + keyword + "%" };
			ll = executeDBQuery(cr, uri, selection, selectionArgs, 1);

			Uri audio_uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
			String audio_selection = MediaStore.Audio.Media.TITLE + " like ?";
			// The same title pattern runs against audio, and the video rows end up after the audio
			// rows in the returned list.
			ll = executeDBAudioQuery(cr, audio_uri, audio_selection,
					selectionArgs, 2, ll.getDataList());
		}

		return ll;
	}

	private LocalSearchResult executeDBAudioQuery(ContentResolver cr, Uri uri,
			String selection, String[] selectionArgs, int category,
			List<LocalData> videodata) {
		LocalSearchResult localSearchResult = null;
		if (uri != null && cr != null && selection != null) {
			localSearchResult = new LocalSearchResult();

			Cursor cursor = cr.query(uri, null, selection, selectionArgs, null);
			List<LocalData> resultList = getResultFromCursor(cursor, category);
			// Video rows are added after the audio rows, giving the audio-first order.
			if (null != videodata && videodata.size() != 0) {
				resultList.addAll(videodata);
			}
			if (null != resultList) {
				localSearchResult.addToDataList(resultList);
			}
			if (null != cursor && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return localSearchResult;
	}

	/**
	 * Runs a filtered query with no projection or sort order; returns null only when uri, cr or
	 * selection is null.
	 */
	private LocalSearchResult executeDBQuery(ContentResolver cr, Uri uri,
			String selection, String[] selectionArgs, int category) {
		LocalSearchResult localSearchResult = null;
		if (uri != null && cr != null && selection != null) {
			localSearchResult = new LocalSearchResult();

			Cursor cursor = cr.query(uri, null, selection, selectionArgs, null);
			List<LocalData> resultList = getResultFromCursor(cursor, category);
			if (null != resultList) {
				localSearchResult.addToDataList(resultList);
			}
			if (null != cursor && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return localSearchResult;
	}

	public LocalSearchResult executeDBQueryHot(ContentResolver cr, Uri uri,
			int category, boolean isAll) {
		LocalSearchResult localSearchResult = null;
		if (uri != null && cr != null) {
			localSearchResult = new LocalSearchResult();

			Cursor cursor = cr.query(uri, null, null, null, null);
			List<LocalData> resultList = getResultFromCursor(cursor, category);
			if (null != resultList) {
				if (isAll) {
					localSearchResult.addToDataList(resultList);
				} else {
					List<LocalData> data = new ArrayList<LocalData>();
					// Hot mode keeps the first five rows in the provider's default order; e.g. 12
					// images give a five-item list with total size 12.
					if (resultList.size() >= 5) {
						for (int i = 0; i < 5; i++) {
							data.add(resultList.get(i));
						}
					} else {
						data.addAll(resultList);
					}
					localSearchResult.addToDataList(data);
				}

				localSearchResult.setTotalSize(resultList.size());
			}
			if (null != cursor && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return localSearchResult;
	}

	private List<LocalData> getResultFromCursor(Cursor cursor, int category) {
		List<LocalData> resultList = new ArrayList<LocalData>();
		try {
			// A null or empty cursor yields an empty list, not null; null is returned only when
			// reading a row throws.
			if (null == cursor || cursor.getCount() < 1) {
				return resultList;
			}
			if (cursor.moveToFirst()) {
				// Column indices are looked up once; every category reads the same _ID, TITLE and
				// DATA columns shared by the MediaStore media tables.
				int _idColumn = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
				int titleColumn = cursor
						.getColumnIndex(MediaStore.MediaColumns.TITLE);
				int dataColumn = cursor
						.getColumnIndex(MediaStore.MediaColumns.DATA);
				do {
					LocalData data = new LocalData();
					data.dataType = category;
					data.lid = cursor.getInt(_idColumn);
					data.title = cursor.getString(titleColumn);
					data.path = cursor.getString(dataColumn);
					resultList.add(data);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// The cursor is closed here on every path, so callers get it back already closed.
			if (null != cursor && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return resultList;
	}

	public Bitmap getBitmapByWidth(String localImagePath, int screenWidth,
			int screenHeight, int addedScaling) {

		if (TextUtils.isEmpty(localImagePath)) {
			return null;
		}
		Bitmap bitmap = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass reads only the dimensions into outWidth and outHeight without
			// allocating pixels.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(localImagePath, options);

			// Only the longer side is compared with its screen limit; e.g. a 4000x3000 image with
			// screenWidth 1920 gives inSampleSize 4000 / 1920 = 2. Square images and images within
			// bounds keep the default.
			if (options.outWidth > options.outHeight
					&& options.outWidth > screenWidth) {
				options.inSampleSize = options.outWidth / screenWidth;
			} else if (options.outWidth < options.outHeight
					&& options.outHeight > screenHeight) {
				options.inSampleSize = options.outHeight / screenHeight;
			}

			// A zero factor, including the case where the bounds pass read no size, falls back to
			// 1, meaning full resolution.
			if (options.inSampleSize <= 0) {
				options.inSampleSize = 1;
			}

			// Decode bitmap with inSampleSize set
			options.inJustDecodeBounds = false;
			options.inPurgeable = true;
			options.inInputShareable = true;

			bitmap = BitmapFactory.decodeFile(localImagePath, options);
		} catch (Throwable e) {
			// Any decode failure, including out-of-memory errors, lands here so the method returns
			// null.
			e.printStackTrace();
		}

		return bitmap;
	}

	public Bitmap getImageThumbnailFromLocal(String imagePath, int width,
			int height) {

		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_4444;
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, options);

		options.inJustDecodeBounds = false;
		int h = options.outHeight;
		int w = options.outWidth;
		// The sample factor is the smaller of the two integer ratios so neither side falls below
		// the target; e.g. 1600x1200 into 200x200 gives min(8, 6) = 6, and a ratio below 1 becomes
		// 1.
		int beWidth = w / width;
		int beHeight = h / height;
		int be = 0;
		if (beWidth < beHeight) {
			be = beWidth;
		} else {
			be = beHeight;
		}
		if (be <= 0) {
			be = 1;
		}
		options.inSampleSize = be;
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
		// extractThumbnail scales and centre-crops to exactly width x height and recycles the
		// intermediate decoded bitmap.
		bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
				ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		return bitmap;
	}

	public Bitmap getVideoThumbnail(ContentResolver cr, String url) {
		Bitmap bitmap = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inDither = false;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;

		Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
		String selection = MediaStore.Video.Media.TITLE + " like ?";
		// url is matched as a substring of the video TITLE, not as a path, and only the first
		// matching row is used.
		String[] selectionArgs = new String[] { "%" + url + "%" };
		Cursor cursor = cr.query(uri, new String[] { MediaStore.Video.Media._ID },
				selection, selectionArgs, null);

		if (cursor == null || cursor.getCount() == 0) {
			return bitmap;
		}

		cursor.moveToFirst();
		String videoId = cursor.getString(cursor
				.getColumnIndex(MediaStore.Video.Media._ID));
		if (null == videoId) {
			return bitmap;
		}
		cursor.close();
		long videoIdLong = Long.parseLong(videoId);
		// MICRO_KIND asks MediaStore for the smallest thumbnail kind of that video id.
		bitmap = MediaStore.Video.Thumbnails.getThumbnail(cr, videoIdLong,
				MediaStore.Video.Thumbnails.MICRO_KIND, options);

		return bitmap;
	}

	// 获取本地APP
	public ArrayList<AppInfo> getLocalApps(Context context,
			PackageManager packagemanager) {
		ArrayList<AppInfo> ListApp = new ArrayList<AppInfo>();
		// ACTION_MAIN with CATEGORY_LAUNCHER matches activities shown in the launcher; they are
		// then sorted by display label.
		final Intent mainintent = new Intent(Intent.ACTION_MAIN, null);
		mainintent.addCategory(Intent.CATEGORY_LAUNCHER);
		ArrayList<ResolveInfo> appList = (ArrayList<ResolveInfo>) packagemanager
				.queryIntentActivities(mainintent, 0);
		Collections.sort(appList,
				new ResolveInfo.DisplayNameComparator(packagemanager));

		Iterator<ResolveInfo> iter = appList.iterator();
		ArrayList<AppInfo> appInfos = new ArrayList<AppInfo>();
		while (iter.hasNext()) {
			final ResolveInfo resolveInfo = iter.next();
			// Each resolved activity becomes one AppInfo marked local, so an app with several
			// launcher activities appears once per activity.
			final AppInfo appInfo = new AppInfo();
			appInfo.setmResolveInfo(resolveInfo);
			appInfo.setLocalApp(true);
			appInfos.add(appInfo);
		}
		return appInfos;
	}
}
