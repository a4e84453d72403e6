/*
 * Turns the server's template content results into display rows for a list adapter, and changes
 * the input data as it goes. parseContentResult is the entry point: it walks the results and sends
 * background-style results to the listener instead of adding a row. It splits grid styles into
 * several fixed-width rows through reBuildChannelRow and passes every other result to
 * buildTemplateRow. buildTemplateRow maps the style to an item type, gets a presenter, checks and
 * may trim the card count through handleDataList, then returns a ListRow, ItemDataRow,
 * T2104ListRow or EmptyRow. EmptyRows are dropped, a 2109 row is followed by a sub row, and a
 * footer row is added last.
 */
package com.letv.tv.uidesign.template;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.letv.core.home.HomeEventListenerImpl;
import com.letv.core.log.Logger;
import com.letv.core.model.PosterCard;
import com.letv.core.model.PosterCard_Package;
import com.letv.core.model.SubjectListResult;
import com.letv.core.model.TemplateContentResult;
import com.letv.core.utils.ContextProvider;
import com.letv.tv.uidesign.adapter.ArrayListDataAdapter;
import com.letv.tv.uidesign.model.RowHeaderItem;
import com.letv.tv.uidesign.presenter.Presenter;
import com.letv.tv.uidesign.presenter.SinglePresenterSelector;
import com.letv.tv.uidesign.row.ListRow;
import com.letv.tv.uidesign.row.Row;
import com.letv.tv.uidesign.template.Template.ContentStyle;
import com.letv.tv.uidesign.template.Template.ItemType;
import com.letv.tv.uidesign.template.row.EmptyRow;
import com.letv.tv.uidesign.template.row.FooterRow;
import com.letv.tv.uidesign.template.row.ItemDataRow;
import com.letv.tv.uidesign.template.row.T2104ListRow;

import java.util.ArrayList;
import java.util.List;

public class RowFactory {

    /**
     * 构建单行的row
     */
    public static Row buildTemplateRow(Context context, TemplateContentResult result) {
        Row row = null;
        // Null results, styles below 1 and styles missing from the template table all come back as
        // TYPE_ERROR.
        int type = Template.convert2ItemType(result);
        if (type == ItemType.TYPE_ERROR) {
            return new EmptyRow();
        }
        Presenter presenter = CardPresenterFactory.getCardPresenter(context, type);
        if (presenter == null) {
            row = new EmptyRow();
        } else {
            // Besides checking the count, handleDataList may replace result.mPosterCards with its
            // first N cards, so every case below sees the trimmed list.
            if (!handleDataList(result, type)) {
                row = new EmptyRow();
            } else {
                ArrayListDataAdapter adapter = new ArrayListDataAdapter(presenter);
                switch (type) {
                    // Returns before any adapter or header is used: the row holds the whole
                    // result, and contentTitle is ignored.
                    case ItemType.TYPE_2111:
                        return new ItemDataRow(result, type);
                    case ItemType.TYPE_2112:
                        // handleDataList sets no fixed count for 2112, so this is the only size
                        // rule: at least 6 cards.
                        if (result.mPosterCards.size() < 6) {
                            return new EmptyRow();
                        } else {
                            return new ItemDataRow(result, type);
                        }
                    case ItemType.TYPE_2113:
                    // handleDataList has already limited these two types to 4 to 8 cards; the row
                    // is returned without a header even when contentTitle is set.
                    case ItemType.TYPE_32_2102:
                        adapter.addAll(0, result.mPosterCards);
                        return new ListRow(adapter, type);
                    case ItemType.TYPE_32_2104:
                        // Leaving the switch here does not give an EmptyRow: control reaches the
                        // header code below and builds a ListRow with an empty adapter.
                        if (result.mPosterCards == null || result.mPosterCards.isEmpty() || result.mPosterCards.get(0).packageList == null || result.mPosterCards.get(0).packageList.isEmpty()) {
                            break;
                        }
                        //templateSubId == 2104，针对该接口的返回值，这里特殊处理下
                        for (PosterCard_Package.DataListDTO sub : result.mPosterCards.get(0).packageList.get(0).dataList) {
                            sub.reportConfig = result.mPosterCards.get(0).reportConfig;
                            sub.packageId = result.mPosterCards.get(0).packageList.get(0).id;
                            // The first card's jump is parsed again for every entry, so each entry
                            // gets its own JSON object; the jump string is expected to hold a
                            // "value" object.
                            JSONObject jsonObject = JSON.parseObject(result.mPosterCards.get(0).jump);
                            JSONObject value = jsonObject.getJSONObject("value");
                            value.put("packageId", sub.packageId);
                            value.put("itemId", sub.id);
                            // dataType "1" gives subjectType 1 and "2" gives 0; any other dataType
                            // keeps whatever subjectType the jump already had.
                            if (TextUtils.equals(sub.dataType, "1")) {
                                value.put("subjectType", 1);
                            } else if (TextUtils.equals(sub.dataType, "2")) {
                                value.put("subjectType", 0);
                            }
                            Gson gson = new Gson();
                            final String json = gson.toJson(jsonObject);
                            sub.jump = json;
                        }
                        adapter.addAll(0, result.mPosterCards.get(0).packageList.get(0).dataList);
                        // After its entries are moved into the adapter, the package list is
                        // cleared, and the first card is passed to the row as its header data.
                        result.mPosterCards.get(0).packageList = null;
                        return new T2104ListRow(adapter, type, result.mPosterCards.get(0));
                    case ItemType.TYPE_32_2109:
                        // Keeps only cards whose first sub content holds at least 4 cards, so
                        // buildSubRow later finds data for the first kept card.
                        List<PosterCard> posterCardsTemp = new ArrayList();
                        boolean needChangeImage = false;
                        for (PosterCard posterCard : result.mPosterCards) {
                            if (posterCard.subCmsContens != null && posterCard.subCmsContens.size() >= 1) {
                                if (posterCard.subCmsContens.get(0).mPosterCards != null && posterCard.subCmsContens.get(0).mPosterCards.size() >= 4) {
                                    posterCardsTemp.add(posterCard);
                                }
                            }
                            // The image check covers every card, including ones that were filtered
                            // out; one card with an empty img switches the whole row to the
                            // TYPE_32_21091 presenter.
                            if (TextUtils.isEmpty(posterCard.img)) {
                                needChangeImage = true;
                            }
                        }
                        if (needChangeImage) {
                            Presenter subPresenter = CardPresenterFactory.getCardPresenter(context, ItemType.TYPE_32_21091);
                            adapter.setPresenterSelector(new SinglePresenterSelector(subPresenter));
                        }
                        adapter.addAll(0, posterCardsTemp);
                        // Unlike the cases above, this one goes on to the shared header code
                        // below.
                        break;
                    default:
                        adapter.addAll(0, result.mPosterCards);
                }

                // A non-empty title becomes the row header; otherwise the row has no header.
                if (!TextUtils.isEmpty(result.contentTitle)) {
                    row = new ListRow(new RowHeaderItem(result.contentTitle), adapter, type);
                } else {
                    row = new ListRow(adapter, type);
                }
            }
        }
        return row;
    }

    /**
     * 构建子行数据
     */
    public static Row buildSubRow(Context context, PosterCard posterCard, int type) {
        Row row = null;
        // Needs a non-empty first sub content; the row is made from that content's cards only,
        // with no header.
        if (posterCard.subCmsContens == null || posterCard.subCmsContens.size() == 0 || posterCard.subCmsContens.get(0).mPosterCards == null || posterCard.subCmsContens.get(0).mPosterCards.size() == 0) {
            return new EmptyRow();
        }
        final Presenter presenter = CardPresenterFactory.getCardPresenter(context, type);
        if (presenter == null) {
            row = new EmptyRow();
        } else {
            ArrayListDataAdapter adapter = new ArrayListDataAdapter(presenter);
            adapter.addAll(0, posterCard.subCmsContens.get(0).mPosterCards);
            row = new ListRow(adapter, type);
        }
        return row;
    }

    /**
     * Splits one result into rows of a fixed cell count, sharing the same cards; only the first
     * row carries the title.
     */
    public static List<Row> reBuildChannelRow(Context context, TemplateContentResult result, int type) {
        List<Row> rows = new ArrayList<Row>();
        int cellCount;

        // Cells per row by type; any other type returns an empty list, so the result adds no rows.
        switch (type) {
            case ItemType.TYPE_0106_43:
            case ItemType.TYPE_0212_60:
                cellCount = 6;
                break;
            case ItemType.TYPE_0104_44:
            case ItemType.TYPE_0208_31:
            case ItemType.TYPE_32_2110:
                cellCount = 4;
                break;
            case ItemType.TYPE_2114:
                cellCount = 3;
                break;
            default:
                return rows;
        }

        int titleIndex = 0;
        List<PosterCard> cards = result.mPosterCards;
        // The index jumps a whole row at a time. With 14 cards and 6 cells, rows start at 0, 6 and
        // 12: after the first row the index becomes 0+6-1=5, then the loop step makes it 6. The
        // last row holds 2 cards.
        for (int index = 0; index < cards.size(); index++) {
            List<PosterCard> cardList = buildShowList(cards, index, cellCount);
            // titleIndex counts the rows built so far, so the factory can give each row of the
            // same result a different presenter.
            Presenter presenter = CardPresenterFactory.getCardPresenter(context, type, titleIndex);
            ArrayListDataAdapter adapter = new ArrayListDataAdapter(presenter);
            adapter.addAll(0, cardList);
            Row row;

            if ((!TextUtils.isEmpty(result.contentTitle)) && index == 0) {// 首行才显示标题
                row = new ListRow(new RowHeaderItem(result.contentTitle), adapter, type);
            } else {
                row = new ListRow(adapter, type);
            }
            rows.add(row);
            index = index + cardList.size() - 1;
            titleIndex++;
        }
        return rows;
    }

    /**
     * Returns count cards from start, or fewer at the end of the list, as a subList view backed by
     * cards rather than a copy.
     */
    private static List<PosterCard> buildShowList(List<PosterCard> cards, int start, int count) {
        int size = start + count;
        if (size > cards.size()) {
            size = cards.size();
        }
        return cards.subList(start, size);
    }


    /**
     * 将子列表数据转换为2110样式的内容
     */
    public static TemplateContentResult convert(SubjectListResult result) {
        // Returns null when the result or its subject list is null.
        TemplateContentResult contentResult = null;
        if (result != null && result.subjectDtoList != null) {
            contentResult = new TemplateContentResult();
            // Style 2110 maps to TYPE_32_2110, which parseContentResult splits into rows of 4
            // cards.
            contentResult.templateSubId = ContentStyle.STYLE_2110;
            // The subject list itself becomes the card list, so clearing pic1 below changes the
            // caller's subject items too.
            contentResult.mPosterCards = result.subjectDtoList;
            //清除原图
            for (PosterCard posterCard : contentResult.mPosterCards) {
                posterCard.pic1 = null;
            }
        }
        return contentResult;
    }

    //将List<TemplateContentResult>数据转化为list<Row>的方式返回
    public static ArrayListDataAdapter parseContentResult(String reportPageId, String pageCode, String moduleName,
                                                          List<TemplateContentResult> rows, HomeEventListenerImpl homeEventListener) {
        // Uses a fresh selector tied to the report page id, with pageCode as its bottom text, and
        // always allows a footer.
        TemplatePresenterSelector selector = new TemplatePresenterSelector();
        selector.setReportPageId(reportPageId);
        selector.setBottomAllText(pageCode);
        return parseContentResult(new ArrayListDataAdapter(selector), reportPageId, pageCode, moduleName, rows, true, homeEventListener);
    }

    /**
     * 将List<TemplateContentResult>数据转化为list<Row>的方式返回
     *
     * @param showFooter 是否显示收尾
     */
    public static ArrayListDataAdapter parseContentResult(ArrayListDataAdapter dataAdapter, String reportPageId, String pageCode, String moduleName,
                                                          List<TemplateContentResult> rows, boolean showFooter, HomeEventListenerImpl homeEventListener) {
        // A null adapter is replaced by one built the same way as in the shorter overload.
        if (dataAdapter == null) {
            TemplatePresenterSelector selector = new TemplatePresenterSelector();
            selector.setReportPageId(reportPageId);
            selector.setBottomAllText(pageCode);
            dataAdapter = new ArrayListDataAdapter(selector);
        }

        // With nothing to parse, the adapter is returned unchanged and no footer is added.
        if (null == rows || 0 == rows.size()) {
            return dataAdapter;
        }
        for (int i = 0; null != rows && i < rows.size(); i++) {
            TemplateContentResult row = rows.get(i);
            if (null == row) {
                continue;
            }
            Row dataRow = null;
            int itemType = Template.convert2ItemType(row);
            // A background result (style 48) adds no row; only its backgroundPic is passed on, and
            // only when a listener exists.
            if (Template.isBgItem(row)) {//如果子栏目是背景
                if (homeEventListener != null) {
                    homeEventListener.onHomeBgChanged(row.backgroundPic);
                }
                continue;
            } else if (itemType == ItemType.TYPE_0106_43 || itemType == ItemType.TYPE_0104_44 || itemType == ItemType.TYPE_32_2110 || itemType == ItemType.TYPE_0208_31 || itemType == ItemType.TYPE_2114) {
                List<Row> rowList = reBuildChannelRow(ContextProvider.getApplication(), row, itemType);
                dataAdapter.addAll(rowList);

                // For 2110, an empty name clears the names of its whole group of four, the same
                // groups reBuildChannelRow used for its 4-cell rows. With 10 cards and an empty
                // name at k=5 (5%4=1), cards 4, 6 and 7 lose their names. This runs after the rows
                // were built.
                if (itemType == ItemType.TYPE_32_2110) {
                    for (int k = 0; k < row.mPosterCards.size(); k++) {
                        PosterCard card = row.mPosterCards.get(k);
                        if (TextUtils.isEmpty(card.name)) {//名称为空时，清空同组4个的名称
                            switch (k % 4) {//根据位置处理
                                case 1:
                                    if (TextUtils.isEmpty(card.name)) {
                                        row.mPosterCards.get(k - 1).name = null;
                                        if ((k + 1) < row.mPosterCards.size()) {
                                            row.mPosterCards.get(k + 1).name = null;
                                        }
                                        if ((k + 2) < row.mPosterCards.size()) {
                                            row.mPosterCards.get(k + 2).name = null;
                                        }
                                    }
                                    break;
                                case 2:
                                    if (TextUtils.isEmpty(card.name)) {
                                        row.mPosterCards.get(k - 1).name = null;
                                        row.mPosterCards.get(k - 2).name = null;
                                        if ((k + 1) < row.mPosterCards.size()) {
                                            row.mPosterCards.get(k + 1).name = null;
                                        }
                                    }
                                    break;
                                case 3:
                                    if (TextUtils.isEmpty(card.name)) {
                                        row.mPosterCards.get(k - 1).name = null;
                                        row.mPosterCards.get(k - 2).name = null;
                                        row.mPosterCards.get(k - 3).name = null;
                                    }
                                    break;
                                default:
                                    if (TextUtils.isEmpty(card.name)) {
                                        if ((k + 1) < row.mPosterCards.size()) {
                                            row.mPosterCards.get(k + 1).name = null;
                                        }
                                        if ((k + 2) < row.mPosterCards.size()) {
                                            row.mPosterCards.get(k + 2).name = null;
                                        }
                                        if ((k + 3) < row.mPosterCards.size()) {
                                            row.mPosterCards.get(k + 3).name = null;
                                        }
                                    }
                                    break;
                            }

                        }

                    }
                }
                // Skips the common add path below, because these rows were already added.
                continue;

            } else {
                // Logs mPosterCards.size() before buildTemplateRow checks it, so a null card list
                // is logged as 0.
                Logger.i("RowFactory", row.getContentStyle() + ":" + (row.mPosterCards == null ? 0 : row.mPosterCards.size()));
                dataRow = buildTemplateRow(ContextProvider.getApplication(), row);
            }
            // Rows that came back as EmptyRow are never added.
            if (!(dataRow instanceof EmptyRow)) {
                dataAdapter.add(dataRow);
            }

            // The sub row is built from the first card kept in the 2109 row and goes directly
            // after it.
            if (itemType == ItemType.TYPE_32_2109 && dataRow instanceof ListRow) {
                ListRow rowData = (ListRow) dataRow;
                if (rowData.getAdapter().size() > 0) {
                    Object object = rowData.getAdapter().get(0);
                    if (object instanceof PosterCard) {
                        PosterCard posterCard = (PosterCard) object;
                        Row rowSubData = buildSubRow(ContextProvider.getApplication(), posterCard, ItemType.TYPE_32_2109_SUB);
                        if (!(rowSubData instanceof EmptyRow)) {
                            dataAdapter.add(rowSubData);
                        }
                    }
                }
            }
        }
        // The count includes rows already in a supplied adapter and any sub rows, so the footer
        // appears once there are at least 3 rows.
        if (dataAdapter.size() >= 3 && showFooter) {//行数足够且需要收尾才显示收尾的内容
            dataAdapter.add(new FooterRow(moduleName));
        }
        return dataAdapter;
    }

    /**
     * 检查数据是否足够显示
     *
     * @return true 显示 false 不足
     */
    public static boolean handleDataList(TemplateContentResult subResult, int type) {
        List<PosterCard> result = subResult.mPosterCards;
        // Null or empty card lists always fail.
        if (result == null || result.size() == 0) {
            return false;
        }
        // -1 means the type has no fixed count; those types follow the special rules below or
        // pass.
        int count = -1;
        switch (type) {
            case ItemType.TYPE_0102_34:
                count = 2;
                break;
            case ItemType.TYPE_32_2106:
            case ItemType.TYPE_0102_2101:
            case ItemType.TYPE_0102_29:
                count = 2;
                break;
            case ItemType.TYPE_0103_30:
            case ItemType.TYPE_0103_17:
                count = 3;
                break;
            case ItemType.TYPE_0104_03:
            case ItemType.TYPE_0104_44:
            case ItemType.TYPE_0208_31:
                count = 4;
                break;
            case ItemType.TYPE_0106_36:
            case ItemType.TYPE_0106_47:
            case ItemType.TYPE_0106_32:
                count = 6;
                break;
            case ItemType.TYPE_0212_60:
                count = 12;
                break;
            case ItemType.TYPE_0101_07:
                count = 1;
                break;
        }
        if (count < 0) {
            //2102和2113需要4~8张，否则不显示
            if (type == ItemType.TYPE_32_2102 || type == ItemType.TYPE_2113) {
                if (result.size() < 4 || result.size() > 8) {
                    return false;
                }
            } else if (type == ItemType.TYPE_2111 && subResult.promotionDto == null && result.size() < 3) {
                //2111没有推广且少于3个时不显示
                return false;
            }
        } else {
            // Too few cards fail. Extra cards are cut to the first count, written back into the
            // result as a subList view: for example, 7 cards of TYPE_0106_36 become the first 6.
            if (result.size() < count) { // 需要item数量足够，如果过少则不显示
                return false;
            } else if (result.size() != count) {
                List<PosterCard> tempList = result.subList(0, count);
                subResult.mPosterCards = tempList;
            }
        }
        return true;
    }

}
