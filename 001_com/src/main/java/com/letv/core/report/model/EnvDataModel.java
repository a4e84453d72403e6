/*
 * Plain holder of the uuid, src, zid and apprunid values that ReportTools.reportEnv passes to its
 * sender; reportEnv drops a null instance.
 */
package com.letv.core.report.model;

public class EnvDataModel {
  public static final String SRC_LP = "pl";
  private String uuid;
  private String src;
  private String zid;
  private String apprunid;

  public String getAppRunId() {
    return apprunid;
  }

  public void setAppRunId(String apprunid) {
    this.apprunid = apprunid;
  }

  /**
   * apprunid is not a constructor argument, so it stays null until setAppRunId runs.
   */
  public EnvDataModel(String uuid, String src, String zid) {
    this.uuid = uuid;
    this.src = src;
    this.zid = zid;
  }

  public String getUuid() {
    return uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public String getSrc() {
    return src;
  }

  public void setSrc(String src) {
    this.src = src;
  }

  public String getZid() {
    return zid;
  }

  public void setZid(String zid) {
    this.zid = zid;
  }
}
