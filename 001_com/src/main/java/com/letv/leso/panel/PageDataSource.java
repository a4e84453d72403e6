package com.letv.leso.panel;

/**
 * Where the older search board's result panel asks for its data: the last search again, the same
 * keyword in another category (0 for all), and a further page, whose request number it returns.
 */
public interface PageDataSource {

    void retry();

    void switchCategory(int categoryId);

    /**
     * Page replies are matched against the returned number; only the latest one counts.
     */
    int loadPage(int page);
}
