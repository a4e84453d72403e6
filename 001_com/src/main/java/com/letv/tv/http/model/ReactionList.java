/*
 * Serializable bean for one reaction entry. It holds a title and subtitle, the int fields second,
 * lifeStart and lifeEnd, the string fields rule, vid, pid, voteType and voteId, and the
 * ReactionItem list reactonData. Each field has a plain setter and getter with no checks, so
 * values come back exactly as set.
 */
package com.letv.tv.http.model;

import java.io.Serializable;
import java.util.List;

public class ReactionList implements Serializable {

  /**
   * Changing this serialVersionUID makes earlier serialized instances fail to deserialize.
   */
  private static final long serialVersionUID = -5320446314128475630L;

  private String title;
  
  private String subTitle;
  
  /**
   * The int fields default to 0 when never set.
   */
  private int second;
  
  private int lifeStart;
  
  private int lifeEnd;
  
  private String rule;
  
  private String vid;
  
  private String pid;
  
  private String voteType;
  
  private String voteId;
  
  /**
   * The property is named reactonData after its accessors, so renaming them changes the bean
   * property name that bean-based serializers use.
   */
  private List<ReactionItem> reactonData;

  public void setTitle(String title) {
    this.title = title;
  }

  public String getTitle() {
    return title;
  }

  public void setSubTitle(String subTitle) {
    this.subTitle = subTitle;
  }

  public String getSubTitle() {
    return subTitle;
  }

  public void setSecond(int second) {
    this.second = second;
  }

  public int getSecond() {
    return second;
  }

  public void setLifeStart(int lifeStart) {
    this.lifeStart = lifeStart;
  }

  public int getLifeStart() {
    return lifeStart;
  }

  public void setLifeEnd(int lifeEnd) {
    this.lifeEnd = lifeEnd;
  }

  public int getLifeEnd() {
    return lifeEnd;
  }

  public void setRule(String rule) {
    this.rule = rule;
  }

  public String getRule() {
    return rule;
  }

  public void setVoteId(String voteId) {
    this.voteId = voteId;
  }

  public String getVoteId() {
    return voteId;
  }

  public void setVid(String vid) {
    this.vid = vid;
  }

  public String getVid() {
    return vid;
  }

  public void setPid(String pid) {
    this.pid = pid;
  }

  public String getPid() {
    return pid;
  }

  public void setVoteType(String voteType) {
    this.voteType = voteType;
  }

  public String getVoteType() {
    return voteType;
  }

  public void setReactonData(List<ReactionItem> reactonData) {
    this.reactonData = reactonData;
  }

  public List<ReactionItem> getReactonData() {
    return reactonData;
  }
}
