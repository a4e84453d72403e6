/*
 * Holds one card of top search words: its id and name, a list of TopWordsResult entries, a
 * DataReport and a module string. Unlike SuggestResult and Plus it does not implement
 * Serializable, and its accessors store and return the given references unchanged.
 */
package com.letv.search.plugin.http.model.suggest;

import com.letv.search.plugin.http.model.search.DataReport;

import java.util.List;

public class TopWordsModel {
    private String cardId;

    private String cardName;

    private List<TopWordsResult> dataList;

    private DataReport dataReport;

    private String module;

    public String getCardId() {
        return cardId;
    }

    public String getCardName() {
        return cardName;
    }

    /**
     * Returns the stored list object itself, so a caller that changes it changes this model too;
     * it is null until setDataList is called.
     */
    public List<TopWordsResult> getDataList() {
        return dataList;
    }

    public DataReport getDataReport() {
        return dataReport;
    }

    public String getModule() {
        return module;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setDataList(List<TopWordsResult> dataList) {
        this.dataList = dataList;
    }

    public void setDataReport(DataReport dataReport) {
        this.dataReport = dataReport;
    }

    public void setModule(String module) {
        this.module = module;
    }

    @Override
    public String toString() {
        return "TopWordsModel{" +
                "cardId='" + cardId + '\'' +
                ", cardName='" + cardName + '\'' +
                ", dataList=" + dataList +
                ", dataReport=" + dataReport +
                ", module='" + module + '\'' +
                '}';
    }
}
