/*
 * Defines the property keys for tracked records, each mapped to a short wire id, and checks
 * whether a given id is known. isExsited accepts the id of any constant or one of the reserved ids
 * held outside the enum.
 */
package com.letv.tracker2.enums;

public enum Key {
    Url("url"),
    Input("input"),
    SearchEngine("searchEngine"),
    From("from"),
    To("to"),
    Description("des"),
    FailType("failType"),
    FileName("fileName"),
    FileType("fileType"),
    FileSize("fileSize"),
    FolderName("folderName"),
    AppName("appName"),
    PackageName("packageName"),
    Provider("provider"),
    StartTime("starttime"),
    EndTime("endtime"),
    VedioId("vid"),
    GId("gid"),
    Percentage("perc"),
    Show("show"),
    Content("content"),
    Type("type"),
    Method("method"),
    WidgetName("wName"),
    Path("path"),
    ShortcutName("scName"),
    Number("num"),
    Class("class"),
    productCode("productCode"),
    networkType("networkType"),
    auid("auid");
    
    // Reserved keys that count as existing besides the enum ids.
    private static String[] keeped = {"res", "op", "source"};
    private String id;

    Key(String id) {
        this.id = id;
    }

    public final String getKeyId() {
        return this.id;
    }

    /**
     * Matches ids, not constant names, and is case-sensitive, so "des" passes while "Description"
     * fails, and "starttime" passes while "StartTime" fails. A null keyid returns false because
     * equals(null) is false.
     */
    public static boolean isExsited(String keyid) {
        for (Key key : values()) {
            if (key.getKeyId().equals(keyid)) {
                return true;
            }
        }
        for (String string : keeped) {
            if (string.equals(keyid)) {
                return true;
            }
        }
        return false;
    }
}
