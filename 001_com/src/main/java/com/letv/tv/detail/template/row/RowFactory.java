/*
 * Turns a DetailTemplateContentResult into rows for a detail page. buildTemplateRow maps the
 * result to an item type through TemplateId, gets a card presenter, trims the poster cards to the
 * count that type needs and wraps them in a ListRow, returning an EmptyRow whenever one of those
 * steps fails. reBuildChannelRow instead splits the cards of type 10643 into several ListRows of
 * up to six cards each and appends them to the given row adapter.
 */
package com.letv.tv.detail.template.row;

import android.content.Context;
import android.text.TextUtils;

import com.letv.tv.detail.model.DetailTemplateContentResult;
import com.letv.tv.detail.template.TemplateId;
import com.letv.tv.detail.template.card.CardPresenterFactory;
import com.letv.tv.home.data.model.PosterCard;
import com.letv.tv.uidesign.adapter.ArrayListDataAdapter;
import com.letv.tv.uidesign.model.RowHeaderItem;
import com.letv.tv.uidesign.presenter.Presenter;
import com.letv.tv.uidesign.row.ListRow;
import com.letv.tv.uidesign.row.Row;

import java.util.List;

public class RowFactory {

    public static void reBuildChannelRow(Context context, ArrayListDataAdapter rowAdapter, DetailTemplateContentResult detailTemplateContentResult, int itemType) {
        if (itemType == 10643) {
            List<PosterCard> posterCardList = detailTemplateContentResult.mPosterCards;

            // Each pass takes the next slice of up to six cards, so 14 cards give rows of 6, 6 and
            // 2, and an empty list adds no rows.
            int count = 6;
            int index = 0;
            while (index < posterCardList.size()) {
                List<PosterCard> buildShowList = buildShowList(posterCardList, index, count);
                index += buildShowList.size();

                Presenter cardPresenter = CardPresenterFactory.getCardPresenter(context, itemType);
                ArrayListDataAdapter data = new ArrayListDataAdapter(cardPresenter);
                data.addAll(0, buildShowList);
                rowAdapter.add(new ListRow(data, itemType));
            }
        }
    }

    /**
     * The end is clamped to the list size, and the result is a subList view backed by the given
     * list rather than a copy.
     */
    private static List<PosterCard> buildShowList(List<PosterCard> mPosterCards, int index, int countOneRow) {
        int endIndex = index + countOneRow;
        endIndex = endIndex > mPosterCards.size() ? mPosterCards.size() : endIndex;
        return mPosterCards.subList(index, endIndex);
    }

    public static Row buildTemplateRow(Context context, DetailTemplateContentResult detailTemplateContentResult) {
        final int itemType = TemplateId.convert2ItemType(detailTemplateContentResult);
        // 10002 is the same type EmptyRow uses, so this type needs no presenter or card data.
        if (itemType == 10002) {
            return new EmptyRow();
        }

        Presenter cardPresenter = CardPresenterFactory.getCardPresenter(context, itemType);
        if (cardPresenter == null) {
            return new EmptyRow();
        }

        // handleDataList may replace mPosterCards with a shorter view, so it has to run before the
        // cards are copied into the adapter below.
        if (!handleDataList(detailTemplateContentResult, itemType)) {
            return new EmptyRow();
        }

        ArrayListDataAdapter data = new ArrayListDataAdapter(cardPresenter);
        data.addAll(0, detailTemplateContentResult.mPosterCards);
        // A header item is attached only when the title is non-empty.
        if (!TextUtils.isEmpty(detailTemplateContentResult.contentTitle)) {
            return new ListRow(new RowHeaderItem(detailTemplateContentResult.contentTitle), data, itemType);
        }
        return new ListRow(data, itemType);
    }

    /**
     * 处理数据列表，按类型截取所需数量的数据
     *
     * @return true 成功，false 失败
     */
    private static boolean handleDataList(DetailTemplateContentResult detailTemplateContentResult, int itemType) {
        List<PosterCard> posterCardList = detailTemplateContentResult.mPosterCards;
        if (posterCardList == null || posterCardList.size() == 0) {
            return false;
        }

        int count = -1;
        switch (itemType) {
            case 10107:
                count = 1;
                break;
            case 10229:
            case 10234:
            case 1022101:
                count = 2;
                break;
            case 10317:
            case 10330:
                count = 3;
                break;
            case 10403:
            case 10444:
                count = 4;
                break;
            case 10632:
            case 10636:
            case 10647:
                count = 6;
                break;
            case 20831:
                count = 8;
                break;
            case 21260:
                count = 12;
                break;
            default:
                count = -1;
        }

        // Unlisted types keep every card; listed types need at least their count, so type 10403
        // with 7 cards keeps the first 4 and with 3 cards fails.
        if (count >= 0) {
            if (posterCardList.size() < count) {
                return false;
            }
            // The trimmed view is written back into the result, so the caller's object is changed.
            if (posterCardList.size() != count) {
                detailTemplateContentResult.mPosterCards = posterCardList.subList(0, count);
            }
        }
        return true;
    }
}
