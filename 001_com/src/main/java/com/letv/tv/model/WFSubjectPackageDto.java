package com.letv.tv.model;

import java.io.Serializable;
import java.util.List;

/**
 * One package (row) of a special-topic subject: its id, name, layout type ("1" is the banner row)
 * and its entries.
 */
public class WFSubjectPackageDto implements Serializable {
    private String id;
    private String name;
    /**
     * A string: test for the banner row with "1".equals(type), which also handles null.
     */
    private String type;
    /**
     * Null until set.
     */
    private List<WFSubjectPackageDataDto> dataList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<WFSubjectPackageDataDto> getDataList() {
        return dataList;
    }

    public void setDataList(List<WFSubjectPackageDataDto> dataList) {
        this.dataList = dataList;
    }
}
