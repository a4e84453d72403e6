/*
 * Moves the binder's grid to a spoken page. Every non-digit is stripped from the command type, and
 * the remaining number is treated as a one-based page.
 */
package com.letv.search.plugin.voice;

import com.letv.core.util.StringUtils2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class PageNumberListener implements CustomCommandCallback {

    PageNumberListener(PageGridVoiceBinder pageGridVoiceBinder) {
        super();
        binder = pageGridVoiceBinder;
    }

    final PageGridVoiceBinder binder;

    @Override
    public final void onCommand(String type, String value) {
        if (!StringUtils2.isEmpty(type)) {
            binder.logger.info((new StringBuilder("voice type page,value: ")).append(type)
                    .append(",")
                    .append(value)
                    .toString());
            // keep only the digits of the spoken page command
            Matcher matcher = Pattern.compile("[^0-9]").matcher(type);
            // For example, a type that contains 3 among other text becomes "3", which gives
            // zero-based page 2.
            type = matcher.replaceAll("");
            // A type with no digits becomes empty and is ignored.
            if (!StringUtils2.isEmpty(type)) {
                try {
                    // A digit string too long for an int throws NumberFormatException, which is
                    // caught below. "0" becomes -1 and is rejected by the check.
                    int page = Integer.parseInt(type) - 1;
                    // The check keeps page below getPageCount(), so it is a valid zero-based
                    // index.
                    if (page >= 0 && binder.gridView != null
                            && binder.gridView.getPageCount() > page) {
                        binder.logger.info("pageCount:" + binder.gridView.getPageCount()
                                + ",num:" + page);
                        binder.gridView.setCurrentPage(page);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
