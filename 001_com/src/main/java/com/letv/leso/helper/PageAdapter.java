package com.letv.leso.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;

import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;
import com.letv.leso.model.RecommendAlbum;
import com.letv.leso.model.SearchResultItemModel;
import com.letv.leso.model.SearchResultModel;
import com.letv.leso.view.GuessYouLikeView;
import com.letv.leso.view.SearchResultPageGrid;

import java.util.ArrayList;
import java.util.List;

/**
 * The results of the older search board, laid out in pages of three rows of four columns: a video
 * (or live) card takes one column, any other result two. Each card is tagged with its row, column
 * and span, and each grid with its cards by row and first column (View[row][column]).
 */
public final class PageAdapter {

    /**
     * Twelve cells per page, so a page holds twelve one-column cards or six two-column cards.
     */
    static final int ROWS = 3;
    static final int COLUMNS = 4;
    private static final int RECOMMEND_ROWS = 2;
    private static final int RECOMMEND_COLUMNS = 6;

    private final Context context;
    private final List<SearchResultModel> items = new ArrayList<SearchResultModel>();
    /** For each page, the index of its first item; the list ends with the item count. */
    private final List<Integer> pageStarts = new ArrayList<Integer>();
    private View.OnFocusChangeListener focusListener;
    private View.OnClickListener clickListener;
    private int loadedPage;
    private int pageCount;

    public PageAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemFocusChangeListener(View.OnFocusChangeListener listener) {
        focusListener = listener;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public void clear() {
        items.clear();
        loadedPage = 0;
        pageCount = 0;
        // This leaves pageStarts as just [0], so no page binds any cards.
        layoutPages();
    }

    public void setData(SearchResultItemModel<SearchResultModel> model, int categoryId) {
        items.clear();
        // The page count comes only from this first response; appendData moves loadedPage alone.
        pageCount = model.getPageCount();
        appendData(model);
    }

    public void appendData(SearchResultItemModel<SearchResultModel> model) {
        if (model.getItems() != null) {
            for (SearchResultModel item : model.getItems()) {
                if (item != null) {
                    items.add(item);
                }
            }
        }
        loadedPage = model.getCurrentPage();
        layoutPages();
    }

    public int getCount() {
        return items.size();
    }

    /** True when a page follows the given one. */
    public boolean hasPage(int pageIndex) {
        // pageStarts has one more entry than there are pages. With starts [0, 12, 15] (two pages),
        // page 0 gives 2 < 3, true, and page 1 gives 3 < 3, false.
        return pageIndex + 2 < pageStarts.size();
    }

    /** True while the server holds pages that have not come in yet. */
    public boolean isPageLoading(int pageIndex) {
        // The answer is the same for every page index.
        return loadedPage < pageCount;
    }

    /** How many results the pages up to this one show. */
    public int getShownCount(int pageIndex) {
        // The end of the given page, clamped to the last entry. With [0, 12, 15], page 0 gives 12
        // and page 4 gives 15; with no items the list is [0] and this gives 0.
        return pageStarts.get(Math.min(pageIndex + 1, pageStarts.size() - 1));
    }

    private static int spanOf(SearchResultModel item) {
        // Data types 2 and -2 take one column; every other type takes two.
        return item.getDataType() == 2 || item.getDataType() == -2 ? 1 : 2;
    }

    /**
     * This wrapping must match bindPage's step for step, or a page would hold cards its grid has
     * no row for.
     */
    private void layoutPages() {
        pageStarts.clear();
        pageStarts.add(0);
        int row = 0;
        int column = 0;
        for (int i = 0; i < items.size(); i++) {
            int span = spanOf(items.get(i));
            // A card never splits across rows: a two-column card that would start at column 3
            // moves to the next row.
            if (column + span > COLUMNS) {
                row++;
                column = 0;
            }
            // The item that would open a fourth row opens the next page instead. Thirteen
            // one-column items give starts [0, 12, 13].
            if (row == ROWS) {
                pageStarts.add(i);
                row = 0;
            }
            column += span;
        }
        // With no items no end entry is added, so there are no pages.
        if (items.size() > 0) {
            pageStarts.add(items.size());
        }
    }

    /** Puts one page's cards into the grid and tags the grid with them. */
    void bindPage(SearchResultPageGrid grid, int pageIndex) {
        grid.clearViews();
        View[][] views = new View[ROWS][COLUMNS];
        // A page past the last binds nothing, but the grid is still tagged with an empty array.
        if (pageIndex + 1 < pageStarts.size()) {
            int row = 0;
            int column = 0;
            for (int i = pageStarts.get(pageIndex); i < pageStarts.get(pageIndex + 1); i++) {
                SearchResultModel item = items.get(i);
                int span = spanOf(item);
                if (column + span > COLUMNS) {
                    row++;
                    column = 0;
                }
                View card = span == 1 ? grid.obtainVideoView(item) : grid.obtainAlbumView(item);
                card.setId(IdRes.result_item);
                card.setTag(item);
                card.setTag(IdRes.tag_row, row);
                card.setTag(IdRes.tag_column, column);
                card.setTag(IdRes.tag_span, span);
                card.setFocusable(true);
                card.setOnFocusChangeListener(focusListener);
                card.setOnClickListener(clickListener);
                // New params place the card; the width and height it already had are carried over.
                GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(row), GridLayout.spec(column, span));
                if (card.getLayoutParams() != null) {
                    params.width = card.getLayoutParams().width;
                    params.height = card.getLayoutParams().height;
                }
                card.setLayoutParams(params);
                // Only the first column of a two-column card holds it; the column after it stays
                // null.
                views[row][column] = card;
                column += span;
            }
        }
        grid.setTag(views);
    }

    /** Fills the empty result's grid with up to two rows of six recommendations. */
    public void bindRecommends(GridLayout grid, List<RecommendAlbum> albums) {
        View[][] views = new View[RECOMMEND_ROWS][RECOMMEND_COLUMNS];
        LayoutInflater inflater = LayoutInflater.from(context);
        // At most twelve recommendations are shown and the rest are dropped. The seventh (i = 6)
        // lands at row 1, column 0.
        for (int i = 0; i < albums.size() && i < RECOMMEND_ROWS * RECOMMEND_COLUMNS; i++) {
            int row = i / RECOMMEND_COLUMNS;
            int column = i % RECOMMEND_COLUMNS;
            // The card is inflated against the grid for its layout params but not attached;
            // addView below attaches it.
            GuessYouLikeView card = (GuessYouLikeView) inflater.inflate(LayoutRes.guess_you_like_item, grid, false);
            card.bind(albums.get(i));
            card.setId(IdRes.recommend_item);
            card.setTag(albums.get(i));
            card.setTag(IdRes.tag_row, row);
            card.setTag(IdRes.tag_column, column);
            card.setOnFocusChangeListener(focusListener);
            card.setOnClickListener(clickListener);
            grid.addView(card);
            views[row][column] = card;
        }
        grid.setTag(views);
    }
}
