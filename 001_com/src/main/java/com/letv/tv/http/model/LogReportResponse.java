/*
 * Serializable response holding five lists of LogReportType, grouped as common, detail, search,
 * play and playlog. Getters return the stored list, and setters store the given reference without
 * copying.
 */
package com.letv.tv.http.model;

import java.io.Serializable;
import java.util.List;

public class LogReportResponse implements Serializable {

  /**
   * A fixed serialVersionUID keeps serialized instances readable across builds as long as this
   * value is left unchanged.
   */
  private static final long serialVersionUID = 1935831777303766394L;
  
  private List<LogReportType> common;
  
  private List<LogReportType> detail;
  
  private List<LogReportType> search;
  
  private List<LogReportType> play;

  private List<LogReportType> playlog;

  public List<LogReportType> getCommon() {
    return common;
  }
  
  public void setCommon(List<LogReportType> common) {
    this.common = common;
  }
  
  public List<LogReportType> getDetail() {
    return detail;
  }
  
  public void setDetail(List<LogReportType> detail) {
    this.detail = detail;
  }

  public List<LogReportType> getSearch() {
    return search;
  }

  public void setSearch(List<LogReportType> search) {
    this.search = search;
  }

  public List<LogReportType> getPlay() {
    return play;
  }

  public void setPlay(List<LogReportType> play) {
    this.play = play;
  }

  public List<LogReportType> getPlaylog() {
    return playlog;
  }

  public void setPlaylog(List<LogReportType> playlog) {
    this.playlog = playlog;
  }
}
