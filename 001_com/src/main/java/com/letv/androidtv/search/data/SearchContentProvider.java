/*
 * Serves global-search suggestions by running a remote search and returning the results as a
 * MatrixCursor laid out in SearchManager suggestion columns. query matches the uri, takes the
 * first selection argument as the search text and calls querySuggestions, which starts a
 * SearchRequest with a SearchCallback built from this provider and a lock object, then waits on
 * that lock. After the wait it returns resultCursor, to which addSearchRow appends one row per
 * result. Insert, delete and update do nothing, so the provider is read-only.
 */
package com.letv.androidtv.search.data;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.leso.common.search.http.SearchParameter;
import com.letv.leso.common.search.http.SearchRequest;
import com.letv.leso.model.SearchResultModel;
import com.letv.tv.R;

public class SearchContentProvider extends ContentProvider {

    /**
     * Set in onCreate; query and querySuggestions use them, so neither may run before onCreate.
     */
    private Context context = null;
    private ContentResolver contentResolver = null;

    @Override
    public boolean onCreate() {
        Log.d("SearchContentProvider", "onCreate()");
        context = getContext();
        contentResolver = context.getContentResolver();
        return true;
    }






    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Log.d("SearchContentProvider", String.format("query: uri=%s, selection=%s, args=%s, sort=%s", uri.toString(), selection,
                selectionArgs != null ? TextUtils.join("&", selectionArgs) : "null",
                sortOrder));
        // Only the suggestion path is served; video uris match in the matcher but still fall to
        // the exception here.
        switch (uriMatcher.match(uri)) {
            case SUGGEST_CODE:
                // With no selection arguments the search runs on an empty string.
                String queryText = selectionArgs != null && selectionArgs.length > 0 ? selectionArgs[0] : "";
                Cursor cursor = querySuggestions(queryText);
                // Observers registered on this uri are notified when the cursor's content changes.
                cursor.setNotificationUri(contentResolver, uri);
                return cursor;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        Log.d("SearchContentProvider", String.format("getType: uri=%s", uri));
        // video and video/<id> report a directory type; the suggestion path reports the
        // search-suggest directory type.
        switch (uriMatcher.match(uri)) {
            case VIDEO_CODE:
            case VIDEO_ID_CODE:
                return "vnd.android.cursor.dir/com.letv.androidtv.search.video";
            case SUGGEST_CODE:
                return "vnd.android.cursor.dir/vnd.android.search.suggest";
            case SUGGEST_CODE_1:
                return "vnd.android.cursor.item/vnd.android.search.suggest";
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes are not supported: nothing is stored and the result reports that no rows were
        // affected.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * Codes returned by uriMatcher and switched on in query and getType.
     */
    private static final int VIDEO_CODE = 1;
    private static final int VIDEO_ID_CODE = 2;
    private static final int SUGGEST_CODE = 3;
    private static final int SUGGEST_CODE_1 = 4;

    /**
     * Built once when the class loads and shared by all instances.
     */
    private static UriMatcher uriMatcher = buildUriMatcher();

    /**
     * 为不同类型Uri创建对应的匹配标志，可使用UriMatcher.match(uri)快速判断uri类别
     */
    private static UriMatcher buildUriMatcher() {
        // Unmatched uris yield NO_MATCH, which reaches the default branches that throw.
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        String authority = "com.letv.androidtv.search";
        //查询视频列表
        matcher.addURI(authority, "video", VIDEO_CODE);
        //查询特定视频
        matcher.addURI(authority, "video" + "/*", VIDEO_ID_CODE);
        //查询建议
        matcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_QUERY, SUGGEST_CODE);
        // Also accepts a trailing segment, e.g. search_suggest_query/term; both forms map to
        // SUGGEST_CODE.
        matcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_QUERY + "/*", SUGGEST_CODE);
        return matcher;
    }

    /**
     * Column order is fixed: addSearchRow writes by index, e.g. index 7 is the card image and 20
     * the intent data id, so inserting or reordering columns means changing those indexes too.
     */
    static String[] suggestColumns = {
            BaseColumns._ID,
            SearchManager.SUGGEST_COLUMN_TEXT_1,
            "category",
            SearchManager.SUGGEST_COLUMN_TEXT_2,
            "video_url",
            "bg_image_url",
            "studio",

            SearchManager.SUGGEST_COLUMN_RESULT_CARD_IMAGE,
            SearchManager.SUGGEST_COLUMN_CONTENT_TYPE,
            SearchManager.SUGGEST_COLUMN_IS_LIVE,
            SearchManager.SUGGEST_COLUMN_VIDEO_WIDTH,
            SearchManager.SUGGEST_COLUMN_VIDEO_HEIGHT,
            SearchManager.SUGGEST_COLUMN_AUDIO_CHANNEL_CONFIG,
            SearchManager.SUGGEST_COLUMN_PURCHASE_PRICE,
            SearchManager.SUGGEST_COLUMN_RENTAL_PRICE,
            SearchManager.SUGGEST_COLUMN_RATING_STYLE,
            SearchManager.SUGGEST_COLUMN_RATING_SCORE,
            SearchManager.SUGGEST_COLUMN_PRODUCTION_YEAR,
            SearchManager.SUGGEST_COLUMN_DURATION,

            SearchManager.SUGGEST_COLUMN_INTENT_ACTION,
            SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID
    };

    /**
     * Read by querySuggestions and appended to by addSearchRow; this class does not create it, so
     * it must be set before addSearchRow runs.
     */
    MatrixCursor resultCursor;

    /**
     * Suggest都通过此方法转化为Cursor返回
     */
    private synchronized Cursor querySuggestions(String query) {
        // Lower-casing uses the default locale.
        query = query.toLowerCase();
        // A new lock for each call; the synchronized method keeps two searches from sharing
        // resultCursor at the same time.
        final Object finalLock = new Object();
        SearchCallback searchCallback = new SearchCallback(this, finalLock);
        RequestParams2 params = new SearchParameter(query, "1", 1, 50, "", "").combineParams();
        SearchRequest task = new SearchRequest(context, searchCallback);
        // Executing while holding finalLock means a callback that notifies under the same lock
        // cannot do so until wait() releases it, so the notification is not missed.
        synchronized (finalLock) {
            task.execute(params);
            try {
                // Waits with no timeout; if interrupted, resultCursor is returned in whatever
                // state it is in.
                finalLock.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return resultCursor;
    }



    /**
     * 向MatrixCursor添加数据行的时候使用
     */
    final void addSearchRow(SearchResultModel result, int index) {
        // Sized to the column list; columns not set below stay null.
        Object[] objArray = new Object[suggestColumns.length];
        String text = result.getName();
        String studio = result.getCategoryName();
        String desc = result.getSubTitle();
        String pID = result.getAid();
        String cardImg = result.getViewPic();

        //以下根据suggestColumns的顺序逐一对应
        objArray[0] = index;
        // Name goes to TEXT_1, category name to "category" and subtitle to TEXT_2.
        objArray[1] = text;
        objArray[2] = studio;

        objArray[3] = desc;
        // The aid fills both video_url here and the intent data id at index 20.
        objArray[4] = pID;
        objArray[7] = cardImg;

        // Content type and production year are fixed strings for every row.
        objArray[8] = "video/mp4";
        objArray[17] = "2015";
        // The intent action column holds the localized global_search string.
        objArray[19] = context.getResources().getString(R.string.global_search);
        objArray[20] = pID;
        // MatrixCursor rejects a row whose length differs from its column count; the array is
        // sized from suggestColumns, so the two match.
        resultCursor.addRow(objArray);
    }
}
