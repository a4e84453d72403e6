/*
 * Maps file extension kinds to lowercase string ids, with Others carrying the id "others". Each
 * constant stores its id when the enum is initialised, and getFileId returns that id unchanged, so
 * the enum works as a fixed table from constant to text.
 */
package com.letv.tracker2.enums;

public enum FileType {
    RMVB("rmvb"),
    MKV("mkv"),
    AVI("avi"),
    MP4("mp4"),
    FLV("flv"),
    WMV("wmv"),
    WAV("wav"),
    AAC("aac"),
    APK("apk"),
    BIN("bin"),
    CLASS("class"),
    CSS("css"),
    CSV("csv"),
    DOC("doc"),
    DOCX("docx"),
    EXE("exe"),
    GIF("gif"),
    HTML("html"),
    HTM("htm"),
    IMG("img"),
    JAR("jar"),
    JAVA("java"),
    JBF("jbf"),
    JIF("jif"),
    JPEG("jpeg"),
    JS("js"),
    JSP("jsp"),
    JTF("jtf"),
    LOG("log"),
    MP3("mp3"),
    MPEG("mpeg"),
    TXT("txt"),
    TZ("tz"),
    RAR("rar"),
    XML("xml"),
    XLS("xls"),
    XLSX("xlsx"),
    ZIP("zip"),
    Others("others");
    
    private String id;

    FileType(String id) {
        this.id = id;
    }

    public final String getFileId() {
        return this.id;
    }
}
