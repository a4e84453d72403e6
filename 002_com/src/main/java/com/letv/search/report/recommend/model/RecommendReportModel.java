/*
 * Holds one recommendation report as a flat set of String fields with plain getters and setters.
 * SearchReporter.report reads the declared String fields of this class by reflection and sends
 * each one under its own field name. The field names, underscores included, are therefore the
 * request parameter keys, and renaming a field changes what is sent. A field left null is still
 * sent, with the reporter's placeholder as its value. Nothing here validates or converts values:
 * callers fill the fields, then hand the object to the reporter.
 */
package com.letv.search.report.recommend.model;

/**
 * 搜索推荐条目上报模型
 */
public class RecommendReportModel {
    /**
     * Every field must stay a String, because SearchReporter.putParams skips any field whose type
     * name does not end in String; a field of another type would silently drop out of the report.
     */
    private String session_id;       

    private String from;

    private String type;
    private String widget_id;
    private String eid;
    private String name;             // 条目名称

    private String action;
    /**
     * Sent under the parameter name key, since the field name is the key; it is separate from
     * SearchReporter's own query field, which neither report method reads.
     */
    private String key;              //搜索关键字
    private String aid;              //专辑id
    private String vid;              //视频id
    private String content_id;
    private String content_name;
    private String rec_id;
    private String exp_var_id;
    private String area;             // 大区code 
    private String rec_sources;
    /**
     * Held as text, not a number, so a numeric position has to be turned into a String before
     * setRank; a position of 3, for example, is set as "3" and sent under the key rank.
     */
    private String rank;             // 位置
    private String ischarge;         // 免费还是收费
    private String sub_src;
    private String uid;              //用户ID
    private String vip;
    private String appname;
    private String version;
    private String versiontype;
    private String lc;
    private String act_time;           //上报时间
    private String cid;              //分类ID
    private String sales_area;         //销售区域
    
    /**
     * The getters are not on the report path: the reporter reads field values directly after
     * making the fields accessible, so logic added to a getter would not change what is sent.
     */
    public String getSession_id() {
        return session_id;
    }
    public String getFrom() {
        return from;
    }
    public String getWidget_id() {
        return widget_id;
    }
    public String getType() {
        return type;
    }
    public String getEid() {
        return eid;
    }
    public String getAct_time() {
        return act_time;
    }
    public String getName() {
        return name;
    }
    public String getAction() {
        return action;
    }
    public String getKey() {
        return key;
    }
    public String getAid() {
        return aid;
    }
    public String getVid() {
        return vid;
    }
    public String getExp_var_id() {
        return exp_var_id;
    }
    public String getRec_id() {
        return rec_id;
    }
    public String getContent_id() {
        return content_id;
    }
    public String getContent_name() {
        return content_name;
    }
    public String getArea() {
        return area;
    }
    public String getRec_sources() {
        return rec_sources;
    }
    public String getRank() {
        return rank;
    }
    public String getIscharge() {
        return ischarge;
    }
    public String getSub_src() {
        return sub_src;
    }
    public String getUid() {
        return uid;
    }
    public String getVip() {
        return vip;
    }
    public String getAppname() {
        return appname;
    }
    public String getVersion() {
        return version;
    }
    public String getVersiontype() {
        return versiontype;
    }
    public String getLc() {
        return lc;
    }
    public String getCid() {
        return cid;
    }
    public String getSales_area() {
        return sales_area;
    }
    /**
     * Setters store the value as given, null included; a null field is reported with the
     * placeholder rather than left out.
     */
    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }
    public void setFrom(String from) {
        this.from = from;
    }
    public void setWidget_id(String widget_id) {
        this.widget_id = widget_id;
    }
    public void setType(String type) {
        this.type = type;
    }
    public void setEid(String eid) {
        this.eid = eid;
    }
    public void setAct_time(String act_time) {
        this.act_time = act_time;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setAction(String action) {
        this.action = action;
    }
    public void setKey(String key) {
        this.key = key;
    }
    public void setAid(String aid) {
        this.aid = aid;
    }
    public void setVid(String vid) {
        this.vid = vid;
    }
    public void setExp_var_id(String exp_var_id) {
        this.exp_var_id = exp_var_id;
    }
    public void setRec_id(String rec_id) {
        this.rec_id = rec_id;
    }
    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }
    public void setContent_name(String content_name) {
        this.content_name = content_name;
    }
    public void setArea(String area) {
        this.area = area;
    }
    public void setRec_sources(String rec_sources) {
        this.rec_sources = rec_sources;
    }
    public void setRank(String rank) {
        this.rank = rank;
    }
    public void setIscharge(String ischarge) {
        this.ischarge = ischarge;
    }
    public void setSub_src(String sub_src) {
        this.sub_src = sub_src;
    }
    public void setUid(String uid) {
        this.uid = uid;
    }
    public void setVip(String vip) {
        this.vip = vip;
    }
    public void setAppname(String appname) {
        this.appname = appname;
    }
    public void setVersion(String version) {
        this.version = version;
    }
    public void setVersiontype(String versiontype) {
        this.versiontype = versiontype;
    }
    public void setLc(String lc) {
        this.lc = lc;
    }
    public void setCid(String cid) {
        this.cid = cid;
    }
    public void setSales_area(String sales_area) {
        this.sales_area = sales_area;
    }
    @Override
    public String toString() {
        // Builds a text form for logging by concatenating the fields in a fixed order, with null
        // fields printed as null; the reporter does not call it, so changing this layout has no
        // effect on the request parameters.
        return "RecommendReportModel{" + "action='" + action + '\'' + ", key='" + key + "" + aid + "" + vid + '\''
                + ", type='" + type + '\'' + ", name='" + name + "" + '\'' + ", widget_id='" + widget_id + '\''
                + ", content_id='" + content_id + '\'' + ", content_name='" + content_name + '\'' + ", rec_id='"
                + rec_id + '\'' + ", exp_var_id='" + exp_var_id + '\'' + ", area='" + area + '\'' + ", rec_sources='"
                + rec_sources + "" + cid + '\'' + ", rank='" + rank + '\'' + ", ischarge='" + ischarge + "" + '\''
                + ", sub_src='" + sub_src + "" + lc + '\'' + ", uid='" + uid + '\'' + ", vip='" + vip
                + "" + '\'' + ", appname='" + appname + '\'' + ", from='" + from + '\'' + ", sales_area='"
                + sales_area + "" + '\'' + ", versiontype='" + versiontype + '\'' + ", version='" + version
                + '\'' + ", act_time='" + act_time + "" + eid + '\'' + ", session_id='" + session_id + '\'' + '}';
    }
}
