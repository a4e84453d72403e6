package com.letv.tv.model;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of a special-topic package: a video (dType 1) or album (dType 2) with its title,
 * picture, VIP icon (1) and jump; a banner entry also has text lines and buttons, which are
 * entries of their own (title, jump, report).
 */
public class WFSubjectPackageDataDto implements Serializable {
    private String id;
    /**
     * The accessors getdType and setdType give the bean property "dType"; renaming them to
     * getDType would give "DType".
     */
    private int dType;
    private String title;
    private String tvPic;
    private int icon;
    private String jump;
    /**
     * Typed Object: serializing the entry throws NotSerializableException unless the value set
     * here is itself Serializable.
     */
    private Object report;
    private List<String> content;
    /**
     * Buttons are entries of this same type, so each carries its own title, jump and report.
     */
    private List<WFSubjectPackageDataDto> button;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getdType() {
        return dType;
    }

    public void setdType(int dType) {
        this.dType = dType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTvPic() {
        return tvPic;
    }

    public void setTvPic(String tvPic) {
        this.tvPic = tvPic;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public Object getReport() {
        return report;
    }

    public void setReport(Object report) {
        this.report = report;
    }

    public List<String> getContent() {
        return content;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }

    public List<WFSubjectPackageDataDto> getButton() {
        return button;
    }

    public void setButton(List<WFSubjectPackageDataDto> button) {
        this.button = button;
    }
}
