/*
 * Indexes the title and path of every external video and audio file into a Lucene index on
 * external storage and keeps the same rows in a static in-memory list. init must run first to set
 * the context and the index directory. getAllData then rebuilds both the index and the cached
 * list, and doSearch filters that cached list by title. doSearch reads only the cached list, not
 * the index, so it returns an empty result until getAllData has completed.
 */
package com.letv.letvsearch.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.letv.letvsearch.model.LocalData;
import com.letv.letvsearch.model.LocalSearchResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.SimpleFSDirectory;
import org.apache.lucene.util.Version;

public class LuceneSearch {
	private static LuceneSearch _instance = null;
	private Context context;
	private Directory dir = null;
	private String path;
	/**
	 * Static cache filled by getAllData and read by doSearch; video rows carry dataType 1 and
	 * audio rows 2.
	 */
	private static List<LocalData> luceneResult = null;

	private LuceneSearch() {
	}

	public static LuceneSearch instance() {
		if (_instance == null) {
			_instance = new LuceneSearch();
		}
		return _instance;
	}

	public void init(Context context) {
		this.context = context;
		try {
			dir = null;
			path = null;
			// The index goes in the package-named folder on external storage when it exists,
			// otherwise in its files subfolder, which mkdir creates here.
			path = Environment.getExternalStorageDirectory() + "/"
					+ context.getPackageName();
			File f = new File(path);
			if (f == null || !f.exists()) {
				path = Environment.getExternalStorageDirectory() + "/"
						+ context.getPackageName() + "/files/";
				f = new File(path);
				f.mkdir();// 创建文件夹
			}
			// Failures are only printed, leaving dir unset, which getAllData then detects.
			dir = new SimpleFSDirectory(f);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public LocalSearchResult getAllData() {
		LocalSearchResult localSearchResult = new LocalSearchResult();
		List<LocalData> resultList = new ArrayList<LocalData>();
		IndexWriter iw = null;
		try {

			// Without init, this exception is caught below and an empty result is returned.
			if (context == null || dir == null || path == null) {
				throw new Exception("please call init() function first");
			}
			ContentResolver resolver = context.getContentResolver();
			Cursor acur;
			Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
			// Rows come sorted by display name, so the cached list holds videos by name, then
			// audio by name.
			acur = resolver.query(uri, null, null, null, "_display_name asc");
			Document doc;
			// The true flag creates a fresh index, discarding whatever the directory held before.
			iw = new IndexWriter(dir, new StandardAnalyzer(
					Version.LUCENE_36), true,
					IndexWriter.MaxFieldLength.UNLIMITED);

			if (acur != null && acur.getCount() > 0) {
				acur.moveToFirst();
				do {
					doc = new Document();
					doc.add(new Field("name", acur.getString(acur
							.getColumnIndex(MediaStore.Video.Media.TITLE)),
							Field.Store.YES, Field.Index.ANALYZED));
					doc.add(new Field("path", acur.getString(acur
							.getColumnIndex(MediaStore.Video.Media.DATA)),
							Field.Store.YES, Field.Index.ANALYZED));
					LocalData temp = new LocalData();
					temp.dataType = 1;
					temp.title = acur.getString(acur
							.getColumnIndex(MediaStore.Video.Media.TITLE));
					temp.path = acur.getString(acur
							.getColumnIndex(MediaStore.Video.Media.DATA));
					resultList.add(temp);
					iw.addDocument(doc);

				} while (acur.moveToNext());
				acur.close();
			}
			uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
			acur = resolver.query(uri, null, null, null, "_display_name asc");
			if (acur != null && acur.getCount() > 0) {
				acur.moveToFirst();
				do {
					doc = new Document();
					doc.add(new Field(
							"name",
							acur.getString(acur
									.getColumnIndex(MediaStore.Audio.Media.TITLE)),
							Field.Store.YES, Field.Index.ANALYZED));
					doc.add(new Field(
							"path",
							acur.getString(acur
									.getColumnIndex(MediaStore.Audio.Media.DATA)),
							Field.Store.YES, Field.Index.ANALYZED));
					LocalData temp = new LocalData();
					temp.dataType = 2;
					temp.title = acur.getString(acur
							.getColumnIndex(MediaStore.Audio.Media.TITLE));
					temp.path = acur.getString(acur
							.getColumnIndex(MediaStore.Audio.Media.DATA));
					resultList.add(temp);
					iw.addDocument(doc);

				} while (acur.moveToNext());
				acur.close();
			}
			// The cache is replaced only after both queries finish; an earlier exception keeps the
			// previous list.
			luceneResult = resultList;
			localSearchResult.addToDataList(resultList);
			localSearchResult.setTotalSize(resultList.size());
			iw.optimize();
			iw.close();
			// Clearing iw after a successful close stops the finally block from rolling back;
			// after an exception iw is still set, and rollback discards the uncommitted documents.
			iw = null;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (iw != null) {
				try {
					iw.rollback();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return localSearchResult;
	}

	public LocalSearchResult doSearch(String keyword) {
		LocalSearchResult localSearchResult = new LocalSearchResult();
		List<LocalData> resultList = new ArrayList<LocalData>();
		if (luceneResult != null && luceneResult.size() != 0) {
			for (int i = 0; i < luceneResult.size(); i++) {
				// Matching is a case-insensitive substring test on the title; e.g. keyword "Live"
				// matches "my live show".
				if (luceneResult.get(i).title.toLowerCase()
						.contains(keyword.toLowerCase())) {

					resultList.add(luceneResult.get(i));

				}
			}

		}

		localSearchResult.setTotalSize(resultList.size());
		localSearchResult.addToDataList(resultList);
		return localSearchResult;
	}

}
