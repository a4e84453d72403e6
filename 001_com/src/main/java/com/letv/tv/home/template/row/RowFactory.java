package com.letv.tv.home.template.row;

import android.content.Context;
import android.text.TextUtils;

import com.letv.tv.home.data.model.PosterCard;
import com.letv.tv.home.data.model.TemplateContentResult;
import com.letv.tv.home.template.Template;
import com.letv.tv.home.template.card.CardPresenterFactory;
import com.letv.tv.uidesign.adapter.ArrayListDataAdapter;
import com.letv.tv.uidesign.model.RowHeaderItem;
import com.letv.tv.uidesign.presenter.Presenter;
import com.letv.tv.uidesign.row.ListRow;
import com.letv.tv.uidesign.row.Row;

import java.util.List;

public class RowFactory {

    /**
     * Build Row for the template;
     *
     * @param context  The context of the template;
     * @param template Template to be parsed;
     * @return a list row, or an empty row if the template cannot be shown;
     */
    public static Row buildTemplateRow(Context context, TemplateContentResult template) {
        // Type 10002 is the empty item type, so no presenter is looked up for it.
        int itemType = Template.convert2ItemType(template);
        if (itemType == 10002) {
            return new EmptyRow();
        }
        Presenter presenter = CardPresenterFactory.getCardPresenter(context, itemType);
        if (presenter == null) {
            return new EmptyRow();
        }

        // Runs before the adapter is filled because it may replace mPosterCards with a trimmed
        // view.
        boolean canShow = handleDataList(template, itemType);
        if (!canShow) {
            return new EmptyRow();
        }

        Row row;
        ArrayListDataAdapter adapter = new ArrayListDataAdapter(presenter);
        adapter.addAll(0, template.mPosterCards);
        // A header is only attached when the template has a non-empty title.
        if (!TextUtils.isEmpty(template.contentTitle)) {
            RowHeaderItem header = new RowHeaderItem(template.contentTitle);
            row = new ListRow(header, adapter, itemType);
        } else {
            row = new ListRow(adapter, itemType);
        }
        return row;
    }

    /**
     * check the card count is sufficient, trimming extra cards
     *
     * @param template the template whose cards are checked
     * @param itemType the item type of the template
     * @return canShow or not
     */
    public static boolean handleDataList(TemplateContentResult template, int itemType) {
        // Null or empty card lists always mean the row cannot be shown.
        List<PosterCard> data = template.mPosterCards;
        if (null == data || data.size() == 0) {
            return false;
        }

        // the sufficient size
        int sufficient = -1;
        switch (itemType) {
            case 10107:
                sufficient = 1;
                break;
            case 10229:
            case 10234:
            case 1022101:
                sufficient = 2;
                break;
            case 10317:
            case 10330:
                sufficient = 3;
                break;
            case 10403:
            case 10444:
                sufficient = 4;
                break;
            case 10636:
            case 10632:
            case 10647:
                sufficient = 6;
                break;
            case 20831:
                sufficient = 8;
                break;
            case 21260:
                sufficient = 12;
                break;
        }

        // With too few cards the row is dropped; with extra cards only the first ones are kept,
        // e.g. 7 cards for type 10636 become cards 0 to 5.
        if (sufficient >= 0) {
            if (data.size() < sufficient) {
                return false;
            } else if (data.size() != sufficient) {
                // subList is a view backed by the original list, not a copy.
                template.mPosterCards = data.subList(0, sufficient);
            }
        }
        return true;
    }

    /**
     * reBuildChannelRow for item type 10643
     *
     * @param context         the context of the template
     * @param mRowsAdapter    the adapter the rows are added to
     * @param templateResult  the channel template result
     * @param channelItemType the item type of the channel
     */
    public static void reBuildChannelRow(Context context, ArrayListDataAdapter mRowsAdapter,
                                         TemplateContentResult templateResult, int channelItemType) {
        Presenter presenter;
        ArrayListDataAdapter adapter;
        ListRow channelRow;
        // deal one channel result as many rows;
        int rowNumber = 0;
        List<PosterCard> posterCards;
        // Only type 10643 is split; other types add no rows at all.
        if (channelItemType == 10643) {
            List<PosterCard> cards = templateResult.mPosterCards;
            // Cards are cut into rows of at most 6, e.g. 14 cards give rows of 6, 6 and 2. An
            // empty list adds no rows.
            while (rowNumber < cards.size()) {
                posterCards = buildShowList(cards, rowNumber, 6);
                rowNumber += posterCards.size();
                // A presenter is fetched for every row, so each row gets its own adapter.
                presenter = CardPresenterFactory.getCardPresenter(context, channelItemType);
                adapter = new ArrayListDataAdapter(presenter);
                adapter.addAll(0, posterCards);
                channelRow = new ListRow(adapter, channelItemType);
                mRowsAdapter.add(channelRow);
            }
        }
    }

    private static List<PosterCard> buildShowList(List<PosterCard> posterCards, int start, int showCount) {
        // The end index is clamped to the list size so the last row may hold fewer than showCount
        // cards.
        int end = start + showCount;
        if (end > posterCards.size()) {
            end = posterCards.size();
        }
        return posterCards.subList(start, end);
    }
}
