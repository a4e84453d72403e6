/*
 * Holds one report's values: clicked content and position, current page, report type, search id,
 * search result, uid and zid, the keyword, and the pcode, src and ref strings. It has plain
 * getters and setters only. Int fields default to 0 and strings to null until set.
 */
package com.letv.leso.model;

public class QueryReportModel {
    private String clkContent;
    private String clkPos;
    /**
     * Stored with no range check, so zero or negative page numbers are kept as given.
     */
    private int curPage;
    private int repType;
    private int searchId;
    private String searchResult;
    private String uid;
    private String zid;
    /**
     * The accessors for this field are getqKeyword and setqKeyword, with a lowercase q after get
     * and set, matching the field name as written.
     */
    private String qKeyword;
    public String getClkContent() {
        return clkContent;
    }
    public String getClkPos() {
        return clkPos;
    }
    public int getCurPage() {
        return curPage;
    }
    public int getRepType() {
        return repType;
    }
    public int getSearchId() {
        return searchId;
    }
    public String getSearchResult() {
        return searchResult;
    }
    public String getUid() {
        return uid;
    }
    public String getZid() {
        return zid;
    }
    public String getqKeyword() {
        return qKeyword;
    }
    public void setClkContent(String clkContent) {
        this.clkContent = clkContent;
    }
    public void setClkPos(String clkPos) {
        this.clkPos = clkPos;
    }
    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }
    public void setRepType(int repType) {
        this.repType = repType;
    }
    public void setSearchId(int searchId) {
        this.searchId = searchId;
    }
    public void setSearchResult(String searchResult) {
        this.searchResult = searchResult;
    }
    public void setUid(String uid) {
        this.uid = uid;
    }
    public void setZid(String zid) {
        this.zid = zid;
    }
    public void setqKeyword(String qKeyword) {
        this.qKeyword = qKeyword;
    }
    

    private String pcode;

    public String getPcode() { return this.pcode; }

    public void setPcode(String pcode) { this.pcode = pcode; }

    private String src;

    public String getSrc() { return this.src; }

    public void setSrc(String src) { this.src = src; }

    private String ref;

    public String getRef() { return this.ref; }

    public void setRef(String ref) { this.ref = ref; }
}
