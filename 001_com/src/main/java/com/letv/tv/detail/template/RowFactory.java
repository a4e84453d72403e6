/*
 * Turns template content results into rows for a row adapter. buildTemplateRow resolves a template
 * id from the content and looks up a card presenter for it. It then trims or rejects the poster
 * cards through handleDataList before wrapping them in a ListRow, with a header when a content
 * title is present; any failure yields an EmptyRow. reBuildChannelRow instead splits the poster
 * cards into pages of six and appends one ListRow per page.
 */
package com.letv.tv.detail.template;

import android.content.Context;
import android.text.TextUtils;

import com.letv.core.model.PosterCard;
import com.letv.core.model.TemplateContentResult;
import com.letv.tv.uidesign.adapter.ArrayListDataAdapter;
import com.letv.tv.uidesign.model.RowHeaderItem;
import com.letv.tv.uidesign.presenter.Presenter;
import com.letv.tv.uidesign.row.ListRow;
import com.letv.tv.uidesign.row.Row;
import com.letv.tv.uidesign.template.CardPresenterFactory;
import com.letv.tv.uidesign.template.Template;
import com.letv.tv.uidesign.template.row.EmptyRow;

import java.util.List;

public class RowFactory {

    /**
     * Does nothing unless templateResId is 10643. For example, 14 cards produce three rows of 6, 6
     * and 2 cards, each with its own adapter and presenter; an empty list adds no rows.
     */
    public static void reBuildChannelRow(Context context, ArrayListDataAdapter rowAdapter, TemplateContentResult templateContentModel, int templateResId) {
        if (templateResId == 10643) {
            int count = 6;
            List<PosterCard> datas = templateContentModel.mPosterCards;
            int i = 0;
            while (i < datas.size()) {
                List<PosterCard> pageList = buildShowList(datas, i, count);
                // Advancing by the actual page size rather than by count lets the loop end after a
                // short last page.
                i += pageList.size();
                ArrayListDataAdapter pageAdapter = new ArrayListDataAdapter(CardPresenterFactory.getCardPresenter(context, templateResId));
                pageAdapter.addAll(0, pageList);
                ListRow rows = new ListRow(pageAdapter, templateResId);
                rowAdapter.add(rows);
            }
        }
    }

    private static List<PosterCard> buildShowList(List<PosterCard> datas, int start, int count) {
        // Clamps the end to the list size; subList returns a view backed by the source list.
        int end = (start + count) > datas.size() ? datas.size() : (start + count);
        return datas.subList(start, end);
    }

    /**
     * Returns an EmptyRow when the template id is 10002, when no presenter exists for the id, or
     * when handleDataList rejects the cards; otherwise it returns a ListRow of the possibly
     * trimmed cards.
     */
    public static Row buildTemplateRow(Context context, TemplateContentResult templateContentModel) {
        int templateResId = Template.convert2ItemType(templateContentModel);
        Row targetRow;

        if (templateResId == 10002) {
            targetRow = new EmptyRow();
        } else {
            Presenter presenter = CardPresenterFactory.getCardPresenter(context, templateResId);
            if (presenter == null) {
                targetRow = new EmptyRow();
            } else {
                // handleDataList may replace mPosterCards with a shorter sublist, so it must run
                // before the cards are added to the adapter.
                if (!handleDataList(templateContentModel, templateResId)) {
                    targetRow = new EmptyRow();
                } else {
                    ArrayListDataAdapter adapter = new ArrayListDataAdapter(presenter);
                    adapter.addAll(0, templateContentModel.mPosterCards);
                    if (!TextUtils.isEmpty(templateContentModel.contentTitle)) {
                        targetRow = new ListRow(new RowHeaderItem(templateContentModel.contentTitle), adapter, templateResId);
                    } else {
                        targetRow = new ListRow(adapter, templateResId);
                    }
                }
            }
        }

        return targetRow;
    }

    /**
     * Returns false for a null or empty list. Ids in the switch need a fixed card count: fewer
     * cards reject the row, and extra cards are cut off by replacing model.mPosterCards. Other ids
     * leave maxCount at -1 and accept any non-empty list. For example, type 10403 with 6 cards
     * keeps the first 4, and with 3 cards returns false.
     */
    private static boolean handleDataList(TemplateContentResult model, int itemType) {
        boolean result = true;
        List<PosterCard> datelist = model.mPosterCards;
        if (datelist == null || datelist.size() == 0) {
            result = false;
        } else {
            int maxCount = -1;
            switch (itemType) {
                case 10632:
                case 10636:
                case 10647:
                    maxCount = 6;
                    break;
                case 10229:
                case 10234:
                case 1022101:
                    maxCount = 2;
                    break;
                case 10403:
                case 10444:
                    maxCount = 4;
                    break;
                case 10317:
                case 10330:
                    maxCount = 3;
                    break;
                case 20831:
                    maxCount = 8;
                    break;
                case 10107:
                    maxCount = 1;
                    break;
                case 21260:
                    maxCount = 12;
                    break;
            }
            if (maxCount >= 0) {
                if (datelist.size() < maxCount) {
                    result = false;
                } else if (datelist.size() != maxCount) {
                    model.mPosterCards = datelist.subList(0, maxCount);
                }
            }
        }
        return result;
    }


}
