package com.letv.search.core.bean;

import com.letv.core.log.Logger2;
import com.letv.core.util.StringUtils2;

import java.io.Serializable;

/**
 * Subclass fields come on top of the IntentParams fields, so one JSON "extend" object fills both
 * sets of setters.
 */
public class JumpBean$Extension extends IntentParams implements Serializable {
    private static final long serialVersionUID = 1L;

    private int               isParse;
    private int               model;
    private String            fromPackageName;
    private int               dataType;
    private Serializable      resource;

    public int getDataType() {
        return dataType;
    }

    /**
     * Only the value 1 makes JumpBean.parseExtras parse value as JSON.
     */
    public int getIsParse() {
        return isParse;
    }

    /**
     * 获取跳转类型<br/>
     * jumpType: 2表示跨应用 ，1表示应用内 fromPackage包名 添加该字段是为了区分应用内跳转还是跨应用跳转
     */
    public int getJumpType() {
    	// Logs on each call, so callers in a loop produce one log line each time.
    	Logger2.info("Burrow", "fromPackageName:"+fromPackageName+",AppPackageName:"+getAppPackageName());
        if (!StringUtils2.isEmpty(fromPackageName) && fromPackageName.equals(getAppPackageName())) {
            return 1;
        }
        return 2;
    }

    /**
     * 获取跳转模式..
     */
    public int getModel() {
        return model;
    }

    public Serializable getResource() {
        return resource;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setFromPackageName(String fromPackageName) {
        this.fromPackageName = fromPackageName;
    }

    public void setIsParse(int isParse) {
        this.isParse = isParse;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public void setResource(Serializable resource) {
        this.resource = resource;
    }

}
