/*
 * Turns a paged JSON response into a PageCommonResponse of AlbumInfo objects and keeps the result
 * for later reading. A caller first passes the response text to execute and then reads the outcome
 * with getData. The paging numbers are copied first. Then each object in the items array becomes
 * one AlbumInfo, with JSON nulls in its string fields turned into empty strings. All albums of the
 * page go into one inner list, which is wrapped in an outer list.
 */
package com.letv.tv.relatedrecommend.Impl;

import android.text.TextUtils;

import com.letv.core.model.PageCommonResponse;
import com.letv.tv.relatedrecommend.Iterface.HttpConnectionCallback;
import com.letv.tv.relatedrecommend.domain.AlbumInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlbumInfoConnectionCallbackImpl implements HttpConnectionCallback {
    /**
     * Result of the latest execute call; null before any call and after an empty response.
     */
    private PageCommonResponse<ArrayList<AlbumInfo>> pageCommonResponse;
    /**
     * Text that optString gives back for a JSON null value; each string field below is compared
     * with it.
     */
    private static final String NULL = "null";

    @Override
    public void execute(String response) {
        JSONObject responseObj;
        // TextUtils.isEmpty is true for both null and "", so either one clears the result and
        // getData then returns null.
        if (TextUtils.isEmpty(response)) {
            pageCommonResponse = null;
        } else {
            try {
                // If the text is not a JSON object, the constructor throws before
                // pageCommonResponse is assigned, so getData still returns the previous call's
                // result, or null.
                responseObj = new JSONObject(response);
                // From here on a new response object is stored even if a later step throws, so a
                // bad items array leaves the paging fields set but no items.
                pageCommonResponse = new PageCommonResponse<ArrayList<AlbumInfo>>();
                /*
                 * 第几页
                 */
                int currentPage = responseObj.optInt("currentPage");
                // optInt yields 0 for a missing or non-numeric key; for example
                // {"currentPage":1,"nextPage":2,"pageCount":5,...} gives page 1, next 2 and count
                // 5.
                pageCommonResponse.setCurrentPage(currentPage);
                /*
                 * 下一页
                 */
                int nextPage = responseObj.optInt("nextPage");
                pageCommonResponse.setNextPage(nextPage);
                int pageCount = responseObj.optInt("pageCount");
                pageCommonResponse.setPageCount(pageCount);
                // getJSONArray throws JSONException when items is missing or is not an array,
                // which jumps to the catch with items never set.
                JSONArray responseArray = responseObj.getJSONArray("items");
                // An empty items array also leaves items unset, so callers see only the paging
                // fields.
                if (responseArray != null && responseArray.length() > 0) {
                    ArrayList<AlbumInfo> data = new ArrayList<AlbumInfo>();
                    for (int i = 0; i < responseArray.length(); i++) {
                        // getJSONObject throws on an element that is not an object, which drops
                        // every album parsed so far, because data is attached to the response only
                        // after the loop.
                        JSONObject itemObj = responseArray.getJSONObject(i);
                        AlbumInfo albumInfo = new AlbumInfo();
                        String name = itemObj.optString("name");
                        // Each string field follows the same rule: a missing key gives "" from
                        // optString, and the text null is blanked, so "name": null ends up as "".
                        if (name.equals(NULL)) {
                            name = "";
                        }
                        albumInfo.setName(name);
                        // Numeric fields use optLong or optInt, so a missing or non-numeric value
                        // becomes 0 instead of aborting the item.
                        albumInfo.setIptvAlbumId(itemObj.optLong("iptvAlbumId"));
                        // The int is boxed into an Integer here, so it is never null.
                        Integer intId = itemObj.optInt("id");
                        albumInfo.setId(intId);
                        String smallImage = itemObj.optString("smallImage");
                        if (smallImage.equals(NULL)) {
                            smallImage = "";
                        }
                        albumInfo.setSmallImage(smallImage);
                        String thumbnailImage = itemObj.optString("thumbnailImage");
                        if (thumbnailImage.equals(NULL)) {
                            thumbnailImage = "";
                        }
                        albumInfo.setThumbnailImage(thumbnailImage);
                        String bigImage = itemObj.optString("bigImage");
                        if (bigImage.equals(NULL)) {
                            bigImage = "";
                        }
                        albumInfo.setBigImage(bigImage);
                        String img_vertical_300x400 = itemObj.optString("img_vertical_300x400");
                        if (img_vertical_300x400.equals(NULL)) {
                            img_vertical_300x400 = "";
                        }
                        albumInfo.setImg_vertical_300x400(img_vertical_300x400);
                        String categoryName = itemObj.optString("categoryName");
                        if (categoryName.equals(NULL)) {
                            categoryName = "";
                        }
                        albumInfo.setCategoryName(categoryName);
                        Integer intCategoryid = itemObj.optInt("categoryId");
                        albumInfo.setCategoryId(intCategoryid);
                        // subcategoryId is read as a string, so a numeric JSON value such as 12 is
                        // stored as the text "12"; styleId below works the same way.
                        String sId = itemObj.optString("subcategoryId");
                        if (sId.equals(NULL)) {
                            sId = "";
                        }
                        albumInfo.setSubcategoryId(sId);
                        String sName = itemObj.optString("subcategoryName");
                        if (sName.equals(NULL)) {
                            sName = "";
                        }
                        albumInfo.setSubcategoryName(sName);
                        String directory = itemObj.optString("directory");
                        if (directory.equals(NULL)) {
                            directory = "";
                        }
                        albumInfo.setDirectory(directory);
                        String starring = itemObj.optString("starring");
                        if (starring.equals(NULL)) {
                            starring = "";
                        }
                        albumInfo.setStarring(starring);
                        String rd = itemObj.optString("releaseDate");
                        if (rd.equals(NULL)) {
                            rd = "";
                        }
                        albumInfo.setReleaseDate(rd);
                        Integer intAlbumTypeId = itemObj.optInt("albumTypeId");
                        albumInfo.setAlbumTypeId(intAlbumTypeId);
                        String albumTypeName = itemObj.optString("albumTypeName");
                        if (albumTypeName.equals(NULL)) {
                            albumTypeName = "";
                        }
                        albumInfo.setAlbumTypeName(albumTypeName);
                        String recordCompany = itemObj.optString("recordCompany");
                        if (recordCompany.equals(NULL)) {
                            recordCompany = "";
                        }
                        albumInfo.setRecordCompany(recordCompany);
                        String styleName = itemObj.optString("styleName");
                        if (styleName.equals(NULL)) {
                            styleName = "";
                        }
                        albumInfo.setStyleName(styleName);
                        String styleId = itemObj.optString("styleId");
                        if (styleId.equals(NULL)) {
                            styleId = "";
                        }
                        albumInfo.setStyleId(styleId);
                        String firstPlayTime = itemObj.optString("firstPlayTime");
                        if (firstPlayTime.equals(NULL)) {
                            firstPlayTime = "";
                        }
                        albumInfo.setFirstPlayTime(firstPlayTime);
                        String area = itemObj.optString("area");
                        if (area.equals(NULL)) {
                            area = "";
                        }
                        albumInfo.setArea(area);
                        String areaName = itemObj.optString("areaName");
                        if (areaName.equals(NULL)) {
                            areaName = "";
                        }
                        albumInfo.setAreaName(areaName);
                        Integer intTvid = itemObj.optInt("tvId");
                        albumInfo.setTvId(intTvid);
                        String tvName = itemObj.optString("tvName");
                        if (tvName.equals(NULL)) {
                            tvName = "";
                        }
                        albumInfo.setTvName(tvName);
                        // Albums keep the order of the items array.
                        data.add(albumInfo);
                    }
                    // The whole page becomes one inner list inside a one-element outer list; for
                    // example, two albums give items = [[album1, album2]].
                    List<ArrayList<AlbumInfo>> list = new ArrayList<ArrayList<AlbumInfo>>();
                    list.add(data);
                    pageCommonResponse.setItems(list);
                }
            } catch (JSONException e) {
                // Parse errors are only printed and never rethrown, so a caller learns of a
                // failure only from what getData returns.
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the stored field itself, not a copy; null means an empty response or that execute
     * has not been called yet.
     */
    public PageCommonResponse<ArrayList<AlbumInfo>> getData() {
        return pageCommonResponse;
    }
}
