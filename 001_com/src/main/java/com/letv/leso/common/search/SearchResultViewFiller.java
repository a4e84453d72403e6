/*
 * Holds the accumulated search results and lays them out page by page into a grid of 3 rows by 4
 * columns, where albums and live items span two columns and videos span one, with a fourth, faded
 * row previewing the start of the next page. How many results one page holds depends on the mix of
 * types, so each fill records in mViewPageStartIndex where the next page begins. Because of this,
 * page p's start is known only after page p−1 has been filled, and page queries read these
 * recorded starts. setSearchResults resets the list and caps the expected total at 500;
 * addSearchResults appends later batches. A separate 2×6 recommendation grid is also filled here.
 */
package com.letv.leso.common.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;

import com.letv.leso.common.R;
import com.letv.leso.model.RecommendAlbum;
import com.letv.leso.model.SearchLive;
import com.letv.leso.model.SearchResultItemModel;
import com.letv.leso.model.SearchResultModel;
import com.letv.leso.common.search.view.GuessYouLikeView;
import com.letv.leso.common.search.view.SearchResultPageGrid;

import java.util.ArrayList;
import java.util.List;

/**
 * 将搜索结果数据填充到分页网格中：
 *
 * 1、Normal Item - 当前页正常展示的结果项
 * 2、Preview Item - 下一页数据的预览项，以半透明方式展示在当前页底部
 */
public class SearchResultViewFiller {

    /**
     * Together with the column count this gives 12 cells per page: 3 × 4.
     */
    public static final int DEFAULT_RESULT_ROW_NUM = 3;

    public static final int DEFAULT_RESULT_COLUMN_NUM = 4;

    public static final int DEFAULT_RESULT_PER_PAGE = DEFAULT_RESULT_ROW_NUM
            * DEFAULT_RESULT_COLUMN_NUM;

    /**
     * Recommendation grid: 2 × 6 gives 12 slots.
     */
    public static final int DEFAULT_GUESS_YOU_LIKE_ROW_NUM = 2;

    public static final int DEFAULT_GUESS_YOU_LIKE_COLUMN_NUM = 6;

    public static final int DEFAULT_GUESS_YOU_LIKE_COUNT =
            DEFAULT_GUESS_YOU_LIKE_ROW_NUM * DEFAULT_GUESS_YOU_LIKE_COLUMN_NUM;

    private static final int DEFAULT_COLUMN_SPAN_VIDEO = 1;

    /**
     * Albums span two columns, so a row holds at most two albums.
     */
    private static final int DEFAULT_COLUMN_SPAN_ALBUM = 2;

    private static final int DEFAULT_ROW_SPAN = 1;

    /**
     * Preview items go in row 3, just below the three normal rows 0 to 2.
     */
    private static final int DEFAULT_PREVIEW_ROW_INDEX = 3;

    // 搜索数据
    private final List<SearchResultModel> mSearchResults = new ArrayList<SearchResultModel>();

    /**
     * Static, so each new instance overwrites this value for all instances; both margins are read
     * from the same dimension.
     */
    private static int mResultViewHorizontalMargin;

    private static int mResultViewVerticalMargin;

    // 接口返回数据总共数量
    private int mSupposedtotalDataCount;

    // 每一页在本地数据中的起始位置
    private int[] mViewPageStartIndex;

    /**
     * Set on every result and recommendation view during filling; setters must be called before
     * filling for the listeners to be attached.
     */
    private View.OnFocusChangeListener mItemOnFocusChangeListener;

    private View.OnClickListener mItemOnClickListener;

    private final Context mContext;

    public SearchResultViewFiller(Context context) {
        mContext = context;

        mResultViewVerticalMargin = mContext.getResources()
                .getDimensionPixelSize(R.dimen.t_dimen_5dp);
        mResultViewHorizontalMargin = mContext.getResources().getDimensionPixelSize(
                R.dimen.t_dimen_5dp);
    }

    public void clear() {
        mSearchResults.clear();
    }

    public void setViewItemOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
        mItemOnFocusChangeListener = onFocusChangeListener;
    }

    public void setViewItemOnClickListener(View.OnClickListener onFocusChangeListener) {
        mItemOnClickListener = onFocusChangeListener;
    }

    public void addSearchResults(SearchResultItemModel<SearchResultModel> resultItem) {

        fillResultList(resultItem);
    }

    /**
     * Entry pageIndex + 1 is written on each fill, so pages 0 to 83 can be recorded; a page of six
     * albums holds the fewest items, and 500 results at six per page take 84 pages.
     */
    private static final int viewPageStartIndexMaxLength = 85;

    /**
     * Call before any page is filled: the new zeroed table makes page 0 start at index 0.
     */
    public void setSearchResults(SearchResultItemModel<SearchResultModel> resultItem) {
        mSearchResults.clear();
        mViewPageStartIndex = new int[viewPageStartIndexMaxLength];
        // E.g. a real show count of 730 gives an expected total of 500; a count of 120 stays 120.
        mSupposedtotalDataCount = Math.min(resultItem.getRealShowCount(), 500);

        fillResultList(resultItem);

    }

    /**
     * 判断下一页的数据能否完整展示
     */
    public boolean isNextPageAvailable(int pageIndex) {
        // 是否还有数据未拉取
        if (!hasNextPage(pageIndex)) {
            return false;
        }

        // 本地剩余数据足以填充一整页
        if ((getLocalTotalDataCount() - mViewPageStartIndex[pageIndex + 1]) >= DEFAULT_RESULT_PER_PAGE) {
            return true;
        }

        // 本地剩余数据较少时，按占用的格数计算能否填满一页
        int count = 0, index = mViewPageStartIndex[pageIndex + 1];
        // Adds up the column spans of the remaining local items, skipping other types; e.g. five
        // albums and two videos make 12 cells, enough for a full page. This is a plain sum,
        // without the row-wrap skipping that fillNormalItems applies.
        while (count < DEFAULT_RESULT_PER_PAGE && index < mSearchResults.size()) {
            SearchResultModel resultModel = mSearchResults.get(index);

            if (isAlbumType(resultModel)) {
                count += DEFAULT_COLUMN_SPAN_ALBUM;
            } else if (isVideoType(resultModel)) {
                count += DEFAULT_COLUMN_SPAN_VIDEO;
            } else {
                index++;
                continue;
            }
            index++;
        }

        if (count >= DEFAULT_RESULT_PER_PAGE) {
            return true;
        }

        // 本地数据不足一页时，只有服务器已没有更多数据才可以展示
        return getLocalTotalDataCount() >= mSupposedtotalDataCount;
    }

    /**
     * True while the items consumed up to and including pageIndex are fewer than the expected
     * total; page pageIndex must already have been filled.
     */
    public boolean hasNextPage(int pageIndex) {
        return getResultNumUntilCurrentPage(pageIndex) < mSupposedtotalDataCount;
    }

    /**
     * Returns the next page's start, i.e. the number of local items consumed through pageIndex,
     * including those skipped.
     */
    public int getResultNumUntilCurrentPage(int pageIndex) {
        return mViewPageStartIndex[pageIndex + 1];
    }

    public int getViewPageStartIndex(int pageIndex) {
        return mViewPageStartIndex[pageIndex];
    }

    public int getLocalTotalDataCount() {
        return mSearchResults.size();
    }

    /**
     * 猜你喜欢界面，需要展示两行六列的显示
     */
    public void fillGuessYouLikeGrid(GridLayout guessYouLikeGrid,
                                     List<RecommendAlbum> recommendAlbums) {
        GridLayout.LayoutParams params;
        View itemView;

        // Fills row-major, with up to 12 recommendations; e.g. i = 7 gives row 1, column 1.
        guessYouLikeGrid.removeAllViews();
        View[][] viewSet = new View[DEFAULT_GUESS_YOU_LIKE_ROW_NUM][DEFAULT_GUESS_YOU_LIKE_COLUMN_NUM];
        for (int i = 0, j = 0, k = 0; i < DEFAULT_GUESS_YOU_LIKE_COUNT
                && i < recommendAlbums.size(); i++) {

            RecommendAlbum recommendAlbum = recommendAlbums.get(i);
            itemView = getGuessYouLikeView(recommendAlbum);
            j = i / DEFAULT_GUESS_YOU_LIKE_COLUMN_NUM;
            k = i % DEFAULT_GUESS_YOU_LIKE_COLUMN_NUM;

            params = buildLayoutParams(j, k, DEFAULT_ROW_SPAN, DEFAULT_COLUMN_SPAN_VIDEO);
            itemView.setTag(recommendAlbum);
            itemView.setTag(R.id.grid_row_index, j);
            itemView.setTag(R.id.grid_column_index, k);
            itemView.setTag(R.id.grid_column_span, DEFAULT_COLUMN_SPAN_VIDEO);

            viewSet[j][k] = itemView;
            itemView.setOnFocusChangeListener(mItemOnFocusChangeListener);
            itemView.setOnClickListener(mItemOnClickListener);
            guessYouLikeGrid.addView(itemView, params);
        }
        // The 2×6 view array is stored as the grid's tag; slots stay null when fewer than 12
        // albums are given.
        guessYouLikeGrid.setTag(viewSet);
    }

    public void setLayoutParamsMargins(GridLayout.LayoutParams params) {
        params.leftMargin = mResultViewHorizontalMargin;
        params.rightMargin = mResultViewHorizontalMargin;
        params.topMargin = mResultViewVerticalMargin;
        params.bottomMargin = mResultViewVerticalMargin;
    }

    public void fillResultGrid(SearchResultPageGrid resultGrid, int pageIndex) {
        resultGrid.onRecycle();

        // Order matters: fillPreviewItems reads the next page's start, which fillNormalItems
        // writes.
        fillNormalItems(resultGrid, pageIndex);

        fillPreviewItems(resultGrid, pageIndex);

    }

    private void fillNormalItems(SearchResultPageGrid resultGrid, int pageIndex) {

        GridLayout.LayoutParams params;
        View resultView;

        // Stored as the grid's tag; an album fills two adjacent cells with the same view.
        View[][] viewSet = new View[DEFAULT_RESULT_ROW_NUM][DEFAULT_RESULT_COLUMN_NUM];

        int rowIndex = 0, columnIndex = 0, i = mViewPageStartIndex[pageIndex];
        while (rowIndex < DEFAULT_RESULT_ROW_NUM && i < mSearchResults.size()) {
            SearchResultModel resultModel = mSearchResults.get(i);

            // 跳过不需要展示的类型数据
            if (isIgnoreType(resultModel)) {
                i++;
                continue;
            }

            if (isAlbumType(resultModel)) {
                // 当前行只剩一列，放不下专辑，跳过
                if (DEFAULT_RESULT_COLUMN_NUM - columnIndex == 1) {
                    i++;
                    continue;
                }

                resultView = resultGrid.getAlbumView(resultModel);
                params = buildLayoutParams(rowIndex, columnIndex, DEFAULT_ROW_SPAN,
                        DEFAULT_COLUMN_SPAN_ALBUM);
                viewSet[rowIndex][columnIndex] = resultView;
                viewSet[rowIndex][columnIndex + 1] = resultView;

            } else if (isVideoType(resultModel)) {
                resultView = resultGrid.getVideoView(resultModel);
                params = buildLayoutParams(rowIndex, columnIndex, DEFAULT_ROW_SPAN,
                        DEFAULT_COLUMN_SPAN_VIDEO);
                viewSet[rowIndex][columnIndex] = resultView;
            } else {
                i++;
                continue;
            }
            // Tags carry the model and grid position, so listeners can read which item and cell a
            // view is.
            resultView.setTag(resultModel);
            resultView.setTag(R.id.grid_row_index, rowIndex);
            resultView.setTag(R.id.grid_column_index, columnIndex);
            resultView.setTag(R.id.grid_column_span,
                    (isAlbumType(resultModel) ? DEFAULT_COLUMN_SPAN_ALBUM
                            : DEFAULT_COLUMN_SPAN_VIDEO));

            // 列表偏移计算算法
            columnIndex += (isAlbumType(resultModel) ? DEFAULT_COLUMN_SPAN_ALBUM
                    : DEFAULT_COLUMN_SPAN_VIDEO);
            // E.g. an album placed at column 2 moves the column to 4, which wraps to the next row
            // at column 0.
            if (columnIndex == DEFAULT_RESULT_COLUMN_NUM) {
                rowIndex++;
                columnIndex = 0;
            }

            // items click and focus change set
            resultView.setOnFocusChangeListener(mItemOnFocusChangeListener);
            resultView.setOnClickListener(mItemOnClickListener);

            resultView.setLayoutParams(params);
            i++;
        }
        resultGrid.setTag(viewSet);
        // Marks where the next page starts: just after the last item examined once three rows are
        // full or the data runs out.
        mViewPageStartIndex[pageIndex + 1] = i;
    }

    private boolean isIgnoreType(SearchResultModel resultModel) {
        // Null entries are skipped as ignored.
        if (null == resultModel) {
            return true;
        }

        // 只展示已知的数据类型，直播数据只展示部分直播类型
        if ((resultModel.getDataType() != 1
                && resultModel.getDataType() != -2
                && resultModel.getDataType() != -1
                && resultModel.getDataType() != 2
                && resultModel.getDataType() != 4
                && resultModel.getDataType() != 3)
                || (resultModel.getDataType() == -2
                && (resultModel.getSearchLive().getType() != 2
                && resultModel.getSearchLive().getType() != 5
                && resultModel.getSearchLive().getType() != 6
                && resultModel.getSearchLive().getType() != 3
                && resultModel.getSearchLive().getType() != 4))
                ) {
            return true;
        }

        return false;
    }

    private boolean isAlbumType(SearchResultModel resultModel) {
        // Live items (-2) count as albums, so they also span two columns.
        return (resultModel.getDataType() == 1
                || resultModel.getDataType() == -2 ||
                resultModel.getDataType() == 3 || resultModel.getDataType() == 4);

    }

    private boolean isVideoType(SearchResultModel resultModel) {
        return resultModel.getDataType() == 2;
    }

    private void fillPreviewItems(SearchResultPageGrid resultGrid, int pageIndex) {

        GridLayout.LayoutParams params;
        View previewView;

        // Starts from the next page's first item, so it needs fillNormalItems to have run first
        // for this page.
        int rowIndex = DEFAULT_PREVIEW_ROW_INDEX, columnIndex = 0, i = mViewPageStartIndex[pageIndex + 1];

        while (columnIndex < DEFAULT_RESULT_COLUMN_NUM && i < mSearchResults.size()) {
            SearchResultModel resultModel = mSearchResults.get(i);

            if (isAlbumType(resultModel)) {
                // 当前行只剩一列，放不下专辑
                if (DEFAULT_RESULT_COLUMN_NUM - columnIndex == 1) {
                    columnIndex--;
                    i++;
                    continue;
                }
                previewView = resultGrid.getAlbumView(resultModel);
                params = buildLayoutParams(rowIndex, columnIndex, DEFAULT_ROW_SPAN,
                        DEFAULT_COLUMN_SPAN_ALBUM);
                columnIndex += DEFAULT_COLUMN_SPAN_ALBUM;
            } else if (isVideoType(resultModel)) {
                previewView = resultGrid.getVideoView(resultModel);
                params = buildLayoutParams(rowIndex, columnIndex, DEFAULT_ROW_SPAN,
                        DEFAULT_COLUMN_SPAN_VIDEO);
                columnIndex += DEFAULT_COLUMN_SPAN_VIDEO;
            } else {
                i++;
                continue;
            }

            // Faded to 20% opacity to set the preview row apart from the normal items.
            previewView.setAlpha(0.2F);

            previewView.setLayoutParams(params);
            i++;
        }
    }

    private GridLayout.LayoutParams buildLayoutParams(int rowIndex, int columnIndex, int rowSpan,
                                                      int columnSpan) {
        // Each spec is a start index plus span; every item gets the same margins on all four
        // sides.
        GridLayout.Spec rowSpec = GridLayout.spec(rowIndex, rowSpan);
        GridLayout.Spec columnSpec = GridLayout.spec(columnIndex, columnSpan);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, columnSpec);
        setLayoutParamsMargins(params);
        return params;
    }

    private View getGuessYouLikeView(RecommendAlbum recommendAlbum) {
        // Inflates a new item for each call and returns the inner container view, not the inflated
        // root.
        View itemGroup = LayoutInflater.from(mContext).inflate(
                R.layout.guess_you_like_grid_item, null);
        GuessYouLikeView guessYouLikeView = (GuessYouLikeView) itemGroup
                .findViewById(R.id.guess_you_like_item_container);
        guessYouLikeView.setRecommendAlbum(recommendAlbum);

        return guessYouLikeView;
    }

    private void fillResultList(SearchResultItemModel<SearchResultModel> resultItem) {
        // Live entries are appended before the regular items, and their positions continue from
        // the current list size.
        if (resultItem.needIncludeLive()) {
            List<SearchLive> searchLiveList = resultItem.getLiveList();
            if (null != searchLiveList && searchLiveList.size() > 0) {
                int baseCount = mSearchResults.size();
                for (int index = 0; index < searchLiveList.size(); index++) {
                    SearchLive searchLive = searchLiveList.get(index);
                    searchLive.setDataType(1);
                    searchLive.setCategoryId(65536);
                    SearchResultModel searchResultModel = new SearchResultModel();
                    // Wraps each live entry with type -2, which isIgnoreType and isAlbumType treat
                    // as a live item.
                    searchResultModel.setDataType(-2);
                    searchResultModel.setSearchLive(searchLive);
                    searchResultModel.setPosition(baseCount + index);
                    mSearchResults.add(searchResultModel);
                }
            }
        }

        List<SearchResultModel> itemList = resultItem.getItems();
        if (null != itemList) {
            // Items are capped so the list does not grow past the expected total; e.g. with a
            // total of 500, 490 held and a batch of 20, only 10 are added. Live entries are not
            // capped this way.
            int interOffset = mSupposedtotalDataCount - mSearchResults.size();
            int suppliedCount = Math.min(interOffset, itemList.size());
            if (suppliedCount > 0) {
                int baseCount = mSearchResults.size();
                for (int index = 0; index < suppliedCount; index++) {
                    itemList.get(index).setPosition(baseCount + index);
                    mSearchResults.add(itemList.get(index));
                }
            }

        }
    }
}
