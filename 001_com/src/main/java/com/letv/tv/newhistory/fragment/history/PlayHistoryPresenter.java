/*
 * Loads play history in up to three pages and keeps each one cached in a SparseArray keyed 0 to 2.
 * Each trigger from the view fetches the lowest page not yet cached, using PlayHistoryManager,
 * which takes a 1-based page number. A fetch can chain to the next page until enough items are
 * cached or page 2 is done. curRequestType marks the active request, so callbacks from a request
 * that was replaced are dropped. When a chain ends, all cached pages are merged in page order,
 * tagged with their index and handed to the view.
 */
package com.letv.tv.newhistory.fragment.history;

import android.util.SparseArray;

import com.letv.core.log.Logger;
import com.letv.core.utils.HandlerUtils;
import com.letv.tv.LetvApplication;
import com.letv.tv.http.model.PlayHistoryModel;
import com.letv.tv.newhistory.data.PlayHistoryManager;
import com.letv.tv.newhistory.http.IDataFetchCallback;

import java.util.ArrayList;
import java.util.List;

public class PlayHistoryPresenter implements PlayHistoryPresenterInterface {

    private static final int FIRST_PAGE_INDEX = 0;

    private static final int SECOND_PAGE_INDEX = 1;

    private static final int THIRD_PAGE_INDEX = 2;

    /**
     * Threshold below which a finished fetch chains on to the next page; isNeedRequestMore decides
     * whether it counts every page or only the start page.
     */
    private static final int MIN_ITEM_COUNT = 8;

    private final PlayHistoryViewInterface mViewInterface;

    /**
     * Page index to that page's list; a missing or null entry means the page is not loaded. An
     * empty list is also stored as a placeholder while a fetch is in flight, or when a fetch
     * returned null.
     */
    private final SparseArray<List<PlayHistoryModel>> mHistoryListMap;

    /**
     * Type of the request now in flight, or NONE when idle; callbacks compare their own type
     * against it to detect that they are stale.
     */
    private PlayHistoryRequestTypeEnum curRequestType;

    PlayHistoryPresenter(PlayHistoryViewInterface playHistoryViewInterface) {
        mHistoryListMap = new SparseArray<>(3);
        mViewInterface = playHistoryViewInterface;
        this.curRequestType = PlayHistoryRequestTypeEnum.NONE;
    }

    private void setRequestType(PlayHistoryRequestTypeEnum type) {
        logI("setRequestType  requestType :" + curRequestType + "  >>>  " + type);
        curRequestType = type;
    }

    @Override
    public void doRequestDataByResume() {
        logI("doRequestDataByResume  curRequestType :" + curRequestType);
        // An upload time set within the last 200 ms shows the loading view and delays the fetch by
        // 400 ms; otherwise the fetch starts at once. For example, an upload at t and a resume at
        // t+150 is delayed, while a resume at t+250 is not.
        long curTime = System.currentTimeMillis();
        if (LetvApplication.historySaverUploadTime != 0 && curTime - LetvApplication.historySaverUploadTime <= 200) {
            mViewInterface.showLoading();

            HandlerUtils.getUiThreadHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dealRequestData(PlayHistoryRequestTypeEnum.RESUME);
                }
            }, 400);
        } else {
            dealRequestData(PlayHistoryRequestTypeEnum.RESUME);
        }
        // Reset in both branches, so only the first resume after an upload is checked against it.
        LetvApplication.historySaverUploadTime = 0;
    }

    @Override
    public boolean doRequestMoreDataByBuffer() {
        logI("doRequestMoreDataByBuffer  curRequestType :" + curRequestType);
        // Buffer preloading never interrupts a request in flight, and the return value tells the
        // caller whether a fetch was started.
        if (PlayHistoryRequestTypeEnum.NONE == curRequestType) {
            dealRequestData(PlayHistoryRequestTypeEnum.BUFFER);
            return true;
        }
        return false;
    }

    @Override
    public boolean doRequestMoreDataByKeyDown() {
        logI("doRequestMoreDataByKeyDown  curRequestType :" + curRequestType);
        // Unlike the buffer path this runs even while another request is active; it overwrites
        // curRequestType, so callbacks from a request of a different type become stale.
        dealRequestData(PlayHistoryRequestTypeEnum.KEY_DOWN);
        return true;
    }

    @Override
    public void doRequestDataByRemove() {
        logI("doRequestDataByRemove  curRequestType :" + curRequestType);
        dealRequestData(PlayHistoryRequestTypeEnum.REMOVE);
    }

    @Override
    public boolean isNeedRequestMoreByBuffer() {
        boolean need = false;
        // A page holding a placeholder counts as present here, so a page being fetched is not
        // reported as missing.
        for (int i = 0; i <= THIRD_PAGE_INDEX; i++) {
            if (null == mHistoryListMap.get(i)) {
                need = true;
                break;
            }
        }
        return need;
    }

    @Override
    public void clearAllCacheData() {
        clearPageList(FIRST_PAGE_INDEX);
    }

    @Override
    public void clearCacheByPageIndex(int page) {
        clearPageList(page);
    }

    /**
     * 清空指定页及其之后各页的缓存
     */
    private void clearPageList(int fromPageIndex) {
        // Goes from the last page down to fromPageIndex, emptying each cached list before nulling
        // its slot. For example, page 1 clears pages 2 and 1 but keeps page 0.
        if (fromPageIndex <= THIRD_PAGE_INDEX && null != mHistoryListMap.get(THIRD_PAGE_INDEX)) {
            mHistoryListMap.get(THIRD_PAGE_INDEX).clear();
            mHistoryListMap.setValueAt(THIRD_PAGE_INDEX, null);
        }

        if (fromPageIndex <= SECOND_PAGE_INDEX && null != mHistoryListMap.get(SECOND_PAGE_INDEX)) {
            mHistoryListMap.get(SECOND_PAGE_INDEX).clear();
            mHistoryListMap.setValueAt(SECOND_PAGE_INDEX, null);
        }

        if (fromPageIndex <= FIRST_PAGE_INDEX && null != mHistoryListMap.get(FIRST_PAGE_INDEX)) {
            mHistoryListMap.get(FIRST_PAGE_INDEX).clear();
            mHistoryListMap.setValueAt(FIRST_PAGE_INDEX, null);
        }
    }

    private void dealRequestData(PlayHistoryRequestTypeEnum type) {
        logI("dealRequestData  requestType :" + type);
        // Picks the lowest page with no entry, and that page is both the chain start and the first
        // page fetched. If all three pages have entries, nothing is fetched and the view gets no
        // callback.
        if (null == mHistoryListMap.get(FIRST_PAGE_INDEX)) {
            logI("dealRequestData  start with FIRST_PAGE_INDEX");
            doRequestData(type, FIRST_PAGE_INDEX, FIRST_PAGE_INDEX);
            return;
        }

        if (null == mHistoryListMap.get(SECOND_PAGE_INDEX)) {
            logI("dealRequestData  start with SECOND_PAGE_INDEX");
            doRequestData(type, SECOND_PAGE_INDEX, SECOND_PAGE_INDEX);
            return;
        }

        if (null == mHistoryListMap.get(THIRD_PAGE_INDEX)) {
            logI("dealRequestData  start with THIRD_PAGE_INDEX");
            doRequestData(type, THIRD_PAGE_INDEX, THIRD_PAGE_INDEX);
            return;
        }
        logI("dealRequestData  no more data need request");
    }

    private void doRequestData(final PlayHistoryRequestTypeEnum type, final int start, final int pageIndex) {
        // start is the page where the chain began and pageIndex is the page to fetch now. Past the
        // last page, the chain ends with whatever is cached.
        if (pageIndex < FIRST_PAGE_INDEX || pageIndex > THIRD_PAGE_INDEX) {
            logI("dealRequestData  pageIndex error  requestType :" + type + " page :" + start + "  >>>  " + pageIndex);
            onDataRequestSuccess(type, start);
            return;
        }
        setRequestType(type);
        final List<PlayHistoryModel> modelList = new ArrayList<>();
        // The placeholder makes dealRequestData skip this page while it is in flight, and
        // callbacks compare against this same list instance.
        mHistoryListMap.put(pageIndex, modelList);

        IDataFetchCallback requestCallBack = new IDataFetchCallback() {
            @Override
            public void onStartDateFetch(String notify) {
                logI("onStartDateFetch  requestType :" + type + " page :"
                        + start + "  >>>  " + pageIndex);
                mViewInterface.onStartDataRequest(type, start);
            }

            @Override
            public void onDateFetchFail(int errorCode, String errorType, String errorMsg) {
                logI("onDateFetchFail  requestType :" + type + " page :" + start + "  >>>  " + pageIndex);
                // A stale failure removes only its own placeholder; if a newer request has already
                // put another list in this slot, that list is left alone.
                if (curRequestType != type) {
                    logI("onDateFetchFail  cur request is invalid");
                    if (mHistoryListMap.get(pageIndex) == modelList) {
                        mHistoryListMap.put(pageIndex, null);
                    }
                    return;
                }
                // Drops this page and all later ones. Earlier pages fetched in the same chain stay
                // cached.
                clearCacheByPageIndex(pageIndex);
                setRequestType(PlayHistoryRequestTypeEnum.NONE);
                mViewInterface.onDataRequestFail(type, errorCode, errorType, errorMsg);
            }

            @Override
            public void onDateFetchSuccess(int id, Object data) {
                logI("onDateFetchSuccess  requestType :" + type + " page :" + start + "  >>>  " + pageIndex);
                logI("onDateFetchSuccess  curRequestType :" + curRequestType);
                // A newer request has replaced curRequestType, so this result is stale and is
                // dropped; its own placeholder goes back to null so the page can be requested again.
                if (curRequestType != type) {
                    logI("onDateFetchSuccess  cur request is invalid");
                    if (mHistoryListMap.get(pageIndex) == modelList) {
                        mHistoryListMap.put(pageIndex, null);
                    }
                    return;
                }
                // Null data does not end the chain: the empty placeholder stays cached and loading
                // moves on to the next page.
                if (null != data) {
                    dealDataRequestSuccess(type, start, pageIndex, data);
                } else {
                    dealDataRequestSuccessByEmptyData(type, start, pageIndex);
                }
            }
        };

        // Page indexes are 0-based here, but the manager gets page numbers 1 to 3.
        PlayHistoryManager.getInstance().doGetPlayHistoryInfos(requestCallBack,  pageIndex + 1);
    }

    @SuppressWarnings("unchecked")
    private void dealDataRequestSuccess(PlayHistoryRequestTypeEnum type, int start, int pageIndex, Object data) {
        // The returned list replaces the placeholder in the cache.
        List<PlayHistoryModel> list = (List<PlayHistoryModel>)data;
        logI("dealDataRequestSuccess  list :" + list.size());
        mHistoryListMap.put(pageIndex, list);
        if (isNeedRequestMore(type, start)) {
            int nextIndex = getNextPageIndex(pageIndex);
            // Page 2 has no next page, so the chain ends there even if fewer than eight items are
            // cached.
            if (-1 != nextIndex) {
                doRequestData(type, start, nextIndex);
            } else {
                onDataRequestSuccess(type, start);
            }
        } else {
            onDataRequestSuccess(type, start);
        }
    }

    private boolean isNeedRequestMore(PlayHistoryRequestTypeEnum type, int fromPageIndex) {
        boolean more = false;
        switch (type) {
            // RESUME counts all cached pages, but the other types count only the chain's start
            // page. For example, a RESUME where page 0 holds 5 items fetches page 1, and 4 more
            // items (9 in total) stop it. A BUFFER starting on page 1 with 5 items fetches page 2,
            // then finishes because page 1 still holds 5 and there is no page after 2.
            case RESUME:
                int firstTotalSize = getTotalPageSize(FIRST_PAGE_INDEX);
                more = firstTotalSize < MIN_ITEM_COUNT;
                break;
            case BUFFER:
            case KEY_DOWN:
            case REMOVE:
                more = getPageIndexSize(fromPageIndex) < MIN_ITEM_COUNT;
                break;
            default:
                break;
        }
        return more;
    }

    /**
     * Sums the sizes of pages fromPageIndex through 2, and a missing page counts as zero.
     */
    private int getTotalPageSize(int fromPageIndex) {
        int total = 0;
        if (fromPageIndex <= THIRD_PAGE_INDEX) {
            total += getPageIndexSize(THIRD_PAGE_INDEX);
        }

        if (fromPageIndex <= SECOND_PAGE_INDEX) {
            total += getPageIndexSize(SECOND_PAGE_INDEX);
        }

        if (fromPageIndex <= FIRST_PAGE_INDEX) {
            total += getPageIndexSize(FIRST_PAGE_INDEX);
        }

        return total;
    }

    private int getPageIndexSize(int pageIndex) {
        return null == mHistoryListMap.get(pageIndex) ? 0 : mHistoryListMap.get(pageIndex).size();
    }

    private void dealDataRequestSuccessByEmptyData(PlayHistoryRequestTypeEnum type, int start, int pageIndex) {
        logI("dealDataRequestSuccessByEmptyData  requestType :" + type + " page :" + start + "  >>>  " + pageIndex);
        // Moves to the next page regardless of item counts, so a null result on page 0 still leads
        // to fetching pages 1 and 2.
        int nextIndex = getNextPageIndex(pageIndex);
        logI("dealDataRequestSuccess  nextIndex :" + nextIndex);
        if (-1 != nextIndex ) {
            doRequestData(type, start, nextIndex);
        } else {
            onDataRequestSuccess(type, start);
        }
    }

    private void onDataRequestSuccess(PlayHistoryRequestTypeEnum type, int start) {
        boolean hasData = false;
        int pageIndex = start;
        // Walks forward from start until a non-empty page is found or getNextPageIndex returns -1
        // past page 2.
        do {
            if (pageIndex == -1) {
                break;
            }
            List<PlayHistoryModel> list =  mHistoryListMap.get(pageIndex);
            if (null != list && list.size() > 0) {
                hasData = true;
                break;
            }
            pageIndex = getNextPageIndex(pageIndex);
        } while (true);
        onDataRequestSuccess(type, hasData);
    }

    private void onDataRequestSuccess(PlayHistoryRequestTypeEnum type, boolean hasData) {
        // Merges every cached page in order 0, 1, 2, not only the pages fetched in this chain. The
        // total size gives the capacity of the merged list.
        int totalCount = getTotalPageSize(FIRST_PAGE_INDEX);
        logI("onDataRequestSuccess 111  totalCount :" + totalCount + "  curRequestType :" + curRequestType);
        List<PlayHistoryModel> mergeList = new ArrayList<>(totalCount);
        List<PlayHistoryModel> firstPageList =  mHistoryListMap.get(FIRST_PAGE_INDEX);
        if (null != firstPageList && firstPageList.size() > 0) {
            logI("onDataRequestSuccess  FIRST_PAGE_INDEX :" + firstPageList.size());
            for (PlayHistoryModel model : firstPageList) {
                // Each model is stamped with the page it came from, so later code can map an item
                // back to its cached page.
                model.setPageIndex(FIRST_PAGE_INDEX);
                mergeList.add(model);
            }
        }

        List<PlayHistoryModel> secondPageList =  mHistoryListMap.get(SECOND_PAGE_INDEX);
        if (null != secondPageList && secondPageList.size() > 0) {
            logI("onDataRequestSuccess  SECOND_PAGE_INDEX :" + secondPageList.size());
            for (PlayHistoryModel model : secondPageList) {
                model.setPageIndex(SECOND_PAGE_INDEX);
                mergeList.add(model);
            }
        }

        List<PlayHistoryModel> thirdPageList =  mHistoryListMap.get(THIRD_PAGE_INDEX);
        if (null != thirdPageList && thirdPageList.size() > 0) {
            logI("onDataRequestSuccess  THIRD_PAGE_INDEX :" + thirdPageList.size());
            for (PlayHistoryModel model : thirdPageList) {
                model.setPageIndex(THIRD_PAGE_INDEX);
                mergeList.add(model);
            }
        }
        // The request goes back to NONE before the view is notified, so a buffer request started
        // from inside the view callback is not refused as busy.
        setRequestType(PlayHistoryRequestTypeEnum.NONE);
        mViewInterface.onDataRequestSuccess(type, mergeList);
    }

    private int getNextPageIndex(int pageIndex) {
        // Returns -1 past page 2, and callers treat that value as the end of the chain.
        int nextPageIndex = pageIndex + 1;
        if (nextPageIndex > THIRD_PAGE_INDEX) {
            nextPageIndex = -1;
        }
        return nextPageIndex;
    }

    private void logI(String msg) {
        Logger.i("NewHistory-PlayHistoryPresenter", msg);
    }

}
