/*
 * Loads play history for the view in up to three pages. Each page is cached in a sparse array slot
 * keyed 0 to 2 and fetched from the history manager. Each entry method picks the first empty slot,
 * stores an empty list there as an in-flight marker, and requests that page. Success replaces the
 * marker and may chain on to the next slot until enough items are held, while failure clears that
 * page and every later one. curRequestType records the type of the running chain, and callbacks
 * whose type no longer matches are dropped as stale. When a chain finishes, all cached pages are
 * merged in order and handed to the view.
 */
package com.letv.tv.history.fragment.history;

import android.util.SparseArray;

import com.letv.core.log.Logger;
import com.letv.core.model.PlayHistoryModel;
import com.letv.tv.history.data.PlayHistoryManager;
import com.letv.tv.history.http.IDataFetchCallback;

import java.util.ArrayList;
import java.util.List;

public class PlayHistoryPresenter implements PlayHistoryPresenterInterface {
    private final PlayHistoryViewInterface mViewInterface;
    /**
     * Item count a chain tries to reach before it stops fetching further pages; isNeedRequestMore
     * decides which pages are counted toward it.
     */
    private final int MIN_ITEM_COUNT = 8;
    private final int FIRST_PAGE_INDEX = 0;
    private final int SECOND_PAGE_INDEX = 1;
    private final int THIRD_PAGE_INDEX = 2;
    /**
     * NONE while idle; otherwise the type of the chain in flight, which each callback compares
     * with its own type to detect that a newer request took over.
     */
    private PlayHistoryRequestTypeEnum curRequestType = PlayHistoryRequestTypeEnum.NONE;

    /**
     * One slot per page index 0 to 2: null means not requested, an empty list means in flight or
     * returned empty, and a filled list is cached data.
     */
    private final SparseArray<List<PlayHistoryModel>> mHistoryListMap = new SparseArray<>(3);

    PlayHistoryPresenter(PlayHistoryViewInterface viewInterface) {
        this.mViewInterface = viewInterface;
    }

    private void setRequestType(PlayHistoryRequestTypeEnum requestType) {
        logI("setRequestType  requestType :" + curRequestType + "  >>>  " + requestType);
        curRequestType = requestType;
    }

    @Override
    public void doRequestDataByResume() {
        logI("doRequestDataByResume  curRequestType :" + curRequestType);
        dealRequestData(PlayHistoryRequestTypeEnum.RESUME);
    }

    @Override
    public boolean doRequestMoreDataByBuffer() {
        logI("doRequestMoreDataByBuffer  curRequestType :" + curRequestType);
        // Refused while any chain is running, so buffering never overrides an active request;
        // false tells the caller nothing was started.
        if (PlayHistoryRequestTypeEnum.NONE != curRequestType) {
            return false;
        }

        dealRequestData(PlayHistoryRequestTypeEnum.BUFFER);
        return true;
    }

    @Override
    public boolean doRequestMoreDataByKeyDown() {
        logI("doRequestMoreDataByKeyDown  curRequestType :" + curRequestType);
        // Runs even while a chain is in flight: the in-flight slot already holds a placeholder, so
        // a later slot is chosen, and if the running chain has another type its callbacks become
        // stale.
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
        boolean isNeedRequestMore = false;
        // Placeholders count as requested, so a page still in flight does not trigger another
        // buffer request.
        for (int i = 0; i <= THIRD_PAGE_INDEX; i++) {
            if (mHistoryListMap.get(i) == null) {
                isNeedRequestMore = true;
                break;
            }
        }

        return isNeedRequestMore;
    }

    @Override
    public void clearAllCacheData() {
        // Starting from the first page cascades through clearPageList to all three pages.
        clearPageList(FIRST_PAGE_INDEX);
    }

    @Override
    public void clearCacheByPageIndex(int pageIndex) {
        clearPageList(pageIndex);
    }

    /**
     * Clears the given page and every later one, last page first; an index above 2 clears nothing.
     * Example: pageIndex 1 empties pages 2 and 1 and keeps page 0.
     */
    private void clearPageList(int pageIndex) {
        if (pageIndex <= THIRD_PAGE_INDEX) {
            if (mHistoryListMap.get(THIRD_PAGE_INDEX) != null) {
                mHistoryListMap.get(THIRD_PAGE_INDEX).clear();
                mHistoryListMap.setValueAt(THIRD_PAGE_INDEX, null);
            }
        }

        if (pageIndex <= SECOND_PAGE_INDEX) {
            if (mHistoryListMap.get(SECOND_PAGE_INDEX) != null) {
                mHistoryListMap.get(SECOND_PAGE_INDEX).clear();
                mHistoryListMap.setValueAt(SECOND_PAGE_INDEX, null);
            }
        }

        if (pageIndex <= FIRST_PAGE_INDEX) {
            if (mHistoryListMap.get(FIRST_PAGE_INDEX) != null) {
                mHistoryListMap.get(FIRST_PAGE_INDEX).clear();
                mHistoryListMap.setValueAt(FIRST_PAGE_INDEX, null);
            }
        }
    }

    /**
     * Fills the cache front to back: the first null slot is fetched and serves as both the start
     * of the chain and its first page.
     */
    private void dealRequestData(PlayHistoryRequestTypeEnum requestType) {
        logI("dealRequestData  requestType :" + requestType);
        int startPageIndex;

        /**
         * 首先打底第一页数据
         */
        if (mHistoryListMap.get(FIRST_PAGE_INDEX) == null) {
            logI("dealRequestData  start with FIRST_PAGE_INDEX");
            startPageIndex = FIRST_PAGE_INDEX;
            doRequestData(requestType, startPageIndex, startPageIndex);
        }
        /**
         * 然后再请求第二页数据
         */
        else if (mHistoryListMap.get(SECOND_PAGE_INDEX) == null) {
            logI("dealRequestData  start with SECOND_PAGE_INDEX");
            startPageIndex = SECOND_PAGE_INDEX;
            doRequestData(requestType, startPageIndex, startPageIndex);
        }
        /**
         * 最后再请求第三页数据
         */
        else if (mHistoryListMap.get(THIRD_PAGE_INDEX) == null) {
            logI("dealRequestData  start with THIRD_PAGE_INDEX");
            startPageIndex = THIRD_PAGE_INDEX;
            doRequestData(requestType, startPageIndex, startPageIndex);
        } else {
            // Every slot holds data or a placeholder, so curRequestType is left as it was and the
            // view gets no callback.
            logI("dealRequestData  no more data need request");
        }
    }

    /**
     * startPageIndex stays fixed across a chain and decides which pages count toward
     * MIN_ITEM_COUNT, while pageIndex is the slot fetched now.
     */
    private void doRequestData(final PlayHistoryRequestTypeEnum requestType, final int startPageIndex, final int pageIndex) {
        if (pageIndex >= FIRST_PAGE_INDEX && pageIndex <= THIRD_PAGE_INDEX) {
            setRequestType(requestType);

            final ArrayList<PlayHistoryModel> list = new ArrayList<>();
            // Storing the empty list before the fetch marks the slot as taken, so dealRequestData
            // and isNeedRequestMoreByBuffer skip it while the request runs.
            mHistoryListMap.put(pageIndex, list);

            IDataFetchCallback callback = new IDataFetchCallback() {
                @Override
                public void onStartDateFetch(String tip) {
                    logI("onStartDateFetch  requestType :" + requestType + " page :" + startPageIndex + "  >>>  " + pageIndex);
                    mViewInterface.onStartDataRequest(requestType, startPageIndex);
                }

                @Override
                public void onDateFetchSuccess(int statusCode, Object response) {
                    logI("onDateFetchSuccess  requestType :" + requestType + " page :" + startPageIndex + "  >>>  " + pageIndex);
                    logI("onDateFetchSuccess  curRequestType :" + curRequestType);
                    // A newer request changed the type, so this result is stale and only this
                    // request's own placeholder is dropped from the cache.
                    if (curRequestType != requestType) {
                        logI("onDateFetchSuccess  cur request is invalid");
                        // Compared by identity, so a newer request's placeholder for the same slot
                        // survives.
                        if (mHistoryListMap.get(pageIndex) == list) {
                            mHistoryListMap.put(pageIndex, null);
                        }
                        return;
                    }

                    // A null response is handled as an empty page: the placeholder stays and the
                    // chain moves on.
                    if (response == null) {
                        dealDataRequestSuccessByEmptyData(requestType, startPageIndex, pageIndex);
                    } else {
                        dealDataRequestSuccess(requestType, startPageIndex, pageIndex, response);
                    }
                }

                @Override
                public void onDateFetchFail(int statusCode, String failInfo, String failTip) {
                    logI("onDateFetchFail  requestType :" + requestType + " page :" + startPageIndex + "  >>>  " + pageIndex);
                    if (curRequestType != requestType) {
                        logI("onDateFetchFail  cur request is invalid");
                        if (mHistoryListMap.get(pageIndex) == list) {
                            mHistoryListMap.put(pageIndex, null);
                        }
                        return;
                    }
                    // Drops this page and all later ones so the next call requests the failed page
                    // again; earlier pages keep their data.
                    clearCacheByPageIndex(pageIndex);
                    setRequestType(PlayHistoryRequestTypeEnum.NONE);
                    mViewInterface.onDataRequestFail(requestType, statusCode, failInfo, failTip);
                }
            };

            // Slot index plus one is passed, so slot 0 asks for page 1.
            PlayHistoryManager.getInstance().doGetPlayHistoryInfos(callback, pageIndex + 1);
        } else {
            logI("dealRequestData  pageIndex error  requestType :" + requestType + " page :" + startPageIndex + "  >>>  " + pageIndex);
            // Nothing is fetched; the cached pages are delivered as they are.
            onDataRequestSuccess(requestType, startPageIndex);
        }
    }

    /**
     * The response is cast unchecked to a list of history models and replaces the placeholder.
     * Example: RESUME with page 0 returning 5 items counts 5, which is below 8, so page 1 is
     * fetched; if that returns 10, the total of 15 ends the chain.
     */
    private void dealDataRequestSuccess(final PlayHistoryRequestTypeEnum requestType, int startPageIndex, int pageIndex, Object response) {
        List<PlayHistoryModel> list = (List<PlayHistoryModel>) response;
        logI("dealDataRequestSuccess  list :" + list.size());
        mHistoryListMap.put(pageIndex, list);

        if (isNeedRequestMore(requestType, startPageIndex)) {
            int nextIndex = getNextPageIndex(pageIndex);
            // -1 means the third page was just loaded, so the chain ends with whatever it has.
            if (nextIndex != -1) {
                doRequestData(requestType, startPageIndex, nextIndex);
            } else {
                onDataRequestSuccess(requestType, startPageIndex);
            }
        } else {
            onDataRequestSuccess(requestType, startPageIndex);
        }
    }

    /**
     * RESUME counts items across all three pages; the other types count only the start page.
     * Example: a BUFFER chain from page 1 that returns 5 items fetches page 2, whose items never
     * raise that count, so the chain ends only because no page follows. NONE never chains.
     */
    private boolean isNeedRequestMore(PlayHistoryRequestTypeEnum requestType, int startPageIndex) {
        boolean isNeed = false;
        switch (requestType) {
            case RESUME:
                if (getTotalPageSize(FIRST_PAGE_INDEX) < MIN_ITEM_COUNT) {
                    isNeed = true;
                }
                break;

            case BUFFER:
            case KEY_DOWN:
            case REMOVE:
                if (getPageIndexSize(startPageIndex) < MIN_ITEM_COUNT) {
                    isNeed = true;
                }
                break;
            default:
                break;
        }

        return isNeed;
    }

    /**
     * Sums item counts from startIndex through the last page; startIndex 1 adds pages 2 and 1, and
     * an index above 2 gives 0.
     */
    private int getTotalPageSize(int startIndex) {
        int totalCount = 0;

        /**
         * 第三页数据总数
         */
        if (startIndex <= THIRD_PAGE_INDEX) {
            totalCount += getPageIndexSize(THIRD_PAGE_INDEX);
        }

        /**
         * 第二页数据总数
         */
        if (startIndex <= SECOND_PAGE_INDEX) {
            totalCount += getPageIndexSize(SECOND_PAGE_INDEX);
        }

        /**
         * 第一页数据总数
         */
        if (startIndex <= FIRST_PAGE_INDEX) {
            totalCount += getPageIndexSize(FIRST_PAGE_INDEX);
        }

        return totalCount;
    }

    private int getPageIndexSize(int pageIndex) {
        return mHistoryListMap.get(pageIndex) == null ? 0 : mHistoryListMap.get(pageIndex).size();
    }

    /**
     * No threshold check: an empty page always moves on to the next slot, or finishes after the
     * third.
     */
    private void dealDataRequestSuccessByEmptyData(PlayHistoryRequestTypeEnum requestType, int startPageIndex, int pageIndex) {
        logI("dealDataRequestSuccessByEmptyData  requestType :" + requestType + " page :" + startPageIndex + "  >>>  " + pageIndex);
        int nextIndex = getNextPageIndex(pageIndex);
        logI("dealDataRequestSuccess  nextIndex :" + nextIndex);
        if (nextIndex != -1) {
            doRequestData(requestType, startPageIndex, nextIndex);
        } else {
            onDataRequestSuccess(requestType, startPageIndex);
        }
    }

    private void onDataRequestSuccess(final PlayHistoryRequestTypeEnum requestType, int startPageIndex) {
        int pageIndex = startPageIndex;
        while (pageIndex != -1) {
            List<PlayHistoryModel> list = mHistoryListMap.get(pageIndex);
            if (list != null && list.size() > 0) {
                break;
            }
            pageIndex = getNextPageIndex(pageIndex);
        }

        onDataRequestSuccess(requestType);
    }

    /**
     * Builds the result from every cached page in order 0, 1, 2, not only this chain's pages,
     * tagging each model with its page. Example: pages of 4, 0 and 6 items give 10 models, the
     * first four tagged 0 and the rest 2.
     */
    private void onDataRequestSuccess(final PlayHistoryRequestTypeEnum requestType) {
        int totalCount = getTotalPageSize(FIRST_PAGE_INDEX);
        logI("onDataRequestSuccess 111  totalCount :" + totalCount + "  curRequestType :" + curRequestType);
        List<PlayHistoryModel> returnsList = new ArrayList<>(totalCount);

        List<PlayHistoryModel> firstList = mHistoryListMap.get(FIRST_PAGE_INDEX);
        if (firstList != null && firstList.size() > 0) {
            logI("onDataRequestSuccess  FIRST_PAGE_INDEX :" + firstList.size());
            for (PlayHistoryModel model : firstList) {
                model.setPageIndex(FIRST_PAGE_INDEX);
                returnsList.add(model);
            }
        }

        List<PlayHistoryModel> secondList = mHistoryListMap.get(SECOND_PAGE_INDEX);
        if (secondList != null && secondList.size() > 0) {
            logI("onDataRequestSuccess  SECOND_PAGE_INDEX :" + secondList.size());
            for (PlayHistoryModel model : secondList) {
                model.setPageIndex(SECOND_PAGE_INDEX);
                returnsList.add(model);
            }
        }

        List<PlayHistoryModel> thirdList = mHistoryListMap.get(THIRD_PAGE_INDEX);
        if (thirdList != null && thirdList.size() > 0) {
            logI("onDataRequestSuccess  THIRD_PAGE_INDEX :" + thirdList.size());
            for (PlayHistoryModel model : thirdList) {
                model.setPageIndex(THIRD_PAGE_INDEX);
                returnsList.add(model);
            }
        }

        // The reset comes before the view callback, so a buffer request made from inside that
        // callback sees NONE and is accepted.
        setRequestType(PlayHistoryRequestTypeEnum.NONE);
        mViewInterface.onDataRequestSuccess(requestType, returnsList);
    }

    /**
     * Returns -1 after the third page, which callers use to end a chain.
     */
    private int getNextPageIndex(int pageIndex) {
        int nextIndex = pageIndex + 1;
        return nextIndex > THIRD_PAGE_INDEX ? -1 : nextIndex;
    }

    private void logI(String msg) {
        Logger.i("NewHistory-PlayHistoryPresenter", msg);
    }
}
