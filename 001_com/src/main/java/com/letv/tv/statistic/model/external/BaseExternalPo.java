/*
 * Serializable base for objects passed between pages when a page is opened from outside. It holds
 * a target fragment type, an entry source and an id, and declares string and int constants used
 * with them. Subclasses add their own fields and reuse toString. The source starts as RESOURCE_TV
 * and cannot be set to null.
 */
package com.letv.tv.statistic.model.external;

import java.io.Serializable;

/**
 *
 * 说明: 页面间传递数据共通 用于外链
 */
public abstract class BaseExternalPo implements Serializable {

    // resource
    public enum ResourceEnum {
        /**
         * Each code matches one of the int constants below; for example, RESOURCE_LELIVE pairs
         * with iRESOURCE_TVLIVE as 8. iRESOURCE_CHILD_APP (17) has no entry here.
         */
        RESOURCE_LAUNCH(1), RESOURCE_LESO(2), RESOURCE_PUSH(3), RESOURCE_EXTOTHER(
                0), RESOURCE_TV(-1), RESOURCE_LETV_PUSH_EXTERNAL(
                4), RESOURCE_SMART_PUSH(
                5), RESOURCE_LELIVE(8), RESOURCE_CHILD_DESK(9);
        int resourceCode = 0;

        private ResourceEnum(int code) {
            this.resourceCode = code;
        }

        public int getResource() {
            return resourceCode;
        }

        /**
         * Linear search over the values. An unknown id such as 7 or 17 yields RESOURCE_EXTOTHER
         * rather than null.
         */
        public static ResourceEnum getResourceId(int id) {
            for (ResourceEnum re : ResourceEnum.values()) {
                if (re.getResource() == id)
                    return re;
            }
            return ResourceEnum.RESOURCE_EXTOTHER;// 其它
        }
    }

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    // goToFragType
    public static final int iRESOURCE_TV = -1;// 正常播放的时候
    private static final int iRESOURCE_LAUNCH = 1;// 开机广告里面
    private static final int iRESOURCE_LESO = 2;// 乐搜搜索
    private static final int iRESOURCE_PUSH = 3;// push的跳转
    public static final int iRESOURCE_EXTOTHER = 0;

    private static final int iRESOURCE_LETV_PUSH_EXTERNAL = 4;

    private static final int iRESOURCE_SMART_PUSH = 5;

    private static final int iRESOURCE_TVLIVE = 8;

    private static final int iRESOURCE_CHILD_DESK = 9;// 从桌面进入

    public static final int iRESOURCE_CHILD_APP = 17;

    public static final int iModel_TV = 0;

    public static final int iModel_CHILD = 1;

    public static final int iModel_MUSIC = 2;

    public static final String sRESOURCE = "resource";

    public static final String sFROM = "from";

    public static final String sVALUE = "value";

    public static final String sPAYID = "payid";

    //from 的value 详情的content
    public static final String sID = "id";

    //发现跳转到的Activity类型
    public final static String sMODEL = "model";
    //发现跳转到的webview url
    public final static String sTYPE = "type";


    // 跳转到哪个fragment
    private int goToFragType = iRESOURCE_TV;

    // 进入的来源
    private ResourceEnum resource = ResourceEnum.RESOURCE_TV;

    // 包裹ID
    private String id;

    public int getGoToFragType() {
        return goToFragType;
    }

    public void setGoToFragType(int goToFragType) {
        this.goToFragType = goToFragType;
    }

    /**
     * 返回来源
     *
     * @return ResourceEnum
     */
    public ResourceEnum getResource() {
        return resource;
    }


    /**
     * 入口来源
     *
     * @param resource
     */
    public void setResource(ResourceEnum resource) {
        // A null argument is ignored, so getResource never returns null.
        if (null != resource) {
            this.resource = resource;
        }
    }

    /**
     * 返回资源ID
     *
     * @return Str
     */
    public String getId() {
        return id;
    }

    /**
     * @param id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns false for null, "", "-1" and "0", and true for "123". The checks are exact, so " 0"
     * counts as valid.
     */
    public boolean isvalidID() {
        return id != null && id.length() != 0 && !id.equals("-1")
                && !id.equals("0");
    }

    @Override
    public String toString() {
        // The text starts with ", " because subclasses wrap it; for example, a fresh ChildPo
        // prints "ChildPo [, goToFragType=-1, resource=RESOURCE_TV, id=null]".
        return ", goToFragType=" + goToFragType + ", resource=" + resource
                + ", id=" + id;
    }
}
